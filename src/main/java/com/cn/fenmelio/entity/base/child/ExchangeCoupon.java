/*
 * Response whose body carries the single coupon obtained by an exchange, typed as the shared
 * CouponsGB.
 */
package com.cn.fenmelio.entity.base.child;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;

/** 兑换优惠券：body.coupon */
public class ExchangeCoupon extends BaseResponse<ExchangeCoupon.BodyBean> {

    public static class BodyBean {
        private CouponsGB coupon;

        public CouponsGB getCoupon() {
            return coupon;
        }
    }
}

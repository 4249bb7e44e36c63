/*
 * Result of a package-voucher exchange: the numbers of coupons and gift cards granted, plus a
 * package image.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 套餐券兑换：body.coupon、body.card 为兑换出的优惠券、礼品卡张数，schema_img 为套餐图片 */
public class ExchangeYMDQ extends BaseResponse<ExchangeYMDQ.BodyBean> {

    public static class BodyBean {
        /**
         * The counts are ints, so an unfilled value reads 0, the same as granting nothing of that
         * kind.
         */
        private int coupon;
        private int card;
        private String schema_img;

        public int getCoupon() {
            return coupon;
        }

        public int getCard() {
            return card;
        }

        public String getSchema_img() {
            return schema_img;
        }
    }
}

/*
 * Callback reporting a chosen coupon together with its list position.
 */
package com.cn.fenmelio.ocn.goods_info.listener;

import com.cn.fenmelio.entity.gsonbean.CouponsGB;

public interface OnChoiceCouponListener {
    void onChoiceCoupon(int position, CouponsGB couponBean);
}

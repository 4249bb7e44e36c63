/*
 * Wraps a redeem-code result. coupon and card are separate fields, so a result can fill one and
 * leave the other null, with message as text.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 兑换码兑换卡券：兑换出优惠券(coupon)或礼品卡(card)，rest 为 true 时把结果交回调用页 */
public class UseCardExchangeGB extends BaseResponse<UseCardExchangeGB.BodyBean> {

    public static class BodyBean {
        private CouponsGB coupon;
        private LPCardGB card;
        /**
         * A primitive boolean, so it reads false when never filled.
         */
        private boolean rest;
        private String message;

        public CouponsGB getCoupon() {
            return coupon;
        }

        public LPCardGB getCard() {
            return card;
        }

        public boolean getRest() {
            return rest;
        }

        public String getMessage() {
            return message;
        }
    }
}

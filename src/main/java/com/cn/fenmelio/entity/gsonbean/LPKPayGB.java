/*
 * Wraps the gift-card payment result as one int of fen; e.g. 350 means 3.50 yuan is still to pay.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 礼品卡支付：body.balanceTotal 为礼品卡抵扣后仍需支付的金额（分） */
public class LPKPayGB extends BaseResponse<LPKPayGB.BodyBean> {

    public static class BodyBean {
        private int balanceTotal;

        public int getBalanceTotal() {
            return balanceTotal;
        }
    }
}

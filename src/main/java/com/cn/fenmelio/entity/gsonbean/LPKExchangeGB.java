/*
 * Wraps the gift-card check response, whose body holds a single LPCardGB that stays null if never
 * filled.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 礼品卡校验：body.card */
public class LPKExchangeGB extends BaseResponse<LPKExchangeGB.BodyBean> {

    public static class BodyBean {
        private LPCardGB card;

        public LPCardGB getCard() {
            return card;
        }
    }
}

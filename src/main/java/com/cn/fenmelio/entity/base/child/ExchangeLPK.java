/*
 * Response whose body carries the one gift card obtained by an exchange, typed as a subclass of
 * the shared LPCardGB.
 */
package com.cn.fenmelio.entity.base.child;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;

/** 兑换礼品卡：body.card */
public class ExchangeLPK extends BaseResponse<ExchangeLPK.BodyBean> {

    public static class BodyBean {
        private CardBean card;

        public CardBean getCard() {
            return card;
        }

        /**
         * Adds nothing to LPCardGB, so all of the card's fields come from that class.
         */
        public static class CardBean extends LPCardGB {
        }
    }
}

/*
 * Wraps the user's card wallet. Gift cards (LPCardGB) and coupons (CouponsGB) are kept in two
 * separate lists next to a count.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/** 我的卡券：body.count 为优惠券数量，cards 为礼品卡，coupons 为优惠券 */
public class MyCouponsListGB extends BaseResponse<MyCouponsListGB.BodyBean> {

    public static class BodyBean {
        /**
         * An int that stays 0 when never filled.
         */
        private int count;
        private List<LPCardGB> cards;
        private List<CouponsGB> coupons;

        public int getCount() {
            return count;
        }

        public List<LPCardGB> getCards() {
            return cards;
        }

        public List<CouponsGB> getCoupons() {
            return coupons;
        }
    }
}

/*
 * Response listing gift-card faces as the shared LPCardGB type, so the card fields themselves are
 * defined in that class.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/** 礼品卡等级（卡面）：body.card 为卡列表 */
public class GiftCardGradeGB extends BaseResponse<GiftCardGradeGB.BodyBean> {

    public static class BodyBean {
        private List<LPCardGB> card;

        public List<LPCardGB> getCard() {
            return card;
        }
    }
}

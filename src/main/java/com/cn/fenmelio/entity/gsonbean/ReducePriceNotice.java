/*
 * Wraps the price-drop reminder. The body holds a single followed goods item, not a list, with its
 * id, seller, alias, first photo and drop amount.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 降价提醒（ucenter.follows.cut）：body.follow 为一件已收藏且降价的商品，cut_price 为降价金额（分）
 */
public class ReducePriceNotice extends BaseResponse<ReducePriceNotice.BodyBean> {
    public static class BodyBean {
        private FollowBean follow;

        public FollowBean getFollow() {
            return follow;
        }

        public static class FollowBean {
            private String goods_id;
            private String seller_id;
            private String goods_alias;
            private String goods_photo1;
            /**
             * Fen as a string; e.g. "500" is a drop of 5.00 yuan.
             */
            private String cut_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getGoods_alias() {
                return goods_alias;
            }

            public String getGoods_photo1() {
                return goods_photo1;
            }

            public String getCut_price() {
                return cut_price;
            }
        }
    }
}

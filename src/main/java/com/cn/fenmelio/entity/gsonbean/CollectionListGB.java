/*
 * Favorites response: a list of followed products, each a SearchGoodsBean with a VIP-store flag
 * added.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import java.util.List;

/** 我的收藏：body.follows 为收藏的商品 */
public class CollectionListGB extends BaseResponse<CollectionListGB.BodyBean> {

    public static class BodyBean {
        private List<FollowsBean> follows;

        public List<FollowsBean> getFollows() {
            return follows;
        }

        /** 收藏的商品，商品字段同搜索结果 */
        public static class FollowsBean extends SearchGoodsBean {
            /**
             * A boolean, so it is false until filled. isIs_vip_store follows the bean-getter
             * pattern for a field literally named is_vip_store.
             */
            private boolean is_vip_store;

            public boolean isIs_vip_store() {
                return is_vip_store;
            }
        }
    }
}

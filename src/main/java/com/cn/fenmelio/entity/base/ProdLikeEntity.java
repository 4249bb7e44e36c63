/*
 * Response whose body holds a list of liked-product entries, each read with exactly the fields of
 * SearchGoodsBean.
 */
package com.cn.fenmelio.entity.base;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import java.util.List;

/** 猜你喜欢：body.likes，商品字段同搜索结果 */
public class ProdLikeEntity extends BaseResponse<ProdLikeEntity.BodyBean> {

    public static class BodyBean {
        private List<LikesBean> likes;

        public List<LikesBean> getLikes() {
            return likes;
        }

        /**
         * Adds no fields, so an entry reads the same keys that SearchGoodsBean declares and
         * nothing more.
         */
        public static class LikesBean extends SearchGoodsBean {
        }
    }
}

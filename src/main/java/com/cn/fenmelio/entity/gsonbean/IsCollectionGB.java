/*
 * Holds one int flag for a goods item's favourite state; it stays 0 when never filled.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 商品是否已收藏：body.follow 为 1 表示已收藏
 */
public class IsCollectionGB extends BaseResponse<IsCollectionGB.BodyBean> {
    public static class BodyBean {
        private int follow;

        public int getFollow() {
            return follow;
        }
    }
}

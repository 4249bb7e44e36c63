/*
 * Cart-count response. The count is text and must be parsed, for example "3" to 3, before numeric
 * use.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 购物车商品数量：body.skus 为数量（字符串）
 */
public class GetCartCountGB extends BaseResponse<GetCartCountGB.BodyBean> {
    public static class BodyBean {
        private String skus;

        public String getSkus() {
            return skus;
        }
    }
}

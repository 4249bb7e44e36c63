package com.cn.fenmelio.entity.gsonbean;

/**
 * 购物车商品数量：body.skus 为数量（字符串）
 */
public class GetCartCountGB {
    private BodyBean body;
    private String code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public static class BodyBean {
        private String skus;

        public String getSkus() {
            return skus;
        }
    }
}

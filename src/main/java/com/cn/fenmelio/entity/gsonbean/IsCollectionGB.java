package com.cn.fenmelio.entity.gsonbean;

/**
 * 商品是否已收藏：body.follow 为 1 表示已收藏
 */
public class IsCollectionGB {
    private BodyBean body;
    private String code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean {
        private int follow;

        public int getFollow() {
            return follow;
        }
    }
}

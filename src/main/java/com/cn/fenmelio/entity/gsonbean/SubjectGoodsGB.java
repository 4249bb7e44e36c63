package com.cn.fenmelio.entity.gsonbean;

import java.util.List;

/**
 * 专题（推荐）商品：body.skus 为商品摘要（同 goods.list）
 */
public class SubjectGoodsGB {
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
        private List<SkusBean> skus;

        public List<SkusBean> getSkus() {
            return skus;
        }

        public static class SkusBean extends GoodsSummaryGB.BodyBean.ListBean {
        }
    }
}

/*
 * Wraps the topic goods response. SkusBean is an empty subclass of the goods summary row, so it
 * has exactly that row's fields.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 专题（推荐）商品：body.skus 为商品摘要（同 goods.list）
 */
public class SubjectGoodsGB extends BaseResponse<SubjectGoodsGB.BodyBean> {
    public static class BodyBean {
        private List<SkusBean> skus;

        public List<SkusBean> getSkus() {
            return skus;
        }

        public static class SkusBean extends GoodsSummaryGB.BodyBean.ListBean {
        }
    }
}

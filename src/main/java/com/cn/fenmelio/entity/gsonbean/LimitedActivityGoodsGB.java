/*
 * Wraps the limited-time activity goods list. It holds a count as a string and items that reuse
 * the goods summary row type.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 限时活动商品列表：body.count 为商品数，body.list 为商品摘要（同 goods.list）
 */
public class LimitedActivityGoodsGB extends BaseResponse<LimitedActivityGoodsGB.BodyBean> {
    public static class BodyBean {
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An empty subclass, so this response has its own nested type while inheriting every field
         * of GoodsSummaryGB's row.
         */
        public static class ListBean extends GoodsSummaryGB.BodyBean.ListBean {
        }
    }
}

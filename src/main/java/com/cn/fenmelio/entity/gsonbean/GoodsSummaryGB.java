/*
 * Paged product list with the current page number and total count as text, and the products on
 * that page.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 商品汇总列表（goods.list）：body 中 page 为当前页，count 为商品总数，list 为本页商品。
 */
public class GoodsSummaryGB extends BaseResponse<GoodsSummaryGB.BodyBean> {
    public static class BodyBean {
        /**
         * A text page number; parse it before computing the next page to request.
         */
        private String page;
        /**
         * The total across all pages, not the size of list. With count "45" and 20 per page there
         * are 3 pages, since (45 + 19) / 20 = 3.
         */
        private String count;
        private List<ListBean> list;

        public String getPage() {
            return page;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个商品摘要，价格为分
         */
        public static class ListBean {
            private String goods_id;
            private String goods_name;
            private String goods_type;
            private String goods_photo1;
            private String sku_id;
            private String seller_id;
            /**
             * Cents as text, so "1990" reads as 19.90 after parsing and dividing by 100.
             */
            private String sale_price;
            private String market_price;
            private String sales;
            private String stocks;
            private String is_bean;//"1":不显示积分
            /**
             * A boolean, so it reads false until filled, unlike the text flags around it.
             */
            private boolean is_vip_store;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getGoods_photo1() {
                return goods_photo1;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getSales() {
                return sales;
            }

            public String getStocks() {
                return stocks;
            }

            public String getIs_bean() {
                return is_bean;
            }

            public boolean isIs_vip_store() {
                return is_vip_store;
            }
        }
    }
}

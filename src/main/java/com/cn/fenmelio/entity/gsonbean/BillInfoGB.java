/*
 * Invoice response with a list of invoiced lines plus shipping, discount and invoice totals and a
 * link. Every amount is held as text.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/** 发票信息：body.items 为开票商品，金额单位为分 */
public class BillInfoGB extends BaseResponse<BillInfoGB.BodyBean> {

    public static class BodyBean {
        private List<ItemsBean> items;
        private String ship_total;
        private String disc_total;
        /**
         * ship_total, disc_total and inv_total are separate strings, so any sum or difference
         * between them must be parsed and computed by the caller.
         */
        private String inv_total;
        private String url;

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getShip_total() {
            return ship_total;
        }

        public String getDisc_total() {
            return disc_total;
        }

        public String getInv_total() {
            return inv_total;
        }

        public String getUrl() {
            return url;
        }

        /**
         * One invoiced line. Here sale_num is text, while OrderRows.SkusBean keeps its quantity as
         * an int, so counts from this class need parsing before use.
         */
        public static class ItemsBean {
            private String sku_name;
            private String sku_price;
            private String sale_num;
            private String tax_fee;
            private String commission;

            public String getSku_name() {
                return sku_name;
            }

            public String getSku_price() {
                return sku_price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getTax_fee() {
                return tax_fee;
            }

            public String getCommission() {
                return commission;
            }
        }
    }
}

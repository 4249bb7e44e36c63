/*
 * Describes the order detail reply as nested types. The body holds one OrderBean, which adds order
 * ids, status, dates, amounts, totals and a SKU list to the fields it inherits from Consignee.
 * Each SkusBean adds a picture, fees and flags to SettlementInGoods. Fields are exposed only
 * through getters, and unset fields read as null, 0 or false.
 */
package com.cn.fenmelio.entity.base;

import com.cn.fenmelio.entity.base.child.Consignee;
import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.OrderTotals;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import java.util.List;

/** 订单详情：body.order */
public class OrderDetailEntity extends BaseResponse<OrderDetailEntity.BodyBean> {

    public static class BodyBean {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        /**
         * Status codes, dates and real_total are strings, while refund_total is an int. An absent
         * refund_total reads as 0, the same as a refund of zero.
         */
        public static class OrderBean extends Consignee {
            private String order_id;
            private String order_sn;
            private String type_id;
            private String order_status;
            private String pay_status;
            private String created_date;
            private String consignee_since;
            private String real_total;
            private int refund_total;
            private List<OrderTotals> totals;
            private List<SkusBean> skus;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getType_id() {
                return type_id;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getCreated_date() {
                return created_date;
            }

            public String getConsignee_since() {
                return consignee_since;
            }

            public String getReal_total() {
                return real_total;
            }

            public int getRefund_total() {
                return refund_total;
            }

            /**
             * totals and skus are null, not empty, when unset, so check them before iterating.
             */
            public List<OrderTotals> getTotals() {
                return totals;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            /** 订单中的商品规格 */
            public static class SkusBean extends SettlementInGoods {
                private String photo1;
                private String tax_fee;
                private String commission;
                private int is_bean;
                private boolean is_vip_store;

                public String getPhoto1() {
                    return photo1;
                }

                public String getTax_fee() {
                    return tax_fee;
                }

                public String getCommission() {
                    return commission;
                }

                public int getIs_bean() {
                    return is_bean;
                }

                /**
                 * The getter name follows the boolean field is_vip_store; an unset flag reads as
                 * false.
                 */
                public boolean isIs_vip_store() {
                    return is_vip_store;
                }
            }
        }
    }
}

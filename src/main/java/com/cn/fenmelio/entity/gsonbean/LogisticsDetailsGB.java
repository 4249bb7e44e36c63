/*
 * Wraps the logistics detail response: the order rows plus the parcels the order was shipped in.
 * Each parcel carries a carrier name, a tracking number, a status, the items inside it and a list
 * of tracking events.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.base.child.CartItems;
import com.cn.fenmelio.entity.base.child.OrderRows;
import java.util.List;

/** 物流详情：body.order 为订单，body.packages 为包裹 */
public class LogisticsDetailsGB extends BaseResponse<LogisticsDetailsGB.BodyBean> {

    public static class BodyBean {
        /**
         * Typed as a list of OrderRows even though the key is singular; it stays null if never
         * filled.
         */
        private List<OrderRows> order;
        private List<PackagesBean> packages;

        public List<OrderRows> getOrder() {
            return order;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        /** 包裹：快递公司、运单号、状态（90 为已签收）、商品与物流轨迹 */
        public static class PackagesBean {
            private String exp_name;
            private String exp_no;
            /**
             * A string, so the signed-for check compares it with the text "90", not the int 90.
             */
            private String pack_status;
            /**
             * The items packed in this parcel, using the shared CartItems type.
             */
            private List<CartItems> skus;
            /**
             * Tracking events for this parcel. Field names mirror the response keys, so the
             * spelling "statues" must stay as it is.
             */
            private List<StatuesBean> statues;

            public String getExp_name() {
                return exp_name;
            }

            public String getExp_no() {
                return exp_no;
            }

            public String getPack_status() {
                return pack_status;
            }

            public List<CartItems> getSkus() {
                return skus;
            }

            public List<StatuesBean> getStatues() {
                return statues;
            }

            /**
             * One tracking event: a status text and when it was recorded, both raw strings.
             */
            public static class StatuesBean {
                private String status;
                private String created_date;

                public String getStatus() {
                    return status;
                }

                public String getCreated_date() {
                    return created_date;
                }
            }
        }
    }
}

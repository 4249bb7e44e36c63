/*
 * Wraps the payment page's order summary: one totals object with the status as an int and the
 * money fields as fen strings.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 支付页订单信息：body.totals */
public class PaymentOrderInfoGB extends BaseResponse<PaymentOrderInfoGB.BodyBean> {

    public static class BodyBean {
        private TotalsBean totals;

        public TotalsBean getTotals() {
            return totals;
        }

        /** 订单金额（分）与订单状态（>= 90 为已关闭） */
        public static class TotalsBean {
            /**
             * An int, so the closed check is a numeric compare; e.g. 90 or 95 counts as closed and
             * 80 does not.
             */
            private int order_status;
            /**
             * Each amount here is a fen string; e.g. order_total "9900" is 99.00 yuan.
             */
            private String order_total;
            private String disc_total;
            private String payed_total;
            private String skus_disc;
            private String ship_total;

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_total() {
                return order_total;
            }

            public String getDisc_total() {
                return disc_total;
            }

            public String getPayed_total() {
                return payed_total;
            }

            public String getSkus_disc() {
                return skus_disc;
            }

            public String getShip_total() {
                return ship_total;
            }
        }
    }
}

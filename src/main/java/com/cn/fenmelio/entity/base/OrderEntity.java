/*
 * Order list reply. Next to the rows, the body carries four int counters, each of which reads as 0
 * when the reply omits it.
 */
package com.cn.fenmelio.entity.base;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.base.child.OrderRows;
import java.util.List;

/** 订单列表：body.orders；count 为订单总数，complete、received、payment 为已收货、待收货、待支付数量 */
public class OrderEntity extends BaseResponse<OrderEntity.BodyBean> {

    public static class BodyBean {
        /**
         * orders holds only the rows in this reply. count is a separate value and is not derived
         * from the list's size; orders is null when unset.
         */
        private List<OrderRows> orders;
        private int count;
        private int complete;
        private int received;
        private int payment;

        public List<OrderRows> getOrders() {
            return orders;
        }

        public int getCount() {
            return count;
        }

        public int getComplete() {
            return complete;
        }

        public int getReceived() {
            return received;
        }

        public int getPayment() {
            return payment;
        }
    }
}

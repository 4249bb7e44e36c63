/*
 * Order-creation response carrying the new order number and an order header.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 创建订单返回：body.order_sn 与订单金额 body.order */
public class CreateOrderGB extends BaseResponse<CreateOrderGB.BodyBean> {

    public static class BodyBean {
        private String order_sn;
        private OrderBean order;

        public String getOrder_sn() {
            return order_sn;
        }

        public OrderBean getOrder() {
            return order;
        }

        /**
         * Reuses the confirmation header, so addr_id, the amounts and the inherited Consignee
         * fields read the same way as in ConfrimOrderGB.
         */
        public static class OrderBean extends ConfrimOrderGB.BodyBean.OrderBean {
        }
    }
}

/*
 * Static constants for order code; the class holds no state.
 */
package com.cn.fenmelio.ocn.order.constant;

public class OrderStoreConstant {

    public final static int INTEGRAL_EXCHANGE_RATE = 2;

    /**
     * 重庆有线购卡专用门店号
     * */
    public final static String CQ_YOU_XIAN_RECHARGE_CARD_STORE = "10002202";

}

/*
 * Receives the outcome of the order "more" popup: one method per button or dismissal, each given
 * the list position and the order row.
 */
package com.cn.fenmelio.ocn.order.callback;

import com.cn.fenmelio.entity.base.child.OrderRows;

/**
 * 订单业务处理接口
 */

public interface IPopOrderMoreCallBack {
    void onLogisticsOrderOfMorePop(int position, OrderRows rows);
    void onDeleteOrderOfMorePop(int position, OrderRows rows);
    void onConfirmOrderOfMorePop(int position, OrderRows rows);
    void onDismissOrderOfMorePop(int position,OrderRows rows);
}

/*
 * Actions a user can take on one order row, such as paying, cancelling, confirming, commenting,
 * deleting, requesting an invoice or viewing logistics; each receives the row's list position and
 * its data.
 */
package com.cn.fenmelio.ocn.order.callback;

import com.cn.fenmelio.entity.base.child.OrderRows;

/**
 * 订单业务处理接口
 */

public interface OrderOperationInterface {
    void onGoPay(int position, OrderRows record);
    void onCancle(int position, OrderRows record);
    void onConfrim(int position, OrderRows record);
    void onComment(int position, OrderRows record);
    void onDetail(int position, OrderRows record);
    void onDelOrder(int position, OrderRows record);
    void onClickRequestInvoice(int position, OrderRows record);
    void onLogist(int position, OrderRows record);
    void onClickMore(int position, OrderRows record);
}

/*
 * One callback per order-row action button. Each receives the row position and its OrderRows, so
 * the listener can act on that specific order without looking it up again.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.base.child.OrderRows;

public interface OrderOperationInterface {

    void onComment(int position, OrderRows orderRows);

    void onConfrim(int position, OrderRows orderRows);

    void onCancle(int position, OrderRows orderRows);

    void onGoPay(int position, OrderRows orderRows);

    void onDetail(int position, OrderRows orderRows);

    void onDelOrder(int position, OrderRows orderRows);

    void onLogist(int position, OrderRows orderRows);
}

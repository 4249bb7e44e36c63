/*
 * Notified when an order list item gains or loses focus.
 */
package com.cn.fenmelio.ocn.order.callback;

import android.view.View;

/**
 * 订单业务处理接口
 */

public interface OrderFocusInterface {
    void onItemFocus(int position, View itemView);
    void onItemLostFocus(int position);
}

/*
 * Reports the position of the order list item that gained focus.
 */
package com.cn.fenmelio.myinterface;

public interface OrderListFocusInterface {
    void onItemFocus(int position);
}

/*
 * Reports a button click in an order list by row position and the button's text.
 */
package com.cn.fenmelio.myinterface;

public interface OrderBtFunctionInterface {

    void onClickBtItem(int position, String text);
}

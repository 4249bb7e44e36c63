/*
 * Single callback reporting the position of the list item that gained focus.
 */
package com.cn.fenmelio.myinterface;

public interface ListFocusInterface {

    void onItemFocus(int position);
}

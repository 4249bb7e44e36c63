/*
 * Reports the focused item's position; UHCouponChoiceActivity stores it to drive its key paging.
 */
package com.cn.fenmelio.myinterface;

public interface ListItemFocusInterface {
    void onFocusPos(int position);

}

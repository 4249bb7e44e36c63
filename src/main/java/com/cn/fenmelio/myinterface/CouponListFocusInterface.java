/*
 * Paging callbacks a coupon list uses to request the next or previous page.
 */
package com.cn.fenmelio.myinterface;

public interface CouponListFocusInterface {
    void nextPage();//下一页

    void previousPage();//上一页
}

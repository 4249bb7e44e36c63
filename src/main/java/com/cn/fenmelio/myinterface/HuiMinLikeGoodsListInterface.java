/*
 * Reports a list item's position together with a boolean focus flag.
 */
package com.cn.fenmelio.myinterface;

public interface HuiMinLikeGoodsListInterface {
    void onItemStatus(int position, boolean foucs);
}

/*
 * Pairs a list of home-page items with one mould type; both are plain stored values, and the list
 * is kept by reference, not copied.
 */
package com.cn.fenmelio.entity.info;

import java.util.List;

public class HomeFragmentData {
    private List<HomePageItemBean> itemDatas;
    private int mouldType;

    public int getMouldType() {
        return mouldType;
    }

    public void setMouldType(int mouldType) {
        this.mouldType = mouldType;
    }

    public List<HomePageItemBean> getItemDatas() {
        return itemDatas;
    }

    public void setItemDatas(List<HomePageItemBean> itemDatas) {
        this.itemDatas = itemDatas;
    }
}

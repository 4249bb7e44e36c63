/*
 * Callbacks to refresh goods at a position by id, and to set the initial focus with a type.
 */
package com.cn.fenmelio.myinterface;

public interface SecKillGoodsControl {
    void onRefreshGoods(int position, String id);

    void initFocus(int position, int type);
}

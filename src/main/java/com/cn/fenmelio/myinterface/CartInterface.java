/*
 * Cart list callbacks for refreshing a row by goods id, focus changes with a type, and deleting a
 * CartItems entry.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.base.child.CartItems;

public interface CartInterface {
    void onRefreshAdapter(int position, long goodsId);

    void summaryOnFocus(int position, int type);

    void onDeleteGoods(int position, CartItems item);
}

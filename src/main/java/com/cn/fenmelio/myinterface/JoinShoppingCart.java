/*
 * Requests adding goods to the cart with a type, goods id, store and count.
 */
package com.cn.fenmelio.myinterface;

public interface JoinShoppingCart {
    void joinShoppingCart(int type, String goodsId, int store, int num);
}

/*
 * Callback delivering a store id together with the CartItems list chosen for it.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.base.child.CartItems;

import java.util.List;

public interface ChoiceStoreType {
    void choiceStoreType(int storeId, List<CartItems> items);
}

/*
 * Address list callbacks: item focus by position, and clicks carrying a view id and an Address.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.base.child.Address;

public interface JDListFocusInterface {

    void onItemFocus(int position);

    void onClickView(int position, int id, Address item);
}

/*
 * SKU callbacks: a focus position with a type, plus selected and unchecked attribute arrays.
 */
package com.cn.fenmelio.myinterface;

public interface JDSKUInterface {
    void onSkuFocusPos(int position, int type);

    void selectedAttribute(String[] attr);

    void uncheckAttribute(String[] attr);
}

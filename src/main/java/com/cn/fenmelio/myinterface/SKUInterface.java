/*
 * Reports the attribute arrays the user selected or unchecked, without the focus callback that
 * JDSKUInterface adds.
 */
package com.cn.fenmelio.myinterface;

public interface SKUInterface {

    void selectedAttribute(String[] attr);

    void uncheckAttribute(String[] attr);
}

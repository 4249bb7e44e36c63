/*
 * Callback lpkPay hands the listener a code string to pay with.
 */
package com.cn.fenmelio.myinterface;

public interface JDLpkPayInterface {
    void lpkPay(String lpkCode);
}

/*
 * Single callback that hands a chosen goods id string to the listener.
 */
package com.cn.fenmelio.myinterface;

public interface ChoiceKeyValueInterface {

    void choiceKeyValue(String goodsId);
}

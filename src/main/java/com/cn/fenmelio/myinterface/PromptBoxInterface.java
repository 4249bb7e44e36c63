/*
 * Two-button prompt callbacks, each receiving a position for the left or right button.
 */
package com.cn.fenmelio.myinterface;

public interface PromptBoxInterface {

    void onBtLeft(int position);

    void onBtRight(int position);

}

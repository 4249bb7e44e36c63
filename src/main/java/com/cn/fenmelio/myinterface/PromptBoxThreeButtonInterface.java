/*
 * Three-button prompt callbacks for left, middle and right, each given a position.
 */
package com.cn.fenmelio.myinterface;

public interface PromptBoxThreeButtonInterface {
    void onBtLeft(int position);

    void onBtMiddle(int position);

    void onBtRight(int position);
}

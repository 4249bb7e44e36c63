/*
 * Page-turn callbacks to the left or right, each given a page column count.
 */
package com.cn.fenmelio.myinterface;

public interface JDPaypageTurning {
    void theToLeft(int pageColumnNum);
    void theToRight(int pageColumnNum);
}

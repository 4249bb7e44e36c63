/*
 * Single callback passing a url string and two integer arguments to the listener.
 */
package com.cn.fenmelio.myinterface;

public interface PraiseInterface {
    void onPraise(String url, int arg1, int arg2);
}

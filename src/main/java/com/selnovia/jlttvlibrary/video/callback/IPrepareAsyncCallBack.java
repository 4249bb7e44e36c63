/*
 * Tells the caller whether a controller's asynchronous play-URL lookup succeeded.
 */
package com.selnovia.jlttvlibrary.video.callback;

public interface IPrepareAsyncCallBack {

    void onPrepareAsyncSuccess();

    void onPrepareAsyncFail();
}

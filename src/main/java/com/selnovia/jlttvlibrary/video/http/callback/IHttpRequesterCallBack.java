/*
 * Result of HttpRequester.post, delivered on the main thread; a failure carries no details.
 */
package com.selnovia.jlttvlibrary.video.http.callback;

/**
 * <h3>Http请求器结果回调</h3>
 */

public interface IHttpRequesterCallBack {

    public void onRequestSuccess(String result);

    public void onRequestFail();
}

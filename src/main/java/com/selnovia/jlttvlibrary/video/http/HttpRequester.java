/*
 * Wraps xUtils for POST requests with body parameters and headers. init must run once with the
 * Application before post, because x.http() relies on x.Ext.init. post copies both maps into
 * RequestParams, sends the request asynchronously, and re-posts the outcome onto the main thread
 * through a shared main-looper Handler, so callers can touch the UI from the callback.
 */
package com.selnovia.jlttvlibrary.video.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.selnovia.jlttvlibrary.video.http.callback.IHttpRequesterCallBack;

import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <h3>HTTP请求器</h3>
 * 封装的Http请求逻辑，使用xUtils
 */

public class HttpRequester {

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void init(Application context){
        x.Ext.init(context);
    }

    public static void post(String url,
                                Map<String,String> bodyParameters,
                                Map<String,String> headerParameters,
                                final IHttpRequesterCallBack callBack){
        RequestParams params = new RequestParams(url);

        // Null or empty maps are skipped, so either can be omitted.
        if(bodyParameters != null && !bodyParameters.isEmpty()){
            Set<String> keys = bodyParameters.keySet();
            for (final String key : keys){
                params.addBodyParameter(key,bodyParameters.get(key));
            }
        }

        if(headerParameters != null && !headerParameters.isEmpty()){
            Set<String> keys = headerParameters.keySet();
            for (final String key : keys){
                params.addHeader(key,headerParameters.get(key));
            }
        }

        // The request runs off the caller's thread, and post returns before any callback fires.
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // Handed to the main looper so onRequestSuccess always runs on the UI thread,
                // receiving the raw response string.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onRequestSuccess(result);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onRequestFail();
                    }
                });
            }

            // A cancelled request reaches neither onRequestSuccess nor onRequestFail.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                
            }
        });
    }
}

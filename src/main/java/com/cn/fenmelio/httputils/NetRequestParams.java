/*
 * Configures xUtils request parameters for this app's HTTP calls: every space is removed from the
 * URL, and the connect and read timeouts are both 20000 ms (20 s).
 */
package com.cn.fenmelio.httputils;

import org.xutils.http.RequestParams;

/**
 * @des 描述 网络请求配置类
 */

public class NetRequestParams extends RequestParams {

    /**
     * get方式
     */
    public NetRequestParams(String url) {
        super(url.replaceAll(" ", ""));
        setConnectTimeout(20000);   // 设置连接超时
        setReadTimeout(20000);      // 设置读取超时
    }

    /**
     * json方式
     */
    public NetRequestParams(String url, String json) {
        super(url.replaceAll(" ", ""));
        // Marks the body as JSON, so the given string is sent as the raw request body.
        setAsJsonContent(true);
        setBodyContent(json);
        setConnectTimeout(20000);   // 设置连接超时
        setReadTimeout(20000);      // 设置读取超时
    }
}

/*
 * Sends one statistics record as a single GET request. run converts the bundle to a parameter map
 * and appends each pair, URL-encoded, to the statistics address. It then opens the connection and
 * logs the response code. Any failure is logged instead of thrown, and the connection is closed
 * whenever it was opened.
 */
package com.cn.fenmelio.statistics;

import android.os.Bundle;

import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.utils.LogUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 上传一条 Action 统计：把 bundle 转成参数，以 GET 请求统计地址（在线程池中执行）
 */
public class ActionCall implements Runnable {

    private Bundle bundle;

    public ActionCall(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            Map<String, String> params = ParameterHelper.bundleParamToMap(bundle);
            StringBuilder url = new StringBuilder(TvConfigs.getStatisticsUrl());
            // Starts with "?" unless the base already carries a query, then "&"; pairs a=1 and
            // b="x y" append ?a=1&b=x+y, and null values become empty.
            char separator = url.indexOf("?") < 0 ? '?' : '&';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                separator = '&';
            }
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("GET");
            // getResponseCode is what actually sends the request and waits for the reply; without
            // it the connection would never be made.
            LogUtils.d("statistics", "统计上传：" + conn.getResponseCode() + " " + url);
        } catch (Exception e) {
            LogUtils.e("statistics", "统计上传失败：" + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

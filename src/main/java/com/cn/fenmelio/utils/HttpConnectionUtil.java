/*
 * Sends a map as a JSON POST body on a new background thread and reports the outcome to the
 * caller's Handler as one Message. The map is serialized to JSON on the calling thread. The worker
 * then opens the connection, writes the body, reads the response as UTF-8 text and disconnects in
 * finally. Success sends the caller's what with the body string as obj. Any exception, including a
 * non-200 status, sends 1028 with the original what in arg1, so one handler can tell which request
 * failed.
 */
package com.cn.fenmelio.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HttpURLConnection 方式的 POST 请求：参数以 JSON 发送，在子线程中执行。
 * 成功时 handler 收到 what 与返回内容；失败时 what 为 1028，arg1 为请求的 what。
 */
public class HttpConnectionUtil {

    private Gson gson = new Gson();

    public void postRequset(final Handler handler, final String url, final Map<String, Object> dataMap, final int what) {
        // Serialized before the thread starts, so changes to dataMap after this call do not alter
        // the body sent.
        final String json = gson.toJson(dataMap);
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                HttpURLConnection conn = null;
                try {
                    // Spaces are removed from anywhere in the URL, not only at its ends.
                    conn = (HttpURLConnection) new URL(url.replaceAll(" ", "")).openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    OutputStream os = conn.getOutputStream();
                    os.write(json.getBytes("UTF-8"));
                    os.close();
                    // Any status other than 200, including other 2xx codes, becomes an exception
                    // so it takes the failure path below.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    String result = read(conn.getInputStream());
                    LogUtils.d("jsonlog", "成功！访问接口：" + dataMap.get("api") + "\n返回数据： " + result);
                    message.what = what;
                    message.obj = result;
                } catch (Exception e) {
                    LogUtils.e("jsonlog", "失败！访问接口：" + dataMap.get("api") + "\n错误内容： " + e);
                    message.what = 1028;
                    message.arg1 = what;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Sent after the connection is released, one message per request, delivered on the
                // handler's own thread.
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Reads the whole stream into memory in 1 KB chunks and decodes it as UTF-8.
     */
    private static String read(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        is.close();
        return bos.toString("UTF-8");
    }
}

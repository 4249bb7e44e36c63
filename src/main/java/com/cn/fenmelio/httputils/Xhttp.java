/*
 * Sends HTTP requests through xUtils and delivers the results either as Messages to a caller's
 * Handler or through an IHttpCallBack posted to the main thread. The map-based post and doPost
 * attach a token stored in SPUtils under the key token. When no token is stored, they first
 * request one through the open.token API (getTOKEN or getToken), save it, and resend the original
 * parameters. An auth_fail response triggers one token refresh and resend per request object,
 * tracked in sTokenRetried; a second auth_fail is delivered to the caller like any other result.
 * The remaining post overloads only supply the default URL or unwrap a RequestEntity before
 * reaching the map-based post.
 */
package com.cn.fenmelio.httputils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.TokenGB;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.callback.IHttpCallBack;
import com.cn.fenmelio.utils.LogUtils;
import com.cn.fenmelio.utils.SPUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * 描述 xutils引擎
 */
public class Xhttp {

    private static Gson gson = new Gson();
    private static SPUtils spUtils = new SPUtils();
    /**
     * Posts IHttpCallBack calls to the main looper so they run on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds request objects (a RequestEntity or a data map) that have already had one token
     * refresh after auth_fail, and entries are removed when the request finally succeeds or fails.
     * Membership is by identity because these maps gain entries such as token, which would change
     * their equals and hashCode and lose them in an ordinary hash set. The set is synchronized
     * because callbacks of different requests may reach it at the same time.
     */
    private static final Set<Object> sTokenRetried = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    /**
     * xHTTP GET请求数据 异步
     *
     * @param handler     此handler对象是用于与调用此get方法之间进行消息传递
     * @param mRequestParams 请求参数
     * @param what        Message消息中what
     **/
    public static void get(final Handler handler, NetRequestParams mRequestParams, final int what, boolean requestSwitch ) {
        // One Message per request, filled in by whichever callback fires. On success, what is the
        // caller's code and obj is the body; on error, what is 1028 and arg1 carries the caller's
        // code so the handler can tell which request failed.
        final Message message = new Message();
        x.http().get(mRequestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.d("jsonlog", "成功！" + result);
                message.what = what;
                message.obj = result;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("jsonlog", "get请求失败！" + ex);
                message.what = 1028;
                message.arg1 = what;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     *  加入新架构的网络请求
     * @param mRequestEntity  网络请求参数实体
     * @param callBack 请求后的回调
     */
    public static void doPost(RequestEntity mRequestEntity,IHttpCallBack callBack){
        // A null entity throws at once instead of failing later inside a callback.
        if(mRequestEntity == null){
            throw new RuntimeException("兄弟伙，麻烦实例化下RequestEntity对象！");
        }
        String url = TvConfigs.ERP2TEST_URL;
        Map<String, Object> dataMap = mRequestEntity.getDataMap();
        // The token is read again on every call, so a token that getToken has just saved is picked
        // up when getToken resends through doPost.
        String token = (String) spUtils.get(TvApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(token)) { //如果token值为空，则获取token值后， 在请求业务接口
            getToken(url,mRequestEntity,callBack);
        } else {
            String json = "";
            if (dataMap != null) {
                // The token is written into the entity's own map before serialising, so the entity
                // keeps it after the call.
                dataMap.put("token", token);
                json = gson.toJson(dataMap);
            }
            LogUtils.i("jsonlog", "访问接口：" + dataMap.get("api"));
            NetRequestParams mRequestParams = new NetRequestParams(url, json);
            x.http().post(mRequestParams, new Callback.CommonCallback<String>() {
                 @Override
                 public void onSuccess(String result) {
                     LogUtils.d("jsonlog", "成功！访问接口：" + dataMap.get("api") + "\n返回数据： " + result);
                     BaseReturnGB mBaseReturnGB = gson.fromJson(result, BaseReturnGB.class);
                     // add returns true only the first time this entity hits auth_fail, so it gets
                     // exactly one refresh. For example, the first auth_fail leads to getToken and
                     // then doPost again; a second auth_fail finds the entity already in the set,
                     // falls to the else branch and passes the auth_fail body to onRequestSuccess.
                     if (mBaseReturnGB.getCode().equals("auth_fail") && sTokenRetried.add(mRequestEntity)) {// 提示权限不够;获取 Token值
                         getToken(url,mRequestEntity,callBack);
                     } else {
                         // Removing the entity here gives it a fresh retry allowance if it is sent
                         // again later.
                         sTokenRetried.remove(mRequestEntity);
                         mHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 callBack.onRequestSuccess(result);
                             }
                         });
                     }
                 }

                 @Override
                 public void onError(final Throwable ex, boolean isOnCallback) {
                     LogUtils.e("jsonlog", "失败！访问地址：" + dataMap.get("api") + "失败\n错误内容： " + ex);
                     // A network error ends the request, so its retry marker is cleared before
                     // onRequestFail is posted with the exception text.
                     sTokenRetried.remove(mRequestEntity);
                     mHandler.post(new Runnable() {
                         @Override
                         public void run() {
                             callBack.onRequestFail("" + ex);
                         }
                     });
                 }

                 @Override
                 public void onCancelled(CancelledException cex) {

                 }

                 @Override
                 public void onFinished() {

                 }
             });
        }
    }


    /**
     * Sends a ready-made JSON string without a token or the auth_fail retry, and reports results
     * with the same what and 1028 message layout as get.
     */
    public static void post(final String url, final Handler handler, String json, final int what,
            boolean requestSwitch) {
        // When requestSwitch is false nothing is sent and the handler receives no message; the
        // map-based overload and getTOKEN follow the same rule.
        if (requestSwitch) {
            NetRequestParams mRequestParams = new NetRequestParams(url, json);
            final Message message = new Message();
            x.http().post(mRequestParams, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    message.obj = result;
                    message.what = what;
                    handler.sendMessage(message);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    message.what = 1028;
                    message.arg1 = what;
                    handler.sendMessage(message);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    public static void post(final String url, final Handler handler, final Map<String, Object> dataMap, final int what,
            boolean requestSwitch) {
        if (requestSwitch) {
            // With an empty token, a token is fetched first; getTOKEN then calls this method again
            // with the same map once the token is saved.
            String token = (String) spUtils.get(TvApplication.getInstance(), "token", "");
            if (TextUtils.isEmpty(token)) { //如果token值为空，则获取token值后， 在请求业务接口
                getTOKEN(url, handler, dataMap, what, requestSwitch);
            } else {
                String json = "";
                if (dataMap != null) {
                    dataMap.put("token", token);
                    json = gson.toJson(dataMap);
                }
                LogUtils.i("jsonlog", "访问接口：" + dataMap.get("api"));
                NetRequestParams mRequestParams = new NetRequestParams(url, json);
                final Message message = new Message();
                x.http().post(mRequestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.d("jsonlog", "成功！访问接口：" + dataMap.get("api") + "\n返回数据： " + result);
                        BaseReturnGB mBaseReturnGB = gson.fromJson(result, BaseReturnGB.class);
                        // Same one-retry rule as doPost, keyed on this map object.
                        if (mBaseReturnGB.getCode().equals("auth_fail") && sTokenRetried.add(dataMap)) {// 提示权限不够;获取 Token值
                            getTOKEN(url, handler, dataMap, what, requestSwitch);
                        } else {
                            sTokenRetried.remove(dataMap);
                            message.obj = result;
                            message.what = what;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.e("jsonlog", "失败！访问地址：" + dataMap.get("api") + "失败\n错误内容： " + ex);
                        sTokenRetried.remove(dataMap);

                        // errorType is the exact class name, so subclasses of ConnectException or
                        // SocketTimeoutException fall into the generic branch.
                        String errorType = ex.getClass().getName();
                        LogUtils.e("rarr", url + " 错误:   " + errorType);

                        // HTTP status failures also show a toast with the status code returned by
                        // the server.
                        if (ex != null && ex instanceof HttpException) {
                            HttpException ex1 = (HttpException) ex;
                            int code = ex1.getCode();
                            String message = ex1.getMessage();
                            String result = ex1.getResult();
                            TvApplication.showToast("错误代码：" + code);
                        }

                        if (!TextUtils.isEmpty(errorType)) {
                            if ("java.net.ConnectException".equals(errorType)) {
                                TvApplication.showToast("网络错误，请检查网络!");
                                // Connection and timeout errors use a different layout: arg1 is -1
                                // and arg2 holds the caller's code. For example, what 5 with a
                                // ConnectException gives what 1028, arg1 -1 and arg2 5, while any
                                // other error gives what 1028 and arg1 5.
                                message.arg1 = -1;
                                message.arg2 = what;
                            } else if ("java.net.SocketTimeoutException".equals(errorType)) {// 超时
                                TvApplication.showToast("网络连接超时，请检查网络!");
                                message.arg1 = -1;
                                message.arg2 = what;
                            } else {
                                message.arg1 = what;
                            }
                        } else {
                            message.arg1 = what;
                        }
                        message.what = 1028;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    /**
     * A null entity passes a null map through to the map-based post.
     */
    public static void post(String url, Handler handler, RequestEntity mRequestEntity, int what, boolean requestSwitch) {
        Map<String, Object> dataMap = null;
        if (mRequestEntity != null) {
            dataMap = mRequestEntity.getDataMap();
        }
        post(url, handler, dataMap, what, requestSwitch);
    }

    // 使用默认的URL
    public static void post(Handler handler, RequestEntity mRequestEntity, int what, boolean requestSwitch) {
        post(TvConfigs.ERP2TEST_URL, handler, mRequestEntity, what, requestSwitch);
    }

    // 使用默认的URL
    public static void post(Handler handler, Map<String, Object> dataMap, int what, boolean requestSwitch) {
        post(TvConfigs.ERP2TEST_URL, handler, dataMap, what, requestSwitch);
    }


    /**
     * @param url           -- 当前执行网络请求的地址
     * @param handler       -- 消息传递接口
     * @param oldMap        -- 上次请求接口的Map对象
     * @param tokenNotOk    -- 上次请求接口的Message消息what
     * @param requestSwitch 请求开关
     */
    private static void getTOKEN(final String url, final Handler handler, final Map<String, Object> oldMap,
            final int tokenNotOk, boolean requestSwitch) {

        if (requestSwitch) {
            // The token request is an ordinary signed RequestEntity for open.token, always posted
            // to the default URL; the url argument is kept only for the resend.
            RequestEntity mRequestEntity = new RequestEntity("open.token");
            mRequestEntity.addBodyParameter("devid", TvApplication.getMSmartcard())
                    .addBodyParameter("_card_no", TvApplication.getMSmartcard());
            String json = gson.toJson(mRequestEntity.getDataMap());
            LogUtils.i("jsonlog", "获取Token");
            NetRequestParams mRequestParams = new NetRequestParams(TvConfigs.ERP2TEST_URL, json);
            x.http().post(mRequestParams, new Callback.CommonCallback<String>() {

                public void onSuccess(String result) {
                    LogUtils.d("jsonlog", "获取Token成功");

                    TokenGB mTokenGB = gson.fromJson(result, TokenGB.class);
                    // Stores the new token where post and doPost read it, so the resend below
                    // finds a non-empty token and goes straight to the business request.
                    spUtils.put(TvApplication.getInstance(), "token", mTokenGB.getBody().getToken());
         /*
          * 得到Token值 再去再请求 WebService接口，才能有数据!!!
          */
                    oldMap.put("_card_no", TvApplication.getMSmartcard());
                    oldMap.put("devid", TvApplication.getMSmartcard());
                    // Resends through the public map-based post, so the resent request again gets
                    // the token inserted and goes through the auth_fail check.
                    Xhttp.post(url, handler, oldMap, tokenNotOk, requestSwitch);
                }

                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.e("jsonlog", "获取Token失败： " + ex);
                    if (ex != null && ex instanceof HttpException) {
                        HttpException ex1 = (HttpException) ex;
                        int code = ex1.getCode();
                        String message = ex1.getMessage();
                        String result = ex1.getResult();
                        TvApplication.showToast("错误代码：" + code);
                    } else {

                        TvApplication.showToast("网络访问失败，请检查网络");
                    }

                    // A failed token fetch ends the request. Its retry marker is cleared, and the
                    // handler gets what 1028 with arg1 set to the original code, matching the
                    // other error messages.
                    sTokenRetried.remove(oldMap);
                    handler.sendMessage(handler.obtainMessage(1028, tokenNotOk, 0));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }



    /**
     * Callback-based counterpart of getTOKEN, used by doPost; it has no request switch and reports
     * failure to callBack on the main thread.
     */
    private static void getToken(final String url,
                                 final RequestEntity oldRequestParameters,IHttpCallBack callBack) {
        RequestEntity mRequestEntity = new RequestEntity("open.token");
        mRequestEntity.addBodyParameter("devid", TvApplication.getMSmartcard())
                .addBodyParameter("_card_no", TvApplication.getMSmartcard());

        String json = gson.toJson(mRequestEntity.getDataMap());
        LogUtils.i("jsonlog", "获取Token");

        NetRequestParams mRequestParams = new NetRequestParams(TvConfigs.ERP2TEST_URL, json);
        x.http().post(mRequestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.d("jsonlog", "获取Token成功");
                TokenGB mTokenGB = gson.fromJson(result, TokenGB.class);
                spUtils.put(TvApplication.getInstance(), "token", mTokenGB.getBody().getToken()); // 保存Token值
         /*
          * 得到Token值 再去再请求 WebService接口，才能有数据!!!
          */
                oldRequestParameters.addBodyParameter("_card_no", TvApplication.getMSmartcard());
                oldRequestParameters.addBodyParameter("devid", TvApplication.getMSmartcard());
                // Resends through doPost, which reads the token just saved and applies the
                // auth_fail retry rule again.
                Xhttp.doPost(oldRequestParameters,callBack);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("jsonlog", "获取Token失败： " + ex);
                TvApplication.showToast("网络访问失败，请检查网络");

                // A token failure ends the request, so its retry marker is cleared before
                // onRequestFail is posted.
                sTokenRetried.remove(oldRequestParameters);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onRequestFail("" + ex);
                    }
                });
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}

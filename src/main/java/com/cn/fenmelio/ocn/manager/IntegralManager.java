/*
 * Keeps the user's points balance as a string in a lazily created singleton and fetches it from
 * the "yojia.points.balance" request when needed. getIntegralNumber answers from the cache, or
 * falls through to getIntegralFromNetWork while the cache is empty; updateIntegralData forces a
 * fetch with no callback. A successful reply is read from body.balance, stored in integralNum,
 * handed to the callback and then posted on the default EventBus. A failed request stores and
 * returns "0" and posts no event.
 */
package com.cn.fenmelio.ocn.manager;

import android.text.TextUtils;

import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.httputils.callback.IHttpCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class IntegralManager {
    public  static final int INTEGRAL_EXCHANGE_RATE =2;//积分兑换人民币兑换比例 1积分=x元
    /**
     * volatile lets another thread see a fully built instance after the unlocked null check in
     * getInstance.
     */
    private static volatile IntegralManager integralManager;
    /**
     * Null until the first fetch finishes; after any fetch it is never empty, because success
     * turns an empty balance into "0" and failure sets "0".
     */
    private String integralNum;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static IntegralManager getInstance(){
        if (integralManager == null){
            synchronized (IntegralManager.class){
                if (integralManager==null){
                    integralManager=new IntegralManager();
                }
            }
        }
        return integralManager;
    }


    /**
     * @param callBack 回调
     */
    public void getIntegralFromNetWork(final CallBack callBack){
        RequestEntity mRequestEntity = new RequestEntity("yojia.points.balance");
        Xhttp.doPost(mRequestEntity, new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                // "0" survives when data is empty or parsing throws, for example when the reply
                // has no "body" object or no "balance" key.
                String s="0";
                if (!TextUtils.isEmpty(data)){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        JSONObject bodyJsonObject=jsonObject.getJSONObject("body");
                        s=bodyJsonObject.getString("balance");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The cache is coerced to "0" when the balance is empty, and the callback
                // receives the cached value.
                IntegralManager.this.integralNum=s;
                if (TextUtils.isEmpty(IntegralManager.this.integralNum)){
                    IntegralManager.this.integralNum="0";
                }
                if (callBack!=null){
                    callBack.onGetIntegral(IntegralManager.this.integralNum);
                }
                // Posted only on the success path, after the callback has already run with the new
                // value.
                EventBus.getDefault().post(new EventBusUtils(320,""));
            }
            @Override
            public void onRequestFail(String error) {
                IntegralManager.this.integralNum="0";
                if (callBack!=null){
                    callBack.onGetIntegral("0");
                }
            }
        });
    }

    /**
     * @param callBack  回调
     */
    public void getIntegralNumber(CallBack callBack){
        // Each call made while the cache is still empty starts its own request.
        if (TextUtils.isEmpty(integralNum)){
            getIntegralFromNetWork(callBack);
        }else if (callBack!=null){
            callBack.onGetIntegral(integralNum);
        }
    }

    public void updateIntegralData(){
        getIntegralFromNetWork(null);
    }

    public interface CallBack{
        void onGetIntegral(String integralNum);
    }
}

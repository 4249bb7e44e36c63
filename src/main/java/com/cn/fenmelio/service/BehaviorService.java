/*
 * Runs as a start-only background service that turns broadcasts with the action
 * jlt_tgo_BehaviorReceiver into behavior-statistics uploads. onCreate turns requestSwitch on and
 * registers the receiver; onDestroy turns it off and unregisters it. Events are therefore handled
 * only between those two calls. Each broadcast's string extras go to behaviorUpload, which builds
 * a request with device and region fields plus any non-empty optional fields and sends it through
 * Xhttp with the service's handler.
 */
package com.cn.fenmelio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.httputils.NetRequestParams;
import com.cn.fenmelio.httputils.Xhttp;

import java.lang.ref.WeakReference;

/**
 * 描述：行为统计服务
 */

public class BehaviorService extends Service {
    //广播接收者
    private BehaviorReceiver mBehaviorReceiver;
    //创建一个Handler
    private MyHandler mHandler = new MyHandler(this);
    //请求开关
    protected static boolean requestSwitch;   //true代表正常执行，false代表关闭接口


    /**
     * Static, with a weak reference to the service, so pending messages do not keep a destroyed
     * service reachable.
     */
    private static class MyHandler extends Handler {
        public WeakReference<BehaviorService> myService;

        public MyHandler(BehaviorService service) {
            myService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BehaviorService service = myService.get();
            if (service != null) {
                // Only the default branch exists, so replies posted to this handler, including
                // code 257, are dropped.
                switch (msg.what) {
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag is static, so it is shared by every instance. Each Xhttp.get call receives its
        // current value.
        requestSwitch = true;
        mBehaviorReceiver = new BehaviorReceiver();
        // Only broadcasts with exactly this action string reach the receiver, so senders must use
        // it.
        IntentFilter filter = new IntentFilter("jlt_tgo_BehaviorReceiver");
        registerReceiver(mBehaviorReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start the service but cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestSwitch = false;
        unregisterReceiver(mBehaviorReceiver);   //销毁广播接受者
    }

    /**
     * @param behavior    行为统计标识
     * @param otherParam  其他参数
     * @param sp_code     统计的code值
     * @param sp_pos      位置
     * @param floor       楼层
     */
    private void behaviorUpload(String behavior, String otherParam, String sp_code, String sp_pos, String floor) {
        // 类型26不上传行为统计
        if (Parameter.APPTYPE != 26) {
            // The five fixed fields are always added, even when the broadcast carried no behavior
            // and service is therefore null.
            NetRequestParams params = new NetRequestParams(TvConfigs.GET_USER_BEHAVIOR());
            params.addBodyParameter("origin", Parameter.action_Supplier());    //厂商
            params.addBodyParameter("region", Parameter.action_Zone());        //地区
            params.addBodyParameter("device", TvApplication.getMSmartcard());  //智能卡号
            params.addBodyParameter("service", behavior);                      //行为统计标识
            params.addBodyParameter("random", System.currentTimeMillis() + "");//时间戳
            // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
            // leave the field out.
            if (!TextUtils.isEmpty(otherParam)) {
                params.addBodyParameter("otherParam", otherParam);
            }

            if (!TextUtils.isEmpty(sp_code)) {
                params.addBodyParameter("sp_code", sp_code);
            }

            if (!TextUtils.isEmpty(sp_pos)) {
                params.addBodyParameter("sp_pos", sp_pos);
            }

            if (!TextUtils.isEmpty(floor)) {
                params.addBodyParameter("floor", floor);
            }

            try {
                Log.d("jsonlog", "行为统计：  " + params.toJSONString());
                // 257 is the message code the reply is tagged with on mHandler. Any Throwable from
                // logging or sending is only printed, so a failed upload never stops the receiver.
                Xhttp.get(mHandler, params, 257, requestSwitch);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    //广播接收者
    class BehaviorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so all five values are null instead
            // of throwing. The upload still runs with those nulls.
            Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String behavior = bundle.getString("behavior");
            String otherParam = bundle.getString("otherParam");
            String sp_code = bundle.getString("sp_code");
            String sp_pos = bundle.getString("sp_pos");
            String floor = bundle.getString("floor");
            behaviorUpload(behavior, otherParam, sp_code, sp_pos, floor);
        }
    }

}

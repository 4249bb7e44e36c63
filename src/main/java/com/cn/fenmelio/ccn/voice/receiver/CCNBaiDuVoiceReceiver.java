/*
 * Handles a broadcast only when its action matches one fixed action string. It takes a JSON
 * parameter string from the Intent and passes it to the VoiceManager singleton; other actions are
 * ignored without a log.
 */
package com.cn.fenmelio.ccn.voice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cn.fenmelio.ccn.voice.VoiceManager;
import com.cn.fenmelio.ccn.voice.constant.VoiceParamsConstant;

public class CCNBaiDuVoiceReceiver extends BroadcastReceiver {


    private static final String TAG = "voice";

    private static String BAI_DU_VOICE_RECEIVER_KEY = "com.cqjlt.tgo.ccn.baidu.voice";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, ".....收到广播了.......");

        // A null Context or Intent ends handling before anything is read.
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The action is known to be non-empty here, so calling equals on it cannot throw.
        if (action.equals(BAI_DU_VOICE_RECEIVER_KEY)) {

            // The extra is read directly first; if that yields null or empty, the extras Bundle is
            // tried as a fallback.
            String params = intent.getStringExtra(VoiceParamsConstant.VOICE_JSON_PARAMS_KEY);

            if (TextUtils.isEmpty(params)) {

                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    params = bundle.getString(VoiceParamsConstant.VOICE_JSON_PARAMS_KEY);
                }
            }

            // Only a non-empty string reaches VoiceManager; otherwise only a log line is written.
            if (!TextUtils.isEmpty(params)) {

                Log.i(TAG, ".....广播参数：" + params);
                VoiceManager.getInstance().onReceiveVoiceMessage(params);

            } else {
                Log.i(TAG, "语音未携带参数");
            }
        }
    }
}

/*
 * Activity that reads the same JSON voice parameter as the broadcast receiver, passes any
 * non-empty value to VoiceManager, and then closes itself, so it leaves no screen behind.
 */
package com.cn.fenmelio.ccn.voice.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.ccn.voice.VoiceManager;
import com.cn.fenmelio.ccn.voice.constant.VoiceParamsConstant;

/*****
 * 代理页面：把启动参数中的语音数据交给VoiceManager处理，然后立即关闭
 */
public class VoiceProxyActivity extends BaseActivity {

    private static final String TAG = "voice";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity setup is done before the Intent is read.
        initVoiceData();
    }

    private void initVoiceData() {

        Intent intent = getIntent();

        if(intent != null){

            // Same two-step lookup as the receiver: the direct string extra first, then the extras
            // Bundle when that is empty.
            String params = intent.getStringExtra(VoiceParamsConstant.VOICE_JSON_PARAMS_KEY);

            if (TextUtils.isEmpty(params)) {

                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    params = bundle.getString(VoiceParamsConstant.VOICE_JSON_PARAMS_KEY);
                }
            }

            if(!TextUtils.isEmpty(params)){

                Log.i(TAG, ".....语音参数：" + params);
                // The message is handed on before finish is called, so the handling starts while
                // this activity is still alive.
                VoiceManager.getInstance().onReceiveVoiceMessage(params);

                finish();
            }else{

                Log.i(TAG, "语音未携带参数");

                finish();
            }

        }else{
            // finish is reached on every path, whether the parameter is present, missing, or the
            // Intent is null.
            finish();
        }
    }
}

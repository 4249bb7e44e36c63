package com.cn.fenmelio.ccn.voice.callback;

import android.content.Context;

import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;

/**
 * Callback that performs the actual page launch for one message.
 */
public interface DoLaunchActivityListener {
    /***
     * 执行拉起界面操作
     * @param context  使用Application Context
     * @param messageBean    传递过来的参数
     */
    void doLaunchTargetActivity(Context context, VoiceMessageBean messageBean);
}

/*
 * Ends the app's process on the system's close-dialogs broadcast when its reason extra is
 * "homekey", a Home key press; other actions and reasons are ignored.
 */
package com.selnovia.jlttvlibrary.keyevent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnovia.jlttvlibrary.keyevent.KeyEventManager;

/**
 * 通用的系统对话框关闭广播：原因为 "homekey"（按了 Home 键）时结束进程，其他原因不处理
 */
public class KeyEventReceiver extends BroadcastReceiver {

    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private static final String LOG_TAG = "keyEvent";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Calling equals on the constant means a missing reason extra (null) does not throw;
            // it just fails to match.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                Log.i(LOG_TAG, "短按Home键");
                KeyEventManager.killSelfProcess();
            }
        }
    }
}

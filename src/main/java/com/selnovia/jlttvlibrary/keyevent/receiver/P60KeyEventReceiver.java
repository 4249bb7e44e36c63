/*
 * Listens for broadcasts that carry a KeyEvent in the "keyevent" extra. When its key code is Home,
 * it logs the press and has KeyEventManager kill the app's own process; other keys are ignored.
 */
package com.selnovia.jlttvlibrary.keyevent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.selnovia.jlttvlibrary.keyevent.KeyEventManager;

/**
 * 重庆P60监听Home广播
 */
public class P60KeyEventReceiver extends BroadcastReceiver {

    public static final String SCHEME = "keyevent";
    public static final String ACTION = "com.gzgd.KEYEVENT";

    private static final String LOG_TAG = "keyEvent";

    @Override
    public void onReceive(Context context, Intent intent) {

        //只需要对某个键值做处理即可
        if (intent != null) {
            // Any exception while reading the extras or casting the key event is printed and
            // swallowed, so onReceive always returns normally.
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    KeyEvent keyEvent = (KeyEvent) bundle.get("keyevent");
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HOME) {
                        Log.i(LOG_TAG, "短按Home键");
                        KeyEventManager.killSelfProcess();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

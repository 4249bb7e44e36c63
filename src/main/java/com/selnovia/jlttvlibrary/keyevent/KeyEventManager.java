/*
 * Registers one broadcast receiver, chosen by channel code, on the Application, and offers a way
 * to end the process. register stores the listener in a static field that killSelfProcess reads
 * later, so register must run first for the listener to be notified. CQ_LAI_DIAN and the default
 * case both listen for the close-system-dialogs action, each with its own receiver class. CQ_P60
 * listens for a custom key-event action. Nothing here unregisters the receivers, so they stay
 * active for the life of the process.
 */
package com.selnovia.jlttvlibrary.keyevent;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.selnovia.jlttvlibrary.constant.ChannelCodeConstant;
import com.selnovia.jlttvlibrary.keyevent.callback.WillKillProcessListener;
import com.selnovia.jlttvlibrary.keyevent.receiver.KeyEventReceiver;
import com.selnovia.jlttvlibrary.keyevent.receiver.P30KeyEventReceiver;
import com.selnovia.jlttvlibrary.keyevent.receiver.P60KeyEventReceiver;

public class KeyEventManager {

    private static WillKillProcessListener killProcessListener;

    private KeyEventManager() {
    }

    /**
     * 注册监听机顶盒按键事件广播
     *
     * @param application 应用程序上下文
     */
    public static void register(Application application, WillKillProcessListener listener, int channelCode) {
        // Calling register again replaces the listener and adds another receiver without removing
        // the earlier one.
        killProcessListener = listener;
        switch (channelCode) {
            case ChannelCodeConstant.CQ_LAI_DIAN:
                // 重庆来电机顶盒需要进行注册
                registerP30(application);
                break;
            case ChannelCodeConstant.CQ_P60:
                // 重庆P60的机顶盒
                registerP60(application);
                break;
            default:
                // 通用的系统对话框关闭广播
                registerKeyEvent(application);
                break;
        }
    }

    /**
     * 通用的监听系统对话框关闭的广播
     */
    private static void registerKeyEvent(Application application) {
        KeyEventReceiver eventReceiver = new KeyEventReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        application.registerReceiver(eventReceiver, filter);
    }

    /**
     * 重庆来电机顶盒 监听系统对话框关闭的广播
     */
    private static void registerP30(Application application) {
        P30KeyEventReceiver P30KeyEventReceiver = new P30KeyEventReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        application.registerReceiver(P30KeyEventReceiver, filter);
    }

    /**
     * 重庆P60的机顶盒 监听按键事件广播
     */
    private static void registerP60(Application application) {
        P60KeyEventReceiver P60KeyEventReceiver = new P60KeyEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gzgd.KEYEVENT");
        // Once a data scheme is on the filter, only intents whose data URI uses the keyevent
        // scheme match; the action alone, with no data, is not delivered.
        filter.addDataScheme("keyevent");
        application.registerReceiver(P60KeyEventReceiver, filter);
    }

    public static void killSelfProcess() {
        if (killProcessListener != null) {
            // The listener runs synchronously on the caller's thread before the delay thread
            // starts.
            killProcessListener.onWillKillProcess();
            // 1秒之后退出进程
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The one-second sleep gives the listener's work time to finish. If the
                        // thread is interrupted, exit is never called.
                        Thread.sleep(1000);
                        System.exit(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // With no listener, the exit is immediate and happens on the calling thread.
            System.exit(0);
        }
    }
}

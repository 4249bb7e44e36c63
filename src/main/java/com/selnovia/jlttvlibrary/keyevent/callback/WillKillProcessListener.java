/*
 * Callback that KeyEventManager.killSelfProcess invokes about one second before exiting the
 * process.
 */
package com.selnovia.jlttvlibrary.keyevent.callback;

public interface WillKillProcessListener {

    // 即将关闭杀死进程
    void onWillKillProcess();
}

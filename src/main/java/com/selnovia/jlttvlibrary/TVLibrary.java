/*
 * Single setup call for the library, taking the host Application. It records the channel code and
 * reads box info, calls HttpRequester.init, then registers key-event receivers. The one
 * channelCode drives both ConfigManager and KeyEventManager, so both act on the same box type.
 */
package com.selnovia.jlttvlibrary;

import android.app.Application;

import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.keyevent.KeyEventManager;
import com.selnovia.jlttvlibrary.keyevent.callback.WillKillProcessListener;
import com.selnovia.jlttvlibrary.video.http.HttpRequester;

public class TVLibrary {

    public static void initTvLibrary(Application application, WillKillProcessListener killProcessListener, int channelCode) {
        // 初始化机顶盒配置信息
        ConfigManager.getInstance().init(application, channelCode);
        // 初始网络请求
        HttpRequester.init(application);
        // 注册监听机顶盒按键事件广播
        KeyEventManager.register(application, killProcessListener, channelCode);
    }
}

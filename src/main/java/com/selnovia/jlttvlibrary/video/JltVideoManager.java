/*
 * Picks the video player controller for the configured channel. ConfigManager's channel code 11
 * yields a CQLaiDianVideoPlayerController and 30 yields a CQP60VideoPlayerController. Any other
 * code returns null, so callers must check the result before using it.
 */
package com.selnovia.jlttvlibrary.video;

import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.video.controller.CQLaiDianVideoPlayerController;
import com.selnovia.jlttvlibrary.video.controller.CQP60VideoPlayerController;
import com.selnovia.jlttvlibrary.video.controller.base.BaseVideoPlayerController;

public class JltVideoManager {


    public static BaseVideoPlayerController getPlayerController() {

        BaseVideoPlayerController controller = null;
        ConfigManager configManager = ConfigManager.getInstance();
        switch (configManager.getChannelCode()) {
            case 11:
                controller = new CQLaiDianVideoPlayerController();
                break;
            case 30://P60
                controller = new CQP60VideoPlayerController();
                break;

        }
        // Each call builds a new controller; nothing is cached here.
        return controller;
    }
}

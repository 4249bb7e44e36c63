/*
 * Opens screens in other installed apps through explicit intents, each naming a target package and
 * activity class and carrying the extras that screen reads. Each static method logs its input,
 * builds the intent and starts it. Any exception, such as the target activity not being installed,
 * is caught, logged and printed rather than thrown, so callers never learn that a launch failed.
 */
package com.melsadex.chongqing.playlibrary.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ActivityJumpManager {

    public static void gotoLive(Context context, String serviceId) {
        Log.d("TAG", "gotoLive serviceId = " + serviceId);
        try {
            Intent intent = new Intent();
            // live_tag is always 1 here; the service id itself travels under live_program_tag.
            intent.putExtra("live_tag", 1);
            intent.putExtra("live_program_tag", serviceId);
            // NEW_TASK lets this start from a non-Activity context such as an Application. Only
            // gotoLive adds it, so the other two methods need an Activity context, or the
            // resulting exception is swallowed by the catch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Setting both package and class makes the intent explicit, so no intent resolution or
            // chooser is involved.
            intent.setClassName("com.melsadex.chongqing_ipanelforhw", "com.melsadex.join.chongqing.live.LiveForHWActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d("TAG", "gotoLive e = " + e);
            e.printStackTrace();
        }
    }

    public static void startToPlay(Context context, String name, String params, String playType) {
        Log.d("TAG", "startToPlay name = " + name + "; params = " + params);
        try {
            Intent intent = new Intent();
            // 播放的名字 name
            intent.putExtra("name", name);
            // 播放的参数 params
            intent.putExtra("params", params);
            // 播放类型
            intent.putExtra("playType", playType);

            intent.setClassName("com.melsadex.chongqing_ipanelforhw", "com.melsadex.join.cq.vod.player.SimplePlayerActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d("TAG", "startToPlay e = " + e);
            e.printStackTrace();
        }
    }

    public static void gotoIPanel30(Context context, String url) {
        Log.d("TAG", "gotoIPanel30 url = " + url);
        try {
            Intent intent = new Intent();
            intent.putExtra("url", url);

            intent.setClassName("com.melsadex.dtv.chongqing", "com.melsadex.dtv.chongqing.IPanel30PortalActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d("TAG", "gotoIPanel30 e = " + e);
            e.printStackTrace();
        }
    }

}

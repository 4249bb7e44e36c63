/*
 * Plays a video on demand through a VPlayer drawn into the inherited surfaceView. prepareAsync
 * posts an authorization request with a JSESSIONID cookie to the configured EPG and keeps the
 * stream address parsed from the JSON reply. startPlay builds a fresh VPlayer and issues play()
 * half a second later on the main thread. P60PlayerEventListener maps player events to
 * jltvideoPlayerCallBack and, in full screen, starts a once-a-second progress Timer. When recycle
 * play is on, the whole lookup and start are repeated after playback ends.
 */
package com.selnovia.jlttvlibrary.video.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.controller.base.BaseVideoPlayerController;
import com.selnovia.jlttvlibrary.video.http.HttpRequester;
import com.selnovia.jlttvlibrary.video.http.callback.IHttpRequesterCallBack;
import com.prinolix.VPlayer;
import com.prinolix.event.IPlayerEvent;
import com.prinolix.listener.PlayerEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CQP60VideoPlayerController extends BaseVideoPlayerController {


    /**
     * Passed to the VPlayer constructor each time startPlay builds a player.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Main-thread handler for the delayed play() call and for delivering progress updates; destroy
     * clears all of its pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private VPlayer vPlayer;
    /**
     * Kept so replayPlay can repeat the lookup after playback ends.
     */
    private String videoId;
    private String playUrl;
    /**
     * Set by startProgressTask and cleared to null by cancelTimerTask.
     */
    private Timer timer;


    @Override
    public void init(Activity activity, int playerWidth, int playerHeight, int locationX, int locationY) {

        // Geometry is stored unchanged; startPlay reads it when it builds the VPlayer.
        this.playerWidth = playerWidth;
        this.playerHeight = playerHeight;
        this.locationX = locationX;
        this.locationY = locationY;
        activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void resize(int playerWidth, int playerHeight, int locationX, int locationY) {
        this.playerWidth = playerWidth;
        this.playerHeight = playerHeight;
        this.locationX = locationX;
        this.locationY = locationY;

        if (vPlayer != null) {
            // VPlayer.resize takes position first, then size.
            vPlayer.resize(locationX, locationY, playerWidth, playerHeight);
        }
    }

    @Override
    public void prepareAsync(String videoId, final IPrepareAsyncCallBack callBack) {
        this.videoId = videoId;
        String requestUrl = ConfigManager.getInstance().getEpg() + "/EPG/jsp/defaultHD/en/go_auth.jsp?playType=1"
                + "&progId=" + videoId + "&contentType=0&business=1&baseFlag=0&idType=FSN";

        getPlayUrl(requestUrl, callBack);
    }

    private void getPlayUrl(String url, final IPrepareAsyncCallBack callBack) {

        Map<String, String> mapHeader = new HashMap<>();
        // The P60 session ID from ConfigManager is sent as the JSESSIONID cookie.
        mapHeader.put("Cookie", "JSESSIONID=" + ConfigManager.getInstance().getSessionIdForP60());

        HttpRequester.post(url, null, mapHeader, new IHttpRequesterCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                // A non-empty parse stores playUrl and reports success; anything else, or a
                // transport failure, reports failure.
                String url = parsePlayJson(data);
                if (!TextUtils.isEmpty(url)) {
                    playUrl = url;
                    callBack.onPrepareAsyncSuccess();
                    return;
                }
                callBack.onPrepareAsyncFail();
            }

            @Override
            public void onRequestFail() {
                callBack.onPrepareAsyncFail();
            }
        });
    }


    private String parsePlayJson(String result) {

        String url = null;
        try {
            JSONObject jsonObj = new JSONObject(result);
            String playUrl = jsonObj.getString("playUrl");
            String playFlag = jsonObj.getString("playFlag");
            if (!TextUtils.isEmpty(playFlag)) {
                if (playFlag.equals("1")) {
                    // Only a playFlag of "1" is accepted, and the fifth caret-separated field is
                    // returned, so "a^b^c^d^e" gives "e". Missing keys or fewer fields throw, are
                    // caught, and give null.
                    url = playUrl.split("\\^")[4];
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    @Override
    public void startPlay() {


        if (!TextUtils.isEmpty(playUrl)) {

            try {
                // Any earlier player is destroyed before a new one is built, so this controller
                // keeps one live VPlayer.
                if (vPlayer != null) {
                    vPlayer.destroy();
                }
                vPlayer = new VPlayer(activityWeakReference.get(), locationX, locationY, playerWidth, playerHeight);
                // surfaceView comes from the base class and must be set before startPlay; the
                // holder is set statically on each start.
                VPlayer.setSurfaceHolder(surfaceView.getHolder());
                vPlayer.setPlayerEventListener(new P60PlayerEventListener());
                // play() runs 500 ms later on the main looper; destroy removes this post if it has
                // not run yet.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vPlayer.play(playUrl, 0);
                    }
                }, 500);
            } catch (Exception e) {
                // A construction failure reports an error; an empty playUrl reports a different
                // error in the else branch.
                e.printStackTrace();
                if (jltvideoPlayerCallBack != null) {
                    jltvideoPlayerCallBack.onPlayError("播放视频发生未知错误！");
                }
            }
        } else {
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayError("播放地址为空！");
            }
        }
    }

    @Override
    public void pausePlay() {

        // Pausing and stopping stop progress updates, and resuming restarts them. A throwing call,
        // including one on a missing player, is caught and reported as an error.
        try {
            vPlayer.pause();
            cancelTimerTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayError("暂停播放失败！");
            }
        }
    }

    @Override
    public void resumePlay() {

        try {
            vPlayer.resume();
            startProgressTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayError("恢复播放失败！");
            }
        }
    }

    @Override
    public void stopPlay() {

        try {
            vPlayer.stop();
            cancelTimerTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayError("停止播放失败！");
            }
        }
    }

    @Override
    public void destroy() {

        // Pending posts are dropped first, so a queued play() does not reach a destroyed player.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // TEARDOWN ends the VOD session before the player is released.
            vPlayer.stop();
            vPlayer.destroy();
            cancelTimerTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayError("");
            }
        }
    }

    @Override
    public void setVolume(int volume) {
        // Only the base class is updated; the VPlayer is not given the volume here.
        super.setVolume(volume);
    }

    private void cancelTimerTask() {
        try {
            if (timer != null) {
                timer.cancel();
                // Nulling the timer lets later cancels and startProgressTask see that nothing is
                // scheduled.
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void replayPlay() {

        // Repeats the URL lookup for the stored videoId and, on success, calls startPlay, which
        // rebuilds the VPlayer; a failed lookup is ignored.
        if (!TextUtils.isEmpty(videoId)) {
            prepareAsync(videoId, new IPrepareAsyncCallBack() {
                @Override
                public void onPrepareAsyncSuccess() {
                    startPlay();
                }

                @Override
                public void onPrepareAsyncFail() {

                }
            });
        }

    }

    @Override
    public int getTotalTime() {
        // The player's duration is truncated to int, and 1 is returned in place of 0, including
        // before the player exists.
        int current = vPlayer == null ? 0 : (int) vPlayer.getDuration();
        if (current == 0) {
            current = 1;
        }
        return current;
    }

    @Override
    public int getCurrentTime() {
        // The player reports its position as text, which is parsed to an int: "42" gives 42, while
        // non-numeric text such as "abc" gives 0.
        try {
            String current = vPlayer.getCurrent();
            return Integer.parseInt(current);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void seek(int secondTime) {
        super.seek(secondTime);

        if (vPlayer != null) {
            // VPlayer.seekTo takes seconds as a string, so 90 becomes "90".
            vPlayer.seekTo(secondTime + "");
        }
    }


    private class P60PlayerEventListener implements PlayerEventListener {
        @Override
        public void OnPlayerEvent(IPlayerEvent iPlayerEvent) {

            // With no callback set, events are ignored entirely, including the start of progress
            // updates.
            if (jltvideoPlayerCallBack != null && iPlayerEvent != null) {

                // Type and subtype are checked independently, so one event can report an error and
                // also start or end.
                switch (iPlayerEvent.getType()) {
                    case 1:
                        jltvideoPlayerCallBack.onPlayError(iPlayerEvent.getDes());
                        break;
                    default:
                }

                // Subtype 1 reports start and begins progress updates. Subtype 2 reports end,
                // stops the timer and, with recycle play on and a stored URL, calls replayPlay.
                // Subtypes 100 to 109 report errors with getSubDes().
                switch (iPlayerEvent.getSubType()) {
                    case 1:
                        jltvideoPlayerCallBack.onPlayStart();
                        startProgressTask();
                        break;

                    case 2:
                        jltvideoPlayerCallBack.onPlayEnd();
                        cancelTimerTask();
                        if (!TextUtils.isEmpty(playUrl)) {
                            if (isRecyclePlay) {
                                replayPlay();
                            }
                        }
                        break;
                    case 100:
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                        jltvideoPlayerCallBack.onPlayError(iPlayerEvent.getSubDes());
                        break;
                    default:
                }


            }
        }
    }

    private void startProgressTask() {
        // Progress is tracked only in full screen. Any earlier timer is cancelled, and the new one
        // runs first after 500 ms and then every 1000 ms.
        if (isFullScreen) {
            Log.i("VPlayer", "-----setVPlayerData-----");
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            timer = new Timer();
            timer.schedule(new MyTimerTask(), 500, 1000);
        }
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // The position is read on the Timer thread and posted to the main thread, where
            // mIPlayCurrentTimeChangeListener must be set.
            final int current = getCurrentTime();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIPlayCurrentTimeChangeListener.onCurrentTimeChanged(current);
                    Log.i("VPlayer", "-----current-----" + current);
                }
            });
        }
    }

}

/*
 * Plays a video on demand through a headless P30VodPlayFragment. init must run before startPlay,
 * and startPlay does nothing until prepareAsync has stored a play URL. prepareAsync posts an
 * authorization request with a cookie to the configured EPG and keeps the stream address parsed
 * from the JSON reply. startPlay swaps in a new fragment and gets its play interface. The nested
 * VodPlayCallBack starts the stream once the fragment reports its context ready, and forwards
 * start, end and error events to the inherited jltvideoPlayerCallBack. Position updates arrive
 * through onPlayCurrentTimeChanged and are passed on as whole seconds.
 */
package com.selnovia.jlttvlibrary.video.controller;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.video.callback.IP30PlayCurrentTimeChangedListener;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.controller.base.BaseVideoPlayerController;
import com.selnovia.jlttvlibrary.video.fragment.P30VodPlayFragment;
import com.selnovia.jlttvlibrary.video.http.HttpRequester;
import com.selnovia.jlttvlibrary.video.http.callback.IHttpRequesterCallBack;

import velririx.toolkit.fragment.PlayActivityInterface;
import velririx.toolkit.fragment.VodPlayFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CQLaiDianVideoPlayerController extends BaseVideoPlayerController implements IP30PlayCurrentTimeChangedListener {


    /**
     * Provider value passed to P30VodPlayFragment.createInstance for every fragment this
     * controller creates.
     */
    public static final String PROVIDER = VodPlayFragment.HUAWEI;

    private P30VodPlayFragment vodPlayFragment;

    /**
     * Held weakly so the controller does not keep the Activity reachable; startPlay reads it to
     * get the FragmentManager.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Position in seconds, set from the fragment's time callback or advanced by the seek offset.
     */
    private int currentTime;
    /**
     * Length in seconds from onVodDuration; it stays 0 until that callback arrives.
     */
    private int duration;
    /**
     * Stream address parsed from the authorization reply; startPlay proceeds only when it is
     * non-empty.
     */
    private String playUrl;
    /**
     * Play interface of the current fragment, null until the first startPlay; pause, resume, stop,
     * volume, seek and resize all go through it.
     */
    private PlayActivityInterface.VodPlayBaseInterface vodPlayInterface;

    /**
     * Passed to start() in onContextReady: startPlay sets it to 1 when the URL contains
     * NetType=Cable and to 2 otherwise.
     */
    private int streamType = 1;
    /**
     * Records that a -1 time update has already added the seek offset, so repeated -1 updates do
     * not add it again.
     */
    private boolean isSeek = false;

    @Override
    public void init(Activity activity, int playerWidth, int playerHeight, int locationX, int locationY) {

        this.activityWeakReference = new WeakReference<>(activity);

        //宽高需要放大0.05
        int translateW = (int) (0.05 * playerWidth);
        int translateH = (int) (0.05 * playerHeight);

        this.playerWidth = playerWidth + translateW;
        this.playerHeight = playerHeight + translateH;

        // The extra size is split evenly around the original centre. For example, 1000x600 at
        // (100,50) gives translateW=50 and translateH=30, so the player becomes 1050x630 at
        // (75,35).
        this.locationX = locationX - (int) (0.5 * translateW);
        this.locationY = locationY - (int) (0.5 * translateH);
    }

    @Override
    public void resize(int playerWidth, int playerHeight, int locationX, int locationY) {

        //宽高需要放大0.05
        int translateW = (int) (0.05 * playerWidth);
        int translateH = (int) (0.05 * playerHeight);

        // The same enlargement as init, so a resize lines up with the first layout.
        this.playerWidth = playerWidth + translateW;
        this.playerHeight = playerHeight + translateH;

        this.locationX = locationX - (int) (0.5 * translateW);
        this.locationY = locationY - (int) (0.5 * translateH);


        // The live player gets the enlarged size and position held in the fields.
        if (vodPlayInterface != null) {
            vodPlayInterface.setDisplay(this.locationX, this.locationY, this.playerWidth, this.playerHeight);
        }
    }

    @Override
    public void prepareAsync(String videoId, final IPrepareAsyncCallBack callBack) {

        // A previous fragment gets onDestroy before the new lookup, but it stays in the field
        // until startPlay removes and replaces it.
        if (vodPlayFragment != null) {
            vodPlayFragment.onDestroy();
        }

        // Builds the authorization URL from the configured EPG base and the video ID; getPlayUrl
        // handles the reply.
        String requestUrl = ConfigManager.getInstance().getEpg() + "/defaultHD/en/go_authorization.jsp?playType=1"
                + "&progId=" + videoId + "&contentType=0&business=1&baseFlag=0&idType=FSN";

        getPlayUrl(requestUrl, callBack);
    }


    @Override
    public void startPlay() {

        if (!TextUtils.isEmpty(playUrl)) {

            if (playUrl.contains("NetType=Cable")) {
                streamType = 1;
            } else {
                streamType = 2;
            }


            // init must have run first, or the reference is null; the Activity it holds must still
            // be alive.
            Activity activity = activityWeakReference.get();
            FragmentManager manager = activity.getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The old fragment is destroyed and removed in the same transaction that adds the new
            // one, so this controller keeps at most one fragment attached.
            if (vodPlayFragment != null) {
                vodPlayFragment.onDestroy();
                transaction.remove(vodPlayFragment);
            }

            vodPlayFragment = (P30VodPlayFragment) P30VodPlayFragment.createInstance("00000000-0000-0000-0000-000000000000", PROVIDER);
            vodPlayFragment.setPlayCurrentTimeChangedListener(this);
            // VodPlayCallBack captures the current playUrl; playback itself starts later, in
            // onContextReady.
            vodPlayInterface = vodPlayFragment.getPlayInterface(new VodPlayCallBack(playUrl));
            // Added with no container view and a null tag, as a fragment without UI.
            transaction.add(vodPlayFragment, null);
            transaction.commit();
        }
    }

    @Override
    public void pausePlay() {

        // Controls do nothing before startPlay has created the play interface; exceptions from the
        // player are printed and swallowed.
        try {
            if (vodPlayInterface != null) {
                vodPlayInterface.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumePlay() {

        try {
            if (vodPlayInterface != null) {
                vodPlayInterface.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPlay() {
        try {
            if (vodPlayInterface != null) {
                vodPlayInterface.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {

        // Only the fragment's onDestroy is called; the fragment stays attached and the fields keep
        // their values.
        try {
            if (vodPlayFragment != null) {
                vodPlayFragment.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(int volume) {
        super.setVolume(volume);
        // The live player also takes the volume directly when an interface exists.
        if (vodPlayInterface != null) {
            vodPlayInterface.setVolume(volume);
        }
    }

    @Override
    public void seek(int secondTime) {
        super.seek(secondTime);
        // The fragment's interface takes milliseconds, so a seek to 90 seconds passes 90000.
        if (vodPlayInterface != null) {
            vodPlayInterface.seek(secondTime * 1000);
        }
    }


    private void getPlayUrl(String url, final IPrepareAsyncCallBack callBack) {

        // The cookie from ConfigManager goes in the Cookie header, and the request body is null.
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("Cookie", ConfigManager.getInstance().getCQCookie());
        Log.i("jsonlog", "重庆视频访问地址：" + url);
        HttpRequester.post(url, null, mapHeader, new IHttpRequesterCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                // playUrl is stored only for a non-empty parse result. A refused or unparsable
                // reply reports onPrepareAsyncFail, and so does a transport failure.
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
        Log.d("jsonlog", "重庆视频返回：" + result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            // getString throws when playUrl or playFlag is missing; the catch below then leaves
            // the result null.
            String playUrl = jsonObj.getString("playUrl");
            String playFlag = jsonObj.getString("playFlag");
            if (!TextUtils.isEmpty(playFlag)) {
                if (playFlag.equals("1")) {
                    // Only a playFlag of "1" is accepted. The fifth caret-separated field of
                    // playUrl is returned, so "a^b^c^d^e" gives "e". With fewer than five fields,
                    // the index throws and null is returned.
                    url = playUrl.split("\\^")[4];
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    @Override
    public int getTotalTime() {
        // Never returns 0: an unknown duration reads as 1 second.
        return duration == 0 ? 1 : duration;
    }

    @Override
    public int getCurrentTime() {
        return currentTime;
    }


    @Override
    public void onPlayCurrentTimeChanged(long time) {


        // A real position replaces currentTime, e.g. 12345 becomes 12, and clears isSeek. A -1
        // adds getSeekTime() once: with currentTime 30 and a seek time of 60, the first -1 gives
        // 90 and later -1 updates keep 90 until a real position arrives.
        if (time != -1) {
            isSeek = false;
            currentTime = (int) time / 1000;
        } else {
            if (!isSeek) {
                currentTime += getSeekTime();
            }
            isSeek = true;
        }

        // Called on every update, so mIPlayCurrentTimeChangeListener must be set before playback
        // starts.
        mIPlayCurrentTimeChangeListener.onCurrentTimeChanged(currentTime);


    }


    /**
     * Bridges fragment player events to jltvideoPlayerCallBack, and starts the stream once the
     * player context is ready.
     */
    private class VodPlayCallBack implements PlayActivityInterface.VodPlayBaseInterface.Callback {

        private String rtspPlayUrl;

        public VodPlayCallBack(String rtspPlayUrl) {
            this.rtspPlayUrl = rtspPlayUrl;
        }

        @Override
        public void onPlayStart(boolean isSuccess) {

            // onPlayStart fires on success; a failed start is reported through onPlayError.
            if (jltvideoPlayerCallBack != null) {
                if (isSuccess) {
                    jltvideoPlayerCallBack.onPlayStart();
                } else {
                    jltvideoPlayerCallBack.onPlayError("play start failed");
                }
            }
        }

        @Override
        public void onPlayEnd(float mediaPercent) {
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayEnd();
            }

            // With recycle play on, playback restarts via seek(10L), and onPlayStart is reported
            // again right after onPlayEnd.
            if (isRecyclePlay) {
                vodPlayInterface.seek(10L);
                if (jltvideoPlayerCallBack != null) {
                    jltvideoPlayerCallBack.onPlayStart();
                }
            }
        }

        @Override
        public void onPlayError(String errorMsg) {
            if (jltvideoPlayerCallBack != null) {
                jltvideoPlayerCallBack.onPlayError(errorMsg);
            }
        }

        @Override
        public void onContextReady(String contextinfo) {

            // 在onContextReady回调开始播放
            vodPlayInterface.start(rtspPlayUrl, 3, streamType, 0);

            // Display geometry and volume are pushed only after start() has been issued.
            setPlayParameters();
        }

        private void setPlayParameters() {
            // A zero width or height skips both the display call and the volume call.
            if (playerWidth != 0 && playerHeight != 0) {

                vodPlayInterface.setDisplay(locationX, locationY, playerWidth, playerHeight);

                vodPlayInterface.setVolume(volume);
            }
        }

        /**
         * Rate, seek, signal, media-time and stream loss or resume events are at most logged and
         * otherwise ignored.
         */
        @Override
        public void onSourceRate(float rate) {
        }

        @Override
        public void onVodDuration(long msec) {
            Log.e("CQLaiDianVideoPlayer", "onVodDuration=====" + msec);

            // Milliseconds are converted to whole seconds, e.g. 5400500 gives 5400.
            duration = (int) msec / 1000;
        }

        @Override
        public void onSourceSeek(long msec) {
            Log.e("CQLaiDianVideoPlayer", "onSourceSeek=====" + msec);
        }

        @Override
        public void onSeeBackPeriod(long startTimeMsec, long endTimeMsec) {
        }

        @Override
        public void onPlayMsg(String msg) {
        }

        @Override
        public void onSyncSignalStatus(String symbolrate) {
        }

        @Override
        public void onSyncMediaTime(long msec) {
        }

        @Override
        public void onStreamLost() {
        }

        @Override
        public void onStreamResumed() {
        }
    }

}

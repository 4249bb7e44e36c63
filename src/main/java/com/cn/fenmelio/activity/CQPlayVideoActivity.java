/*
 * Plays a video full screen from an address passed in the intent. When a comma-separated list of
 * ids is also passed, it picks another entry at random each time playback ends. onCreate wires the
 * player, reads both extras and calls payVideo, which prepares the source asynchronously and
 * starts playback on success. Lifecycle callbacks pause, resume and destroy the player. Key
 * handling sends arrows and select to the player and closes the screen on Back or Escape.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.selnovia.jlttvlibrary.video.callback.IJltVideoPlayerCallBack;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CQPlayVideoActivity extends BaseActivity implements IJltVideoPlayerCallBack {
    private String TAG = "video";
    public static final String KEY_ARRAY_VIDEO_IDS = "key_array_video_ids";
    private CCNVideoPlayerView video_view;

    /**
     * Static, so the current address is shared by every instance and stays until it is replaced;
     * onPlayEnd overwrites it with the next pick.
     */
    private static String VIDEO_URL = "";

    /**
     * A fixed-size list from Arrays.asList; it stays null unless the extra contained a comma.
     */
    private List<String> listVideoIds;

    @Override
    protected void onPause() {
        super.onPause();
        video_view.pausePlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_view.resumePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Errors from tearing down the player are printed and ignored, so destruction of the
            // activity carries on.
            if (video_view != null)
                video_view.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RelativeLayout rlLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cqplayvideo);
        video_view = (CCNVideoPlayerView) findViewById(R.id.video_view);
        rlLayout = (RelativeLayout) findViewById(R.id.layout_progress);
        VIDEO_URL = getIntent().getStringExtra("VIDEO_URL");
        getVideoIds();
        video_view.setIsFullScreen(true);
        video_view.setPlayStatusListener(this);
        // With a list present, the player is told not to loop and to expect several addresses, and
        // onPlayEnd chooses what plays next.
        if (null != listVideoIds && listVideoIds.size() > 0) {
            video_view.setRecyclePlay(false);
            video_view.setIsMultiVideoUrl(true);
        }
        iLog(TAG, "重庆有线视频编号：" + VIDEO_URL);
        payVideo();

        sendBehavior("视频播放", VIDEO_URL);
        sendSP3Param(VIDEO_URL);
    }

    private void getVideoIds() {
        // Example: "a,b,c" gives three ids. A single id with no comma leaves the list null, so
        // only one video plays and onPlayEnd does nothing.
        String ids = getIntent().getStringExtra(KEY_ARRAY_VIDEO_IDS);
        if (!TextUtils.isEmpty(ids)) {
            if (ids.contains(",")) {
                String[] split = ids.split(",");
                if (null != split && split.length > 0) {
                    listVideoIds = Arrays.asList(split);
                }

            }
        }

    }


    public void payVideo() {
        // Playback starts only from the success callback, after preparation of the current
        // VIDEO_URL completes.
        video_view.prepareAsync(this, VIDEO_URL, new IPrepareAsyncCallBack() {
            @Override
            public void onPrepareAsyncSuccess() {
                video_view.startPlay();
            }

            @Override
            public void onPrepareAsyncFail() {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealled = false;
        // Reached through super.dispatchKeyEvent for keys that are not routed to the player.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                dealled = true;
                finish();
                break;
            default:
                if (super.onKeyDown(keyCode, event)) {
                    dealled = true;
                } else {
                    dealled = false;
                }
                break;
        }
        return dealled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dealled = false;

        final int keycode = event.getKeyCode();
        Log.i("CCNVideoPlayerView", "-----KEYCODE_DPAD_CENTER-----" + keycode);

        // Left, right, enter and centre go to the player for both down and up events, and the
        // player's result decides whether the event is consumed. Other keys, Back included, take
        // the normal path to onKeyDown.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                dealled = video_view.receiveKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                dealled = video_view.receiveKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                dealled = video_view.receiveKeyEvent(event);
                break;

            default:
                dealled = super.dispatchKeyEvent(event);
                break;
        }
        return dealled;
    }

    @Override
    public void onPlayError(String errorMsg) {

    }

    @Override
    public void onPlayEnd() {
        // Picks a random id other than the one just played; a list of one entry replays it. If
        // VIDEO_URL is not in the list, indexOf gives -1 and the first pick is accepted.
        if (null != listVideoIds && listVideoIds.size() > 0) {
            int i = listVideoIds.indexOf(VIDEO_URL);
            Random random = new Random();
            int newPlayId = random.nextInt(listVideoIds.size());
            while (newPlayId == i && listVideoIds.size() > 1){
                newPlayId = random.nextInt(listVideoIds.size());
            }
            VIDEO_URL = listVideoIds.get(newPlayId);
            payVideo();
        }
    }

    @Override
    public void onPlayStart() {
        // The progress layout is hidden once playback actually starts, for the first video and for
        // each later one.
        rlLayout.setVisibility(View.GONE);
    }
}

/*
 * Plays one video whose address arrives in the VIDEO_URL extra, with D-pad left and right changing
 * the music stream volume. For app type 22 the address may get the smart-card number appended, and
 * playback waits for an authorization reply (TOKENRAURR) on MyHandler. Other app types start at
 * once. When playback completes, type 22 sends a notify request and finishes 200 ms later, while
 * others finish immediately. The view, controller, URL and intWhat are static fields, shared by
 * all instances and read by the static handler.
 */
package com.cn.fenmelio.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.OCN3aAuth;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.view.videoview.UniversalMediaController;
import com.cn.fenmelio.view.videoview.UniversalVideoView;

import java.lang.ref.WeakReference;

public class PlayVideoActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {



    /**
     * Message codes handled by MyHandler; ENP has no case there and is only stored in intWhat.
     */
    private static final int HIDE = 111;
    private static final int ENP = 222;
    private static final int TOKENRAURR = 0x101;
    private static final int NOTIFY = 0x102;
    private static final int FINISH = 0x109;

    /**
     * Static, so a later instance overwrites these references and MyHandler always works on the
     * latest ones.
     */
    private static UniversalVideoView mVideoView;
    private static UniversalMediaController mMediaController;


    /**
     * Static and rewritten by init, so it also holds the smart-card suffix when one is appended.
     */
    private static String VIDEO_URL = "";
    private String TAG = "video";
    private int demoType = 1;
    /**
     * The code HIDE forwards after its position check; back sets it to ENP.
     */
    private static int intWhat;

    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        init();

        // Called after init, so statistics see the final address, including any appended
        // smart-card number.
        sendBehavior("视频播放", VIDEO_URL);
        sendSP3Param(VIDEO_URL);
    }

    private void init() {
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);

        VIDEO_URL = getIntent().getStringExtra("VIDEO_URL");
        dLog(TAG, "视频播放：" + VIDEO_URL);
        // An empty or missing address only shows a toast. No controller, path or listener is set,
        // and the screen stays open.
        if (TextUtils.isEmpty(VIDEO_URL)) {
            showToast("地址有误", 0);
        } else {

            if (Parameter.APPTYPE == 11) {

            }
            mVideoView.setMediaController(mMediaController);

            // The smart-card number is appended verbatim, so the address must end with the
            // STB_MAC= parameter for it to land in that value.
            if (Parameter.APPTYPE == 22 && VIDEO_URL.contains("STB_MAC=")) {
                VIDEO_URL = VIDEO_URL + TvApplication.getMSmartcard();
                dLog("ocn_video", "示例有线视频播放：  " + VIDEO_URL);
            }


            mVideoView.setVideoPath(VIDEO_URL);
            mVideoView.setVideoViewCallback(this);


            // Type 22 defers start() until the auth reply; all other types start as soon as the
            // path is set.
            if (Parameter.APPTYPE == 22) {
                getOcn_auth();
            } else {
                mVideoView.start();
            }

            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The 200 ms delay lets the notify request be posted before the activity
                    // closes; its reply is ignored.
                    if (Parameter.APPTYPE == 22) {
                        postOcn_notify(VIDEO_URL);
                        mHandler.sendEmptyMessageDelayed(FINISH, 200);
                    } else {
                        finish();
                    }
                }
            });

        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back or escape stores ENP and finishes, then still passes the event to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    intWhat = ENP;
                    finish();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * These player callbacks are left empty, so scale, pause, start and buffering events cause no
     * action here.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }


    /**
     * Static with a weak reference, so delayed FINISH messages don't keep a closed activity alive.
     * It reads the static view and controller fields directly.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PlayVideoActivity> mActivity;

        public MyHandler(PlayVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayVideoActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {

                    case HIDE:
                        // If playback is within 220 position units of the end, progress and
                        // position reset to 0. Duration 10000 with current 9800 resets; 9700 does
                        // not.
                        long m1 = mMediaController.getDurationPos();
                        long m2 = mMediaController.getCurrentPos();
                        if (m2 + 220 >= m1) {
                            mMediaController.mProgress.setProgress(0);
                            mVideoView.seekTo(0);
                        }
                        // Forwards whatever code intWhat holds after 5 ms; ENP and the default 0
                        // match no case here.
                        activity.mHandler.sendEmptyMessageDelayed(intWhat, 5);
                        break;

                    case TOKENRAURR:
                        String token_json = (String) msg.obj;
                        OCN3aAuth auth = activity.gson.fromJson(token_json, OCN3aAuth.class);
                        // A code other than success does nothing, so playback never starts for
                        // type 22.
                        if (auth.getCode().equals("success")) {
                            // An auth result of 1 shows the no-subscription prompt and closes
                            // after 3.5 s; any other result starts playback.
                            if (auth.getBody().getAuthResult() == 1) {
                                activity.dialogBox.pwErrorPrompt(activity, "对不起，您没有订购该业务，无视频播放权限！");
                                activity.mHandler.sendEmptyMessageDelayed(FINISH, 3500);
                            } else {
                                mVideoView.start();
                            }
                        }
                        break;

                    // The notify reply is received but not used.
                    case NOTIFY:
                        break;
                    case FINISH:
                        activity.finish();
                        break;
                }
            }
        }
    }


    /**
     * 左右键调节音量
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right are consumed after changing the volume; every other key gets the default
        // result.
        boolean result_do = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                result_do = super.onKeyDown(keyCode, event);
                break;
        }
        return result_do;
    }

    private void adjustStreamVolume(int stream_type, int ad_type, int flags) {
        AudioManager localAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Failures from the audio service are ignored, so a key press that can't change volume
        // does nothing.
        try {
            localAudioManager.adjustStreamVolume(stream_type, ad_type, flags);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取用户鉴权
     */

    private void getOcn_auth() {
        // Sends the smart-card number as the device to the separate 3A address; the reply comes
        // back as TOKENRAURR.
        RequestEntity mRequestEntity = new RequestEntity("aaa.auth");
        mRequestEntity.addBodyParameter("device", TvApplication.getMSmartcard());

        Xhttp.post(TvConfigs.getOcn3A_URL(), mHandler, mRequestEntity, TOKENRAURR, requestSwitch);
    }


    /**
     * 播放消息提醒
     */

    private void postOcn_notify(String v_url) {
        // The video address is sent as both content and title, with the smart-card number as the
        // device.
        RequestEntity mRequestEntity = new RequestEntity("aaa.notify");
        mRequestEntity.addBodyParameter("content", v_url);
        mRequestEntity.addBodyParameter("title", v_url);
        mRequestEntity.addBodyParameter("device", TvApplication.getMSmartcard());
        Xhttp.post(TvConfigs.getOcn3A_URL(), mHandler, mRequestEntity, NOTIFY, requestSwitch);
    }

}

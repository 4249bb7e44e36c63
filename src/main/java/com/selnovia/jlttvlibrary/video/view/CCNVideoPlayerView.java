/*
 * Hosts a full-size SurfaceView and hands it, along with this view's own size and on-screen
 * position, to the player controller taken from JltVideoManager, which playback is delegated to.
 * Start, pause, resume, stop and seek are passed on to that controller, while an isPlaying flag
 * mirrors the state locally. In full-screen mode the view also adds a bottom progress bar and a
 * centred play icon, moves the bar from the controller's time callbacks, and turns remote-control
 * D-pad events given to receiveKeyEvent into short or long seeks. The fields currentTime,
 * timeLongEnd and timeShortEnd are shared between key handling and time callbacks, so callback
 * updates do not overwrite the bar just after a seek.
 */
package com.selnovia.jlttvlibrary.video.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selnovia.jlttvlibrary.R;
import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.video.JltVideoManager;
import com.selnovia.jlttvlibrary.video.callback.IJltVideoPlayerCallBack;
import com.selnovia.jlttvlibrary.video.callback.IPlayCurrentTimeChangeListener;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.controller.base.BaseVideoPlayerController;

public class CCNVideoPlayerView extends RelativeLayout implements IPlayCurrentTimeChangeListener {
    /**
     * Handler
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Created in addSurfaceView to fill the whole view, then given to the controller in
     * prepareAsync.
     */
    private SurfaceView mSurfaceView;
    /**
     * 播放控制器
     */
    private BaseVideoPlayerController mPlayerController;
    /**
     * Outside listener that the inner JltVideoPlayerCallBack relays start, end and error events
     * to; when null, those events only change local state where the code allows.
     */
    private IJltVideoPlayerCallBack mJltVideoPlayerCallBack;
    /**
     * Passed to the controller in prepareAsync and setRecyclePlay; onPlayEnd also reads it to
     * decide whether playback counts as continuing.
     */
    protected boolean isRecyclePlay = true;
    /**
     * Enables the progress bar, play icon and bar updates; it is still false while init runs, so
     * those views only appear after setIsFullScreen(true).
     */
    protected boolean isFullScreen = false;
    protected boolean isMultiVideoUrl = false;
    /**
     * Local mirror of playback state: ENTER/CENTER uses it to choose pause or resume, and D-pad
     * release uses it to decide whether to resume before seeking. It starts as true.
     */
    private boolean isPlaying = true;

    /**
     * Null until addProgressView runs, which only happens through full-screen setup, so each use
     * checks for null.
     */
    private ProgressBar mProgressBar;
    /**
     * First geometry recorded by resize, as {width, height, x, y}; resizeToStartState sends it
     * again.
     */
    private int[] fistLocation;
    /**
     * Last geometry sent to the controller, in the same four-value layout; resize compares against
     * it to skip unchanged layouts.
     */
    private int[] selfViewLocation;
    /**
     * Play icon shown while paused in full screen; it exists only after setIsFullScreen(true), and
     * receiveKeyEvent expects that setup to have run.
     */
    private ImageView playImage;

    public CCNVideoPlayerView(Context context) {
        this(context, null);
    }

    public CCNVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCNVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isFullScreen is still false here, so only the surface is added at construction.
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because the view has not been laid out yet.
        if (mPlayerController != null && w != 0 && h != 0) {
            resize();
        }
    }

    private void init() {
        addSurfaceView();
        // The controller comes from a shared manager; if it is null, only the surface is shown and
        // most playback methods do nothing.
        mPlayerController = JltVideoManager.getPlayerController();
        if (mPlayerController != null) {
            // The inner callback adjusts local state before relaying each event to
            // mJltVideoPlayerCallBack, so a listener set later through setPlayStatusListener still
            // receives events.
            JltVideoPlayerCallBack playerCallBack = new JltVideoPlayerCallBack();
            mPlayerController.setPlayStatusListener(playerCallBack);
            // Position updates arrive in onCurrentTimeChanged, which moves the progress bar.
            mPlayerController.setCurrentTimeChangeListener(this);
            if (isFullScreen) {
                mPlayerController.setIsFullScreen(true);
                addProgressView();
                addPlayAndPauseImage();
            }
        }
    }

    /**
     * Adds only the bar, and only if isFullScreen is already set; each call adds another progress
     * view.
     */
    public void addVideoProgress(){
        if(isFullScreen){
            mPlayerController.setIsFullScreen(true);
            addProgressView();
            Log.i("VPlayer","-----addVideoProgress-----");
        }
    }

    private void addSurfaceView() {
        // Added first, so it stays beneath the progress bar and play icon added later.
        mSurfaceView = new SurfaceView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSurfaceView.setLayoutParams(layoutParams);
        addView(mSurfaceView);
    }

    private void addProgressView() {
        // Inflated without a parent, so layout params are set here: full width, pinned to the
        // bottom with a 20 px bottom margin.
        View progressView = View.inflate(getContext(), R.layout.layout_video_player_progress_view, null);
        mProgressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, 20);
        progressView.setLayoutParams(layoutParams);
        addView(progressView);
    }

    /**
     * Starts hidden; pausePlay shows it in full screen, and resumePlay, onPlayStart and D-pad
     * release hide it.
     */
    private void addPlayAndPauseImage() {
        playImage = new ImageView(getContext());
        playImage.setImageResource(R.drawable.icon_play);
        LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playImage.setLayoutParams(layoutParams);
        addView(playImage);
        playImage.setVisibility(GONE);
    }

    /**
     * Setting it to false does not remove views already added, and each call with true adds a new
     * bar and icon, so it should be called once.
     */
    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            addVideoProgress();
            addPlayAndPauseImage();
        }
    }

    /**
     * Posted so the measurement runs after layout, when width, height and screen location are
     * settled; the controller is only told when checkViewLocationIsChanged reports a difference.
     */
    public void resize() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != mPlayerController && checkViewLocationIsChanged()) {
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        int videoW = getWidth();
                        int videoH = getHeight();
                        int videoLocationX = location[0];
                        int videoLocationY = location[1];
                        mPlayerController.resize(videoW, videoH, videoLocationX, videoLocationY);
                        Log.i("CCNVideoPlayerView", "videoW=" + videoW + " videoH=" + videoH + " videoLocationX=" + videoLocationX + " videoLocationY=" + videoLocationY);
                        int arrLo[] = new int[]{videoW, videoH, videoLocationX, videoLocationY};
                        // Only the first geometry sent is kept as the start state; later calls
                        // update only selfViewLocation.
                        if (selfViewLocation == null) {
                            fistLocation = arrLo;
                        }
                        selfViewLocation = arrLo;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing before any resize has run; the catch only covers posting, not the posted work.
     */
    public void resizeToStartState() {
        try {
            if (fistLocation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mPlayerController.resize(fistLocation[0], fistLocation[1], fistLocation[2], fistLocation[3]);
                        selfViewLocation = fistLocation;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when nothing is recorded or any of width, height, x or y differs; for example, the same
     * 1280x720 view moved from x 0 to x 100 counts as changed.
     */
    private boolean checkViewLocationIsChanged() {
        boolean isChanged = false;
        if (selfViewLocation == null || selfViewLocation.length != 4) {
            isChanged = true;
        } else {
            int[] location = new int[2];
            getLocationOnScreen(location);
            int videoW = getWidth();
            int videoH = getHeight();
            int videoLocationX = location[0];
            int videoLocationY = location[1];
            if (selfViewLocation[0] != videoW || selfViewLocation[1] != videoH
                    || selfViewLocation[2] != videoLocationX || selfViewLocation[3] != videoLocationY) {
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * Posted so that size and screen position are measured after layout; the controller must be
     * initialised with the activity and geometry and given the surface before prepareAsync. A
     * controller is required here, and this geometry is not stored in selfViewLocation, so the
     * next resize sends it again.
     */
    public void prepareAsync(final Activity activity, final String videoId, final IPrepareAsyncCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                getLocationOnScreen(location);
                int videoW = getWidth();
                int videoH = getHeight();
                int videoLocationX = location[0];
                int videoLocationY = location[1];
                mPlayerController.init(activity, videoW, videoH, videoLocationX, videoLocationY);
                mPlayerController.setSurfaceView(mSurfaceView);
                mPlayerController.setRecyclePlay(isRecyclePlay);
                mPlayerController.prepareAsync(videoId, callBack);
            }
        });
    }

    /**
     * isPlaying changes only when a controller exists, in this method and in the ones below.
     */
    public void startPlay() {
        if (mPlayerController != null) {
            mPlayerController.startPlay();
            isPlaying = true;
        }
    }

    /**
     * In full screen the play icon appears, so the paused state is visible.
     */
    public void pausePlay() {
        if (mPlayerController != null) {
            mPlayerController.pausePlay();
            isPlaying = false;
            if (isFullScreen) {
                playImage.setVisibility(VISIBLE);
            }
        }
    }

    public void resumePlay() {
        if (mPlayerController != null) {
            mPlayerController.resumePlay();
            isPlaying = true;
            if (isFullScreen) {
                playImage.setVisibility(GONE);
            }
        }
    }

    public void stopPlay() {
        if (mPlayerController != null) {
            mPlayerController.stopPlay();
            isPlaying = false;
        }
    }

    public void destroy() {
        if (mPlayerController != null) {
            mPlayerController.destroy();
        }
    }

    /**
     * Targets outside 0..total are replaced by 10 before being passed on; for example, with total
     * 600, seek(700) becomes seek(10).
     */
    public void seek(int secondTime) {
        if (mPlayerController != null) {
            if (secondTime > mPlayerController.getTotalTime() || secondTime < 0) {
                secondTime = 10;
            }
            mPlayerController.seek(secondTime);
        }
    }

    private void hidePlayImage() {
        playImage.setVisibility(GONE);
    }

    /**
     * Unlike the play methods, this one needs a controller.
     */
    public void setRecyclePlay(boolean isRecyclePlay) {
        this.isRecyclePlay = isRecyclePlay;
        mPlayerController.setRecyclePlay(this.isRecyclePlay);
    }

    /**
     * Read only by onPlayEnd when it decides whether playback counts as continuing.
     */
    public void setIsMultiVideoUrl(boolean isMultiVideoUrl) {
        this.isMultiVideoUrl = isMultiVideoUrl;
    }

    public void setPlayStatusListener(IJltVideoPlayerCallBack jltVideoPlayerCallBack) {
        this.mJltVideoPlayerCallBack = jltVideoPlayerCallBack;
    }

    /**
     * Sits between the controller and the outside listener, and keeps isPlaying and the replay
     * flags in line with controller events.
     */
    private class JltVideoPlayerCallBack implements IJltVideoPlayerCallBack {
        @Override
        public void onPlayEnd() {
            Log.i("CCNVideoPlayerView", "=========onPlayEnd==========");
            // Local state changes only when an outside listener is set and the view is in full
            // screen.
            if (mJltVideoPlayerCallBack != null) {
                mJltVideoPlayerCallBack.onPlayEnd();
                if (isFullScreen) {
                    // Playback counts as stopped only when it neither loops nor uses multiple
                    // URLs; otherwise the replay flags are reset for the next run.
                    if (!isRecyclePlay && !isMultiVideoUrl) {
                        isPlaying = false;
                    } else {
                        isPlaying = true;
                        isReplaying = true;
                        ignoreReplayCount = 0;
                        if (mProgressBar != null) {
                            if (mProgressBar.getProgress() >= 100 || mProgressBar.getProgress() <= 0) {
                                isPlaying = true;
                            }
                            mProgressBar.setProgress(10/mPlayerController.getTotalTime());
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayStart() {
            Log.i("CCNVideoPlayerView", "=========onPlayStart==========");
            if (isFullScreen) {
                isPlaying = true;
                // Clears the marker that ENTER sets when it resumes from pause.
                isPlayAfterPause = false;
                if (isFullScreen) {
                    playImage.setVisibility(GONE);
                }
            }
            if (mJltVideoPlayerCallBack != null) {
                mJltVideoPlayerCallBack.onPlayStart();
            }
        }

        @Override
        public void onPlayError(String playerStatus) {
            Log.i("CCNVideoPlayerView", "=========onPlayError==========");
            if (isFullScreen) {
                // An error while the bar is at 0 or 100 leaves isPlaying true; an error partway
                // through marks it false, so the next ENTER resumes.
                if (mProgressBar != null && (mProgressBar.getProgress() >= 100 || mProgressBar.getProgress() <= 0)) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
            }
            if (mJltVideoPlayerCallBack != null) {
                mJltVideoPlayerCallBack.onPlayError(playerStatus);
            }
        }
    }

    /**
     * Time of the last long-press release: for 3000 ms after it, key events are dropped and
     * callbacks do not move the bar.
     */
    long timeLongEnd;
    /**
     * Time of the last short-press release; on channel code 30, callbacks are also ignored for
     * 1500 ms after it.
     */
    long timeShortEnd;
    /**
     * Position shared by both paths: callbacks set it, repeated D-pad DOWN events move it, and UP
     * seeks from it.
     */
    private int currentTime;
    int ignoreReplayCount;

    @Override
    public void onCurrentTimeChanged(int currentSecondTime) {
        // Both end times start at 0, so the first callbacks see a large gap and are accepted.
        long timeLongStart = System.currentTimeMillis();
        long wasteTimeLong = timeLongStart - timeLongEnd;
        long wasteTimeShort = timeLongStart - timeShortEnd;
        if (wasteTimeLong > 3000) {
            if(ConfigManager.getInstance().getChannelCode()!=30 || wasteTimeShort>1500){
                // While a key is held, the bar shows the key-driven position, so callback
                // positions are dropped.
                if (isFullScreen && !isPressDown) {
                    currentTime = currentSecondTime;
                    int total = mPlayerController.getTotalTime();
                    // Avoids division by zero; for example, current 150 with total 600 gives
                    // progress 25, and total 0 becomes 1.
                    if (total == 0) {
                        total = 1;
                    }
                    int progress = currentTime * 100 / total;
                    Log.i("onCurrentTimeChanged", "------onCurrentTimeChanged------current===" + currentTime + "   total=" + total);
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(progress);
                    }
                }
            }
        }
    }

    /*KEY*/
    boolean isPressDown = false;
    /**
     * True when the next DOWN begins a new press; UP sets it back to true.
     */
    boolean isFirstDown = true;
    boolean isFastForward = false;
    boolean isBackForward = false;
    boolean isPlayAfterPause = false;
    boolean isReplaying = false;

    /*遥控器基本信息*/
    private long currentSecond = 0;
    /**
     * With currentSecond, this counts how long a key is held by events, not by clock: each
     * repeated DOWN adds 1000, so the third DOWN reaches 2000, which UP treats as a long press.
     */
    private long lastSecond = 0;
    int ignoreCount;

    /**
     * Returns true only inside the quiet window after a long seek, when the event is dropped;
     * otherwise it handles the event and returns false.
     */
    public boolean receiveKeyEvent(KeyEvent event) {
        boolean isForward;
        long timeLongStart = System.currentTimeMillis();
        long wasteTimeLong = timeLongStart - timeLongEnd;
        if (wasteTimeLong < 3000) {
            // key events are swallowed for a short while after a long seek
            isForward = true;
        } else {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // A new press restarts the held-duration counters.
                    if(isFirstDown){
                        currentSecond = 0;
                        lastSecond = 0;
                        if(ignoreCount >= 2){
                            ignoreCount = 0;
                        }
                    }else{
                        // Repeat events raise the counter by a fixed 1000.
                        currentSecond = currentSecond+1000;
                    }
                    isForward = false;
                    isPressDown = true;
                    isFastForward = false;
                    isBackForward = false;
                    long internal = currentSecond - lastSecond;
                    int progress = 0;
                    // Each repeated DOWN moves currentTime by the long seek step, capped at total
                    // minus the short seek step. For example, with currentTime 100, long step 30,
                    // total 600 and short step 10, it goes to 130; near the end it stops at 590.
                    // The first DOWN leaves it, so a short press steps only on UP.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (isFirstDown) {
                            // The first DOWN pauses playback, which in full screen shows the play
                            // icon while the user picks a position.
                            pausePlay();
                        }
                        int existTime = currentTime + (isFirstDown ? 0 : mPlayerController.getLongSeekTime());
                        int total = mPlayerController.getTotalTime();
                        int lastSeekTime = total - mPlayerController.getSeekTime();
                        if (existTime >= lastSeekTime) {
                            currentTime = lastSeekTime;
                        } else {
                            currentTime = existTime;
                        }
                        progress = total == 0 ? 0 : currentTime * 100 / total;
                        // Only repeats move the bar.
                        if (!isFirstDown && mProgressBar != null) mProgressBar.setProgress(progress);
                        lastSecond = currentSecond;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (isFirstDown) {
                            pausePlay();
                        }
                        // LEFT moves back one long step per repeat; below zero it clamps to 1, so
                        // currentTime 20 with a long step of 30 gives -10, which becomes 1.
                        currentTime = currentTime - (isFirstDown ? 0 : mPlayerController.getLongSeekTime());
                        int total = mPlayerController.getTotalTime();
                        progress = total == 0 ? 0 : currentTime * 100 / total;
                        if (currentTime < 0) {
                            currentTime = 1;
                            progress = total == 0 ? 0 : 10 / total;
                        }
                        if (!isFirstDown && mProgressBar != null) mProgressBar.setProgress(progress);
                        lastSecond = currentSecond;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                        // ENTER/CENTER toggles by isPlaying; isPlayAfterPause marks a resume by
                        // key and is cleared in onPlayStart.
                        if (isPlaying) {
                            pausePlay();
                        } else {
                            isPlayAfterPause = true;
                            resumePlay();
                        }
                    }
                    // Every DOWN after this counts as a repeat until UP arrives.
                    isFirstDown = false;
                    Log.i("CCNVideoPlayerView", "-----ACTION_DOWN-----currentTime==" + currentTime + ",internal==" + internal+",progress=="+progress);
                    break;
                case KeyEvent.ACTION_UP:
                    isForward = false;
                    isPressDown = false;
                    isFirstDown = true;

                    // Long press: the repeats have already moved currentTime, so UP seeks straight
                    // there, and timeLongEnd starts the 3000 ms quiet window.
                    if(currentSecond>=2000){
                        timeLongEnd = System.currentTimeMillis();
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            hidePlayImage();
                            isFastForward = true;
                            // Playback paused by the first DOWN is resumed before the seek.
                            if (!isPlaying) {
                                isPlaying = true;
                                mPlayerController.resumePlay();
                            }
                            seek(currentTime);
                            mPlayerController.setCurrentTime(currentTime);
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            hidePlayImage();
                            isBackForward = true;
                            if (!isPlaying) {
                                isPlaying = true;
                                mPlayerController.resumePlay();
                            }
                            seek(currentTime);
                            mPlayerController.setCurrentTime(currentTime);
                        }
                    }else{
                        // Short press: one seek step from currentTime; for example, at 100 with a
                        // step of 10 and total 600 it seeks to 110, but at 585 the target 595 is
                        // not below 590, so nothing is sent.
                        timeShortEnd = System.currentTimeMillis();
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            hidePlayImage();
                            isFastForward = true;
                            if (!isPlaying) {
                                isPlaying = true;
                                mPlayerController.resumePlay();
                            }
                            int seekTime = currentTime + mPlayerController.getSeekTime();
                            int total = mPlayerController.getTotalTime();
                            int lastSeekTime = total - mPlayerController.getSeekTime();
                            if (seekTime < lastSeekTime) {
                                seek(seekTime);
                                mPlayerController.setCurrentTime(seekTime);
                            }
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            hidePlayImage();
                            isBackForward = true;
                            if (!isPlaying) {
                                isPlaying = true;
                                mPlayerController.resumePlay();
                            }
                            // Stepping back; for example, at 5 with a step of 10, backTime is -5,
                            // so it seeks to 10 and sets the controller time to 1.
                            int backTime = currentTime - mPlayerController.getSeekTime();
                            if (backTime <= 0) {
                                seek(10);
                                mPlayerController.setCurrentTime(1);
                            } else {
                                seek(backTime);
                                mPlayerController.setCurrentTime(backTime);
                            }
                        }
                    }
                    // Without looping, a press that lands exactly on the total pauses playback.
                    if (currentTime == mPlayerController.getTotalTime() && !isRecyclePlay) {
                        pausePlay();
                    }
                    Log.i("CCNVideoPlayerView", "-----ACTION_UP-----seekTime=" + currentTime);
                    break;
                case KeyEvent.ACTION_MULTIPLE:
                    isForward = false;
                    Log.i("CCNVideoPlayerView", "-----ACTION_MULTIPLE-----");
                    break;
                default:
                    isForward = false;
            }
        }
        return isForward;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller is not destroyed here, so owners must call destroy() themselves.
        super.onDetachedFromWindow();

    }
}

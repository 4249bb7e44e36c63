/*
 * A FrameLayout with a horizontal ProgressBar at its bottom that follows the playback position of
 * a UniversalVideoView. UniversalVideoView.setMediaController passes itself in through
 * setMediaPlayer. From then on, a runnable posted while the controller is attached reads the
 * duration and position once per second and scales them to a bar from 0 to 1000.
 */
package com.cn.fenmelio.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 视频进度条：每秒按所控制视频的播放位置刷新一次，贴在控件底部。
 */
public class UniversalMediaController extends FrameLayout {

    private static final int PROGRESS_MAX = 1000;
    private static final long UPDATE_INTERVAL = 1000;

    public ProgressBar mProgress;
    private UniversalVideoView mPlayer;

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(PROGRESS_MAX);
        // Not focusable, so D-pad focus passes over the bar.
        mProgress.setFocusable(false);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Package-private and called from UniversalVideoView.setMediaController. It updates at once
     * instead of waiting for the next tick.
     */
    void setMediaPlayer(UniversalVideoView player) {
        mPlayer = player;
        updateProgress();
    }

    /**
     * 视频总时长（毫秒），未准备好时为 -1
     */
    public long getDurationPos() {
        return mPlayer == null ? -1 : mPlayer.getDuration();
    }

    /**
     * 当前播放位置（毫秒）
     */
    public long getCurrentPos() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    private void updateProgress() {
        long duration = getDurationPos();
        // The video view returns -1 until it is prepared, so the bar keeps its last value until
        // there is a real duration.
        if (duration > 0) {
            // Long arithmetic: 50000 ms of 200000 gives 1000 * 50000 / 200000 = 250.
            mProgress.setProgress((int) (PROGRESS_MAX * getCurrentPos() / duration));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops any earlier post so repeated attaches still run only one loop.
        removeCallbacks(mUpdateProgress);
        post(mUpdateProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mUpdateProgress);
        super.onDetachedFromWindow();
    }
}

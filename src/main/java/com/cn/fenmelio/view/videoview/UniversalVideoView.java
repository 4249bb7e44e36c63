/*
 * Plays one URI with an Android MediaPlayer onto this SurfaceView. Two fields track state:
 * mCurrentState is what the player has reached and mTargetState is what the caller asked for.
 * Because prepareAsync finishes later, start and seekTo calls made before preparation are stored
 * in mTargetState and mSeekWhenPrepared and replayed in onPrepared. The surface and the player
 * live separately: surface callbacks attach or detach the display, while suspend and detach
 * release the player, and a later start reopens mUri.
 */
package com.cn.fenmelio.view.videoview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 用系统 MediaPlayer 播放一个地址的视频控件。setVideoPath 后开始准备，准备好之前调用的
 * start、seekTo 会在准备好时执行；suspend 释放播放器，之后再 start 会重新打开同一地址。
 */
public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "UniversalVideoView";

    /**
     * States follow the MediaPlayer lifecycle. PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED
     * count as ready for calls in isInPlaybackState.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri mUri;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * Position in ms to seek to once prepared; 0 means no seek.
     */
    private int mSeekWhenPrepared;
    /**
     * Reported by the player. It stays 0 until known, which leaves onMeasure with its plain
     * default size.
     */
    private int mVideoWidth, mVideoHeight;

    private UniversalMediaController mMediaController;
    private VideoViewCallback mVideoViewCallback;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The video size is the preferred size, limited by the parent's spec.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // 有视频尺寸时按视频宽高比缩进可用区域
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // A cross-multiplied ratio test: video 1920x1080 in 1000x1000 gives 1920000 > 1080000,
            // so the height shrinks to 1000 * 1080 / 1920 = 562 and the width stays.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        mUri = Uri.parse(path);
        // A new path starts from the beginning. mTargetState is kept, so after an earlier start
        // the new video plays as soon as it is prepared.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // Releases any previous player first so only one exists at a time.
        release();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setDataSource(getContext(), mUri);
            // If the surface doesn't exist yet, surfaceCreated attaches it later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; onPrepared or onError reports the result later.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            requestLayout();
            // Seeks before starting so playback begins at the saved position. seekTo now sees the
            // PREPARED state and clears mSeekWhenPrepared.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            // Replays a start that arrived while the player was preparing.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // PLAYBACK_COMPLETED still counts as ready, so a later start plays again from the
            // beginning under the MediaPlayer state rules.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.w(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mVideoViewCallback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mVideoViewCallback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mVideoViewCallback.onBufferingEnd(mp);
                }
            }
            // Only buffering start and end are passed on; returning false leaves all other info
            // unhandled.
            return false;
        }
    };

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        // The player is null after suspend or detach. Reopening keeps mSeekWhenPrepared, so
        // playback resumes where suspend left off.
        if (mMediaPlayer == null && mUri != null) {
            // suspend 之后重新打开
            openVideo();
        }
        // Right after a reopen the state is PREPARING, so this block is skipped and onPrepared
        // calls start again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (mVideoViewCallback != null) {
                mVideoViewCallback.onStart(mMediaPlayer);
            }
        }
        // Recorded even when the player is not ready, so onPrepared knows to start.
        mTargetState = STATE_PLAYING;
    }

    /**
     * 释放播放器并记下当前位置，再次 start 时从这里继续
     */
    public void suspend() {
        if (isInPlaybackState()) {
            // The position is saved only when the player is ready; a suspend during preparation
            // keeps the seek stored earlier.
            mSeekWhenPrepared = mMediaPlayer.getCurrentPosition();
            if (mMediaPlayer.isPlaying() && mVideoViewCallback != null) {
                mVideoViewCallback.onPause(mMediaPlayer);
            }
        }
        release();
        // A later start sets the target back to PLAYING and reopens the video.
        mTargetState = STATE_IDLE;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            // Held until onPrepared, and the last call wins. Seeking to 0 before preparation
            // counts as no seek.
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        // Returns -1 until ready; UniversalMediaController checks for a positive value before
        // using it.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    private void release() {
        if (mMediaPlayer != null) {
            // reset comes before release. The state returns to IDLE only when a player existed.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            // A player opened before the surface existed gets its display here.
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            // Detaches the display from the destroyed surface; the player itself is not released
            // here.
            mMediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike suspend, this saves no position, so a later start reopens at whatever
        // mSeekWhenPrepared last held.
        release();
        mTargetState = STATE_IDLE;
    }

    /**
     * 播放状态回调
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        /**
         * Called from suspend, and only when the player was playing.
         */
        void onPause(MediaPlayer mediaPlayer);

        /**
         * Called after MediaPlayer.start in start(), including the start replayed by onPrepared.
         */
        void onStart(MediaPlayer mediaPlayer);

        /**
         * Both buffering callbacks come from the info listener.
         */
        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}

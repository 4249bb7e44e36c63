/*
 * Abstract contract for a video player: subclasses supply the playback lifecycle and layout, while
 * this base holds shared state that callers set through plain setters and that subclasses read
 * from protected fields. Seek step lengths come from getTotalTime passed through
 * VideoSeekTimeFormatHelper, so a subclass overriding getTotalTime gets steps scaled to its video
 * length.
 */
package com.selnovia.jlttvlibrary.video.controller.base;

import android.app.Activity;
import android.view.SurfaceView;

import com.selnovia.jlttvlibrary.video.callback.IJltVideoPlayerCallBack;
import com.selnovia.jlttvlibrary.video.callback.IPlayCurrentTimeChangeListener;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.helper.VideoSeekTimeFormatHelper;

/**
 * <h3>视频播放器操作基类</h3>
 * 所有的跟视频播放相关的功能都需要继承改基类
 */

public abstract class BaseVideoPlayerController {



    /**
     * 当前音量大小
     */
    protected int volume = 0;

    /**
     * 初始化播放器
     * @param activity 需要传入当前的页面对象
     */
    public abstract void init(Activity activity,int locationX,int locationY,int playerWidth,int playerHeight);

    public abstract void prepareAsync(String videoUri, final IPrepareAsyncCallBack prepareAsyncCallBack);

    public abstract void startPlay();

    public abstract void pausePlay();

    public abstract void resumePlay();

    public abstract void stopPlay();

    public abstract void destroy();

    public abstract void resize(int locationX,int locationY,int playerWidth,int playerHeight);

    /**
     * Default is a no-op; subclasses that support seeking override it.
     */
    public void seek(int position){

    }

    /**
     * Default of 1; through the helper this gives the minimum step of 1 for both seek lengths
     * until a subclass overrides it.
     */
    public int getTotalTime(){
        return 1;
    }

    public int getCurrentTime(){
        return 0;
    }

    public void setCurrentTime(int currentTime){
        this.currentTime = currentTime;
    }

    /**
     * Example: a total of 120 s gives 120*1000/100*5 = 6000 ms, so 6 s; the result is in whole
     * seconds, from 1 to 10.
     */
    public int getSeekTime(){
        int seekTime = VideoSeekTimeFormatHelper.getVideoSeekTime(getTotalTime());
        return seekTime == 0 ? 2 : seekTime;
    }

    /**
     * Example: 120 s gives 1200 ms, clamped up to 1000, so 1 s; 400 s gives 4000 ms, so 4 s; the
     * result runs from 1 to 5.
     */
    public int getLongSeekTime(){
        int longSeekTime = VideoSeekTimeFormatHelper.getVideoLongSeekTime(getTotalTime());
        return longSeekTime == 0 ? 1 : longSeekTime;
    }

    public void setPlayStatusListener(IJltVideoPlayerCallBack jltvideoPlayerCallBack){
        this.jltvideoPlayerCallBack = jltvideoPlayerCallBack;
    }

    public void setCurrentTimeChangeListener(IPlayCurrentTimeChangeListener IPlayCurrentTimeChangeListener){
        mIPlayCurrentTimeChangeListener = IPlayCurrentTimeChangeListener;
    }

    public void setIsFullScreen(boolean isFullScreen){
        this.isFullScreen = isFullScreen;
    }

    protected int locationX = 0;

    protected int locationY = 0;

    protected int playerWidth = 0;

    protected int playerHeight = 0;

    protected boolean isRecyclePlay = false;

    protected SurfaceView surfaceView;

    protected boolean isFullScreen = false;

    protected IPlayCurrentTimeChangeListener mIPlayCurrentTimeChangeListener;

    protected IJltVideoPlayerCallBack jltvideoPlayerCallBack;

    public int currentTime = 0;

    public void setVolume(int value){
        this.volume = value;
    }

    public void setRecyclePlay(boolean recyclePlay){
        isRecyclePlay = recyclePlay;
    }

    public void setSurfaceView(SurfaceView surfaceView){
        this.surfaceView = surfaceView;
    }

}

/*
 * Extends the VOD play source so that each current-play-time event is also passed, after the
 * parent has handled the callback, to a listener the caller registers, letting a play bar follow
 * progress.
 */
package velririx.toolkit.fragment;

import android.os.Bundle;

import com.selnovia.jlttvlibrary.video.callback.IP30PlayCurrentTimeChangedListener;

import velririx.toolkit.JsonParcelable;

/**
 * HookVodPlaySource通过钩子回调更新播放条实时进度
 * */
public class HookVodPlaySource extends VodPlaySource{

    private IP30PlayCurrentTimeChangedListener mPlayCurrentTimeChangedListener;
    public HookVodPlaySource(VodPlayManager vodPlayManager, String action) {
        super(vodPlayManager, action);
    }

    public void setPlayCurrentTimeChangedListener(IP30PlayCurrentTimeChangedListener playCurrentTimeChangedListener){
        this.mPlayCurrentTimeChangedListener = playCurrentTimeChangedListener;
    }

    @Override
    protected void onCallback(int event, String info, JsonParcelable obj, Bundle extra) {
        // The parent handling runs first and always, so the added time forwarding cannot change
        // what the base source does.
        super.onCallback(event, info, obj, extra);
        // current play time event, the time is carried in info
        if (event == 67109873) {
            try {
                // A null or non-numeric info throws here; the catch only logs it, so that event is
                // skipped.
                long newTime = Long.parseLong(info);
                // With no listener set, the parsed time is dropped.
                if(null != mPlayCurrentTimeChangedListener){
                    mPlayCurrentTimeChangedListener.onPlayCurrentTimeChanged(newTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

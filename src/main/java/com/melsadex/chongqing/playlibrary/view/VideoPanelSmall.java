package com.melsadex.chongqing.playlibrary.view;

import android.widget.FrameLayout;

/**
 * Binds one TeeveeWidgetHolder to a FrameLayout. The host screen must forward its onResume and
 * onPause calls.
 */
public class VideoPanelSmall {

    public FrameLayout wrap;
    public TeeveeWidgetHolder tv;

    public VideoPanelSmall(FrameLayout wrap, String fre, String program) {
        this.wrap = wrap;
        tv = new TeeveeWidgetHolder(wrap.getContext(), fre, program);
        wrap.addView(tv);
    }

    public VideoPanelSmall(FrameLayout wrap, String fre, String program, boolean focusable) {
        this.wrap = wrap;
        tv = new TeeveeWidgetHolder(wrap.getContext(), fre, program);
        // The flag is set on the wrapper, not on the holder added inside it.
        wrap.setFocusable(focusable);
        wrap.addView(tv);
    }

    public void onResume() {
        // The remote view is set up again on every resume, before the program plays.
        tv.initRemoteView(tv.getContext());
        tv.playProgram();
        updateDisplay();
    }

    public void onPause() {
        // hostView may be null here, so the channel switch is skipped in that case.
        if (tv.hostView != null) {
            tv.hostView.toChannel("channelId://-1");
        }
        tv.deleteWidget(false);
    }

    public void updateDisplay() {
        tv.updateTvRect();
    }
}

package com.melsadex.chongqing.playlibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * Stand-in for the box's live TV widget (box middleware, a device): a frame holding the widget's
 * host view, which the box switches to a channel. The stand-in shows no picture; the holder keeps
 * the screen area the picture would take.
 */
public class TeeveeWidgetHolder extends FrameLayout {

    public HostView hostView;
    private final String fre;
    private final String program;
    private final Rect tvRect = new Rect();

    public TeeveeWidgetHolder(Context context, String fre, String program) {
        super(context);
        this.fre = fre;
        this.program = program;
    }

    public void initRemoteView(Context context) {
        deleteWidget(false);
        hostView = new HostView(context);
        addView(hostView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tunes the host view to this holder's frequency and program. */
    public void playProgram() {
        if (hostView != null) {
            hostView.toChannel("frequency://" + fre + "/program://" + program);
        }
    }

    /** Removes the host view; the flag is the firmware's and changes nothing here. */
    public void deleteWidget(boolean flag) {
        if (hostView != null) {
            removeView(hostView);
            hostView = null;
        }
    }

    /** Takes this view's place on the screen as the picture's area. */
    public void updateTvRect() {
        getGlobalVisibleRect(tvRect);
    }

    public static class HostView extends FrameLayout {

        public HostView(Context context) {
            super(context);
        }

        public void toChannel(String uri) {
        }
    }
}

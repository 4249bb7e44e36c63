package com.open.androidtvwidget.bridge;

import com.open.androidtvwidget.view.MainUpView;

/**
 * Replacement for the TV widget library's effect bridge (the library is not served), written from
 * the app's calls: it holds how MainUpView shows the focus frame, namely the time the frame and the
 * focused view's scaling take (0: at once) and whether the frame is hidden.
 */
public class OpenEffectBridge {

    private int mTranDurAnimTime = 300;
    private boolean mHideWidget;
    private MainUpView mMainUpView;

    /** Called by MainUpView.setEffectBridge. */
    public void onInitBridge(MainUpView view) {
        mMainUpView = view;
    }

    public void setTranDurAnimTime(int time) {
        mTranDurAnimTime = time;
    }

    public int getTranDurAnimTime() {
        return mTranDurAnimTime;
    }

    /** Hides the focus frame (true) or shows it again (false), as the library's callers use it. */
    public void setVisibleWidget(boolean hide) {
        mHideWidget = hide;
        if (mMainUpView != null) {
            mMainUpView.invalidate();
        }
    }

    /** Whether the focus frame is hidden. */
    public boolean isVisibleWidget() {
        return mHideWidget;
    }
}

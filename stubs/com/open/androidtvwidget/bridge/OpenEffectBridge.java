package com.open.androidtvwidget.bridge;

import com.open.androidtvwidget.view.MainUpView;

/**
 * Replacement for the TV widget library's effect bridge (the library is not served), written from
 * the app's calls: it holds how MainUpView shows the focus frame, namely the time the frame and the
 * focused view's scaling take (0: at once) and whether the frame is shown at all.
 */
public class OpenEffectBridge {

    private int mTranDurAnimTime = 300;
    private boolean mVisibleWidget = true;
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

    /** Shows or hides the focus frame. */
    public void setVisibleWidget(boolean visible) {
        mVisibleWidget = visible;
        if (mMainUpView != null) {
            mMainUpView.invalidate();
        }
    }

    public boolean isVisibleWidget() {
        return mVisibleWidget;
    }
}

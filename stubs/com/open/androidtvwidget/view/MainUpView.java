/*
 * Draws a frame drawable around the focused view and scales views. setFocusView scales the given
 * view at once when the bridge's animation time is 0 or less, and animates it otherwise (300 ms
 * without a bridge). onDraw sizes the frame to the view at that scale, grown by the padding, and a
 * scroll listener held while attached redraws it as the screen scrolls.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.open.androidtvwidget.bridge.OpenEffectBridge;

/**
 * Replacement for the TV widget library's focus frame view (the library is not served), written
 * from the app's calls: a view laid over the screen that draws the frame drawable around the
 * focused view (grown by the padding), scales the focused view up and the one left back to 1, and
 * follows the view when the screen scrolls.
 */
public class MainUpView extends View {

    private OpenEffectBridge mBridge;
    private Drawable mUpRect;
    private RectF mPadding = new RectF();
    private View mFocusView;
    private float mScale = 1f;
    private final int[] mLocation = new int[2];
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    invalidate();
                }
            };

    public MainUpView(Context context) {
        this(context, null);
    }

    public MainUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public void setEffectBridge(OpenEffectBridge bridge) {
        mBridge = bridge;
        bridge.onInitBridge(this);
    }

    public void setUpRectResource(int resId) {
        mUpRect = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setDrawUpRectPadding(RectF padding) {
        mPadding = new RectF(padding);
        invalidate();
    }

    public void setFocusView(View newView, View oldView, float scale) {
        setUnFocusView(oldView);
        setFocusView(newView, scale);
    }

    public void setFocusView(View view, float scale) {
        mFocusView = view;
        mScale = scale;
        scaleTo(view, scale);
        invalidate();
    }

    public void setUnFocusView(View view) {
        if (view != null && view != mFocusView) {
            scaleTo(view, 1f);
        }
    }

    private void scaleTo(View view, float scale) {
        if (view == null) {
            return;
        }
        int time = mBridge == null ? 300 : mBridge.getTranDurAnimTime();
        if (time <= 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.animate().scaleX(scale).scaleY(scale).setDuration(time);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mUpRect == null || mFocusView == null || !mFocusView.isShown()
                || (mBridge != null && mBridge.isVisibleWidget())) {
            return;
        }
        // The frame is drawn at the scale the view ends with, around the view's centre.
        mFocusView.getLocationInWindow(mLocation);
        float w = mFocusView.getWidth();
        float h = mFocusView.getHeight();
        float cx = mLocation[0] + w * mFocusView.getScaleX() / 2;
        float cy = mLocation[1] + h * mFocusView.getScaleY() / 2;
        getLocationInWindow(mLocation);
        cx -= mLocation[0];
        cy -= mLocation[1];
        mUpRect.setBounds(Math.round(cx - w * mScale / 2 - mPadding.left),
                Math.round(cy - h * mScale / 2 - mPadding.top),
                Math.round(cx + w * mScale / 2 + mPadding.right),
                Math.round(cy + h * mScale / 2 + mPadding.bottom));
        mUpRect.draw(canvas);
    }
}

/*
 * Shows an endless loading spinner made of twelve fixed spokes around the centre. Their alpha
 * fades behind one brightest spoke, and a self-reposting runnable moves that brightest spoke on by
 * one each frame while the view is attached. The spokes never turn; only the alpha pattern moves.
 */
package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载图标：12 根由淡到浓的辐条，每帧转一格。setAnimationSpeed 越大转得越快。
 */
public class SpinView extends View implements Indeterminate {

    private static final int SPOKES = 12;
    private static final int SIZE_DP = 40;

    private Paint mPaint;
    private int mRotateStep;
    /**
     * Delay between frames in ms. The default is 1000 / 12 = 83, so one full turn takes about a
     * second.
     */
    private int mFrameTime;
    private boolean mNeedToUpdateView;

    private final Runnable mUpdateViewRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps at 12 so it always points at a spoke.
            mRotateStep = (mRotateStep + 1) % SPOKES;
            invalidate();
            if (mNeedToUpdateView) {
                postDelayed(this, mFrameTime);
            }
        }
    };

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mFrameTime = 1000 / SPOKES;
    }

    @Override
    public void setAnimationSpeed(float scale) {
        if (scale > 0) {
            // The integer division runs first: scale 2 gives 83 / 2 = 41.5, stored as 41. Zero or
            // negative scales are ignored.
            mFrameTime = (int) (1000 / SPOKES / scale);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mPaint.setStrokeWidth(radius / 6);
        for (int i = 0; i < SPOKES; i++) {
            // 当前格最浓，往后依次变淡
            int age = (i - mRotateStep + SPOKES) % SPOKES;
            mPaint.setAlpha(255 - age * 200 / SPOKES);
            int save = canvas.save();
            // Canvas rotation is clockwise, so each spoke sits 30 degrees after the previous one
            // and the bright spoke moves clockwise.
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - radius * 0.9f, cx, cy - radius * 0.45f, mPaint);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before posting so the runnable keeps rescheduling itself.
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag alone would leave one frame still queued; removeCallbacks drops it as
        // well.
        mNeedToUpdateView = false;
        removeCallbacks(mUpdateViewRunnable);
        super.onDetachedFromWindow();
    }
}

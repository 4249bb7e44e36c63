/*
 * Draws a progress ring, 40dp square by default: a full dark-grey circle, then a white arc from
 * the top whose sweep is done(360) from DeterminateView.
 */
package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 环形进度：灰色圆环上按进度从顶部顺时针画白色圆弧。
 */
public class AnnularView extends DeterminateView {

    private static final int SIZE_DP = 40;

    private Paint mWhitePaint;
    private Paint mGreyPaint;
    private RectF mBound = new RectF();

    public AnnularView(Context context) {
        this(context, null);
    }

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs, SIZE_DP, SIZE_DP);
        float strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setStrokeWidth(strokeWidth);
        mWhitePaint.setColor(Color.WHITE);
        // Copies the white paint's stroke style and width so both rings match; only the colour
        // changes.
        mGreyPaint = new Paint(mWhitePaint);
        mGreyPaint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The half-stroke inset keeps the ring inside the view bounds.
        float inset = mWhitePaint.getStrokeWidth() / 2;
        mBound.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = done(360f);
        canvas.drawArc(mBound, 0, 360, false, mGreyPaint);
        // On the canvas, 270 degrees is twelve o'clock; progress 25 of 100 sweeps 90 degrees and
        // ends at three o'clock.
        canvas.drawArc(mBound, 270, sweep, false, mWhitePaint);
    }
}

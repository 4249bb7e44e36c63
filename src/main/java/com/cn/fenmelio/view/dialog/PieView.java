/*
 * Draws a pie-shaped progress, 40dp square by default: a white wedge from the centre that starts
 * at the top and sweeps done(360) clockwise, with a white circle outline over it.
 */
package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 饼状进度：白色圆框内按进度从顶部顺时针填满扇形。
 */
public class PieView extends DeterminateView {

    private static final int SIZE_DP = 40;

    private Paint mPiePaint;
    private Paint mCirclePaint;
    private RectF mBound = new RectF();

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs, SIZE_DP, SIZE_DP);
        float density = context.getResources().getDisplayMetrics().density;
        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPiePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPiePaint.setStrokeWidth(0.1f * density);
        mPiePaint.setColor(Color.WHITE);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);
        mCirclePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the full stroke width, so both the wedge and the outline stay inside the
        // bounds.
        float inset = mCirclePaint.getStrokeWidth();
        mBound.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = done(360f);
        // With useCenter true, the arc closes through the centre to form a wedge; progress 50 of
        // 100 gives 180 degrees, the right half.
        canvas.drawArc(mBound, 270, sweep, true, mPiePaint);
        // Drawn after the wedge so the outline stays on top.
        canvas.drawOval(mBound, mCirclePaint);
    }
}

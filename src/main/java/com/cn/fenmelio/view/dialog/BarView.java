/*
 * Draws a horizontal progress bar, 100x20dp by default: a white pill-shaped outline with a white
 * filled pill inside it, whose width is the done fraction of the inner space.
 */
package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 条形进度：白色圆角外框内按进度从左往右填充。
 */
public class BarView extends DeterminateView {

    private static final int WIDTH_DP = 100;
    private static final int HEIGHT_DP = 20;

    private Paint mOuterPaint;
    private Paint mInnerPaint;
    private RectF mBound = new RectF();
    private RectF mInBound = new RectF();
    private float mBorder;

    public BarView(Context context) {
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs, WIDTH_DP, HEIGHT_DP);
        float density = context.getResources().getDisplayMetrics().density;
        mBorder = 2 * density;
        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(mBorder);
        mOuterPaint.setColor(Color.WHITE);
        mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is inset by half its stroke, and a radius of half the height makes both ends
        // fully round.
        float half = mBorder / 2;
        mBound.set(half, half, getWidth() - half, getHeight() - half);
        float radius = mBound.height() / 2;
        canvas.drawRoundRect(mBound, radius, radius, mOuterPaint);

        // The fill is inset twice the border on every side. At density 2 the border is 4 px and
        // the gap 8 px; in a 200 px wide view the inner width is 184, so progress 50 of 100 fills
        // 92 px, from x 8 to 100.
        float gap = mBorder * 2;
        float innerWidth = getWidth() - gap * 2;
        float fill = done(innerWidth);
        // At progress 0 the rectangle has zero width.
        mInBound.set(gap, gap, gap + fill, getHeight() - gap);
        float inRadius = mInBound.height() / 2;
        canvas.drawRoundRect(mInBound, inRadius, inRadius, mInnerPaint);
    }
}

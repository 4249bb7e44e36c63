package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色圆环上按进度从顶部顺时针画白色圆弧。
 */
public class AnnularView extends View implements Determinate {

    private static final int SIZE_DP = 40;

    private Paint mWhitePaint;
    private Paint mGreyPaint;
    private RectF mBound = new RectF();
    private int mMax = 100;
    private int mProgress;

    public AnnularView(Context context) {
        this(context, null);
    }

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setStrokeWidth(strokeWidth);
        mWhitePaint.setColor(Color.WHITE);
        mGreyPaint = new Paint(mWhitePaint);
        mGreyPaint.setColor(Color.DKGRAY);
    }

    @Override
    public void setMax(int max) {
        mMax = max;
    }

    @Override
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mWhitePaint.getStrokeWidth() / 2;
        mBound.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = mMax <= 0 ? 0 : 360f * Math.min(mProgress, mMax) / mMax;
        canvas.drawArc(mBound, 0, 360, false, mGreyPaint);
        canvas.drawArc(mBound, 270, sweep, false, mWhitePaint);
    }
}

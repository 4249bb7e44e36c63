/*
 * Holds max and progress for the progress shapes and turns progress into a length or an angle
 * through done. Subclasses only pass their default dp size and draw.
 */
package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度控件的公共部分：最大值与当前进度、默认大小（dp），子类只负责按进度画。
 */
public abstract class DeterminateView extends View implements Determinate {

    private final int mWidthDp;
    private final int mHeightDp;
    private int mMax = 100;
    private int mProgress;

    protected DeterminateView(Context context, AttributeSet attrs, int widthDp, int heightDp) {
        super(context, attrs);
        mWidthDp = widthDp;
        mHeightDp = heightDp;
    }

    @Override
    public void setMax(int max) {
        // Does not redraw; the new maximum shows on the next draw.
        mMax = max;
    }

    @Override
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * whole 中已完成的部分（进度不超过最大值；最大值不大于 0 时为 0）
     */
    protected float done(float whole) {
        // Progress above max is capped, so max 100 with progress 150 gives the whole. A max of 0
        // or less returns 0 instead of dividing by it.
        return mMax <= 0 ? 0 : whole * Math.min(mProgress, mMax) / mMax;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The dp default is used unless the parent's measure spec calls for an exact or smaller
        // size.
        setMeasuredDimension(resolveSize((int) (mWidthDp * density), widthMeasureSpec),
                resolveSize((int) (mHeightDp * density), heightMeasureSpec));
    }
}

/*
 * Keeps single-line text inside the view width by shrinking the font size in 1 px steps, from the
 * size set at construction down to 8sp. Text changes and width changes both call refitText, which
 * measures with a private copy of the paint and then applies the chosen size in pixels.
 */
package com.cn.fenmelio.view.autofit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字自动缩小字号以放下整行：从布局给的字号开始，放不下就逐步缩小，最小 MIN_TEXT_SIZE_SP。
 */
public class AutofitTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float mMaxTextSize;
    private float mMinTextSize;
    private TextPaint mPaint;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Taken once, in pixels. Every later refit starts from this size, so shorter text grows
        // back to it.
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        // A copy, so the trial sizes used while measuring don't change the paint used for drawing.
        mPaint = new TextPaint(getPaint());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0 and refitText returns early; onSizeChanged fits
        // the text later.
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    private void refitText(int viewWidth) {
        // 构造时父类先设置文字，此时字段还没初始化
        if (mPaint == null || viewWidth <= 0) {
            return;
        }
        String text = getText().toString();
        float available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float size = mMaxTextSize;
        mPaint.setTextSize(size);
        // One pixel per step: if text at 40 px measures 560 px against 500 px available, the size
        // drops until the text fits or the minimum is reached.
        while (size > mMinTextSize && mPaint.measureText(text) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        // Clamped because the 1 px steps can pass below the minimum, for example from 16.5 to 15.5
        // when the minimum is 16.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, mMinTextSize));
    }
}

/*
 * A LinearLayout whose background is a rounded rectangle, rebuilt from the current colour and
 * corner radius whenever either one is set.
 */
package com.cn.fenmelio.view.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 提示框的圆角底板，颜色和圆角（dp）由 MyPromptDialog 设置。
 */
public class BackgroundLayout extends LinearLayout {

    private float mCornerRadius;
    private int mBackgroundColor;

    public BackgroundLayout(Context context) {
        super(context);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        // Input is in dp: 6 at density 2 gives 12 px.
        mCornerRadius = radius * getResources().getDisplayMetrics().density;
        updateBackground();
    }

    public void setBaseColor(int color) {
        mBackgroundColor = color;
        updateBackground();
    }

    @SuppressWarnings("deprecation")
    private void updateBackground() {
        // Each call makes a new drawable with both current values, so the two setters can be
        // called in any order. Before setBaseColor the colour is 0, which is fully transparent.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        setBackgroundDrawable(drawable);
    }
}

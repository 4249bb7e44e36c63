/*
 * A focusable, clickable RelativeLayout that shows its own focus state. On gaining focus it
 * animates to 1.05 scale over 200 ms and draws a white rounded frame over its children; on losing
 * focus it animates back to 1 and drops the frame. Because the effect lives in the onFocusChanged
 * override, an OnFocusChangeListener set by a screen does not replace it.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页类页面的可获焦模块：获得焦点时放大并在内容上画白色圆角边框，失去焦点时还原。
 * 焦点效果不占用 OnFocusChangeListener，界面可另外设置自己的监听。
 */
public class UHomeHomePageFocusView extends RelativeLayout {

    private static final float FOCUS_SCALE = 1.05f;
    private static final long SCALE_DURATION = 200;

    private Paint framePaint;
    private RectF frameRect = new RectF();
    private float frameRadius;

    public UHomeHomePageFocusView(Context context) {
        this(context, null);
    }

    public UHomeHomePageFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UHomeHomePageFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 3dp stroke and 6dp corner radius are converted to pixels with the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * density);
        frameRadius = 6 * density;
        setFocusable(true);
        setClickable(true);
        // 边框画在子控件之上，需要 ViewGroup 也走绘制
        setWillNotDraw(false);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        float scale = gainFocus ? FOCUS_SCALE : 1f;
        // Scaling changes only how the view is drawn, so its layout size stays the same and the
        // enlarged view may overlap its neighbours.
        animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).start();
        // Forces dispatchDraw to run again so the frame appears or disappears with the focus
        // change.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the frame sits on top of them.
        super.dispatchDraw(canvas);
        if (isFocused()) {
            // Inset by half the stroke so the whole line falls inside the view bounds instead of
            // half of it being clipped at the edges.
            float half = framePaint.getStrokeWidth() / 2;
            frameRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(frameRect, frameRadius, frameRadius, framePaint);
        }
    }
}

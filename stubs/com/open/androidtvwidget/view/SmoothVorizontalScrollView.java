package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Replacement for the TV widget library's horizontal scroll view (the library is not served): when
 * the focus moves onto a child that is out of sight, it scrolls smoothly until the child is in
 * sight, where HorizontalScrollView would jump (D-pad moves inside it already scroll smoothly).
 */
public class SmoothVorizontalScrollView extends HorizontalScrollView {

    private final Rect mRect = new Rect();
    private boolean mInArrowScroll;
    private boolean mSkipScrollToChild;

    public SmoothVorizontalScrollView(Context context) {
        super(context);
    }

    public SmoothVorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothVorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean arrowScroll(int direction) {
        mInArrowScroll = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            mInArrowScroll = false;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        int dx = 0;
        if (focused != null && !mInArrowScroll && !isLayoutRequested()) {
            focused.getDrawingRect(mRect);
            offsetDescendantRectToMyCoords(focused, mRect);
            dx = computeScrollDeltaToGetChildRectOnScreen(mRect);
        }
        // HorizontalScrollView would jump to the child here; the smooth scroll below replaces it.
        mSkipScrollToChild = dx != 0;
        try {
            super.requestChildFocus(child, focused);
        } finally {
            mSkipScrollToChild = false;
        }
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return mSkipScrollToChild ? 0 : super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }
}

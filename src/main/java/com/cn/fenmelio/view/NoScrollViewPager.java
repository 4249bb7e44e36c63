/*
 * ViewPager whose swipe and key paging can be switched off. When canScroll is false, touch
 * interception, touch handling and key paging return false without reaching ViewPager, while
 * setCurrentItem still changes pages.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 可关闭滑动的 ViewPager：setCanScroll(false) 后手势和左右键都不翻页，只能 setCurrentItem 切换。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean canScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touch events to the child views while scrolling is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return canScroll && super.executeKeyEvent(event);
    }
}

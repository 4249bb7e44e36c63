/*
 * Turns ViewPager's horizontal paging into vertical paging while ViewPager still lays pages side
 * by side and scrolls horizontally. A wrapping PageTransformer cancels each page's horizontal
 * offset and moves it down by the same fraction of the pager height. Touch events get X and Y
 * swapped so an up-down drag reads as a left-right one. Key events are refused, so pages change
 * only by touch or setCurrentItem.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：页面从上往下排列，手势上下滑动翻页。左右键不翻页，翻页由界面自己调用
 * setCurrentItem。外部设置的 PageTransformer 作用在竖排后的页面上。
 */
public class VerticalViewPager extends ViewPager {

    private VerticalTransformer mTransformer;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Installs the vertical wrapper even when no outer transformer is given; onLayout relies
        // on mTransformer being non-null.
        setPageTransformer(true, null);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // Every call wraps the new transformer, so the vertical placement is always applied.
        mTransformer = new VerticalTransformer(transformer);
        super.setPageTransformer(reverseDrawingOrder, mTransformer);
    }

    /**
     * ViewPager 只在滚动时变换页面；布局后再按各页的新位置变换一次，刚加入的页面也放到竖向位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width > 0 guard keeps the division below from running before the pager has a size.
        for (int i = 0; i < getChildCount() && width > 0; i++) {
            View child = getChildAt(i);
            if (!((LayoutParams) child.getLayoutParams()).isDecor) {
                // Same position value ViewPager uses: with content width 1000, scrollX 0 and a
                // page at left 1000, the position is 1, which is the next page.
                mTransformer.transformPage(child, (float) (child.getLeft() - getPaddingLeft() - getScrollX()) / width);
            }
        }
    }

    /**
     * 把横向排列的页面移到竖向位置，再交给外部的 transformer
     */
    private class VerticalTransformer implements PageTransformer {
        private final PageTransformer outer;

        VerticalTransformer(PageTransformer outer) {
            this.outer = outer;
        }

        @Override
        public void transformPage(View page, float position) {
            // Reset first so translations from the previous pass don't add up.
            page.setTranslationX(0);
            page.setTranslationY(0);
            if (outer != null) {
                outer.transformPage(page, position);
            }
            // 用翻页控件自己的宽高：新加入的页面此时可能还没有测量
            page.setTranslationX(page.getTranslationX() - getWidth() * position);
            page.setTranslationY(page.getTranslationY() + getHeight() * position);
        }
    }

    /**
     * 交换触摸事件的横纵坐标，让上下滑动按左右滑动处理
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scaled proportionally, so a drag over the full height maps to a drag over the full
        // width.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapped back because, when not intercepted, the same event object goes on to the child
        // pages, which need real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}

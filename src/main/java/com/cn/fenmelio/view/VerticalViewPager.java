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

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(true, new VerticalTransformer(null));
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer(transformer));
    }

    /**
     * 把横向排列的页面移到竖向位置，再交给外部的 transformer
     */
    private static class VerticalTransformer implements PageTransformer {
        private final PageTransformer outer;

        VerticalTransformer(PageTransformer outer) {
            this.outer = outer;
        }

        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setTranslationY(0);
            if (outer != null) {
                outer.transformPage(page, position);
            }
            page.setTranslationX(page.getTranslationX() - page.getWidth() * position);
            page.setTranslationY(page.getTranslationY() + page.getHeight() * position);
        }
    }

    /**
     * 交换触摸事件的横纵坐标，让上下滑动按左右滑动处理
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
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

/*
 * Subclass of SKUViewGroup that adds no behavior of its own, so it measures and lays out children
 * in the same left-to-right wrapping rows.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 京东商品属性选项的容器，排列方式同 SKUViewGroup：从左到右，放不下换行。
 */
public class HorizontalSKUViewGroup extends SKUViewGroup {

    public HorizontalSKUViewGroup(Context context) {
        super(context);
    }

    public HorizontalSKUViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSKUViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * GridView that measures to the full height of all its rows, so an enclosing scroll container does
 * the scrolling. It can also draw one chosen child last without changing the order of its
 * children.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 放在滚动控件里的 GridView：按全部条目的高度测量，自己不滚动。
 * 移到最前的条目最后绘制（盖在相邻条目上），条目的顺序不变。
 */
public class MyGridView extends GridView {

    /** 最后绘制的子 View 的下标，-1 为按原顺序 */
    private int frontIndex = -1;

    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets GridView report the height of every row; the shift keeps
        // the value within the bits a MeasureSpec size can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void bringChildToFront(View child) {
        // Only the index is remembered and the children keep their order; indexOfChild gives -1
        // for a view that is not a child, which restores normal drawing order.
        frontIndex = indexOfChild(child);
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (frontIndex < 0 || frontIndex >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return frontIndex;
        }
        // Example: with 4 children and frontIndex 1, the drawing order is 0, 2, 3, 1.
        return i < frontIndex ? i : i + 1;
    }
}

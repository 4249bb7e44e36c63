/*
 * Item decoration for horizontal RecyclerView lists that reserves a fixed pixel gap to the right
 * of every item except the last. When a color was given, it fills that gap with a solid bar. The
 * last position comes from setSize when it has been given a non-negative count, otherwise from the
 * adapter item count in RecyclerView.State. getItemOffsets and onDraw share the same isLast test,
 * so the painted bars line up with the reserved space.
 */
package com.cn.fenmelio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的分割：每项右侧留出 dimen 给定的宽度，最后一项（按 setSize 给的数量）不留；
 * 给了颜色时在间隔中画竖线。
 */
public class SecKillGoodsRecyclerDivider extends RecyclerView.ItemDecoration {

    private int width;
    private Paint paint;
    /**
     * -1 means no count was given, so isLast falls back to the state's item count.
     */
    private int size = -1;

    public SecKillGoodsRecyclerDivider(Context context, int dimenId) {
        width = context.getResources().getDimensionPixelSize(dimenId);
    }

    public SecKillGoodsRecyclerDivider(Context context, int dimenId, int colorId) {
        this(context, dimenId);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorId));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 数据条数，用来判断最后一项
     */
    public void setSize(int size) {
        this.size = size;
    }

    private boolean isLast(int position, RecyclerView.State state) {
        int count = size >= 0 ? size : state.getItemCount();
        // Example: with 5 items the last index is 4, so positions 0 to 3 get a gap; >= also treats
        // any position past the count as last.
        return position >= count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no gap, the same as the last item.
        if (position != RecyclerView.NO_POSITION && !isLast(position, state)) {
            outRect.set(0, 0, width, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Built with the two-argument constructor there is no paint, so only space is reserved.
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLast(position, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts past the child's right margin, where the offset reserved by
            // getItemOffsets begins.
            int left = child.getRight() + params.rightMargin;
            c.drawRect(left, child.getTop(), left + width, child.getBottom(), paint);
        }
    }
}

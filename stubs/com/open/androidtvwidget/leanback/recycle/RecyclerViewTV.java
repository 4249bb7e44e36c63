package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * Replacement for the TV widget library's RecyclerView (the library is not served), written from
 * the app's calls: item clicks (OK/ENTER on the focused item or on a view inside it, or a click)
 * reach the OnItemClickListener with the adapter position, leaving which views take focus as the
 * layout has it; focus moving onto an item reaches the OnItemListener; focusing the last row asks
 * the PagingableListener for more items (once, until setOnLoadMoreComplete). D-pad moves between
 * items are RecyclerView's own focus search.
 */
public class RecyclerViewTV extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(RecyclerViewTV parent, View itemView, int position);
    }

    public interface OnItemListener {
        /** The item that is losing the selection. */
        void onItemPreSelected(RecyclerViewTV parent, View itemView, int position);

        /** The item that got the focus. */
        void onItemSelected(RecyclerViewTV parent, View itemView, int position);

        /** The selected item moved because the list scrolled; a focus frame should follow it. */
        void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position);
    }

    public interface PagingableListener {
        void onLoadMoreItems();
    }

    private OnItemClickListener mItemClickListener;
    private int mClickViewId;
    private OnItemListener mItemListener;
    private PagingableListener mPagingableListener;
    private boolean mLoadingMore;
    private boolean mSelectedItemCentered;
    private View mSelectedItem;
    private int mSelectedPosition = NO_POSITION;

    private final OnClickListener mItemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            View item = findContainingItemView(v);
            int position = item == null ? NO_POSITION : getChildAdapterPosition(item);
            if (mItemClickListener != null && position != NO_POSITION) {
                mItemClickListener.onItemClick(RecyclerViewTV.this, item, position);
            }
        }
    };

    public RecyclerViewTV(Context context) {
        this(context, null);
    }

    public RecyclerViewTV(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewTV(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener, 0);
    }

    /** Clicks are taken from the view with this id inside each item (0: the item itself). */
    public void setOnItemClickListener(OnItemClickListener listener, int clickViewId) {
        mItemClickListener = listener;
        mClickViewId = clickViewId;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i));
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        mItemListener = listener;
    }

    public void setPagingableListener(PagingableListener listener) {
        mPagingableListener = listener;
    }

    /** Ends the loading that the last onLoadMoreItems began, so the next end of list asks again. */
    public void setOnLoadMoreComplete() {
        mLoadingMore = false;
    }

    /** Whether the focused item is scrolled to the middle of the list. */
    public void setSelectedItemAtCentered(boolean centered) {
        mSelectedItemCentered = centered;
    }

    /** Scrolls to the item at this position and gives it the focus. */
    public void setDefaultSelect1(final int position) {
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }

    private void bindClick(View item) {
        if (mItemClickListener == null) {
            return;
        }
        View target = mClickViewId == 0 ? item : item.findViewById(mClickViewId);
        // A listener the adapter set on the view stays in charge of it. Setting a listener makes a
        // view clickable, and so focusable on this API level: which views take focus stays as the
        // layout has it.
        if (target != null && !target.hasOnClickListeners()) {
            boolean focusable = target.isFocusable();
            target.setOnClickListener(mItemClick);
            target.setFocusable(focusable);
        }
    }

    /** OK or ENTER on a view inside an item's click view, with no click of its own, clicks the item. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View focused = findFocus();
        View item = focused == null ? null : findContainingItemView(focused);
        View target = item == null || mClickViewId == 0 ? item : item.findViewById(mClickViewId);
        int code = event.getKeyCode();
        if (mItemClickListener != null && target != null && target.findFocus() == focused && !focused.hasOnClickListeners()
                && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                target.performClick();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        bindClick(child);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        int position = getChildAdapterPosition(child);
        if (mItemListener != null && mSelectedItem != null && mSelectedItem != child) {
            mItemListener.onItemPreSelected(this, mSelectedItem, mSelectedPosition);
        }
        super.requestChildFocus(child, focused);
        boolean changed = mSelectedItem != child;
        mSelectedItem = child;
        mSelectedPosition = position;
        if (mSelectedItemCentered) {
            scrollToCenter(child);
        }
        if (changed && mItemListener != null) {
            mItemListener.onItemSelected(this, child, position);
        }
        if (changed && mPagingableListener != null && !mLoadingMore && position != NO_POSITION
                && position / spanCount() == (getAdapter().getItemCount() - 1) / spanCount()) {
            mLoadingMore = true;
            mPagingableListener.onLoadMoreItems();
        }
    }

    private int spanCount() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private void scrollToCenter(View child) {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (lm.canScrollHorizontally()) {
            dx = (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
        }
        if (lm.canScrollVertically()) {
            dy = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
        }
        // A list that can't move that way doesn't scroll, and so reports no scroll.
        if ((dx != 0 && canScrollHorizontally(dx)) || (dy != 0 && canScrollVertically(dy))) {
            smoothScrollBy(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mItemListener != null && mSelectedItem != null
                && mSelectedItem.getParent() == this && mSelectedItem.hasFocus()) {
            mItemListener.onReviseFocusFollow(this, mSelectedItem, mSelectedPosition);
        }
    }
}

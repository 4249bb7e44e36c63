/*
 * Wraps one RecyclerView row and caches lookups by id in a SparseArray, so repeated binds of a
 * recycled row skip findViewById. The typed getters cast the cached view and throw
 * ClassCastException if the id names a different kind of view. setText returns the holder so calls
 * can be chained, and the tag slot carries any object the row needs.
 */
package com.cn.fenmelio.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder：按 id 查找并缓存条目里的控件，另可挂一个 tag（如条目的绑定帮助类）。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private Object tag;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 查找控件，第一次找到后缓存起来
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

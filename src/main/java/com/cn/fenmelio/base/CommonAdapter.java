/*
 * Base for ListView and GridView adapters. getView obtains a ViewHolder for the row, reusing the
 * one attached to a recycled convertView. It then hands the holder and the item at that position
 * to convert, where the subclass sets the row's views. Item ids equal positions, and a null list
 * gives zero rows.
 */
package com.cn.fenmelio.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：所有条目用同一个布局 itemLayoutId，子类在 convert 里绑定数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows an earlier item's values, so convert must set every view it
        // uses, not only the ones that differ.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 替换数据并刷新列表
     */
    public void refresh(List<T> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public abstract void convert(int position, ViewHolder helper, T item);
}

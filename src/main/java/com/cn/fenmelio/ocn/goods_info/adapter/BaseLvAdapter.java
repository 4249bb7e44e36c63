/*
 * Supplies the count, item and id parts of a ListView adapter from a list it holds by reference,
 * leaving getView to subclasses. Subclasses may read list and context directly. After they change
 * the list contents they still call notifyDataSetChanged.
 */
package com.cn.fenmelio.ocn.goods_info.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：保存数据和上下文，子类自己实现 getView。
 */
public abstract class BaseLvAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;

    public BaseLvAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Reads the list directly, so callers keep position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }
}

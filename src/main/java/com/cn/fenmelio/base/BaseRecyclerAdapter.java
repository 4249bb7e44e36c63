/*
 * Base for RecyclerView adapters over a list. Each row is inflated from the layout id the subclass
 * gives for its view type and wrapped in a RecyclerViewHolder. bindData then fills that row with
 * the item at its position. The list is stored by reference, so refresh replaces it and delete
 * changes the caller's list directly.
 */
package com.cn.fenmelio.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cn.fenmelio.utils.SPUtils;

import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出条目布局 getItemLayoutId 和数据绑定 bindData。
 * notifyItemChanged(pos, payload) 带 payload 时只走 refreshItem（局部刷新）。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected SPUtils spUtils = new SPUtils();
    /**
     * 联网开关，随适配器的网络请求一起交给 Xhttp
     */
    protected boolean requestSwitch = true;

    public BaseRecyclerAdapter(Context ctx, List<T> list) {
        mContext = ctx;
        mData = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, for example after notifyItemChanged(pos)
        // without a payload, or after notifyDataSetChanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            refreshItem(holder, position, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so the adapter can be created before data arrives.
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 替换数据并刷新列表
     */
    public void refresh(List<T> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * 删除一条数据
     */
    public void delete(int position) {
        // Removes from the list given to the constructor or to refresh, so the caller's list
        // shrinks too.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * pos 参数保存到本地
     */
    protected void putSpPos(String spPos) {
        // Stored through SPUtils under the key sp_pos, using this adapter's context.
        spUtils.put(mContext, "sp_pos", spPos);
    }

    /**
     * 局部刷新，默认整条重新绑定
     */
    protected void refreshItem(RecyclerViewHolder holder, int position, T item) {
        bindData(holder, position, item);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);
}

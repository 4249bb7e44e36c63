/*
 * Shows page labels, one string per entry, and keeps each label's TextView by position. setState
 * colors the selected label with the highlight color and every other cached label white.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;

import java.util.List;

/**
 * 介绍：慧民消费页码适配器
 */
public class HuiMinPageAdapter extends BaseRecyclerAdapter<String> {
    private SimpleArrayMap<Integer,TextView> views = new SimpleArrayMap<>();

    public HuiMinPageAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_huimin_consumepage;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String item) {
        TextView tvPage = holder.getTextView(R.id.tv_PageName);
        tvPage.setText(item);
        views.put(position,tvPage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setState(int position){
        // A position at or beyond the number of cached labels is ignored and leaves every color as
        // it is. Lookups by i assume labels are cached under keys 0 to size-1.
        if (position < views.size()){
            for (int i = 0; i < views.size(); i++) {
                if (position == i){
                    views.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.cfe4253));
                }else {
                    views.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }
            }
        }
    }
}

/*
 * Shows billing rows with month, spending and rebate text, and caches each row's views by adapter
 * position in four maps. setNewData writes new values straight into those cached views with a
 * fade-in, so it does not rebind through the adapter. A row whose month text is blank after
 * trimming gets a transparent background; other rows get the default background.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.HuiMinBill;

import java.util.List;

/**
 * 介绍：慧民消费信息适配器
 */

public class HuiMinBillAdapter extends BaseRecyclerAdapter<HuiMinBill> {

    /**
     * Each map is keyed by adapter position and overwritten whenever that position is bound again.
     */
    private SimpleArrayMap<Integer,TextView> monthList = new SimpleArrayMap<>(); //月份
    private SimpleArrayMap<Integer,TextView> consumeList = new SimpleArrayMap<>(); //消费
    private SimpleArrayMap<Integer,TextView> returnList = new SimpleArrayMap<>(); //返款
    private SimpleArrayMap<Integer, LinearLayout> lyMainList = new SimpleArrayMap<>(); //背景

    public HuiMinBillAdapter(Context ctx, List<HuiMinBill> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_huiminbill;
    }

    @Override@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(RecyclerViewHolder holder, int position, HuiMinBill item) {
        TextView tv_Month = holder.getTextView(R.id.tv_Month);
        TextView tv_Consume = holder.getTextView(R.id.tv_Consume);
        TextView tv_Return = holder.getTextView(R.id.tv_Return);
        LinearLayout ly_Main = (LinearLayout) holder.getView(R.id.ly_Main);
        tv_Month.setText(item.getTvMonth());
        tv_Consume.setText(item.getTvConsume());
        tv_Return.setText(item.getTvReturn());

        monthList.put(position,tv_Month);
        consumeList.put(position,tv_Consume);
        returnList.put(position,tv_Return);
        lyMainList.put(position,ly_Main);

        // trim() is called on the month text, so it must not be null. Whitespace-only months count
        // as empty.
        if (TextUtils.isEmpty(item.getTvMonth().trim())){
            ly_Main.setBackground(ContextCompat.getDrawable(mContext,R.drawable.transparent));
        }else {
            ly_Main.setBackground(ContextCompat.getDrawable(mContext,R.drawable.huimin_default));
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setNewData(List<HuiMinBill> dataList){
        // Loops once per cached row and pairs cached key z with dataList entry z. dataList must
        // therefore have at least as many entries as there are cached rows, and the cached keys
        // must run from 0 upward.
        for (int z = 0; z <  monthList.size(); z++) {
            HuiMinBill item = dataList.get(z);
            TextView tv_Month = monthList.get(z);
            TextView tv_Consume = consumeList.get(z);
            TextView tv_Return = returnList.get(z);

            tv_Month.setText(item.getTvMonth());
            tv_Consume.setText(item.getTvConsume());
            tv_Return.setText(item.getTvReturn());

            // Each text starts fully transparent and fades back to full opacity over 600 ms, so
            // the new values appear gradually.
            tv_Month.setAlpha(0f);
            tv_Consume.setAlpha(0f);
            tv_Return.setAlpha(0f);

            tv_Month.animate().alpha(1f).setDuration(600).start();
            tv_Consume.animate().alpha(1f).setDuration(600).start();
            tv_Return.animate().alpha(1f).setDuration(600).start();

            if (TextUtils.isEmpty(item.getTvMonth().trim())){
                lyMainList.get(z).setBackground(ContextCompat.getDrawable(mContext,R.drawable.transparent));
            }else {
                lyMainList.get(z).setBackground(ContextCompat.getDrawable(mContext,R.drawable.huimin_default));
            }
        }
    }
}

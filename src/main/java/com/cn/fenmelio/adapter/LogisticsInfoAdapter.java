/*
 * Renders each shipment status entry as a row with the status text, a time, and a month.day date.
 * The first row gets one highlight color and every other row a second color.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.gsonbean.LogisticsDetailsGB;

import java.util.List;

/**
 * 查看物流信息
 */

public class LogisticsInfoAdapter extends CommonAdapter<LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean> {
    public LogisticsInfoAdapter(Context context, List<LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean item) {
        TextView tv_Time = (TextView) helper.getView(R.id.tv_Time);
        TextView tv_Date = (TextView) helper.getView(R.id.tv_Date);
        TextView tv_text = (TextView) helper.getView(R.id.tv_text);
        tv_text.setText(item.getStatus());
        if (position == 0) {//第一个为最新的物流状态
            tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.cbca06f));
        } else {
            tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.c6e6e6e));
        }
        // An empty created date leaves both the time and date views unchanged.
        if (!TextUtils.isEmpty(item.getCreated_date())) {
            // The created date is split at the space into date and time, then the date is split at
            // '-'. For Y-M-D T, the time view shows T and the date view shows M.D; parseInt drops
            // a leading zero from the month, so "03" becomes 3, while the day keeps its zero.
            String[] strings = item.getCreated_date().split(" ");
            String[] dates = strings[0].split("-");
            tv_Time.setText(strings[1]);
            tv_Date.setText(Integer.parseInt(dates[1]) + "." + dates[2]);
        }
    }
}

/*
 * Fills the rows of a package's status list with the status text, plus a time and a month.day date
 * taken from each entry's created_date. The first row's text uses color c227ab8 and every other
 * row uses white.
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

public class NewLogisticsAdapter extends CommonAdapter<LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean>{

    public NewLogisticsAdapter(Context context, List<LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void  convert(int position, ViewHolder helper, LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean item) {
        TextView tv_Time = (TextView)helper.getView(R.id.tv_Time);
        TextView tv_Date = (TextView)helper.getView(R.id.tv_Date);
        TextView tv_text = (TextView)helper.getView(R.id.tv_text);
        tv_text.setText(item.getStatus());
        // Only position 0 gets the accent color.
        if(position == 0){
            tv_text.setTextColor(ContextCompat.getColor(mContext,R.color.c227ab8));
        }else{
            tv_text.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
        // created_date must be "date time" with a dash-separated date, or indexing throws.
        // parseInt drops the month's leading zero, so month 07 and day 05 show as 7.05. With an
        // empty value, the time and date views are not set here.
        if(!TextUtils.isEmpty(item.getCreated_date())){
            String[] strings = item.getCreated_date().split(" ");
            String[] dates = strings[0].split("-");
            tv_Time.setText(strings[1]);
            tv_Date.setText(Integer.parseInt(dates[1]) + "." + dates[2]);
        }

    }
}

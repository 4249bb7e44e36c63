/*
 * Lists a shipment's packages as buttons labelled by 1-based index. When a button gains focus, its
 * position and package are passed to LogisticsInterface.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.LogisticsDetailsGB;
import com.cn.fenmelio.myinterface.LogisticsInterface;

import java.util.List;

/**
 * 物流信息包裹列表
 */

public class LogisticsPackageAdapter extends BaseRecyclerAdapter<LogisticsDetailsGB.BodyBean.PackagesBean> {

    /**
     * Receives the focused package and its position; it is called only on focus gain.
     */
    private LogisticsInterface myInterface;

    public LogisticsPackageAdapter(Context ctx, List<LogisticsDetailsGB.BodyBean.PackagesBean> list, LogisticsInterface myInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_logisticspackage;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LogisticsDetailsGB.BodyBean.PackagesBean item) {
        Button btPackage = holder.getButton(R.id.btPackage);
        // The label is 包裹 plus position + 1, so the first package reads 包裹1.
        btPackage.setText("包裹" + (position + 1));
        // The listener stores the position and item at bind time, so the callback carries the
        // package that is bound to this button.
        btPackage.setOnFocusChangeListener(new MyOnFocusChangeListener(position, item));
    }

    /**
     * Focus-only listener: losing focus does nothing, so the last focused package stays reported.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;
        private LogisticsDetailsGB.BodyBean.PackagesBean item;

        public MyOnFocusChangeListener(int position, LogisticsDetailsGB.BodyBean.PackagesBean item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                myInterface.packageInfo(position, item);
            }
        }
    }
}

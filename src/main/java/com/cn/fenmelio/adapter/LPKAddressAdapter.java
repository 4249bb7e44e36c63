/*
 * Shows delivery addresses in a RecyclerView, one row per Address, and recolors a row's text as
 * focus moves. bindData writes a contact line and a single joined address line. It then attaches a
 * listener that holds the row position and four text views. On focus gain the listener recolors
 * the views and reports the position through ListItemFocusInterface; on focus loss it restores
 * white text.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

/**
 * 选择地址
 */

public class LPKAddressAdapter extends BaseRecyclerAdapter<Address> {
    /**
     * Receives the position of the focused address row; it is called only when a row gains focus.
     */
    private ListItemFocusInterface myInterface;

    public LPKAddressAdapter(Context ctx, List<Address> list, ListItemFocusInterface myInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lpk_address;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Address item) {
        RelativeLayout rlContext = (RelativeLayout) holder.getView(R.id.rlContext);
        TextView tvSHR = holder.getTextView(R.id.tvSHR);
        TextView tvSHDZ = holder.getTextView(R.id.tvSHDZ);
        TextView tvConsignee = holder.getTextView(R.id.tvConsignee);
        TextView tvAddressInfo = holder.getTextView(R.id.tvAddressInfo);
        // killNull is applied to each field before joining; the contact and the phone are
        // separated by two spaces.
        tvConsignee.setText(AppUtils.killNull(item.getContact()) + "  " + AppUtils.killNull(item.getPhone()));
        // The address line joins province, city, county, town and street with no separators
        // between them, after the 地址: prefix.
        tvAddressInfo.setText("地址:" + AppUtils.killNull(item.getProvince_name()) + AppUtils.killNull(item.getCity_name())
                + AppUtils.killNull(item.getCounty_name()) + AppUtils.killNull(item.getTown_name()) + AppUtils.killNull(item.getAddress()));
        // tvSHR and tvSHDZ are not given text here; they are passed only so their color follows
        // focus together with the other two views.
        rlContext.setOnFocusChangeListener(new MyOnFocusChangeListener(position, tvSHR, tvSHDZ, tvConsignee, tvAddressInfo));
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;
        private TextView tvConsignee, tvSHDZ, tvSHR, tvAddressInfo;

        public MyOnFocusChangeListener(int position, TextView tvSHR, TextView tvSHDZ, TextView tvConsignee, TextView tvAddressInfo) {
            this.position = position;
            this.tvSHR = tvSHR;
            this.tvSHDZ = tvSHDZ;
            this.tvConsignee = tvConsignee;
            this.tvAddressInfo = tvAddressInfo;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The row is recolored before the owner is told the position; losing focus only
            // restores white and makes no callback.
            if (hasFocus) {
                setTvColor(R.color.cc6a978);
                myInterface.onFocusPos(position);
            } else {
                setTvColor(R.color.white);
            }
        }

        /**
         * Applies one color resource to all four text views, resolving it against the adapter's
         * context for each view.
         */
        private void setTvColor(int color) {
            tvSHR.setTextColor(ContextCompat.getColor(mContext, color));
            tvSHDZ.setTextColor(ContextCompat.getColor(mContext, color));
            tvConsignee.setTextColor(ContextCompat.getColor(mContext, color));
            tvAddressInfo.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

}

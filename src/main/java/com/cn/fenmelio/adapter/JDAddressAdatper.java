/*
 * Binds each Address into a row of a focus-driven list and reports focus and clicks back through
 * JDListFocusInterface. bindData fills in the consignee, phone and joined address text. It then
 * paints the row background in the bt_determine style when the row's addr_id equals the id given
 * to defaultAddrId, and in the bt_focus_off style otherwise. MyOnFocusChangeListener repaints the
 * same views when the row gains focus and restores one of those two styles when it loses focus.
 * MyOnClickListener turns a click on the row body or on the delete button into a numeric action
 * code for the host.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.myinterface.JDListFocusInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.AlignTextView;

import java.util.List;

public class JDAddressAdatper extends BaseRecyclerAdapter<Address> {
    /**
     * Id of the address to mark with the bt_determine style. When it is empty no row is marked,
     * because both comparisons require both ids to be non-empty.
     */
    private String selectiveAddrId = "";
    /**
     * Maps each bound position to its rl_Main view. Binding the same position again replaces the
     * earlier entry.
     */
    private SimpleArrayMap<Integer, RelativeLayout> rlMainViews = new SimpleArrayMap<>();
    private JDListFocusInterface mInterface;

    public JDAddressAdatper(Context ctx, List<Address> list, JDListFocusInterface mInterface) {
        super(ctx, list);
        this.mInterface = mInterface;
    }

    /**
     * Only stores the id. Rows already on screen keep their look until they are bound again or
     * lose focus, because those are the only places that read the field.
     */
    public void defaultAddrId(String selectiveAddrId) {
        this.selectiveAddrId = selectiveAddrId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_jdaddress;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final Address item) {
        RelativeLayout rlMain = (RelativeLayout) holder.getView(R.id.rl_Main);
        RelativeLayout rlMainBG = (RelativeLayout) holder.getView(R.id.rl_MainBG);
        TextView btDel = holder.getTextView(R.id.btDel);
        TextView tvConsignee = holder.getTextView(R.id.tvConsignee);
        TextView tvPhoneNum = holder.getTextView(R.id.tvPhoneNum);
        AlignTextView tvAddress = (AlignTextView) holder.getView(R.id.tvAddress);
        // The two-character delete label is split onto two lines, one character per line.
        btDel.setText("删\n除");
        tvConsignee.setText("收货人:" + AppUtils.killNull(item.getContact()));
        tvPhoneNum.setText(AppUtils.killNull(item.getPhone()));
        // Each part goes through AppUtils.killNull and the parts are joined with no separator, in
        // the order province, city, county, town, then the detail address.
        tvAddress.setText("收货地址:" + AppUtils.killNull(item.getProvince_name()) + AppUtils.killNull(item.getCity_name())
                + AppUtils.killNull(item.getCounty_name()) + AppUtils.killNull(item.getTown_name()) + AppUtils.killNull(item.getAddress()));
        // The listener captures this row's position, addr_id and views, so a focus change repaints
        // only this row. It reads selectiveAddrId at the moment focus is lost, not a copy taken
        // here.
        rlMainBG.setOnFocusChangeListener(new MyOnFocusChangeListener(position, item.getAddr_id(), rlMainBG, tvConsignee, tvPhoneNum, tvAddress));
        // When the delete button gains focus it reports the same row position, so the host sees
        // onItemFocus for either control in a row. Losing focus reports nothing.
        btDel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mInterface.onItemFocus(position);
                }
            }
        });
        // This must match the focus-loss test in MyOnFocusChangeListener (both ids non-empty and
        // equal). If the two drift apart, a marked row would change its look once focus leaves it.
        if (!TextUtils.isEmpty(selectiveAddrId) && !TextUtils.isEmpty(item.getAddr_id()) && (selectiveAddrId.equals(item.getAddr_id()))) {
            rlMainBG.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_determine));
            AppUtils.setTextColor(mContext, tvConsignee, R.color.white);
            AppUtils.setTextColor(mContext, tvPhoneNum, R.color.white);
            AppUtils.setTextColor(mContext, tvAddress, R.color.white);
        } else {
            rlMainBG.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_off));
            AppUtils.setTextColor(mContext, tvConsignee, R.color.c4792CC);
            AppUtils.setTextColor(mContext, tvPhoneNum, R.color.c4792CC);
            AppUtils.setTextColor(mContext, tvAddress, R.color.c4792CC);
        }
        // Each view gets its own listener instance; onClick tells the two views apart by view id.
        btDel.setOnClickListener(new MyOnClickListener(position, item));
        rlMainBG.setOnClickListener(new MyOnClickListener(position, item));
        rlMainViews.put(position, rlMain);
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;
        private String addrId;
        private RelativeLayout rlMainBG;
        private TextView tvConsignee;
        private TextView tvPhoneNum;
        private AlignTextView tvAddress;

        public MyOnFocusChangeListener(int position, String addrId, RelativeLayout rlMainBG, TextView tvConsignee, TextView tvPhoneNum, AlignTextView tvAddress) {
            this.position = position;
            this.addrId = addrId;
            this.rlMainBG = rlMainBG;
            this.tvConsignee = tvConsignee;
            this.tvPhoneNum = tvPhoneNum;
            this.tvAddress = tvAddress;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus wins over the mark: a focused row always shows bt_focus_on with c1d3c7f text,
            // even when it is the selected address.
            if (hasFocus) {
                mInterface.onItemFocus(position);
                rlMainBG.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_on));
                AppUtils.setTextColor(mContext, tvConsignee, R.color.c1d3c7f);
                AppUtils.setTextColor(mContext, tvPhoneNum, R.color.c1d3c7f);
                AppUtils.setTextColor(mContext, tvAddress, R.color.c1d3c7f);
            } else {
                if (!TextUtils.isEmpty(selectiveAddrId) && !TextUtils.isEmpty(addrId) && (selectiveAddrId.equals(addrId))) {
                    rlMainBG.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_determine));
                    AppUtils.setTextColor(mContext, tvConsignee, R.color.white);
                    AppUtils.setTextColor(mContext, tvPhoneNum, R.color.white);
                    AppUtils.setTextColor(mContext, tvAddress, R.color.white);
                } else {
                    rlMainBG.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_off));
                    AppUtils.setTextColor(mContext, tvConsignee, R.color.c4792CC);
                    AppUtils.setTextColor(mContext, tvPhoneNum, R.color.c4792CC);
                    AppUtils.setTextColor(mContext, tvAddress, R.color.c4792CC);
                }
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        private int position;
        private Address item;

        public MyOnClickListener(int position, Address item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Action codes are 1 for the row body and 2 for delete. Any other view id produces no
            // callback.
            switch (view.getId()) {
                case R.id.rl_MainBG:
                    mInterface.onClickView(1, position, item);
                    break;
                case R.id.btDel:
                    mInterface.onClickView(2, position, item);
                    break;
            }
        }
    }
}

/*
 * Fills one list row for each goods line of a settlement: the name, the sale price formatted by
 * AppUtils.moneyConversion, the quantity, and a spec string built from one or two type:name pairs.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

/**
 * 结算，商品适配器
 */

public class LPKOrderGoodsAdapter extends CommonAdapter<SettlementInGoods> {
    public LPKOrderGoodsAdapter(Context context, List<SettlementInGoods> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, SettlementInGoods item) {
        TextView tvGoodsName = (TextView) helper.getView(R.id.tvGoodsName);
        TextView tvNum = (TextView) helper.getView(R.id.tvNum);
        TextView tvTotal = (TextView) helper.getView(R.id.tvTotal);
        TextView tvAttr = (TextView) helper.getView(R.id.tvAttr);
        tvGoodsName.setText(item.getGoods_name());
        // Concatenating with "" makes both the converted price and the count plain strings for
        // setText.
        tvTotal.setText("" + AppUtils.moneyConversion(item.getSale_price()));
        tvNum.setText("" + item.getSale_num());
        // The spec text is type1:name1, with " type2:name2" appended only when a second spec type
        // is present. For example, types Color and Size with names Red and XL give "Color:Red
        // Size:XL".
        String arrt = AppUtils.killNull(item.getType_spec1()) + ":" + AppUtils.killNull(item.getSku_spec1_name());
        if (!TextUtils.isEmpty(item.getType_spec2())) {
            arrt += " " + AppUtils.killNull(item.getType_spec2()) + ":" + AppUtils.killNull(item.getSku_spec2_name());
        }
        tvAttr.setText(arrt);
    }
}

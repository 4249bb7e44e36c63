/*
 * Fills each invoice goods row with the goods name, a spec description, the quantity and a line
 * total. The line total is computed from the unit price and quantity strings.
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
 * 介绍：发票商品列表适配器
 */

public class InvoiceGoodsAdapter extends CommonAdapter<SettlementInGoods> {
    public InvoiceGoodsAdapter(Context context, List<SettlementInGoods> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, SettlementInGoods item) {
        TextView itemName = (TextView) helper.getView(R.id.itemName);
        TextView itemSpec = (TextView) helper.getView(R.id.itemSpec);
        TextView itemNum = (TextView) helper.getView(R.id.itemNum);
        TextView itemTotal = (TextView) helper.getView(R.id.itemTotal);

        itemName.setText(item.getGoods_name());
        // Both strings are parsed as floats and multiplied before formatting; for example, a price
        // of "12.5" and a quantity of "2" give 25.0. Non-numeric text makes parseFloat throw.
        itemTotal.setText(AppUtils.moneyConversion(Float.parseFloat(item.getSku_price())
                * Float.parseFloat(item.getSale_num())));
        itemNum.setText(item.getSale_num() + "");
        // Builds text such as "Color:Red". A second "type:name" pair is added after a space only
        // when the second spec type is non-empty, giving for example "Color:Red Size:L".
        String arrt = AppUtils.killNull(item.getType_spec1()) + ":" + AppUtils.killNull(item.getSku_spec1_name());
        if (!TextUtils.isEmpty(item.getType_spec2())) {
            arrt = arrt + " " + AppUtils.killNull(item.getType_spec2()) + ":" + AppUtils.killNull(item.getSku_spec2_name());
        }
        itemSpec.setText(arrt);
    }
}

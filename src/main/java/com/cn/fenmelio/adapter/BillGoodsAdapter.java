/*
 * Fills each bill line with the SKU name, the converted price, the sale count and an invoicing
 * note chosen from the item's tax and commission fields.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.gsonbean.BillInfoGB;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

public class BillGoodsAdapter extends CommonAdapter<BillInfoGB.BodyBean.ItemsBean> {

    public BillGoodsAdapter(Context context, List<BillInfoGB.BodyBean.ItemsBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, BillInfoGB.BodyBean.ItemsBean item) {
        TextView itemName = helper.getView(R.id.itemName);
        TextView itemSpec = helper.getView(R.id.itemSpec);
        TextView itemNum = helper.getView(R.id.itemNum);
        TextView itemTotal = helper.getView(R.id.itemTotal);

        itemName.setText(item.getSku_name());
        // The price is shown through AppUtils.moneyConversion rather than as the raw value.
        itemTotal.setText(AppUtils.moneyConversion(item.getSku_price()) + "");
        // Joining with "" passes a String, so a numeric count is never read as a string resource
        // id by setText(int).
        itemNum.setText(item.getSale_num() + "");
        // tax_fee "1" means cross-border and is checked first. Otherwise any commission other than
        // "0" (null included) or tax_fee "3" means third-party. All other rows clear itemSpec
        // text.
        if ("1".equals(item.getTax_fee())) {
            itemSpec.setText("跨境商品，不支持开票");
        } else if (!"0".equals(item.getCommission()) || "3".equals(item.getTax_fee())) {
            itemSpec.setText("三方商品，开票请联系客服");
        } else {
            itemSpec.setText("");
        }
    }
}

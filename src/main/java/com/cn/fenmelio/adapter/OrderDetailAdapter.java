/*
 * Binds each SKU of an order detail into a row: the converted price, the name, an "X"-prefixed
 * quantity, a product image loaded through a SimpleDraweeView controller, and a line of two spec
 * type and name pairs. The consignee_since value given to the constructor is kept on the adapter
 * instance.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.OrderDetailEntity;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailEntity.BodyBean.OrderBean.SkusBean>{

    /**
     * The constructor overwrites this initial value with whatever the caller passes, including
     * null.
     */
    private String consignee_since = "0";

    public OrderDetailAdapter(Context ctx, List<OrderDetailEntity.BodyBean.OrderBean.SkusBean> list, String consignee_since) {
        super(ctx, list);
        this.consignee_since = consignee_since;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_detail;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position,
                         OrderDetailEntity.BodyBean.OrderBean.SkusBean item) {
        // The empty-string prefix makes the argument a String whatever moneyConversion returns.
        holder.setText(R.id.tv_prod_price, ""+ AppUtils.moneyConversion(item.getSku_price()));
        holder.setText(R.id.tv_prod_name, item.getSku_name());
        // A sale number of 3 shows as "X 3".
        holder.setText(R.id.tv_prod_num, "X "+item.getSale_num());

        SimpleDraweeView ivGoods = (SimpleDraweeView) holder.getView(R.id.ivGoods);
        // photo1 goes through pictureLink before the controller loads it.
        String imgURL = AppUtils.pictureLink(item.getPhoto1());

        ivGoods.setController(BitmapOptions.getF_ClassifiedDisplayIMG(imgURL));
        TextView tv_prod_Market = holder.getTextView(R.id.tv_prod_Market);
        AppUtils.setTextPastTense(tv_prod_Market);

        // Each pair is a spec type and spec name joined by one space, with two spaces between
        // pairs, as in "Color Red  Size M". killNull is applied to all four parts.
        holder.setText(R.id.tvAttr,
                AppUtils.killNull(item.getType_spec1()) + " "+AppUtils.killNull(item.getSku_spec1_name()) +
                        "  "+AppUtils.killNull(item.getType_spec2()) + " "+AppUtils.killNull(item.getSku_spec2_name()));

    }
}

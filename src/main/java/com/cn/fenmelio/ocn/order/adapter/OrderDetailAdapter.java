/*
 * Binds the SKU lines of an order detail: name, quantity, image, spec text and a price whose form
 * depends on is_bean and Parameter.APPTYPE. One flag, isSelectGoodsInfo, sets the selected state
 * of six views in every row. setFocus changes that flag and rebinds the whole list.
 */
package com.cn.fenmelio.ocn.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.OrderDetailEntity;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailEntity.BodyBean.OrderBean.SkusBean> {
    /**
     * Applies to all rows at once, not to a single position.
     */
    private boolean isSelectGoodsInfo = false;
    private String consignee_since = "0";

    public OrderDetailAdapter(Context context, List<OrderDetailEntity.BodyBean.OrderBean.SkusBean> datas, String order_status, boolean selectGoodsInfo) {
        super(context, datas);
        this.isSelectGoodsInfo = selectGoodsInfo;
        consignee_since = order_status;
    }

    public void setFocus(boolean flag) {
        isSelectGoodsInfo = flag;
        // Rebinding every row makes setTextColor apply the new flag to rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_detail_of_ocn;
    }

    @Override
    public void bindData(RecyclerViewHolder h, int position, OrderDetailEntity.BodyBean.OrderBean.SkusBean item) {
        h.setText(R.id.tv_prod_name, item.getSku_name())
                .setText(R.id.tv_prod_num, "X " + item.getSale_num());

        SimpleDraweeView ivGoods = (SimpleDraweeView) h.getView(R.id.ivGoods);
        // The image URL is built by AppUtils.pictureLink from photo1.
        String imgURL = AppUtils.pictureLink(item.getPhoto1());
        ivGoods.setController(BitmapOptions.getF_ClassifiedDisplayIMG(imgURL));

        TextView tv_prod_Market = h.getTextView(R.id.tv_prod_Market);
        AppUtils.setTextPastTense(tv_prod_Market);
        // Joins spec1 type and name, two spaces, then spec2 type and name. For example, "Color",
        // "Red", "Size" and "L" show "Color Red  Size L".
        h.setText(R.id.tvAttr, AppUtils.killNull(item
                .getType_spec1())
                + " "
                + AppUtils.killNull(item.getSku_spec1_name())
                + "  "
                + AppUtils.killNull(item.getType_spec2())
                + " "
                + AppUtils.killNull(item.getSku_spec2_name()));

        // For is_bean 2 the price is shown as sku_price doubled and rounded, in "分". For example,
        // "150" shows "300", and an empty value shows "0".
        if (item.getIs_bean() == 2) {
            // The unit is set in both branches, because a recycled holder may still show the other
            // row kind's unit.
            h.setText(R.id.tv_prod_price,
                    Math.round(AppUtils.parseString(item.getSku_price()) * 2) + "")
                    .setText(R.id.tvYuan, "分");

        } else {
            final TextView tv_prod_price = h.getTextView(R.id.tv_prod_price);
            // With APPTYPE 22 the market price is shown. Any other value hides it with INVISIBLE,
            // which keeps its layout space.
            if (Parameter.APPTYPE == 22) {
                if (item.isIs_vip_store()) {
                    //使用运商vip卡
                    OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(item.getSku_price(), new IGetPriceCallBack() {
                        @Override
                        public void onGetVipInfoBack(String priceReal) {
                            tv_prod_price.setText(priceReal + "");
                        }
                    });
                } else {
                    tv_prod_price.setText(AppUtils.moneyConversion(item.getSku_price()) + "");
                }
                tv_prod_Market.setVisibility(View.VISIBLE);
                // The market price is followed by "元", for example "120元".
                tv_prod_Market.setText(AppUtils.moneyConversion(item.getMarket_price()) + "元");
            } else {
                tv_prod_Market.setVisibility(View.INVISIBLE);
                tv_prod_price.setText(
                        AppUtils.moneyConversion(item.getSku_price()) + "");
            }

            h.setText(R.id.tvYuan, "元");
        }

        // Runs last on every bind, so recycled rows pick up the current flag.
        setTextColor(h);
    }

    private void setTextColor(RecyclerViewHolder h) {
        // All six views get the same flag, so their selected styling always matches
        // isSelectGoodsInfo.
        h.getView(R.id.tv_prod_name).setSelected(isSelectGoodsInfo);
        h.getView(R.id.tv_prod_num).setSelected(isSelectGoodsInfo);
        h.getView(R.id.tvAttr).setSelected(isSelectGoodsInfo);
        h.getView(R.id.tv_prod_price).setSelected(isSelectGoodsInfo);
        h.getView(R.id.tvYuan).setSelected(isSelectGoodsInfo);
        h.getView(R.id.tv_prod_Market).setSelected(isSelectGoodsInfo);
    }
}

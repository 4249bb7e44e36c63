/*
 * Binds each subject goods item into a recycler row: name, image, a no-stock label and one of two
 * price footers. The VIP footer is used only when Parameter.APPTYPE is 22 and the item's
 * is_vip_store flag is true. Its member price is filled later by a callback from OCNVipInfoHelper.
 * Every other item gets the plain footer, filled by findNoVIPView. A focus listener attached last
 * scales the row and, only for rows showing the plain footer, switches the name between marquee
 * and end ellipsis.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsGB;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 专题商品界面
 */
public class SubjectGoodsAdapter extends BaseRecyclerAdapter<SubjectGoodsGB.BodyBean.SkusBean> {


    public SubjectGoodsAdapter(Context ctx, List<SubjectGoodsGB.BodyBean.SkusBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_subjectgoods;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SubjectGoodsGB.BodyBean.SkusBean item) {
        // Both footers get an explicit visibility in every branch below, because a recycled row
        // would otherwise keep the footer state of the item it showed before.
        RelativeLayout rlContext = (RelativeLayout) holder.getView(R.id.rlContext);
        RollTextView tv_goodsName = (RollTextView) holder.getView(R.id.tv_goodsName);
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView) holder.getView(R.id.iv_goodsIcon);
        RelativeLayout rlBottom = (RelativeLayout) holder.getView(R.id.rl_bottom);
        TextView tvNoStock = holder.getTextView(R.id.tvNoStock);
        final View viewOCNBottom = holder.getView(R.id.layout_ocn_bottom);

        tv_goodsName.setText(item.getGoods_name());
        //设置图片
        String imgURL = item.getGoods_photo1();
        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(imgURL), iv_goodsIcon);

        // Empty or null stock text counts as 0, so the no-stock label shows. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException. For example "0" shows the label and
        // "3" hides it.
        int totalInventory = 0;
        if (!TextUtils.isEmpty(item.getStocks())) {
            totalInventory = Integer.parseInt(item.getStocks());
        }

        if (totalInventory < 1) {
            tvNoStock.setVisibility(View.VISIBLE);
        } else {
            tvNoStock.setVisibility(View.GONE);
        }

        if (Parameter.APPTYPE == 22) {//该APP类型需要判断是否有vip优惠价格

            if (item.isIs_vip_store() == true) {//如果该商品支持vip优惠，则显示该商品支持
                viewOCNBottom.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                final TextView tvOcnGoodsName = holder.getTextView(R.id.tv_ocn_goodsName);
                final TextView tvOcnMaxMemberPrice = holder.getTextView(R.id.tv_member_price);
                TextView tvOcnPrice = holder.getTextView(R.id.tv_ocn_Price);
                TextView tvOcnunit = holder.getTextView(R.id.tv_ocn_unit);
                TextView tvOcnPurchaseNum = holder.getTextView(R.id.tv_ocn_PurchaseNum);

                tvOcnGoodsName.setText(item.getGoods_name());//设置商品名
                //根据商品售价，获取当前用户商品最大优惠
                OCNVipInfoHelper.getInstance().getVipMaxDiscountPrice(item.getSale_price(), new IGetPriceCallBack() {
                    @Override
                    public void onGetVipInfoBack(String price) {
                        // Runs when the helper reports the price and writes into the view captured
                        // when this row was bound, with 元 appended.
                        tvOcnMaxMemberPrice.setText(price + "元");
                    }
                });
                // In the VIP footer the main price view shows the market price, with the unit in
                // its own view, while the plain footer uses that slot for the sale price.
                tvOcnPrice.setText("" + AppUtils.moneyConversion(item.getMarket_price()));
                tvOcnunit.setText("元");
                tvOcnPurchaseNum.setText(item.getSales() + "人已购买");
            } else {//如果该商品不支持vip优惠
                //走普通流程
                viewOCNBottom.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                findNoVIPView(holder, item);
            }
        } else {//其他APP类型
            viewOCNBottom.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            findNoVIPView(holder, item);
        }

        //设置监听
        rlContext.setOnFocusChangeListener(new MyOnFocusChangeListener(tv_goodsName,rlBottom));
    }

    /**
     * Fills the plain footer: the struck-through original price comes from market_price and the
     * current price from sale_price. Both are parsed with Double.parseDouble, so a null or
     * non-numeric price throws. The sales count is prefixed to the 人已购买 label.
     */
    private void findNoVIPView(RecyclerViewHolder holder, SubjectGoodsGB.BodyBean.SkusBean item) {
        TextView tv_primeCost = holder.getTextView(R.id.tv_primeCost);
        TextView tv_Price = holder.getTextView(R.id.tv_Price);
        TextView tv_unit = holder.getTextView(R.id.tv_unit);
        TextView tv_PurchaseNum = holder.getTextView(R.id.tv_PurchaseNum);

        AppUtils.setTextPastTense(tv_primeCost);//设置原价字体中间大斜杠
        tv_primeCost.setText(AppUtils.moneyConversion(Double.parseDouble(item.getMarket_price())) + "元");
        tv_Price.setText("" + AppUtils.moneyConversion(Double.parseDouble(item.getSale_price())));
        tv_unit.setText("元");
        tv_PurchaseNum.setText(item.getSales() + "人已购买");
    }

    /**
     * Reads rlBottom's visibility once, in its constructor. bindData creates it only after
     * choosing a footer, so vis records that choice; creating it earlier would capture the
     * previous item's state.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private RollTextView tv_goodsName;
        private int vis;

        public MyOnFocusChangeListener(RollTextView tv_goodsName,RelativeLayout rlBottom) {
            this.tv_goodsName = tv_goodsName;
            vis = rlBottom.getVisibility();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // On focus the row is brought to the front and grows to 1.1 times over 300 ms, and
            // losing focus returns it to 1. The name scrolls as a marquee only while focused and
            // only when the plain footer is visible; VIP rows leave the name's ellipsis unchanged.
            if (hasFocus) {
                AppUtils.bringToFront(v);
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                if (vis == View.VISIBLE) {
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                if (vis == View.VISIBLE) {
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
    }
}

/*
 * Binds points-exchange goods to cards showing picture, name, struck-through market price and sale
 * price. It hides the VIP bottom bar and VIP name that share the item layout. The card's focus
 * listener switches the name between a scrolling marquee while focused and an end ellipsis
 * otherwise.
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
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsListGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 积分兑换
 */
public class ExchangeCouponAdapter extends BaseRecyclerAdapter<SubjectGoodsListGB.BodyBean.ItemsBean> {

    public ExchangeCouponAdapter(Context ctx, List<SubjectGoodsListGB.BodyBean.ItemsBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchangecoupon;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SubjectGoodsListGB.BodyBean.ItemsBean item) {
        RelativeLayout rlContext = (RelativeLayout) holder.getView(R.id.rlContext);
        SimpleDraweeView ivGoodsIcon = (SimpleDraweeView) holder.getView(R.id.ivGoodsIcon);
        RelativeLayout vipBottom = (RelativeLayout) holder.getView(R.id.rl_vip_goods_bottom);
        RollTextView vipGoodsName = (RollTextView) holder.getView(R.id.tv_vip_goodsName);
        holder.getTextView(R.id.tvVipPrice);
        holder.getTextView(R.id.tv_vip_sale_Price);
        holder.getTextView(R.id.tv_vip_unit);
        RollTextView tvGoodsName = (RollTextView) holder.getTextView(R.id.tvGoodsName);
        TextView tvPrimeCost = holder.getTextView(R.id.tvPrimeCost);
        TextView tvPrice = holder.getTextView(R.id.tvPrice);
        //获取图片数据
        String imgURL = item.getGoods_photo1();
        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(imgURL), ivGoodsIcon);

        // The VIP-only views are hidden with INVISIBLE, which keeps their layout space, so these
        // cards stay the same size as VIP cards.
        vipBottom.setVisibility(View.INVISIBLE);
        vipGoodsName.setVisibility(View.INVISIBLE);
        AppUtils.setTextPastTense(tvPrimeCost);
        tvGoodsName.setText(item.getGoods_name());
        // Both prices arrive as strings and go through Double.parseDouble, so a null or
        // non-numeric price throws here and stops the bind.
        tvPrimeCost.setText(AppUtils.moneyConversion(Double.parseDouble(item.getMarket_price())) + "元");
        tvPrice.setText("" + AppUtils.moneyConversion(Double.parseDouble(item.getSale_price())));
        // A new listener is attached on every bind, so a recycled card always scrolls the name of
        // the item it currently shows.
        rlContext.setOnFocusChangeListener(new MyOnFocusChangeListener(tvGoodsName));
    }

    /**
     * Holds only the name view; the focused card itself is not restyled.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        private RollTextView tv_goodsName;

        public MyOnFocusChangeListener(RollTextView tv_goodsName) {
            this.tv_goodsName = tv_goodsName;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}

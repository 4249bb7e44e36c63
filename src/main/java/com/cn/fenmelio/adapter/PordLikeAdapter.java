/*
 * Binds liked-product entries from a ProdLikeEntity response into cards in a recycler list. Each
 * card shows a struck-through market price, the sale price in 元, the buyer count, the name and a
 * picture. Focus scales a card up and lets its name scroll. A click records a statistics event,
 * opens the goods-detail screen chosen by seller and closes the hosting screen. The click path
 * casts the adapter's context to PaySuccessActivity, so the adapter must be created with that
 * activity as its context.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.ProdLikeEntity;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PordLikeAdapter extends BaseRecyclerAdapter<ProdLikeEntity.BodyBean.LikesBean> {

    public PordLikeAdapter(Context ctx, List<ProdLikeEntity.BodyBean.LikesBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_prod_like;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final ProdLikeEntity.BodyBean.LikesBean item) {
        RelativeLayout rl_main = (RelativeLayout)holder.getView(R.id.rl_main);
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView) holder.getView(R.id.iv_goodsIcon);
        final RollTextView tv_goodsName = (RollTextView)holder.getView(R.id.tv_goodsName);
        TextView tv_primeCost = holder.getTextView(R.id.tv_primeCost);
        TextView tv_Price = holder.getTextView(R.id.tv_Price);
        TextView tv_unit = holder.getTextView(R.id.tv_unit);
        TextView tv_SalesNum = holder.getTextView(R.id.tv_SalesNum);
        RelativeLayout rlContext = (RelativeLayout)holder.getView(R.id.rlContext);
        RelativeLayout rl_goods_bottom = (RelativeLayout) holder.getView(R.id.rl_goods_bottom);
        RelativeLayout rl_vip_goods_bottom = (RelativeLayout) holder.getView(R.id.rl_vip_goods_bottom);
        TextView tvVipPrice = holder.getTextView(R.id.tvVipPrice);
        TextView tv_vip_sale_Price = holder.getTextView(R.id.tv_vip_sale_Price);
        TextView tv_vip_unit = holder.getTextView(R.id.tv_vip_unit);
        TextView tv_vip_SalesNum = holder.getTextView(R.id.tv_vip_SalesNum);
        // Each bind shows the normal price footer and hides the VIP footer, so a recycled holder
        // never keeps a VIP layout; the VIP views fetched above are not filled here.
        rl_goods_bottom.setVisibility(View.VISIBLE);
        rl_vip_goods_bottom.setVisibility(View.GONE);
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // is switched back on in the next step.
        tv_primeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        tv_primeCost.getPaint().setAntiAlias(true);
        tv_primeCost.setText(AppUtils.moneyConversion(item.getMarket_price())+"元");
        tv_Price.setText(""+AppUtils.moneyConversion(item.getSale_price()));
        tv_unit.setText("元");
        tv_SalesNum.setText(item.getSales()+"人已购买");
        tv_goodsName.setText(item.getGoods_name());
        iv_goodsIcon.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1())));
        // The listener is set again on every bind and captures this bind's name view. Focus grows
        // the card 5% over 200 ms and makes a long name scroll; losing focus restores scale 1 and
        // the trailing ellipsis.
        rlContext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }else{
                    v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
        rlContext.setOnClickListener(new MyOnClickListener(item));
        // Only the last card gets right padding (w_15), so the row does not end flush with the
        // edge; the other cards get zero right padding and rely on the next card's left padding
        // w_18.
        if (position == getItemCount()-1){
            rl_main.setPadding(getDimension(R.dimen.w_18),getDimension(R.dimen.h_23),getDimension(R.dimen.w_15),getDimension(R.dimen.h_15));
        }else{
            rl_main.setPadding(getDimension(R.dimen.w_18),getDimension(R.dimen.h_23),0,getDimension(R.dimen.h_15));
        }
    }

    /**
     * Resource dimensions come back as float pixels; the cast truncates, e.g. 18.7 px becomes 18.
     */
    private int getDimension(int dimension){
        return (int)mContext.getResources().getDimension(dimension);
    }

    /**
     * Holds the item given at bind time, so a click acts on the entry shown when the card was last
     * bound.
     */
    private class MyOnClickListener implements View.OnClickListener{
        private ProdLikeEntity.BodyBean.LikesBean item;

        public MyOnClickListener(ProdLikeEntity.BodyBean.LikesBean item){
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Logs click action "sp4"="recommend" with the goods id as "sp3" before navigating;
            // each cast throws ClassCastException if the context is any other activity.
            StatisticsManage
                    .getInstance()
                    .clickAction((PaySuccessActivity) mContext, "sp4", "recommend")
                    .setParam((PaySuccessActivity) mContext, "sp3", item.getGoods_id())
                    .uploadAction((PaySuccessActivity) mContext);
            // The target activity class is picked from the seller id; the goods id travels in the
            // "prodNo" extra.
            Intent intent = new Intent(mContext, AppUtils.getGoodsInfoClass(item.getSeller_id()));
            intent.putExtra("prodNo",item.getGoods_id());
            mContext.startActivity(intent);
            ((PaySuccessActivity)mContext).finish();
        }
    }
}

/*
 * Binds recommended goods cards: name, sale price, struck-through market price, sales count and
 * image. Prices arrive as strings and are parsed as doubles before formatting. Focus changes on
 * each card go to onItemStatus, and a click records a tracking code and opens the goods detail
 * screen. Padding depends on whether a card is first, last or in between.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.HuiMinLikeGoods;
import com.cn.fenmelio.myinterface.HuiMinLikeGoodsListInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HuiMinPordLikeAdapter extends BaseRecyclerAdapter<HuiMinLikeGoods.BodyBean.RowsBean.GoodsMsgBean>  {
    private HuiMinLikeGoodsListInterface myInterface; //条目焦点回调接口
    /**
     * A click on position n uses entry n as its tracking code, so only positions 0 to 3 have a
     * code.
     */
    private String[] posCount = {"hm26","hm27","hm28","hm29"}; //轨迹

    public HuiMinPordLikeAdapter(Context ctx, List<HuiMinLikeGoods.BodyBean.RowsBean.GoodsMsgBean> list, HuiMinLikeGoodsListInterface myInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_huimin_prodlike;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final HuiMinLikeGoods.BodyBean.RowsBean.GoodsMsgBean item) {
        RelativeLayout rl_context = (RelativeLayout) holder.getView(R.id.rl_context);
        LinearLayout rl_main = (LinearLayout) holder.getView(R.id.rl_main);
        TextView prodName = (TextView) holder.getView(R.id.tv_prod_name);
        TextView prodPrice = (TextView) holder.getView(R.id.tv_prod_price);
        TextView prodSalesVolume = (TextView) holder.getView(R.id.tv_prod_sales_volume);
        TextView tv_primeCost = (TextView) holder.getView(R.id.tv_primeCost);
        SimpleDraweeView prdoPic = (SimpleDraweeView) holder.getView(R.id.iv_prod_pic);

        prodName.setText(item.getGoods_name());
        // Double.parseDouble throws on a null or non-numeric price string, and this also applies
        // to the market price below.
        prodPrice.setText("" + AppUtils.moneyConversion(Double.parseDouble(item.getSale_price())));
        prodSalesVolume.setText(item.getSales() + "人已购买");

        //原价
        tv_primeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_primeCost.getPaint().setAntiAlias(true);//抗锯齿
        tv_primeCost.setText(AppUtils.moneyConversion(Double.parseDouble(item.getMarket_price())) + "元");

        /**  加载图片  **/
        prdoPic.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1())));

        rl_context.setOnClickListener(new MyOnClickListener(position,item));

        // The first card has no left padding, the last card has left and right padding, and middle
        // cards have left padding only. If the list holds one item, the first-card rule applies.
        if (position == 0){
            rl_main.setPadding(0, getDimension(R.dimen.h_23),0, getDimension(R.dimen.h_15));
        }else if ((position) == (getItemCount()-1)){
            rl_main.setPadding(getDimension(R.dimen.w_15),getDimension(R.dimen.h_23),getDimension(R.dimen.w_15), getDimension(R.dimen.h_15));
        }else {
            rl_main.setPadding(getDimension(R.dimen.w_15),getDimension(R.dimen.h_23), 0,getDimension(R.dimen.h_15));
        }

        /**  焦点变化监听  **/
        rl_context.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both gaining and losing focus are reported, along with the card's position.
                myInterface.onItemStatus(position,hasFocus);
            }
        });


    }

    /**
     * getDimension returns pixels as a float; the cast drops the fractional part.
     */
    private int getDimension(int dimension) {
        return (int) mContext.getResources().getDimension(dimension);
    }

    private class MyOnClickListener implements View.OnClickListener {
        private int position;
        private HuiMinLikeGoods.BodyBean.RowsBean.GoodsMsgBean item;

        public MyOnClickListener(int position, HuiMinLikeGoods.BodyBean.RowsBean.GoodsMsgBean item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The tracking code for this position is stored through putSpPos before the detail
            // screen starts.
            putSpPos(posCount[position]);
            Intent intent = new Intent();
            // AppUtils chooses the detail activity from the seller id; the goods id is passed as
            // the "prodNo" extra.
            intent.setClass(mContext, AppUtils.getGoodsInfoClass(item.getSeller_id()));
            intent.putExtra("prodNo", item.getGoods_id());
            mContext.startActivity(intent);
        }
    }

}

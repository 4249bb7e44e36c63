/*
 * Binds one product row per goods entry: image, name, struck-through market price, sale price,
 * sales count and an out-of-stock label. Each bind stores the row's item layout and cart button
 * under its adapter position, so requestFocus can later move focus to either of them. antiBounce()
 * sets state that the next bindData and the focus listeners read: a matching position is redrawn
 * in its focused look at once. Both focus listeners report to summaryOnFocus, with 1 for the cart
 * button and 2 for the item body. Clicks open the goods detail screen or hand the row's SKU to the
 * cart callback.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.ClassifiedDisplayActivity;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;
import com.cn.fenmelio.myinterface.GoodsSummaryInterface;
import com.cn.fenmelio.myinterface.JoinShoppingCart;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 介绍：商品展示适配器
 */

public class GoodsSummaryAdapter extends BaseRecyclerAdapter<GoodsSummaryGB.BodyBean.ListBean> {
    private GoodsSummaryInterface myInterface; //条目焦点回调接口
    /**
     * When true, focus changes animate over 300 ms and blur restores the normal background; when
     * false, scaling is instant and blur leaves a focused-style background in place.
     */
    private boolean antiBounce = true; //防弹状态标记
    /**
     * Keyed by adapter position and overwritten on each bind; when a view is bound to another
     * position, the entries that still point to it are removed.
     */
    private SimpleArrayMap<Integer, RelativeLayout> rl_goodsMap; //商品条目按钮的map，用于外部控制按钮焦点
    /**
     * Uses the same keys as rl_goodsMap; the cleanup loop in bindData removes stale keys from both
     * maps together.
     */
    private SimpleArrayMap<Integer, Button> bu_ShoppingCartMap; //加入购物车按钮的map，用于外部控制按钮焦点
    private JoinShoppingCart mJoinShoppingCart; //加入购物车回调
    /**
     * Starts at -1, which no adapter position can equal, so no row is redrawn as focused until
     * antiBounce() sets a real position.
     */
    private int summaryItemPosition = -1; //判断防弹时焦点项
    /**
     * Read only when the bound position equals summaryItemPosition and antiBounce is false; any
     * value other than 1 or 2 resets both views.
     */
    private int focusPos; //焦点位置（1：购物车按钮，2：商品条目）

    public GoodsSummaryAdapter(Context ctx, List<GoodsSummaryGB.BodyBean.ListBean> list, GoodsSummaryInterface myInterface, JoinShoppingCart mJoinShoppingCart) {
        super(ctx, list);
        this.myInterface = myInterface;
        this.mJoinShoppingCart = mJoinShoppingCart;
        rl_goodsMap = new SimpleArrayMap<>();
        bu_ShoppingCartMap = new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goodssummary;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final GoodsSummaryGB.BodyBean.ListBean item) {
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView) holder.getView(R.id.iv_goodsIcon);
        RollTextView tv_goodsName = (RollTextView) holder.getView(R.id.tv_goodsName);
        TextView tv_primeCost = holder.getTextView(R.id.tv_primeCost);  //原价
        TextView tv_Price = holder.getTextView(R.id.tv_Price);  //价格
        TextView tv_unit = holder.getTextView(R.id.tv_unit);  //单位
        TextView tv_SalesNum = holder.getTextView(R.id.tv_SalesNum);  //销量
        TextView tvNoStock = holder.getTextView(R.id.tvNoStock);  //没有库存
        Button bu_joinShoppingCart = holder.getButton(R.id.bu_joinShoppingCart);
        RelativeLayout rl_goods = (RelativeLayout) holder.getView(R.id.rl_goods);


        //原价
        tv_primeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_primeCost.getPaint().setAntiAlias(true);//抗锯齿

        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1()), iv_goodsIcon); //加载图片
        tv_goodsName.setText(item.getGoods_name());  //商品名称
        tv_primeCost.setText(AppUtils.moneyConversion(item.getMarket_price()) + "元");
        tv_Price.setText(AppUtils.moneyConversion(item.getSale_price()) + "");
        tv_unit.setText("元");
        tv_SalesNum.setText(item.getSales() + "人已购买");

        // An empty stocks string counts as zero stock; any other value goes through
        // Integer.parseInt, which throws on non-numeric text.
        int totalInventory = 0;
        if (TextUtils.isEmpty(item.getStocks())){
            totalInventory = 0;
        }else {
            totalInventory = Integer.parseInt(item.getStocks());
        }
        // Zero or negative stock shows the no-stock label; it is hidden explicitly otherwise
        // because a reused row may still be showing it from another item.
        if (totalInventory < 1){
            tvNoStock.setVisibility(View.VISIBLE);
        }else {
            tvNoStock.setVisibility(View.GONE);
        }

        // Restores the focused look without animation (duration 0) for the row recorded by
        // antiBounce(). Every other bind resets scale and background, so a reused view does not
        // keep a previous row's focused look.
        if (summaryItemPosition == position && !antiBounce){
            if (focusPos == 2){
                AppUtils.bringToFront(rl_goods);
                // The item body is restored at 1.1 scale; the cart button below is restored at
                // 1.2.
                rl_goods.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                rl_goods.setBackgroundResource(R.drawable.img_cursor_bg);
            }else if (focusPos == 1){
                AppUtils.bringToFront(bu_joinShoppingCart);
                bu_joinShoppingCart.animate().scaleX(1.2f).scaleY(1.2f).setDuration(0).start();
                bu_joinShoppingCart.setBackgroundResource(R.drawable.selector_json_shoppingcart);
            }else {
                rl_goods.animate().scaleX(1).scaleY(1).setDuration(0).start();
                rl_goods.setBackgroundResource(R.drawable.selector_focusstyle1);
                bu_joinShoppingCart.animate().scaleX(1).scaleY(1).setDuration(0).start();
                bu_joinShoppingCart.setBackgroundResource(R.drawable.selector_json_shoppingcart);
            }
        }else {
            rl_goods.animate().scaleX(1).scaleY(1).setDuration(0).start();
            rl_goods.setBackgroundResource(R.drawable.selector_focusstyle1);
            bu_joinShoppingCart.animate().scaleX(1).scaleY(1).setDuration(0).start();
            bu_joinShoppingCart.setBackgroundResource(R.drawable.selector_json_shoppingcart);
        }

        /**  加入购物车按钮焦点变化监听  **/
        bu_joinShoppingCart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With antiBounce on, gaining focus grows the button to 1.2 over 300 ms; with it
                // off, it snaps to 1.1. Either way the position and item go to summaryOnFocus with
                // code 1.
                if (hasFocus){
                    AppUtils.bringToFront(v);
                    if (antiBounce){
                        v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();
                    }else {
                        v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                    }
                    myInterface.summaryOnFocus(position,item,1);
                }else {
                    // With antiBounce off, losing focus keeps the current scale and swaps in the
                    // "on" background, so the button still looks selected.
                    if (antiBounce){
                        v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        v.setBackgroundResource(R.drawable.selector_json_shoppingcart);
                    }else {
                        v.setBackgroundResource(R.drawable.img_join_shoppingcart_on);
                    }
                }
            }
        });

        /**  商品条目焦点变化监听  **/
        rl_goods.setOnFocusChangeListener(new MyOnFocusChangeListener(position,item,tv_goodsName));

        /**  添加到Map  **/
        for (int i = rl_goodsMap.size() - 1; i >= 0; i--) {
            if (rl_goodsMap.valueAt(i) == rl_goods && rl_goodsMap.keyAt(i) != position) {
                bu_ShoppingCartMap.remove(rl_goodsMap.keyAt(i));
                rl_goodsMap.removeAt(i);
            }
        }
        rl_goodsMap.put(position,rl_goods);
        bu_ShoppingCartMap.put(position,bu_joinShoppingCart);

        /**  商品监听器  **/
        rl_goods.setOnClickListener(new MyOnClickListener(position, item.getGoods_id(),item.getSeller_id()));
        /**  加入购物车  **/
        bu_joinShoppingCart.setOnClickListener(new MyOnClickListener(position,item.getGoods_id(),item.getSeller_id()));

        // Up and down focus moves from the row's root view both go to the view with id rv_context.
        holder.itemView.setNextFocusUpId(R.id.rv_context);
        holder.itemView.setNextFocusDownId(R.id.rv_context);
    }

    /**
     * RecyclerView的按钮焦点控制
     * @param position  条目位置
     * @param focusChildren  焦点按钮
     */
    public void requestFocus(int position, int focusChildren){
        // Acts only when both views for that position are still stored. A focusChildren of 1
        // focuses the cart button; any other value focuses the item body.
        if (bu_ShoppingCartMap.get(position) != null && rl_goodsMap.get(position) != null){
            if (focusChildren == 1){
                bu_ShoppingCartMap.get(position).requestFocus();
            }else {
                rl_goodsMap.get(position).requestFocus();
            }
        }
    }

    /**
     * 设置防弹状态及焦点项
     */
    public void antiBounce(int summaryItemPosition,boolean antiBounce,int focusPos){
        // Only stores the values; they take effect on the next bind or focus change, so the caller
        // must trigger a rebind to see the restored focus.
        this.summaryItemPosition = summaryItemPosition;
        this.antiBounce = antiBounce;
        this.focusPos = focusPos;
    }



    /**
     * 按钮监听器
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * The goods id, seller id and position are captured when the row is bound.
         */
        private String prodNo;
        private String sellerId;
        private int position;

        public MyOnClickListener(int position, String prodNo,String sellerId) {
            this.prodNo = prodNo;
            this.position = position;
            this.sellerId = sellerId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.rl_goods:
                    // An empty goods id skips both the statistics upload and the navigation. The
                    // upload casts mContext, so the adapter must be created with a
                    // ClassifiedDisplayActivity.
                    if (!TextUtils.isEmpty(prodNo)) {
                        /** 统计 **/
                        StatisticsManage.getInstance().clickAction((ClassifiedDisplayActivity)mContext,"sp4","click-goods")
                                .setParam((ClassifiedDisplayActivity)mContext,"sp3",prodNo)
                                .uploadAction((ClassifiedDisplayActivity)mContext);
                        // AppUtils chooses the detail activity from the seller id; the goods id is
                        // passed as the "prodNo" extra.
                        intent.setClass(mContext, AppUtils.getGoodsInfoClass(sellerId));
                        intent.putExtra("prodNo", prodNo);
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.bu_joinShoppingCart:
                    // Reads the item again by its stored position and parses stock the same way
                    // bindData does. It then requests a quantity of 1 through the cart callback.
                    GoodsSummaryGB.BodyBean.ListBean item = getItem(position);
                    //加入购物车
                    int i = 0;
                    if (TextUtils.isEmpty(item.getStocks())){
                        i = 0;
                    }else {
                        i = Integer.parseInt(item.getStocks());
                    }
                    mJoinShoppingCart.joinShoppingCart(position,item.getSku_id(),i, 1);
                    break;
            }
        }
    }

    /**
     * 焦点变化监听
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;
        private GoodsSummaryGB.BodyBean.ListBean item;
        private RollTextView tv_goodsName;

        public MyOnFocusChangeListener(int position, GoodsSummaryGB.BodyBean.ListBean item,RollTextView tv_goodsName) {
            this.position = position;
            this.item = item;
            this.tv_goodsName = tv_goodsName;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // With antiBounce on, the item body grows over 300 ms and the name scrolls as a
            // marquee; with it off, the scale is instant and the name stays truncated at the end.
            // Focus is reported with code 2.
            if (hasFocus) {
                AppUtils.bringToFront(v);
                if (antiBounce){
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE); //字符串滚动效果
                }else {
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.END); //字符串末尾省略
                }
                myInterface.summaryOnFocus(position,item,2);
            }else {
                if (antiBounce){
                    v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    v.setBackgroundResource(R.drawable.selector_focusstyle1);
                }else {
                    v.setBackgroundResource(R.drawable.img_cursor_bg);
                }
                // Whatever the antiBounce state, losing focus returns the name to end-truncation,
                // which stops any marquee.
                tv_goodsName.setEllipsize(TextUtils.TruncateAt.END); //字符串末尾省略
            }
        }
    }
}

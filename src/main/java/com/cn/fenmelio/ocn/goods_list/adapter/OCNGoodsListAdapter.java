/*
 * Shows purchasable goods as focusable cards, each with an optional add-to-cart button, in a
 * RecyclerView. bindData chooses between a member-price layout and a struck-through activity-price
 * layout, stores the card and the button under the adapter position, and attaches listeners that
 * capture that position. Focus on a card reports code 2 and focus on a button reports code 1 to
 * GoodsSummaryInterface; requestFocus and the state set through antiBounce() use the same two
 * codes to refocus or redraw a row. Position 0 must be bound before any other row, because it
 * fixes the goodsType that every row and requestFocus read. Clicking the card logs a statistics
 * event and opens a detail screen; clicking the button hands the item's sku and stock to
 * JoinShoppingCart.
 */
package com.cn.fenmelio.ocn.goods_list.adapter;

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
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
import com.cn.fenmelio.myinterface.GoodsSummaryInterface;
import com.cn.fenmelio.myinterface.JoinShoppingCart;
import com.cn.fenmelio.ocn.goods_list.activity.OCNGoodsListActivity;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OCNGoodsListAdapter extends BaseRecyclerAdapter<GoodsSummaryGB.BodyBean.ListBean> {
    private GoodsSummaryInterface myInterface;
    /**防颤抖*/
    private boolean antiBounce = true;

    private SimpleArrayMap<Integer, RelativeLayout> rl_goodsMap;
    /**
     * Cart button per adapter position; filled only while goodsType is not "3", and read by
     * requestFocus.
     */
    private SimpleArrayMap<Integer, Button> btn_shoppingCartMap;
    private int summaryItemPosition = -1;
    private JoinShoppingCart mJoinShoppingCart;
    /**
     * Which part of summaryItemPosition's row bindData redraws as focused: 2 the card, 1 the cart
     * button, any other value neither.
     */
    private int focusPos;
    /**
     * goods_type of the item at position 0, applied to every row.
     */
    private String goodsType;
    /**
     * Supplies max_discount for member prices; set through setUserInfo.
     */
    private UserInfoGB.BodyBean.UserBean user;

    public OCNGoodsListAdapter(Context ctx, List<GoodsSummaryGB.BodyBean.ListBean> list, GoodsSummaryInterface myInterface,JoinShoppingCart joinShoppingCart){
        super(ctx,list);
        this.myInterface = myInterface;
        this.mJoinShoppingCart = joinShoppingCart;
        this.rl_goodsMap = new SimpleArrayMap<>();
        this.btn_shoppingCartMap = new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_goods_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, GoodsSummaryGB.BodyBean.ListBean item) {
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView)holder.getView(R.id.iv_goodsIcon);
        RollTextView tv_goodsName = (RollTextView)holder.getView(R.id.tv_goodsName);
        TextView tv_vip_price = holder.getTextView(R.id.tvVipPrice);
        TextView tv_Price = holder.getTextView(R.id.tv_Price);
        TextView tv_unit = holder.getTextView(R.id.tv_unit);
        TextView tv_SalesNum = holder.getTextView(R.id.tv_SalesNum);
        RelativeLayout rl_goods = (RelativeLayout)holder.getView(R.id.rl_goods);

        RelativeLayout rl_service_goods_bottom = (RelativeLayout)holder.getView(R.id.rl_service_goods_bottom);
        RelativeLayout rl_activity_price = (RelativeLayout)holder.getView(R.id.rl_activity_price);
        TextView tv_primeCost = holder.getTextView(R.id.tv_primeCost);
        TextView tv_activity_Price = holder.getTextView(R.id.tv_activity_Price);
        TextView tv_activity_unit = holder.getTextView(R.id.tv_activity_unit);
        TextView tv_activity_SalesNum = holder.getTextView(R.id.tv_activity_SalesNum);
        TextView tvNoStock = holder.getTextView(R.id.tvNoStock);

        final Button btn_shoppingCart = (Button)holder.getView(R.id.bu_joinShoppingCart);

        // Only the first row sets the type, so the whole list is treated as one type. A bind of
        // any other row before position 0 would still find goodsType null at the check below.
        if (position == 0)
            goodsType = item.getGoods_type();

        int stockNum = 0;
        // An empty stocks string counts as 0 and shows the no-stock label; a non-numeric string
        // makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getStocks())) {
            stockNum = Integer.parseInt(item.getStocks());
        }

        if (stockNum < 1){
            tvNoStock.setVisibility(View.VISIBLE);
        }else{
            tvNoStock.setVisibility(View.GONE);
        }

        // Member pricing applies only when APPTYPE is 22 and the item is a VIP store item. It
        // reads user, so setUserInfo must have been called first. The sale price is passed through
        // goodsDetailMemberPrice with the user's max_discount, and the market price is shown
        // beside it.
        if (Parameter.APPTYPE == 22 && item.isIs_vip_store()){
            rl_activity_price.setVisibility(View.GONE);
            rl_service_goods_bottom.setVisibility(View.VISIBLE);
            //会员价折扣
            tv_vip_price.setText("¥ " + AppUtils.moneyConversion(AppUtils.goodsDetailMemberPrice(item.getSale_price(), user.getMax_discount())) + "元");
            tv_Price.setText(AppUtils.moneyConversion(item.getMarket_price()) + "");
            tv_unit.setText("元");
            tv_SalesNum.setText(item.getSales() + "人已购买");
        }else{
            rl_activity_price.setVisibility(View.VISIBLE);
            rl_service_goods_bottom.setVisibility(View.GONE);
            // setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing, so the next line switches it back on.
            tv_primeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_primeCost.getPaint().setAntiAlias(true);
            tv_primeCost.setText(AppUtils.moneyConversion(item.getMarket_price()) + "元");
            tv_activity_Price.setText(AppUtils.moneyConversion(item.getSale_price()) + "");
            tv_activity_unit.setText("元");
            tv_activity_SalesNum.setText(item.getSales() + "人已购买");
        }


        // Type "3" hides the cart button and skips its map entry and listeners.
        if (goodsType.equals("3")){
            btn_shoppingCart.setVisibility(View.GONE);
        }else{
            btn_shoppingCart.setVisibility(View.VISIBLE);
            // A recycled button first drops the key of the row it showed before, so requestFocus
            // for that old position no longer reaches it.
            removeStaleEntry(btn_shoppingCartMap, btn_shoppingCart);
            btn_shoppingCartMap.put(position,btn_shoppingCart);
            btn_shoppingCart.setOnClickListener(new MyOnClickListener(position,item.getGoods_id(),item.getSeller_id()));
            // This matches the card's focus handling, but the button grows to 1.2 when animated
            // and 1.1 when instant, and it reports code 1.
            btn_shoppingCart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        AppUtils.bringToFront(v);
                        if (antiBounce){
                            v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();
                        }else{
                            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                        }
                        myInterface.summaryOnFocus(position,item,1);
                    }else{
                        // With antiBounce off, a button losing focus keeps its scale and takes the
                        // img_join_shoppingcart_on background.
                        if (antiBounce){
                            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                            v.setBackgroundResource(R.drawable.selector_json_shoppingcart);
                        }else{
                            v.setBackgroundResource(R.drawable.img_join_shoppingcart_on);
                        }
                    }
                }
            });
        }
        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1()), iv_goodsIcon);
        tv_goodsName.setText(item.getGoods_name());

        // When antiBounce is off, the row named by antiBounce() is redrawn as focused without
        // animation. For example, antiBounce(5, false, 1) makes the bind of position 5 raise its
        // cart button at 1.2. A focusPos of 2 raises the card at 1.1 with the cursor background,
        // and any other value resets both to 1.0.
        if (summaryItemPosition == position && !antiBounce){
            if (focusPos == 2){
                AppUtils.bringToFront(rl_goods);
                rl_goods.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                rl_goods.setBackgroundResource(R.drawable.img_cursor_bg);
            }else if (focusPos == 1){
                AppUtils.bringToFront(btn_shoppingCart);
                btn_shoppingCart.animate().scaleX(1.2f).scaleY(1.2f).setDuration(0).start();
                btn_shoppingCart.setBackgroundResource(R.drawable.selector_json_shoppingcart);
            }else{
                rl_goods.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
                rl_goods.setBackgroundResource(R.drawable.selector_focusstyle1);
                btn_shoppingCart.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
                btn_shoppingCart.setBackgroundResource(R.drawable.selector_json_shoppingcart);
            }
        }
        // As with the button, the card's stale key is removed before the card is stored under this
        // position.
        rl_goods.setOnFocusChangeListener(new MyOnFocusChangeListener(position,item,tv_goodsName));
        removeStaleEntry(rl_goodsMap, rl_goods);
        rl_goodsMap.put(position,rl_goods);

        rl_goods.setOnClickListener(new MyOnClickListener(position,item.getGoods_id(),item.getSeller_id()));
        // Up and down focus moves from the row both point at the view with id rv_context.
        holder.itemView.setNextFocusUpId(R.id.rv_context);
        holder.itemView.setNextFocusDownId(R.id.rv_context);
    }
    /**商品焦点*/
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private int position;
        private GoodsSummaryGB.BodyBean.ListBean item;
        private RollTextView tv_goodsName;

        public MyOnFocusChangeListener(int position,GoodsSummaryGB.BodyBean.ListBean item,RollTextView  tv_goodsName) {
            this.position = position;
            this.item = item;
            this.tv_goodsName = tv_goodsName;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The card gains focus as in the points list: it grows to 1.1, uses a marquee only
            // while animating, and sends code 2 to the host.
            if (hasFocus) {
                AppUtils.bringToFront(v);
                if (antiBounce) {
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }else{
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
                }
                myInterface.summaryOnFocus(position,item,2);
            } else {
                if (antiBounce) {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    v.setBackgroundResource(R.drawable.selector_focusstyle1);
                }else{
                    // With antiBounce off, a card losing focus keeps its scale and takes the
                    // cursor background.
                    v.setBackgroundResource(R.drawable.img_cursor_bg);
                }
                tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
    /**
     * 动态请求焦点
     */
    public void requestFocus(int position,int focusChildren){
        // The first clause requires a bound card when goodsType is "3", because no buttons are
        // stored then; the second requires a bound card or button. With focusChildren 1 the button
        // is focused, so one must be bound at that position, and any other value focuses the card.
        // goodsType must already have been set by binding position 0.
        if ((!goodsType.equals("3") || rl_goodsMap.get(position) != null)
                && (rl_goodsMap.get(position) != null || btn_shoppingCartMap.get(position) != null)){
            if (focusChildren == 1){
                btn_shoppingCartMap.get(position).requestFocus();
            }else{
                rl_goodsMap.get(position).requestFocus();
            }
        }
    }

    /**
     * Stores the state read by bindData. focus is 1 for the cart button or 2 for the card, the
     * same codes sent to summaryOnFocus.
     */
    public void antiBounce(int summaryItemPosition,boolean antiBounce,int focus){
        this.summaryItemPosition = summaryItemPosition;
        this.antiBounce = antiBounce;
        this.focusPos = focus;
    }

    /**
     * Must be called before any bind that takes the member-price branch, because that branch reads
     * max_discount from this user.
     */
    public void setUserInfo(UserInfoGB.BodyBean.UserBean user){
        this.user = user;
    }

    /**移除已被复用到其他位置的视图*/
    private static <V> void removeStaleEntry(SimpleArrayMap<Integer, V> map, V view){
        // Walking from the end keeps removeAt from shifting entries that have not been checked
        // yet. Matching is by reference, so every key holding this view is dropped.
        for (int i = map.size() - 1; i >= 0; i--){
            if (map.valueAt(i) == view) map.removeAt(i);
        }
    }

    /**点击事件*/
    private class MyOnClickListener implements View.OnClickListener {

        private String prodNo;
        private int position;
        private String sellerId;

        public MyOnClickListener(int position, String str,String sellerId) {
            this.prodNo = str;
            this.position = position;
            this.sellerId = sellerId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                // The cart button re-reads the item by position and parses its stock as bindData
                // does, with an empty value meaning 0. It then hands the sku and stock to
                // JoinShoppingCart with a fixed last argument of 1.
                case R.id.bu_joinShoppingCart:
                    GoodsSummaryGB.BodyBean.ListBean item =  getItem(position);
                    int stockNum = 0;
                    if (!TextUtils.isEmpty(item.getStocks())) {
                        stockNum = Integer.parseInt(item.getStocks());
                    }
                    mJoinShoppingCart.joinShoppingCart(position,item.getSku_id(),stockNum,1);
                    break;
                case R.id.rl_goods:
                    if (!TextUtils.isEmpty(prodNo)){
                        // The statistics call casts mContext to OCNGoodsListActivity, so this
                        // adapter must be created with that activity as its context. The event
                        // carries prodNo under the key sp3.
                        StatisticsManage.getInstance().clickAction(((OCNGoodsListActivity)mContext),"sp4","click-goods")
                                .setParam(((OCNGoodsListActivity)mContext),"sp3",prodNo)
                                .uploadAction(((OCNGoodsListActivity)mContext));
                        intent.setClass(mContext, AppUtils.getGoodsInfoClass(sellerId));
                        intent.putExtra("prodNo",prodNo);
                        mContext.startActivity(intent);
                    }
                    break;
            }

        }

    }
}

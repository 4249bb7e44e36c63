/*
 * Shows goods that are exchanged for points as focusable cards in a RecyclerView. bindData fills
 * each card from a list bean, records the card view under its adapter position in rl_goodsMap, and
 * attaches focus and click listeners that capture that position and item. requestFocus later looks
 * a card up in that map, so only positions whose views are currently bound can be focused. The
 * antiBounce flag is set through antiBounce() and shared by binding and the focus listener, where
 * it switches between animated and instant scaling. Gaining focus reports the row to the
 * GoodsSummaryInterface host, and clicking a card opens a goods detail screen.
 */
package com.cn.fenmelio.ocn.goods_list.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;
import com.cn.fenmelio.myinterface.GoodsSummaryInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IntegralGoodsListAdapter extends BaseRecyclerAdapter<GoodsSummaryGB.BodyBean.ListBean> {

    private GoodsSummaryInterface myInterface;
    private boolean antiBounce = true;
    /**
     * Lookup from adapter position to the card view last bound there; requestFocus is its only
     * reader.
     */
    private SimpleArrayMap<Integer, RelativeLayout> rl_goodsMap;
    /**
     * Position passed to the last antiBounce() call; -1 until then, which matches no adapter
     * position.
     */
    private int summaryItemPosition = -1;
    private int focusPos;

    public IntegralGoodsListAdapter(Context ctx, List<GoodsSummaryGB.BodyBean.ListBean> list, GoodsSummaryInterface myInterface){
        super(ctx,list);
        this.myInterface = myInterface;
        this.rl_goodsMap = new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_integral_goods_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, GoodsSummaryGB.BodyBean.ListBean item) {
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView)holder.getView(R.id.iv_goodsIcon);
        RollTextView tv_goodsName = (RollTextView)holder.getView(R.id.tv_goodsName);
        TextView tvIntegral = holder.getTextView(R.id.tvIntegral);
        TextView tvExchangeNum = holder.getTextView(R.id.tvExchangeNum);
        RelativeLayout rl_goods = (RelativeLayout)holder.getView(R.id.rl_goods);
        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1()), iv_goodsIcon);
        tv_goodsName.setText(item.getGoods_name());
        // The integral line below doubles sale_price, rounded to a whole number. For example, "25"
        // shows 50, "12.5" shows 25, and an empty value shows 0.
        tvExchangeNum.setText(item.getSales() + "人已兑换");
        //积分按售价*2显示
        tvIntegral.setText(Math.round(AppUtils.parseString(item.getSale_price())*2)+"");
        // Rebinding resets the card to scale 1.0 with the default focus background, so a recycled
        // view does not start out with a previous row's 1.1 focus scale.
        if (summaryItemPosition == position && !antiBounce){
            rl_goods.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
            rl_goods.setBackgroundResource(R.drawable.selector_focusstyle1);
        }else{
            rl_goods.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
            rl_goods.setBackgroundResource(R.drawable.selector_focusstyle1);
        }
        // A new listener per bind captures this row's position, item and name view, so focus
        // events report the row this view currently shows.
        rl_goods.setOnFocusChangeListener(new MyOnFocusChangeListener(position,item,tv_goodsName));
        // Keyed by adapter position; rebinding the same position replaces the entry, and a
        // recycled view drops the entry of the position it showed before.
        for (int i = rl_goodsMap.size() - 1; i >= 0; i--) {
            // Walking from the end keeps removeAt from shifting entries that have not been checked
            // yet; matching is by reference.
            if (rl_goodsMap.valueAt(i) == rl_goods) rl_goodsMap.removeAt(i);
        }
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
            // On gaining focus the card is raised above its neighbours and grown to 1.1. With
            // antiBounce on it animates over 300 ms and the name scrolls as a marquee; otherwise
            // it jumps at once and the name stays ellipsized.
            if (hasFocus) {
                AppUtils.bringToFront(v);
                if (antiBounce) {
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }else{
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(0).start();
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
                }
                // Code 2 tells the host that the card itself has focus; the service goods adapter
                // sends 1 for its cart button.
                myInterface.summaryOnFocus(position,item,2);
            } else {
                // With antiBounce off, a card losing focus keeps its 1.1 scale and takes the
                // cursor background instead of being reset.
                if (antiBounce) {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    v.setBackgroundResource(R.drawable.selector_focusstyle1);
                }else{
                    v.setBackgroundResource(R.drawable.img_cursor_bg);
                }
                tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
    /**
     * 动态请求焦点
     */
    public void requestFocus(int position){
        // A position with no currently bound view has no entry, so nothing is focused.
        RelativeLayout rl_goods = rl_goodsMap.get(position);
        if (rl_goods != null) rl_goods.requestFocus();
    }

    /**
     * Stores the position and flag read by bindData and the focus listener; only binds and focus
     * changes that happen afterwards see the new values.
     */
    public void antiBounce(int summaryItemPosition,boolean antiBounce){
        this.summaryItemPosition = summaryItemPosition;
        this.antiBounce = antiBounce;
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
            // Only rl_goods gets this listener, so that is the only id handled.
            switch (v.getId()) {

                case R.id.rl_goods:
                    // An item with an empty goods id does nothing on click. Otherwise the seller
                    // id picks the detail activity class, and the goods id goes along as the
                    // prodNo extra.
                    if (!TextUtils.isEmpty(prodNo)){
                        intent.setClass(mContext, AppUtils.getGoodsInfoClass(sellerId));
                        intent.putExtra("prodNo",prodNo);
                        mContext.startActivity(intent);
                    }
                    break;
            }

        }

    }
}

/*
 * Shows search hits as goods cards with a picture, a null-safe name and the sale price. Each bind
 * records the card's container by position in rlContextMap, and itemHasFocus scans that map to
 * tell callers whether any card holds focus. Focusing a card reports its position through
 * ListItemFocusInterface, raises the card above its siblings and scales it up. Clicking logs a
 * statistics event and opens the goods-detail screen for the item's seller.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.SearchActivity;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchGoodsAdapter extends BaseRecyclerAdapter<SearchGoodsBean> {

    private ListItemFocusInterface mInterface;
    /**
     * Keyed by adapter position; rebinding a position replaces its entry with the holder's current
     * container, and nothing here removes entries.
     */
    private SimpleArrayMap<Integer, RelativeLayout> rlContextMap = new SimpleArrayMap<>();

    public SearchGoodsAdapter(Context ctx, List<SearchGoodsBean> list, ListItemFocusInterface mInterface) {
        super(ctx, list);
        this.mInterface = mInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_searchgoods;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final SearchGoodsBean item) {
        RelativeLayout rlContext = (RelativeLayout)holder.getView(R.id.rlContext);
        SimpleDraweeView ivGoodsIcon = (SimpleDraweeView)holder.getView(R.id.ivGoodsIcon);
        TextView tvGoodsName = holder.getTextView(R.id.tvGoodsName);
        TextView tvGoodsAmount = holder.getTextView(R.id.tvGoodsAmount);
        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1()),ivGoodsIcon);
        tvGoodsName.setText(AppUtils.killNull(item.getGoods_name()));
        tvGoodsAmount.setText(AppUtils.moneyConversion(item.getSale_price()));
        // Recycled holders mean two positions can point at the same container view; the map keeps
        // the latest binding per position.
        rlContextMap.put(position,rlContext);
        rlContext.setOnClickListener(new MyOnClickListener(position,item));
        rlContext.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
    }

    /**
     * Looks up keys 0 through size-1, so it relies on bound positions forming a run from 0. With
     * positions 0, 1 and 2 bound, it checks all three and returns true at the first focused one.
     */
    public boolean itemHasFocus(){
        int size = rlContextMap.size();
        if(size > 0){
            for (int i=0;i<size;i++){
                if(rlContextMap.get(i).hasFocus()){
                    return true;
                }
            }
        }
        return false;
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private int position;

        private MyOnFocusChangeListener(int position){
            this.position = position;
        }

        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            if(hasFocus){
                // The callback runs first, so the listener learns the new position before the
                // animation starts.
                mInterface.onFocusPos(position);
                // bringChildToFront moves the card to the end of the parent's drawing order, so
                // the 10% enlarged card draws over its neighbours; updateViewLayout then lays it
                // out again with its existing params.
                ViewGroup vv = (ViewGroup) v.getParent();
                vv.bringChildToFront(v);
                vv.updateViewLayout(v, v.getLayoutParams());
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            }else{
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener{

        private int position;
        private SearchGoodsBean item;

        public MyOnClickListener(int position, SearchGoodsBean item){
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Logs "sp4"="click-goods" with the goods id as "sp3"; the casts require mContext to
            // be a SearchActivity. The search screen stays open after navigation.
            StatisticsManage.getInstance().clickAction((SearchActivity) mContext, "sp4", "click-goods")
            .setParam((SearchActivity) mContext, "sp3", item.getGoods_id())
            .uploadAction((SearchActivity) mContext);
            Intent intent = new Intent();
            intent.setClass(mContext, AppUtils.getGoodsInfoClass(item.getSeller_id()));
            intent.putExtra("prodNo", item.getGoods_id());
            mContext.startActivity(intent);
        }
    }
}

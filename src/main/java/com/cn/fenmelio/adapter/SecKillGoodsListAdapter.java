/*
 * Shows flash-sale goods with a picture, name, struck-through market price, sale price and a state
 * label. The label comes from comparing the current time with the item's start and expire dates.
 * Each bind stores the label by position so refreshState can later relabel every row with one
 * shared time window. Price texts are shrunk as they grow longer.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.util.SimpleArrayMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.SecKillGoodsGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SecKillGoodsListAdapter extends BaseRecyclerAdapter<SecKillGoodsGB.BodyBean.SkusBean> {

    /**
     * Keyed by adapter position; refreshState walks keys 0 through size-1.
     */
    private SimpleArrayMap<Integer, TextView> stateViews;

    public SecKillGoodsListAdapter(Context ctx, List<SecKillGoodsGB.BodyBean.SkusBean> list) {
        super(ctx, list);
        stateViews = new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_seckillgoods;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final SecKillGoodsGB.BodyBean.SkusBean item) {
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView) holder.getView(R.id.iv_goodsIcon);
        RelativeLayout view = (RelativeLayout)holder.getView(R.id.rlMain);
        TextView tv_PrimeCost = holder.getTextView(R.id.tv_PrimeCost);
        TextView tv_Price = holder.getTextView(R.id.tv_Price);
        TextView tv_GoodsName = holder.getTextView(R.id.tv_GoodsName);
        TextView tv_State = holder.getTextView(R.id.tv_State);
        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getGoods_photo1()), iv_goodsIcon);
        tv_GoodsName.setText(item.getGoods_name());
        tv_PrimeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        tv_PrimeCost.getPaint().setAntiAlias(true);
        tv_PrimeCost.setText(AppUtils.moneyConversion(item.getMarket_price()) + "元");
        tv_Price.setText(AppUtils.moneyConversion(item.getSale_price()) + "元");
        // The label is computed at bind time and changes later only through refreshState.
        setState(tv_State, item.getStart_date(), item.getExpire_date());
        stateViews.put(position, tv_State);
        // Sizing runs after the texts are set because setTextSize measures the text length, with
        // "元" included.
        setTextSize(tv_Price, 20);
        setTextSize(tv_PrimeCost, 18);
    }

    /**
     * Each date goes through AppUtils.dateToStamp and then Long.parseLong, so a result that is not
     * a number throws NumberFormatException. Before start the label is "即将开始", from start up to
     * expire it is "立即抢购", and at or after expire it is "点击购买".
     */
    private void setState(TextView tv_State, String start_date, String expire_date) {
        long currMS = System.currentTimeMillis();
        long startMS = Long.parseLong(AppUtils.dateToStamp(start_date));
        long expireMS = Long.parseLong(AppUtils.dateToStamp(expire_date));
        if (currMS < startMS) {
            tv_State.setText("即将开始");
        } else if (currMS >= startMS && currMS < expireMS) {
            tv_State.setText("立即抢购");
        } else {
            tv_State.setText("点击购买");
        }
    }

    /**
     * Applies one start/expire pair to every stored label rather than each item's own dates; with
     * no labels stored it returns at once.
     */
    public void refreshState(String start_date, String expire_date) {
        if (stateViews.size() == 0) return;
        for (int i = 0; i < stateViews.size(); i++) {
            setState(stateViews.get(i), start_date, expire_date);
        }
    }

    /**
     * Shrinks by 2 sp per length band: under 6 chars keeps full size, 6–7 loses 2, 8–9 loses 4,
     * and 10 or more loses 6. For example, "1299.00元" has 8 chars, so a 20 sp price becomes 16 sp;
     * setTextSize(float) treats the value as scaled pixels.
     */
    public void setTextSize(TextView textView, int textSize) {
        int size = textView.getText().toString().length();
        if (size < 6) {
            textView.setTextSize(textSize);
        } else if (size >= 6 && size < 8) {
            textView.setTextSize(textSize - 2);
        } else if (size >= 8 && size < 10) {
            textView.setTextSize(textSize - 4);
        } else {
            textView.setTextSize(textSize - 6);
        }
    }
}

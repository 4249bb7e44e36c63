/*
 * Binds limited-time goods into rows showing the picture, name, struck-through market price, sale
 * price, purchase count and an out-of-stock marker. Each bind attaches a focus listener that
 * brings the row to the front and scales it to 110%. When the bottom bar was visible at bind time,
 * the listener also makes the name scroll. Losing focus reverses both changes. The bottom bar's
 * visibility is read once, when the listener is created.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.LimitedActivityGoodsGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 限时特购
 */

public class LimitendActivityAdapter extends BaseRecyclerAdapter<LimitedActivityGoodsGB.BodyBean.ListBean> {

    public LimitendActivityAdapter(Context ctx, List<LimitedActivityGoodsGB.BodyBean.ListBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_limitedgoods;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LimitedActivityGoodsGB.BodyBean.ListBean item) {
        SimpleDraweeView iv_goodsIcon = (SimpleDraweeView) holder.getView(R.id.iv_goodsIcon);
        RelativeLayout rlContext = (RelativeLayout) holder.getView(R.id.rlContext);
        RollTextView tv_goodsName = (RollTextView) holder.getView(R.id.tv_goodsName);
        RelativeLayout rlBottom = (RelativeLayout) holder.getView(R.id.rl_bottom);
        TextView tvNoStock = holder.getTextView(R.id.tvNoStock);
        TextView tv_primeCost = holder.getTextView(R.id.tv_primeCost);
        TextView tv_Price = holder.getTextView(R.id.tv_Price);
        TextView tv_unit = holder.getTextView(R.id.tv_unit);
        TextView tv_PurchaseNum = holder.getTextView(R.id.tv_PurchaseNum);
        // setFlags replaces every paint flag with strike-through, which clears anti-aliasing, so
        // the next line turns anti-aliasing back on.
        tv_primeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_primeCost.getPaint().setAntiAlias(true);
        // A picture link is built from the first photo field and given to the drawee view as a
        // controller.
        String imgURL = AppUtils.pictureLink(item.getGoods_photo1());
        iv_goodsIcon.setController(BitmapOptions.getF_ClassifiedDisplayIMG(imgURL));
        tv_goodsName.setText(item.getGoods_name());
        // Stock arrives as a string, and an empty string counts as 0. Any count below 1 shows the
        // no-stock label: "0" shows it and "12" hides it.
        int totalInventory;
        if (TextUtils.isEmpty(item.getStocks())) {
            totalInventory = 0;
        } else {
            totalInventory = Integer.parseInt(item.getStocks());
        }
        if (totalInventory < 1) {
            tvNoStock.setVisibility(View.VISIBLE);
        } else {
            tvNoStock.setVisibility(View.GONE);
        }
        // A market price of exactly "0" hides the original price with INVISIBLE, which keeps its
        // space so the row layout stays put. Any other value is shown with a 元 suffix.
        if (item.getMarket_price().equals("0")) {
            tv_primeCost.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back because a recycled row may still be hidden from an earlier
            // item priced at 0.
            if (tv_primeCost.getVisibility() != View.VISIBLE) {
                tv_primeCost.setVisibility(View.VISIBLE);
            }
            tv_primeCost.setText(AppUtils.moneyConversion(item.getMarket_price()) + "元");
        }
        tv_Price.setText("" + AppUtils.moneyConversion(item.getSale_price()));
        tv_unit.setText("元");
        // The purchase line is the sales count followed by 人已购买.
        tv_PurchaseNum.setText(item.getSales() + "人已购买");
        rlContext.setOnFocusChangeListener(new MyOnFocusChangeListener(tv_goodsName, rlBottom));
    }

    /**
     * Per-row focus handler that holds the name view and a saved copy of the bottom bar's
     * visibility.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private RollTextView tv_goodsName;
        private int vis;

        public MyOnFocusChangeListener(RollTextView tv_goodsName, RelativeLayout rlBottom) {
            this.tv_goodsName = tv_goodsName;
            // Visibility is sampled here, so later changes to the bottom bar do not affect whether
            // the name switches to marquee.
            this.vis = rlBottom.getVisibility();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The row is brought to the front before scaling so the enlarged row draws over
                // its neighbours; it grows to 1.1 over 300 ms.
                AppUtils.bringToFront(v);
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                if (vis == View.VISIBLE) {
                    // MARQUEE scrolls a long name while the row has focus; losing focus sets it
                    // back to END ellipsis.
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                if (vis == View.VISIBLE) {
                    tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
    }
}

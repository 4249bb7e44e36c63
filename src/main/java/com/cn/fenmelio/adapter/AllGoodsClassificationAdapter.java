/*
 * Binds each product category to a grid cell: a rounded background whose colour cycles through
 * colorArr by position, an icon loaded by ImageLoader, and the category name. A focused cell
 * scales up, and a click records a statistics event before opening the goods list for that
 * category id. Each position's latest clickable view is kept in a map, so callers can make all
 * bound cells focusable or fetch the cell for a position.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.ClassificationAllGoodsActivity;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.AllGoodsClassificationGB;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllGoodsClassificationAdapter extends CommonAdapter<AllGoodsClassificationGB.BodyBean.CategoriesBean> {
    /**
     * Colour strings for Color.parseColor. The array must be non-empty, because position % length
     * divides by its length, and every entry must parse or binding throws
     * IllegalArgumentException.
     */
    private String[] colorArr;
    private SimpleArrayMap<Integer, View> contextViews;

    public AllGoodsClassificationAdapter(Context context, List<AllGoodsClassificationGB.BodyBean.CategoriesBean> mDatas, int itemLayoutId, String[] colorArr) {
        super(context, mDatas, itemLayoutId);
        this.colorArr = colorArr;
        contextViews = new SimpleArrayMap<>();
    }

    @TargetApi(16)
    @Override
    public void convert(final int position, ViewHolder helper, final AllGoodsClassificationGB.BodyBean.CategoriesBean item) {
        View item_bg = helper.getView(R.id.item_bg);
        // The dimension is read as a float and truncated to whole pixels by the int cast.
        int roundRadius = (int) mContext.getResources().getDimension(R.dimen.w_18); // 圆角半径
        // The colour cycles by position: with 5 colours, position 7 takes colorArr[7 % 5] =
        // colorArr[2].
        int fillColor = Color.parseColor(colorArr[position % colorArr.length]);// 内部填充颜色

        // A new drawable is built on every bind, so setting one cell's colour never changes
        // another cell that reuses a view.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        item_bg.setBackground(gd);

        ImageView iv_Icon = helper.getView(R.id.iv_Icon);
        ImageLoader.getInstance().displayImage(AppUtils.pictureLink(item.getCat_photo()), iv_Icon, BitmapOptions.getAllGoodsClassificationIcon());

        TextView tv_Name = helper.getView(R.id.tv_Name);
        tv_Name.setText(item.getCat_name());

        RelativeLayout rl_context = helper.getView(R.id.rl_context);
        rl_context.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A focused cell grows to 115% over 200 ms and returns to 100% when it loses
                    // focus.
                    v.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start();
                    v.requestFocus();
                } else {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                }
            }
        });
        rl_context.setOnClickListener(new MyOnClickListener(item));
        // The latest view bound for each position is kept; a recycled view is dropped from the
        // position it showed before.
        for (int i = contextViews.size() - 1; i >= 0; i--) {
            if (contextViews.valueAt(i) == rl_context) contextViews.removeAt(i);
        }
        contextViews.put(position, rl_context);
    }

    /**
     * Only views bound so far are in the map, so cells never bound stay as the layout made them.
     */
    public void setViewFocusable() {
        for (int i = 0; i < contextViews.size(); i++) {
            contextViews.valueAt(i).setFocusable(true);
        }
    }

    /**
     * Returns null when no view is stored for pos.
     */
    public View getItemView(int pos) {
        return contextViews == null ? null : contextViews.get(pos);
    }

    private class MyOnClickListener implements View.OnClickListener {
        private AllGoodsClassificationGB.BodyBean.CategoriesBean item;

        public MyOnClickListener(AllGoodsClassificationGB.BodyBean.CategoriesBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // mContext is cast to ClassificationAllGoodsActivity, so a click throws
            // ClassCastException if the adapter was built with any other context.
            StatisticsManage.getInstance()
                    .clickAction(((ClassificationAllGoodsActivity) mContext), "sp4", "category")
                    .setParam(((ClassificationAllGoodsActivity) mContext), "sp3", item.getCat_id())
                    .uploadAction((ClassificationAllGoodsActivity) mContext);
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            intent.setClass(mContext, Parameter.getGoodsListActivityClass());
            // The category id is sent twice, as both imageHref and oprtCatType.
            mBundle.putString("imageHref", item.getCat_id());
            mBundle.putString("oprtCatType", item.getCat_id());
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        }
    }
}

/*
 * Binds home-page item beans to image tiles and keeps each bound tile in a position-keyed map.
 * Callers can then make tiles focusable, fetch one or move focus to one by position. A focused
 * tile reports its position to ListItemFocusInterface and scales to 1.15 over 200 ms, then shrinks
 * back on blur, while the HomeItemLayout applies its own focus styling. A click logs a statistics
 * event and hands the item's link type, URL and a derived remark to AppUtils.clickEvent.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.ManageActivity;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GoodsClassifyAdapter extends CommonAdapter<HomePageItemBean> {
    private AppUtils appUtils;
    private ListItemFocusInterface mInterface;
    private boolean hasFocus=false;
    /**
     * Tile layout per adapter position; filled during convert and read by the three public
     * accessors.
     */
    private SimpleArrayMap<Integer, HomeItemLayout> contextViews;
    public GoodsClassifyAdapter(Context context, List<HomePageItemBean> mDatas, int itemLayoutId, ListItemFocusInterface mInterface) {
        super(context, mDatas, itemLayoutId);
        contextViews=new SimpleArrayMap<>();
        this.mInterface=mInterface;
        appUtils = new AppUtils();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(int position,ViewHolder helper, HomePageItemBean item) {
        SimpleDraweeView ivContext= helper.getView(R.id.ivContext);
        final HomeItemLayout itemLayout = helper.getView(R.id.itemLayout);
        ivContext.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getImage_url())));
        itemLayout.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        itemLayout.setOnClickListener(new MyOnClickListener(item, position));
        // Only the first layout bound at a position is stored; later binds at that position leave
        // the stored view unchanged.
        if(contextViews.get(position)==null)contextViews.put(position,itemLayout);
    }

    public void setViewFocusable(){
        // Uses each index below the map size as a key, so it expects positions 0 through size
        // minus one to have been bound.
        for(int i=0;i<contextViews.size();i++){
            contextViews.get(i).setFocusable(true);
        }
    }

    public View getItemView(int pos){
        // Returns null when the map holds no more entries than pos.
        return contextViews!=null&&contextViews.size()>pos?contextViews.get(pos):null;
    }
    public void requestItemFocus(int pos){
        if(contextViews!=null&&contextViews.size()>pos)contextViews.get(pos).requestFocus();
    }
    private class MyOnClickListener implements View.OnClickListener {
        private HomePageItemBean item;
        private int position;

        public MyOnClickListener(HomePageItemBean item, int position) {
            this.item = item;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // Position plus one gives a 1-based slot in the event, so the first tile logs 1. The
            // context is cast to ManageActivity, so the adapter must be built with that activity.
            StatisticsManage.getInstance()
                    .clickAction((ManageActivity)mContext, "sp4", ClickEvents.Manage_Item(3, position + 1))
                    .uploadAction((ManageActivity) mContext);
            String link_type = item.getLink_type();
            String link_url = item.getLink_url();
            String remarks = "";
            // The remark is the goods seller id for link type 6 and the subcategory parent id for
            // type 5. It stays empty for other types or when that nested object is null.
            if (!TextUtils.isEmpty(link_type) && link_type.equals("6") && item.getGoods() != null)
                remarks = item.getGoods().getSeller_id();
            else if (!TextUtils.isEmpty(link_type) && link_type.equals("5") && item.getSubcat() != null)
                remarks = item.getSubcat().getParent_id();
            appUtils.clickEvent(mContext, link_type, link_url, remarks);
        }
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;

        public MyOnFocusChangeListener(int position) {
            this.position=position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                mInterface.onFocusPos(position);
                v.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start();
                ((HomeItemLayout)v).hasFocusHandle();
            }else{
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                ((HomeItemLayout)v).loseFocusHandle();
            }
        }
    }
}

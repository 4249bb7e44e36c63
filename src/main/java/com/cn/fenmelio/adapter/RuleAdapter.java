/*
 * Pages through a list of image resource ids in a ViewPager. Each page shows the image decoded by
 * AppUtils.readBitMap and a service-phone icon from Parameter.fwrxDrawableID(). Destroyed pages go
 * into a small cache that instantiateItem reuses before inflating a new layout, with the page's
 * views kept in a ViewHolder stored as the view's tag.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.utils.AppUtils;

import java.util.LinkedList;
import java.util.List;

public class RuleAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<Integer> mList;
    private Context mContext;
    /**
     * Recycled page views; destroyItem empties it before adding, so it holds at most one view.
     */
    private LinkedList<View> mCaches = new LinkedList<View>();

    public RuleAdapter(List<Integer> mList, Context mContext){
        inflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own root view, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout;
        ViewHolder mHolder;
        // With an empty cache a fresh layout is inflated and its views are stored in the tag; a
        // reused view gets its holder back from that tag.
        if(mCaches.size() == 0) {
            imageLayout = inflater.inflate(R.layout.item_ruleimg, container, false);
            mHolder = new ViewHolder();
            mHolder.ivRuleImg = (ImageView) imageLayout.findViewById(R.id.ivRuleImg);
            mHolder.iv_servicePhone = (ImageView) imageLayout.findViewById(R.id.iv_servicePhone);
            imageLayout.setTag(mHolder);
        }else{
            imageLayout = mCaches.removeFirst();
            mHolder = (ViewHolder) imageLayout.getTag();
        }
        // Entries are drawable resource ids; position must lie in 0..getCount()-1.
        final int bean = mList.get(position);
        mHolder.ivRuleImg.setImageBitmap(AppUtils.readBitMap(mContext, bean));
        mHolder.iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(mContext, Parameter.fwrxDrawableID()));
        ViewParent vp = imageLayout.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(container);
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing first keeps only the view just destroyed; when several pages are destroyed in a
        // row, only the last one is kept for reuse.
        if (mCaches.size()>0) {
            mCaches.clear();
        }
        container.removeView((View) object);
        mCaches.add((View)object);
    }

    @Override
    public int getCount() {
        return mList.size() ;
    }

    private class ViewHolder {
        ImageView ivRuleImg;
        ImageView iv_servicePhone;
    }

}

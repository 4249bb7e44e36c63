/*
 * Pages through product photos. Each photo_url goes through AppUtils.pictureLink into a Fresco
 * controller built by BitmapOptions. instantiateItem reuses a page view that destroyItem set aside
 * when one exists; otherwise it inflates a new page and keeps its image view in a ViewHolder
 * stored as the view's tag. destroyItem empties the cache before adding the removed view, so at
 * most one view is ever kept for reuse.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cn.fenmelio.R;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

public class JDGoodsImgAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<GoodsInfoGB.BodyBean.PhotosBean> mList;
    private Context mContext;
    private LinkedList<View> mCaches = new LinkedList<View>();

    public JDGoodsImgAdapter(List<GoodsInfoGB.BodyBean.PhotosBean> mList, Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout;
        ViewHolder mHolder = null;
        if (mCaches.size() == 0) {
            imageLayout = inflater.inflate(R.layout.item_jdgoodsimg, container, false);
            mHolder = new ViewHolder();
            mHolder.iv_goodsImg = (SimpleDraweeView) imageLayout.findViewById(R.id.iv_goodsImg);
            imageLayout.setTag(mHolder);
        } else {
            // A reused view still carries the ViewHolder tag set when it was first inflated, so no
            // lookup is needed.
            imageLayout = mCaches.removeFirst();
            mHolder = (ViewHolder) imageLayout.getTag();
        }
        GoodsInfoGB.BodyBean.PhotosBean bean = mList.get(position);
        mHolder.iv_goodsImg.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(bean.getPhoto_url())));
        // 判断imageLayout是否已经处理过，如果不进行判断容则会抛出：The specified child already has a parent. You must call removeView() on the child's parent first
        ViewParent vp = imageLayout.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageLayout);
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing first keeps the cache to a single view.
        if (mCaches.size() > 0) {
            mCaches.clear();
        }
        container.removeView((View) object);
        mCaches.add((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so an identity comparison is enough.
        return view == object;
    }

    /**
     * 缓存item中的控件
     */
    private class ViewHolder {
        SimpleDraweeView iv_goodsImg;
    }
}

/*
 * Shows one image page per advert link in a ViewPager, loading each page's picture from the link's
 * image URL. instantiateItem reuses a detached page view from a small cache when one is there, or
 * else inflates a new one and stores a ViewHolder as its tag. destroyItem takes the page out of
 * the container and puts it in that cache. The page view is also the key object, so
 * isViewFromObject matches by identity.
 */
package com.cn.fenmelio.ocn.vip_center.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.entity.gsonbean.RecommendAdvertGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class VipViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Page positions map one-to-one onto this list. The adapter keeps the caller's list reference,
     * so getCount follows whatever that list holds.
     */
    private List<RecommendAdvertGB.BodyBean.LinksBean> dataList;

    AppUtils appUtils;
    public VipViewPagerAdapter(Context context, List<RecommendAdvertGB.BodyBean.LinksBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        appUtils = new AppUtils();
    }

    //缓存图片view
    private LinkedList<View> cachesList = new LinkedList<>();

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder holder;
        // An empty cache means a fresh inflate plus a new holder. Otherwise the first cached view
        // is reused and its holder comes back from the tag set when it was inflated.
        if (cachesList.size() == 0) {
            view = inflater.inflate(R.layout.item_vip_viewpager_img, container, false);
            holder = new ViewHolder();
            holder.itemImg = (ImageView) view.findViewById(R.id.ivImg);
            view.setTag(holder);
        } else {
            view = cachesList.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        RecommendAdvertGB.BodyBean.LinksBean linksBean = dataList.get(position);
        // The raw image URL goes through AppUtils.pictureLink before loading. A reused view gets
        // its picture replaced for the new position.
        ImageLoader.getInstance().loadImageView(holder.itemImg, AppUtils.pictureLink(linksBean.getImage_url()));

        //addview 之前,先处理这个view已有的父控件
        ViewGroup obj = (ViewGroup) view.getParent();
        if (obj != null) {
            obj.removeView(container);
        }
        container.addView(view);
        // Returning the view itself is what lets isViewFromObject pair it with its page.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (cachesList.size() > 0) {
            cachesList.clear();
        }
        container.removeView((View) object);
        // Since the cache is cleared just before this add, it holds at most one view afterwards.
        cachesList.add((View) object);
    }

    /**
     * Keeps the ImageView lookup, so reused views skip findViewById.
     */
    class ViewHolder {
        ImageView itemImg;
    }
}

/*
 * Pages through a product's photos in a ViewPager, one page per entry in the photo list, and loads
 * each photo through a Fresco controller. Pages removed by destroyItem are cached and reused by
 * the next instantiateItem. A holder kept in each page's tag spares a fresh view lookup.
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

/*
商品图片的ViewPager适配器
 */
public class GoodsImgAdapter extends PagerAdapter {
    /**
     * Holds at most one detached page, since destroyItem clears it before adding.
     */
    private LinkedList<View> mCaches = new LinkedList<View>();
    private LayoutInflater inflater;
    private List<GoodsInfoGB.BodyBean.PhotosBean> mList;
    private Context mContext;
    public GoodsImgAdapter(List<GoodsInfoGB.BodyBean.PhotosBean> mList,Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mList=mList;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout;
        ViewHolder mHolder;
        if(mCaches.size() == 0){
            // Inflated without attaching, because the page is added to the container below.
            imageLayout = inflater.inflate(R.layout.item_goodsimg, container, false);
            mHolder = new ViewHolder();
            mHolder.iv_goodsImg = (SimpleDraweeView) imageLayout.findViewById(R.id.iv_goodsImg);
            imageLayout.setTag(mHolder);
        } else {
            // A reused page brings its holder in its tag, so no lookup is repeated.
            imageLayout = mCaches.removeFirst();
            mHolder = (ViewHolder) imageLayout.getTag();
        }
        // Position must be below the list size, which getCount reports.
        GoodsInfoGB.BodyBean.PhotosBean bean = mList.get(position);
        mHolder.iv_goodsImg.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(bean.getPhoto_url())));
        ViewParent vp = imageLayout.getParent();
        if (vp != null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(container);
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCaches.size()>0)mCaches.clear();
        container.removeView((View) object);
        mCaches.add((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity comparison decides ownership.
        return view == object;
    }

    private class ViewHolder {
        SimpleDraweeView iv_goodsImg;
    }

}

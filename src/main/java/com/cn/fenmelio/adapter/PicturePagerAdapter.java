/*
 * Pages through a list of picture addresses, inflating layoutId once per page. Each address is
 * passed through AppUtils.pictureLink and loaded into the page's iv_goodsImg using a controller
 * from BitmapOptions. Pages are plain views: instantiateItem adds and returns the view,
 * destroyItem removes it, and isViewFromObject matches by identity.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.fenmelio.R;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/*
图片地址列表的ViewPager适配器，每页一张图（布局里的 iv_goodsImg）
 */
public class PicturePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<String> mList;
    private int layoutId;

    public PicturePagerAdapter(Context mContext, List<String> mList, int layoutId) {
        inflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.layoutId = layoutId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(layoutId, container, false);
        // The layout given as layoutId must contain iv_goodsImg as a SimpleDraweeView; otherwise
        // this cast fails.
        SimpleDraweeView ivImg = (SimpleDraweeView) imageLayout.findViewById(R.id.iv_goodsImg);
        ivImg.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(mList.get(position))));
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Shows the gift photos passed in the intent extra "commoPics" in a swipeable pager, with a
 * current-page and total-page counter and previous and next arrows. onCreate calls init, then
 * setListener, then install. That order matters: the last two use the view fields that init fills
 * in. The scroll listener works out arrow visibility by comparing the current page number with the
 * total-pages text that install writes.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.GoodsImgAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品大图
 *
 */

public class GiftImgActivity extends BaseActivity{
    private ViewPager vp_goodsImg;
    private TextView tv_CurrentPage;
    private TextView tv_TotalPages;
    private ImageView iv_PreviousPage;
    private ImageView iv_NextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftimg);
        init();
        setListener();
        install();
    }

    private void install() {
        // Keeps up to four pages on each side of the current one alive, so swiping back and forth
        // does not rebuild their images.
        vp_goodsImg.setOffscreenPageLimit(4);
        List<GoodsInfoGB.BodyBean.PhotosBean> commoPics;
        // If the intent or the extra is missing, an empty list is used instead, so the size()
        // calls below never see null.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("commoPics") != null)
            commoPics = getIntent().getParcelableArrayListExtra("commoPics");
        else
            commoPics = new ArrayList<>();

        // The total is stored only as text. The page listener later compares against this string
        // to decide when the last page is showing.
        tv_TotalPages.setText("" + commoPics.size());
        // With no photos, no adapter is set, so the page listener never fires. The next arrow is
        // hidden here because nothing would hide it later.
        if (commoPics.size() == 0){
            iv_NextPage.setVisibility(View.GONE);
        }else{
            GoodsImgAdapter imgAdapter = new GoodsImgAdapter(commoPics, getApplicationContext());
            vp_goodsImg.setAdapter(imgAdapter);
        }

    }

    private void setListener() {
        vp_goodsImg.addOnPageChangeListener(pageChange);
    }
    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Here position is the left-most visible page. Dragging from page 3 toward page 4
            // keeps showing "3" until the swipe settles, while dragging back toward page 2
            // switches to "2" at once.
            tv_CurrentPage.setText((position + 1) + "");
            // INVISIBLE keeps the arrow's space in the layout. Checking the visibility first
            // avoids resetting it on every scroll frame.
            if (position + 1 == 1){
                if (iv_PreviousPage.getVisibility() != View.INVISIBLE){
                    iv_PreviousPage.setVisibility(View.INVISIBLE);
                }
            }else{
                if (iv_PreviousPage.getVisibility() != View.VISIBLE){
                    iv_PreviousPage.setVisibility(View.VISIBLE);
                }
            }

            // For example, with 5 photos the total text is "5", and position 4 gives "5", so the
            // next arrow is hidden on the last page.
            if (tv_TotalPages.getText().toString().equals((position + 1) + "")){
                if (iv_NextPage.getVisibility() != View.INVISIBLE){
                    iv_NextPage.setVisibility(View.INVISIBLE);
                }

            }else{
                if (iv_NextPage.getVisibility() != View.VISIBLE){
                    iv_NextPage.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            //position为选择的页面文职
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //当页面列表发生变化时为真（即用户脱动手指），state的值取SCROLL_STATE_IDLE,SCROLL_STATE_DRAGGING,SCROLL_STATE_SETTING
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };


    /**
     * Must run before setListener and install, since both use these fields. The casts assume each
     * id is bound to a view of that type in activity_giftimg.
     */
    private void init() {
        vp_goodsImg = (ViewPager) findViewById(R.id.vp_goodsImg);
        tv_CurrentPage = (TextView) findViewById(R.id.tv_CurrentPage);
        tv_TotalPages = (TextView) findViewById(R.id.tv_TotalPages);
        iv_PreviousPage = (ImageView) findViewById(R.id.iv_PreviousPage);
        iv_NextPage = (ImageView) findViewById(R.id.iv_NextPage);
    }
}

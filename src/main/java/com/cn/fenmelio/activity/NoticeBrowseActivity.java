/*
 * Shows one topic's photos in a swipeable pager with page arrows and a page counter, plus an
 * optional video reached with D-pad up. onCreate reads the topic id from the intent, sets up the
 * pager and requests the topic detail. MyHandler then fills the pager, the total page count and
 * the video marker from the response. The page-change listener keeps the counter and arrows in
 * step with the pager, and dispatchKeyEvent decides where Back goes based on the isProxy extra.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.PicturePagerAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.NoticeBrowseGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ZoomOutPageTransformer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 通知公告
 */
public class NoticeBrowseActivity extends BaseActivity {

    @BindView(R.id.vpImg)
    ViewPager vpImg;
    @BindView(R.id.ivPreviousPage)
    ImageView ivPreviousPage;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvTotalPages)
    TextView tvTotalPages;
    @BindView(R.id.lyPage)
    LinearLayout lyPage;
    @BindView(R.id.ivThereVideo)
    ImageView ivThereVideo;

    private PicturePagerAdapter pagerAdapter;
    private MyHandler mHandler = new MyHandler(this);
    private String activityId;
    private AppUtils appUtils;
    /**
     * Empty until the response carries a topic video; once it is non-empty, D-pad up calls
     * appUtils.clickEvent with it.
     */
    private String videoSrc = "";	// 视频地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticebrowse);
        ButterKnife.bind(this);
        // The launching intent must carry extras; activityId is the topic id sent with the detail
        // request and the behaviour logs.
        activityId = getIntent().getExtras().getString("activityId");
        appUtils = new AppUtils(this);

        vpImg.setPageTransformer(true, new ZoomOutPageTransformer());
        appUtils.setScrollerTime(vpImg, 400);
        vpImg.addOnPageChangeListener(pageChange);
        // 请求轮播数据
        getActivityInfo_2();
        sendBehavior("NoticeBrowseActivity", activityId);
        sendSP3Param(activityId);
    }

    /**
     * 翻页时更新当前页码和左右箭头
     */
    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // The page index is 0-based and the counter 1-based; on the first page the previous
            // arrow is hidden.
            int pos = i + 1;
            tvCurrentPage.setText(pos + "");
            if (pos == 1) {
                if (ivPreviousPage.getVisibility() != View.INVISIBLE) ivPreviousPage.setVisibility(View.INVISIBLE);
            } else {
                if (ivPreviousPage.getVisibility() != View.VISIBLE) ivPreviousPage.setVisibility(View.VISIBLE);
            }
            // Compares against the total stored as text in tvTotalPages: with 3 photos, index 2
            // gives "3" and hides the next arrow. Visibility is set only when it changes, because
            // this runs on every scroll frame.
            if (tvTotalPages.getText().toString().equals(pos + "")) {
                if (ivNextPage.getVisibility() != View.INVISIBLE) ivNextPage.setVisibility(View.INVISIBLE);
            } else {
                if (ivNextPage.getVisibility() != View.VISIBLE) ivNextPage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            switch (i) {
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:// 退出按钮返回
                    // With an isProxy extra, Back is consumed: "2" exits the whole app through
                    // TvApplication, and any other value opens HomePageActivity. Without it, the
                    // activity finishes and the key still goes to super.
                    if (!TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                        if (getIntent().getExtras().getString("isProxy").equals("2")) {
                            TvApplication.getInstance().exit();
                        } else {
                            startActivity(new Intent(this, HomePageActivity.class));
                        }
                        return true;
                    } else {
                        finish();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:		// 上
                    // Consumed only when a video address was received; otherwise up passes to the
                    // default handling.
                    if (!TextUtils.isEmpty(videoSrc)) {
                        appUtils.clickEvent(this, "7", videoSrc);
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    private void getActivityInfo_2() {
        // Dismissed in MyHandler before any message code is examined.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("activities.topics.detail");
        mRequestEntity.addBodyParameter("topic_id", activityId);
        Xhttp.post(mHandler, mRequestEntity, 257,requestSwitch);
    }

    private static class MyHandler extends Handler {
        private WeakReference<NoticeBrowseActivity> mActivity;

        public MyHandler(NoticeBrowseActivity activity) {
            mActivity = new WeakReference<NoticeBrowseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoticeBrowseActivity activity = mActivity.get();
            if (activity != null) {
                String result = (String) msg.obj;
                // Dismissed for every message, including codes the switch ignores.
                activity.promptDialog.dismiss();
                switch (msg.what) {
                    // 1028 shows a network error toast.
                    case 1028:
                        activity.showToast("网络错误，获取信息失败");
                        break;
                    case 257:
                        NoticeBrowseGB bean = activity.gson.fromJson(result,NoticeBrowseGB.class);
                        if (bean.getCode().equals("success")) {
                            // 获取视频
                            if (bean.getBody().getTopic() != null) {
                                if (!TextUtils.isEmpty(bean.getBody().getTopic().getTopic_video())) {
                                    activity.videoSrc = bean.getBody().getTopic().getTopic_video();
                                    activity.ivThereVideo.setVisibility(View.VISIBLE);
                                }
                            }

                            List<String> goodsImgs = bean.getBody().getPhotos();
                            if (goodsImgs != null && goodsImgs.size() != 0) {
                                // One page per photo address, each inflated from item_goodsimg.
                                PicturePagerAdapter pagerAdapter = new PicturePagerAdapter(activity, goodsImgs, R.layout.item_goodsimg);
                                activity.vpImg.setAdapter(pagerAdapter);
                                activity.tvTotalPages.setText(goodsImgs.size() + "");
                            } else {
                                // Without photos the total reads 0 and the next arrow is removed
                                // from the layout.
                                activity.ivNextPage.setVisibility(View.GONE);
                                activity.tvTotalPages.setText("0");
                            }
                        } else {
                            activity.showToast(bean.getMsg());
                        }
                        break;
                }
            }
        }
    }
}

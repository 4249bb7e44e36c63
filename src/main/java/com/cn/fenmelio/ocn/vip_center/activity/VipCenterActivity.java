/*
 * Shows a member page that fills the member type, district and points balance from two manager
 * callbacks, and shows a looping, self-advancing ad carousel with a row of page dots. The ad list
 * is requested over HTTP, and the reply reaches MyHandler as JSON under message code 258.
 * MyHandler parses it and passes it to showADImage, which builds the dots, the padded page list
 * and the adapter. The fields currPosition, newPagerDataList and lastPosition are shared by the
 * timer task, the D-pad handler and the page-change listener, and all of them run on the UI
 * thread. The timer starts once ads are shown and again on resume, stops on pause, and restarts on
 * each manual D-pad move.
 */
package com.cn.fenmelio.ocn.vip_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.RecommendAdvertGB;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.ocn.manager.IntegralManager;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetVipInfoCallBack;
import com.cn.fenmelio.ocn.vip_center.adapter.VipViewPagerAdapter;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.view.UHomeHomePageFocusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VipCenterActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_viewpager)
    UHomeHomePageFocusView rlViewPager;
    @BindView(R.id.linearPagePoint)
    LinearLayout linearPagePoint;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvVipType)
    TextView tvVipType;
    @BindView(R.id.tvVipIntegral)
    TextView tvVipIntegral;
    @BindView(R.id.ivVipIntroduce)
    ImageView ivVipIntroduce;
    @BindView(R.id.ivVipQuanyi)
    ImageView ivVipQuanyi;
    @BindView(R.id.ivVipStore)
    ImageView ivVipStore;

    private Unbinder unbinder;
    /**
     * Pager-order copy of the ad links, padded as [last, all links..., first] so that pager index
     * i maps straight to element i; it is empty until ads load, which several methods use as the
     * "no ads" test.
     */
    private List<RecommendAdvertGB.BodyBean.LinksBean> newPagerDataList = new ArrayList<RecommendAdvertGB.BodyBean.LinksBean>();
    private List<Integer> pagerDataList;
    private int lastPosition = 0;//上个viewpage位置
    private VipViewPagerAdapter pagerAdapter;
    /**
     * Auto-advance period in milliseconds, used both as the first delay and as the repeat period.
     */
    private long interval = 2000;

    private DialogBox dialogBox = new DialogBox();
    private AppUtils appUtils = new AppUtils();

    /**
     * Receives the ad request result; it is created with the activity so it exists before initData
     * sends the request.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Pager index of the shown page, kept within 1..size-2 (the real pages) by the wrap rules
     * below.
     */
    private int currPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        unbinder = ButterKnife.bind(this);

        // initData runs before initView, but its callbacks and the ad reply may arrive later, so
        // the click targets are wired independently of that data.
        initData();
        initView();

        sendBehavior("VipCenterActivity", "");
    }


    public void initData() {

        //在本页面设置会员信息
        OCNVipInfoHelper.getInstance().getVipInfo(new IGetVipInfoCallBack() {
            @Override
            public void onGetVipInfoBack(UserInfoGB.BodyBean.UserBean user) {
                if (user != null) {
                    // Only a non-null user updates the labels; otherwise the layout's own text
                    // stays.
                    tvVipType.setText(user.getType_name());
                    if (TextUtils.isEmpty(user.getArea_name())) {
                        // An empty area name falls back to a fixed district label instead of
                        // leaving the field blank.
                        tvDistrict.setText("浦东区");
                    } else {
                        tvDistrict.setText(user.getArea_name());
                    }
                }
            }
        });

        //积分余额
        IntegralManager.getInstance().getIntegralNumber(new IntegralManager.CallBack() {
            @Override
            public void onGetIntegral(String integralNum) {
                // The balance string is shown as given, with no formatting.
                tvVipIntegral.setText(integralNum);
            }
        });

        getAdviseImage();
    }

    public void initView() {
        ivVipIntroduce.setOnClickListener(new ViewClickListener());
        ivVipQuanyi.setOnClickListener(new ViewClickListener());
        ivVipStore.setOnClickListener(new ViewClickListener());
        rlViewPager.setOnClickListener(new ViewClickListener());
    }

    /**
     * One class serves all four click targets and picks the action from the clicked view's id;
     * each branch first uploads a statistics click under key sp4.
     */
    class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.ivVipIntroduce:
                    StatisticsManage.getInstance().clickAction(VipCenterActivity.this, "sp4", "click-introduce").uploadAction(VipCenterActivity.this);
                    openActivity(VipIntroduceActivity.class);
                    break;

                case R.id.ivVipQuanyi:
                    StatisticsManage.getInstance().clickAction(VipCenterActivity.this, "sp4", "click-quanyi").uploadAction(VipCenterActivity.this);
                    openActivity(VipQuanyiActivity.class);
                    break;

                case R.id.ivVipStore:
                    StatisticsManage.getInstance().clickAction(VipCenterActivity.this, "sp4", "click-store").uploadAction(VipCenterActivity.this);
                    // The store tile opens no screen and only shows a hint dialog from DialogBox.
                    dialogBox.pwHintNotOpen(VipCenterActivity.this);
                    break;

                case R.id.rl_viewpager:
                    // Clicks before ads have loaded do nothing, so get() below never runs on an
                    // empty list.
                    if (newPagerDataList.isEmpty()) {
                        break;
                    }
                    int currPos = viewpager.getCurrentItem();
                    // The pager index indexes newPagerDataList directly because the adapter holds
                    // that same padded list; for example, index 0 is the copy of the last link.
                    RecommendAdvertGB.BodyBean.LinksBean linksBean = newPagerDataList.get(currPos);
                    if (linksBean != null) {
                        StatisticsManage.getInstance()
                                .clickAction(VipCenterActivity.this, "sp4", "advert")
                                .setParam(VipCenterActivity.this, "sp3", linksBean.getLink_id())
                                .uploadAction(VipCenterActivity.this);

                        // The link type and URL decide what opens; the link id is sent as sp3
                        // first so the click is recorded even if opening fails.
                        appUtils.clickEvent(VipCenterActivity.this, linksBean.getLink_type(), linksBean.getLink_url());
                    }
                    break;
            }
        }
    }

    // ---------------------------------------- 数据请求 ----------------------------------------

    /**
     * 获取广告图请求
     */
    private void getAdviseImage() {
        // Asks for the ad links of the board id that Parameter.getVipBanner supplies.
        RequestEntity mRequestEntity = new RequestEntity("business.ad.links").addBodyParameter("board_id", Parameter.getVipBanner());
        // The 258 code must match the case in MyHandler.handleMessage, or the reply is ignored.
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    private void showADImage(RecommendAdvertGB recommendAdvertGB) {
        // A missing body or link list ends up as null here, and the size check below then returns
        // without changing the carousel.
        List<RecommendAdvertGB.BodyBean.LinksBean> linksBeanList = recommendAdvertGB.getBody() == null ? null : recommendAdvertGB.getBody().getLinks();

        if (linksBeanList == null || linksBeanList.size() == 0) {
            return;
        }
        final int size = linksBeanList.size();
        pagerDataList = new ArrayList<>();

        //设置底部圆点
        ImageView pointIV;
        LinearLayout.LayoutParams params;
        // One dot per real link (not per padded page), each 20x20 px with 10 px margins; dot 0
        // starts solid and the rest start as outlines.
        for (int i = 0; i < size; i++) {
            pointIV = new ImageView(this);
            params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(10, 10, 10, 10);
            pointIV.setLayoutParams(params);
            pointIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_viewpager_point_stroke));
            pointIV.setFocusable(false);

            if (i == 0) {
                pointIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_viewpager_point_solid));
            }
            linearPagePoint.addView(pointIV);
        }

        //设置viewpage
        newPagerDataList.clear();
        newPagerDataList.add(linksBeanList.get(size - 1));
        newPagerDataList.addAll(linksBeanList);
        newPagerDataList.add(linksBeanList.get(0));

        viewpager.setOffscreenPageLimit(1);

        pagerAdapter = new VipViewPagerAdapter(VipCenterActivity.this, newPagerDataList);
        viewpager.setAdapter(pagerAdapter);
        // The listener is attached before setCurrentItem(1), so the jump to the first real page
        // already goes through onPageSelected.
        viewpager.addOnPageChangeListener(new VipPageChangeListener());
        //focus-start
        viewpager.setFocusable(false);

        ivVipIntroduce.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivVipIntroduce.requestFocus();
            }
        }, 20);
        //focus-end
        viewpager.setCurrentItem(1);
        // Sets dot 0 solid again after the jump to index 1. In that callback position and
        // lastPosition are both 0, so the same dot was set solid and then back to outline.
        ImageView dotIV = (ImageView) linearPagePoint.getChildAt(0);
        dotIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_viewpager_point_solid));


        postTimer();
    }

    class VipPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {

            // Maps the pager index to a dot index and to the real page that currPosition should
            // track. With size 5 and 3 dots, index 4 gives currPosition 1 and dot 0, index 0 gives
            // currPosition 3 and dot 2, and index 2 gives currPosition 2 and dot 1.
            int position = 0;
            if (pos == newPagerDataList.size() - 1) { //跳转到最后一个了
                currPosition = 1;
                position = 0;
            } else if (pos == 0) { //跳转到开头了
                currPosition = newPagerDataList.size() - 2;
                position = linearPagePoint.getChildCount() - 1;
            } else {
                currPosition = pos;
                position = pos - 1;
            }

            // Fills the new dot, then outlines the previous one, and records it so that the next
            // change clears the right dot.
            ImageView currIV = (ImageView) linearPagePoint.getChildAt(position);
            currIV.setImageDrawable(ContextCompat.getDrawable(VipCenterActivity.this, R.drawable.shape_viewpager_point_solid));

            ImageView lastIV = (ImageView) linearPagePoint.getChildAt(lastPosition);
            lastIV.setImageDrawable(ContextCompat.getDrawable(VipCenterActivity.this, R.drawable.shape_viewpager_point_stroke));
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private Timer timer;

    /**
     * Cancels any earlier timer so only one runs. It first fires after interval (2000 ms), then
     * every interval. The task runs off the UI thread, so the position update and page change are
     * posted to it.
     */
    private void postTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currPosition++;

                        //如果是最后一张了,跳转到默认第一张
                        if (currPosition == newPagerDataList.size()) {
                            currPosition = 1;
                        }

                        // Jumps without animation; landing on a copy page triggers onPageSelected,
                        // which moves currPosition back to the matching real page.
                        viewpager.setCurrentItem(currPosition, false);
                    }
                });
            }
        }, interval, interval);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Acts only on key-down while the carousel container has focus; other keys and
                // states fall through to super unchanged.
                if (event.getAction() == KeyEvent.ACTION_DOWN && rlViewPager.hasFocus()) {
                    if (newPagerDataList.size() > 0) {
                        // Restarting the timer makes the next auto-advance wait a full interval
                        // after a manual move.
                        postTimer();

                        currPosition--;
                        //如果是第一张了,跳转到默认最后一张
                        if (currPosition < 1) {
                            // Below 1 wraps to the last real page, size-2; with size 5 that is 3.
                            currPosition = newPagerDataList.size() - 2;
                        }
                        // This manual move is animated, unlike the timer's jump.
                        viewpager.setCurrentItem(currPosition);
                    }

                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN && rlViewPager.hasFocus()) {
                    if (newPagerDataList.size() > 0) {
                        postTimer();

                        currPosition++;
                        //如果是最后一张了,跳转到默认第一张
                        if (currPosition == newPagerDataList.size()) {
                            // Past the end wraps to index 1, the first real page, as the timer
                            // does.
                            currPosition = 1;
                        }
                        viewpager.setCurrentItem(currPosition);
                    }

                }
                break;
        }
        // Always passes the event on, so focus movement and other handling still happen after a
        // carousel move.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts only when ads have loaded, because the timer task assumes a non-empty
        // page list.
        if (newPagerDataList != null && newPagerDataList.size() > 0) {
            postTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be scheduled again, which is why postTimer always creates a new
        // one.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, including viewpager, and MyHandler then drops any
        // late replies.
        unbinder.unbind();
        if (viewpager != null) {
            viewpager.removeAllViews();
            viewpager = null;
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<VipCenterActivity> reference;

        public MyHandler(VipCenterActivity activity) {
            reference = new WeakReference<VipCenterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VipCenterActivity m = reference.get();
            // Skips the message if the activity is gone or its views are unbound (viewpager is
            // null).
            if (m != null && m.viewpager != null) {
                String jsonStr = (String) msg.obj;
                RecommendAdvertGB recommendAdvertGB;
                switch (msg.what) {
                    case 258:
                        recommendAdvertGB = m.gson.fromJson(jsonStr, RecommendAdvertGB.class);
                        // Only a "success" code shows ads; any other code leaves the carousel
                        // empty.
                        if (recommendAdvertGB.getCode().equals("success")) {
                            m.showADImage(recommendAdvertGB);
                        }
                        break;

                }
            }
        }
    }

}

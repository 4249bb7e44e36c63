/*
 * Shows a time-limited sale event on a TV screen. It reads the event number from the launching
 * Intent, fetches the event's details and its goods through Xhttp, and shows a countdown above a
 * four-column grid of goods. Both replies come back through MyHandler, which sorts messages by
 * code (257 for details, 258 for goods, 260 for a delayed focus request) and writes into the
 * activity's fields. The details reply picks which countdown runs and gives the timer a date
 * string as its tag. stopTimer later compares the tag it gets back with endDate and currDate,
 * which lets the start countdown lead into the end countdown. Choosing a goods item records a
 * click statistic and opens a detail screen chosen by seller.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.LimitendActivityAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.LimitedActivityGoodsGB;
import com.cn.fenmelio.entity.gsonbean.LimitedActivityInfoGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.CountDownTimer;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RushBuyCountDownTimerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CountDownTimer so the countdown view can call stopTimer on this activity when a
 * countdown it was started with runs out.
 */
public class LimitedActivity extends BaseActivity implements CountDownTimer {

    private TextView tvTimeSlot;
    private SimpleDraweeView iv_bg;

    private RushBuyCountDownTimerView view_Timer;

    private RecyclerViewTV rv_context;

    /**
     * Created during field initialisation with a weak reference to this activity; both network
     * replies and the delayed focus message are handled by it.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Starts empty so it is not null before the goods reply; that reply replaces it wholesale
     * rather than appending.
     */
    private List<LimitedActivityGoodsGB.BodyBean.ListBean> mProductList;
    private LimitendActivityAdapter mAdapter;

    /**
     * Position given to the delayed focus request; nothing here changes it, so focus goes to the
     * first item.
     */
    private int mSavePos = 0;
    /**
     * Nothing here changes page, so only the first page is requested; with PAGE_SIZE 999 that
     * single request asks for up to 999 goods.
     */
    private int page = 1;

    private final int PAGE_SIZE = 999;

    private String activityNo;
    /**
     * Filled from the details reply; stopTimer matches the timer's tag against endDate and
     * currDate by string equality, so these keep the exact strings received.
     */
    private String currDate;
    private String startDate;
    private String endDate;
    /**
     * Stamps parsed from the date strings by AppUtils.dateToStamp, with an empty stamp becoming 0;
     * a missing end date gives endSJ 0, so currSJ >= endSJ holds and the event shows as ended.
     */
    private long currSJ;
    private long startSJ;
    private long endSJ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited);
        // Views must be looked up first because setListener and install both use rv_context.
        init();
        setListener();
        install();

        // These run after install, so activityNo has already been read from the extras, or is
        // still null when there were none.
        sendBehavior("限时活动",activityNo);

        sendSP3Param(activityNo);
    }

    private void install() {
        // Without extras there is no event number, so the user is sent to WelcomeActivity and this
        // screen closes; a Bundle that exists but lacks activityNo still goes ahead with a null
        // number.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            showToast("无活动编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            activityNo = mBundle.getString("activityNo");

            // Four columns scrolling vertically; the grid itself is made non-focusable, and the
            // selected item is kept centered.
            GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(getApplicationContext(), 4);
            gridlayoutManager.setOrientation(GridLayoutManagerTV.VERTICAL);
            rv_context.setLayoutManager(gridlayoutManager);
            rv_context.setFocusable(false);
            rv_context.setSelectedItemAtCentered(true);

            // Both requests are sent together; whichever reply arrives first dismisses the dialog,
            // because handleMessage dismisses it for every message.
            promptDialog.show();
            getActivityBasicInfo();
            getActivityGoodsList(page);
        }
    }

    private void setListener() {
        rv_context.setOnItemClickListener(itemClick);
    }

    private void init() {
        tvTimeSlot = (TextView) findViewById(R.id.tvTimeSlot);
        iv_bg = (SimpleDraweeView) findViewById(R.id.iv_bg);
        view_Timer = (RushBuyCountDownTimerView) findViewById(R.id.view_Timer);
        rv_context = (RecyclerViewTV) findViewById(R.id.rv_context);

        mProductList = new ArrayList<>();
    }

    // 点击事件
    private RecyclerViewTV.OnItemClickListener itemClick = new RecyclerViewTV.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
            // mAdapter is set only once a non-empty goods list has arrived, which is also the only
            // time there are items to click.
            final LimitedActivityGoodsGB.BodyBean.ListBean bean = mAdapter.getItem(position);

            StatisticsManage.getInstance().clickAction(LimitedActivity.this, "sp4", "click-goods")
                    .setParam(LimitedActivity.this, "sp3", bean.getGoods_id()).uploadAction(LimitedActivity.this);

            Intent intent = new Intent();
            String seller_id = bean.getSeller_id();
            // The detail screen class depends on the seller and is chosen by
            // AppUtils.getGoodsInfoClass; the goods id is passed as the prodNo extra.
            intent.setClass(LimitedActivity.this, AppUtils.getGoodsInfoClass(seller_id));
            intent.putExtra("prodNo", bean.getGoods_id());
            LimitedActivity.this.startActivity(intent);

        }
    };

    // 获取活动基础信息接口
    private void getActivityBasicInfo() {
        RequestEntity mRequestEntity = new RequestEntity("business.activity").
                addBodyParameter("act_id", activityNo);
        // The reply comes back to mHandler under code 257.
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    // 获取活动商品列表
    private void getActivityGoodsList(int page) {
        RequestEntity mRequestEntity = new RequestEntity("business.activity.skus");
        mRequestEntity.
                addBodyParameter("act_id", activityNo).
                addBodyParameter("page", page).
                addBodyParameter("page_size", PAGE_SIZE);

        // The reply comes back to mHandler under code 258.
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            Bundle extras = getIntent().getExtras();
            // A value of "2" exits the whole app through TvApplication, and any other non-empty
            // value opens HomePageActivity; in both cases the key is consumed and this screen is
            // not finished here. Without isProxy, the screen finishes and the key still goes on to
            // the default handling.
            if (extras != null && !TextUtils.isEmpty(extras.getString("isProxy"))) {
                if (extras.getString("isProxy").equals("2")) {
                    TvApplication.getInstance().exit();
                } else {
                    startActivity(new Intent(LimitedActivity.this, HomePageActivity.class));
                }
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void stopTimer(String stopTime) {
        // stopTime is the tag given to setTime. endDate is checked first, so if the two dates were
        // equal the event would show as ended. Trace with start 10:00, current 09:30 and end
        // 12:00: the details reply starts a countdown tagged currDate; when it ends, the second
        // branch starts one tagged endDate, and the end of that countdown hits the first branch.
        if (!TextUtils.isEmpty(stopTime) && stopTime.equals(endDate)) {
            tvTimeSlot.setText("活动已经结束  ");
        } else if (!TextUtils.isEmpty(stopTime) && stopTime.equals(currDate)) {
            tvTimeSlot.setText("距离结束时间还有：");

            // The start countdown has just run out, so the time left is counted from the start.
            Integer[] timeArr = AppUtils.formatSecond(endDate, startDate);
            // Tagged with endDate so the end of this countdown is reported as the event ending.
            view_Timer.setTime(timeArr[0], timeArr[1], timeArr[2], timeArr[3], endDate, this);

            view_Timer.start();
        }
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not hold the
     * activity; once it is gone, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LimitedActivity> mActivity;

        public MyHandler(LimitedActivity activity) {
            mActivity = new WeakReference<LimitedActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LimitedActivity activity = mActivity.get();
            if (activity != null) {
                String jsonStr = (String) msg.obj;
                // Dismissed for every code, including 260.
                activity.promptDialog.dismiss();

                switch (msg.what) {
                    case 257: // 获取活动基础信息
                        LimitedActivityInfoGB mLimitedActivityInfoGB = activity.gson.fromJson(jsonStr, LimitedActivityInfoGB.class);
                        // Dates and the countdown are set only for a "success" code; otherwise the
                        // server message is shown and no timer starts.
                        if (mLimitedActivityInfoGB.getCode().equals("success")) {
                            LimitedActivityInfoGB.BodyBean.ActivityBean activityBean = mLimitedActivityInfoGB.getBody().getActivity();
                            activity.currDate = activityBean.getCurr_date();
                            activity.startDate = activityBean.getStart_date();
                            activity.endDate = activityBean.getEnd_date();

                            String startDateStr = AppUtils.dateToStamp(activityBean.getStart_date());
                            String currDateStr = AppUtils.dateToStamp(activityBean.getCurr_date());
                            String endDateStr = AppUtils.dateToStamp(activityBean.getEnd_date());

                            activity.currSJ = TextUtils.isEmpty(currDateStr) ? 0 : Long.parseLong(currDateStr);
                            activity.startSJ = TextUtils.isEmpty(startDateStr) ? 0 : Long.parseLong(startDateStr);
                            activity.endSJ = TextUtils.isEmpty(endDateStr) ? 0 : Long.parseLong(endDateStr);

                            // There are three cases. If current is at or past the end, the event
                            // shows as ended with no countdown. If the start is after current, it
                            // counts down to the start. Otherwise it counts down to the end. An
                            // empty start stamp gives 0 and so falls into the in-progress case.
                            if (activity.currSJ >= activity.endSJ) {
                                activity.showToast("活动已结束", 1);
                                activity.tvTimeSlot.setText("活动已经结束  ");
                            } else {
                                if (activity.startSJ > activity.currSJ) { // 活动未开始
                                    activity.tvTimeSlot.setText("距离开始时间还有：");
                                    Integer[] timeArr = AppUtils.formatSecond(activityBean.getStart_date(), activityBean.getCurr_date());
                                    // The tag here is currDate, which stopTimer treats as the
                                    // start countdown finishing.
                                    activity.view_Timer.setTime(timeArr[0], timeArr[1], timeArr[2], timeArr[3], activityBean.getCurr_date(), activity);

                                    activity.view_Timer.start();
                                }else { // 活动进行中
                                    activity.tvTimeSlot.setText("距离结束时间还有：");
                                    Integer[] timeArr = AppUtils.formatSecond(activityBean.getEnd_date(), activityBean.getCurr_date());
                                    activity.view_Timer.setTime(timeArr[0], timeArr[1], timeArr[2], timeArr[3], activityBean.getEnd_date(), activity);

                                    activity.view_Timer.start();
                                }
                            }

                            // The background is set only when the event has a photo, whose path
                            // goes through AppUtils.pictureLink first.
                            if (!TextUtils.isEmpty(mLimitedActivityInfoGB.getBody().getActivity().getAct_photo())) {
                                activity.iv_bg.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.
                                        pictureLink(mLimitedActivityInfoGB.getBody().getActivity().getAct_photo())));
                            }
                        } else {
                            activity.showToast(mLimitedActivityInfoGB.getMsg(), 0);
                        }
                        break;
                    case 258: // 获取活动商品列表
                        // getReturnCode must be 0 before the reply is parsed; a count of "0"
                        // leaves the grid with no adapter and mAdapter null.
                        if (activity.getReturnCode(jsonStr) == 0) {
                            LimitedActivityGoodsGB mGoodsListGB = activity.gson.fromJson(jsonStr, LimitedActivityGoodsGB.class);
                            if (!mGoodsListGB.getBody().getCount().equals("0")) {
                                activity.mProductList = mGoodsListGB.getBody().getList();

                                activity.mAdapter = new LimitendActivityAdapter(activity, activity.mProductList);
                                activity.rv_context.setAdapter(activity.mAdapter);
                                // Focus is requested from a separate message 5 ms later, so it
                                // runs after this message has finished attaching the new adapter.
                                activity.mHandler.sendEmptyMessageDelayed(260, 5);
                            }
                        }
                        break;
                    case 260:
                        activity.setRecyclerViewItemRequestFocus(activity.rv_context, activity.mSavePos);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}

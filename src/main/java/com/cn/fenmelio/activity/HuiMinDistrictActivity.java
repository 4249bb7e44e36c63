/*
 * Shows a sign-in and offers screen. It fires several asynchronous posts through Xhttp (sign
 * status, page tiles, suggested goods, monthly bill, notices), and MyHandler receives each reply
 * as a Message whose what code names the request. The handler parses the JSON with gson and
 * updates the bound views. Tile clicks go from view id to the LinksBean stored in ivData, which
 * the 259 reply fills through the position-to-view table in ivArr, so install() must build ivArr
 * before that reply is handled. A video tile plays through ccnVideoPlayer only for app types 11
 * and 30, and a MainUpView frame follows the global focus.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.HuiMinPordLikeAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.HomePageGB;
import com.cn.fenmelio.entity.gsonbean.HuiMinConsume;
import com.cn.fenmelio.entity.gsonbean.HuiMinLikeGoods;
import com.cn.fenmelio.entity.gsonbean.HuiMinSign;
import com.cn.fenmelio.entity.gsonbean.HuiMinSignInfo;
import com.cn.fenmelio.entity.gsonbean.InternalNoticeGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.HuiMinLikeGoodsListInterface;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.autofit.ScrollTextView;
import com.cn.fenmelio.view.videoview.UniversalMediaController;
import com.cn.fenmelio.view.videoview.UniversalVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.jlttvlibrary.video.callback.IJltVideoPlayerCallBack;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.open.androidtvwidget.view.SmoothVorizontalScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 惠民专区
 */
public class HuiMinDistrictActivity extends BaseActivity implements HuiMinLikeGoodsListInterface, UniversalVideoView.VideoViewCallback, IJltVideoPlayerCallBack {
    /**
     * Message code that the 263 branch re-posts to itself every 5 ms; nothing in this class
     * assigns it, so it keeps its default value.
     */
    private static int intWhat;
    @BindView(R.id.slMain)
    SmoothVorizontalScrollView slMain;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.ll_test)
    LinearLayout lltest;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.rl_HuiMinSign)
    RelativeLayout rlHuiMinSign;
    @BindView(R.id.rl_Video)
    RelativeLayout rlVideo;
    @BindView(R.id.ed_isqd)
    EditText edisqd;
    @BindView(R.id.ed_lxqd)
    EditText edlxqd;
    @BindView(R.id.ed_img)
    EditText edimg;
    @BindView(R.id.ed_money)
    EditText edmoney;
    @BindView(R.id.bu_cancel)
    Button bucancel;
    @BindView(R.id.bu_Refresh)
    Button buRefresh;
    @BindView(R.id.bu_Tomorrow)
    Button buTomorrow;
    @BindView(R.id.bu_sign)
    Button busign;
    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;
    @BindView(R.id.rl_a1)
    RelativeLayout rlA1;
    @BindView(R.id.iv_a1)
    SimpleDraweeView ivA1;
    @BindView(R.id.iv_a2)
    SimpleDraweeView ivA2;
    @BindView(R.id.iv_a3)
    SimpleDraweeView ivA3;
    @BindView(R.id.iv_a4)
    SimpleDraweeView ivA4;
    @BindView(R.id.iv_a5)
    SimpleDraweeView ivA5;
    @BindView(R.id.iv_b1)
    SimpleDraweeView ivB1;
    @BindView(R.id.iv_b2)
    SimpleDraweeView ivB2;
    @BindView(R.id.iv_b3)
    SimpleDraweeView ivB3;
    @BindView(R.id.iv_b4)
    SimpleDraweeView ivB4;
    @BindView(R.id.iv_b5)
    SimpleDraweeView ivB5;
    @BindView(R.id.iv_c1)
    SimpleDraweeView ivC1;
    @BindView(R.id.iv_c2)
    SimpleDraweeView ivC2;
    @BindView(R.id.iv_c3)
    SimpleDraweeView ivC3;
    @BindView(R.id.iv_c4)
    SimpleDraweeView ivC4;
    @BindView(R.id.iv_c5)
    SimpleDraweeView ivC5;
    @BindView(R.id.iv_c6)
    SimpleDraweeView ivC6;
    @BindView(R.id.iv_c7)
    SimpleDraweeView ivC7;
    @BindView(R.id.iv_d1)
    SimpleDraweeView ivD1;
    @BindView(R.id.iv_d2)
    SimpleDraweeView ivD2;
    @BindView(R.id.iv_d3)
    SimpleDraweeView ivD3;
    @BindView(R.id.iv_d4)
    SimpleDraweeView ivD4;
    @BindView(R.id.iv_d5)
    SimpleDraweeView ivD5;
    @BindView(R.id.rv_LikeGoods)
    RecyclerViewTV rvLikeGoods;
    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;
    @BindView(R.id.tv_Notice)
    ScrollTextView tvNotice;
    @BindView(R.id.iv_SignProgress)
    ImageView ivSignProgress;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_lxqd)
    TextView tvLxqd;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.iv_Reward)
    SimpleDraweeView ivReward;
    @BindView(R.id.tv_FaceValue)
    TextView tvFaceValue;
    @BindView(R.id.tv_ljck)
    TextView tvLjck;
    @BindView(R.id.tv_Yyhq)
    TextView tvYyhq;
    @BindView(R.id.tv_djqd)
    TextView tvDJQD;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.videoView)
    UniversalVideoView mVideoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    @BindView(R.id.ccnVideoPlayer)
    CCNVideoPlayerView ccnVideoPlayer;

    /**
     * Seven progress frames for a weekly cycle; sign() picks index day-1 for days 1 to 6 and index
     * 6 for a completed seventh day.
     */
    private int[] signProgress = {R.drawable.huimin_sp1, R.drawable.huimin_sp2, R.drawable.huimin_sp3, R.drawable.huimin_sp4,
            R.drawable.huimin_sp5, R.drawable.huimin_sp6, R.drawable.huimin_sp7};
    private EffectNoDrawBridge mOpenEffectBridge;
    private HuiMinPordLikeAdapter likeAdapter;
    /**
     * Click targets keyed by view id, filled only by the 259 reply; while it is empty every tile
     * click shows the no-data toast.
     */
    private SimpleArrayMap<Integer, HomePageGB.BodyBean.LinksBean> ivData;
    /**
     * Maps the server position strings (for example "41") to the tile view that displays that
     * link; built once in install().
     */
    private SimpleArrayMap<String, SimpleDraweeView> ivArr;

    /**
     * Default notice shown before the 262 reply arrives; a successful reply clears it, even when
     * the reply carries no entries.
     */
    private List<String> mNoticeList = new ArrayList<String>() {{
        add("累计消费150元及以上，即获返利10%。");
    }};
    /**
     * Empty means no video tile. A value containing "http" is treated as a stream for mVideoView
     * in onStop/onRestart; otherwise it is passed to ccnVideoPlayer as an id.
     */
    private String videoId = "";
    private AppUtils appUtils = new AppUtils();

    /**
     * Statistics position tags (26 entries), assigned by the index of a link in the 259 reply
     * rather than by its position string.
     */
    private String[] posCount = {"hm1", "hm2", "hm3", "hm7", "hm8", "hm9", "hm10", "hm11", "hm12", "hm13",
            "hm14", "hm15", "hm16", "hm17", "hm19", "hm18", "hm20", "hm21", "hm22", "hm23", "hm24", "hm25",
            "hm26", "hm27", "hm28", "hm29"};
    /**
     * 本地记录当前焦点view
     */
    private View mOldFocus;
    /**
     * Every request callback in this class is routed to this handler, so all view updates happen
     * on the thread that created the handler.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * 连续签到天数
     */
    private int continuityDay = 0;
    /**
     * 今天是否已签到
     */
    private boolean isSign = false;
    /**
     * Set to false while the suggested-goods item at adapter position 3 has focus;
     * dispatchKeyEvent then swallows DPAD_RIGHT.
     */
    private boolean agreeRight = true;

    /**
     * Static with a WeakReference so queued replies do not keep a finished activity alive; once
     * the activity is collected, incoming messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HuiMinDistrictActivity> mActivity;

        public MyHandler(HuiMinDistrictActivity activity) {
            mActivity = new WeakReference<HuiMinDistrictActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference may already be cleared after the activity is destroyed, so each branch
            // runs only inside this check.
            HuiMinDistrictActivity activity = mActivity.get();
            if (activity != null) {
                // Every branch treats obj as the raw JSON reply text; branch 263 does not read it.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    // Sign-status reply. It sets the next-reward label and the reward face value
                    // or name, then passes the current streak to sign(), which redraws the
                    // progress view and button text.
                    case 257:
                        activity.promptDialog.dismiss();
                        HuiMinSignInfo signInfo = activity.gson.fromJson(jsonStr, HuiMinSignInfo.class);
                        HuiMinSignInfo.BodyBean bodyBean = signInfo.getBody();
                        int day;
                        String money = "";
                        String imgUrl = "";
                        if (signInfo.getCode().equals("success") && bodyBean != null) {
                            int targetDay = bodyBean.getNextGiftNeedSerialTimes();
                            // A total sign count of zero shows the first-sign label; otherwise the
                            // label reads "sign N days in a row" with N taken from
                            // getNextGiftNeedSerialTimes.
                            if (bodyBean.getSignTotalTimes() != 0) {
                                activity.tvLxqd.setText(new StringBuilder().append("连续签到").append(targetDay).append("天送").toString());
                            } else {
                                activity.tvLxqd.setText("首次签到送");
                            }
                            HuiMinSignInfo.BodyBean.NextSignGiftBean nextSignGift = bodyBean.getNextSignGift();
                            // Gift type 1 is shown as a money amount converted by moneyConversion,
                            // with the coupon tag visible. Any other type shows the gift name and
                            // hides the tag.
                            if (nextSignGift.getGiftType() == 1) {
                                activity.tvYyhq.setVisibility(View.VISIBLE);
                                money = "" + AppUtils.moneyConversion(nextSignGift.getAttrs().getFaceValue());
                                activity.tvFaceValue.setText("" + AppUtils.moneyConversion(nextSignGift.getAttrs().getFaceValue()));
                            } else {
                                activity.tvYyhq.setVisibility(View.GONE);
                                money = nextSignGift.getAttrs().getGiftName();
                                activity.tvFaceValue.setText(nextSignGift.getAttrs().getGiftName());
                            }
                            // The streak comes from the current serial count toward the next gift,
                            // not from the total sign count used for the label above.
                            day = bodyBean.getNextGiftCurrentSerialTimes();
                            imgUrl = TvConfigs.getTCCIMAGE_URL() + nextSignGift.getAttrs().getImageUri();

                            activity.sign(day, bodyBean.isTodayIsSign(), money, imgUrl);
                        }
                        break;
                    // Sign-action reply. On success the status is requested again so the progress
                    // view redraws from server data. Any other code is shown as the already-signed
                    // toast.
                    case 258:
                        activity.promptDialog.dismiss();
                        HuiMinSign huiMinSign = activity.gson.fromJson(jsonStr, HuiMinSign.class);
                        if (huiMinSign.getCode().equals("success")) {
                            activity.getSignInfo();
                        } else {
                            activity.showToast("亲~今天已经签到了", 0);
                        }
                        break;
                    // Looping check for mVideoView: once the current position is within 220 of the
                    // duration, both the progress bar and the video are reset to 0, then the check
                    // reschedules itself 5 ms later.
                    case 259:
                        HomePageGB mHomePageGB = activity.gson.fromJson(jsonStr, HomePageGB.class);
                        // Page tiles reply. Each link is placed on the view registered in ivArr
                        // for its position string, and links whose position is not in ivArr are
                        // skipped.
                        if (mHomePageGB.getBody() != null && mHomePageGB.getBody().getLinks() != null && mHomePageGB.getBody().getLinks().size() != 0) {
                            List<HomePageGB.BodyBean.LinksBean> links = mHomePageGB.getBody().getLinks();
                            int size = links.size();
                            for (int i = 0; i < size; i++) {
                                String pos = links.get(i).getPosition();
                                SimpleDraweeView iView = activity.ivArr.get(pos);
                                if (iView != null) {
                                    HomePageGB.BodyBean.LinksBean linksBean = links.get(i);
                                    // The first tile is special: clicks are taken by its container
                                    // rl_a1, so its link is stored under rlA1's id and always gets
                                    // the first tag in posCount.
                                    if (iView.getId() == activity.ivA1.getId()) {
                                        // A link_video of "0" or empty means no video, so the
                                        // plain image is shown and the video frame is hidden.
                                        if (!TextUtils.isEmpty(linksBean.getLink_video()) && !linksBean.getLink_video().equals("0")) {
                                            activity.videoId = linksBean.getLink_video();
                                            if (!TextUtils.isEmpty(activity.videoId)) {
                                                // 播放视频
                                                if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
                                                    // Starts playback only on app types 11 and 30;
                                                    // payVideo() repeats that check itself.
                                                    activity.payVideo();
                                                }
                                            }
                                        } else {
                                            activity.ivA1.setVisibility(View.VISIBLE);
                                            activity.rlVideo.setVisibility(View.GONE);
                                        }
                                        linksBean.setSpPos(activity.posCount[0]);//设置 pos
                                        activity.ivData.put(activity.rlA1.getId(), linksBean);
                                    } else {
                                        // The tag index follows the list order, so a link at index
                                        // 2 gets "hm3" whatever its position string. Indexes past
                                        // the 26 tags keep whatever spPos the parsed bean already
                                        // held.
                                        if (i < activity.posCount.length) {
                                            linksBean.setSpPos(activity.posCount[i]);//设置 pos
                                        }
                                        activity.ivData.put(iView.getId(), linksBean);
                                    }
                                    // The image is set for every matched tile, including the video
                                    // tile, whether or not a video was found.
                                    iView.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(links.get(i).getImage_url())));
                                }
                            }
                        } else {
                            activity.showToast(mHomePageGB.getMsg());
                        }
                        break;
                    // Suggested-goods reply. Each success builds a new adapter with this activity
                    // as the focus callback that drives onItemStatus.
                    case 260:
                        HuiMinLikeGoods huiMinLikeGoods = activity.gson.fromJson(jsonStr, HuiMinLikeGoods.class);
                        if (huiMinLikeGoods.getCode().equals("success")) {
                            List<HuiMinLikeGoods.BodyBean.RowsBean.GoodsMsgBean> goods = huiMinLikeGoods.getBody().getRows().getGoodsMsg();
                            activity.likeAdapter = new HuiMinPordLikeAdapter(activity, goods, activity);
                            activity.rvLikeGoods.setAdapter(activity.likeAdapter);
                        } else {
                            activity.showToast(huiMinLikeGoods.getMsg());
                        }
                        break;
                    // Bill reply: shows this month's refund total after moneyConversion.
                    case 261:
                        HuiMinConsume huiMinConsume = activity.gson.fromJson(jsonStr, HuiMinConsume.class);
                        if (huiMinConsume.getCode().equals("success")) {
                            activity.tvConsumption.setText("" + AppUtils.moneyConversion(huiMinConsume.getBody().getCurr_month_data().getRefund_total()));
                        } else {
                            activity.showToast(huiMinConsume.getMsg());
                        }
                        break;
                    // Notice reply. Rolling restarts only when at least one marquee arrives; a
                    // successful empty reply still clears the default text from mNoticeList.
                    case 262:
                        InternalNoticeGB mInternalNoticeGB = activity.gson.fromJson(jsonStr, InternalNoticeGB.class);
                        if (mInternalNoticeGB.getCode().equals("success")) {
                            activity.mNoticeList.clear();
                            if (mInternalNoticeGB.getBody() != null && mInternalNoticeGB.getBody().getMarquees() != null && mInternalNoticeGB.getBody().getMarquees().size() != 0) {
                                List<InternalNoticeGB.BodyBean.MarqueesBean> body = mInternalNoticeGB.getBody().getMarquees();
                                for (int i = 0; i < body.size(); i++) {
                                    String text = body.get(i).getSubject();
                                    activity.mNoticeList.add(text);
                                }
                                activity.tvNotice.setData(activity.mNoticeList);
                                activity.tvNotice.startRoll();
                            }
                        }
                        break;
                    case 263:
                        long durationPos = activity.mMediaController.getDurationPos();
                        long currentPos = activity.mMediaController.getCurrentPos();
                        // Example: with a duration of 10000 and a position of 9800, 220 + 9800 >=
                        // 10000, so playback rewinds.
                        if (220 + currentPos >= durationPos) {
                            activity.mMediaController.mProgress.setProgress(0);
                            activity.mVideoView.seekTo(0);
                        }
                        activity.mHandler.sendEmptyMessageDelayed(intWhat, 5);
                        break;
                    // Request failure, with arg1 holding the original request code. A failed
                    // status request (257) is simply issued again; a failed sign (258) closes the
                    // dialog and reports a network error. Failures of other requests are ignored.
                    case 1028:
                        if (msg.arg1 == 257) {
                            activity.getSignInfo();
                        } else if (msg.arg1 == 258) {
                            activity.promptDialog.dismiss();
                            activity.showToast("网络错误，签到失败");
                        }

                        break;
                }
            }
        }
    }

    /**
     * 签到
     *
     * @param continuityDay 连续签到天数
     * @param isSign        是否签到
     * @param faceValue     面值
     * @param imgurl        图片URL
     */
    private void sign(int continuityDay, boolean isSign, String faceValue, String imgurl) {
        // The streak is folded into a seven-day cycle. Examples: 9 gives day 2 and frame
        // signProgress[1]; 7 or 14 gives day 0 with the full frame; 0 gives day 0 and hides the
        // progress image.
        int day = continuityDay % 7;
        if (day == 0) {
            if (continuityDay >= 7) {
                ivSignProgress.setVisibility(View.VISIBLE);
                ivSignProgress.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), signProgress[6]));
            } else {
                ivSignProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            ivSignProgress.setVisibility(View.VISIBLE);
            ivSignProgress.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), signProgress[day - 1]));
        }
        tvDays.setText("" + continuityDay);
        if (isSign) {
            // Only a signed-in day that completes a seven-day cycle (day 0) shows the finished
            // text; other signed days show the plain signed text.
            if (day == 0) {
                tvDJQD.setText("签到已完成");
            } else {
                tvDJQD.setText("已签到");
            }
        } else {
            tvDJQD.setText("点击签到");
        }
        // Empty strings leave the previous face value and image in place; the Tomorrow and sign
        // buttons rely on this when they pass "".
        if (!TextUtils.isEmpty(faceValue)) {
            tvFaceValue.setText(faceValue);
        }
        if (!TextUtils.isEmpty(imgurl)) {
            ivReward.setController(BitmapOptions.getF_GoodsInfoBGIMG(imgurl));
        }
    }

    /**
     * On app types 11 and 30, every return to this screen shows the dialog, refreshes sign status
     * and restarts the video; any non-empty notice list restarts the marquee.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            if (ccnVideoPlayer != null) {
                promptDialog.show();
                getSignInfo();
                payVideo();
            }
        }
        if (mNoticeList != null & mNoticeList.size() != 0) {
            tvNotice.startRoll();
        }
    }

    /**
     * Suspends only the mVideoView stream (a videoId with "http"); ccnVideoPlayer is not touched
     * here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (rlVideo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoId) && videoId.contains("http")) {
            if (mVideoView.isPlaying()) {
                mVideoView.suspend();
            }
        }
    }

    /**
     * Mirrors onStop: restarts the mVideoView stream when it was visible and stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (rlVideo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoId) && videoId.contains("http")) {
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
            }
        }
    }

    /**
     * ButterKnife.bind must run before setListener and install, because both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huimindistrict);
        ButterKnife.bind(this);

        setListener();
        install();

        sendBehavior("HuiMinDistrictActivity", "");
    }

    private void setListener() {
        // One global listener moves the focus frame for every focus change in the layout, so child
        // views need no focus handlers of their own.
        rlMain.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Bringing the newly focused view to the front keeps the frame and the view above
                // overlapping neighbours.
                if (newFocus != null) {
                    newFocus.bringToFront();
                }
                float scale = 1.0f;
                // The scale of 1.0 moves the frame without enlarging the view; mOldFocus supplies
                // the previous view the frame animates from.
                mainUpView.setFocusView(newFocus, mOldFocus, scale);
                mOldFocus = newFocus;
            }
        });
    }

    private void install() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        ivData = new SimpleArrayMap<>();
        ivArr = new SimpleArrayMap<>();
        // Keys are the position strings sent in the 259 reply; a new tile needs an entry here as
        // well as in the @OnClick list.
        ivArr.put("11", ivA1);
        ivArr.put("12", ivA2);
        ivArr.put("13", ivA3);
        ivArr.put("21", ivA4);
        ivArr.put("22", ivA5);
        ivArr.put("31", ivB1);
        ivArr.put("32", ivB2);
        ivArr.put("33", ivB3);
        ivArr.put("34", ivB4);
        ivArr.put("35", ivB5);
        ivArr.put("41", ivC1);
        ivArr.put("42", ivC2);
        ivArr.put("43", ivC3);
        ivArr.put("44", ivC4);
        ivArr.put("51", ivC5);
        ivArr.put("52", ivC6);
        ivArr.put("53", ivC7);
        ivArr.put("61", ivD1);
        ivArr.put("62", ivD2);
        ivArr.put("63", ivD3);
        ivArr.put("64", ivD4);
        ivArr.put("65", ivD5);
        // Dismissed by the 257 or 258 reply or by the 258 failure; the 259 to 262 replies never
        // close it.
        promptDialog.show();
        switchNoDrawBridgeVersion();
        LinearLayoutManagerTV linearLayoutManagerTV = new LinearLayoutManagerTV(this);
        linearLayoutManagerTV.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        rvLikeGoods.setLayoutManager(linearLayoutManagerTV);

        // All five requests are sent at once and may answer in any order, each handled in its own
        // MyHandler branch.
        getTVIndexData(259);
        getSignInfo();
        getHuiMinBill();
        huiMinLikeGoods();
        getNotice(); // 公告
    }

    /**
     * 无焦点边框
     */
    private void switchNoDrawBridgeVersion() {
        // Padding is the w_12 dimension from AppUtils.getDimension multiplied by screen density;
        // for example 12 at density 2.0 gives 24 on every side of the frame.
        float density = getResources().getDisplayMetrics().density;
        float value = AppUtils.getDimension(this, R.dimen.w_12);
        RectF rectF = new RectF(value * density, value * density, value * density, value * density);
        mOpenEffectBridge = new EffectNoDrawBridge();
        // Zero duration makes the frame jump to the new focus with no animation.
        mOpenEffectBridge.setTranDurAnimTime(0);
        mainUpView.setEffectBridge(mOpenEffectBridge);
        mainUpView.setUpRectResource(R.drawable.rectangle_shadow_huimin);//focus
        mainUpView.setDrawUpRectPadding(rectF);
    }

    /**
     * Buttons and tiles share one handler; ids not matched by an explicit case fall to the default
     * branch, which resolves them through ivData.
     */
    @OnClick({R.id.rl_HuiMinSign, R.id.rl_bill, R.id.rl_a1, R.id.iv_a2, R.id.iv_a3, R.id.iv_a4, R.id.iv_a5,
            R.id.iv_b1, R.id.iv_b2, R.id.iv_b3, R.id.iv_b4, R.id.iv_b5, R.id.iv_c1, R.id.iv_c2, R.id.iv_c3, R.id.iv_c4,
            R.id.iv_c5, R.id.iv_c6, R.id.iv_c7, R.id.iv_d1, R.id.iv_d2, R.id.iv_d3, R.id.iv_d4, R.id.iv_d5,
            R.id.iv_order, R.id.iv_rule, R.id.bu_cancel, R.id.bu_Refresh, R.id.bu_Tomorrow, R.id.bu_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_HuiMinSign:    // 点击签到
                // Each click path uploads a statistics event before acting.
                StatisticsManage.getInstance().clickAction(this, "sp4", "sign_in").uploadAction(this);
                promptDialog.show();
                chlicHMinSign();
                break;
            case R.id.rl_bill:      // 我的惠民账单
                // Fixed tiles use hard-coded statistics tags; data tiles take theirs from the
                // LinksBean.
                putSpPos("hm4");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HuiMinDistrict_Item("1", "4")).uploadAction(this);
                startActivity(new Intent(this, HuiMinConsumeActivity.class));
                break;
            case R.id.iv_order:     // 全部订单
                putSpPos("hm5");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HuiMinDistrict_Item("1", "5")).uploadAction(this);
                startActivity(new Intent(this, Parameter.getOrderListActivityClass()));
                break;
            case R.id.iv_rule:      // 使用说明
                putSpPos("hm30");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HuiMinDistrict_Item("1", "6")).uploadAction(this);
                startActivity(new Intent(this, HuiMinRuleActivity.class));
                break;
            case R.id.bu_cancel:
                lltest.setVisibility(View.GONE);
                break;
            // Local panel that drives sign() from the edit fields with no network call. Empty
            // fields default to "0"; the streak field must hold an integer for parseInt, and any
            // value other than "0" in the signed field counts as signed.
            case R.id.bu_Refresh:
                if (TextUtils.isEmpty(edlxqd.getText().toString())) {
                    edlxqd.setText("0");
                }
                if (TextUtils.isEmpty(edisqd.getText().toString())) {
                    edisqd.setText("0");
                }
                continuityDay = Integer.parseInt(edlxqd.getText().toString());
                isSign = edisqd.getText().toString().equals("0") ? false : true;
                String imgUrl;
                // An empty image field falls back to a fixed image path under
                // TvConfigs.getTCCIMAGE_URL().
                if (TextUtils.isEmpty(edimg.getText().toString())) {
                    imgUrl = TvConfigs.getTCCIMAGE_URL() + "test/static/20171025172823336000.png";
                } else {
                    imgUrl = edimg.getText().toString();
                }
                if (TextUtils.isEmpty(edmoney.getText().toString())) {
                    edmoney.setText("0");
                }
                String money = "" + AppUtils.moneyConversion(edmoney.getText().toString());
                sign(continuityDay, isSign, money, imgUrl);
                break;
            // Simulates the next day: the streak grows by one, the signed flag is cleared, and the
            // edit fields are updated to match.
            case R.id.bu_Tomorrow:
                continuityDay++;
                isSign = false;
                edlxqd.setText("" + continuityDay);
                edisqd.setText("0");
                sign(continuityDay, isSign, "", "");
                break;
            // Local sign: it only sets the flag and redraws, sending nothing to the server.
            case R.id.bu_sign:
                if (isSign) {
                    showToast("已签到");
                } else {
                    isSign = true;
                    edisqd.setText("1");
                    sign(continuityDay, isSign, "", "");
                }
                break;
            default:
                // The position string is split into its first character and the rest for the
                // statistics item, so "41" gives ("4","1"); the position must be at least one
                // character long.
                if (ivData.size() != 0) {
                    HomePageGB.BodyBean.LinksBean info = ivData.get(view.getId());
                    if (info != null) {
                        putSpPos(info.getSpPos());
                        StatisticsManage.getInstance().clickAction(this, "sp4",
                                ClickEvents.HuiMinDistrict_Item(info.getPosition().substring(0, 1), info.getPosition().substring(1))).uploadAction(this);
                        // Navigation is delegated to AppUtils.clickEvent using the link type and
                        // URL from the tiles reply.
                        appUtils.clickEvent(this, info.getLink_type(), info.getLink_url());
                    } else {
                        showToast("暂无数据", 1);
                    }
                } else {
                    showToast("暂无数据", 1);
                }
                break;
        }
    }

    /**
     * 获取签到信息
     */
    private void getSignInfo() {
        // Reply code 257; MyHandler also answers a 1028 failure for this request by calling it
        // again.
        RequestEntity mRequestEntity = new RequestEntity("act.sign-gain-act.latest-digest");
        mRequestEntity.addBodyParameter("cateCode", 1000).addBodyParameter("actCode", 1000);
        Xhttp.post(TvConfigs.getHuiMinSign(), mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * 签到
     */
    private void chlicHMinSign() {
        // Reply code 258. On success the handler calls getSignInfo to redraw the status.
        RequestEntity mRequestEntity = new RequestEntity("act.sign-gain-act.sign");
        mRequestEntity.addBodyParameter("cateCode", 1000).addBodyParameter("actCode", 1000);
        Xhttp.post(TvConfigs.getHuiMinSign(), mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * 惠民账单
     */
    private void getHuiMinBill() {
        // Posted without an explicit URL, unlike the sign requests, which use
        // TvConfigs.getHuiMinSign().
        RequestEntity mRequestEntity = new RequestEntity("ucenter.hmbill");
        Xhttp.post(mHandler, mRequestEntity, 261, requestSwitch);
    }

    /**
     * The reply code is a parameter, though install() passes only 259, the code the tiles branch
     * expects.
     */
    private void getTVIndexData(int requestCode) {
        RequestEntity mRequestEntity = new RequestEntity("business.tv.home").addBodyParameter("home_id", Parameter.getHuiMinHomeId());
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * Sent to the same address as the sign requests; the reply code 260 rebuilds the goods
     * adapter.
     */
    private void huiMinLikeGoods() {
        RequestEntity mRequestEntity = new RequestEntity("ubr.similar-goods.order-by-price");
        mRequestEntity.addBodyParameter("catId", Parameter.getHuiMinLikeGoodsCatId());
        Xhttp.post(TvConfigs.getHuiMinSign(), mHandler, mRequestEntity, 260, requestSwitch);
    }

    /**
     * 公告
     */
    private void getNotice() {
        // Reply code 262 replaces the marquee text.
        RequestEntity mRequestEntity = new RequestEntity("business.tv.marquees");
        Xhttp.post(mHandler, mRequestEntity, 262, requestSwitch);
    }

    /**
     * Called by the goods adapter as items gain or lose focus; position 3 focused blocks moving
     * right, and any other report unblocks it.
     */
    @Override
    public void onItemStatus(int pos, boolean focus) {
        if (focus && pos == 3) {
            agreeRight = false;
        } else {
            agreeRight = true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // Returning true without calling super consumes DPAD_RIGHT, so focus cannot move right
        // from that item.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!agreeRight) {
                return flag;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Up or left clears the block, since focus is leaving that item.
            agreeRight = true;
        }
        flag = super.dispatchKeyEvent(event);
        return flag;
    }

    /**
     * Back with a non-empty isProxy extra never finishes this screen here. A value of "2" exits
     * the whole application; any other value opens HomePageActivity. In both cases the key is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        switch (keyCode) {
            // 返回键
            case KeyEvent.KEYCODE_BACK:
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        TvApplication.getInstance().exit();
                    } else {
                        startActivity(new Intent(this, HomePageActivity.class));
                    }
                    flag = true;
                } else {
                    // Without the extra the screen closes and the key continues to the default
                    // handling.
                    finish();
                    flag = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * The UniversalVideoView callbacks are all left empty; looping of that player is done by the
     * 263 branch.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlayStart() {

    }

    /**
     * A ccnVideoPlayer error hides the player, which leaves the image tile behind it visible.
     */
    @Override
    public void onPlayError(String msg) {
        ccnVideoPlayer.setVisibility(View.GONE);
    }

    /**
     * Needs a non-empty videoId, so it does nothing until the tiles reply has set one. The
     * listener is attached and the player made visible only after preparation succeeds.
     */
    public void payVideo() {
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            if (ccnVideoPlayer != null && !TextUtils.isEmpty(videoId)) {
                ccnVideoPlayer.prepareAsync(this, videoId, new IPrepareAsyncCallBack() {
                    @Override
                    public void onPrepareAsyncSuccess() {
                        ccnVideoPlayer.setPlayStatusListener(HuiMinDistrictActivity.this);
                        ccnVideoPlayer.setVisibility(View.VISIBLE);
                        ccnVideoPlayer.startPlay();
                    }

                    @Override
                    public void onPrepareAsyncFail() {
                        ccnVideoPlayer.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ccnVideoPlayer only when a video id was loaded on app types 11 or 30.
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            // 回收播放器
            if (ccnVideoPlayer != null && !TextUtils.isEmpty(videoId)) {
                ccnVideoPlayer.stopPlay();
            }
        }
    }
}

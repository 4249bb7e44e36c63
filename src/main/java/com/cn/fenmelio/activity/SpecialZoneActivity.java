/*
 * Shows a focus-driven zone screen. It reads a zone number from the launching intent, posts a zone
 * request and a popup request through Xhttp, and receives both replies as messages on MyHandler.
 * The zone reply supplies a background image and a list of items. Their positions are given on a
 * 1280 by 720 grid, so they are scaled to the screen and handed to SpecialZoneViewGroup to build
 * the tiles. When Parameter.APPTYPE is 11 or 30, a video tile plays VIDEO_URL and picks another id
 * from listVideoId when a clip ends. A global focus listener scrolls the group to keep the focused
 * tile visible and moves the MainUpView highlight onto it.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.CouponPopueGB;
import com.cn.fenmelio.entity.gsonbean.SpecialZoneGB;
import com.cn.fenmelio.entity.info.SpecialZoneChildren;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.SpecialZoneViewGroup;
import com.selnovia.jlttvlibrary.video.callback.IJltVideoPlayerCallBack;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.MainUpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * <p>
 * 描述：专区路由进入的入口
 * </p>
 */
public class SpecialZoneActivity extends BaseActivity implements IJltVideoPlayerCallBack, SpecialZoneViewGroup.ISpecialItemViewFocusChangeListener {
    private ImageView iv_bg;
    private MainUpView mainUpView;
    private EffectNoDrawBridge mOpenEffectBridge;
    private SpecialZoneViewGroup vg_main;
    private SpecialZoneGB specialZoneGB;
    private String zoneNo;
    private List<SpecialZoneChildren> childrenDatas;
    /**
     * Passed to prepareAsync, and an empty value means neither onResume nor installView starts
     * playback. The 257 reply sets it from the zone video, and setPlayVideoId may then replace it
     * with a random entry from listVideoId.
     */
    private String VIDEO_URL = "";
    /**
     * Results from Xhttp arrive here as messages whose what field names the request: 257 for the
     * zone and 276 for the popup.
     */
    private MyHandler mHandler = new MyHandler(this);
    private View mOldView;
    /**
     * Comma-split ids from the first item; when non-empty, payVideo turns recycle play off and
     * onPlayEnd picks the next id from here.
     */
    private List<String> listVideoId;
    /**
     * Built in install with no zero padding, so month 3 becomes "3"; case 272 compares their
     * concatenation with a stored time string.
     */
    private String year, month, day;
    private CouponPopueGB.BodyBean couponPopueInfo;//优惠券弹窗的信息
    /**
     * The whole comma-separated string that produced listVideoId; installView gives it to the
     * first child as its link extra.
     */
    private String starArrayVoidId;
    private int screenWidth, screenHeight;
    /**
     * Smallest scaled tile y found by installView, where 0 means not yet set; a focused view above
     * this screen y scrolls the content back up.
     */
    private int minHeight;


    /**
     * Moves the video player last in drawing order when a RelativeLayout tile gains focus, so the
     * player is drawn above the other tiles.
     */
    @Override
    public void onSpecialItemViewFocusChange(View ImageExtLayout, boolean hasFocus) {
        if (hasFocus && ImageExtLayout instanceof RelativeLayout && vg_main.getCCNVideoPlayerView() != null) {
            vg_main.bringChildToFront(vg_main.getCCNVideoPlayerView());
        }
    }

    /**
     * Restarts the current VIDEO_URL from the beginning of payVideo; onStop stops it under the
     * same test, so leaving and returning replays it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            if (vg_main.getCCNVideoPlayerView() != null && !TextUtils.isEmpty(VIDEO_URL))
                payVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();

        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            if (vg_main.getCCNVideoPlayerView() != null && !TextUtils.isEmpty(VIDEO_URL))
                vg_main.getCCNVideoPlayerView().stopPlay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialzone);
        // init must run first because setListener and install both use the views it finds, and
        // install fills zoneNo before the two reporting calls read it.
        init();
        setListener();
        install();
        sendBehavior("专区", zoneNo);//用户行为
        sendSP3Param(zoneNo);

        // installView scales by these sizes; replies handled by mHandler run on the main looper
        // after onCreate returns, by which point they are set.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Frames the focused view with a shadow drawable padded on every side by w_12 times density,
     * with zero transition time.
     */
    private void switchNoDrawBridgeVersion() {
        float density = getResources().getDisplayMetrics().density;

        float spacing = AppUtils.getDimension(SpecialZoneActivity.this, R.dimen.w_12);
        RectF rectf = new RectF(spacing * density, spacing * density, spacing * density, spacing * density);

        mOpenEffectBridge = new EffectNoDrawBridge();
        mOpenEffectBridge.setTranDurAnimTime(0);
        mainUpView.setEffectBridge(mOpenEffectBridge);
        mainUpView.setUpRectResource(R.drawable.rectangle_shadow_darkyellow);
        mainUpView.setDrawUpRectPadding(rectf);
    }

    private void install() {
        Bundle mBundle = getIntent().getExtras();
        // Without extras, zoneNo stays null and no request is sent. The welcome screen is opened
        // and this activity is finished.
        if (mBundle == null) {
            showToast("无专区编号");
            startActivity(new Intent(SpecialZoneActivity.this, WelcomeActivity.class));
            finish();
        } else {
            // Read without a type check, so a missing key leaves zoneNo null and it is sent as-is
            // in both requests.
            zoneNo = (String) mBundle.get("zoneNo");
            switchNoDrawBridgeVersion();
            Calendar now = Calendar.getInstance();
            year = "" + now.get(Calendar.YEAR);
            month = "" + (now.get(Calendar.MONTH) + 1);
            day = "" + now.get(Calendar.DAY_OF_MONTH);

            // Any message handled by MyHandler dismisses this dialog, whichever request it
            // answers.
            promptDialog.show();
            getSpecialZone();//专区请求
            popupQuery();
        }
    }

    /**
     * Asks for the coupon popup of this zone, and the reply is handled as case 276.
     */
    private void popupQuery() {
        RequestEntity entity = new RequestEntity("business.popup");
        entity.addBodyParameter("position", 2);//优惠券
        entity.addBodyParameter("source_no", zoneNo);//页面id
        Xhttp.post(mHandler, entity, 276, requestSwitch);
    }


    /**
     * The reply is handled as case 257, and a 1028 message with arg1 257 sends this request again.
     */
    private void getSpecialZone() {
        RequestEntity mRequestEntity = new RequestEntity("business.tv.zone");
        mRequestEntity.addBodyParameter("zone_id", zoneNo);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * Current vertical scroll offset of vg_main; upward scrolling never leaves it below 0.
     */
    private int recordY = 0;
    /**
     * Screen y of the last focus that was treated as settled; a new focus within 10 px of it
     * causes no scroll.
     */
    private float oldViewY = 0;
    /**
     * Extra pixels scrolled past the edge on each move so the focused view is not flush with the
     * screen border.
     */
    private int deviation = 20;

    private void setListener() {
        vg_main.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Focus can move to null, for example when the window loses it, and then there is
                // nothing to frame.
                if (newFocus == null) return;
                int[] Pos = {-1, -1};
                newFocus.getLocationOnScreen(Pos);
                vg_main.bringChildToFront(newFocus);// 重要
                vg_main.updateViewLayout(newFocus, newFocus.getLayoutParams());

                // 焦点超出屏幕上下边界时滚动内容
                float oldListY = (float) Pos[1];
                if (oldListY > oldViewY - 10 && oldListY < oldViewY + 10) {
                    oldViewY = oldListY;
                } else {
                    // Bottom overflow: with screenHeight 720, a 200 px view at y 600 gives dd 80,
                    // so recordY grows by 100 and oldViewY becomes 700.
                    if (newFocus.getHeight() + oldListY > screenHeight) {
                        int dd = (int) (newFocus.getHeight() + oldListY - screenHeight);
                        recordY += dd + deviation;
                        oldViewY = oldListY + dd + deviation;

                        vg_main.scrollTo(0, recordY);
                    } else if (oldListY < minHeight) {
                        int dd = (int) (minHeight - oldListY);
                        recordY -= dd + deviation;
                        oldViewY = oldListY - dd - deviation;
                        if (recordY < 0)
                            recordY = 0;
                        vg_main.scrollTo(0, recordY);
                    }
                }
                // The video player is framed at scale 1 so it is not enlarged; every other view is
                // scaled to 1.08.
                if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
                    if (newFocus instanceof CCNVideoPlayerView) {//视频播放图片不需要有动画
                        mainUpView.setFocusView(newFocus, mOldView, 1);
                    } else {
                        mainUpView.setFocusView(newFocus, mOldView, 1.08f);
                    }
                } else {
                    mainUpView.setFocusView(newFocus, mOldView, 1.08f);
                }
                // Remembered so the next setFocusView call can move the frame from this view.
                mOldView = newFocus;
            }
        });
    }

    private void init() {
        childrenDatas = new ArrayList<>();
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        mainUpView = (MainUpView) findViewById(R.id.mainUpView);
        vg_main = (SpecialZoneViewGroup) findViewById(R.id.vg_main);
    }

    /**
     * 以下是具体数据填充
     */
    private void installView() {
        // Case 257 loads the same background, but the cache path in case 272 reaches this method
        // without it.
        ImageLoader.getInstance().displayImage(AppUtils.pictureLink(specialZoneGB.getBody().getZone().getZone_photo()), iv_bg, BitmapOptions.getSpecialZoneBGIMG());

        List<SpecialZoneGB.BodyBean.ItemsBean> items = specialZoneGB.getBody().getItems();
        if (items != null) {
            // Sorting first makes the item with the smallest item id the one setPlayVideoId and
            // the i == 0 check treat as first.
            items = itemSort(items, true);
            // Must run before the loop and setChildrenData because it sets starArrayVoidId and may
            // change VIDEO_URL.
            setPlayVideoId(items);
            childrenDatas.clear();
            for (int i = 0; i < items.size(); i++) {
                SpecialZoneChildren child = new SpecialZoneChildren();
                SpecialZoneGB.BodyBean.ItemsBean info = items.get(i);

                // Scales the 1280 by 720 layout grid to the screen, so pos_w "640" on a 1920 wide
                // screen gives 960.
                float w = Float.parseFloat(info.getPos_w()) / 1280 * screenWidth;
                float h = Float.parseFloat(info.getPos_h()) / 720 * screenHeight;
                float x = Float.parseFloat(info.getPos_x()) / 1280 * screenWidth;
                float y = Float.parseFloat(info.getPos_y()) / 720 * screenHeight;
                // floor(v + 0.5) rounds half up, so 100.5 becomes 101.
                child.setChildwidth((int) Math.floor(w + 0.5));
                child.setChildHeight((int) Math.floor(h + 0.5));
                child.setCoordinateX((int) Math.floor(x + 0.5));
                child.setCoordinateY((int) Math.floor(y + 0.5));

                // Records the smallest rounded y, which the focus listener uses as the upper
                // scroll boundary.
                if (minHeight == 0 || minHeight > (int) Math.floor(y + 0.5))
                    minHeight = (int) Math.floor(y + 0.5);

                child.setPictureURL(AppUtils.pictureLink(info.getItem_photo()));

                child.setPictureID(info.getItem_value());
                child.setJumpType(info.getRes_id());
                child.setItemName(info.getItem_name());
                if (!TextUtils.isEmpty(starArrayVoidId) && i == 0) {
                    child.setLinkExtra(starArrayVoidId);//明星数据
                }
                childrenDatas.add(child);
            }
            // The group builds the tiles from these children and uses VIDEO_URL for its player.
            vg_main.setChildrenData(childrenDatas, VIDEO_URL);
            vg_main.setSpecialItemViewFocusChangeListener(this);

            if (!TextUtils.isEmpty(VIDEO_URL) && (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) && vg_main.getCCNVideoPlayerView() != null && !TextUtils.isEmpty(VIDEO_URL))
                payVideo();
            // After 200 ms, case 258 calls vg_main.initFocus on the built tiles.
            Message message = new Message();
            message.what = 258;
            mHandler.sendMessageDelayed(message, 200);
        }
    }

    /**
     * Callers check that the player exists first, because it is used here without a null check.
     */
    public void payVideo() {
        final CCNVideoPlayerView ccnVideoPlayerView = vg_main.getCCNVideoPlayerView();

        // With a list present, playback moves between ids through onPlayEnd and playNextVideo.
        if (listVideoId != null && listVideoId.size() > 0)
            ccnVideoPlayerView.setRecyclePlay(false);
        ccnVideoPlayerView.setPlayStatusListener(SpecialZoneActivity.this);
        // Prepares asynchronously and starts only on success; on failure a toast is shown and
        // nothing is retried.
        ccnVideoPlayerView.prepareAsync(SpecialZoneActivity.this, VIDEO_URL, new IPrepareAsyncCallBack() {
            @Override
            public void onPrepareAsyncSuccess() {
                ccnVideoPlayerView.startPlay();
            }

            @Override
            public void onPrepareAsyncFail() {
                showToast("获取播放地址失败");
                Log.i("TAG", "获取播放串失败");
            }
        });
    }

    /**
     * With a non-empty isProxy extra, Back or Escape exits the application when it is "2" and
     * otherwise opens HomePageActivity, consuming the key in both cases; without it, the activity
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                if (getIntent().getExtras().getString("isProxy").equals("2"))
                    TvApplication.getInstance().exit();
                else
                    startActivity(new Intent(this, HomePageActivity.class));//回首页
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Picks a random id other than the current one: with three ids and VIDEO_URL at index 1, draws
     * repeat until they give 0 or 2. With one id the loop is skipped and it replays, and an id not
     * in the list (index -1) accepts any draw.
     */
    private void playNextVideo() {
        int index = listVideoId.indexOf(VIDEO_URL);
        int nextInt;
        Random random = new Random();
        nextInt = random.nextInt(listVideoId.size());

        while (nextInt == index && listVideoId.size() > 1) {
            nextInt = random.nextInt(listVideoId.size());
        }

        VIDEO_URL = listVideoId.get(nextInt);
        payVideo();
    }

    @Override
    public void onPlayEnd() {
        if (listVideoId != null && listVideoId.size() > 0)
            playNextVideo();
    }

    /**
     * When the player holds focus as a clip starts, it is reset to its starting size.
     */
    @Override
    public void onPlayStart() {
        if (vg_main.getCCNVideoPlayerView().hasFocus() && (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30)) {
            vg_main.getCCNVideoPlayerView().resizeToStartState();
        }
    }

    @Override
    public void onPlayError(String s) {
    }

    /**
     * Only a first item whose res_id is "7" yields a video list; the zone note is copied into its
     * link extra first.
     */
    private void setPlayVideoId(List<SpecialZoneGB.BodyBean.ItemsBean> items) {
        if (specialZoneGB != null && specialZoneGB.getBody() != null && specialZoneGB.getBody().getItems() != null && specialZoneGB.getBody().getItems().size() > 0) {
            SpecialZoneGB.BodyBean.ItemsBean itemsBean = items.get(0);
            if (itemsBean.getRes_id() != null && itemsBean.getRes_id().equals("7")) {
                itemsBean.setLink_extra(specialZoneGB.getBody().getZone().getNote());

                String extra = itemsBean.getLink_extra();
                String[] arrayVideo = null;
                // A string without a comma yields no list, so a single id never fills listVideoId.
                if (!TextUtils.isEmpty(extra) && extra.contains(",")) {
                    arrayVideo = extra.split(",");
                    starArrayVoidId = extra;
                }

                // Checked after the note, so a comma-separated item value wins over the note when
                // both qualify.
                String link_video = itemsBean.getItem_value();
                if (!TextUtils.isEmpty(link_video) && link_video.contains(",")) {
                    arrayVideo = link_video.split(",");
                    starArrayVoidId = link_video;
                }

                // Starts from a random entry rather than the first.
                if (arrayVideo != null && arrayVideo.length > 0) {
                    listVideoId = Arrays.asList(arrayVideo);
                    Random random = new Random();
                    int index = random.nextInt(listVideoId.size());
                    VIDEO_URL = listVideoId.get(index);
                }
            }
        }
    }

    /**
     * 冒泡排序
     *
     * @param list
     * @param isSmall 是否是小数在前大数在后
     * @return
     */
    private List<SpecialZoneGB.BodyBean.ItemsBean> itemSort(List<SpecialZoneGB.BodyBean.ItemsBean> list, boolean isSmall) {
        // Sorts the list in place and returns the same list; installView passes isSmall true,
        // giving ascending item ids, so [3, 1, 2] becomes [1, 2, 3].
        SpecialZoneGB.BodyBean.ItemsBean t;
        if (list != null) {
            if (isSmall) {
                //小数在前，大数在后
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - i - 1; j++) {//要进行的比较为Length-i-1次
                        if (list.get(j).getItem_id() > list.get(j + 1).getItem_id()) {
                            t = list.get(j);
                            list.set(j, list.get(j + 1));
                            list.set(j + 1, t);
                        }
                    }
                }
            } else {
                //大数在前，小数在后
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - 1; j++) {
                        if (list.get(i).getItem_id() > list.get(j).getItem_id()) {
                            t = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, t);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SpecialZoneActivity> mActivity;

        public MyHandler(SpecialZoneActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpecialZoneActivity activity = mActivity.get();
            if (activity != null) {
                if (activity.promptDialog.isShowing()) {
                    activity.promptDialog.dismiss();
                }
                // Read as the JSON text of the reply for the request codes handled below.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:// 专区
                        activity.specialZoneGB = activity.gson.fromJson(jsonStr, SpecialZoneGB.class);
                        if (activity.specialZoneGB.getCode().equals("success")) {
                            if (activity.specialZoneGB.getCode().equals("success")) {
                                if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
                                    activity.VIDEO_URL = activity.specialZoneGB.getBody().getZone().getZone_video();
                                }

                                ImageLoader.getInstance().displayImage(AppUtils.pictureLink(activity.specialZoneGB.getBody().getZone().getZone_photo()), activity.iv_bg, BitmapOptions.getSpecialZoneBGIMG());
                                // Builds the tiles only when none exist yet, so a zone reply
                                // arriving after the cache path has built them does not build them
                                // again.
                                if (activity.childrenDatas.size() == 0)
                                    activity.installView();
                            }
                        } else {
                            activity.showToast(activity.specialZoneGB.getMsg(), 0);
                        }
                        break;
                    // Uses JSON stored under "zoneNo" plus the zone number only when its stored
                    // time equals today's unpadded year, month and day string.
                    case 272:// 缓存
                        String zoneNoStr = (String) activity.spUtils.get(activity.getApplicationContext(), "zoneNo" + activity.zoneNo, "");
                        String zoneNoTime = (String) activity.spUtils.get(activity.getApplicationContext(), "zoneNoTime" + activity.zoneNo, "");

                        if (!TextUtils.isEmpty(zoneNoStr) && !TextUtils.isEmpty(zoneNoTime)) {
                            if (zoneNoTime.equals(activity.year + activity.month + activity.day)) {//  是同一天的数据
                                // Clears the stored JSON before parsing it, so each cached copy is
                                // used at most once.
                                activity.spUtils.put(activity.getApplicationContext(), "zoneNo" + activity.zoneNo, "");
                                activity.specialZoneGB = activity.gson.fromJson(zoneNoStr, SpecialZoneGB.class);
                                if (activity.specialZoneGB.getCode().equals("success")) {
                                    activity.installView();
                                }
                            }
                        }
                        break;
                    // Sent by installView 200 ms after the tiles are set.
                    case 258:
                        activity.vg_main.initFocus();
                        break;
                    case 276:
                        CouponPopueGB couponPopueGB = activity.gson.fromJson(jsonStr, CouponPopueGB.class);
                        if (couponPopueGB.getCode().equals("success")) {
                            activity.couponPopueInfo = couponPopueGB.getBody();
                            // The popup built from the reply is kept in mPopupWindow.
                            activity.mPopupWindow = activity.dialogBox.pwCouponPopue(activity, activity.couponPopueInfo);
                        }
                        break;
                    // Only a 1028 message carrying 257 in arg1 resends the zone request; any other
                    // arg1 does nothing here.
                    case 1028:
                        if (msg.arg1 == 257)
                            activity.getSpecialZone();
                        break;

                }
            }
        }
    }
}

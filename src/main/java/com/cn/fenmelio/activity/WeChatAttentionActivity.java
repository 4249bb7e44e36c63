/*
 * Runs a TV screen for following a WeChat account. It shows a QR code, up to four brand tiles,
 * three recommended goods and a row of friends who have followed. onCreate binds views, and
 * initView wires listeners and posts a delayed focus message. initData sends requests through
 * Xhttp; each request passes mHandler and a message code (257, 259, 260, with 258 for the friend
 * list), and MyHandler parses the JSON reply with the activity's gson and fills the views. A Timer
 * started in onResume and cancelled in onStop re-requests the friend list every 3 seconds. The
 * shared listSize field decides whether a new list is drawn and which toast appears.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.MyBindFriendListGB;
import com.cn.fenmelio.entity.gsonbean.QRCodeGB;
import com.cn.fenmelio.entity.gsonbean.RecommendAdvertGB;
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsListGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 微信关注页
 */

public class WeChatAttentionActivity extends BaseActivity {

    @BindView(R.id.iv_wechat_scancode_top)
    ImageView ivWechatScancodeTop;//微信扫码关注图标
    @BindView(R.id.wechat_prompt_iv)
    ImageView ivWechatPrompt;//微信提示语

    @BindView(R.id.ivWechatRCode)
    SimpleDraweeView ivWechatRCode;//微信二维码
    @BindView(R.id.item_1)
    HomeItemLayout homeItemLayout1;
    @BindView(R.id.item_2)
    HomeItemLayout homeItemLayout2;
    @BindView(R.id.item_3)
    HomeItemLayout homeItemLayout3;
    @BindView(R.id.item_4)
    HomeItemLayout homeItemLayout4;
    @BindView(R.id.ivA1)
    SimpleDraweeView ivA1;
    @BindView(R.id.ivA2)
    SimpleDraweeView ivA2;
    @BindView(R.id.ivA3)
    SimpleDraweeView ivA3;
    @BindView(R.id.ivA4)
    SimpleDraweeView ivA4;
    @BindView(R.id.tvGenreName1)
    TextView tvGenreName1;
    @BindView(R.id.tvGenreName2)
    TextView tvGenreName2;
    @BindView(R.id.tvGenreName3)
    TextView tvGenreName3;
    @BindView(R.id.tvGenreName4)
    TextView tvGenreName4;
    @BindView(R.id.tvGoodsNum1)
    TextView tvGoodsNum1;
    @BindView(R.id.tvGoodsNum2)
    TextView tvGoodsNum2;
    @BindView(R.id.tvGoodsNum3)
    TextView tvGoodsNum3;
    @BindView(R.id.tvGoodsNum4)
    TextView tvGoodsNum4;
    @BindView(R.id.rv_wechat_friend)
    LinearLayout mRvWechatFriend;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.iv_vip_goodsIcon1)
    SimpleDraweeView iv_goodsIcon2_1;
    @BindView(R.id.tv_vip_goodsName1)
    TextView tv_goodsName2_1;
    @BindView(R.id.tv_vip_unit1)
    TextView tv_vip_unit2_1;
    @BindView(R.id.tv_vip_SalesNum1)
    TextView tv_vip_SalesNum2_1;
    @BindView(R.id.tvVipPrice1)
    TextView tv_vip_price2_1;
    @BindView(R.id.tv_vip_sale_Price1)
    TextView tv_vip_sale_Price2_1;
    @BindView(R.id.iv_vip_goodsIcon2)
    SimpleDraweeView iv_goodsIcon2_2;
    @BindView(R.id.tv_vip_goodsName2)
    TextView tv_goodsName2_2;
    @BindView(R.id.tv_vip_unit2)
    TextView tv_vip_unit2_2;
    @BindView(R.id.tv_vip_SalesNum2)
    TextView tv_vip_SalesNum2_2;
    @BindView(R.id.tvVipPrice2)
    TextView tv_vip_price2_2;
    @BindView(R.id.tv_vip_sale_Price2)
    TextView tv_vip_sale_Price2_2;
    @BindView(R.id.iv_vip_goodsIcon3)
    SimpleDraweeView iv_goodsIcon2_3;
    @BindView(R.id.tv_vip_goodsName3)
    TextView tv_goodsName2_3;
    @BindView(R.id.tv_vip_unit3)
    TextView tv_vip_unit2_3;
    @BindView(R.id.tv_vip_SalesNum3)
    TextView tv_vip_SalesNum2_3;
    @BindView(R.id.tvVipPrice3)
    TextView tv_vip_price2_3;
    @BindView(R.id.tv_vip_sale_Price3)
    TextView tv_vip_sale_Price2_3;
    @BindView(R.id.item2_1)
    HomeItemLayout homeItemLayout2_1;
    @BindView(R.id.item2_2)
    HomeItemLayout homeItemLayout2_2;
    @BindView(R.id.item2_3)
    HomeItemLayout homeItemLayout2_3;
    @BindView(R.id.tv_prod_name1)
    TextView tvProdName1;
    @BindView(R.id.tv_prod_name2)
    TextView tvProdName2;
    @BindView(R.id.tv_prod_name3)
    TextView tvProdName3;
    @BindView(R.id.tv_prod_price1)
    TextView tvProdPrice1;
    @BindView(R.id.tv_prod_price2)
    TextView tvProdPrice2;
    @BindView(R.id.tv_prod_price3)
    TextView tvProdPrice3;
    @BindView(R.id.tv_prod_mark_price1)
    TextView tvProdMarkPrice1;
    @BindView(R.id.tv_prod_mark_price2)
    TextView tvProdMarkPrice2;
    @BindView(R.id.tv_prod_mark_price3)
    TextView tvProdMarkPrice3;
    @BindView(R.id.tv_PurchaseNum1)
    TextView tv_PurchaseNum1;
    @BindView(R.id.tv_PurchaseNum2)
    TextView tv_PurchaseNum2;
    @BindView(R.id.tv_PurchaseNum3)
    TextView tv_PurchaseNum3;
    @BindView(R.id.ivLabel21)
    SimpleDraweeView ivLabel21;
    @BindView(R.id.ivLabel22)
    SimpleDraweeView ivLabel22;
    @BindView(R.id.ivLabel23)
    SimpleDraweeView ivLabel23;
    @BindView(R.id.rl_item2_1_ocn)
    RelativeLayout rl_item2_1_ocn;
    @BindView(R.id.rl_item2_1_normal)
    RelativeLayout rl_item2_1_normal;
    @BindView(R.id.rl_item2_2_ocn)
    RelativeLayout rl_item2_2_ocn;
    @BindView(R.id.rl_item2_2_normal)
    RelativeLayout rl_item2_2_normal;
    @BindView(R.id.rl_item2_3_ocn)
    RelativeLayout rl_item2_3_ocn;
    @BindView(R.id.rl_item2_3_normal)
    RelativeLayout rl_item2_3_normal;
    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;

    /**
     * Filled from the 260 reply and read by startGoodInfo with indexes 0 to 2; it stays null until
     * that reply arrives, which startGoodInfo checks.
     */
    private List<SubjectGoodsListGB.BodyBean.ItemsBean> itemsBeanList;//推荐商品
    /**
     * Created empty in initView before any request is sent, so the 259 handler can clear and
     * refill it without a null check; startCate checks its length before indexing.
     */
    private List<RecommendAdvertGB.BodyBean.LinksBean> categoriesEntityList;//合作品牌
    /**
     * Replaced by every successful 258 reply; refreshFriends reads it and relies on the handler
     * having already rejected null or empty lists.
     */
    private List<MyBindFriendListGB.BodyBean> bodyBeanList;//关注好友列表
    /**
     * The four brand image slots in tile order; its length of 4 caps how many brand links the 259
     * handler draws.
     */
    private SimpleDraweeView[] classifyViewArr;
    /**
     * Rebuilt on each onResume; only one poller should run at a time, so the old one is cancelled
     * first.
     */
    private Timer timer;
    /**
     * Number of friends drawn at the last refresh. 0 means nothing is drawn yet, so the next
     * non-empty list draws without a toast. Otherwise a larger count toasts a follow and a smaller
     * one toasts an unfollow; for example, going from 2 to 3 shows 关注成功.
     */
    private int listSize = 0;
    /**
     * Request replies arrive here; the handler holds the activity only through a WeakReference, so
     * replies arriving after the activity is gone are ignored.
     */
    private MyHandler mHandler = new MyHandler(this);
    private AppUtils appUtils = new AppUtils();

    /**
     * Views must be bound before initView runs, because initView dereferences the bound fields;
     * initData then starts the network requests that fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_attention);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Attaches the shared focus listener and the activity's click handler to the four brand tiles
     * and the three goods tiles, and collects the brand images into classifyViewArr for the 259
     * handler.
     */
    public void initView() {
        ivWechatPrompt.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_wechat_prompt_attention));
        ivWechatScancodeTop.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wechat_scancode_attention));
        categoriesEntityList = new ArrayList<>();
        homeItemLayout1.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout2.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout3.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout4.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout2_1.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout2_2.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout2_3.setOnFocusChangeListener(onItemFocusChangeListener);
        homeItemLayout1.setOnClickListener(this);
        homeItemLayout2.setOnClickListener(this);
        homeItemLayout3.setOnClickListener(this);
        homeItemLayout4.setOnClickListener(this);
        homeItemLayout2_1.setOnClickListener(this);
        homeItemLayout2_2.setOnClickListener(this);
        homeItemLayout2_3.setOnClickListener(this);
        classifyViewArr = new SimpleDraweeView[]{ivA1, ivA2, ivA3, ivA4};

        // The three market-price labels get this AppUtils styling once here, before any price text
        // is set by the 260 handler.
        AppUtils.setTextPastTense(tvProdMarkPrice1);
        AppUtils.setTextPastTense(tvProdMarkPrice2);
        AppUtils.setTextPastTense(tvProdMarkPrice3);

        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        //延时设置初始焦点
        mHandler.sendEmptyMessageDelayed(265, 100);
    }


    /**
     * A bundled QR bitmap is shown at once as a placeholder until the server QR code arrives. The
     * friend list is not requested here because the timer in onResume starts polling with no
     * delay.
     */
    public void initData() {
        ivWechatRCode.setImageBitmap(AppUtils.readBitMap(this, R.drawable.wechat_attention_code));
        getWechatRCode();
        getHotCate();
        getZone();
        sendBehavior("WeChatAttentionActivity", "");
    }

    //获得微信二维码
    private void getWechatRCode() {
        // The smartcard number travels nested inside qrcodeValueBody as a map, next to the biz
        // type and a 500 size value.
        RequestEntity mRequestEntity = new RequestEntity("qrcode.get");
        Map<String, Object> map = new HashMap<>();
        map.put("_card_no", TvApplication.getMSmartcard());
        mRequestEntity
                .addBodyParameter("bizType", "bind_h5")
                .addBodyParameter("qrcodeSize", 500)
                .addBodyParameter("qrcodeValueBody", map);
        // The reply comes back as message 257. On a non-success code the handler calls this method
        // again straight away, so failures repeat without a pause.
        Xhttp.post(TvConfigs.ERP2_TCC_URL, mHandler, mRequestEntity, 257, requestSwitch);
    }

    //获得微信好友列表
    private void getWeChatAttentionList() {
        // Called from the Timer's background thread every 3000 ms; the reply reaches the main
        // thread as message 258 through mHandler.
        RequestEntity mRequestEntity = new RequestEntity("relation.bind.list");
        Xhttp.post(TvConfigs.ERP2_TCC_URL, mHandler, mRequestEntity, 258, requestSwitch);

    }

    //获得品牌推荐
    private void getHotCate() {
        RequestEntity mRequestEntity = new RequestEntity("business.ad.links")
                .addBodyParameter("board_id", Parameter.getWeChatClassify());
        // Uses the Xhttp overload without an explicit URL, unlike the QR and friend requests; the
        // reply is message 259.
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }

    //获得分区商品
    private void getZone() {
        RequestEntity mRequestEntity = new RequestEntity("business.tv.topic");
        mRequestEntity
                .addBodyParameter("topic_id", Parameter.getWeChatBAOKUAN());
        // The reply is message 260, which fills the three recommended goods tiles.
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }

    @Override
    public void onClick(View view) {
        // Maps the first row of tiles to brand indexes 0 to 3 and the second row to goods indexes
        // 0 to 2; each target method checks its own list bounds.
        switch (view.getId()) {
            case R.id.item_1://精选品牌
                startCate(0);
                break;
            case R.id.item_2:
                startCate(1);
                break;
            case R.id.item_3:
                startCate(2);
                break;
            case R.id.item_4:
                startCate(3);
                break;
            case R.id.item2_1://推荐商品
                startGoodInfo(0);
                break;
            case R.id.item2_2:
                startGoodInfo(1);
                break;
            case R.id.item2_3:
                startGoodInfo(2);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 轮询好友列表：手机扫码关注或取消关注后刷新
        if (timer != null) {
            // Cancelling any earlier timer keeps two pollers from running if onResume runs again
            // without onStop.
            timer.cancel();
        }
        timer = new Timer();
        // Delay 0 and period 3000 ms: the list is fetched as soon as the screen resumes, then
        // every three seconds while it stays in the foreground.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getWeChatAttentionList();
            }
        }, 0, 3000);
    }

    @Override
    protected void onStop() {
        // Stops polling while the screen is hidden; onResume starts a fresh timer on return.
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 进入分类商品列表页
     */
    private void startCate(int pos) {
        // The size check covers both a null list and a list shorter than the tile index, for
        // example a tap on the fourth tile when only two links came back, and shows a toast
        // instead. The statistics event is built from pos + 1, so tile 0 reports category 1.
        if (categoriesEntityList != null && categoriesEntityList.size() > pos) {
            StatisticsManage.getInstance()
                    .clickAction(this, "sp4", ClickEvents.WeChatAttention_Category(pos + 1))
                    .setParam(this, "sp3", "0")
                    .uploadAction(this);
            RecommendAdvertGB.BodyBean.LinksBean linksBean = categoriesEntityList.get(pos);
            if (linksBean != null) {
                // The link type and URL of the chosen brand are passed to AppUtils.clickEvent,
                // which decides where to navigate.
                appUtils.clickEvent(this, linksBean.getLink_type(), linksBean.getLink_url());
            }
        } else {
            showToast("暂无信息");
        }
    }

    /**
     * 进入商品信息页
     */
    private void startGoodInfo(int pos) {
        // Guards against a missing or short goods list the same way as startCate. The goods id is
        // sent both as the statistics parameter and as the prodNo extra.
        if (itemsBeanList != null && itemsBeanList.size() > pos) {
            String sellerId = itemsBeanList.get(pos).getSeller_id();
            String link_url = itemsBeanList.get(pos).getGoods_id();
            StatisticsManage.getInstance().clickAction(this, "sp4", "recommend").
                    setParam(this, "sp3", link_url).
                    uploadAction(this);
            Intent intent = new Intent();
            // The goods detail screen class is chosen from the seller id by AppUtils.
            intent.setClass(this, AppUtils.getGoodsInfoClass(sellerId));
            intent.putExtra("prodNo", link_url);
            startActivity(intent);
        } else {
            showToast("暂无推荐信息");
        }
    }

    /**
     * 刷新好友列表
     */
    private void refreshFriends() {
        // Rebuilds the avatar row from scratch on every call, so old avatars never stay behind.
        mRvWechatFriend.removeAllViews();
        // Width and height both come from w_102, so each avatar is square and the circle rounding
        // below makes it round.
        int w = getResources().getDimensionPixelSize(R.dimen.w_102);
        int h = getResources().getDimensionPixelSize(R.dimen.w_102);
        int left = getResources().getDimensionPixelSize(R.dimen.w_12);
        int right = getResources().getDimensionPixelSize(R.dimen.h_7);

        // One LayoutParams object is shared by every avatar added in the loop.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        layoutParams.setMargins(left, 0, right, 0);
        // Draws at most 12 avatars while the caption counts everyone; for example, 15 friends give
        // 12 avatars and the text 共15人已关注.
        for (int i = 0; i < bodyBeanList.size() && i < 12; i++) {
            SimpleDraweeView photo = new SimpleDraweeView(this);
            photo.setLayoutParams(layoutParams);
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(3000)
                    .build();
            photo.setHierarchy(hierarchy);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(TvConfigs.getTCCIMAGE_URL() + bodyBeanList.get(i).getLogo())
                    .build();
            photo.setController(controller);

            mRvWechatFriend.addView(photo);
        }
        // The font tag inside the string is rendered by Html.fromHtml, so only the number shows in
        // white.
        String str = "共<font color='#FFFFFF'>" + bodyBeanList.size() + "</font>人已关注";
        mTvAttention.setText(Html.fromHtml(str));
        // Set last so the next poll compares against the count just drawn.
        listSize = bodyBeanList.size();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and is still passed to super, as every other key is.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static class MyHandler extends Handler {
        private WeakReference<WeChatAttentionActivity> myActivity;

        public MyHandler(WeChatAttentionActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeChatAttentionActivity activity = myActivity.get();

            if (activity != null) {

                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257://微信二维码
                        QRCodeGB qrCodeGB = activity.gson.fromJson(jsonStr, QRCodeGB.class);
                        // A success code shows the server QR image over the placeholder; any other
                        // code re-requests at once.
                        if ("success".equals(qrCodeGB.getCode())) {
                            activity.ivWechatRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(TvConfigs.getTCCIMAGE_URL() + qrCodeGB.getBody().getPath()));
                        } else {
                            //微信二维码获取失败,再次获取
                            activity.getWechatRCode();
                        }
                        break;
                    case 258://微信好友列表
                        MyBindFriendListGB myBindFriendListGB = activity.gson.fromJson(jsonStr, MyBindFriendListGB.class);
                        // A non-success reply changes nothing, so the last drawn list stays on
                        // screen.
                        if ("success".equals(myBindFriendListGB.getCode())) {
                            activity.bodyBeanList = myBindFriendListGB.getBody();
                            // An empty or missing list hides the caption, clears the avatars and
                            // resets listSize, so the next non-empty list draws as if for the
                            // first time, without a toast.
                            if (activity.bodyBeanList == null || activity.bodyBeanList.size() <= 0) {
                                activity.mTvAttention.setVisibility(View.GONE);
                                activity.mRvWechatFriend.removeAllViews();
                                activity.listSize = 0;
                                return;
                            } else {
                                activity.mTvAttention.setVisibility(View.VISIBLE);
                            }
                            // The list is only redrawn when the count changes or nothing is drawn
                            // yet; a reply with the same non-zero count leaves the row as it is.
                            if (activity.listSize == 0) {
                                //第一次加载,走刷新
                                activity.refreshFriends();
                            } else if (activity.listSize < activity.bodyBeanList.size()) {
                                //增加了好友刷新数据
                                activity.showToast("关注成功");
                                activity.refreshFriends();
                            } else if (activity.listSize > activity.bodyBeanList.size()) {
                                //删除了好友刷新数据
                                activity.showToast("取消关注");
                                activity.refreshFriends();
                            }
                        }
                        break;
                    case 259://应用品牌
                        RecommendAdvertGB recommendAdvertGB = activity.gson.fromJson(jsonStr, RecommendAdvertGB.class);
                        if (recommendAdvertGB.getCode().equals("success")) {
                            // Brand links are cleared before refilling, so each reply replaces the
                            // earlier set instead of adding to it.
                            activity.categoriesEntityList.clear();
                            if (recommendAdvertGB.getBody() != null && recommendAdvertGB.getBody().getLinks() != null) {
                                activity.categoriesEntityList.addAll(recommendAdvertGB.getBody().getLinks());
                            }
                            // size becomes the smaller of the link count and 4. For example, 6
                            // links fill all four slots, while 2 links make slots 0 and 1 visible
                            // and leave the other two untouched.
                            int size = 0;
                            if (activity.categoriesEntityList != null && activity.categoriesEntityList.size() >= 1) {
                                if (activity.categoriesEntityList.size() > activity.classifyViewArr.length) {
                                    size = activity.classifyViewArr.length;
                                } else {
                                    size = activity.categoriesEntityList.size();
                                }
                            }
                            for (int i = 0; i < size; i++) {
                                activity.classifyViewArr[i].setVisibility(View.VISIBLE);
                                activity.classifyViewArr[i].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(activity.categoriesEntityList.get(i).getImage_url())));
                            }
                        } else {
                            activity.showToast(recommendAdvertGB.getMsg(), 0);
                        }
                        break;
                    case 260://分区商品
                        SubjectGoodsListGB subjectGoodsListGB = activity.gson.fromJson(jsonStr, SubjectGoodsListGB.class);
                        // A reply without a body leaves itemsBeanList as it was and draws nothing.
                        if (subjectGoodsListGB.getBody() == null) {
                            break;
                        }
                        activity.itemsBeanList = subjectGoodsListGB.getBody().getItems();
                        if (activity.itemsBeanList != null) {
                            // Tiles fill from the third down to the first, and each filled tile
                            // swaps its ocn layout for its normal layout. With 2 items, slots 1
                            // and 2 are filled and the third tile keeps its ocn layout. Sale
                            // prices go through moneyConversion, and market prices get a 元 suffix.
                            if (activity.itemsBeanList.size() >= 3) {
                                SubjectGoodsListGB.BodyBean.ItemsBean itemsBean = activity.itemsBeanList.get(2);
                                activity.rl_item2_3_ocn.setVisibility(View.INVISIBLE);
                                activity.rl_item2_3_normal.setVisibility(View.VISIBLE);
                                activity.tvProdName3.setText(activity.itemsBeanList.get(2).getGoods_name());
                                activity.tvProdPrice3.setText("" + AppUtils.moneyConversion(activity.itemsBeanList.get(2).getSale_price()));
                                activity.tvProdMarkPrice3.setText(AppUtils.moneyConversion(activity.itemsBeanList.get(2).getMarket_price()) + "元");
                                activity.tv_PurchaseNum3.setText(activity.itemsBeanList.get(2).getSales() + "人已购买");
                                activity.ivLabel23.setImageURI(AppUtils.pictureLink(activity.itemsBeanList.get(2).getGoods_photo1()));
                            }
                            if (activity.itemsBeanList.size() >= 2) {
                                SubjectGoodsListGB.BodyBean.ItemsBean itemsBean = activity.itemsBeanList.get(1);
                                activity.rl_item2_2_ocn.setVisibility(View.INVISIBLE);
                                activity.rl_item2_2_normal.setVisibility(View.VISIBLE);
                                activity.tvProdName2.setText(activity.itemsBeanList.get(1).getGoods_name());
                                activity.tvProdPrice2.setText("" + AppUtils.moneyConversion(activity.itemsBeanList.get(1).getSale_price()));
                                activity.tvProdMarkPrice2.setText(AppUtils.moneyConversion(activity.itemsBeanList.get(1).getMarket_price()) + "元");
                                activity.tv_PurchaseNum2.setText(activity.itemsBeanList.get(1).getSales() + "人已购买");
                                activity.ivLabel22.setImageURI(AppUtils.pictureLink(activity.itemsBeanList.get(1).getGoods_photo1()));
                            }
                            if (activity.itemsBeanList.size() >= 1) {
                                SubjectGoodsListGB.BodyBean.ItemsBean itemsBean = activity.itemsBeanList.get(0);
                                activity.rl_item2_1_ocn.setVisibility(View.INVISIBLE);
                                activity.rl_item2_1_normal.setVisibility(View.VISIBLE);
                                activity.tvProdName1.setText(activity.itemsBeanList.get(0).getGoods_name());
                                activity.tvProdPrice1.setText("" + AppUtils.moneyConversion(activity.itemsBeanList.get(0).getSale_price()));
                                activity.tvProdMarkPrice1.setText(AppUtils.moneyConversion(activity.itemsBeanList.get(0).getMarket_price()) + "元");
                                activity.tv_PurchaseNum1.setText(activity.itemsBeanList.get(0).getSales() + "人已购买");
                                activity.ivLabel21.setImageURI(AppUtils.pictureLink(activity.itemsBeanList.get(0).getGoods_photo1()));
                            }
                        }
                        break;
                    case 265://初始焦点
                        // Posted from initView with a 100 ms delay; focus moves to the second
                        // brand tile and then to the first, so the first brand tile ends up
                        // focused.
                        activity.homeItemLayout2.requestFocus();
                        activity.homeItemLayout1.requestFocus();
                        break;
                }
            }
        }
    }

    //item获得焦点处理
    private View.OnFocusChangeListener onItemFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast to HomeItemLayout holds because initView attaches this listener only to the
            // seven HomeItemLayout tiles; focus gain and loss are handed to the tile's own
            // handlers.
            if (hasFocus) {
                ((HomeItemLayout) v).hasFocusHandle();
            } else {
                ((HomeItemLayout) v).loseFocusHandle();
            }
        }
    };
}

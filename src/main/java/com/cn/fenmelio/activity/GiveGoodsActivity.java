/*
 * Shows one goods item's details on a D-pad driven screen, lets the user pick a SKU, and then
 * either confirms or gives up the item, reporting the choice through EventBus before finishing.
 * init reads the activity id, goods number and postage map from the intent and posts a detail
 * request. Both network replies arrive on MyHandler, as message 257 (detail) or 258 (stock limit).
 * The 257 branch fills the views, builds the attribute list and picks a default SKU, then
 * schedules message 265 to preselect it and asks for that SKU's stock. selectedAttribute, a
 * JDSKUInterface callback, matches chosen values to a SKU and refreshes its price, postage and
 * stock, while a side panel (rlRight) holding the list and buy button slides in on the centre key
 * and out on back.
 */
package com.cn.fenmelio.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.GoodsImgAdapter;
import com.cn.fenmelio.adapter.JDGoodsAttrAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.base.RecycleViewDivider;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;
import com.cn.fenmelio.entity.gsonbean.StocksLimitGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.GoodsAttrInfo;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDSKUInterface;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.ZoomOutPageTransformer;
import com.cn.fenmelio.view.AlignTextView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements JDSKUInterface so it can be handed to the attribute adapter, and PromptBoxInterface
 * so it receives the buttons of the give-up prompt opened from dispatchKeyEvent.
 */
public class GiveGoodsActivity extends BaseActivity implements JDSKUInterface, PromptBoxInterface {

    /**
     * Filled from the actId and prodNo extras; both are sent with every stock query, and goods_id
     * also with the detail request.
     */
    private String act_id = "";
    private String goods_id = "";
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsName1)
    AlignTextView tvGoodsName1;
    @BindView(R.id.tvGoodsSpec)
    TextView tvGoodsSpec;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvPresentPrice)
    TextView tvPresentPrice;
    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvPrimeCost)
    TextView tvPrimeCost;
    @BindView(R.id.tvPostageTips)
    TextView tvPostageTips;
    @BindView(R.id.ivThereVideo)
    ImageView ivThereVideo;
    @BindView(R.id.vpGoodsImg)
    ViewPager vpGoodsImg;
    @BindView(R.id.ivPreviousPage)
    ImageView ivPreviousPage;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvTotalPages)
    TextView tvTotalPages;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;
    @BindView(R.id.lyPage)
    LinearLayout lyPage;
    @BindView(R.id.vTOPBG)
    View vTOPBG;
    @BindView(R.id.rlGoodsInfo)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.tvAttribute)
    TextView tvAttribute;
    @BindView(R.id.tvOperations)
    TextView tvOperations;
    @BindView(R.id.rlOperation)
    RelativeLayout rlOperation;
    @BindView(R.id.rvSku)
    RecyclerViewTV rvSku;
    @BindView(R.id.rlSku)
    RelativeLayout rlSku;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.buBuy)
    Button buBuy;
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.tvPostage)
    TextView tvPostage;

    /**
     * Receives both network replies and the delayed 265 message; the activity is held only weakly,
     * so a pending message does not keep a finished activity reachable, and messages arriving
     * after it is collected are skipped.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Both lists stay null until the first successful detail reply; selectedAttribute reads
     * stockGoodsList.
     */
    private List<GoodsAttrInfo.AttributesBean> attributesList;
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    private JDGoodsAttrAdapter goodsAttrAdapter;
    /**
     * Comma-joined attribute values of the current SKU, shown in tvAttribute and passed to the
     * adapter's initClick by message 265.
     */
    private String goodsAttrStr = "";
    private String videoSrc;//视频地址
    /**
     * How many units of the current SKU may be bought; -1 until a stock reply arrives, and the buy
     * button refuses any value below 1.
     */
    private int currentProdQuantity = -1;
    private String currentProdNo;//当前SKUNO
    private String currentSellPrice;//当前售价
    private String seller_id = "";
    /**
     * Raw sale price of the first activity entry; while it is 0, getActivityPrice leaves
     * currentSellPrice alone.
     */
    private long activitysPrice = 0;//活动价格
    private AppUtils appUtils = new AppUtils();
    /**
     * Keyed by "id" plus a SKU id; null when the extra is absent, which selectedAttribute checks.
     */
    private HashMap<String, String> postageMap;//商品邮费
    private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;//活动价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_givegoods);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        AppUtils.setTextPastTense(tvMarketPrice);
        AppUtils.setTextPastTense(tvPrimeCost);
        vpGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer());//设置页面切换效果
        vpGoodsImg.addOnPageChangeListener(pageChange);//设置换页监听事件
        appUtils.setScrollerTime(vpGoodsImg, 400);//设置商品页面切换时间
        RecycleViewDivider rv_skuDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources()
                .getDimensionPixelOffset(R.dimen.h_2), ContextCompat.getColor(getApplicationContext(),
                R.color.transparent));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSku.setLayoutManager(layoutManager);
        rvSku.addItemDecoration(rv_skuDivider);
        rvSku.setFocusable(false);

        // With no extras there is no goods number to load, so the user is sent to WelcomeActivity
        // and this screen closes.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            showToast("无商品编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            act_id = mBundle.getString("actId");
            goods_id = mBundle.getString("prodNo");//商品编号
            postageMap = (HashMap<String, String>) mBundle.getSerializable("postageMap");//商品邮费
            // Shown here and dismissed when the stock reply (258) arrives or the detail reply fails.
            promptDialog.setLabel("加载中~").show();
            // Starts the chain: the detail reply (257) leads to the stock query (258), whose reply
            // ends the loading dialog.
            getCommodityDetailToTV(goods_id);
            sendBehavior("GiveGoodsActivity", goods_id);
            sendSP3Param(goods_id);
        }
    }

    /**
     * Acts on key-down events only; returning true consumes the key, while break hands it to the
     * default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // While the side panel is open, back only slides it closed and the key is
                    // consumed.
                    if (rlRight.getVisibility() == View.VISIBLE) {
                        layout_page1Close();
                        return true;
                    } else if (rlRight.getVisibility() == View.GONE) {
                        // With the panel closed, back asks for confirmation; the prompt is tagged
                        // 257, and onBtLeft acts only on that tag.
                        DialogBox.pwPromptBox(this, "确定放弃商品？", "确定放弃", "考虑一下", this, 257, 1);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up opens the video only when the panel is closed and the detail reply
                    // supplied an address; an APPTYPE of 11 selects CQPlayVideoActivity, any other
                    // value PlayVideoActivity, both given the address as VIDEO_URL.
                    if (rlRight.getVisibility() == View.GONE && !TextUtils.isEmpty(videoSrc)) {
                        Intent intent = new Intent();
                        if (Parameter.APPTYPE == 11) {
                            intent.setClass(this, CQPlayVideoActivity.class);
                            intent.putExtra("VIDEO_URL", videoSrc);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, PlayVideoActivity.class);
                            intent.putExtra("VIDEO_URL", videoSrc);
                            startActivity(intent);
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Centre or Enter opens the panel: it is made visible 800 pixels to the right
                    // and animated back to 0. Clearing the listener keeps the one set by
                    // layout_page1Close, which hides the panel when its animation ends, from
                    // acting on this opening animation.
                    if (rlRight.getVisibility() == View.GONE) {
                        rlRight.setVisibility(View.VISIBLE);
                        rlRight.setTranslationX(800);
                        ViewPropertyAnimator mAnimator = rlRight.animate().translationX(0);
                        mAnimator.start();
                        mAnimator.setListener(null);
                        // The image pager stops taking focus while the panel is open; the close
                        // listener restores it.
                        vpGoodsImg.setFocusable(false);
                        // When the adapter has groups but the first holds no child views yet, the
                        // preselection is retried 100 ms later through message 265.
                        if (goodsAttrAdapter != null && goodsAttrAdapter.getChildrenViews() != null && goodsAttrAdapter.getChildrenViews().length != 0 && goodsAttrAdapter.getChildrenViews()[0].length == 0) {
                            mHandler.sendEmptyMessageDelayed(265, 100);
                        }
                        buBuy.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSkuFocusPos(int groupPos, int childrenPos) {

    }

    /**
     * Compares the chosen values with each SKU's spec-name string after dropping its first
     * character and splitting on '#'; the comparison is element by element and order-sensitive.
     * Example: "#Red#XL" gives ["Red","XL"], which matches attributes ["Red","XL"] but not
     * ["XL","Red"].
     */
    @Override
    public void selectedAttribute(String[] attributes) {
        for (int i = 0; i < stockGoodsList.size(); i++) {
            GoodsAttrInfo.StockGoodsBean mStockGoodsBean = stockGoodsList.get(i);
            String specPropsStr = mStockGoodsBean.getSpecPropNameString().substring(1);
            String[] propsStr = specPropsStr.split("#");
            boolean isEqual = Arrays.equals(propsStr, attributes);
            // This is reset on every pass, so if no SKU matches, currentProdNo ends as "" and the
            // quantity as -1, which blocks the buy button. A match breaks out of the loop, so the
            // matched SKU number is kept.
            currentProdNo = "";
            currentProdQuantity = -1;
            if (isEqual) {
                goodsAttrStr = "";
                currentProdNo = mStockGoodsBean.getSku_id();
                // The stock reply (258) dismisses this dialog and sets currentProdQuantity; until
                // then the quantity stays -1 and buying is refused.
                promptDialog.setLabel("正在查询商品信息~").show();
                queryGoodsStocks(currentProdNo);
                if (TextUtils.isEmpty(mStockGoodsBean.getSellPrice())) {
                    currentSellPrice = "0";
                } else {
                    currentSellPrice = AppUtils.moneyConversion(mStockGoodsBean.getSellPrice());
                }
                if (TextUtils.isEmpty(mStockGoodsBean.getMarketPrice())) {
                    tvMarketPrice.setText("0" + "元");
                } else {
                    tvMarketPrice.setText(AppUtils.moneyConversion(mStockGoodsBean.getMarketPrice()) + "元");
                }
                // Joins the values with commas, writing two spaces for an empty value so its slot
                // still shows; ["Red","","XL"] gives "Red,  ,XL".
                for (int j = 0; j < attributes.length; j++) {
                    String attrStr;
                    if (TextUtils.isEmpty(attributes[j])) {
                        attrStr = "  ";
                    } else {
                        attrStr = attributes[j];
                    }
                    goodsAttrStr += attrStr;
                    if (j != (attributes.length - 1)) {
                        goodsAttrStr += ",";
                    }
                }
                // With a null or empty map the previous postage text stays on screen.
                if (postageMap != null && postageMap.size() != 0) {
                    String postage = postageMap.get("id" + currentProdNo);
                    tvPostage.setText("邮费：" + AppUtils.moneyConversion(postage));
                }
                // Runs after currentSellPrice is set from the SKU, so an activity price listed for
                // this SKU replaces it.
                getActivityPrice();
                tvAttribute.setText(Html.fromHtml("已选：  <font color=\"#ffffff\">" + goodsAttrStr + "</font>"));
                break;
            }
        }
    }

    @Override
    public void uncheckAttribute(String[] attributes) {

    }

    private static class MyHandler extends Handler {
        private WeakReference<GiveGoodsActivity> myActivity;

        public MyHandler(GiveGoodsActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GiveGoodsActivity activity = myActivity.get();
            if (activity != null) {
                // Every message's obj is read as a String; message 265 is sent without one, so
                // jsonStr is null there and unused.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:
                        // A successful detail reply fills the header, image pager and attribute
                        // list, picks a default SKU and ends by querying its stock; a failed one
                        // only dismisses the loading dialog and shows the server message.
                        GoodsInfoGB mGoodsInfoGB = activity.gson.fromJson(jsonStr, GoodsInfoGB.class);
                        if (mGoodsInfoGB.getCode().equals("success")) {
                            GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
                            activity.seller_id = infoEntity.getSeller_id();
                            // videoSrc is overwritten only by a non-empty address, and the video
                            // marker's visibility follows it.
                            if (!TextUtils.isEmpty(infoEntity.getGoods_video())) {
                                activity.videoSrc = infoEntity.getGoods_video();
                            }
                            if (!TextUtils.isEmpty(activity.videoSrc)) {
                                activity.ivThereVideo.setVisibility(View.VISIBLE);
                            } else {
                                activity.ivThereVideo.setVisibility(View.GONE);
                            }
                            activity.tvGoodsName.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
                            activity.tvGoodsName1.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
                            activity.tvGoodsSpec.setText("销量:" + infoEntity.getSales() + infoEntity.getUnit_name() + "    库存：" + infoEntity.getStocks() + infoEntity.getUnit_name());
                            activity.tvUnit.setText("元/" + infoEntity.getUnit_name());
                            activity.tvPresentPrice.setText("" + AppUtils.moneyConversion(infoEntity.getSale_price()));
                            activity.tvPrimeCost.setText(AppUtils.moneyConversion(infoEntity.getMarket_price()) + "元");
                            List<GoodsInfoGB.BodyBean.PhotosBean> commoPics = mGoodsInfoGB.getBody().getPhotos();
                            // The count is stored as text because onPageScrolled compares it with
                            // the current page number as a string. With no photos the pager gets
                            // no adapter and the next-page arrow is hidden.
                            activity.tvTotalPages.setText("" + commoPics.size());
                            if (commoPics.size() == 0) {
                                activity.ivNextPage.setVisibility(View.GONE);
                            } else {
                                GoodsImgAdapter imgAdapter = new GoodsImgAdapter(commoPics, activity.getApplicationContext());
                                activity.vpGoodsImg.setAdapter(imgAdapter);
                            }
                            // A new adapter is built from both lists on each successful reply and
                            // replaces any earlier one.
                            activity.attributesList = AppUtils.setAttributesList(mGoodsInfoGB, activity.attributesList);
                            activity.stockGoodsList = AppUtils.setStockGoodsList(mGoodsInfoGB, activity.stockGoodsList);
                            activity.goodsAttrAdapter = new JDGoodsAttrAdapter(activity, activity.attributesList, activity.stockGoodsList, activity);
                            activity.rvSku.setAdapter(activity.goodsAttrAdapter);

                            // Default SKU: the last entry whose sku_id equals the info's sku_id,
                            // or index 0 when the info has none or nothing matches; info sku_id
                            // "B" with skus [A, B, C] gives n = 1.
                            List<GoodsInfoGB.BodyBean.SkusBean> skuGoods = mGoodsInfoGB.getBody().getSkus();
                            if (skuGoods != null && skuGoods.size() != 0) {
                                int n = 0;
                                if (!TextUtils.isEmpty(infoEntity.getSku_id())) {
                                    for (int i = 0; i < skuGoods.size(); i++) {
                                        if (infoEntity.getSku_id().equals(skuGoods.get(i).getSku_id())) {
                                            n = i;
                                        }
                                    }
                                }
                                GoodsInfoGB.BodyBean.SkusBean skusBean = skuGoods.get(n);
                                activity.currentProdNo = skusBean.getSku_id();
                                activity.currentSellPrice = AppUtils.moneyConversion(skusBean.getSale_price());
                                activity.tvMarketPrice.setText(AppUtils.moneyConversion(skusBean.getMarket_price()) + "元");
                                // Joins spec1 with spec2 and spec3 when those are non-empty, so
                                // "Red" and "XL" give "Red,XL", the same comma form
                                // selectedAttribute builds.
                                activity.goodsAttrStr = skusBean.getSku_spec1_name();
                                if (!TextUtils.isEmpty(skusBean.getSku_spec2_name())) {
                                    activity.goodsAttrStr += "," + skusBean.getSku_spec2_name();
                                }
                                if (!TextUtils.isEmpty(skusBean.getSku_spec3_name())) {
                                    activity.goodsAttrStr += "," + skusBean.getSku_spec3_name();
                                }
                                activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + activity.goodsAttrStr + "</font>"));
                            }
                            // Delayed by 100 ms after the new adapter is attached; it is sent even
                            // when the reply had no SKUs, with goodsAttrStr unchanged.
                            activity.mHandler.sendEmptyMessageDelayed(265, 100);
                            // Only the first activity entry counts, and only when its sale price
                            // is non-empty; it is parsed as a raw number, shown as the present
                            // price, and the per-SKU price list then lets getActivityPrice replace
                            // currentSellPrice for the default SKU.
                            if (mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0 && !TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())) {
                                activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());//活动价格
                                activity.tvPresentPrice.setText("" + AppUtils.moneyConversion(activity.activitysPrice));//当前售价置为活动价
                                activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
                                activity.getActivityPrice();
                            }
                            // Sent last so the stock reply refers to the default SKU chosen above;
                            // with no SKUs the query uses whatever currentProdNo already held.
                            activity.queryGoodsStocks(activity.currentProdNo);
                        } else {
                            activity.promptDialog.dismiss();
                            activity.showToast(mGoodsInfoGB.getMsg(), 0);
                        }
                        break;
                    case 258: //商品存货量信息
                        // Any stock reply ends the loading dialog shown by init or
                        // selectedAttribute.
                        activity.promptDialog.dismiss();
                        StocksLimitGB mGoodsStocksGB = activity.gson.fromJson(jsonStr, StocksLimitGB.class);
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            int stocks = mGoodsStocksGB.getBody().getStocks();//剩余库存
                            int saleNum = mGoodsStocksGB.getBody().getSale_num();//已售数量
                            int limit = mGoodsStocksGB.getBody().getLimit();//限制数量
                            // The buyable quantity is the smaller of remaining stock and limit
                            // minus units already sold: stocks 10, limit 3, sale_num 1 give
                            // allowance 2 and quantity 2; stocks 1 with the same limit give
                            // quantity 1.
                            int allowance = limit - saleNum;//可购买数量
                            if (allowance >= stocks) {
                                activity.currentProdQuantity = stocks;
                            } else {
                                activity.currentProdQuantity = allowance;
                            }
                            // Below 1 the button reads as out of stock and the attribute line asks
                            // for another choice; onViewClicked checks the same bound.
                            if (activity.currentProdQuantity < 1) {
                                activity.buBuy.setText("无货");
                                activity.tvAttribute.setText(Html.fromHtml("<font color=\"#ff6a63\">该规格无库存，请重新选择</font>"));
                            } else {
                                activity.buBuy.setText("确认提交");
                            }
                        } else {
                            // A failed or body-less reply sets the quantity to 0 so buying stays
                            // blocked.
                            activity.currentProdQuantity = 0;
                            activity.showToast(mGoodsStocksGB.getMsg());
                            activity.tvAttribute.setText(Html.fromHtml("<font color=\"#ff6a63\">该规格无库存，请重新选择</font>"));
                        }
                        break;
                    // goodsAttrAdapter must exist here; both senders ensure it, since the 257
                    // branch builds it first and dispatchKeyEvent checks it for null.
                    case 265:
                        activity.goodsAttrAdapter.initClick(activity.goodsAttrStr);
                        activity.buBuy.requestFocus();
                        break;
                }
            }
        }
    }

    /**
     * Records the pay click with the current SKU; with at least one buyable unit it posts EventBus
     * message 258 carrying the SKU id and closes, otherwise only a toast appears.
     */
    @OnClick(R.id.buBuy)
    public void onViewClicked() {
        StatisticsManage.getInstance().clickAction(this, "sp4", "pay")
                .setParam(this, "sp3", currentProdNo)
                .uploadAction(this);
        if (currentProdQuantity < 1) {
            showToast("抱歉！该商品暂时无货", 1);
        } else {
            EventBus.getDefault().post(new EventBusUtils(258, currentProdNo));
            finish();
        }
    }

    /**
     * Updates the counter and arrows on every scroll step rather than on selection; the previous
     * arrow hides on page 1, and the next arrow hides when the counter equals tvTotalPages, e.g.
     * total "3" at position 2.
     */
    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int currentPage = position + 1;
            tvCurrentPage.setText(currentPage + "");
            if (currentPage == 1) {
                if (ivPreviousPage.getVisibility() != View.INVISIBLE) {
                    ivPreviousPage.setVisibility(View.INVISIBLE);
                }
            } else {
                if (ivPreviousPage.getVisibility() != View.VISIBLE) {
                    ivPreviousPage.setVisibility(View.VISIBLE);
                }
            }
            if (tvTotalPages.getText().toString().equals(currentPage + "")) {
                if (ivNextPage.getVisibility() != View.INVISIBLE) {
                    ivNextPage.setVisibility(View.INVISIBLE);
                }
            } else {
                if (ivNextPage.getVisibility() != View.VISIBLE) {
                    ivNextPage.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The panel becomes GONE only when this animation ends, so until then dispatchKeyEvent still
     * treats it as open and another back restarts the close from 0.
     */
    private void layout_page1Close() {
        rlRight.setTranslationX(0);
        ViewPropertyAnimator bgAnimator = rlRight.animate().translationX(800);
        bgAnimator.start();
        bgAnimator.setListener(pw_bgAnimatorListener);
    }

    /**
     * Finishes the close by hiding the panel and letting the image pager take focus again, undoing
     * what the open branch of dispatchKeyEvent did.
     */
    private AnimatorListenerAdapter pw_bgAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            rlRight.setVisibility(View.GONE);
            vpGoodsImg.setFocusable(true);
        }
    };

    /**
     * Acts only when the detail reply set a positive activity price and a price list; the first
     * entry whose sku_id equals currentProdNo sets currentSellPrice, otherwise the SKU's own price
     * stays. Called from both places that change currentProdNo.
     */
    private void getActivityPrice() {
        if (activitysPrice <= 0 || activityPriceList == null) return;
        for (int j = 0; j < activityPriceList.size(); j++) {
            if (activityPriceList.get(j).getSku_id().equals(currentProdNo)) {
                currentSellPrice = AppUtils.moneyConversion(activityPriceList.get(j).getSale_price());
                return;
            }
        }
    }

    /**
     * Left button of the give-up prompt; tag 257 here is the prompt's tag, not the handler
     * message. It records the give-up with the goods id and posts EventBus message 259 with the
     * current SKU before closing.
     */
    @Override
    public void onBtLeft(int separateCode) {
        if (separateCode == 257) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "give-up")
                    .setParam(this, "sp3", goods_id)
                    .uploadAction(this);
            EventBus.getDefault().post(new EventBusUtils(259, currentProdNo));
            finish();
        }
    }

    @Override
    public void onBtRight(int separateCode) {

    }

    /**
     * Posts goods.detail for the given goods number; the reply comes back on mHandler as message
     * 257.
     */
    private void getCommodityDetailToTV(String prodNo) {
        RequestEntity mRequestEntity = new RequestEntity("goods.detail");
        mRequestEntity.addBodyParameter("goods_id", prodNo);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * Posts goods.stocks.limit for one SKU of this goods under act_id; the reply comes back as
     * message 258, which sets currentProdQuantity.
     */
    private void queryGoodsStocks(String sku_id) {
        RequestEntity mRequestEntity = new RequestEntity("goods.stocks.limit");
        mRequestEntity.addBodyParameter("goods_id", goods_id)
                .addBodyParameter("sku_id", sku_id)
                .addBodyParameter("act_id", act_id);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }
}

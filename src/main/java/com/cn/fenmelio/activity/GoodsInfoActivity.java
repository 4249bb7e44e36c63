/*
 * Runs a product detail screen that is driven by remote keys and voice. It has an image pager and
 * a right-hand panel that slides in for choosing SKU, quantity, coupon or gift card and address,
 * then adding to the cart or ordering. Requests go out through Xhttp with a numeric code, and the
 * static MyHandler handles the replies. Its cases chain the startup load: detail, then address
 * list, then stock, then a pre-confirmed order that fills in totals, postage and coupons. Other
 * screens report back through EventBus into onEventMainThread, which mostly resubmits the
 * pre-confirmation.
 */
package com.cn.fenmelio.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.GoodsImgAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.ccn.voice.annotation.ReceiveVoiceApi;
import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.AddressEntity;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.gsonbean.ConfrimOrderGB;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.gsonbean.CreateOrderGB;
import com.cn.fenmelio.entity.gsonbean.GetCartCountGB;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;
import com.cn.fenmelio.entity.gsonbean.GoodsStocksGB;
import com.cn.fenmelio.entity.gsonbean.IsCollectionGB;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.ExchangePart;
import com.cn.fenmelio.entity.info.GiveActivityInfo;
import com.cn.fenmelio.entity.info.GoodsAttrInfo;
import com.cn.fenmelio.entity.info.JDAttrInfo;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.NetRequestParams;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.myinterface.UseLpkTips;
import com.cn.fenmelio.ocn.goods_info.activity.UHCouponChoiceActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeExchangeCouponActivity;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.ZoomOutPageTransformer;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.autofit.AutofitTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PromptBoxInterface for the two buttons of the gift-activity dialog and UseLpkTips for
 * the gift-card prompt. Each callback checks separateCode (0x101 or 0x102), so it acts only for
 * the dialog this class opened with that code.
 */
public class GoodsInfoActivity extends BaseActivity implements PromptBoxInterface, UseLpkTips {

    @BindView(R.id.vpGoodsImg)
    ViewPager vpGoodsImg;
    @BindView(R.id.ivPreviousPage)
    ImageView ivPreviousPage;
    @BindView(R.id.lyPage)
    LinearLayout lyPage;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;
    @BindView(R.id.ivThereVideo)
    ImageView ivThereVideo;
    @BindView(R.id.tvActivity)
    TextView tvActivity;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsName1)
    AlignTextView tvGoodsName1;
    @BindView(R.id.tvGoodsSpec)
    TextView tvGoodsSpec;
    @BindView(R.id.tvPresentPrice)
    TextView tvPresentPrice;
    @BindView(R.id.tvXZYHQ)
    TextView tvXZYHQ;
    @BindView(R.id.tvPrimeCost)
    TextView tvPrimeCost;
    @BindView(R.id.tvAttribute)
    TextView tvAttribute;
    @BindView(R.id.tvCouponNumPrompt)
    TextView tvCouponNumPrompt;
    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R.id.tvIsStock)
    TextView tvIsStock;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvPostage)
    AutofitTextView tvPostage;
    @BindView(R.id.tvTotalOrder)
    AutofitTextView tvTotalOrder;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.buJoinRook)
    Button buJoinRook;
    @BindView(R.id.buBuy)
    Button buBuy;
    @BindView(R.id.rlMenu)
    RelativeLayout rlMenu;
    /**
     * The sliding purchase panel. Its visibility decides what the back, up, right and center keys
     * do in dispatchKeyEvent, and buyNow does nothing while it is GONE.
     */
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.rlCollect)
    RelativeLayout rlCollect;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.buModifyAttr)
    Button buModifyAttr;
    @BindView(R.id.buAddQuantity)
    Button buAddQuantity;
    @BindView(R.id.buLessenQuantity)
    Button buLessenQuantity;
    @BindView(R.id.tvSelectedCoupon)
    TextView tvSelectedCoupon;
    @BindView(R.id.tvSelectedYHQ)
    TextView tvSelectedYHQ;
    @BindView(R.id.tvHJZJE)
    TextView tvHJZJE;
    @BindView(R.id.buModifyAdd)
    Button buModifyAdd;
    /**
     * The text of tvTotalPages and tvCurrentPage doubles as pager state. dispatchKeyEvent compares
     * the two strings to tell whether the last image is showing, and pageChange compares them to
     * hide the next arrow.
     */
    @BindView(R.id.tvTotalPages)
    TextView tvTotalPages;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvYF)
    TextView tvYF;
    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rl_AddressInfo)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.tvFullMail)
    TextView tvFullMail;
    @BindView(R.id.tvSHDZ)
    TextView tvSHDZ;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvReceivingAddress)
    TextView tvReceivingAddress;
    @BindView(R.id.tvNoAddr)
    TextView tvNoAddr;
    @BindView(R.id.rlUserAdd)
    RelativeLayout rlUserAdd;
    @BindView(R.id.rlGoodsInfo)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.tvNoStock)
    TextView tvNoStock;

    @BindView(R.id.tvOperations)
    TextView tvOperations;
    /**
     * Seller id from the detail reply. It chooses addrType and the gift-card (LPK) layout, and it
     * is passed to the SKU picker and to the coupon screens as the store id.
     */
    private String seller_id;
    private AppUtils appUtils = new AppUtils();
    private JDAttrInfo attrInfo;

    /**
     * Raw sale price of the first listed activity. getActivityPrice uses it only as a switch:
     * above 0 means per-SKU activity prices may override the normal price.
     */
    private long activitysPrice = 0;
    /**
     * Stock of the selected SKU: -1 until a stock reply or a SKU pick arrives, and 0 when sold
     * out. addQuantity, lessenQuantity and addToShoppingCart test for both of these values before
     * doing anything.
     */
    private int currentProdQuantity = -1;
    /**
     * Quantity sent as sku_num. It is set to 0 when the SKU has no stock and reset to 1 when it
     * has stock, by the stock reply and by setAttrGoodsInfo.
     */
    private int currentQuantity = 0;

    /**
     * Spec names joined with commas. When the first spec name is empty the string starts with a
     * comma, which the views strip before showing it.
     */
    private String goodsAttrStr = "";
    private String goodsNameStr = "";

    /**
     * Selected coupon id and gift-card id. The 0x150 selection path clears one whenever it sets
     * the other, so at most one is non-empty after a pick; both are sent with every
     * pre-confirmation and order request.
     */
    private String couponNo = "";
    private String lpkNum = "";

    private String goods_id;
    private String currentProdNo;
    private String currentSellPrice;
    private String videoSrc;
    /**
     * Raw JSON of the last pre-confirmation reply (cases 263 and 277). It is stored even when the
     * reply failed, and buyNow hands it whole to the gift-card checkout for redeemable goods.
     */
    private String confrimOrderJson = "";
    private List<Address> myAddressList;
    /**
     * couponlpkList, couponList and lpkList are rebuilt from each successful pre-confirmation
     * reply that carries options. couponlpkList is what the coupon screens receive; lpkList alone
     * feeds the gift-card prompt in toPayment.
     */
    private List<CouponsGB> couponlpkList;
    private List<CouponsGB> couponList;
    private List<CouponsGB> lpkList;
    private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;
    private List<GoodsAttrInfo.AttributesBean> attributesList;
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    /**
     * Payable amount computed from the latest pre-confirmation or create-order reply; it stays -1
     * until one arrives. toPayment offers a gift card only when it is above 0.
     */
    private int order_total = -1;
    private float orderPostage = -1;
    /**
     * Collection state: -1 unknown, 1 collected, 0 not collected. A click while it is -1 only
     * re-queries the state.
     */
    private int isCollection = -1;
    private String fullMoneyFreePostage;
    /**
     * Quantity staged by lessenQuantity, or -1 when nothing is staged. The 277 reply copies it
     * into currentQuantity on success.
     */
    private int copyCurrentQuantity = -1;
    /**
     * Gift activity from the last pre-confirmation, or null when the reply has none. buyNow shows
     * the gift dialog only while the server's current time lies inside its window.
     */
    private GiveActivityInfo giveActivityInfo;
    private String goodsUnit;
    private String goodsSales;
    private String skuPhoto;
    private String orderSn = "";
    /**
     * Total stock from the detail reply, 0 when empty. While it is below 1, queryGoodsStocks,
     * sureOrders, addMyCartProd, getCartCount and creatOrder send nothing.
     */
    private int totalInventory = 0;
    /**
     * Address category derived from the seller (2 or 3). It is sent to both address screens, added
     * to the address-list request for some APPTYPE values, and used to filter the returned
     * addresses.
     */
    private int addrType;


    /**
     * Shared reply handler for every Xhttp call made here. It holds the activity only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * addrInfo is the address used for requests. copyAddrInfo holds an address picked elsewhere
     * until a 277 reply commits it.
     */
    private Address addrInfo;
    private Address copyAddrInfo;

    @Subscribe
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(EventBusUtils mEventBusUtils) {
        // Dispatches on the event status. Each code matches an eventBusCode or request code that
        // this class passed to another screen.
        switch (mEventBusUtils.getStatus()) {
            case 0x101:
                // An address from AddAddressActivity, opened with eventBusCode 0x101 by buyNow and
                // addModifyAddress. It is applied at once and also kept in copyAddrInfo, so a
                // successful 277 reply re-applies it.
                copyAddrInfo = (Address) mEventBusUtils.getResult();
                setAddressInfo(copyAddrInfo);
                addrInfo = copyAddrInfo;
                if (totalInventory > 0) {
                    promptDialog.show();//显示提示框
                    // 0x115 equals 277, the MyHandler case that commits staged changes on a
                    // successful reply.
                    sureOrders(copyAddrInfo, currentProdNo, currentQuantity, lpkNum, 0x115);
                }
                break;
            case 0x102:
                toPayment((String) mEventBusUtils.getResult(), lpkNum);
                break;
            case 0x103:
                toPayment("", lpkNum);
                break;
            // Ignored when the picker returns the SKU already selected. Otherwise attrInfo holds
            // the pick until a reply applies it.
            case 0x130:
                //京东商品选择后，拿到skuid。再次请求结算页面。
                if (mEventBusUtils.getResult() != null && !((JDAttrInfo) mEventBusUtils.getResult()).getCurrentProdNo().equals(currentProdNo)) {
                    attrInfo = (JDAttrInfo) mEventBusUtils.getResult();
                    // A sold-out SKU is applied at once with quantity 0 and refreshed under 0x107
                    // (263), which commits nothing. An in-stock SKU is requested with quantity 1
                    // under 0x115 (277), so the view changes only if that reply succeeds.
                    if (attrInfo.getCurrentProdQuantity() == 0) {
                        setAttrGoodsInfo();
                        promptDialog.show();//显示提示框
                        sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 0, lpkNum, 0x107);
                    } else {
                        promptDialog.show();//显示提示框
                        sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 1, lpkNum, 0x115);
                    }

                    StatisticsManage.getInstance().clickAction(this, "sp4", "select-sku").setParam(this, "sp3", attrInfo.getCurrentProdNo()).uploadAction(this);
                }
                break;
            // Reply from JDAddressActivity, opened with eventBusCode 0x131. A null result reloads
            // the address list under 0x104 (260), whose handler then runs the stock query that
            // dismisses the dialog.
            case 0x131:
                if (mEventBusUtils.getResult() == null) {
                    if (totalInventory > 0) {
                        promptDialog.show();//显示提示框
                    }
                    getUserAddressList(0x104);
                } else {
                    copyAddrInfo = (Address) mEventBusUtils.getResult();
                    if (totalInventory > 0) {
                        promptDialog.show();//显示提示框
                        sureOrders(copyAddrInfo, currentProdNo, currentQuantity, lpkNum, 0x115);
                    } else {
                        // Without stock sureOrders would send nothing, so the chosen address is
                        // shown directly instead of waiting for a reply.
                        setAddressInfo(copyAddrInfo);
                    }
                }
                break;
            // Result code from PayActivity, launched with 0x132. "1" records statistics and, for
            // APPTYPE 23, refreshes the order. "2" clears any coupon or card, resets the quantity
            // to 1 and refreshes. "3" and "4" go to the success page.
            case 0x132://支付宝、微信
                String code = (String) mEventBusUtils.getResult();
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    defaultStatistics();
                    if (Parameter.APPTYPE == 23) {
                        sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 0x107);
                    }
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    defaultStatistics();
                    rlCoupon.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_focus_off));
                    AppUtils.setTextColor(this, tvXZYHQ, R.color.c4792CC);
                    tvXZYHQ.setVisibility(View.VISIBLE);
                    tvSelectedCoupon.setText("");
                    tvSelectedYHQ.setText("");
                    couponNo = "";
                    lpkNum = "";
                    promptDialog.show();//显示提示框
                    currentQuantity = 1;
                    tvAmount.setText("" + currentQuantity);
                    sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 0x107);
                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {
                    // Posts 0x110 after 500 ms. arg1 (0 for "3", 1 for "4") becomes the "type"
                    // extra of PaySuccessActivity in MyHandler.
                    Message msg = new Message();
                    msg.what = 0x110;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {
                    Message msg = new Message();
                    msg.what = 0x110;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                }
                break;
            case 0x150://选择优惠券
                // Picking the coupon/card pair that is already selected toggles it off. For
                // example, couponNo "" and lpkNum "C1" with an event whose coupon_id is "" and
                // card_id is "C1" clears both. Both ids of the event are dereferenced here, so
                // they must be non-null.
                CouponsGB couponsGB = (CouponsGB) mEventBusUtils.getResult();
                if (couponsGB.getCoupon_id().equals(couponNo) && couponsGB.getCard_id().equals(lpkNum)) {
                    if (TextUtils.isEmpty(couponNo)) {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons").setParam(this, "sp3", lpkNum).uploadAction(this);
                    } else {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons").setParam(this, "sp3", couponNo).uploadAction(this);
                    }

                    tvXZYHQ.setVisibility(View.VISIBLE);
                    tvSelectedCoupon.setText("");
                    tvSelectedYHQ.setText("");
                    couponNo = "";
                    lpkNum = "";
                    AppUtils.setTextColor(this, tvXZYHQ, R.color.c1d3c7f);
                    promptDialog.show();//显示提示框
                    sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 0x107);
                } else {
                    tvXZYHQ.setVisibility(View.GONE);
                    if (couponsGB.isLPK()) {
                        // Gift cards show the float parsed from moneyConversion. Coupons below
                        // cast that value to int, which drops the fraction.
                        tvSelectedCoupon.setText("您已选中" + Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        tvSelectedYHQ.setText("礼品卡");
                        lpkNum = couponsGB.getCard_id();
                        couponNo = "";
                        StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons").setParam(this, "sp3", lpkNum).uploadAction(this);
                    } else {
                        if (TextUtils.isEmpty(couponsGB.getDiscount_type())) {
                            tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        } else if ("1".equals(couponsGB.getDiscount_type())) {
                            tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        } else if ("2".equals(couponsGB.getDiscount_type())) {
                            // Discount type "2" is a rate. face_value is parsed as an integer and
                            // divided by 10, so "85" shows as 8.5折. A non-integer face_value would
                            // throw here.
                            float value = Integer.parseInt(couponsGB.getFace_value()) / 10.0f;
                            tvSelectedCoupon.setText("您已选中" + value + "折");
                        } else {
                            tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        }

                        tvSelectedYHQ.setText("优惠券");
                        couponNo = couponsGB.getCoupon_id();
                        lpkNum = "";
                        StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons").setParam(this, "sp3", couponNo).uploadAction(this);
                    }
                    AppUtils.setTextColor(this, tvSelectedCoupon, R.color.c1d3c7f);
                    AppUtils.setTextColor(this, tvSelectedYHQ, R.color.c1d3c7f);
                    promptDialog.show();//显示提示框
                    // A new selection is submitted under 0x115 (277). A failing minimum-spend
                    // check there clears it again.
                    sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 0x115);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle mBundle) {
        super.onCreate(mBundle);
        // Views must be bound before install touches them. Registration must come before install's
        // requests so that no event is missed.
        setContentView(R.layout.activity_goodsinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//订阅类
        install();
        // goods_id is set inside install. It is still null here when the intent had no extras.
        sendSP3Param(goods_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
    }

    private void install() {
        // The three coupon lists are created before any request, because the 263 handler clears
        // and fills them in place.
        couponlpkList = new ArrayList<>();
        couponList = new ArrayList<>();
        lpkList = new ArrayList<>();
        AppUtils.setTextPastTense(tvPrimeCost);
        AppUtils.setTextPastTense(tvMarketPrice);
        vpGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer());
        // Slows the pager's page switch to 400 ms through AppUtils.
        appUtils.setScrollerTime(vpGoodsImg, 400);
        vpGoodsImg.setOffscreenPageLimit(1);//设置缓存固定一个
        vpGoodsImg.addOnPageChangeListener(pageChange);

        rlCoupon.setOnFocusChangeListener(focusChange);
        rlCollect.setOnFocusChangeListener(focusChange);
        Bundle mBundle = this.getIntent().getExtras();
        // Without extras there is no product id, so the screen falls back to WelcomeActivity and
        // finishes without sending requests.
        if (mBundle == null) {
            showToast("无商品编号");
            startActivity(new Intent(GoodsInfoActivity.this, WelcomeActivity.class));
            finish();
        } else {
            goods_id = mBundle.getString("prodNo");
            // For APPTYPE 23 the prompt mentions coupons only; gift cards are offered later by
            // toPayment's dialog instead of the coupon list.
            if (Parameter.APPTYPE == 23) {
                tvXZYHQ.setText("选择优惠券");
            } else {
                tvXZYHQ.setText("选择优惠券/礼品卡");
            }
            promptDialog.setLabel("加载中~").show();//显示提示框
            // Two requests start in parallel: collection status (0x111, case 273) and product
            // detail (case 257). The detail reply starts the rest of the load chain.
            isCollectionGoods();
            getCommodityDetailToTV(goods_id);
            sendBehavior("商品详情", goods_id);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled, so each press acts once. Key-up and repeats fall
        // through to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int mKeyCode = event.getKeyCode();
            switch (mKeyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Back first closes an open panel. Otherwise the "isProxy" extra decides: "2"
                    // exits the application, any other non-empty value opens HomePageActivity, and
                    // no value finishes the screen.
                    if (rlRight.getVisibility() == View.VISIBLE) {
                        layout_page1Close();
                        return true;
                    } else if (rlRight.getVisibility() == View.GONE) {
                        if (!TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                            if (getIntent().getExtras().getString("isProxy").equals("2")) {
                                TvApplication.getInstance().exit();
                            } else {
                                startActivity(new Intent(GoodsInfoActivity.this, HomePageActivity.class));//跳转到主页
                            }
                            return true;
                        } else {
                            // finish() then breaks to the default dispatch, unlike the proxy
                            // branches, which consume the key.
                            finish();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up with the panel closed plays the product video when the detail reply
                    // supplied one. Otherwise it moves focus as usual.
                    if (rlRight.getVisibility() == View.GONE) {
                        if (TextUtils.isEmpty(videoSrc)) {
                            return super.dispatchKeyEvent(event);//继续事件传递
                        } else {
                            StatisticsManage.getInstance().clickAction(this, "sp4", "top").setParam(this, "sp3", "0").uploadAction(this);
                            appUtils.clickEvent(this, "7", videoSrc, "");
                            return true;
                        }
                    } else {
                        return super.dispatchKeyEvent(event);//继续事件传递
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right opens the panel only on the last image, when the page texts are equal
                    // (for example "3" and "3"). On earlier images it falls through so the pager
                    // can move.
                    if (rlRight.getVisibility() == View.GONE) {
                        String currentPos = tvCurrentPage.getText().toString();
                        String totalPos = tvTotalPages.getText().toString();
                        if (totalPos.equals(currentPos)) {
                            rlRight.setVisibility(View.VISIBLE);//把控件设置为显示
                            // Starts 800 px to the right and animates to 0 to slide in.
                            // setListener(null) drops the closing listener that layout_page1Close
                            // left on this view's shared animator, so the end of the opening
                            // animation does not hide the panel again.
                            rlRight.setTranslationX(800);
                            ViewPropertyAnimator mAnimator = rlRight.animate().translationX(0);
                            mAnimator.start();
                            mAnimator.setListener(null);
                            vpGoodsImg.setFocusable(false);
                            // Initial focus: with no stock only the collect box is useful; with a
                            // saved address, the buy button; otherwise the address button.
                            if (totalInventory < 1) {
                                rlCollect.requestFocus();
                            } else {
                                if (addrInfo != null && !TextUtils.isEmpty(addrInfo.getAddr_id())) {
                                    buBuy.requestFocus();
                                } else {
                                    buModifyAdd.requestFocus();
                                }
                            }
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Center/Enter opens the panel from any image, with the same slide-in and
                    // focus choice as the right key.
                    if (rlRight.getVisibility() == View.GONE) {
                        rlRight.setVisibility(View.VISIBLE);//把控件设置为显示
                        rlRight.setTranslationX(800);
                        ViewPropertyAnimator mAnimator = rlRight.animate().translationX(0);
                        mAnimator.start();
                        mAnimator.setListener(null);
                        vpGoodsImg.setFocusable(false);
                        if (totalInventory < 1) {
                            rlCollect.requestFocus();
                        } else {
                            if (addrInfo != null && !TextUtils.isEmpty(addrInfo.getAddr_id())) {
                                buBuy.requestFocus();
                            } else {
                                buModifyAdd.requestFocus();
                            }
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_Z:
                    // Shows the product id for the Z key and still passes the key on.
                    showToast("商品编号:" + goods_id);
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @ReceiveVoiceApi(useParams = true)
    public void onReceiveVoice(VoiceMessageBean messageBean) {
        // Each known voice type opens the panel, focuses the matching button and runs the same
        // action as the click, without the click statistics. Unknown types are ignored.
        String type = messageBean.getType();
        switch (type) {
            case "012":
                showRightLayout();
                buJoinRook.requestFocus();
                addToShoppingCart();
                break;
            case "009":
                showRightLayout();
                buBuy.requestFocus();
                buyNow();
                break;
            case "010":
                showRightLayout();
                buAddQuantity.requestFocus();
                addQuantity(currentProdQuantity, currentQuantity);
                break;
            case "011":
                showRightLayout();
                buLessenQuantity.requestFocus();
                lessenQuantity(currentProdQuantity, currentQuantity);
                break;
            case "013":
                showRightLayout();
                buModifyAdd.requestFocus();
                addModifyAddress();
                break;
        }
    }

    private void showRightLayout() {
        // Same slide-in as in dispatchKeyEvent, but without choosing focus, because the voice
        // handler focuses the target button itself.
        if (rlRight.getVisibility() == View.GONE) {
            rlRight.setVisibility(View.VISIBLE);//把控件设置为显示
            rlRight.setTranslationX(800);
            ViewPropertyAnimator mAnimator = rlRight.animate().translationX(0);
            mAnimator.start();
            mAnimator.setListener(null);
            vpGoodsImg.setFocusable(false);
        }
    }

    @OnClick({R.id.rlCoupon, R.id.buBuy, R.id.rlCollect, R.id.buJoinRook, R.id.buModifyAdd, R.id.buModifyAttr, R.id.buAddQuantity, R.id.buLessenQuantity})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.rlCoupon:
                // The label is set to 购物车结算 for gift-card goods, and then the box opens the cart.
                // Otherwise a single ExchangePart for the current SKU, quantity and store is sent
                // to a coupon screen with code 0x150.
                if (tvXZYHQ.getText().toString().equals("购物车结算")) {
                    mIntent = new Intent(this, CartActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
                    startActivity(mIntent);//跳转页面
                } else {
                    if (currentQuantity == 0) {
                        showToast("请选择商品数量", 2);
                    } else {
                        ArrayList<ExchangePart> skus = new ArrayList<>();
                        ExchangePart bean = new ExchangePart();
                        bean.setSku_id(currentProdNo);
                        bean.setSale_num(currentQuantity + "");
                        bean.setStore_id(seller_id);
                        skus.add(bean);
                        // With no offered coupons or cards, the exchange-coupon screen opens.
                        // Otherwise the choice screen opens with the list from the last
                        // pre-confirmation.
                        if (couponlpkList == null || couponlpkList.size() == 0) {
                            UHomeExchangeCouponActivity.launch(this, 0x150, skus);
                        } else {
                            UHCouponChoiceActivity.putExtra(this, 0x150, couponlpkList, skus);
                        }
                    }
                }
                break;
            case R.id.buBuy:
                StatisticsManage.getInstance().clickAction(this, "sp4", "to-pay").setParam(this, "sp3", currentProdNo).uploadAction(this);
                buyNow();
                break;
            case R.id.rlCollect:
                promptDialog.setLabel("处理中~").show();//显示提示框
                // While the state is unknown (-1) a click only re-queries it; otherwise it
                // toggles. The dialog is dismissed by cases 273 to 275.
                if (isCollection == -1) {
                    isCollectionGoods();
                } else if (isCollection == 1) {
                    StatisticsManage.getInstance().clickAction(this, "sp4", "uncollection").setParam(this, "sp3", goods_id).uploadAction(this);
                    cancelCollectionGoods();
                } else {
                    StatisticsManage.getInstance().clickAction(this, "sp4", "collection").setParam(this, "sp3", goods_id).uploadAction(this);
                    addCollectionGoods();
                }
                break;
            case R.id.buJoinRook:
                StatisticsManage.getInstance().clickAction(this, "sp4", "add-cart").setParam(this, "sp3", currentProdNo).uploadAction(this);
                addToShoppingCart();
                break;
            case R.id.buModifyAdd:
                StatisticsManage.getInstance().clickAction(this, "sp4", "modify-address").setParam(this, "sp3", goods_id).uploadAction(this);
                addModifyAddress();
                break;
            case R.id.buModifyAttr:
                StatisticsManage.getInstance().clickAction(this, "sp4", "change-type").setParam(this, "sp3", goods_id).uploadAction(this);
                mIntent = new Intent(this, JDSKUActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
                // The SKU picker needs both attribute and stock lists. activityPriceList may still
                // be null when the product has no activity price.
                if (attributesList == null || stockGoodsList == null || attributesList.size() == 0 || stockGoodsList.size() == 0) {
                    showToast("暂无属性", 0);
                } else {
                    mIntent.putExtra("goodsUnit", goodsUnit);
                    mIntent.putExtra("goodsSales", goodsSales);
                    mIntent.putExtra("skuPhoto", skuPhoto);
                    mIntent.putExtra("sellerId", seller_id);
                    mIntent.putExtra("attrString", goodsAttrStr);
                    mIntent.putParcelableArrayListExtra("attributesList", (ArrayList) attributesList);
                    mIntent.putParcelableArrayListExtra("stockGoodsList", (ArrayList) stockGoodsList);
                    mIntent.putParcelableArrayListExtra("activityPriceList", (ArrayList) activityPriceList);
                    startActivity(mIntent);//跳转页面
                }
                break;
            case R.id.buAddQuantity:
                StatisticsManage.getInstance().clickAction(this, "sp4", "increase").setParam(this, "sp3", currentProdNo).uploadAction(this);
                addQuantity(currentProdQuantity, currentQuantity);
                break;
            case R.id.buLessenQuantity:
                StatisticsManage.getInstance().clickAction(this, "sp4", "decrease").setParam(this, "sp3", currentProdNo).uploadAction(this);
                lessenQuantity(currentProdQuantity, currentQuantity);
                break;
            default:
                break;
        }
    }

    /**
     * 立即购买
     */
    private void buyNow() {
        // Acts only while the panel is open. Checks run in order: SKU, stock, address (opening
        // AddAddressActivity with 0x101 when missing), then the buBuy label, which is 立即购买
        // normally and 去兑换 for gift-card goods.
        if (rlRight.getVisibility() != View.GONE) {
            if (TextUtils.isEmpty(currentProdNo)) {
                showToast("请选择规格");
            } else if (currentQuantity == 0) {
                showToast("当前商品无库存", Toast.LENGTH_LONG);
            } else if (addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())) {
                Intent addAddress = new Intent(this, AddAddressActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
                addAddress.putExtra("size", 0);
                addAddress.putExtra("addrType", addrType);
                addAddress.putExtra("eventBusCode", 0x101);
                startActivity(addAddress);//跳转页面
            } else {
                if (buBuy.getText().toString().equals("立即购买")) {
                    if (giveActivityInfo != null) {
                        String nowTime;
                        if (TextUtils.isEmpty(giveActivityInfo.getNowTime())) {
                            nowTime = "0";
                        } else {
                            nowTime = giveActivityInfo.getNowTime();
                        }
                        // The window is half-open: a start of 100 and an end of 200 show the
                        // dialog for a current time of 150 but not for 200. An empty current time
                        // becomes 0, which lies before any positive start, so payment proceeds
                        // directly.
                        long currDate = Long.parseLong(nowTime);
                        if (currDate >= Long.parseLong(giveActivityInfo.getStartDate()) && currDate < Long.parseLong(giveActivityInfo.getEndDate())) {
                            DialogBox.pwGiveGoodsActivity(GoodsInfoActivity.this, giveActivityInfo, this);//显示提示框
                        } else {
                            toPayment("", lpkNum);
                        }
                    } else {
                        toPayment("", lpkNum);
                    }
                } else if (buBuy.getText().toString().equals("去兑换")) {
                    // Redeeming needs a stored pre-confirmation reply. Until one arrives the user
                    // is asked to wait.
                    if (!TextUtils.isEmpty(confrimOrderJson)) {
                        Intent mIntent = new Intent(GoodsInfoActivity.this, GiftCardCheckoutActivity.class);
                        mIntent.putExtra("channelType", 1);
                        mIntent.putExtra("confrimOrder", confrimOrderJson);
                        mIntent.putExtra("goodsId", goods_id);
                        mIntent.putExtra("currentProdNo", currentProdNo);
                        mIntent.putExtra("currentQuantity", currentQuantity);
                        startActivity(mIntent);
                    } else {
                        showToast("请稍等，正在结算中...");
                    }
                }
            }
        }
    }

    private void toPayment(String giveSkuId, String lpkNum) {
        // For APPTYPE 23 with a usable card and a positive total, the first card is offered first.
        // The answer comes back through sureUseLpk or giveUpUseLpk with 0x102 and the gift SKU.
        if (Parameter.APPTYPE == 23) {
            if (lpkList.size() > 0 && order_total > 0) {
                DialogBox.pwUseLPKTips(GoodsInfoActivity.this, order_total, lpkList.get(0), this, giveSkuId, 0x102);//礼品卡
            } else {
                promptDialog.setLabel("正在结算~").show();//显示提示框
                creatOrder(giveSkuId, lpkNum);
            }
        } else {
            promptDialog.setLabel("正在结算~").show();//显示提示框
            creatOrder(giveSkuId, lpkNum);
        }
    }

    private void setAttrGoodsInfo() {
        // Copies the SKU pick held in attrInfo into the current fields, so attrInfo must be
        // non-null. Callers clear attrInfo afterwards when they commit it.
        tvMarketPrice.setText(AppUtils.moneyConversion(attrInfo.getCurrentMarketPrice()) + "元");
        currentProdNo = attrInfo.getCurrentProdNo();
        currentProdQuantity = attrInfo.getCurrentProdQuantity();
        goodsNameStr = attrInfo.getGoodsName();
        goodsAttrStr = attrInfo.getGoodsAttrStr();
        if (!TextUtils.isEmpty(goodsAttrStr) && goodsAttrStr.substring(0, 1).equals(",")) {
            tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + goodsAttrStr.substring(1) + "</font>"));
        } else {
            tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + goodsAttrStr + "</font>"));
        }
        // A sold-out SKU gets quantity 0, so buyNow and the coupon box refuse it; otherwise the
        // quantity restarts at 1.
        if (currentProdQuantity == 0) {
            currentQuantity = 0;
            tvIsStock.setText("缺货");
        } else {
            currentQuantity = 1;
            tvIsStock.setText("有货");
        }

        tvAmount.setText("" + currentQuantity);
        // The base price is set first and getActivityPrice may then replace it. That lookup
        // matches currentProdNo, which is why the SKU id is assigned above.
        currentSellPrice = AppUtils.moneyConversion(attrInfo.getCurrentSellPrice());
        getActivityPrice();
        tvPrice.setText("" + currentSellPrice);
    }

    /**
     * 修改地址
     */
    private void addModifyAddress() {
        // Without an address id the add screen opens with 0x101. Otherwise the selection screen
        // opens with the current id and 0x131, and onEventMainThread handles both results.
        if (addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())) {
            Intent addAddress = new Intent(this, AddAddressActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
            addAddress.putExtra("size", 0);
            addAddress.putExtra("addrType", addrType);
            addAddress.putExtra("eventBusCode", 0x101);
            startActivity(addAddress);//跳转页面
        } else {
            Intent addressIntent = new Intent(this, JDAddressActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
            addressIntent.putExtra("selectiveAddrId", addrInfo.getAddr_id());
            addressIntent.putExtra("eventBusCode", 0x131);
            addressIntent.putExtra("addrType", addrType);
            startActivity(addressIntent);
        }
    }

    /**
     * 添加到购物车
     */
    private void addToShoppingCart() {
        // -1 means the stock reply has not arrived, so nothing is sent yet. 0 means sold out and
        // shows an error dialog.
        if (currentProdQuantity == 0) {
            dialogBox.pwErrorPrompt(GoodsInfoActivity.this, "该产品已抢光，去逛逛其它~");//显示提示框
        } else if (currentProdQuantity == -1) {
            showToast("正在查询库存~", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(currentProdNo)) {
            showToast("请选择商品", 0);
        } else {
            promptDialog.setLabel("正在加入购物车~").show();//显示提示框
            addMyCartProd(currentProdNo, currentQuantity);
        }
    }

    private void setAddressInfo(Address mAddresses) {
        // Restores the views that the 260 handler hid when no address matched. The button text
        // serves as the marker of that state.
        if (buModifyAdd.getText().toString().equals("扫码添加地址")) {
            buModifyAdd.setText("修 改 地 址");
            rlAddressInfo.setVisibility(View.VISIBLE);
            tvSHDZ.setVisibility(View.VISIBLE);
            tvConsignee.setVisibility(View.VISIBLE);
            tvPhoneNum.setVisibility(View.VISIBLE);
            tvReceivingAddress.setVisibility(View.VISIBLE);
            tvNoAddr.setVisibility(View.INVISIBLE);
        }
        // killNull is applied to each part of the address, and province through street address are
        // joined without separators.
        tvConsignee.setText("收货人：" + AppUtils.killNull(mAddresses.getContact()));
        tvPhoneNum.setText(AppUtils.killNull(mAddresses.getPhone()));
        tvReceivingAddress.setText(AppUtils.killNull(mAddresses.getProvince_name()) + AppUtils.killNull(mAddresses.getCity_name()) + AppUtils.killNull(mAddresses.getCounty_name()) + AppUtils.killNull(mAddresses.getTown_name()) + AppUtils.killNull(mAddresses.getAddress()));
    }

    private void layout_page1Close() {
        // Slides the panel 800 px right after an 80 ms delay. The listener hides it at the end;
        // the opening paths clear that listener again.
        ViewPropertyAnimator bgAnimator = rlRight.animate().translationX(800).setStartDelay(80);
        bgAnimator.start();
        bgAnimator.setListener(pw_bgAnimatorListener);
    }

    private AnimatorListenerAdapter pw_bgAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Resets the translation so the next opening can set its own start, and lets the pager
            // take focus again.
            super.onAnimationEnd(animation);
            rlRight.setVisibility(View.GONE);
            rlRight.setTranslationX(0);
            vpGoodsImg.setFocusable(true);
        }
    };

    /**
     * 加数量
     *
     * @param prodQuantity 产品数量
     * @param cQuantity    当前数量
     */
    private void addQuantity(int prodQuantity, int cQuantity) {
        // Raises the quantity at once and refreshes under 0x107 (263), which only redraws totals.
        // With stock 3, a quantity of 2 becomes 3, and at 3 the maximum toast shows.
        if (prodQuantity == -1) {
            showToast("正在查询库存", 0);
        } else if (cQuantity < prodQuantity) {
            currentQuantity++;
            tvAmount.setText("" + currentQuantity);
            promptDialog.setLabel("加载中~").show();//显示提示框
            sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 0x107);
        } else if (currentProdQuantity == 0) {
            showToast("该产品已抢光，去逛逛其它", 1);
        } else {
            showToast("数量已达到最大库存", 1);
        }
    }

    /**
     * 减数量
     *
     * @param prodQuantity 产品数量
     * @param cQuantity    当前数量
     */
    private void lessenQuantity(int prodQuantity, int cQuantity) {
        // Unlike addQuantity, the lower value is only staged. For example, 3 stages 2 and sends
        // 0x115 (277), and currentQuantity becomes 2 only if that reply succeeds or fails for the
        // minimum spend.
        if (prodQuantity == -1) {
            showToast("正在查询库存", 0);
        } else if (1 < cQuantity) {
            copyCurrentQuantity = currentQuantity - 1;
            promptDialog.setLabel("加载中~").show();//显示提示框
            sureOrders(addrInfo, currentProdNo, copyCurrentQuantity, lpkNum, 0x115);
        } else {
            showToast("至少选择一件商品", 0);
        }
    }

    @Override
    public void onBtLeft(int separateCode) {
        // The left button of the gift dialog opens GiveGoodsActivity with the activity id, the
        // gift product and the per-SKU postage map from the last pre-confirmation.
        if (separateCode == 0x101) {//赠送礼品页面
            StatisticsManage.getInstance().clickAction(this, "sp4", "goto-mz").setParam(this, "sp3", "0").uploadAction(this);
            Intent intent = new Intent(this, GiveGoodsActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
            Bundle bundle = new Bundle();
            bundle.putString("actId", giveActivityInfo.getActId());
            bundle.putString("prodNo", giveActivityInfo.getGoodsId());
            bundle.putSerializable("postageMap", giveActivityInfo.getPostageMap());
            intent.putExtras(bundle);
            startActivity(intent);//启动新的activity
        }
    }

    @Override
    public void onBtRight(int separateCode) {
        if (separateCode == 0x101) {//直接购买
            toPayment("", lpkNum);
        }
    }

    @Override
    public void sureUseLpk(String giveSkuId, int separateCode) {
        // Uses the id of the first offered card directly; the lpkNum field stays unchanged. The
        // order then goes through case 264.
        if (separateCode == 0x102) {
            promptDialog.setLabel("正在结算~").show();//显示提示框
            creatOrder(giveSkuId, lpkList.get(0).getCard_id());//可以用礼品卡
        }
    }

    @Override
    public void giveUpUseLpk(String giveSkuId, int separateCode) {
        // Declining the card places the order with an empty card id.
        if (separateCode == 0x102) {
            promptDialog.setLabel("正在结算~").show();//显示提示框
            creatOrder(giveSkuId, "");//不使用礼品卡
        }
    }

    /**
     * 计算活动价
     * 当活动价大于0时，判断 当前规格是否参与活动。
     */
    private void getActivityPrice() {
        // Runs only when an activity price exists and the per-SKU list arrived. The first entry
        // whose sku_id equals currentProdNo wins; with no match the normal price stays.
        if (activitysPrice > 0 && activityPriceList != null) {
            for (int j = 0; j < activityPriceList.size(); j++) {
                if (activityPriceList.get(j).getSku_id().equals(currentProdNo)) {
                    currentSellPrice = AppUtils.moneyConversion(activityPriceList.get(j).getSale_price());
                    break;
                }
            }
        }
    }

    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onFocusChange(View v, boolean hasFocus) {
            // Colors depend on state. A focused coupon box uses bt_focus_on. Unfocused, it uses
            // bt_focus_off when nothing is selected and bt_determine with white text when a coupon
            // or card is selected.
            switch (v.getId()) {
                case R.id.rlCoupon:
                    if (hasFocus) {
                        rlCoupon.setBackground(ContextCompat.getDrawable(GoodsInfoActivity.this, R.drawable.bt_focus_on));
                        if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvXZYHQ, R.color.c1d3c7f);
                        } else {
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvSelectedCoupon, R.color.c1d3c7f);
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvSelectedYHQ, R.color.c1d3c7f);
                        }
                    } else {
                        if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
                            rlCoupon.setBackground(ContextCompat.getDrawable(GoodsInfoActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvXZYHQ, R.color.c4792CC);
                        } else {
                            rlCoupon.setBackground(ContextCompat.getDrawable(GoodsInfoActivity.this, R.drawable.bt_determine));
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvSelectedCoupon, R.color.white);
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvSelectedYHQ, R.color.white);
                        }
                    }
                    break;
                case R.id.rlCollect:
                    if (hasFocus) {
                        rlCollect.setBackground(ContextCompat.getDrawable(GoodsInfoActivity.this, R.drawable.bt_focus_on));
                        AppUtils.setTextColor(GoodsInfoActivity.this, tvCollect, R.color.c1d3c7f);
                        tvCollect.setCompoundDrawables(AppUtils.getDrawable(GoodsInfoActivity.this, R.drawable.jd_collect_selected), null, null, null);
                    } else {
                        // Unfocused, the collect box shows the "on" icon only when isCollection is
                        // 1; unknown (-1) draws like not collected.
                        if (isCollection == 1) {
                            rlCollect.setBackground(ContextCompat.getDrawable(GoodsInfoActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvCollect, R.color.white);
                            tvCollect.setCompoundDrawables(AppUtils.getDrawable(GoodsInfoActivity.this, R.drawable.jd_collect_on), null, null, null);
                        } else {
                            rlCollect.setBackground(ContextCompat.getDrawable(GoodsInfoActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(GoodsInfoActivity.this, tvCollect, R.color.c4792CC);
                            tvCollect.setCompoundDrawables(AppUtils.getDrawable(GoodsInfoActivity.this, R.drawable.jd_collect_off), null, null, null);
                        }
                    }
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll callback, so the counter and arrows follow the swipe. Position
            // 0 shows "1" and hides the previous arrow.
            StatisticsManage.getInstance().clickAction(GoodsInfoActivity.this, "sp4", "look-images").setParam(GoodsInfoActivity.this, "sp3", "0").uploadAction(GoodsInfoActivity.this);
            int i = position + 1;
            tvCurrentPage.setText(i + "");
            if (i == 1) {
                if (ivPreviousPage.getVisibility() != View.INVISIBLE) {
                    ivPreviousPage.setVisibility(View.INVISIBLE);
                }
            } else {
                if (ivPreviousPage.getVisibility() != View.VISIBLE) {
                    ivPreviousPage.setVisibility(View.VISIBLE);
                }
            }

            // With tvTotalPages "4", position 3 gives i = 4, which hides the next arrow, and that
            // is the state the right key opens the panel from.
            if (tvTotalPages.getText().toString().equals("" + i)) {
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
            switch (state) {
                default:
                    break;
            }
        }
    };

    /**
     * Static, with a WeakReference to the activity, so queued replies do not keep a finished
     * activity strongly reachable. A message that arrives after collection is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GoodsInfoActivity> myActivity;

        public MyHandler(GoodsInfoActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodsInfoActivity activity = myActivity.get();
            if (activity != null) {
                // msg.obj is cast to String for every message. For 0x110 it is null, and that case
                // does not read it.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    // 0x110 (272) comes from the delayed message of payment codes "3" and "4".
                    // arg1 becomes the "type" extra, and the screen finishes.
                    case 0x110: {//微信、支付宝支付，付款成功
                        Intent intent = new Intent(activity, PaySuccessActivity.class);//新建Intent类(上线文语境,要跳转过去的类)
                        intent.putExtra("title", "支付成功");
                        intent.putExtra("orderSn", activity.orderSn);
                        intent.putExtra("goodsId", activity.goods_id);
                        intent.putExtra("type", msg.arg1);
                        activity.startActivity(intent);//启动新的activity
                        activity.finish();
                        break;
                    }
                    // 257 equals 0x101, the detail request. The rest runs only when
                    // AppUtils.goodsStatusFilter accepts the product's status.
                    case 257: {//获取商品详细信息
                        GoodsInfoGB mGoodsInfoGB = activity.gson.fromJson(jsonStr, GoodsInfoGB.class);
                        if (mGoodsInfoGB.getCode().equals("success")) {
                            GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
                            if (AppUtils.goodsStatusFilter(activity, infoEntity.getGoods_status())) {
                                // An empty video field keeps any earlier videoSrc. The video icon
                                // and the up key both go by videoSrc.
                                if (!TextUtils.isEmpty(infoEntity.getGoods_video())) {
                                    activity.videoSrc = infoEntity.getGoods_video();
                                }
                                if (!TextUtils.isEmpty(activity.videoSrc)) {
                                    activity.ivThereVideo.setVisibility(View.VISIBLE);
                                } else {
                                    activity.ivThereVideo.setVisibility(View.GONE);
                                }
                                activity.goodsUnit = infoEntity.getUnit_name();
                                activity.skuPhoto = infoEntity.getGoods_photo1();
                                activity.submitBrowse(infoEntity.getSku_id(), infoEntity.getCat_id(), infoEntity.getCat_id1(), infoEntity.getCat_id2());
                                activity.tvGoodsName.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
                                activity.tvGoodsName1.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
                                activity.goodsSales = infoEntity.getSales();
                                activity.tvGoodsSpec.setText("销量:" + infoEntity.getSales() + activity.goodsUnit);
                                activity.tvUnit.setText("元/" + activity.goodsUnit);
                                activity.tvPresentPrice.setText("" + AppUtils.moneyConversion(infoEntity.getSale_price()));
                                activity.seller_id = infoEntity.getSeller_id();

                                // An empty stock field counts as 0. Below 1 the menu is hidden,
                                // the no-stock text shows, and down focus from the collect box
                                // stays on itself.
                                activity.totalInventory = TextUtils.isEmpty(infoEntity.getStocks()) ? 0 : Integer.parseInt(infoEntity.getStocks());
                                if (activity.totalInventory < 1) {
                                    activity.rlMenu.setVisibility(View.GONE);
                                    activity.tvNoStock.setVisibility(View.VISIBLE);
                                    activity.rlCollect.setNextFocusDownId(R.id.rlCollect);
                                }

                                // JD and other sellers map to 2 and SN sellers to 3. Gift-card
                                // sellers are forced back to 2 below and also hide postage, total
                                // and coupon texts and relabel both buttons.
                                if (Parameter.isJDGoods(infoEntity.getSeller_id())) {
                                    activity.addrType = 2;
                                } else if (Parameter.isSNGoods(infoEntity.getSeller_id())) {
                                    activity.addrType = 3;
                                } else {
                                    activity.addrType = 2;
                                }

                                if (Parameter.isLPKGoods(activity.seller_id)) {
                                    activity.tvXZYHQ.setText("购物车结算");
                                    activity.buBuy.setText("去兑换");
                                    activity.tvYF.setVisibility(View.INVISIBLE);
                                    activity.tvPostage.setVisibility(View.INVISIBLE);
                                    activity.tvHJZJE.setVisibility(View.INVISIBLE);
                                    activity.tvTotalOrder.setVisibility(View.INVISIBLE);
                                    activity.tvCouponNumPrompt.setVisibility(View.INVISIBLE);
                                    activity.addrType = 2;
                                }

                                List<GoodsInfoGB.BodyBean.PhotosBean> commoPics = mGoodsInfoGB.getBody().getPhotos();
                                // With zero photos the counter shows "0", the next arrow is hidden
                                // and the pager gets no adapter.
                                activity.tvTotalPages.setText("" + commoPics.size());
                                if (commoPics.size() == 0) {
                                    activity.ivNextPage.setVisibility(View.GONE);
                                } else {
                                    GoodsImgAdapter imgAdapter = new GoodsImgAdapter(commoPics, activity.getApplicationContext());
                                    activity.vpGoodsImg.setAdapter(imgAdapter);
                                }
                                activity.tvPrimeCost.setText(AppUtils.moneyConversion(infoEntity.getMarket_price()) + "元");
                                int exp_fee = mGoodsInfoGB.getBody().getInfo().getExp_fee();
                                int ship_fee = mGoodsInfoGB.getBody().getInfo().getShip_fee();
                                activity.tvFullMail.setVisibility(View.VISIBLE);
                                // exp_fee 1 shows a threshold from ship_free and exp_fee 2 shows
                                // free shipping. Any other value defers to ship_fee: 2 means free,
                                // anything else means a threshold.
                                if (exp_fee == 1) {
                                    activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
                                    activity.tvFullMail.setText("满" + activity.fullMoneyFreePostage + "包邮");
                                } else if (exp_fee == 2) {
                                    activity.fullMoneyFreePostage = "0";
                                    activity.tvFullMail.setText("免费包邮");
                                } else {
                                    if (ship_fee == 2) {//自营--免费包邮
                                        activity.fullMoneyFreePostage = "0";
                                        activity.tvFullMail.setText("免费包邮");
                                    } else {//自营--满多少包邮
                                        activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
                                        activity.tvFullMail.setText("满" + activity.fullMoneyFreePostage + "包邮");
                                    }
                                }

                                // Attribute and stock lists are rebuilt from the reply for the SKU
                                // picker opened by buModifyAttr.
                                activity.attributesList = AppUtils.setAttributesList(mGoodsInfoGB, activity.attributesList);
                                activity.stockGoodsList = AppUtils.setStockGoodsList(mGoodsInfoGB, activity.stockGoodsList);
                                List<GoodsInfoGB.BodyBean.SkusBean> skuGoods = mGoodsInfoGB.getBody().getSkus();
                                // Picks the default SKU among those in stock. For SKUs A:0, B:5,
                                // C:3 with default C, the scan sets 1 at B, then 2 at C, which
                                // wins. With default A (no stock) B wins, and with nothing in
                                // stock the index stays 0.
                                if (skuGoods != null && skuGoods.size() != 0) {
                                    int skuIndex = 0;

                                    //判断有货
                                    if (!TextUtils.isEmpty(infoEntity.getSku_id())) {
                                        int scapegoat = -1;

                                        for (int i = 0; i < skuGoods.size(); i++) {
                                            int stocks = TextUtils.isEmpty(skuGoods.get(i).getStocks()) ? 0 : Integer.parseInt(skuGoods.get(i).getStocks());
                                            if (stocks > 0) {
                                                //sku_id 等于默认sku_id
                                                if (infoEntity.getSku_id().equals(skuGoods.get(i).getSku_id())) {
                                                    scapegoat = i;
                                                } else if (scapegoat == -1) {
                                                    scapegoat = i;
                                                }
                                            }
                                        }
                                        // A result of 0 also leaves skuIndex at 0, so the outcome
                                        // is the same either way.
                                        if (scapegoat > 0) {
                                            skuIndex = scapegoat;
                                        }
                                    }
                                    //默认商品sku
                                    GoodsInfoGB.BodyBean.SkusBean skusBean = skuGoods.get(skuIndex);
                                    activity.currentProdNo = skusBean.getSku_id();

                                    activity.currentSellPrice = AppUtils.moneyConversion(skusBean.getSale_price());
                                    activity.tvPrice.setText("" + activity.currentSellPrice);
                                    activity.tvMarketPrice.setText(AppUtils.moneyConversion(skusBean.getMarket_price()) + "元");

                                    // Joins up to three spec names. For example, an empty spec1
                                    // with "Red" as spec2 gives ",Red", which shows as "Red".
                                    activity.goodsAttrStr = skusBean.getSku_spec1_name();
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec2_name()))
                                        activity.goodsAttrStr += "," + skusBean.getSku_spec2_name();
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec3_name()))
                                        activity.goodsAttrStr += "," + skusBean.getSku_spec3_name();

                                    if (!TextUtils.isEmpty(activity.goodsAttrStr) && activity.goodsAttrStr.substring(0, 1).equals(",")) {
                                        activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + activity.goodsAttrStr.substring(1) + "</font>"));
                                    } else {
                                        activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + activity.goodsAttrStr + "</font>"));
                                    }
                                    activity.goodsNameStr = skusBean.getSku_name();
                                }
                                // The first activity names the promotion. Only when it has a sale
                                // price are per-SKU prices loaded, and then both price views are
                                // rewritten.
                                if (mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0) {
                                    activity.tvActivity.setVisibility(View.VISIBLE);
                                    activity.tvActivity.setText(mGoodsInfoGB.getBody().getActivities().get(0).getDisc_name());
                                    if (!TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())) {
                                        activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());
                                        activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
                                        activity.getActivityPrice();
                                        activity.tvPresentPrice.setText("" + activity.currentSellPrice);
                                        activity.tvPrice.setText("" + activity.currentSellPrice);
                                    }
                                }

                                // Next step of the load chain: the address list under 0x104 (case
                                // 260), whose handler queries stock. The cart count request does
                                // nothing without stock.
                                activity.getUserAddressList(0x104);

                                activity.getCartCount();
                            }
                        } else {
                            activity.showToast(mGoodsInfoGB.getMsg(), 0);
                        }
                        break;
                    }
                    // 258 equals 0x102, the stock query. It dismisses the loading dialog shown in
                    // install. A SKU with stock starts at quantity 1 and triggers the first
                    // pre-confirmation under 0x107.
                    case 258: {//查询库存
                        activity.promptDialog.dismiss();//隐藏提示框
                        GoodsStocksGB mGoodsStocksGB = activity.gson.fromJson(jsonStr, GoodsStocksGB.class);
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            activity.currentProdQuantity = mGoodsStocksGB.getBody().getStocks();
                            if (activity.currentProdQuantity == 0) {
                                activity.currentQuantity = 0;
                                activity.tvIsStock.setText("缺货");
                            } else {
                                activity.currentQuantity = 1;
                                activity.tvIsStock.setText("有货");
                                activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, activity.lpkNum, 0x107);
                            }
                            activity.tvAmount.setText("" + activity.currentQuantity);
                        } else {
                            activity.showToast("库存获取异常");
                        }
                        break;
                    }
                    // 259 is the add-to-cart reply. Success refreshes the badge and names the
                    // product and specs; failure shows the server message or a default text.
                    case 259: {//加入购物车
                        activity.promptDialog.dismiss();//隐藏提示框
                        BaseReturnGB baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (baseReturn.getCode().equals("success")) {
                            activity.getCartCount();
                            activity.dialogBox.pwShoppingCart(activity, activity.tvGoodsName1.getText().toString(), activity.goodsAttrStr.trim());//显示提示框
                        } else {
                            String error = baseReturn.getMsg();
                            if (TextUtils.isEmpty(error)) {
                                error = "加入购物车失败";
                            }
                            activity.dialogBox.pwErrorPrompt(activity, error);//显示提示框
                        }
                        break;
                    }
                    // 260 equals 0x104. Addresses are filtered to addrType, then reversed, and the
                    // first is taken, so for [A, B, C] after filtering, C becomes the default.
                    case 260: {//获取地址列表
                        AddressEntity mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        if (mUserAddressListGB.getCode().equals("success")) {
                            List<Address> mAddressList = mUserAddressListGB.getBody().getAddresses();
                            if (mAddressList != null && mAddressList.size() != 0) {
                                mAddressList = activity.appUtils.screenAddress(mAddressList, activity.addrType + "");
                                if (mAddressList.size() == 0) {
                                    activity.tvSHDZ.setVisibility(View.INVISIBLE);
                                    activity.tvConsignee.setVisibility(View.INVISIBLE);
                                    activity.tvPhoneNum.setVisibility(View.INVISIBLE);
                                    activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
                                    activity.tvNoAddr.setVisibility(View.VISIBLE);
                                    activity.buModifyAdd.setText("扫码添加地址");
                                    activity.addrInfo = null;
                                } else {
                                    Collections.reverse(mAddressList);
                                    activity.addrInfo = mAddressList.get(0);
                                    activity.setAddressInfo(activity.addrInfo);
                                    activity.buModifyAdd.setText("修 改 地 址");
                                    activity.myAddressList = mAddressList;
                                }
                            } else {
                                activity.tvSHDZ.setVisibility(View.INVISIBLE);
                                activity.tvConsignee.setVisibility(View.INVISIBLE);
                                activity.tvPhoneNum.setVisibility(View.INVISIBLE);
                                activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
                                activity.tvNoAddr.setVisibility(View.VISIBLE);
                                activity.buModifyAdd.setText("扫码添加地址");
                                activity.addrInfo = null;
                            }
                        } else {
                            activity.showToast(mUserAddressListGB.getMsg(), 0);
                        }
                        // Runs whatever the reply was, so the chain continues to the stock query;
                        // that query is skipped without stock.
                        activity.queryGoodsStocks(activity.currentProdNo);
                        break;
                    }
                    // 263 equals 0x107, the plain pre-confirmation refresh. The JSON is kept
                    // first, so redeeming can use it even if parsing below fails.
                    case 263: {//生成预确认订单
                        activity.promptDialog.dismiss();//隐藏提示框
                        activity.confrimOrderJson = jsonStr;
                        ConfrimOrderGB mBuyNowGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mBuyNowGB.getCode().equals("success")) {
                            ConfrimOrderGB.BodyBean.OrderBean orderBean = mBuyNowGB.getBody().getOrder();
                            // The payable amount is order_total minus disc_total, payed_total and
                            // skus_disc. For example, 10000 - (1000 + 0 + 500) = 8500, shown
                            // through moneyConversion.
                            activity.order_total = AppUtils.parseInt(orderBean.getOrder_total()) - (AppUtils.parseInt(orderBean.getDisc_total()) + AppUtils.parseInt(orderBean.getPayed_total()) + AppUtils.parseInt(orderBean.getSkus_disc())); //获取总金额
                            activity.tvTotalOrder.setText("" + AppUtils.moneyConversion(activity.order_total));//滚动显示

                            List<ConfrimOrderGB.BodyBean.StoresBean> stores = mBuyNowGB.getBody().getStores();
                            // Postage comes only from the first store's ship_total,
                            // give_ship_total and ship_free entries (ship_free is negative, so a
                            // free-shipping order sums to 0). 0 shows as 包邮.
                            activity.orderPostage = 0;
                            // Reads the first store entry, so the reply must contain at least one
                            // store.
                            for (int j = 0; j < stores.get(0).getTotals().size(); j++) {
                                String total_code = stores.get(0).getTotals().get(j).getTotal_code();
                                if (total_code.equals("ship_total") || total_code.equals("give_ship_total") || total_code.equals("ship_free")) {
                                    activity.orderPostage = activity.orderPostage + AppUtils.parseString(stores.get(0).getTotals().get(j).getAmount());
                                }
                            }
                            if (activity.orderPostage == 0) {
                                activity.tvYF.setText("邮费：");
                                activity.tvPostage.setText("包邮");
                            } else {
                                activity.tvYF.setText(Html.fromHtml("邮费："));
                                activity.tvPostage.setText(AppUtils.moneyConversion(activity.orderPostage) + "");
                            }

                            //获取优惠券列表
                            if (mBuyNowGB.getBody().getOptions() != null) {
                                activity.couponlpkList.clear();
                                activity.couponList.clear();
                                activity.lpkList.clear();
                                List<LPCardGB> allcards = mBuyNowGB.getBody().getOptions().getAll_cards();
                                if (allcards != null && allcards.size() > 0) {
                                    for (LPCardGB gb : allcards) {
                                        CouponsGB couponsGB = AppUtils.cardChange(gb);
                                        activity.lpkList.add(couponsGB);
                                    }
                                }
                                List<CouponsGB> rows = mBuyNowGB.getBody().getOptions().getAll_coupon();
                                if (rows != null) {
                                    activity.couponList.addAll(rows);
                                }
                                // For APPTYPE 23, gift cards stay out of the coupon-screen list
                                // and are offered through toPayment's prompt instead.
                                if (Parameter.APPTYPE != 23) {
                                    activity.couponlpkList.addAll(activity.lpkList);
                                }
                                activity.couponlpkList.addAll(activity.couponList);

                                ConfrimOrderGB.BodyBean.OptionsBean.GiveGoodsBean giveGoodsBean = mBuyNowGB.getBody().getOptions().getGive_goods();
                                ConfrimOrderGB.BodyBean.OptionsBean.GiveActivityBean giveActivityBean = mBuyNowGB.getBody().getOptions().getGive_activity();
                                List<ConfrimOrderGB.BodyBean.OptionsBean.GiveSkusBean> giveSkus = mBuyNowGB.getBody().getOptions().getGive_skus();
                                // The gift activity needs both beans and a non-empty name. The
                                // object is reused across replies, and its postage map is keyed
                                // "id" plus sku_id, so give_skus must be present too.
                                if (giveActivityBean != null && giveGoodsBean != null && !TextUtils.isEmpty(giveActivityBean.getAct_name())) {
                                    if (activity.giveActivityInfo == null) {
                                        activity.giveActivityInfo = new GiveActivityInfo();
                                    }
                                    activity.giveActivityInfo.setNowTime(giveActivityBean.getNow_time());
                                    activity.giveActivityInfo.setActId(giveActivityBean.getAct_id());
                                    activity.giveActivityInfo.setActName(giveActivityBean.getAct_name());
                                    activity.giveActivityInfo.setActNote(giveActivityBean.getNote());
                                    activity.giveActivityInfo.setActPhoto(giveActivityBean.getAct_photo());
                                    activity.giveActivityInfo.setStartDate(giveActivityBean.getStart_date());
                                    activity.giveActivityInfo.setEndDate(giveActivityBean.getEnd_date());
                                    activity.giveActivityInfo.setGoodsId(giveGoodsBean.getGoods_id());
                                    activity.giveActivityInfo.setGoodsType(giveGoodsBean.getGoods_type());
                                    activity.giveActivityInfo.setSellerId(giveGoodsBean.getSeller_id());
                                    HashMap<String, String> postageMap = new HashMap<>();
                                    for (int i = 0; i < giveSkus.size(); i++) {
                                        postageMap.put("id" + giveSkus.get(i).getSku_id(), giveSkus.get(i).getFee_price());
                                    }
                                    activity.giveActivityInfo.setPostageMap(postageMap);
                                } else {
                                    activity.giveActivityInfo = null;
                                }
                            }

                            if (activity.couponlpkList != null && activity.couponlpkList.size() != 0) {
                                activity.tvCouponNumPrompt.setText("有" + activity.couponlpkList.size() + "张可用优惠券");
                                activity.tvCouponNum.setVisibility(View.VISIBLE);
                                // The badge caps at "99+" while the prompt text shows the exact
                                // count.
                                if (activity.couponlpkList.size() > 99) {
                                    activity.tvCouponNum.setText("99+");
                                } else {
                                    activity.tvCouponNum.setText("" + activity.couponlpkList.size());
                                }
                            } else {
                                activity.tvCouponNumPrompt.setText("");
                                activity.tvCouponNum.setVisibility(View.GONE);
                            }
                        } else {
                            activity.showToast(mBuyNowGB.getMsg(), 0);
                        }
                        break;
                    }
                    // 264 is the create-order reply. A payable amount of 0 or less goes straight
                    // to the success page with type 0; otherwise PayActivity opens with 0x132.
                    case 264: {//创建订单
                        activity.promptDialog.dismiss();//隐藏提示框
                        CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr, CreateOrderGB.class);
                        if (mCreateOrderGB.getCode().equals("success")) {
                            Intent intent = new Intent();
                            activity.orderSn = mCreateOrderGB.getBody().getOrder_sn();
                            CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            activity.order_total = AppUtils.parseInt(orderBean.getOrder_total()) - (AppUtils.parseInt(orderBean.getDisc_total()) + AppUtils.parseInt(orderBean.getPayed_total()) + AppUtils.parseInt(orderBean.getSkus_disc())); //获取总金额
                            if (activity.order_total <= 0) {
                                intent.setClass(activity, PaySuccessActivity.class);
                                intent.putExtra("title", "支付成功");
                                intent.putExtra("orderSn", mCreateOrderGB.getBody().getOrder_sn());
                                intent.putExtra("goodsId", activity.goods_id);
                                intent.putExtra("type", 0);
                                activity.startActivity(intent);//跳转页面
                                activity.finish();
                            } else {
                                if (Parameter.APPTYPE == 22) {
                                    // For APPTYPE 22 the pay screen also gets the order context. A
                                    // gift card is allowed there only when neither a coupon nor a
                                    // card is already applied.
                                    boolean isCanUseLPK = false;
                                    if (TextUtils.isEmpty(activity.couponNo) && TextUtils.isEmpty(activity.lpkNum)) {
                                        isCanUseLPK = true;
                                    }
                                    PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(), activity.goods_id, isCanUseLPK, activity.addrInfo, activity.currentProdNo, activity.currentQuantity, 0x132);
                                } else {
                                    PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(), 0x132);
                                }
                            }
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, mCreateOrderGB.getMsg());//显示提示框
                        }
                        break;
                    }
                    // 273 equals 0x111. The box is repainted only when unfocused, because while
                    // focused the focus listener owns its look and repaints it on focus loss.
                    case 273: {//获取收藏状态
                        activity.promptDialog.dismiss();//隐藏提示框
                        IsCollectionGB isCollectionGB = activity.gson.fromJson(jsonStr, IsCollectionGB.class);
                        if (isCollectionGB.getCode().equals("success")) {
                            if (isCollectionGB.getBody().getFollow() == 1) {
                                activity.isCollection = 1;
                                activity.tvCollect.setText("已收藏");
                                if (!activity.rlCollect.hasFocus()) {
                                    activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                    AppUtils.setTextColor(activity, activity.tvCollect, R.color.white);
                                    activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_on), null, null, null);
                                }
                            } else {
                                activity.isCollection = 0;
                                if (!activity.rlCollect.hasFocus()) {
                                    activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                    AppUtils.setTextColor(activity, activity.tvCollect, R.color.c4792CC);
                                    activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_off), null, null, null);
                                }
                            }
                        } else {
                            activity.showToast(isCollectionGB.getMsg());
                        }
                        break;
                    }
                    // 274 equals 0x112. A failure re-queries the state instead of guessing it.
                    case 274: {//添加进收藏
                        activity.promptDialog.dismiss();//隐藏提示框
                        BaseReturnGB collection = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (collection.getCode().equals("success")) {
                            activity.isCollection = 1;
                            activity.tvCollect.setText("已收藏");
                            if (!activity.rlCollect.hasFocus()) {
                                activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                AppUtils.setTextColor(activity, activity.tvCollect, R.color.white);
                                activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_on), null, null, null);
                            }
                            activity.dialogBox.pwSuccessPrompt(activity, "收藏成功");
                        } else {
                            activity.isCollectionGoods();
                            activity.showToast(collection.getMsg());
                        }
                        break;
                    }
                    // 275 equals 0x113, handled like the add reply but setting the state to 0.
                    case 275: {//取消收藏
                        activity.promptDialog.dismiss();//隐藏提示框
                        BaseReturnGB cancelCollection = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (cancelCollection.getCode().equals("success")) {
                            activity.isCollection = 0;
                            activity.tvCollect.setText("收藏");
                            if (!activity.rlCollect.hasFocus()) {
                                activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                AppUtils.setTextColor(activity, activity.tvCollect, R.color.c4792CC);
                                activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_off), null, null, null);
                            }
                        } else {
                            activity.isCollectionGoods();
                            activity.showToast(cancelCollection.getMsg());
                        }
                        break;
                    }
                    // 276 equals 0x114. Only a reply for which getReturnCode returns 0 is used;
                    // its skus string must parse as an integer, 0 hides the badge, and above 99
                    // shows "99+".
                    case 276://获取购物车数量
                        if (activity.getReturnCode(jsonStr) == 0) {
                            int cartNum = Integer.parseInt((activity.gson.fromJson(jsonStr, GetCartCountGB.class)).getBody().getSkus());
                            if (cartNum == 0) {
                                activity.tvCartNum.setVisibility(View.GONE);
                            } else {
                                if (cartNum > 99) {
                                    activity.tvCartNum.setText("99+");
                                } else {
                                    activity.tvCartNum.setText("" + cartNum);
                                }
                                activity.tvCartNum.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // 277 equals 0x115. On success the staged quantity, address and SKU are
                    // committed, then the same JSON is posted again as 0x107 so case 263 draws
                    // totals and coupons.
                    case 277: {//加减数量与修改地址
                        activity.promptDialog.dismiss();//隐藏提示框
                        activity.confrimOrderJson = jsonStr;
                        ConfrimOrderGB mConfrimOrderGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mConfrimOrderGB.getCode().equals("success")) {
                            if (activity.copyCurrentQuantity != -1) {
                                activity.currentQuantity = activity.copyCurrentQuantity;
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.copyCurrentQuantity = -1;
                            }
                            if (activity.copyAddrInfo != null) {
                                activity.addrInfo = activity.copyAddrInfo;
                                activity.setAddressInfo(activity.addrInfo);
                                activity.copyAddrInfo = null;
                            }
                            if (activity.attrInfo != null) {
                                activity.setAttrGoodsInfo();
                                activity.attrInfo = null;
                            }

                            Message message = new Message();
                            message.what = 0x107;
                            message.obj = jsonStr;
                            activity.mHandler.sendMessage(message);
                        } else {
                            // The minimum-spend failure applies the staged decrease; any other
                            // failure drops it below.
                            if (activity.copyCurrentQuantity != -1 && mConfrimOrderGB.getMsg().equals("优惠券最低消费金额不足")) {
                                activity.currentQuantity = activity.copyCurrentQuantity;
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.copyCurrentQuantity = -1;
                            }
                            // The minimum-spend failure also drops the coupon or card, commits any
                            // staged address and SKU, and resubmits under 0x107 without the
                            // coupon.
                            if (mConfrimOrderGB.getMsg().equals("优惠券最低消费金额不足")) {
                                activity.rlCoupon.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                AppUtils.setTextColor(activity, activity.tvXZYHQ, R.color.c4792CC);
                                activity.tvXZYHQ.setVisibility(View.VISIBLE);
                                activity.tvSelectedCoupon.setText("");
                                activity.tvSelectedYHQ.setText("");
                                activity.couponNo = "";
                                activity.lpkNum = "";
                                activity.promptDialog.show();//显示提示框
                                if (activity.copyCurrentQuantity != -1) {
                                    activity.currentQuantity = activity.copyCurrentQuantity;
                                }
                                if (activity.attrInfo != null) {
                                    activity.setAttrGoodsInfo();
                                    activity.attrInfo = null;
                                }
                                if (activity.copyAddrInfo != null) {
                                    activity.addrInfo = activity.copyAddrInfo;
                                    activity.setAddressInfo(activity.addrInfo);
                                    activity.copyAddrInfo = null;
                                }
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.copyCurrentQuantity = -1;
                                activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, activity.lpkNum, 0x107);
                            } else {
                                activity.copyCurrentQuantity = -1;
                                activity.copyAddrInfo = null;
                                activity.attrInfo = null;
                                activity.showToast(mConfrimOrderGB.getMsg(), 0);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取商品详细信息tv
     *
     * @param prodNo 商品编号
     */
    private void getCommodityDetailToTV(String prodNo) {
        // Posts the detail request with code 257, which starts the load chain in MyHandler.
        RequestEntity mRequestEntity = new RequestEntity("goods.detail");
        mRequestEntity.addBodyParameter("goods_id", prodNo);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * 历史足迹
     */
    private void submitBrowse(String skuId, String cat_id, String cat_id1, String cat_id2) {
        // Only APPTYPE 11 and 30 send this view event. It carries the SKU, its three category ids
        // and the smartcard id as device.
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30) {
            NetRequestParams params = new NetRequestParams(TvConfigs.SUBMITBROWSE());
            params.addBodyParameter("skuId", skuId);
            params.addBodyParameter("cat_id", cat_id);
            params.addBodyParameter("cat_id1", cat_id1);
            params.addBodyParameter("cat_id2", cat_id2);
            params.addBodyParameter("event", "skuView");
            params.addBodyParameter("ver", "1.0");
            params.addBodyParameter("origin", "cqccn");
            params.addBodyParameter("device", TvApplication.getMSmartcard());
            Xhttp.get(mHandler, params, 279, requestSwitch);
        }
    }

    /**
     * 查询商品库存
     *
     * @param sku_id 商品SKU
     */
    private void queryGoodsStocks(String sku_id) {
        // 0x102 equals 258, the stock case, which starts the first pre-confirmation when the SKU
        // has stock.
        if (totalInventory >=1) {
            RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
            mRequestEntity.addBodyParameter("goods_id", goods_id).addBodyParameter("sku_id", sku_id);
            Xhttp.post(mHandler, mRequestEntity, 0x102, requestSwitch);
        }

    }

    /**
     * 查询地址列表
     */
    private void getUserAddressList(int requestCode) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        // type and cate are added only for APPTYPE 22, 23 and 25. Both callers pass 0x104, which
        // is handled in case 260.
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25) {
            mRequestEntity.addBodyParameter("type", addrType).addBodyParameter("cate", Parameter.getAddressesCate());
        }
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * 生成预确认订单
     *
     * @param addrBean        地址
     * @param sku_id          商品SKU
     * @param currentQuantity 商品数量
     * @param lpkNum          礼品卡Id
     */
    private void sureOrders(Address addrBean, String sku_id, int currentQuantity, String lpkNum, int requestCode) {
        // Does nothing without stock. The code chosen by the caller selects the handler: 0x107
        // (263) only redraws, while 0x115 (277) first commits staged quantity, address and SKU.
        if (totalInventory >=1) {
            if (!TextUtils.isEmpty(sku_id)) {
                RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");
                // The address is optional; without an id the request carries no addr_id. The
                // coupon always comes from the couponNo field, but the card id comes from the
                // argument.
                if (addrBean != null && !TextUtils.isEmpty(addrBean.getAddr_id())) {
                    mRequestEntity.addBodyParameter("addr_id", addrBean.getAddr_id());
                }
                mRequestEntity.addBodyParameter("goods_id", goods_id)
                        .addBodyParameter("sku_id", sku_id)
                        .addBodyParameter("sku_num", currentQuantity)
                        .addBodyParameter("coupon_code", couponNo)
                        .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                        .addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                        .addBodyParameter("plat_code", Parameter.getPlatCode())
                        .addBodyParameter("card_id", lpkNum);
                Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
            } else {
                showToast("该商品无规格信息，不能结算", 0);
            }
        }
    }

    /**
     * 判断时候收藏
     */
    private void isCollectionGoods() {
        // Collection status request, handled in case 273 (0x111).
        RequestEntity mRequestEntity = new RequestEntity("goods.follows");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 0x111, requestSwitch);
    }

    /**
     * 收藏
     */
    private void addCollectionGoods() {
        // Handled in case 274 (0x112).
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.add");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 0x112, requestSwitch);
    }

    /**
     * 取消收藏
     */
    private void cancelCollectionGoods() {
        // Handled in case 275 (0x113).
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.delete");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 0x113, requestSwitch);
    }

    /**
     * 加入购物车
     *
     * @param prodNo
     * @param quantity
     */
    private void addMyCartProd(String prodNo, int quantity) {
        // Handled in case 259. The quantity is currentQuantity, which addToShoppingCart passes
        // only when stock is neither 0 nor -1.
        if (totalInventory >=1) {
            RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
            mRequestEntity.addBodyParameter("sku_id", prodNo).addBodyParameter("sku_num", quantity);
            Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
        }
    }

    /**
     * 获取购物车数量
     */
    private void getCartCount() {
        // Handled in case 276 (0x114). Without stock the badge is never requested.
        if (totalInventory >=1) {
            RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
            Xhttp.post(mHandler, mRequestEntity, 0x114, requestSwitch);
        }
    }

    /**
     * 创建订单
     */
    private void creatOrder(String giveSkuId, String lpkNum) {
        // Uses the current SKU, quantity and coupon fields but takes the card and gift SKU from
        // the arguments. Both are "" when none applies, for example when toPayment is called after
        // declining the gift.
        if (totalInventory >=1) {
            if (TextUtils.isEmpty(currentProdNo)) {
                showToast("该商品无规格信息，不能结算", 0);
            } else {
                RequestEntity requestEntity = new RequestEntity("carts.submit.buy");
                // addr_id is sent whenever an address object exists, even one without an id;
                // buyNow has already required an id before reaching here.
                if (addrInfo != null) {
                    requestEntity.addBodyParameter("addr_id", addrInfo.getAddr_id());
                }
                requestEntity.addBodyParameter("coupon_code", couponNo)
                        .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                        .addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                        .addBodyParameter("plat_code", Parameter.getPlatCode());
                requestEntity.addBodyParameter("sku_id", currentProdNo)
                        .addBodyParameter("goods_id", goods_id)
                        .addBodyParameter("sku_num", currentQuantity).addBodyParameter("card_id", lpkNum)
                        .addBodyParameter("give_gift", giveSkuId);
                // 264 equals 0x108, the create-order case that routes to the success page or to
                // PayActivity.
                Xhttp.post(mHandler, requestEntity, 264, requestSwitch);
            }
        }
    }
}

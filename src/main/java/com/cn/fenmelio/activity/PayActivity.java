/*
 * Shows the amount still owed on an order and hosts the payment pages, in a ViewPager that is
 * switched by moving focus between side buttons with a remote or D-pad. onCreate calls init, which
 * reads the intent extras and requests the order detail under request code 257. The first
 * successful response builds the payment fragments through install. Later responses only refresh
 * the price, and each one schedules the next request 3 seconds later, so the page keeps polling
 * until the order reaches a closing status, nothing is left to pay, or isDestroy is set. Every
 * exit posts an EventBusUtils carrying eventBusCode and a result string ("1", "2" or "3").
 */
package com.cn.fenmelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.ViewPagerAdapter;
import com.cn.fenmelio.base.BaseFragmentActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.gsonbean.ConfrimOrderGB;
import com.cn.fenmelio.entity.gsonbean.LPKPayGB;
import com.cn.fenmelio.entity.gsonbean.PaymentOrderInfoGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.fragment.JDHelpPayFragment;
import com.cn.fenmelio.fragment.JDPayAliFragment;
import com.cn.fenmelio.fragment.JDPayWeChatFragment;
import com.cn.fenmelio.fragment.LPKPayFragment;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDLpkPayInterface;
import com.cn.fenmelio.myinterface.JDPaypageTurning;
import com.cn.fenmelio.myinterface.PromptBoxThreeButtonInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面
 */
public class PayActivity extends BaseFragmentActivity implements JDPaypageTurning, JDLpkPayInterface, PromptBoxThreeButtonInterface {
    /**
     * Both order keys go into every order request. Tracking sends orderId when it is non-empty and
     * otherwise orderSn. init overwrites both with intent extras, and no launch overload puts
     * orderId, so it is null when the page is opened through them.
     */
    private String orderSn = "";
    private String orderId = "";
    private String goodsId;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.buScanPay)
    Button buScanPay;//扫码支付按钮
    @BindView(R.id.buBangFu)
    Button buBangFu;
    @BindView(R.id.buLPK)
    Button buLPK;
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    /**
     * Holds the fragments in the same order as fragmentList: page 0 is the scan-pay fragment and
     * page 1, when present, is the gift card or help-pay fragment.
     */
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Set only by onPageSelected. When it is 1, dispatchKeyEvent offers key-down events to the
     * page-1 fragment before handling them itself.
     */
    private int currentPage = 0;
    private JDPayAliFragment aliFragment;
    private JDPayWeChatFragment weChatFragment;
    private LPKPayFragment lpkPayFragment;
    private JDHelpPayFragment hlpPayFragment;
    /**
     * Recomputed from every order-detail response as the order total minus discount. install hands
     * it to the fragments as text, so install can only run after the first response has arrived.
     */
    private double feeTotal;
    private double discount;
    /**
     * Stops the polling loop. While it is true, a 265 tick sends no request and a 257 response
     * schedules no next poll. The paths that leave the page set it, and install resets it to
     * false.
     */
    private boolean isDestroy = false;
    private String orderPrice;
    private String orderPostage;
    /**
     * MyHandler keeps only a WeakReference to the activity, so a pending 3-second poll does not
     * keep a finished activity reachable. Messages that arrive after the activity has been
     * collected are dropped.
     */
    private MyHandler mHandler = new MyHandler(this);

    @BindView(R.id.buKnowledge)
    Button buKnowledge;

    /**
     * When this is false, focusing buLPK shows a toast and leaves the current page in place. It is
     * read from the intent only when APPTYPE is 22; otherwise the default of true is kept.
     */
    private boolean isCanUseLPK = true;
    private boolean isShowLPKPay = true;
    private Address addressInfo;
    private String sku_id;
    private int sku_num;
    private int eventBusCode;
    private boolean isShoppingCart = false;
    private List<ConfrimOrderGB.BodyBean.StoresBean> stores;
    private String addressId;

    /**
     * Records a "user-notes" click with sp3 set to orderId, or to orderSn when orderId is empty,
     * then opens UserKnowledgeActivity on top of this page.
     */
    @OnClick(R.id.buKnowledge)
    public void onViewClicked() {
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "user-notes")
                    .setParam(this, "sp3",orderSn)
                    .uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "user-notes")
                    .setParam(this, "sp3",orderId)
                    .uploadAction(this);
        }
        startActivity(new Intent(PayActivity.this, UserKnowledgeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdpay);
        ButterKnife.bind(this);
        init();
        // Runs after init because init is what fills orderSn and orderId from the intent.
        if (TextUtils.isEmpty(orderId)) {
            sendSP3Param(orderSn);
        } else {
            sendSP3Param(orderId);
        }
    }

    /**
     * Builds the payment pages once feeTotal is known. It is called from the 257 response only
     * while fragmentList is empty. With APPTYPE 22 the bang-fu button is hidden, and the gift card
     * page is added only when isShowLPKPay is true. Any other type gets the help-pay page and a
     * visible knowledge button.
     */
    private void install() {
        // feeTotal is passed as plain string concatenation, so for example 65.0 becomes "65.0".
        weChatFragment = JDPayWeChatFragment.getInstance(orderSn, orderId, "" + feeTotal);
        if (Parameter.APPTYPE == 22) {
            buBangFu.setVisibility(View.GONE);
            if (isShowLPKPay) {
                buLPK.setVisibility(View.VISIBLE);
                lpkPayFragment = LPKPayFragment.getInstance("" + feeTotal, eventBusCode);
                lpkPayFragment.setInterface(this);
                lpkPayFragment.setJdLpkPayInterface(this);
                buLPK.setOnFocusChangeListener(onFocusChangeListener);
            }
        } else {
            hlpPayFragment = JDHelpPayFragment.getInstance(orderSn, orderId, eventBusCode);
            hlpPayFragment.setInterface(this);
            buBangFu.setOnFocusChangeListener(onFocusChangeListener);
            buKnowledge.setVisibility(View.VISIBLE);
        }
        // Fills fragmentList before the adapter is created, so the adapter receives the final page
        // list.
        getFragmentData();
        vpMain.addOnPageChangeListener(onPageChangeListener);
        buScanPay.setOnFocusChangeListener(onFocusChangeListener);
        viewPagerAdapter = new ViewPagerAdapter(fm, fragmentList);
        vpMain.setAdapter(viewPagerAdapter);
        // The pager has at most two pages, so a limit of 2 keeps both fragments alive while the
        // user switches between them.
        vpMain.setOffscreenPageLimit(2);
        isDestroy = false;
        vpMain.setCurrentItem(0);
        // Sets the first focus 600 ms later through message 272: buScanPay if it is visible,
        // otherwise buKnowledge.
        mHandler.sendEmptyMessageDelayed(272, 600);
    }

    @Override
    protected void onRestart() {
        // Returning from UserKnowledgeActivity with the knowledge button still focused asks again
        // for its focus 400 ms later, through message 274.
        super.onRestart();
        if (buKnowledge.hasFocus()){
            mHandler.sendEmptyMessageDelayed(274, 400);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // These extras are read only when APPTYPE is 22. Hiding all three pay buttons when
        // isShowLPKPay is false makes the 272 message put the first focus on buKnowledge.
        if (Parameter.APPTYPE == 22) {
            this.isShoppingCart = this.getIntent().getBooleanExtra("isShoppingCart", false);
            if (isShoppingCart) {
                // This is an unchecked cast of the list that the shopping-cart launch overload
                // stores as Serializable.
                stores = (List<ConfrimOrderGB.BodyBean.StoresBean>) this.getIntent().getSerializableExtra("stores");
                addressId = getIntent().getStringExtra("addressId");
            }
            isCanUseLPK = this.getIntent().getBooleanExtra("isCanUseLPK", true);
            isShowLPKPay = this.getIntent().getBooleanExtra("isShowLPKPay", true);
            addressInfo = (Address) this.getIntent().getSerializableExtra("addressInfo");
            sku_id = this.getIntent().getStringExtra("sku_id");
            sku_num = this.getIntent().getIntExtra("sku_num", 0);
            if (!isShowLPKPay) {
                buScanPay.setVisibility(View.INVISIBLE);
                buLPK.setVisibility(View.INVISIBLE);
                buBangFu.setVisibility(View.INVISIBLE);
            }

        }
        orderSn = this.getIntent().getStringExtra("orderSn");
        orderId = this.getIntent().getStringExtra("orderId");
        goodsId = getIntent().getStringExtra("goodsId");
        // Defaults to 1. It is attached to every EventBusUtils this page posts, so receivers can
        // match the events to the screen that opened it.
        eventBusCode = this.getIntent().getIntExtra("eventBusCode", 1);
        fragmentList = new ArrayList<>();

        // Starts the first order-detail request. Its response in MyHandler drives install and then
        // the polling loop.
        getOrderDetail(257);

        sendBehavior("PayActivity", "" + orderSn);
    }

    /**
     * Each launch overload puts orderSn and eventBusCode, and the others add only extras that init
     * reads when APPTYPE is 22.
     */
    public static void launch(Context mContext, String orderSn, int eventBusCode) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("eventBusCode", eventBusCode);
        mContext.startActivity(intent);
    }

    public static void launch(Context mContext, String orderSn, String goodsId, boolean isCanUseLPK, Address addressInfo, String sku_id, int sku_num, int eventBusCode) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isCanUseLPK", isCanUseLPK);
        intent.putExtra("addressInfo", addressInfo);
        intent.putExtra("sku_id", sku_id);
        intent.putExtra("sku_num", sku_num);
        intent.putExtra("eventBusCode", eventBusCode);
        mContext.startActivity(intent);
    }

    public static void launch(Context mContext, String orderSn, boolean isShowLPKPay, int eventBusCode) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("isShowLPKPay", isShowLPKPay);
        intent.putExtra("eventBusCode", eventBusCode);
        mContext.startActivity(intent);
    }

    public static void launch(Context mContext, String orderSn, List<ConfrimOrderGB.BodyBean.StoresBean> stores, String addressId, boolean isShoppingCart, boolean isCanUseLPK, int eventBusCode) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("stores", (Serializable) stores);
        intent.putExtra("addressId", addressId);
        intent.putExtra("isShoppingCart", isShoppingCart);
        intent.putExtra("isCanUseLPK", isCanUseLPK);
        intent.putExtra("eventBusCode", eventBusCode);
        mContext.startActivity(intent);
    }

    /**
     * 添加viewPager子控件
     */
    private void getFragmentData() {
        // Page order matters. Index 0 is always the WeChat scan fragment, which
        // onFocusChangeListener selects for buScanPay. Index 1 is the gift card page for APPTYPE
        // 22 or the help-pay page otherwise, and it is selected by buLPK or buBangFu.
        Fragment[] fragmets;
        if (Parameter.APPTYPE == 22) {
            if (isShowLPKPay) {
                fragmets = new Fragment[]{weChatFragment, lpkPayFragment};
            } else {
                fragmets = new Fragment[]{weChatFragment};
                // With only the scan page there is no second page, and message 273 calls
                // setQRMarginTop on the WeChat fragment 300 ms later.
                mHandler.sendEmptyMessageDelayed(273, 300);
            }
        } else {
            fragmets = new Fragment[]{weChatFragment, hlpPayFragment};
        }
        // The list is cleared first so a repeated call cannot add duplicate pages. The 257 handler
        // also uses an empty list as its sign that install has not run yet.
        fragmentList.clear();
        for (int i = 0; i < fragmets.length; i++) {
            fragmentList.add(fragmets[i]);
        }
    }

    /**
     * The response comes back on mHandler with what set to REQUESTCODE. A failed request comes
     * back as message 1028, and the existing comment in the handler shows how it is identified.
     */
    private void getOrderDetail(int REQUESTCODE) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.SALES_PAYS_SURE());
        mRequestEntity.addBodyParameter("order_sn", orderSn)
                .addBodyParameter("order_id", orderId);
        Xhttp.post(mHandler, mRequestEntity, REQUESTCODE, requestSwitch);
    }

    /**
     * Cancels the order. On success, the 258 response posts result "1" and closes the page.
     */
    private void payPageCancelOrders() {
        RequestEntity mRequestEntity = new RequestEntity("carts.orders.cancel");
        mRequestEntity.addBodyParameter("order_sn", orderSn).addBodyParameter("order_id", orderId);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * Confirms a single-item purchase. With an empty sku_id it only shows a toast and sends
     * nothing. addr_id is sent only when the address has a non-empty id, and lpkId travels as
     * gift_card_id.
     */
    private void sureOrders(Address addrBean, String sku_id, int currentQuantity, String lpkId, int REQUESTCODE) {
        if (TextUtils.isEmpty(sku_id)) {
            showToast("该商品无规格信息，不能结算", 0);
        } else {
            RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");
            if (addrBean != null && !TextUtils.isEmpty(addrBean.getAddr_id())) {
                mRequestEntity.addBodyParameter("addr_id", addrBean.getAddr_id());
            }
            mRequestEntity
                    .addBodyParameter("goods_id", goodsId)
                    .addBodyParameter("sku_id", sku_id)
                    .addBodyParameter("sku_num", currentQuantity)
                    .addBodyParameter("coupon_code", "")
                    .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                    .addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                    .addBodyParameter("plat_code", Parameter.getPlatCode())
                    .addBodyParameter("card_id", "")
                    .addBodyParameter("gift_card_id", lpkId);
            Xhttp.post(mHandler, mRequestEntity, REQUESTCODE, requestSwitch);
        }
    }


    /**
     * Confirms a cart purchase. The sku ids of all stores are flattened into one list in store
     * order; for example, two stores with 2 and 1 skus give three ids. The progress dialog shown
     * here is dismissed by the 259 response.
     */
    private void sureOrders(List<ConfrimOrderGB.BodyBean.StoresBean> stores, String addr_id, String lpkId, int REQUESTCODE) {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure");
        List<String> skuList = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            for (int j = 0; j < stores.get(i).getSkus().size(); j++) {
                skuList.add(stores.get(i).getSkus().get(j).getSku_id());
            }
        }
        mRequestEntity.addBodyParameter("skus", skuList)
                .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                .addBodyParameter("coupon_code", "")
                .addBodyParameter("card_id", "")
                .addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                .addBodyParameter("plat_code", Parameter.getPlatCode())
                .addBodyParameter("addr_id", addr_id)
                .addBodyParameter("gift_card_id", lpkId);
        Xhttp.post(mHandler, mRequestEntity, REQUESTCODE, requestSwitch);
    }

    /**
     * Applies the chosen gift card to the order. The 260 response carries the balance still left
     * to pay.
     */
    private void lpkSurePay(String orderSn, String lpkId, int REQUESTCODE) {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-gift-card");
        mRequestEntity.addBodyParameter("order_sn", orderSn).addBodyParameter("gift_card_id", lpkId);
        Xhttp.post(mHandler, mRequestEntity, REQUESTCODE, requestSwitch);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res;
        // The page-1 fragment gets the key-down event first, and a true result from it ends
        // handling here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentPage == 1) {
                if (Parameter.APPTYPE == 22 && isShowLPKPay) {
                    res = lpkPayFragment.onKeyDown(event.getKeyCode(), event);
                } else {
                    res = hlpPayFragment.onKeyDown(event.getKeyCode(), event);
                }
                if (res) {
                    return res;
                }
            }

            // There are only two pay buttons in the row, so both LEFT and RIGHT toggle focus
            // between buScanPay and the second button (buLPK for APPTYPE 22, buBangFu otherwise).
            // The focus change is what switches the page. When isContinuity() is true, the key is
            // consumed with no move.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isContinuity()) {
                        return true;
                    }
                    if (buScanPay.hasFocus()) {
                        if (Parameter.APPTYPE == 22) {
                            buLPK.requestFocus();
                        } else {
                            buBangFu.requestFocus();
                        }
                        return true;
                    } else if (buLPK.hasFocus() || buBangFu.hasFocus()) {
                        buScanPay.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isContinuity()) {
                        return true;
                    }
                    if (buScanPay.hasFocus()) {
                        if (Parameter.APPTYPE == 22) {
                            buLPK.requestFocus();
                        } else {
                            buBangFu.requestFocus();
                        }
                        return true;
                    } else if (buLPK.hasFocus() || buBangFu.hasFocus()) {
                        buScanPay.requestFocus();
                        return true;
                    }
                    break;
                // Back and Escape never reach super, so the page cannot be closed directly.
                // Instead they open the three-button prompt, with this activity as its listener.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // The tracking names used in onBtLeft, onBtMiddle and onBtRight (continue-pay,
                    // cancel, later-pay) match these three labels in order.
                    mPopupWindow = DialogBox.
                            pwPromptBox(PayActivity.this,
                                    "是否退出支付？\n退出后可进入我的订单查看",
                                    "继续支付", "取消订单", "稍后支付", PayActivity.this, 257, 2);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // currentPage changes only on a page selection, not while the pages are being dragged.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:

                    break;
            }
        }
    };

    /**
     * Gaining focus selects the page: buScanPay selects 0, and buBangFu or buLPK select 1. Losing
     * focus does nothing.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                switch (v.getId()) {
                    case R.id.buScanPay:
                        vpMain.setCurrentItem(0);
                        break;
                    case R.id.buBangFu:
                        vpMain.setCurrentItem(1);
                        break;
                    case R.id.buLPK:
                        // When the gift card cannot be used, the pager stays on its current page
                        // even though buLPK holds focus.
                        if (isCanUseLPK) {
                            vpMain.setCurrentItem(1);
                        } else {
                            showToast("礼品卡和优惠券不能同时使用", 0);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Called back by the page-1 fragments when horizontal navigation leaves them. Focusing
     * buScanPay also moves the pager back to page 0.
     */
    @Override
    public void theToLeft(int currentPage) {
        if (currentPage == 1) {
            buScanPay.requestFocus();
        }
    }

    @Override
    public void theToRight(int currentPage) {
        if (currentPage == 1) {
            buScanPay.requestFocus();
        }
    }

    /**
     * Continuing to pay only records the click; the order and the polling are left unchanged.
     */
    @Override
    public void onBtLeft(int separateCode) {
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "continue-pay")
                    .setParam(this, "sp3",orderSn)
                    .uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "continue-pay")
                    .setParam(this, "sp3",orderId)
                    .uploadAction(this);
        }
    }

    /**
     * Records the click and cancels the order. The progress dialog stays open until the 258
     * response or a 1028 failure dismisses it.
     */
    @Override
    public void onBtMiddle(int separateCode) {
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "cancel")
                    .setParam(this, "sp3",orderSn)
                    .uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "cancel")
                    .setParam(this, "sp3",orderId)
                    .uploadAction(this);
        }
        promptDialog.show();
        payPageCancelOrders();
    }

    /**
     * Posts result "2" and sets isDestroy before finishing, so a poll message that is already
     * queued sends no further request.
     */
    @Override
    public void onBtRight(int separateCode) {
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "later-pay")
                    .setParam(this, "sp3",orderSn)
                    .uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "later-pay")
                    .setParam(this, "sp3",orderId)
                    .uploadAction(this);
        }
        EventBus.getDefault().post(new EventBusUtils(eventBusCode, "2"));
        isDestroy = true;
        finish();
    }

    /**
     * Called by LPKPayFragment with the chosen card id. The result is handled under request code
     * 260.
     */
    @Override
    public void lpkPay(String lpkId) {
        lpkSurePay(orderSn, lpkId, 260);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<PayActivity> mActivity;

        public MyHandler(PayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PayActivity m = mActivity.get();
            if (m != null) {
                // For response codes, obj holds the JSON string. The timer codes (265, 272, 273,
                // 274) leave it null and never read it.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:
                        PaymentOrderInfoGB orderDetailEntity = m.gson.fromJson(jsonStr, PaymentOrderInfoGB.class);
                        if (orderDetailEntity.getCode().equals("success")) {
                            PaymentOrderInfoGB.BodyBean.TotalsBean totals = orderDetailEntity.getBody().getTotals();
                            // 验证是否有效订单
                            if (totals.getOrder_status() >= 90) {
                                // A status of 90 or more posts result "1" and closes the page. The
                                // break skips the price update, install and the next poll.
                                EventBus.getDefault().post(new EventBusUtils(m.eventBusCode, "1"));
                                m.finish();
                                break;
                            }

                            // Every totals field must parse as a number. For example, an
                            // order_total of 100, disc_total of 10, payed_total of 20 and
                            // skus_disc of 5 give a discount of 35 and a feeTotal of 65.
                            m.discount = Double.parseDouble(totals.getDisc_total())
                                    + Double.parseDouble(totals.getPayed_total())
                                    + Double.parseDouble(totals.getSkus_disc());
                            m.feeTotal = Double.parseDouble(totals.getOrder_total()) - m.discount;
                            m.tvPrice.setText("" + AppUtils.moneyConversion(m.feeTotal));
                            String ship_total = orderDetailEntity.getBody().getTotals().getShip_total();
                            // Only the exact string "0" shows free shipping; a value such as
                            // "0.00" takes the postage branch. An empty or null value leaves the
                            // label unchanged.
                            if (!TextUtils.isEmpty(ship_total)) {
                                if ("0".equals(ship_total)) {
                                    m.tvPostage.setText(Html.fromHtml("（<font color=\"#ffffff\">包邮</font>）"));
                                } else {
                                    m.tvPostage.setText(Html.fromHtml("（含邮费：<font color=\"#ffffff\">" + AppUtils.moneyConversion(ship_total) + "元</font>）"));
                                }
                            }
                            if (!m.isDestroy) {
                                // Nothing left to pay posts result "3" and closes the page.
                                // Otherwise message 265 requests the detail again in 3 seconds,
                                // and that tick is what makes this a polling loop.
                                if (m.feeTotal <= 0) {
                                    EventBus.getDefault().post(new EventBusUtils(m.eventBusCode, "3"));
                                    m.finish();
                                } else {
                                    m.mHandler.sendEmptyMessageDelayed(265, 3000);
                                }
                            }

                            // Only the first successful response builds the pages. Later polls
                            // refresh the price and postage labels only.
                            if (m.fragmentList.size() < 1) {
                                m.install();
                            }
                        } else {
                            m.showToast(orderDetailEntity.getMsg(), 1);
                        }
                        break;
                    case 259:
                        m.promptDialog.dismiss();
                        ConfrimOrderGB mConfrimOrderGB = m.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mConfrimOrderGB.getCode().equals("success")) {
                            // A confirmed order is loaded again, which refreshes the price and
                            // keeps polling.
                            m.getOrderDetail(257);
                        } else {
                            m.showToast(mConfrimOrderGB.getMsg(), 1);
                        }
                        break;
                    case 260:
                        m.promptDialog.dismiss();
                        LPKPayGB lpkPayGB = m.gson.fromJson(jsonStr, LPKPayGB.class);
                        if (lpkPayGB.getCode().equals("success")) {
                            // The balance is read as an int. A balance of zero means the card
                            // covered everything, so the page posts result "3" and closes.
                            int needPay = lpkPayGB.getBody().getBalanceTotal();
                            if (needPay == 0) {
                                EventBus.getDefault().post(new EventBusUtils(m.eventBusCode, "3"));
                                m.isDestroy = true;
                                m.finish();
                            } else {
                                // When a balance remains, focus returns to scan pay and buLPK
                                // becomes unfocusable, so the card page cannot be reached again.
                                // The WeChat fragment is then asked for a code for the remaining
                                // amount, with 2 passed as its first argument.
                                m.buScanPay.requestFocus();
                                m.buLPK.setFocusable(false);
                                m.weChatFragment.getSHPayCode(2, "" + needPay);
                            }
                        } else {
                            m.showToast(lpkPayGB.getMsg(), 1);
                        }

                        break;
                    case 258:
                        m.promptDialog.dismiss();
                        BaseReturnGB baseReturn = m.gson.fromJson(jsonStr, BaseReturnGB.class);
                        // A successful cancel posts result "1", the same result as an order that
                        // has reached a closing status.
                        if (baseReturn.getCode().equals("success")) {
                            EventBus.getDefault().post(new EventBusUtils(m.eventBusCode, "1"));
                            m.isDestroy = true;
                            m.finish();
                        } else {
                            m.showToast(baseReturn.getMsg(), 1);
                        }
                        break;
                    case 265:
                        // Each poll tick re-requests the detail only while the page is still
                        // active.
                        if (!m.isDestroy) {
                            m.getOrderDetail(257);
                        }
                        break;
                    case 273:
                        m.weChatFragment.setQRMarginTop();
                        break;
                    case 272:
                        // Falls back to buKnowledge when the pay buttons were hidden in init.
                        if (m.buScanPay.getVisibility() == View.VISIBLE) {
                            m.buScanPay.requestFocus();
                        } else {
                            m.buKnowledge.requestFocus();
                        }
                        break;
                    case 274:
                        m.buKnowledge.requestFocus();
                        break;
                    // 1028 marks a failed request, with the request code read from arg1. A failed
                    // order-detail request is sent again after the polling delay, so polling
                    // continues through network errors. Any other failure closes the progress
                    // dialog and shows a toast.
                    case 1028:
                        // A failed poll shows a toast but is not dropped, so the retry keeps the
                        // loop alive. For example, a request under code 257 that fails at the
                        // network level is sent again 3 seconds later.
                        if (msg.arg1 == 257) {
                            m.showToast("网络访问失败，请检查网络");
                            m.mHandler.sendEmptyMessageDelayed(265, 3000);
                        } else {
                            // This failure form retries silently, without a toast, unlike a
                            // failure reported with arg1 set to 257.
                            if (msg.arg1 == -1 && msg.arg2 == 257) {
                                m.mHandler.sendEmptyMessageDelayed(265, 3000);
                            } else {
                                m.promptDialog.dismiss();
                                m.showToast("网络访问失败，请检查网络");
                            }
                        }
                        break;
                    default:

                        break;
                }
            }
        }
    }
}

/*
 * Runs the checkout screen: it takes a confirm-order JSON from the intent and shows its packages,
 * their goods three per page, the totals, and either the delivery address or an address QR code,
 * plus coupon and gift-card selection, before it submits the order. Each server call goes through
 * Xhttp.post with a request code, and MyHandler dispatches on that code. At startup the chain is
 * 273 (first address fetch), then sureOrders with 259, then initData, then 279 (setPackageInfo for
 * the current package). When there is no address, a QR code is requested (261) and the address
 * list is polled through 280 and 272 every 3 s until one appears. EventBus results from the
 * address picker, coupon chooser and payment screens re-run sureOrders or continue toward
 * creatOrder, whose 257 response opens the success or pay screen.
 */
package com.cn.fenmelio.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.InvoiceGoodsAdapter;
import com.cn.fenmelio.adapter.PackageNameAdapter;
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
import com.cn.fenmelio.entity.gsonbean.ERPQRCodeGB;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.ExchangePart;
import com.cn.fenmelio.entity.info.GiveActivityInfo;
import com.cn.fenmelio.entity.info.OrderTotals;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.ClickPackageInterface;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.myinterface.UseLpkTips;
import com.cn.fenmelio.ocn.goods_info.activity.UHCouponChoiceActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeExchangeCouponActivity;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.DialogBox;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 名称：结算页面
 */
public class CheckoutActivity extends BaseActivity implements ClickPackageInterface, PromptBoxInterface, UseLpkTips {

    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.btModify)
    Button btModify;

    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.ivAddressRCode)
    SimpleDraweeView ivAddressRCode;
    @BindView(R.id.rlFunction)
    RelativeLayout rlFunction;
    @BindView(R.id.rlAddressQRCode)
    RelativeLayout rlAddressQRCode;
    @BindView(R.id.rv_package)
    RecyclerViewTV rvPackage;
    @BindView(R.id.tvPackageNum)
    TextView tvPackageNum;
    @BindView(R.id.lvInvoiceGoods)
    ListView lvInvoiceGoods;
    @BindView(R.id.btPrev)
    Button btPrev;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvGoodsTotal)
    TextView tvGoodsTotal;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvGoodsDeliveryfee)
    TextView tvGoodsDeliveryfee;
    @BindView(R.id.btDelPackage)
    Button btDelPackage;
    @BindView(R.id.btGoPay)
    Button btGoPay;
    @BindView(R.id.btCoupon)
    Button btCoupon;
    /**
     * Receives every network response and the delayed local steps 278, 279 and 280; it holds this
     * activity only through a WeakReference.
     */
    private MyHandler mHandler = new MyHandler(this);
    @BindView(R.id.tvDZPrompt)
    TextView tvDZPrompt;
    @BindView(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.vDZPrompt)
    View vDZPrompt;
    @BindView(R.id.tvYHQNum)
    TextView tvYHQNum;
    @BindView(R.id.tvPackageDiscount)
    TextView tvPackageDiscount;
    @BindView(R.id.tvActivity)
    TextView tvActivity;
    @BindView(R.id.iv_PackageNum)
    ImageView ivPackageNum;
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.lyPackageNum)
    LinearLayout lyPackageNum;

    /**
     * Holds the entries offered in the coupon chooser: gift cards followed by coupons, or only
     * coupons when Parameter.APPTYPE is 23. initData rebuilds it on each confirm response, and an
     * empty list switches btCoupon to the exchange screen.
     */
    private List<CouponsGB> couponlpkList;
    private AppUtils appUtils = new AppUtils();
    private List<ConfrimOrderGB.BodyBean.StoresBean> stores;//包裹集合
    private PackageNameAdapter packageAdapter;
    private String addressNo;//收货地址
    private List<SettlementInGoods> packageGoods;//包裹中的商品集合
    private List<SettlementInGoods> tempItems;//当前显示的商品
    private InvoiceGoodsAdapter invoiceGoodsAdapter;
    /**
     * Coupons from the last confirm response, copied from options.all_coupon.
     */
    private List<CouponsGB> couponList;
    /**
     * Gift cards from the last confirm response, each converted by AppUtils.cardChange. With
     * APPTYPE 23 the first entry is offered in a dialog before the order is created.
     */
    private List<CouponsGB> lpkList;
    /**
     * Amount still to pay, taken from the order block as order_total minus disc_total, payed_total
     * and skus_disc. It is -1 until the first confirm response, and 0 turns the pay button into a
     * submit button.
     */
    private int order_total = -1;
    /**
     * Sum of every package's ship_total and give_ship_total amounts, recomputed in initData.
     */
    private float orderPostage = -1;//订单邮费
    /**
     * Sum of every package's ship_free amounts. It is added to orderPostage, so values like 800
     * and -800 give 0 and the freight line shows free shipping.
     */
    private float orderPostageReduction = 0;//订单邮费抵消
    /**
     * Coupon id sent as coupon_code with every confirm and create request. Selecting a gift card
     * blanks it, and initData clears it when no coupon_total comes back.
     */
    private String promotionNo = "";//整单优惠券
    /**
     * Gift-card id sent as card_id. Choosing a coupon blanks it, so at most one of this and
     * promotionNo is set after a selection.
     */
    private String lpkNum = "";//礼品卡
    /**
     * Index of the package whose goods and totals are shown. Handler 279 resets it to 0 when
     * deletion leaves it past the end.
     */
    private int packagePos = 0;
    private String goodsId;
    private String currentProdNo;
    private int currentQuantity;
    /**
     * Number of 3-item pages in the shown package: goods count divided by 3, rounded up.
     */
    private int pageCount = 0;
    /**
     * Zero-based page shown in lvInvoiceGoods; setPackageInfo resets it to 0.
     */
    private int currPage = 0;//当前页
    /**
     * Order number from the create-order response, forwarded to PaySuccessActivity.
     */
    private String orderSn = "";//订单编号
    private String seller_id;
    /**
     * Set once in initialization from the first package's seller id. It is sent with the address
     * list, QR code and address picker requests, and used by screenAddress to filter addresses.
     */
    private int addrType = 2;//2:JD,3:SN
    private int addressListLength = -1;
    /**
     * "1" when the confirm response carries no usable address (empty or "2"), "0" otherwise;
     * setUpFocus reads it.
     */
    private String isFirstStr;
    /**
     * Present only when the confirm response has a named give activity and give goods; goPay uses
     * its dates to decide whether to show the gift dialog.
     */
    private GiveActivityInfo giveActivityInfo;//赠送活动商品的详情
    /**
     * Kept from the 354 event so that initData can label btCoupon and restore promotionNo or
     * lpkNum once the server reports a coupon_total.
     */
    private CouponsGB selectedCoupon;//选中的优惠券
    /**
     * Emptied after the first initData, so the extra 278/279 posting in initData happens only for
     * the intent's data.
     */
    private String confrimOrderJson;//确认订单

    /**
     * 事件回调（赠品、地址、支付结果、优惠券）
     *
     * @param bus 事件
     */
    @Subscribe
    public void onEventMainThread(EventBusUtils bus) {
        // Status codes posted by other screens: 258/259 continue payment with or without a gift,
        // 262/289/290 carry an address, 310 is a pay result, 354 is a coupon choice.
        switch (bus.getStatus()) {
            case 258:
                // A chosen gift sku id continues to payment together with the currently applied
                // gift card.
                String giveGoodsSkuId = (String) bus.getResult();
                toPayment(giveGoodsSkuId, lpkNum);
                break;
            case 259:
                toPayment("", lpkNum);
                break;
            case 262:
                // A new address triggers a new confirm with the current coupon and card; the
                // response (259) refreshes everything through initData.
                Address add = (Address) bus.getResult();
                btGoPay.requestFocus();
                sureOrders("", add.getAddr_id(), promotionNo, lpkNum, 259);
                break;
            case 289:
                sureOrders("", ((Address) bus.getResult()).getAddr_id(), promotionNo, lpkNum, 259);
                btGoPay.requestFocus();
                break;
            case 290: //京东地址回调
                // A null result from the picker means no address was returned, so the list is
                // fetched again as on startup (273). Otherwise a confirm runs only when the
                // address differs from addressNo or none was set.
                if (bus.getResult() == null) {
                    promptDialog.show();
                    getAddress(273);
                } else {
                    Address address = (Address) bus.getResult();
                    if (TextUtils.isEmpty(addressNo) || !address.getAddr_id().equals(addressNo)) {
                        sureOrders("", address.getAddr_id(), promotionNo, lpkNum, 259);
                    }
                }
                break;
            case 310:
                // Pay result string: "1" and "2" just close checkout, while "3" and "4" open
                // PaySuccessActivity with type 0 and 1. Any other value leaves the screen open.
                String status = (String) bus.getResult();
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(status) && status.equals("3")) {
                    Intent intent = new Intent(CheckoutActivity.this, PaySuccessActivity.class);
                    intent.putExtra("title", "支付成功");
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("goodsId", tempItems.get(0).getGoods_id());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(status) && status.equals("4")) {
                    Intent intent = new Intent(CheckoutActivity.this, PaySuccessActivity.class);
                    intent.putExtra("title", "支付成功");
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("goodsId", tempItems.get(0).getGoods_id());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                    return;
                }
                break;
            case 354: //更新选中的优惠券
                CouponsGB couponsGB = (CouponsGB) bus.getResult();
                // Receiving the pair that is already applied means deselect. For example, with
                // promotionNo "C1" and lpkNum "", an event with coupon "C1" and card "" cancels.
                // The confirm is then sent with no coupon, and initData clears promotionNo when
                // coupon_total comes back as 0.
                if (couponsGB.getCoupon_id().equals(promotionNo) && couponsGB.getCard_id().equals(lpkNum)) {
                    if (TextUtils.isEmpty(promotionNo)) {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons").setParam(this, "sp3", lpkNum).uploadAction(this);
                    } else {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons").setParam(this, "sp3", promotionNo).uploadAction(this);
                    }
                    selectedCoupon = null;
                    lpkNum = "";
                    sureOrders("", addressNo, "", lpkNum, 259);
                } else {
                    selectedCoupon = couponsGB;
                    // A gift card and a coupon are exclusive, so the other field is blanked. The
                    // chosen ids are sent straight to sureOrders, and initData writes them back
                    // into the fields only if a discount is applied.
                    if (couponsGB.isLPK()) {
                        promotionNo = "";
                        StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons").setParam(this, "sp3", couponsGB.getCard_id()).uploadAction(this);
                    } else {
                        lpkNum = "";
                        StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons").setParam(this, "sp3", couponsGB.getCoupon_id()).uploadAction(this);
                    }
                    sureOrders("", addressNo, couponsGB.getCoupon_id(), couponsGB.getCard_id(), 259);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        // Must be registered for results from JDAddressActivity, the coupon screens, the gift
        // screen and the pay screen to reach onEventMainThread.
        EventBus.getDefault().register(this);
        install();
    }

    /**
     * Prepares lists, adapters and labels, then parses the intent's order JSON to learn the
     * packages and address type. The full screen is drawn only later, when the first address fetch
     * has led to a confirm response.
     */
    private void install() {
        couponlpkList = new ArrayList<>();
        couponList = new ArrayList<>();
        lpkList = new ArrayList<>();
        // APPTYPE 22 and 23 offer coupons only, so the button omits the gift-card wording;
        // initData and focusChange compare against these same two texts.
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23) {
            btCoupon.setText("选择优惠券");
        } else {
            btCoupon.setText("选择优惠券/礼品卡");
        }
        ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        confrimOrderJson = getIntent().getStringExtra("confrimOrder");
        tempItems = new ArrayList<>();
        invoiceGoodsAdapter = new InvoiceGoodsAdapter(this, tempItems, R.layout.item_checkout_goods);
        lvInvoiceGoods.setAdapter(invoiceGoodsAdapter);
        lvInvoiceGoods.setFocusable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPackage.setLayoutManager(layoutManager);
        rvPackage.setFocusable(false);
        rvPackage.setSelectedItemAtCentered(true);
        // stores is still null here because initialization runs below; initData later fills the
        // adapter through refresh.
        packageAdapter = new PackageNameAdapter(this, stores, this);
        rvPackage.setAdapter(packageAdapter);
        btCoupon.setOnFocusChangeListener(focusChange);
        // initialization reads stores.get(0), so the intent JSON needs at least one package.
        ConfrimOrderGB entit = gson.fromJson(confrimOrderJson, ConfrimOrderGB.class);
        initialization(entit);

        // The loading dialog stays up through the 273 response and the confirm it triggers, and is
        // dismissed in handler 259.
        promptDialog.show();
        getAddress(273);
    }

    @OnClick({R.id.btPrev, R.id.btNext, R.id.btModify, R.id.btCoupon, R.id.btGoPay, R.id.btDelPackage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btPrev://上一页
                // Paging shows or hides the arrows at the ends and moves focus to the other arrow
                // before hiding one. With pageCount 3, going from page 1 to 0 hides Prev and
                // focuses Next.
                if (currPage > 0) {
                    if (btNext.getVisibility() != View.VISIBLE) {
                        btNext.setVisibility(View.VISIBLE);
                    }
                    currPage--;
                    if (currPage <= 0) {
                        btNext.requestFocus();
                        btPrev.setVisibility(View.INVISIBLE);
                    }
                    tempItems = getItems(currPage);
                    invoiceGoodsAdapter.refresh(tempItems);
                    StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Checkout_PreviousPage(currPage)).setParam(this, "sp3", packagePos + "").uploadAction(this);
                } else {
                    btNext.requestFocus();
                    btPrev.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btNext://下一页
                // Mirror of the Prev case: reaching page pageCount - 1 hides Next and focuses
                // Prev. With pageCount 3, going from 1 to 2 hides Next.
                if (currPage < pageCount - 1) {
                    if (btPrev.getVisibility() != View.VISIBLE) {
                        btPrev.setVisibility(View.VISIBLE);
                    }
                    currPage++;
                    if (currPage >= pageCount - 1) {
                        btPrev.requestFocus();
                        btNext.setVisibility(View.INVISIBLE);
                    }
                    tempItems = getItems(currPage);
                    invoiceGoodsAdapter.refresh(tempItems);
                    StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Checkout_NextPage(currPage)).setParam(this, "sp3", packagePos + "").uploadAction(this);
                } else {
                    btPrev.requestFocus();
                    btNext.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btModify://修改地址
                StatisticsManage.getInstance().clickAction(this, "sp4", "modify-address").setParam(this, "sp3", "0").uploadAction(this);
                Intent addressIntent = new Intent(this, JDAddressActivity.class);
                addressIntent.putExtra("selectiveAddrId", addressNo);
                // The picker is given the status code 290 to post its result under, plus the
                // current address id and type; onEventMainThread handles 290.
                addressIntent.putExtra("eventBusCode", 290);
                addressIntent.putExtra("addrType", addrType);
                startActivity(addressIntent);
                break;
            case R.id.btCoupon:
                // Builds one ExchangePart per sku across all packages (store, quantity, sku) for
                // the chooser. Both chooser screens answer with status 354, and nothing opens when
                // there are no packages.
                if (stores != null && stores.size() > 0) {
                    ArrayList<ExchangePart> skus = new ArrayList<>();
                    for (int i = 0; i < stores.size(); i++) {
                        for (int j = 0; j < stores.get(i).getSkus().size(); j++) {
                            ExchangePart bean = new ExchangePart();
                            bean.setStore_id(stores.get(i).getSkus().get(j).getStore_id());
                            bean.setSale_num(stores.get(i).getSkus().get(j).getSale_num());
                            bean.setSku_id(stores.get(i).getSkus().get(j).getSku_id());
                            skus.add(bean);
                        }
                    }
                    if (couponlpkList == null || couponlpkList.size() == 0) {
                        // With nothing selectable, the exchange screen is opened instead of the
                        // choice list.
                        UHomeExchangeCouponActivity.launch(this, 354, skus);
                    } else {
                        UHCouponChoiceActivity.putExtra(this, 354, couponlpkList, skus);
                    }
                }
                break;
            case R.id.btGoPay://去支付
                StatisticsManage.getInstance().clickAction(this, "sp4", "to-pay").setParam(this, "sp3", "0").uploadAction(this);
                goPay();
                break;
            case R.id.btDelPackage:
                StatisticsManage.getInstance().clickAction(this, "sp4", "del-parcel").setParam(this, "sp3", packagePos + "").uploadAction(this);
                // Removes the shown package by confirming again without its skus; the 262 response
                // redraws and refocuses.
                String store_id = packageAdapter.getItem(packagePos).getStore_id();
                sureOrders(store_id, addressNo, promotionNo, lpkNum, 262);
                break;
        }
    }

    @ReceiveVoiceApi(useParams = true)
    public void onReceiveVoice(VoiceMessageBean messageBean) {
        String type = messageBean.getType();
        switch (type) {
            case "013"://收货地址
                btModify.requestFocus();
                Intent addressIntent = new Intent(this, JDAddressActivity.class);
                addressIntent.putExtra("selectiveAddrId", addressNo);
                addressIntent.putExtra("eventBusCode", 290);
                addressIntent.putExtra("addrType", addrType);
                startActivity(addressIntent);
                break;
            case "009"://去支付
                btGoPay.requestFocus();
                goPay();
                break;
        }
    }

    private void goPay() {
        // An address is required before anything else.
        if (TextUtils.isEmpty(addressNo)) {
            showToast("请添加地址信息", Toast.LENGTH_LONG);
            return;
        }
        if (giveActivityInfo != null) {
            String nowTime;
            // An empty server time counts as 0, which is before any positive start date, so
            // payment proceeds directly.
            if (TextUtils.isEmpty(giveActivityInfo.getNowTime())) {
                nowTime = "0";
            } else {
                nowTime = giveActivityInfo.getNowTime();
            }
            long currDate = Long.parseLong(nowTime);
            // The dialog is shown only when start <= now < end. With start 100 and end 200, now
            // 150 shows the dialog, while now 200 goes straight to payment. Its buttons come back
            // as onBtLeft/onBtRight with code 257.
            if (currDate >= Long.parseLong(giveActivityInfo.getStartDate()) && currDate < Long.parseLong(giveActivityInfo.getEndDate())) {  //判断是否在赠送商品活动期间内
                DialogBox.pwGiveGoodsActivity(this, giveActivityInfo, this);
            } else {
                toPayment("", lpkNum);//进行结算
            }
        } else {
            toPayment("", lpkNum);//进行结算
        }
    }

    private void toPayment(String giveSkuId, String lpkNum) {
        // APPTYPE 23 with at least one gift card and a positive amount offers the first card in a
        // dialog. The answer arrives at sureUseLpk or giveUpUseLpk with code 258, and only then is
        // the order created.
        if (Parameter.APPTYPE == 23) {//有礼品卡且订单需付款时，先提示是否使用礼品卡
            if (lpkList.size() > 0 && order_total > 0) {
                DialogBox.pwUseLPKTips(this, order_total, lpkList.get(0), this, giveSkuId, 258);
            } else {
                promptDialog.setLabel("正在结算~").show();
                creatOrder(giveSkuId, lpkNum);
            }
        } else {
            promptDialog.setLabel("正在结算~").show();
            creatOrder(giveSkuId, lpkNum);
        }
    }

    /**
     * Keeps the packages and picks addrType from the first package's seller: 2 for isJDGoods, 3
     * for isSNGoods, 2 for anything else.
     */
    private void initialization(ConfrimOrderGB entit) {
        stores = entit.getBody().getStores();//包裹集合
        seller_id = stores.get(0).getSeller_id();//用于判断地址来源
        if (Parameter.isJDGoods(seller_id)) {
            addrType = 2;
        } else if (Parameter.isSNGoods(seller_id)) {
            addrType = 3;
        } else {
            addrType = 2;
        }
    }

    @TargetApi(16)
    private void initData(ConfrimOrderGB entit) {
        // Replaces the packages with the server's list after each confirm, so deleted packages
        // disappear. One package and several packages get different header texts.
        stores = entit.getBody().getStores();//包裹集合
        packageAdapter.refresh(stores);
        if (stores == null || stores.size() == 0) {
            tvPackageNum.setVisibility(View.GONE);
        } else {
            if (stores.size() == 1) {
                tvPackageNum.setText("您的订单有如下商品");
            } else {
                tvPackageNum.setText("您的订单将被拆分成" + stores.size() + "个包裹");
            }
        }

        ConfrimOrderGB.BodyBean.OrderBean orderBean = entit.getBody().getOrder();
        // An empty id or "2" means no address; handler 273 sends "2" when the user has no matching
        // address.
        if (TextUtils.isEmpty(entit.getBody().getOrder().getAddr_id()) || entit.getBody().getOrder().getAddr_id().equals("2")) {
            isFirstStr = "1";
        } else {
            isFirstStr = "0";
        }
        addressNo = orderBean.getAddr_id();
        // With an address, its text is shown and pay gets focus. Without one, the QR code is
        // requested (261), which starts the address polling.
        if (isFirstStr.equals("0")) {//有地址信息
            tvAddressInfo.setText(AppUtils.killNull(orderBean.getProvince_name()) + AppUtils.killNull(orderBean.getCity_name()) + AppUtils.killNull(orderBean.getCounty_name()) + AppUtils.killNull(orderBean.getTown_name()) + AppUtils.killNull(orderBean.getConsignee_address()));
            tvConsignee.setText("收货人：" + AppUtils.killNull(orderBean.getConsignee_name()) + "   " + AppUtils.killNull(orderBean.getConsignee_phone()));
            rlFunction.setVisibility(View.VISIBLE);
            rlAddressQRCode.setVisibility(View.GONE);
            tvDZPrompt.setText("确认地址");
            btGoPay.requestFocus();
        } else {
            getAddressQrcode(261);
            rlFunction.setVisibility(View.GONE);
            rlAddressQRCode.setVisibility(View.VISIBLE);
            tvDZPrompt.setText("收货地址");
        }

        //order_total 实付款
        order_total = AppUtils.parseInt(orderBean.getOrder_total()) - (AppUtils.parseInt(orderBean.getDisc_total()) + AppUtils.parseInt(orderBean.getPayed_total()) + AppUtils.parseInt(orderBean.getSkus_disc()));

        if (entit.getBody().getOptions() != null) {
            // Cleared before refilling so repeated confirms don't duplicate entries.
            couponlpkList.clear();
            couponList.clear();
            lpkList.clear();
            List<LPCardGB> allcards = entit.getBody().getOptions().getAll_cards();
            if (allcards != null && allcards.size() > 0) {
                for (LPCardGB bean : allcards) {
                    CouponsGB couponsGB = AppUtils.cardChange(bean);
                    lpkList.add(couponsGB);
                }
            }
            List<CouponsGB> rows = entit.getBody().getOptions().getAll_coupon();
            if (rows != null) {
                couponList.addAll(rows);
            }

            // With APPTYPE 23 gift cards stay out of the chooser; toPayment offers them instead.
            if (Parameter.APPTYPE != 23) {
                couponlpkList.addAll(lpkList);
            }
            couponlpkList.addAll(couponList);

            ConfrimOrderGB.BodyBean.OptionsBean.GiveGoodsBean giveGoodsBean = entit.getBody().getOptions().getGive_goods();//获取赠送的主商品详情
            ConfrimOrderGB.BodyBean.OptionsBean.GiveActivityBean giveActivityBean = entit.getBody().getOptions().getGive_activity();//获取赠品活动详情
            List<ConfrimOrderGB.BodyBean.OptionsBean.GiveSkusBean> giveSkus = entit.getBody().getOptions().getGive_skus();//获取可赠送的产品（可以是多个）集合

            // A gift activity needs both the activity and the goods, and a non-empty activity
            // name; otherwise it is cleared so goPay skips the gift dialog.
            if (giveActivityBean == null || giveGoodsBean == null || TextUtils.isEmpty(giveActivityBean.getAct_name())) {
                giveActivityInfo = null;
            } else {
                if (giveActivityInfo == null) {
                    giveActivityInfo = new GiveActivityInfo();
                }
                giveActivityInfo.setNowTime(giveActivityBean.getNow_time());
                giveActivityInfo.setActId(giveActivityBean.getAct_id());
                giveActivityInfo.setActName(giveActivityBean.getAct_name());
                giveActivityInfo.setActNote(giveActivityBean.getNote());
                giveActivityInfo.setActPhoto(giveActivityBean.getAct_photo());
                giveActivityInfo.setStartDate(giveActivityBean.getStart_date());
                giveActivityInfo.setEndDate(giveActivityBean.getEnd_date());

                giveActivityInfo.setGoodsId(giveGoodsBean.getGoods_id());
                giveActivityInfo.setGoodsType(giveGoodsBean.getGoods_type());
                giveActivityInfo.setSellerId(giveGoodsBean.getSeller_id());

                HashMap<String, String> postageMap = new HashMap<>();

                // Maps each giftable sku to its fee price under the key "id" plus the sku id, for
                // example sku 55 becomes "id55"; onBtLeft passes this map to GiveGoodsActivity.
                for (int i = 0; i < giveSkus.size(); i++) {
                    postageMap.put("id" + giveSkus.get(i).getSku_id(), giveSkus.get(i).getFee_price());
                }
                giveActivityInfo.setPostageMap(postageMap);
            }
        }
        this.orderPostage = 0;
        this.orderPostageReduction = 0;
        float coupon_total = 0;
        // Walks every package's totals, adding postage, coupon or gift-card amounts and
        // free-shipping amounts into three separate sums.
        for (int i = 0; i < stores.size(); i++) {
            for (int j = 0; j < stores.get(i).getTotals().size(); j++) {
                String total_code = stores.get(i).getTotals().get(j).getTotal_code();
                if (total_code.equals("ship_total") || total_code.equals("give_ship_total")) {//邮费
                    this.orderPostage = this.orderPostage + AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount());
                } else if (total_code.equals("coupon_total") || total_code.equals("ccn_card_total")) {//优惠券/礼品卡
                    coupon_total = coupon_total + AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount());
                } else if (total_code.equals("ship_free")) {//免邮费
                    this.orderPostageReduction = this.orderPostageReduction + AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount());
                }
            }
        }

        Log.e("CheckoutActivity", "coupon_total all====" + coupon_total);
        // A non-zero coupon_total means the server applied the selection, so the matching field is
        // restored from selectedCoupon and the button shows its value. A gift card shows yuan as a
        // float, and a coupon of discount type 1, empty or unknown shows whole yuan. Type 2 shows
        // face_value / 10 as a 折 rate, so "85" becomes 8.5折.
        if (coupon_total != 0) {
            if (selectedCoupon.isLPK()) {
                lpkNum = selectedCoupon.getCard_id();
                btCoupon.setText("您已选中" + Float.parseFloat(AppUtils.moneyConversion(selectedCoupon.getFace_value())) + "元礼品卡");
            } else {
                promotionNo = selectedCoupon.getCoupon_id();
                if (TextUtils.isEmpty(selectedCoupon.getDiscount_type())) {
                    btCoupon.setText("您已选中" + (int) (Float.parseFloat(AppUtils.moneyConversion(selectedCoupon.getFace_value()))) + "元优惠券");
                } else {
                    if ("1".equals(selectedCoupon.getDiscount_type())) {
                        btCoupon.setText("您已选中" + (int) (Float.parseFloat(AppUtils.moneyConversion(selectedCoupon.getFace_value()))) + "元优惠券");
                    } else if ("2".equals(selectedCoupon.getDiscount_type())) {
                        float value = Integer.parseInt(selectedCoupon.getFace_value()) / 10f;
                        btCoupon.setText("您已选中" + value + "折优惠券");
                    } else {
                        btCoupon.setText("您已选中" + (int) (Float.parseFloat(AppUtils.moneyConversion(selectedCoupon.getFace_value()))) + "元优惠券");
                    }
                }
            }
            btCoupon.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_determine));
        } else {
            // No discount came back, so the whole selection is dropped and the default label and
            // off background are restored.
            promotionNo = "";
            lpkNum = "";
            selectedCoupon = null;
            if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23) {
                btCoupon.setText("选择优惠券");
            } else {
                btCoupon.setText("选择优惠券/礼品卡");
            }
            btCoupon.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_focus_off));
        }
        if (couponlpkList != null) {
            int size = couponlpkList.size();
            if (size > 0) {
                tvYHQNum.setVisibility(View.VISIBLE);
                // The badge is capped at "99+": 120 entries show "99+", 12 show "12".
                if (size > 99) {
                    tvYHQNum.setText("99+");
                } else {
                    tvYHQNum.setText(size + "");
                }
            } else {
                tvYHQNum.setVisibility(View.GONE);
                tvYHQNum.setText("0");
            }
        } else {
            tvYHQNum.setVisibility(View.GONE);
            tvYHQNum.setText("0");
        }

        if (order_total == 0) {
            btGoPay.setText("确认提交");
        } else {
            btGoPay.setText("去支付");
        }
        // Deleting is offered only when more than one package remains.
        if (stores == null || stores.size() == 1) {
            btDelPackage.setVisibility(View.GONE);
        } else {
            btDelPackage.setVisibility(View.VISIBLE);
        }
        tvOrderMoney.setText("" + AppUtils.moneyConversion(order_total));

        // Freight line: 0 postage shows free shipping. Otherwise postage plus reduction is shown,
        // and it also becomes free when the sum is at or below 0.
        if (this.orderPostage == 0) {
            tvFreight.setText("免费包邮");
        } else {
            if (this.orderPostageReduction != 0) {
                float s = this.orderPostage + this.orderPostageReduction;
                if (s <= 0) {
                    tvFreight.setText("免费包邮");
                } else {
                    tvFreight.setText(Html.fromHtml("(含运费:<font color='#FFFFFF'>" + AppUtils.moneyConversion(s) + "</font>) "));
                }
            } else {
                tvFreight.setText(Html.fromHtml("(含运费:<font color='#FFFFFF'>" + AppUtils.moneyConversion(this.orderPostage) + "</font>) "));
            }
        }

        // Only on the confirm that follows opening does initData itself post the focus step (278,
        // after 5 ms) and the package redraw (279, after 30 ms). Handler 259 also posts 279 after
        // 20 ms on every confirm.
        if (!TextUtils.isEmpty(confrimOrderJson)) {
            mHandler.sendEmptyMessageDelayed(279, 30);
            mHandler.sendEmptyMessageDelayed(278, 5);
            confrimOrderJson = "";
        }
    }

    /**
     * 选择包裹显示结算商品信息
     *
     * @param mStoresBean 包裹
     */
    private void setPackageInfo(ConfrimOrderGB.BodyBean.StoresBean mStoresBean) {
        // Draws one package: item count, totals, discount, paid activity amount and the first page
        // of goods.
        packageGoods = mStoresBean.getSkus();
        int goodsNum = packageGoods.size();
        if (goodsNum == 0) {
            tvGoodsNum.setText("共0件商品");
        } else {
            int i;
            int num = 0;
            // Adds up sale_num rather than counting rows: skus with "2" and "3" give "共5件商品".
            for (i = 0; i < goodsNum; i++) {
                num = num + Integer.parseInt(packageGoods.get(i).getSale_num());
            }
            tvGoodsNum.setText("共" + num + "件商品");
        }

        List<OrderTotals> totalsList = mStoresBean.getTotals();
        String packageDiscount = "";
        float shipTotal = 0;
        float shipFree = 0;
        // Reads totals by code: sum_total is the goods amount, ship_total the fee, coupon_total or
        // tdou_total the discount (the last one seen wins), and ship_free the reduction.
        // activity_total is skipped.
        for (int index = 0; index < totalsList.size(); index++) {
            OrderTotals totalsBean = totalsList.get(index);
            if (totalsBean.getTotal_code().equals("sum_total")) {
                tvGoodsTotal.setText("" + AppUtils.moneyConversion(totalsBean.getAmount()));
            } else if (totalsBean.getTotal_code().equals("ship_total")) {
                shipTotal = AppUtils.parseString(totalsBean.getAmount());
                tvGoodsDeliveryfee.setText(AppUtils.moneyConversion(shipTotal) + "元");
                if (AppUtils.parseString(totalsBean.getAmount()) == 0) {
                    tvGoodsDeliveryfee.setVisibility(View.GONE);
                    tvDiscount.setText(totalsBean.getNote());
                } else {
                    tvDiscount.setText("");
                }
            } else if (totalsBean.getTotal_code().equals("activity_total")) {
                // 活动金额在此不单独显示
            } else if (totalsBean.getTotal_code().equals("coupon_total")) {
                packageDiscount = "抵扣：" + AppUtils.moneyConversion(Math.abs(AppUtils.parseString(totalsBean.getAmount()))) + "元";
            } else if (totalsBean.getTotal_code().equals("tdou_total")) {
                packageDiscount = "抵扣：" + AppUtils.moneyConversion(Math.abs(AppUtils.parseString(totalsBean.getAmount()))) + "元";
            } else if (totalsBean.getTotal_code().equals("ship_free")) {
                shipFree = AppUtils.parseString(totalsBean.getAmount());
            }
        }
        // The fee shown is shipTotal + shipFree. With 1000 and -1000 the fee view is hidden and
        // "免邮" shown. When shipFree is 0 the fee view is made visible again with shipTotal.
        float s = shipTotal + shipFree;
        if (shipFree != 0) {
            if (s <= 0) {
                tvGoodsDeliveryfee.setVisibility(View.GONE);
                tvDiscount.setText("免邮");
            } else {
                tvGoodsDeliveryfee.setVisibility(View.VISIBLE);
                tvGoodsDeliveryfee.setText(AppUtils.moneyConversion(s) + "元");
            }
        } else {
            tvGoodsDeliveryfee.setVisibility(View.VISIBLE);
            tvGoodsDeliveryfee.setText(AppUtils.moneyConversion(s) + "元");
        }

        tvPackageDiscount.setText(packageDiscount);

        // 累加包裹内所有支付记录的金额
        List<ConfrimOrderGB.BodyBean.StoresBean.PaylogsBean> paylogs = mStoresBean.getPaylogs();
        // Sums pay_amount over the package's pay logs; a total of 0 or no logs leaves the line
        // empty.
        if (paylogs == null || paylogs.size() == 0) {
            tvActivity.setText("");
        } else {
            float amount = 0;
            for (int i = 0; i < paylogs.size(); i++) {
                amount = amount + AppUtils.parseString(paylogs.get(i).getPay_amount());
            }
            if (amount != 0) {
                tvActivity.setText("已优惠 - " + AppUtils.moneyConversion(amount) + "元");
            } else {
                tvActivity.setText("");
            }
        }


        // Always reopens at page 0. pageCount is 7 goods → 3, 6 → 2 and 0 → 0; with 0 or 1 pages
        // both arrows are hidden.
        currPage = 0;
        tempItems = getItems(currPage);
        pageCount = goodsNum % 3 == 0 ? goodsNum / 3 : goodsNum / 3 + 1;// 计算页数
        if (pageCount <= 1) {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.INVISIBLE);
        } else {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.VISIBLE);
        }
        invoiceGoodsAdapter.refresh(tempItems);
    }

    /**
     * 获取商品（三个一组）
     */
    private List<SettlementInGoods> getItems(int page) {
        List<SettlementInGoods> tempItems = new ArrayList<>();
        for (int i = page * 3; i < page * 3 + 3; i++) {
            if (i < packageGoods.size()) {
                tempItems.add(packageGoods.get(i));
            }
        }
        return tempItems;
    }

    /**
     * 部分界面数据更新后焦点处理
     */
    private void setUpFocus() {
        // Pay gets focus unless isFirstStr is "1", which marks that the QR code is showing instead
        // of an address; a null value also focuses pay.
        if (TextUtils.isEmpty(isFirstStr) || !isFirstStr.equals("1")) {//地址不为空时设置焦点
            btGoPay.requestFocus();
        }
    }

    @Override
    public void onBtLeft(int separateCode) {
        if (separateCode == 257) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "goto-mz").setParam(this, "sp3", "0").uploadAction(this);
            Intent intent = new Intent(CheckoutActivity.this, GiveGoodsActivity.class);
            Bundle bundle = new Bundle();
            //传递赠品活动ID
            bundle.putString("actId", giveActivityInfo.getActId());
            //传递主商品prodNo
            bundle.putString("prodNo", giveActivityInfo.getGoodsId());
            //传递所有赠品商品的ID和邮费
            bundle.putSerializable("postageMap", giveActivityInfo.getPostageMap());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onBtRight(int separateCode) {
        // Right button of the gift dialog continues to payment without a gift.
        if (separateCode == 257) {
            toPayment("", lpkNum);
        }
    }

    @Override
    public void sureUseLpk(String giveSkuId, int separateCode) {
        // Accepting the tip creates the order with the first gift card's id instead of lpkNum; the
        // card id is passed only as an argument.
        if (separateCode == 258) {
            promptDialog.setLabel("正在结算~").show();
            creatOrder(giveSkuId, lpkList.get(0).getCard_id());
        }
    }

    @Override
    public void giveUpUseLpk(String giveSkuId, int separateCode) {
        // Declining creates the order with no gift card, while promotionNo stays as applied.
        if (separateCode == 258) {
            promptDialog.setLabel("正在结算~").show();
            creatOrder(giveSkuId, "");
        }
    }

    @Override
    public void onClickPackage(int pos) {
        // Only a different package is redrawn, but packagePos is updated either way.
        if (pos != packagePos) {
            StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Checkout_ChoicePackage(pos)).setParam(this, "sp3", "0").uploadAction(this);
            setPackageInfo(packageAdapter.getItem(pos));
        }
        packagePos = pos;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and Escape post status 313 and close. The arrow cases reroute focus between the
        // package list and the buttons when the default search would not. Keys not consumed here
        // fall through to the superclass.
        boolean handled = true;
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    EventBus.getDefault().post(new EventBusUtils(313, "返回"));
                    finish();
                    return handled;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // On the last package, Down re-checks it so the selection stays marked.
                    if (packageAdapter.getItemCount() > 0 && packagePos == packageAdapter.getItemCount() - 1) {
                        packageAdapter.checkedItem(packagePos);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the package list goes to the first visible of Prev, Next and
                    // delete.
                    if (packageAdapter.hasFocus()) {
                        packageAdapter.checkedItem(packagePos);
                        if (btPrev.getVisibility() == View.VISIBLE) {
                            btPrev.requestFocus();
                            return handled;
                        } else if (btNext.getVisibility() == View.VISIBLE) {
                            btNext.requestFocus();
                            return handled;
                        } else if (btDelPackage.getVisibility() == View.VISIBLE) {
                            btDelPackage.requestFocus();
                            return handled;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the right-hand buttons goes to the first visible of Next, Prev and
                    // delete. From delete or Prev it goes back to the package list, and from Next
                    // only when Prev is hidden.
                    if (btModify.hasFocus() || btCoupon.hasFocus() || btGoPay.hasFocus()) {
                        if (btNext.getVisibility() == View.VISIBLE) {
                            btNext.requestFocus();
                            return handled;
                        } else if (btPrev.getVisibility() == View.VISIBLE) {
                            btPrev.requestFocus();
                            return handled;
                        } else if (btDelPackage.getVisibility() == View.VISIBLE) {
                            btDelPackage.requestFocus();
                            return handled;
                        }
                    } else if (btDelPackage.hasFocus() || btPrev.hasFocus()) {
                        packageAdapter.setItemFocus(packagePos);
                        return handled;
                    } else if (btNext.hasFocus()) {
                        if (btPrev.getVisibility() != View.VISIBLE) {
                            packageAdapter.setItemFocus(packagePos);
                            return handled;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取地址列表
     */
    private void getAddress(int requestCode) {
        // The caller's request code selects the handling: 273 for the first fetch, 272 for
        // polling. APPTYPE 22, 23 and 25 also send the address type and category.
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25) {
            mRequestEntity.addBodyParameter("type", addrType).addBodyParameter("cate", Parameter.getAddressesCate());
        }

        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * 确认订单（计算订单金额）
     */
    private void sureOrders(String deletePackage, String addr_id, String promotionNo, String lpkNum, int requestCode) {
        // Recalculates the order on the server. deletePackage is the store id whose skus are left
        // out, and callers pass "" when nothing is removed. stores itself is not changed here;
        // initData replaces it from the response.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure");
        List<String> skuList = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            if (!stores.get(i).getStore_id().equals(deletePackage)) {
                for (int j = 0; j < stores.get(i).getSkus().size(); j++) {
                    skuList.add(stores.get(i).getSkus().get(j).getSku_id());
                }
            }
        }
        mRequestEntity.addBodyParameter("skus", skuList).addBodyParameter("sale_spcode", Parameter.getSaleSpcode()).addBodyParameter("coupon_code", promotionNo)
                .addBodyParameter("card_id", lpkNum).addBodyParameter("sale_supcode", Parameter.getSaleSupcode()).addBodyParameter("plat_code", Parameter.getPlatCode())
                .addBodyParameter("addr_id", addr_id);

        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * 获取地址二维码
     */
    private void getAddressQrcode(int requestCode) {
        // Response code 261 shows the QR image and starts the 3 s polling.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.addresses.qrcode-all");
        mRequestEntity.addBodyParameter("addrType", addrType).addBodyParameter("pathType", Parameter.getERPQRPathType()).addBodyParameter("type", 1);
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * 创建订单
     */
    private void creatOrder(String giveSkuId, String lpkNum) {
        // Submits using addressNo and promotionNo from the fields, the gift card from the argument
        // (so the tip dialog can override it), and every sku of every package. The response
        // returns as 257.
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.addBodyParameter("addr_id", addressNo);
        requestEntity.addBodyParameter("coupon_code", promotionNo).addBodyParameter("card_id", lpkNum).addBodyParameter("sale_spcode", Parameter.getSaleSpcode()).addBodyParameter("sale_supcode", Parameter.getSaleSupcode()).addBodyParameter("plat_code", Parameter.getPlatCode())
                .addBodyParameter("give_gift", giveSkuId);
        List<String> cartItems = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            for (int j = 0; j < stores.get(i).getSkus().size(); j++) {
                cartItems.add(stores.get(i).getSkus().get(j).getSku_id());
            }
        }
        requestEntity.addBodyParameter("skus", cartItems).addBodyParameter("api", "carts.submit");
        Xhttp.post(mHandler, requestEntity, 257, requestSwitch);
    }

    /**
     * The focused coupon button shows bt_focus_on. When unfocused it shows bt_focus_off while it
     * still has a default label, and bt_determine once a coupon or card is selected.
     */
    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {
        @Override
        @TargetApi(16)
        public void onFocusChange(View v, boolean hasFocus) {
            String text = btCoupon.getText().toString();
            if (hasFocus) {
                btCoupon.setBackground(ContextCompat.getDrawable(CheckoutActivity.this, R.drawable.bt_focus_on));
            } else if (text.equals("选择优惠券/礼品卡") || text.equals("选择优惠券")) {
                btCoupon.setBackground(ContextCompat.getDrawable(CheckoutActivity.this, R.drawable.bt_focus_off));
            } else {
                btCoupon.setBackground(ContextCompat.getDrawable(CheckoutActivity.this, R.drawable.bt_determine));
            }
        }
    };

    /**
     * Static, holding the activity weakly, so pending delayed messages such as the 3 s poll don't
     * keep a finished activity reachable. Messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        public WeakReference<CheckoutActivity> myActivity;

        public MyHandler(CheckoutActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CheckoutActivity activity = myActivity.get();
            if (activity != null) {
                // Network codes carry the JSON response in obj; the local steps 278, 279 and 280
                // are empty messages, so obj is null for them.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 278://确认焦点
                        activity.setUpFocus();
                        break;
                    case 279://设置包裹数据
                        // Clamps the index after a package deletion shrinks the list, then marks,
                        // scrolls to and draws that package.
                        if (activity.packagePos >= activity.packageAdapter.getItemCount()) {
                            activity.packagePos = 0;
                        }
                        activity.packageAdapter.initItem(activity.packagePos);
                        activity.rvPackage.scrollToPosition(activity.packagePos);
                        activity.setPackageInfo(activity.packageAdapter.getItem(activity.packagePos));
                        break;
                    case 272://收货地址(轮询)
                        AddressEntity mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        activity.promptDialog.dismiss();
                        if (mUserAddressListGB.getCode().equals("success")) {
                            // Polling continues only while the QR code is shown. Once a confirm
                            // with an address runs, initData shows rlFunction and later responses
                            // stop here.
                            if (activity.rlFunction.getVisibility() != View.VISIBLE) {//仍在显示地址二维码时继续查询地址
                                List<Address> mAddressList = mUserAddressListGB.getBody().getAddresses();
                                int listSize = mAddressList.size();
                                if (listSize > 0) {
                                    List<Address> addressList = activity.appUtils.screenAddress(mAddressList, activity.addrType + "");
                                    if (addressList.size() > 0) {
                                        // The last address of the matching type is used; if there
                                        // is none, another fetch is scheduled in 3 s through 280.
                                        Address address = addressList.get(addressList.size() - 1);
                                        String addrID = address.getAddr_id();
                                        activity.sureOrders("", addrID, activity.promotionNo, activity.lpkNum, 259);
                                    } else {
                                        activity.mHandler.sendEmptyMessageDelayed(280, 3000);
                                    }
                                } else {
                                    activity.mHandler.sendEmptyMessageDelayed(280, 3000);
                                }
                            }
                        } else {
                            // A failed fetch shows the message and does not schedule another poll.
                            activity.showToast(mUserAddressListGB.getMsg());
                        }
                        break;
                    case 273://收货地址(首次获取)
                        AddressEntity addressEntity = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        if (addressEntity.getCode().equals("success")) {
                            String addrID;
                            List<Address> mAddressList = addressEntity.getBody().getAddresses();
                            // No matching address gives the placeholder "2", so initData shows the
                            // QR code. The confirm is sent without a coupon.
                            if (mAddressList == null || mAddressList.size() == 0) {
                                addrID = "2";
                            } else {
                                List<Address> addressList = activity.appUtils.screenAddress(mAddressList, activity.addrType + "");
                                if (addressList.size() == 0) {
                                    addrID = "2";
                                } else {
                                    Address address = addressList.get(addressList.size() - 1);
                                    addrID = address.getAddr_id();
                                }
                            }
                            activity.sureOrders("", addrID, "", activity.lpkNum, 259);
                        } else {
                            activity.promptDialog.dismiss();
                            activity.showToast(addressEntity.getMsg());
                        }
                        break;
                    case 261://收货地址二维码
                        ERPQRCodeGB addressQRCodeGB = activity.gson.fromJson(jsonStr, ERPQRCodeGB.class);
                        if (addressQRCodeGB.getCode().equals("success")) {
                            // Shows the QR image and starts the first poll after 3 s; each 280
                            // triggers a 272 fetch.
                            activity.addressListLength = 0;
                            activity.ivAddressRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(addressQRCodeGB.getBody().getUrl())));
                            activity.mHandler.sendEmptyMessageDelayed(280, 3000);
                        } else {
                            activity.showToast(addressQRCodeGB.getMsg(), Toast.LENGTH_SHORT);
                        }
                        break;
                    case 280://收货地址(地址没有获取到时自动更新数据)
                        activity.getAddress(272);
                        break;
                    case 259://确认订单
                        activity.promptDialog.dismiss();
                        ConfrimOrderGB entit = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        // A successful confirm redraws everything and then, after 20 ms, draws the
                        // current package through 279.
                        if (entit.getCode().equals("success")) {
                            activity.initData(entit);
                            activity.mHandler.sendEmptyMessageDelayed(279, 20);
                        } else {
                            activity.showToast(entit.getMsg(), Toast.LENGTH_SHORT);
                        }
                        break;
                    case 262://确认订单(删除包裹)
                        activity.promptDialog.dismiss();
                        ConfrimOrderGB entit1 = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        // After a package deletion the screen is redrawn and focus reset; a
                        // failure only closes the dialog.
                        if (entit1.getCode().equals("success")) {
                            activity.setUpFocus();
                            activity.initData(entit1);
                            activity.mHandler.sendEmptyMessageDelayed(278, 5);
                            activity.mHandler.sendEmptyMessageDelayed(279, 30);
                        }
                        break;
                    case 257://创建订单
                        activity.promptDialog.dismiss();
                        CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr, CreateOrderGB.class);
                        if (mCreateOrderGB.getCode().equals("success")) {
                            Intent intent = new Intent();
                            activity.orderSn = mCreateOrderGB.getBody().getOrder_sn();
                            CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            // The payable amount is recomputed from the created order with the
                            // same formula as initData. At 0 or below, the success screen opens
                            // directly with type 0.
                            activity.order_total = AppUtils.parseInt(orderBean.getOrder_total()) - (AppUtils.parseInt(orderBean.getDisc_total()) + AppUtils.parseInt(orderBean.getPayed_total()) + AppUtils.parseInt(orderBean.getSkus_disc()));
                            if (activity.order_total <= 0) {
                                intent.setClass(activity, PaySuccessActivity.class);
                                intent.putExtra("title", "支付成功");
                                intent.putExtra("goodsId", activity.tempItems.get(0).getGoods_id());
                                intent.putExtra("orderSn", activity.orderSn);
                                intent.putExtra("type", 0);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                if (Parameter.APPTYPE == 22) {
                                    boolean isCanUseLPK = false;
                                    // APPTYPE 22 passes the packages and address to PayActivity. A
                                    // gift card is allowed there only when neither a coupon nor a
                                    // card is applied yet, and the pay result returns as status
                                    // 310.
                                    if (TextUtils.isEmpty(activity.promotionNo) && TextUtils.isEmpty(activity.lpkNum)) {
                                        isCanUseLPK = true;
                                    }
                                    PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(), activity.stores, activity.addressNo, true, isCanUseLPK, 310);
                                } else {
                                    PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(), 310);
                                }
                            }
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, mCreateOrderGB.getMsg());
                        }
                        break;
                }
            }
        }
    }
}

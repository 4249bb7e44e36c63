/*
 * Runs the checkout screen for a gift-card exchange order, starting from a confirm-order JSON and
 * a channel type passed in the launching intent. Setup parses that JSON only to learn the seller
 * and address type, then requests the card image (257) and the address list (273). The 273
 * response picks an address and calls sureOrders, and its 259 response is what initData renders
 * into totals, card deduction and a goods list paged two items at a time. The button path calls
 * creatOrder, whose 260 response opens either the success screen or PayActivity. Address picks and
 * payment results come back through EventBus.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.LPKOrderGoodsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.AddressEntity;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.gsonbean.ConfrimOrderGB;
import com.cn.fenmelio.entity.gsonbean.CreateOrderGB;
import com.cn.fenmelio.entity.gsonbean.GiftCardGradeGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.OrderTotals;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.UtilFormat;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Passes itself to DialogBox.pwLPKConvertBox as the PromptBoxInterface listener, so onBtLeft and
 * onBtRight are the callbacks for that box's two buttons.
 */
public class GiftCardCheckoutActivity extends BaseActivity implements PromptBoxInterface {
    @BindView(R.id.lvGoods)
    ListView lvGoods;
    @BindView(R.id.btPrev)
    Button btPrev;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.btConvert)
    Button btConvert;
    @BindView(R.id.rlOrderInfo)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvSHR)
    TextView tvSHR;
    @BindView(R.id.tvSHDZ1)
    TextView tvSHDZ1;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.btAddAddress)
    Button btAddAddress;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvNoAddressPrompt)
    TextView tvNoAddressPrompt;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvYuan)
    TextView tvYuan;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.ivGrade)
    SimpleDraweeView ivGrade;
    @BindView(R.id.tvSHDZ)
    TextView tvSHDZ;
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.tvYuan2)
    TextView tvYuan2;
    @BindView(R.id.tvGiftCardYE)
    TextView tvGiftCardYE;
    @BindView(R.id.tvYuan3)
    TextView tvYuan3;
    @BindView(R.id.tvGiftCardDK)
    TextView tvGiftCardDK;
    @BindView(R.id.tvYuan4)
    TextView tvYuan4;
    @BindView(R.id.tvNeedPayment)
    TextView tvNeedPayment;
    @BindView(R.id.tvBalancePrompt)
    TextView tvBalancePrompt;
    @BindView(R.id.tvXuZhiFu)
    TextView tvXuZhiFu;

    /**
     * confrimOrderJson is the intent's confirm-order JSON and is set to "" after the first
     * initData; isFirstStr is "1" when the confirmed order has no usable address and "0"
     * otherwise.
     */
    private String confrimOrderJson, isFirstStr, goodsId;
    private List<SettlementInGoods> tempItems, packageGoods;
    private List<ConfrimOrderGB.BodyBean.StoresBean> stores;
    private LPKOrderGoodsAdapter goodsAdapter;
    /**
     * channelType picks the request shape in sureOrders and creatOrder; with 0 neither method adds
     * channel parameters, and sureOrders sends nothing at all.
     */
    private int pageCount, channelType = 0, currentQuantity; //channelType 0  1立即购买  2购物车
    private AppUtils appUtils = new AppUtils();
    private String addressNo;
    /**
     * addrType defaults to 2 and becomes 3 only for sellers matching Parameter.isSNGoods; it
     * filters the address list and is passed to both address screens. currPage is the zero-based
     * page of the goods list.
     */
    private int addrType = 2, currPage = 0;
    private String seller_id, currentProdNo; 	//currentProdNo 当 channelType =1 有值
    /**
     * Both come from the first entry of the options' all_card list and reset to 0 when that list
     * is empty; cardBalance decides whether btConvert shows the confirm box or creates the order
     * at once.
     */
    private int cardAmount = 0, cardBalance = 0;
    /**
     * Amount still to pay: order_total minus (disc_total + payed_total + skus_disc). For example
     * 100 - (0 + 0 + 100) = 0 means the card covers everything.
     */
    private float order_total;
    /**
     * Set from the create-order response and forwarded to PayActivity as "orderSn".
     */
    private String orderSn= "";


    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity through a WeakReference so queued responses do not keep a destroyed
     * screen alive; once the reference is cleared, messages are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GiftCardCheckoutActivity> myActivity;

        public MyHandler(GiftCardCheckoutActivity activity) {
            myActivity = new WeakReference<GiftCardCheckoutActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftCardCheckoutActivity activity = myActivity.get();
            if (activity != null) {
                // Every handled request code expects msg.obj to be the raw JSON response string,
                // parsed first as a base type to read code.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    // Response to sureOrders: on "success" the same JSON is parsed again as
                    // ConfrimOrderGB and fully re-rendered by initData, so every address change
                    // redraws totals and goods.
                    case 259:
                        activity.promptDialog.dismiss();
                        activity.btConvert.requestFocus();
                        BaseReturnGB requestAgain = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (requestAgain.getCode().equals("success")) {
                            ConfrimOrderGB entit = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                            activity.initData(entit);
                        } else {
                            activity.showToast(requestAgain.getMsg(), 0);
                        }
                        break;
                    // Response to creatOrder: the amount to pay is recomputed from the created
                    // order, not taken from the confirm step.
                    case 260:
                        activity.promptDialog.dismiss();
                        CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr, CreateOrderGB.class);
                        if (mCreateOrderGB.getCode().equals("success")) {
                            activity.orderSn =mCreateOrderGB.getBody().getOrder_sn();
                            CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total()) - (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total()) + AppUtils.parseString(orderBean.getSkus_disc()));

                            Intent intent = new Intent();
                            // Nothing left to pay goes straight to the exchange-success screen and
                            // closes this one; otherwise PayActivity is opened and this screen
                            // stays open for its result.
                            if (activity.order_total <= 0) {
                                intent.setClass(activity, LPKDHSuccessActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                intent.setClass(activity, PayActivity.class);
                                intent.putExtra("orderSn", activity.orderSn);
                                intent.putExtra("orderPrice", activity.order_total + "");
                                // goodsId is taken from the first item of the page currently
                                // shown.
                                intent.putExtra("goodsId", activity.tempItems.get(0).getGoods_id());
                                // 312 is the status this screen handles in onEventMainThread, so
                                // payment results sent with it return here.
                                intent.putExtra("eventBusCode", 312);
                                activity.startActivity(intent);
                            }
                        } else {
                            activity. dialogBox.pwErrorPrompt(activity, mCreateOrderGB.getMsg());
                        }

                        break;

                    // Card info response: only the first card's schema_img is shown as the grade
                    // image; a failure or empty list leaves the image unchanged.
                    case 257:
                        GiftCardGradeGB giftCardGradeGB = activity.gson.fromJson(jsonStr, GiftCardGradeGB.class);
                        if (giftCardGradeGB.getCode().equals("success")) {
                            if (giftCardGradeGB.getBody() != null && giftCardGradeGB.getBody().getCard() != null && giftCardGradeGB.getBody().getCard().size() != 0) {
                                activity.ivGrade.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(giftCardGradeGB.getBody().getCard().get(0).getSchema_img())));

                            }
                        }
                        break;
                    // Address list response: the list is filtered by addrType and the last
                    // remaining address is used. With no addresses, or none after filtering,
                    // addrID is "2", which initData treats as no address, so sureOrders still runs
                    // and the page renders without one.
                    case 273:
                        AddressEntity addressEntity = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        String addrID;
                        if (addressEntity.getCode().equals("success")) {
                            List<Address> mAddressList = addressEntity.getBody().getAddresses();
                            if (mAddressList != null && mAddressList.size() != 0) {
                                mAddressList = activity.appUtils.screenAddress(mAddressList, activity.addrType + "");
                                if (mAddressList.size() == 0) {
                                    addrID = "2";
                                } else {
                                    Address address = mAddressList.get(mAddressList.size() - 1);
                                    addrID = address.getAddr_id();
                                }
                            } else {
                                addrID = "2";
                            }
                            activity.promptDialog.show();
                            activity.sureOrders(addrID, 259);
                        } else {
                            activity.promptDialog.dismiss();
                            activity.showToast(addressEntity.getMsg());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBtLeft(int separateCode) {
        if (TextUtils.isEmpty(addressNo)) {
            showToast("请您添加收货地址");
        } else {
            promptDialog.setLabel("正在处理~").show();
            creatOrder();
        }
    }

    @Override
    public void onBtRight(int separateCode) {

    }

    @Subscribe
    public void onEventMainThread(final EventBusUtils bus) {
        switch (bus.getStatus()) {
            case 308:
                Address address = (Address) bus.getResult();
                sureOrders(address.getAddr_id(), 259);
                btConvert.requestFocus();
                break;
            case 309:
                Address address1 = (Address) bus.getResult();
                sureOrders(address1.getAddr_id(), 259);
                btConvert.requestFocus();
                break;
            case 312:
                String code = (String) bus.getResult();
                if (!TextUtils.isEmpty(code) &&code.equals("1")) {
                    finish();
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    finish();
                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    intent.setClass(this, LPKDHSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    intent.setClass(this, LPKDHSuccessActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcardcheckout);
        // ButterKnife must bind before setListener and setInstall, since both use the bound views
        // straight away.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setListener();
        setInstall();
        sendBehavior("GiftCardCheckoutActivity", "");

    }

    /**
     * Starts the chain: initialization from the intent JSON, then the card request (257) and the
     * address request (273). Only the 273 to 259 round trip fills in totals and goods, so the
     * first screen shows layout defaults until then.
     */
    private void setInstall() {
        ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.lpkmServicePhone()));
        confrimOrderJson = getIntent().getStringExtra("confrimOrder");
        channelType = getIntent().getIntExtra("channelType", 0);
        if (channelType == 0) {
            showToast("未知错误", Toast.LENGTH_SHORT);
        } else if (channelType == 1) {
            goodsId = getIntent().getStringExtra("goodsId");
            currentProdNo = getIntent().getStringExtra("currentProdNo");
            // Only the buy-now channel reads a single goods id, SKU and quantity; the cart channel
            // later rebuilds its SKU list from stores.
            currentQuantity = getIntent().getIntExtra("currentQuantity", 0);

        }
        // tempItems is still null here; setPackageInfo supplies the first page through refresh
        // once the confirm response arrives.
        goodsAdapter = new LPKOrderGoodsAdapter(this, tempItems, R.layout.item_lpk_ordergoods);
        lvGoods.setAdapter(goodsAdapter);
        lvGoods.setFocusable(false);
        ConfrimOrderGB entit = gson.fromJson(confrimOrderJson, ConfrimOrderGB.class);
        initialization(entit);
        getGiftCardInfo();
        promptDialog.show();
        getAddress(273);
    }

    private void setListener() {
        rlAddress.setOnFocusChangeListener(OnFocusChange);
    }

    /**
     * Runs before getAddress so that addrType is already set for the request body and for the 273
     * filter. It reads stores.get(0), so the intent JSON must hold at least one store.
     */
    private void initialization(ConfrimOrderGB entit) {
        stores = entit.getBody().getStores();
        seller_id = stores.get(0).getSeller_id();
        if (Parameter.isJDGoods(seller_id)) {
            addrType = 2;
        } else if (Parameter.isSNGoods(seller_id)) {
            addrType = 3;
        }else {
            addrType = 2;
        }
    }

    private void initData(ConfrimOrderGB entit) {
        stores = entit.getBody().getStores();
        ConfrimOrderGB.BodyBean.OrderBean orderBean = entit.getBody().getOrder();

        addressNo = orderBean.getAddr_id();
        // An empty id or "2" both mean no delivery address; the address block is then hidden and
        // btConvert refuses to proceed.
        if (TextUtils.isEmpty(addressNo) || addressNo.equals("2")) {
            isFirstStr = "1";
        } else {
            isFirstStr = "0";
        }

        if(isFirstStr.equals("0")){
            setAddressViewVisibility(View.VISIBLE);
            tvAddressInfo.setText(AppUtils.killNull(orderBean.getProvince_name()) + AppUtils.killNull(orderBean.getCity_name()) + AppUtils.killNull(orderBean.getCounty_name()) + AppUtils.killNull(orderBean.getTown_name()) + AppUtils.killNull(orderBean.getConsignee_address()));
            tvConsignee.setText(orderBean.getConsignee_name() + "  " + orderBean.getConsignee_phone());
        }else {
            setAddressViewVisibility(View.GONE);
        }

        // Same formula as the 260 handler: for example 150 - (0 + 50 + 0) = 100 left to pay.
        order_total = AppUtils.parseString(orderBean.getOrder_total()) - (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total()) + AppUtils.parseString(orderBean.getSkus_disc()));



        float amount = 0;
        float  skusTotal = 0, giftCardTotal = 0, shipFree = 0;

        // Adds up every store's totals by code. Card deductions are taken as absolute values, so a
        // stored -120 counts as 120. Unknown codes are ignored.
        for (int i = 0; i < stores.size(); i++) {
            for (int j = 0; j < stores.get(i).getTotals().size(); j++) {
                String total_code = stores.get(i).getTotals().get(j).getTotal_code();
                if (total_code.equals("ship_total")) {
                    amount = amount + AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount());
                } else if (total_code.equals("skus_total")) {
                    skusTotal = skusTotal + AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount());
                } else if (total_code.equals("ccn_card_total")) {
                    giftCardTotal = giftCardTotal + Math.abs(AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount()));
                } else if (total_code.equals("ship_free")) {
                    shipFree = shipFree + AppUtils.parseString(stores.get(i).getTotals().get(j).getAmount());
                }
            }
        }

        // Zero or less gets the exchange-confirm label and any positive amount gets the go-to-pay
        // label; the button action is the same either way.
        if (order_total <= 0) {
            btConvert.setText("确认兑换");
        }else {
            btConvert.setText("去支付");
        }

        tvOrderAmount.setText(Html.fromHtml("商品价值<font color=\"#D62D2D\">" + AppUtils.moneyConversion(skusTotal) + "</font>元"));
        // No shipping shows free postage. Otherwise ship_free is added to the shipping amount:
        // shipping 10 with ship_free -10 gives 0, shown as free, and with ship_free -4 shows 6.
        if (amount == 0)
            tvPostage.setText("运费：包邮");
        else {
            if(shipFree != 0){
                float s = amount + shipFree;
                if(s<=0)
                    tvPostage.setText("运费：包邮");
                else
                    tvPostage.setText(Html.fromHtml("运费：<font color=\"#D62D2D\">" + AppUtils.moneyConversion(s) + "</font>元"));
            }else{
                tvPostage.setText(Html.fromHtml("运费：<font color=\"#D62D2D\">" + AppUtils.moneyConversion(amount) + "</font>元"));
            }
        }

        // Cleared after the first render so the intent JSON is not kept once live confirm data has
        // replaced it.
        if(!TextUtils.isEmpty(confrimOrderJson))
            confrimOrderJson = "";


        // The goods list and card figures are only refreshed when at least one store is present;
        // with none, the previous page and card values stay on screen.
        if (stores != null && stores.size() != 0) {
            setPackageInfo(stores);
            List<ConfrimOrderGB.BodyBean.OptionsBean.GiftCardsReportBean> gift_cards_report = new ArrayList<>();

            if (entit.getBody().getOptions() != null)
                gift_cards_report = entit.getBody().getOptions().getAll_card();

            // Only the first card in all_card is used; card_amount and card_balance are parsed to
            // int with UtilFormat.string2Int.
            if (gift_cards_report != null && gift_cards_report.size() > 0 && gift_cards_report.get(0) != null) {
                ConfrimOrderGB.BodyBean.OptionsBean.GiftCardsReportBean bean = gift_cards_report.get(0);
                cardAmount = UtilFormat.string2Int(bean.getCard_amount());
                cardBalance = UtilFormat.string2Int(bean.getCard_balance());
            } else {
                cardAmount = 0;
                cardBalance = 0;
            }

            tvGiftCardDK.setText("" + AppUtils.moneyConversion(giftCardTotal));
            // If money is still owed, the remaining card balance shows as 0 and the outstanding
            // amount is shown. Otherwise remaining is cardBalance minus the deduction, e.g. 500 -
            // 120 = 380.
            if (order_total > 0) {
                tvBalancePrompt.setText("余额不足");
                tvNeedPayment.setText("" + AppUtils.moneyConversion(order_total));
                tvGiftCardYE.setText("0");
            } else {
                tvBalancePrompt.setText("余额充足");
                tvNeedPayment.setText("0");
                float difference = cardBalance - giftCardTotal;
                tvGiftCardYE.setText("" + AppUtils.moneyConversion(difference));
            }

        }
    }


    @OnClick({R.id.btPrev, R.id.btNext, R.id.btAddAddress, R.id.rlAddress, R.id.btConvert})
    public void onViewClicked(View view) {
        // Prev and Next step through two-item pages; each button hides itself at its end and hands
        // focus to the other so focus never rests on an invisible button.
        switch (view.getId()) {
            case R.id.btPrev:
                if (currPage > 0) {
                    if (btNext.getVisibility() != View.VISIBLE)
                        btNext.setVisibility(View.VISIBLE);
                    currPage--;
                    // After stepping back to page 0 there is nothing earlier, so Prev hides and
                    // focus moves to Next.
                    if (currPage <= 0) {

                        btNext.requestFocus();
                        btPrev.setVisibility(View.INVISIBLE);
                    }
                    tempItems = getItems(currPage);
                    goodsAdapter.refresh(tempItems);
                } else {

                    btNext.requestFocus();
                    btPrev.setVisibility(View.INVISIBLE);


                }
                break;
            case R.id.btNext:
                if (currPage < pageCount - 1) {
                    if (btPrev.getVisibility() != View.VISIBLE)
                        btPrev.setVisibility(View.VISIBLE);
                    currPage++;
                    // On reaching the last page (pageCount - 1), Next hides and focus moves to
                    // Prev.
                    if (currPage >= pageCount - 1) {
                        btPrev.requestFocus();
                        btNext.setVisibility(View.INVISIBLE);
                    }

                    tempItems = getItems(currPage);
                    goodsAdapter.refresh(tempItems);
                } else {
                    btPrev.requestFocus();
                    btNext.setVisibility(View.INVISIBLE);

                }
                break;
            case R.id.btAddAddress:
                Intent addAddress = new Intent(this, AddAddressActivity.class);
                addAddress.putExtra("addrType", addrType);
                // 308 is the status this screen handles in onEventMainThread, so an address added
                // there re-confirms the order with it.
                addAddress.putExtra("eventBusCode", 308);
                startActivity(addAddress);
                break;
            case R.id.rlAddress:
                // This intent carries no eventBusCode; an address picked there reaches this screen
                // only through whichever status that screen posts.
                Intent address = new Intent(this, LPKAddressActivity.class);
                address.putExtra("addrType", addrType);
                startActivity(address);
                break;
            case R.id.btConvert:
                // The "计算中" check stops the action while the deduction text still shows that
                // placeholder. With no card balance the order is created directly; otherwise the
                // confirm box shows the deduction and remaining balance, and its left button leads
                // to onBtLeft.
                if (TextUtils.isEmpty(addressNo) || addressNo.equals("2")) {
                    showToast("请您添加收货地址", Toast.LENGTH_SHORT);
                } else {
                    String dk = tvGiftCardDK.getText().toString();
                    String ye = tvGiftCardYE.getText().toString();
                    if (dk.equals("计算中")) {
                        showToast("正在计算中");
                        return;
                    }
                    if (cardBalance <= 0) {
                        promptDialog.setLabel("正在处理~").show();
                        creatOrder();
                    } else {
                        DialogBox.pwLPKConvertBox(this, dk + "元", ye + "元", this, 257, 1);
                    }
                }
                break;
        }
    }


    /**
     * The "type" and "cate" filters are only sent when Parameter.APPTYPE is 22, 23 or 25; other
     * app types request the address list without them.
     */
    private void getAddress(int requestCode) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25) {
            mRequestEntity.addBodyParameter("type", addrType).addBodyParameter("cate", Parameter.getAddressesCate());
        }
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * The card request does not depend on the order; its 257 response only sets the grade image.
     */
    private void getGiftCardInfo() {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("ccn.cards.gift-cards");
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * Uses addressNo from the last confirm response. The cart channel sends every SKU id from all
     * stores under "carts.submit", and buy-now sends one SKU with its quantity under
     * "carts.submit.buy". Both send card=1 and an empty coupon code.
     */
    private void creatOrder() {
        RequestEntity mRequestEntity = new RequestEntity();
        mRequestEntity.addBodyParameter("addr_id", addressNo);

        mRequestEntity.addBodyParameter("coupon_code", "")
                .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                .addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                .addBodyParameter("plat_code", Parameter.getPlatCode())
                .addBodyParameter("card", 1);


        if (channelType == 2) {
            List<String> cartItems = new ArrayList<>();
            for (int i = 0; i < stores.size(); i++) {
                for (int j = 0; j < stores.get(i).getSkus().size(); j++) {
                    cartItems.add(stores.get(i).getSkus().get(j).getSku_id());
                }
            }
            mRequestEntity.addBodyParameter("skus", cartItems)
                    .addBodyParameter("api", "carts.submit");
        } else if (channelType == 1) {
            mRequestEntity.addBodyParameter("sku_id", currentProdNo)
                    .addBodyParameter("goods_id", goodsId).
                    addBodyParameter("sku_num", currentQuantity)
                    .addBodyParameter("api", "carts.submit.buy");
        }
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);

    }

    /**
     * 确认订单
     *
     * @param requestCode
     */
    private void sureOrders(String addr_id, int requestCode) {
        // Sends the same selection as creatOrder, with the given address, to the confirm endpoints
        // ("carts.submit.sure" or "carts.submit.sure-buy"). The response comes back under
        // requestCode, which every caller here passes as 259 so initData redraws.
        promptDialog.show();
        if (channelType == 2) {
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
                    .addBodyParameter("sale_supcode", Parameter.getSaleSupcode()).
                    addBodyParameter("plat_code", Parameter.getPlatCode())
                    .addBodyParameter("addr_id", addr_id)
                    .addBodyParameter("card", 1);
            Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
        } else if (channelType == 1) {
            RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");
            mRequestEntity.addBodyParameter("goods_id", goodsId).
                    addBodyParameter("sku_id", currentProdNo)
                    .addBodyParameter("sku_num", currentQuantity)
                    .addBodyParameter("addr_id", addr_id)
                    .addBodyParameter("coupon_code", "")
                    .addBodyParameter("sale_spcode", Parameter.getSaleSpcode()).
                    addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                    .addBodyParameter("plat_code", Parameter.getPlatCode())
                    .addBodyParameter("card", 1);

            Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
        }
    }

    /**
     * 收货地址显示或隐藏
     *
     * @param visibility
     */
    private void setAddressViewVisibility(int visibility) {
        // Hiding the address details also makes rlAddress unfocusable, so with no address the TV
        // focus cannot land on that block and open the address list.
        if (visibility == View.GONE) {
            ivAddress.setVisibility(View.GONE);
            tvSHR.setVisibility(View.GONE);
            tvSHDZ1.setVisibility(View.GONE);
            tvConsignee.setVisibility(View.GONE);
            tvAddressInfo.setVisibility(View.GONE);
            tvNoAddressPrompt.setVisibility(View.VISIBLE);
            rlAddress.setFocusable(false);

        } else {
            ivAddress.setVisibility(View.VISIBLE);
            tvSHR.setVisibility(View.VISIBLE);
            tvSHDZ1.setVisibility(View.VISIBLE);
            tvConsignee.setVisibility(View.VISIBLE);
            tvAddressInfo.setVisibility(View.VISIBLE);
            tvNoAddressPrompt.setVisibility(View.GONE);
            rlAddress.setFocusable(true);
        }
    }

    /**
     * Attached to rlAddress in setListener; it swaps the arrow icon and the colour of the four
     * address texts so the focused block stands out.
     */
    private View.OnFocusChangeListener OnFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ivAddress.setImageDrawable(ContextCompat.getDrawable(GiftCardCheckoutActivity.this, R.drawable.lpk_arrow_left_on));
                tvSHR.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.cc6a978));
                tvSHDZ1.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.cc6a978));
                tvConsignee.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.cc6a978));
                tvAddressInfo.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.cc6a978));
            } else {
                ivAddress.setImageDrawable(ContextCompat.getDrawable(GiftCardCheckoutActivity.this, R.drawable.lpk_arrow_left_off));
                tvSHR.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.white));
                tvSHDZ1.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.white));
                tvConsignee.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.white));
                tvAddressInfo.setTextColor(ContextCompat.getColor(GiftCardCheckoutActivity.this, R.color.white));
            }
        }
    };

    /**
     * Flattens the SKUs of all stores into packageGoods, sums their sale_num for the item count,
     * and resets paging to page 0 each time the order is re-confirmed.
     */
    private void setPackageInfo(List<ConfrimOrderGB.BodyBean.StoresBean> mStoresBean) {
        List<SettlementInGoods> skus = new ArrayList<>();
        for (int i = 0; i < mStoresBean.size(); i++) {
            ConfrimOrderGB.BodyBean.StoresBean bean = mStoresBean.get(i);
            skus.addAll(bean.getSkus());
        }
        packageGoods = skus;

        int goodsNum = packageGoods.size();
        if (goodsNum == 0) {
            tvQuantity.setText(Html.fromHtml("共<font color=\"#D62D2D\">0</font>件商品"));
        } else {
            int num = 0;
            for (int i = 0; i < goodsNum; i++) {
                // sale_num must be a numeric string, since Integer.parseInt throws on anything
                // else, including null.
                int s = Integer.parseInt(packageGoods.get(i).getSale_num());
                num = num + s;
            }
            tvQuantity.setText(Html.fromHtml("共<font color=\"#D62D2D\">" + num + "</font>件商品"));
        }

        currPage = 0;
        tempItems = getItems(currPage);
        // Ceiling of goodsNum / 2, since pages hold two items: 5 goods give 2 + 1 = 3 pages, and 4
        // give 2. With one page or none, both arrows stay hidden.
        pageCount = goodsNum % 2 == 0 ? goodsNum / 2 : goodsNum / 2 + 1;
        if (pageCount <= 1) {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.INVISIBLE);
        } else {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.VISIBLE);
        }
        goodsAdapter.refresh(tempItems);
    }


    /**
     * @param page 应显示的页数
     * @return 输出包裹信息
     */
    private List<SettlementInGoods> getItems(int page) {
        // Returns items at indices page*2 and page*2+1 that exist: page 1 of 5 goods gives indices
        // 2 and 3, and page 2 gives only index 4.
        List<SettlementInGoods> tempItems = new ArrayList<>();
        for (int i = page * 2; i < page * 2 + 2; i++) {
            if (i < packageGoods.size()) {
                tempItems.add(packageGoods.get(i));
            }
        }
        return tempItems;
    }

}

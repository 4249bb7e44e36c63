/*
 * Shows one goods item on a remote-driven screen and takes the user from product detail through
 * address, spec and quantity choice to a placed order. onCreate calls install, which requests the
 * detail (257); a successful detail reply requests the address list (260), the address reply
 * requests stock (258), and a non-zero stock reply sends an order confirmation (263) whose raw
 * JSON is kept for the confirmation screen. Every network reply comes back through MyHandler keyed
 * by request code, while results from other screens arrive as EventBus events keyed by the
 * eventBusCode this screen passed them. The chain shares mutable state across these steps: the
 * selected SKU, its stock, the quantity, the address, and the coupon and card numbers, which each
 * confirm or create request reads at send time.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cn.fenmelio.activity.AddAddressActivity;
import com.cn.fenmelio.activity.CQPlayVideoActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.JDAddressActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.activity.PlayVideoActivity;
import com.cn.fenmelio.adapter.GoodsImgAdapter;
import com.cn.fenmelio.base.BaseActivity;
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
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.GoodsAttrInfo;
import com.cn.fenmelio.entity.info.JDAttrInfo;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.NetRequestParams;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ZoomOutPageTransformer;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.autofit.AutofitTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields such as gson, promptDialog, dialogBox and requestSwitch, and methods such as showToast
 * and sendBehavior, are not declared here and come from BaseActivity. promptDialog is shown before
 * most requests and dismissed in the matching handler case.
 */
public class UHomeExchangeGoodsActivity extends BaseActivity {

    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsName1)
    AlignTextView tvGoodsName1;
    @BindView(R.id.tvAttribute)
    TextView tvAttribute;
    @BindView(R.id.tvIsStock)
    TextView tvIsStock;
    @BindView(R.id.tvGoodsSpec)
    TextView tvGoodsSpec;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvPrice)
    AutofitTextView tvPrice;
    @BindView(R.id.tvEvaluation)
    TextView tvEvaluation;
    @BindView(R.id.tvPresentPrice)
    TextView tvPresentPrice;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.vpGoodsImg)
    ViewPager vpGoodsImg;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvTotalPages)
    TextView tvTotalPages;
    @BindView(R.id.tvReceivingAddress)
    TextView tvReceivingAddress;
    @BindView(R.id.buModifyAdd)
    Button buModifyAdd;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.ivThereVideo)
    ImageView ivThereVideo;
    @BindView(R.id.tvPrimeCost)
    TextView tvPrimeCost;
    @BindView(R.id.lyPage)
    LinearLayout lyPage;
    @BindView(R.id.tvNoAddr)
    TextView tvNoAddr;
    @BindView(R.id.rl_AddressInfo)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.ivPreviousPage)
    ImageView ivPreviousPage;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;
    @BindView(R.id.vEvaluation)
    View vEvaluation;
    @BindView(R.id.rlGoodsInfo)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.rlUserAdd)
    RelativeLayout rlUserAdd;
    @BindView(R.id.tvSHDZ)
    TextView tvSHDZ;
    /**
     * Right-hand panel that slides in on Enter; its visibility decides what Back, Up, Enter and
     * the buy button do.
     */
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvFullMail)
    TextView tvFullMail;
    @BindView(R.id.buBuy)
    Button buBuy;
    @BindView(R.id.tvOperations)
    TextView tvOperations;
    @BindView(R.id.tvActivity)
    TextView tvActivity;

    /**
     * Goods id sent with the detail, stock, confirm, create and follow requests; it is assigned in
     * install before the first request.
     */
    private String goods_id;
    /**
     * SKU id currently selected; set from the detail reply or from a spec choice, and an empty
     * value blocks both confirm and create requests.
     */
    private String currentProdNo;
    private List<GoodsAttrInfo.AttributesBean> attributesList;
    /**
     * Activity sale price in the server's raw units; 0 means no activity, and getActivityPrice
     * only overrides the SKU price when this is above 0.
     */
    private long activitysPrice = 0;
    /**
     * Address category, 2 or 3, set from the seller id in the detail reply; it filters the address
     * list and is passed to both address screens.
     */
    private int addrType;
    private String videoSrc;
    private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;
    /**
     * Already formatted by AppUtils.moneyConversion, so it is shown as-is in tvPrice.
     */
    private String currentSellPrice;
    /**
     * Stock of the current SKU; -1 means the stock query has not answered yet, and both quantity
     * buttons refuse to act while it is -1.
     */
    private int currentProdQuantity = -1;
    /**
     * Quantity sent as sku_num; 0 for an out-of-stock SKU and reset to 1 whenever a new SKU with
     * stock is applied.
     */
    private int currentQuantity = 0;
    private String goodsUnit;
    private String skuPhoto;
    /**
     * Spec names of the current SKU joined by commas, shown in tvAttribute and in the cart dialog.
     */
    private String goodsAttrStr = "";
    private String goodsNameStr = "";
    private String goodsSales;
    private String seller_id;
    /**
     * Holds the address delivered by the add-address screen before it is copied into addrInfo.
     */
    private Address copyAddrInfo;
    private List<Address> myAddressList;
    /**
     * Address sent as addr_id; null when the filtered list is empty, which makes the address
     * button open the add screen instead of the chooser.
     */
    private Address addrInfo;
    private JDAttrInfo attrInfo;
    /**
     * couponNo and lpkNum are always sent as coupon_code and card_id, so an empty string means
     * none; both are cleared when the pay screen returns "2".
     */
    private String couponNo = "";
    /**
     * Rebuilt from each successful confirm reply that carries options: cards first, then coupons.
     */
    private List<CouponsGB> couponList;
    private String lpkNum = "";
    private String fullMoneyFreePostage;
    private AppUtils appUtils = new AppUtils();
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    /**
     * Raw JSON of the latest confirm reply, stored before its code is checked, and handed
     * unchanged to the confirmation screen by the buy button; empty until the first 263 reply.
     */
    private String confrimOrderJson = "";
    /**
     * Amount still to pay, computed from the confirm and create replies; -1 until the first of
     * them arrives.
     */
    private float order_total = -1;
    private float orderPostage = -1;
    private int isCollection = -1;
    private int copyCurrentQuantity = -1;
    /**
     * Order number from the create reply, reused by message 272 when the pay screen reports
     * success.
     */
    private String orderSn = "";

    /**
     * Holds the activity through a WeakReference so queued replies do not keep a finished activity
     * alive. It is created with the no-argument Handler constructor during field initialisation on
     * the main thread, so handleMessage runs there and may touch views.
     */
    private static class MyHandler extends Handler {
        private WeakReference<UHomeExchangeGoodsActivity> myActivity;

        public MyHandler(UHomeExchangeGoodsActivity activity) {
            myActivity = new WeakReference<UHomeExchangeGoodsActivity>(activity);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped without any work.
            final UHomeExchangeGoodsActivity activity = myActivity.get();
            if (activity != null) {
                // Every reply handled here carries its JSON body as a String in msg.obj; each case
                // parses it into its own bean.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {

                    case 257:    //商品详情
                        GoodsInfoGB mGoodsInfoGB = activity.gson.fromJson(jsonStr, GoodsInfoGB.class);
                        if (mGoodsInfoGB.getCode().equals("success")) {
                            GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
                            // When the status filter rejects the goods, nothing below runs,
                            // including the address request, so the rest of the chain stops here.
                            if (AppUtils.goodsStatusFilter(activity, infoEntity.getGoods_status())) {
                                // videoSrc is only overwritten by a non-empty value, and the video
                                // icon and the Up key both depend on it being non-empty.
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

                                activity.tvEvaluation.setText(infoEntity.getGood_advice());

                                activity.tvPresentPrice.setText("" + AppUtils.moneyConversion(infoEntity.getSale_price()));
                                activity.seller_id = infoEntity.getSeller_id();

                                // Sellers matched by isJDGoods get type 2, those matched by
                                // isSNGoods get 3, and every other seller also gets 2.
                                if (Parameter.isJDGoods(infoEntity.getSeller_id())) {
                                    activity.addrType = 2;
                                } else if (Parameter.isSNGoods(infoEntity.getSeller_id())) {
                                    activity.addrType = 3;
                                } else {
                                    activity.addrType = 2;
                                }
                                List<GoodsInfoGB.BodyBean.PhotosBean> commoPics = mGoodsInfoGB.getBody().getPhotos();
                                // This text is later compared with the current page number by
                                // pageChange to hide the next arrow on the last photo.
                                activity.tvTotalPages.setText("" + commoPics.size());
                                // With no photos no adapter is set and the next arrow is hidden.
                                if (commoPics.size() == 0) {
                                    activity.ivNextPage.setVisibility(View.GONE);
                                } else {

                                    GoodsImgAdapter imgAdapter = new GoodsImgAdapter(commoPics, activity.getApplicationContext());
                                    activity.vpGoodsImg.setAdapter(imgAdapter);
                                }
                                activity.tvPrimeCost.setText(AppUtils.moneyConversion(infoEntity.getMarket_price()) + "元");

                                int exp_fee = mGoodsInfoGB.getBody().getInfo().getExp_fee();
                                int ship_fee = mGoodsInfoGB.getBody().getInfo().getShip_fee();

                                // exp_fee 1 shows a free-postage threshold from ship_free; exp_fee
                                // 2 means free postage; any other exp_fee falls back to ship_fee,
                                // where 2 means free and anything else uses the threshold. For
                                // example exp_fee 0 with ship_fee 2 shows "免费包邮" and sets the
                                // threshold to "0".
                                activity.tvFullMail.setVisibility(View.VISIBLE);
                                if (exp_fee == 1) {
                                    activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
                                    activity.tvFullMail.setText("满" + activity.fullMoneyFreePostage + "包邮");
                                } else if (exp_fee == 2) {
                                    activity.fullMoneyFreePostage = "0";
                                    activity.tvFullMail.setText("免费包邮");

                                } else {
                                    if (ship_fee == 2) {
                                        activity.fullMoneyFreePostage = "0";
                                        activity.tvFullMail.setText("免费包邮");
                                    } else {
                                        activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
                                        activity.tvFullMail.setText("满" + activity.fullMoneyFreePostage + "包邮");
                                    }
                                }

                                activity.attributesList = AppUtils.setAttributesList(mGoodsInfoGB, activity.attributesList);
                                activity.stockGoodsList = AppUtils.setStockGoodsList(mGoodsInfoGB, activity.stockGoodsList);

                                // Picks the SKU whose id equals the detail's sku_id; the loop
                                // keeps the last match, and index 0 is used when nothing matches
                                // or sku_id is empty. With skus A, B, C and sku_id B, n becomes 1.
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
                                    activity.tvPrice.setText("" + activity.currentSellPrice);

                                    activity.tvMarketPrice.setText(AppUtils.moneyConversion(skusBean.getMarket_price()) + "元");
                                    // Spec names 2 and 3 are appended only when non-empty, giving
                                    // e.g. "red,XL" or just "red".
                                    activity.goodsAttrStr = skusBean.getSku_spec1_name();
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec2_name())) {
                                        activity.goodsAttrStr += "," + skusBean.getSku_spec2_name();
                                    }

                                    if (!TextUtils.isEmpty(skusBean.getSku_spec3_name())) {
                                        activity.goodsAttrStr += "," + skusBean.getSku_spec3_name();
                                    }
                                    activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + activity.goodsAttrStr + "</font>"));
                                    activity.goodsNameStr = skusBean.getSku_name();
                                }

                                // Only the first activity is used; its price must be a
                                // whole-number string because Long.parseLong throws on anything
                                // else.
                                if (mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0) {
                                    activity.tvActivity.setVisibility(View.VISIBLE);
                                    activity.tvActivity.setText(mGoodsInfoGB.getBody().getActivities().get(0).getDisc_name());
                                    if (!TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())) {
                                        activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());
                                        activity.tvPresentPrice.setText("" + AppUtils.moneyConversion(activity.activitysPrice));

                                        activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
                                        // Replaces currentSellPrice with the activity price listed
                                        // for the current SKU before it is shown in tvPrice.
                                        activity.getActivityPrice();
                                        activity.tvPrice.setText("" + activity.currentSellPrice);
                                    }
                                }

                                // The address list is requested only after a successful detail
                                // reply that passes the status filter; its reply then requests the
                                // stock.
                                activity.getUserAddressList(260);
                            }
                        } else {
                            activity.showToast(mGoodsInfoGB.getMsg(), Toast.LENGTH_SHORT);
                        }
                        break;

                    case 258:    //查询库存
                        // Stock reply. A stock of 0 sets quantity 0 and sends no confirm request;
                        // any other stock resets quantity to 1 and confirms with the current
                        // address.
                        activity.promptDialog.dismiss();
                        GoodsStocksGB mGoodsStocksGB = activity.gson.fromJson(jsonStr, GoodsStocksGB.class);
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            activity.currentProdQuantity = mGoodsStocksGB.getBody().getStocks();
                            // currentProdQuantity keeps the real stock here, which addQuantity
                            // later uses as the upper bound.
                            if (activity.currentProdQuantity == 0) {
                                activity.currentQuantity = 0;

                                activity.tvIsStock.setText("缺货");
                            } else {
                                activity.currentQuantity = 1;

                                activity.tvIsStock.setText("有货");

                                activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, 263);
                            }

                            activity.tvAmount.setText("" + activity.currentQuantity);
                        } else {
                            // On failure currentProdQuantity stays as it was, so it remains -1 if
                            // no earlier stock reply arrived.
                            activity.showToast("库存获取异常");
                        }
                        break;

                    case 263:  //确认订单

                        activity.promptDialog.dismiss();
                        // Stored before the success check, so the confirmation screen receives
                        // whatever the server last answered, success or not.
                        activity.confrimOrderJson = jsonStr;
                        ConfrimOrderGB mBuyNowGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mBuyNowGB.getCode().equals("success")) {
                            ConfrimOrderGB.BodyBean.OrderBean orderBean = mBuyNowGB.getBody().getOrder();
                            // Amount to pay is the order total minus the discount, paid and SKU
                            // discount totals; for "100" with 10, 0 and 5 it is 85.
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total()) - (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total()) + AppUtils.parseString(orderBean.getSkus_disc()));
                            List<ConfrimOrderGB.BodyBean.StoresBean> stores = mBuyNowGB.getBody().getStores();
                            // Postage starts at 0 and takes the amount of the last ship_total
                            // entry in the first store; the reply must hold at least one store.
                            activity.orderPostage = 0;
                            for (int j = 0; j < stores.get(0).getTotals().size(); j++) {
                                if (stores.get(0).getTotals().get(j).getTotal_code().equals("ship_total")) {
                                    activity.orderPostage = AppUtils.parseString(stores.get(0).getTotals().get(j).getAmount());
                                }
                            }

                            // couponList is only replaced when options are present; otherwise the
                            // previous list stays.
                            if (mBuyNowGB.getBody().getOptions() != null) {
                                activity.couponList = new ArrayList<>();
                                List<LPCardGB> allcards = mBuyNowGB.getBody().getOptions().getAll_cards();
                                if (allcards != null && allcards.size() > 0) {
                                    for (LPCardGB bean : allcards) {
                                        CouponsGB couponsGB = AppUtils.cardChange(bean);
                                        activity.couponList.add(couponsGB);
                                    }
                                }
                                List<CouponsGB> rows = mBuyNowGB.getBody().getOptions().getAll_coupon();
                                if (rows != null) {
                                    activity.couponList.addAll(rows);
                                }
                            }
                        } else {
                            activity.showToast(mBuyNowGB.getMsg(), Toast.LENGTH_SHORT);
                        }
                        break;


                    // Create-order reply. The remaining amount is recomputed the same way as for
                    // the confirm reply and decides the next screen.
                    case 264:   //提交订单
                        activity.promptDialog.dismiss();
                        CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr, CreateOrderGB.class);
                        if (mCreateOrderGB.getCode().equals("success")) {
                            Intent intent = new Intent();
                            activity.orderSn = mCreateOrderGB.getBody().getOrder_sn();
                            CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total()) - (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total()) + AppUtils.parseString(orderBean.getSkus_disc()));
                            // A total of 0 or less needs no payment, so the success screen opens
                            // with type 0 and this activity finishes.
                            if (activity.order_total <= 0) { //支付成功

                                intent.setClass(activity, PaySuccessActivity.class);
                                intent.putExtra("title", "支付成功");
                                intent.putExtra("orderSn", mCreateOrderGB.getBody().getOrder_sn());
                                intent.putExtra("goodsId", activity.goods_id);
                                intent.putExtra("type", 0);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {//当订单金额大于0，去支付

                                intent.setClass(activity, PayActivity.class);
                                intent.putExtra("orderSn", mCreateOrderGB.getBody().getOrder_sn());
                                intent.putExtra("orderPrice", "" + activity.order_total);
                                intent.putExtra("goodsId", activity.goods_id);
                                // The pay screen reports back with status 306, handled in
                                // onEventMainThread; this activity stays open underneath it.
                                intent.putExtra("eventBusCode", 306);
                                activity.startActivity(intent);
                            }
                        } else {
                            // Failures use the error dialog rather than a toast.
                            activity.dialogBox.pwErrorPrompt(activity, mCreateOrderGB.getMsg());
                        }
                        break;

                    case 259:  //添加至购物车

                        activity.promptDialog.dismiss();
                        BaseReturnGB baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        // On success the cart count is refreshed and a dialog shows the goods name
                        // and the trimmed spec string.
                        if (baseReturn.getCode().equals("success")) {
                            activity.getCartCount();
                            activity.dialogBox.pwShoppingCart(activity, activity.tvGoodsName1.getText().toString(), activity.goodsAttrStr.trim());
                        } else {
                            String error = baseReturn.getMsg();
                            // An empty server message falls back to a fixed "加入购物车失败" text.
                            if (TextUtils.isEmpty(error)) {
                                error = "加入购物车失败";
                            }

                            activity.dialogBox.pwErrorPrompt(activity, error);
                        }
                        break;

                    case 260: //获取地址列表
                        AddressEntity mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        if (mUserAddressListGB.getCode().equals("success")) {
                            List<Address> mAddressList = mUserAddressListGB.getBody().getAddresses();
                            if (mAddressList != null && mAddressList.size() != 0) {
                                // Keeps only addresses usable for addrType; if none remain, the
                                // screen shows the no-address state.
                                mAddressList = activity.appUtils.screenAddress(mAddressList, "" + activity.addrType);
                                if (mAddressList.size() == 0) {  //不能使用

                                    activity.tvSHDZ.setVisibility(View.INVISIBLE);
                                    activity.tvConsignee.setVisibility(View.INVISIBLE);
                                    activity.tvPhoneNum.setVisibility(View.INVISIBLE);
                                    activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
                                    activity.tvNoAddr.setVisibility(View.VISIBLE);
                                    // This exact button text is what setAddressInfo checks to
                                    // restore the hidden address views.
                                    activity.buModifyAdd.setText("扫码添加地址");
                                    activity.addrInfo = null;
                                } else {  //能使用
                                    // Reversing and taking index 0 selects the last address of the
                                    // filtered list.
                                    Collections.reverse(mAddressList);
                                    activity.addrInfo = mAddressList.get(0);
                                    activity.setAddressInfo(activity.addrInfo);
                                    activity.buModifyAdd.setText("修 改 地 址");
                                    activity.myAddressList = mAddressList;
                                }
                            } else { //没有地址

                                activity.tvSHDZ.setVisibility(View.INVISIBLE);
                                activity.tvConsignee.setVisibility(View.INVISIBLE);
                                activity.tvPhoneNum.setVisibility(View.INVISIBLE);
                                activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
                                activity.tvNoAddr.setVisibility(View.VISIBLE);
                                activity.buModifyAdd.setText("扫码添加地址");
                                activity.addrInfo = null;
                            }
                        } else {
                            activity.showToast(mUserAddressListGB.getMsg(), Toast.LENGTH_SHORT);
                        }

                        // The stock query runs after every address reply, success or failure, so
                        // its confirm request uses whatever addrInfo was just set.
                        activity.queryGoodsStocks(activity.currentProdNo);
                        break;

                    case 276: //获取购物车数量
                        if (activity.getReturnCode(jsonStr) == 0) {
                            GetCartCountGB mGetCartCountGB = activity.gson.fromJson(jsonStr, GetCartCountGB.class);
                            Integer.parseInt(mGetCartCountGB.getBody().getSkus());
                        }
                        break;

                    case 272:  //支付成功跳转
                        // Reached only through the delayed message sent for pay-screen results "3"
                        // and "4"; arg1 is passed on as the success screen's type.
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("title", "支付成功");
                        intent.putExtra("orderSn", activity.orderSn);
                        intent.putExtra("goodsId", activity.goods_id);
                        intent.putExtra("type", msg.arg1);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                }
            }
        }
    }

    /**
     * Must exist before install runs, because every request started there posts its reply to this
     * handler.
     */
    private MyHandler mHandler = new MyHandler(UHomeExchangeGoodsActivity.this);

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Subscribe
    public void onEventMainThread(EventBusUtils bus) {
        // Status values match the eventBusCode extras this screen hands to other screens: 257 add
        // address, 305 choose address, 307 confirmation screen, 306 pay screen; 304 carries a spec
        // choice as a JDAttrInfo.
        switch (bus.getStatus()) {

            // A newly added address becomes the selection at once. Confirmation goes out under
            // code 263.
            case 257: //地址添加成功
                promptDialog.show();
                copyAddrInfo = (Address) bus.getResult();
                setAddressInfo(copyAddrInfo);
                addrInfo = copyAddrInfo;
                sureOrders(copyAddrInfo, currentProdNo, currentQuantity, 263);
                break;

            case 305: //选择地址完成
                promptDialog.show();
                // A null result reloads the address list, which in turn runs the stock query and a
                // confirm request.
                if (bus.getResult() == null) {
                    getUserAddressList(260);
                } else {
                    addrInfo = (Address) bus.getResult();
                    setAddressInfo(addrInfo);
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
                }
                break;

            case 304://选规格
                if (bus.getResult() != null) {
                    // A choice equal to the current SKU is ignored, so no confirm request is sent
                    // again.
                    if (!((JDAttrInfo) bus.getResult()).getCurrentProdNo().equals(currentProdNo)) {
                        attrInfo = (JDAttrInfo) bus.getResult();

                        // The spec is applied right away and confirmed under 263: with quantity
                        // 0 for an out-of-stock SKU, otherwise with quantity 1.
                        if (attrInfo.getCurrentProdQuantity() == 0) {
                            setAttrGoodsInfo();

                            promptDialog.show();
                            sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 0, 263);
                        } else {
                            setAttrGoodsInfo();
                            promptDialog.show();
                            sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 1, 263);
                        }
                    }
                }
                break;

            case 307://兑换确认页确定：提交订单
                // Sent by the confirmation screen opened from the buy button; the order is created
                // from the current fields, not from the stored confirm JSON.
                promptDialog.show();
                creatOrder();
                break;

            case 306://支付页返回结果
                String code = (String) bus.getResult();
                // "1" only records statistics. "2" also clears coupon and card, resets the
                // quantity to 1 and confirms again. "3" and "4" schedule message 272 after 500 ms
                // with arg1 0 or 1; any other value does nothing.
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    defaultStatistics();
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    defaultStatistics();
                    couponNo = "";
                    lpkNum = "";
                    promptDialog.show();
                    currentQuantity = 1;
                    tvAmount.setText("1");
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {

                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {

                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_exchange_goods);
        // Binding has to come before install, which configures the bound ViewPager and price
        // views.
        ButterKnife.bind(this);

        // Registered for the whole life of the activity so results from the address, spec,
        // confirmation and pay screens reach it.
        EventBus.getDefault().register(this);
        install();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.buModifyAdd, R.id.buAddQuantity, R.id.buLessenQuantity, R.id.buBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.buBuy:
                // The buy button acts only while the panel is not GONE and passes the last confirm
                // JSON, empty before the first 263 reply.
                if (rlRight.getVisibility() != View.GONE) {  //结算
                    Intent mIntent = new Intent(UHomeExchangeGoodsActivity.this, UHomeExchangeGoodsSureActivity.class);
                    mIntent.putExtra("confrimOrder", confrimOrderJson);
                    mIntent.putExtra("skuPhoto", skuPhoto);
                    mIntent.putExtra("eventBusCode", 307);
                    startActivity(mIntent);
                }
                break;

            case R.id.buModifyAdd:  //修改地址

                // Without a usable address the add screen opens with size 0 and reports back under
                // 257; otherwise the chooser opens on the current address and reports under 305.
                if (addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())) {
                    Intent addAddress = new Intent(UHomeExchangeGoodsActivity.this, AddAddressActivity.class);    //添加地址
                    addAddress.putExtra("size", 0);
                    addAddress.putExtra("addrType", addrType);
                    addAddress.putExtra("eventBusCode", 257);
                    startActivity(addAddress);
                } else {
                    Intent addressIntent = new Intent(UHomeExchangeGoodsActivity.this, JDAddressActivity.class);
                    addressIntent.putExtra("selectiveAddrId", addrInfo.getAddr_id());
                    addressIntent.putExtra("eventBusCode", 305);
                    addressIntent.putExtra("addrType", addrType);
                    startActivity(addressIntent);
                }
                break;

            case R.id.buAddQuantity: //加商品数量
                // Both quantity buttons pass the current stock and quantity; a stock of -1 makes
                // them show a waiting toast.
                addQuantity(currentProdQuantity, currentQuantity);
                break;

            case R.id.buLessenQuantity: //减商品数量
                lessenQuantity(currentProdQuantity, currentQuantity);
                break;
        }
    }

    //选择完成
    private void setAttrGoodsInfo() {
        tvMarketPrice.setText(AppUtils.moneyConversion(attrInfo.getCurrentMarketPrice()) + "元");
        currentProdNo = attrInfo.getCurrentProdNo();
        currentProdQuantity = attrInfo.getCurrentProdQuantity();
        goodsNameStr = attrInfo.getGoodsName();
        goodsAttrStr = attrInfo.getGoodsAttrStr();
        tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + goodsAttrStr + "</font>"));

        if (currentProdQuantity == 0) {
            currentQuantity = 0;

            tvIsStock.setText("缺货");
        } else {
            currentQuantity = 1;

            tvIsStock.setText("有货");
        }

        tvAmount.setText("" + currentQuantity);
        currentSellPrice = AppUtils.moneyConversion(attrInfo.getCurrentSellPrice());
        getActivityPrice();
        tvPrice.setText("" + currentSellPrice);
    }

    //设置修改地址显示
    private void setAddressInfo(Address mAddresses) {
        if (buModifyAdd.getText().toString().equals("扫码添加地址")) {
            buModifyAdd.setText("修 改 地 址");
            rlAddressInfo.setVisibility(View.VISIBLE);
            tvSHDZ.setVisibility(View.VISIBLE);
            tvConsignee.setVisibility(View.VISIBLE);
            tvPhoneNum.setVisibility(View.VISIBLE);
            tvReceivingAddress.setVisibility(View.VISIBLE);
            tvNoAddr.setVisibility(View.INVISIBLE);
        }

        tvConsignee.setText("收货人：" + AppUtils.killNull(mAddresses.getContact()));
        tvPhoneNum.setText(AppUtils.killNull(mAddresses.getPhone()));
        tvReceivingAddress.setText(AppUtils.killNull(mAddresses.getProvince_name())
                + AppUtils.killNull(mAddresses.getCity_name())
                + AppUtils.killNull(mAddresses.getCounty_name())
                + AppUtils.killNull(mAddresses.getTown_name())
                + AppUtils.killNull(mAddresses.getAddress()));
    }

    private void install() {
        // Sets up the screen and starts the request chain. The ViewPager gets a zoom-out
        // transformer, a 400 ms scroll time and the page listener before any photos arrive.
        couponList = new ArrayList<>();
        AppUtils.setTextPastTense(tvPrimeCost);
        AppUtils.setTextPastTense(tvMarketPrice);
        vpGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer());
        appUtils.setScrollerTime(vpGoodsImg, 400);
        vpGoodsImg.addOnPageChangeListener(pageChange);

        getIntent().getExtras();
        // goods_id is assigned a fixed string here before the detail request uses it.
        goods_id = "0602040004";
        // The loading dialog stays up until a reply case dismisses it.
        promptDialog.setLabel("加载中~").show();
        getCommodityDetailToTV(goods_id);

        getCartCount();

        sendBehavior("商品详情", goods_id);
    }

    //获取活动价格
    private void getActivityPrice() {
        if (activitysPrice > 0 && activityPriceList != null) {
            for (int j = 0; j < activityPriceList.size(); j++) {
                if (activityPriceList.get(j).getSku_id().equals(currentProdNo)) {
                    currentSellPrice = AppUtils.moneyConversion(activityPriceList.get(j).getSale_price());
                    break;
                }
            }
        }
    }

    //商品详情
    private void getCommodityDetailToTV(String prodNo) {
        // The reply returns as message 257.
        RequestEntity mRequestEntity = new RequestEntity("goods.detail");
        mRequestEntity.addBodyParameter("goods_id", prodNo);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    //浏览记录上传
    private void submitBrowse(String skuId, String cat_id, String cat_id1, String cat_id2) {
        // Sent only when APPTYPE is 11 or 30, as a GET; its reply code 279 has no case in
        // MyHandler, so the reply is not processed.
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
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

    //查询库存
    private void queryGoodsStocks(String sku_id) {
        // Queries the stock of one SKU of goods_id; the reply returns as message 258.
        RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
        mRequestEntity.addBodyParameter("goods_id", goods_id).addBodyParameter("sku_id", sku_id);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    //获取地址列表
    private void getUserAddressList(int requestCode) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        // The type and cate filters are added only for APPTYPE 22, 23 and 25; other app types send
        // no filter.
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25) {
            mRequestEntity.addBodyParameter("type", addrType).addBodyParameter("cate", Parameter.getAddressesCate());
        }
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    //确认订单
    private void sureOrders(Address addrBean, String sku_id, int currentQuantity, int requestCode) {
        // Without a SKU the request is not sent and a toast is shown instead.
        if (TextUtils.isEmpty(sku_id)) {
            showToast("该商品无规格信息，不能结算", Toast.LENGTH_SHORT);
        } else {
            RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");

            // addr_id is added only for an address with a non-empty id, so the server confirms
            // without an address otherwise.
            if (addrBean != null && !TextUtils.isEmpty(addrBean.getAddr_id())) {
                mRequestEntity.addBodyParameter("addr_id", addrBean.getAddr_id());
            }

            // The quantity comes from the argument, which for a spec change differs from
            // currentQuantity until setAttrGoodsInfo has run.
            mRequestEntity.addBodyParameter("goods_id", goods_id).
                    addBodyParameter("sku_id", sku_id).
                    addBodyParameter("sku_num", currentQuantity).
                    addBodyParameter("coupon_code", couponNo).
                    addBodyParameter("sale_spcode", Parameter.getSaleSpcode()).
                    addBodyParameter("sale_supcode", Parameter.getSaleSupcode()).
                    addBodyParameter("plat_code", Parameter.getPlatCode()).
                    addBodyParameter("card_id", lpkNum);

            Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
        }
    }

    //查询收藏
    private void isCollectionGoods() {
        // The reply returns under 273; MyHandler has no case for 273, 274 or 275, so follow
        // replies are not processed.
        RequestEntity mRequestEntity = new RequestEntity("goods.follows");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 273, requestSwitch);
    }

    //加入收藏
    private void addCollectionGoods() {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.add");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 274, requestSwitch);
    }

    //取消收藏
    private void cancelCollectionGoods() {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.delete");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 275, requestSwitch);
    }

    //添加至购物车
    private void addMyCartProd(String prodNo, int quantity) {
        // The reply returns as message 259, which refreshes the cart count on success.
        RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
        mRequestEntity.addBodyParameter("sku_id", prodNo).
                addBodyParameter("sku_num", quantity);
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }

    //获取购物车数量
    private void getCartCount() {
        // The reply returns as message 276; its body is parsed only when getReturnCode gives 0.
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(mHandler, mRequestEntity, 276, requestSwitch);
    }

    //订单提交
    private void creatOrder() {
        // Uses the same empty-SKU guard as sureOrders.
        if (TextUtils.isEmpty(currentProdNo)) {
            showToast("该商品无规格信息，不能结算", Toast.LENGTH_SHORT);
        } else {

            RequestEntity requestEntity = new RequestEntity("carts.submit.buy");

            // Unlike sureOrders, addr_id is added for any non-null address even when its id is
            // empty.
            if (addrInfo != null) {
                requestEntity.addBodyParameter("addr_id", addrInfo.getAddr_id());
            }

            requestEntity.addBodyParameter("coupon_code", couponNo).
                    addBodyParameter("sale_spcode", Parameter.getSaleSpcode()).
                    addBodyParameter("sale_supcode", Parameter.getSaleSupcode()).
                    addBodyParameter("plat_code", Parameter.getPlatCode());

            requestEntity.addBodyParameter("sku_id", currentProdNo).
                    addBodyParameter("goods_id", goods_id).
                    addBodyParameter("sku_num", currentQuantity).
                    addBodyParameter("card_id", lpkNum);

            Xhttp.post(mHandler, requestEntity, 264, requestSwitch);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-up and unhandled keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int mKeyCode = event.getKeyCode();
            switch (mKeyCode) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:     //返回
                    // With the panel open, Back only closes it; with the panel GONE it leaves the
                    // screen. With isProxy "2" the whole app exits, with another non-empty value
                    // the home page opens, and without it the activity finishes.
                    if (rlRight.getVisibility() == View.VISIBLE) {    //右侧面板显示时先关闭面板
                        layout_page1Close();
                        return true;
                    } else if (rlRight.getVisibility() == View.GONE) {   //无右侧面板时退出当前activity
                        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                            if (getIntent().getExtras().getString("isProxy").equals("2")) {
                                TvApplication.getInstance().exit();
                            } else {
                                Intent mIntent = new Intent(UHomeExchangeGoodsActivity.this, HomePageActivity.class);
                                startActivity(mIntent);
                            }
                            return true;
                        } else {
                            finish();
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_Z:
                    // Shows the goods id as a toast.
                    showToast("商品编号:" + goods_id);
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:  //上
                    // Up opens the video player only with the panel GONE and a non-empty videoSrc;
                    // APPTYPE 11 and 30 use a different player screen.
                    if (rlRight.getVisibility() == View.GONE) {
                        if (!TextUtils.isEmpty(videoSrc)) {
                            Intent intent = new Intent();
                            if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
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
                    }
                    break;

                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (rlRight.getVisibility() == View.GONE) {
                        // The panel is placed 800 px to the right and animated back to 0 so it
                        // slides in. Focus goes to the address button when no usable address
                        // exists, otherwise to buy.
                        rlRight.setVisibility(View.VISIBLE);
                        rlRight.setTranslationX(800);

                        ViewPropertyAnimator mAnimator = rlRight.animate().translationX(0);
                        mAnimator.start();
                        mAnimator.setListener(null);
                        vpGoodsImg.setFocusable(false);

                        if (addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())) {
                            buModifyAdd.requestFocus();
                        } else {
                            buBuy.requestFocus();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    //关闭右侧面板动画
    private void layout_page1Close() {
        // Slides the panel out after 80 ms; it stays VISIBLE until pw_bgAnimatorListener sets it
        // GONE at the end of the animation.
        ViewPropertyAnimator bgAnimator = rlRight.animate().translationX(800).setStartDelay(80);
        bgAnimator.start();
        bgAnimator.setListener(pw_bgAnimatorListener);
    }

    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page number is position + 1; on the first page the previous arrow hides, and when it
            // equals the total-pages text the next arrow hides. With 3 photos, position 2 gives 3,
            // which equals "3".
            int i = position + 1;
            tvCurrentPage.setText("" + i);
            if (i == 1) {
                if (ivPreviousPage.getVisibility() != View.INVISIBLE) {
                    ivPreviousPage.setVisibility(View.INVISIBLE);
                }
            } else {
                if (ivPreviousPage.getVisibility() != View.VISIBLE) {
                    ivPreviousPage.setVisibility(View.VISIBLE);
                }
            }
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
                case ViewPager.SCROLL_STATE_IDLE://X静止状态
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://X正在被拖动状态
                    break;
                case ViewPager.SCROLL_STATE_SETTLING://X正在自然沉降状态
                    break;
            }
        }
    };

    /**
     * At the end of the slide-out the panel is set GONE, its offset reset to 0, and the ViewPager
     * made focusable again.
     */
    private AnimatorListenerAdapter pw_bgAnimatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            rlRight.setVisibility(View.GONE);
            rlRight.setTranslationX(0);
            vpGoodsImg.setFocusable(true);
        }
    };

    //添加数量
    private void addQuantity(int prodQuantity, int cQuantity) {

        if (prodQuantity == -1) {
            showToast("正在查询库存", Toast.LENGTH_SHORT);
        } else {
            if (cQuantity < prodQuantity) {
                currentQuantity++;
                tvAmount.setText("" + currentQuantity);
                promptDialog.show();
                sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
            } else {
                if (currentProdQuantity == 0) {
                    showToast("该产品已抢光，去逛逛其它", Toast.LENGTH_LONG);
                } else {
                    showToast("数量已达到最大库存", Toast.LENGTH_LONG);
                }
            }
        }
    }

    //减少数量
    private void lessenQuantity(int prodQuantity, int cQuantity) {

        if (prodQuantity == -1) {
            showToast("正在查询库存", Toast.LENGTH_SHORT);
        } else {
            if (1 < cQuantity) {
                // The lowered quantity is kept in copyCurrentQuantity. currentQuantity and the
                // display are updated here, and the request goes out under 263.
                copyCurrentQuantity = currentQuantity - 1;
                currentQuantity = copyCurrentQuantity;
                tvAmount.setText("" + currentQuantity);
                promptDialog.show();
                sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
            } else {
                showToast("至少选择一件商品", Toast.LENGTH_SHORT);
            }
        }
    }
}

/*
 * Shows one goods item on a remote-controlled screen and lets the user buy it, add it to the cart,
 * favourite it, and pick a coupon, address or SKU. Each network call posts its reply to MyHandler
 * under a request code, and the handler chains the loading steps: goods detail, then the filtered
 * address list, then stock, then a sure-buy quote that fills in totals, postage, coupons and any
 * gift activity. Results from other screens arrive as EventBus events and mostly end in a fresh
 * quote. Changes that may be rejected are held in copyCurrentQuantity, copyAddrInfo or attrInfo,
 * and a successful 277 quote applies them and then replays itself as 263.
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
import android.os.Parcelable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.AddAddressActivity;
import com.cn.fenmelio.activity.GiftCardCheckoutActivity;
import com.cn.fenmelio.activity.GiveGoodsActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.JDAddressActivity;
import com.cn.fenmelio.activity.JDSKUActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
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
import com.cn.fenmelio.entity.gsonbean.IsCollectionGB;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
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
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.ocn.vip_center.activity.VipIntroduceActivity;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ZoomOutPageTransformer;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.autofit.AutofitTextView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PromptBoxInterface so that the gift-activity dialog opened from buBuy can call back
 * onBtLeft and onBtRight with code 257.
 */
public class UHomeGoodsActivity extends BaseActivity implements PromptBoxInterface{
    /**
     * The views below are injected by ButterKnife.bind in onCreate. Until that call they hold
     * Java's default null, so nothing may touch them before setContentView and bind have run.
     */
    @BindView(R.id.tvPresentPrice)
    TextView tvPresentPrice;
    @BindView(R.id.tvIsStock)
    TextView tvIsStock;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsName1)
    AlignTextView tvGoodsName1;
    @BindView(R.id.tvFullMail)
    TextView tvFullMail;
    @BindView(R.id.tvGoodsSpec)
    TextView tvGoodsSpec;
    @BindView(R.id.tvEvaluation)
    TextView tvEvaluation;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.vEvaluation)
    View vEvaluation;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.tvActivity)
    TextView tvActivity;
    @BindView(R.id.tvTotalPages)
    TextView tvTotalPages;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    /**
     * The right-hand purchase panel. Its visibility decides what Back, Up and Enter do in
     * dispatchKeyEvent, and buBuy does nothing while the panel is GONE.
     */
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.tvPostage)
    AutofitTextView tvPostage;
    @BindView(R.id.tvTotalOrder)
    AutofitTextView tvTotalOrder;
    @BindView(R.id.tvHJZJE)
    TextView tvHJZJE;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Shows currentQuantity. Every path that changes the quantity writes this text again, so the
     * two stay in step.
     */
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvAttribute)
    TextView tvAttribute;
    @BindView(R.id.tvPrimeCost)
    TextView tvPrimeCost;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    /**
     * Badge with the number of usable coupons and cards, capped at the text "99+" by case 263.
     */
    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R.id.tvOperations)
    TextView tvOperations;
    @BindView(R.id.tvYF)
    TextView tvYF;

    @BindView(R.id.rl_AddressInfo)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.tvSHDZ)
    TextView tvSHDZ;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    /**
     * Its label is also a state flag: setAddressInfo compares it with "扫码添加地址" to learn whether
     * the address views are hidden and must be shown again.
     */
    @BindView(R.id.buModifyAdd)
    Button buModifyAdd;
    @BindView(R.id.tvReceivingAddress)
    TextView tvReceivingAddress;
    @BindView(R.id.tvNoAddr)
    TextView tvNoAddr;
    @BindView(R.id.vpGoodsImg)
    ViewPager vpGoodsImg;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;
    @BindView(R.id.ivPreviousPage)
    ImageView ivPreviousPage;
    @BindView(R.id.tvCouponNumPrompt)
    TextView tvCouponNumPrompt;
    @BindView(R.id.tvSelectedCoupon)
    TextView tvSelectedCoupon;
    @BindView(R.id.tvSelectedYHQ)
    TextView tvSelectedYHQ;
    @BindView(R.id.tvXZYHQ)
    TextView tvXZYHQ;
    @BindView(R.id.rlCollect)
    RelativeLayout rlCollect;
    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.lyPage)
    LinearLayout lyPage;

    @BindView(R.id.rlUserAdd)
    RelativeLayout rlUserAdd;
    @BindView(R.id.rlGoodsInfo)
    RelativeLayout rlGoodsInfo;
    /**
     * The current text of this button decides which purchase path onViewClicked takes: "立即购买"
     * creates an order, and "去兑换" opens GiftCardCheckoutActivity.
     */
    @BindView(R.id.buBuy)
    Button buBuy;
    @BindView(R.id.buModifyAttr)
    Button buModifyAttr;
    @BindView(R.id.buJoinRook)
    Button buJoinRook;
    @BindView(R.id.buAddQuantity)
            Button buAddQuantity;
    @BindView(R.id.buLessenQuantity)
            Button buLessenQuantity;
    @BindView(R.id.ivThereVideo)
    ImageView ivThereVideo;


    /**
     * Per-SKU activity prices from the detail reply. getActivityPrice reads them only when
     * activitysPrice is above 0.
     */
    private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;
    /**
     * sale_price of the first activity in the detail reply, parsed as a long. A value of 0 means
     * no activity price, so getActivityPrice leaves currentSellPrice alone.
     */
    private long activitysPrice = 0;
    /**
     * Stock of the selected SKU. -1 means not known yet, and while it is -1 the quantity buttons
     * and the cart button refuse to act. 0 means sold out.
     */
    private int currentProdQuantity = -1;
    /**
     * Quantity used for quotes and orders. It is 0 when the SKU is out of stock, and that blocks
     * buBuy and the coupon box.
     */
    private int currentQuantity = 0;
    /**
     * currentProdNo is the selected SKU id. couponNo and lpkNum hold the chosen coupon id and card
     * id. After a choice in event 352 at most one of them is non-empty, and both are sent, empty
     * or not, with every quote and order.
     */
    private String currentProdNo, goodsAttrStr = "", goodsNameStr = "", goods_id, couponNo = "", lpkNum = "";
    /**
     * currentSellPrice is the yuan text produced by AppUtils.moneyConversion. The VIP price paths
     * multiply it back by 100 before calling OCNVipInfoHelper.
     */
    private String seller_id, currentSellPrice, fullMoneyFreePostage, goodsUnit, goodsSales, skuPhoto;
    private List<Address> myAddressList;
    private AppUtils appUtils = new AppUtils();
    /**
     * confrimOrderJson is the raw JSON of the latest sure-buy reply, passed whole to
     * GiftCardCheckoutActivity; it stays empty until the first reply arrives. videoSrc, when
     * non-empty, shows the video icon and lets the Up key open the video.
     */
    private String confrimOrderJson = "", videoSrc;
    /**
     * order_total is the quoted total minus discounts and paid amounts. -1 means no quote has
     * arrived yet.
     */
    private float order_total = -1, orderPostage = -1;
    /**
     * isCollection is -1 while the favourite state is unknown, 1 when favourited and 0 when not.
     * addrType is 2 or 3, as chosen in case 257; it filters the address list and is sent to the
     * address screens.
     */
    private int isCollection = -1,addrType;
    /**
     * Quantity staged by lessenQuantity while its 277 quote is pending. -1 means nothing is
     * staged.
     */
    private int copyCurrentQuantity = -1;
    /**
     * Order number from the create-order reply (264). Case 272 reads it when it opens the success
     * screen after payment.
     */
    private String orderSn = "";
    /**
     * addrInfo is the address used for quotes and orders; null means the user has no matching
     * address. copyAddrInfo is an address waiting for its 277 quote to succeed.
     */
    private Address addrInfo, copyAddrInfo;
    /**
     * Built from the gift-activity options of a successful quote. It is set to null when a quote
     * has options but no usable gift activity, and buBuy then orders directly.
     */
    private GiveActivityInfo giveActivityInfo;
    /**
     * Starts at 100 and is written only by case 261 from the user-info reply.
     */
    private int discount = 100;
    /**
     * Set from is_vip_store in the detail reply. When true, prices are shown through
     * OCNVipInfoHelper instead of the plain sale price.
     */
    private boolean isVip = false;
    /**
     * True between the optimistic +1 in addQuantity and the 263 reply, so that a failed reply can
     * take the extra item back.
     */
    private boolean isAddGoods = false;
    /**
     * Set for goods_type "20". It keeps the coupon-count badge hidden even when coupons exist.
     */
    private boolean isVbCoupon = false;
    /**
     * Rebuilt by each successful quote that carries options: converted gift cards first, then
     * coupons. It decides whether rlCoupon opens the choice screen or the exchange screen.
     */
    private List<CouponsGB> couponList;

    /**
     * The attribute and stock lists come from the detail reply and are handed to JDSKUActivity.
     * attrInfo is the SKU picked in event 304, held until its quote settles.
     */
    private List<GoodsAttrInfo.AttributesBean> attributesList;
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    private JDAttrInfo attrInfo;

    private MyHandler mHandler = new MyHandler(this);

    /**
     * A static nested Handler keeps only a weak reference, so queued network replies do not keep a
     * finished activity alive. Each case handles the reply to one request code, and several cases
     * start the next request in the loading chain.
     */
    private static class MyHandler extends Handler {
        private WeakReference<UHomeGoodsActivity> myActivity;

        public MyHandler(UHomeGoodsActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped.
            final UHomeGoodsActivity activity = myActivity.get();
            if (activity != null) {
                // Every case except 272 expects the reply JSON in msg.obj. The 272 messages carry
                // no obj, and casting null to String is harmless.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:
                        // Case 257 handles the goods-detail reply. It fills the whole page and
                        // ends by requesting the address list, which starts the rest of the chain.
                        GoodsInfoGB mGoodsInfoGB = activity.gson.fromJson(jsonStr, GoodsInfoGB.class);
                        if (mGoodsInfoGB.getCode().equals("success")) {
                            GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
                            // Everything below, including the address request, runs only when
                            // goodsStatusFilter accepts the goods status. Otherwise the chain
                            // stops here.
                            if (AppUtils.goodsStatusFilter(activity, infoEntity.getGoods_status())) {
                                // A reply without a video keeps any earlier videoSrc, so the icon
                                // is decided by the field, not by the reply alone.
                                if (!TextUtils.isEmpty(infoEntity.getGoods_video())) {
                                    activity.videoSrc = infoEntity.getGoods_video();
                                }
                                if (!TextUtils.isEmpty(activity.videoSrc)) {
                                    activity.ivThereVideo.setVisibility(View.VISIBLE);
                                } else {
                                    activity.ivThereVideo.setVisibility(View.GONE);
                                }
                                // For goods_type "3", the attribute, favourite and cart controls
                                // are hidden, the coupon box is anchored beside buBuy, and the
                                // D-pad focus links are rewired. Without the rewiring, focus would
                                // move toward views that are gone.
                                if (infoEntity.getGoods_type().equals("3")) {
                                    activity.buModifyAttr.setVisibility(View.INVISIBLE);
                                    activity.rlCollect.setVisibility(View.GONE);
                                    activity.buJoinRook.setVisibility(View.GONE);
                                    activity.tvCartNum.setVisibility(View.GONE);
                                    activity.tvAttribute.setVisibility(View.GONE);
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.rlCoupon.getLayoutParams();
                                    lp.addRule(RelativeLayout.RIGHT_OF, activity.buBuy.getId());
                                    activity.rlCoupon.setLayoutParams(lp);

                                    activity.buAddQuantity.setNextFocusUpId(R.id.ll_member);
                                    activity.buLessenQuantity.setNextFocusDownId(activity.rlCoupon.getId());

                                    activity.rlCoupon.setNextFocusUpId(activity.buLessenQuantity.getId());
                                    activity.buBuy.setNextFocusRightId(activity.rlCoupon.getId());
                                    activity.rlCoupon.setNextFocusLeftId(activity.buBuy.getId());
                                } else if (infoEntity.getGoods_type().equals("20")) {
                                    activity.buJoinRook.setVisibility(View.GONE);
                                    activity.tvCartNum.setVisibility(View.GONE);
                                    activity.rlCoupon.setVisibility(View.GONE);
                                    activity.isVbCoupon = true;
                                } else {
                                    // Only the remaining goods types fetch the cart count (reply
                                    // 276), since the two types above hide the cart badge.
                                    activity.getCartCount();
                                }
                                activity.goodsUnit = infoEntity.getUnit_name();
                                activity.skuPhoto = infoEntity.getGoods_photo1();
                                // submitBrowse sends a view record only when APPTYPE is 11 or 30.
                                activity.submitBrowse(infoEntity.getSku_id(), infoEntity.getCat_id(), infoEntity.getCat_id1(), infoEntity.getCat_id2());

                                activity.tvGoodsName.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
                                activity.tvGoodsName1.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());

                                activity.goodsSales = infoEntity.getSales();

                                activity.tvGoodsSpec.setText("销量:" + infoEntity.getSales() + activity.goodsUnit);
                                activity.tvUnit.setText("元/" + activity.goodsUnit);
                                activity.tvEvaluation.setText(infoEntity.getGood_advice());

                                activity.seller_id = infoEntity.getSeller_id();

                                // addrType becomes 3 only when isSNGoods matches and isJDGoods
                                // does not. Every other seller gets 2.
                                if(Parameter.isJDGoods( infoEntity.getSeller_id())){
                                    activity.addrType = 2;
                                }else if(Parameter.isSNGoods( infoEntity.getSeller_id())){
                                    activity.addrType = 3;
                                }else {
                                    activity.addrType = 2;
                                }

                                // tvTotalPages holds the photo count as text, and pageChange
                                // compares it with the current page to hide the next arrow. With
                                // no photos the pager gets no adapter and the next arrow is
                                // hidden.
                                List<GoodsInfoGB.BodyBean.PhotosBean> commoPics = mGoodsInfoGB.getBody().getPhotos();
                                activity.tvTotalPages.setText(""+commoPics.size());
                                if (commoPics.size() == 0) {
                                    activity.ivNextPage.setVisibility(View.GONE);
                                } else {
                                    GoodsImgAdapter imgAdapter = new GoodsImgAdapter(commoPics, activity.getApplicationContext());
                                    activity.vpGoodsImg.setAdapter(imgAdapter);
                                }

                                activity.tvPrimeCost.setText(AppUtils.moneyConversion(infoEntity.getMarket_price()) + "元");

                                // Free-postage text: exp_fee 1 uses the ship_free threshold,
                                // exp_fee 2 is free, and any other exp_fee falls back to ship_fee,
                                // where 2 is free and anything else uses the threshold. For
                                // example, exp_fee 0 with ship_fee 1 shows "满" plus ship_free plus
                                // "包邮".
                                int exp_fee = mGoodsInfoGB.getBody().getInfo().getExp_fee();
                                int ship_fee = mGoodsInfoGB.getBody().getInfo().getShip_fee();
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

                                // These lists are kept only to be passed to JDSKUActivity from
                                // buModifyAttr. The button reports "暂无属性" when either list is null
                                // or empty.
                                activity.attributesList = AppUtils.setAttributesList(mGoodsInfoGB,activity.attributesList);
                                activity.stockGoodsList = AppUtils.setStockGoodsList(mGoodsInfoGB,activity.stockGoodsList);

                                // The preselected SKU is the one whose sku_id equals the info's
                                // sku_id, and the last match wins. If nothing matches, or the info
                                // has no sku_id, index 0 is used. For example, skus [A, B, C] with
                                // info sku B give n = 1.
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
                                    // The spec names are joined with commas, and an empty second
                                    // or third name is skipped. For example, "Red", "" and "L"
                                    // give "Red,L".
                                    activity.goodsAttrStr = skusBean.getSku_spec1_name();
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec2_name())) {
                                        activity.goodsAttrStr += "," + skusBean.getSku_spec2_name();
                                    }
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec3_name())) {
                                        activity.goodsAttrStr += "," + skusBean.getSku_spec3_name();
                                    }
                                    activity.tvAttribute.setText(Html.fromHtml("您已选中：" + "  <font color=\"#ffffff\">" + activity.goodsAttrStr + "</font>"));
                                    activity.goodsNameStr = skusBean.getSku_name();
                                }

                                // Only the first activity is read. Its name is shown, and when it
                                // has a sale price, getActivityPrice may replace currentSellPrice
                                // with the selected SKU's activity price before both price views
                                // are set.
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
                                // For VIP stores the yuan text is multiplied by 100 with
                                // BigDecimal before going to the helper. For example, "12.5"
                                // becomes "1250.0". The current-discount callback fills both price
                                // views, and the maximum-discount callback fills the member price.
                                activity.isVip = infoEntity.isIs_vip_store();
                                if (infoEntity.isIs_vip_store()) {
                                    activity.llMember.setVisibility(View.VISIBLE);
                                    BigDecimal b1 = new BigDecimal(activity.currentSellPrice);
                                    BigDecimal b2 = new BigDecimal(100);
                                    BigDecimal b3 = b1.multiply(b2);
                                    OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(b3.toString(), new IGetPriceCallBack() {
                                        @Override
                                        public void onGetVipInfoBack(String price) {
                                            activity.tvPresentPrice.setText(price);
                                            activity.tvPrice.setText(price);
                                        }
                                    });
                                    OCNVipInfoHelper.getInstance().getVipMaxDiscountPrice(b3.toString(), new IGetPriceCallBack() {
                                        @Override
                                        public void onGetVipInfoBack(String price) {
                                            activity.tvMemberPrice.setText(price+"元");
                                        }
                                    });
                                } else {
                                    // For other stores the member row is INVISIBLE, so it keeps
                                    // its layout space, and the focus links are wired around it.
                                    // Which links depend on whether goods_type "3" has hidden the
                                    // favourite and attribute buttons.
                                    activity.llMember.setVisibility(View.INVISIBLE);
                                    if (infoEntity.getGoods_type().equals("3")) {
                                        activity.buModifyAdd.setNextFocusDownId(R.id.buAddQuantity);
                                        activity.buAddQuantity.setNextFocusUpId(R.id.buModifyAdd);
                                        activity.buLessenQuantity.setNextFocusUpId(R.id.buModifyAdd);
                                    } else {
                                        activity.buModifyAdd.setNextFocusDownId(R.id.rlCollect);
                                        activity.rlCollect.setNextFocusDownId(R.id.buModifyAttr);
                                        activity.buModifyAttr.setNextFocusUpId(R.id.rlCollect);
                                    }

                                    activity.tvPresentPrice.setText(activity.currentSellPrice);
                                    activity.tvPrice.setText(activity.currentSellPrice);
                                }
                                // Next link of the chain: the address list, whose reply (260) then
                                // queries stock.
                                activity.getUserAddressList(260);
                            }
                        } else {
                            // On a failed detail reply only a toast is shown, and no later request
                            // is made.
                            activity.showToast(mGoodsInfoGB.getMsg(), 0);
                        }
                        break;
                    // Case 258 handles the stock reply. Stock 0 sets the quantity to 0, shows "缺货"
                    // and requests no quote. Any other stock resets the quantity to 1 and asks for
                    // the first quote (263). On failure currentProdQuantity keeps its old value.
                    case 258:
                        activity.promptDialog.dismiss();
                        GoodsStocksGB mGoodsStocksGB = activity.gson.fromJson(jsonStr, GoodsStocksGB.class);
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            activity.currentProdQuantity = mGoodsStocksGB.getBody().getStocks();
                            if (activity.currentProdQuantity == 0) {
                                activity.currentQuantity = 0;
                                activity.tvIsStock.setText("缺货");
                            } else {
                                activity.currentQuantity = 1;
                                activity.tvIsStock.setText("有货");
                                activity.sureOrders(activity.addrInfo,activity.currentProdNo, activity.currentQuantity,263);
                            }
                            activity.tvAmount.setText("" + activity.currentQuantity);
                        } else {
                            activity.showToast("库存获取异常");
                        }
                        break;
                    // Case 260 filters the address list by addrType, picks the default address and
                    // then always queries stock, whether or not the reply succeeded.
                    case 260:
                        AddressEntity mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        if (mUserAddressListGB.getCode().equals("success")) {
                            List<Address> mAddressList = mUserAddressListGB.getBody().getAddresses();
                            if (mAddressList != null && mAddressList.size() != 0) {
                                mAddressList = activity.appUtils.screenAddress(mAddressList, ""+activity.addrType);
                                if (mAddressList.size() == 0) {
                                    activity.tvSHDZ.setVisibility(View.INVISIBLE);
                                    activity.tvConsignee.setVisibility(View.INVISIBLE);
                                    activity.tvPhoneNum.setVisibility(View.INVISIBLE);
                                    activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
                                    activity.tvNoAddr.setVisibility(View.VISIBLE);
                                    activity.buModifyAdd.setText("扫码添加地址");
                                    activity.addrInfo = null;
                                } else {
                                    // After the list is reversed, index 0 is the last address of
                                    // the filtered list. For example, filtered [X, Y, Z] selects
                                    // Z.
                                    Collections.reverse(mAddressList);
                                    activity.addrInfo = mAddressList.get(0);
                                    activity.setAddressInfo(activity.addrInfo);
                                    activity.buModifyAdd.setText("修 改 地 址");
                                    // myAddressList is replaced only when the filtered list is
                                    // non-empty.
                                    activity.myAddressList = mAddressList;
                                }
                            }else{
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
                        // Because every 260 reply leads here, reloading the list (for example
                        // event 305 with a null result) also re-queries stock, which resets the
                        // quantity to 1 and re-quotes.
                        activity.queryGoodsStocks(activity.currentProdNo);
                        break;
                    // Case 261 handles the user-info reply. It stores the discount on success and
                    // then reloads the address list with code 260.
                    case 261:
                        UserInfoGB userInfoGB = activity.gson.fromJson(jsonStr, UserInfoGB.class);
                        if (userInfoGB != null) {
                            if (userInfoGB.getCode().equals("success")) {
                                activity.discount = userInfoGB.getBody().getUser().getDiscount();
                            } else {
                                activity.showToast(userInfoGB.getMsg(), 0);
                            }
                        } else {
                            activity.showToast("用户不存在 ", 0);
                        }
                        activity.getUserAddressList(260);
                        break;
                    // Case 263 handles the sure-buy quote. It keeps the raw JSON for the exchange
                    // path and redraws totals, postage, coupons and the gift activity. Case 277
                    // also arrives here with the same JSON after a successful tentative quote.
                    case 263:
                        activity.promptDialog.dismiss();
                        activity.confrimOrderJson = jsonStr;
                        ConfrimOrderGB mBuyNowGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mBuyNowGB.getCode().equals("success")) {
                            activity.isAddGoods = false;
                            ConfrimOrderGB.BodyBean.OrderBean orderBean = mBuyNowGB.getBody().getOrder();
                            // Payable amount equals order_total minus disc_total, payed_total and
                            // skus_disc. For example, 100 − (10 + 0 + 5) = 85, which
                            // moneyConversion then formats for display.
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total())
                                    - (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total())
                                    + AppUtils.parseString(orderBean.getSkus_disc()));
                            activity.tvTotalOrder.setText("" + AppUtils.moneyConversion(activity.order_total));

                            List<ConfrimOrderGB.BodyBean.StoresBean> stores = mBuyNowGB.getBody().getStores();

                            // Postage defaults to 0, which is shown as free. Only the first
                            // store's totals are read: "ship_total" plus "ship_free" (negative
                            // when the order ships free).
                            activity.orderPostage = 0;
                            for (int j = 0; j < stores.get(0).getTotals().size(); j++) {
                                String total_code = stores.get(0).getTotals().get(j).getTotal_code();
                                if (total_code.equals("ship_total") || total_code.equals("ship_free")) {
                                    activity.orderPostage += AppUtils.parseString((stores.get(0).getTotals().get(j).getAmount()));
                                }
                            }

                            // Only a sum of exactly 0 shows "包邮". For example, a ship_total of 8
                            // with a ship_free of −8 sums to 0.
                            if (activity.orderPostage == 0) {
                                activity.tvYF.setText("邮费：");
                                activity.tvPostage.setText("包邮");
                            } else {
                                activity.tvYF.setText(Html.fromHtml("邮费："));
                                activity.tvPostage.setText("" + AppUtils.moneyConversion(activity.orderPostage));
                            }

                            // When the quote has no options, couponList and giveActivityInfo keep
                            // whatever the previous quote left.
                            if (mBuyNowGB.getBody().getOptions() != null) {
                                activity.couponList = new ArrayList<>();
                                List<LPCardGB> allcards = mBuyNowGB.getBody().getOptions().getAll_cards();
                                if(allcards != null && allcards.size() > 0){
                                    for(LPCardGB gb : allcards){
                                        CouponsGB couponsGB = AppUtils.cardChange(gb);
                                        activity.couponList.add(couponsGB);
                                    }
                                }
                                List<CouponsGB> rows = mBuyNowGB.getBody().getOptions().getAll_coupon();
                                if (rows != null) {
                                    activity.couponList.addAll(rows);
                                }

                                ConfrimOrderGB.BodyBean.OptionsBean.GiveGoodsBean giveGoodsBean = mBuyNowGB.getBody().getOptions().getGive_goods();
                                ConfrimOrderGB.BodyBean.OptionsBean.GiveActivityBean giveActivityBean = mBuyNowGB.getBody().getOptions().getGive_activity();
                                List<ConfrimOrderGB.BodyBean.OptionsBean.GiveSkusBean> giveSkus = mBuyNowGB.getBody().getOptions().getGive_skus();
                                // A gift activity is kept only when the activity and goods beans
                                // both exist and the activity has a name. The existing
                                // GiveActivityInfo object is reused, and the postage map keys each
                                // gift SKU as "id" plus its sku_id, so sku "88" becomes key
                                // "id88".
                                if (giveActivityBean != null && giveGoodsBean != null && !TextUtils.isEmpty(giveActivityBean.getAct_name())) {
                                    if(activity.giveActivityInfo == null){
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
                                }else{
                                    activity.giveActivityInfo = null;
                                }
                            }
                            // For example, 150 usable coupons give the prompt "有150张可用优惠券" and the
                            // badge "99+". The badge stays hidden for goods_type "20".
                            if (activity.couponList != null && activity.couponList.size() != 0) {
                                activity.tvCouponNumPrompt.setText("有" + activity.couponList.size() + "张可用优惠券");
                                if(!activity.isVbCoupon){
                                    activity.tvCouponNum.setVisibility(View.VISIBLE);
                                }
                                if (activity.couponList.size() > 99) {
                                    activity.tvCouponNum.setText("99+");
                                } else {
                                    activity.tvCouponNum.setText("" + activity.couponList.size());
                                }
                            } else {
                                activity.tvCouponNumPrompt.setText("");
                                activity.tvCouponNum.setVisibility(View.GONE);
                            }

                        } else {
                            // A failed quote right after addQuantity takes the optimistic
                            // increment back. For example, 3 raised to 4 and rejected returns to
                            // 3.
                            if (activity.isAddGoods) {
                                activity.currentQuantity = activity.currentQuantity - 1;
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.isAddGoods = false;
                            }
                            activity.showToast(mBuyNowGB.getMsg(), 0);
                        }
                        break;
                    // Case 259 handles the add-to-cart reply. On success it refreshes the cart
                    // badge and shows the cart popup with the goods name and trimmed attributes.
                    // On failure it shows the server message, or a default text when that message
                    // is empty.
                    case 259:
                        activity.promptDialog.dismiss();
                        BaseReturnGB baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (baseReturn.getCode().equals("success")) {
                            activity.getCartCount();
                            activity.dialogBox.pwShoppingCart(activity, activity.tvGoodsName1.getText().toString(), activity.goodsAttrStr.trim());
                        } else {
                            String error = baseReturn.getMsg();
                            if (TextUtils.isEmpty(error)) {
                                error = "加入购物车失败";
                            }
                            activity.dialogBox.pwErrorPrompt(activity, error);
                        }
                        break;
                    // Case 264 handles order creation. A payable amount of 0 or less opens the
                    // success screen at once with type 0. Otherwise PayActivity is launched with
                    // code 306, and case 306 of onEventMainThread handles the outcome codes.
                    case 264:
                        activity.promptDialog.dismiss();
                        CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr, CreateOrderGB.class);
                        if (mCreateOrderGB.getCode().equals("success")) {
                            Intent intent = new Intent();

                            activity.orderSn = mCreateOrderGB.getBody().getOrder_sn();

                            CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total())
                                    - (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total())
                                    + AppUtils.parseString(orderBean.getSkus_disc()));
                            if (activity.order_total <= 0) {
                                intent.setClass(activity, PaySuccessActivity.class);
                                intent.putExtra("title", "支付成功");
                                intent.putExtra("orderSn", mCreateOrderGB.getBody().getOrder_sn());
                                intent.putExtra("goodsId", activity.goods_id);
                                intent.putExtra("type", 0);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                // For APPTYPE 22 the pay screen also gets the address, SKU and
                                // quantity. Gift cards are allowed there only when no coupon and
                                // no card were chosen here.
                                if(Parameter.APPTYPE == 22){
                                    boolean isCanUseLPK = false;
                                    if(TextUtils.isEmpty(activity.couponNo) && TextUtils.isEmpty(activity.lpkNum)){
                                        isCanUseLPK = true;
                                    }
                                    PayActivity.launch(activity,mCreateOrderGB.getBody().getOrder_sn(),activity.goods_id, isCanUseLPK,
                                            activity.addrInfo,activity.currentProdNo,activity.currentQuantity,306);
                                }else {
                                    PayActivity.launch(activity,mCreateOrderGB.getBody().getOrder_sn(),306);
                                }
                            }
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, mCreateOrderGB.getMsg());
                        }
                        break;
                    // Case 272 is posted with a 500 delay by event 306 codes "3" and "4". msg.arg1
                    // (0 or 1) becomes the success screen's "type".
                    case 272:
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("title", "支付成功");
                        intent.putExtra("orderSn", activity.orderSn);
                        intent.putExtra("goodsId", activity.goods_id);
                        intent.putExtra("type", msg.arg1);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    // Case 273 handles the favourite-status reply. The idle style is painted only
                    // when rlCollect lacks focus, because the focus listener paints the focused
                    // style and repaints from isCollection when focus leaves.
                    case 273:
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
                    // Case 274 handles adding a favourite. On failure the status is queried again,
                    // so isCollection and the button match the server.
                    case 274:
                        activity.promptDialog.dismiss();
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
                    // Case 275 handles removing a favourite, with the same re-query on failure as
                    // adding.
                    case 275:
                        activity.promptDialog.dismiss();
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
                    // Case 276 handles the cart count, a numeric string parsed with parseInt. 0
                    // hides the badge, and any count above 99 shows "99+".
                    case 276:
                        if (activity.getReturnCode(jsonStr) == 0) {
                            GetCartCountGB CartCountGB = activity.gson.fromJson(jsonStr, GetCartCountGB.class);
                            int cartNum = Integer.parseInt(CartCountGB.getBody().getSkus());
                            if (cartNum != 0) {
                                activity.tvCartNum.setVisibility(View.VISIBLE);
                                if (cartNum > 99) {
                                    activity.tvCartNum.setText("99+");
                                } else {
                                    activity.tvCartNum.setText("" + cartNum);
                                }
                            }else{
                                activity.tvCartNum.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Case 277 handles a tentative quote. On success the staged quantity, address
                    // and SKU are applied and cleared, and the same JSON is queued as message 263,
                    // so the display code runs once more in that case after this one returns.
                    case 277:
                        activity.promptDialog.dismiss();
                        activity.confrimOrderJson = jsonStr;
                        ConfrimOrderGB mConfrimOrderGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mConfrimOrderGB.getCode().equals("success")) {
                            if (activity.copyCurrentQuantity != -1) {
                                activity.currentQuantity = activity.copyCurrentQuantity;
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.copyCurrentQuantity = -1;
                            }
                            if(activity.copyAddrInfo != null){
                                activity.addrInfo = activity.copyAddrInfo;
                                activity.setAddressInfo(activity.addrInfo);
                                activity.copyAddrInfo = null;
                            }
                            if(activity.attrInfo != null){
                                activity.setAttrGoodsInfo();
                                activity.attrInfo = null;
                            }
                            Message message = new Message();
                            message.what = 263;
                            message.obj = jsonStr;
                            activity.mHandler.sendMessage(message);
                        } else {
                            // The minimum-spend coupon error is the one failure that still applies
                            // the staged values. It drops the coupon and card, then asks for a
                            // fresh 263 quote without them. Every other failure throws the staged
                            // values away.
                            if (mConfrimOrderGB.getMsg().equals("优惠券最低消费金额不足")) {
                                activity.rlCoupon.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                AppUtils.setTextColor(activity, activity.tvXZYHQ, R.color.c4792CC);
                                activity.tvXZYHQ.setVisibility(View.VISIBLE);
                                activity.tvSelectedCoupon.setText("");
                                activity.tvSelectedYHQ.setText("");
                                activity.couponNo = "";
                                activity.lpkNum = "";

                                activity.promptDialog.show();
                                if (activity.copyCurrentQuantity != -1) {
                                    activity.currentQuantity = activity.copyCurrentQuantity;
                                }
                                if(activity.attrInfo != null){
                                    activity.setAttrGoodsInfo();
                                    activity.attrInfo = null;
                                }
                                if(activity.copyAddrInfo != null){
                                    activity.addrInfo = activity.copyAddrInfo;
                                    activity.setAddressInfo(activity.addrInfo);
                                    activity.copyAddrInfo = null;
                                }
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.copyCurrentQuantity = -1;
                                activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity,263);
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


    /**
     * The views must be bound before install, because install touches them. goods_id is read from
     * the extras inside install, so sendSP3Param has to come after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_goodsinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        install();

        sendSP3Param(goods_id);
    }

    /**
     * Unregistering stops events from other screens from reaching this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the pager and focus styling, then reads "prodNo". Without extras it returns to
     * WelcomeActivity. With extras it starts two requests side by side: favourite status (273) and
     * goods detail (257), which begins the loading chain.
     */
    private void install() {

        couponList = new ArrayList<>();
        AppUtils.setTextPastTense(tvPrimeCost);
        AppUtils.setTextPastTense(tvMarketPrice);

        vpGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer());
        appUtils.setScrollerTime(vpGoodsImg, 400);
        vpGoodsImg.addOnPageChangeListener(pageChange);

        rlCoupon.setOnFocusChangeListener(focusChange);
        rlCollect.setOnFocusChangeListener(focusChange);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            showToast("无商品编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            goods_id = mBundle.getString("prodNo");
            promptDialog.setLabel("加载中~").show();
            isCollectionGoods();
            getCommodityDetailToTV(goods_id);
            sendBehavior("商品详情", goods_id);
        }
    }

    /**
     * Every click sends a statistics action first where shown. The results of the screens opened
     * here come back as EventBus events with the codes passed in the intents.
     */
    @OnClick({R.id.rlCoupon, R.id.buBuy, R.id.rlCollect, R.id.buAddQuantity, R.id.buLessenQuantity, R.id.buModifyAttr,
            R.id.buModifyAdd, R.id.buJoinRook,R.id.ll_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An address with an id opens the picker with eventBusCode 305. Otherwise the
            // add-address screen opens with eventBusCode 257, and onEventMainThread handles both
            // codes.
            case R.id.buModifyAdd:
                StatisticsManage.getInstance().clickAction(this, "sp4", "modify-address").setParam(this, "sp3", goods_id).uploadAction(this);
                if(addrInfo != null && !TextUtils.isEmpty(addrInfo.getAddr_id())){
                    Intent addressIntent = new Intent(this, JDAddressActivity.class);
                    addressIntent.putExtra("selectiveAddrId", addrInfo.getAddr_id());
                    addressIntent.putExtra("eventBusCode",305);
                    addressIntent.putExtra("addrType",addrType);
                    startActivity(addressIntent);
                }else{
                    Intent addAddress = new Intent(this, AddAddressActivity.class);
                    addAddress.putExtra("size", 0);
                    addAddress.putExtra("addrType", addrType);
                    addAddress.putExtra("eventBusCode",257);
                    startActivity(addAddress);
                }
                break;
            case R.id.buJoinRook:
                StatisticsManage.getInstance().clickAction(this, "sp4", "add-cart").setParam(this, "sp3", currentProdNo).uploadAction(this);
                // Stock 0 means sold out, and -1 means the stock reply has not arrived yet.
                if (currentProdQuantity == 0) {
                    dialogBox.pwErrorPrompt(this, "该产品已抢光，去逛逛其它~");
                }else if(currentProdQuantity == -1){
                    showToast("正在查询库存~",1);
                } else {
                    if (TextUtils.isEmpty(currentProdNo)) {
                        showToast("请选择商品", 0);
                    } else {
                        promptDialog.setLabel("正在加入购物车~").show();
                        addMyCartProd(currentProdNo, currentQuantity);
                    }
                }
                break;
            case R.id.ll_member:
                Intent MMIntent = new Intent(this, VipIntroduceActivity.class);
                startActivity(MMIntent);
                break;
            case R.id.buBuy:
                StatisticsManage.getInstance().clickAction(this, "sp4", "to-pay").setParam(this, "sp3", currentProdNo).uploadAction(this);
                // Checks run in this order: SKU, quantity, address, then the button label. A
                // missing address opens the add-address screen instead of buying.
                if (rlRight.getVisibility() != View.GONE) {
                    if (TextUtils.isEmpty(currentProdNo)) {
                        showToast("请选择规格");
                    } else if (currentQuantity == 0) {
                        showToast("当前商品无库存", 1);
                    } else if (addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())) {
                        Intent addAddress = new Intent(this, AddAddressActivity.class);
                        addAddress.putExtra("size", 0);
                        addAddress.putExtra("addrType", addrType);
                        addAddress.putExtra("eventBusCode",257);
                        startActivity(addAddress);
                    } else {
                        if (buBuy.getText().toString().equals("立即购买")) {
                            // The gift dialog appears only when the time falls in the half-open
                            // window from start to end. For example, with start 100 and end 200, a
                            // time of 200 orders directly. An empty time counts as 0.
                            if (giveActivityInfo != null) {
                                String nowTime = "";
                                if(TextUtils.isEmpty(giveActivityInfo.getNowTime())){
                                    nowTime = "0";
                                }else {
                                    nowTime = giveActivityInfo.getNowTime();
                                }
                                long currDate = Long.parseLong(nowTime);
                                if (currDate >= Long.parseLong(giveActivityInfo.getStartDate())
                                        && currDate < Long.parseLong(giveActivityInfo.getEndDate())) {
                                    dialogBox.pwGiveGoodsActivity(this, giveActivityInfo, this);
                                } else {
                                    promptDialog.setLabel("正在结算~").show();
                                    creatOrder("");
                                }
                            } else {
                                promptDialog.setLabel("正在结算~").show();
                                creatOrder("");
                            }
                        } else if (buBuy.getText().toString().equals("去兑换")) {
                            if (!TextUtils.isEmpty(confrimOrderJson)) {
                                Intent mIntent = new Intent(this, GiftCardCheckoutActivity.class);
                                mIntent.putExtra("channelType",1);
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
                break;
            case R.id.buModifyAttr:
                StatisticsManage.getInstance().clickAction(this, "sp4", "change-type").setParam(this, "sp3", goods_id).uploadAction(this);
                Intent skuIntent = new Intent(this, JDSKUActivity.class);
                // The SKU picker opens only when both lists are non-empty. Its choice comes back
                // as event 304 holding a JDAttrInfo.
                if (attributesList != null && stockGoodsList != null && attributesList.size() != 0 && stockGoodsList.size() != 0) {
                    skuIntent.putExtra("goodsUnit",goodsUnit);
                    skuIntent.putExtra("goodsSales",goodsSales);
                    skuIntent.putExtra("skuPhoto",skuPhoto);
                    skuIntent.putExtra("sellerId",seller_id);
                    skuIntent.putExtra("attrString",goodsAttrStr);
                    skuIntent.putExtra("isVip",isVip);
                    skuIntent.putParcelableArrayListExtra("attributesList", (ArrayList<? extends Parcelable>) attributesList);
                    skuIntent.putParcelableArrayListExtra("stockGoodsList", (ArrayList<? extends Parcelable>) stockGoodsList);
                    skuIntent.putParcelableArrayListExtra("activityPriceList", (ArrayList<? extends Parcelable>) activityPriceList);
                    startActivity(skuIntent);
                } else {
                    showToast("暂无属性", 0);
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
            case R.id.rlCollect:
                promptDialog.setLabel("处理中~").show();
                // While the state is unknown (-1), a click re-queries the status instead of
                // toggling.
                if (isCollection == -1) {
                    isCollectionGoods();
                } else {
                    if (isCollection == 1) {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "uncollection").setParam(this, "sp3", goods_id).uploadAction(this);
                        cancelCollectionGoods();
                    } else {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "collection").setParam(this, "sp3", goods_id).uploadAction(this);
                        addCollectionGoods();
                    }
                }
                break;
            // A quantity of 0 blocks the coupon box. Otherwise a single ExchangePart for the
            // current SKU is sent: to the choice screen when couponList has entries, or else to
            // the exchange screen, both with code 352.
            case R.id.rlCoupon:
                if(currentQuantity == 0){
                    showToast("请选择商品数量",2);
                }else{
                    ArrayList<ExchangePart> skus = new ArrayList<>();
                    ExchangePart bean = new ExchangePart();
                    bean.setSku_id(currentProdNo);
                    bean.setSale_num(""+currentQuantity);
                    bean.setStore_id(seller_id);
                    skus.add(bean);

                    if(couponList != null && couponList.size() != 0){
                        UHCouponChoiceActivity.putExtra(this,352,couponList, skus);
                    }else{
                        UHomeExchangeCouponActivity.launch(this, 352 , skus);
                    }
                }

                break;
        }
    }

    /**
     * Applies attrInfo, which must be non-null, to the page. The stock and quantity go back to 0
     * or 1 as in case 258. The new sale price goes through getActivityPrice and, for VIP stores,
     * through the helper at ×100.
     */
    private void setAttrGoodsInfo(){
        tvMarketPrice.setText(AppUtils.moneyConversion(attrInfo.getCurrentMarketPrice()) + "元");

        currentProdNo = attrInfo.getCurrentProdNo();
        currentProdQuantity = attrInfo.getCurrentProdQuantity();
        goodsNameStr = attrInfo.getGoodsName();
        goodsAttrStr = attrInfo.getGoodsAttrStr();
        tvAttribute.setText(Html.fromHtml("您已选中：" + "  <font color=\"#ffffff\">" + goodsAttrStr + "</font>"));

        if(currentProdQuantity == 0){
            currentQuantity = 0;
            tvIsStock.setText("缺货");
        }else {
            currentQuantity = 1;
            tvIsStock.setText("有货");
        }
        tvAmount.setText("" + currentQuantity);

        currentSellPrice = AppUtils.moneyConversion(attrInfo.getCurrentSellPrice());
        // Runs after currentProdNo and the sale price are updated, so an activity price for the
        // new SKU overrides the plain price.
        getActivityPrice();
        if(isVip){
            BigDecimal b1 = new BigDecimal(currentSellPrice);
            BigDecimal b2 = new BigDecimal(100);
            BigDecimal b3 = b1.multiply(b2);
            OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(b3.toString(), new IGetPriceCallBack() {
                @Override
                public void onGetVipInfoBack(String price) {
                    tvPrice.setText(""+price);
                }
            });
            OCNVipInfoHelper.getInstance().getVipMaxDiscountPrice(b3.toString(), new IGetPriceCallBack() {
                @Override
                public void onGetVipInfoBack(String price) {
                    tvMemberPrice.setText(price+"元");
                }
            });
        }else{
            tvPrice.setText(""+currentSellPrice);
        }
    }

    /**
     * Shows one address. The hidden address views are restored only when buModifyAdd still carries
     * the no-address label. The address parts are joined with no separator, and killNull turns
     * each missing part into text.
     */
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
        tvReceivingAddress.setText(AppUtils.killNull(mAddresses.getProvince_name()) + AppUtils.killNull(mAddresses.getCity_name()) + AppUtils.killNull(mAddresses.getCounty_name()) + AppUtils.killNull(mAddresses.getTown_name()) + AppUtils.killNull(mAddresses.getAddress()));
    }





    /**
     * Acts only on ACTION_DOWN. Back slides an open panel away. With the panel GONE, isProxy "2"
     * exits the application, any other non-empty isProxy opens HomePageActivity, and no isProxy
     * finishes the activity. When the panel is INVISIBLE, Back falls through to the default
     * handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int mKeyCode = event.getKeyCode();
            switch (mKeyCode) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    if (rlRight.getVisibility() == View.VISIBLE) {
                        layout_page1Close();
                        return true;
                    } else if (rlRight.getVisibility() == View.GONE) {
                        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                            if (getIntent().getExtras().getString("isProxy").equals("2")) {
                                iLog("come", "1");
                                TvApplication.getInstance().exit();
                                return true;
                            } else {
                                iLog("come", "2");
                                startActivity(new Intent(this, HomePageActivity.class));
                                return true;
                            }
                        } else {
                            // This branch finishes and then still passes the key to
                            // super.dispatchKeyEvent.
                            iLog("come", "3");
                            finish();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (rlRight.getVisibility() == View.GONE) {
                        // With the panel closed, Up opens the video through clickEvent type "7"
                        // only when videoSrc is set; otherwise the key moves focus as usual.
                        if(!TextUtils.isEmpty(videoSrc)){
                            StatisticsManage.getInstance().clickAction(this, "sp4", "top").setParam(this, "sp3", "0").uploadAction(this);
                            appUtils.clickEvent(this, "7", videoSrc, "");
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (rlRight.getVisibility() == View.GONE) {
                        rlRight.setVisibility(View.VISIBLE);
                        // The panel starts 800 px to the right and animates to 0. The pager loses
                        // focus while the panel is open, and focus goes to buModifyAdd when there
                        // is no usable address, otherwise to buBuy.
                        rlRight.setTranslationX(800);
                        ViewPropertyAnimator mAnimator = rlRight.animate().translationX(0);
                        mAnimator.start();

                        // rlRight.animate() hands back the same ViewPropertyAnimator each time, so
                        // the close listener would otherwise fire at the end of this opening slide
                        // and hide the panel again.
                        mAnimator.setListener(null);
                        vpGoodsImg.setFocusable(false);

                        if(addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())){
                            buModifyAdd.requestFocus();
                        }else{
                            buBuy.requestFocus();
                        }
                        return true;
                    }
                    break;
                // Key code 54 shows the goods id in a toast and still passes the event on.
                case 54:
                    showToast("商品编号:"+goods_id);
                    break;

            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Slides the panel 800 px out after an 80 start delay. pw_bgAnimatorListener then hides it,
     * resets its offset and makes the pager focusable again.
     */
    private void layout_page1Close() {
        ViewPropertyAnimator bgAnimator = rlRight.animate().translationX(800).setStartDelay(80);
        bgAnimator.start();
        bgAnimator.setListener(pw_bgAnimatorListener);
    }


    /**
     * Increments optimistically, shows the new number and quotes it with 263. isAddGoods lets a
     * failed quote undo the increment. For example, with stock 5 and quantity 5 the request is
     * refused with the maximum-stock message.
     */
    private void addQuantity(int prodQuantity, int cQuantity) {
        if (prodQuantity == -1) {
            showToast("正在查询库存", 0);
        } else {
            if (cQuantity < prodQuantity) {
                isAddGoods = true;
                currentQuantity += 1;
                tvAmount.setText("" + currentQuantity);
                promptDialog.setLabel("加载中~").show();
                sureOrders(addrInfo,currentProdNo, currentQuantity,263);
            } else {
                if (currentProdQuantity == 0) {
                    showToast("该产品已抢光，去逛逛其它", 1);
                } else {
                    showToast("数量已达到最大库存", 1);
                }
            }
        }
    }

    /**
     * Unlike adding, a decrease is staged in copyCurrentQuantity and quoted with 277, so the shown
     * quantity changes only after the server accepts it. For example, 3 stages 2, and a quantity
     * of 1 is refused.
     */
    private void lessenQuantity(int prodQuantity, int cQuantity) {
        if (prodQuantity == -1) {
            showToast("正在查询库存", 0);
        } else {
            if (1 < cQuantity) {
                copyCurrentQuantity = currentQuantity;
                copyCurrentQuantity -= 1;
                promptDialog.setLabel("加载中~").show();
                sureOrders(addrInfo,currentProdNo, copyCurrentQuantity,277);
            } else {
                showToast("至少选择一件商品", 0);
            }
        }
    }

    /**
     * Left button of the gift dialog (code 257): opens GiveGoodsActivity with the activity id, the
     * gift goods id and the per-SKU postage map. The chosen gift returns as event 258.
     */
    @Override
    public void onBtLeft(int separateCode) {
        if(separateCode == 257){
            StatisticsManage.getInstance().clickAction(this, "sp4", "goto-mz").setParam(this, "sp3", "0").uploadAction(this);
            Intent intent = new Intent(this, GiveGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("actId", giveActivityInfo.getActId());
            bundle.putString("prodNo", giveActivityInfo.getGoodsId());
            bundle.putSerializable("postageMap", giveActivityInfo.getPostageMap());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Right button of the gift dialog: orders without a gift.
     */
    @Override
    public void onBtRight(int separateCode) {
        if(separateCode == 257){
            creatOrder("");
        }
    }


    /**
     * With no threadMode given, EventBus calls this on the posting thread. Each status code
     * matches an eventBusCode or launch code passed to another screen from this activity.
     */
    @Subscribe
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(EventBusUtils bus) {
        switch (bus.getStatus()) {
            // A newly added address is applied right away and also staged in copyAddrInfo. The 277
            // quote then confirms it with the current SKU and quantity.
            case 257:
                promptDialog.show();
                copyAddrInfo = (Address) bus.getResult();
                setAddressInfo(copyAddrInfo);
                addrInfo = copyAddrInfo;
                sureOrders(copyAddrInfo, currentProdNo, currentQuantity, 277);
                break;
            case 258:
                // Event 258 orders with the chosen gift SKU, and event 259 orders without one.
                String giveGoodsSkuId = (String) bus.getResult();
                creatOrder(giveGoodsSkuId);
                break;
            case 259:
                creatOrder("");
                break;
            case 304:
                // Ignored when the picked SKU is already selected. An out-of-stock SKU is applied
                // at once and quoted with quantity 0 as 263. An in-stock SKU stays staged in
                // attrInfo, is quoted with quantity 1 as 277, and is applied only on success.
                if (bus.getResult() != null && !((JDAttrInfo) bus.getResult()).getCurrentProdNo().equals(currentProdNo)) {
                    attrInfo = (JDAttrInfo) bus.getResult();
                    if (attrInfo.getCurrentProdQuantity() == 0) {
                        setAttrGoodsInfo();
                        promptDialog.show();
                        sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 0, 263);
                    } else {
                        promptDialog.show();
                        sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 1, 277);
                    }
                    StatisticsManage.getInstance().clickAction(this, "sp4", "select-sku").setParam(this, "sp3", attrInfo.getCurrentProdNo()).uploadAction(this);
                }
                break;
            case 305:
                promptDialog.show();
                // A null result reloads the whole address list, which then re-queries stock and
                // quotes again. A picked address is only staged until its 277 quote succeeds.
                if (bus.getResult() == null) {
                    getUserAddressList(260);
                } else {
                    copyAddrInfo = (Address) bus.getResult();
                    sureOrders(copyAddrInfo, currentProdNo, currentQuantity, 277);
                }
                break;
            case 306:
                // Pay outcome codes: "1" only records statistics. "2" also clears the coupon and
                // card, resets the quantity to 1 and re-quotes. "3" and "4" open the success
                // screen after 500 through message 272 with type 0 or 1.
                String code = (String) bus.getResult();
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    defaultStatistics();
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    defaultStatistics();
                    rlCoupon.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_focus_off));
                    AppUtils.setTextColor(this, tvXZYHQ, R.color.c4792CC);
                    tvXZYHQ.setVisibility(View.VISIBLE);
                    tvSelectedCoupon.setText("");
                    tvSelectedYHQ.setText("");
                    couponNo = "";
                    lpkNum = "";
                    promptDialog.show();
                    currentQuantity = 1;
                    tvAmount.setText("" + currentQuantity);
                    sureOrders(addrInfo, currentProdNo, currentQuantity,263);
                } else if(!TextUtils.isEmpty(code) && code.equals("3")){
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg,500);
                } else if(!TextUtils.isEmpty(code) && code.equals("4")){
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg,500);
                }
                break;
            case 352:
                CouponsGB couponsGB = (CouponsGB) bus.getResult();
                // Picking the coupon or card that is already chosen deselects it and re-quotes
                // with 263.
                if (couponsGB.getCoupon_id().equals(couponNo) && couponsGB.getCard_id().equals(lpkNum)) {
                    if(TextUtils.isEmpty(couponNo)){
                        StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons").setParam(this, "sp3", lpkNum).uploadAction(this);
                    }else {
                        StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons").setParam(this, "sp3", couponNo).uploadAction(this);
                    }

                    tvXZYHQ.setVisibility(View.VISIBLE);
                    tvSelectedCoupon.setText("");
                    tvSelectedYHQ.setText("");
                    couponNo = "";
                    lpkNum = "";
                    AppUtils.setTextColor(this, tvXZYHQ, R.color.c1d3c7f);
                    promptDialog.show();
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
                } else {
                    tvXZYHQ.setVisibility(View.GONE);
                    // Card values keep their decimals, while coupon values are cut to a whole
                    // number. For example, a face value shown as "50.5" reads "50.5元" for a card
                    // and "50元" for a coupon. Choosing one clears the other, and the new choice is
                    // quoted with 277.
                    if(couponsGB.isLPK()){
                        tvSelectedCoupon.setText("您已选中" + Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        tvSelectedYHQ.setText("礼品卡");
                        lpkNum = couponsGB.getCard_id();
                        couponNo = "";
                        StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons").setParam(this, "sp3", lpkNum).uploadAction(this);
                    }else{
                        tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        tvSelectedYHQ.setText("优惠券");
                        couponNo = couponsGB.getCoupon_id();
                        lpkNum = "";
                        StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons").setParam(this, "sp3", couponNo).uploadAction(this);
                    }
                    AppUtils.setTextColor(this, tvSelectedCoupon, R.color.c1d3c7f);
                    AppUtils.setTextColor(this, tvSelectedYHQ, R.color.c1d3c7f);
                    promptDialog.show();
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 277);
                }
                break;
        }
    }

    /**
     * Focus styling for the favourite and coupon boxes. The focused style is the same in every
     * state, and the unfocused style depends on isCollection or on whether a coupon or card is
     * chosen. Network cases 273–275 skip restyling while a box has focus so that they do not fight
     * this listener.
     */
    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.rlCollect:
                    if (hasFocus) {
                        rlCollect.setBackground(ContextCompat.getDrawable(UHomeGoodsActivity.this, R.drawable.bt_focus_on));
                        AppUtils.setTextColor(UHomeGoodsActivity.this, tvCollect, R.color.c1d3c7f);
                        tvCollect.setCompoundDrawables(AppUtils.getDrawable(UHomeGoodsActivity.this, R.drawable.jd_collect_selected), null, null, null);
                    } else {
                        if (isCollection == 1) {
                            rlCollect.setBackground(ContextCompat.getDrawable(UHomeGoodsActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvCollect, R.color.white);
                            tvCollect.setCompoundDrawables(AppUtils.getDrawable(UHomeGoodsActivity.this, R.drawable.jd_collect_on), null, null, null);
                        } else {
                            rlCollect.setBackground(ContextCompat.getDrawable(UHomeGoodsActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvCollect, R.color.c4792CC);
                            tvCollect.setCompoundDrawables(AppUtils.getDrawable(UHomeGoodsActivity.this, R.drawable.jd_collect_off), null, null, null);
                        }
                    }
                    break;
                case R.id.rlCoupon:
                    if (hasFocus) {
                        rlCoupon.setBackground(ContextCompat.getDrawable(UHomeGoodsActivity.this, R.drawable.bt_focus_on));
                        if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvXZYHQ, R.color.c1d3c7f);
                        } else {
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvSelectedCoupon, R.color.c1d3c7f);
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvSelectedYHQ, R.color.c1d3c7f);
                        }
                    } else {
                        if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
                            rlCoupon.setBackground(ContextCompat.getDrawable(UHomeGoodsActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvXZYHQ, R.color.c4792CC);
                        } else {
                            rlCoupon.setBackground(ContextCompat.getDrawable(UHomeGoodsActivity.this, R.drawable.bt_determine));
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvSelectedCoupon, R.color.white);
                            AppUtils.setTextColor(UHomeGoodsActivity.this, tvSelectedYHQ, R.color.white);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The page indicator is 1-based, and the arrows are hidden at the ends. For example, with
     * tvTotalPages "3", position 2 shows "3" and hides the next arrow, and position 0 hides the
     * previous arrow. The indicator and the statistics upload run in onPageScrolled, not in
     * onPageSelected.
     */
    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            StatisticsManage.getInstance().clickAction(UHomeGoodsActivity.this, "sp4", "look-images").setParam(UHomeGoodsActivity.this, "sp3", "0").uploadAction(UHomeGoodsActivity.this);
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
        }
    };

    /**
     * Runs when the closing slide ends.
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

    /**
     * The first activity price whose sku_id matches currentProdNo wins, and then the method
     * returns. When nothing matches, the price already set stays.
     */
    private void getActivityPrice() {
        if (activitysPrice > 0 && activityPriceList != null) {
            for (int j = 0; j < activityPriceList.size(); j++) {
                if (activityPriceList.get(j).getSku_id().equals(currentProdNo)) {
                    currentSellPrice = AppUtils.moneyConversion(activityPriceList.get(j).getSale_price());
                    return;
                }
            }
        }
    }


    /**
     * Each request helper posts its reply to mHandler under the code given, and the matching
     * MyHandler case parses it.
     */
    private void getCommodityDetailToTV(String prodNo) {
        RequestEntity mRequestEntity = new RequestEntity("goods.detail");
        mRequestEntity.addBodyParameter("goods_id", prodNo);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    private void isCollectionGoods() {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 273, requestSwitch);
    }

    private void addCollectionGoods() {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.add");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 274, requestSwitch);
    }

    private void cancelCollectionGoods() {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.delete");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 275, requestSwitch);
    }

    private void addMyCartProd(String prodNo, int quantity) {
        RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
        mRequestEntity.addBodyParameter("sku_id", prodNo).addBodyParameter("sku_num", quantity);
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }
    /**
     * A GET sent only for APPTYPE 11 or 30. MyHandler has no case for 279, so its reply passes
     * through the switch untouched.
     */
    private void submitBrowse(String skuId, String cat_id, String cat_id1, String cat_id2) {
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

    /**
     * Its reply (261) stores the discount and then reloads the address list.
     */
    private void getMember() {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.users.info");
        Xhttp.post(mHandler, mRequestEntity, 261, requestSwitch);
    }

    private void queryGoodsStocks(String sku_id) {
        RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
        mRequestEntity.addBodyParameter("goods_id", goods_id)
                .addBodyParameter("sku_id", sku_id);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * The address type and cate are added only for APPTYPE 22, 23 and 25. Other builds get the
     * unfiltered list, which case 260 then filters by addrType.
     */
    private void getUserAddressList(int requestCode) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        if(Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25){
            mRequestEntity.addBodyParameter("type", addrType)
                    .addBodyParameter("cate", Parameter.getAddressesCate());
        }
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * The quantity parameter shadows the field, so callers can quote staged values without
     * touching currentQuantity. With an empty SKU id, a toast is shown and no request is sent, so
     * no handler case runs. addr_id is left out unless the address has an id.
     */
    private void sureOrders(Address addrBean, String sku_id, int currentQuantity, int requestCode) {
        if(TextUtils.isEmpty(sku_id)){
            showToast("该商品无规格信息，不能结算",0);
        }else{
            RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");
            if(addrBean != null && !TextUtils.isEmpty(addrBean.getAddr_id())){
                mRequestEntity.addBodyParameter("addr_id", addrBean.getAddr_id());
            }
            mRequestEntity.addBodyParameter("goods_id", goods_id)
                    .addBodyParameter("sku_id", sku_id)
                    .addBodyParameter("sku_num", currentQuantity)
                    .addBodyParameter("coupon_code", couponNo)
                    .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                    .addBodyParameter("sale_supcode",Parameter.getSaleSupcode())
                    .addBodyParameter("plat_code",Parameter.getPlatCode())
                    .addBodyParameter("card_id", lpkNum);
            Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
        }
    }

    /**
     * Its reply (276) updates the cart badge.
     */
    private void getCartCount() {
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(mHandler, mRequestEntity, 276, requestSwitch);
    }

    /**
     * Uses the committed fields, not the staged copies. addr_id is added whenever addrInfo exists,
     * and buBuy has already required it to have an id. giveSkuId is empty for an order without a
     * gift.
     */
    private void creatOrder(String giveSkuId) {
        if (TextUtils.isEmpty(currentProdNo)) {
            showToast("该商品无规格信息，不能结算", 0);
        } else {
            RequestEntity requestEntity = new RequestEntity("carts.submit.buy");
            if(addrInfo != null){
                requestEntity.addBodyParameter("addr_id", addrInfo.getAddr_id());
            }
            requestEntity.addBodyParameter("coupon_code",couponNo)
                    .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                    .addBodyParameter("sale_supcode",Parameter.getSaleSupcode())
                    .addBodyParameter("plat_code",Parameter.getPlatCode());
            requestEntity.addBodyParameter("sku_id", currentProdNo)
                    .addBodyParameter("goods_id", goods_id)
                    .addBodyParameter("sku_num", currentQuantity)
                    .addBodyParameter("card_id",lpkNum)
                    .addBodyParameter("give_gift",giveSkuId);
            Xhttp.post(mHandler, requestEntity, 264, requestSwitch);
        }
    }

}

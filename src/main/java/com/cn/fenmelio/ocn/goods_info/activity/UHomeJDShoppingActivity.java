package com.cn.fenmelio.ocn.goods_info.activity;

import android.annotation.TargetApi;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.AddAddressActivity;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.GiveGoodsActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.JDAddressActivity;
import com.cn.fenmelio.activity.JDSKUActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.adapter.JDGoodsImgAdapter;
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
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.JDPageTransformer;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.VerticalViewPager;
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
 * View.setBackground, used throughout for focus styling, exists from API 16. The activity passes
 * itself as the PromptBoxInterface to DialogBox.pwGiveGoodsActivity from the buy button, so that
 * dialog's callbacks land in onBtLeft and onBtRight.
 */
@TargetApi(16)
public class UHomeJDShoppingActivity extends BaseActivity implements PromptBoxInterface
{
    /**
     * Strip of page-indicator TextViews, filled by the 257 branch only when the product has more
     * than one photo; it sits shifted 50 px left and slides in while rlLeft has focus.
     */
    @BindView(R.id.myScrollBar)
    LinearLayout myScrollBar;
    /**
     * Vertical image pager whose adapter is created in the 257 branch; D-pad up and down move it
     * through onKeyDown rather than by touch.
     */
    @BindView(R.id.vpGoodsImg)
    VerticalViewPager vpGoodsImg;
    @BindView(R.id.tv_TotalPage)
    TextView tvTotalPage;
    /**
     * Focusable photo area; onKeyDown pages the photos only while this view has focus, and the
     * focus listener recolours it and animates myScrollBar.
     */
    @BindView(R.id.rl_Left)
    RelativeLayout rlLeft;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvGoodsName1)
    AlignTextView tvGoodsName1;
    @BindView(R.id.tvPostage)
    AutofitTextView tvPostage;
    @BindView(R.id.tvTotalOrder)
    AutofitTextView tvTotalOrder;
    @BindView(R.id.buBuy)
    Button buBuy;
    @BindView(R.id.tv_CurrentPage)
    TextView tvCurrentPage;
    /**
     * Shows currentQuantity; each branch that changes the quantity writes it here again, so the
     * two must be kept in step by hand.
     */
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.rlGoodsInfo)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.tvAttribute)
    TextView tvAttribute;
    @BindView(R.id.tvHJZJE)
    TextView tvHJZJE;
    /**
     * Coupon count badge, hidden when the list is empty and capped at "99+" above 99 entries.
     */
    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.buLessenQuantity)
    Button buLessenQuantity;
    @BindView(R.id.buAddQuantity)
    Button buAddQuantity;
    @BindView(R.id.buModifyAdd)
    Button buModifyAdd;
    @BindView(R.id.buModifyAttr)
    Button buModifyAttr;
    @BindView(R.id.buJoinRook)
    Button buJoinRook;
    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tvIsStock)
    TextView tvIsStock;
    @BindView(R.id.tvFullMail)
    TextView tvFullMail;
    @BindView(R.id.tvActivity)
    TextView tvActivity;
    /**
     * Cart badge filled by the 276 reply, hidden at zero and capped at "99+" above 99.
     */
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    /**
     * Member price row, shown for VIP stores or by the member-info reply; clicking it opens
     * VipIntroduceActivity.
     */
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;

    @BindView(R.id.rlUserAdd)
    RelativeLayout rlUserAdd;//收货人 收货地址
    /**
     * Made visible by setAddressInfo when the page leaves its no-address state.
     */
    @BindView(R.id.rl_AddressInfo)
    RelativeLayout rlAddressInfo;//收货人 收货地址
    /**
     * Shown in place of the consignee, phone and address lines when no usable address exists.
     */
    @BindView(R.id.tvNoAddr)
    TextView tvNoAddr;
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.rlCollect)
    RelativeLayout rlCollect;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvReceivingAddress)
    TextView tvReceivingAddress;
    @BindView(R.id.tvSelectedCoupon)
    TextView tvSelectedCoupon;
    @BindView(R.id.tvSelectedYHQ)
    TextView tvSelectedYHQ;
    /**
     * Its text is compared in onViewClicked against two fixed labels to decide whether rlCoupon
     * opens coupon choice or the cart; it is hidden while a coupon or gift card is selected and
     * shown again when the choice is cleared.
     */
    @BindView(R.id.tvXZYHQ)
    TextView tvXZYHQ;
    @BindView(R.id.tvSHDZ)
    TextView tvSHDZ;
    @BindView(R.id.tvCouponNumPrompt)
    TextView tvCouponNumPrompt;
    /**
     * Postage label next to tvPostage; the 263 branch rewrites both after each settlement preview.
     */
    @BindView(R.id.tvYF)
    TextView tvYF;

    @BindView(R.id.tvXXXX)
    TextView tvXXXX;
    private static final int CHOICE_COUPON_REQUEST = 1;
    private static final int EXCHANGE_COUPON_REQUEST = 2;
    private List<Address> myAddressList;//我的收货地址列表
    private Address addrInfo;//我的收货地址
    /**
     * Null until the goods detail arrives; onKeyDown checks it before paging so early key presses
     * do nothing.
     */
    private JDGoodsImgAdapter imgAdapter;
    /**
     * Set to 2 or 3 from the seller id in the 257 branch, with 2 as the fallback; it filters the
     * address list, goes into the address request body and is passed to the address screens.
     */
    private int addrType;

    /**
     * Stock of the selected SKU: -1 until the stock reply or a SKU change sets it, 0 when sold
     * out. The add-to-cart and quantity buttons refuse to act while it is -1, and increases stop
     * when the quantity reaches it.
     */
    private int currentProdQuantity = -1;//当前商品库存
    /**
     * Number of units to buy; 0 means nothing can be bought, and the buy and coupon buttons refuse
     * to proceed at 0.
     */
    private int currentQuantity = 0;//当前商品数量
    /**
     * Sale price of the first activity, parsed as a long; getActivityPrice only looks up per-SKU
     * prices when it is above 0.
     */
    private long activitysPrice = 0;//活动价格
    private String goodsAttrStr = "";//商品属性
    private String goodsNameStr = "";//商品名称（选规格之后的）
    /**
     * At most one of couponNo and lpkNum is non-empty after a pick in the 353 event; both empty
     * means nothing is applied. Both go into every settlement and order request as coupon_code and
     * card_id.
     */
    private String couponNo = "";//优惠券号
    private String lpkNum = "";//礼品卡号
    /**
     * Amount still owed, computed as order_total minus disc_total, payed_total and skus_disc from
     * the latest settlement or order reply; at or below 0 the order skips payment.
     */
    private float order_total = 0;//订单总金额
    private float orderPostage = -1;//订单邮费 -1:代表未知邮费 0:订单无邮费
    /**
     * Product id read from the intent extra "prodNo" in install and sent with the detail, stock,
     * favourite, settlement and order requests.
     */
    private String goods_id;
    /**
     * Display text for the free-shipping threshold, "0" when shipping is free.
     */
    private String fullMoneyFreePostage;//满多少金额免邮费
    private int isCollection = -1;//当前商品是否收藏 -1:未拿到收藏状态 0:未收藏 1:已收藏
    /**
     * Selected SKU id; while empty, sureOrders and creatOrder send nothing and the buy button asks
     * for a SKU.
     */
    private String currentProdNo;//当前商品编号
    /**
     * Price of the selected SKU as a money string; the VIP path parses it with BigDecimal, so it
     * has to hold a plain decimal number by then.
     */
    private String currentSellPrice;
    /**
     * Static handler holding the activity through a WeakReference, so pending replies do not keep
     * a finished activity alive and are dropped once it is collected.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * One indicator view per photo; it stays null when there is one photo or none, which is why
     * setScrollBarground is only called while myScrollBar is visible.
     */
    private TextView[] scrollBars;
    private String seller_id;

    /**
     * -1 means no quantity change is pending; otherwise it holds the proposed quantity until a 277
     * reply accepts or discards it.
     */
    private int copyCurrentQuantity = -1;//修改购买数量前的当前购买数量备份
    /**
     * Applied to addrInfo only when a 277 reply succeeds, then cleared back to null.
     */
    private Address copyAddrInfo;//修改收货地址前的当前地址备份
    /**
     * Non-null only while a SKU change awaits its 277 reply; setAttrGoodsInfo reads it, so it must
     * be set before that call.
     */
    private JDAttrInfo attrInfo;//修改属性前的当前属性信息备份
    /**
     * Order number from the 264 reply, reused by the delayed 272 message that opens the success
     * screen.
     */
    private String orderSn = "";
    /**
     * Rebuilt from each settlement reply that carries options, or set to null when no gift
     * activity applies; the buy button uses its start and end times to decide whether to show the
     * gift dialog.
     */
    private GiveActivityInfo giveActivityInfo;//赠品活动信息
    /**
     * skuPhoto, goodsUnit and goodsSales come from the goods detail and are only passed on to the
     * SKU choice screen.
     */
    private String skuPhoto;
    private String goodsUnit;
    private String goodsSales;
    /**
     * Both lists must be non-empty before the SKU choice screen can be opened; they are sent to it
     * as parcelable lists.
     */
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    private List<GoodsAttrInfo.AttributesBean> attributesList;
    /**
     * Per-SKU activity prices, searched by getActivityPrice for the current SKU id.
     */
    private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;
    /**
     * Gift cards converted with AppUtils.cardChange come first, then coupons; the list is rebuilt
     * by each settlement reply that has options.
     */
    private List<CouponsGB> couponList;
    private CouponsGB selectedCoupon;//被点击的优惠券（在弹出得优惠券列表中点选的那张）
    private AppUtils appUtils = new AppUtils();
    private String confrimOrderJson = "";

    /**
     * Copied from the store's is_vip_store flag; it picks the VIP price path in setAttrGoodsInfo
     * and is passed to the SKU screen.
     */
    private boolean isVip = false;
    /**
     * Set by addQuantity just before its 263 request so that a failed reply can undo the
     * optimistic increment; cleared by either outcome.
     */
    private boolean isAddGoods = false;
    /**
     * Restyles the coupon box, photo area and favourite box on focus changes. The unfocused look
     * of the coupon box depends on whether a coupon or card is chosen, and that of the favourite
     * box on isCollection, so these fields must be current before focus leaves.
     */
    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            switch (v.getId()) {
                //优惠券按钮
                case R.id.rlCoupon:
                    if (hasFocus){
                        rlCoupon.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_focus_on));
                        // With nothing selected only the prompt label is recoloured; with a
                        // selection the two selected-coupon labels are recoloured instead.
                        if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvXZYHQ, R.color.c1d3c7f);
                        }
                        else {
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvSelectedCoupon, R.color.c1d3c7f);
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvSelectedYHQ, R.color.c1d3c7f);
                        }
                    }
                    else {
                        if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
                            rlCoupon.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvXZYHQ, R.color.c4792CC);
                        }
                        else {
                            rlCoupon.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_determine));
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvSelectedCoupon, R.color.white);
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvSelectedYHQ, R.color.white);
                        }
                    }
                    break;

                //图片显示区域
                case R.id.rl_Left:
                    // The strip slides from -50 px to 0 on focus and back on blur, and only when
                    // it is visible, which means there is more than one photo.
                    if (hasFocus) {
                        if (myScrollBar.getVisibility() == View.VISIBLE) {
                            myScrollBar.setTranslationX(-50);
                            ViewPropertyAnimator mAnimator = myScrollBar.animate().translationX(0);
                            mAnimator.start();
                        }
                        rlLeft.setBackgroundColor(ContextCompat.getColor(UHomeJDShoppingActivity.this, R.color.cD00F14));
                    }
                    else {
                        if (myScrollBar.getVisibility() == View.VISIBLE) {
                            myScrollBar.setTranslationX(0);
                            ViewPropertyAnimator mAnimator = myScrollBar.animate().translationX(-50);
                            mAnimator.start();
                        }
                        rlLeft.setBackgroundColor(ContextCompat.getColor(UHomeJDShoppingActivity.this, R.color.c525659));
                    }
                    break;

                //收藏按钮
                case R.id.rlCollect:
                    if (hasFocus) {
                        rlCollect.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_focus_on));
                        AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvCollect, R.color.c1d3c7f);
                        tvCollect.setCompoundDrawables(AppUtils.getDrawable(UHomeJDShoppingActivity.this, R.drawable.jd_collect_selected), null, null, null);
                    }
                    else {
                        // A known favourite keeps the "on" icon when unfocused; both 0 and -1
                        // (status not yet known) use the "off" look.
                        if (isCollection == 1) {
                            rlCollect.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvCollect, R.color.white);
                            tvCollect.setCompoundDrawables(AppUtils.getDrawable(UHomeJDShoppingActivity.this, R.drawable.jd_collect_on), null, null, null);
                        }
                        else {
                            rlCollect.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_focus_off));
                            AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvCollect, R.color.c4792CC);
                            tvCollect.setCompoundDrawables(AppUtils.getDrawable(UHomeJDShoppingActivity.this, R.drawable.jd_collect_off), null, null, null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles only separateCode 257 and opens GiveGoodsActivity with the activity id, product id
     * and per-SKU postage map. It reads giveActivityInfo, and the dialog using this callback is
     * opened only while that field is non-null.
     */
    @Override
    public void onBtLeft(int separateCode)
    {
        if (separateCode == 257) {
            StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "goto-mz").
                setParam(UHomeJDShoppingActivity.this, "sp3", "0").uploadAction(UHomeJDShoppingActivity.this);
            Intent intent = new Intent(UHomeJDShoppingActivity.this, GiveGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("actId", giveActivityInfo.getActId());
            bundle.putString("prodNo", giveActivityInfo.getGoodsId());
            bundle.putSerializable("postageMap", giveActivityInfo.getPostageMap());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * For separateCode 257, places the order without a gift SKU.
     */
    @Override
    public void onBtRight(int separateCode)
    {
        if (separateCode == 257) {
            creatOrder("");
        }
    }

    /**
     * Static so it holds no implicit reference to the activity. msg.what carries the request code
     * given to Xhttp and msg.obj the reply JSON; codes without a case, such as the browse report's
     * 279, fall to default and are ignored.
     */
    private static class MyHandler extends Handler
    {
        private final WeakReference<UHomeJDShoppingActivity> mActivity;

        public MyHandler(UHomeJDShoppingActivity activity)
        {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            UHomeJDShoppingActivity activity = mActivity.get();
            if (activity != null) {
                String jsonStr = (String) msg.obj;
                GoodsInfoGB mGoodsInfoGB;
                AddressEntity mUserAddressListGB;
                GoodsStocksGB mGoodsStocksGB;
                BaseReturnGB baseReturn;
                switch (msg.what) {
                    // Failure from the network layer; the loading dialog is closed for all request
                    // codes, but a toast appears only when the failed request was the goods detail
                    // (257) or the stock query (258).
                    case 1028://网络线程异常
                        activity.promptDialog.dismiss();
                        if (msg.arg1 == 257) {//请求商品详情信息
                            activity.showToast("网络访问失败，请检查网络");
                        }
                        else if (msg.arg1 == 258) {//请求商品库存
                            activity.showToast("网络访问失败，请检查网络");
                        }
                        break;

                    // Goods detail reply: fills name, photos, prices, shipping text and the
                    // default SKU, then starts the address and cart-count requests.
                    case 257://请求商品详情信息
                        mGoodsInfoGB = activity.gson.fromJson(jsonStr, GoodsInfoGB.class);
                        if (mGoodsInfoGB.getCode().equals("success") && mGoodsInfoGB.getBody() != null) {
                            final GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
                            // When AppUtils.goodsStatusFilter rejects the status, nothing else in
                            // this branch runs, so no address, stock or settlement request
                            // follows.
                            if (AppUtils.goodsStatusFilter(activity, infoEntity.getGoods_status())) {
                                activity.skuPhoto = infoEntity.getGoods_photo1();
                                activity.submitBrowse(infoEntity.getSku_id(), infoEntity.getCat_id(),
                                    infoEntity.getCat_id1(), infoEntity.getCat_id2());
                                activity.tvGoodsName1.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
                                activity.goodsUnit = infoEntity.getUnit_name();
                                activity.goodsSales = infoEntity.getSales();
                                /** 显示商品图片，banner页 */
                                List<GoodsInfoGB.BodyBean.PhotosBean> commoPics = mGoodsInfoGB.getBody().getPhotos();
                                activity.tvTotalPage.setText("共" + commoPics.size() + "页");
                                activity.imgAdapter = new JDGoodsImgAdapter(commoPics, activity);
                                activity.vpGoodsImg.setAdapter(activity.imgAdapter);

                                activity.seller_id = infoEntity.getSeller_id();
                                // The address type decides which saved addresses fit this seller;
                                // any seller that is neither kind falls back to 2.
                                if (Parameter.isJDGoods(infoEntity.getSeller_id())) {
                                    activity.addrType = 2;
                                }
                                else if (Parameter.isSNGoods(infoEntity.getSeller_id())) {
                                    activity.addrType = 3;
                                }
                                else {
                                    activity.addrType = 2;//默认是2
                                }
                                // Each indicator gets weight 1 so the strip's height is split
                                // evenly; with 4 photos each takes a quarter, and the first starts
                                // highlighted to match page 0.
                                if (commoPics.size() > 1) {
                                    activity.myScrollBar.setVisibility(View.VISIBLE);
                                    activity.myScrollBar.setTranslationX(-50);
                                    activity.scrollBars = new TextView[commoPics.size()];
                                    for (int i = 0; i < activity.scrollBars.length; i++) {
                                        TextView textView = new TextView(activity);
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                                        textView.setLayoutParams(lp);
                                        activity.scrollBars[i] = textView;
                                        if (i == 0) {
                                            activity.scrollBars[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.jd_scrollbar));
                                        }
                                        else {
                                            activity.scrollBars[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.img_transparent58));
                                        }
                                        activity.myScrollBar.addView(textView);
                                    }
                                }

                                AppUtils.setTextPastTense(activity.tvMarketPrice);//设置市场价格为过去式

                                //获取活动价格
                                if (mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0) {
                                    activity.tvActivity.setVisibility(View.VISIBLE);
                                    activity.tvActivity.setText(mGoodsInfoGB.getBody().getActivities().get(0).getDisc_name());
                                    if (!TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())) {
                                        activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());
                                        activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
                                    }
                                }

                                // The checks run in order: exp_fee 1 gives the threshold text,
                                // exp_fee 2 or ship_fee 2 gives free shipping, anything else the
                                // threshold text again. For example exp_fee 1 with ship_fee 2
                                // shows the threshold, because exp_fee is tested first.
                                int exp_fee = mGoodsInfoGB.getBody().getInfo().getExp_fee();
                                int ship_fee = mGoodsInfoGB.getBody().getInfo().getShip_fee();
                                activity.tvFullMail.setVisibility(View.VISIBLE);
                                if (exp_fee == 1) {
                                    activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
                                    activity.tvFullMail.setText("满" + activity.fullMoneyFreePostage + "包邮");
                                }
                                else if (exp_fee == 2) {
                                    activity.fullMoneyFreePostage = "0";
                                    activity.tvFullMail.setText("免费包邮");
                                }
                                else if (ship_fee == 2) {
                                    activity.fullMoneyFreePostage = "0";
                                    activity.tvFullMail.setText("免费包邮");
                                }
                                else {
                                    activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
                                    activity.tvFullMail.setText("满" + activity.fullMoneyFreePostage + "包邮");
                                }

                                activity.attributesList = AppUtils.setAttributesList(mGoodsInfoGB, activity.attributesList);
                                activity.stockGoodsList = AppUtils.setStockGoodsList(mGoodsInfoGB, activity.stockGoodsList);

                                // Starts from the first SKU and switches to the one whose id
                                // matches the detail's sku_id; with ids A, B, C and sku_id B, n
                                // becomes 1. If several match, the last one wins; if none match,
                                // index 0 stays.
                                final List<GoodsInfoGB.BodyBean.SkusBean> skuGoods = mGoodsInfoGB.getBody().getSkus();
                                if (skuGoods != null && skuGoods.size() != 0) {
                                    int n = 0;//默认选取第一条
                                    if (!TextUtils.isEmpty(infoEntity.getSku_id())) {
                                        for (int i = 0; i < skuGoods.size(); i++) {
                                            if (infoEntity.getSku_id().equals(skuGoods.get(i).getSku_id())) {
                                                n = i;
                                            }
                                        }
                                    }
                                    final GoodsInfoGB.BodyBean.SkusBean skusBean = skuGoods.get(n);
                                    activity.currentProdNo = skusBean.getSku_id();//设置skuno信息
                                    activity.currentSellPrice = AppUtils.moneyConversion(skusBean.getSale_price());
                                    activity.tvMarketPrice.setText(AppUtils.moneyConversion(skusBean.getMarket_price()) + "元");
                                    // Joins up to three spec names with commas and skips empty
                                    // ones, so "Red", "" and "XL" become "Red,XL".
                                    activity.goodsAttrStr = skusBean.getSku_spec1_name();
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec2_name())) {
                                        activity.goodsAttrStr += ("," + skusBean.getSku_spec2_name());
                                    }
                                    if (!TextUtils.isEmpty(skusBean.getSku_spec3_name())) {
                                        activity.goodsAttrStr += ("," + skusBean.getSku_spec3_name());
                                    }
                                    activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">" + activity.goodsAttrStr + "</font>"));
                                    activity.goodsNameStr = skusBean.getSku_name();
                                }

                                // Runs after currentProdNo and currentSellPrice are set, so
                                // getActivityPrice can replace the sell price with the activity
                                // price of the chosen SKU.
                                if (mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0) {//判断是否有活动
                                    activity.tvActivity.setVisibility(View.VISIBLE);
                                    activity.tvActivity.setText(mGoodsInfoGB.getBody().getActivities().get(0).getDisc_name());
                                    if (!TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())) {
                                        activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());
                                        activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
                                        activity.getActivityPrice();
                                    }
                                }

                                // The sell price is multiplied by 100 with BigDecimal and passed
                                // as a string, so "12.5" is sent as "1250.0"; the two callbacks
                                // fill the current price and the maximum member price.
                                activity.isVip = infoEntity.isIs_vip_store();
                                if (infoEntity.isIs_vip_store()) {
                                    activity.llMember.setVisibility(View.VISIBLE);

                                    BigDecimal b1 = new BigDecimal(activity.currentSellPrice);
                                    BigDecimal b2 = new BigDecimal(100);
                                    final BigDecimal b3 = b1.multiply(b2);

                                    OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(b3.toString(), new IGetPriceCallBack()
                                    {
                                        @Override
                                        public void onGetVipInfoBack(String price)
                                        {
                                            activity.tvPrice.setText(price);
                                        }
                                    });

                                    OCNVipInfoHelper.getInstance().getVipMaxDiscountPrice(b3.toString(), new IGetPriceCallBack()
                                    {
                                        @Override
                                        public void onGetVipInfoBack(String price)
                                        {
                                            activity.tvMemberPrice.setText(price + "元");
                                        }
                                    });
                                }
                                else {
                                    // Without the member row, the D-pad goes from buModifyAdd down
                                    // to rlCollect and from buModifyAttr up to rlCollect.
                                    activity.buModifyAdd.setNextFocusDownId(R.id.rlCollect);
                                    activity.buModifyAttr.setNextFocusUpId(R.id.rlCollect);
                                    activity.tvPrice.setText(activity.currentSellPrice);
                                }
                                // The address reply continues the chain to the stock query, so the
                                // address request has to be sent before stock can load.
                                activity.getUserAddressList(260);//获取地址
                                activity.getCartCount();//获取购物车数量
                            }
                        }
                        else {
                            activity.showToast(mGoodsInfoGB.getMsg(), 0);
                        }
                        break;

                    // Stock reply, which also closes the loading dialog shown in install. Zero
                    // stock marks the item out of stock and sends no settlement; any other value
                    // resets the quantity to 1 and starts the settlement preview with 263.
                    case 258://请求商品库存
                        activity.promptDialog.dismiss();
                        mGoodsStocksGB = activity.gson.fromJson(jsonStr, GoodsStocksGB.class);
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            activity.currentProdQuantity = mGoodsStocksGB.getBody().getStocks();
                            if (activity.currentProdQuantity == 0) {
                                activity.tvIsStock.setText("缺货");
                            } else {
                                activity.currentQuantity = 1;
                                activity.tvIsStock.setText("有货");
                                activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, 263);//立即购买
                            }
                            activity.tvAmount.setText("" + activity.currentQuantity);
                        } else {
                            activity.showToast("库存获取异常");
                        }
                        break;

                    // Add-to-cart reply: on success refreshes the cart badge and shows the added
                    // name and attributes; on failure shows the server message, or a default one
                    // when it is empty.
                    case 259://加入购物车
                        activity.promptDialog.dismiss();
                        baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (baseReturn.getCode().equals("success")) {
                            activity.getCartCount();
                            activity.dialogBox.pwShoppingCart(activity, activity.tvGoodsName1.getText().toString(), activity.goodsAttrStr.trim());
                        }
                        else {
                            String error = baseReturn.getMsg();
                            if (TextUtils.isEmpty(error)) {
                                error = "加入购物车失败";
                            }
                            activity.dialogBox.pwErrorPrompt(activity, error);
                        }
                        break;

                    // Address reply: the list is filtered by addrType, and a list left empty by
                    // filtering is treated the same as no addresses. The stock query at the end
                    // runs for both success and error replies so loading continues.
                    case 260://获取地址
                        mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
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
                                    activity.buModifyAdd.requestFocus();
                                    activity.addrInfo = null;
                                } else {
                                    // After reversal the last item of the server list is shown
                                    // first and becomes the address used for settlement.
                                    Collections.reverse(mAddressList);//将集合顺序颠倒，变成最上方是最新的
                                    activity.addrInfo = mAddressList.get(0);
                                    activity.setAddressInfo(activity.addrInfo);
                                    activity.buModifyAdd.setText("修 改 地 址");
                                    activity.buBuy.requestFocus();
                                    activity.myAddressList = mAddressList;
                                }
                            }
                            else {
                                activity.tvSHDZ.setVisibility(View.INVISIBLE);
                                activity.tvConsignee.setVisibility(View.INVISIBLE);
                                activity.tvPhoneNum.setVisibility(View.INVISIBLE);
                                activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
                                activity.tvNoAddr.setVisibility(View.VISIBLE);
                                activity.buModifyAdd.setText("扫码添加地址");
                                activity.buModifyAdd.requestFocus();
                                activity.addrInfo = null;
                            }
                        }
                        else {
                            activity.showToast(mUserAddressListGB.getMsg(), 0);
                        }
                        activity.queryGoodsStocks(activity.currentProdNo);//请求商品库存
                        break;

                    // Settlement preview, reached directly or forwarded from a successful 277
                    // reply; it stores the JSON, recomputes the total, postage, coupon list and
                    // gift activity.
                    case 263://立即购买
                        activity.promptDialog.dismiss();
                        activity.confrimOrderJson = jsonStr;
                        ConfrimOrderGB mBuyNowGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
                        if (mBuyNowGB.getCode().equals("success")) {
                            final ConfrimOrderGB.BodyBean.OrderBean orderBean = mBuyNowGB.getBody().getOrder();
                            activity.isAddGoods = false;
                            // For example order_total 100, disc_total 10, payed_total 0 and
                            // skus_disc 5 leave 85 to pay.
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total()) -
                                (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total())
                                    + AppUtils.parseString(orderBean.getSkus_disc()));

                            activity.tvTotalOrder.setText("" + AppUtils.moneyConversion(activity.order_total));
                            final List<ConfrimOrderGB.BodyBean.StoresBean> stores = mBuyNowGB.getBody().getStores();

                            activity.orderPostage = 0;//重置邮费
                            // Only the first store's totals are read. Ordinary shipping, gift
                            // shipping and free-shipping lines add to the postage. For example,
                            // lines of 800 and 200 give 1000, 800 with a ship_free of -800 gives
                            // 0, and only an exact 0 shows as free shipping.
                            for (int j = 0; j < stores.get(0).getTotals().size(); j++) {
                                /** 获取订单邮费 */
                                String total_code = stores.get(0).getTotals().get(j).getTotal_code();
                                if (total_code.equals("ship_total") || total_code.equals("give_ship_total") || total_code.equals("ship_free")) {
                                    activity.orderPostage = activity.orderPostage + AppUtils.parseString(stores.get(0).getTotals().get(j).getAmount());
                                }
                            }
                            // Only an exact 0 shows as free; any other sum, including a negative
                            // one, is printed as an amount.
                            if (activity.orderPostage == 0) {
                                activity.tvYF.setText("邮费：");
                                activity.tvPostage.setText("包邮");
                            } else {
                                activity.tvYF.setText(Html.fromHtml("邮费："));
                                activity.tvPostage.setText("" + AppUtils.moneyConversion(activity.orderPostage));
                            }

                            // couponList is rebuilt only when options are present; otherwise the
                            // previous list stays and drives the badge below.
                            if (mBuyNowGB.getBody().getOptions() != null) {
                                activity.couponList = new ArrayList<>();
                                List<LPCardGB> allcards = mBuyNowGB.getBody().getOptions().getAll_cards();
                                if (allcards != null && allcards.size() > 0) {
                                    // Gift cards are converted to CouponsGB first so that cards
                                    // and coupons share one list and one chooser.
                                    for (final LPCardGB gb : allcards) {
                                        final CouponsGB couponsGB = AppUtils.cardChange(gb);
                                        activity.couponList.add(couponsGB);
                                    }
                                }
                                List<CouponsGB> rows = mBuyNowGB.getBody().getOptions().getAll_coupon();
                                if (rows != null) {
                                    activity.couponList.addAll(rows);
                                }

                                final ConfrimOrderGB.BodyBean.OptionsBean.GiveGoodsBean giveGoodsBean =
                                    mBuyNowGB.getBody().getOptions().getGive_goods();//当次下单满足：赠品(null:无赠品)
                                final ConfrimOrderGB.BodyBean.OptionsBean.GiveActivityBean giveActivityBean =
                                    mBuyNowGB.getBody().getOptions().getGive_activity();//赠品活动(null:无赠品活动)
                                final List<ConfrimOrderGB.BodyBean.OptionsBean.GiveSkusBean> giveSkus =
                                    mBuyNowGB.getBody().getOptions().getGive_skus();
                                // A gift activity counts only when both the activity and the gift
                                // goods exist and the activity has a name; otherwise any earlier
                                // gift data is cleared so the buy button goes straight to
                                // ordering.
                                if (giveActivityBean != null && giveGoodsBean != null && !TextUtils.isEmpty(giveActivityBean.getAct_name())) {//赠品活动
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
                                    // Keys are "id" plus the SKU id, so SKU 55 maps to "id55",
                                    // with its fee price as the value.
                                    for (int i = 0; i < giveSkus.size(); i++) {
                                        postageMap.put("id" + giveSkus.get(i).getSku_id(), giveSkus.get(i).getFee_price());
                                    }
                                    activity.giveActivityInfo.setPostageMap(postageMap);
                                }
                                else {
                                    activity.giveActivityInfo = null;
                                }
                            }
                            if (activity.couponList == null || activity.couponList.size() == 0) {//优惠券 显示：选择优惠券/去购物车结算
                                activity.tvCouponNumPrompt.setText("");
                                activity.tvCouponNum.setVisibility(View.GONE);
                            }
                            else {
                                activity.tvCouponNumPrompt.setText("有" + activity.couponList.size() + "张可用优惠券");
                                activity.tvCouponNum.setVisibility(View.VISIBLE);
                                if (activity.couponList.size() > 99) {
                                    activity.tvCouponNum.setText("99+");
                                }
                                else {
                                    activity.tvCouponNum.setText("" + activity.couponList.size());
                                }
                            }
                        } else {
                            // A failed preview after an increase undoes it, so 4 goes back to 3;
                            // failures from other callers leave the quantity alone.
                            if (activity.isAddGoods) {
                                activity.currentQuantity = activity.currentQuantity - 1;
                                activity.tvAmount.setText("" + activity.currentQuantity);
                                activity.isAddGoods = false;
                            }
                            activity.showToast(mBuyNowGB.getMsg(), 0);
                        }
                        break;

                    // Order creation reply: an amount owed at or below 0 opens the success screen
                    // with type 0 and closes this page; a positive amount launches PayActivity
                    // with request code 306.
                    case 264://创建订单
                        activity.promptDialog.dismiss();
                        CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr, CreateOrderGB.class);
                        if (mCreateOrderGB.getCode().equals("success")) {
                            final Intent intent = new Intent();
                            activity.orderSn = mCreateOrderGB.getBody().getOrder_sn();
                            CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            activity.order_total = AppUtils.parseString(orderBean.getOrder_total()) -
                                (AppUtils.parseString(orderBean.getDisc_total()) + AppUtils.parseString(orderBean.getPayed_total())
                                    + AppUtils.parseString(orderBean.getSkus_disc()));
                            if (activity.order_total <= 0) {
                                intent.setClass(activity, PaySuccessActivity.class);
                                intent.putExtra("title", "支付成功");
                                intent.putExtra("orderSn", mCreateOrderGB.getBody().getOrder_sn());
                                intent.putExtra("goodsId", activity.goods_id);
                                intent.putExtra("type", 0);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                            else {
                                // When APPTYPE is 22, PayActivity gets the order details too, and
                                // gift cards are allowed there only if neither a coupon nor a card
                                // was already applied here.
                                if (Parameter.APPTYPE == 22){
                                    boolean isCanUseLPK = false;//是否可以使用礼品卡
                                    if (TextUtils.isEmpty(activity.couponNo) && TextUtils.isEmpty(activity.lpkNum)) {
                                        isCanUseLPK = true;
                                    }
                                    PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(), activity.goods_id,
                                        isCanUseLPK, activity.addrInfo, activity.currentProdNo, activity.currentQuantity, 306);
                                }else {
                                    PayActivity.launch(activity,mCreateOrderGB.getBody().getOrder_sn(),306);
                                }
                            }
                        }
                        else {
                            activity.dialogBox.pwErrorPrompt(activity, mCreateOrderGB.getMsg());
                        }
                        break;

                    // Favourite status reply. The look is changed only when rlCollect is
                    // unfocused, because the focus listener draws the focused look and reapplies
                    // the state when focus leaves.
                    case 273://判断是否收藏
                        final IsCollectionGB isCollectionGB = activity.gson.fromJson(jsonStr, IsCollectionGB.class);
                        if (isCollectionGB.getCode().equals("success")) {
                            if (isCollectionGB.getBody().getFollow() == 1) {
                                activity.isCollection = 1;
                                activity.tvCollect.setText("已收藏");
                                if (!activity.rlCollect.hasFocus()) {
                                    activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                    AppUtils.setTextColor(activity, activity.tvCollect, R.color.white);
                                    activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_on), null, null, null);
                                }
                            }
                            else {
                                activity.isCollection = 0;
                                if (!activity.rlCollect.hasFocus()) {
                                    activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                    AppUtils.setTextColor(activity, activity.tvCollect, R.color.c4792CC);
                                    activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_off), null, null, null);
                                }
                            }
                        }
                        else {
                            activity.showToast(isCollectionGB.getMsg());
                        }
                        break;

                    // On failure the status is asked for again so isCollection matches the server
                    // before the message is shown.
                    case 274://添加收藏
                        activity.promptDialog.dismiss();
                        final BaseReturnGB collection = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (collection.getCode().equals("success")) {
                            activity.isCollection = 1;
                            activity.tvCollect.setText("已收藏");
                            if (!activity.rlCollect.hasFocus()) {
                                activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                AppUtils.setTextColor(activity, activity.tvCollect, R.color.white);
                                activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_on), null, null, null);
                            }
                            activity.dialogBox.pwSuccessPrompt(activity, "收藏成功");
                        }
                        else {
                            activity.isCollectionGoods();//自请求是否收藏
                            activity.showToast(collection.getMsg());
                        }
                        break;

                    case 275://取消收藏
                        activity.promptDialog.dismiss();
                        final BaseReturnGB cancelCollection = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (cancelCollection.getCode().equals("success")) {
                            activity.isCollection = 0;
                            activity.tvCollect.setText("收藏");
                            if (!activity.rlCollect.hasFocus()) {
                                activity.rlCollect.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_focus_off));
                                AppUtils.setTextColor(activity, activity.tvCollect, R.color.c4792CC);
                                activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_off), null, null, null);
                            }
                        }
                        else {
                            activity.isCollectionGoods();//自请求是否收藏
                            activity.showToast(cancelCollection.getMsg());
                        }
                        break;

                    // Cart count reply, read only when getReturnCode gives 0; the skus field is
                    // parsed as an int for the badge.
                    case 276://获取购物车数量
                        if (activity.getReturnCode(jsonStr) == 0) {
                            final GetCartCountGB mGetCartCountGB = activity.gson.fromJson(jsonStr, GetCartCountGB.class);
                            final int cartNum = Integer.parseInt(mGetCartCountGB.getBody().getSkus());
                            if (cartNum != 0) {
                                activity.tvCartNum.setVisibility(View.VISIBLE);
                                if (cartNum > 99) {
                                    activity.tvCartNum.setText("99+");
                                }
                                else {
                                    activity.tvCartNum.setText("" + cartNum);
                                }
                            }
                            else {
                                activity.tvCartNum.setVisibility(View.GONE);
                            }
                        }
                        break;

                    // Member info reply: shows member prices from the user's discount and
                    // max_discount, then requests addresses on every outcome so the loading chain
                    // continues.
                    case 261://获取用户信息
                        final UserInfoGB userInfoGB = activity.gson.fromJson(jsonStr, UserInfoGB.class);
                        if (userInfoGB != null) {
                            if (userInfoGB.getCode().equals("success")) {
                                activity.llMember.setVisibility(View.VISIBLE);
                                final UserInfoGB.BodyBean.UserBean user = userInfoGB.getBody().getUser();
                                activity.tvPrice.setText(AppUtils.goodsDetailMemberPrice(activity.currentSellPrice, user.getDiscount()));
                                activity.tvMemberPrice.setText(AppUtils.goodsDetailMemberPrice(activity.currentSellPrice, user.getMax_discount()) + "元");
                            }
                            else {
                                activity.showToast(userInfoGB.getMsg(), 0);
                            }
                        }
                        else {
                            activity.showToast("用户不存在 ", 0);
                        }
                        activity.getUserAddressList(260);//获取地址
                        break;

                    // Confirms a pending change. On success the backed-up quantity, address and
                    // SKU are applied, and the same JSON is re-posted as 263 so totals and coupons
                    // redraw through one path.
                    case 277://选择商品（规格）/修改收货地址/修改购买数量/选择优惠券后 调用结算
                        activity.promptDialog.dismiss();
                        activity.confrimOrderJson = jsonStr;
                        final ConfrimOrderGB mConfrimOrderGB = activity.gson.fromJson(jsonStr, ConfrimOrderGB.class);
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
                            // The forwarded message is queued behind the current one, so the 263
                            // branch runs after this branch has applied the backups.
                            final Message message = new Message();
                            message.what = 263;
                            message.obj = jsonStr;
                            activity.mHandler.sendMessage(message);
                        } else {
                            // When the coupon's minimum spend is not met, the coupon or card is
                            // dropped, the pending changes are applied anyway, and a new preview
                            // is requested with 263 without the coupon.
                            if (mConfrimOrderGB.getMsg().equals("优惠券最低消费金额不足")) {//优惠券不可用
                                activity.rlCoupon.setBackground(ContextCompat.getDrawable(activity, R.drawable.btbg_jd_off1));
                                AppUtils.setTextColor(activity, activity.tvXZYHQ, R.color.c525659);
                                activity.tvXZYHQ.setVisibility(View.VISIBLE);
                                activity.tvSelectedCoupon.setText("");
                                activity.tvSelectedYHQ.setText("");
                                activity.selectedCoupon = null;
                                activity.couponNo = "";
                                activity.lpkNum = "";
                                activity.promptDialog.show();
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
                                activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, 263);
                            }
                            else {
                                activity.copyCurrentQuantity = -1;
                                activity.copyAddrInfo = null;
                                activity.attrInfo = null;
                                activity.showToast(mConfrimOrderGB.getMsg(), 0);
                            }
                        }
                        break;

                    // Opens the success screen for the stored order and closes this page; arg1
                    // becomes the "type" extra (0 from the close button, 1 from the pay button in
                    // the 306 event).
                    case 272://支付成功
                        final Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("title", "支付成功");
                        intent.putExtra("orderSn", activity.orderSn);
                        intent.putExtra("goodsId", activity.goods_id);
                        intent.putExtra("type", msg.arg1);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * EventBus subscriber for results from other screens, keyed by status: 256 and 305 address,
     * 304 SKU, 306 payment outcome and 353 coupon toggle.
     */
    @Subscribe
    public void onEventMainThread(EventBusUtils bus)
    {
        switch (bus.getStatus()) {
                /*收到传递的地址信息*/
            case 256:
                // addrInfo is switched immediately as well as backed up, so the new address is
                // shown before the 277 reply returns.
                promptDialog.show();
                copyAddrInfo = (Address) bus.getResult();//备份地址
                setAddressInfo(copyAddrInfo);
                addrInfo = copyAddrInfo;
                sureOrders(copyAddrInfo, currentProdNo, currentQuantity, 277);//修改收货地址后 商品结算
                break;

            /*选好商品规格后返回的属性信息*/
            case 304:
                // Ignores a result for the SKU already selected. A sold-out SKU is applied at once
                // and previewed with quantity 0 through 263; a SKU in stock is previewed with
                // quantity 1 through 277 and applied only when that reply succeeds.
                final Object data = bus.getResult();
                if (data != null && !((JDAttrInfo) data).getCurrentProdNo().equals(currentProdNo)) {
                    attrInfo = (JDAttrInfo) data;
                    if (attrInfo.getCurrentProdQuantity() == 0) {
                        setAttrGoodsInfo();
                        promptDialog.show();
                        sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 0, 263);//改变规格后 商品结算
                    }
                    else {
                        promptDialog.show();
                        sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 1, 277);//改变规格后 商品结算
                    }
                    StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "select-sku").
                        setParam(UHomeJDShoppingActivity.this, "sp3", attrInfo.getCurrentProdNo()).uploadAction(UHomeJDShoppingActivity.this);
                }
                break;

            /*收到保存好的地址信息 保存（由地址列表点击“保存地址时”跳转来这）*/
            case 305:
                promptDialog.show();
                if (bus.getResult() == null) {//删除地址操作（重新请求）
                    getUserAddressList(260);
                }
                else {
                    copyAddrInfo = (Address) bus.getResult();//备份地址
                    sureOrders(copyAddrInfo, currentProdNo, currentQuantity, 277);//修改收货地址后 商品结算
                }
                break;

            /*选择的优惠券类型*/
            case 306:
                // Outcome codes from the payment screen: empty or "1" does nothing, "2" clears the
                // coupon and previews quantity 1 again, while "3" and "4" open the success screen
                // after 500 ms with type 0 or 1.
                final String couponCode = (String) bus.getResult();
                if (TextUtils.isEmpty(couponCode) || couponCode.equals("1")) {
                    //提示选择优惠券
                }
                else if (couponCode.equals("2")) {//赠品未选择
                    rlCoupon.setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.bt_focus_off));
                    AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvXZYHQ, R.color.c4792CC);
                    // 0 is the value of View.VISIBLE.
                    tvXZYHQ.setVisibility(0);
                    tvSelectedCoupon.setText("");
                    tvSelectedYHQ.setText("");
                    selectedCoupon = null;
                    couponNo = "";
                    lpkNum = "";
                    promptDialog.show();
                    currentQuantity = 1;
                    tvAmount.setText("1");
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
                }
                else if (couponCode.equals("3")) {//直接点击关闭按钮
                    final Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);//支付成功
                }
                else if (couponCode.equals("4")) {//点击支付按钮提前支付成功
                    final Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                }
                break;

            case 353:
                // Picking the item that is already applied toggles it off; both ids must match, so
                // with coupon "C1" and no card applied, an event with coupon_id "C1" and an empty
                // card_id clears the selection.
                final CouponsGB couponsGB = (CouponsGB) bus.getResult();
                if (couponsGB.getCoupon_id().equals(couponNo) && couponsGB.getCard_id().equals(lpkNum)) {//已经选中的该张优惠券被取消点选
                    if (TextUtils.isEmpty(couponNo)) {
                        StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "cancel-coupons").
                            setParam(UHomeJDShoppingActivity.this, "sp3", lpkNum).uploadAction(UHomeJDShoppingActivity.this);
                    }
                    else {
                        StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "cancel-coupons").
                            setParam(UHomeJDShoppingActivity.this, "sp3", couponNo).uploadAction(UHomeJDShoppingActivity.this);
                    }
                    tvXZYHQ.setVisibility(View.VISIBLE);
                    tvSelectedCoupon.setText("");
                    tvSelectedYHQ.setText("");
                    couponNo = "";
                    lpkNum = "";
                    AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvXZYHQ, R.color.c1d3c7f);
                    promptDialog.show();
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
                }
                else {
                    tvXZYHQ.setVisibility(View.GONE);
                    if (couponsGB.isLPK()) {//选择礼品卡
                        // Gift card values keep decimals while coupon values are cut to whole
                        // units; if moneyConversion gives "50.5", a card shows 50.5 and a coupon
                        // 50.
                        tvSelectedCoupon.setText("您已选中" + Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        tvSelectedYHQ.setText("礼品卡");
                        lpkNum = couponsGB.getCard_id();
                        couponNo = "";
                        StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "choose-coupons").
                            setParam(UHomeJDShoppingActivity.this, "sp3", lpkNum).uploadAction(UHomeJDShoppingActivity.this);
                    }
                    else {//选择优惠券
                        tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
                        tvSelectedYHQ.setText("优惠券");
                        couponNo = couponsGB.getCoupon_id();
                        lpkNum = "";
                        StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "choose-coupons").
                            setParam(UHomeJDShoppingActivity.this, "sp3", couponNo).uploadAction(UHomeJDShoppingActivity.this);
                    }
                    AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvSelectedCoupon, R.color.c1d3c7f);
                    AppUtils.setTextColor(UHomeJDShoppingActivity.this, tvSelectedYHQ, R.color.c1d3c7f);
                    promptDialog.show();
                    // The pick goes through 277 so a coupon the order cannot use is rejected and
                    // removed by the coupon branch of the 277 handler.
                    sureOrders(addrInfo, currentProdNo, currentQuantity, 277);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife must bind the views before setListener and install touch them, and install must
     * read goods_id before it is used for the behaviour reports.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_uhome_jdshopping);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setListener();
        install();
        sendBehavior("商品详情", goods_id);
        sendSP3Param(goods_id);
    }

    /**
     * Pairs with the registration in onCreate so events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setListener()
    {
        rlCollect.setOnFocusChangeListener(focusChange);
        rlLeft.setOnFocusChangeListener(focusChange);
        rlCoupon.setOnFocusChangeListener(focusChange);
        vpGoodsImg.setOnPageChangeListener(goodsImgPageChange);
    }

    /**
     * Without extras there is no product id, so the welcome screen opens and this page closes. The
     * loading dialog shown here is closed by the stock reply (258) or a 1028 failure, not by the
     * detail reply.
     */
    private void install()
    {
        couponList = new ArrayList<>();
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            showToast("无编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
        else {
            goods_id = mBundle.getString("prodNo");
            tvHJZJE.setText(Html.fromHtml("合计总金额："));
            vpGoodsImg.setPageTransformer(true, new JDPageTransformer());//VerticalViewPager每一页动画效果
            buModifyAdd.setNextFocusLeftId(R.id.rl_Left);
            buAddQuantity.setNextFocusLeftId(R.id.rl_Left);
            buBuy.setNextFocusLeftId(R.id.rl_Left);
            promptDialog.setLabel("加载中~").show();
            isCollectionGoods();//自请求是否收藏
            /**获取商品及属性信息,用来显示*/
            getCommodityDetailToTV(goods_id, 257);//请求商品详情信息
        }
    }

    /**
     * 获取商品及属性信息
     *
     * @param prodNo 商品编号
     */
    private void getCommodityDetailToTV(String prodNo, final int requestCode)
    {
        RequestEntity mRequestEntity = new RequestEntity("goods.detail");
        mRequestEntity.addBodyParameter("goods_id", prodNo);
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * Requests the user info; its reply under 261 sets member prices and then loads addresses.
     */
    private void getMember()
    {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.users.info");
        Xhttp.post(mHandler, mRequestEntity, 261, requestSwitch);
    }

    /**
     * 请求商品库存
     */
    private void queryGoodsStocks(String sku_id)
    {
        RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
        mRequestEntity.addBodyParameter("goods_id", goods_id)
            .addBodyParameter("sku_id", sku_id);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * 加入购物车
     */
    private void addMyCartProd(String prodNo, int quantity)
    {
        RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
        mRequestEntity.addBodyParameter("sku_id", prodNo)
            .addBodyParameter("sku_num", quantity);
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }

    //获取地址
    //type(int)收货地址类型, cate(string)快递类别
    private void getUserAddressList(final int requestCode)
    {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23
            || Parameter.APPTYPE == 25) {
            mRequestEntity.addBodyParameter("type", addrType).addBodyParameter("cate", Parameter.getAddressesCate());
        }
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * 上报浏览
     */
    private void submitBrowse(String skuId, String cat_id, String cat_id1, String cat_id2)
    {
        if (Parameter.APPTYPE == 11){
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
     * 选择商品（规格）/修改收货地址/修改购买数量后 调用结算//选择优惠券
     * addr_id:收货地址ID(可选)
     */
    private void sureOrders(Address addrBean, String sku_id, int currentQuantity, int requestCode)
    {
        if (TextUtils.isEmpty(sku_id)) {
            showToast("该商品无规格信息，不能结算", 0);
        }
        else {
            RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");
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
        }
    }

    /**
     * 创建订单
     */
    private void creatOrder( String giveSkuId)
    {
        if (!TextUtils.isEmpty(currentProdNo)) {
            RequestEntity requestEntity = new RequestEntity("carts.submit.buy");
            if (addrInfo != null) {
                requestEntity.addBodyParameter("addr_id", addrInfo.getAddr_id());
            }
            requestEntity.addBodyParameter("coupon_code", couponNo)
                .addBodyParameter("card_id", lpkNum)
                .addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
                .addBodyParameter("sale_supcode",Parameter.getSaleSupcode())
                .addBodyParameter("plat_code", Parameter.getPlatCode());
            requestEntity.addBodyParameter("sku_id", currentProdNo)
                .addBodyParameter("goods_id", goods_id)
                .addBodyParameter("sku_num", currentQuantity)
                .addBodyParameter("give_gift", giveSkuId);
            Xhttp.post(mHandler, requestEntity, 264, requestSwitch);
        }
        else {
            showToast("该商品无规格信息，不能结算", 0);
        }
    }

    /**
     * 判断是否收藏
     */
    private void isCollectionGoods()
    {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 273, requestSwitch);
    }

    /**
     * 添加收藏
     */
    private void addCollectionGoods()
    {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.add");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 274, requestSwitch);
    }

    /**
     * 取消收藏
     */
    private void cancelCollectionGoods()
    {
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.delete");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 275, requestSwitch);
    }

    /**
     * 获取购物车数量
     */
    private void getCartCount()
    {
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(mHandler, mRequestEntity, 276, requestSwitch);
    }

    /**
     * Back or Escape: an "isProxy" extra of "2" exits the app, any other non-empty value opens the
     * home page and consumes the key, and with no value the page just finishes. Up and down page
     * the photos only while rlLeft has focus and stop at the first and last page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Intent intent;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                Bundle extras = getIntent().getExtras();
                if (extras != null && !TextUtils.isEmpty(extras.getString("isProxy"))) {
                    if(extras.getString("isProxy").equals("2")){
                        TvApplication.getInstance().exit();
                    }else{
                        intent = new Intent(UHomeJDShoppingActivity.this, HomePageActivity.class);
                        startActivity(intent);
                    }
                    return true;
                }
                finish();
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                // currentPage is also set by onPageSelected, so key paging continues from wherever
                // the pager last settled.
                if (rlLeft.hasFocus() && imgAdapter != null && imgAdapter.getCount() != 0 && currentPage > 0) {
                    currentPage--;
                    vpGoodsImg.setCurrentItem(currentPage);
                    if (myScrollBar.getVisibility() == View.VISIBLE) {
                        setScrollBarground(currentPage);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (rlLeft.hasFocus() && imgAdapter != null && imgAdapter.getCount() != 0 && currentPage < imgAdapter.getCount() - 1) {
                    currentPage++;
                    vpGoodsImg.setCurrentItem(currentPage);
                    if (myScrollBar.getVisibility() == View.VISIBLE) {
                        setScrollBarground(currentPage);
                    }
                }
                break;
            case KeyEvent.KEYCODE_Z://显示商品编号
                    showToast("商品编号:" + goods_id);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches clicks on the buttons listed in the annotation; most branches upload a click
     * statistic first.
     */
    @OnClick({R.id.rlCoupon, R.id.buBuy, R.id.rlCollect, R.id.buJoinRook, R.id.buModifyAdd, R.id.buModifyAttr,
        R.id.buAddQuantity, R.id.buLessenQuantity, R.id.ll_member})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            //选择优惠券或去购物车结算
            case R.id.rlCoupon:
                final Intent choiceIntent;
                // The action depends on the prompt label's text: "选择优惠券" opens coupon choice with
                // the single SKU line, "购物车结算" opens the cart, and any other text does nothing.
                if (tvXZYHQ.getText().toString().equals("选择优惠券")) {//选择优惠券
                    if (currentQuantity == 0) {
                        showToast("请选择商品数量", 2);
                    } else {
                        final ArrayList<ExchangePart> skus = new ArrayList<ExchangePart>();
                        ExchangePart bean = new ExchangePart();
                        bean.setSku_id(currentProdNo);
                        bean.setSale_num("" + currentQuantity);
                        bean.setStore_id(seller_id);
                        skus.add(bean);
                        // With no usable coupons the user goes to exchange one; otherwise the
                        // chooser gets the current list. Both report back under 353.
                        if (couponList == null || couponList.size() == 0) {//没有优惠券
                            //兑换优惠券
                            UHomeExchangeCouponActivity.launch(this, 353, skus);
                        } else {
                            UHCouponChoiceActivity.putExtra(this, 353, couponList, skus);
                        }
                    }
                }
                else if (tvXZYHQ.getText().toString().equals("购物车结算")) {//去购物车结算
                    choiceIntent = new Intent(UHomeJDShoppingActivity.this, CartActivity.class);
                    startActivity(choiceIntent);
                }
                break;

            case R.id.buBuy:
                StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "to-pay").
                    setParam(UHomeJDShoppingActivity.this, "sp3", currentProdNo).uploadAction(UHomeJDShoppingActivity.this);
                // Checks run in order: SKU, quantity, address, then the gift window; without an
                // address the add-address screen opens and returns the result as event 256.
                if (TextUtils.isEmpty(currentProdNo)) {
                    showToast("请选择规格");
                }
                else if (currentQuantity == 0) {
                    showToast("当前商品无库存", 1);
                }
                else {
                    if ((addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id()))) {
                        Intent addAddress = new Intent(UHomeJDShoppingActivity.this, AddAddressActivity.class);
                        addAddress.putExtra("size", 0);
                        addAddress.putExtra("addrType", addrType);
                        addAddress.putExtra("eventBusCode", 256);
                        startActivity(addAddress);
                    }
                    else {
                        // The gift dialog appears only while now_time is in [start, end); with
                        // start 100 and end 200, now 150 shows the dialog and now 200 places the
                        // order at once. A missing now_time counts as 0.
                        if (giveActivityInfo != null) {
                            String nowTime;
                            if (TextUtils.isEmpty(giveActivityInfo.getNowTime())) {
                                nowTime = "0";
                            } else {
                                nowTime = giveActivityInfo.getNowTime();
                            }
                            final long currDate = Long.parseLong(nowTime);
                            if (currDate >= Long.parseLong(giveActivityInfo.getStartDate()) && currDate < Long.parseLong(giveActivityInfo.getEndDate())) {//赠品活动正在进行中
                                DialogBox.pwGiveGoodsActivity(UHomeJDShoppingActivity.this, giveActivityInfo, this);
                            } else {//赠品活动没正在进行中
                                promptDialog.setLabel("正在结算~").show();
                                creatOrder( "");//创建订单
                            }
                        } else {
                            promptDialog.setLabel("正在结算~").show();
                            creatOrder( "");//创建订单
                        }
                    }
                }
                break;

            case R.id.buJoinRook:
                StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "add-cart").
                    setParam(UHomeJDShoppingActivity.this, "sp3", currentProdNo).uploadAction(UHomeJDShoppingActivity.this);
                // Sold out is tested first, then an unknown stock (-1), then a missing SKU.
                if (currentProdQuantity == 0) {
                    dialogBox.pwErrorPrompt(UHomeJDShoppingActivity.this, "该产品已抢光，去逛逛其它~");
                }
                else if (currentProdQuantity == -1) {
                    showToast("正在查询库存~", 1);
                }
                else if (TextUtils.isEmpty(currentProdNo)) {
                    showToast("请选择商品", 0);
                }
                else {
                    promptDialog.setLabel("正在加入购物车~").show();
                    addMyCartProd(currentProdNo, currentQuantity);//加入购物车
                }
                break;

            case R.id.buModifyAdd://添加或管理收货地址（修改或添加收获地址）
                StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "modify-address").
                    setParam(UHomeJDShoppingActivity.this, "sp3", goods_id).uploadAction(UHomeJDShoppingActivity.this);
                if (addrInfo == null || TextUtils.isEmpty(addrInfo.getAddr_id())) {
                    Intent addAddress = new Intent(UHomeJDShoppingActivity.this, AddAddressActivity.class);
                    addAddress.putExtra("size", 0);
                    addAddress.putExtra("addrType", addrType);
                    addAddress.putExtra("eventBusCode", 256);
                    startActivity(addAddress);
                }
                else {
                    Intent addressIntent = new Intent(UHomeJDShoppingActivity.this, JDAddressActivity.class);
                    addressIntent.putExtra("selectiveAddrId", addrInfo.getAddr_id());
                    addressIntent.putExtra("eventBusCode", 305);//表示保存地址
                    addressIntent.putExtra("addrType", addrType);
                    startActivity(addressIntent);
                }
                break;

            case R.id.buModifyAttr:
                StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "change-type").
                    setParam(UHomeJDShoppingActivity.this, "sp3", goods_id).uploadAction(UHomeJDShoppingActivity.this);
                final Intent choiceIntent1 = new Intent(UHomeJDShoppingActivity.this, JDSKUActivity.class);
                // The SKU screen is opened only when both the attribute list and the stock list
                // have entries.
                if (attributesList == null || stockGoodsList == null || attributesList.size() == 0 ||
                    stockGoodsList.size() == 0) {
                    showToast("暂无属性", 0);
                } else {
                    choiceIntent1.putExtra("goodsUnit", goodsUnit);
                    choiceIntent1.putExtra("goodsSales", goodsSales);
                    choiceIntent1.putExtra("skuPhoto", skuPhoto);
                    choiceIntent1.putExtra("attrString", goodsAttrStr);
                    choiceIntent1.putExtra("sellerId", seller_id);
                    choiceIntent1.putExtra("isVip", isVip);
                    choiceIntent1.putParcelableArrayListExtra("attributesList", (ArrayList<? extends Parcelable>) attributesList);
                    choiceIntent1.putParcelableArrayListExtra("stockGoodsList", (ArrayList<? extends Parcelable>) stockGoodsList);
                    startActivity(choiceIntent1);
                }
                break;

            case R.id.buAddQuantity:
                StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "increase").
                    setParam(UHomeJDShoppingActivity.this, "sp3", currentProdNo).uploadAction(UHomeJDShoppingActivity.this);
                addQuantity(currentProdQuantity, currentQuantity);
                break;

            case R.id.buLessenQuantity:
                StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "decrease").
                    setParam(UHomeJDShoppingActivity.this, "sp3", currentProdNo).uploadAction(UHomeJDShoppingActivity.this);
                lessenQuantity(currentProdQuantity, currentQuantity);
                break;

            // With the status unknown (-1), a click only asks for it; otherwise it removes or adds
            // the favourite according to isCollection.
            case R.id.rlCollect:
                promptDialog.setLabel("处理中~").show();
                if (isCollection == -1) {//没有收藏状态的情况下，点击主动去查收藏
                    isCollectionGoods();//自请求是否收藏
                }
                else if (isCollection == 1) {//已收藏
                    StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "uncollection").
                        setParam(UHomeJDShoppingActivity.this, "sp3", goods_id).uploadAction(UHomeJDShoppingActivity.this);
                    cancelCollectionGoods();//取消收藏
                } else {
                    StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "collection").
                        setParam(UHomeJDShoppingActivity.this, "sp3", goods_id).uploadAction(UHomeJDShoppingActivity.this);
                    addCollectionGoods();//收藏
                }
                break;

            case R.id.ll_member:
                Intent MMIntent = new Intent(UHomeJDShoppingActivity.this, VipIntroduceActivity.class);
                startActivity(MMIntent);
                break;
        }
    }

    /**
     * 增加商品数量
     */
    private void addQuantity(int prodQuantity, int cQuantity)
    {
        if (prodQuantity == -1) {
            showToast("正在查询库存", 0);
        }
        else {
            if (cQuantity < prodQuantity) {
                isAddGoods = true;
                currentQuantity++;
                tvAmount.setText("" + currentQuantity);
                promptDialog.setLabel("加载中~").show();
                sureOrders(addrInfo, currentProdNo, currentQuantity, 263);
            }
            else {
                if (currentProdQuantity == 0) {
                    showToast("该产品已抢光，去逛逛其它", 1);
                }
                else {
                    showToast("数量已达到最大库存", 1);
                }
            }
        }
    }

    /**
     * 减少商品数量
     */
    private void lessenQuantity(int prodQuantity, int cQuantity)
    {
        if (prodQuantity == -1) {
            showToast("正在查询库存", 0);
        }
        else {
            if (1 < cQuantity) {
                copyCurrentQuantity = currentQuantity - 1;
                promptDialog.setLabel("加载中~").show();
                sureOrders(addrInfo, currentProdNo, copyCurrentQuantity, 277);
            } else {
                showToast("至少选择一件商品", 0);
            }
        }
    }

    //设置地址信息
    private void setAddressInfo(Address mAddresses)
    {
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
        final String address = AppUtils.killNull(mAddresses.getProvince_name()) + AppUtils.killNull(mAddresses.getCity_name())
            + AppUtils.killNull(mAddresses.getCounty_name()) + AppUtils.killNull(mAddresses.getTown_name())
            + AppUtils.killNull(mAddresses.getAddress());
        tvReceivingAddress.setText(address);
    }

    //设置商品属性信息【改变属性后】
    private void setAttrGoodsInfo()
    {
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
        //活动判断
        getActivityPrice();

        // Same scaling as the detail branch: the sell price times 100 goes to OCNVipInfoHelper,
        // whose callbacks set the shown price and the member price.
        if (isVip) {
            BigDecimal b1 = new BigDecimal(currentSellPrice);
            BigDecimal b2 = new BigDecimal(100);
            final BigDecimal b3 = b1.multiply(b2);
            OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(b3.toString(), new IGetPriceCallBack()
            {
                @Override
                public void onGetVipInfoBack(String price)
                {
                    tvPrice.setText("" + price);
                }
            });
            OCNVipInfoHelper.getInstance().getVipMaxDiscountPrice(b3.toString(), new IGetPriceCallBack()
            {
                @Override
                public void onGetVipInfoBack(String price)
                {
                    tvMemberPrice.setText(price + "元");
                }
            });
        }
        else {
            tvPrice.setText("" + currentSellPrice);
        }
    }

    //取当前规格的活动价格
    private void getActivityPrice()
    {
        if (activitysPrice > 0 && activityPriceList != null) {//限时开抢
            for (int j = 0; j < activityPriceList.size(); j++) {
                if (activityPriceList.get(j).getSku_id().equals(currentProdNo)) {
                    currentSellPrice = AppUtils.moneyConversion(activityPriceList.get(j).getSale_price());
                    break;
                }
            }
        }
    }

    /**
     * onPageScrolled runs repeatedly while a page moves, so the statistic upload and the page
     * label update happen on each call; the label shows position plus 1.
     */
    private ViewPager.OnPageChangeListener goodsImgPageChange = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            StatisticsManage.getInstance().clickAction(UHomeJDShoppingActivity.this, "sp4", "look-images").
                setParam(UHomeJDShoppingActivity.this, "sp3", "0").uploadAction(UHomeJDShoppingActivity.this);
            tvCurrentPage.setText(Html.fromHtml("第<font color=\"#ff3939\">" + (position + 1) + "</font>页"));
        }

        @Override
        public void onPageSelected(int position)
        {
            // Keeps currentPage in step with the pager so onKeyDown starts from the page actually
            // shown.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };
    /**
     * Index of the photo page on screen, starting at page 0; changed by onKeyDown and
     * onPageSelected.
     */
    private int currentPage = 0;//用于记录当前商品图片页面的位置

    /**
     * Highlights the indicator at selectItems and clears the rest; scrollBars is null with one
     * photo or none, so callers only call this while myScrollBar is visible.
     */
    private void setScrollBarground(int selectItems)
    {
        for (int i = 0; i < scrollBars.length; i++) {
            if (i == selectItems) {
                scrollBars[i].setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.jd_scrollbar));
            }
            else {
                scrollBars[i].setBackground(ContextCompat.getDrawable(UHomeJDShoppingActivity.this, R.drawable.img_transparent58));
            }
        }
    }
}

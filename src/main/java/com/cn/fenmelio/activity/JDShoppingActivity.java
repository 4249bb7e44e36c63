/*
 * Shows one product's detail screen and drives buying it by D-pad or voice command. A chain of
 * network requests loads the goods detail, then the user's addresses, then the chosen sku's stock,
 * then an order-confirmation preview. Every request posts its reply to MyHandler under a numeric
 * code, and MyHandler parses the JSON and updates this activity's views and fields. Changing
 * quantity, sku, address or coupon asks for a new preview, and some of these changes are held in
 * copy fields until that preview succeeds. Results from other screens arrive as EventBus events,
 * and totalInventory gates every order, cart and preview request.
 */
package com.cn.fenmelio.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.JDGoodsImgAdapter;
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
import com.cn.fenmelio.utils.JDPageTransformer;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.VerticalViewPager;
import com.cn.fenmelio.view.autofit.AutofitTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 京东商城-----------------------商品详情
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JDShoppingActivity extends BaseActivity implements PromptBoxInterface, UseLpkTips {
	@BindView(R.id.vpGoodsImg)
	VerticalViewPager vpGoodsImg;//商品图片展示
	@BindView(R.id.tv_CurrentPage)
	TextView tvCurrentPage;//当前页面
	@BindView(R.id.tv_TotalPage)
	TextView tvTotalPage;//总页面
	@BindView(R.id.tvXXXX)
	TextView tvXXXX;//商品详细、商品评论等导航
	@BindView(R.id.vLine)
	View vLine;//标题分割线
	@BindView(R.id.rlGoodsInfo)
	RelativeLayout rlGoodsInfo;
	@BindView(R.id.rl_AddressInfo)
	RelativeLayout rlAddressInfo;
	private JDGoodsImgAdapter imgAdapter;//商品图片或详情
	@BindView(R.id.rlCollect)
	RelativeLayout rlCollect;//收藏商品
	@BindView(R.id.tvCollect)
	TextView tvCollect;//已收藏、收藏
	/**
	 * Stays 0 until the detail reply sets it from the seller id. It becomes 3 for one seller group
	 * and 2 for the other group, for unknown sellers and for gift-card goods. It filters the
	 * address list and is passed to the address screens.
	 */
	private int addrType;//地址类型 2京东 3苏宁
	@BindView(R.id.rlUserAdd)
	RelativeLayout rlUserAdd;//使用地址
	@BindView(R.id.tvSHDZ)
	TextView tvSHDZ;//收货地址
	@BindView(R.id.tvConsignee)
	TextView tvConsignee;//收件人
	@BindView(R.id.tvPhoneNum)
	TextView tvPhoneNum;//手机号码
	@BindView(R.id.tvReceivingAddress)
	TextView tvReceivingAddress;//收货地址
	@BindView(R.id.tvNoAddr)
	TextView tvNoAddr;//请您添加收货地址
	@BindView(R.id.tvPrice)
	TextView tvPrice;//价格
	@BindView(R.id.tvMarketPrice)
	TextView tvMarketPrice;//市场价格
	@BindView(R.id.rlMenu)
	RelativeLayout rlMenu;
	@BindView(R.id.tvGoodsName1)
	AlignTextView tvGoodsName1;//商品名称
	@BindView(R.id.tvAttribute)
	TextView tvAttribute;//当前所选属性
	@BindView(R.id.buModifyAttr)
	Button buModifyAttr;//修改商品属性按钮
	@BindView(R.id.tvIsStock)
	TextView tvIsStock;//是否有货
	@BindView(R.id.buModifyAdd)
	Button buModifyAdd;//修改地址按钮
	@BindView(R.id.tvAmount)
	TextView tvAmount;//商品数量
	@BindView(R.id.buAddQuantity)
	Button buAddQuantity;//增加商品数量
	@BindView(R.id.buLessenQuantity)
	Button buLessenQuantity;//减少商品数量
	@BindView(R.id.tvPostage)
	AutofitTextView tvPostage;//邮费
	@BindView(R.id.buJoinRook)
	Button buJoinRook;//加入购物车按钮
	@BindView(R.id.buBuy)
	Button buBuy;//立即购买商品按钮
	@BindView(R.id.rl_Left)
	RelativeLayout rlLeft;//左边部分
	@BindView(R.id.rlRight)
	RelativeLayout rlRight;//右边部分
	@BindView(R.id.tvSelectedCoupon)
	TextView tvSelectedCoupon;//您已选中...的
	@BindView(R.id.tvSelectedYHQ)
	TextView tvSelectedYHQ;//优惠券  礼品卡
	@BindView(R.id.myScrollBar)
	LinearLayout myScrollBar;//图片滚动位置指示器
	/**
	 * Created only when the goods have more than one photo, with one bar per photo; otherwise it
	 * stays null. Callers therefore check that myScrollBar is visible before using it.
	 */
	private TextView[] scrollBars;//图片滚动位置指示器
	@BindView(R.id.rlCoupon)
	RelativeLayout rlCoupon;//选择优惠券/购物车结算布局
	@BindView(R.id.tvXZYHQ)
	TextView tvXZYHQ;//选择优惠券/购物车结算文字
	@BindView(R.id.tvCouponNum)
	TextView tvCouponNum;//优惠券或礼品卡数量
	@BindView(R.id.tvTotalOrder)
	AutofitTextView tvTotalOrder;//订单总额
	@BindView(R.id.tvActivity)
	TextView tvActivity;//优惠活动
	@BindView(R.id.tvFullMail)
	TextView tvFullMail;
	@BindView(R.id.tvHJZJE)
	TextView tvHJZJE;
	@BindView(R.id.tvYF)
	TextView tvYF;
	@BindView(R.id.tvCartNum)
	TextView tvCartNum;
	@BindView(R.id.tvNoStock)
	TextView tvNoStock;
	@BindView(R.id.tvCouponNumPrompt)
	TextView tvCouponNumPrompt;


	/**
	 * Null whenever the filtered address list is empty; buyNow and addModifyAddress then open the
	 * add-address screen instead of using it.
	 */
	private Address addrInfo;//从用户自己的地址中获取到的默认地址实体类
	/**
	 * The success branch of the 277 reply commits it to addrInfo and clears it. The generic
	 * failure branch clears it without committing.
	 */
	private Address copyAddrInfo;//临时保存选择地址的实体类，确认订单成功后才生效
	private List<Address> myAddressList;//从用户自己的地址中获取到的地址集合
	private String skuPhoto;//当前商品sku的图片
	private String goodsUnit;//商品单位
	private String goodsSales;//商品的销量
	/**
	 * -1 means the stock query has not answered yet. While it is -1, the quantity buttons and
	 * add-to-cart show a querying toast instead of acting.
	 */
	private int currentProdQuantity = -1;//当前的商品sku的库存数
	/**
	 * 0 while the sku is out of stock or not yet loaded; buyNow and the coupon box refuse to go on
	 * at 0.
	 */
	private int currentQuantity = 0;//当前选择的数量
	private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;//商品sku优惠活动价列表
	private String currentProdNo;//当前sku的编号
	private String currentSellPrice;//当前售价
	/**
	 * Raw sale price of the first promotion. A value above 0 is what lets getActivityPrice look up
	 * a per-sku promotional price.
	 */
	private long activitysPrice = 0;

	/**
	 * May begin with a comma when the first spec name is empty; the attribute label strips that
	 * leading comma before display.
	 */
	private String goodsAttrStr = "";//返回给购物车的属性字符串
	private String goodsNameStr = "";//商品名称(默认为默认属性的商品名称)
	private String goodsId;//商品详情的商品编号
	/**
	 * After any pick, at most one of couponNo and lpkNum is non-empty: choosing a coupon clears
	 * lpkNum and choosing a gift card clears couponNo. Both empty means nothing is chosen. They
	 * are sent as coupon_code and card_id.
	 */
	private String couponNo = "";//使用优惠券编号
	private String lpkNum = "";//使用礼品卡编号
	private String seller_id;//商品sku所属商家集团代码
	private String fullMoneyFreePostage;//满多少免邮费
	private List<CouponsGB> couponList;//获取商品的可用优惠券
	/**
	 * Amount still to pay, -1 until the first preview reply computes it. toPayment offers a gift
	 * card only while it is above 0.
	 */
	private int order_total = -1;//订单总额
	private float orderPostage = -1;//订单邮费
    private CouponsGB selectedCoupon;//所选的优惠券
	private List<GoodsAttrInfo.AttributesBean> attributesList;//商品属性集合
	private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;//商品sku集合
    private List<CouponsGB> lpkList;//获取商品的可用礼品卡
	/**
	 * Rebuilt on each preview reply from lpkList and couponList. Gift cards are left out when
	 * Parameter.APPTYPE is 23, so the count badge then counts coupons only.
	 */
	private List<CouponsGB> couponlpkList;//优惠券和礼品卡集合
	/**
	 * Three states: -1 unknown, 1 collected, 0 not collected. A click on rlCollect while it is -1
	 * only asks for the state again.
	 */
	private int isCollection = -1;

	private JDAttrInfo attrInfo;//商品属性实体类
	private GiveActivityInfo giveActivityInfo;//赠送活动

	/**
	 * Holds the activity through a weak reference, so replies that arrive after the activity is
	 * gone are dropped.
	 */
	private MyHandler mHandler = new MyHandler(this);

	/**
	 * Pending quantity set by lessenQuantity; -1 means nothing is pending. The 277 reply applies
	 * it and resets it to -1.
	 */
	private int copyCurrentQuantity = -1;
	/**
	 * Filled from the create-order reply and read when the delayed 272 message opens the success
	 * screen.
	 */
	private String orderSn = "";

	private AppUtils appUtils = new AppUtils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jdshopping);
        // Views must be bound before setListener and install touch them.
        ButterKnife.bind(this);
        // Registered before install starts any request, so events from screens opened later are
        // received; onDestroy unregisters it.
        EventBus.getDefault().register(this);
		setListener();
		// install reads goodsId from the extras, so the two report calls after it see that id;
		// with no extras goodsId stays null.
		install();
		sendBehavior("商品详情",goodsId);
		sendSP3Param(goodsId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(EventBusUtils bus) {
		switch (bus.getStatus()) {
			// A newly added address is shown and made current at once. It is also left in
			// copyAddrInfo, so a successful 277 preview applies it again and then clears the copy.
			case 256:
				copyAddrInfo = (Address) bus.getResult();
				setAddressInfo(copyAddrInfo);
				this.addrInfo = copyAddrInfo;
				if (totalInventory > 0) {
					promptDialog.show();
					sureOrders(copyAddrInfo, currentProdNo, currentQuantity, lpkNum, 277);
				}
				break;
			// 258 carries the chosen gift sku id and 259 means no gift. Both go on to payment with
			// the current gift card.
			case 258:
				String giveGoodsSkuId = (String) bus.getResult();
				toPayment(giveGoodsSkuId, lpkNum);
				break;
			case 259:
				toPayment("", lpkNum);
				break;
			// From the address list screen. A null result means the list changed without a pick,
			// so addresses are reloaded through the 260 chain. Otherwise the pick is held in
			// copyAddrInfo and becomes addrInfo only when the 277 preview succeeds. Without stock
			// the pick is only displayed, and addrInfo keeps its old value.
			case 305:
				if (bus.getResult() == null) {
					if (totalInventory > 0) {
						promptDialog.show();
					}
					getUserAddressList(260);
				}else {
					copyAddrInfo = (Address) bus.getResult();
					if (totalInventory > 0) {
						promptDialog.show();
						sureOrders(copyAddrInfo,currentProdNo,currentQuantity, lpkNum, 277);
					}else{
						setAddressInfo(copyAddrInfo);
					}
				}
				break;
			// A sku choice, ignored when null or when it names the sku already shown. An
			// out-of-stock sku is applied at once and previewed with quantity 0. An in-stock sku
			// is held in attrInfo and previewed with quantity 1 through 277, whose success path
			// calls setAttrGoodsInfo.
			case 304:
				if (bus.getResult() != null && !((JDAttrInfo)bus.getResult()).getCurrentProdNo().equals(currentProdNo)) {
					attrInfo = (JDAttrInfo) bus.getResult();
					if(attrInfo.getCurrentProdQuantity() == 0){
						setAttrGoodsInfo();
						promptDialog.show();
						sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 0, lpkNum, 263);
					}else{
						promptDialog.show();
						sureOrders(addrInfo, attrInfo.getCurrentProdNo(), 1, lpkNum, 277);
					}
					StatisticsManage.getInstance().clickAction(this, "sp4", "select-sku")
							.setParam(this, "sp3", attrInfo.getCurrentProdNo())
							.uploadAction(this);
				}
				break;
			// A string code. "1" asks for a new preview only when Parameter.APPTYPE is 23. "2"
			// drops the coupon and gift card, resets quantity to 1 and asks again. "3" and "4"
			// post message 272 after 500 ms with arg1 0 or 1, which opens the success screen with
			// that type. Any other code, including empty or null, does nothing.
			case 306:
				String code = (String) bus.getResult();
				if(!TextUtils.isEmpty(code) && code.equals("1")) {
					defaultStatistics();
					if (Parameter.APPTYPE == 23) {
						sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 263);
					}
				}else if(!TextUtils.isEmpty(code) && code.equals("2")){
					defaultStatistics();
					rlCoupon.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_focus_off));
					AppUtils.setTextColor(this,tvXZYHQ, R.color.c4792CC);
					tvXZYHQ.setVisibility(View.VISIBLE);
					tvSelectedCoupon.setText("");
					tvSelectedYHQ.setText("");
					selectedCoupon = null;
					couponNo = "";
					lpkNum = "";
					promptDialog.show();
					currentQuantity = 1;
					tvAmount.setText("" + currentQuantity);
					sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 263);
				}else if(!TextUtils.isEmpty(code)&& code.equals("3")){
					Message msg = new Message();
					msg.what = 272;
					msg.arg1 = 0;
					mHandler.sendMessageDelayed(msg, 500);
				}else if(!TextUtils.isEmpty(code)&& code.equals("4")){
					Message msg = new Message();
					msg.what = 272;
					msg.arg1 = 1;
					mHandler.sendMessageDelayed(msg, 500);
				}
				break;
			case 337:
				// 选中或取消一张优惠券/礼品卡
				CouponsGB couponsGB = (CouponsGB)bus.getResult();
				// Choosing the pick that is already active cancels it, because both ids must match
				// couponNo and lpkNum. With couponNo "C1" and lpkNum "", a coupon with coupon_id
				// "C1" and an empty card_id is cancelled; any other pick replaces the current one.
				if ( couponsGB.getCoupon_id().equals(couponNo) && couponsGB.getCard_id().equals(lpkNum)   ) {// 取消当前选中的
					if (TextUtils.isEmpty(couponNo)) {
						StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons")
								.setParam(this, "sp3", lpkNum)
								.uploadAction(this);
					}else {
						StatisticsManage.getInstance().clickAction(this, "sp4", "cancel-coupons")
								.setParam(this, "sp3", couponNo)
								.uploadAction(this);
					}

					tvXZYHQ.setVisibility(View.VISIBLE);
					tvSelectedCoupon.setText("");
					tvSelectedYHQ.setText("");
					couponNo = "";
					lpkNum = "";
					AppUtils.setTextColor(this,tvXZYHQ,R.color.c1d3c7f);
					promptDialog.show();
					// The cancel path asks for a 263 preview directly, while a new pick below goes
					// through 277.
					sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 263);
				} else {							// 选中新的优惠券或礼品卡
					tvXZYHQ.setVisibility(View.GONE);
					if ( couponsGB.isLPK() ){
						// A gift card's face value is shown as the float from moneyConversion, so
						// decimals are kept. Coupons below are cut to whole units by an int cast.
						tvSelectedCoupon.setText("您已选中" + Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
						couponNo = "";
						lpkNum =  couponsGB.getCard_id();
						tvSelectedYHQ.setText("礼品卡");
						StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons")
								.setParam(this, "sp3", lpkNum)
								.uploadAction(this);
					} else {
						if(TextUtils.isEmpty(couponsGB.getDiscount_type())){
							tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
						}else{
							if ("1".equals(couponsGB.getDiscount_type())) {
								tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
							} else if ("2".equals(couponsGB.getDiscount_type())) {
								// Discount type "2" is a rate: the face value divided by 10, so 85
								// shows as 8.5折. Types "1", empty or any other value show a whole
								// amount.
								float value = Integer.parseInt(couponsGB.getFace_value()) / 10.0f;
								tvSelectedCoupon.setText("您已选中" + value + "折");
							} else {
								tvSelectedCoupon.setText("您已选中" + (int) Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())) + "元");
							}
						}

						couponNo = couponsGB.getCoupon_id();
						lpkNum = "";
						tvSelectedYHQ.setText("优惠券");
						StatisticsManage.getInstance().clickAction(this, "sp4", "choose-coupons")
								.setParam(this, "sp3", couponNo)
								.uploadAction(this);
					}
					AppUtils.setTextColor(this,tvSelectedCoupon,R.color.c1d3c7f);
					AppUtils.setTextColor(this,tvSelectedYHQ,R.color.c1d3c7f);
					promptDialog.show();
					// A new pick is previewed through 277. If the server reports that the minimum
					// spend is not met, that reply's failure branch drops the coupon again.
					sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 277);
				}
				break;
		}
	}

	private void setListener() {
		rlLeft.setOnFocusChangeListener(focusChange);
		rlCoupon.setOnFocusChangeListener(focusChange);
        rlCollect.setOnFocusChangeListener(focusChange);
		vpGoodsImg.setOnPageChangeListener(goodsImgPageChange);
	}

	private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View view, boolean isFocus) {
			switch (view.getId()) {
			case R.id.rlCoupon:
				if (isFocus) {
					rlCoupon.setBackground( ContextCompat.getDrawable(JDShoppingActivity.this, R.drawable.bt_focus_on));
					if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
						AppUtils.setTextColor(JDShoppingActivity.this,tvXZYHQ, R.color.c1d3c7f);
					}else {
						AppUtils.setTextColor(JDShoppingActivity.this,tvSelectedCoupon, R.color.c1d3c7f);
						AppUtils.setTextColor(JDShoppingActivity.this,tvSelectedYHQ, R.color.c1d3c7f);
					}
				}
				else {
					// Unfocused with nothing picked shows the plain off background. With a pick,
					// the box keeps a filled background and white text so the choice stays
					// visible.
					if (TextUtils.isEmpty(couponNo) && TextUtils.isEmpty(lpkNum)) {
						rlCoupon.setBackground(ContextCompat.getDrawable(JDShoppingActivity.this,  R.drawable.bt_focus_off));
						AppUtils.setTextColor(JDShoppingActivity.this,tvXZYHQ, R.color.c4792CC);
					}else {
						rlCoupon.setBackground(ContextCompat.getDrawable(JDShoppingActivity.this, R.drawable.bt_determine));
						AppUtils.setTextColor(JDShoppingActivity.this,tvSelectedCoupon, R.color.white);
						AppUtils.setTextColor(JDShoppingActivity.this,tvSelectedYHQ, R.color.white);
					}
				}
				break;
			case R.id.rl_Left:
				if (isFocus) {
					// The indicator is visible only when there is more than one photo. It slides
					// from -50 to 0 px when the image pane gains focus and back to -50 when focus
					// leaves, matching the -50 set when it is built.
					if (myScrollBar.getVisibility() == View.VISIBLE) {
						myScrollBar.setTranslationX(-50);
						ViewPropertyAnimator mAnimator = myScrollBar.animate().translationX(0);
						mAnimator.start();
					}
					rlLeft.setBackgroundColor(ContextCompat.getColor(JDShoppingActivity.this, R.color.cD00F14));
				}else {
					if (myScrollBar.getVisibility() == View.VISIBLE) {
						myScrollBar.setTranslationX(0);
						ViewPropertyAnimator mAnimator = myScrollBar.animate().translationX(-50);
						mAnimator.start();
					}
					rlLeft.setBackgroundColor(ContextCompat.getColor(JDShoppingActivity.this, R.color.c525659));
				}
				break;
			case R.id.rlCollect:
				// Focused always shows the selected icon, whatever isCollection is. The reply
				// cases 273 to 275 restyle only while the box is unfocused, so they never override
				// this.
				if (isFocus) {
					rlCollect.setBackground(ContextCompat.getDrawable(JDShoppingActivity.this,R.drawable.bt_focus_on));
					AppUtils.setTextColor(JDShoppingActivity.this,tvCollect, R.color.c1d3c7f);
					tvCollect.setCompoundDrawables(AppUtils.getDrawable(JDShoppingActivity.this,R.drawable.jd_collect_selected), null, null, null);
				}else {
					if(isCollection == 1){
						rlCollect.setBackground(ContextCompat.getDrawable(JDShoppingActivity.this,R.drawable.bt_focus_off));
						AppUtils.setTextColor(JDShoppingActivity.this,tvCollect,R.color.white);
						tvCollect.setCompoundDrawables(AppUtils.getDrawable(JDShoppingActivity.this, R.drawable.jd_collect_on), null, null, null);
					}else{
						rlCollect.setBackground(ContextCompat.getDrawable(JDShoppingActivity.this,R.drawable.bt_focus_off));
						AppUtils.setTextColor(JDShoppingActivity.this,tvCollect,R.color.c4792CC);
						tvCollect.setCompoundDrawables(AppUtils.getDrawable(JDShoppingActivity.this,R.drawable.jd_collect_off), null, null, null);
					}
				}
				break;
			}
		}
	};

	private void install(){
		// The three lists are created before any request, so the preview reply can clear and
		// refill them without null checks.
		couponlpkList = new ArrayList<>();
		couponList = new ArrayList<>();
		lpkList = new ArrayList<>();

		Bundle mBundle = getIntent().getExtras();
		// Without extras there is no goods id: the user is sent to WelcomeActivity and this screen
		// finishes, leaving goodsId null.
		if (mBundle == null) {
			showToast("无编号");
			startActivity(new Intent(JDShoppingActivity.this,WelcomeActivity.class));
			finish();
		}else {
			goodsId = mBundle.getString("prodNo");

			tvHJZJE.setText(Html.fromHtml("合计总金额："));
			vpGoodsImg.setPageTransformer(true, new JDPageTransformer());
			// Pressing left from these right-hand buttons moves to the image pane, so the D-pad
			// can reach it.
			buModifyAdd.setNextFocusLeftId(R.id.rl_Left);
			buAddQuantity.setNextFocusLeftId(R.id.rl_Left);
			buBuy.setNextFocusLeftId(R.id.rl_Left);
			if (Parameter.APPTYPE == 23) {
				tvXZYHQ.setText("选择优惠券");
			}else {
				tvXZYHQ.setText("选择优惠券/礼品卡");
			}
			promptDialog.setLabel("加载中~").show();
			// Two requests start here: the collection state under 273 and the detail under 257.
			// The detail reply then asks for the addresses (260). The address reply queries stock
			// (258), and that reply asks for the first preview (263) when the sku is in stock.
			isCollectionGoods();
			getCommodityDetailToTV(goodsId, 257);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (rlLeft.hasFocus()) {
				if (imgAdapter != null && imgAdapter.getCount() != 0) {
					if (currentPage > 0) {
						currentPage--;
						vpGoodsImg.setCurrentItem(currentPage);
						if (myScrollBar.getVisibility() == View.VISIBLE) {
                            setScrollBarground(currentPage);
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (rlLeft.hasFocus()) {
				if (imgAdapter != null && imgAdapter.getCount() != 0) {
					if (currentPage < (imgAdapter.getCount()-1)) {
						currentPage++;
						vpGoodsImg.setCurrentItem(currentPage);
						if (myScrollBar.getVisibility() == View.VISIBLE) {
                            setScrollBarground(currentPage);
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_BACK:
			// With a non-empty isProxy extra, "2" exits the whole application and any other value
			// opens HomePageActivity; the key is then consumed. Without it, the screen finishes
			// and the key still goes to super.
			Bundle extras = getIntent().getExtras();
			if (extras != null && !TextUtils.isEmpty(extras.getString("isProxy"))) {
				if (extras.getString("isProxy").equals("2")) {
					TvApplication.getInstance().exit();
				}else {
					startActivity(new Intent(this, HomePageActivity.class));
				}
				return true;
			}else {
				finish();
			}
			break;
		// Z shows the goods id in a toast.
		case KeyEvent.KEYCODE_Z:
			showToast("商品编号:"+goodsId);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Index of the photo on screen. Page selection and the up and down keys both set it.
	 */
	private int currentPage = 0;

	//商品图片展示滚动监听
	private ViewPager.OnPageChangeListener goodsImgPageChange = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Keeps currentPage in step when the pager changes page itself, so the next up or down
			// key starts from the right photo.
			currentPage = position;
		}

		@Override
		public void onPageScrolled(int currentPage, float arg1, int arg2) {
			StatisticsManage.getInstance().clickAction(JDShoppingActivity.this, "sp4", "look-images")
					.setParam(JDShoppingActivity.this, "sp3", "0")
					.uploadAction(JDShoppingActivity.this);
			tvCurrentPage.setText(Html.fromHtml("第" + "<font color=\"" + "#ff3939" + "\">" + (currentPage + 1) + "</font>" + "页"));
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				break;
			}
		}
	};

	@ReceiveVoiceApi(useParams = true)
	public void onReceiveVoice(VoiceMessageBean messageBean){
		String type = messageBean.getType();
		switch (type) {
			case "012":
				buJoinRook.requestFocus();
				addToShoppingCart();
				break;
			case "009":
				buBuy.requestFocus();
				buyNow();
				break;
			case "010":
				buAddQuantity.requestFocus();
				addQuantity(currentProdQuantity, currentQuantity);
				break;
			case "011":
				buLessenQuantity.requestFocus();
				lessenQuantity(currentProdQuantity, currentQuantity);
				break;
			case "013":
				buModifyAdd.requestFocus();
				addModifyAddress();
				break;
		}
	}

	@OnClick({R.id.rlCoupon, R.id.buBuy, R.id.rlCollect, R.id.buJoinRook, R.id.buModifyAdd, R.id.buModifyAttr, R.id.buAddQuantity, R.id.buLessenQuantity})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		// For gift-card goods the box is labelled 购物车结算 and opens the cart. Otherwise a one-item
		// sku list with quantity and store goes to a coupon screen: the exchange screen when no
		// coupon or card is known, else the choice screen. Both get code 337, the status
		// onEventMainThread treats as a pick.
		case R.id.rlCoupon:
			if (tvXZYHQ.getText().toString().equals("购物车结算")) {
				Intent intent = new Intent(this,CartActivity.class);
				startActivity(intent);
			}else {
				if (currentQuantity == 0) {
					showToast("请选择商品数量", 2);
					return;
				}
				ArrayList<ExchangePart> skus = new ArrayList<>();
				ExchangePart bean = new ExchangePart();
				bean.setSku_id(currentProdNo);
				bean.setSale_num(""+currentQuantity);
				bean.setStore_id(seller_id);
				skus.add(bean);
				if (couponlpkList == null || couponlpkList.size() == 0) {
					UHomeExchangeCouponActivity.launch(this, 337, skus);
				} else {
					UHCouponChoiceActivity.putExtra(this, 337, couponlpkList, skus);
				}
			}
			break;
		case R.id.buBuy://立即购买
			StatisticsManage.getInstance().clickAction(this, "sp4", "to-pay")
					.setParam(this, "sp3", currentProdNo)
					.uploadAction(this);
			buyNow();
			break;
		case R.id.rlCollect:
			// Collecting is a three-way toggle on isCollection: unknown asks again, collected
			// deletes, and anything else adds. Each reply dismisses the dialog shown here.
			promptDialog.setLabel("处理中~").show();
			if (isCollection == -1) {
				isCollectionGoods();
			}else if (isCollection == 1) {
				StatisticsManage.getInstance().clickAction(this, "sp4", "uncollection")
						.setParam(this, "sp3", goodsId)
						.uploadAction(this);
				cancelCollectionGoods();
			}else {
				StatisticsManage.getInstance().clickAction(this, "sp4", "collection")
						.setParam(this, "sp3", goodsId)
						.uploadAction(this);
				addCollectionGoods();
			}
			break;
		case R.id.buJoinRook:// 加入购物车
			StatisticsManage.getInstance().clickAction(this, "sp4", "add-cart")
					.setParam(this, "sp3", currentProdNo)
					.uploadAction(this);
			addToShoppingCart();
			break;
		case R.id.buModifyAdd:// 修改地址
			StatisticsManage.getInstance().clickAction(this, "sp4", "modify-address")
					.setParam(this, "sp3", goodsId)
					.uploadAction(this);
			addModifyAddress();
			break;
		case R.id.buModifyAttr:// 修改属性
			StatisticsManage.getInstance().clickAction(this, "sp4", "change-type")
					.setParam(this, "sp3", goodsId)
					.uploadAction(this);
			Intent mIntent = new Intent(JDShoppingActivity.this, JDSKUActivity.class);
			// The sku screen needs both the attribute list and the stock list to be non-empty.
			// They are passed as parcelable lists, together with the photo, unit, sales, seller
			// and current attribute string.
			if (attributesList == null || stockGoodsList == null || attributesList.size() == 0 || stockGoodsList.size() == 0) {
				showToast("暂无属性", 0);
			}else {
				mIntent.putExtra("goodsUnit",goodsUnit);
				mIntent.putExtra("goodsSales",goodsSales);
				mIntent.putExtra("skuPhoto",skuPhoto);
				mIntent.putExtra("attrString",goodsAttrStr);
				mIntent.putExtra("sellerId",seller_id);
				mIntent.putParcelableArrayListExtra("attributesList", (ArrayList<? extends Parcelable>) attributesList);
				mIntent.putParcelableArrayListExtra("stockGoodsList", (ArrayList<? extends Parcelable>) stockGoodsList);
				startActivity(mIntent);
			}
			break;
		case R.id.buAddQuantity:// 加数量
			StatisticsManage.getInstance().clickAction(this, "sp4", "increase")
					.setParam(this, "sp3", currentProdNo)
					.uploadAction(this);
			addQuantity(currentProdQuantity, currentQuantity);
			break;
		case R.id.buLessenQuantity:// 减数量
			StatisticsManage.getInstance().clickAction(this, "sp4", "decrease")
					.setParam(this, "sp3", currentProdNo)
					.uploadAction(this);
			lessenQuantity(currentProdQuantity, currentQuantity);
			break;
		}
	}

	/**
	 * 立即购买处理
     */
	private void buyNow() {
		// The checks run in order: no sku, then zero quantity (out of stock), then no usable
		// address. A missing address opens the add-address screen with status 256 instead of
		// buying.
		if(TextUtils.isEmpty(currentProdNo)){
			showToast("请选择规格");
			return;
		}
		if(currentQuantity == 0){
			showToast("当前商品无库存", 1);
			return;
		}
		if (addrInfo != null && !TextUtils.isEmpty(addrInfo.getAddr_id())) {
			// The button label chooses the path: 立即购买 for normal goods, or 去兑换, which the detail
			// reply sets for gift-card goods.
			if(buBuy.getText().toString().equals("立即购买")){
				if(giveActivityInfo != null){
					// A gift offer is shown only while now_time lies in [start_date, end_date).
					// With start 100 and end 200, a now_time of 150 opens the dialog and 200 pays
					// directly. An empty now_time counts as 0, so it pays directly for any
					// positive start.
					long currDate;
					if (TextUtils.isEmpty(giveActivityInfo.getNowTime())) {
						currDate = 0;
					}else{
						currDate = Long.parseLong(giveActivityInfo.getNowTime());
					}
					if(currDate >= Long.parseLong(giveActivityInfo.getStartDate()) && currDate < Long.parseLong(giveActivityInfo.getEndDate())){
						dialogBox.pwGiveGoodsActivity(JDShoppingActivity.this, giveActivityInfo, JDShoppingActivity.this);
					}else{
						toPayment("", lpkNum);
					}
				}else{
					toPayment("", lpkNum);
				}
			}else if(buBuy.getText().toString().equals("去兑换")){
				// Exchange needs the latest preview JSON; while that is still empty, a settling
				// toast is shown instead.
				if (!TextUtils.isEmpty(confrimOrderJson)) {
					Intent mIntent = new Intent(JDShoppingActivity.this,  GiftCardCheckoutActivity.class);
					mIntent.putExtra("channelType", 1);
					mIntent.putExtra("confrimOrder", confrimOrderJson);
					mIntent.putExtra("goodsId", goodsId);
					mIntent.putExtra("currentProdNo", currentProdNo);
					mIntent.putExtra("currentQuantity", currentQuantity);
					startActivity(mIntent);
				} else {
					showToast("请稍等，正在结算中...");
				}
			}
		}else {
			Intent addAddress = new Intent(JDShoppingActivity.this,AddAddressActivity.class);
			addAddress.putExtra("size", 0);
			addAddress.putExtra("addrType", addrType);
			addAddress.putExtra("eventBusCode", 256);
			startActivity(addAddress);
		}
	}

	/**
	 * 修改或添加地址处理
     */
	private void addModifyAddress(){
		// An address with an id opens the list screen with that address preselected and status
		// 305. Otherwise the add screen opens with status 256, as in buyNow.
		if (addrInfo != null && !TextUtils.isEmpty(addrInfo.getAddr_id())) {
			Intent addressIntent = new Intent(JDShoppingActivity.this, JDAddressActivity.class);
			addressIntent.putExtra("selectiveAddrId", addrInfo.getAddr_id());
			addressIntent.putExtra("eventBusCode", 305);
			addressIntent.putExtra("addrType", addrType);
			startActivity(addressIntent);
		}else {
			Intent addAddress = new Intent(JDShoppingActivity.this,
					AddAddressActivity.class);
			addAddress.putExtra("size", 0);
			addAddress.putExtra("addrType", addrType);
			addAddress.putExtra("eventBusCode", 256);
			startActivity(addAddress);
		}
	}

	/**
	 * 添加到购物车
     */
	private void addToShoppingCart(){
		// Stock 0 shows a sold-out dialog, and -1 means the stock query has not answered. Only a
		// known positive stock with a sku adds the current quantity to the cart, with the reply
		// under 259.
		if(currentProdQuantity == 0){
			dialogBox.pwErrorPrompt(JDShoppingActivity.this,"该产品已抢光，去逛逛其它~");
		}else if(currentProdQuantity == -1){
			showToast("正在查询库存~", 1);
		}else{
			if(TextUtils.isEmpty(currentProdNo)){
				showToast("请选择商品", 0);
				return;
			}
			promptDialog.setLabel("正在加入购物车~").show();
			addMyCartProd(currentProdNo, currentQuantity);
		}
	}

	// 使用礼品卡提示中选择使用礼品卡
	@Override
	public void sureUseLpk(String giveSkuId , int separateCode) {
		// Reached from the gift-card tip that toPayment shows with code 258. That tip offered the
		// first card of lpkList, which is the card used here.
		switch (separateCode) {
			case 258:
				promptDialog.setLabel("正在结算~").show();
				creatOrder(giveSkuId, lpkList.get(0).getCard_id());
				break;
		}
	}

	// 使用礼品卡提示中选择不使用礼品卡
	@Override
	public void giveUpUseLpk(String giveSkuId,int separateCode) {
		// The same tip declined: the order is created with no card, even if lpkNum holds one.
		switch (separateCode) {
			case 258:
				promptDialog.setLabel("正在结算~").show();
				creatOrder(giveSkuId, "");
				break;
		}
	}

	@Override
	public void onBtLeft(int separateCode) {
		switch (separateCode) {
			case 257:// 赠品活动
				StatisticsManage.getInstance().clickAction(this, "sp4", "goto-mz")
						.setParam(JDShoppingActivity.this, "sp3", "0")
						.uploadAction(JDShoppingActivity.this);
				Intent intent = new Intent(this, GiveGoodsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("actId", giveActivityInfo.getActId());
				bundle.putString("prodNo", giveActivityInfo.getGoodsId());
				bundle.putSerializable("postageMap", giveActivityInfo.getPostageMap());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onBtRight(int separateCode) {
		// The right button buys without a gift, using the current card.
		switch (separateCode) {
			case 257:// 直接购买
				toPayment("", lpkNum);
				break;
		}
	}

	/**
	 * 直接购买时判断是否需要提示使用礼品卡
	 * @param giveSkuId 赠品的skuID
     */
	private void toPayment(String giveSkuId, String lpkNum){
		// Only app type 23 asks about gift cards, and only when a card exists and something is
		// still to pay. It passes code 258 so the answer returns to sureUseLpk or giveUpUseLpk.
		// Otherwise the order is created at once with the given card id; this parameter hides the
		// field of the same name.
		if (Parameter.APPTYPE == 23){
			if ( lpkList.size() > 0 && order_total > 0 ) {
				dialogBox.pwUseLPKTips( JDShoppingActivity.this,order_total, lpkList.get(0) , JDShoppingActivity.this, giveSkuId, 258);		// 当前是否需要使用礼品卡的提示
			} else {
				promptDialog.setLabel("正在结算~").show();
				creatOrder(giveSkuId, lpkNum);
			}
		}else {
			promptDialog.setLabel("正在结算~").show();
			creatOrder(giveSkuId, lpkNum);
		}
	}

	/**
	 * 加数量并记录状态
	 * @param prodQuantity 库存
	 * @param cQuantity 当前数量
     */
	private void addQuantity(int prodQuantity, int cQuantity) {
		// Adding raises currentQuantity at once and refreshes with a 263 preview, unlike
		// lessenQuantity, which waits for the server. With stock 3 and quantity 3 the max-stock
		// toast shows. With stock 0 and quantity 0 the sold-out toast shows.
		if (prodQuantity == -1) {
			showToast("正在查询库存", 0);
		}else {
			if (cQuantity < prodQuantity) {
				currentQuantity = currentQuantity + 1;
				tvAmount.setText(""+ currentQuantity);
				promptDialog.setLabel("加载中~").show();
				sureOrders(addrInfo, currentProdNo, currentQuantity, lpkNum, 263);
			}else {
				if (currentProdQuantity == 0) {
					showToast("该产品已抢光，去逛逛其它", 1);
				}else {
					showToast("数量已达到最大库存", 1);
				}
			}
		}
	}
	
	/**
	 * 减数量并记录状态
	 * @param prodQuantity 库存
	 * @param cQuantity 当前数量
     */
	private void lessenQuantity(int prodQuantity, int cQuantity) {
		// Lowering waits for the server. Quantity 2 puts 1 in copyCurrentQuantity and asks for a
		// 277 preview, and tvAmount shows 1 only after that reply succeeds. A quantity of 1 or
		// less gives the at-least-one toast.
		if (prodQuantity == -1) {
			showToast("正在查询库存",0);
		}else {
			if (1 < cQuantity) {
				copyCurrentQuantity = currentQuantity-1;
				promptDialog.setLabel("加载中~").show();
				sureOrders(addrInfo, currentProdNo, copyCurrentQuantity, lpkNum, 277);
			}else {
				showToast("至少选择一件商品", 0);
			}
		}
	}

	/**
	 * 设置地址信息
	 * @param mAddresses 地址实体类
     */
	private void setAddressInfo(Address mAddresses){
		// The first address after the no-address state reveals the address views and relabels the
		// button. The text fields are refreshed every time; each part goes through
		// AppUtils.killNull, and the parts are joined with no separators.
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
		tvReceivingAddress.setText(AppUtils.killNull(mAddresses.getProvince_name()) + AppUtils.killNull(mAddresses.getCity_name()) + AppUtils.killNull(mAddresses.getCounty_name())
				+ AppUtils.killNull(mAddresses.getTown_name()) + AppUtils.killNull(mAddresses.getAddress()));
	}

	/**
	 * 设置修改属性后的商品信息
     */
	private void setAttrGoodsInfo(){
		// Needs attrInfo to be set. It copies the chosen sku into the current fields and resets
		// quantity to 1, or to 0 when that sku has no stock. currentProdNo is set before
		// getActivityPrice runs, because that lookup is by sku id.
		tvMarketPrice.setText(AppUtils.moneyConversion(attrInfo.getCurrentMarketPrice())+"元");
		currentProdNo = attrInfo.getCurrentProdNo();
		currentProdQuantity = attrInfo.getCurrentProdQuantity();
		goodsNameStr = attrInfo.getGoodsName();
		goodsAttrStr = attrInfo.getGoodsAttrStr();
		if(!TextUtils.isEmpty(goodsAttrStr) && goodsAttrStr.substring(0,1).equals(",")){
			tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">"+goodsAttrStr.substring(1)+"</font>"));
		}else{
			tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">"+goodsAttrStr+"</font>"));
		}
		if (currentProdQuantity == 0) {
			currentQuantity = 0;
			tvIsStock.setText("缺货");
		}else {
			currentQuantity = 1;
			tvIsStock.setText("有货");
		}
		tvAmount.setText(""+currentQuantity);
		currentSellPrice = AppUtils.moneyConversion(attrInfo.getCurrentSellPrice());
		getActivityPrice();
		tvPrice.setText(""+currentSellPrice);
	}
	
	
	/**
	 * Latest raw reply of a 263 or 277 preview. The exchange path of buyNow forwards it, and empty
	 * means no preview has arrived yet.
	 */
	private String confrimOrderJson = "";

	/**
	 * Total stock of the goods from the detail reply, 0 until then. Below 1, the preview, order,
	 * cart-add and cart-count requests are silently not sent.
	 */
	private int totalInventory = 0;

	/**
	 * 若有活动价，用当前sku的活动价替换当前售价
	 */
	private void getActivityPrice(){
		// Scans the price list for the current sku; the first match replaces currentSellPrice, and
		// an unlisted sku keeps its own price. Nothing happens unless a promotion price above 0
		// was set.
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
	 * 设置图片滚动标识背景
     */
	private void setScrollBarground(int selectItems) {
		// Marks bar selectItems and clears the rest. scrollBars exists only when the indicator is
		// visible, which is what the callers check.
		for (int i = 0; i < scrollBars.length; i++) {
            if (i == selectItems) {
                scrollBars[i].setBackground(ContextCompat.getDrawable(this, R.drawable.jd_scrollbar));
            } else {
                scrollBars[i].setBackground(ContextCompat.getDrawable(this, R.drawable.img_transparent58));
            }
        }
	}

	/***************************************************Handler**********************************************************************/
	private static class MyHandler extends Handler{
		/**
		 * Weak, so a pending message does not keep a finished activity alive; messages that arrive
		 * after it is gone stop at the null check.
		 */
		private final WeakReference<JDShoppingActivity> mActivity;
		public MyHandler(JDShoppingActivity activity) {
			mActivity = new WeakReference<JDShoppingActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final JDShoppingActivity activity = mActivity.get();
			if (activity != null) {
				// Each case number matches the request code used when that request was posted,
				// with the reply JSON in obj. 272 is posted by this class itself and carries no
				// JSON.
				String jsonStr = (String) msg.obj;
				switch (msg.what) {
					case 272:// 支付成功
						Intent intent = new Intent(activity, PaySuccessActivity.class);
						intent.putExtra("title", "支付成功");
						intent.putExtra("orderSn", activity.orderSn);
						intent.putExtra("goodsId", activity.goodsId);
						intent.putExtra("type", msg.arg1);
						activity.startActivity(intent);
						activity.finish();
						break;
					// On a request failure the loading dialog is always dismissed; only arg1 257
					// or 258 also shows a network toast.
					case 1028:
						activity.promptDialog.dismiss();
						if (msg.arg1 == 257) {
							activity.showToast("网络访问失败，请检查网络");
						}else if(msg.arg1 == 258){
							activity.showToast("网络访问失败，请检查网络");
						}
						break;
					case 257:// 商品详情
						GoodsInfoGB mGoodsInfoGB = activity.gson.fromJson(jsonStr, GoodsInfoGB.class);
						if(mGoodsInfoGB.getCode().equals("success") && mGoodsInfoGB.getBody() != null) {
							GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
							// goodsStatusFilter decides whether the goods can be shown. When it
							// returns false nothing below runs, so the address, stock and preview
							// chain never starts.
							if (AppUtils.goodsStatusFilter(activity,infoEntity.getGoods_status())) {
								activity.skuPhoto = infoEntity.getGoods_photo1();
								activity.submitBrowse(infoEntity.getSku_id(), infoEntity.getCat_id(),
										infoEntity.getCat_id1(), infoEntity.getCat_id2());
								activity.tvGoodsName1.setText(mGoodsInfoGB.getBody().getInfo().getGoods_name());
								activity.goodsUnit = infoEntity.getUnit_name();
								activity.goodsSales = infoEntity.getSales();
								List<GoodsInfoGB.BodyBean.PhotosBean> commoPics = mGoodsInfoGB.getBody().getPhotos();
								activity.tvTotalPage.setText("共" + commoPics.size() + "页");
								activity.imgAdapter = new JDGoodsImgAdapter(commoPics, activity);
								activity.vpGoodsImg.setAdapter(activity.imgAdapter);
								activity.seller_id = infoEntity.getSeller_id();
								// An empty stock value counts as 0. Below 1, the buy menu is
								// hidden, a no-stock label is shown, and down from the collect box
								// stays on it.
								activity.totalInventory = TextUtils.isEmpty(infoEntity.getStocks())?0:Integer.parseInt(infoEntity.getStocks());
								if (activity.totalInventory < 1) {
									activity.rlMenu.setVisibility(View.GONE);
									activity.tvNoStock.setVisibility(View.VISIBLE);
									activity.rlCollect.setNextFocusDownId(R.id.rlCollect);
								}
								if (Parameter.isJDGoods(infoEntity.getSeller_id())) {
									activity.addrType = 2;
								}else if (Parameter.isSNGoods(infoEntity.getSeller_id())) {
									activity.addrType = 3;
								}else {
									activity.addrType = 2;//其他商城默认京东
								}
								// Gift-card goods switch both labels that other methods branch on:
								// the coupon box then opens the cart, and buyNow takes the
								// exchange path. Postage and total views are hidden.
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

								// One bar per photo, each with weight 1, so the bars share the
								// indicator equally. The first bar starts selected, and the
								// indicator starts shifted out by -50.
								if (commoPics.size() > 1) {
									activity.myScrollBar.setVisibility(View.VISIBLE);
									activity.myScrollBar.setTranslationX(-50);
									activity.scrollBars = new TextView[commoPics.size()];
									for (int i = 0; i < activity.scrollBars.length; i++) {
										TextView textView = new TextView(activity);
										LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.MATCH_PARENT,
												LinearLayout.LayoutParams.WRAP_CONTENT, 1);
										textView.setLayoutParams(lp);
										activity.scrollBars[i] = textView;
										if (i == 0) {
											activity.scrollBars[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.jd_scrollbar));
										} else {
											activity.scrollBars[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.img_transparent58));
										}
										activity.myScrollBar.addView(textView);
									}
								}
								
								AppUtils.setTextPastTense(activity.tvMarketPrice);
								// The price shown settles in three steps. This block shows the
								// first promotion price, the sku block below overwrites it with
								// the chosen sku's sale price, and the second promotion block
								// replaces that with the sku's entry in the price list, if there
								// is one. A sku listed at 800 therefore shows moneyConversion of
								// 800.
								if(mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0){
									activity.tvActivity.setVisibility(View.VISIBLE);
									activity.tvActivity.setText(mGoodsInfoGB.getBody().getActivities().get(0).getDisc_name());
									if(!TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())){
										activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());
										activity.tvPrice.setText("" + AppUtils.moneyConversion(activity.activitysPrice));
										activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
									}
								}
								// Free-postage label: exp_fee 1 shows the threshold from
								// ship_free. exp_fee 2, or else ship_fee 2, means free shipping
								// with a threshold of "0". Any other combination also shows the
								// threshold.
								int exp_fee = mGoodsInfoGB.getBody().getInfo().getExp_fee();
								int ship_fee = mGoodsInfoGB.getBody().getInfo().getShip_fee();
								activity.tvFullMail.setVisibility(View.VISIBLE);
								if(exp_fee == 1){
									activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
									activity.tvFullMail.setText("满"+activity.fullMoneyFreePostage+"包邮");
								}else if(exp_fee == 2){
									activity.fullMoneyFreePostage = "0";
									activity.tvFullMail.setText("免费包邮");
								}else if(ship_fee == 2){
									activity.fullMoneyFreePostage = "0";
									activity.tvFullMail.setText("免费包邮");
								}else{
									activity.fullMoneyFreePostage = AppUtils.moneyConversion(mGoodsInfoGB.getBody().getInfo().getShip_free());
									activity.tvFullMail.setText("满"+activity.fullMoneyFreePostage+"包邮");
								}

								activity.attributesList = AppUtils.setAttributesList(mGoodsInfoGB, activity.attributesList);
								activity.stockGoodsList = AppUtils.setStockGoodsList(mGoodsInfoGB, activity.stockGoodsList);
								List<GoodsInfoGB.BodyBean.SkusBean> skuGoods = mGoodsInfoGB.getBody().getSkus();
								if (skuGoods != null && skuGoods.size() != 0) {
									// Picks the starting sku: the first sku with stock, unless the
									// in-stock sku named by the detail appears, which then wins.
									// For skus A (0), B (5) and C (3) with detail sku C, B is
									// taken first and C replaces it, giving index 2. With no stock
									// anywhere, or no sku named, index 0 is used.
									int skuIndex = 0;
									if (!TextUtils.isEmpty(infoEntity.getSku_id())) {
										int scapegoat = -1;
										for (int i = 0; i < skuGoods.size(); i++) {
											int stocks = 0;
											if (TextUtils.isEmpty(skuGoods.get(i).getStocks())) {
												stocks = 0;
											}else {
												stocks = Integer.parseInt(skuGoods.get(i).getStocks());
											}
											if (stocks > 0) {
												if (infoEntity.getSku_id().equals(skuGoods.get(i).getSku_id())) {
													scapegoat = i;
												}else if(scapegoat == -1){
													scapegoat = i;
												}
											}
										}
										if (scapegoat > 0) {
											skuIndex = scapegoat;
										}
									}
									// This sku's sale and market prices, attribute string and name
									// become the current selection.
									GoodsInfoGB.BodyBean.SkusBean skusBean = skuGoods.get(skuIndex);
									activity.currentProdNo = skusBean.getSku_id();
									activity.currentSellPrice = AppUtils.moneyConversion(skusBean.getSale_price());
									activity.tvPrice.setText(""+activity.currentSellPrice);
									activity.tvMarketPrice.setText(AppUtils.moneyConversion(skusBean.getMarket_price())+"元");
									// Spec names are joined by commas, skipping empty second and
									// third names. An empty first name leaves a leading comma: ""
									// and "Red" give ",Red", which is shown as "Red".
									activity.goodsAttrStr = skusBean.getSku_spec1_name();
									if (!TextUtils.isEmpty(skusBean.getSku_spec2_name())) {
										activity.goodsAttrStr = activity.goodsAttrStr + ","+ skusBean.getSku_spec2_name();
									}
									if (!TextUtils.isEmpty(skusBean.getSku_spec3_name())) {
										activity.goodsAttrStr = activity.goodsAttrStr + ","+ skusBean.getSku_spec3_name();
									}
									if(!TextUtils.isEmpty(activity.goodsAttrStr) && activity.goodsAttrStr.substring(0,1).equals(",")){
										activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">"+activity.goodsAttrStr.substring(1)+"</font>"));
									}else{
										activity.tvAttribute.setText(Html.fromHtml("您已选中：  <font color=\"#ffffff\">"+activity.goodsAttrStr+"</font>"));
									}
									activity.goodsNameStr = skusBean.getSku_name();
								}
								if(mGoodsInfoGB.getBody().getActivities() != null && mGoodsInfoGB.getBody().getActivities().size() != 0){
									activity.tvActivity.setVisibility(View.VISIBLE);
									activity.tvActivity.setText(mGoodsInfoGB.getBody().getActivities().get(0).getDisc_name());
									if(!TextUtils.isEmpty(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price())){
										activity.activitysPrice = Long.parseLong(mGoodsInfoGB.getBody().getActivities().get(0).getSale_price());
										activity.activityPriceList = mGoodsInfoGB.getBody().getPrices();
										activity.getActivityPrice();
										activity.tvPrice.setText("" + activity.currentSellPrice);
									}
								}
								// Continues the load chain; the address reply goes on to query
								// stock.
								activity.getUserAddressList(260);
								activity.getCartCount();
							}
						}else{
							activity.showToast(mGoodsInfoGB.getMsg(), 0);
						}
						break;
					case 260:// 用户收货地址
						AddressEntity mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
						if(mUserAddressListGB.getCode().equals("success")) {
							List<Address> mAddressList = mUserAddressListGB.getBody().getAddresses();
							if (mAddressList != null && mAddressList.size() != 0) {
								// Keeps only addresses of the current addrType, then reverses them
								// so the last of the filtered list becomes the default. Focus goes
								// to the collect box when out of stock; otherwise to the
								// add-address button when no address is left, or to buy when one
								// is.
								mAddressList = activity.appUtils.screenAddress(mAddressList, ""+activity.addrType);
								if(mAddressList.size() == 0){
									activity.tvSHDZ.setVisibility(View.INVISIBLE);
									activity.tvConsignee.setVisibility(View.INVISIBLE);
									activity.tvPhoneNum.setVisibility(View.INVISIBLE);
									activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
									activity.tvNoAddr.setVisibility(View.VISIBLE);
									activity.buModifyAdd.setText("扫码添加地址");
									if (activity.totalInventory < 1) {
										activity.rlCollect.requestFocus();
									}else {
										activity.buModifyAdd.requestFocus();
									}
									activity.addrInfo = null;
								}else{
									Collections.reverse(mAddressList);
									activity.addrInfo = mAddressList.get(0);
									activity.setAddressInfo(activity.addrInfo);
									activity.buModifyAdd.setText("修 改 地 址");
									if (activity.totalInventory < 1) {
										activity.rlCollect.requestFocus();
									}else {
										activity.buBuy.requestFocus();
									}
									activity.myAddressList = mAddressList;
								}
							} else {
								activity.tvSHDZ.setVisibility(View.INVISIBLE);
								activity.tvConsignee.setVisibility(View.INVISIBLE);
								activity.tvPhoneNum.setVisibility(View.INVISIBLE);
								activity.tvReceivingAddress.setVisibility(View.INVISIBLE);
								activity.tvNoAddr.setVisibility(View.VISIBLE);
								activity.buModifyAdd.setText("扫码添加地址");
								if (activity.totalInventory < 1) {
										activity.rlCollect.requestFocus();
								}else {
									activity.buModifyAdd.requestFocus();
								}
								activity.addrInfo = null;
							}
						}else{
							activity.showToast(mUserAddressListGB.getMsg(), 0);
						}
						// Runs after every address reply, success or not, so the stock query
						// always follows.
						activity.queryGoodsStocks(activity.currentProdNo);
						break;
					case 258://商品sku库存查询
						// Stock 0 leaves currentQuantity as it was (0 on first load) and sends no
						// preview. A positive stock sets quantity 1 and asks for the 263 preview.
						activity.promptDialog.dismiss();
						GoodsStocksGB mGoodsStocksGB = activity.gson.fromJson(jsonStr, GoodsStocksGB.class);
						if(mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
							activity.currentProdQuantity = mGoodsStocksGB.getBody().getStocks();
							if (activity.currentProdQuantity == 0) {
								activity.tvIsStock.setText("缺货");
							}else {
								activity.currentQuantity = 1;
								activity.tvIsStock.setText("有货");
								activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, activity.lpkNum, 263);
							}
							activity.tvAmount.setText(""+activity.currentQuantity);
						}else{
							activity.showToast("库存获取异常");
						}
						break;
					case 277:// 修改数量、属性、地址或优惠券后的确认订单
						activity.promptDialog.dismiss();
						// On success, the waiting quantity, address and sku are committed in that
						// order, and the same JSON is reposted as 263, so the display parsing
						// lives in one place.
						activity.confrimOrderJson = jsonStr;
						ConfrimOrderGB mConfrimOrderGB = activity.gson.fromJson(jsonStr,ConfrimOrderGB.class);
						if(mConfrimOrderGB.getCode().equals("success")) {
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
							message.what = 263;
							message.obj = jsonStr;
							activity.mHandler.sendMessage(message);
						}else{
							// When the server rejects the coupon for minimum spend, the coupon and
							// card are dropped. The waiting changes are still committed, and a new
							// 263 preview is asked for without them. Any other failure discards
							// all waiting changes and shows the message.
							if (activity.copyCurrentQuantity != -1 && mConfrimOrderGB.getMsg().equals("优惠券最低消费金额不足")) {
								activity.currentQuantity = activity.copyCurrentQuantity;
								activity.tvAmount.setText("" + activity.currentQuantity);
								activity.copyCurrentQuantity = -1;
							}
							if (mConfrimOrderGB.getMsg().equals("优惠券最低消费金额不足")) {
								activity.rlCoupon.setBackground(ContextCompat.getDrawable(activity,R.drawable.btbg_jd_off1));
								AppUtils.setTextColor(activity,activity.tvXZYHQ, R.color.c525659);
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
								activity.sureOrders(activity.addrInfo, activity.currentProdNo, activity.currentQuantity, activity.lpkNum, 263);
							}else {
								activity.copyCurrentQuantity = -1;
								activity.copyAddrInfo = null;
								activity.attrInfo = null;
								activity.showToast(mConfrimOrderGB.getMsg(), 0);
							}
						}
						break;
					case 263:// 订单确认展示数据
						activity.promptDialog.dismiss();
						activity.confrimOrderJson = jsonStr;
						ConfrimOrderGB mBuyNowGB = activity.gson.fromJson(jsonStr,ConfrimOrderGB.class);
						if(mBuyNowGB.getCode().equals("success")) {
							ConfrimOrderGB.BodyBean.OrderBean orderBean = mBuyNowGB.getBody().getOrder();
							// What remains to pay is order_total minus disc_total, payed_total and
							// skus_disc. For example, 10000 - (1000 + 0 + 500) = 8500, which is
							// then shown through moneyConversion.
							activity.order_total = AppUtils.parseInt(orderBean.getOrder_total()) - (AppUtils.parseInt(orderBean.getDisc_total()) + AppUtils.parseInt(orderBean.getPayed_total()) + AppUtils.parseInt(orderBean.getSkus_disc()));
							activity.tvTotalOrder.setText("" + AppUtils.moneyConversion(activity.order_total));
							List<ConfrimOrderGB.BodyBean.StoresBean> stores = mBuyNowGB.getBody().getStores();
							activity.orderPostage = 0;
							// Postage is summed from stores.get(0) only, over the ship_total,
							// give_ship_total and ship_free entries; for example, 600 and 400 give
							// 1000, and 600 with a ship_free of -600 gives 0. A total of exactly 0
							// shows 包邮.
							for (int j = 0; j < stores.get(0).getTotals().size(); j++) {
								String total_code = stores.get(0).getTotals().get(j).getTotal_code();
								if (total_code.equals("ship_total") || total_code.equals("give_ship_total") || total_code.equals("ship_free")) {
									activity.orderPostage = activity.orderPostage + AppUtils.parseString(stores.get(0).getTotals().get(j).getAmount());
								}
							}
							if(activity.orderPostage == 0){
								activity.tvYF.setText("邮费：");
								activity.tvPostage.setText("包邮");
							}else{
								activity.tvYF.setText(Html.fromHtml("邮费："));
								activity.tvPostage.setText("" + AppUtils.moneyConversion(activity.orderPostage));
							}
							// The coupon and card lists are rebuilt only when options are present;
							// without them, the previous lists and gift offer stay as they were.
							if (mBuyNowGB.getBody().getOptions() != null) {
								activity.couponlpkList.clear();
								activity.couponList.clear();
								activity.lpkList.clear();
								List<LPCardGB> allcards = mBuyNowGB.getBody().getOptions().getAll_cards();		// 获取所有可以使用的礼品卡
								if ( allcards != null && allcards.size() > 0 ) {
									for ( LPCardGB gb : allcards ) {
										CouponsGB couponsGB = AppUtils.cardChange(gb);
										activity.lpkList.add(couponsGB);
									}
								}
								List<CouponsGB> rows = mBuyNowGB.getBody().getOptions().getAll_coupon();
								if (rows != null) {
									activity.couponList.addAll(rows);
								}
								if (Parameter.APPTYPE != 23) {
									activity.couponlpkList.addAll(activity.lpkList);
								}
								activity.couponlpkList.addAll(activity.couponList);
								ConfrimOrderGB.BodyBean.OptionsBean.GiveGoodsBean giveGoodsBean = mBuyNowGB.getBody().getOptions().getGive_goods();
								ConfrimOrderGB.BodyBean.OptionsBean.GiveActivityBean giveActivityBean = mBuyNowGB.getBody().getOptions().getGive_activity();
								List<ConfrimOrderGB.BodyBean.OptionsBean.GiveSkusBean> giveSkus = mBuyNowGB.getBody().getOptions().getGive_skus();
								// The gift offer needs both beans and an activity name; otherwise
								// giveActivityInfo is cleared and buyNow pays directly. The
								// postage map keys each gift sku as "id" plus its sku id.
								if (giveActivityBean == null || giveGoodsBean == null
										|| TextUtils.isEmpty(giveActivityBean.getAct_name())){
									activity.giveActivityInfo = null;
								}else{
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
										postageMap.put("id"+giveSkus.get(i).getSku_id(), giveSkus.get(i).getFee_price());
									}
									activity.giveActivityInfo.setPostageMap(postageMap);
								}
							}
							// The badge caps at 99+: 100 items show "99+", while 99 show "99".
							if ( activity.couponlpkList == null || activity.couponlpkList.size() == 0){
								activity.tvCouponNumPrompt.setText("");
								activity.tvCouponNum.setVisibility(View.GONE);
							}else {
								activity.tvCouponNumPrompt.setText("有"+activity.couponlpkList.size()+"张可用优惠券");
								activity.tvCouponNum.setVisibility(View.VISIBLE);
								if (activity.couponlpkList.size() > 99) {
									activity.tvCouponNum.setText("99+");
								}else {
									activity.tvCouponNum.setText(""+activity.couponlpkList.size());
								}
							}
						}else {
							activity.showToast(mBuyNowGB.getMsg(), 0);
						}
						break;
					case 259:// 加入购物车
						activity.promptDialog.dismiss();
						BaseReturnGB baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
						// Success refreshes the cart badge and shows the added name with the
						// trimmed attribute string. A failure with no message falls back to fixed
						// text.
						if(baseReturn.getCode().equals("success")) {
							activity.getCartCount();
							activity.dialogBox.pwShoppingCart(activity,activity.tvGoodsName1.getText().toString(),activity.goodsAttrStr.trim());
						}else{
							String error = baseReturn.getMsg();
							if(TextUtils.isEmpty(error)){
								error = "加入购物车失败";
							}
							activity.dialogBox.pwErrorPrompt(activity, error);
						}
						break;
					case 264:// 创建订单
						activity.promptDialog.dismiss();
						CreateOrderGB mCreateOrderGB = activity.gson.fromJson(jsonStr,CreateOrderGB.class);
						if(mCreateOrderGB.getCode().equals("success")) {
                            Intent mIntent = new Intent();
                            activity.orderSn = mCreateOrderGB.getBody().getOrder_sn();
							CreateOrderGB.BodyBean.OrderBean orderBean = mCreateOrderGB.getBody().getOrder();
                            // Recomputed from the created order by the same formula as the
                            // preview. A result of 0 or less skips payment and opens the success
                            // screen with type 0.
                            activity.order_total = AppUtils.parseInt(orderBean.getOrder_total()) - (AppUtils.parseInt(orderBean.getDisc_total()) + AppUtils.parseInt(orderBean.getPayed_total()) + AppUtils.parseInt(orderBean.getSkus_disc()));
                            if (activity.order_total <= 0) {
								mIntent.setClass(activity, PaySuccessActivity.class);
								mIntent.putExtra("title", "支付成功");
								mIntent.putExtra("orderSn", mCreateOrderGB.getBody().getOrder_sn());
								mIntent.putExtra("goodsId", activity.goodsId);
								mIntent.putExtra("type", 0);
								activity.startActivity(mIntent);
								activity.finish();
                            } else {
								// App type 22 passes the order details and lets the payment screen
								// offer a gift card only when neither a coupon nor a card is
								// chosen. Other types pass only the order number. Both use code
								// 306, the status that onEventMainThread handles under 306.
								if (Parameter.APPTYPE == 22) {
									boolean isCanUseLPK = false;
									if (TextUtils.isEmpty(activity.couponNo) && TextUtils.isEmpty(activity.lpkNum)) {
										isCanUseLPK = true;
									}
									PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(),activity.goodsId, isCanUseLPK, activity.addrInfo,activity.currentProdNo,activity.currentQuantity, 306);
								}else {
									PayActivity.launch(activity, mCreateOrderGB.getBody().getOrder_sn(), 306);
								}
                            }
						}else{
                            activity.dialogBox.pwErrorPrompt(activity,mCreateOrderGB.getMsg());
						}
						break;
					case 273:// 商品是否收藏
						activity.promptDialog.dismiss();
						IsCollectionGB isCollectionGB = activity.gson.fromJson(jsonStr,IsCollectionGB.class);
						if(isCollectionGB.getCode().equals("success")) {
							// Restyling is skipped while the box has focus, so the focus look
							// stays until focus leaves.
							if(isCollectionGB.getBody().getFollow() == 1){
								activity.isCollection = 1;
								activity.tvCollect.setText("已收藏");
								if (!activity.rlCollect.hasFocus()) {
									activity.rlCollect.setBackground(ContextCompat.getDrawable(activity,R.drawable.bt_focus_off));
									AppUtils.setTextColor(activity,activity.tvCollect,R.color.white);
									activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_on), null, null, null);
								}
							}else{
								activity.isCollection = 0;
								if (!activity.rlCollect.hasFocus()) {
									activity.rlCollect.setBackground(ContextCompat.getDrawable(activity,R.drawable.bt_focus_off));
									AppUtils.setTextColor(activity,activity.tvCollect,R.color.c4792CC);
									activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity,R.drawable.jd_collect_off), null, null, null);
								}
							}
						}else{
							activity.showToast(isCollectionGB.getMsg());
						}
						break;
					case 274:// 收藏商品
						activity.promptDialog.dismiss();
						BaseReturnGB collection = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
						if(collection.getCode().equals("success")) {
							activity.isCollection = 1;
							activity.tvCollect.setText("已收藏");
							if (!activity.rlCollect.hasFocus()) {
								activity.rlCollect.setBackground(ContextCompat.getDrawable(activity,R.drawable.btjd_okcollection));
								AppUtils.setTextColor(activity,activity.tvCollect,R.color.cff3939);
								activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity, R.drawable.jd_collect_on), null, null, null);
							}
							activity.dialogBox.pwSuccessPrompt(activity, "收藏成功");
						}else{
							// A failed add or delete asks for the real collection state again
							// instead of assuming one.
							activity.isCollectionGoods();
							activity.showToast(collection.getMsg());
						}
						break;
					case 275:// 取消收藏
						activity.promptDialog.dismiss();
						BaseReturnGB cancelCollection = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
						if(cancelCollection.getCode().equals("success")) {
							activity.isCollection = 0;
							activity.tvCollect.setText("收藏");
							if (!activity.rlCollect.hasFocus()) {
								activity.rlCollect.setBackground(ContextCompat.getDrawable(activity,R.drawable.bt_focus_off));
								AppUtils.setTextColor(activity,activity.tvCollect,R.color.c4792CC);
								activity.tvCollect.setCompoundDrawables(AppUtils.getDrawable(activity,R.drawable.jd_collect_off), null, null, null);
							}
						}else{
							activity.isCollectionGoods();
							activity.showToast(cancelCollection.getMsg());
						}
						break;
					case 276://获取购物车总数
						// A count of zero hides the badge; above 99 it shows 99+.
						if(activity.getReturnCode(jsonStr) == 0) {
							GetCartCountGB mGetCartCountGB = activity.gson.fromJson(jsonStr,GetCartCountGB.class);
							int cartNum = Integer.parseInt(mGetCartCountGB.getBody().getSkus());
							if(cartNum == 0){
								activity.tvCartNum.setVisibility(View.GONE);
							}else{
								if(cartNum > 99){
									activity.tvCartNum.setText("99+");
								}else{
									activity.tvCartNum.setText(""+cartNum);
								}
								activity.tvCartNum.setVisibility(View.VISIBLE);
							}
						}
						break;
				}
			}
		}
	}

	/***************************************************接口**********************************************************************/

	/**
	 * 获取商品详情
	 * @param prodNo 商品编号
	 * @param requestCode 返回的数据类型
     */
	private void getCommodityDetailToTV(String prodNo,int requestCode){
		// The request code passed in is the MyHandler case that parses the reply.
		RequestEntity mRequestEntity = new RequestEntity("goods.detail");
		mRequestEntity.addBodyParameter("goods_id",prodNo);
		Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
	}
	
	/**
	 * 获取商品库存
	 * @param sku_id 商品sku编号
     */
	private void queryGoodsStocks(String sku_id){
		RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
		mRequestEntity.addBodyParameter("goods_id",goodsId)
				.addBodyParameter("sku_id",sku_id);
		// Stock of one sku of this goods; the reply comes under 258.
		Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
	}

	/**
	 * 购物车添加商品
	 * @param prodNo 商品sku编号
	 * @param quantity 数量
     */
	private void addMyCartProd(String prodNo, int quantity){
		// Sent only when the goods have stock; the reply comes under 259.
		if (totalInventory >= 1) {
			RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
			mRequestEntity.addBodyParameter("sku_id",prodNo)
					.addBodyParameter("sku_num",quantity);
			Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
		}
	}
	
	/**
	 * 获取用户收货地址信息
	 * @param requestCode 返回数据类型
     */
	private void getUserAddressList(int requestCode){
		RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
		// Only app types 22, 23 and 25 send the address type and category filters.
		if ( Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25 ) {
			mRequestEntity.addBodyParameter("type",addrType).addBodyParameter("cate",Parameter.getAddressesCate());
		}
		Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
	}

/**商品浏览记录上报**/
	private void submitBrowse(String skuId,String cat_id,String cat_id1,String cat_id2){
		// Browse reports go out only for app types 11 and 30, as a GET carrying the detail's sku
		// and category ids.
		if( Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30){
			NetRequestParams params = new NetRequestParams(TvConfigs.SUBMITBROWSE());
			params.addBodyParameter("skuId",skuId);
			params.addBodyParameter("cat_id",cat_id);
			params.addBodyParameter("cat_id1",cat_id1);
			params.addBodyParameter("cat_id2",cat_id2);
			params.addBodyParameter("event","skuView");
			params.addBodyParameter("ver","1.0");
			params.addBodyParameter("origin","cqccn");
			params.addBodyParameter("device",TvApplication.getMSmartcard());
			Xhttp.get(mHandler,params,279,requestSwitch);
		}
	}

	/**
	 * 确认订单
	 * @param addrBean 地址实体类
	 * @param sku_id 商品sku编号
	 * @param currentQuantity 已选数量
	 * @param lpkNum 使用礼品卡编号
	 * @param requestCode 返回数据类型
     */
	private void sureOrders(Address addrBean, String sku_id, int currentQuantity, String lpkNum, int requestCode){
		// Sends nothing when out of stock or without a sku. addr_id is added only when the address
		// has an id, so a preview can be asked for without one. The coupon comes from the field
		// couponNo and the card from the parameter, and every caller passes the field lpkNum.
		if (totalInventory >= 1) {
			if(TextUtils.isEmpty(sku_id)){
				showToast("该商品无规格信息，不能结算",0);
				return;
			}
			RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure-buy");
			if(addrBean != null && !TextUtils.isEmpty(addrBean.getAddr_id())) {
				mRequestEntity.addBodyParameter("addr_id",addrBean.getAddr_id());
			}
			mRequestEntity.addBodyParameter("goods_id", goodsId)
					.addBodyParameter("sku_id",sku_id)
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
	 * 立即购买商品，创建订单
	 * @param giveSkuId 赠品sku编号
	 * @param lpkNum 礼品卡编号
     */
	private void creatOrder(String giveSkuId, String lpkNum){
		// Builds the real order from the current fields. addr_id is sent whenever addrInfo exists,
		// and give_gift is empty when no gift is chosen; the reply comes under 264.
		if (totalInventory >= 1) {
			if(TextUtils.isEmpty(currentProdNo)){
				showToast("该商品无规格信息，不能结算", 0);
				return;
			}
			RequestEntity requestEntity = new RequestEntity("carts.submit.buy");
			if(addrInfo != null) {
				requestEntity.addBodyParameter("addr_id",addrInfo.getAddr_id());
			}
			requestEntity.addBodyParameter("coupon_code", couponNo)
					.addBodyParameter("card_id", lpkNum)
					.addBodyParameter("sale_spcode", Parameter.getSaleSpcode())
					.addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
					.addBodyParameter("plat_code", Parameter.getPlatCode());
			requestEntity.addBodyParameter("sku_id", currentProdNo)
					.addBodyParameter("goods_id", goodsId)
					.addBodyParameter("sku_num", currentQuantity)
					.addBodyParameter("give_gift", giveSkuId);
			Xhttp.post(mHandler, requestEntity, 264, requestSwitch);
		}
	}

	/**
	 * 判断商品是否收藏
	 */
	private void isCollectionGoods(){
		// The reply comes under 273 and sets isCollection to 1 or 0.
		RequestEntity mRequestEntity = new RequestEntity("goods.follows");
		mRequestEntity.addBodyParameter("goods_id",goodsId);
		Xhttp.post(mHandler, mRequestEntity, 273, requestSwitch);
	}

	/**
	 * 收藏商品
	 */
	private void addCollectionGoods(){
		// The reply comes under 274; success marks the goods collected.
		RequestEntity mRequestEntity = new RequestEntity("goods.follows.add");
		mRequestEntity.addBodyParameter("goods_id",goodsId);
		Xhttp.post(mHandler, mRequestEntity, 274, requestSwitch);
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollectionGoods(){
		// The reply comes under 275; success marks the goods not collected.
		RequestEntity mRequestEntity = new RequestEntity("goods.follows.delete");
		mRequestEntity.addBodyParameter("goods_id",goodsId);
		Xhttp.post(mHandler, mRequestEntity, 275, requestSwitch);
	}
	
	/**
	 * 获取购物车商品数
	 */
	private void getCartCount(){
		// Skipped when out of stock, which leaves the badge unchanged.
		if (totalInventory >= 1) {
			RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
			Xhttp.post(mHandler, mRequestEntity, 276, requestSwitch);
		}
	}


}

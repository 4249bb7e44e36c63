/*
 * Shows the user's gift card by fetching the card list and a set of recommended links over HTTP.
 * It then displays the balance, the amount spent and up to five link images. Both requests are
 * posted from install, and their answers arrive on MyHandler, which switches on the message code
 * passed to Xhttp.post (257 for the card, 258 for the links) and writes into the activity's
 * fields. The card response sets result, which dispatchKeyEvent reads: when a card is present, the
 * first centre or enter press reveals the hidden recommendation panel, and later presses fall
 * through to the focused item.
 */
package com.cn.fenmelio.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.GiftCardGradeGB;
import com.cn.fenmelio.entity.gsonbean.RecommendAdvertGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.UtilFormat;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 礼品卡信息
public class GiftCardInfoActivity extends BaseActivity {
	@BindView(R.id.iv_servicePhone)
	ImageView ivServicePhone;
	@BindView(R.id.ivEgg1)
	ImageView ivEgg1;
	@BindView(R.id.ivEgg2)
	ImageView ivEgg2;
	@BindView(R.id.ivGrade)
	SimpleDraweeView ivGrade;
	@BindView(R.id.tvCardBalance)
	TextView tvCardBalance;
	@BindView(R.id.tvExpend)
	TextView tvExpend;
	@BindView(R.id.ivItem1)
	SimpleDraweeView ivItem1;
	@BindView(R.id.ivItem2)
	SimpleDraweeView ivItem2;
	@BindView(R.id.ivItem3)
	SimpleDraweeView ivItem3;
	@BindView(R.id.ivItem4)
	SimpleDraweeView ivItem4;
	@BindView(R.id.ivItem5)
	SimpleDraweeView ivItem5;
	@BindView(R.id.rlAmount)
	RelativeLayout rlAmount;
	@BindView(R.id.btConvert)
	Button btConvert;
	@BindView(R.id.rlBG)
	RelativeLayout rlBG;
	@BindView(R.id.rlRecommend)
	RelativeLayout rlRecommend;
	@BindView(R.id.item1)
	RelativeLayout item1;
	@BindView(R.id.item2)
	RelativeLayout item2;
	@BindView(R.id.item3)
	RelativeLayout item3;
	@BindView(R.id.item4)
	RelativeLayout item4;
	@BindView(R.id.item5)
	RelativeLayout item5;
	/**
	 * Face value and remaining balance of the card, parsed from the response. Both stay 0 when no
	 * card has status "2".
	 */
	private int cardAmount = 0;
	private int cardBalance = 0;
	/**
	 * Filled only by the 258 response. Entry i feeds recommendViewArr[i] and the item numbered
	 * i+1.
	 */
	private List<RecommendAdvertGB.BodyBean.LinksBean> mRecommendDataList;
	private SimpleDraweeView[] recommendViewArr;
	/**
	 * Set to "success" or "fail" by the card response. It is null until then, and dispatchKeyEvent
	 * treats null like "fail".
	 */
	private String result;
	private MyHandler mHandler = new MyHandler(this);
	/**
	 * Holds the activity only through a WeakReference, so a response that arrives after the
	 * activity is gone does not keep it alive. The null check below skips such messages.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<GiftCardInfoActivity> myActivity;
		public MyHandler(GiftCardInfoActivity activity){
			myActivity = new WeakReference<GiftCardInfoActivity>(activity);
		}
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final GiftCardInfoActivity activity = myActivity.get();
			if (activity != null){
				String jsonStr = (String) msg.obj;
				switch (msg.what) {
					case 257:
						activity.promptDialog.dismiss();
						GiftCardGradeGB giftCardGradeGB = activity.gson.fromJson(jsonStr, GiftCardGradeGB.class);
						// A card is shown only when the code is "success" and the card list is
						// non-empty. Any other response takes the "fail" branch.
						if (giftCardGradeGB.getCode().equals("success") && giftCardGradeGB.getBody() != null && giftCardGradeGB.getBody().getCard() != null && giftCardGradeGB.getBody().getCard().size() != 0) {
							activity.btConvert.setVisibility(View.GONE);
							activity.result = "success";
							// Takes the first card whose status is "2" and stops. If no card
							// matches, amount and balance keep their previous values.
							for (int i = 0; i < giftCardGradeGB.getBody().getCard().size(); i++) {
								if ("2".equals(giftCardGradeGB.getBody().getCard().get(i).getCard_status())) {
									activity. ivGrade.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(giftCardGradeGB.getBody().getCard().get(i).getSchema_img())));
									activity.cardAmount = UtilFormat.string2Int(giftCardGradeGB.getBody().getCard().get(i).getCard_amount());
									activity.cardBalance = UtilFormat.string2Int(giftCardGradeGB.getBody().getCard().get(i).getCard_balance());
									break;
								}
							}
							// Example: an amount of 10000 and a balance of 2500 give 7500 spent.
							// Both numbers pass through moneyConversion before display.
							int cardExpend = activity.cardAmount - activity.cardBalance;
							activity.tvCardBalance.setText("" + AppUtils.moneyConversion(activity.cardBalance));
							activity.tvExpend.setText("" + AppUtils.moneyConversion(cardExpend));
							// An empty card gets a still image. Otherwise the drawable already set
							// on ivEgg1 is started, and the cast requires the layout to give it an
							// AnimationDrawable.
							if (activity.cardBalance <= 0) {
								activity.ivEgg1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.lpk_egg));
							} else {
								AnimationDrawable animationDrawable = (AnimationDrawable) activity.ivEgg1.getDrawable();
								animationDrawable.start();
							}
						} else {
							// With no card, the card display is hidden and the convert button is
							// shown; that button opens special zone "170" through onClickListener.
							activity.result = "fail";
							activity.ivGrade.setVisibility(View.GONE);
							activity.rlAmount.setVisibility(View.GONE);
							activity.ivEgg1.setVisibility(View.GONE);
							activity.rlBG.setBackground(ContextCompat.getDrawable(activity, R.drawable.lpk_no));
							activity.btConvert.setVisibility(View.VISIBLE);
							activity.btConvert.requestLayout();
						}
						break;
					case 258:
						RecommendAdvertGB recommendGB = activity.gson.fromJson(jsonStr, RecommendAdvertGB.class);
						if (recommendGB.getCode().equals("success")) {
							// Clears the old links before adding the new ones, so a repeated
							// response replaces the list rather than appending to it.
							activity.mRecommendDataList.clear();
							if (recommendGB.getBody() != null && recommendGB.getBody().getLinks() != null) {
								activity.mRecommendDataList.addAll(recommendGB.getBody().getLinks());
							}
							// Fills the smaller of the link count and the five image slots. For
							// example, 7 links fill all 5 slots, while 3 links fill ivItem1 to
							// ivItem3 and leave the rest as laid out.
							int mRecommendCount = 0;
							if (activity.mRecommendDataList != null && activity.mRecommendDataList.size() >= 1) {
								if (activity.mRecommendDataList.size() > activity.recommendViewArr.length) {
									mRecommendCount = activity.recommendViewArr.length;
								} else {
									mRecommendCount = activity.mRecommendDataList.size();
								}
							}
							for (int i = 0; i < mRecommendCount; i++) {
								activity.recommendViewArr[i].setVisibility(View.VISIBLE);
								activity.recommendViewArr[i].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(activity.mRecommendDataList.get(i).getImage_url())));
							}
							// Fewer than five links also shows a short toast, although the links
							// that exist are still displayed.
							if (activity.mRecommendDataList.size() < 5) {
								activity.showToast("数据有错", Toast.LENGTH_SHORT);
							}
						} else {
							activity.showToast(recommendGB.getMsg(), Toast.LENGTH_SHORT);
						}
						break;
				}
			}
		}
	}
	private AppUtils appUtils = new AppUtils();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftcardinfo);
		ButterKnife.bind(this);
		setListener();
		install();
		sendBehavior("GiftCardInfoActivity", "");
	}

	/**
	 * Scales a focused item to 104% over 200 ms and back to 100% when focus leaves. All five items
	 * share this listener.
	 */
	private View.OnFocusChangeListener itenOnFocus = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean isFocused) {
			if (isFocused){
				view.animate().scaleX(1.04F).scaleY(1.04F).setDuration(200).start();
			} else {
				view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(200).start();
			}
		}
	};

	private void setListener(){
		item1.setOnFocusChangeListener(itenOnFocus);
		item2.setOnFocusChangeListener(itenOnFocus);
		item3.setOnFocusChangeListener(itenOnFocus);
		item4.setOnFocusChangeListener(itenOnFocus);
		item5.setOnFocusChangeListener(itenOnFocus);
	}

	private void install() {
		ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.lpkmServicePhone()));
		// The list and the view array must exist before the requests are sent, because the 258
		// handler writes into both.
		mRecommendDataList=new ArrayList<>();
		recommendViewArr = new SimpleDraweeView[]{ivItem1, ivItem2, ivItem3, ivItem4, ivItem5};
		// A zero scale hides the recommendation panel until dispatchKeyEvent animates it to full
		// size.
		rlRecommend.setScaleX(0);
		rlRecommend.setScaleY(0);
		getGiftCardInfo();
		getRecommend();
		btConvert.setOnClickListener(onClickListener);
	}
	
	/***
	 * 读取卡信息
	 */
	private void getGiftCardInfo() {
		// The dialog shown here is dismissed when the 257 response is handled.
		promptDialog.show();
		RequestEntity mRequestEntity = new RequestEntity("ccn.cards.gift-cards");
		Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens the special zone screen with zone number "170". install attaches this listener
			// only to btConvert.
			Intent intent = new Intent(GiftCardInfoActivity.this, SpecialZoneActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("zoneNo", "170");
			intent.putExtras(mBundle);
			startActivity(intent);
		}
	};


	private void getRecommend() {
		RequestEntity mRequestEntity = new RequestEntity("business.ad.links").addBodyParameter("board_id", Parameter.getLPKRecommendId());
		Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					// BACK finishes the activity and then still passes the event on to the
					// superclass.
					this.finish();
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					if (!TextUtils.isEmpty(result) && result.equals("success")) {
						// The reveal runs only once. After it, ivEgg2 is visible, so later presses
						// skip this block and reach super, which lets the focused item handle the
						// click.
						if (ivEgg2.getVisibility() != View.VISIBLE && rlAmount.getVisibility() == View.VISIBLE) {
							ivEgg1.setVisibility(View.GONE);
							ivEgg2.setVisibility(View.VISIBLE);
							// A pivot at the bottom centre makes the panel grow upward from its
							// base.
							rlRecommend.setPivotX(rlRecommend.getMeasuredWidth() / 2);
							rlRecommend.setPivotY(rlRecommend.getMeasuredHeight());
							item1.setFocusable(true);
							item2.setFocusable(true);
							item3.setFocusable(true);
							item4.setFocusable(true);
							item5.setFocusable(true);
							rlRecommend.animate().scaleX(1).scaleY(1).setDuration(800).start();
							ivGrade.setPivotX(ivGrade.getMeasuredWidth() / 2);
							ivGrade.animate().scaleX(0.6f).scaleY(0.6f).setDuration(800).start();
							// Consumes the key so that the reveal press does not also click
							// whatever has focus.
							return true;
						}
					} else {
						// Without a card, the key is only passed on when the convert button has focus
						if (!btConvert.hasFocus() || btConvert.getVisibility() != View.VISIBLE) {
							return true;
						}
					}
					break;
				default:
					break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@OnClick({R.id.item1, R.id.item5, R.id.item2, R.id.item3, R.id.item4})
	public void onViewClicked(View view) {
		// Maps item1 to item5 onto list indices 0 to 4. An item whose index lies beyond the list
		// leaves linksBean null, and the click does nothing.
		RecommendAdvertGB.BodyBean.LinksBean linksBean = null;
		switch (view.getId()) {
			case R.id.item1:
				if (mRecommendDataList.size() >= 1) {
					linksBean = mRecommendDataList.get(0);
				}
				break;
			case R.id.item5:
				if (mRecommendDataList.size() >= 5) {
					linksBean = mRecommendDataList.get(4);
				}
				break;
			case R.id.item2:
				if (mRecommendDataList.size() >= 2) {
					linksBean = mRecommendDataList.get(1);
				}
				break;
			case R.id.item3:
				if (mRecommendDataList.size() >= 3) {
					linksBean = mRecommendDataList.get(2);
				}
				break;
			case R.id.item4:
				if (mRecommendDataList.size() >= 4) {
					linksBean = mRecommendDataList.get(3);
				}
				break;
		}
		if (linksBean != null) {
			// Records the click for statistics with the link id, then opens the link according to
			// its type and URL.
			StatisticsManage.getInstance().clickAction(this, "sp4", "advert").setParam(this, "sp3", linksBean.getLink_id()).uploadAction(this);
			appUtils.clickEvent(this, linksBean.getLink_type(), linksBean.getLink_url());
		}
	}
}

/*
 * Builds full-screen PopupWindow dialogs and timed tips. Each one is sized to the display metrics,
 * shown centered over the activity's decor view, and reports button choices through callback
 * interfaces. Most timed tips post message 257 to this instance's MyHandler with a countdown in
 * arg1. The same handler also receives the Xhttp replies that getCommodityDetailToTV and
 * receiveCoupon request, under codes 260 and 261. The coupon flow runs pwCouponPopue, then
 * receiveCoupon, then the 261 branch, then pwReceiveCouponPpopue, with the context and
 * promptDialog fields carried between the steps. The static prompt boxes share the static
 * dismissMode flag, and coupon choice pages through the list four coupons at a time with
 * getCouponList.
 */
package com.cn.fenmelio.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.CouponManageActivity;
import com.cn.fenmelio.adapter.AvailableCouponAdapter;
import com.cn.fenmelio.adapter.GiftAttrAdapter;
import com.cn.fenmelio.adapter.GoodsClassificationAdapter;
import com.cn.fenmelio.adapter.LogisticsInfoAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.base.BaseFragmentActivity;
import com.cn.fenmelio.entity.base.child.CartItems;
import com.cn.fenmelio.entity.gsonbean.BootAdGB;
import com.cn.fenmelio.entity.gsonbean.CouponPopueGB;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;
import com.cn.fenmelio.entity.gsonbean.LogisticsDetailsGB;
import com.cn.fenmelio.entity.gsonbean.ReceiveCouponGB;
import com.cn.fenmelio.entity.info.GiveActivityInfo;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.AvailableCouponChoiceInterface;
import com.cn.fenmelio.myinterface.ChoiceKeyValueInterface;
import com.cn.fenmelio.myinterface.ChoiceStoreType;
import com.cn.fenmelio.myinterface.CouponListFocusInterface;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.myinterface.PromptBoxThreeButtonInterface;
import com.cn.fenmelio.myinterface.SignOutInterface;
import com.cn.fenmelio.myinterface.UseLpkTips;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.ElasticButton;
import com.cn.fenmelio.view.MyScrollView;
import com.cn.fenmelio.view.dialog.MyPromptDialog;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗信息
 */
public class DialogBox {
	/**
	 * Button that message 258 moves focus to after the gift adapter's initClick has run; the 258
	 * branch skips the focus step while this is null.
	 */
	private Button bu_NeedGift;
	private String currentProdNo;
	private int prodStatus;
	/**
	 * Activity used by the network-result branches of MyHandler: 260 starts an activity from it
	 * and 261 casts it to Activity, and both branches do nothing while it is null. It is set by
	 * the Activity constructor or when the receive button in pwCouponPopue is pressed.
	 */
	private Context context;
	/**
	 * Cancellable loading spinner shown while a request runs; the 260 and 261 branches dismiss it
	 * before parsing the reply. The no-argument constructor leaves it null, and pwCouponPopue
	 * creates it on demand.
	 */
	private MyPromptDialog promptDialog;
	
	/**
	 * Leaves context and promptDialog null, so the handler's result branches skip their work until
	 * pwCouponPopue fills them in.
	 */
	public DialogBox(){
		
	}
	
	
	/**
	 * Keeps the activity for the handler's result branches and builds the loading spinner ahead of
	 * any request.
	 */
	public DialogBox(Activity context){
		this.context=context;
		promptDialog=MyPromptDialog.create(context)
				.setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
		        .setLabel("加载中~")
		        .setCancellable(true);
	}
	/**
	 * 信息处理
	 */

	private MyHandler mHandler=new MyHandler(this);
	/**
	 * Built as an instance field initializer, so it uses the no-argument Handler constructor,
	 * which binds to the looper of the thread creating the DialogBox; that thread must have a
	 * looper or construction throws. It dispatches on msg.what: 257 countdowns for timed tips, 258
	 * and 259 deferred focus steps for adapters, and 260 and 261 JSON replies.
	 */
	private  static class MyHandler extends Handler{
		//持有弱引用DialogBox,GC回收时会被回收掉.
		private final WeakReference<DialogBox> mDialogBox;

		public MyHandler (DialogBox dialogBox){
			mDialogBox =new WeakReference<DialogBox>(dialogBox);
		}

		@Override
		public void handleMessage (Message msg){
			super.handleMessage(msg);
			// A null here means the DialogBox has already been collected, and in that case every
			// queued message is dropped without effect.
			DialogBox box = mDialogBox.get();
			if (box != null) {
				switch (msg.what) {
					case 257:
						PopupWindow popupWindow=(PopupWindow)msg.obj;
						// arg1 is the countdown in seconds before the auto-dismissing tip closes,
						// copied from recLen when the tip posts its first 257. Each 257 message
						// takes one off and re-posts itself one second later while the value is
						// still above zero. A tip started with recLen=2 and a first delay of
						// 1000 ms is therefore dismissed about 2000 ms after it is shown.
						int left=msg.arg1-1;
						if(left>0){
							Message message=box.mHandler.obtainMessage(257, left, 0);
							message.obj=popupWindow;
							box.mHandler.sendMessageDelayed(message, 1000);
						}else{
							// The counter goes back to 2 once the window is closed, so the next
							// tip starts from the usual two-second countdown. Each tip copies the
							// field into its own messages, so tips shown close together keep
							// separate countdowns.
							box.recLen=2;
							if(popupWindow!=null){
								try {
									// Any exception from dismiss is logged and swallowed, so the
									// countdown ends without propagating the error.
									popupWindow.dismiss();
								} catch (Exception e) {
									Log.i("rarr","取消提示框出错了"+e.getMessage());
								}
							}
						}
						break;
					case 258:
						// Posted with a gift attribute adapter as msg.obj; its initClick runs
						// first, then focus moves to the gift button if one has been set.
						GiftAttrAdapter giftAdapter=(GiftAttrAdapter)msg.obj;
						giftAdapter.initClick();
						if(box.bu_NeedGift!=null){
							box.bu_NeedGift.requestFocus();
						}
						break;
					case 259:
						// Posted by the coupon pager 10 ms after a page change, so the adapter can
						// set focus again once the grid has been refilled.
						AvailableCouponAdapter availableCouponAdapter=(AvailableCouponAdapter)msg.obj;
						availableCouponAdapter.instFocus();
						break;
					case 260:
						if(box.context!=null){
							// The spinner is closed first, so it goes away whether the reply
							// reports success or an error.
							box.promptDialog.dismiss();
							String jsonStr=(String)msg.obj;
							Gson gson=new Gson();
							// msg.obj must be the goods detail JSON string. Only code "success"
							// with a non-null body opens the detail screen, whose class is picked
							// from the seller id, with the goods id passed as the prodNo extra.
							// Any other code shows the server's msg as a toast, and a success with
							// a null body does nothing further.
							GoodsInfoGB mGoodsInfoGB=gson.fromJson(jsonStr, GoodsInfoGB.class);
							if (mGoodsInfoGB.getCode().equals("success")) {
								if(mGoodsInfoGB.getBody()!=null){
									GoodsInfoGB.BodyBean.InfoBean infoEntity = mGoodsInfoGB.getBody().getInfo();
									String seller_id=infoEntity.getSeller_id();
									Intent intent=new Intent();
									intent.setClass(box.context, AppUtils.getGoodsInfoClass(seller_id));
									intent.putExtra("prodNo", infoEntity.getGoods_id());
									box.context.startActivity(intent);
								}
							} else {
								TvApplication.showToast(mGoodsInfoGB.getMsg());
							}
						}
						break;
					case 261:
						if(box.context!=null){
							box.promptDialog.dismiss();
							String jsonStr=(String)msg.obj;
							Gson gson=new Gson();
							// The parsed result goes straight to pwReceiveCouponPpopue, which
							// checks the code itself and shows either the success or the failure
							// layout. context must be an Activity here because of the cast.
							ReceiveCouponGB receiveCouponGB=gson.fromJson(jsonStr, ReceiveCouponGB.class);
							box.pwReceiveCouponPpopue((Activity)box.context,receiveCouponGB);
						}
						break;
					default:
						break;
				}
			}
		}
	};


	/**
	 * 退出提示框
	 */
	public static PopupWindow pwSignOut(final Activity activity,final SignOutInterface mInterface){
		// Returns null when the activity is finishing, otherwise the window it showed. Stay, Leave
		// and the back key each dismiss the window before calling back, and back is treated the
		// same as Stay.
		PopupWindow mPopWindow=null;
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_signout, null);
			Button bu_Stay=(Button) popView.findViewById(R.id.bu_Stay);
			Button bu_Leave=(Button) popView.findViewById(R.id.bu_Leave);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;
			
			mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			// Final copy of the window for the anonymous listeners below.
			final PopupWindow window=mPopWindow;
			try {
				// A failed show is only logged, so the caller still receives the window object and
				// the listeners below are still attached.
				mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "退出弹窗错误消息："+e.getMessage());
			}

			bu_Stay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
					mInterface.onStay();
				}
			});
			bu_Leave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
					mInterface.onLeave();
				}
			});
			
			// Returning false leaves the back key event unconsumed even after onStay has been
			// called.
			popView.setOnKeyListener(new View.OnKeyListener() {
	             @Override
	             public boolean onKey(View v, int keyCode, KeyEvent event) {
	            	 if(keyCode==KeyEvent.KEYCODE_BACK){
	            		 if(window!=null){
	            			 window.dismiss();
	            			 mInterface.onStay();
	            		 }
	            	 }
					return false;
	             }
	        });
			// Focus starts on Stay, so an immediate confirm press leads to onStay rather than
			// onLeave.
			bu_Stay.requestFocus();
		}
		return mPopWindow;
	}

	/**
	 * pw 程序启动广告
	 */
	public PopupWindow pwADImage(final BaseFragmentActivity activity, final BootAdGB.BodyBean adInfo, int screenWidth, int screenHeight){
		// Shows the start-up ad image with optional focusable buttons laid over it. Returns the
		// window, or null when the activity is finishing. Button sizes and positions from the
		// server are given for a 1280x720 layout and are scaled to the screenWidth and
		// screenHeight passed in.
		final PopupWindow mPopWindow;
		if(activity.isFinishing()){
			mPopWindow=null;
		}else{
			final AppUtils appUtils=new AppUtils(activity);
			// Local handler used only to give the first ad button focus 100 ms after the window is
			// shown. It ignores msg.what and casts msg.obj to the view.
			Handler mHandler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					SimpleDraweeView mImageView=(SimpleDraweeView)msg.obj;
					mImageView.requestFocus();
				}
			};


			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_adimage, null);
			SimpleDraweeView iv_adImage=(SimpleDraweeView)popView.findViewById(R.id.iv_adImage);
			iv_adImage.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(adInfo.getLinks().getImage_url())));
			//记录添加的图标
			final List<SimpleDraweeView> childrenList=new ArrayList<SimpleDraweeView>();
			final List<BootAdGB.BodyBean.ButtonBean> models=adInfo.getButton();
			if(models!=null&&models.size()!=0){
				// When buttons are present the background image is not focusable, so D-pad focus
				// moves only among the buttons.
				iv_adImage.setFocusable(false);
				for(int i=0;i<models.size();i++){
					// Each value below is scaled by the screen-to-design ratio and rounded half up
					// by adding 0.5 before floor. Example with screenWidth 1920: w=213 gives
					// 213/1280*1920 = 319.5, plus 0.5 floors to 320, and x=640 gives 960. Height
					// and y use 720 and screenHeight in the same way. A non-numeric string makes
					// Integer.parseInt throw NumberFormatException out of this method before any
					// window exists.
					final BootAdGB.BodyBean.ButtonBean info= models.get(i);
					//宽度
					int w= Integer.parseInt(info.getW());
					//宽度自适应
					w=(int)Math.floor(w/1280f*screenWidth+0.5);
					//高度
					int h= (int)Math.floor((Integer.parseInt(info.getH())/720f)*screenHeight+0.5);
					//x坐标自适应
					int x=Integer.parseInt(info.getX());
					x=(int)Math.floor(x/1280f*screenWidth+0.5);
					//y坐标自适应
					int y=Integer.parseInt(info.getY());
					y=(int)Math.floor(y/720f*screenHeight+0.5);

					final SimpleDraweeView mImageView = new SimpleDraweeView(activity);
					GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources())
							.setFadeDuration(100)
							.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
							.setFailureImage(R.drawable.img_loadfailure209_243, ScalingUtils.ScaleType.FIT_XY)
							.setPlaceholderImage(R.drawable.transparent, ScalingUtils.ScaleType.FIT_XY)
							.build();
					mImageView.setHierarchy(hierarchy);
					// The scaled x and y become top-left margins, so each button sits at an
					// absolute offset inside the popup's root view, which is cast to ViewGroup
					// when the button is added.
					ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(w, h);
					margin.setMargins(x, y, 0, 0);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
					mImageView.setLayoutParams(layoutParams);
					mImageView.setFocusable(true);
					// childrenList keeps the buttons in the same order as models, so index i later
					// pairs each view with its ButtonBean.
					childrenList.add(mImageView);
					((ViewGroup) popView).addView(mImageView);
					// Buttons start with their unfocused image; the focus listener added after
					// showing switches between the focused and unfocused images.
					mImageView.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(info.getNo_focus_img())));
				}
			}
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "程序启动广告对话框错误消息："+e.getMessage());
			}

			// Click and focus listeners are attached only after showAtLocation, and only when
			// there are buttons. Without buttons, the else branch makes the background image
			// itself the focus target.
			if(models!=null&&models.size()!=0){
				for(int i=0;i<childrenList.size();i++){
					final SimpleDraweeView children=childrenList.get(i);
					final BootAdGB.BodyBean.ButtonBean info= models.get(i);
					// Only the first button receives the delayed focus request.
					if(i==0){
						Message message=new Message();
						message.obj=children;
						message.what=1;
						mHandler.sendMessageDelayed(message, 100);
					}

					final PopupWindow window=mPopWindow;
					children.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Navigation and statistics run only when both link type and URL are
							// non-empty. A link type above zero is logged as entering the ad, and
							// zero or below as close. The window is dismissed on every click
							// either way. A non-numeric link type throws from parseInt after
							// clickEvent has already run.
							if(!TextUtils.isEmpty(info.getLink_type())&&!TextUtils.isEmpty(info.getLink_url())){
								appUtils.clickEvent(activity,info.getLink_type(),info.getLink_url(),info.getLink_extra());
								int hrefType= Integer.parseInt(info.getLink_type());

								if(hrefType>0){
									StatisticsManage.getInstance().clickAction(activity,"sp4","enter-ads").uploadAction(activity);
								}else{
									StatisticsManage.getInstance().clickAction(activity,"sp4","close").uploadAction(activity);
								}
							}
							window.dismiss();
						}
					});

					children.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if(hasFocus){
								children.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(info.getFocus_img())));
							}else{
								children.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(info.getNo_focus_img())));
							}
						}
					});
				}
			}else{
				// No buttons: the whole image takes focus, and any click on it closes the ad.
				iv_adImage.setFocusable(true);
				iv_adImage.requestFocus();
				final PopupWindow window=mPopWindow;
				iv_adImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});
			}

		}
		return mPopWindow;
	}

	/**
	 * 优惠券查询弹窗
	 */
	public PopupWindow pwCouponPopue(final Activity activity, final CouponPopueGB.BodyBean bodyBean){
		// Shows a coupon offer with a receive button and returns the window, or null when the
		// activity is finishing. Pressing receive starts the chain that ends in
		// pwReceiveCouponPpopue through the handler's 261 branch.
		final PopupWindow popupWindow;
		if(activity.isFinishing()){
			popupWindow=null;
		}else{
			final View parent=activity.getWindow().getDecorView();
			final View popView = View.inflate(activity, R.layout.popue_window_coupon_query_popue, null);
			TextView couponTitleTV=(TextView) popView.findViewById(R.id.tv_coupon_title);
			SimpleDraweeView couponSimpleIV=(SimpleDraweeView) popView.findViewById(R.id.iv_coupon);
			GenericDraweeHierarchy hierarchy=couponSimpleIV.getHierarchy();
			hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
			couponSimpleIV.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(bodyBean.getImg())));

			final ElasticButton receiveBtn=(ElasticButton) popView.findViewById(R.id.btn_receive);
			couponTitleTV.setText(bodyBean.getTitle());
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			popupWindow= new PopupWindow(popView, width, height);
			popupWindow.setFocusable(true);//使pop获得焦点
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "优惠券弹窗错误消息："+e.getMessage());
			}

			final PopupWindow window=popupWindow;
			receiveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// context must be set before the request is sent, because the 261 branch skips
					// its work while it is null and casts it to Activity otherwise.
					context=activity;
					if(promptDialog==null){
						promptDialog= MyPromptDialog.create(context)
								.setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
								.setLabel("加载中~")
								.setCancellable(true);
					}
					// The spinner appears and the offer window closes at once; the 261 branch
					// closes the spinner when the reply arrives.
					promptDialog.show();
					window.dismiss();
					// The click statistic is uploaded only for activities based on
					// BaseFragmentActivity or BaseActivity; any other activity skips it but still
					// sends the request.
					if(activity instanceof  BaseFragmentActivity){
						BaseFragmentActivity fActivity=(BaseFragmentActivity)activity;
						StatisticsManage.getInstance().clickAction(fActivity,"sp4","receive-immediately").uploadAction(fActivity);
					}else if(activity instanceof  BaseActivity){
						BaseActivity bActivity=(BaseActivity)activity;
						StatisticsManage.getInstance().clickAction(bActivity,"sp4","receive-immediately").uploadAction(bActivity);
					}
					receiveCoupon(bodyBean);
				}
			});
			receiveBtn.setFocusable(true);
			receiveBtn.requestFocus();
		}
		return popupWindow;
	}

	/**
	 * 领取优惠券
	 */
	private void receiveCoupon(CouponPopueGB.BodyBean bodyBean){
		// Sends the receive request with the smart card number and the popup id. Code 261 is the
		// message code whose handler branch parses the reply as ReceiveCouponGB.
		RequestEntity entity=new RequestEntity("business.popup.receive");

		entity.addBodyParameter("_card_no", TvApplication.getMSmartcard());
		entity.addBodyParameter("popup_id",bodyBean.getPopup_id());
		Xhttp.post(mHandler,entity, 261,true);
	}

	/**
	 * 领取优惠券后弹窗
	 */
	public PopupWindow pwReceiveCouponPpopue(final Activity activity, final ReceiveCouponGB couponGB){
		// Shows the outcome of receiving a coupon and returns the window, or null when the
		// activity is finishing.
		final PopupWindow popupWindow;
		if(activity.isFinishing()){
			popupWindow=null;
		}else{
			final View parent=activity.getWindow().getDecorView();
			final View popView = View.inflate(activity, R.layout.popue_window_coupon_receive_popue, null);
			ImageView couponIV=(ImageView) popView.findViewById(R.id.iv_coupon);
			ImageView failIV=(ImageView) popView.findViewById(R.id.iv_fail);

			final ElasticButton checkBtn=(ElasticButton) popView.findViewById(R.id.btn_receive);
			final ElasticButton useBtn=(ElasticButton) popView.findViewById(R.id.btn_use);
			// On code "success" the success image and the view-coupons button show, and the use
			// button shows only when the body's is_jump is "1". Any other code shows just the
			// failure image, with both buttons gone.
			if(couponGB.getCode().equals("success")){
				failIV.setVisibility(View.GONE);
				couponIV.setVisibility(View.VISIBLE);
				couponIV.setImageResource(R.drawable.receive_coupon_sucess_bg);
				checkBtn.setVisibility(View.VISIBLE);
				if(couponGB.getBody().getIs_jump().equals("1")){
					useBtn.setVisibility(View.VISIBLE);
				}else{
					useBtn.setVisibility(View.GONE);
				}
			}else{
				failIV.setVisibility(View.VISIBLE);
				couponIV.setVisibility(View.GONE);
				checkBtn.setVisibility(View.GONE);
				useBtn.setVisibility(View.GONE);
			}
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			popupWindow= new PopupWindow(popView, width, height);
			popupWindow.setFocusable(true);//使pop获得焦点
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "优惠券弹窗错误消息："+e.getMessage());
			}

			// Focus is requested on the view-coupons button.
			checkBtn.setFocusable(true);
			useBtn.setFocusable(true);
			checkBtn.requestFocus();

			final PopupWindow window=popupWindow;
			checkBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
					if(activity instanceof  BaseFragmentActivity){
						BaseFragmentActivity fActivity=(BaseFragmentActivity)activity;
						StatisticsManage.getInstance().clickAction(fActivity,"sp4","go_cards").uploadAction(fActivity);
					}else if(activity instanceof  BaseActivity){
						BaseActivity bActivity=(BaseActivity)activity;
						StatisticsManage.getInstance().clickAction(bActivity,"sp4","go_cards").uploadAction(bActivity);
					}
					// After the statistic is uploaded, view-coupons opens CouponManageActivity
					// from the caller's activity.
					Intent intent=new Intent(activity,CouponManageActivity.class);
					activity.startActivity(intent);
				}
			});

			useBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
					if(activity instanceof  BaseFragmentActivity){
						BaseFragmentActivity fActivity=(BaseFragmentActivity)activity;
						StatisticsManage.getInstance().clickAction(fActivity,"sp4","use_now").uploadAction(fActivity);
					}else if(activity instanceof  BaseActivity){
						BaseActivity bActivity=(BaseActivity)activity;
						StatisticsManage.getInstance().clickAction(bActivity,"sp4","use_now").uploadAction(bActivity);
					}
					AppUtils appUtils=new AppUtils();
					// The window is dismissed and the statistic uploaded before the body's jump
					// type and URL are passed to clickEvent.
					appUtils.clickEvent(activity,couponGB.getBody().getJump_type(),couponGB.getBody().getJump_url());
				}
			});
		}
		return popupWindow;
	}
	
	
	/**
	 * 加入购物车弹窗
	 */
	public void pwShoppingCart(Activity activity,String goodsName,String goodsInfo){
		// Shows the added-to-cart tip with the goods name and info, then closes it after about two
		// seconds through the 257 countdown.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();


			View popView = View.inflate(activity, R.layout.layout_shoppingcart, null);
			TextView tv_goodsName=(TextView) popView.findViewById(R.id.tv_goodsName);
			TextView tv_goodsInfo=(TextView) popView.findViewById(R.id.tv_goodsInfo);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			tv_goodsName.setText(goodsName);
			tv_goodsInfo.setText(goodsInfo);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
				// The countdown is started inside the try, after showAtLocation, so a failed show
				// posts no dismiss message.
				recLen=2;
				Message message=mHandler.obtainMessage(257, recLen, 0);
				message.obj=mPopWindow;
				mHandler.sendMessageDelayed(message, 1000);
			} catch (Exception e) {
				Log.e("rarr", "加入购物车对话框错误消息："+e.getMessage());
			}

		}
	}
	
	/**
	 * 兑换成功对话框
	 */
	public void exchangeCouponSuccessDialog(Activity activity,String tips,String imgUrl,String error){
		// Shows the exchange result with the coupon image, or the local gift card drawable when
		// imgUrl is empty. An error line appears only when error is non-empty; otherwise it is
		// cleared and hidden.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.dialog_exchange_coupon, null);
			TextView tvCoupon=(TextView) popView.findViewById(R.id.tv_coupon);
			TextView tvError=(TextView) popView.findViewById(R.id.tv_error);
			SimpleDraweeView ivCouponImg=(SimpleDraweeView)popView.findViewById(R.id.ivCouponImg);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			tvCoupon.setText(tips);
			if(TextUtils.isEmpty(imgUrl)){
				ivCouponImg.setImageResource(R.drawable.lpk);
			}else{
				ivCouponImg.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(imgUrl)));
			}
			if(!TextUtils.isEmpty(error)){
				tvError.setVisibility(View.VISIBLE);
				tvError.setText(error);
			}else{
				tvError.setVisibility(View.GONE);
				tvError.setText("");
			}
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
				// Starting from 0 with a 2000 ms delay makes the first 257 message compute left =
				// -1, so it dismisses at once. The tip lasts about two seconds with no repeat.
				recLen=0;
				Message message=mHandler.obtainMessage(257, recLen, 0);
				message.obj=mPopWindow;
				mHandler.sendMessageDelayed(message, 2000);
			} catch (Exception e) {
				Log.e("rarr", "成功完成提示对话框错误消息："+e.getMessage());
			}

		}
	}
	
	
	
	
	/**
	 * 成功完成提示框
	 */
	public void pwSuccessPrompt(Activity activity,String successText){
		// Same two-second auto-closing tip as pwShoppingCart, with a single success text on its
		// own layout.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_successprompt, null);
			TextView tv_SuccessText=(TextView) popView.findViewById(R.id.tv_SuccessText);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			tv_SuccessText.setText(successText);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
				recLen=2;
				Message message=mHandler.obtainMessage(257, recLen, 0);
				message.obj=mPopWindow;
				mHandler.sendMessageDelayed(message, 1000);
			} catch (Exception e) {
				Log.e("rarr", "成功完成提示对话框错误消息："+e.getMessage());
			}

		}
	}
	
	
	
	/**
	 * 错误失败提示框
	 */
	private int recLen = 2;
	/**
	 * Shows an error text tip that closes after about two seconds. Here the countdown is posted
	 * after the try, so it starts even when showAtLocation threw.
	 */
	public void pwErrorPrompt(Activity activity,String errorText){
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_errorprompt, null);
			TextView tv_ErrorText=(TextView) popView.findViewById(R.id.tv_ErrorText);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);

			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			tv_ErrorText.setText(errorText);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "错误失败提示错误消息："+e.getMessage());
			}

			// recLen is an instance field shared by every timed tip of this DialogBox. Each tip
			// writes it just before copying it into arg1, and the handler sets it back to 2 when a
			// countdown ends.
			recLen=2;
			Message message=mHandler.obtainMessage(257, recLen, 0);
			message.obj=mPopWindow;
			mHandler.sendMessageDelayed(message, 1000);
		}
	}
	
	
	/**
	 * 预警失败提示框
	 */
	public void pwWarningPrompt(Activity activity,String warningText,int type){
		// Works like pwErrorPrompt but adds a face image picked by type: img_warningerror for 0,
		// img_warningfail for 1, img_warningcoupon for 2, and img_warningfail for any other value.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_warningprompt, null);
			TextView tv_ErrorText=(TextView) popView.findViewById(R.id.tv_ErrorText);
			ImageView iv_warningFace=(ImageView) popView.findViewById(R.id.iv_warningFace);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);

			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			tv_ErrorText.setText(warningText);
			if(type==0){
				iv_warningFace.setImageBitmap(AppUtils.readBitMap(activity.getApplicationContext(), R.drawable.img_warningerror));
			}else if(type==1){
				iv_warningFace.setImageBitmap(AppUtils.readBitMap(activity.getApplicationContext(), R.drawable.img_warningfail));
			}else if(type==2){
				iv_warningFace.setImageBitmap(AppUtils.readBitMap(activity.getApplicationContext(), R.drawable.img_warningcoupon));
			}else{
				iv_warningFace.setImageBitmap(AppUtils.readBitMap(activity.getApplicationContext(), R.drawable.img_warningfail));
			}
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "错误失败提示错误消息代替Toast："+e.getMessage());
			}

			recLen=2;
			Message message=mHandler.obtainMessage(257, recLen, 0);
			message.obj=mPopWindow;
			mHandler.sendMessageDelayed(message, 1000);
		}
	}
	
	
	
	//全局用于单击取消按钮消失弹出窗口
	private static int dismissMode=0;
	/**
	 * 提示框
	 */
	public static PopupWindow pwPromptBox(Activity activity, String contextStr,
			String leftStr, String rightStr,
			final PromptBoxInterface mInterface,final int separateCode,int focusPosition){
		// Returns null when the activity is finishing. dismissMode is reset to 0 on show, and each
		// button sets it to a non-zero value before dismissing. The dismiss listener can then tell
		// a button press from any other dismissal; only the latter calls onBtLeft with 288 instead
		// of the caller's separateCode.
		final PopupWindow mPopWindow;
		if(activity.isFinishing()){
			mPopWindow=null;
		}else{
			dismissMode=0;
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_promptbox, null);
			Button bu_Left=(Button) popView.findViewById(R.id.bu_Left);
			Button bu_Right=(Button) popView.findViewById(R.id.bu_Right);
			TextView tv_text=(TextView) popView.findViewById(R.id.tv_text);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			mPopWindow = new PopupWindow(popView, width, height);
			
			tv_text.setText(contextStr);
			bu_Left.setText(leftStr);
			bu_Right.setText(rightStr);
			
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());


			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "提示框错误消息："+e.getMessage());
			}
			final PopupWindow window=mPopWindow;
			bu_Left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=1;
					window.dismiss();
					mInterface.onBtLeft(separateCode);
				}
			});
			bu_Right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=2;
					window.dismiss();
					mInterface.onBtRight(separateCode);
				}
			});

			// Because dismissMode is static, a second prompt box shown while this one is open
			// resets it to 0, and a button in either box changes it for both.
			mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if(dismissMode==0){
						mInterface.onBtLeft(288);
					}
				}
			});
			// focusPosition 1 focuses the left button; every other value, including 0 and 2,
			// focuses the right button.
			if(focusPosition==1){
				bu_Left.requestFocus();
			}else{
				bu_Right.requestFocus();
			}
		}
		return mPopWindow;
	}

	/**
	 * 提示框
	 */
	public static PopupWindow pwPromptBox(Activity activity, String contextStr,String contextStr1,
							   String leftStr, String rightStr,
							   final PromptBoxInterface mInterface,final int separateCode,int focusPosition){
		// Two-text variant on layout_cancelorder_pw with the same dismissal rule. The right button
		// records 3 instead of 2, which the listener treats the same because it only checks for 0.
		final PopupWindow mPopWindow;
		if(activity.isFinishing()){
			mPopWindow=null;
		}else{
			dismissMode=0;
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_cancelorder_pw, null);
			Button bu_Left=(Button) popView.findViewById(R.id.bu_Left);
			Button bu_Right=(Button) popView.findViewById(R.id.bu_Right);
			TextView tv_text=(TextView) popView.findViewById(R.id.tv_text);
			TextView tv_text1=(TextView) popView.findViewById(R.id.tv_text1);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			mPopWindow = new PopupWindow(popView, width, height);

			tv_text.setText(contextStr);
			tv_text1.setText(contextStr1);
			bu_Left.setText(leftStr);
			bu_Right.setText(rightStr);

			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());


			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "提示框错误消息："+e.getMessage());
			}
			final PopupWindow window=mPopWindow;
			bu_Left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=1;
					window.dismiss();
					mInterface.onBtLeft(separateCode);
				}
			});
			bu_Right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=3;
					window.dismiss();
					mInterface.onBtRight(separateCode);
				}
			});

			mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if(dismissMode==0){
						mInterface.onBtLeft(288);
					}
				}
			});
			if(focusPosition==1){
				bu_Left.requestFocus();
			}else{
				bu_Right.requestFocus();
			}
		}
		return mPopWindow;
	}

	/**
	 * 提示框（三个按钮）
	 */
	public static PopupWindow pwPromptBox(Activity activity, String contextStr,
			String leftStr,String  middleStr,String rightStr,
			final PromptBoxThreeButtonInterface mInterface,final int separateCode,int focusPosition){
		// Three-button box whose buttons record 1, 2 and 3 in dismissMode before calling back.
		// Dismissal by any other path calls onBtLeft with the caller's separateCode, not 288, so
		// the caller receives the same call as for a left press.
		final PopupWindow mPopWindow;
		if(activity.isFinishing()){
			mPopWindow=null;
		}else{
			dismissMode=0;
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_promptbox3, null);
			Button bu_Left=(Button) popView.findViewById(R.id.bu_Left);
			Button bu_Middle=(Button) popView.findViewById(R.id.bu_Middle);
			Button bu_Right=(Button) popView.findViewById(R.id.bu_Right);
			TextView tv_text=(TextView) popView.findViewById(R.id.tv_text);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			mPopWindow = new PopupWindow(popView, width, height);
			
			tv_text.setText(contextStr);
			bu_Left.setText(leftStr);
			bu_Middle.setText(middleStr);
			bu_Right.setText(rightStr);
			
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "提示框错误消息："+e.getMessage());
			}
			final PopupWindow window=mPopWindow;
			bu_Left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=1;
					window.dismiss();
					mInterface.onBtLeft(separateCode);
				}
			});
			bu_Middle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=2;
					window.dismiss();
					mInterface.onBtMiddle(separateCode);
				}
			});
			bu_Right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=3;
					window.dismiss();
					mInterface.onBtRight(separateCode);
				}
			});

			mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if(dismissMode==0){
						mInterface.onBtLeft(separateCode);
					}
				}
			});
			// focusPosition 1 picks left, 2 picks middle, and any other value picks right.
			if(focusPosition==1){
				bu_Left.requestFocus();
			}else if(focusPosition==2){
				bu_Middle.requestFocus();
			}else{
				bu_Right.requestFocus();
			}
		}
		return mPopWindow;
	}
	
	
	
	/**
	 * 查看物流
	 */
	@TargetApi(Build.VERSION_CODES.M) 
	public void pwLogisticsDetails(Activity activity,LogisticsDetailsGB.BodyBean.PackagesBean item){
		// Shows one package's carrier, tracking number and status list in a scrollable popup that
		// the back key closes.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_logistics_details, null);
			final int width=activity.getResources().getDisplayMetrics().widthPixels;
			final int height=activity.getResources().getDisplayMetrics().heightPixels;
			final TextView tv_LogisticsCompany=(TextView) popView.findViewById(R.id.tv_LogisticsCompany);
			final TextView tv_LogisticsNum=(TextView) popView.findViewById(R.id.tv_LogisticsNum);
			ImageView iv_state=(ImageView) popView.findViewById(R.id.iv_state);
			final ImageView iv_viewMore=(ImageView) popView.findViewById(R.id.iv_viewMore);
			final ListView lv_logistics=(ListView) popView.findViewById(R.id.lv_logistics);
			final MyScrollView sv_main=(MyScrollView) popView.findViewById(R.id.sv_main);
			lv_logistics.setFocusable(false);

			String express_name=item.getExp_name();
			String deliveryNo=item.getExp_no();
			// If either the carrier name or the number is empty, both are replaced: the carrier
			// becomes blank and the number becomes the placeholder 暂无.
			if(TextUtils.isEmpty(express_name)||TextUtils.isEmpty(deliveryNo)){
				express_name="";
				deliveryNo="暂无";
			}
			tv_LogisticsCompany.setText(express_name);
			tv_LogisticsNum.setText(deliveryNo);
			// Only pack status "90" shows the status image. Otherwise it is made INVISIBLE rather
			// than GONE, so it keeps its place in the layout. getPack_status() must not return
			// null.
			if(item.getPack_status().equals("90")){
				iv_state.setVisibility(View.VISIBLE);
			}else{
				iv_state.setVisibility(View.INVISIBLE);
			}
			LogisticsInfoAdapter mAdapter=new LogisticsInfoAdapter(activity, item.getStatues(), R.layout.item_logisticsinfo);
			lv_logistics.setAdapter(mAdapter);
			// With five or fewer entries the view-more arrow starts hidden; the scroll listener
			// below can change it later.
			if(mAdapter.getCount()<=5){
				iv_viewMore.setVisibility(View.INVISIBLE);
			}
			final PopupWindow mPopWindow = new PopupWindow(popView,width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());

			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "查看物流提示框错误消息："+e.getMessage());
			}
			
			// The scroll view's last child is taken as its content, whose height is compared with
			// the scroll position.
			final View viewC = sv_main.getChildAt(sv_main.getChildCount() - 1);
			sv_main.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
				
				@Override
				public void onScroll(ScrollView scrollView, int x, int y, int oldx, int oldy) {
					// Remaining distance is content height minus scroll y minus viewport height,
					// and 0 means the bottom has been reached. Example: content 1200, viewport
					// 600: y=600 gives 0 and hides the arrow, while y=300 gives 300 and shows it.
					// Visibility is changed only when it differs.
					int height = viewC.getHeight()-y-scrollView.getMeasuredHeight();
					if (height == 0) {
						if(iv_viewMore.getVisibility()!=View.INVISIBLE){
							iv_viewMore.setVisibility(View.INVISIBLE);
						}
					}else{
						if(iv_viewMore.getVisibility()!=View.VISIBLE){
							iv_viewMore.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			
			popView.setOnKeyListener(new View.OnKeyListener() {
	             @Override
	             public boolean onKey(View v, int keyCode, KeyEvent event) {
	            	 // Back dismisses the window, and returning false leaves the event unconsumed.
	            	 if(keyCode==KeyEvent.KEYCODE_BACK){
	            		if(mPopWindow!=null){
	            			mPopWindow.dismiss();
	            		}
	            	 }
					return false;
	             }      
	        });
		}
	}

	/**
	 * Shows the address reminder in mixed colors built from HTML font tags through Html.fromHtml,
	 * then closes it after about three seconds.
	 */
	public void firstSingleErrorSubmit(Activity activity){
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_firstsingle_errorsubmit, null);
			TextView tv_ErrorText=(TextView) popView.findViewById(R.id.tv_ErrorText);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			String errorText="<font color='#000000'>亲,为确保您能收到商品,请先选择</font><font color='#F84562'> 点击扫码 </font><font color='#000000'>或</font><font color='#F84562'> 输入手机号 </font><font color='#000000'>任一方式完善您的收货地址等信息。</font>";
			tv_ErrorText.setText(Html.fromHtml(errorText));
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "选首单错误提示对话框错误消息："+e.getMessage());
			}

			// recLen 3 with a 1000 ms delay produces messages at about 1 s (3 to 2), 2 s (2 to 1)
			// and 3 s (1 to 0, dismiss).
			recLen=3;
			Message message=mHandler.obtainMessage(257, recLen, 0);
			message.obj=mPopWindow;
			mHandler.sendMessageDelayed(message, 1000);
		}
	}
	
	
	/**
	 * 选择优惠券带返回接口
	 * @param couponList 优惠券列表
	 */
	public void availableCouponChoice(final Activity activity,final List<CouponsGB> couponList,final AvailableCouponChoiceInterface mInterface){
		// Shows the caller's coupons four per page in a grid. The adapter receives mInterface, the
		// paging callbacks below and the window. The grid itself is made non-focusable after the
		// window is shown.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_availablec_couponchoice, null);
			final ImageView iv_NextPage=(ImageView) popView.findViewById(R.id.iv_NextPage);
			final TextView tv_pageTotal=(TextView) popView.findViewById(R.id.tv_pageTotal);
			final TextView tv_currentPage=(TextView) popView.findViewById(R.id.tv_currentPage);
			
			GridView gv_Coupon=(GridView) popView.findViewById(R.id.gv_Coupon);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;
			
			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "选择我的该订单可用的优惠券对话框错误消息："+e.getMessage());
			}
			gv_Coupon.setFocusable(false);
			// Page count rounds up at four per page: 9 coupons give (9-1)/4+1 = 3, 4 give 1, and
			// an empty list gives (-1)/4+1 = 1 because Java integer division truncates toward
			// zero.
			final int pageTotal=(couponList.size()-1)/4+1;
			tv_pageTotal.setText("/"+pageTotal);
			// The next-page arrow animates and shows only when there is more than one page.
			// iv_NextPage's drawable must be an AnimationDrawable or the cast throws.
			AnimationDrawable animationDrawable=(AnimationDrawable) iv_NextPage.getDrawable();
			if(pageTotal>1){
				animationDrawable.start();
				iv_NextPage.setVisibility(View.VISIBLE);
			}
			// The adapter starts with the page 1 slice of the list.
			final AvailableCouponAdapter mAdapter=new AvailableCouponAdapter(activity, getCouponList(couponList, 1), R.layout.item_available_coupon, mPopWindow);
			final CouponListFocusInterface focusInterface=new CouponListFocusInterface() {

				/**
				 * 上一页
				 */
				@Override
				public void previousPage() {
					// The current page is read back from tv_currentPage's text, so that label is
					// the only page state and must always hold an integer.
					int currentPage=Integer.parseInt(tv_currentPage.getText().toString());
					if(currentPage!=1){
						mAdapter.refresh(getCouponList(couponList, currentPage-1));
						tv_currentPage.setText((currentPage-1)+"");
						Message message=mHandler.obtainMessage(259);
						message.obj=mAdapter;
						// Focus is parked on the page label while the grid is refilled and
						// released right afterwards; the 259 message 10 ms later lets the adapter
						// place focus again.
						tv_currentPage.setFocusable(true);
						tv_currentPage.requestFocus();
						mHandler.sendMessageDelayed(message, 10);
						tv_currentPage.setFocusable(false);
						// Leaving the last page brings the next-page arrow back.
						if(currentPage-1<pageTotal&&iv_NextPage.getVisibility()!=View.VISIBLE){
							iv_NextPage.setVisibility(View.VISIBLE);
						}
					}
				}

				/**
				 * 下一页
				 */
				@Override
				public void nextPage() {
					int currentPage=Integer.parseInt(tv_currentPage.getText().toString());
					if(currentPage!=pageTotal){
						mAdapter.refresh(getCouponList(couponList, currentPage+1));
						tv_currentPage.setText((currentPage+1)+"");
						Message message=mHandler.obtainMessage(259);
						message.obj=mAdapter;
						mHandler.sendMessageDelayed(message, 10);
						// Reaching the last page hides the arrow. Example with 3 pages: from page
						// 2, next loads index 8 onward, the label becomes 3 and the arrow hides;
						// from page 3, next does nothing.
						if(currentPage+1==pageTotal&&iv_NextPage.getVisibility()!=View.INVISIBLE){
							iv_NextPage.setVisibility(View.INVISIBLE);
						}
					}
				}
			};
			mAdapter.setInterface(mInterface, focusInterface);
			gv_Coupon.setAdapter(mAdapter);				
		}
	}
	
	
	/**
     * 根据当前所在页获取数据List<CouponsGB>
     */
    private List<CouponsGB> getCouponList(List<CouponsGB> couponList,int currentPage){
		// Returns the slice for a 1-based page: indices (page-1)*4 up to page*4-1, clipped to the
		// list size. Example with 9 coupons: page 3 gives i=12, clipped to 9, so only index 8. A
		// page past the end returns an empty list.
		List<CouponsGB> dataList=new ArrayList<CouponsGB>();
    	int i=currentPage*4;
    	if(couponList.size()<i){
    		i=couponList.size();
    	}
    	for(int j=(currentPage-1)*4;j<i;j++){
    		dataList.add(couponList.get(j));
    	}
    	return dataList;
    }
    
    
    /**
	 * 选择分类
	 */
	public void  showGoodsClassiflcation(Activity activity,List<Integer> classPos, SimpleArrayMap<Integer, List<CartItems>> datas, ChoiceStoreType myInterface){
		// Shows the cart category grid. The adapter receives the positions, the grouped cart
		// items, the callback and the window; the grid itself is not focusable.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_goods_classification, null);
			GridView gv_Classification=(GridView) popView.findViewById(R.id.gv_Classification);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "选择购物车商品分类对话框错误消息："+e.getMessage());
			}
			gv_Classification.setFocusable(false);

			GoodsClassificationAdapter myAdapter=new GoodsClassificationAdapter(activity,classPos, R.layout.item_goods_classname,myInterface,datas,mPopWindow);
			gv_Classification.setAdapter(myAdapter);
		}
	}
    
	
	/**
	 * 商品详情扫码提示框
	 */
	public static void goodsInfoWeChatEvent(Activity activity,String contextStr){
		// Shows a scan-code hint built from the two goodsinfo_ScanCode strings with contextStr
		// quoted between them; OK closes it. It resets the shared dismissMode to 0 although it
		// adds no dismiss listener.
		if(!activity.isFinishing()){
			dismissMode=0;
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_goodsinfo_wechatpay, null);
			Button bu_OK=(Button) popView.findViewById(R.id.bu_OK);
			TextView tv_text=(TextView) popView.findViewById(R.id.tv_text);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;
			
			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			tv_text.setText(activity.getResources().getString(R.string.goodsinfo_ScanCode1)
					   +"\""+contextStr+"\""+
					   activity.getResources().getString(R.string.goodsinfo_ScanCode2));
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "提示框错误消息："+e.getMessage());
			}
			bu_OK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
				}
			});
			bu_OK.requestFocus();
		}
	}
	
	
	
	/**
	 * 礼品卡提示框
	 */
	public static void pwLPKConvertBox(Activity activity, String consume,String balance,final PromptBoxInterface mInterface,final int separateCode,int focusPosition){
		// Gift card confirm box showing the consume and balance texts. Left and right call back
		// after dismissing, while the dismiss listener is empty, so any other dismissal sends no
		// callback.
		if(!activity.isFinishing()){
			dismissMode=0;
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_lpkconver_pw, null);
			Button bu_Left=(Button) popView.findViewById(R.id.bu_Left);
			Button bu_Right=(Button) popView.findViewById(R.id.bu_Right);
			TextView tvConsume=(TextView) popView.findViewById(R.id.tvConsume);
			TextView tvBalance=(TextView) popView.findViewById(R.id.tvBalance);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;
			
			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			
			tvConsume.setText(consume);
			tvBalance.setText(balance);
			
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());


			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "提示框错误消息："+e.getMessage());
			}

			bu_Left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=1;
					mPopWindow.dismiss();
					mInterface.onBtLeft(separateCode);
				}
			});
			bu_Right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMode=3;
					mPopWindow.dismiss();
					mInterface.onBtRight(separateCode);
				}
			});

			mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			if(focusPosition==1){
				bu_Left.requestFocus();
			}else{
				bu_Right.requestFocus();
			}
		}
	}


	/**
	 * 兑换优惠券成功
	 */
	public static void pwExchangeCoupon(Activity activity, String imgUrl, String tips, final PromptBoxInterface mInterface, final int separateCode){
		// Exchange success box; tips and image replace the layout defaults only when non-empty.
		// The buttons call back with separateCode, and back dismisses without any callback.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_exchange, null);
			SimpleDraweeView ivCouponImg=(SimpleDraweeView)popView.findViewById(R.id.ivCouponImg);
			Button buLeft=(Button) popView.findViewById(R.id.buLeft);
			Button buRight=(Button) popView.findViewById(R.id.buRight);
			TextView tvText1=(TextView) popView.findViewById(R.id.tvText1);

			if(!TextUtils.isEmpty(tips)){
				tvText1.setText(tips);
			}
			if(!TextUtils.isEmpty(imgUrl)){
				ivCouponImg.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(imgUrl)));
			}

			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "兑换优惠券成功提示框错误消息："+e.getMessage());
			}
			buLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.onBtLeft(separateCode);
				}
			});
			buRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.onBtRight(separateCode);
				}
			});
			popView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						if(mPopWindow!=null){
							mPopWindow.dismiss();
						}
					}
					return false;
				}
			});
			buLeft.requestFocus();
		}
	}


	/**
	 * 兑换礼品卡成功
	 */
	public static void pwExchangeLPK(final Activity activity, String faceValue){
		// Gift card exchange success on the same layout_exchange layout. The face value block
		// shows only when faceValue is non-empty, and the image is always the local gift card
		// drawable. Left closes the window and finishes the activity; right and back only close
		// it.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_exchange, null);
			SimpleDraweeView ivCouponImg=(SimpleDraweeView)popView.findViewById(R.id.ivCouponImg);
			LinearLayout linearCoupon=(LinearLayout)popView.findViewById(R.id.linear_lpk);
			TextView ivCouponValue=(TextView) popView.findViewById(R.id.tv_lpk_money);
			Button buLeft=(Button) popView.findViewById(R.id.buLeft);
			Button buRight=(Button) popView.findViewById(R.id.buRight);
			TextView tvText1=(TextView) popView.findViewById(R.id.tvText1);

			if(!TextUtils.isEmpty(faceValue)){
				linearCoupon.setVisibility(View.VISIBLE);
				// The converted amount is truncated toward zero by the int cast, so 50.8 shows as
				// 50. A string that is not a number makes parseDouble throw.
				int value=(int)Double.parseDouble(AppUtils.moneyConversion(faceValue));
				ivCouponValue.setText(value+"");
				String t="您已获得"+value+"元礼品卡，赶快去使用吧！";
				tvText1.setText(t);
			}
			ivCouponImg.setImageResource(R.drawable.lpk);

			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "兑换礼品卡错误："+e.getMessage());
			}
			buLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					activity.finish();
				}
			});
			buRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
				}
			});
			popView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						if(mPopWindow!=null){
							mPopWindow.dismiss();
						}
					}
					return false;
				}
			});
			buLeft.requestFocus();
		}
	}



	/**
	 * 一码多券兑换后弹窗
	 */
	public static void pwExchangeYMDQ(Activity activity, String imgUrl, String number, final PromptBoxInterface mInterface, final int separateCode){
		// Multi-coupon exchange result: number goes into the message, and the image is set only
		// when imgUrl is non-empty. The buttons call back with separateCode, and back just closes
		// the window.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_exchange_ymdq, null);
			SimpleDraweeView ivCouponImg=(SimpleDraweeView)popView.findViewById(R.id.ivCouponImg);
			Button buLeft=(Button) popView.findViewById(R.id.buLeft);
			Button buRight=(Button) popView.findViewById(R.id.buRight);
			TextView tvText1=(TextView) popView.findViewById(R.id.tvText1);
			String t="您已获取"+number+"张卡券，快去使用吧！";
			tvText1.setText(t);
			if(!TextUtils.isEmpty(imgUrl)){
				ivCouponImg.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(imgUrl)));
			}
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "一码多券兑换成功弹窗错误消息："+e.getMessage());
			}
			buLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.onBtLeft(separateCode);
				}
			});
			buRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.onBtRight(separateCode);
				}
			});
			popView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						if(mPopWindow!=null){
							mPopWindow.dismiss();
						}
					}
					return false;
				}
			});
			buLeft.requestFocus();
		}
	}
	
	
	
	
	/**
	 * 获取商品详情后跳转
	 */
	private void getCommodityDetailToTV(String prodNo,int requestCode){
		// Sends a goods.detail request for prodNo, with requestCode as the reply's message code.
		// Only code 260 is handled as goods detail that opens the detail screen.
		RequestEntity mRequestEntity = new RequestEntity(
				"goods.detail");
		mRequestEntity.addBodyParameter("goods_id", prodNo);
		Xhttp.post(mHandler, mRequestEntity, requestCode,true);
	}
	
	/**
	 * U之家欢企业版成功完成提示框
	 */
	public void pwUhomeSuccessPrompt(Activity activity,String successText){
		// Same two-second auto-closing success tip as pwSuccessPrompt, on its own layout.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_uhome_successprompt, null);
			TextView tv_SuccessText=(TextView) popView.findViewById(R.id.tv_SuccessText);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			tv_SuccessText.setText(successText);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
				recLen=2;
				Message message=mHandler.obtainMessage(257, recLen, 0);
				message.obj=mPopWindow;
				mHandler.sendMessageDelayed(message, 1000);
			} catch (Exception e) {
				Log.e("rarr", "成功完成提示对话框错误消息："+e.getMessage());
			}

		}
	}


	/**
	 * 取消订单提示框
	 */
	public static void showCancelOrderPop(Activity context) {
		// Static notice with one confirm button that only closes the window.
		if (!context.isFinishing()) {
			final View parent = context.getWindow().getDecorView();
			View popView = View.inflate(context, R.layout.pop_cancel_service_order, null);
			Button but_confirm = (Button) popView.findViewById(R.id.but_confirm);

			int width = context.getResources().getDisplayMetrics().widthPixels;
			int height = context.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "取消订单提示框错误消息："+e.getMessage());
			}

			but_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
				}
			});
		}
	}


	/**
	 * 居中提醒弹窗
	 */
	public void pwUhomeSuggestOrder(Activity activity){
		// Reminder with an OK button that closes it. Focus is requested on the button before the
		// window is shown, and no background drawable is set here.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_uhome_suggest_order, null);
			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			View ok=popView.findViewById(R.id.bu_ok);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
				}
			});
			ok.requestFocus();
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "成功完成提示对话框错误消息："+e.getMessage());
			}
		}
	}




	/**
	 * 赠品活动
	 */
	public static void pwGiveGoodsActivity(final Activity activity,GiveActivityInfo activityInfo,final PromptBoxInterface mInterface){
		// Gift activity offer: receive calls onBtLeft(257), give up calls onBtRight(257), and back
		// calls onBtRight(288). Back therefore counts as giving up, but with its own code.
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_giveactivity, null);

			SimpleDraweeView ivActivityImg=(SimpleDraweeView)popView.findViewById(R.id.ivActivityImg);
			TextView tvActivityName=(TextView) popView.findViewById(R.id.tvActivityName);
			AlignTextView tvContext=(AlignTextView) popView.findViewById(R.id.tvContext);
			Button buReceive=(Button) popView.findViewById(R.id.buReceive);
			Button buGiveUp=(Button) popView.findViewById(R.id.buGiveUp);


			tvActivityName.setText(activityInfo.getActName());
			tvContext.setText(activityInfo.getActNote());

			ivActivityImg.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(activityInfo.getActPhoto())));

			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr","买就送商品弹窗："+e.toString());
			}

			buReceive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.onBtLeft(257);
				}
			});
			buGiveUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.onBtRight(257);
				}
			});

			popView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						if(mPopWindow!=null){
							mPopWindow.dismiss();
							mInterface.onBtRight(288);
						}
					}
					return false;
				}
			});
			buReceive.requestFocus();
		}
	}


	/**
	 * 是否使用礼品卡
	 */
	public static void pwUseLPKTips(Activity activity, int amount, CouponsGB couponsGB,
									final UseLpkTips mInterface, final String giveSkuId,final int separateCode){
		if(!activity.isFinishing()){
			final View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_lpk_usetips, null);

			TextView tv_Validity=(TextView) popView.findViewById(R.id.tv_Validity);
			TextView tv_CustomerType=(TextView) popView.findViewById(R.id.tv_CustomerType);
			TextView tv_CouponType=(TextView) popView.findViewById(R.id.tv_CouponType);
			TextView tv_Value=(TextView) popView.findViewById(R.id.tv_Value);
			TextView tv_Unit=(TextView) popView.findViewById(R.id.tv_Unit);

			TextView tvText1=(TextView) popView.findViewById(R.id.tvText1);
			TextView tvText2=(TextView) popView.findViewById(R.id.tvText2);
			TextView tvText3=(TextView) popView.findViewById(R.id.tvText3);

			View v_CouponBottom=popView.findViewById(R.id.v_CouponBottom);

			Button buReceive=(Button) popView.findViewById(R.id.buReceive);
			Button buGiveUp=(Button) popView.findViewById(R.id.buGiveUp);

			// face_value must be an integer string or parseInt throws before anything is shown.
			int faceValue=Integer.parseInt(couponsGB.getFace_value());
            String tips;
			// The deduction shown is the smaller of face value and amount, since
			// faceValue-amount<1 means the face value does not exceed the amount. Example: face
			// 3000 and amount 5000 show 3000 from the face value; face 5000 and amount 3000 show
			// 3000 from the amount; equal values use the face value.
			if(faceValue-amount<1){
                tips  ="可抵扣<font color=\"#FF8400\">"+AppUtils.moneyConversion(faceValue)+"元</font>";
            }else{
                tips  ="可抵扣<font color=\"#FF8400\">"+AppUtils.moneyConversion(amount)+"元</font>";
            }
			tvText1.setText("订单需支付");
			tvText2.setText(AppUtils.moneyConversion(amount)+"元,");
			AppUtils.setTextPastTense(tvText2);
			tvText3.setText(Html.fromHtml(tips));


			tv_CouponType.setText(AppUtils.killNull(couponsGB.getType_name()));
			int couponsColor;
			// An empty coupon_color uses the cff8001 resource. Otherwise '#' is prefixed, and
			// Color.parseColor throws IllegalArgumentException for an invalid value.
			if(TextUtils.isEmpty(couponsGB.getCoupon_color())){
				couponsColor= ContextCompat.getColor(activity,R.color.cff8001);
			}else{
				String couponsColorStr="#"+couponsGB.getCoupon_color();
				couponsColor=Color.parseColor(couponsColorStr);
			}

			// v_CouponBottom's background must be a GradientDrawable for the cast. Its fill and
			// the unit, value and customer type texts all take the coupon color.
			GradientDrawable myBottomBG=(GradientDrawable)v_CouponBottom.getBackground();
			myBottomBG.setColor(couponsColor);
			tv_Unit.setTextColor(couponsColor);
			tv_Value.setTextColor(couponsColor);
			tv_CustomerType.setTextColor(couponsColor);

			// Validity shows only when both dates are present. Each date is cut at the first space
			// and its date part split on '-', so 'YYYY-MM-DD hh:mm:ss' becomes 'YYYY.MM.DD', and
			// the two are joined as start-end. A date part with fewer than three '-' pieces throws
			// ArrayIndexOutOfBoundsException.
			if(!TextUtils.isEmpty(couponsGB.getExpire_date())&&!TextUtils.isEmpty(couponsGB.getAllow_date())){
				String startTime=couponsGB.getAllow_date();
				String endTime=couponsGB.getExpire_date();
				String[] startTimeArr=startTime.split(" ");
				String[] endTimeArr=endTime.split(" ");

				String[] startDates=startTimeArr[0].split("-");
				String[] endDates=endTimeArr[0].split("-");
				tv_Validity.setText(startDates[0]+"."+startDates[1]+"."+startDates[2]+"-"+endDates[0]+"."+endDates[1]+"."+endDates[2]);
			}
			tv_CustomerType.setText(AppUtils.killNull(couponsGB.getNote()));
			// Coupons that are not gift cards show the value truncated to an integer; gift cards
			// show the float with its decimals.
			if(!couponsGB.isLPK()){
				tv_Value.setText("" + (int)Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())));
			}else{
				tv_Value.setText("" + Float.parseFloat(AppUtils.moneyConversion(couponsGB.getFace_value())));
			}



			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr","是否使用礼品卡弹窗："+e.toString());
			}

			// Both buttons pass giveSkuId and separateCode back after dismissing; the back key
			// dismisses without a callback.
			buReceive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.sureUseLpk(giveSkuId,separateCode);
				}
			});
			buGiveUp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					mInterface.giveUpUseLpk(giveSkuId,separateCode);
				}
			});
			popView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						if(mPopWindow!=null){
							mPopWindow.dismiss();
						}
					}
					return false;
				}
			});
			buReceive.requestFocus();
		}
	}


	/**
	 * 功能暂未开发提示框
	 */
	public static void pwHintNotOpen(final Activity activity){
		// The window is left non-focusable, so it does not take key focus. It closes itself after
		// 2000 ms through its own Handler, but only if the activity is not finishing by then.
		if(!activity.isFinishing()){
			View view = View.inflate(activity, R.layout.layout_pw_hint_not_open, null);
			int width = activity.getResources().getDisplayMetrics().widthPixels;
			int height = activity.getResources().getDisplayMetrics().heightPixels;

			final View parent = activity.getWindow().getDecorView();
			final PopupWindow popupWindow = new PopupWindow(view, width, height);
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			try {
				popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr","功能正在建设弹窗："+e.toString());
			}
			Handler hd = new Handler();
			final Runnable run = new Runnable() {
				public void run() {
					if(!activity.isFinishing()){
						popupWindow.dismiss();
					}
				}
			};
			hd.postDelayed(run, 2000);// 表示延时2秒调用 run
		}
	}


	/**
	 * 自定义键盘选择值
	 */
	public static void choiceKey(Activity activity, final View btKey, String keyContext, final ChoiceKeyValueInterface mInterface){
		// Does nothing for a finishing activity or an empty keyContext. Blanks are removed, and
		// the first four characters fill the top, left, right and bottom labels in that order.
		// Extra characters are ignored, and unfilled labels keep their layout visibility. Example:
		// 'ABC' sets top A, left B, right C.
		if(!activity.isFinishing()&&!TextUtils.isEmpty(keyContext)){
			String s= AppUtils.replaceAllBlank(keyContext);
			View parent=activity.getWindow().getDecorView();
			View popView = View.inflate(activity, R.layout.layout_choicekey, null);

			View vKey=popView.findViewById(R.id.vKey);
			final TextView tvTop=(TextView) popView.findViewById(R.id.tvTop);
			final TextView tvLeft=(TextView) popView.findViewById(R.id.tvLeft);
			final TextView tvRight=(TextView) popView.findViewById(R.id.tvRight);
			final TextView tvBottom=(TextView) popView.findViewById(R.id.tvBottom);

			int width=activity.getResources().getDisplayMetrics().widthPixels;
			int height=activity.getResources().getDisplayMetrics().heightPixels;

			final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
			mPopWindow.setFocusable(true);//使pop获得焦点
			mPopWindow.setTouchable(true);
			mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			try {
				mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.e("rarr", "自定义键盘选择值"+e.getMessage());
			}
			// After the window is shown, the key panel is moved to the on-screen position of the
			// pressed key view.
			int[] viewXY = AppUtils.getViewXY(btKey);
			AppUtils.setLayoutXY(vKey, viewXY[0], viewXY[1]);

			final TextView[] tvKey={tvTop,tvLeft,tvRight,tvBottom};
			for(int i=0;i<s.length();i++){
				if(i<tvKey.length){
					tvKey[i].setText(s.substring(i, i+1));
					// Filled labels start at zero scale and grow to 1.1 over 300 ms in the loop
					// below.
					tvKey[i].setScaleX(0);
					tvKey[i].setScaleY(0);
					tvKey[i].setVisibility(View.VISIBLE);
				}
			}
			for(int i=0;i<tvKey.length;i++){
				if(tvKey[i].getVisibility()==View.VISIBLE){
					tvKey[i].animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
				}
			}
			popView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Only ACTION_DOWN is handled. A D-pad direction picks the visible label on
					// that side, reports its text and closes the window. A direction with no
					// visible label does nothing, and back closes without a choice. false is
					// returned in every case.
					if(event.getAction() == KeyEvent.ACTION_DOWN){
						switch (keyCode){
							case KeyEvent.KEYCODE_DPAD_UP:
								if(tvTop.getVisibility()==View.VISIBLE){
									mInterface.choiceKeyValue(tvTop.getText().toString());
									mPopWindow.dismiss();
								}
								break;
							case KeyEvent.KEYCODE_DPAD_DOWN:
								if(tvBottom.getVisibility()==View.VISIBLE){
									mInterface.choiceKeyValue(tvBottom.getText().toString());
									mPopWindow.dismiss();
								}
								break;
							case KeyEvent.KEYCODE_DPAD_LEFT:
								if(tvLeft.getVisibility()==View.VISIBLE){
									mInterface.choiceKeyValue(tvLeft.getText().toString());
									mPopWindow.dismiss();
								}
								break;
							case KeyEvent.KEYCODE_DPAD_RIGHT:
								if(tvRight.getVisibility()==View.VISIBLE){
									mInterface.choiceKeyValue(tvRight.getText().toString());
									mPopWindow.dismiss();
								}
								break;
							case KeyEvent.KEYCODE_BACK:
								mPopWindow.dismiss();
								break;

						}
					}
					return false;
				}
			});
		}
	}

}

/*
 * Lets the user ask a friend to pay an order: getInstance packs orderSn, orderId and eventBusCode
 * into arguments, install reads them and requests the bound friend list, and replies come back to
 * MyHandler by request code. The user either picks a friend in the horizontal list or enters a
 * number through KeyboardActivity, whose result returns through EventBus and fills etPhone. Either
 * path calls reqeustpay, and a successful reply posts eventBusCode with "4" and finishes the host
 * activity. The host must call setInterface and forward key presses to onKeyDown, which moves
 * between pages at the field and button and blocks leaving the list at its two ends.
 */
package com.cn.fenmelio.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.KeyboardActivity;
import com.cn.fenmelio.adapter.JDHelpPayAdapter;
import com.cn.fenmelio.base.BaseMyFragment;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.MyBindFriendListGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDPaypageTurning;
import com.cn.fenmelio.myinterface.ListFocusInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AccountValidatorUtil;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.RewriteEditView;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 代付界面
 */
public class JDHelpPayFragment extends BaseMyFragment implements ListFocusInterface, View.OnClickListener {
	/**
	 * Order identifiers read from arguments in install and sent unchanged with every pay request.
	 */
	private String orderSn;
	private String orderId;
	@BindView(R.id.iv_HelpPayLeft)
	ImageView ivHelpPayLeft;
	@BindView(R.id.iv_HelpPayRight)
	ImageView ivHelpPayRight;
	@BindView(R.id.rvFriends)
	RecyclerViewTV rvFriends;
	@BindView(R.id.etPhone)
	RewriteEditView etPhone;
	@BindView(R.id.bu_HelpPay)
	Button buHelpPay;
	@BindView(R.id.tvErrorPrompt)
	TextView tvErrorPrompt;
	@BindView(R.id.tvNoFriends)
	TextView tvNoFriends;
	@BindView(R.id.tvNotOpen)
	TextView tvNotOpen;
	@BindView(R.id.rlFriends)
	RelativeLayout rlFriends;
	@BindView(R.id.tv_HelpPayTS)
	TextView tvHelpPayTS;
	Unbinder unbinder;

	/**
	 * Replaced by each successful friend-list reply and handed to a new adapter built on it.
	 */
	private List<MyBindFriendListGB.BodyBean> mFriendList;

	private JDHelpPayAdapter mAdapter;

	private JDPaypageTurning mTurning;

	/**
	 * Set true when the keyboard screen is launched and reset to false whenever the field or
	 * button gains or loses focus; while true, left and right keys are not consumed.
	 */
	private boolean isInput = false;
	/**
	 * -1 while the field or button has focus, otherwise the list index last reported to
	 * onItemFocus; onKeyDown uses it to detect the first and last items.
	 */
	private int onItemFocus = -1;
	/**
	 * Caller-supplied code echoed back in the success event so the receiver can tell which screen
	 * it came from.
	 */
	private int eventBusCode;
	/**
	 * Created with the fragment, before any view exists, so messages may arrive after the views
	 * are unbound.
	 */
	private MyHandler mHandler = new MyHandler(this);

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Subscribe
	public void onEventMainThread(EventBusUtils bus) {
		// Status 257 matches the last argument passed to KeyboardActivity.launch in onClick; the
		// result must be a String or the cast throws.
		switch (bus.getStatus()) {
		/** 键盘输入的电话号码返回 */
		case 257:
			etPhone.setText((String) bus.getResult());
			break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_jd_helppay, container, false);
		// Views are bound first because setListener and install touch them right away.
		unbinder = ButterKnife.bind(this, view);
		// Registration here is paired with unregister in onDestroyView; greenrobot EventBus throws
		// if the same subscriber registers twice without unregistering.
		EventBus.getDefault().register(this);
		setListener();
		install();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// After 100 ms the handler moves focus to the pay button; since the handler dismisses
		// promptDialog for every message, this also closes the dialog.
		mHandler.sendEmptyMessageDelayed(265, 100);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		unbinder.unbind();
	}

	/**
	 * 页面开始加载的数据
	 */
	private void install() {
		// getArguments() is non-null only when the fragment was built through getInstance; a bare
		// constructor makes this line throw.
		orderSn = getArguments().getString("orderSn");
		orderId = getArguments().getString("orderId");
		eventBusCode = getArguments().getInt("eventBusCode");
		etPhone.setOnClickListener(this);
		buHelpPay.setOnClickListener(this);
		LinearLayoutManagerTV linearLayoutManagerTV = new LinearLayoutManagerTV(context);
		linearLayoutManagerTV.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
		rvFriends.setLayoutManager(linearLayoutManagerTV);
		// The list itself does not take focus, so focus goes to its item views.
		rvFriends.setFocusable(false);
		/**这些应用类型不开放代付，隐藏控件，显示未开放提示*/
		if (Parameter.APPTYPE != 22 && Parameter.APPTYPE != 23 && Parameter.APPTYPE != 24 && Parameter.APPTYPE != 25 && Parameter.APPTYPE != 26) {
			// For the excluded app types no request is sent, so no list reply arrives and mAdapter
			// stays null.
			getMyFriendList();
		} else {
			tvNotOpen.setVisibility(View.VISIBLE);
			tvHelpPayTS.setVisibility(View.GONE);
			etPhone.setVisibility(View.GONE);
			tvErrorPrompt.setVisibility(View.GONE);
			buHelpPay.setVisibility(View.GONE);
			rlFriends.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		buHelpPay.setOnFocusChangeListener(mOnFocusChangeListener);
		etPhone.setOnFocusChangeListener(mOnFocusChangeListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.etPhone:
			isInput = true;
			KeyboardActivity.launch(getActivity(), etPhone.getText().toString(), 2, 257);
			break;
		case R.id.bu_HelpPay:
			String etHelpPhoneStr = etPhone.getText().toString();
			// 0 means valid, 1 empty, 2 not a mobile number; confirmationNumber already shows the
			// error text.
			int returnCode = confirmationNumber(etHelpPhoneStr);
			if (returnCode == 0) {
				reqeustpay(etHelpPhoneStr);
			} else {
				// Focus returns to the field so the user can correct it; the field's focus
				// listener turns both arrow images on.
				etPhone.requestFocus();
			}
			break;
		}
	}

	/**
	 * 控件焦点切换监听
	 */
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Focus callbacks can arrive after unbind has set the views to null, so nothing is
			// done then.
			if (ivHelpPayLeft != null && ivHelpPayRight != null && etPhone != null) {
				switch (v.getId()) {
				case R.id.etPhone:
					onItemFocus = -1;
					isInput = false;
					if (hasFocus) {
						ivHelpPayLeft.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_left_on));
						ivHelpPayRight.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_right_on));
					}
					// Runs on both gaining and losing focus, keeping the system keyboard off so
					// entry goes through KeyboardActivity.
					etPhone.setInputType(InputType.TYPE_NULL); // 禁用手机虚拟键盘
					break;
				case R.id.bu_HelpPay:
					onItemFocus = -1;
					isInput = false;
					if (hasFocus) {
						String phone = etPhone.getText().toString();
						// An empty number is not flagged here, only a non-empty invalid one;
						// confirmationNumber reports the empty case on submit.
						if (!TextUtils.isEmpty(phone) && !AccountValidatorUtil.isMobile(phone)) {
							tvErrorPrompt.setVisibility(View.VISIBLE);
							tvErrorPrompt.setText(getActivity().getResources().getString(R.string.jdPhoneNumError));
						} else {
							tvErrorPrompt.setVisibility(View.INVISIBLE);
							tvErrorPrompt.setText(getActivity().getResources().getString(R.string.jdPhoneNumError));
						}
						ivHelpPayLeft.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_left_on));
						ivHelpPayRight.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_right_on));
					}
					break;
				}
			}

		}
	};

	private static class MyHandler extends Handler {

		/**
		 * A weak reference lets a queued reply not keep a destroyed fragment in memory.
		 */
		private final WeakReference<JDHelpPayFragment> mFragment;

		public MyHandler(JDHelpPayFragment fragment) {
			mFragment = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JDHelpPayFragment m = mFragment.get();
			if (m != null) {
				m.promptDialog.dismiss();
				// ButterKnife's unbind sets the bound views to null, so messages arriving after
				// onDestroyView are ignored here.
				if (m.buHelpPay == null) {
					return;
				}
				// For the 257 and 258 replies obj is the response text; the 265 message is empty,
				// so obj is null and unused.
				String jsonStr = (String) msg.obj;
				switch (msg.what) {
				case 265:
					m.buHelpPay.requestFocus();
					break;
				/**获取我的好友列表*/
				case 257:
					MyBindFriendListGB myBindFriendListGB = m.gson.fromJson(jsonStr, MyBindFriendListGB.class);
					// Any code other than "success" leaves the list area exactly as it was.
					if (myBindFriendListGB.getCode().equals("success")) {
						m.mFriendList = myBindFriendListGB.getBody();
						if (m.mFriendList == null || m.mFriendList.size() == 0) {
							m.tvNoFriends.setVisibility(View.VISIBLE);
							m.rvFriends.setVisibility(View.GONE);
						} else {
							m.rvFriends.setVisibility(View.VISIBLE);
							m.tvNoFriends.setVisibility(View.GONE);
							m.setMyFriendListData();
							// The arrows are shown only for four or more friends; with three or
							// fewer their visibility is left unchanged.
							if (m.mFriendList.size() > 3) {
								m.ivHelpPayLeft.setVisibility(View.VISIBLE);
								m.ivHelpPayRight.setVisibility(View.VISIBLE);
							}
						}
					}
					break;
				case 258:
					BaseReturnGB mBaseReturn = m.gson.fromJson(jsonStr, BaseReturnGB.class);
					if (mBaseReturn.getCode().equals("success")) {
						EventBus.getDefault().post(new EventBusUtils(m.eventBusCode, "4"));
						m.getActivity().finish();
					} else {
						// The server's own message is shown and the screen stays open so the user
						// can retry.
						m.dialogBox.pwErrorPrompt(m.getActivity(), mBaseReturn.getMsg());
					}
					break;
				}
			}
		}
	}

	/**
	 * 我的好友列表
	 */
	private void setMyFriendListData() {
		// The fragment is passed in as the adapter's ListFocusInterface.
		mAdapter = new JDHelpPayAdapter(context, mFriendList, this);
		rvFriends.setAdapter(mAdapter);
		rvFriends.setOnItemClickListener(new RecyclerViewTV.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
				// A picked friend's number goes straight to reqeustpay without the
				// confirmationNumber check.
				reqeustpay(mAdapter.getItem(position).getMobile());
			}
		});
	}

	@Override
	public void onItemFocus(int itemFocus) {
		onItemFocus = itemFocus;
		// With 5 items: index 0 turns the left arrow off, index 4 turns the right arrow off, 1 to
		// 3 keep both on; a single item keeps both on.
		if (itemFocus == 0 && mAdapter.getItemCount() != 1) {
			ivHelpPayLeft.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_left_off));
			ivHelpPayRight.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_right_on));
		} else if (mAdapter.getItemCount() != 1 && itemFocus == mAdapter.getItemCount() - 1) {
			ivHelpPayLeft.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_left_on));
			ivHelpPayRight.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_right_off));
		} else {
			ivHelpPayLeft.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_left_on));
			ivHelpPayRight.setImageBitmap(AppUtils.readBitMap(context, R.drawable.jdpay_right_on));
		}
	}

	/**
	 * 键盘监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true when the key was consumed; false lets default handling run.
		boolean processed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_BACK:
			// Any input type other than TYPE_NULL means the soft keyboard was enabled, so it is
			// disabled and hidden first.
			if (etPhone.getInputType() != InputType.TYPE_NULL) {
				etPhone.setInputType(InputType.TYPE_NULL); // 禁用手机虚拟键盘
				((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				processed = true;
			} else if (etPhone.hasFocus() && !TextUtils.isEmpty(etPhone.getText().toString())) {
				etPhone.setText("");
				processed = true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (!isInput) {
				if (etPhone.hasFocus() || buHelpPay.hasFocus()) {
					// mTurning must have been set through setInterface, otherwise this throws.
					mTurning.theToLeft(1);
					processed = true;
				} else {
					// Only the first item consumes Left, so focus cannot leave the list there;
					// other items use default navigation.
					if (onItemFocus == 0) {
						processed = true;
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (!isInput) {
				if (etPhone.hasFocus() || buHelpPay.hasFocus()) {
					mTurning.theToRight(1);
					processed = true;
				} else {
					// Right is consumed only on the last item, for the same reason; the null check
					// covers the case where no list was loaded.
					if (mAdapter != null && onItemFocus == mAdapter.getItemCount() - 1) {
						processed = true;
					}
				}
			}
			break;
		}
		return processed;
	}

	public EditText getEditText() {
		return etPhone;
	}

	/**
	 * 校验电话号码
	 * 
	 * @param phone
	 * @return
	 */
	private int confirmationNumber(String phone) {
		/**返回0的时候为验证通过*/
		int returnCode = 0;
		if (TextUtils.isEmpty(phone)) {
			tvErrorPrompt.setVisibility(View.VISIBLE);
			tvErrorPrompt.setText("请输入电话号码~");
			returnCode = 1;
		} else if (!AccountValidatorUtil.isMobile(phone)) {
			tvErrorPrompt.setVisibility(View.VISIBLE);
			tvErrorPrompt.setText(getActivity().getResources().getString(R.string.jdPhoneNumError));
			returnCode = 2;
		}
		return returnCode;
	}

	/**
	 * 助力好友付款
	 *
	 * @param mobile
	 */
	private void reqeustpay(String mobile) {
		// The request is sent only when isContinuity() returns false; otherwise the click does
		// nothing.
		if (!isContinuity()) {
			StatisticsManage.getInstance().clickAction(this, "sp4", "help-pay").setParam(this, "sp3", mobile).uploadAction(this);
			promptDialog.setLabel("正在处理").show();
			// The reply goes to MyHandler as message 258, which finishes the screen on success.
			RequestEntity mRequestEntity = new RequestEntity("notify.initiate.help_pay");
			mRequestEntity.addBodyParameter("mobile", mobile).addBodyParameter("orderSn", orderSn).addBodyParameter("orderId", orderId);
			Xhttp.post(TvConfigs.ERP2_TCC_URL, mHandler, mRequestEntity, 258, requestSwitch);
		}
	}

	/**
	 * 获取我的好友列表
	 */
	private void getMyFriendList() {
		RequestEntity mRequestEntity = new RequestEntity("relation.bind.list");
		// The reply arrives as handler message 257, separate from the EventBus status 257 used for
		// keyboard input.
		Xhttp.post(TvConfigs.ERP2_TCC_URL, mHandler, mRequestEntity, 257, requestSwitch);
	}

	/**
	 * Use this instead of the constructor, because install reads all three values from the
	 * arguments.
	 */
	public static JDHelpPayFragment getInstance(String orderSn, String orderId, int eventBusCode) {
		JDHelpPayFragment fragment = new JDHelpPayFragment();
		Bundle bundle = new Bundle();
		bundle.putString("orderSn", orderSn);
		bundle.putString("orderId", orderId);
		bundle.putInt("eventBusCode", eventBusCode);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Must be called before left or right is pressed on the field or button.
	 */
	public void setInterface(JDPaypageTurning mTurning) {
		this.mTurning = mTurning;
	}

}

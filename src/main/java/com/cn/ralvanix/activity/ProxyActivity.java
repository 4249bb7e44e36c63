/*
 * Entry screen that decodes a "data" extra into a ProxyData link and forwards to the screen that
 * link names, then closes itself. The extra takes three forms: "1" means the fields arrive as
 * separate extras, text starting with "{" is JSON, and anything else is an &-separated positional
 * list. Missing data or a parse failure falls back to the home page. Before routing it starts
 * BehaviorService, and afterwards it may request VIP info.
 */
package com.cn.ralvanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.HuiMinDistrictActivity;
import com.cn.fenmelio.activity.LimitedActivity;
import com.cn.fenmelio.activity.SecKillGoodsActivity;
import com.cn.fenmelio.activity.SpecialZoneActivity;
import com.cn.fenmelio.activity.SubjectActivity;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.info.ProxyData;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.service.BehaviorService;
import com.cn.fenmelio.utils.AppUtils;

/**
 * 代理类页面(全部富集码类)
 */
public class ProxyActivity extends BaseActivity {

	private boolean isForce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proxy);
		closeUploadUserAction();
		// 启动后台服务
		Intent behaviorIntent = new Intent(this, BehaviorService.class);
		startService(behaviorIntent);

		Intent intent = getIntent();
		// The value is looked up first as a string extra, then through the extras bundle.
		String jsonString = intent.getStringExtra("data");

		if (TextUtils.isEmpty(jsonString)) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				jsonString = bundle.getString("data");
			}
		}

		iLog("jsonlog", "传值启动：" + jsonString);

		// No data at all: go straight to the home page and close.
		if (TextUtils.isEmpty(jsonString)) {
			Intent intent2 = new Intent(this, HomePageActivity.class);
			startActivity(intent2);
			this.finish();
		} else {
			if (jsonString.equals("1")) {
				// 参数分别放在intent的extra中
				handleJson(getTransmitData());
			} else {

				// 如果是传值进来的json数据
				if (jsonString.substring(0, 1).equals("{")) {
					// The string is non-empty here, so taking its first character can't fail.
					handleJson(jsonString);
				} else {
					// 如果是URI信息，以&分隔
					String[] sss = jsonString.split("&");

					// Example: "101&T9" sets linkType "101" and linkUrl "T9" and leaves the other
					// fields unset.
					handleJson(getTransmitData(sss));

				}
			}
		}
		// 如果appType=22，则调用接口获取会员信息
		if (Parameter.APPTYPE == 22) {
			OCNVipInfoHelper.getInstance().getVipInfo(null);
		}

	}

	/**
	 * 处理json字符串
	 * 
	 * @param jsonString
	 */
	private void handleJson(String jsonString) {
		try {
			// A parse failure, or any exception thrown while routing, lands in the catch below and
			// sends the user home with a toast.
			ProxyData proxyData = gson.fromJson(jsonString, ProxyData.class);
			handleJson(proxyData);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("传输数据错误");
			Intent intent = new Intent(this, HomePageActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	/**
	 * 处理实体对象
	 * 
	 * @param proxyData
	 */
	private void handleJson(ProxyData proxyData) {

		Intent intent = new Intent();
		String linkType = proxyData.getLinkType();
		String linkUrl = proxyData.getLinkUrl();
		String linkAction = proxyData.getLinkAction();
		proxyData.getLinkName();
		String returnType = proxyData.getReturnType();
		String spcode = proxyData.getSpcode();

		// Missing returnType defaults to "1" and is passed on as the "isProxy" extra to most
		// targets.
		if(TextUtils.isEmpty(returnType)){
			returnType = "1";
		}

		Bundle mBundle = new Bundle();

		// The stored start-up code is cleared when none arrives; a non-empty code is also copied
		// into Parameter.FROM_CODE_KEY.
		if (TextUtils.isEmpty(spcode)) {
			spUtils.put(this, "startUpSPCode", "");
		} else {
			spUtils.put(this, "startUpSPCode", spcode);
			Parameter.FROM_CODE_KEY = spcode;
		}
		// "sp_pos" is reset to an empty string on every routed launch.
		spUtils.put(this, "sp_pos", "");

		// Each linkType picks a target screen and passes linkUrl under that screen's own key. "99"
		// and any unknown type go to the home page without extras.
		if ("99".equals(linkType)) {
			intent.setClass(this, HomePageActivity.class);
			startActivity(intent);
		} else if ("100".equals(linkType)) {
			intent.setClass(this, Parameter.getGoodsListActivityClass());
			mBundle.putString("imageHref", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if ("101".equals(linkType)) {
			intent.setClass(this, SubjectActivity.class);
			mBundle.putString("tagNo", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if ("102".equals(linkType)) {
			intent.setClass(this, SpecialZoneActivity.class);
			mBundle.putString("zoneNo", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if ("103".equals(linkType)) {
			intent.setClass(this, LimitedActivity.class);
			mBundle.putString("activityNo", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if ("105".equals(linkType)) {
			// For product links, linkAction picks the detail screen class through AppUtils.
			intent.setClass(this, AppUtils.getGoodsInfoClass(linkAction));
			mBundle.putString("prodNo", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);

			startActivity(intent);
		} else if ("104".equals(linkType)) {
			intent.setClass(this, SecKillGoodsActivity.class);
			mBundle.putString("secKillNum", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if ("106".equals(linkType)) {
			intent.setClass(this, HuiMinDistrictActivity.class);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);
		} else if ("107".equals(linkType)) {
			// "107" reuses the goods list screen but takes imageHref from linkAction and puts
			// linkUrl under "remarks".
			intent.setClass(this, Parameter.getGoodsListActivityClass());
			mBundle.putString("imageHref", linkAction);
			mBundle.putString("remarks", linkUrl);
			mBundle.putString("isProxy", returnType);
			intent.putExtras(mBundle);
			startActivity(intent);

		} else {

			intent.setClass(this, HomePageActivity.class);
			startActivity(intent);
		}

		// Every branch ends here, so this proxy never stays on the back stack.
		this.finish();

	}

	/**
	 * Fills every ProxyData field from a separately named extra, each passed through
	 * AppUtils.formatStr.
	 */
	private ProxyData getTransmitData() {

		String linkType = AppUtils.formatStr(getIntent().getStringExtra("linkType"));
		String linkUrl = AppUtils.formatStr(getIntent().getStringExtra("linkUrl"));
		String linkAction = AppUtils.formatStr(getIntent().getStringExtra("linkAction"));
		String linkName = AppUtils.formatStr(getIntent().getStringExtra("linkName"));
		String returnType = AppUtils.formatStr(getIntent().getStringExtra("returnType"));
		String spcode = AppUtils.formatStr(getIntent().getStringExtra("spcode"));

		ProxyData data = new ProxyData();

		data.setLinkType(linkType);
		data.setLinkUrl(linkUrl);
		data.setLinkAction(linkAction);
		data.setLinkName(linkName);
		data.setReturnType(returnType);
		data.setSpcode(spcode);

		return data;
	}

	/**
	 * Maps positions 0 to 5 onto linkType, linkUrl, linkAction, linkName, returnType and spcode.
	 * Any elements past index 5 are ignored, and a shorter array leaves the later fields unset.
	 */
	private ProxyData getTransmitData(String[] split) {

		ProxyData data = new ProxyData();

		for (int i = 0; i < split.length; i++) {
			if (i == 0) {
				data.setLinkType(split[i]);
			} else if (i == 1) {
				data.setLinkUrl(split[i]);
			} else if (i == 2) {
				data.setLinkAction(split[i]);
			} else if (i == 3) {
				data.setLinkName(split[i]);
			} else if (i == 4) {
				data.setReturnType(split[i]);
			} else if (i == 5) {
				data.setSpcode(split[i]);
			}
		}

		return data;

	}

}

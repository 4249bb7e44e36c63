/*
 * Routes an incoming launch to a target screen. It reads a payload from the "data" extra and
 * builds a ProxyData from it in one of three ways: the value "1" means the fields come as separate
 * extras, a leading "{" means JSON, and anything else is an "&"-separated positional list.
 * handleJson(ProxyData) then stores the spcode in preferences, picks the destination by linkType
 * and finishes this activity. Before parsing it starts BehaviorService, and after routing it
 * requests VIP info when Parameter.APPTYPE is 22.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.info.ProxyData;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.service.BehaviorService;
import com.cn.fenmelio.utils.AppUtils;

/**
 * 仅仅只是一个传值的activity
 */
public class ProxyActivity extends BaseActivity {

    private boolean isForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        closeUploadUserAction();
        //启动服务：服务上传用户行为
        Intent intent1 = new Intent(this, BehaviorService.class);
        // The behavior service is started before the payload is inspected, so it runs whichever
        // route is taken, including the fallback to the home page.
        startService(intent1);

        Intent intent = getIntent();

        String jsonStr = intent.getStringExtra("data");

        // When the direct read gives null or an empty string, the same key is tried a second time
        // through the extras Bundle.
        if (TextUtils.isEmpty(jsonStr)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                jsonStr = extras.getString("data");
            }
        }

        iLog("jsonlog", "传值启动：" + jsonStr);

        // An absent or empty payload skips all parsing and goes straight to the home page.
        if (TextUtils.isEmpty(jsonStr)) {
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
        } else if (jsonStr.equals("1")) {
            ProxyData proxyData = getTransmitData();
            handleJson(proxyData);
        } else if (jsonStr.substring(0, 1).equals("{")) {
            handleJson(jsonStr);
        } else {
            // For example, "105&P1&act" gives linkType "105", linkUrl "P1" and linkAction "act";
            // fields past the last part are left unset.
            String[] strings = jsonStr.split("&");
            ProxyData proxyData = getTransmitData(strings);
            handleJson(proxyData);
        }

        //获取vip详情
        if (Parameter.APPTYPE == 22) {
            OCNVipInfoHelper.getInstance().getVipInfo(null);
        }
    }

    /**
     * handleJson(ProxyData) is called inside the try, so an exception from routing lands here as
     * well as a Gson parse error; either way the user sees a toast and goes home.
     */
    private void handleJson(String jsonStr) {
        ProxyData proxyData = null;
        try {
            proxyData = gson.fromJson(jsonStr, ProxyData.class);
            handleJson(proxyData);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("传输数据错误");
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
        }
    }

    /**
     * 调用链接内容
     *
     * @param proxyData 存储数据类
     */
    private void handleJson(ProxyData proxyData) {
        Intent intent = new Intent();
        String linkType = proxyData.getLinkType();//链接类型
        String linkUrl = proxyData.getLinkUrl();//链接地址
        String linkAction = proxyData.getLinkAction();//链接动作显示标题
        String linkName = proxyData.getLinkName();//标题
        String returnType = proxyData.getReturnType();
        String spcode = proxyData.getSpcode();

        // An empty returnType becomes "1" and is forwarded to the target as the "isProxy" extra.
        if (TextUtils.isEmpty(returnType)) {
            returnType = "1";
        }

        //要传递的数据
        Bundle mBundle = new Bundle();

        // An empty spcode still writes "" so that a value stored by an earlier launch is cleared;
        // Parameter.FROM_CODE_KEY is only overwritten when a code is present.
        if (TextUtils.isEmpty(spcode)) {
            spUtils.put(ProxyActivity.this, "startUpSPCode", "");
        } else {
            spUtils.put(ProxyActivity.this, "startUpSPCode", spcode);
            Parameter.FROM_CODE_KEY = spcode;
        }
        // "sp_pos" is reset on every routed launch, whatever the link type.
        spUtils.put(ProxyActivity.this, "sp_pos", "");
        // linkType is compared as a string with the constant first, so a null type matches no
        // branch and falls through to the home page.
        if ("99".equals(linkType)) {//去首页
            intent.setClass(this, HomePageActivity.class);
            startActivity(intent);
        } else if ("100".equals(linkType)) {//去商品列表
            // Type 100 sends linkUrl to the goods list as "imageHref".
            intent.setClass(this, Parameter.getGoodsListActivityClass());
            mBundle.putString("imageHref", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("101".equals(linkType)) {//专题
            intent.setClass(this, SubjectActivity.class);
            mBundle.putString("tagNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("102".equals(linkType)) {//专区
            intent.setClass(this, SpecialZoneActivity.class);
            mBundle.putString("zoneNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("103".equals(linkType)) {//限时抢购
            intent.setClass(this, LimitedActivity.class);
            mBundle.putString("activityNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("105".equals(linkType)) {//商品详情
            //通过linkAction去获取商品详情的class
            String action = linkAction;
            // The detail screen class is not fixed; AppUtils chooses it from linkAction, while
            // linkUrl carries the product number.
            Class goodInfoClass = AppUtils.getGoodsInfoClass(action);

            intent.setClass(this, goodInfoClass);
            mBundle.putString("prodNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("104".equals(linkType)) {//秒杀
            intent.setClass(this, SecKillGoodsActivity.class);
            mBundle.putString("secKillNum", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("106".equals(linkType)) {//惠民专区
            // Type 106 opens its screen with only the "isProxy" extra; linkUrl is not passed.
            intent.setClass(this, HuiMinDistrictActivity.class);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("107".equals(linkType)) {//品牌别
            // Type 107 reuses the goods list screen but, unlike type 100, passes linkAction as
            // "imageHref" and linkUrl as "remarks".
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
        // Every branch reaches this call, so this activity never stays in the back stack after
        // forwarding.
        finish();
    }

    /**
     * Builds ProxyData from six separately named extras; each value goes through
     * AppUtils.formatStr before it is stored.
     */
    private ProxyData getTransmitData() {
        String linkType = AppUtils.formatStr(getIntent().getStringExtra("linkType"));
        String linkUrl = AppUtils.formatStr(getIntent().getStringExtra("linkUrl"));
        String linkAction = AppUtils.formatStr(getIntent().getStringExtra("linkAction"));
        String linkName = AppUtils.formatStr(getIntent().getStringExtra("linkName"));
        String returnType = AppUtils.formatStr(getIntent().getStringExtra("returnType"));
        String spcode = AppUtils.formatStr(getIntent().getStringExtra("spcode"));
        ProxyData proxyData = new ProxyData();
        proxyData.setLinkType(linkType);
        proxyData.setLinkUrl(linkUrl);
        proxyData.setLinkAction(linkAction);
        proxyData.setLinkName(linkName);
        proxyData.setReturnType(returnType);
        proxyData.setSpcode(spcode);
        return proxyData;
    }

    /**
     * Maps "&"-separated parts by position: linkType, linkUrl, linkAction, linkName, returnType,
     * spcode.
     */
    private ProxyData getTransmitData(String[] strings) {
        ProxyData proxyData = new ProxyData();
        // Parts beyond the sixth are ignored, and a shorter array leaves the later fields unset,
        // so returnType then gets the "1" default in handleJson.
        for (int i=0;i < strings.length; i++) {
            if (i == 0) {
                proxyData.setLinkType(strings[i]);
            } else if (i == 1) {
                proxyData.setLinkUrl(strings[i]);
            } else if (i == 2) {
                proxyData.setLinkAction(strings[i]);
            } else if (i == 3) {
                proxyData.setLinkName(strings[i]);
            } else if (i == 4) {
                proxyData.setReturnType(strings[i]);
            } else if (i == 5) {
                proxyData.setSpcode(strings[i]);
            }
        }

        return proxyData;
    }
}

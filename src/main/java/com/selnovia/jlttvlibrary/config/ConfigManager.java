/*
 * Holds process-wide set-top box settings (channel code, epg address, card number and cookies) in
 * a lazily created singleton. init stores the channel code, then fills the fields through
 * DVBBoxInfoHelper according to that code. Most codes read a system property or MAC address at
 * once. CQ_LAI_DIAN instead registers a receiver whose callback fills the fields later, so the
 * getters return the initial values until that callback runs.
 */
package com.selnovia.jlttvlibrary.config;

import android.content.Context;

import com.selnovia.jlttvlibrary.config.callback.GetDVBInfoCallBack;
import com.selnovia.jlttvlibrary.config.helper.DVBBoxInfoHelper;
import com.selnovia.jlttvlibrary.constant.ChannelCodeConstant;

public class ConfigManager {

    /**
     * volatile is needed for the double-checked locking below, so another thread cannot see a
     * reference to a partly built instance.
     */
    private static volatile ConfigManager configManager;

    /**
     * Stays CQ_LAI_DIAN until init sets the code passed in.
     */
    private int channelCode = ChannelCodeConstant.CQ_LAI_DIAN;

    // epg地址
    private String epg = "";
    // 智能卡号
    private String smartCart = "";
    // cookies
    private String cqCookies = "";

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (configManager == null) {
            synchronized (ConfigManager.class) {
                if (configManager == null) {
                    configManager = new ConfigManager();
                }
            }
        }
        return configManager;
    }

    /**
     * 初始化应用程序所需的配置信息
     *
     * @param context     应用程序上下文
     * @param channelCode 渠道编号
     */
    public void init(Context context, int channelCode) {
        this.channelCode = channelCode;
        // 初始化机顶盒信息
        initSystemPropertiesByChannelType(context, channelCode);
    }

    /**
     * 渠道编号
     */
    public int getChannelCode() {
        return channelCode;
    }

    /**
     * epg地址
     */
    public String getEpg() {
        return epg;
    }

    /**
     * 智能卡号
     */
    public String getSmartCart() {
        return smartCart;
    }

    public String getCQCookie() {
        return cqCookies;
    }

    /**
     * 从系统属性中读取 sessionid
     */
    public String getSessionIdForP60() {
        // Read from the property on every call rather than from cqCookies, so it gives the
        // property's current value even if it changed after init.
        String sessionId = DVBBoxInfoHelper.getInstance().getSystemPropertiesByKey("sessionid");
        return sessionId;
    }

    public void initSystemPropertiesByChannelType(Context context, int channelCode) {
        DVBBoxInfoHelper helper = DVBBoxInfoHelper.getInstance();
        // Codes with no case here, for example 18 to 21, leave smartCart, epg and cqCookies
        // unchanged.
        switch (channelCode) {
            case ChannelCodeConstant.CQ_LAI_DIAN:
                getCQBoxInfo(context, helper);
                break;
            case ChannelCodeConstant.CHINA_UNICOM:
                smartCart = helper.getMacAddress(context);
                break;
            case ChannelCodeConstant.GUO_AN_CHANG_SHA:
                smartCart = helper.getSystemPropertiesByKey("persist.sys.hwconfig.stb_id");
                break;
            case ChannelCodeConstant.GUO_AN_HU_BEI_XIAO_GAN:
                smartCart = helper.getSystemPropertiesByKey("persist.sys.hwconfig.stb_id");
                break;
            case ChannelCodeConstant.GUO_AN_ZHU_JIANG:
                smartCart = helper.getSystemPropertiesByKey("persist.sys.hwconfig.stb_id");
                break;
            case ChannelCodeConstant.GUO_AN_YUN_NAN:
                smartCart = helper.getYunNanStbId(context);
                break;
            case ChannelCodeConstant.GUO_AN_HE_BEI:
                smartCart = helper.getSystemPropertiesByKey("persist.sys.hwconfig.stb_id");
                break;
            case ChannelCodeConstant.SHANG_HAI_DONG_FANG:
                smartCart = helper.getMacAddressByDongFang(context);
                break;
            case ChannelCodeConstant.WASU_ZHE_JIANG:
                smartCart = helper.getSystemPropertiesByKey("ro.wasu.product.stbid");
                break;
            case ChannelCodeConstant.CHINA_TELECOM_JIANG_SU:
                smartCart = helper.getMacAddress(context);
                break;
            case ChannelCodeConstant.GUANG_DIAN_NEI_MENG:
                smartCart = helper.getMacAddress(context);
                break;
            case ChannelCodeConstant.MOBILE_BEI_JING:
                smartCart = helper.getMacAddress(context);
            case ChannelCodeConstant.HUAWEI_TV:
                smartCart = helper.getMacAddress(context);
                break;
            // This is the only branch that sets epg and cqCookies synchronously; cqCookies
            // receives the same sessionid property that getSessionIdForP60 reads.
            case ChannelCodeConstant.CQ_P60:
                smartCart = helper.getCQP60VendorProperties("GET_CHIPID");
                epg = helper.getSystemPropertiesByKey("epg_address");
                cqCookies = helper.getSystemPropertiesByKey("sessionid");
                break;
        }
    }

    // 获取中国电信江苏机顶盒信息
    private void getChinaTelecomJiangSuInfo(Context context, DVBBoxInfoHelper helper) {
        helper.getChinaTelecomJiangSu(context, new GetDVBInfoCallBack.ChinaTelecomJiangSuBoxCallBack() {
            @Override
            public void onGetChinaTelecomJiangSuBoxInfo(String account, String area, String spId) {
                smartCart = account;
            }
        });
    }

    // 重庆来电机顶盒特有的获取机顶盒信息
    private void getCQBoxInfo(Context context, DVBBoxInfoHelper helper) {
        // The three fields change only when the helper invokes this callback, not necessarily
        // before init returns.
        helper.registerCQLaiDianBoxInfoReceiver(context, new GetDVBInfoCallBack.CQLaiDianBoxCallBack() {
            @Override
            public void onGetLainDianBoxInfo(String cardNo, String epg1, String cookies) {
                smartCart = cardNo;
                epg = epg1;
                cqCookies = cookies;
            }
        });
    }
}

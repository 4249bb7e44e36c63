/*
 * Builds the flat string map for one statistics event. Fixed fields come from app-wide state:
 * channel flag, terminal and system type, version, smartcard, device model, source code and a
 * session UUID. The action, page, page parameter and page function come from the caller's Bundle.
 * diff is the time since the previous navigation event, tracked in Parameter.lastPageTime, so the
 * time between page views depends on the order of nav calls.
 */
package com.cn.fenmelio.statistics;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ParameterHelper {

    /**
     * Constants from here on are the short map keys; their values are taken from Parameter,
     * TvApplication, Build or the event Bundle.
     */
    public static final String ACTION_MODE = "action";   //统计界面跳转或者按钮点击模式

    public static final String ACTION_NAV = "nav";   //统计界面跳转
    public static final String ACTION_CLICK = "click";   //统计按钮点击事件
    public static final String TIME_MILLIS_KEY = "diff";   //界面停留的时长

    public static final String APP_VERSION = "ver";   //版本信息
    public static final String STATISTICS_EDITION = "code";   //统计版本信息

    public static final String CHANNEL_CODE_KEY = "type1";   //渠道标记
    public static final String TERMINAL_TYPE = "type2";   //终端类型
    public static final String SYSTEM_TYPE = "type3";   //系统类型

    public static final String FROM_CODE_KEY = "sp1";   //来源标识
    public static final String PAGE_KEY = "sp2";   //页面标识
    public static final String PAGE_PARAMETER = "sp3";   //页面参数
    public static final String PAGE_FUNCTION = "sp4";   //页面功能标识

    public static final String SMARTCARD = "user";   //智能卡号

    public static final String ACCESS_FLAGS = "se";    //访问会话标识码
    public static final String DEVICE_IP = "ip";      //设备ip地址
    public static final String DEVICE_MODEL = "ua";   //设备型号
    public static final String USER_RT = "rt";        //用户身份


    public static Map<String, String> bundleParamToMap(Bundle bundle) {
        // The session id is created once and reused while Parameter.APP_UUID stays non-empty, so
        // every event in that span carries the same se value.
        if (TextUtils.isEmpty(Parameter.APP_UUID)) {  //生成UUID
            Parameter.APP_UUID = UUID.randomUUID().toString();
        }

        Map<String, String> params = new HashMap<>();

        params.put(CHANNEL_CODE_KEY, ServiceManifest.getChannelFlag(Parameter.APPTYPE));
        params.put(TERMINAL_TYPE, "tv");
        params.put(SYSTEM_TYPE, "apk");

        params.put(APP_VERSION, TvApplication.getVersionCode() + "");
        params.put(SMARTCARD, TvApplication.getMSmartcard());
        params.put(DEVICE_MODEL, Build.MODEL);
        params.put(STATISTICS_EDITION, "1");
        params.put(FROM_CODE_KEY, Parameter.FROM_CODE_KEY);
        params.put(ACCESS_FLAGS, Parameter.APP_UUID);
        // diffTime runs on every call. For nav events it also moves lastPageTime forward, so
        // calling this twice for one navigation would shrink the second diff.
        params.put(TIME_MILLIS_KEY, diffTime(bundle, ACTION_MODE) + "");

        putParam(params, bundle, ACTION_MODE);
        putParam(params, bundle, PAGE_KEY);
        putParam(params, bundle, PAGE_PARAMETER);
        putParam(params, bundle, PAGE_FUNCTION);

        return params;
    }


    /**
     * A null bundle adds nothing, so the four keys are then absent from the map rather than set to
     * "0". A present bundle with a missing or empty value gets "0".
     */
    private static void putParam(Map<String, String> params, Bundle bundle, String key) {
        if (null != bundle) {
            String value = bundle.getString(key);
            if (!TextUtils.isEmpty(value)) {
                params.put(key, value);
            } else {
                params.put(key, "0");
            }
        }
    }

    private static long diffTime(Bundle bundle, String key) {
        long diff = 0;
        if (null != bundle) {
            String value = bundle.getString(key);
            // Only nav actions are timed. Clicks, other values and a null bundle give 0 and leave
            // lastPageTime untouched.
            if (ACTION_NAV.equals(value)) {
                long pageTime = Parameter.lastPageTime;
                Parameter.lastPageTime = System.currentTimeMillis();
                // No earlier timestamp (0) gives diff 0. Otherwise, for example, a last time of
                // 1000 and a current time of 4500 give 3500 ms.
                if (0 < pageTime) {
                    diff = Parameter.lastPageTime - pageTime;
                }
            }
        }
        return diff;
    }
}

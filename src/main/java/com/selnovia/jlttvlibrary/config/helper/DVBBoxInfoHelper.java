/*
 * Reads a set-top box's identity values: system properties through reflection on
 * android.os.SystemProperties, MAC addresses through java.net.NetworkInterface, and, for one box,
 * the extras of a broadcast, which go to a callback. Property and MAC reads catch and log their
 * failures and return "" instead of throwing, so callers get either a value or an empty string.
 * The MAC readers share readMac, and getMacAddress falls back from eth0 to wlan0. The lazily
 * created single instance holds the one registered broadcast receiver, and a later registration
 * unregisters it before replacing it.
 */
package com.selnovia.jlttvlibrary.config.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.selnovia.jlttvlibrary.config.callback.GetDVBInfoCallBack;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Locale;

/**
 * 读取各机顶盒的身份信息（智能卡号、机顶盒号、MAC 地址等）。
 * 读不到时返回 ""，由调用方决定用什么代替。
 */
public class DVBBoxInfoHelper {

    private static final String TAG = "DVBBoxInfoHelper";

    /**
     * 重庆来电机顶盒广播其卡号、epg 地址与 cookies 所用的 action 与字段名
     */
    public static final String ACTION_CQ_LAI_DIAN_BOX_INFO = "com.selnovia.jlttvlibrary.action.CQ_LAI_DIAN_BOX_INFO";
    public static final String EXTRA_CARD_NO = "cardNo";
    public static final String EXTRA_EPG = "epg";
    public static final String EXTRA_COOKIES = "cookies";

    private static volatile DVBBoxInfoHelper helper;

    private BroadcastReceiver cqLaiDianReceiver;

    private DVBBoxInfoHelper() {
    }

    public static DVBBoxInfoHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each creating an instance; the field
        // is volatile so the unlocked read sees a fully built object.
        if (helper == null) {
            synchronized (DVBBoxInfoHelper.class) {
                if (helper == null) {
                    helper = new DVBBoxInfoHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 读系统属性，没有该属性时返回 ""
     */
    public String getSystemPropertiesByKey(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The second argument is the default returned for an unset key, so a missing property
            // comes back as "" rather than null.
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Exception e) {
            Log.e(TAG, "getSystemPropertiesByKey " + key + " : " + e);
            return "";
        }
    }

    /**
     * 有线网卡的 MAC 地址（没有时取无线网卡），大写并以冒号分隔，如 "00:1A:2B:3C:4D:5E"
     */
    public String getMacAddress(Context context) {
        String mac = readMac("eth0");
        // isEmpty treats both "" and null as absent, so a box without a usable eth0 address falls
        // back to wlan0; if that also fails, the result is "".
        if (TextUtils.isEmpty(mac)) {
            mac = readMac("wlan0");
        }
        return mac;
    }

    /**
     * 上海东方机顶盒：有线网卡的 MAC 地址，去掉冒号，如 "001A2B3C4D5E"
     */
    public String getMacAddressByDongFang(Context context) {
        // readMac never returns null, so replace always has a string; a box without eth0 yields ""
        // here, with no wlan0 fallback.
        return readMac("eth0").replace(":", "");
    }

    /**
     * 国安云南机顶盒：机顶盒序列号
     */
    public String getYunNanStbId(Context context) {
        return getSystemPropertiesByKey("ro.serialno");
    }

    /**
     * 重庆P60机顶盒的厂商属性，如 "GET_CHIPID"
     */
    public String getCQP60VendorProperties(String key) {
        return getSystemPropertiesByKey(key);
    }

    /**
     * 中国电信江苏机顶盒：用户帐号、区域与 spId，读系统属性后立即回调
     */
    public void getChinaTelecomJiangSu(Context context, GetDVBInfoCallBack.ChinaTelecomJiangSuBoxCallBack callBack) {
        // With a null callback nothing is read; otherwise the three properties are read
        // synchronously and passed in account, area, spId order.
        if (callBack != null) {
            callBack.onGetChinaTelecomJiangSuBoxInfo(getSystemPropertiesByKey("persist.sys.account"),
                    getSystemPropertiesByKey("persist.sys.area"), getSystemPropertiesByKey("persist.sys.spid"));
        }
    }

    /**
     * 重庆来电机顶盒：注册接收机顶盒信息的广播，每收到一次回调一次。再次注册时替换之前的接收者。
     */
    public void registerCQLaiDianBoxInfoReceiver(Context context, final GetDVBInfoCallBack.CQLaiDianBoxCallBack callBack) {
        // Falls back to the given context when it has no application context, and the same context
        // is used for both unregistering and registering.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (cqLaiDianReceiver != null) {
            try {
                // Unregistering first leaves only one active receiver after repeated calls; a
                // receiver that is no longer registered throws IllegalArgumentException, which is
                // logged and ignored.
                appContext.unregisterReceiver(cqLaiDianReceiver);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "unregisterReceiver : " + e);
            }
        }
        cqLaiDianReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callBack != null && intent != null) {
                    callBack.onGetLainDianBoxInfo(intent.getStringExtra(EXTRA_CARD_NO),
                            intent.getStringExtra(EXTRA_EPG), intent.getStringExtra(EXTRA_COOKIES));
                }
            }
        };
        appContext.registerReceiver(cqLaiDianReceiver, new IntentFilter(ACTION_CQ_LAI_DIAN_BOX_INFO));
    }

    /**
     * Builds upper-case hex bytes joined by colons, or returns "" when the interface is absent,
     * has no address or throws.
     */
    private String readMac(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            if (networkInterface == null) {
                return "";
            }
            byte[] bytes = networkInterface.getHardwareAddress();
            if (bytes == null || bytes.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns a byte of -1 into 255 before formatting, so it prints as
                // "FF" rather than as a sign-extended value; Locale.US keeps the hex digits ASCII.
                sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "readMac " + interfaceName + " : " + e);
            return "";
        }
    }
}

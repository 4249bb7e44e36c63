/*
 * Sets up the process-wide libraries once in onCreate, before any screen opens, then acts as a
 * static hub for the smartcard number, one reused Toast and the version code. showToast and
 * getVersionCode use the stored instance, so they work only after onCreate has assigned it.
 * Activities register through addActivity and remove, which keep an ordered list without
 * duplicates. exit finishes every listed activity and is also run from the TV library's
 * will-kill-process callback. The smartcard number comes from two sources: the config manager at
 * start-up, and a broadcast that may arrive later.
 */
package com.cn.fenmelio;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.utils.APKVersionCodeUtils;
import com.cn.fenmelio.utils.MyCrashHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.selnovia.jlttvlibrary.TVLibrary;
import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.config.helper.DVBBoxInfoHelper;
import com.selnovia.jlttvlibrary.keyevent.callback.WillKillProcessListener;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：在任何界面打开前初始化图片库、网络库、崩溃处理与机顶盒库；
 * 记录所有打开的界面（按打开顺序，最后一个在最上层），并提供全局的智能卡号与 Toast。
 */
public class TvApplication extends Application {

    /**
     * 机顶盒给不出卡号时使用的卡号
     */
    public static final String DEFAULT_SMARTCARD = "0000000000000000";

    /**
     * Assigned as the first step of onCreate; getInstance, showToast and getVersionCode see null
     * before then.
     */
    private static TvApplication instance;

    /**
     * 智能卡号：机顶盒给出卡号（ConfigManager）后即为该卡号，欢迎页可手动设置。
     * 为空时 getMSmartcard 取 ConfigManager 的卡号，也为空时用 DEFAULT_SMARTCARD。
     */
    public static String mSmartcard = "";

    /**
     * 全应用共用一个 Toast，新消息替换旧消息
     */
    public static Toast mToast;

    /**
     * Handed out by reference through activityList and getActivityList, so changes callers make to
     * it also change what exit finishes.
     */
    private List<Activity> activityList = new ArrayList<>();

    /**
     * Wall-clock milliseconds taken at the start of onCreate, before any library setup.
     */
    private long applicationCreateTimeMillis;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationCreateTimeMillis = System.currentTimeMillis();

        //崩溃日志上传
        MyCrashHandler.getInstance().init(this);

        //图片加载
        Fresco.initialize(this);
        // LIFO ordering loads the most recently requested image first. Thread priority is
        // NORM_PRIORITY minus 2, that is 3. Only one decoded size per image URI is kept in memory,
        // and disk cache files are named by the MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);

        //网络请求
        x.Ext.init(this);
        x.Ext.setDebug(Parameter.isShowLog);

        //机顶盒配置、按键广播（渠道号即 APPTYPE）；Home 键结束进程前先关闭所有界面
        TVLibrary.initTvLibrary(this, new WillKillProcessListener() {
            @Override
            public void onWillKillProcess() {
                exit();
            }
        }, Parameter.APPTYPE);

        //机顶盒卡号：ConfigManager 已知的卡号；重庆来电机顶盒的卡号随广播给出，收到时再记
        holdSmartcard(ConfigManager.getInstance().getSmartCart());
        // holdSmartcard ignores an empty card extra, so a broadcast without a card number leaves
        // any earlier number in place. The receiver stays registered for as long as the
        // Application lives.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                holdSmartcard(intent.getStringExtra(DVBBoxInfoHelper.EXTRA_CARD_NO));
            }
        }, new IntentFilter(DVBBoxInfoHelper.ACTION_CQ_LAI_DIAN_BOX_INFO));
    }

    /**
     * 记下机顶盒给出的卡号，空的不记
     */
    private static void holdSmartcard(String card) {
        if (!TextUtils.isEmpty(card)) {
            mSmartcard = card;
        }
    }

    public static TvApplication getInstance() {
        return instance;
    }

    public static String getMSmartcard() {
        if (!TextUtils.isEmpty(mSmartcard)) {
            return mSmartcard;
        }
        // Read on every call rather than stored, so a card that the config manager learns later is
        // returned even though mSmartcard was never set.
        String card = ConfigManager.getInstance().getSmartCart();
        return TextUtils.isEmpty(card) ? DEFAULT_SMARTCARD : card;
    }

    public static void showToast(String msg) {
        // The Toast is built on instance, so onCreate must have run first.
        if (mToast == null) {
            mToast = Toast.makeText(instance, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public static int getVersionCode() {
        return APKVersionCodeUtils.getVersionCode(instance);
    }

    public long getApplicationCreateTimeMillis() {
        return applicationCreateTimeMillis;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, so registering the same
        // activity from two lifecycle callbacks is harmless.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void remove(Activity activity) {
        // Removing an activity that is not listed, for example after exit has cleared the list,
        // does nothing.
        activityList.remove(activity);
    }

    public List<Activity> activityList() {
        return activityList;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 关闭所有界面
     */
    public void exit() {
        // The loop walks a copy, and the shared list is cleared before any finish call. Any remove
        // calls made while activities finish therefore cannot alter the list being iterated, and
        // they find nothing to remove. Null entries and activities that are already finishing are
        // skipped.
        List<Activity> activities = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

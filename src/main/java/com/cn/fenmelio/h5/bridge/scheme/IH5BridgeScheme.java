/*
 * Declares the contract between the H5 page and the Android host: device and channel queries,
 * closing the screen, toasts, WebView history, a loading indicator, and navigation to native pages
 * by type and id. onKeyDown runs in the other direction, passing a key code from Java into the
 * page. The implementing class decides which of these methods the page itself can call.
 */
package com.cn.fenmelio.h5.bridge.scheme;

import android.webkit.WebView;

/**
 * Html5和Android交互协议
 */
public interface IH5BridgeScheme {

    void onKeyDown(int keyCode, WebView webView);

    /**
     * 获取渠道号
     */
    String getChannelCode();

    /**
     * 获取卡号
     */
    String getCard();

    /**
     * 关闭当前界面
     */
    void finish();

    /**
     * 短时间内显示Toast消息
     */
    void showShortToast(String msg);

    /**
     * 长时间显示Toast消息
     */
    void showLongToast(String msg);

    /**
     * 上一页
     */
    void goBack();

    /**
     * 是否可以上一页
     */
    boolean canGoBack();

    /**
     * 显示等待框
     */
    void showLoading();

    /**
     * 显示等待框
     */
    void showLoading(String msg);

    /**
     * 隐藏等待框
     */
    void hideLoading();

    //商品详情
    void navigateToGoodsDetails(String goodsId);

    //精选专区
    void navigateToSpecialZone(String id);

    //专题
    void navigateToSubject(String id);

    //秒杀
    void navigateToLimited(String id);

    //一级分类
    void navigateToClassify(String classifyId);

    //二级分类
    void navigateToChildClassify(String classifyId, String childId);

    /**
     * 跳转视频详情
     */
    void navigateToVideoDetails(String videoId);


    //跳转指定页面
    void navigateTo(String type, String param1, String param2);
}

/*
 * Builds image-loading settings for two libraries: Universal Image Loader DisplayImageOptions with
 * fixed placeholder drawables, and Fresco DraweeControllers with tap-to-retry. Every option set
 * keeps images out of the memory cache, caches them on disk and requests ALPHA_8 bitmaps. The sets
 * differ only in which drawable shows while loading, for an empty URI and on failure. Each call
 * builds a new object, so a caller that reuses one configuration can keep the result instead of
 * calling again.
 */
package com.cn.fenmelio.utils;

import android.graphics.Bitmap;

import com.cn.fenmelio.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BitmapOptions {
    /**
     * 自定义图片加载方式，引入系统默认图片
     * 特殊区域图片配置
     *
     * @return 配置类
     */
    public static DisplayImageOptions getSpecialZoneIMG() {
        // One drawable, img_area_bg386_240, covers all three cases, giving exactly the settings of
        // getSpecialZoneIMG386_240.
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_area_bg386_240)
                // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_area_bg386_240)
                .showImageOnFail(R.drawable.img_area_bg386_240) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    public static DisplayImageOptions getSpecialZoneIMG335_246() {
        // Same settings as getSpecialZoneIMG, with img_area_bg335_246 as the only placeholder.
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_area_bg335_246)
                // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_area_bg335_246)
                .showImageOnFail(R.drawable.img_area_bg335_246) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    public static DisplayImageOptions getSpecialZoneIMG386_240() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_area_bg386_240)
                // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_area_bg386_240)
                .showImageOnFail(R.drawable.img_area_bg386_240) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    /**
     * Uses img_area_bg545_280 like getAllGoodsClassificationHead, so both produce identical
     * options.
     */
    public static DisplayImageOptions getSpecialZoneIMG545_280() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_area_bg545_280)
                // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_area_bg545_280)
                .showImageOnFail(R.drawable.img_area_bg545_280) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    public static DisplayImageOptions getSpecialZoneIMG290_500() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_area_bg290_500) // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_area_bg290_500)
                .showImageOnFail(R.drawable.img_area_bg290_500) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    /**
     * img_bigloading stands in for empty, pending and failed loads alike.
     */
    public static DisplayImageOptions getSpecialZoneBGIMG() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_bigloading) // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_bigloading)
                .showImageOnFail(R.drawable.img_bigloading) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    /**
     * Tap-to-retry lets the user tap a view whose load failed to start it again. This builds the
     * same controller as getF_FriendsPhoto and the one-argument getF_ClassifiedDisplayIMG.
     */
    public static DraweeController getF_GoodsInfoBGIMG(String imageUri) {
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setTapToRetryEnabled(true)// tap 重新加载
                .build();

        return mDraweeController;
    }

    /**
     * defaulthead_helpfriends is shown whenever no downloaded image is.
     */
    public static DisplayImageOptions getBindFriendIcon() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.defaulthead_helpfriends) // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.defaulthead_helpfriends)
                .showImageOnFail(R.drawable.defaulthead_helpfriends) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    /**
     * The only set whose pending image differs: img_loading130_126 shows while loading, and
     * img_loadfailure122_126 covers both an empty URI and a failed load.
     */
    public static DisplayImageOptions getAllGoodsClassificationIcon() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_loadfailure122_126) // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_loading130_126)
                .showImageOnFail(R.drawable.img_loadfailure122_126) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    public static DisplayImageOptions getAllGoodsClassificationHead() {
        DisplayImageOptions options = new DisplayImageOptions.Builder() // 初始化操作
                .showImageForEmptyUri(R.drawable.img_area_bg545_280)
                // 图片路径为空，则显示该图片
                .showStubImage(R.drawable.img_area_bg545_280)
                .showImageOnFail(R.drawable.img_area_bg545_280) // 若加载失败则显示该图片
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisk(true) // 开启硬盘缓存
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 配置图片编码
                .build();
        return options;
    }

    /**
     * Identical to getF_GoodsInfoBGIMG; imageUri is handed to Fresco unchanged.
     */
    public static DraweeController getF_FriendsPhoto(String imageUri) {
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setTapToRetryEnabled(true)// tap 重新加载
                .build();

        return mDraweeController;
    }

    public static DraweeController getF_ClassifiedDisplayIMG(String imageUri) {
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri) // 图片uri，可通过network或者resource得到
                .setTapToRetryEnabled(true)// tap 重新加载
                .build();
        return mDraweeController;
    }

    /**
     * Passing the view's current controller as the old one lets Fresco reuse it instead of
     * allocating another. The result is installed on the view rather than returned.
     */
    public static void getF_ClassifiedDisplayIMG(String imageUri, SimpleDraweeView mSimpleDraweeView) {
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setOldController(mSimpleDraweeView.getController())
                .setTapToRetryEnabled(true)// tap 重新加载
                .build();
        mSimpleDraweeView.setController(mDraweeController);
    }
}

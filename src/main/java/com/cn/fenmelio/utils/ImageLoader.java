/*
 * Lazily created, process-wide image loader. When the URL is already in the in-memory LRU cache it
 * sets that bitmap directly; otherwise it hands the view and URL to the network loader. The
 * network loader is built with the same memory cache instance, so both work on one cache.
 */
package com.cn.fenmelio.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

//图片加载：先取内存缓存，没有再从网络下载（下载后写入内存缓存）
public class ImageLoader {

    private static ImageLoader instance;

    private MemoryCacheUtils mMemoryCacheUtils;
    private NetCacheUtils mNetCacheUtils;

    private ImageLoader() {
        mMemoryCacheUtils = new MemoryCacheUtils();
        mNetCacheUtils = new NetCacheUtils(mMemoryCacheUtils);
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 空地址不做处理
     */
    public void loadImageView(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = mMemoryCacheUtils.getBitmapFromMemory(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        mNetCacheUtils.getBitmapFromNet(imageView, url);
    }
}

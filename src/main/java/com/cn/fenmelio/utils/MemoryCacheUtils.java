/*
 * Keeps bitmaps keyed by URL in an LruCache whose budget is one eighth of the VM's maximum heap in
 * bytes, evicting least recently used entries once the budget is exceeded.
 */
package com.cn.fenmelio.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

//内存缓存，按图片占用的字节数计算，最多用可用内存的 1/8
public class MemoryCacheUtils {

    private LruCache<String, Bitmap> mMemoryCache;

    public MemoryCacheUtils() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes in bytes to match the byte budget; a single bitmap larger than the whole
                // budget is evicted as soon as it is put.
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmapFromMemory(String url) {
        return mMemoryCache.get(url);
    }

    public void setBitmapToMemory(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
    }
}

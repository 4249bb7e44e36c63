/*
 * Downloads an image over HTTP in an AsyncTask, shows it in the given ImageView and stores it in
 * MemoryCacheUtils under its URL. A failed download leaves both untouched.
 */
package com.cn.fenmelio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

//网络缓存，下载后写入内存缓存
public class NetCacheUtils {
    private MemoryCacheUtils mMemoryCacheUtils;

    public NetCacheUtils(MemoryCacheUtils memoryCacheUtils) {
        mMemoryCacheUtils = memoryCacheUtils;
    }

    public void getBitmapFromNet(ImageView mImageView, String url) {
        // Arguments go as ImageView then URL, the order doInBackground casts them in. A new task
        // is made per call because an AsyncTask executes only once.
        new BitmapTask().execute(mImageView, url);// 1,启动AsyncTask,执行后台工作
    }

    class BitmapTask extends AsyncTask<Object, Void, Bitmap> {
        private ImageView mImageView;
        private String url;

        @Override
        protected Bitmap doInBackground(Object[] params) {
            mImageView = (ImageView) params[0];
            url = (String) params[1];
            return downLoadBitmap(url);
        }

        @Override
        protected void onProgressUpdate(Void[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Null here means a non-200 reply, an IOException or a stream that could not be
            // decoded.
            if (null != result) {
                // 内存缓存
                mImageView.setImageBitmap(result);
                mMemoryCacheUtils.setBitmapToMemory(url, result);
            }

        }

    }

    private Bitmap downLoadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL mUrl = new URL(url);
            conn = (HttpURLConnection) mUrl.openConnection();
            // Connect and read each time out after 25 s, which surfaces as an IOException caught
            // below.
            conn.setConnectTimeout(25000);
            conn.setReadTimeout(25000);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            LogUtils.d("rarr", "图片加载： " + responseCode);
            if (responseCode == 200) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_4444 asks for two bytes per pixel instead of the default four.
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                bitmap = BitmapFactory.decodeStream(conn.getInputStream(), null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("rarr", "图片加载错误： " + e.toString());
        } finally {
            // Runs after success and failure alike; by then the stream has been fully decoded or
            // abandoned.
            if (conn != null) {
                conn.disconnect();
            }
            LogUtils.i("rarr", "图片加载最后");
        }
        return bitmap;
    }

}

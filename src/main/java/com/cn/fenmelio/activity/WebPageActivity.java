/*
 * Shows a page in a WebView, lets page script call back into the activity, and turns certain keys
 * into script calls. onCreate sets the layout, binds mWebView, then runs install, which configures
 * the view, starts the load and registers the videoUtils object and H5Bridge. Script calls arrive
 * off the main thread and are posted through mHandler.
 */
package com.cn.fenmelio.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.h5.bridge.H5Bridge;

import java.lang.ref.WeakReference;

public class WebPageActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    WebView mWebView;
    private String htmlUrl;
    /**
     * Built in a field initializer, so it uses the Looper of the thread constructing the activity,
     * the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);
    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested size: 5 MB needed gives a 10 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        // Must follow setContentView and precede install, which uses mWebView.
        ButterKnife.bind(this);
        install();
    }

    private void install() {
        htmlUrl = TvConfigs.local("http://203.0.113.10:8184/test/assets/assets/index.html");
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置网页解析编码格式
        mWebView.getSettings().setUseWideViewPort(true);//设置是否自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕宽度

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Runs after every finished load, including in-page navigations, so the page's aa
            // function is called each time.
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载结束时调用JS代码
                mWebView.loadUrl("javascript:aa('您好web')");
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.loadUrl(htmlUrl);// 显示网页
        setUtils();
        H5Bridge.bindH5Bridge(mWebView, this);
    }

    public void setUtils() {
        // Page script sees this as videoUtils, and only @JavascriptInterface methods are
        // reachable. They run on a WebView background thread, which is why UI work is posted to
        // mHandler.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void closeApp() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("返回");
                    }
                });
            }

            @JavascriptInterface
            public void setVideoVisibility(final int visibility) {
            }

            @JavascriptInterface
            public void videoSize(String right, String top, final String w, final String h) {
            }

            @JavascriptInterface
            public void videoStart(final String url) {
            }

            @JavascriptInterface
            public void closeActivity() {
                mHandler.post(new Runnable() {
                    public void run() {
                        finish();
                    }
                });
            }

        }, "videoUtils");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        // Back is consumed on both down and up, so the activity's own back handling never runs.
        // The script is called only on down, once per press, which leaves leaving to the page, for
        // example through closeActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (down) mWebView.loadUrl("javascript:setKeyCodeBack()");
                return true;
            // Sends the same back call but breaks out to super, so normal dispatch continues.
            case KeyEvent.KEYCODE_1:
                if (down) mWebView.loadUrl("javascript:setKeyCodeBack()");
                break;
            case KeyEvent.KEYCODE_2:
                if (down) mWebView.loadUrl("javascript:aa(\"哈哈\")");
                break;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Holds the activity through a WeakReference so queued work does not keep a finished activity
     * alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<WebPageActivity> mAcivity;

        public MyHandler(WebPageActivity activity) {
            this.mAcivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebPageActivity m = mAcivity.get();
            if (m != null) {
                switch (msg.what) {
                }
            }
        }

    }
}

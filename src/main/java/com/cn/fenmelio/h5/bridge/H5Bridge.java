/*
 * Exposes a set of Android actions to JavaScript running in one WebView and forwards hardware key
 * presses back into the page. bindH5Bridge builds the bridge. The bridge registers itself on the
 * WebView under INTERFACE_KEY and prepares one loading dialog that showLoading and hideLoading
 * share. The page calls the @JavascriptInterface methods off the UI thread, so the ones that touch
 * views or toasts post their work to mHandler on the main looper. The navigate methods pass a
 * page-type string and ids straight to AppUtils.clickEvent. The host calls onKeyDownProxy from its
 * own key handling, and each recognised key becomes a numeric code passed to the page's onKeyDown
 * function.
 */
package com.cn.fenmelio.h5.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.h5.bridge.scheme.IH5BridgeScheme;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.dialog.MyPromptDialog;

/**
 * Html5和Android交互桥接逻辑实现
 */
public class H5Bridge implements IH5BridgeScheme {

    // JS中访问本桥接对象所用的名称
    private static final String INTERFACE_KEY = "cqjltH5Bridge";

    /**
     * The no-argument showLoading restores this label, so a custom label from an earlier
     * showLoading(msg) does not carry over.
     */
    private static final String DEFAULT_LABEL = "加载中...";

    private WebView mWebView;
    private Activity mActivity;
    private final AppUtils appUtils;
    /**
     * One dialog is reused for every loading request; it is created cancellable, so the user can
     * dismiss it without hideLoading being called.
     */
    private MyPromptDialog mLoadingDialog;
    /**
     * Bound to the main looper so posted Runnables run on the UI thread, even though JavaScript
     * calls arrive on another thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private, so bridges are made through bindH5Bridge; registering this object here lets the
     * page call it through the JavaScript global named by INTERFACE_KEY.
     */
    private H5Bridge(WebView webView, Activity activity) {
        this.mWebView = webView;
        this.mActivity = activity;
        appUtils = new AppUtils(mActivity);
        // 添加H5->Java桥接接口
        webView.addJavascriptInterface(this, INTERFACE_KEY);

        mLoadingDialog = MyPromptDialog.create(mActivity).setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
                .setLabel(DEFAULT_LABEL).setCancellable(true);
    }

    public static H5Bridge bindH5Bridge(WebView webView, Activity activity) {
        return new H5Bridge(webView, activity);
    }

    @Override
    public void onKeyDown(int keyCode, WebView webView) {
        // Evaluates a javascript: URL in the page, so the page must define a function named
        // onKeyDown; for keyCode 53 the loaded URL is javascript:onKeyDown(53). It has no
        // @JavascriptInterface, so it is used only from the Java side.
        webView.loadUrl("javascript:onKeyDown(" + keyCode + ")");
    }

    @Override
    @JavascriptInterface
    public String getChannelCode() {
        // Concatenating with an empty string turns APPTYPE into text whatever its declared type.
        return "" + Parameter.APPTYPE;
    }

    @Override
    @JavascriptInterface
    public String getCard() {
        return TvApplication.getMSmartcard();
    }

    @Override
    @JavascriptInterface
    public void finish() {
        mActivity.finish();
    }

    @Override
    @JavascriptInterface
    public void showShortToast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //给post传入的Runnable是在ui线程中执行的，此时Runnable中调用Toast的方法是没有任何问题的
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    @JavascriptInterface
    public void showLongToast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //给post传入的Runnable是在ui线程中执行的，此时Runnable中调用Toast的方法是没有任何问题的
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        // The history check and goBack run inside the posted Runnable because WebView methods must
        // be called on the UI thread; with no history the call does nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //此方法只能在主线程调用
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public boolean canGoBack() {
        return false;
    }

    @Override
    @JavascriptInterface
    public void showLoading() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips when the dialog is already visible, so a second call while it shows
                // neither re-shows it nor resets its label.
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.setLabel(DEFAULT_LABEL);
                    mLoadingDialog.show();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void showLoading(final String msg) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // As with showLoading(), msg is applied only when the dialog is not already
                // showing.
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.setLabel(msg);
                    mLoadingDialog.show();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideLoading() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismisses only a showing dialog, so calling hideLoading with nothing visible
                // does nothing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


    @Override
    @JavascriptInterface
    public void navigateToGoodsDetails(String goodsId) {
        // Each navigate method calls clickEvent directly on the calling thread with a fixed
        // page-type string; only the ids differ.
        appUtils.clickEvent(mActivity, "6", goodsId, null);
    }

    @Override
    @JavascriptInterface
    public void navigateToSpecialZone(String id) {
        appUtils.clickEvent(mActivity, "1", id, null);
    }

    @Override
    @JavascriptInterface
    public void navigateToSubject(String id) {
        appUtils.clickEvent(mActivity, "2", id, null);
    }

    @Override
    @JavascriptInterface
    public void navigateToLimited(String id) {
        appUtils.clickEvent(mActivity, "3", id, null);
    }

    @Override
    @JavascriptInterface
    public void navigateToClassify(String classifyId) {
        appUtils.clickEvent(mActivity, "4", classifyId, null);
    }

    @Override
    @JavascriptInterface
    public void navigateToChildClassify(String classifyId, String childId) {
        // Argument order differs from the signature: childId is passed first and classifyId
        // second.
        appUtils.clickEvent(mActivity, "5", childId, classifyId);
    }

    @Override
    @JavascriptInterface
    public void navigateToVideoDetails(String videoId) {
        appUtils.clickEvent(mActivity, "7", videoId, null);
    }

    @Override
    public void navigateTo(String pageType, String params1, String params2) {
        appUtils.clickEvent(mActivity, pageType, params1, params2);
    }

    /**
     * 代理处理onKeyDown
     */
    public boolean onKeyDownProxy(final int key) {
        // Starts true and only the default branch clears it, so the return value tells the caller
        // whether the key was forwarded to the page.
        boolean isOnKeyDown = true;
        switch (key) {
            // 处理返回键请求
            case KeyEvent.KEYCODE_ESCAPE:
            // Escape and Back both reach the page as 283, which leaves the page to decide how to
            // handle them.
            case KeyEvent.KEYCODE_BACK:
                onKeyDown(283, mWebView);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                onKeyDown(38, mWebView);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onKeyDown(40, mWebView);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                onKeyDown(37, mWebView);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onKeyDown(39, mWebView);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                onKeyDown(13, mWebView);
                break;
            // Digit keys map in order onto 48 through 57, and each digit also accepts a second raw
            // key code from 144 to 153 that falls through to the same value; for example, 149 and
            // KEYCODE_5 both send 53.
            case KeyEvent.KEYCODE_0:
            case 144:
                onKeyDown(48, mWebView);
                break;
            case KeyEvent.KEYCODE_1:
            case 145:
                onKeyDown(49, mWebView);
                break;
            case KeyEvent.KEYCODE_2:
            case 146:
                onKeyDown(50, mWebView);
                break;
            case KeyEvent.KEYCODE_3:
            case 147:
                onKeyDown(51, mWebView);
                break;
            case KeyEvent.KEYCODE_4:
            case 148:
                onKeyDown(52, mWebView);
                break;
            case KeyEvent.KEYCODE_5:
            case 149:
                onKeyDown(53, mWebView);
                break;
            case KeyEvent.KEYCODE_6:
            case 150:
                onKeyDown(54, mWebView);
                break;
            case KeyEvent.KEYCODE_7:
            case 151:
                onKeyDown(55, mWebView);
                break;
            case KeyEvent.KEYCODE_8:
            case 152:
                onKeyDown(56, mWebView);
                break;
            case KeyEvent.KEYCODE_9:
            case 153:
                onKeyDown(57, mWebView);
                break;
            // Keys not listed are not sent to the page, and the method returns false so the caller
            // can apply its default handling.
            default:
                isOnKeyDown = false;
        }

        return isOnKeyDown;
    }

}

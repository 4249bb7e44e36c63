/*
 * Startup screen that clears two stored preference keys and shows the app version and welcome
 * image, then takes one of two paths. When launched with a URI, its "data" query parameter is
 * split on "~" into up to six fields in a ProxyData. handleJson then opens a screen chosen by the
 * link type and finishes. Without a URI, the channel panel is hidden and install() starts a
 * countdown: MyHandler gets message 1 once a second, lowers recLen, and at zero opens the home
 * page and finishes. The channel panel sets Parameter.APPTYPE from a typed number before opening
 * the home page, and Back or Escape exits the whole app.
 */
package com.cn.fenmelio.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.info.ProxyData;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.utils.APKVersionCodeUtils;
import com.cn.fenmelio.utils.AccountValidatorUtil;
import com.cn.fenmelio.utils.AppUtils;
import com.selnovia.jlttvlibrary.config.ConfigManager;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.tvVerName)
    TextView tvVerName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.etType)
    EditText etType;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.btSure)
    Button btSure;
    @BindView(R.id.rlChannel)
    RelativeLayout rlChannel;

    private boolean isForce;
    /**
     * Countdown ticks left. Starting from 3: the first tick at 1 s leaves 2, the tick at 2 s
     * leaves 1, and the tick at 3 s reaches 0 and opens the home page.
     */
    private int recLen = 3;
    /**
     * Grows by one letter for each L, J or T key press seen in dispatchKeyEvent.
     */
    private String cardNumPassword = "";

    /**
     * Built at field initialisation with this activity, which the handler holds only through a
     * WeakReference.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Both keys are reset on every creation; handleJson writes startUpSPCode again when the
        // link carries an spcode.
        spUtils.put(this, "startUpSPCode", "");
        spUtils.put(this, "sp_pos", "");

        tvVerName.setText("V " + APKVersionCodeUtils.getVerName(this));
        ivWelcome.setImageBitmap(AppUtils.readBitMap(this, R.drawable.img_welcome));

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String data = uri.getQueryParameter("data");
            // A URI with a missing or empty data parameter goes straight to the home page, with no
            // countdown and without finishing this screen.
            if (TextUtils.isEmpty(data)) {
                startActivity(new Intent(this, HomePageActivity.class));
            } else {
                // String.split drops trailing empty parts, so "100~abc~~" gives ["100","abc"]:
                // linkType 100 and linkUrl abc, with the other four fields left unset.
                String[] ss = data.split("~");
                if (ss != null && ss.length >= 1) {
                    handleJson(getTransmitData(ss));
                } else {
                    startActivity(new Intent(this, HomePageActivity.class));
                }
            }
        } else {
            // No launch URI: the channel panel is hidden and the timed path runs.
            rlChannel.setVisibility(View.GONE);
            install();
        }
    }

    private void install() {
        // Only the first tick is sent here; each later tick is posted by MyHandler itself.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        // When APPTYPE is 22, VIP info is also requested, with a null argument, in parallel with
        // the countdown.
        if (Parameter.APPTYPE == 22) {
            OCNVipInfoHelper.getInstance().getVipInfo(null);
        }
    }

    @OnClick({R.id.etType, R.id.btSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etType:
                // Switches the field to numeric input, focuses it and opens the soft keyboard
                // explicitly.
                etType.setInputType(InputType.TYPE_CLASS_NUMBER);
                etType.requestFocus();
                InputMethodManager imm = (InputMethodManager) etType.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etType, 0);
                break;

            case R.id.btSure:
                String type = etType.getText().toString();
                // An empty type field makes the confirm button do nothing.
                if (!TextUtils.isEmpty(type)) {
                    if (AccountValidatorUtil.isNumber(type)) {
                        int typeInt = Integer.parseInt(type);
                        // Accepts 22 to 27 and 11 to 17 inclusive. For example, 20 fails both
                        // ranges, so the field is cleared and a toast repeats the number.
                        if ((typeInt < 28 && typeInt > 21) || (typeInt <= 17 && typeInt >= 11)) {
                            String cardNum = etCardNum.getText().toString().trim();
                            // The smartcard value is replaced only when the trimmed card field is
                            // non-empty; otherwise the earlier value stays.
                            if (!TextUtils.isEmpty(cardNum)) {
                                TvApplication.mSmartcard = cardNum;
                            }
                            // APPTYPE is set before ConfigManager.init because init receives it as
                            // an argument.
                            Parameter.APPTYPE = Integer.parseInt(type);
                            ConfigManager.getInstance().init(TvApplication.getInstance(), Parameter.APPTYPE);

                            // Type 22 turns FORMALSWITCH off; every other accepted type leaves it
                            // as it was.
                            if (Parameter.APPTYPE == 22) {
                                Parameter.FORMALSWITCH = false;
                            }

                            Intent intent = new Intent();
                            intent.setClass(this, HomePageActivity.class);
                            startActivity(intent);

                        } else {
                            etType.setText("");
                            showToast(typeInt + "是什么渠道？无理取闹");
                        }
                    } else {
                        // Reached for text that AccountValidatorUtil does not accept as a number.
                        showToast("抱歉，请您按照游戏规则进行操作~");
                    }
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are looked at; key-up events go straight to default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_L:
                    cardNumPassword = cardNumPassword + "l";
                    break;
                case KeyEvent.KEYCODE_J:
                    cardNumPassword = cardNumPassword + "j";
                    break;
                case KeyEvent.KEYCODE_T:
                    cardNumPassword = cardNumPassword + "t";
                    break;
                // Back and Escape are consumed here and end the application instead of only
                // closing this screen.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    TvApplication.getInstance().exit();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The array index decides the field: 0 link type, 1 url, 2 action, 3 name, 4 return type, 5
     * spcode. Elements past index 5 are ignored, and fields with no element are not set.
     */
    private ProxyData getTransmitData(String[] data) {
        ProxyData proxyData = new ProxyData();
        for (int i = 0; i < data.length; i++) {
            if (i == 0) {
                proxyData.setLinkType(data[i]);
            } else if (i == 1) {
                proxyData.setLinkUrl(data[i]);
            } else if (i == 2) {
                proxyData.setLinkAction(data[i]);
            } else if (i == 3) {
                proxyData.setLinkName(data[i]);
            } else if (i == 4) {
                proxyData.setReturnType(data[i]);
            } else if (i == 5) {
                proxyData.setSpcode(data[i]);
            }
        }
        return proxyData;
    }

    /**
     * Holds the activity weakly so pending delayed messages don't keep a destroyed activity alive.
     * Messages that arrive after it is finishing (back ends the app) or collected are dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<WelcomeActivity> myActivity;

        public MyHandler(WelcomeActivity activity) {
            this.myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeActivity activity = myActivity.get();
            // A message is dropped when the activity has been collected or is finishing, so no
            // toast or navigation happens after Back has ended the app.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // Shows the request_fail string resource as a toast.
                    case 1028:
                        activity.showToast(activity.getSourcesString(R.string.request_fail));
                        break;

                    case 1:
                        // Each tick lowers the counter and re-posts itself one second later until
                        // the counter reaches zero.
                        activity.recLen--;
                        if (activity.recLen > 0) {
                            activity.mHandler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, HomePageActivity.class);
                            activity.startActivity(intent);
                            // Finishing removes the welcome screen from the back stack once the
                            // home page is open.
                            activity.finish();
                        }
                        break;
                }
            }
        }
    }

    private void handleJson(ProxyData proxyData) {
        Intent intent = new Intent();
        String linkType = proxyData.getLinkType();
        String linkUrl = proxyData.getLinkUrl();
        String linkAction = proxyData.getLinkAction();
        String linkName = proxyData.getLinkName();
        String returnType = proxyData.getReturnType();
        String spcode = proxyData.getSpcode();
        // A missing return type defaults to "1", and that value is passed as the isProxy extra in
        // every branch that adds extras.
        returnType = TextUtils.isEmpty(returnType) ? "1" : returnType;
        Bundle mBundle = new Bundle();
        // FROM_CODE_KEY changes only when the link carries an spcode; an empty one clears the
        // stored key but leaves FROM_CODE_KEY unchanged.
        if (TextUtils.isEmpty(spcode)) {
            spUtils.put(this, "startUpSPCode", "");
        } else {
            spUtils.put(this, "startUpSPCode", spcode);
            Parameter.FROM_CODE_KEY = spcode;
        }
        spUtils.put(this, "sp_pos", "");
        // Routing by link type: 99 and any unlisted value open the home page, and 106 passes only
        // isProxy. Most other types send linkUrl under a screen-specific key. For 107, linkAction
        // goes in imageHref and linkUrl in remarks. For example, "105~P1~x" opens the class
        // returned by getGoodsInfoClass("x") with prodNo P1 and isProxy "1".
        if ("99".equals(linkType)) {
            intent.setClass(this, HomePageActivity.class);
            startActivity(intent);
        } else if ("100".equals(linkType)) {
            intent.setClass(this, Parameter.getGoodsListActivityClass());
            mBundle.putString("imageHref", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("101".equals(linkType)) {
            intent.setClass(this, SubjectActivity.class);
            mBundle.putString("tagNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("102".equals(linkType)) {
            intent.setClass(this, SpecialZoneActivity.class);
            mBundle.putString("zoneNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("103".equals(linkType)) {
            intent.setClass(this, LimitedActivity.class);
            mBundle.putString("activityNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("105".equals(linkType)) {  // 进入商品详情
            intent.setClass(this, AppUtils.getGoodsInfoClass(linkAction));
            mBundle.putString("prodNo", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("104".equals(linkType)) { //秒杀
            intent.setClass(this, SecKillGoodsActivity.class);
            mBundle.putString("secKillNum", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("106".equals(linkType)) {
            intent.setClass(this, HuiMinDistrictActivity.class);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if ("107".equals(linkType)) {
            intent.setClass(this, Parameter.getGoodsListActivityClass());
            mBundle.putString("imageHref", linkAction);
            mBundle.putString("remarks", linkUrl);
            mBundle.putString("isProxy", returnType);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else {
            intent.setClass(this, HomePageActivity.class);
            startActivity(intent);
        }
        // The welcome screen is finished after every branch, including the home-page fallbacks.
        this.finish();
    }
}

/*
 * Collects a redemption code, sends it with the caller's SKU list as a "business.coupon" request,
 * and shows what the code redeemed. The code field opens KeyboardActivity, and the text comes back
 * through EventBus. launch stores an EventBus status and the SKUs in the intent, init reads them
 * back, and the confirm button calls exChange. The reply arrives on MyHandler as message 257. On
 * success the handler shows a coupon or gift-card dialog, posts the result under the caller's
 * status when the body's rest flag is true, and finishes the screen two seconds later through
 * message 258; on failure it shows the server message under the input.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.KeyboardActivity;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.gsonbean.UseCardExchangeGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.ExchangePart;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.RewriteEditView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The button and the code field share one onClick, which calls super first, so BaseActivity also
 * sees each click.
 */
public class UHomeExchangeCouponActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.et_code)
    RewriteEditView etCode;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;

    /**
     * The status the caller chose, reused as the status of the EventBus event posted after a
     * successful redemption; it is 0 if the extra is absent.
     */
    private int eventBus_code;
    /**
     * SKUs from the caller, sent as the skus body parameter of every redemption request; null if
     * the extra is absent.
     */
    private ArrayList<ExchangePart> skus;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to a destroyed activity and holding it.
        EventBus.getDefault().unregister(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Subscribe
    public void onEventMainThread(EventBusUtils messageEvent){
        // Only status 257 is handled, matching the request code passed to KeyboardActivity.launch
        // in onClick. Its result is cast to String and replaces the field's text; other statuses
        // are ignored.
        switch (messageEvent.getStatus()) {
            case 257:
                etCode.setText((String)messageEvent.getResult());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle navigationSavedInstanceState) {
        super.onCreate(navigationSavedInstanceState);
        setContentView(R.layout.activity_uhome_exchange_coupon);
        // Binding must come before init, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        sendBehavior("UHomeExchangeCouponActivity","");
    }

    private void init(){
        Intent intent = getIntent();
        eventBus_code = intent.getIntExtra("choice_coupon_eventBus_key",0);
        skus = intent.getParcelableArrayListExtra("skus");
        btSure.setOnClickListener(this);
        etCode.setOnClickListener(this);
        etCode.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_sure:
                tvError.setVisibility(View.GONE);
                // The code is trimmed, so input of only spaces counts as empty and shows a toast
                // instead of sending a request.
                String couponNo = etCode.getText().toString().trim();
                if(TextUtils.isEmpty(couponNo)){
                    showToast("请输入兑换码",2);
                }else{
                    exChange(couponNo);
                }
                break;
            case R.id.et_code:
                // Tapping the field opens KeyboardActivity with the current text and request code
                // 257; the new text returns through onEventMainThread.
                KeyboardActivity.launch(this,etCode.getText().toString(),1,257);
                break;
        }
    }

    /**
     * Hides the error line as soon as the code text changes, so a server message is not left under
     * edited input.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
       if(tvError.getVisibility() == View.VISIBLE) tvError.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While rlParent is GONE, back and escape key presses are consumed and cannot close the
        // screen. The success path sets rlParent INVISIBLE rather than GONE, so it does not enter
        // this block.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                if(rlParent.getVisibility() == View.GONE){
                    return  true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the activity only through a WeakReference, so a queued reply or the delayed 258
     * message does not keep a destroyed activity alive. Each message first checks that the
     * activity still exists and is not finishing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<UHomeExchangeCouponActivity> myActivity;
        public MyHandler(UHomeExchangeCouponActivity personCenterFragment) {
            myActivity = new WeakReference<UHomeExchangeCouponActivity>(personCenterFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UHomeExchangeCouponActivity activity = myActivity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // msg.obj is taken to be the JSON response string, which is parsed into
            // UseCardExchangeGB below.
            String str = (String) msg.obj;
            UseCardExchangeGB useCardExchangeGB;
            switch (msg.what) {
                case 257:
                    // Dismisses the progress dialog that exChange showed before sending.
                    activity.promptDialog.dismiss();
                    useCardExchangeGB = activity.gson.fromJson(str,UseCardExchangeGB.class);
                    if("success".equals(useCardExchangeGB.getCode())){

                        CouponsGB coupons = useCardExchangeGB.getBody().getCoupon();
                        LPCardGB card = useCardExchangeGB.getBody().getCard();
                        activity.rlParent.setVisibility(View.INVISIBLE);
                        //兑换码兑换出来的优惠券
                        if (coupons != null && !TextUtils.isEmpty(coupons.getCoupon_id())){
                            // A coupon counts only with a non-empty coupon_id. Otherwise a card
                            // with a non-empty card_id is tried, and with neither, a plain success
                            // prompt is shown.
                            activity.showExchangeCoupon(coupons.getFace_value(),coupons.getDiscount_type(),coupons.getCoupon_photo(),useCardExchangeGB.getBody().getRest(), useCardExchangeGB.getBody().getMessage());

                            //兑换码兑换出来的礼品卡
                        }else if (card != null && !TextUtils.isEmpty(card.getCard_id())){
                            //包装成优惠券对象
                            activity.showExchangeCoupon(card.getCard_amount(),"-1","",useCardExchangeGB.getBody().getRest(),useCardExchangeGB.getBody().getMessage());
                            // For a gift card, the dialog is built from card_amount with discount
                            // type "-1". Then coupons is replaced by AppUtils.cardChange(card), so
                            // the EventBus post below carries the card in coupon form.
                            coupons = AppUtils.cardChange(card);

                        }else {
                            activity.dialogBox.pwSuccessPrompt(activity,"兑换卡券成功");
                        }
                        // The result goes back only when rest is true, under the caller's
                        // eventBus_code. In the plain-success branch, coupons is posted as the
                        // response gave it.
                        if(useCardExchangeGB.getBody().getRest())   {
                            EventBus.getDefault().post(new EventBusUtils(activity.eventBus_code,coupons));
                        }
                        // Message 258 arrives two seconds later and finishes the activity, so the
                        // success dialog stays visible that long.
                        sendEmptyMessageDelayed(258,2000);
                    }else {
                        // Any code other than "success" shows the response's msg and keeps the
                        // screen open for another attempt.
                        activity.tvError.setVisibility(View.VISIBLE);
                        activity.tvError.setText(useCardExchangeGB.getMsg());
                    }
                    break;

                case 258:
                    activity.finish();
                    break;

            }
        }
    }

    /**根据用户输入的兑换码信息提示用户获得的优惠券
     * @param discountType discount_type 为空或 1 为面额券；2 为折扣券；-1 为礼品卡
     */
    private void showExchangeCoupon(String couponPrice,String discountType,String couponImg,boolean rest, String message) {
        String congratulationsFirst = "您已获得";
        String congratulationsEnd = "，赶快去使用吧！";
        String promptString = "";
        // An empty couponPrice builds no prompt and shows no dialog.
        if(!TextUtils.isEmpty(couponPrice)){
            // Empty, "1", "-1" and unknown discount types all pass couponPrice through
            // AppUtils.moneyConversion, parse it as a double and cast it to int. The cast
            // truncates toward zero, so a parsed 12.9 shows as 12; only the gift-card branch
            // changes the wording.
            if(TextUtils.isEmpty(discountType)){
                //面额券
                int price = (int) Double.parseDouble(AppUtils.moneyConversion(couponPrice));
                promptString = congratulationsFirst +price +"元优惠券"+congratulationsEnd;
            }else if("1".equals(discountType)){
                //满减券
                int price = (int) Double.parseDouble(AppUtils.moneyConversion(couponPrice));
                promptString = congratulationsFirst +price +"元优惠券"+congratulationsEnd;
            }else if ("2".equals(discountType)){
                //折扣券
                float discount = Integer.parseInt(couponPrice)/10f;
                // For type "2", couponPrice must be an integer string and is divided by 10: "85"
                // gives 8.5, shown as 8.5折券.
                promptString = congratulationsFirst +discount +"折券"+congratulationsEnd;
            }else if ("-1".equals(discountType)){
                //礼品卡
                int price = (int) Double.parseDouble(AppUtils.moneyConversion(couponPrice));
                promptString = congratulationsFirst +price +"元礼品卡"+congratulationsEnd;
            }else {
                //面额券
                int price = (int) Double.parseDouble(AppUtils.moneyConversion(couponPrice));
                promptString = congratulationsFirst +price +"元优惠券"+congratulationsEnd;
            }

            // When rest is true the dialog gets an empty message; otherwise it shows the server's
            // message.
            if (rest) {
                dialogBox.exchangeCouponSuccessDialog(this, promptString, couponImg, "");

            } else {
                dialogBox.exchangeCouponSuccessDialog(this, promptString, couponImg, message);

            }
        }
    }

    /**立即兑换**/
    private void exChange(String couponNo) {
        // The progress dialog stays up until MyHandler dismisses it on message 257.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("business.coupon");
        mRequestEntity.addBodyParameter("auth_code",couponNo);
        mRequestEntity.addBodyParameter("skus",skus);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * eventBus_code becomes the status of the event posted back after a successful redemption, and
     * skus are forwarded to every request.
     */
    public static void launch(Context activity,int eventBus_code,ArrayList<ExchangePart> skus){
        Intent intent = new Intent(activity, UHomeExchangeCouponActivity.class);
        intent.putExtra("choice_coupon_eventBus_key",eventBus_code);
        intent.putParcelableArrayListExtra("skus",skus);
        activity.startActivity(intent);
    }
}

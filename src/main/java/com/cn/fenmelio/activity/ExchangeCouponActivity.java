/*
 * Screen where the user enters a redeem code and submits it, with the code's length and
 * Parameter.APPTYPE choosing one of three server calls. Each request goes through Xhttp with a
 * what code from 257 to 260 and the shared MyHandler. That handler dismisses the progress dialog
 * and parses the JSON reply for that code. At start-up the screen also fetches up to four
 * recommended goods into prods and shows them in a horizontal list. Typed text comes back over
 * EventBus with status 257, so the register in onCreate and the unregister in onDestroy must stay
 * paired.
 */
package com.cn.fenmelio.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.ExchangeCouponAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.child.ExchangeCoupon;
import com.cn.fenmelio.entity.base.child.ExchangeLPK;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.gsonbean.ExchangeYMDQ;
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsListGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.view.RewriteEditView;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描 述 ：券兑换
 */
public class ExchangeCouponActivity extends BaseActivity implements PromptBoxInterface {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.etRedeemCode)
    RewriteEditView etRedeemCode;
    @BindView(R.id.btEnsure)
    Button btEnsure;
    @BindView(R.id.rvRecommend)
    RecyclerViewTV rvRecommend;
    @BindView(R.id.flRecommend)
    FrameLayout flRecommend;

    /**
     * Set only in MyHandler case 258 when the reply carries a coupon; read by onBtLeft case 257,
     * so it stays null until a coupon redemption has succeeded.
     */
    private CouponsGB couponBean;
    private AppUtils appUtils = new AppUtils();
    /**
     * Shared by every request below; the handler keeps only a weak reference to this activity.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Created in initView and filled by MyHandler case 257 with at most four items.
     */
    private List<SubjectGoodsListGB.BodyBean.ItemsBean> prods;
    /**
     * Stays null unless the recommendation reply yields at least one item; itemClick reads it.
     */
    private ExchangeCouponAdapter mAdapter;

    @OnClick({R.id.etRedeemCode, R.id.btEnsure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etRedeemCode:
                // Opens the keyboard screen with the current text; 257 is the status
                // onEventMainThread matches when the edited text is sent back.
                KeyboardActivity.launch(this,etRedeemCode.getText().toString(),1,257);
                break;
            case R.id.btEnsure:
                String couponNo = etRedeemCode.getText().toString();
                if (TextUtils.isEmpty(couponNo)) {
                    showToast("请输入兑换码",Toast.LENGTH_SHORT);
                    return;
                }
                // The dialog stays up until MyHandler dismisses it on the server reply.
                promptDialog.setLabel("正在处理中").show();

                //小于10位，则直接调用券兑换；
                //大于等于10位小于12位，LPK
                //12位及以上，按应用类型走套餐券兑换或券兑换
                int length = couponNo.length();
                // For example, an 8-character code goes to exChange and an 11-character code to
                // exchangeLPK. A 12-character code goes to exchangeYMDQ only when APPTYPE is 23;
                // otherwise it goes to exChange.
                if(length<10) {
                    exChange(couponNo);
                }else if(length<12){
                    exchangeLPK(couponNo);
                }else {
                    if(Parameter.APPTYPE == 23) {
                        exchangeYMDQ(couponNo);
                    }else {
                        exChange(couponNo);
                    }
                }
                break;
        }
    }

    @Subscribe
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(EventBusUtils bus) {
        // Only status 257 is handled, and its result must be a String, or the cast throws.
        switch (bus.getStatus()) {
            case 257:
                etRedeemCode.setText((String) bus.getResult());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupon);
        ButterKnife.bind(this);
        // Registered after binding, so etRedeemCode already exists when an event arrives.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        // Only APPTYPE 22 swaps the logo and prompt text; other types keep what the layout
        // defines.
        if (Parameter.APPTYPE == 22) {
            ivLogo.setImageResource(R.drawable.ocn_exchange_coupon_logo);
            tvPrompt.setText("兑换成功后，优惠券将自动发放至你的账户中，在购物结算时点击【选择优惠券】勾选使用");
        }
        ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));

        prods = new ArrayList<>();

        sendBehavior("兑换优惠券", "");

        LinearLayoutManagerTV layoutManager = new LinearLayoutManagerTV(this);
        layoutManager.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        rvRecommend.setLayoutManager(layoutManager);

        // The listener may fire only once mAdapter exists, because items appear only after the
        // adapter is set.
        rvRecommend.setOnItemClickListener(itemClick);

        // Dismissed by MyHandler case 257 when the recommendation reply arrives.
        promptDialog.show();
        getProdTagOprt();
    }

    @Override
    public void onBtLeft(int separateCode) {
        switch (separateCode) {
            case 257:
                //立即使用
                StatisticsManage.getInstance()
                        .clickAction(this,"sp4", "touse")
                        .uploadAction(this);
                // couponBean is non-null here only if this dialog was opened from a successful
                // coupon reply.
                appUtils.couponUse(this, couponBean.getLink_type(), couponBean.getLink_url());
                break;
            case 258:
                // The activity finishes before CouponManageActivity starts. CLEAR_TOP brings up an
                // existing instance in the task and drops the activities above it.
                finish();
                //稍后使用
                Intent intent = new Intent();
                intent.setClass(this, CouponManageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBtRight(int separateCode) {
        switch (separateCode) {
            case 257:
                //继续输入
                StatisticsManage.getInstance()
                        .clickAction(this,"sp4", "re-exchange")
                        .uploadAction(this);
                // Only logs the click; the code field was already cleared when the reply was
                // handled.
                break;
            case 258:
                //立即使用
                StatisticsManage.getInstance()
                        .clickAction(this,"sp4", "touse")
                        .uploadAction(this);
                Intent intent = new Intent();
                intent.setClass(this, HomePageActivity.class);
                startActivity(intent);
                // Finishes after launching HomePageActivity, so back does not return here.
                finish();
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back-key case does nothing; every event still goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    //返回键

                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取商品
     */
    private void getProdTagOprt() {
        RequestEntity mRequestEntity = new RequestEntity("business.tv.topic");
        mRequestEntity.addBodyParameter("topic_id", Parameter.getExplosionTopicId());
        // Reply arrives as what 257, handled in MyHandler's recommendation branch.
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }


    /**
     * 券兑换
     */
    private void exChange(String couponNo) {
        StatisticsManage.getInstance()
                .clickAction(this,"sp4", "exchange-yhq")
                .uploadAction(this);
        RequestEntity mRequestEntity = new RequestEntity("ucenter.coupons.verify");
        mRequestEntity.addBodyParameter("coupon_id", couponNo);
        // Reply arrives as what 258.
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * 卡兑换
     */
    private void exchangeLPK(String auth_code) {
        StatisticsManage.getInstance()
                .clickAction(this,"sp4", "exchange-lpk")
                .uploadAction(this);
        RequestEntity entity = new RequestEntity("ccn.cards.authorize");
        entity.addBodyParameter("auth_code", auth_code);
        // Sends a fixed staff_id with every card request; the reply arrives as what 259.
        entity.addBodyParameter("staff_id", "10000");
        Xhttp.post(mHandler, entity, 259, requestSwitch);
    }

    /**
     * 套餐券兑换
     */
    private void exchangeYMDQ(String auth_code) {
        StatisticsManage.getInstance()
                .clickAction(this,"sp4", "exchange-ymdq")
                .uploadAction(this);

        RequestEntity mRequestEntity = new RequestEntity("business.package-coupon.authorize");
        mRequestEntity.addBodyParameter("auth_code", auth_code);
        // Reply arrives as what 260.
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }

    private RecyclerViewTV.OnItemClickListener itemClick = new RecyclerViewTV.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
            // mAdapter.getItem supplies the goods ID, used both for the click statistic and as the
            // prodNo extra.
            final SubjectGoodsListGB.BodyBean.ItemsBean bean = mAdapter.getItem(position);

            StatisticsManage.getInstance()
                    .clickAction(ExchangeCouponActivity.this,"sp4", "recommend")
                    .setParam(ExchangeCouponActivity.this,"sp3", bean.getGoods_id())
                    .uploadAction(ExchangeCouponActivity.this);

            Intent intent = new Intent();
            // The detail screen class is chosen by AppUtils from the item's seller ID.
            intent.setClass(ExchangeCouponActivity.this, AppUtils.getGoodsInfoClass(bean.getSeller_id()));
            intent.putExtra("prodNo", bean.getGoods_id());
            startActivity(intent);
        }
    };

    /**
     * Static, holding the activity only weakly, so pending replies do not keep a finished activity
     * alive; replies arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ExchangeCouponActivity> mActivity;
        public MyHandler(ExchangeCouponActivity activity) {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ExchangeCouponActivity activity = mActivity.get();
            if (activity != null) {
                // Dismisses the dialog for every reply, including the start-up recommendation
                // fetch.
                activity.promptDialog.dismiss();
                // Every what code expects msg.obj to be a JSON String.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:
                        //获取推荐
                        SubjectGoodsListGB mSubjectGoodsListGB = activity.gson.fromJson(jsonStr, SubjectGoodsListGB.class);
                        if (mSubjectGoodsListGB.getCode().equals("success")) {
                            if(mSubjectGoodsListGB.getBody().getItems()!=null) {
                                int size = mSubjectGoodsListGB.getBody().getItems().size();
                                // Caps the list at four; a reply with 10 items adds items 0 to 3.
                                if(size > 4) {
                                    size = 4;
                                }
                                for (int i = 0; i < size; i++) {
                                    activity.prods.add(mSubjectGoodsListGB.getBody().getItems().get(i));
                                }
                            }

                            // With no items, no adapter is set and the list stays empty.
                            if(activity.prods.size()!=0) {
                                activity.mAdapter = new ExchangeCouponAdapter(activity, activity.prods);
                                activity.rvRecommend.setAdapter(activity.mAdapter);
                            }
                        }
                        break;
                    case 258:
                        //券兑换
                        ExchangeCoupon exchangeCoupon = activity.gson.fromJson(jsonStr, ExchangeCoupon.class);
                        // Clears the field whether or not the redemption succeeded.
                        activity.etRedeemCode.setText("");
                        if (exchangeCoupon.getCode().equals("success")) {
                            if (exchangeCoupon.getBody().getCoupon() != null) {
                                activity.couponBean = exchangeCoupon.getBody().getCoupon();

                                String tips = "恭喜您，兑换成功";
                                // An empty face_value keeps the generic success text. An empty,
                                // "1" or unknown discount_type shows a money amount: the value
                                // from AppUtils.moneyConversion is truncated toward zero, so 9.9
                                // shows as 9. Type "2" shows a discount.
                                if(!TextUtils.isEmpty(activity.couponBean.getFace_value())) {
                                    if(TextUtils.isEmpty(activity.couponBean.getDiscount_type())) {
                                        int value = (int)Double.parseDouble(AppUtils.moneyConversion(activity.couponBean.getFace_value()));
                                        tips = "您已获得"+value+"元优惠券，赶快去使用吧！";
                                    }else if("1".equals(activity.couponBean.getDiscount_type())) {
                                        int value = (int)Double.parseDouble(AppUtils.moneyConversion(activity.couponBean.getFace_value()));
                                        tips = "您已获得"+value+"元优惠券，赶快去使用吧！";
                                    }else if("2".equals(activity.couponBean.getDiscount_type())) {
                                        // Face value divided by 10 as a float; for example, "85"
                                        // becomes 8.5 and is shown as a discount of 8.5 (85%).
                                        // This needs an integer string.
                                        float value = (Integer.parseInt(activity.couponBean.getFace_value())) /10f;
                                        tips = "您已获得"+value+"折券，赶快去使用吧！";
                                    }else {
                                        int value = (int)Double.parseDouble(AppUtils.moneyConversion(activity.couponBean.getFace_value()));
                                        tips = "您已获得"+value+"元优惠券，赶快去使用吧！";
                                    }
                                }
                                // 257 becomes the separate code passed back to onBtLeft/onBtRight,
                                // where this activity is the callback.
                                DialogBox.pwExchangeCoupon(activity,activity.couponBean.getCoupon_photo(),tips,activity,257);
                            }
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity,exchangeCoupon.getMsg());
                        }
                        break;
                    case 259:
                        //授权
                        ExchangeLPK exchangeLPK = activity.gson.fromJson(jsonStr, ExchangeLPK.class);
                        // Clears the field whatever the result.
                        activity.etRedeemCode.setText("");
                        if (exchangeLPK.getCode().equals("success")) {
                            ExchangeLPK.BodyBean.CardBean card = exchangeLPK.getBody().getCard();
                            // A success reply without a card shows no dialog.
                            if (card != null) {
                                DialogBox.pwExchangeLPK(activity,card.getCard_amount());
                            }
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity,exchangeLPK.getMsg());
                        }
                        break;
                    case 260:
                        //套餐券兑换
                        ExchangeYMDQ ymdq = activity.gson.fromJson(jsonStr, ExchangeYMDQ.class);
                        // Here a null code falls to the error branch rather than throwing.
                        if ("success".equals(ymdq.getCode())) {
                            // The count shown is the coupon count plus the card count; for
                            // example, 2 and 1 give "3".
                            int num = ymdq.getBody().getCoupon() + ymdq.getBody().getCard();
                            // 258 is the separate code matched by onBtLeft/onBtRight.
                            DialogBox.pwExchangeYMDQ(activity, ymdq.getBody().getSchema_img(), String.valueOf(num),activity,258);
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, ymdq.getMsg());
                        }
                        break;
                }
            }
        }
    }
}

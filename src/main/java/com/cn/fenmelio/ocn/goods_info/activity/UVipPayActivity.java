/*
 * Shows a payment screen for one order, named by orderSn or orderId from the intent, with a
 * three-page pager that three focusable buttons control. onCreate reads the intent and sends the
 * details request. MyHandler receives every reply on the main thread, computes the amount due,
 * builds the pages on the first success and polls again every 3000 ms while isDestroy is false.
 * Back or escape opens a three-button prompt whose callbacks log a click, cancel the order or
 * leave. Each exit posts an EventBusUtils with eventBusCode and a result string ("1", "2" or "3")
 * before finishing.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.ViewPagerAdapter;
import com.cn.fenmelio.base.BaseFragmentActivity;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.PaymentOrderInfoGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.fragment.JDPayAliFragment;
import com.cn.fenmelio.fragment.JDPayWeChatFragment;
import com.cn.fenmelio.fragment.LPKPayFragment;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDPaypageTurning;
import com.cn.fenmelio.myinterface.PromptBoxThreeButtonInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面
 */

public class UVipPayActivity extends BaseFragmentActivity implements JDPaypageTurning,PromptBoxThreeButtonInterface {

    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPostage)
    TextView tvPostage;//邮费
    @BindView(R.id.buZhiFuBao)
    Button buZhiFuBao;
    @BindView(R.id.buWeiXin)
    Button buWeiXin;
    @BindView(R.id.buLPK)
    Button buLPK;

    Unbinder unbinder;

    /**
     * When false, focusing buLPK leaves the pager on its current page instead of moving it to page
     * 2.
     */
    private boolean isCanUseLPK;
    private ArrayList<Fragment> fragmentList;
    private LPKPayFragment lpkPayFragment;
    private JDPayWeChatFragment weChatFragment;
    private JDPayAliFragment aliFragment;
    private ViewPagerAdapter viewPagerAdapter;

    private String orderSn = "";
    private String orderId = "";
    /**
     * Amount due, order_total minus discount; it stays 0 until the first successful details reply
     * and reaches the pages as a string such as "65.0".
     */
    private float feeTotal;
    private float discount;
    /**
     * Starts at 1 to match the page that install selects; dispatchKeyEvent uses it to decide
     * whether lpkPayFragment sees keys first.
     */
    private int currentPage = 1;
    /**
     * Defaults to 1 when the intent has no such extra.
     */
    private int eventBusCode;//eventbus 消息传到上一层时的识别码

    /**
     * Set true just before each finish, so a pending 265 message or a late details reply schedules
     * no further poll.
     */
    private boolean isDestroy = false;

    /**
     * All request replies and timed messages arrive here, so it must exist before init sends the
     * first request.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uvip_pay);
        unbinder = ButterKnife.bind(this);

        // Must run after binding, because the reply handler writes to tvPrice and install needs
        // the bound pager and buttons.
        init();

        sendBehavior("PayActivity", "" + orderSn);
        // Logging uses orderId when present and falls back to orderSn; the three button callbacks
        // follow the same rule.
        if (TextUtils.isEmpty(orderId)) {
            sendSP3Param(orderSn);
        } else {
            sendSP3Param(orderId);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Keeps currentPage in step however the page changed, whether through a button's focus
            // or otherwise.
            currentPage = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Builds the three pages and wires focus and paging; the page order from getFragmentData must
     * match the indices used by onFocusChangeListener and dispatchKeyEvent.
     */
    private void install() {
        lpkPayFragment = LPKPayFragment.getInstance("" + feeTotal, eventBusCode);
        lpkPayFragment.setInterface(this);
        weChatFragment = JDPayWeChatFragment.getInstance(orderSn, orderId, "" + feeTotal);
        aliFragment = JDPayAliFragment.getInstance(orderSn, orderId, "" + feeTotal);

        getFragmentData();
        vpMain.addOnPageChangeListener(onPageChangeListener);

        buZhiFuBao.setOnFocusChangeListener(onFocusChangeListener);
        buWeiXin.setOnFocusChangeListener(onFocusChangeListener);
        buLPK.setOnFocusChangeListener(onFocusChangeListener);

        viewPagerAdapter = new ViewPagerAdapter(fm, fragmentList);
        vpMain.setAdapter(viewPagerAdapter);
        // A limit of 3 covers all three pages, so none is destroyed when the pager moves.
        vpMain.setOffscreenPageLimit(3);

        isDestroy = false;

        //一开始就定位到微信
        vpMain.setCurrentItem(1);
        // After 600 ms the 272 message gives buWeiXin focus, and its focus listener then selects
        // page 1 again.
        mHandler.sendEmptyMessageDelayed(272,600);

    }

    private void getFragmentData() {
        // This order fixes the page indices: 0 aliFragment, 1 weChatFragment, 2 lpkPayFragment.
        Fragment[] fragmets = {aliFragment, weChatFragment, lpkPayFragment};
        // Clearing first keeps the list at exactly three entries even if this runs again.
        fragmentList.clear();
        for (int i = 0; i < fragmets.length; i++) {
            fragmentList.add(fragmets[i]);
        }
    }

    private void init() {
        isCanUseLPK = getIntent().getBooleanExtra("isCanUseLPK", false);
        orderSn = getIntent().getStringExtra("orderSn");
        orderId = getIntent().getStringExtra("orderId");
        //通过主页面传递识别码
        eventBusCode = getIntent().getIntExtra("eventBusCode", 1);
        // Must be created before the request below, since the reply handler checks its size to
        // decide whether to call install.
        fragmentList = new ArrayList<>();
        getOrderDetail(257);//获取支付页相关信息
    }

    private void getOrderDetail(int i) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.SALES_PAYS_SURE());
        mRequestEntity.addBodyParameter("order_sn", orderSn)
                .addBodyParameter("order_id", orderId);
        // Success replies reach mHandler under the code i; failures arrive as 1028 carrying that
        // code in arg1 or arg2, as the handler cases show.
        Xhttp.post(mHandler, mRequestEntity, i, requestSwitch);
    }

    /**
     * 支付页订单取消
     */
    private void payPageCancelOrders() {
        RequestEntity mRequestEntity = new RequestEntity("carts.orders.cancel");
        mRequestEntity.addBodyParameter("order_sn", orderSn)
                .addBodyParameter("order_id", orderId);
        // The reply goes to case 258, which dismisses the promptDialog shown by onBtMiddle.
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }


    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus matters; losing focus leaves the page as it is.
            if (hasFocus) {
                switch (v.getId()) {
                    case R.id.buZhiFuBao:
                        vpMain.setCurrentItem(0);
                        break;
                    case R.id.buWeiXin:
                        vpMain.setCurrentItem(1);
                        break;
                    case R.id.buLPK:
                        if (isCanUseLPK) {
                            vpMain.setCurrentItem(2);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // On page 2, lpkPayFragment gets each key-down first, and the rules below apply only
            // if it returns false; currentPage can reach 2 only after install has set
            // lpkPayFragment.
            if (currentPage == 2) {
                flag = lpkPayFragment.onKeyDown(event.getKeyCode(), event);
                if (flag)
                    return flag;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Consuming the key keeps the activity from closing directly; the prompt takes
                    // this activity as its three-button callback.
                    mPopupWindow = DialogBox.pwPromptBox(this, "是否退出支付？\n退出后可进入我的订单查看", "继续支付", "取消订单", "稍后支付", this, 257, 2);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // If isContinuity returns true, the key is swallowed with no focus move.
                    if (isContinuity())
                        return true;
                    // Left cycles buWeiXin → buZhiFuBao → buLPK → buWeiXin; with none of them
                    // focused, the key falls through to the default handling.
                    if (buWeiXin.hasFocus()) {
                        buZhiFuBao.requestFocus();
                        return true;
                    } else if (buZhiFuBao.hasFocus()) {
                        buLPK.requestFocus();
                        return true;
                    } else if (buLPK.hasFocus()) {
                        buWeiXin.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isContinuity())
                        return true;
                    // Right runs the reverse cycle: buWeiXin → buLPK → buZhiFuBao → buWeiXin.
                    if (buWeiXin.hasFocus()) {
                        buLPK.requestFocus();
                        return true;
                    } else if (buZhiFuBao.hasFocus()) {
                        buWeiXin.requestFocus();
                        return true;
                    } else if (buLPK.hasFocus()) {
                        buZhiFuBao.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        // Key-up events and keys not handled above take the normal path.
        flag = super.dispatchKeyEvent(event);
        return flag;
    }

    @Override
    public void theToLeft(int currentpage) {
        // Only page 2 reacts; from there left lands on buWeiXin and right on buZhiFuBao, the same
        // targets the key cycles give for buLPK.
        if (currentpage == 2) {
            buWeiXin.requestFocus();
        }
    }

    @Override
    public void theToRight(int currentpage) {
        if (currentpage == 2) {
            buZhiFuBao.requestFocus();
        }
    }


    /**
     * 点击继续支付
     *
     * @param separateCode
     */
    @Override
    public void onBtLeft(int separateCode) {
        // Only logs the click; the order and the polling are left as they are.
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "continue-pay").setParam(this, "sp3", orderSn).uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "continue-pay").setParam(this, "sp3", orderId).uploadAction(this);
        }
    }

    /**
     * 点击取消订单
     *
     * @param separateCode
     */
    @Override
    public void onBtMiddle(int separateCode) {
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "cancel").setParam(this, "sp3", orderSn).uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "cancel").setParam(this, "sp3", orderId).uploadAction(this);
        }
        // The dialog stays visible until case 258 or a failure reply dismisses it.
        promptDialog.show();
        payPageCancelOrders();
    }

    /**
     * 点击稍后支付
     *
     * @param separateCode
     */
    @Override
    public void onBtRight(int separateCode) {
        if (TextUtils.isEmpty(orderId)) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "later-pay").setParam(this, "sp3", orderSn).uploadAction(this);
        } else {
            StatisticsManage.getInstance().clickAction(this, "sp4", "later-pay").setParam(this, "sp3", orderId).uploadAction(this);
        }

        // Posts result "2" with eventBusCode; isDestroy is set before finish so pending polls
        // stop.
        EventBus.getDefault().post(new EventBusUtils(eventBusCode, "2"));
        isDestroy = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static with a weak reference so queued messages do not keep the activity alive; once it has
     * been collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<UVipPayActivity> mActivity;

        public MyHandler(UVipPayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UVipPayActivity activity = mActivity.get();
            if (activity != null) {
                // Only the reply cases use this string; the timer messages carry none.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {

                    //获取支付页相关信息
                    case 257:
                        PaymentOrderInfoGB orderDetailEntity = activity.gson.fromJson(jsonStr, PaymentOrderInfoGB.class);
                        if (orderDetailEntity.getCode().equals("success")) {
                            PaymentOrderInfoGB.BodyBean.TotalsBean totals = orderDetailEntity.getBody().getTotals();
                            //通过数据获取相关订单优惠金额
                            activity.discount = AppUtils.parseString(totals.getDisc_total()) +
                                    AppUtils.parseString(totals.getPayed_total()) +
                                    AppUtils.parseString(totals.getSkus_disc());
                            // Example: order_total 100, disc_total 10, payed_total 20 and
                            // skus_disc 5 give discount 35 and feeTotal 65, so the next poll is
                            // scheduled; an order_total of 30 would give -5 and close the screen
                            // with result "3".
                            activity.feeTotal = AppUtils.parseString(totals.getOrder_total()) - activity.discount;
                            activity.tvPrice.setText("" + AppUtils.moneyConversion(activity.feeTotal));

                            String ship_total = orderDetailEntity.getBody().getTotals().getShip_total();
                            if (!TextUtils.isEmpty(ship_total)) {
                                // Only the exact string "0" shows the free-postage label; an empty
                                // or missing value leaves tvPostage unchanged, and any other value
                                // is shown through moneyConversion.
                                if ("0".equals(ship_total)) {
                                    activity.tvPostage.setText(Html.fromHtml("（<font color=\"#ffffff\">包邮</font>）"));
                                } else {
                                    activity.tvPostage.setText(Html.fromHtml("（含邮费：<font color=\"#ffffff\">" + AppUtils.moneyConversion(ship_total) + "元</font>）"));
                                }
                            }

                            // Once a finish has started, a late reply neither polls again nor
                            // finishes a second time.
                            if (!activity.isDestroy) {
                                if (activity.feeTotal <= 0) {//等于0不需要支付
                                    EventBus.getDefault().post(new EventBusUtils(activity.eventBusCode, "3"));
                                    activity.finish();
                                } else {
                                    activity.mHandler.sendEmptyMessageDelayed(265, 3000);
                                }
                            }
                            // The pages are built on the first successful reply, so each gets
                            // the amount to pay. Later polls find the list filled.
                            if (activity.fragmentList.size() < 1) {
                                activity.install();
                            }
                        } else {
                            // This branch schedules no further 265 message, so a failure code
                            // stops the polling.
                            activity.showToast(orderDetailEntity.getMsg(), 1);
                        }
                        break;
                    //取消订单
                    case 258:
                        activity.promptDialog.dismiss();
                        BaseReturnGB baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        // On failure the screen stays open and shows the returned message.
                        if (baseReturn.getCode().equals("success")) {
                            //通知上一页面取消该订单并且刷新界面
                            EventBus.getDefault().post(new EventBusUtils(activity.eventBusCode, "1"));
                            activity.isDestroy = true;
                            activity.finish();
                        } else {
                            activity.showToast(baseReturn.getMsg(), 1);
                        }
                        break;

                    //定时刷新确认订单接口
                    case 265:
                        if (!activity.isDestroy) {
                            // Each tick sends one details request, and the next tick is scheduled
                            // by that request's reply, success or failure.
                            activity.getOrderDetail(257);
                        }
                        break;

                    //焦点定位到微信
                    case 272:
                        // Requesting focus triggers onFocusChangeListener, which selects page 1.
                        activity.buWeiXin.requestFocus();
                        break;


                    // Request failure. For a details request (arg1 257), a toast is shown and the
                    // request is retried after the polling delay. With arg1 -1 and arg2 257, it is
                    // retried the same way without this toast. Any other failure, such as a
                    // cancel, closes the progress dialog.
                    case 1028:
                        if (msg.arg1 == 257) {
                            activity.showToast("网络访问失败，请检查网络");
                            // Retries use the same 3000 ms delay as polling and go on until
                            // isDestroy is set.
                            activity.mHandler.sendEmptyMessageDelayed(265, 3000);
                        } else if (msg.arg1 == -1 && msg.arg2 == 257) {
                            activity.mHandler.sendEmptyMessageDelayed(265, 3000);
                        } else {
                            activity.promptDialog.dismiss();
                            activity.showToast("网络访问失败，请检查网络");
                        }
                        break;

                }
            }
        }
    }
}

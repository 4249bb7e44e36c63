/*
 * Shows the result screen after a payment. It first finishes every other tracked activity except
 * the home page, then animates a plane image and sends two asynchronous requests whose replies
 * arrive on MyHandler. The goods id from the intent drives a product-recommendation request (what
 * 0x232) that fills a horizontal list. For app types 11 and 30 with type 0, the order number also
 * drives a red-packet QR code request (what 0x103). A loading dialog shown in initData is
 * dismissed by the first handler message of any kind. Back returns to HomePageActivity, and the
 * order button opens the order list.
 */
package com.cn.fenmelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.PordLikeAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.ProdLikeEntity;
import com.cn.fenmelio.entity.gsonbean.RedPacketQRCodeGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.ocn.manager.IntegralManager;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.UtilFormat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 功能：支付结果
 */

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lyTitle)
    LinearLayout lyTitle;
    @BindView(R.id.ivPacket)
    SimpleDraweeView ivPacket;
    @BindView(R.id.rlPacket)
    RelativeLayout rlPacket;
    @BindView(R.id.ivSmile)
    ImageView ivSmile;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.btnMyOrder)
    Button btnMyOrder;
    @BindView(R.id.tvPromptTail)
    TextView tvPromptTail;
    @BindView(R.id.ivPlan)
    ImageView ivPlan;
    @BindView(R.id.ivCNXH)
    ImageView ivCNXH;
    @BindView(R.id.rvProdLike)
    RecyclerViewTV rvProdLike;

    /**
     * Holds the activity only through a weak reference, so queued replies don't keep a finished
     * screen alive. Both network requests and the delayed focus message in this class are
     * delivered here.
     */
    private MyHandler mHandler = new MyHandler(this);
    private PordLikeAdapter adapter;
    /**
     * Latest non-empty recommendation list from a 0x232 reply; the adapter is built directly over
     * this list.
     */
    private List<ProdLikeEntity.BodyBean.LikesBean> bodes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);

        // Each non-null activity in the application's list is finished unless its simple class
        // name is HomePageActivity or PaySuccessActivity, so from that list only those two stay
        // open.
        List<android.app.Activity> activityList = TvApplication.getInstance().getActivityList();
        for (android.app.Activity ac : activityList) {
            Class<?> activityClass = null;
            if (ac != null) {
                activityClass = ac.getClass();
                if (!activityClass.getSimpleName().equals("HomePageActivity") && !activityClass.getSimpleName().equals("PaySuccessActivity")) {
                    ac.finish();
                }
            }
        }

        // Must run after ButterKnife.bind, because initData uses the bound views at once.
        initData();
        sendBehavior("PaySuccessActivity", "");

    }

    /**
     * Sets up the list, title and animation, shows the loading dialog, and starts the requests.
     * The APPTYPE and type extra decide whether a QR code is fetched or the friend-pays text is
     * shown.
     */
    public void initData() {
        btnMyOrder.setOnClickListener(onClickListener);
        final LinearLayoutManagerTV linearLayoutManagerTV = new LinearLayoutManagerTV(this);
        linearLayoutManagerTV.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        rvProdLike.setLayoutManager(linearLayoutManagerTV);
        // A missing extra comes back as null and is passed on unchanged to the request bodies.
        String goodsId = getIntent().getStringExtra("goodsId");
        String orderSn = getIntent().getStringExtra("orderSn");
        //设置标题
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        // 添加动画
        ivSmile.setVisibility(View.INVISIBLE);
        ivPlan.setVisibility(View.VISIBLE);

        // Arguments are fromX, toX, fromY, toY. On a 1920x1080 screen the image moves x 0 to 960
        // and y 540 to 0, i.e. from mid-left up to the top centre, over the 1000 ms set below.
        TranslateAnimation animation = new TranslateAnimation(0, UtilFormat.getScreenWidth(this) / 2, UtilFormat.getScreenHeight(this) / 2, 0);
        animation.setDuration(1000);// 设置动画持续时间
        animation.setFillAfter(true);//设置动画结束后的样式(停留在结束位置)
        ivPlan.startAnimation(animation);

        // The list is made unfocusable here; its first item gets focus only through the delayed
        // 0x0101 message once data arrives.
        rvProdLike.setFocusable(false);
        // No explicit dismiss follows; MyHandler dismisses this dialog on whichever message comes
        // first.
        promptDialog.show();

        //获取猜你喜欢列表
        getProdLike(goodsId);

        // Only types 11 and 30 read the type extra; a missing extra counts as 0, which fetches the
        // QR code.
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            int type = getIntent().getIntExtra("type", 0);
            if (type == 0) {
                getRecommendPacketCode(orderSn);
                btnMyOrder.requestFocus();
            } else {
                // A non-zero type swaps in the friend-pays text and hides the order button and
                // tail prompt. No QR request is sent, so rlPacket keeps its layout visibility.
                tvTitle.setText("发送成功");
                tvPrompt.setText("待朋友完成付款后，即可完成交易");
                btnMyOrder.setVisibility(View.GONE);
                tvPromptTail.setVisibility(View.GONE);
            }
        } else {
            btnMyOrder.requestFocus();
        }
    }


    /**
     * Called only from the 0x232 reply after bodes has been set to a non-empty list. Each call
     * builds a new adapter.
     */
    private void initProdLike() {

        adapter = new PordLikeAdapter(this, bodes);
        rvProdLike.setAdapter(adapter);

        //设置默认焦点
        if (adapter.getItemCount() != 0) {
            // Posting with a 10 ms delay makes the focus request run after the current message,
            // once the adapter has been attached.
            mHandler.sendEmptyMessageDelayed(0x0101, 10);
        }

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnMyOrder:
                    // Records the click with the statistics manager before navigating. finish()
                    // then removes this screen, so back from the order list won't return here.
                    StatisticsManage.getInstance()
                            .clickAction(PaySuccessActivity.this, "sp4",
                                    "order")
                            .setParam(PaySuccessActivity.this, "sp3", "0")
                            .uploadAction(PaySuccessActivity.this);

                    Intent intent = new Intent(PaySuccessActivity.this, Parameter.getOrderListActivityClass());
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };


    /**
     * 获取猜你喜欢
     */
    private void getProdLike(String goods_id) {
        // The reply arrives on mHandler with what 0x232.
        RequestEntity mRequestEntity = new RequestEntity("goods.list.likes");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 0x232, requestSwitch);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of back or escape is handled; every other key goes to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    startActivity(new Intent(PaySuccessActivity.this, HomePageActivity.class));
                    finish();
                    // App type 22 also refreshes VIP and integral data after leaving, so the home
                    // page can show the post-payment state.
                    if (Parameter.APPTYPE == 22) {
                        //刷新vip 色块
                        OCNVipInfoHelper.getInstance().updateVipInfo(null);
                        IntegralManager.getInstance().updateIntegralData();
                    }
                    // Returning true consumes the key, so the default back handling does not run
                    // as well.
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取推荐人红包二维码
     */
    private void getRecommendPacketCode(String orderId) {
        // Sends the smart-card number with the order number; the reply arrives with what 0x103.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.redpacket.get-qrcode");
        mRequestEntity.addBodyParameter("_card_no", TvApplication.getMSmartcard());
        mRequestEntity.addBodyParameter("order_sn", orderId);

        Xhttp.post(mHandler, mRequestEntity, 0x103, requestSwitch);
    }


    /**
     * Static, so it holds no implicit reference to the activity. A reply that arrives after the
     * activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PaySuccessActivity> myActivity;

        public MyHandler(PaySuccessActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PaySuccessActivity activity = myActivity.get();
            if (activity == null) {
                return;
            }

            // Runs for every message, including the 0x0101 focus message.
            activity.promptDialog.dismiss();
            // For 0x0101 there is no payload, so jsonStr is null; only the reply cases read it.
            String jsonStr = (String) msg.obj;
            switch (msg.what) {
                // A 1028 message does nothing past the dialog dismissal, whatever its arg1.
                case 1028:
                    switch (msg.arg1) {
                        case 0x232:


                            break;
                        default:
                            break;
                    }
                    break;

                case 0x0101:
                    activity.setRecyclerViewItemRequestFocus(activity.rvProdLike, 0);
                    break;

                case 0x232:
                    // Any non-zero return code skips the list entirely, leaving ivCNXH as laid
                    // out.
                    if (activity.getReturnCode(jsonStr) == 0) {
                        ProdLikeEntity mProdLikeEntity = activity.gson.fromJson(jsonStr, ProdLikeEntity.class);
                        // A null or empty list hides ivCNXH and returns before bodes is touched,
                        // leaving any earlier list in place.
                        if (mProdLikeEntity.getBody().getLikes() == null
                                || mProdLikeEntity.getBody().getLikes().size() == 0) {
                            activity.ivCNXH.setVisibility(View.INVISIBLE);
                            return;
                        }
                        activity.bodes = mProdLikeEntity.getBody().getLikes();
                        if (activity.bodes != null && activity.bodes.size() != 0) {
                            activity.initProdLike();
                        } else {
                            activity.ivCNXH.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                /** 根据订单号获取二维码 */

                case 0x103:
                    RedPacketQRCodeGB redPacketQRCodeGB = activity.gson.fromJson(jsonStr, RedPacketQRCodeGB.class);
                    // Compares against the literal, so a null code would throw here. On failure
                    // the server message is shown with a fixed suffix.
                    if (redPacketQRCodeGB.getCode().equals("success")) {
                        String qrCode = redPacketQRCodeGB.getBody().getQrcode();
                        activity.rlPacket.setVisibility(View.VISIBLE);
                        // The QR image is loaded through a Fresco controller built from the
                        // returned address.
                        activity.ivPacket.setController(BitmapOptions.getF_ClassifiedDisplayIMG(qrCode));
                    } else {
                        activity.showToast(redPacketQRCodeGB.getMsg() + "，推荐人红包二维码加载失败");
                    }
                    break;

                default:
                    break;
            }
        }
    }


}

/*
 * Shows a read-only summary of a points exchange order and reports the user's choice back through
 * EventBus. onCreate binds the views and reads eventBusCode, the sku photo and the order JSON from
 * the Intent; showOrder then fills the text views. onClick posts the code only for the confirm
 * button, while both buttons close the screen. onDestroy releases the ButterKnife bindings.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.ConfrimOrderGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import com.cn.fenmelio.ocn.manager.IntegralManager;
import com.cn.fenmelio.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换确认页：商品、规格、积分、数量、积分合计、收货人和地址，取自兑换商品页的确认订单
 * (confrimOrder，carts.submit.sure-buy 的结果)，积分 = 金额(分) × 积分兑换率。
 * 确定以 eventBusCode 通知兑换商品页提交订单，取消只关闭本页。
 */
public class UHomeExchangeGoodsSureActivity extends BaseActivity {

    @BindView(R.id.iv_goods)
    SimpleDraweeView draweeView;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_integral_total)
    TextView tvIntegralTotal;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.bt_cancel)
    Button btCancel;

    private Unbinder unbinder;
    /**
     * Read from the "eventBusCode" extra, defaulting to 0 when absent; it is posted unchanged on
     * confirm, so the receiver can match the event by its code.
     */
    private int eventBusCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_exchange_goods_sure);
        unbinder = ButterKnife.bind(this);
        btSure.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // Both buttons route to this activity's onClick, and focus starts on confirm, so a select
        // press before moving focus confirms the exchange.
        btSure.requestFocus();
        eventBusCode = getIntent().getIntExtra("eventBusCode", 0);
        draweeView.setImageURI(AppUtils.pictureLink(getIntent().getStringExtra("skuPhoto")));
        String json = getIntent().getStringExtra("confrimOrder");
        // A missing or empty JSON leaves every text view as laid out; only the image has been set
        // by then.
        if (!TextUtils.isEmpty(json)) {
            showOrder(gson.fromJson(json, ConfrimOrderGB.class));
        }
    }

    private void showOrder(ConfrimOrderGB confrimOrder) {
        // A missing body or an empty stores list returns before any text is set.
        if (confrimOrder.getBody() == null || confrimOrder.getBody().getStores() == null || confrimOrder.getBody().getStores().isEmpty()) {
            return;
        }
        // Only the first sku of the first store is shown, while the total further down covers the
        // whole order.
        SettlementInGoods sku = confrimOrder.getBody().getStores().get(0).getSkus().get(0);
        int rate = IntegralManager.INTEGRAL_EXCHANGE_RATE;
        tvGoods.setText(sku.getGoods_name());
        tvSpec.setText(AppUtils.killNull(sku.getSku_spec1_name()) + " " + AppUtils.killNull(sku.getSku_spec2_name()));
        // The cast applies to the parsed price before the multiplication, so any fraction is
        // dropped first: "1250" gives 1250 × rate and "12.5" gives 12 × rate.
        tvIntegral.setText("积分：" + (int) AppUtils.parseString(sku.getSale_price()) * rate);
        tvNum.setText("数量：" + sku.getSale_num());
        ConfrimOrderGB.BodyBean.OrderBean order = confrimOrder.getBody().getOrder();
        // Payable amount is order_total minus discounts, amount already paid and sku discounts,
        // with empty fields counting as 0; for example 5000 − (500 + 0 + 0) = 4500, shown as 4500
        // × rate points.
        float total = AppUtils.parseString(order.getOrder_total()) - (AppUtils.parseString(order.getDisc_total()) + AppUtils.parseString(order.getPayed_total()) + AppUtils.parseString(order.getSkus_disc()));
        tvIntegralTotal.setText("积分合计：" + (int) total * rate);
        // killNull keeps a missing name or phone from printing as "null".
        tvUserName.setText("收货人：" + AppUtils.killNull(order.getConsignee_name()) + "  " + AppUtils.killNull(order.getConsignee_phone()));
        // Address parts are joined without separators, province first and street address last.
        tvAddr.setText("收货地址：" + AppUtils.killNull(order.getProvince_name()) + AppUtils.killNull(order.getCity_name())
                + AppUtils.killNull(order.getCounty_name()) + AppUtils.killNull(order.getTown_name()) + AppUtils.killNull(order.getConsignee_address()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // The event carries only the code with a null payload, and this screen closes
                // right after posting it.
                EventBus.getDefault().post(new EventBusUtils(eventBusCode, null));
                finish();
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields, so the finished activity no
        // longer holds them.
        unbinder.unbind();
    }
}

package com.cn.fenmelio.ocn.goods_info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 积分兑换确认页：商品、规格、积分、数量、积分合计、收货人和地址。
 * 打开它的兑换商品页不传任何数据，所以各项保持布局里的内容；确定和取消都关闭本页。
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_exchange_goods_sure);
        unbinder = ButterKnife.bind(this);
        btSure.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btSure.requestFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

/*
 * Shows one order's details on a TV screen. onCreate reads the "orderNo" extra set by launch, and
 * initData posts an "ucenter.orders.detail" request whose reply comes back to MyHandler under
 * message code 547. On return code 0 the parsed order is stored in orderDetail, and setOrderDetail
 * fills in the order number, date, amounts, status text, consignee, postage and item count. Items
 * are shown one at a time: selectPage builds a one-item adapter for index page, and
 * dispatchKeyEvent moves page with left and right while the item area rlProds has focus.
 */
package com.cn.fenmelio.ocn.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.base.OrderDetailEntity;
import com.cn.fenmelio.entity.info.OrderTotals;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.ocn.order.adapter.OrderDetailAdapter;
import com.cn.fenmelio.utils.AppUtils;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情界面
 */

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvYuan)
    TextView tvYuan;
    @BindView(R.id.tvReduceNum)
    TextView tvReduceNum;
    @BindView(R.id.tvFeeTotal)
    TextView tvFeeTotal;
    @BindView(R.id.tvReduce)
    TextView tvReduce;
    @BindView(R.id.tvProdTotalNum)
    TextView tvProdTotalNum;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvProdCount)
    TextView tvProdCount;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.rlProds)
    RelativeLayout rlProds;
    @BindView(R.id.rvProd)
    RecyclerViewTV rvProd;
    @BindView(R.id.tvPrev)
    TextView tvPrev;

    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.btClose)
    Button btClose;

    @BindView(R.id.vLine)
    View vLine;

    @BindView(R.id.ivAdd)
    View ivAdd;

    @BindView(R.id.tvSHDZ)
    View tvSHDZ;

    @BindView(R.id.vSHDZ)
    View vSHDZ;

    @BindView(R.id.tvPostage_tip) TextView tvPostage_tip;

    /**
     * Null until a successful reply arrives; dispatchKeyEvent checks it before paging right.
     */
    private OrderDetailEntity.BodyBean.OrderBean orderDetail;
    private OrderDetailAdapter adapter;
    private List<OrderDetailEntity.BodyBean.OrderBean.SkusBean> temps;

    /**
     * Index into the order's skus; the key handling keeps it between 0 and size - 1.
     */
    private int page = 0;
    /**
     * Replaced by the order's consignee_since in setOrderDetail and passed to every adapter built
     * in selectPage.
     */
    private String businessHallNum = "0"; // 营业厅编号
    private String orderNo;
    /**
     * Mirrors rlProds focus and is passed to each new adapter, so the item shown after a page
     * change keeps the focused look.
     */
    private boolean isSelectGoodsInfo = false;//true代表选中商品数量操作


    @OnClick(R.id.btClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btClose:
                finish();
                break;
        }
    }

    /**
     * Status code to label for service orders (type_id "03"). Codes "2" and "3" share one label,
     * and an unknown code gives null.
     */
    private Map<String, String> serviceGoodsOrderStatus = new HashMap<String, String>() {
        {
            put("1", "新订单");
            put("2", "服务中");
            put("3", "服务中");
            put("90", "已完成");
            put("91", "已取消");
            put("99", "作废");
        }
    };

    /**
     * Status code to label for goods orders, used for every type_id other than "03".
     */
    private Map<String, String> goodsOrderStatus = new HashMap<String, String>() {
        {
            put("1", "新订单");
            put("2", "已审核");
            put("3", "正在分拣");
            put("4", "正在配送");
            put("90", "已完成");
            put("91", "已取消");
            put("92", "已拒收");
            put("98", "已退货");
            put("99", "作废");
        }
    };

    private int orderType = 0;

    /**
     * The id is stored under the "orderNo" extra that onCreate reads back.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderId);
        context.startActivity(intent);
    }

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so a pending reply does not keep a closed activity
     * alive; once the activity is collected the reply is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<OrderDetailActivity> myActivity;

        public MyHandler(OrderDetailActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderDetailActivity activity = myActivity.get();
            if (activity != null) {
                // The dialog is dismissed for any reply, including a non-zero return code, so the
                // spinner does not stay on screen.
                activity.dismissProgressDialog();
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 547: // 订单详情请求
                        // Only return code 0 is parsed; any other code leaves the fields empty.
                        if (activity.getReturnCode(jsonStr) == 0) {
                            OrderDetailEntity entity = activity.gson.fromJson(jsonStr, OrderDetailEntity.class);
                            activity.orderDetail = entity.getBody().getOrder();
                            activity.setOrderDetail(activity.orderDetail);
                        }
                        break;

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_of_ocn);
        ButterKnife.bind(this);
        // Null when the activity was started without launch; it is still sent as order_id.
        orderNo = getIntent().getStringExtra("orderNo");
        initData();


        // 记录用户行为
        sendBehavior("OrderDetailActivity", "");

    }

    /**
     * Called again by every selectPage, each time replacing the listener. The listener uses the
     * current adapter field, so the focus change reaches the item being shown.
     */
    private void setEvent() {
        rlProds.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isSelectGoodsInfo = hasFocus;
                adapter.setFocus(isSelectGoodsInfo);
                tvPrev.setSelected(isSelectGoodsInfo);
                tvNext.setSelected(isSelectGoodsInfo);
            }
        });
    }

    public void initData() {
        getOrderDetail(orderNo);
        // One row laid out horizontally, so each page's single item sits in one line.
        GridLayoutManagerTV gridLayoutManagerTV = new GridLayoutManagerTV(this, 1);
        gridLayoutManagerTV.setOrientation(GridLayoutManagerTV.HORIZONTAL);
        rvProd.setLayoutManager(gridLayoutManagerTV);
    }

    private void setOrderDetail(OrderDetailEntity.BodyBean.OrderBean orderRows) {
        if (orderRows != null) {
            // type_id "03" gives 1 (service order) and anything else, including empty, gives 0.
            // Example: "03" uses serviceGoodsOrderStatus and shows "待接单" for a paid new order.
            int orderType = 0;
            if (!TextUtils.isEmpty(orderRows.getType_id())) {
                if (orderRows.getType_id().equals("03")) {
                    orderType = 1;
                }
            }

            businessHallNum = orderRows.getConsignee_since();
            tvOrderNo.setText(orderRows.getOrder_id());
            tvOrderDate.setText(orderRows.getCreated_date());
            List<OrderTotals> totals = orderRows.getTotals();
            double mPostage = 0;
            // Postage comes from the totals entry whose code is "ship_total", and the last match
            // wins. When there is none it stays 0 and the screen shows free shipping.
            for (int i = 0; i < totals.size(); i++) {
                OrderTotals totalsBean = totals.get(i);
                String total_code = totalsBean.getTotal_code();
                if (total_code.equals("ship_total")) {
                    mPostage = Double.parseDouble(AppUtils.moneyConversion(totalsBean.getAmount()));
                }
            }

            orderRows.getOrder_status();
            orderRows.getPay_status();

            String total_money =orderRows.getReal_total();

            if (orderType != 2) {
                tvFeeTotal.setText(AppUtils.moneyConversion(total_money));
                tvYuan.setText("元");
                tvProdTotalNum.setText(AppUtils.moneyConversion(orderRows.getOrder_total()) + "元");
                // The difference is taken on the raw strings before conversion: order_total
                // "10000" and real_total "9000" pass 1000.0 to moneyConversion. Both strings must
                // parse as floats. A difference of 0 hides both reduction labels.
                float reduceNum = (Float.parseFloat(orderRows.getOrder_total()) - Float.parseFloat(total_money));
                if (reduceNum == 0) {
                    tvReduce.setVisibility(View.INVISIBLE);
                    tvReduceNum.setVisibility(View.INVISIBLE);
                } else {
                    tvReduceNum.setText(AppUtils.moneyConversion(reduceNum) + "元");
                }
            } else {
                tvFeeTotal.setText("" + AppUtils.parseString(total_money) * 2.0F);
                tvYuan.setText("积分");
            }
            switch (orderType) {
                case 0:
                    setOrderTypeViewVisibility(View.VISIBLE);
                    // New order: a pay_status of 90 or above shows "新订单", "1" or "2" shows
                    // awaiting payment, and anything else falls back to the map. Example:
                    // pay_status "90" gives "新订单". An unparsable pay_status counts as 0.
                    if (orderRows.getOrder_status().equals("1")) {
                        if (getStatusToInt(orderRows.getPay_status()) >= 90) {
                            tvOrderState.setText("新订单");
                        } else {
                            if (orderRows.getPay_status().equals("1") || orderRows.getPay_status().equals("2")) {
                                tvOrderState.setText("待支付");
                            } else {
                                tvOrderState.setText(goodsOrderStatus.get(orderRows.getOrder_status()));
                            }
                        }
                    } else {
                        tvOrderState.setText(goodsOrderStatus.get(orderRows.getOrder_status()));
                    }
                    // An empty consignee name shows placeholder texts; otherwise name and phone,
                    // then the address joined from province down to street, with killNull guarding
                    // each part.
                    if (TextUtils.isEmpty(orderRows.getConsignee_name())) {
                        tvConsignee.setText("暂无收货人");
                        tvAddressInfo.setText("暂无收货信息");
                    } else {
                        tvConsignee.setText("收货人：" + AppUtils.killNull(orderRows.getConsignee_name()) + "   " + AppUtils.killNull(orderRows.getConsignee_phone()));
                        String consignee_address = "收货地址：" + AppUtils.killNull(orderRows.getProvince_name()) + AppUtils.killNull(orderRows.getCity_name()) + AppUtils.killNull(orderRows.getCounty_name()) + AppUtils.killNull(orderRows.getTown_name()) + AppUtils.killNull(orderRows.getConsignee_address());
                        tvAddressInfo.setText(consignee_address);
                    }

                    // Example: mPostage 8.0 shows "8.0元", and 0 shows "包邮".
                    tvPostage.setText("" + (mPostage > 0 ? mPostage + "元" : "包邮"));
                    break;
                case 1:
                    setOrderTypeViewVisibility(View.VISIBLE);
                    // Same status rules as case 0, except that a paid new order shows "待接单" and
                    // labels come from serviceGoodsOrderStatus.
                    if (orderRows.getOrder_status().equals("1")) {
                        if (getStatusToInt(orderRows.getPay_status()) >= 90) {
                            tvOrderState.setText("待接单");
                        } else {
                            if (orderRows.getPay_status().equals("1") || orderRows.getPay_status().equals("2")) {
                                tvOrderState.setText("待支付");
                            } else {
                                tvOrderState.setText(serviceGoodsOrderStatus.get(orderRows.getOrder_status()));
                            }
                        }
                    } else {
                        tvOrderState.setText(serviceGoodsOrderStatus.get(orderRows.getOrder_status()));
                    }

                    if (TextUtils.isEmpty(orderRows.getConsignee_name())) {
                        tvConsignee.setText("暂无收货人");
                        tvAddressInfo.setText("暂无收货信息");
                    } else {
                        tvConsignee.setText("收货人：" + AppUtils.killNull(orderRows.getConsignee_name()) + "   " + AppUtils.killNull(orderRows.getConsignee_phone()));
                        String consignee_address = "收货地址：" + AppUtils.killNull(orderRows.getProvince_name()) + AppUtils.killNull(orderRows.getCity_name()) + AppUtils.killNull(orderRows.getCounty_name()) + AppUtils.killNull(orderRows.getTown_name()) + AppUtils.killNull(orderRows.getConsignee_address());
                        tvAddressInfo.setText(consignee_address);
                    }

                    tvPostage.setText("" + (mPostage > 0 ? mPostage + "元" : "包邮"));
                    break;
                case 2://积分兑换商品
                    setOrderTypeViewVisibility(View.VISIBLE);
                    tvOrderState.setText(goodsOrderStatus.get(orderRows.getOrder_status()));
                    tvPostage.setText("" + (mPostage > 0 ? mPostage + "元" : "包邮"));
                    if (TextUtils.isEmpty(orderRows.getConsignee_name())) {
                        tvConsignee.setText("暂无收货人");
                        tvAddressInfo.setText("暂无收货信息");
                    } else {
                        tvConsignee.setText("收货人：" + AppUtils.killNull(orderRows.getConsignee_name()) + "   " + AppUtils.killNull(orderRows.getConsignee_phone()));
                        String consignee_address = "收货地址：" + AppUtils.killNull(orderRows.getProvince_name()) + AppUtils.killNull(orderRows.getCity_name()) + AppUtils.killNull(orderRows.getCounty_name()) + AppUtils.killNull(orderRows.getTown_name()) + AppUtils.killNull(orderRows.getConsignee_address());
                        tvAddressInfo.setText(consignee_address);
                    }
                    break;
            }
            // Each sale_num must parse as an int; amounts 2 and 1 show "3件". selectPage runs only
            // when skus is non-empty, because it reads skus.get(page).
            if (orderRows.getSkus() != null && orderRows.getSkus().size() != 0) {
                int goodsNum = 0;
                for (int i = 0; i < orderRows.getSkus().size(); i++) {
                    goodsNum += Integer.parseInt(orderRows.getSkus().get(i).getSale_num());
                }
                tvProdCount.setText(goodsNum + "件");
                selectPage(page);
            }
        }

        // Runs even when orderRows is null: after 20 ms the close button takes focus, and only
        // then is rlProds made focusable.
        btClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                btClose.requestFocus();
                rlProds.setFocusable(true);
            }
        }, 20);
    }

    /**
     * Shows or hides the address section's divider, icon, labels and consignee texts together.
     */
    private void setOrderTypeViewVisibility(int visibility) {
        vLine.setVisibility(visibility);

        ivAdd.setVisibility(visibility);
        tvSHDZ.setVisibility(visibility);
        vSHDZ.setVisibility(visibility);

        tvConsignee.setVisibility(visibility);
        tvAddressInfo.setVisibility(visibility);
    }

    /**
     * Returns 0 for null or non-numeric text, so such a pay_status is treated as below 90.
     */
    private int getStatusToInt(String text) {
        int status = 0;
        try {
            status = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Needs orderDetail set and page within range. Example with 3 items: page 0 shows "没有了" on
     * prev and "下一页" on next, and page 2 shows "上一页" and "没有了".
     */
    private void selectPage(int page) {
        setEvent();
        temps = new ArrayList<OrderDetailEntity.BodyBean.OrderBean.SkusBean>();

        temps.add(orderDetail.getSkus().get(page));
        adapter = new OrderDetailAdapter(this, temps, businessHallNum, isSelectGoodsInfo);
        rvProd.setAdapter(adapter);
        if ((page + 1) >= orderDetail.getSkus().size()) {
            tvNext.setText("没有了");
        } else {
            tvNext.setText("下一页");
        }
        if ((page - 1) < 0) {
            tvPrev.setText("没有了");
        } else {
            tvPrev.setText("上一页");
        }
    }

    /**
     * 获取订单详情数据
     */
    private void getOrderDetail(String orderNo) {
        showProgressDialog();
        String method = "ucenter.orders.detail";
        RequestEntity mRequestEntity = new RequestEntity(method)
                .addBodyParameter("order_id", orderNo);
        // Code 547 ties this request to the matching case in MyHandler, which parses the reply.
        Xhttp.post(mHandler, mRequestEntity, 547, requestSwitch);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled: back or escape closes the screen. Left and right while
        // rlProds has focus either change the page or show "没有了", and the key is consumed in both
        // cases, so focus stays on the item area.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean handleKey = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    finish();
                    handleKey = true;
                    break;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && rlProds.hasFocus()) {
                // With no order loaded yet, the right key only sets the "没有了" label.
                if (orderDetail != null && page < orderDetail.getSkus().size() - 1) {

                    selectPage(++page);
                    handleKey = true;
                } else {
                    tvNext.setText("没有了");
                    handleKey = true;
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && rlProds.hasFocus()) {
                // page above 0 can only come from an earlier right move, so orderDetail is already
                // loaded here.
                if (page > 0) {
                    selectPage(--page);
                    handleKey = true;
                } else {
                    tvPrev.setText("没有了");
                    handleKey = true;
                }
            }

            return handleKey || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}

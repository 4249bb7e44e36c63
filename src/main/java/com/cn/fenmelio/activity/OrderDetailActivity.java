/*
 * Shows the details of one order on a remote-driven TV screen. onCreate reads the "orderNo" extra
 * and initData posts an "ucenter.orders.detail" request tagged 547. MyHandler receives the reply,
 * parses it into orderDetail and passes it to setOrderDetail, which fills the header, totals and
 * consignee text, builds the button row in rvBtFunction and shows the first product. Products
 * appear one at a time in rvProd: the shared page index is moved by D-pad left/right in
 * dispatchKeyEvent, and selectPage redraws the product and the arrow labels. Button clicks come
 * back through onClickBtItem and are matched by their label text.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.OrderDetailAdapter;
import com.cn.fenmelio.adapter.OrderDetailFunctionAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.OrderDetailEntity;
import com.cn.fenmelio.entity.info.OrderTotals;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.OrderBtFunctionInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OrderBtFunctionInterface so that OrderDetailFunctionAdapter can report which button
 * in the function row was pressed.
 */
public class OrderDetailActivity extends BaseActivity implements OrderBtFunctionInterface {

    
    @BindView(R.id.tvPrev)
    TextView tvPrev;
    @BindView(R.id.rvProd)
    RecyclerViewTV rvProd;
    @BindView(R.id.rvBtFunction)
    RecyclerViewTV rvBtFunction;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlProds)
    RelativeLayout rlProds;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvProdCount)
    TextView tvProdCount;
    @BindView(R.id.tvFeeTotal)
    TextView tvFeeTotal;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;

    /**
     * Stays null until the 547 reply is handled; selectPage, onClickBtItem and the right-key
     * branch all read it.
     */
    private OrderDetailEntity.BodyBean.OrderBean orderDetail;
    /**
     * Receives the network reply; it holds the activity only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Index into orderDetail's sku list of the single product being shown; starts at 0.
     */
    private int page;
    private OrderDetailAdapter adapter;
    private String orderNo;
    /**
     * Always holds exactly one sku, so the adapter shows only the current page.
     */
    private List<OrderDetailEntity.BodyBean.OrderBean.SkusBean> temps;
    /**
     * Button labels; onClickBtItem compares against these exact strings, so a label changed here
     * must also change there.
     */
    private List<String> btContext;
    /**
     * Raw, unconverted "sum_total" amount kept for isInvoice's integer parse; it stays "0" when
     * the reply has no such entry, which blocks the invoice button.
     */
    private String sumTotal = "0";
    private OrderDetailFunctionAdapter btFunctionAdapter;
    private GridLayoutManagerTV btGridlayoutManager;
    /**
     * Set only when pay_status is "90" or "99", which is the same case in which the red-packet
     * button is added.
     */
    private String orderSn;
    /**
     * Taken from getConsignee_since and handed to OrderDetailAdapter on every page change.
     */
    private String businessHallNum  = "0";

    /**
     * Dispatches on the label text rather than the position, so button order does not matter, and
     * an unknown label does nothing. Each branch that proceeds uploads a click statistic (sp4
     * action, sp3 value) before acting.
     */
    @Override
    public void onClickBtItem(int position, String context) {
        if("关闭详情".equals(context)) {
            StatisticsManage.getInstance()
                    .clickAction(this, "sp4", "close")
                         .setParam(this, "sp3", "0")
                            .uploadAction(this);
            finish();
        } else if ("申请发票".equals(context)) {
            // A refunded order never opens BillInfoActivity; the toast appends the contact text
            // from Parameter.fwrxText().
            if (orderDetail.getRefund_total() > 0) {
                showToast("很抱歉,订单已产生退款,开票无效,如有疑问请咨询" + Parameter.fwrxText(), 1);
            } else {
                StatisticsManage.getInstance()
                        .clickAction(this, "sp4", "invoice")
                          .setParam(this, "sp3", orderNo)
                            .uploadAction(this);
                Intent intent = new Intent(this,BillInfoActivity.class);
                // BillInfoActivity receives the order number under the key "orderId".
                intent.putExtra("orderId",orderNo);
                startActivity(intent);
            }
        } else if("推荐人红包".equals(context)) {
            StatisticsManage.getInstance()
                    .clickAction(this, "sp4", "recommend")
                       .setParam(this, "sp3", orderSn)
                          .uploadAction(this);
            Intent intent = new Intent(this, PacketRecommendActivity.class);
            // The key "OrderSn" must match the key PacketRecommendActivity reads in its onCreate.
            intent.putExtra("OrderSn",orderSn);
            startActivity(intent);
        }
    }

    /**
     * Maps order_status codes to display labels. A code missing from the map yields null, which
     * the string concatenation in setOrderDetail prints as "null".
     */
    private Map<String,String> order_status = new HashMap<String, String>(){{
        put("1","新订单");
        put("2","已审核");
        put("3","正在分拣");
        put("4","正在配送");
        put("90","已完成");
        put("91","已取消");
        put("92","已拒收");
        put("98","已退货");
        put("99","作废");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // The "orderNo" extra is shown at once as a placeholder header; setOrderDetail overwrites
        // it with the order_id from the reply.
        orderNo = getIntent().getStringExtra("orderNo");
        initData();
        sendSP3Param(orderNo);
    }

    public void initData() {
        tvOrderNo.setText("订单号：" + orderNo);
        getOrderDetail(orderNo);
        // Span 1 with horizontal orientation gives one row, which holds the single product card.
        GridLayoutManagerTV manager = new GridLayoutManagerTV(this, 1);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProd.setLayoutManager(manager);
        // Only the list itself is made non-focusable here.
        rvBtFunction.setFocusable(false);
        sendBehavior("OrderDetailActivity", "");
    }

    /**
     * Does nothing when orderRows is null. It must run before any key paging, because selectPage
     * reads orderDetail.
     */
    private void  setOrderDetail(OrderDetailEntity.BodyBean.OrderBean orderRows){
        if(orderRows != null) {
            businessHallNum = orderRows.getConsignee_since();
            tvOrderNo.setText("订单号：" + orderRows.getOrder_id());
            tvOrderState.setText("订单状态：" + order_status.get(orderRows.getOrder_status()));
            tvOrderDate.setText("下单时间：" + orderRows.getCreated_date());

            // Postage is built in list order: "ship_total" assigns and "give_ship_total" adds.
            // With ship 10 then give 5 the result is 15, but if give 5 comes first it is
            // overwritten, giving 10.
            List<OrderTotals> totals = orderRows.getTotals();
            double mPostage = 0;
            for (int i = 0; i < totals.size(); i++) {
                OrderTotals totalsBean = totals.get(i);

                if (totalsBean.getTotal_code().equals("ship_total")) {
                    mPostage = Double.parseDouble(AppUtils.moneyConversion(totalsBean.getAmount()));
                } else if (totalsBean.getTotal_code().equals("give_ship_total")) {
                    mPostage += Double.parseDouble(AppUtils.moneyConversion(totalsBean.getAmount()));
                } else if (totalsBean.getTotal_code().equals("sum_total")) {
                    // The raw amount goes to isInvoice, and the converted form goes to the screen.
                    sumTotal = totalsBean.getAmount();
                    tvFeeTotal.setText(""+ AppUtils.moneyConversion(totalsBean.getAmount()));
                }
            }
            // Zero or negative postage shows "包邮"; otherwise the double is printed as is, for
            // example "10.0".
            tvPostage.setText("运费：" + (mPostage > 0 ? mPostage : "包邮"));

            // "关闭详情" is always the first button. The invoice and red-packet buttons are added only
            // when APPTYPE is 11 or 30 and the order status is non-empty.
            btContext = new ArrayList<>();
            btContext.add("关闭详情");
            if((Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) && !TextUtils.isEmpty(orderRows.getOrder_status())) {
                // Statuses up to 90 qualify, so 91 and above get no invoice. order_status must be
                // numeric here; an empty pay_status gives no invoice.
                if (Integer.parseInt(orderRows.getOrder_status()) <= 90) {
                    if (!TextUtils.isEmpty(orderRows.getPay_status())
                            && (Integer.parseInt(orderRows.getPay_status()) == 90) && isInvoice(orderRows)) {
                        btContext.add("申请发票");
                    }
                }
                // This is independent of the invoice check, so a pay_status of "99" can get the
                // red-packet button without the invoice button.
                if (!TextUtils.isEmpty(orderRows.getPay_status()) &&
                        (orderRows.getPay_status().equals("90") || orderRows.getPay_status().equals("99"))) {

                    orderSn = orderRows.getOrder_sn();
                    btContext.add("推荐人红包");
                }
            }
            // The span count equals the number of buttons, so with vertical orientation all of
            // them sit in a single row; with 3 labels there are 3 columns.
            btGridlayoutManager = new GridLayoutManagerTV(getApplicationContext(), btContext.size());
            btGridlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvBtFunction.setLayoutManager(btGridlayoutManager);
            btFunctionAdapter = new OrderDetailFunctionAdapter(this, btContext,this);
            rvBtFunction.setAdapter(btFunctionAdapter);

            // An empty consignee name hides all address fields, even if the reply has a phone
            // number or address.
            if (TextUtils.isEmpty(orderRows.getConsignee_name())) {
                tvConsignee.setText("暂无收货人");
                tvAddressInfo.setText("暂无收货信息");
            } else {
                // killNull is applied to each part before it is joined.
                tvConsignee.setText("收货人：" + AppUtils.killNull(orderRows.getConsignee_name())
                        +"   " + AppUtils.killNull(orderRows.getConsignee_phone()));
                tvAddressInfo.setText("收货地址："
                        + AppUtils.killNull(orderRows.getProvince_name())
                        + AppUtils.killNull(orderRows.getCity_name())
                        + AppUtils.killNull(orderRows.getCounty_name())
                        + AppUtils.killNull(orderRows.getTown_name())
                        + AppUtils.killNull(orderRows.getConsignee_address()));
            }
            // Sums sale_num over all skus, for example "2" and "3" give 5. A non-integer sale_num
            // throws here. When there are no skus, selectPage is skipped, so rvProd keeps no
            // adapter and the arrows keep their layout state.
            int goodsNum = 0;
            if(orderRows.getSkus() != null && orderRows.getSkus().size() != 0) {
                for (int i = 0; i < orderRows.getSkus().size(); i++) {
                    goodsNum += Integer.parseInt(orderRows.getSkus().get(i).getSale_num());
                }
                selectPage(page);
            }
            // The quantity is rendered in white through Html.fromHtml; the total amount sits in
            // tvFeeTotal.
            String numStr = "共<font color='#ffffff'>" + goodsNum + "</font>件 <pre>  </pre>合计：";
            tvProdCount.setText(Html.fromHtml(numStr));
        }
    }

    /**
     * Rebuilds the adapter with only the sku at page, then sets each arrow to grey "没有了" at its
     * end or blue at other pages. With 3 skus and page 2, 3 >= 3 disables next while prev stays
     * active. setBounds is required because setCompoundDrawables draws with the drawable's own
     * bounds.
     */
    private void selectPage(int page) {
        temps = new ArrayList<>();
        temps.add(orderDetail.getSkus().get(page));
        adapter = new OrderDetailAdapter(this, temps,businessHallNum);
        rvProd.setAdapter(adapter);

        Drawable triangle;
        if (page+1 >= orderDetail.getSkus().size()) {
            triangle = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_triangle_ash_right);
            triangle.setBounds( 0, 0, 11, 13);
            tvNext.setCompoundDrawables(null,null,triangle,null);
            tvNext.setText("没有了");
            AppUtils.setTextColor(this, tvNext, R.color.c7f7f7f);
        } else {
            triangle = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_triangle_blue_right);
            triangle.setBounds( 0, 0, 11, 13);
            tvNext.setCompoundDrawables(null,null,triangle,null);
            tvNext.setText("下一页");
            AppUtils.setTextColor(this, tvNext, R.color.c10295F);
        }
        if (page-1 < 0) {
            triangle = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_triangle_ash_left);
            triangle.setBounds( 0, 0, 11, 13);
            tvPrev.setCompoundDrawables(triangle,null,null,null);
            tvPrev.setText("没有了");
            AppUtils.setTextColor(this, tvPrev, R.color.c7f7f7f);
        } else {
            triangle = ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_triangle_blue_left);
            triangle.setBounds( 0, 0, 11, 13);
            tvPrev.setCompoundDrawables(triangle,null,null,null);
            tvPrev.setText("上一页");
            AppUtils.setTextColor(this, tvPrev, R.color.c10295F);
        }
    }

    /**
     * Only key-down events are handled. Left and right are consumed only while rlProds holds
     * focus; elsewhere they fall through to normal focus movement. Back and Escape send the same
     * close statistic as the "关闭详情" button and then finish.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (rlProds.hasFocus()) {
                        // The null check covers keys pressed before the reply arrives. At the last
                        // page only the label changes and page is left unchanged.
                        if (orderDetail != null && page < orderDetail.getSkus().size()-1) {
                            page++;
                            selectPage(page);
                        } else {
                            tvNext.setText("没有了");
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (rlProds.hasFocus()) {
                        if (page > 0) {
                            page--;
                            selectPage(page);
                        } else {
                            tvPrev.setText("没有了");
                        }
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    StatisticsManage.getInstance()
                            .clickAction(this, "sp4", "close")
                            .setParam(this, "sp3", "0")
                            .uploadAction(this);
                     finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Requires sumTotal to parse as an int above 0; a decimal string throws. It returns true at
     * the first sku whose tax_fee is neither "1" nor "3" and whose commission is exactly "0". For
     * example, skus (tax "1") and (tax "2", commission "0") return true on the second. A null
     * commission counts as non-"0" and is skipped.
     */
    private boolean isInvoice(OrderDetailEntity.BodyBean.OrderBean detail) {
        if (detail != null && detail.getSkus() != null && !TextUtils.isEmpty(sumTotal)) {
            int total = Integer.parseInt(sumTotal);
            if (total > 0) {
                List<OrderDetailEntity.BodyBean.OrderBean.SkusBean> skus = detail.getSkus();
                for (int i = 0; i < skus.size(); i++) {
                    OrderDetailEntity.BodyBean.OrderBean.SkusBean skusBean = skus.get(i);
                    if ("1".equals(skusBean.getTax_fee())) {
                        continue;
                    } else if (!"0".equals(skusBean.getCommission())) {
                        continue;
                    } else if ("3".equals(skusBean.getTax_fee())) {
                        continue;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows promptDialog, which is dismissed in MyHandler's 547 case; the tag 547 ties this reply
     * to that case.
     */
    private void getOrderDetail(String OrderId) {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.detail").addBodyParameter("order_id",OrderId);
        Xhttp.post(mHandler, mRequestEntity, 547 ,requestSwitch);
    }

    /**
     * A static class with a WeakReference, so pending messages do not keep a finished activity
     * alive; a message that arrives after collection is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<OrderDetailActivity> myActivity;
        public MyHandler(OrderDetailActivity activity){
            myActivity = new WeakReference<OrderDetailActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderDetailActivity activity = myActivity.get();
            if(activity != null) {
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 547:
                        activity.promptDialog.dismiss();
                        // On a non-zero return code the dialog closes and the screen keeps only
                        // the placeholder order number. The parse assumes getBody() is present.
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
}

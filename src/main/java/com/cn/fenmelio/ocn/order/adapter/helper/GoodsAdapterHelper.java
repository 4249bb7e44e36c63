/*
 * Binds one order row into a reused list item: the order number, the first product's name and
 * photo, the summed item count, and a total in yuan or points with a paid or unpaid label. It also
 * attaches click and focus listeners, picks which action buttons show for the status codes, snaps
 * each shown button onto one of three reference views, and sets a status icon. Focus listeners
 * write the shared public fields selectPosition, onLostFocusSelectPosition and
 * onLoadMoreSelectViewId, then report all three through setLocationData. The goods-info layout
 * bound to row 0 is passed to the location listener as the first focus target.
 */
package com.cn.fenmelio.ocn.order.adapter.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.ocn.order.adapter.helper.base.AbstractGoodsAdapterHelper;
import com.cn.fenmelio.ocn.order.callback.OrderFocusInterface;
import com.cn.fenmelio.ocn.order.callback.OrderOperationInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.CBAlignTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 已购包裹信息子Item ViewHoler
 */
public class GoodsAdapterHelper extends AbstractGoodsAdapterHelper {
    public static final int INTEGRAL_EXCHANGE_RATE = 2;//积分兑换率(金额乘以该值即为积分)
    /**
     * Row position of the currently focused view, or -1 when the last focus event in any row was a
     * loss.
     */
    public int selectPosition = -1;
    /**
     * Position of the row that most recently lost focus; reset to 0 whenever any bound view gains
     * focus.
     */
    public int onLostFocusSelectPosition = 0;
    /**
     * Id of the view that last gained focus, or -1 after a loss.
     */
    public int onLoadMoreSelectViewId = -1;
    /**
     * Goods-info layout currently bound to row 0; cleared when that holder is rebound to another
     * row.
     */
    private RelativeLayout fistFocusItemView;
    private OrderOperationInterface myInterface;
    private OrderFocusInterface focusInterface;
    private Context mContext;

    /**
     * The callbacks and context are also kept here so the inner listeners and drawable lookups can
     * reach them directly.
     */
    public GoodsAdapterHelper(Context ctx, List<OrderRows> dataList,
                              OrderOperationInterface myInterface,
                              OrderFocusInterface focusInterface) {
        super(ctx, dataList, myInterface ,focusInterface);
        this.myInterface = myInterface;
        this.focusInterface = focusInterface;
        this.mContext = ctx;
    }

    /**
     * Runs on every bind of a possibly recycled holder, so every view whose content depends on the
     * row is set on each path.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, final OrderRows item) {
        TextView orderNo =  holder.getTextView(R.id.tv_order_no);//订单编号
        SimpleDraweeView orderPic =  (SimpleDraweeView) holder.getView(R.id.iv_order_pic);//订单第一个商品图片
        CBAlignTextView firstProdName = (CBAlignTextView) holder.getView(R.id.tv_first_prod_name);//订单第一个商品描述
        TextView prodTotal =  holder.getTextView(R.id.tv_prod_count);//订单商品总个数
        TextView feelTotal =  holder.getTextView(R.id.tv_fee_total);//订单总金额
        TextView tv_unit =  holder.getTextView(R.id.tv_unit);//积分与元单位显示
        TextView tvPayState =   holder.getTextView(R.id.tv_payState);//订单支付状态
        Button btGopay =   holder.getButton(R.id.bt_gopay);//去支付
        Button btCancle = holder.getButton(R.id.bt_cancle);//取消订单
        Button btnLogist =   holder.getButton(R.id.bt_logist);//查看物流
        Button btConfrim = holder.getButton(R.id.bt_confrim);//确认收货
        Button bt_status_details = holder.getButton(R.id.bt_status_details);//订单状态详情
        Button btDel = holder.getButton(R.id.bt_del);//删除按钮
        Button bt_invoice = holder.getButton(R.id.bt_invoice);//索要发票按钮
        Button bt_more = holder.getButton(R.id.bt_more);//更多
        View vView = holder.getView(R.id.vView);//单个按钮x、y、w、h参考视图
        View vView1 = holder.getView(R.id.vView1);//第一个按钮x、y、w、h参考视图
        View vView2 = holder.getView(R.id.vView2);//第二个按钮x、y、w、h参考视图
        ImageView iv_order_state = holder.getImageView(R.id.iv_order_state);//订单状态（已完成、待收货、待支付等大的图标）
        RelativeLayout rlGoodsInfo =(RelativeLayout) holder.getView(R.id.rlGoodsInfo);//订单指定包裹信息

        // Each clickable view is tagged under orderItemTagId with its own layout id, so code
        // holding only the view can tell which control it is.
        rlGoodsInfo.setTag(R.id.orderItemTagId, R.id.rlGoodsInfo);
        btDel.setTag(R.id.orderItemTagId, R.id.bt_del);
        btConfrim.setTag(R.id.orderItemTagId, R.id.bt_confrim);
        btnLogist.setTag(R.id.orderItemTagId, R.id.bt_logist);
        btCancle.setTag(R.id.orderItemTagId, R.id.bt_cancle);
        bt_invoice.setTag(R.id.orderItemTagId, R.id.bt_invoice);
        bt_more.setTag(R.id.orderItemTagId, R.id.bt_more);

        //设置显示文字、图标
        btConfrim.setText("确认收货");
        // Text and top icon are set on every bind rather than once, since the holder may come from
        // any earlier row.
        btConfrim.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.selector_order_confrim), null, null);
        btnLogist.setText("查看物流");
        btnLogist.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.selector_order_logist), null, null);

        //1、订单编号
        orderNo.setText("订单号：" + item.getOrder_sn());
        //2、订单包裹信息设置
        if (item.getSkus() != null && item.getSkus().size() != 0) {
            //2.1、订单第一个商品描述
            firstProdName.setText(item.getSkus().get(0).getSku_name());
            //2.2、订单指定商品总个数
            int sku_counts = 0;
            // Item count is the sum of sale_num over all SKUs, e.g. SKUs with 2 and 3 units show
            // 5, not the SKU count of 2.
            for (int i = 0; i < item.getSkus().size(); i++) {
                sku_counts = sku_counts + item.getSkus().get(i).getSale_num();
            }
            // Html.fromHtml renders the number in a colour different from the surrounding
            // characters.
            String substr = "<font color='#767676'>共</font><font color='#bca06f'>" + sku_counts + "</font><font color='#767676'>件</font>";
            prodTotal.setText(Html.fromHtml(substr));
            //2.3、订单第一个商品图片
            orderPic.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getSkus().get(0).getPhoto1())));
        } else {
            // A null or empty SKU list clears the name, shows a count of 0 and a local placeholder
            // image, so nothing from the previous row stays visible.
            firstProdName.setText("");
            String substr = "<font color='#767676'>共</font><font color='#bca06f'>0</font><font color='#767676'>件</font>";
            prodTotal.setText(Html.fromHtml(substr));
            orderPic.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.img_goodssmall));
        }

        //3、指定订单包裹金额、支付状态
        List<OrderRows.SkusBean> orderItemVos = item.getSkus();
        // Only is_bean equal to "2" switches to points; null, empty or any other value shows yuan.
        boolean isIntegral = false;//是否是积分兑换
        if(!TextUtils.isEmpty(item.getIs_bean())){
            if (item.getIs_bean().equals("2")){//2-积分
                isIntegral = true;
            }
        }
        //3.1、订单指定包裹金额、支付状态
        //实际支付real_total  应支付need_total
        if (isIntegral){
            tv_unit.setText("积分");
            // These checks compare exact strings, so "0.00" is not equal to "0" and falls into the
            // paid branch that follows.
            if(item.getReal_total().equals("0")) {//实际支付0积分
                if(item.getNeed_total().equals("0")) {
                    tvPayState.setText("已支付");
                    tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                    // Points shown are the amount times INTEGRAL_EXCHANGE_RATE, e.g.
                    // order_total "15" shows 30 and "15.5" shows 31.
                    feelTotal.setText(toIntegral(item.getOrder_total()));//已支付总计金额(Order_total)
                }else{
                    tvPayState.setText("待支付");
                    tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.cfe4251));
                    feelTotal.setText(toIntegral(item.getNeed_total()));//应支付总计金额(Need_total)
                }
            }else{
                // Any nonzero real total counts as paid, and the shown points come from
                // order_total rather than real_total.
                tvPayState.setText("已支付");
                tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                feelTotal.setText(toIntegral(item.getOrder_total()));//已支付总计金额(Order_total)
            }
        }else{
            tv_unit.setText("元");
            if(item.getReal_total().equals("0")) {//实际支付0元
                if(item.getNeed_total().equals("0")) {
                    tvPayState.setText("已支付");
                    tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                    // real_total is "0" on this path, so the shown amount is moneyConversion of 0.
                    feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getReal_total())) + "");//已支付总计金额(Real_total)
                }else{
                    // Status "91" with a nonzero need_total and zero real_total is still labelled
                    // paid, showing the zero real_total instead of the outstanding need_total.
                    if (item.getOrder_status().equals("91")) {
                        tvPayState.setText("已支付");
                        tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                        feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getReal_total())) + "");
                    } else {
                        tvPayState.setText("待支付");
                        tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.cfe4251));
                        feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getNeed_total())) + "");//应支付总计金额(Need_total)
                    }
                }
            }else{
                tvPayState.setText("已支付");
                tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getReal_total())) + "");//已支付总计金额(Real_total)
            }
        }

        // Each bind makes fresh listeners that capture this bind's position and row, replacing
        // those from the holder's earlier row.
        bt_invoice.setOnClickListener(new MyOnClickListener(position,item));
        bt_more.setOnClickListener(new MyOnClickListener(position,item));
        //4、给相关View设置点击监听器
        btGopay.setOnClickListener(new MyOnClickListener(position,item));
        btCancle.setOnClickListener(new MyOnClickListener(position,item));
        btnLogist.setOnClickListener(new MyOnClickListener(position,item));
        btConfrim.setOnClickListener(new MyOnClickListener(position,item));
        btDel.setOnClickListener(new MyOnClickListener(position,item));
        rlGoodsInfo.setOnClickListener(new MyOnClickListener(position,item));

        // bt_status_details gets no focus listener here, and it is hidden by setVisibility.
        btGopay.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btCancle.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btnLogist.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btConfrim.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btDel.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        rlGoodsInfo.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        bt_invoice.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        bt_more.setOnFocusChangeListener(new MyOnFocusChangeListener(position));

        //5、按钮状态
        setVisibility(item,btGopay,btCancle,btnLogist,btConfrim,btDel,bt_invoice,bt_more,bt_status_details);

        //6、订单状态标识显示
        setOrderStateView(iv_order_state, item);

        //7、焦点定位
        if (position == 0) {
            // When row 0 is bound, its goods-info layout becomes the first focus target and the
            // location listener, if set, is told.
            fistFocusItemView = rlGoodsInfo;
            if (null != locationListener)
                locationListener.onInitFistItemView(fistFocusItemView);
        } else if (fistFocusItemView == rlGoodsInfo) {
            // The view of row 0 now shows another row.
            fistFocusItemView = null;
            if (null != locationListener)
                locationListener.onInitFistItemView(null);
        }
    }

    /**
     * Hides all eight buttons first, so a recycled holder shows none left over from another row,
     * then shows one or two by status. Each shown pair puts the first in slot 1 and the second in
     * slot 2, and a lone button goes to slot 0. Status strings go through parseInt, so a
     * non-numeric value throws NumberFormatException.
     */
    private void setVisibility(OrderRows orderRow, Button btGopay, Button btCancle, Button btnLogist, Button btConfrim,
                               Button btDel, Button bt_invoice, Button bt_more, Button bt_status_details) {

        int orderStatus = Integer.parseInt(orderRow.getOrder_status());//订单状态
        int payStatus = Integer.parseInt(orderRow.getPay_status());//付款状态
        int shipStatus = Integer.parseInt(orderRow.getShip_status());//发货状态

        bt_status_details.setVisibility(View.GONE);
        btCancle.setVisibility(View.GONE);//取消订单
        btGopay.setVisibility(View.GONE);//去支付
        btDel.setVisibility(View.GONE);//删除订单
        btConfrim.setVisibility(View.GONE);//确认收货
        bt_invoice.setVisibility(View.GONE);//索要发票
        bt_more.setVisibility(View.GONE);//更多
        btnLogist.setVisibility(View.GONE);//查看物流

        // For statuses 1 to 3: pay status 1 or 2 gives cancel plus pay, pay status 90 or higher
        // gives logistics alone, and any other pay status (e.g. 3) gives delete alone.
        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {
            //1-待结算、2-待配货、3-待付款
            if (payStatus == 1 || payStatus == 2) {
                //1、未付款、2-部分付款
                btCancle.setVisibility(View.VISIBLE);//取消订单
                btGopay.setVisibility(View.VISIBLE);//去支付
                setViewXYWH(btGopay, 1);
                setViewXYWH(btCancle, 2);
            } else if (payStatus == 99 || payStatus == 90 || payStatus > 90) {
                if (shipStatus == 1) {
                    btnLogist.setVisibility(View.VISIBLE);//查看物流
                    setViewXYWH(btnLogist, 0);
                } else {
                    btnLogist.setVisibility(View.VISIBLE);//查看物流
                    setViewXYWH(btnLogist, 0);
                }
            } else {//其他状态
                btDel.setVisibility(View.VISIBLE);//删除订单
                setViewXYWH(btDel, 0);
            }
        } else if (orderStatus == 4) {
            //4-待收货
            btnLogist.setVisibility(View.VISIBLE);//查看物流
            // Confirm takes the first slot and logistics the second.
            btConfrim.setVisibility(View.VISIBLE);//确认收货
            setViewXYWH(btConfrim, 1);
            setViewXYWH(btnLogist, 2);
        } else if (orderStatus == 90) {//90-已完成
            btnLogist.setVisibility(View.VISIBLE);//查看物流
            btDel.setVisibility(View.VISIBLE);//删除订单
            setViewXYWH(btnLogist, 1);
            setViewXYWH(btDel, 2);
        } else if (orderStatus == 91) {//91-已取消
            btDel.setVisibility(View.VISIBLE);//删除订单
            setViewXYWH(btDel, 0);
        } else if (orderStatus == 92) {
            btDel.setVisibility(View.VISIBLE);//删除订单
            setViewXYWH(btDel, 0);

        } else if (orderStatus == 98) {
            // Status 98 shows the same pair and order as status 90.
            btnLogist.setVisibility(View.VISIBLE);//查看物流
            btDel.setVisibility(View.VISIBLE);//删除订单
            setViewXYWH(btnLogist, 1);
            setViewXYWH(btDel, 2);

        } else if (orderStatus == 99) {//99-已退货(全部退货)
            // Any order status not matched above leaves every action button hidden.
            btDel.setVisibility(View.VISIBLE);//删除订单
            setViewXYWH(btDel, 0);
        }
    }


    /**
     * 设置索要发票的文案
     * @param orderRow
     * @param bt_invoice
     */
    private void setInvoiceButtonText(OrderRows orderRow, Button bt_invoice) {
        // Null, empty, "0" and "99" read as apply for invoice, "1" as in progress, "2" as issued;
        // any other value leaves the button's previous text.
        String invoice = orderRow.getInvoice_status();
        if (TextUtils.isEmpty(invoice)||invoice.equals("0")){
            bt_invoice.setText("申请发票");
        }else{
            if (invoice.equals("1")) {
                bt_invoice.setText("开票中");
            }else if(invoice.equals("2")){
                bt_invoice.setText("已开票");
            }else if (invoice.equals("99")){
                bt_invoice.setText("申请发票");
            }
        }

    }

    /**
     * 设置标记图标
     *
     * @param iv_order_state
     * @param item
     */
    private void setOrderStateView(ImageView iv_order_state, OrderRows item) {
        // Icon choice mostly uses the order status, and uses pay and ship status only for orders
        // in status 1 or 2.
        int orderState = Integer.parseInt(item.getOrder_status());
        int payState = Integer.parseInt(item.getPay_status());
        int shipState = Integer.parseInt(item.getShip_status());

        if (orderState == 90) {//90-已完成
            iv_order_state.setVisibility(View.VISIBLE);
            iv_order_state.setImageResource(R.drawable.icon_order_state_finished);
        } else if (orderState == 1 || orderState == 2) {//1-待结算、2-待配货、
            // An unpaid or partly paid order gets the unpaid icon before shipping is checked;
            // otherwise unshipped or partly shipped gets the awaiting-receipt icon.
            if (payState == 1 || payState == 2) {//1、未付款、2-部分付款
                iv_order_state.setVisibility(View.VISIBLE);
                iv_order_state.setImageResource(R.drawable.icon_order_state_no_pay);
            } else if (shipState == 1 || shipState == 2) {//1-未发货、2-部分发货
                iv_order_state.setVisibility(View.VISIBLE);
                iv_order_state.setImageResource(R.drawable.icon_order_state_will_recive);
            } else {
                iv_order_state.setVisibility(View.GONE);
            }
        } else if (orderState == 3 || orderState == 4) {//3-待付款  4-待收货
            // Statuses 3 and 4 show the awaiting-receipt icon whatever the pay status.
            iv_order_state.setVisibility(View.VISIBLE);
            iv_order_state.setImageResource(R.drawable.icon_order_state_will_recive);
        } else if (orderState == 91 || orderState == 99) {//91-已取消、99-已退货(全部退货)
            iv_order_state.setVisibility(View.VISIBLE);
            iv_order_state.setImageResource(R.drawable.icon_canceled_order);
        } else {
            // Any other status, such as 92 or 98, hides the icon so a recycled view does not keep
            // an old one.
            iv_order_state.setVisibility(View.GONE);
        }
    }

    /**
     * 重置按钮x、y、w、h
     *
     * @param button
     * @param index
     */
    private void setViewXYWH(Button button, int index) {
        // The cast requires the button's parent to be a RelativeLayout; aligning all four edges
        // makes the button take the bounds of vView, vView1 or vView2 for index 0, 1 or 2.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // An index outside 0 to 2 leaves the anchor as 0.
        int subject = 0;
        switch (index) {
            case 0:
                subject = R.id.vView;
                break;
            case 1:
                subject = R.id.vView1;
                break;
            case 2:
                subject = R.id.vView2;
                break;
        }
        // addRule replaces an earlier anchor for the same verb, so a button moved between slots on
        // rebinding does not keep its old position.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, subject);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, subject);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, subject);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, subject);
        // Setting the params back makes the button lay out again with the new anchors.
        button.setLayoutParams(layoutParams);
    }

    /**
     * Exact decimal multiply by the exchange rate; "15.5" gives 31.0, stripped to "31", and "15"
     * gives 30, which stripTrailingZeros holds as 3E+1 and toPlainString prints as "30". A
     * non-numeric amount throws NumberFormatException.
     */
    private static String toIntegral(String amount) {
        return new BigDecimal(amount).multiply(BigDecimal.valueOf(INTEGRAL_EXCHANGE_RATE))
                .stripTrailingZeros().toPlainString();
    }

    /**
     * 通知控制焦点跟踪框
     */
    private void setLocationData() {
        // Passes all three focus fields at once, so they must already hold the new state when this
        // runs.
        if (null != locationListener) {
            locationListener.onFocusLocationChange(selectPosition,
                    onLostFocusSelectPosition, onLoadMoreSelectViewId);
        }
    }

    /**
     * One instance per clickable view per bind; it reports the row captured at bind time to the
     * operation callback.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int position;
        private OrderRows item;

        public MyOnClickListener(int position,OrderRows item) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Dispatch is by the clicked view's layout id; an id not listed here does nothing.
            switch (view.getId()) {
                case R.id.rlGoodsInfo://订单信息，跳转至包裹详情
                    myInterface.onDetail(position,item);
                    break;
                case R.id.bt_cancle://取消订单
                    myInterface.onCancle(position,item);
                    break;
                case R.id.bt_gopay://去支付
                    myInterface.onGoPay(position,item);
                    break;
                case R.id.bt_confrim://确认收货
                    myInterface.onConfrim(position,item);
                    break;
                case R.id.bt_logist://查看物流
                    myInterface.onLogist(position,item);
                    break;
                case R.id.bt_del://删除订单
                    myInterface.onDelOrder(position,item);
                    break;
                case R.id.bt_invoice://去开发票
                    myInterface.onClickRequestInvoice(position,item);
                    break;
                case R.id.bt_more://更多
                    myInterface.onClickMore(position,item);
                    break;

            }
        }
    }

    /**
     * Tracks focus for one row and scales the focused view up, restoring it when focus leaves.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;

        public MyOnFocusChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // The fields are updated before the focus callback and before setLocationData, so
                // both see the new row and view id.
                onLostFocusSelectPosition = 0;

                selectPosition = position;
                onLoadMoreSelectViewId = view.getId();
                focusInterface.onItemFocus(position, view);

                // Bringing the view to the front lets its enlarged drawing overlap its siblings
                // instead of being covered by them.
                ViewGroup vv = ((ViewGroup) view.getParent());
                vv.bringChildToFront(view);
                vv.updateViewLayout(view, view.getLayoutParams());
                // Buttons grow by 15% and the larger goods-info layout by 5%, each over 200 ms.
                if (view instanceof Button) {
                    view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start();
                } else {
                    view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                }
            } else {
                // On loss the row position is remembered and the selection cleared. If focus moves
                // to another view, its gain event resets these fields again.
                onLostFocusSelectPosition = position;
                onLoadMoreSelectViewId = -1;

                selectPosition = -1;
                focusInterface.onItemLostFocus(position);

                view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
            // Runs after both gain and loss, so the location listener sees every focus change.
            setLocationData();
        }
    }
}

/*
 * Binds one order row to its card views and wires the card's buttons and goods area to the shared
 * operation and focus callbacks. bindData fills in the order number, the first product, the total
 * item count and the amount. It then picks the pay label, the visible buttons and a state icon
 * from the row's numeric order and pay status codes. Each visible button is pinned over one of
 * three placeholder views by layout rules. The focus listener writes the three public position
 * fields and pushes them to the inherited location listener, which is also told which card
 * currently shows row 0.
 */
package com.cn.fenmelio.ocn.order.adapter.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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

import java.util.List;

public class ServiceGoodsAdapterHelper extends AbstractGoodsAdapterHelper {

    private Context mContext;
    private OrderOperationInterface myInterface;
    private OrderFocusInterface focusInterface;
    /**
     * Row index of the view that has focus, or -1 right after focus leaves a row; it is written
     * only by the focus listener.
     */
    public int selectPosition = -1;
    /**
     * Row that last lost focus; it is reset to 0 whenever any view gains focus.
     */
    public int onLostFocusSelectPosition = 0;
    /**
     * Id of the focused view inside its row, or -1 after a focus loss, reported together with
     * selectPosition so the same control can be found again.
     */
    public int onLoadMoreSelectViewId = -1;
    /**
     * Goods area of the card currently bound to row 0, kept so it can be cleared when that
     * recycled card is reused for another row.
     */
    private RelativeLayout fistFocusItemView;

    public ServiceGoodsAdapterHelper(Context ctx, List<OrderRows> list,
                                     OrderOperationInterface myInterface,
                                     OrderFocusInterface focusInterface) {
        super(ctx, list, myInterface, focusInterface);
        // The callbacks are kept here as well because the inner listener classes call them
        // directly.
        this.myInterface = myInterface;
        this.focusInterface = focusInterface;
        this.mContext = ctx;
    }

    /**
     * Runs on every bind of a recycled card, so each view property must be set on every path, or
     * the card keeps values from the row it showed before.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, OrderRows item) {
        //订单单号
        TextView orderNo = holder.getTextView(R.id.tv_order_no);
        //商品图片
        SimpleDraweeView orderPic = (SimpleDraweeView) holder.getView(R.id.iv_order_pic);
        //商品名
        CBAlignTextView firstProdName = (CBAlignTextView) holder.getView(R.id.tv_first_prod_name);
        //商品数
        TextView prodTotal = holder.getTextView(R.id.tv_prod_count);
        //金额合计
        TextView feelTotal = holder.getTextView(R.id.tv_fee_total);
        //付款状态
        TextView tvPayState = holder.getTextView(R.id.tv_payState);
        //去支付
        Button btGopay = holder.getButton(R.id.bt_gopay);
        //取消交易
        Button btCancle = holder.getButton(R.id.bt_cancle);
        //问题反馈
        Button btnLogist = holder.getButton(R.id.bt_logist);
        //完成订单
        Button btConfrim = holder.getButton(R.id.bt_confrim);
        //订单状态详情
        Button bt_status_details = holder.getButton(R.id.bt_status_details);
        //删除订单
        Button btDel = holder.getButton(R.id.bt_del);

        holder.getView(R.id.vView);
        holder.getView(R.id.vView1);
        holder.getView(R.id.vView2);

        ImageView iv_order_state = holder.getImageView(R.id.iv_order_state);

        RelativeLayout rlGoodsInfo = (RelativeLayout) holder.getView(R.id.rlGoodsInfo);

        // Each view stores its own id under the key orderItemTagId, so code holding only the view
        // can tell which control it is; the go-pay button gets no such tag.
        rlGoodsInfo.setTag(R.id.orderItemTagId, R.id.rlGoodsInfo);
        btDel.setTag(R.id.orderItemTagId, R.id.bt_del);
        btConfrim.setTag(R.id.orderItemTagId, R.id.bt_confrim);
        btnLogist.setTag(R.id.orderItemTagId, R.id.bt_logist);
        btCancle.setTag(R.id.orderItemTagId, R.id.bt_cancle);
        bt_status_details.setTag(R.id.orderItemTagId, R.id.bt_status_details);

        // The confirm and feedback buttons always get this text and a top icon from the given
        // selector drawables, whatever the order state.
        btConfrim.setText("完成订单");
        btConfrim.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.selector_order_confrim), null, null);
        btnLogist.setText("问题反馈");
        btnLogist.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.selector_problem_feedback), null, null);
        orderNo.setText("订单号：" + item.getOrder_sn());

        // With no SKUs the card shows an empty name, a count of 0 and a local placeholder image,
        // so nothing from the previously bound row stays visible.
        if (item.getSkus() == null || item.getSkus().size() == 0) {
            firstProdName.setText("");
            String orderItemVos = "<font color='#767676'>共</font><font color='#bca06f'>0</font><font color='#767676'>件</font>";
            prodTotal.setText(Html.fromHtml(orderItemVos));
            orderPic.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.img_goodssmall));
        } else {
            firstProdName.setText(item.getSkus().get(0).getSku_name());

            // The count is the sum of sale_num over all SKUs, not the number of SKU lines; SKUs
            // with 2 and 3 units show 共5件. The name and the photo come from the first SKU only.
            int num = 0;
            for (int i = 0; i < item.getSkus().size(); i++) {
                num += item.getSkus().get(i).getSale_num();
            }
            String orderItemVos = "<font color='#767676'>共</font><font color='#bca06f'>" + num + "</font><font color='#767676'>件</font>";
            prodTotal.setText(Html.fromHtml(orderItemVos));
            orderPic.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getSkus().get(0).getPhoto1())));
        }

        // Amounts are compared as text, so only the exact string "0" takes this branch. The label
        // is 待支付 only when real_total is "0", need_total is not "0" and order_status is not "91".
        // For example, real "0", need "25" and status "1" shows 待支付 with need_total passed through
        // moneyConversion. Every other case shows 已支付 with real_total.
        if (item.getReal_total().equals("0")) {
            if (item.getNeed_total().equals("0")) {
                tvPayState.setText("已支付");
                tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                // Double.parseDouble throws on text that is not a number and on null, so the
                // amounts must hold numeric text.
                feelTotal.setText("" + AppUtils.moneyConversion((Double.parseDouble(item.getReal_total()))));
            } else {
                if (item.getOrder_status().equals("91")) {
                    tvPayState.setText("已支付");
                    tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                    feelTotal.setText("" + AppUtils.moneyConversion((Double.parseDouble(item.getReal_total()))));
                } else {
                    tvPayState.setText("待支付");
                    tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.cfe4251));
                    feelTotal.setText("" + AppUtils.moneyConversion(Double.parseDouble(item.getNeed_total())));
                }
            }
        } else {
            tvPayState.setText("已支付");
            tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
            feelTotal.setText("" + AppUtils.moneyConversion((Double.parseDouble(item.getReal_total()))));
        }

        // New listeners are made on each bind so they capture the current position and item,
        // replacing those from the card's previous bind.
        btGopay.setOnClickListener(new MyOnClickListener(position, item));
        btCancle.setOnClickListener(new MyOnClickListener(position, item));
        btnLogist.setOnClickListener(new MyOnClickListener(position, item));
        btConfrim.setOnClickListener(new MyOnClickListener(position, item));
        btDel.setOnClickListener(new MyOnClickListener(position, item));
        rlGoodsInfo.setOnClickListener(new MyOnClickListener(position, item));
        bt_status_details.setOnClickListener(new MyOnClickListener(position, item));

        btGopay.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btCancle.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btnLogist.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btConfrim.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btDel.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        rlGoodsInfo.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        bt_status_details.setOnFocusChangeListener(new MyOnFocusChangeListener(position));

        // Hidden buttons keep their listeners, but a view set to GONE can be neither clicked nor
        // focused.
        setServiceStateView(item, btGopay, btCancle, btnLogist, btConfrim, btDel, bt_status_details);
        setOrderStateView(item, iv_order_state);
        // Row 0's goods area is reported so the location listener can reach the first card. The
        // else branch withdraws it once the card that held row 0 is rebound to another row, so the
        // listener never keeps a view that shows a different order.
        if (position == 0) {
            fistFocusItemView = rlGoodsInfo;
            if (locationListener != null)
                locationListener.onInitFistItemView(fistFocusItemView);
        } else if (fistFocusItemView == rlGoodsInfo) {
            // The view of row 0 now shows another row.
            fistFocusItemView = null;
            if (locationListener != null)
                locationListener.onInitFistItemView(null);
        }
    }

    /**
     * 设置订单状态视图
     */
    private void setOrderStateView(OrderRows item, ImageView iv_order_state) {
        // Integer.parseInt throws on null or non-numeric status text. Order code 90 shows the
        // finished icon. Code 1 shows the no-pay icon for pay codes 1 and 2 and the unconfirmed
        // icon otherwise. Codes 2 and 3 show the servering icon, 91 and 99 the canceled icon, and
        // any other code hides the icon.
        int orderState = Integer.parseInt(item.getOrder_status());
        int payState = Integer.parseInt(item.getPay_status());
        if (orderState == 90) {
            iv_order_state.setVisibility(View.VISIBLE);
            iv_order_state.setImageResource(R.drawable.icon_order_state_finished);
            // 待支付 和 待确认
        } else if (orderState == 1) {
            if (payState == 1 || payState == 2) {
                iv_order_state.setVisibility(View.VISIBLE);
                iv_order_state.setImageResource(R.drawable.icon_order_state_no_pay);
            } else {
                iv_order_state.setVisibility(View.VISIBLE);
                iv_order_state.setImageResource(R.drawable.icon_order_staus_unconfirm);
            }
        } else if (orderState == 2 || orderState == 3) {
            iv_order_state.setVisibility(View.VISIBLE);
            iv_order_state.setImageResource(R.drawable.icon_order_state_servering);
        } else if (orderState == 91 || orderState == 99) {
            iv_order_state.setVisibility(View.VISIBLE);
            iv_order_state.setImageResource(R.drawable.icon_canceled_order);
        } else {
            iv_order_state.setVisibility(View.GONE);
        }
    }

    /**
     * 设置服务状态视图
     */
    private void setServiceStateView(OrderRows item, Button btGopay, Button btCancle, Button btnLogist, Button btConfrim, Button btDel, Button bt_status_details) {
        int orderState = Integer.parseInt(item.getOrder_status());
        int payState = Integer.parseInt(item.getPay_status());
        // All six buttons are hidden first so a recycled card never keeps buttons from its
        // previous row; at most two are then shown.
        btCancle.setVisibility(View.GONE);
        bt_status_details.setVisibility(View.GONE);
        btGopay.setVisibility(View.GONE);
        btDel.setVisibility(View.GONE);
        btConfrim.setVisibility(View.GONE);
        btnLogist.setVisibility(View.GONE);
        // 待支付 和 待确认
        if (orderState == 1) {
            // Pay codes 1 and 2 show pay in slot 1 and cancel in slot 2. Any other pay code of 90
            // or more shows status details in slot 0, and a smaller one shows the feedback button
            // there; pay 3 gives feedback, while pay 99 gives details.
            if (payState == 1 || payState == 2) {
                btCancle.setVisibility(View.VISIBLE);
                btGopay.setVisibility(View.VISIBLE);
                setViewXYWH(btGopay, 1);
                setViewXYWH(btCancle, 2);
            } else {
                if (payState == 99 || payState == 90 || payState > 90) {
                    bt_status_details.setVisibility(View.VISIBLE);
                    setViewXYWH(bt_status_details, 0);
                } else {
                    btnLogist.setVisibility(View.VISIBLE);
                    setViewXYWH(btnLogist, 0);
                }
            }
        } else if (orderState == 2 || orderState == 3) {
            btConfrim.setVisibility(View.VISIBLE);
            setViewXYWH(btConfrim, 0);
            //已完成
        } else if (orderState == 90) {
            btDel.setVisibility(View.VISIBLE);
            setViewXYWH(btDel, 0);
            //已取消
        } else if (orderState == 91) {
            btDel.setVisibility(View.VISIBLE);
            setViewXYWH(btDel, 0);
        }
    }

    /**
     * Pins the button over placeholder vView, vView1 or vView2 for slot 0, 1 or 2 by aligning all
     * four edges, so it takes that placeholder's place and size.
     */
    private void setViewXYWH(Button v, int position) {
        RelativeLayout.LayoutParams l1
                = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int viewID = 0;
        switch (position) {
            case 0:
                viewID = R.id.vView;
                break;
            case 1:
                viewID = R.id.vView1;
                break;
            case 2:
                viewID = R.id.vView2;
                break;
            default:
                break;
        }
        // addRule replaces the rule for the same verb, so a second call with another slot
        // overwrites these four rules and a recycled button moves cleanly.
        l1.addRule(RelativeLayout.ALIGN_LEFT, viewID);
        l1.addRule(RelativeLayout.ALIGN_TOP, viewID);
        l1.addRule(RelativeLayout.ALIGN_RIGHT, viewID);
        l1.addRule(RelativeLayout.ALIGN_BOTTOM, viewID);
        // Setting the params again makes the changed rules take effect in the next layout.
        v.setLayoutParams(l1);
    }

    /**
     * Routes a click to the operation callback by the clicked view's id; the goods area and the
     * status-details button both open the details, and any other id does nothing.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private OrderRows item;
        private int position;

        public MyOnClickListener(int position, OrderRows item) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_cancle:
                    myInterface.onCancle(position, item);
                    break;
                case R.id.bt_gopay:
                    myInterface.onGoPay(position, item);
                    break;
                case R.id.bt_confrim:
                    myInterface.onConfrim(position, item);
                    break;
                case R.id.bt_logist:
                    //问题反馈
                    myInterface.onLogist(position, item);
                    break;
                case R.id.bt_del:
                    //删除订单
                    myInterface.onDelOrder(position, item);
                    break;
                case R.id.rlGoodsInfo:
                    //订单详细信息
                    myInterface.onDetail(position, item);
                    break;
                case R.id.bt_status_details:
                    //订单详细信息
                    myInterface.onDetail(position, item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records which row and view hold focus in the outer class's public fields and scales the
     * focused view.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;

        public MyOnFocusChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                onLostFocusSelectPosition = 0;
                onLoadMoreSelectViewId = v.getId();
                selectPosition = position;
                focusInterface.onItemFocus(position, v);

                // Bringing the view to the front and updating its layout lets the enlarged view
                // draw above its neighbours instead of being clipped under them.
                ViewGroup vv = (ViewGroup) v.getParent();
                vv.bringChildToFront(v);
                vv.updateViewLayout(v, v.getLayoutParams());
                if (v instanceof Button) {
                    // Buttons grow by 15 percent and the goods area by 5 percent over 200 ms; on
                    // focus loss the view animates back to scale 1.
                    v.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start();
                } else {
                    v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                }
            } else {
                // On loss the row goes into onLostFocusSelectPosition and the other two fields
                // return to -1. When focus moves between views, the order of the loss and gain
                // events decides what the fields finally hold.
                onLostFocusSelectPosition = position;
                onLoadMoreSelectViewId = -1;
                selectPosition = -1;
                focusInterface.onItemLostFocus(position);
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
            // Runs after both branches, so the location listener hears of every focus change.
            setLocationData();
        }
    }

    //------------------------滚动时恢复位置coding------------------------
    private void setLocationData() {
        // The inherited listener may be null; then the focus state is only kept in the fields.
        if (locationListener != null)
            locationListener.onFocusLocationChange(selectPosition, onLostFocusSelectPosition, onLoadMoreSelectViewId);
    }
    //------------------------滚动时恢复位置coding------------------------
}

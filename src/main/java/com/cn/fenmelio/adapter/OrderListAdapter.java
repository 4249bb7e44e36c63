/*
 * Binds order rows to list items on a focus-driven screen. Each bind shows a status badge, the
 * first SKU's name and picture, the summed item count, and the paid or due amount. It also picks
 * which action buttons appear from the order, pay, ship and comment status codes. Clicks on the
 * buttons or the goods area go by view id to the OrderOperationInterface with the row's position
 * and item. Focus changes scale the focused view, report its position to the
 * OrderListFocusInterface, and record the selected view id and positions in public fields.
 * refreshItem reruns only the buttons and listeners, and requestFistFocus uses the row-0 view that
 * bindData stores.
 */
package com.cn.fenmelio.adapter;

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
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.myinterface.OrderListFocusInterface;
import com.cn.fenmelio.myinterface.OrderOperationInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderRows> {
    /**
     * Every MyOnClickListener calls this, so it must be non-null before any row can be clicked.
     */
    private OrderOperationInterface myInterface;
    /**
     * Told the row position each time any bound button or goods area gains focus.
     */
    private OrderListFocusInterface focusInterface;
    /**
     * The rlGoodsInfo of the last bound row at position 0, or null once that view is bound to
     * another row; requestFistFocus moves focus to it.
     */
    private View fistFocusItemView;

    /**
     * Position whose view last lost focus; set back to 0 whenever a view gains focus.
     */
    public int onLostFocusSelectPosition = 0;
    /**
     * Id of the view that currently has focus, or -1 after a view loses focus.
     */
    public int onLoadMoreSelectViewId = -1;
    /**
     * Position of the row that currently has focus, or -1 after a view loses focus.
     */
    public int selectPosition = -1;

    public OrderListAdapter(Context ctx, List<OrderRows> list, OrderOperationInterface myInterface, OrderListFocusInterface focusInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
        this.focusInterface = focusInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout whatever the viewType.
        return R.layout.item_orderitem;
    }

    /**
     * Each text, badge and price view is set on every path through this method, so a recycled
     * holder keeps nothing of its previous row in those views.
     */
    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, OrderRows item) {
        TextView orderNo = holder.getTextView(R.id.tv_order_no);
        SimpleDraweeView orderPic = (SimpleDraweeView) holder.getView(R.id.iv_order_pic);
        RollTextView tvGoodsName = (RollTextView) holder.getView(R.id.tvGoodsName);
        TextView prodTotal = holder.getTextView(R.id.tv_prod_count);
        TextView feelTotal = holder.getTextView(R.id.tv_fee_total);
        TextView tvPayState = holder.getTextView(R.id.tv_payState);
        final Button btGopay = holder.getButton(R.id.bt_gopay);
        final Button btCancle = holder.getButton(R.id.bt_cancle);
        final Button btnLogist = holder.getButton(R.id.bt_logist);
        final Button btConfrim = holder.getButton(R.id.bt_confrim);
        final Button btDel = holder.getButton(R.id.bt_del);
        View vView = holder.getView(R.id.vView);
        View vView1 = holder.getView(R.id.vView1);
        View vView2 = holder.getView(R.id.vView2);
        View vFilm = holder.getView(R.id.vFilm);
        ImageView iv_state = holder.getImageView(R.id.iv_state);
        RelativeLayout rlGoodsInfo = (RelativeLayout) holder.getView(R.id.rlGoodsInfo);
        // order_status is compared as a string here but parsed as an int further down, so it must
        // be numeric text. A null status throws here. "90" shows one badge with the film hidden,
        // and "91" shows another badge with vFilm visible over the row. Any other code makes the
        // badge INVISIBLE, which keeps its space in the layout.
        if (item.getOrder_status().equals("90")) {
            vFilm.setVisibility(View.GONE);
            iv_state.setVisibility(View.VISIBLE);
            iv_state.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_successfultrade));
        } else if (item.getOrder_status().equals("91")) {
            iv_state.setVisibility(View.VISIBLE);
            vFilm.setVisibility(View.VISIBLE);
            iv_state.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_canceltrade));
        } else {
            vFilm.setVisibility(View.GONE);
            iv_state.setVisibility(View.INVISIBLE);
        }

        orderNo.setText("订单号：" + item.getOrder_id());
        // Only the first SKU supplies the name and picture, but the count sums sale_num over all
        // SKUs. For example, SKUs with sale_num 2 and 3 show 5 in the highlight colour between the
        // grey words.
        if (item.getSkus() != null && item.getSkus().size() != 0) {
            tvGoodsName.setText(item.getSkus().get(0).getSku_name());
            int num = 0;
            for (int i = 0; i < item.getSkus().size(); i++) {
                num += item.getSkus().get(i).getSale_num();

            }
            String orderItemVos = "<font color='#767676'>共</font><font color='#bca06f'>" + num + "</font><font color='#767676'>件</font>";
            prodTotal.setText(Html.fromHtml(orderItemVos));
            orderPic.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getSkus().get(0).getPhoto1())));
        } else {
            // With no SKUs the count reads 0, and a bundled placeholder replaces any picture left
            // over from a recycled row.
            tvGoodsName.setText("");
            String orderItemVos = "<font color='#767676'>共</font><font color='#bca06f'>0</font><font color='#767676'>件</font>";
            prodTotal.setText(Html.fromHtml(orderItemVos));
            orderPic.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.img_goodssmall));
        }
        // The label and amount depend on two totals compared as strings. A real_total other than
        // "0" shows the real total as paid. A real_total of "0" with need_total "0" also shows
        // paid, with amount 0. Otherwise need_total is shown as due. Only the exact string "0"
        // counts here, so "0.00" takes the paid branch. The chosen string must parse as a double
        // or parseDouble throws.
        if (item.getReal_total().equals("0")) {
            if (item.getNeed_total().equals("0")) {
                tvPayState.setText("已支付");
                tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
                feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getReal_total())) + "");
            } else {
                tvPayState.setText("待付款");
                tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.cfe4251));
                feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getNeed_total())) + "");
            }
        } else {
            tvPayState.setText("已支付");
            tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.salmon));
            feelTotal.setText(AppUtils.moneyConversion(Double.parseDouble(item.getReal_total())) + "");
        }
        // Listeners are created anew on each bind so they carry this row's position and item, not
        // those of the row the holder showed before.
        btGopay.setOnClickListener(new MyOnClickListener(position, item));
        btCancle.setOnClickListener(new MyOnClickListener(position, item));
        btnLogist.setOnClickListener(new MyOnClickListener(position, item));
        btConfrim.setOnClickListener(new MyOnClickListener(position, item));
        btDel.setOnClickListener(new MyOnClickListener(position, item));
        rlGoodsInfo.setOnClickListener(new MyOnClickListener(position, item));

        btGopay.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btCancle.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btnLogist.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btConfrim.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btDel.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        // Only the goods area gets the name view, so only its focus switches the name between
        // marquee scrolling and end ellipsis.
        rlGoodsInfo.setOnFocusChangeListener(new MyOnFocusChangeListener(position, tvGoodsName));

        // Each bind of position 0 replaces the stored view, and binding that view to another row
        // clears it, so it only ever points to a holder showing row 0.
        if (position == 0) {
            fistFocusItemView = rlGoodsInfo;
        } else if (fistFocusItemView == rlGoodsInfo) {
            fistFocusItemView = null;
        }

        // All four status strings are parsed as ints, so null or non-numeric text throws
        // NumberFormatException while binding.
        setVisibility(vView, vView1, vView2, Integer.parseInt(item.getOrder_status()), Integer.parseInt(item.getPay_status()),
                Integer.parseInt(item.getShip_status()), Integer.parseInt(item.getComm_status()), btGopay, btCancle, btnLogist, btConfrim, btDel);
    }

    /**
     * Rebinds only button visibility, anchors and listeners; text, badge, picture and price stay
     * as they were. The goods-area focus listener here is built without the name view, so after
     * this call that row's name no longer toggles marquee on focus.
     */
    @Override
    protected void refreshItem(RecyclerViewHolder holder, final int position, OrderRows item) {
        final Button btGopay = holder.getButton(R.id.bt_gopay);
        final Button btCancle = holder.getButton(R.id.bt_cancle);
        final Button btnLogist = holder.getButton(R.id.bt_logist);
        final Button btConfrim = holder.getButton(R.id.bt_confrim);
        final Button btDel = holder.getButton(R.id.bt_del);
        View vView = holder.getView(R.id.vView);
        View vView1 = holder.getView(R.id.vView1);
        View vView2 = holder.getView(R.id.vView2);
        RelativeLayout rlGoodsInfo = (RelativeLayout) holder.getView(R.id.rlGoodsInfo);

        setVisibility(vView, vView1, vView2, Integer.parseInt(item.getOrder_status()), Integer.parseInt(item.getPay_status()),
                Integer.parseInt(item.getShip_status()), Integer.parseInt(item.getComm_status()), btGopay, btCancle, btnLogist, btConfrim, btDel);
        btGopay.setOnClickListener(new MyOnClickListener(position, item));
        btCancle.setOnClickListener(new MyOnClickListener(position, item));
        btnLogist.setOnClickListener(new MyOnClickListener(position, item));
        btConfrim.setOnClickListener(new MyOnClickListener(position, item));
        btDel.setOnClickListener(new MyOnClickListener(position, item));
        rlGoodsInfo.setOnClickListener(new MyOnClickListener(position, item));

        btGopay.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btCancle.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btnLogist.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btConfrim.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        btDel.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        rlGoodsInfo.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
    }

    /**
     * One instance is made per view per bind and dispatches on the clicked view's id, so one class
     * serves all six clickable views. A click on a view with any other id does nothing.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int position;
        private OrderRows item;

        public MyOnClickListener(int position, OrderRows item) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlGoodsInfo:
                    myInterface.onDetail(position, item);
                    break;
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
                    myInterface.onLogist(position, item);
                    break;
                case R.id.bt_del:
                    myInterface.onDelOrder(position, item);
                    break;
            }
        }
    }

    /**
     * Scales the focused view and raises it above its siblings, and mirrors focus changes into the
     * adapter's public selection fields.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private RollTextView tvGoodsName;
        private int position;

        public MyOnFocusChangeListener(int position) {
            this.position = position;
        }

        public MyOnFocusChangeListener(int position, RollTextView tvGoodsName) {
            this.position = position;
            this.tvGoodsName = tvGoodsName;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // tvGoodsName is null for listeners built without it: every button, and the goods area
            // after refreshItem.
            if (v.getId() == R.id.rlGoodsInfo && tvGoodsName != null) {
                if (hasFocus) {
                    tvGoodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    tvGoodsName.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

            if (hasFocus) {
                focusInterface.onItemFocus(position);
                // Bringing the view to the front changes draw order so the enlarged view is drawn
                // over its neighbours. The parent must be a ViewGroup or the cast throws.
                ViewGroup vv = (ViewGroup) v.getParent();
                vv.bringChildToFront(v);  //更改叠放顺序
                vv.updateViewLayout(v, v.getLayoutParams());  //更新ViewGroup
                // Buttons grow to 1.2 times and the goods area to 1.05 times, each over 200 ms.
                // Losing focus animates back to 1.0.
                if (v instanceof Button) {
                    v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
                } else {
                    v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                }
                // On gain, onLostFocusSelectPosition goes back to 0 and selectPosition holds this
                // row. On loss the roles swap: selectPosition becomes -1 and
                // onLostFocusSelectPosition holds the row that lost focus.
                onLoadMoreSelectViewId = v.getId();
                onLostFocusSelectPosition = 0;
                selectPosition = position;
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                onLoadMoreSelectViewId = -1;
                onLostFocusSelectPosition = position;
                selectPosition = -1;
            }
        }
    }

    /**
     * Chooses which of the five buttons show and anchors each visible one over a placeholder
     * through setViewXYWH. A single visible button goes to slot 0; a pair goes to slots 1 and 2.
     * For example, orderStatus 4 with shipStatus 3 puts btConfrim in slot 1 and btnLogist in slot
     * 2 and hides the other three. Order codes other than 1–4, 90, 91, 92, 98 and 99 match no
     * branch, so no visibility is set.
     */
    private void setVisibility(View vView, View vView1, View vView2, int orderStatus, int payStatus, int shipStatus, int commStatus, final Button btGopay, final Button btCancle, final Button btnLogist, final Button btConfrim, final Button btDel) {
        // For order codes 1–3 the pay code decides. Pay 1 or 2 shows go-pay and cancel, pay 90 or
        // 99 shows logistics alone, and any other pay code shows delete alone.
        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {
            if (payStatus == 1 || payStatus == 2) {
                btCancle.setVisibility(View.VISIBLE);
                btGopay.setVisibility(View.VISIBLE);
                setViewXYWH(btGopay, vView1, 1);
                setViewXYWH(btCancle, vView2, 2);
                btDel.setVisibility(View.GONE);
                btConfrim.setVisibility(View.GONE);
                btnLogist.setVisibility(View.GONE);
            } else if (payStatus == 90 || payStatus == 99) {
                btCancle.setVisibility(View.GONE);
                btGopay.setVisibility(View.GONE);
                btDel.setVisibility(View.GONE);
                btConfrim.setVisibility(View.GONE);
                btnLogist.setVisibility(View.VISIBLE);
                setViewXYWH(btnLogist, vView, 0);
            } else {
                btCancle.setVisibility(View.GONE);
                btGopay.setVisibility(View.GONE);
                btDel.setVisibility(View.VISIBLE);
                btConfrim.setVisibility(View.GONE);
                btnLogist.setVisibility(View.GONE);
                setViewXYWH(btDel, vView, 0);
            }
        } else if (orderStatus == 4) {
            if (shipStatus == 2) {
                btCancle.setVisibility(View.GONE);
                btGopay.setVisibility(View.GONE);
                btDel.setVisibility(View.GONE);
                btConfrim.setVisibility(View.GONE);
                btnLogist.setVisibility(View.VISIBLE);
                setViewXYWH(btnLogist, vView, 0);
            } else if (shipStatus == 3) {
                btCancle.setVisibility(View.GONE);
                btGopay.setVisibility(View.GONE);
                btDel.setVisibility(View.GONE);
                btConfrim.setVisibility(View.VISIBLE);
                btnLogist.setVisibility(View.VISIBLE);

                setViewXYWH(btConfrim, vView1, 1);
                setViewXYWH(btnLogist, vView2, 2);
            } else {
                btCancle.setVisibility(View.GONE);
                btGopay.setVisibility(View.GONE);
                btDel.setVisibility(View.VISIBLE);
                btConfrim.setVisibility(View.GONE);
                btnLogist.setVisibility(View.GONE);
                setViewXYWH(btDel, vView, 0);
            }
        } else {
            if (orderStatus == 90) {//交易成功
                // Logistics shows in every sub-case here. Ship code 3 or 90 with comment code 1 or
                // 90 adds delete in slot 2 beside it in slot 1. Otherwise logistics sits alone in
                // slot 0.
                btnLogist.setVisibility(View.VISIBLE);
                if (shipStatus == 3 || shipStatus == 90) {
                    if (commStatus == 1) {
                        btCancle.setVisibility(View.GONE);
                        btGopay.setVisibility(View.GONE);
                        btDel.setVisibility(View.VISIBLE);
                        btConfrim.setVisibility(View.GONE);

                        setViewXYWH(btnLogist, vView, 1);
                        setViewXYWH(btDel, vView, 2);
                    } else if (commStatus == 90) {
                        btCancle.setVisibility(View.GONE);
                        btGopay.setVisibility(View.GONE);
                        btDel.setVisibility(View.VISIBLE);
                        btConfrim.setVisibility(View.GONE);
                        setViewXYWH(btnLogist, vView1, 1);
                        setViewXYWH(btDel, vView2, 2);
                    } else {
                        btCancle.setVisibility(View.GONE);
                        btGopay.setVisibility(View.GONE);
                        btDel.setVisibility(View.GONE);
                        btConfrim.setVisibility(View.GONE);
                        setViewXYWH(btnLogist, vView, 0);
                    }
                } else {
                    btCancle.setVisibility(View.GONE);
                    btGopay.setVisibility(View.GONE);
                    btDel.setVisibility(View.GONE);
                    btConfrim.setVisibility(View.GONE);
                    setViewXYWH(btnLogist, vView, 0);
                }
            } else {
                // Codes 91, 92 and 99 show delete alone in slot 0; code 98 shows logistics and
                // delete in slots 1 and 2.
                if (orderStatus == 91) {
                    (btnLogist).setVisibility(View.GONE);
                    (btCancle).setVisibility(View.GONE);
                    (btGopay).setVisibility(View.GONE);
                    (btDel).setVisibility(View.VISIBLE);
                    (btConfrim).setVisibility(View.GONE);
                    setViewXYWH(btDel, vView, (0));
                } else if (orderStatus == 92) {
                    (btnLogist).setVisibility(View.GONE);
                    (btCancle).setVisibility(View.GONE);
                    (btGopay).setVisibility(View.GONE);
                    (btDel).setVisibility(View.VISIBLE);
                    (btConfrim).setVisibility(View.GONE);
                    setViewXYWH(btDel, vView, (0));
                } else if (orderStatus == 98) {
                    (btnLogist).setVisibility(View.VISIBLE);
                    (btCancle).setVisibility(View.GONE);
                    (btGopay).setVisibility(View.GONE);
                    (btDel).setVisibility(View.VISIBLE);
                    (btConfrim).setVisibility(View.GONE);
                    setViewXYWH(btnLogist, vView1, 1);
                    setViewXYWH(btDel, vView2, 2);
                } else if (orderStatus == 99) {
                    (btnLogist).setVisibility(View.GONE);
                    (btCancle).setVisibility(View.GONE);
                    (btGopay).setVisibility(View.GONE);
                    (btDel).setVisibility(View.VISIBLE);
                    (btConfrim).setVisibility(View.GONE);
                    setViewXYWH(btDel, vView, (0));
                }
            }
        }
    }

    /**
     * view的XYWH
     */
    private void setViewXYWH(Button button, View view, int i) {
        // The placeholder is chosen by i: 0, 1 and 2 select vView, vView1 and vView2. Aligning all
        // four edges to it gives the button that placeholder's position and size.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) button.getLayoutParams();
        int subject = 0;
        switch (i) {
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
        // Each call sets the same four verbs again, so a later call replaces the earlier anchor
        // instead of adding to it.
        rl.addRule(RelativeLayout.ALIGN_LEFT, subject);
        rl.addRule(RelativeLayout.ALIGN_TOP, subject);
        rl.addRule(RelativeLayout.ALIGN_RIGHT, subject);
        rl.addRule(RelativeLayout.ALIGN_BOTTOM, subject);
        // Setting the params again makes the new anchor take effect on the next layout.
        button.setLayoutParams(rl);
    }

    /**
     * Posted with a delay so the request runs after the list has laid out. Does nothing if no
     * bound view currently shows row 0.
     */
    public void requestFistFocus(long delayTime) {
        if (fistFocusItemView != null) {
            fistFocusItemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because a bind during the delay may have cleared or replaced
                    // the stored view.
                    if (fistFocusItemView != null) {
                        fistFocusItemView.requestFocus();
                    }
                }
            }, delayTime);
        }
    }
}

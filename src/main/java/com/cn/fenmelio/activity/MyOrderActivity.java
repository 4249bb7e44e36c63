/*
 * Shows the user's orders on a TV screen in a horizontal RecyclerViewTV under four tab buttons.
 * Each tab is tied to an order type string sent to the server ("0" to "3"). The user can cancel,
 * delete, confirm receipt of, pay for, track or open an order. Every Xhttp request is posted with
 * a request code, and the static MyHandler switches on that code to rebuild the list, remove or
 * restate a row, or refresh the count badges. Confirmations go through a prompt box that calls
 * onBtRight with separate codes of its own, and the pay result returns as an EventBus event. Much
 * of the code manages D-pad focus: tabs are made unfocusable while the list changes, and focus is
 * restored to a saved row index by delayed handler messages.
 */
package com.cn.fenmelio.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.OrderListAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.OrderEntity;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.OrderListFocusInterface;
import com.cn.fenmelio.myinterface.OrderOperationInterface;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.ElasticButton;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's callback for order buttons and item focus (it is passed to
 * OrderListAdapter twice) and as the prompt box's button listener.
 */
public class MyOrderActivity extends BaseActivity implements OrderOperationInterface, OrderListFocusInterface, PromptBoxInterface {
    @BindView(R.id.btWhole)
    ElasticButton btWhole;
    @BindView(R.id.tvNotToNum)
    TextView tvNotToNum;
    @BindView(R.id.rvOrder)
    RecyclerViewTV rvOrder;
    @BindView(R.id.vCover)
    View vCover;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.tvReceivedNum)
    TextView tvReceivedNum;
    @BindView(R.id.tvNoPayNum)
    TextView tvNoPayNum;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.buNoPay)
    RelativeLayout buNoPay;
    @BindView(R.id.tvNoOrder)
    TextView tvNoOrder;
    @BindView(R.id.tvNoPay)
    TextView tvNoPay;
    @BindView(R.id.tvReceived)
    TextView tvReceived;
    @BindView(R.id.buReceived)
    RelativeLayout buReceived;
    @BindView(R.id.buNotTo)
    RelativeLayout buNotTo;
    @BindView(R.id.tvNotTo)
    TextView tvNotTo;
    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;

    private OrderListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in init; handler code edits it in place and
     * then calls refresh or notifyItemChanged.
     */
    private List<OrderRows> orderList;
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 on every tab switch, and grows
     * by one after each successful list reply, so getOrderList sees 2 right after a first page
     * arrives.
     */
    private int mPageNo = 1;
    /**
     * The server's total for the current tab. setPageTotal reads it, removeOrder lowers it by one,
     * and a failed list reply sets it to 0.
     */
    private int orderCount = 0;
    /**
     * Page size for list requests; the badge-count request asks for 1 instead.
     */
    private final int requestNum = 20;
    private LinearLayoutManagerTV layoutManager;
    /**
     * Order type of the selected tab, also sent as the request's type: "0" btWhole, "1" buNoPay,
     * "2" buNotTo, "3" buReceived. It starts at "2", so the first load fills the buNotTo tab.
     */
    private String mBasicState = "2";


    /**
     * Each position/number pair is written when its prompt opens and read when the prompt is
     * confirmed and again when the server reply arrives.
     */
    private int cancelOrderPos;//取消订单的position
    private String cancelOrderNum;//取消的订单号

    private int confrimOrderPos;//确认收货的position
    private String confrimOrderNum;//确认收货的订单号

    private int delOrderPos;//删除订单的position
    private String delOrderNum;//删除的订单号

    /**
     * Row handed to PayActivity; if the EventBus pay result reports "1", this row is treated as
     * cancelled.
     */
    private int goPayOrderPos;//去支付订单的position

    /**
     * Row index that handler message 265 gives focus back to after the list changes.
     */
    private int mSavePos;//存储index

    /**
     * Set when DOWN is pressed on a tab, so that tab keeps its selected text color after losing
     * focus; cleared whenever any tab gains focus.
     */
    private boolean isDOWN = false;

    /**
     * Set in onGoPay and read by handler message 272 when PaySuccessActivity is started.
     */
    private String goodsId, orderId, orderSn;

    private int onLoadMoreStartedSelectPosition = 0;//当前最后的焦点下标
    private int onLoadMoreSelectViewId = -1;//加载时焦点的子View的Id

    /**
     * True from the start of a load-more request until its reply. While it is set,
     * dispatchKeyEvent swallows every key but BACK, and getOrderList appends rows instead of
     * resetting.
     */
    private boolean isLoadMore = false;

    /**
     * Turned off when a load-more reply brings no rows, so onLoadMoreItems stops requesting.
     * Turned on again by a fresh load that returns rows.
     */
    private boolean canLoadMore = true;


    /**
     * Static, so it keeps no implicit reference to the activity. The weak reference lets a
     * finished activity be collected while replies or delayed messages are pending; such messages
     * are then dropped because get() returns null.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyOrderActivity> mActivity;

        public MyHandler(MyOrderActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyOrderActivity activity = mActivity.get();
            if (activity != null) {
                // obj carries the reply JSON for the network codes. Messages 265 and 272 carry no
                // obj, so jsonStr is null there and is not read.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    //订单列表
                    case 257:
                        activity.promptDialog.dismiss();
                        OrderEntity entity = activity.gson.fromJson(jsonStr, OrderEntity.class);
                        if (entity.getCode().equals("success")) {
                            activity.mPageNo++;
                            activity.getOrderList(entity.getBody());

                        } else {
                            activity.tvNoOrder.setVisibility(View.VISIBLE);
                            activity.orderCount = 0;
                            activity.tvPageNum.setVisibility(View.GONE);
                            activity.tvMore.setVisibility(View.GONE);
                        }
                        activity.isLoadMore = false;
                        break;
                    //删除订单
                    case 258:
                        activity.promptDialog.dismiss();
                        // On return code 0 the row at delOrderPos is removed, and the badge counts
                        // are fetched again with a one-row request tagged 261.
                        if (activity.getReturnCode(jsonStr) == 0) {
                            activity.removeOrder(activity.delOrderPos, "删除订单成功!");
                            activity.getMyOrderList("3", activity.mPageNo, 1, 261);


                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, "删除订单失败!");
                        }
                        break;
                    //确认收货
                    case 259:
                        activity.promptDialog.dismiss();
                        if (activity.getReturnCode(jsonStr) == 0) {
                            activity.getMyOrderList("3", activity.mPageNo, 1, 261);
                            // In the btWhole tab ("0") the confirmed order stays in the list with
                            // status "90" and is redrawn in place. In any other tab it is removed,
                            // with a success prompt from removeOrder.
                            if (activity.mBasicState.equals("0")) {
                                OrderRows item = activity.mAdapter.getItem(activity.confrimOrderPos);
                                item.setOrder_status("90");
                                activity.orderList.set(activity.confrimOrderPos, item);
                                activity.mSavePos = activity.confrimOrderPos;
                                // Tabs are made unfocusable before the rebind so focus cannot drop
                                // onto one. Message 265, 50 ms later, refocuses mSavePos and
                                // leaves only the current tab focusable.
                                activity.setFocusable(false);
                                activity.mAdapter.notifyItemChanged(activity.confrimOrderPos, activity.orderList);
                                activity.mHandler.sendEmptyMessageDelayed(265, 50);
                            } else {
                                activity.removeOrder(activity.confrimOrderPos, "确认收货成功!");
                            }

                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, "确认收货失败!");
                        }
                        break;
                    //取消订单
                    case 260:
                        activity.promptDialog.dismiss();
                        if (activity.getReturnCode(jsonStr) == 0) {
                            activity.getMyOrderList("3", activity.mPageNo, 1, 261);
                            // Same handling as a confirmed receipt, but with status "91" and a
                            // success prompt shown in both branches.
                            if (activity.mBasicState.equals("0")) {
                                OrderRows item = activity.mAdapter.getItem(activity.cancelOrderPos);
                                item.setOrder_status("91");
                                activity.orderList.set(activity.cancelOrderPos, item);
                                activity.dialogBox.pwSuccessPrompt(activity, "订单取消成功");
                                activity.mSavePos = activity.cancelOrderPos;
                                activity.setFocusable(false);
                                activity.mAdapter.notifyItemChanged(activity.cancelOrderPos, activity.orderList);
                                activity.mHandler.sendEmptyMessageDelayed(265, 50);
                            } else {
                                activity.removeOrder(activity.cancelOrderPos, "订单取消成功!");
                            }

                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, "订单取消失败!");
                        }
                        break;
                    //刷新已收货待评论和未收货,待支付个数
                    case 261:
                        // The 261 request asks for one row of type "3" only to read the count
                        // fields. Nothing is updated unless the code is "success" and both the
                        // body and its orders list are present.
                        OrderEntity getOrderNum = activity.gson.fromJson(jsonStr, OrderEntity.class);
                        if (getOrderNum.getCode().equals("success") && getOrderNum.getBody() != null && getOrderNum.getBody().getOrders() != null) {
                            //已收货
                            activity.setOrderNum(activity.tvReceivedNum, getOrderNum.getBody().getComplete());
                            //未收货
                            activity.setOrderNum(activity.tvNotToNum, getOrderNum.getBody().getReceived());
                            //未支付
                            activity.setOrderNum(activity.tvNoPayNum, getOrderNum.getBody().getPayment());
                        }
                        break;
                    case 265:
                        // Sent 10 or 50 ms after a list change. It requests focus on row mSavePos
                        // through the base helper, then undoes setFocusable(false) by leaving only
                        // the current tab focusable.
                        activity.setRecyclerViewItemRequestFocus(activity.rvOrder, activity.mSavePos);
                        activity.prohibitButtonFocusable();
                        break;
                    case 272:
                        // Posted 500 ms after a pay result of "3" or "4". arg1 (0 or 1) is passed
                        // on as "type" together with orderSn and goodsId from onGoPay, and this
                        // activity then closes.
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("title", "支付成功");

                        intent.putExtra("orderSn", activity.orderSn);
                        intent.putExtra("goodsId", activity.goodsId);
                        intent.putExtra("type", msg.arg1);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                }
            }
        }
    }

    /**
     * Created with the activity; every Xhttp reply and delayed focus message in this screen is
     * delivered here.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Subscribe
    public void onEventMainThread(EventBusUtils bus) {

        // Receives the result for eventBusCode 311, which onGoPay hands to PayActivity; other
        // statuses fall through to default and are ignored.
        switch (bus.getStatus()) {
            case 311:
                String code = (String) bus.getResult();
                // Code "1" is handled like a successful cancel of the row sent to PayActivity.
                // goPayOrderPos is copied into cancelOrderPos, the badges are refreshed, and the
                // row is restated as "91" in the btWhole tab or removed in the others. Focus
                // returns after 10 ms here rather than 50.
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    defaultStatistics();
                    cancelOrderPos = goPayOrderPos;
                    getMyOrderList("3", mPageNo, 1, 261);


                    if (mBasicState.equals("0")) {

                        OrderRows item = mAdapter.getItem(cancelOrderPos);
                        item.setOrder_status("91");
                        orderList.set(cancelOrderPos, item);

                        mSavePos = cancelOrderPos;
                        setFocusable(false);
                        mAdapter.notifyItemChanged(cancelOrderPos, orderList);
                        mHandler.sendEmptyMessageDelayed(265, 10);

                    } else {
                        removeOrder(cancelOrderPos, "订单取消成功!");
                    }
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    defaultStatistics();
                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {
                    // "3" and "4" differ only in arg1 (0 or 1), which message 272 forwards as the
                    // "type" extra.
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                }

                break;
            default:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        //EventBus
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Wires the tab focus listener and the load-more listener, sets up the horizontal list, and
     * starts the first load for mBasicState with the loading dialog shown.
     */
    private void init() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));

        btWhole.setOnFocusChangeListener(topFocusChange);
        buNoPay.setOnFocusChangeListener(topFocusChange);
        buNotTo.setOnFocusChangeListener(topFocusChange);
        buReceived.setOnFocusChangeListener(topFocusChange);


        initEvent();

        orderList = new ArrayList<>();
        mAdapter = new OrderListAdapter(this, orderList, this, this);
        rvOrder.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManagerTV(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setSelectedItemAtCentered(true);

        promptDialog.setLabel("加载中~").show();
        // Only the starting tab is focusable, so pressing UP from the list can only reach that
        // tab, and topFocusChange does not switch the filter on the way.
        prohibitButtonFocusable();
        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
        sendBehavior("全部订单", "");
    }


    /***
     * 获取订单列表
     * **/
    private void getOrderList(OrderEntity.BodyBean bodyBean) {
        // Empty rows during a load-more only end paging. Empty rows on a fresh load clear the list
        // and show the empty notice through setPageTotal(0). The three badges are updated from the
        // same body in every case.
        List<OrderRows> rows = bodyBean.getOrders();
        if (rows == null || rows.size() == 0) {
            if (isLoadMore) {
                prohibitButtonFocusable();
                canLoadMore = false;
            } else {
                orderCount = 0;
                setPageTotal(0);
                orderList.clear();
                mAdapter.refresh(orderList);
            }
        } else {
            // For a load-more, tabs are made unfocusable while the appended rows bind. For a fresh
            // load, the adapter's remembered focus is reset to row 0 with no child view id.
            if (isLoadMore) {
                setFocusable(false);
            } else {
                canLoadMore = true;
                mAdapter.onLostFocusSelectPosition = 0;
                mAdapter.onLoadMoreSelectViewId = -1;
            }
            // mPageNo was already bumped, so it is at most 2 only for the first page. Example: a
            // tab switch requests page 1, the reply makes mPageNo 2, and the old rows are cleared.
            // The next load-more requests page 2, mPageNo becomes 3, and rows are appended.
            if (mPageNo <= 2) {
                orderList.clear();
            }
            orderList.addAll(rows);

            mAdapter.refresh(orderList);

            orderCount = bodyBean.getCount();
            // The shown position comes from mSavePos, the last row index saved for refocus.
            setPageTotal(mSavePos);

            // After appending, focus returns 30 ms later to the row and child view that held it
            // when loading began, as saved in onLoadMoreItems. A fresh load scrolls to the first
            // row instead.
            if (isLoadMore) {
                rvOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        setItemFocusByListLastLostPosition(onLoadMoreStartedSelectPosition, onLoadMoreSelectViewId);
                        prohibitButtonFocusable();
                    }
                }, 30);

            } else {
                rvOrder.getLayoutManager().scrollToPosition(0);
            }
            rvOrder.setOnLoadMoreComplete();

        }
        //已收货待评论
        setOrderNum(tvReceivedNum, bodyBean.getComplete());
        //未收货
        setOrderNum(tvNotToNum, bodyBean.getReceived());
        //未支付
        setOrderNum(tvNoPayNum, bodyBean.getPayment());
    }

    /**
     * 我的订单列表
     * type 0所有 1：待付款，2：待收货，3：已收货待评论
     * page 起始页
     * page_size 每页显示数量
     */
    private void getMyOrderList(String type, int pageNo, int pageSize, int requestCode) {
        // requestCode picks the MyHandler case that gets the reply: 257 for the visible list, 261
        // when only the badge counts are wanted.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.index-new");
        mRequestEntity.addBodyParameter("type", type)//订单状态
                .addBodyParameter("page", pageNo)//起始页
                .addBodyParameter("page_size", pageSize);//pageSize

        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);

    }

    /***
     * 删除订单
     * **/
    private void delOrder(String orderNo) {
        // Delete, cancel and confirm each post the order id as "order_id" and are answered under
        // 258, 260 and 259. These handler codes differ from the prompt-box codes that onBtRight
        // switches on.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.delete")
                .addBodyParameter("order_id", orderNo);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /***
     * 取消订单
     * **/
    private void cancelOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.cancel")
                .addBodyParameter("order_id", orderNo);

        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }

    /***
     * 确认收货
     * **/
    private void confirmReceiveOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.confirm-ship");
        mRequestEntity.addBodyParameter("order_id", orderNo);
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }


    //列表焦点变化时显示当前位置和订单总数
    @Override
    public void onItemFocus(int itemFocus) {
        // vCover is hidden only while the first row holds focus. itemFocus is zero-based, so with
        // 12 orders, focus on index 3 shows "第4个/共12个".
        if (itemFocus == 0) {
            vCover.setVisibility(View.GONE);
        } else {
            vCover.setVisibility(View.VISIBLE);
        }

        setPageTotal(itemFocus + 1);
    }

    //取消
    @Override
    public void onCancle(int position, OrderRows item) {
        // Kept in fields because the cancel request is sent later, from onBtRight, once the user
        // confirms.
        cancelOrderPos = position;
        cancelOrderNum = item.getOrder_id();

        List<OrderRows.TotalsBean> totalList = item.getTotals();
        String coupon_total = "";

        // The first totals entry whose code is "coupon_total" decides the dialog: a non-empty
        // amount picks the longer prompt with the coupon notice. Both prompts use separate code
        // 259, which onBtRight maps to cancelOrder.
        for (int i = 0; i < totalList.size(); i++) {
            if (totalList.get(i).getTotal_code().equals("coupon_total")) {
                coupon_total = totalList.get(i).getAmount();
                break;
            }
        }

        if (!TextUtils.isEmpty(coupon_total)) {//说明使用了优惠券
            mPopupWindow = dialogBox.pwPromptBox(MyOrderActivity.this, "是否取消订单？", "(订单被拆分，取消某一子订单优惠券均不返还，取消全部子订单后优惠券原路返还)", "我点错了", "确定取消", MyOrderActivity.this, 259, 1);
        } else {
            //取消订单
            mPopupWindow = dialogBox.pwPromptBox(MyOrderActivity.this, "是否取消订单？", "我点错了", "确定取消", MyOrderActivity.this, 259, 1);
        }
    }

    //评论
    @Override
    public void onComment(int position, OrderRows item) {

    }


    //确定收货
    @Override
    public void onConfrim(int position, OrderRows item) {
        // Stored for onBtRight, which maps this prompt's code 257 to confirmReceiveOrder.
        confrimOrderPos = position;
        confrimOrderNum = item.getOrder_id();
        //确认收货
        mPopupWindow = dialogBox.pwPromptBox(MyOrderActivity.this, "是否确认收货？", "我再想想", "确定收货", MyOrderActivity.this, 257, 1);
    }

    //去支付
    @Override
    public void onGoPay(int position, OrderRows item) {
        // Kept so a later pay result of "1" can act on this row.
        goPayOrderPos = position;
        StatisticsManage.getInstance().clickAction(this, "sp4", "pay").setParam(this, "sp3", item.getOrder_id()).uploadAction(this);
        Intent intent = new Intent();
        intent.setClass(this, PayActivity.class);
        // Only the first SKU's goods id is sent. goodsId and orderSn are also kept in fields for
        // message 272.
        goodsId = item.getSkus().get(0).getGoods_id();
        orderId = item.getOrder_id();
        orderSn = item.getOrder_sn();
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("eventBusCode", 311);
        // addrType is 3 only when Parameter.isSNGoods accepts the seller id; every other case,
        // including isJDGoods, gives 2.
        if (Parameter.isJDGoods(item.getSeller_id())) {
            intent.putExtra("addrType", 2);
        } else if (Parameter.isSNGoods(item.getSeller_id())) {
            intent.putExtra("addrType", 3);
        } else {
            intent.putExtra("addrType", 2);
        }
        startActivity(intent);
    }

    //物流
    @Override
    public void onLogist(int position, OrderRows item) {
        StatisticsManage.getInstance().clickAction(this, "sp4", "logistics").setParam(this, "sp3", item.getOrder_id()).uploadAction(this);
        Intent intent = new Intent(this, LogisticsActivity.class);
        intent.putExtra("orderNo", item.getOrder_id());
        // The image is added only when the order has at least one SKU. Each address part goes
        // through AppUtils.killNull before being joined as province, city, county, town, then
        // consignee address.
        if (item.getSkus() != null && item.getSkus().size() > 0) {
            intent.putExtra("goodsImg", AppUtils.killNull(item.getSkus().get(0).getPhoto1()));
        }
        intent.putExtra("consigneeName", AppUtils.killNull(item.getConsignee_name()));
        intent.putExtra("consigneePhone", AppUtils.killNull(item.getConsignee_phone()));

        intent.putExtra("consigneeAddress", AppUtils.killNull(item.getProvince_name()) + AppUtils.killNull(item.getCity_name()) + AppUtils.killNull(item.getCounty_name()) + AppUtils.killNull(item.getTown_name()) + AppUtils.killNull(item.getConsignee_address()));
        startActivity(intent);
    }

    //订单详情
    @Override
    public void onDetail(int position, OrderRows item) {
        StatisticsManage.getInstance().clickAction(this, "sp4", "detail").setParam(this, "sp3", item.getOrder_id()).uploadAction(this);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", item.getOrder_id());
        startActivity(intent);
    }

    //删除订单
    @Override
    public void onDelOrder(int position, OrderRows item) {
        // Stored for onBtRight, which maps this prompt's code 258 to delOrder.
        delOrderPos = position;
        delOrderNum = item.getOrder_id();
        //删除订单
        mPopupWindow = dialogBox.pwPromptBox(MyOrderActivity.this, "是否删除订单？", "我点错了", "确定删除", MyOrderActivity.this, 258, 1);
    }

    @Override
    public void onBtLeft(int separateCode) {

    }

    /**
     * Called by the prompt's right button with the code the dialog was opened with: 258 delete,
     * 259 cancel, 257 confirm receipt. Each case reads the order id stored by onDelOrder, onCancle
     * or onConfrim, logs a click and shows the loading dialog before sending.
     */
    @Override
    public void onBtRight(int separateCode) {
        switch (separateCode) {
            //删除
            case 258:
                StatisticsManage.getInstance().clickAction(this, "sp4", "delete").setParam(this, "sp3", delOrderNum).uploadAction(this);
                promptDialog.show();
                delOrder(delOrderNum);
                break;
            //刷新列表--取消按钮
            case 259:
                StatisticsManage.getInstance().clickAction(this, "sp4", "cancel").setParam(this, "sp3", cancelOrderNum).uploadAction(this);
                promptDialog.show();
                cancelOrder(cancelOrderNum);
                break;
            //刷新列表--确认按钮
            case 257:
                //确认收获
                StatisticsManage.getInstance().clickAction(this, "sp4", "comfirm").setParam(this, "sp3", confrimOrderNum).uploadAction(this);
                promptDialog.show();
                confirmReceiveOrder(confrimOrderNum);
                break;
        }
    }

    //设置订单数量，超过99显示99+
    private void setOrderNum(TextView textView, int size) {
        // Zero or below hides the badge, 1 to 99 shows the number, and anything larger, such as
        // 150, shows "99+".
        if (size > 0) {
            textView.setVisibility(View.VISIBLE);
            if (size > 99) {
                textView.setText("99+");
            } else {
                textView.setText(size + "");
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    //设置焦点是否可获取
    private void setFocusable(boolean type) {
        // Switches all four tabs together. It is turned off while the list is rebuilt so focus
        // cannot land on a tab and run topFocusChange.
        buNoPay.setFocusable(type);
        btWhole.setFocusable(type);
        buNotTo.setFocusable(type);
        buReceived.setFocusable(type);
    }

    /**
     * Maps mBasicState to its tab; any value other than "0", "1" or "2" gives buReceived.
     */
    private View requestFocusBt() {
        return mBasicState.equals("0") ? btWhole : mBasicState.equals("1") ? buNoPay
                : mBasicState.equals("2") ? buNotTo : buReceived;
    }

    private TextView tvNumView() {
        return mBasicState.equals("1") ? tvNoPayNum : mBasicState.equals("2") ? tvNotTo : mBasicState.equals("3") ? tvReceived : null;
    }

    //除了当前选中的按钮其它的设置为不可获取焦点
    private void prohibitButtonFocusable() {
        // Leaves only the current tab focusable, so UP from the list lands there and not on a tab
        // that would switch the filter.
        if (mBasicState.equals("0")) {
            buNoPay.setFocusable(false);
            buNotTo.setFocusable(false);
            buReceived.setFocusable(false);
            btWhole.setFocusable(true);
        } else if (mBasicState.equals("1")) {
            btWhole.setFocusable(false);
            buNotTo.setFocusable(false);
            buReceived.setFocusable(false);
            buNoPay.setFocusable(true);
        } else if (mBasicState.equals("2")) {
            btWhole.setFocusable(false);
            buNoPay.setFocusable(false);
            buReceived.setFocusable(false);
            buNotTo.setFocusable(true);
        } else {
            btWhole.setFocusable(false);
            buNotTo.setFocusable(false);
            buNoPay.setFocusable(false);
            buReceived.setFocusable(true);
        }
    }

    /**
     * Called when a tab gains focus: if any tab is unfocusable, all four become focusable so LEFT
     * and RIGHT can move across them.
     */
    public void setButtonFocus() {
        if (!btWhole.isFocusable() || !buNoPay.isFocusable() || !buNotTo.isFocusable() || !buReceived.isFocusable()) {
            setFocusable(true);
        }
    }

    /**
     * 移除订单
     ***/
    private void removeOrder(int pos, String msgs) {
        dialogBox.pwSuccessPrompt(MyOrderActivity.this, msgs);
        // With one row left, it is removed and focus goes to the current tab, since no row remains
        // to hold it; mSavePos is left unchanged here.
        if (orderList.size() <= 1) {
            orderList.remove(pos);
            mAdapter.refresh(orderList);
            requestFocusBt().requestFocus();
        } else {
            setFocusable(false);
            orderList.remove(pos);
            // Otherwise focus stays on the same index if a row now fills it, or moves back one
            // when the last row went. With 5 rows, removing index 2 keeps 2, and removing index 4
            // gives 3. Message 265 applies this 50 ms after the refresh.
            if (orderList.size() - 1 >= pos) {//还有数据 下标是否大于最后一个
                mSavePos = pos;//还停当前位置
            } else {
                mSavePos = pos - 1;
            }
            mAdapter.refresh(orderList);
            mHandler.sendEmptyMessageDelayed(265, 50);
        }
        // The local total drops at once, so the counter updates without a reload.
        orderCount--;
        setPageTotal(mSavePos);
    }

    private void setPageTotal(int pos) {
        // Above five orders the "more" hint is shown. While a tab holds focus the counter shows
        // only the total, and while the list holds it, "第pos个/共N个". A count of 0 swaps the counter
        // for the empty notice.
        if (orderCount > 5) {//>5
            tvMore.setVisibility(View.VISIBLE);
            if (hasTopButtonFocus()) {
                tvPageNum.setText(Html.fromHtml("共" + orderCount + "个"));
            } else {
                tvPageNum.setText(Html.fromHtml("第<font color=\"#FFFFFF\">" + pos + "</font>个/共" + orderCount + "个"));
            }
            tvPageNum.setVisibility(View.VISIBLE);
            tvNoOrder.setVisibility(View.GONE);
        } else {
            if (orderCount == 0) {//没有数据
                tvNoOrder.setVisibility(View.VISIBLE);
                tvPageNum.setVisibility(View.GONE);
            } else { //有数据
                if (hasTopButtonFocus()) {
                    tvPageNum.setText(Html.fromHtml("共" + orderCount + "个"));
                } else {
                    tvPageNum.setText(Html.fromHtml("第<font color=\"#FFFFFF\">" + pos + "</font>个/共" + orderCount + "个"));
                }
                tvPageNum.setVisibility(View.VISIBLE);
                tvNoOrder.setVisibility(View.GONE);
            }
            tvMore.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are filtered; key-up passes straight to super. A true isContinuity
        // from the base class drops the key, and while a load-more runs every key except BACK is
        // consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isContinuity()) {
                return true;
            } else {
                if (isLoadMore) {
                    if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                }
            }
            switch (event.getKeyCode()) {
                // BACK and ESCAPE both close the screen.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    finish();
                    return true;
                // When UP comes from the list, the other tabs are made unfocusable first, so the
                // default focus search can only pick the current tab.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!hasTopButtonFocus()) {
                        prohibitButtonFocusable();
                    }
                    break;
                // DOWN with an empty list is consumed, keeping focus on the tabs. With rows
                // present, the focused tab is painted in its selected color and drawable, and
                // isDOWN is set so topFocusChange keeps that color when the tab loses focus.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mAdapter.getItemCount() != 0) {
                        if (btWhole.hasFocus()) {
                            isDOWN = true;
                            btWhole.setTextColor(ContextCompat.getColor(this, R.color.c1d3c7f));
                            btWhole.setBackground(ContextCompat.getDrawable(this, R.drawable.myorder_topbtclick));
                        } else if (buNoPay.hasFocus()) {
                            isDOWN = true;
                            tvNoPay.setTextColor(ContextCompat.getColor(this, R.color.c1d3c7f));
                            buNoPay.setBackground(ContextCompat.getDrawable(this, R.drawable.myorder_topbtclick));
                        } else if (buNotTo.hasFocus()) {
                            isDOWN = true;
                            tvNotTo.setTextColor(ContextCompat.getColor(this, R.color.c1d3c7f));
                            buNotTo.setBackground(ContextCompat.getDrawable(this, R.drawable.myorder_topbtclick));
                        } else if (buReceived.hasFocus()) {
                            isDOWN = true;
                            tvReceived.setTextColor(ContextCompat.getColor(this, R.color.c1d3c7f));
                            buReceived.setBackground(ContextCompat.getDrawable(this, R.drawable.myorder_topbtclick));
                        }
                    } else {
                        return true;
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private boolean hasTopButtonFocus() {
        // View.hasFocus is also true when a child holds focus, so the RelativeLayout tabs count
        // when an inner view is focused.
        return (btWhole.hasFocus() || buNoPay.hasFocus() || buNotTo.hasFocus() || buReceived.hasFocus());
    }

    private View getFocusBtView() {
        return btWhole.hasFocus() ? btWhole : buNoPay.hasFocus() ? buNoPay
                : buNotTo.hasFocus() ? buNotTo : buReceived.hasFocus() ? buReceived
                : null;
    }

    /**
     * Shared by the four tabs. Gaining focus resets every tab's colors and backgrounds, makes all
     * tabs focusable and scales the tab to 1.1. Losing focus scales it back to 1.
     */
    private View.OnFocusChangeListener topFocusChange = new View.OnFocusChangeListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TextView t = null;
            if (hasFocus) {
                isDOWN = false;
                btWhole.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.white));
                tvNoPay.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.white));
                tvNotTo.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.white));
                tvReceived.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.white));

                btWhole.setBackground(ContextCompat.getDrawable(MyOrderActivity.this, R.drawable.selector_home_topbt));
                buNoPay.setBackground(ContextCompat.getDrawable(MyOrderActivity.this, R.drawable.selector_home_topbt));
                buNotTo.setBackground(ContextCompat.getDrawable(MyOrderActivity.this, R.drawable.selector_home_topbt));
                buReceived.setBackground(ContextCompat.getDrawable(MyOrderActivity.this, R.drawable.selector_home_topbt));

                setButtonFocus();
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
            switch (v.getId()) {
                //待支付
                case R.id.buNoPay:
                    t = tvNoPay;
                    // Focusing a tab other than the current one switches the filter: the click is
                    // logged, mBasicState changes, paging restarts at page 1 and the list reloads
                    // under 257. Refocusing the current tab reloads nothing.
                    if (hasFocus && !mBasicState.equals("1")) {
                        StatisticsManage.getInstance().clickAction(MyOrderActivity.this, "sp4", "wait-pay").setParam(MyOrderActivity.this, "sp3", "0").uploadAction(MyOrderActivity.this);
                        mBasicState = "1";
                        promptDialog.show();
                        isLoadMore = false;
                        mPageNo = 1;
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                //未收货
                case R.id.buNotTo:
                    t = tvNotTo;
                    if (hasFocus && !mBasicState.equals("2")) {
                        StatisticsManage.getInstance().clickAction(MyOrderActivity.this, "sp4", "no-receipt").setParam(MyOrderActivity.this, "sp3", "0").uploadAction(MyOrderActivity.this);
                        mBasicState = "2";

                        promptDialog.show();
                        isLoadMore = false;
                        mPageNo = 1;
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                //全部
                case R.id.btWhole:
                    t = btWhole;
                    if (hasFocus && !mBasicState.equals("0")) {
                        StatisticsManage.getInstance().clickAction(MyOrderActivity.this, "sp4", "all-order").setParam(MyOrderActivity.this, "sp3", "0").uploadAction(MyOrderActivity.this);
                        mBasicState = "0";

                        promptDialog.show();
                        isLoadMore = false;
                        mPageNo = 1;
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                //已收货
                case R.id.buReceived:
                    t = tvReceived;
                    if (hasFocus && !mBasicState.equals("3")) {
                        StatisticsManage.getInstance().clickAction(MyOrderActivity.this, "sp4", "receipted").setParam(MyOrderActivity.this, "sp3", "0").uploadAction(MyOrderActivity.this);
                        mBasicState = "3";

                        promptDialog.show();
                        isLoadMore = false;
                        mPageNo = 1;
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
            }

            // The focused tab's text is highlighted. On focus loss it goes back to white unless
            // isDOWN shows that focus left downward into the list.
            if (t != null) {
                if (hasFocus) {
                    t.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.c1d3c7f));
                } else {
                    if (!isDOWN) {
                        t.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.white));
                    }
                }
            }
        }
    };

    private void initEvent() {
        //加载更多
        rvOrder.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {

                iLog("rarr", canLoadMore + " 加载：" + mPageNo);

                // Saves the adapter's focused row and child view id before requesting page
                // mPageNo, so getOrderList can restore focus after appending. isLoadMore makes the
                // reply append and blocks keys meanwhile.
                if (canLoadMore) {
                    onLoadMoreStartedSelectPosition = mAdapter.selectPosition;
                    onLoadMoreSelectViewId = mAdapter.onLoadMoreSelectViewId;
                    isLoadMore = true;
                    promptDialog.show();
                    getMyOrderList(mBasicState, mPageNo, requestNum, 257);

                }
            }
        });
    }

    private void setItemFocusByListLastLostPosition(int position, int viewId) {
        // Scrolls only when position lies between 0 and the list size. Focus then goes to the
        // saved child id, or to rlGoodsInfo when none was saved (-1). If the row view or that
        // child is not found, it falls back to mAdapter.requestFistFocus(0).
        if (orderList.size() >= position && position >= 0) {//可以设置焦点
            rvOrder.scrollToPosition(position);
        }
        View v;
        View viewByPosition = layoutManager.findViewByPosition(position);
        if (viewByPosition != null) {

            if (viewId != -1) {
                v = viewByPosition.findViewById(viewId);
            } else {
                v = viewByPosition.findViewById(R.id.rlGoodsInfo);
            }
            if (v != null) {
                v.requestFocus();
            } else {
                mAdapter.requestFistFocus(0);
            }

        } else {
            mAdapter.requestFistFocus(0);
        }
    }

}

/*
 * Shows the signed-in user's orders as a horizontal, paged TV list and carries out the actions
 * offered on each order. Pages of ten are requested from the "ucenter.orders" endpoint through
 * Xhttp. Every request passes a request code, and the reply comes back as a Message with that code
 * to MyHandler, which parses the JSON and updates the fragment's fields and views. Item actions
 * reach the fragment through the adapter and are passed to one of two inner strategy objects,
 * picked by the order's type. Confirm, delete, cancel and complete first store the order id in a
 * field, then open a prompt whose separate code comes back to onBtLeft, which sends the request.
 * Key events forwarded by the host activity move focus between the list and the activity's top
 * menu, and while a list request is pending every key except back is consumed.
 */
package com.cn.fenmelio.ocn.order.activity.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.LogisticsActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.base.BaseMyFragment;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.OrderEntity;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.ocn.order.activity.OrderDetailActivity;
import com.cn.fenmelio.ocn.order.activity.OrderMainTabOfOCNActivity;
import com.cn.fenmelio.ocn.order.adapter.GoodsOrderAdapter;
import com.cn.fenmelio.ocn.order.callback.IPopOrderMoreCallBack;
import com.cn.fenmelio.ocn.order.callback.OrderFocusInterface;
import com.cn.fenmelio.ocn.order.callback.OrderOperationInterface;
import com.cn.fenmelio.ocn.order.helper.KeyEventHelper;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOrderFragment extends BaseMyFragment implements OrderOperationInterface, OrderFocusInterface, PromptBoxInterface, OrderMainTabOfOCNActivity.IKeyEventDispatchListener, IPopOrderMoreCallBack {

    /**
     * Next page number to request. The 0x101 branch of MyHandler increments it before getOrderList
     * runs, so after page 1 arrives it is 2 and after page 2 it is 3; getOrderList reads "<= 2" as
     * "the first page was just loaded".
     */
    private int mPageNo = 1;
    /**
     * Total order count reported by the server. It is reset to 0 on an empty first page or a
     * failed response and decremented by removeOrder.
     */
    private int orderCount = 0;
    /**
     * Page size sent as "page_size" with every list request.
     */
    private final int requestNum = 10;

    /**
     * Order id saved before the confirm-receipt (257) or complete-service (260) prompt opens;
     * onBtLeft reads it when the left button is pressed.
     */
    private String confrimOrderNum;
    private int confrimOrderPos;

    /**
     * Order id saved before the delete prompt (258), read back in onBtLeft.
     */
    private String delOrderNum;
    private int delOrderPos;

    /**
     * Order id saved before the cancel prompt (259), read back in onBtLeft.
     */
    private String cancelOrderNum;
    private int cancelOrderPos;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindView(R.id.rvOrder)
    RecyclerViewTV rvOrder;
    @BindView(R.id.tvNoOrder)
    TextView tvNoOrder;
    @BindView(R.id.vCover)
    View vCover;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;

    /**
     * Shared backing list: the adapter is built with it, and every change here is followed by
     * mAdapter.refresh(orderList).
     */
    private List<OrderRows> orderList;

    private LinearLayoutManagerTV layoutManager;
    private GoodsOrderAdapter mAdapter;
    /**
     * Position to focus after removeOrder; the 0x109 message reads it once the adapter has
     * refreshed.
     */
    private int mSavePos;

    /**
     * Value sent as the "type" body parameter of every list request.
     */
    private String mBasicState = "0";
    /**
     * Set by onGoPay; goodsId and orderSn are later put into the pay-success intent built for
     * message 0x110.
     */
    private String goodsId, orderId, orderSn;

    private int loopNum = 3;
    private boolean isDOWN = false;
    /**
     * Set in onItemFocus and cleared in onItemLostFocus; the up-key and right-key checks read it.
     */
    private View currentRecycleFocusItemView;//当前获取焦点的view

    /**
     * Copied from the adapter when a load-more starts, so that after the new page is appended
     * focus returns to the same item and child view.
     */
    private int onLoadMoreStartedSelectPosition = 0;//上拉加载数据时的选中行
    private int onLoadMoreSelectViewId = -1;//上拉加载数据时的选中行选中view的id

    /**
     * True while a list request started by paging or loadFirstPageData is pending; the 0x101
     * branch clears it. While true, fragmentDispatchKeyEvent consumes every key except back, and
     * getOrderList restores focus instead of scrolling to 0.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more returns no rows; further paging callbacks then only end the
     * view's loading state.
     */
    private boolean canLoadMore = true;

    /**
     * Holds the fragment through a WeakReference, so pending network replies do not keep it alive;
     * onDestroy empties both the queue and the reference.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Strategy objects created in init; getOrderOperationInterfaceByOrderType picks one for each
     * action.
     */
    private OrderOperationInterface orderOperationInterfaceOfGoodsOrder;
    private OrderOperationInterface orderOperationInterfaceOfServiceGoodsOrder;

    /**
     * Actions for goods orders, used for order type 0 and for any type other than 1.
     */
    private class OrderOperationInterfaceOfGoodsOrder implements OrderOperationInterface {

        @Override
        public void onCancle(int position, OrderRows item) {
            // Saved so that onBtLeft(259) can send cancelOrder for this order.
            cancelOrderPos = position;
            cancelOrderNum = item.getOrder_id();
            // Looks for a totals entry coded "coupon_total". If one has a non-empty amount, the
            // prompt adds an extra line about coupons on split orders. For example, totals
            // [shipping, coupon_total "5.00"] gives the longer prompt. The loop expects
            // getTotals() to be non-null.
            List<OrderRows.TotalsBean> totalList = item.getTotals();
            String coupon_total = "";
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).getTotal_code().equals("coupon_total")) {
                    coupon_total = totalList.get(i).getAmount();
                    break;
                }
            }
            if (!TextUtils.isEmpty(coupon_total)) {
                // 259 is the separate code that the dialog echoes back to onBtLeft.
                mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认取消订单？", "(订单被拆分，取消某一子订单优惠券均不返还，取消全部子订单后优惠券原路返还)", "确认", "取消", AllOrderFragment.this, 259, 1);
            } else {
                mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认取消订单？", "确认", "取消", AllOrderFragment.this, 259, 1);
            }
        }

        @Override
        public void onComment(int position, OrderRows item) {

        }

        @Override
        public void onConfrim(int position, OrderRows item) {
            clickConfirmOrder(position, item);
        }

        @Override
        public void onGoPay(int position, OrderRows item) {
            // Needs at least one sku, since get(0) throws on an empty list. goodsId and orderSn
            // are kept for the pay-success screen.
            goodsId = item.getSkus().get(0).getGoods_id();
            orderId = item.getOrder_id();
            orderSn = item.getOrder_sn();
            PayActivity.launch(mActivity, orderSn, false, 311);
        }

        @Override
        public void onLogist(int position, OrderRows item) {
            lookLogist(position, item);
        }

        @Override
        public void onDetail(int position, OrderRows item) {
            OrderDetailActivity.launch(getActivity(), item.getOrder_id());
        }

        @Override
        public void onDelOrder(int position, OrderRows item) {
            deleteOrder(position, item);
        }

        @Override
        public void onClickRequestInvoice(int position, OrderRows item) {
            showToast("暂无此需求");
        }

        @Override
        public void onClickMore(int position, OrderRows item) {
            showToast("暂无此需求");
        }
    }

    /**
     * Actions for service orders (order type 1). Cancel and logistics behave differently here, and
     * confirm means completing the service.
     */
    private class OrderOperationInterfaceOfServiceGoodsOrder implements OrderOperationInterface {

        @Override
        public void onCancle(int position, OrderRows item) {
            String order_status = item.getOrder_status();
            String pay_status = item.getPay_status();
            // Cancel is prompted only when order_status is "1" and pay_status is "1" or "2". For
            // example, status "1" with pay status "3" shows dialogBox's cancel-order popup
            // instead. Both getters must return non-null strings.
            if (order_status.equals("1") && (pay_status.equals("1") || pay_status.equals("2"))) {
                cancelOrderPos = position;
                cancelOrderNum = item.getOrder_id();
                List<OrderRows.TotalsBean> totalList = item.getTotals();
                String coupon_total = "";
                for (int i = 0; i < totalList.size(); i++) {
                    if (totalList.get(i).getTotal_code().equals("coupon_total")) {
                        coupon_total = totalList.get(i).getAmount();
                        break;
                    }
                }
                // Always uses the short prompt with code 259, whether or not a coupon entry was
                // found.
                mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认取消订单？", "确认", "取消", AllOrderFragment.this, 259, 1);
            }
            else {
                dialogBox.showCancelOrderPop(getActivity());
            }
        }

        @Override
        public void onComment(int position, OrderRows item) {

        }

        @Override
        public void onConfrim(int position, OrderRows item) {
            confrimOrderPos = position;
            confrimOrderNum = item.getOrder_id();
            // Code 260 makes onBtLeft post "yojia.orders.submit-complete" with request code 0x103,
            // so the reply goes through the same handler branch as confirm-receipt.
            mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认完成订单？", "确认", "取消", AllOrderFragment.this, 260, 1);
        }

        @Override
        public void onGoPay(int position, OrderRows item) {
            goodsId = item.getSkus().get(0).getGoods_id();
            orderId = item.getOrder_id();
            orderSn = item.getOrder_sn();
            PayActivity.launch(mActivity, orderSn, false, 311);
        }

        @Override
        public void onLogist(int position, OrderRows item) {
            // Service orders show a popup from dialogBox instead of opening LogisticsActivity.
            dialogBox.pwUhomeSuggestOrder(getActivity());
        }

        @Override
        public void onDetail(int position, OrderRows item) {
            OrderDetailActivity.launch(getActivity(), item.getOrder_id());
        }

        @Override
        public void onDelOrder(int position, OrderRows item) {
            delOrderPos = position;
            delOrderNum = item.getOrder_id();
            mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认删除订单？", "确认", "取消", AllOrderFragment.this, 258, 1);
        }

        @Override
        public void onClickRequestInvoice(int position, OrderRows item) {
            showToast("暂无此需求");
        }

        @Override
        public void onClickMore(int position, OrderRows item) {
            showToast("暂无此需求");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe method to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_goods_order_of_ocn, null);
        // Binds the @BindView fields to this root; they stay null until this has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist. init must come first because it
        // creates mAdapter, which the paging listener reads.
        init();
        initEvent();
    }

    private void initEvent() {
        rvOrder.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                if (!canLoadMore) {
                    rvOrder.setOnLoadMoreComplete();
                    return;
                }
                // Remembers the adapter's selected item and child id so getOrderList can put focus
                // back on them after appending.
                onLoadMoreStartedSelectPosition = mAdapter.selectPosition;
                onLoadMoreSelectViewId = mAdapter.onLoadMoreSelectViewId;
                isLoadMore = true;
                // mPageNo already points at the next unrequested page, because it was incremented
                // after the previous success.
                getMyOrderList(mBasicState, mPageNo, requestNum, 0x101);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops delayed messages still queued, such as 0x109 or 0x110. Clearing the reference then
        // makes handleMessage ignore any reply that arrives later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.mFragment.clear();
    }

    /**
     * Reloads from page 1 after a successful delete, confirm or cancel. Setting isLoadMore
     * consumes keys until the reply arrives and makes getOrderList restore focus to position 0
     * with the default child.
     */
    private void loadFirstPageData() {
        promptDialog.show();
        canLoadMore = true;
        mPageNo = 1;
        onLoadMoreStartedSelectPosition = 0;
        onLoadMoreSelectViewId = -1;
        isLoadMore = true;
        getMyOrderList(mBasicState, mPageNo, requestNum, 0x101);
    }

    @Subscribe
    public void onEventMainThread(EventBusUtils bus) {
        // Only status 0x137 is handled, with a String result. "1" reloads page 1 without resetting
        // canLoadMore or isLoadMore. "2" does nothing. "3" and "4" queue message 0x110 after 500
        // ms with arg1 set to 0 or 1, which opens PaySuccessActivity and finishes the host
        // activity.
        switch (bus.getStatus()) {
            case 0x137:
                String code = (String) bus.getResult();
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    promptDialog.show();
                    mPageNo = 1;
                    getMyOrderList(mBasicState, mPageNo, requestNum, 0x101);
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {
                    Message msg = new Message();
                    msg.what = 0x110;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {
                    Message msg = new Message();
                    msg.what = 0x110;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Created before the adapter because the adapter's item callbacks come back through this
        // fragment and are passed on to these objects.
        orderOperationInterfaceOfGoodsOrder = new OrderOperationInterfaceOfGoodsOrder();
        orderOperationInterfaceOfServiceGoodsOrder = new OrderOperationInterfaceOfServiceGoodsOrder();
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(mActivity, Parameter.fwrxDrawableID()));
        orderList = new ArrayList<>();
        mAdapter = new GoodsOrderAdapter(getActivity(), orderList, this, this);
        rvOrder.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManagerTV(mActivity);
        // With a horizontal layout, left and right move between orders, while up and down are
        // handled in fragmentDispatchKeyEvent.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setSelectedItemAtCentered(true);
        promptDialog.setLabel("加载中~").show();
        // First request for page 1. isLoadMore is still false, so a non-empty reply scrolls to
        // position 0 instead of restoring a saved focus.
        getMyOrderList(mBasicState, mPageNo, requestNum, 0x101);
    }

    /**
     * 获取数据
     */
    private void getOrderList(OrderEntity.BodyBean bodyBean) {
        // Called only for a "success" reply, after mPageNo has been incremented.
        final List<OrderRows> rows = bodyBean.getOrders();
        if (rows == null || rows.size() == 0) {
            tvMore.setVisibility(View.GONE);
            // After the increment, mPageNo < 3 means page 1 was requested, so the count label is
            // hidden only when the first page is empty.
            if (mPageNo < 3) tvPageNum.setVisibility(View.GONE);
            // An empty load-more just stops paging and gives focus back to the top menu. An empty
            // non-paging load clears the list and shows the empty view.
            if (isLoadMore) {
                setTopBarFocusable(true);
                canLoadMore = false;
            } else {
                orderCount = 0;
                orderList.clear();
                mAdapter.refresh(orderList);
                setEmptyViewIsShow();
            }
            return;
        }
        if (isLoadMore) {
            // Keeps the top menu from taking focus while items are appended, until the delayed
            // restore below runs.
            setTopBarFocusable(false);//禁止获取topABCD的焦点
        } else {
            //初始化数据
            canLoadMore = true;
            mAdapter.onLostFocusSelectPosition = 0;//上下失去焦点时的位置
            mAdapter.onLoadMoreSelectViewId = -1;//上下失去焦点选中的view的id
        }
        // mPageNo <= 2 means page 1 just arrived, so the list is replaced and the header shows the
        // server's total count; later pages are appended.
        if (mPageNo <= 2) {//第一页或者第二页 会清空再加载
            orderList.clear();
            tvPageNum.setVisibility(View.VISIBLE);
            tvPageNum.setText("共" + bodyBean.getCount() + "个");
        }
        orderList.addAll(rows);
        mAdapter.refresh(orderList);
        orderCount = bodyBean.getCount();
        if (isLoadMore) {
            // The 30 ms delay gives the adapter time to lay out the new items before
            // findViewByPosition looks them up.
            rvOrder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setItemFocusByListLastLostPosition(onLoadMoreStartedSelectPosition, onLoadMoreSelectViewId);
                    setTopBarFocusable(true);//恢复获取topABCD的焦点
                }
            }, 30);
        } else {
            rvOrder.scrollToPosition(0);
        }
        // The "more" label for page 1 (mPageNo 2) needs more than 4 rows; for later pages it needs
        // more than 1. For example, page 1 with 10 rows shows it, and page 2 with 1 row hides it.
        if (rows.size() > 1 && mPageNo > 2) {
            tvMore.setVisibility(View.VISIBLE);
        } else if (rows.size() > 4 && mPageNo <= 2) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        setEmptyViewIsShow();
    }

    /**
     * 设置topABCD是否可获取焦点
     */
    private void setTopBarFocusable(boolean boo) {
        // The cast needs the host to be OrderMainTabOfOCNActivity; another host would throw
        // ClassCastException.
        OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
        activity.setTopMenuFocusable(boo);
    }

    /**
     * 设置recyclerview的选中的item的选中view请求焦点
     *
     * @param id       默认选中的view的id -1=rlGoodsInfo
     */
    private void setItemFocusByListLastLostPosition(int position, int id) {
        // Scrolls only for a non-negative position that is not past the list size.
        if (orderList.size() >= position && position >= 0) {
            rvOrder.scrollToPosition(position);
        }
        // findViewByPosition returns null for a view not yet laid out. In that case, or when the
        // child id is missing, focus falls back to the adapter's first-focus request at 0.
        View viewByPosition = layoutManager.findViewByPosition(position);
        if (viewByPosition != null) {
            View viewById;
            //设置选中同一个id上
            if (id != -1) {
                viewById = viewByPosition.findViewById(id);
            } else {
                viewById = viewByPosition.findViewById(R.id.rlGoodsInfo);
            }
            if (viewById != null) {
                viewById.requestFocus();
            }else{
                mAdapter.requestFistFocus(0);
            }
        }else{
            mAdapter.requestFistFocus(0);
        }
    }

    /**
     * 获取订单列表
     */
    private void getMyOrderList(String type, int pageNo, int pageSize, int requestCode) {
        // Example body for the second page: type "0", goods_type "0", page 2, page_size 10. The
        // reply reaches mHandler with what = requestCode.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders");
        mRequestEntity.addBodyParameter("type", type)
                .addBodyParameter("goods_type", "0")
                .addBodyParameter("page", pageNo)
                .addBodyParameter("page_size", pageSize);
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * 删除订单
     *
     * @param orderNo 订单编号
     */
    private void delOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.delete").addBodyParameter("order_id", orderNo);
        // Request code 0x102 sends the reply to the delete branch of MyHandler.
        Xhttp.post(mHandler, mRequestEntity, 0x102, requestSwitch);
    }

    /**
     * 取消订单
     *
     * @param orderNo 订单编号
     */
    private void cancelOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.cancel").addBodyParameter("order_id", orderNo);
        // Request code 0x104 sends the reply to the cancel branch of MyHandler.
        Xhttp.post(mHandler, mRequestEntity, 0x104, requestSwitch);
    }

    /**
     * 确认收货
     *
     * @param orderNo 订单编号
     */
    private void confirmReceiveOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.confirm-ship");
        mRequestEntity.addBodyParameter("order_id", orderNo);
        // Request code 0x103 sends the reply to the confirm branch of MyHandler.
        Xhttp.post(mHandler, mRequestEntity, 0x103, requestSwitch);
    }

    /**
     * 记录获取焦点的item，并控制遮罩层view的显示
     */
    @Override
    public void onItemFocus(int itemFocus, View view) {
        currentRecycleFocusItemView = view;
        // Focus code 0 hides the cover view; any other value shows it.
        if (itemFocus == 0) {
            vCover.setVisibility(View.GONE);
        } else {
            vCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 一个item失去焦点
     */
    @Override
    public void onItemLostFocus(int position) {
        currentRecycleFocusItemView = null;
    }

    private OrderOperationInterface getOrderOperationInterfaceByOrderType(int orderType) {
        // Type 1 selects the service-order strategy; 0 and every other value select the
        // goods-order strategy.
        return orderType == 0 ? orderOperationInterfaceOfGoodsOrder : (orderType == 1) ? orderOperationInterfaceOfServiceGoodsOrder : orderOperationInterfaceOfGoodsOrder;
    }

    /**
     * 取消订单
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onCancle(int position, OrderRows item) {
        // Like the other action callbacks below, this only passes the call to the strategy chosen
        // by the item's order type.
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onCancle(position, item);
    }

    /**
     * 去评价 暂无功能
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onComment(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onComment(position, item);
    }

    /**
     * 确认收货
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onConfrim(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onConfrim(position, item);
    }

    /**
     * 确认收货
     */
    private void clickConfirmOrder(int position, OrderRows item) {
        confrimOrderPos = position;
        confrimOrderNum = item.getOrder_id();
        mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认收货？", "确认", "取消", AllOrderFragment.this, 257, 1);
    }

    /**
     * 去付款
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onGoPay(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onGoPay(position, item);
    }

    /**
     * 查看物流
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onLogist(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onLogist(position, item);
    }

    /**
     * 查看物流
     */
    private void lookLogist(int position, OrderRows item) {
        Intent mIntent = new Intent(mActivity, LogisticsActivity.class);
        mIntent.putExtra("orderNo", item.getOrder_id());
        if (item.getSkus() != null && item.getSkus().size() > 0) {
            mIntent.putExtra("goodsImg", AppUtils.killNull(item.getSkus().get(0).getPhoto1()));
        }
        mIntent.putExtra("consigneeName", AppUtils.killNull(item.getConsignee_name()));
        mIntent.putExtra("consigneePhone", AppUtils.killNull(item.getConsignee_phone()));
        mIntent.putExtra("consigneeAddress", AppUtils.killNull(item.getProvince_name())
                + AppUtils.killNull(item.getCity_name()) + AppUtils.killNull(item.getCounty_name())
                + AppUtils.killNull(item.getTown_name()) + AppUtils.killNull(item.getConsignee_address()));
        startActivity(mIntent);
    }

    /**
     * 查看订单详情
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onDetail(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onDetail(position, item);
    }

    /**
     * 删除订单
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onDelOrder(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onDelOrder(position, item);
    }

    /**
     * 点击 申请发票
     *
     * @param position 当前操作的item的位置
     * @param item     返回的集合对象
     */
    @Override
    public void onClickRequestInvoice(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onClickRequestInvoice(position, item);
    }

    @Override
    public void onClickMore(int position, OrderRows item) {
        getOrderOperationInterfaceByOrderType(item.getOrderType()).onClickRequestInvoice(position, item);
    }

    @Override
    public void onDeleteOrderOfMorePop(int position, OrderRows item) {
        // The callbacks from the "more" popup call the goods-order helpers directly, whatever the
        // order type.
        deleteOrder(position, item);
    }

    @Override
    public void onDismissOrderOfMorePop(int position, OrderRows item) {
    }

    @Override
    public void onLogisticsOrderOfMorePop(int position, OrderRows item) {
        lookLogist(position, item);
    }

    @Override
    public void onConfirmOrderOfMorePop(int position, OrderRows item) {
        clickConfirmOrder(position, item);
    }

    /**
     * 删除订单
     */
    private void deleteOrder(int position, OrderRows item) {
        delOrderPos = position;
        delOrderNum = item.getOrder_id();
        mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认删除订单？", "确认", "取消", AllOrderFragment.this, 258, 1);
    }

    /**
     * 确认收货/删除订单/取消订单 弹窗确认按钮回调
     */
    @Override
    public void onBtLeft(int separateCode) {
        // 257, 258, 259 and 260 are the codes passed to pwPromptBox for confirm, delete, cancel and
        // service complete. The right button does nothing.
        switch (separateCode) {
            case 257://确认收货
                // Shows a spinner before each request; MyHandler dismisses it when the matching
                // reply arrives.
                promptDialog.show();
                confirmReceiveOrder(confrimOrderNum);
                break;
            case 258://删除订单
                promptDialog.show();
                delOrder(delOrderNum);
                break;
            case 259://取消订单
                promptDialog.show();
                cancelOrder(cancelOrderNum);
                break;
            case 260://完成服务订单
                promptDialog.show();
                Xhttp.post(mHandler, new RequestEntity("yojia.orders.submit-complete").addBodyParameter("order_id", confrimOrderNum), 0x103, requestSwitch);
                break;
        }
    }

    @Override
    public void onBtRight(int separateCode) {

    }

    /**
     * 设置订单数字显示
     */
    private void setOrderNum(TextView textView, int size) {
        // 0 or below hides the view, 1 to 99 shows the number, and more than 99 shows "99+". For
        // example, 150 shows "99+".
        if (size > 0) {
            if (size > 99) {
                textView.setText("99+");
            } else {
                textView.setText("" + size);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setFocusable(boolean focusable) {
        OrderMainTabOfOCNActivity activity = ((OrderMainTabOfOCNActivity) getActivity());
        activity.setTopMenuFocusable(false);
    }

    private void removeOrder(int pos, String msg) {
        dialogBox.pwUhomeSuccessPrompt(mActivity, msg);
        // When at most one order is left, it is removed and focus goes to the activity's btn_all
        // button.
        if (orderList.size() <= 1) {
            orderList.remove(pos);
            mAdapter.refresh(orderList);
            OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
            activity.btn_all.requestFocus();
        } else {
            setFocusable(false);

            orderList.remove(pos);
            // Picks the nearest remaining position. For example, removing position 3 from 4 orders
            // leaves 3, and 3 - 1 < 3 gives mSavePos 2.
            if (orderList.size() - 1 >= pos) {
                mSavePos = pos;
            } else {
                mSavePos = pos - 1;
            }
            mAdapter.refresh(orderList);

            // The 50 ms delay lets the refreshed adapter lay out before message 0x109 focuses
            // mSavePos.
            mHandler.sendEmptyMessageDelayed(0x109, 50);
        }
        setEmptyViewIsShow();
        orderCount--;
    }

    /**
     * 显示与隐藏无数据的提示
     */
    private void setEmptyViewIsShow() {
        if (orderList.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean fragmentDispatchKeyEvent(KeyEvent event) {
        //加载数据时只放行返回键，其余按键直接消费
        if (isLoadMore && (event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back or escape finishes the host activity and consumes the key.
                mActivity.finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //焦点在最后一条数据时隐藏更多按钮
                if (mAdapter.selectPosition == orderList.size() - 1 && !isLoadMore) {
                    tvMore.setVisibility(View.GONE);
                }
                // True when focus sits on the last child of the last order; the key is then
                // consumed so focus does not move.
                boolean boo = onKeyRightIsLastItemRight();
                if (boo) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT://数据多于4条时显示更多按钮
                if (orderList != null && orderList.size() > 4) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up from an item's rlGoodsInfo child moves focus to the top tab of the current
                // page.
                boolean handled = controlTopTabFocusOnUpKeyDown();
                if (handled) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down while a top tab has focus moves focus into the list at the adapter's last
                // lost position. The key is consumed even when the list is empty.
                boolean controlTopTabFocus = controlTopTabFocus();
                if (controlTopTabFocus) return true;

                break;
        }

        // Returning false lets the activity handle the key normally.
        return false;
    }


    //UP 控制顶部topbar的选中view的焦点
    private boolean controlTopTabFocusOnUpKeyDown() {
        if (orderList != null) {
            if (currentRecycleFocusItemView != null && currentRecycleFocusItemView.hasFocus()) {
                int id = -1;
                // A missing or non-Integer tag throws here and leaves id at -1, so the up key is
                // not handled.
                try {
                    id = (int) currentRecycleFocusItemView.getTag(R.id.orderItemTagId);
                } catch (Exception e) {
                }
                if (id == R.id.rlGoodsInfo) {
                    OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
                    activity.setTopMenuFocusable(true);
                    int currentItem = activity.getCurrentPageIndex();
                    activity.requestTopViewFocusByIndex(currentItem);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 控制topviewbar的焦点显示
     */
    private boolean controlTopTabFocus() {
        OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
        boolean topButtonHaveFocus = activity.checkTopButtonHaveFocus();
        if (topButtonHaveFocus) {
            if (mAdapter.getItemCount() != 0) {
                setItemFocusByListLastLostPosition(mAdapter.onLostFocusSelectPosition, -1);
            }
            return true;
        }
        return false;
    }

    /**
     * 判断当期页面的最后一项的最后一个item是否获得焦点 如果是向右就恢复topABCD的焦点
     */
    private boolean onKeyRightIsLastItemRight() {
        boolean boo = false;
        if (orderList.size() != 0) {
            // The type of the last order decides which KeyEventHelper check runs; types other than
            // 0 and 1 leave the result false.
            int orderType = mAdapter.getOrderType(orderList.get(orderList.size() - 1));
            if (orderType == 0) {//商品
                boo = KeyEventHelper.onKeyRightIsLastItemRightOfGoodsOrder(orderList, currentRecycleFocusItemView, mAdapter.selectPosition, layoutManager);
            } else if (orderType == 1) {//服务商品
                boo = KeyEventHelper.onKeyRightIsLastItemRightOfServiceGoodsOrder(orderList, currentRecycleFocusItemView, mAdapter.selectPosition);
            }
        }
        return boo;
    }

    private static class MyHandler extends Handler {

        private WeakReference<AllOrderFragment> mFragment;

        public MyHandler(AllOrderFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllOrderFragment fragment = mFragment.get();
            if (fragment != null) {
                // For codes 0x109 and 0x110 obj is null, and casting null to String is allowed.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 0x101:
                        fragment.promptDialog.dismiss();
                        OrderEntity orderList = fragment.gson.fromJson(jsonStr, OrderEntity.class);
                        // On "success" the page number advances before getOrderList processes the
                        // body. Either way isLoadMore is cleared and the view's loading state
                        // ends, so keys are accepted again.
                        if (orderList.getCode().equals("success")) {
                            fragment.mPageNo++;
                            fragment.getOrderList(orderList.getBody());
                        } else {
                            fragment.tvNoOrder.setVisibility(View.VISIBLE);
                            fragment.orderCount = 0;
                            fragment.tvPageNum.setVisibility(View.GONE);
                            fragment.tvMore.setVisibility(View.GONE);
                        }
                        fragment.isLoadMore = false;
                        fragment.rvOrder.setOnLoadMoreComplete();
                        break;
                    //删除订单
                    case 0x102:
                        fragment.promptDialog.dismiss();
                        int code = fragment.getReturnCode(jsonStr);
                        // A return code of 0 takes the success branch, and each action branch then
                        // reloads from page 1.
                        if (code == 0) {
                            fragment.loadFirstPageData();
                            // loadFirstPageData has just set isLoadMore; it is cleared again here
                            // when the list held one order, so keys are not consumed while that
                            // reload is pending.
                            if (fragment.orderList.size() == 1) {
                                fragment.isLoadMore = false;
                            }
                            fragment.loopNum = 3;
                        } else {
                            fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "删除失败!");
                        }

                        break;
                    //确认收货
                    case 0x103:
                        fragment.promptDialog.dismiss();
                        code = fragment.getReturnCode(jsonStr);
                        if (code == 0) {
                            fragment.loadFirstPageData();
                        } else {
                            fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "确认收货失败!");
                        }
                        break;
                    //取消订单
                    case 0x104:
                        fragment.promptDialog.dismiss();
                        code = fragment.getReturnCode(jsonStr);
                        if (code == 0) {
                            fragment.loadFirstPageData();
                        } else {
                            fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "取消订单失败!");
                        }
                        break;
                    case 0x109:
                        fragment.setRecyclerViewItemRequestFocus(fragment.rvOrder, fragment.mSavePos);
                        break;
                    case 0x110:
                        // arg1 is 0 for event code "3" and 1 for "4"; it goes into the intent as
                        // "type". The host activity is then finished.
                        Intent mIntent = new Intent(fragment.getActivity(), PaySuccessActivity.class);
                        mIntent.putExtra("title", "支付成功");
                        mIntent.putExtra("orderSn", fragment.orderSn);
                        mIntent.putExtra("goodsId", fragment.goodsId);
                        mIntent.putExtra("type", msg.arg1);
                        fragment.startActivity(mIntent);
                        fragment.getActivity().finish();
                        break;
                }
            }
        }
    }

}

/*
 * Shows a user's physical-goods orders in a horizontal TV list, filtered by four top tabs, and
 * runs cancel, confirm-receipt, delete, pay, logistics, detail and invoice actions from each item.
 * Every list or action request is posted with a numeric tag and comes back through MyHandler,
 * which switches on it: 257 is a list page, 258 delete, 259 confirm receipt, 260 cancel, and 272
 * opens the payment-success screen. Paging state (mPageNo, isLoadMore, canLoadMore) is shared by
 * the paging listener, the tab focus listener, the handler and getOrderList. The handler advances
 * mPageNo before getOrderList runs, so page-1 checks there compare against 2.
 * fragmentDispatchKeyEvent routes D-pad focus between the host activity's top menu, the four tabs
 * and the list items, and moving focus onto a tab, not clicking it, is what switches the filter.
 */
package com.cn.fenmelio.ocn.order.activity.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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
import butterknife.OnClick;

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
import com.cn.fenmelio.httputils.callback.IHttpCallBack;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.ocn.order.activity.OrderDetailActivity;
import com.cn.fenmelio.ocn.order.activity.OrderMainTabOfOCNActivity;
import com.cn.fenmelio.ocn.order.adapter.GoodsOrderAdapter;
import com.cn.fenmelio.ocn.order.callback.IPopOrderMoreCallBack;
import com.cn.fenmelio.ocn.order.callback.OrderFocusInterface;
import com.cn.fenmelio.ocn.order.callback.OrderOperationInterface;
import com.cn.fenmelio.ocn.order.dialog.OrderPopupWindow;
import com.cn.fenmelio.ocn.order.helper.KeyEventHelper;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.view.ElasticButton;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 实物订单
 */
public class GoodsOrderFragment extends BaseMyFragment implements
        OrderOperationInterface,//Adapter Item 点击处理
        OrderFocusInterface,
        PromptBoxInterface,
        OrderMainTabOfOCNActivity.IKeyEventDispatchListener,
        IPopOrderMoreCallBack {

    /**
     * Horizontal TV list of orders; the paging listener set in initEvent requests the next page
     * when the end is reached.
     */
    @BindView(R.id.rvOrder)
    RecyclerViewTV rvOrder;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.tvNoOrder)
    TextView tvNoOrder;
    @BindView(R.id.vCover)
    View vCover;
    @BindView(R.id.tvNoPay)
    TextView tvNoPay;
    @BindView(R.id.tvNoPayNum)
    TextView tvNoPayNum;
    @BindView(R.id.tvNotTo)
    TextView tvNotTo;
    @BindView(R.id.tvNotToNum)
    TextView tvNotToNum;
    @BindView(R.id.tvReceived)
    TextView tvReceived;
    @BindView(R.id.tvReceivedNum)
    TextView tvReceivedNum;

    @BindView(R.id.btWhole)
    ElasticButton btWhole;
    @BindView(R.id.buNoPay)
    RelativeLayout buNoPay;
    @BindView(R.id.buNotTo)
    RelativeLayout buNotTo;
    @BindView(R.id.buReceived)
    RelativeLayout buReceived;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;


    //列表适配器
    private GoodsOrderAdapter mAdapter;
    //列表数据集合
    private List<OrderRows> orderList;
    //当前选中的订单状态
    private String mBasicState;
    //布局管理器
    private LinearLayoutManagerTV layoutManager;
    //是否向下刷新加载
    private boolean isDOWN = false;
    //Adapter 加载更多的对象
    private int onLoadMoreStartedSelectPosition = 0;
    /**
     * View id inside the focused item to refocus after a page loads; -1 means fall back to the
     * item's rlGoodsInfo view.
     */
    private int onLoadMoreSelectViewId = -1;


    //初始传送页数
    private int mPageNo = 1;
    //每页加载请求数
    private final int requestNum = 10;
    //保存 订单数量
    private int orderCount = 0;

    //是否触发的是加载更多
    private boolean isLoadMore = false;
    //是否还能加载更多
    private boolean canLoadMore = true;

    /**
     * The four filter tabs in the order all, awaiting payment, not yet received, received; filled
     * in init and used to toggle focusability and to check focus on all of them at once.
     */
    private List<View> listTopTabButton = new ArrayList<>();

    //handler，主要用来处理网络返回数据的接收
    private MyHandler mHandler;
    /**
     * Item view that last reported focus through onItemFocus, cleared by onItemLostFocus; the up
     * and right key handlers use it to decide where focus goes.
     */
    private View currentRecycleFocusItemView;

    //点击取消订单后所在的Item位置、订单ID
    private int cancelOrderPos;
    /**
     * Order id kept while the cancel prompt is open; onBtLeft sends it when the prompt's left
     * button is pressed.
     */
    private String cancelOrderNum;
    //点击确认后所在的Item位置
    private int confrimOrderPos;
    /**
     * Order id kept while the confirm-receipt prompt is open, read by onBtLeft.
     */
    private String confrimOrderNum;
    //点击删除后所在的Item位置
    private int delOrderPos;
    /**
     * Order id kept while the delete prompt is open, read by onBtLeft.
     */
    private String delOrderNum;
    /**
     * goodsId and orderSn are set in onGoPay and read later by message 272 to fill the
     * payment-success screen.
     */
    private String goodsId;
    private String orderId;
    private String orderSn;

    /**
     * The handler is created here so it exists before any request; the default filter "0" is the
     * all-orders tab, which init highlights.
     */
    public GoodsOrderFragment() {
        mHandler = new MyHandler(this);
        mBasicState = "0";
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so EventBus results reach
        // onEventMainThread for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied; ButterKnife
        // then binds every @BindView field to this root.
        View rootView = inflater.inflate(R.layout.fragment_goods_order_of_ocn, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before initEvent because the paging listener reads mAdapter, which init
        // creates.
        init();
        initEvent();
    }

    private void initEvent() {
        rvOrder.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Once a page has come back empty canLoadMore is false, so the list's loading
                // state is ended at once and no request is sent.
                if (!canLoadMore) {
                    rvOrder.setOnLoadMoreComplete();
                    return;
                }
                // Saves which item and inner view had focus so getOrderList can restore it after
                // the new rows are appended; mPageNo already holds the next page because the
                // handler increments it on each successful list response.
                onLoadMoreStartedSelectPosition = mAdapter.selectPosition;
                onLoadMoreSelectViewId = mAdapter.onLoadMoreSelectViewId;
                isLoadMore = true;
                getMyOrderList(mBasicState, mPageNo, requestNum, 257);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.mFragment.clear();
    }

    private void loadFirstPageData() {
        // Reloads page 1 after an order action. isLoadMore is set true so getOrderList treats it
        // like a paged load: the tabs lose focus while it loads, and focus then returns to item
        // 0's rlGoodsInfo because the saved position and view id are reset to 0 and -1.
        promptDialog.show();
        canLoadMore = true;
        mPageNo = 1;
        onLoadMoreStartedSelectPosition = 0;
        onLoadMoreSelectViewId = -1;
        isLoadMore = true;
        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
    }

    @Subscribe
    public void onEventMainThread(EventBusUtils bus) {
        // Only status 311 is handled, and its result is read as a String code.
        switch (bus.getStatus()) {
            case 311:
                String code = (String) bus.getResult();
                // Code "1" reloads the first page for the current tab and leaves only that tab
                // focusable while it loads; isLoadMore is left as it was.
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    //只保留当前订单选项可获取焦点
                    prohibitButtonFocusable();
                    promptDialog.show();
                    mPageNo = 1;
                    getMyOrderList(mBasicState, mPageNo, requestNum, 257);

                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    //不做处理

                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {//跳转支付成功页（不需要请求网络数据）
                    // Codes "3" and "4" both post message 272 after 500 ms and differ only in arg1
                    // (0 or 1), which the success screen receives as its type extra.
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);

                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {//跳转支付成功页（不需要请求网络数据）
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                }
                break;
        }
    }

    /**
     * 初始化UI控件
     */
    private void init() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(mActivity, Parameter.fwrxDrawableID()));
        // All four tabs share topFocusChange, so moving focus onto a tab is what switches the
        // order filter.
        btWhole.setOnFocusChangeListener(topFocusChange);
        buNoPay.setOnFocusChangeListener(topFocusChange);
        buNotTo.setOnFocusChangeListener(topFocusChange);
        buReceived.setOnFocusChangeListener(topFocusChange);
        orderList = new ArrayList<>();
        // The adapter gets this fragment as both its operation and focus callback, and it is given
        // the same orderList that later code clears, refills and passes to refresh.
        mAdapter = new GoodsOrderAdapter(getActivity(), orderList, this, this);
        rvOrder.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManagerTV(mActivity);
        layoutManager.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setSelectedItemAtCentered(true);
        // First request is page 1 of the all tab, followed by separate badge-count requests for
        // the pending-payment and paid tabs.
        promptDialog.setLabel("加载中~").show();
        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
        setAllOrderStatusNumber();


        listTopTabButton.clear();
        listTopTabButton.add(btWhole);
        listTopTabButton.add(buNoPay);
        listTopTabButton.add(buNotTo);
        listTopTabButton.add(buReceived);

        // The all tab starts highlighted and selected; the up and down key handlers use isSelected
        // to pick the tab that gets focus back.
        btWhole.setBackgroundResource(R.drawable.icon_uhome_select_bg);
        btWhole.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btWhole.setSelected(true);
    }

    /**
     * 设置几个订单选项的小角标数目
     */
    private void setAllOrderStatusNumber() {
        // Two passes, one per status, so badge requests for "1" and "2" are sent together; the
        // received tab's badge is set only from getOrderList.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                setOrderNumberByStatus("1");//待支付
            } else if (i == 1) {
                setOrderNumberByStatus("2");//已支付
            }
        }
    }

    /**
     * 设置订单左上角小角标的数目
     *
     * @param status 订单的状态
     */
    private void setOrderNumberByStatus(final String status) {
        // Asks for a single row with page_size 1 because only the total count in the response body
        // is used.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders");
        mRequestEntity.addBodyParameter("type", status)
                .addBodyParameter("goods_type", "99")
                .addBodyParameter("page", 1)
                .addBodyParameter("page_size", 1);
        Xhttp.doPost(mRequestEntity, new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                try {
                    OrderEntity entity = gson.fromJson(data, OrderEntity.class);
                    int count = entity.getBody().getCount();
                    TextView textView = getOrderNumberViewByStatus(status);
                    // Caps the label: a count of 150 shows "99+", 7 shows "7", and a count of 0
                    // hides the badge below.
                    if (count > 99) {
                        textView.setText("99+");
                    } else {
                        textView.setText("" + count);
                    }


                    if (count > 0) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFail(String error) {
            }
        });
    }

    /**
     * Only "1" and "2" map to a badge view, and setOrderNumberByStatus is only called with these
     * two.
     */
    private TextView getOrderNumberViewByStatus(String status) {
        return
                status.equals("1") ? tvNoPayNum :
                        status.equals("2") ? tvNotToNum :
                                null;
    }


    /**
     * Handles a successful list response. mPageNo has already been incremented, so requestNum / 5,
     * which is 2, marks the first page: after page 1 mPageNo is 2 and the list is cleared before
     * rows are added, while later pages are appended.
     */
    private void getOrderList(OrderEntity.BodyBean bodyBean) {
        List<OrderRows> rows = bodyBean.getOrders();
        // An empty page either ends paging (when loading more, canLoadMore becomes false and the
        // tabs become focusable again) or, on a fresh load, empties the list and shows the empty
        // view.
        if (rows == null || rows.size() == 0) {
            tvMore.setVisibility(View.GONE);

            // mPageNo below 3 means the empty page was page 1, so no total is shown.
            if (mPageNo < 3)
                tvPageNum.setVisibility(View.GONE);

            if (isLoadMore) {
                setTopBarFocusable(true);//加载结束，恢复订单选项的焦点
                canLoadMore = false;
            } else {
                orderCount = 0;
                orderList.clear();
                mAdapter.refresh(orderList);
                setEmptyViewIsShow();
            }
        } else {
            if (isLoadMore) {
                // While appended rows are laid out the tabs and host top menu cannot take focus;
                // the delayed task below makes them focusable again.
                setTopBarFocusable(false);//上拉加载，不能滚动选择订单选项或PopupWindow
            } else {
                // A fresh load re-enables paging and resets the adapter's remembered focus so it
                // starts from the first item.
                canLoadMore = true;
                mAdapter.onLostFocusSelectPosition = 0;
                mAdapter.onLoadMoreSelectViewId = -1;
            }

            if (mPageNo <= requestNum / 5) {
                orderList.clear();
                tvPageNum.setVisibility(View.VISIBLE);
                tvPageNum.setText("共" + bodyBean.getCount() + "个");

            }
            orderList.addAll(rows);
            mAdapter.refresh(orderList);

            // orderCount takes the server's total, not the number of loaded rows, and that total
            // drives the tab badge below.
            orderCount = bodyBean.getCount();
            if (isLoadMore) {
                // The 30 ms delay gives the list time to lay out the new rows, since
                // findViewByPosition returns null for a view not yet attached and focus would then
                // fall back to item 0.
                rvOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setItemFocusByListLastLostPosition(onLoadMoreStartedSelectPosition, onLoadMoreSelectViewId);
                        setTopBarFocusable(true);//上拉加载，能滚动选择订单选项
                    }
                }, 30);
            } else {
                rvOrder.scrollToPosition(0);
            }

            // tvMore appears on the first page when more than 4 rows came back, and on later pages
            // when more than 1 did; a first page of 10 rows shows it, a first page of 3 hides it.
            if (rows.size() > 1 && mPageNo > requestNum / 5) {
                tvMore.setVisibility(View.VISIBLE);
            } else if (rows.size() > 4 && mPageNo <= requestNum / 5) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
            setEmptyViewIsShow();
        }

        //设置当前订单选项的小角标数目
        if (mBasicState.equals("3")) {
            // For state "3" the received tab's badge shows the total; states "2" and "1" below do
            // the same for their tabs, and state "0" updates none.
            setOrderNum(tvReceivedNum, orderCount);
        } else if (mBasicState.equals("2")) {
            setOrderNum(tvNotToNum, orderCount);
        } else if (mBasicState.equals("1")) {
            setOrderNum(tvNoPayNum, orderCount);
        }
    }


    private void setTopBarFocusable(boolean boo) {
        // Casts the host to OrderMainTabOfOCNActivity, so this fragment must be hosted by it; the
        // host's top menu and all four tabs are toggled together.
        OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
        activity.setTopMenuFocusable(boo);
        for (View v : listTopTabButton) {
            v.setFocusable(boo);
        }
    }

    private void setItemFocusByListLastLostPosition(int position, int id) {
        // Scrolls to the saved position, then focuses the saved inner view (rlGoodsInfo when id is
        // -1); if the item or inner view is not laid out, the adapter focuses item 0 instead. The
        // range check accepts a position equal to the list size.
        if (orderList.size() >= position && position >= 0) {
            rvOrder.scrollToPosition(position);
        }
        View viewByPosition = layoutManager.findViewByPosition(position);
        if (viewByPosition != null) {
            View viewById;
            if (id != -1) {
                viewById = viewByPosition.findViewById(id);
            } else {
                viewById = viewByPosition.findViewById(R.id.rlGoodsInfo);
            }

            if (viewById != null) {
                viewById.requestFocus();
            } else {
                mAdapter.requestFistFocus(0);
            }
        } else {
            mAdapter.requestFistFocus(0);
        }
    }

    private void setTopTabSelectState(View view, boolean hasFocus) {
        // Resets all four tabs to no background, white text and unselected, then marks the given
        // tab selected and styles it for its focus state.
        btWhole.setBackgroundResource(0);
        btWhole.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        buNoPay.setBackgroundResource(0);
        tvNoPay.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        buNotTo.setBackgroundResource(0);
        tvNotTo.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        buReceived.setBackgroundResource(0);
        tvReceived.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        btWhole.setSelected(false);
        buNoPay.setSelected(false);
        buNotTo.setSelected(false);
        buReceived.setSelected(false);

        view.setSelected(true);

        checkTopButtonHaveFocus();

        switch (view.getId()) {
            case R.id.buNoPay:
                setTabSelectState(buNoPay, tvNoPay, hasFocus);
                break;
            case R.id.buNotTo:
                setTabSelectState(buNotTo, tvNotTo, hasFocus);
                break;
            case R.id.btWhole:
                // The all tab is itself the text view, so it is passed as both arguments.
                setTabSelectState(btWhole, btWhole, hasFocus);
                break;
            case R.id.buReceived:
                setTabSelectState(buReceived, tvReceived, hasFocus);
                break;
        }
    }


    private void setTabSelectState(View v, TextView textView, boolean hasFocus) {
        // A focused tab gets the level-1 background and cText1 text. When focus leaves the tab row
        // entirely, the selected tab keeps the select background so the current filter stays
        // visible; when focus moves to another tab, this one is cleared.
        boolean b = checkTopButtonHaveFocus();
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.icon_order_level1_bg);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.cText1));
        } else {
            if (!b) {
                v.setBackgroundResource(R.drawable.icon_uhome_select_bg);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                v.setBackgroundResource(0);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            }

        }
    }

    /**
     * Same check as hasTopButtonFocus, done by looping over listTopTabButton.
     */
    private boolean checkTopButtonHaveFocus() {
        boolean boo = false;
        for (View v : listTopTabButton) {
            if (v.hasFocus()) {
                boo = true;
                break;
            }
        }
        return boo;
    }

    @OnClick({R.id.btWhole, R.id.buNoPay, R.id.buNotTo, R.id.buReceived})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btWhole:
                break;
            case R.id.buNoPay:
                break;
            case R.id.buNotTo:
                break;
            case R.id.buReceived:
                break;
        }
    }

    private View.OnFocusChangeListener topFocusChange = new View.OnFocusChangeListener() {
        @Override
        @TargetApi(16)
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus first makes all tabs focusable again, undoing prohibitButtonFocusable;
            // losing focus animates the scale back to 1.0 over 200 ms.
            if (hasFocus) {
                isDOWN = false;
                setButtonFocus();
            } else {
                v.animate().scaleX(1.0F).scaleY(1.0F).setDuration(200).start();
            }
            switch (v.getId()) {
                case R.id.btWhole:
                    setTopTabSelectState(v, hasFocus);
                    // A request is sent only when the focused tab differs from the current filter,
                    // so refocusing the same tab does not reload; switching resets to page 1 as a
                    // fresh, not load-more, load.
                    if (hasFocus && !mBasicState.equals("0")) {
                        mPageNo = 1;
                        isLoadMore = false;
                        mBasicState = "0";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                case R.id.buNoPay:
                    setTopTabSelectState(v, hasFocus);
                    if (hasFocus && !mBasicState.equals("1")) {
                        mPageNo = 1;
                        isLoadMore = false;
                        // State "1" is the awaiting-payment filter, whose badge is tvNoPayNum.
                        mBasicState = "1";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                case R.id.buNotTo:
                    setTopTabSelectState(v, hasFocus);
                    if (hasFocus && !mBasicState.equals("2")) {
                        mPageNo = 1;
                        isLoadMore = false;
                        // State "2" matches badge tvNotToNum and the status "2" used in
                        // setAllOrderStatusNumber.
                        mBasicState = "2";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                case R.id.buReceived:
                    setTopTabSelectState(v, hasFocus);
                    if (hasFocus && !mBasicState.equals("3")) {
                        mPageNo = 1;
                        isLoadMore = false;
                        // This tab uses state "3" for the request, and the badge code in
                        // getOrderList checks the same value.
                        mBasicState = "3";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
            }
        }
    };

    /**
     * 获取我的订单列表
     *
     * @param type       订单状态
     * @param pageNo     页数
     * @param perPageNum 每次加载订单条数
     * @param TAG        本次请求的tag
     */
    private void getMyOrderList(String type, int pageNo, int perPageNum, int TAG) {
        // Every list request uses goods_type "99" and is posted with a tag; MyHandler receives the
        // response string as msg.obj under msg.what equal to that tag, which is 257 at every call
        // site here.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders");
        mRequestEntity.addBodyParameter("type", type)
                .addBodyParameter("goods_type", "99")
                .addBodyParameter("page", pageNo)
                .addBodyParameter("page_size", perPageNum);
        Xhttp.post(mHandler, mRequestEntity, TAG, requestSwitch);
    }

    /**
     * 删除订单
     *
     * @param orderNo 订单编号
     */
    private void delOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.delete");
        mRequestEntity.addBodyParameter("order_id", orderNo);
        // Tagged 258, matching the delete branch in MyHandler.
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * 取消订单
     *
     * @param orderNo 订单编号
     */
    private void cancelOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.cancel");
        mRequestEntity.addBodyParameter("order_id", orderNo);
        // Tagged 260 even though the cancel prompt uses code 259; the prompt code is only matched
        // in onBtLeft.
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }

    /**
     * 确认收货
     *
     * @param orderNo 订单编号
     */
    private void confirmReceiveOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.confirm-ship");
        mRequestEntity.addBodyParameter("order_id", orderNo);
        // Tagged 259 even though the confirm prompt uses code 257; MyHandler's 259 branch reports
        // confirm-receipt results.
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }

    @Override
    public void onItemFocus(int itemFocus, View view) {
        // Called by the adapter; focus index 0 hides vCover and any other index shows it.
        currentRecycleFocusItemView = view;
        if (itemFocus == 0) {
            vCover.setVisibility(View.GONE);
        } else {
            vCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemLostFocus(int position) {
        currentRecycleFocusItemView = null;
    }

    @Override
    public void onCancle(int position, OrderRows item) {
        cancelOrderPos = position;
        cancelOrderNum = item.getOrder_id();
        // Scans the order's totals for the code coupon_total. When it has a non-empty amount, the
        // prompt adds the note about coupons on split orders. Both prompts use code 259, which
        // onBtLeft maps to cancelOrder.
        List<OrderRows.TotalsBean> totalList = item.getTotals();
        String coupon_total = "";
        for (int i = 0; i < totalList.size(); i++) {
            if (totalList.get(i).getTotal_code().equals("coupon_total")) {
                coupon_total = totalList.get(i).getAmount();
                break;
            }
        }

        if (!TextUtils.isEmpty(coupon_total)) {
            mPopupWindow = DialogBox.pwPromptBox(mActivity, "是否确认取消订单？",
                    "(订单被拆分，取消某一子订单优惠券均不返还，取消全部子订单后优惠券原路返还)",
                    "确认", "取消", this, 259, 1);
        } else {
            mPopupWindow = DialogBox.pwPromptBox(mActivity, "是否确认取消订单？", "确认", "取消", this, 259, 1);
        }
    }

    @Override
    public void onComment(int position, OrderRows item) {

    }

    @Override
    public void onConfrim(int position, OrderRows item) {
        clickConfirmOrder(position, item);
    }

    /**
     * 点击确认收货
     *
     * @param position
     * @param item
     */
    private void clickConfirmOrder(int position, OrderRows item) {
        confrimOrderPos = position;
        confrimOrderNum = item.getOrder_id();
        // Prompt code 257 makes onBtLeft send this id to confirmReceiveOrder.
        mPopupWindow = DialogBox.pwPromptBox(mActivity, "是否确认收货？", "确认", "取消", this, 257, 1);
    }

    @Override
    public void onGoPay(int position, OrderRows item) {
        //点击去支付
        goodsId = item.getSkus().get(0).getGoods_id();
        // goodsId comes from the first SKU only; these three fields stay set for the 272 success
        // jump.
        orderId = item.getOrder_id();
        orderSn = item.getOrder_sn();
        // Launched with 311, the same number as the EventBus status handled in onEventMainThread.
        PayActivity.launch(mActivity, orderSn, false, 311);
    }

    @Override
    public void onLogist(int position, OrderRows item) {
        lookLogist(position, item);
    }

    private void lookLogist(int position, OrderRows item) {
        // Each consignee part passes through killNull, and the address is province, city, county,
        // town and street joined with no separator; the goods image is added only when the order
        // has at least one SKU.
        Intent logistIntent = new Intent(mActivity, LogisticsActivity.class);
        logistIntent.putExtra("orderNo", item.getOrder_id());
        if (item.getSkus() != null && item.getSkus().size() > 0) {
            logistIntent.putExtra("goodsImg",
                    AppUtils.killNull(item.getSkus().get(0).getPhoto1()));
        }
        logistIntent.putExtra("consigneeName", AppUtils.killNull(item.getConsignee_name()));
        logistIntent.putExtra("consigneePhone", AppUtils.killNull(item.getConsignee_phone()));
        logistIntent.putExtra("consigneeAddress", AppUtils.killNull(item.getProvince_name())
                + AppUtils.killNull(item.getCity_name())
                + AppUtils.killNull(item.getCounty_name())
                + AppUtils.killNull(item.getTown_name())
                + AppUtils.killNull(item.getConsignee_address()));
        startActivity(logistIntent);
    }

    @Override
    public void onDetail(int position, OrderRows item) {
        OrderDetailActivity.launch(getActivity(), item.getOrder_id());
    }

    @Override
    public void onDelOrder(int position, OrderRows item) {
        deleteOrder(position, item);
    }

    /**
     * 申请发票：未开票时打开二维码，否则提示开票状态
     *
     * @param position
     * @param item
     */
    @Override
    public void onClickRequestInvoice(int position, OrderRows item) {
        String invoice = item.getInvoice_status();
        // An empty or "0" status opens a QR code built from the invoice URL through
        // AppUtils.pictureLink; "1", "2" and "99" show status tips, and any other value shows
        // nothing.
        if (TextUtils.isEmpty(invoice) || invoice.equals("0")) {
            OrderPopupWindow.popQRCodeForInvoice(getActivity(), AppUtils.pictureLink(item.getInvoice_url()));
        } else if (invoice.equals("1")) {
            OrderPopupWindow.popTipByStatusForInvoice(getActivity(), "商品正在开票中...", "请稍后查询");
        } else if (invoice.equals("2")) {
            OrderPopupWindow.popTipByStatusForInvoice(getActivity(), "商品已开票", "如有疑问请咨询55501");
        } else if (invoice.equals("99")) {
            OrderPopupWindow.popTipByStatusForInvoice(getActivity(), "发票已作废", "如有疑问请咨询55501");
        }
    }

    /**
     * 打开更多的Pop，更多中的选项根据订单状态而改变
     *
     * @param position
     * @param item
     */
    @Override
    public void onClickMore(int position, OrderRows item) {
        // Order status "90" opens the more-pop in mode 0 and every other status in mode 1; the pop
        // reports back through the IPopOrderMoreCallBack methods below.
        if (item.getOrder_status().equals("90")) {
            OrderPopupWindow.popForOrderMore(getActivity(), 0, position, item, this);
        } else {
            OrderPopupWindow.popForOrderMore(getActivity(), 1, position, item, this);
        }
    }

    /**
     * 更多PopuWindow中的点击删除订单
     *
     * @param position
     * @param item
     */
    @Override
    public void onDeleteOrderOfMorePop(int position, OrderRows item) {
        deleteOrder(position, item);
    }

    private void deleteOrder(int position, OrderRows item) {
        // Shared by the item delete button and the more-pop delete; code 258 routes the confirm
        // button to delOrder.
        delOrderPos = position;
        delOrderNum = item.getOrder_id();
        mPopupWindow = DialogBox.pwPromptBox(mActivity, "是否确认删除订单？", "确认", "取消", this, 258, 1);
    }

    /**
     * 更多PopuWindow中的点击关闭
     *
     * @param position
     * @param item
     */
    @Override
    public void onDismissOrderOfMorePop(int position, OrderRows item) {
    }

    /**
     * 更多PopuWindow中的点击物流
     *
     * @param position
     * @param item
     */
    @Override
    public void onLogisticsOrderOfMorePop(int position, OrderRows item) {
        lookLogist(position, item);
    }

    /**
     * 更多PopuWindow中的点击确认收货
     *
     * @param position
     * @param item
     */
    @Override
    public void onConfirmOrderOfMorePop(int position, OrderRows item) {
        clickConfirmOrder(position, item);
    }

    @Override
    public void onBtLeft(int separateCode) {
        // The left button is the confirm action for all three prompts; each case shows the loading
        // dialog and sends the stored order id. These are prompt codes, not request tags: 257
        // confirms receipt, 258 deletes, 259 cancels.
        switch (separateCode) {
            case 257:
                promptDialog.show();
                confirmReceiveOrder(confrimOrderNum);
                break;
            case 258:
                promptDialog.show();
                delOrder(delOrderNum);
                break;
            case 259:
                promptDialog.show();
                cancelOrder(cancelOrderNum);
                break;
        }
    }

    @Override
    public void onBtRight(int separateCode) {

    }

    private void setOrderNum(TextView textView, int size) {
        // Above 99 shows "99+", so 120 gives "99+" and 5 gives "5"; 0 or less hides the badge.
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


    /**
     * Index removeOrder computes for the item to refocus after a removal.
     */
    private int mSavePos;

    /**
     * Sets the tabs' focusability to the argument and makes the host's top menu non-focusable on
     * each call.
     */
    private void setFocusable(boolean focusable) {
        buNoPay.setFocusable(focusable);
        btWhole.setFocusable(focusable);
        buNotTo.setFocusable(focusable);
        buNotTo.setFocusable(focusable);
        buReceived.setFocusable(focusable);
        ((OrderMainTabOfOCNActivity) getActivity()).setTopMenuFocusable(false);
    }

    private View requestFocusBt() {
        // Tab for the current filter; any state other than "0", "1" or "2" maps to the received
        // tab.
        return mBasicState.equals("0") ? btWhole :
                mBasicState.equals("1") ? buNoPay :
                        mBasicState.equals("2") ? buNotTo :
                                buReceived;
    }

    private TextView tvNumView() {
        // Maps states "1", "2" and "90" to a text view and returns null for any other state.
        return mBasicState.equals("1") ? tvNoPayNum :
                mBasicState.equals("2") ? tvNotTo :
                        mBasicState.equals("90") ? tvReceived :
                                null;
    }

    /**
     * 本方法与setButtonFocus方法相反：只保留当前订单选项可获取焦点
     */
    private void prohibitButtonFocusable() {
        // Same mapping as requestFocusBt: a state outside "0" to "2" leaves only the received tab
        // focusable.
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

    public void setButtonFocus() {
        // Writes only when at least one tab is non-focusable, and then makes all four focusable.
        if (!btWhole.isFocusable() || !buNoPay.isFocusable()
                || !buNotTo.isFocusable() || !buReceived.isFocusable()) {
            btWhole.setFocusable(true);
            buNoPay.setFocusable(true);
            buNotTo.setFocusable(true);
            buReceived.setFocusable(true);
        }
    }

    /**
     * 移除订单
     *
     * @param pos 订单的位置
     * @param msg 操作结果信息
     */
    private void removeOrder(int pos, String msg) {

        dialogBox.pwUhomeSuccessPrompt(mActivity, msg);
        // With one order left it is removed and focus returns to the current tab. Otherwise the
        // tabs are disabled and the next index to focus goes into mSavePos: removing pos 2 from 3
        // orders leaves 2, so mSavePos becomes 1, while removing pos 0 keeps 0. Message 265 is
        // then sent after 50 ms.
        if (orderList.size() <= 1) {
            orderList.remove(pos);
            mAdapter.refresh(orderList);
            requestFocusBt().requestFocus();
        } else {
            setFocusable(false);
            orderList.remove(pos);
            if (orderList.size() - 1 >= pos) {
                mSavePos = pos;
            } else {
                mSavePos = pos - 1;
            }
            mAdapter.refresh(orderList);
            mHandler.sendEmptyMessageDelayed(265, 50);
        }
        setEmptyViewIsShow();
        // orderCount follows the server total, so it drops by one per removal.
        orderCount--;
    }

    private void setEmptyViewIsShow() {
        if (orderList.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * With more than requestNum / 2, that is 5, orders in total tvMore is shown. The label shows
     * only the total while a tab has focus and "pos of total" with pos in white otherwise; a total
     * of 0 shows tvNoOrder instead.
     */
    private void setPageTotal(int pos) {
        if (orderCount > requestNum / 2) {
            tvMore.setVisibility(View.VISIBLE);
            if (hasTopButtonFocus()) {
                tvPageNum.setText(Html.fromHtml("共" + orderCount + "个"));
            } else {
                tvPageNum.setText(Html.fromHtml("第<font color=\"#FFFFFF\">" + pos + "</font>个/共" + orderCount + "个"));
            }

            tvPageNum.setVisibility(View.VISIBLE);
            tvNoOrder.setVisibility(View.GONE);
        } else {
            if (orderCount == 0) {
                tvNoOrder.setVisibility(View.VISIBLE);
                tvPageNum.setVisibility(View.GONE);
            } else {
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

    @RequiresApi(api = 16)
    @Override
    public boolean fragmentDispatchKeyEvent(KeyEvent event) {
        // While a page is loading every key except BACK is consumed so focus cannot move mid-load;
        // isLoadMore is cleared when the 257 response arrives.
        if (isLoadMore) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // BACK and ESCAPE both finish the host activity rather than only this fragment.
                mActivity.finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Returning false lets the activity's default handling move focus.
                boolean upHandled = controlTopTabFocusOnUpKeyDown();
                if (upHandled) return true;

                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                boolean downHandled = controlTopTabFocus();
                if (downHandled) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // More than 4 orders shows tvMore.
                if (null != orderList) {
                    if (orderList.size() > 4) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                // At the last item, with no load pending, tvMore is hidden; KeyEventHelper then
                // decides whether the key is consumed.
                if (mAdapter.selectPosition == orderList.size() - 1
                        && !isLoadMore) {
                    tvMore.setVisibility(View.GONE);
                }

                boolean boo = KeyEventHelper.onKeyRightIsLastItemRightOfGoodsOrder(orderList, currentRecycleFocusItemView, mAdapter.selectPosition, layoutManager);
                if (boo) return true;
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                mActivity.finish();
                return true;
        }
        return false;
    }

    /**
     * Up from an item's rlGoodsInfo view moves focus to the selected tab (the all tab if none is
     * selected) and consumes the key. Up from a tab enables the host's top menu and focuses its
     * entry for the current page, but still returns false.
     */
    private boolean controlTopTabFocusOnUpKeyDown() {
        if (null != orderList && currentRecycleFocusItemView != null
                && currentRecycleFocusItemView.hasFocus()) {
            int id = -1;
            // The tag may be absent or not an Integer; the failed cast is caught and id stays -1,
            // so the key is not consumed.
            try {
                id = (int) currentRecycleFocusItemView.getTag(R.id.orderItemTagId);
            } catch (Exception e) {
            }
            if (id == R.id.rlGoodsInfo) {
                //跳转到顶部订单选项
                if (btWhole.isSelected()) {
                    btWhole.requestFocus();
                } else if (buNoPay.isSelected()) {
                    buNoPay.requestFocus();
                } else if (buNotTo.isSelected()) {
                    buNotTo.requestFocus();
                } else if (buReceived.isSelected()) {
                    buReceived.requestFocus();
                } else {
                    btWhole.requestFocus();
                }
                return true;
            }
        } else {
            if (hasTopButtonFocus()) {
                OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
                activity.setTopMenuFocusable(true);
                int currentItem = activity.getCurrentPageIndex();
                activity.requestTopViewFocusByIndex(currentItem);
            }
        }
        return false;
    }

    private boolean controlTopTabFocus() {
        // Down from the host's top menu moves focus to the selected tab; down from a tab restores
        // the item at the adapter's onLostFocusSelectPosition. Both cases consume the key, even
        // when the list is empty.
        OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
        if (activity.checkTopButtonHaveFocus()) {
            if (btWhole.isSelected()) {
                btWhole.requestFocus();
            } else if (buNoPay.isSelected()) {
                buNoPay.requestFocus();
            } else if (buNotTo.isSelected()) {
                buNotTo.requestFocus();
            } else if (buReceived.isSelected()) {
                buReceived.requestFocus();
            } else {
                btWhole.requestFocus();
            }
            return true;
        } else {
            if (hasTopButtonFocus()) {
                if (mAdapter.getItemCount() != 0)
                    setItemFocusByListLastLostPosition(mAdapter.onLostFocusSelectPosition, -1);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断顶部按钮是否拥有焦点
     *
     * @return
     */
    private boolean hasTopButtonFocus() {
        return btWhole.hasFocus()
                || buNoPay.hasFocus()
                || buNotTo.hasFocus()
                || buReceived.hasFocus();
    }

    /**
     * Static and holding only a weak reference, so queued responses and the delayed 272 message do
     * not keep the fragment alive; messages arriving after onDestroy find null and are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GoodsOrderFragment> mFragment;

        public MyHandler(GoodsOrderFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GoodsOrderFragment fragment = mFragment.get();
            if (null != fragment) {
                // Request responses carry the JSON string in msg.obj; message 272 has no obj, so
                // jsonStr is null there and is not read.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 259:
                        fragment.promptDialog.dismiss();
                        // A return code of 0 means the action succeeded, and the list and both
                        // badge counts are reloaded. The orderList size checked below is the size
                        // before the reload, because the new list response is a later message on
                        // this same handler.
                        if (fragment.getReturnCode(jsonStr) == 0) {
                            fragment.loadFirstPageData();
                            //刷新订单状态小数字显示
                            fragment.setAllOrderStatusNumber();
                            // When the last order on a filtered tab was confirmed, the reload is
                            // treated as fresh, and only the current tab stays focusable while
                            // setFocusable also disables the host top menu.
                            if (fragment.orderList.size() == 1 && !fragment.btWhole.isSelected()) {
                                fragment.isLoadMore = false;
                                fragment.setFocusable(false);
                                fragment.prohibitButtonFocusable();
                            }

                        } else {
                            fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "确认收货失败!");
                        }
                        break;
                    case 260:
                        fragment.promptDialog.dismiss();
                        if (fragment.getReturnCode(jsonStr) == 0) {
                            fragment.loadFirstPageData();
                            //刷新订单状态小数字显示
                            fragment.setAllOrderStatusNumber();
                            if (fragment.orderList.size() == 1 && !fragment.btWhole.isSelected()) {
                                fragment.isLoadMore = false;
                                fragment.setFocusable(false);
                                fragment.prohibitButtonFocusable();
                            }

                        } else {
                            fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "取消订单失败!");
                        }
                        break;
                    case 258:
                        fragment.promptDialog.dismiss();
                        if (fragment.getReturnCode(jsonStr) == 0) {
                            // After a delete only the current tab stays focusable on every tab;
                            // when it removed the last order the reload is treated as fresh, so an
                            // empty result clears the list and shows the empty view.
                            fragment.prohibitButtonFocusable();
                            fragment.loadFirstPageData();
                            //刷新所有订单选项小数字显示
                            fragment.setAllOrderStatusNumber();
                            if (fragment.orderList.size() == 1) {
                                fragment.isLoadMore = false;
                            }

                        } else {
                            fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "删除失败!");
                        }
                        break;
                    case 257:
                        fragment.promptDialog.dismiss();
                        OrderEntity entity = fragment.gson.fromJson(jsonStr, OrderEntity.class);
                        // On success mPageNo is advanced before getOrderList, which relies on
                        // that. On failure a fresh load empties the list, while a load-more keeps
                        // its rows but still hides the counters.
                        if (entity.getCode().equals("success")) {
                            fragment.mPageNo++;
                            fragment.getOrderList(entity.getBody());

                        } else {
                            if (!fragment.isLoadMore) {
                                fragment.orderList.clear();
                                fragment.mAdapter.refresh(fragment.orderList);
                                fragment.setEmptyViewIsShow();
                            }
                            fragment.tvNoOrder.setVisibility(View.VISIBLE);
                            fragment.orderCount = 0;
                            fragment.tvPageNum.setVisibility(View.GONE);
                            fragment.tvMore.setVisibility(View.GONE);
                        }
                        // Runs for both outcomes, so keys are unblocked and the list's paging
                        // state is ended.
                        fragment.isLoadMore = false;
                        fragment.rvOrder.setOnLoadMoreComplete();
                        break;
                    case 272:
                        // Opens the payment-success screen with the orderSn and goodsId saved in
                        // onGoPay and the type from arg1, then finishes the host activity.
                        Intent intent = new Intent(fragment.getActivity(), PaySuccessActivity.class);
                        intent.putExtra("title", "支付成功");
                        intent.putExtra("orderSn", fragment.orderSn);
                        intent.putExtra("goodsId", fragment.goodsId);
                        intent.putExtra("type", msg.arg1);
                        fragment.startActivity(intent);
                        fragment.getActivity().finish();

                        break;
                }
            }
        }
    }
}

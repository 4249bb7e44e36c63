/*
 * Shows a TV-remote order list for goods_type "3" orders, filtered by five top tab buttons that
 * each stand for a status code held in mBasicState. Moving focus onto a tab posts an
 * "ucenter.orders" request through Xhttp, whose reply comes back to MyHandler as message 257; the
 * handler parses an OrderEntity, advances mPageNo and hands the body to getOrderList, which fills
 * orderList and the GoodsOrderAdapter. Scrolling to the end pulls further pages through the
 * RecyclerViewTV paging listener, and isLoadMore blocks every key but back until the page arrives.
 * Cancel, confirm and delete actions from the adapter open a prompt box; its left button posts the
 * request, and the reply reloads page one and the status badges. The host activity forwards keys
 * to fragmentDispatchKeyEvent, which moves focus between the activity's top menu, the tab row and
 * the list items.
 */
package com.cn.fenmelio.ocn.order.activity.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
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
import com.cn.fenmelio.ocn.order.callback.OrderFocusInterface;
import com.cn.fenmelio.ocn.order.callback.OrderOperationInterface;
import com.cn.fenmelio.ocn.order.helper.KeyEventHelper;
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
 * Must be hosted by OrderMainTabOfOCNActivity, because several methods cast getActivity() to it;
 * it also serves as the adapter's operation and focus callback and as the prompt-box listener.
 */
public class ServiceGoodsOrderFragment extends BaseMyFragment implements OrderOperationInterface, OrderFocusInterface, PromptBoxInterface
        , OrderMainTabOfOCNActivity.IKeyEventDispatchListener {

    @BindView(R.id.btWhole)
    ElasticButton btWhole;
    @BindView(R.id.buNoPay)
    RelativeLayout buNoPay;
    @BindView(R.id.buNotTo)
    RelativeLayout buNotTo;
    @BindView(R.id.buReceived)
    RelativeLayout buReceived;
    @BindView(R.id.buServicing)
    RelativeLayout buServicing;
    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;
    @BindView(R.id.tvNoPay)
    TextView tvNoPay;
    @BindView(R.id.tvNoPayNum)
    TextView tvNoPayNum;
    @BindView(R.id.tvNotTo)
    TextView tvNotTo;
    @BindView(R.id.tvNotToNum)
    TextView tvNotToNum;
    @BindView(R.id.tvServicing)
    TextView tvServicing;
    @BindView(R.id.tvServicingNum)
    TextView tvServicingNum;
    @BindView(R.id.tvReceivedNum)
    TextView tvReceivedNum;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.rvOrder)
    RecyclerViewTV rvOrder;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    @BindView(R.id.tvReceived)
    TextView tvReceived;
    @BindView(R.id.vCover)
    View vCover;
    @BindView(R.id.tvNoOrder)
    TextView tvNoOrder;
    /**
     * Filled in init with the five tabs; checkTopButtonHaveFocus and setTopBarFocusable iterate
     * it, so until init fills it they see no tabs.
     */
    private List<View> listTopTabButton = new ArrayList<>();

    private GoodsOrderAdapter mAdapter;
    private List<OrderRows> orderList;
    /**
     * Next page to request; starts at 1 and is incremented on each successful list reply, so after
     * the first page arrives it holds 2.
     */
    private int mPageNo = 1;
    /**
     * Total order count reported by the server for the current filter, zeroed on failure and empty
     * results.
     */
    private int orderCount = 0;
    private LinearLayoutManagerTV layoutManager;
    /**
     * Page size sent as page_size on every list request.
     */
    private final int requestNum = 10;
    /**
     * Current status filter: "0" for the whole-list tab, "1", "2", "3" and "9" for the other four
     * tabs; it decides which tab is re-enabled or focused and which badge is updated.
     */
    private String mBasicState = "0";
    private int cancelOrderPos;
    private int delOrderPos;
    private int confrimOrderPos;
    private String cancelOrderNum;
    private String delOrderNum;
    private String confrimOrderNum;
    private int loopNum = 3;
    private boolean isDOWN = false;
    /**
     * 开始加载更多时选中的item位置
     */
    private int onLoadMoreStartedSelectPosition = 0;
    /**
     * Item view that last reported focus through onItemFocus, cleared on onItemLostFocus; the up
     * and right key handling reads it.
     */
    private View currentRecycleFocusItemView;
    /**
     * Id of the child view inside the selected item that held focus when paging started, so focus
     * can return to the same button; -1 means the item body.
     */
    private int onLoadMoreSelectViewId = -1;
    /**
     * True while a page request is outstanding; fragmentDispatchKeyEvent swallows all keys but
     * back while it is set, and every 257 reply clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more reply returns no rows, so later paging callbacks just complete
     * without requesting again; a first-page reload sets it back to true.
     */
    private boolean canLoadMore = true;
    /**
     * Receives every network reply and the delayed focus and payment messages, dispatched by the
     * request code in msg.what.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * goodsId and orderSn are captured in onGoPay and read when message 272 opens the payment
     * success screen.
     */
    private String goodsId;
    private String orderId;
    private String orderSn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering here lets payment results posted as
        // status 311 reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the layout's root element are not
        // applied; ButterKnife then binds the annotated views and the tab-label click handler.
        View rootView = inflater.inflate(R.layout.fragment_serivce_order, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist; init must build mAdapter before
        // initEvent's listener can read it.
        init();
        initEvent();
    }

    /**
     * Installs the paging callback that the list calls when the user reaches its end.
     */
    private void initEvent() {
        rvOrder.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // After an empty load-more reply there is nothing left to fetch, so the list is
                // only told loading finished.
                if (!canLoadMore) {
                    rvOrder.setOnLoadMoreComplete();
                } else {
                    // Remembers which item and which child had focus, so getOrderList can put
                    // focus back there after the new rows are appended; mPageNo already points
                    // past the last loaded page.
                    onLoadMoreStartedSelectPosition = mAdapter.selectPosition;
                    onLoadMoreSelectViewId = mAdapter.onLoadMoreSelectViewId;
                    isLoadMore = true;
                    getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending replies and delayed messages, and clearing the weak reference makes any
        // message still delivered fall into the null check in handleMessage.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.mFragment.clear();
    }

    /**
     * Static with a weak reference so queued replies do not hold the fragment; msg.what is the
     * request code passed to Xhttp.post or sendMessageDelayed, and msg.obj is the reply JSON
     * string.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ServiceGoodsOrderFragment> mFragment;

        public MyHandler(ServiceGoodsOrderFragment fragment) {
            mFragment = new WeakReference<ServiceGoodsOrderFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ServiceGoodsOrderFragment fragment = mFragment.get();
            // The fragment may be collected or cleared in onDestroy before a late reply arrives;
            // the message is then ignored.
            if (fragment == null) {
                return;
            }
            String jsonStr = (String) msg.obj;
            OrderEntity entity;
            switch (msg.what) {
                // List page reply. Whatever the outcome, isLoadMore is cleared and the list's
                // loading state is completed at the end so paging and keys are released.
                case 257:
                    fragment.promptDialog.dismiss();
                    entity = fragment.gson.fromJson(jsonStr, OrderEntity.class);
                    if (entity.getCode().equals("success")) {
                        // mPageNo is advanced before getOrderList runs, so inside it mPageNo of 2
                        // or less means the first page was just loaded.
                        fragment.mPageNo += 1;
                        fragment.getOrderList(entity.getBody());
                    } else {
                        // A failed first page empties the list and shows the empty view; a failed
                        // later page keeps the rows already shown but still zeroes orderCount and
                        // hides the count and more indicators.
                        if (fragment.mPageNo == 1) {
                            fragment.orderList.clear();
                            fragment.mAdapter.refresh(fragment.orderList);
                            fragment.setEmptyViewIsShow();
                        }
                        fragment.tvNoOrder.setVisibility(View.VISIBLE);
                        fragment.orderCount = 0;
                        fragment.tvPageNum.setVisibility(View.GONE);
                        fragment.tvMore.setVisibility(View.GONE);
                    }
                    // Also releases the key lock set by loadFirstPageData or the paging listener.
                    fragment.isLoadMore = false;
                    fragment.rvOrder.setOnLoadMoreComplete();
                    break;
                // Delete reply; getReturnCode of 0 means success, after which page one and all
                // status badges are requested again.
                case 258:
                    fragment.promptDialog.dismiss();
                    int code = fragment.getReturnCode(jsonStr);
                    if (code == 0) {
                        fragment.loadFirstPageData();
                        fragment.setAllOrderStatusNumber();
                        // When orderList holds a single row at this point, the key lock set by
                        // loadFirstPageData is released at once.
                        if (fragment.orderList.size() == 1) {
                            fragment.isLoadMore = false;
                        }
                    } else {
                        fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "删除失败!");
                    }
                    break;
                // Cancel reply, handled like delete; outside the whole-list tab, a single
                // remaining row also makes every tab and the activity's top menu unfocusable, then
                // re-enables only the current tab.
                case 260:
                    fragment.promptDialog.dismiss();
                    code = fragment.getReturnCode(jsonStr);
                    if (code == 0) {
                        fragment.loadFirstPageData();
                        fragment.setAllOrderStatusNumber();
                        // setFocusable(false) turns off all five tabs and the activity menu, and
                        // prohibitButtonFocusable then turns the current state's tab back on, so
                        // focus can only rest on that tab.
                        if (fragment.orderList.size() == 1 && !fragment.btWhole.isSelected()) {
                            fragment.isLoadMore = false;
                            fragment.setFocusable(false);
                            fragment.prohibitButtonFocusable();
                        }
                    } else {
                        fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "取消订单失败!");
                    }
                    break;
                // Confirm-complete reply, with the same handling as the cancel reply.
                case 259:
                    fragment.promptDialog.dismiss();
                    code = fragment.getReturnCode(jsonStr);
                    if (code == 0) {
                        fragment.loadFirstPageData();
                        fragment.setAllOrderStatusNumber();
                        if (fragment.orderList.size() == 1 && !fragment.btWhole.isSelected()) {
                            fragment.isLoadMore = false;
                            fragment.setFocusable(false);
                            fragment.prohibitButtonFocusable();
                        }
                    } else {
                        fragment.dialogBox.pwErrorPrompt(fragment.getActivity(), "确认完成失败!");
                    }
                    break;
                // Sent 50 ms after removeOrder changes the list, giving the adapter time to rebind
                // before focus is moved to mSavePos and the tab row restricted to the current tab.
                case 265:
                    fragment.setRecyclerViewItemRequestFocus(fragment.rvOrder, fragment.mSavePos);
                    fragment.prohibitButtonFocusable();
                    break;
                // Payment finished: opens the success screen with the saved order number and goods
                // id, passes arg1 (0 or 1 from the event code) as the type, then finishes the host
                // activity.
                case 272:
                    Intent intent = new Intent(fragment.getActivity(), PaySuccessActivity.class);
                    intent.putExtra("title", "支付成功");
                    intent.putExtra("orderSn", fragment.orderSn);
                    intent.putExtra("goodsId", fragment.goodsId);
                    intent.putExtra("type", msg.arg1);
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets all paging state and refetches page one of the current filter; isLoadMore is set, so
     * getOrderList takes its load-more path and, after 30 ms, focuses item 0's body because the
     * saved position and id are reset to 0 and -1.
     */
    private void loadFirstPageData() {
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
        switch (bus.getStatus()) {
            case 311:
                String code = (String) bus.getResult();
                // Code "1" reloads page one of the current filter with only the current tab
                // focusable; code "2" does nothing; codes "3" and "4" schedule message 272 with
                // arg1 0 or 1; any other value falls through to default and is ignored.
                if (!TextUtils.isEmpty(code) && code.equals("1")) {
                    prohibitButtonFocusable();
                    promptDialog.show();
                    mPageNo = 1;
                    getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    break;
                } else if (!TextUtils.isEmpty(code) && code.equals("2")) {
                    break;
                } else if (!TextUtils.isEmpty(code) && code.equals("3")) {
                    // Delayed by 500 ms so message 272 is handled through the handler rather than
                    // inside the event callback.
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                } else if (!TextUtils.isEmpty(code) && code.equals("4")) {
                    Message msg = new Message();
                    msg.what = 272;
                    msg.arg1 = 1;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Builds the adapter over the shared orderList, fires the first page request for state "0" and
     * the badge counts, then marks the whole-list tab as the selected one.
     */
    private void init() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(mActivity, Parameter.fwrxDrawableID()));
        btWhole.setOnFocusChangeListener(topFocusChange);
        buNoPay.setOnFocusChangeListener(topFocusChange);
        buNotTo.setOnFocusChangeListener(topFocusChange);
        buServicing.setOnFocusChangeListener(topFocusChange);
        buReceived.setOnFocusChangeListener(topFocusChange);
        orderList = new ArrayList<>();
        mAdapter = new GoodsOrderAdapter(getActivity(), orderList, this, this);
        rvOrder.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManagerTV(mActivity);
        // Horizontal layout: orders scroll left and right, which is why left and right keys drive
        // the list and up and down move between list and tabs.
        layoutManager.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setSelectedItemAtCentered(true);
        promptDialog.setLabel("加载中~").show();
        // The reply arrives as message 257 with mPageNo still 1.
        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
        setAllOrderStatusNumber();
        // The tab list is rebuilt here after the requests are fired; focus checks only see tabs
        // once this runs.
        listTopTabButton.clear();
        listTopTabButton.add(btWhole);
        listTopTabButton.add(buNoPay);
        listTopTabButton.add(buNotTo);
        listTopTabButton.add(buServicing);
        listTopTabButton.add(buReceived);
        btWhole.setBackgroundResource(R.drawable.icon_uhome_select_bg);
        btWhole.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btWhole.setSelected(true);
    }

    //对各状态的订单设置数量
    private void setAllOrderStatusNumber() {
        String status;
        // Sends one count request each for statuses "1", "2" and "3"; on the fourth pass no branch
        // matches and nothing is sent.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                status = "1"; //待付款
                setOrderNumberByStatus(status);
            } else if (i == 1) {
                status = "2";
                setOrderNumberByStatus(status);
            } else if (i == 2) {
                status = "3"; //维修中
                setOrderNumberByStatus(status);
            }
        }
    }

    /**
     * 对某个状态的订单设置数量
     *
     * @param status 订单状态
     */
    private void setOrderNumberByStatus(final String status) {
        // Requests one row of the given status only to read the total count from the reply, then
        // writes it into that status's badge, capped as "99+" and hidden when zero.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders");
        mRequestEntity
                .addBodyParameter("type", status)
                .addBodyParameter("goods_type", "3")
                .addBodyParameter("page", "1")
                .addBodyParameter("page_size", "1");
        Xhttp.doPost(mRequestEntity, new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                try {
                    OrderEntity entity = gson.fromJson(data, OrderEntity.class);
                    int count = entity.getBody().getCount();

                    TextView textView = getOrderNumberViewByStatus(status);
                    // For example a count of 150 shows "99+", 7 shows "7", and 0 hides the badge.
                    if (count > 99) {
                        textView.setText("99+");
                    } else {
                        textView.setText(count + "");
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
     * 根据订单类型获取对应的数量控件的对象
     */
    private TextView getOrderNumberViewByStatus(String status) {
        if (status.equals("1")) { //待付款
            return tvNoPayNum;
        } else if (status.equals("2")) {
            return tvNotToNum;
        } else if (status.equals("3")) { //维修中
            return tvServicingNum;
        }
        // Status "9" and any other value have no badge view here, so callers would get null.
        return null;
    }

    /**
     * Merges a successful page into the list. An empty page during load-more ends paging and
     * re-enables the tab row; an empty page otherwise clears the list and shows the empty view. A
     * non-empty first page (mPageNo of 2 or less after the increment) replaces the list, while
     * later pages are appended.
     */
    private void getOrderList(OrderEntity.BodyBean bodyBean) {
        List<OrderRows> rows = bodyBean.getOrders();
        // An empty page on page one hides the "共N个" total, while a later empty page keeps it.
        if (rows == null || rows.size() == 0) {
            tvMore.setVisibility(View.GONE);
            if (mPageNo < 3)
                tvPageNum.setVisibility(View.GONE);
            // During load-more, canLoadMore goes false so the paging listener stops requesting.
            if (isLoadMore) {
                setTopBarFocusable(true);
                canLoadMore = false;
            } else {
                orderCount = 0;
                orderList.clear();
                mAdapter.refresh(orderList);
                setEmptyViewIsShow();
            }
        } else {
            // The tab row is locked during load-more so focus cannot jump to a tab while the list
            // rebinds; a fresh filter instead resets the adapter's remembered focus to item 0's
            // body.
            if (isLoadMore) {
                setTopBarFocusable(false);
            } else {
                canLoadMore = true;
                mAdapter.onLostFocusSelectPosition = 0;
                mAdapter.onLoadMoreSelectViewId = -1;
            }
            // Example: the first page of a filter arrives with mPageNo 2, so the old rows are
            // cleared and the total shown; page two arrives with mPageNo 3 and is appended.
            if (mPageNo <= 2) {
                orderList.clear();
                tvPageNum.setVisibility(View.VISIBLE);
                tvPageNum.setText("共" + bodyBean.getCount() + "个");
            }
            orderList.addAll(rows);
            mAdapter.refresh(orderList);
            orderCount = bodyBean.getCount();
            // The 30 ms delay lets the adapter lay out the new rows before focus is restored to
            // the saved item and the tab row unlocked.
            if (isLoadMore) {
                rvOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setItemFocusByListLastLostPosition(onLoadMoreStartedSelectPosition, onLoadMoreSelectViewId);
                        setTopBarFocusable(true);
                    }
                }, 30);
            } else {
                rvOrder.scrollToPosition(0);
            }
            setEmptyViewIsShow();
            // The more indicator appears when a first page brings more than 4 rows or a later page
            // brings more than 1.
            if (rows.size() > 1 && mPageNo > 2) {
                tvMore.setVisibility(View.VISIBLE);
            } else if (rows.size() > 4 && mPageNo <= 2) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }
        // Updates the badge of the current filter with the fresh total; "0" and "9" have no badge
        // and are skipped.
        if (mBasicState.equals("3")) {
            setOrderNum(tvServicingNum, orderCount);
        } else if (mBasicState.equals("2")) {
            setOrderNum(tvNotToNum, orderCount);
        } else if (mBasicState.equals("1")) {
            setOrderNum(tvNoPayNum, orderCount);
        }
    }

    /*设置顶部按钮是否可获取焦点*/
    private void setTopBarFocusable(boolean boo) {
        // Locks or unlocks both the host activity's top menu and the five tabs together.
        OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
        activity.setTopMenuFocusable(boo);
        for (View v : listTopTabButton) {
            v.setFocusable(boo);
        }
    }

    private void setEmptyViewIsShow() {
        if (orderList == null || orderList.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Focusing a tab applies its style and, if it stands for a different status than mBasicState,
     * switches the filter and requests page one with isLoadMore false, so the list is replaced and
     * scrolled back to the start; refocusing the current tab does not refetch.
     */
    private View.OnFocusChangeListener topFocusChange = new View.OnFocusChangeListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Any tab gaining focus makes all five tabs focusable again, undoing
                // prohibitButtonFocusable so the user can move sideways along the row.
                isDOWN = false;
                setButtonFocus();
            }
            switch (v.getId()) {
                case R.id.btWhole:
                    setTopTabSelectState(v, hasFocus);
                    // Tab-to-state mapping: btWhole "0", buNoPay "1", buNotTo "2", buServicing
                    // "3", buReceived "9"; requestFocusBt and prohibitButtonFocusable use the same
                    // mapping.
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
                        mBasicState = "2";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                case R.id.buReceived:
                    setTopTabSelectState(v, hasFocus);
                    if (hasFocus && !mBasicState.equals("9")) {
                        mPageNo = 1;
                        isLoadMore = false;
                        mBasicState = "9";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
                case R.id.buServicing:
                    setTopTabSelectState(v, hasFocus);
                    if (hasFocus && !mBasicState.equals("3")) {
                        mPageNo = 1;
                        isLoadMore = false;
                        mBasicState = "3";
                        promptDialog.show();
                        getMyOrderList(mBasicState, mPageNo, requestNum, 257);
                    }
                    break;
            }
        }
    };

    /**
     * Clears the styling of the tabs, makes the given tab the only selected one, then styles it
     * for focus gained or lost; the selected flag is what the up and down handlers use to pick the
     * tab to return to.
     */
    private void setTopTabSelectState(View view, boolean hasFocus) {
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
        buServicing.setSelected(false);
        // Exactly one tab stays selected, which marks the active filter even when focus is in the
        // list.
        view.setSelected(true);
        checkTopButtonHaveFocus();
        switch (view.getId()) {
            case R.id.buNoPay: {
                setTabSelectState(buNoPay, tvNoPay, hasFocus);
                break;
            }
            case R.id.buNotTo: {
                setTabSelectState(buNotTo, tvNotTo, hasFocus);
                break;

            }
            case R.id.btWhole: {
                setTabSelectState(btWhole, btWhole, hasFocus);
                break;

            }
            case R.id.buReceived: {
                setTabSelectState(buReceived, tvReceived, hasFocus);
                break;

            }
            case R.id.buServicing: {
                setTabSelectState(buServicing, tvServicing, hasFocus);
                break;

            }
        }
    }

    /**
     * On focus gained the tab gets the focus background and cText1 text. On focus lost, if no tab
     * now has focus (focus went into the list), the tab keeps the selected background so the
     * active filter stays visible; if another tab took focus, its background is cleared.
     */
    private void setTabSelectState(View v, TextView textView, boolean hasFocus) {
        boolean topButtonFocused = checkTopButtonHaveFocus();
        if (hasFocus) { //焦点进入
            v.setBackgroundResource(R.drawable.icon_order_level1_bg);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.cText1));
        } else { //焦点离开
            // The focus check runs inside the focus-change callback, so hasFocus already reflects
            // where focus moved.
            if (!topButtonFocused) {//判断是否有一个顶部状态button获得了焦点
                v.setBackgroundResource(R.drawable.icon_uhome_select_bg);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                v.setBackgroundResource(0);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            }
        }
    }

    /**
     * True if any tab in listTopTabButton has focus itself or holds a focused descendant; false
     * when the list is empty.
     */
    private boolean checkTopButtonHaveFocus() {
        boolean hasFocus = false;
        for (View v : listTopTabButton) {
            if (v.hasFocus()) {
                hasFocus = true;
                break;
            }
        }
        return hasFocus;
    }

    @OnClick({R.id.tvNoPay, R.id.tvReceived, R.id.tvNotTo, R.id.tvServicing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNoPay:

                break;
            case R.id.tvReceived:
                break;
            case R.id.tvNotTo:
                break;
            case R.id.tvServicing:
                break;
        }
    }

    /**
     * Posts the list request for one filter and page; the reply is delivered to mHandler under
     * requestCode, which is always 257 in this class.
     */
    private void getMyOrderList(final String type, final int pageNo, final int pageSize, final int requestCode) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders");
        mRequestEntity
                .addBodyParameter("type", type)
                .addBodyParameter("goods_type", "3")
                .addBodyParameter("page", pageNo)
                .addBodyParameter("page_size", pageSize);
        // Replies for all order requests come back through the same handler and are told apart
        // only by the request code.
        Xhttp.post(mHandler, mRequestEntity, requestCode, requestSwitch);
    }

    /**
     * Delete reply arrives as 258.
     */
    private void delOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.delete").addBodyParameter("order_id", orderNo);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * Cancel reply arrives as 260, although the confirmation prompt for cancel uses 259.
     */
    private void cancelOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.cancel").addBodyParameter("order_id", orderNo);
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }

    /**
     * Confirm-complete reply arrives as 259, although its confirmation prompt uses 257.
     */
    private void confirmReceiveOrder(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("yojia.orders.submit-complete").addBodyParameter("order_id", orderNo);
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }

    /**
     * Adapter callback on item focus; the saved view drives the up and right key handling.
     */
    @Override
    public void onItemFocus(int itemFocus, View view) {
        currentRecycleFocusItemView = view;
        // The cover view is hidden while the first item is focused and shown for any other item.
        if (itemFocus == 0)
            vCover.setVisibility(View.GONE);
        else
            vCover.setVisibility(View.VISIBLE);
    }

    /*当recycleView的item丢失了焦点，清空当前选中的view*/
    @Override
    public void onItemLostFocus(int position) {
        currentRecycleFocusItemView = null;
    }

    /**
     * Only orders with order_status "1" and pay_status "1" or "2" get the cancel confirmation; any
     * other order only shows the cancel-order popup from DialogBox.
     */
    @Override
    public void onCancle(int position, OrderRows item) {
        String order_status = item.getOrder_status();
        String pay_status = item.getPay_status();
        if (order_status.equals("1") && (pay_status.equals("1") || pay_status.equals("2"))) {
            cancelNotPayOrder(position, item);
        } else {
            DialogBox.showCancelOrderPop(getActivity());
        }
    }

    /**
     * Stores the order id for onBtLeft, then opens the prompt under code 259, which onBtLeft turns
     * into cancelOrder.
     */
    private void cancelNotPayOrder(int position, OrderRows item) {
        cancelOrderPos = position;
        cancelOrderNum = item.getOrder_id();
        List<OrderRows.TotalsBean> totalList = item.getTotals();
        for (int i = 0; i < totalList.size(); i++) {
            String code = totalList.get(i).getTotal_code();
            if (code.equals("coupon_total")) {
                totalList.get(i).getAmount();
                break;
            }
        }
        mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认取消订单？", "确认", "取消", this, 259, 1);
    }

    @Override
    public void onComment(int position, OrderRows item) {

    }

    /**
     * Stores the order id and opens the prompt under code 257, which onBtLeft turns into
     * confirmReceiveOrder.
     */
    @Override
    public void onConfrim(int position, OrderRows item) {
        confrimOrderPos = position;
        confrimOrderNum = item.getOrder_id();
        mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认完成订单？", "确认", "取消", this, 257, 1);
    }

    /**
     * Saves the order details used later by message 272, then opens the payment screen; its result
     * comes back as an EventBusUtils event with status 311.
     */
    @Override
    public void onGoPay(int position, OrderRows item) {
        // Expects at least one sku on the order; the first sku's goods id is taken.
        goodsId = item.getSkus().get(0).getGoods_id();
        orderId = item.getOrder_id();
        orderSn = item.getOrder_sn();
        PayActivity.launch(mActivity, orderSn, false, 311);
    }

    @Override
    public void onLogist(int position, OrderRows item) {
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
        mPopupWindow = dialogBox.pwPromptBox(mActivity, "是否确认删除订单？", "确认", "取消", this, 258, 1);
    }

    @Override
    public void onClickRequestInvoice(int position, OrderRows item) {

    }

    @Override
    public void onClickMore(int position, OrderRows item) {
    }

    /**
     * Left prompt button confirms; the code given to pwPromptBox selects the action: 257 confirm
     * complete, 258 delete, 259 cancel. Each shows the loading dialog, which the matching reply
     * dismisses.
     */
    @Override
    public void onBtLeft(int separateCode) {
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
            default:
                break;
        }
    }

    @Override
    public void onBtRight(int separateCode) {

    }

    /**
     * Writes a badge count, for example 120 becomes "99+" and 12 becomes "12"; a positive count
     * only sets the text and leaves the visibility unchanged, while 0 or less hides the badge.
     */
    private void setOrderNum(TextView textView, int size) {
        if (size > 0) {
            if (size > 99) {
                textView.setText("99+");
                return;
            }
            textView.setText(size + "");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /*设置topTab的是否可以得到焦点*/
    private void setFocusable(boolean focusable) {
        // Applies the flag to all five tabs, but the host activity's top menu is made unfocusable
        // whatever the flag is.
        buNoPay.setFocusable(focusable);
        btWhole.setFocusable(focusable);
        buNotTo.setFocusable(focusable);
        buServicing.setFocusable(focusable);
        buReceived.setFocusable(focusable);
        ((OrderMainTabOfOCNActivity) getActivity()).setTopMenuFocusable(false);
    }

    /**
     * Tab for the current filter; any value other than "0" to "3" maps to the received tab.
     */
    private View requestFocusBt() {
        if (mBasicState.equals("0"))
            return btWhole;
        else if (mBasicState.equals("1"))
            return buNoPay;
        else if (mBasicState.equals("2"))
            return buNotTo;
        else if (mBasicState.equals("3"))
            return buServicing;
        return buReceived;
    }

    private TextView tvNumView() {
        if (mBasicState.equals("1"))
            return tvNoPayNum;
        else if (mBasicState.equals("2"))
            return tvNotTo;
        else if (mBasicState.equals("3"))
            return tvServicing;
        else if (mBasicState.equals("9"))
            return tvReceived;
        return null;
    }

    /**
     * Leaves only the current filter's tab focusable so D-pad focus cannot land on another tab and
     * trigger a filter switch; a state outside "0" to "3" keeps the received tab.
     */
    private void prohibitButtonFocusable() {
        if (mBasicState.equals("0")) {//全部
            buNoPay.setFocusable(false);
            buNotTo.setFocusable(false);
            buReceived.setFocusable(false);
            buServicing.setFocusable(false);
            btWhole.setFocusable(true);
        } else if (mBasicState.equals("1")) {//待付款
            btWhole.setFocusable(false);
            buNotTo.setFocusable(false);
            buServicing.setFocusable(false);
            buReceived.setFocusable(false);
            buNoPay.setFocusable(true);
        } else if (mBasicState.equals("2")) {
            btWhole.setFocusable(false);
            buNoPay.setFocusable(false);
            buServicing.setFocusable(false);
            buReceived.setFocusable(false);
            buNotTo.setFocusable(true);
        } else if (mBasicState.equals("3")) {//维修中
            btWhole.setFocusable(false);
            buNoPay.setFocusable(false);
            buReceived.setFocusable(false);
            buNotTo.setFocusable(false);
            buServicing.setFocusable(true);
        } else {
            btWhole.setFocusable(false);
            buNotTo.setFocusable(false);
            buNoPay.setFocusable(false);
            buServicing.setFocusable(false);
            buReceived.setFocusable(true);
        }
    }

    /**
     * Restores focusability to all five tabs when any one of them was turned off.
     */
    public void setButtonFocus(){
        if (!btWhole.isFocusable() || !buNoPay.isFocusable() || !buNotTo.isFocusable() || !buReceived.isFocusable() || !buServicing.isFocusable()){
            btWhole.setFocusable(true);
            buNoPay.setFocusable(true);
            buNotTo.setFocusable(true);
            buReceived.setFocusable(true);
            buServicing.setFocusable(true);
        }
    }

    /**
     * Index to refocus after removeOrder, read when message 265 arrives.
     */
    private int mSavePos;

    /**
     * Removes a row locally and shows a success prompt. With one row left focus moves to the
     * current tab; otherwise the tabs are locked and focus is moved to a neighbouring row after
     * the adapter refresh.
     */
    private void removeOrder(int pos, String msg) {
        dialogBox.pwUhomeSuccessPrompt(mActivity, msg);
        if (orderList.size() <= 1) {
            orderList.remove(pos);
            mAdapter.refresh(orderList);
            requestFocusBt().requestFocus();
        } else {
            setFocusable(false);
            orderList.remove(pos);
            // Example: with 5 rows, removing index 2 leaves last index 3, so 2 is kept; removing
            // index 4 leaves last index 3, so 3 is used.
            if ((orderList.size() - 1) >= pos) {
                mSavePos = pos;
            } else {
                mSavePos = pos - 1;
            }
            mAdapter.refresh(orderList);
            // The delay gives the adapter time to rebind before focus is moved.
            mHandler.sendEmptyMessageDelayed(265, 50);
        }
        setEmptyViewIsShow();
        // Keeps the total in step with the removal without asking the server.
        orderCount--;
    }

    /*设置并更改页码*/
    private void setPageTotal(int pos) {
        // With more than 5 orders the more indicator is shown; the counter reads "共N个" while a tab
        // has focus and "第pos个/共N个" with pos in white while an item has focus; 0 orders shows the
        // no-order text instead.
        if (orderCount > 5) {
            tvMore.setVisibility(View.VISIBLE);
            if (hasTopButtonFocus()) {
                tvPageNum.setText(Html.fromHtml("共" + orderCount + "个"));
            } else {
                // Html.fromHtml is needed so the font tag colours only the position number.
                tvPageNum.setText(Html.fromHtml("第" + "<font color=\"#FFFFFF\">" + pos + "</font>" + "个" + "/共" + orderCount + "个"));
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
                    tvPageNum.setText(Html.fromHtml("第" + "<font color=\"#FFFFFF\">" + pos + "</font>" + "个" + "/共" + orderCount + "个"));
                }
                tvPageNum.setVisibility(View.VISIBLE);
                tvNoOrder.setVisibility(View.GONE);
            }
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the host activity for each key; returning true consumes the key, false lets the
     * activity's normal dispatch continue.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean fragmentDispatchKeyEvent(KeyEvent event) {
        // 加载更多期间只放行返回键
        if (isLoadMore && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Back and escape both close the host activity rather than just this fragment.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                mActivity.finish();
                return true;
            case KeyEvent.KEYCODE_ESCAPE:
                mActivity.finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                boolean upHandled = controlTopTabFocusOnUpKeyDown();
                if (upHandled) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                boolean downHandled = controlOnDownKeyDown();
                if (downHandled) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left updates the more indicator: shown when more than 4 rows are loaded, hidden
                // otherwise.
                if (orderList != null) {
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
                // At the last loaded item the more indicator is hidden unless a page is still
                // loading; KeyEventHelper then decides whether right is consumed.
                if (mAdapter.selectPosition == orderList.size() - 1) {
                    if (!isLoadMore) {
                        tvMore.setVisibility(View.GONE);
                    }
                }
                boolean boo = KeyEventHelper.onKeyRightIsLastItemRightOfServiceGoodsOrder(orderList, currentRecycleFocusItemView, mAdapter.selectPosition);
                if (boo) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Up from an item's body moves focus to the selected tab and is consumed; up from a button
     * inside an item is not handled. Up from a tab unlocks the activity's top menu and focuses its
     * current entry, but still returns false so the key keeps going.
     */
    private boolean controlTopTabFocusOnUpKeyDown() {
        boolean handled = false;
        if (orderList != null && currentRecycleFocusItemView != null && currentRecycleFocusItemView.hasFocus()) {
            int id = -1;
            // A missing or non-integer tag makes the cast throw; the exception is dropped and id
            // stays -1, so the key is not handled.
            try {
                id = (int) currentRecycleFocusItemView.getTag(R.id.orderItemTagId);
            } catch (Exception e) {
            }
            // The tag identifies which part of the item has focus; only the item body sends focus
            // up to the tabs.
            if (id == R.id.rlGoodsInfo) {
                handled = true;
                if (buNotTo.isSelected()) {
                    buNotTo.requestFocus();
                } else if (buNoPay.isSelected()) {
                    buNoPay.requestFocus();
                } else if (buServicing.isSelected()) {
                    buServicing.requestFocus();
                } else if (buReceived.isSelected()) {
                    buReceived.requestFocus();
                } else {
                    btWhole.requestFocus();
                }
            } else {
                handled = false;
            }
        } else if (hasTopButtonFocus()) {
            // The top menu may have been made unfocusable by setFocusable or setTopBarFocusable,
            // so it is re-enabled before focus is requested.
            OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
            activity.setTopMenuFocusable(true);
            int currentItem = activity.getCurrentPageIndex();
            activity.requestTopViewFocusByIndex(currentItem);
        }
        return handled;
    }

    /**
     * Down from the activity's top menu goes to the selected tab, falling back to the whole-list
     * tab; down from a tab goes to the item that last lost focus; down from anywhere else is
     * passed on.
     */
    private boolean controlOnDownKeyDown() {
        boolean handled = true;
        OrderMainTabOfOCNActivity activity = (OrderMainTabOfOCNActivity) getActivity();
        // This asks the host activity about its own menu, not this fragment's tab row.
        if (activity.checkTopButtonHaveFocus()) {
            if (btWhole.isSelected()) {
                btWhole.requestFocus();
            } else if (buNoPay.isSelected()) {
                buNoPay.requestFocus();
            } else if (buNotTo.isSelected()) {
                buNotTo.requestFocus();
            } else if (buServicing.isSelected()) {
                buServicing.requestFocus();
            } else if (buReceived.isSelected()) {
                buReceived.requestFocus();
            } else {
                btWhole.requestFocus();
            }
        } else if (hasTopButtonFocus()) { //判断是否自身有焦点
            // With an empty list the key is still consumed but focus stays on the tab.
            if (mAdapter.getItemCount() != 0) {
                setItemFocusByListLastLostPosition(mAdapter.onLostFocusSelectPosition, -1);
            }
        } else { //焦点虽然不在顶部,在订单项上面,但是如果当前焦点在某个item的按钮上面,此时再次按下<向下>键,不给予拦截处理(继续分发下去)
            handled = false;
        }
        return handled;
    }

    /**
     * Scrolls to the item and focuses the child with the given id, or the item body when id is -1;
     * if the item view or child is not found, the adapter is asked to focus item 0.
     */
    private void setItemFocusByListLastLostPosition(int position, int id) {
        final int mPosition;
        // Scrolls only when position is within 0 to size inclusive; both branches focus the same
        // position.
        if (orderList.size() >= position && position >= 0) {
            mPosition = position;
            rvOrder.scrollToPosition(position);
        } else {
            mPosition = position;
        }
        // scrollToPosition only takes effect on the next layout pass, so an item that was
        // off-screen can come back null here and lead to the item 0 fallback.
        View viewByPosition = layoutManager.findViewByPosition(mPosition);
        if (viewByPosition != null) {
            View viewById;
            if (id != -1) {
                viewById = viewByPosition.findViewById(id);
            } else {
                viewById = viewByPosition.findViewById(R.id.rlGoodsInfo);
            }
            if (viewById != null) { //防止空指针
                viewById.requestFocus(); //获取上次的焦点
            } else {
                mAdapter.requestFistFocus(0); //请求第一个item的焦点
            }
        }else {
            mAdapter.requestFistFocus(0); //请求第一个item的焦点
        }
    }

    /**
     * hasFocus is also true when a descendant of a tab is focused.
     */
    private boolean hasTopButtonFocus() {
        return btWhole.hasFocus() || buNoPay.hasFocus() || buNotTo.hasFocus()
                || buReceived.hasFocus() || buServicing.hasFocus();
    }

}

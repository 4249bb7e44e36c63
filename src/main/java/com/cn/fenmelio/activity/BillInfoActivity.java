/*
 * Shows the goods, fees and total of one order's invoice, plus an image loaded from a URL in the
 * reply, three goods per page. onCreate reads the order id from the intent, sends the request and
 * sets up an empty adapter. The reply arrives on MyHandler, which passes a successful result to
 * setBillInfo. setBillInfo stores the full goods list in orderGoods, works out pageCount and shows
 * page zero. The prev and next buttons then move currPage and put the matching slice from getItems
 * into the adapter.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.BillGoodsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.BillInfoGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票商品信息
 */
public class BillInfoActivity extends BaseActivity {
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.lvInvoiceGoods)
    ListView lvInvoiceGoods;
    @BindView(R.id.btPrev)
    Button btPrev;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvDeliveryfee)
    TextView tvDeliveryfee;
    @BindView(R.id.tvDiscountPostage)
    TextView tvDiscountPostage;
    @BindView(R.id.tvBillTotal)
    TextView tvBillTotal;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.rlBill)
    LinearLayout rlBill;
    @BindView(R.id.vBillPrompt)
    View vBillPrompt;
    @BindView(R.id.tvTitlePrompt)
    TextView tvTitlePrompt;
    @BindView(R.id.ivBillRCode)
    SimpleDraweeView ivBillRCode;
    @BindView(R.id.tvBillExplain)
    TextView tvBillExplain;
    /**
     * Backed by tempItems at creation; each page change hands it a new slice through refresh.
     */
    private BillGoodsAdapter billGoodsAdapter;
    private String orderId;

    // 总页数
    private int pageCount = 0;
    //当前页
    private int currPage = 0;
    //订单商品
    private List<BillInfoGB.BodyBean.ItemsBean> orderGoods;
    //临时集合
    private List<BillInfoGB.BodyBean.ItemsBean> tempItems;
    /**
     * Holds the activity only weakly, so a reply that arrives after the activity has been
     * collected is dropped.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billinfo);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        getBillDetail(orderId);
        init();
        sendBehavior("BillInfoActivity", "");
    }

    private void init() {
        tempItems = new ArrayList<>();
        // Starts empty; setBillInfo fills it once the invoice reply has been parsed.
        billGoodsAdapter = new BillGoodsAdapter(this, tempItems, R.layout.item_checkout_goods);
        lvInvoiceGoods.setAdapter(billGoodsAdapter);
        lvInvoiceGoods.setFocusable(false);
    }

    /**
     * Moves between pages and keeps currPage within 0 to pageCount-1. On the first page the prev
     * button is hidden, and on the last page the next button is hidden; in both cases focus moves
     * to the other button first. With 7 goods (3 pages), two presses of next go from page 0 to
     * page 2 and hide next.
     */
    @OnClick({R.id.btPrev, R.id.btNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btPrev:// 上一页按键事件处理
                if (currPage > 0) {// 当前页>0,还有上一页
                    if (btNext.getVisibility() != View.VISIBLE) {
                        btNext.setVisibility(View.VISIBLE);
                    }
                    currPage--;// 当前页数减一
                    if (currPage <= 0) {// 当前页数小于等于0时把下一页设为焦点，上一页设为不可见
                        btNext.requestFocus();
                        btPrev.setVisibility(View.INVISIBLE);
                    }
                    tempItems = getItems(currPage);// 获取上一页数据
                    billGoodsAdapter.refresh(tempItems);// 添加至适配器，刷新界面
                } else {// 没有上一页了，直接把下一页设为焦点，上一页设为不可见
                    btNext.requestFocus();
                    btPrev.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btNext:// 下一页按键事件处理
                if (currPage < pageCount - 1) {// 当前页<最大页-1,还有下一页
                    if (btPrev.getVisibility() != View.VISIBLE) {
                        btPrev.setVisibility(View.VISIBLE);
                    }
                    currPage++;// 当前页数加1
                    if (currPage >= pageCount - 1) {// 当前页数大于等于最大页-1,当前页数为最后一页
                        btPrev.requestFocus();// 把上一页按钮设为焦点
                        btNext.setVisibility(View.INVISIBLE);// 把下一页按钮设为不可见
                    }
                    tempItems = getItems(currPage);// 获取当前页的数据
                    billGoodsAdapter.refresh(tempItems);// 添加至适配器，刷新界面
                } else {// 没有下一页,直接上一页设为焦点，下一页设为不可见
                    btPrev.requestFocus();
                    btNext.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Returns the slice of orderGoods for one page: indices page*3 to page*3+2, skipping any past
     * the end. For 7 goods, page 2 covers indices 6 to 8 and yields one item; a page beyond the
     * list yields an empty list. orderGoods must already have been set by setBillInfo.
     */
    private List<BillInfoGB.BodyBean.ItemsBean> getItems(int page) {
        List<BillInfoGB.BodyBean.ItemsBean> tempItems = new ArrayList<>();
        for (int i = page * 3; i < (page * 3 + 3); i++) {
            if (i < orderGoods.size()) {
                tempItems.add(orderGoods.get(i));
            }
        }
        return tempItems;
    }

    /**
     * 设置电子发票信息
     *
     * @param billInfoGB
     */
    public void setBillInfo(BillInfoGB billInfoGB) {
        // This list from the reply is kept as the full source for every later page.
        orderGoods = billInfoGB.getBody().getItems();
        int goodsNum = orderGoods.size();

        if (goodsNum == 0) {
            tvGoodsNum.setText("共0件商品");
        } else {
            // The count shown is the sum of each item's sale quantity, not the number of lines;
            // each sale_num must parse as an integer.
            int num = 0;
            for (int i = 0; i < goodsNum; i++) {
                num += Integer.parseInt(orderGoods.get(i).getSale_num());
            }

            tvGoodsNum.setText("共" + num + "件商品");
        }


        // An empty or "0" shipping total shows the free-shipping label; otherwise the fee goes
        // into the delivery field instead, so only one of the two is filled.
        if (TextUtils.isEmpty(billInfoGB.getBody().getShip_total()) || billInfoGB.getBody().getShip_total().equals("0")) {
            tvDiscountPostage.setText("免邮");
        } else {
            tvDeliveryfee.setText(AppUtils.moneyConversion(billInfoGB.getBody().getShip_total()) + "元");
        }
        tvDiscount.setText("-" + AppUtils.moneyConversion(billInfoGB.getBody().getDisc_total()) + "元");


        // currPage is still 0 on first load, so this takes the first three goods.
        tempItems = getItems(currPage);

        // Rounds up: 6 goods give 2 pages, 7 give 3, and 0 give 0.
        pageCount = goodsNum % 3 == 0 ? goodsNum / 3 : (goodsNum / 3 + 1);

        // One page or none needs no paging; otherwise the view starts on page 0 with only next
        // shown.
        if (pageCount <= 1) {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.INVISIBLE);
        } else {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.VISIBLE);
        }

        billGoodsAdapter.refresh(tempItems);
        tvBillTotal.setText(AppUtils.moneyConversion(billInfoGB.getBody().getInv_total()));
        ivBillRCode.setController(
                BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(billInfoGB.getBody().getUrl()))
        );
    }

    /**
     * Back and Escape close the screen on key down and consume the event; key up and all other
     * keys go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                //监听返回键
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    finish();
                    return true;
            }

        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取发票信息
     */
    private void getBillDetail(String orderNo) {
        // The dialog stays up until MyHandler receives a message while this activity is still
        // alive.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("sales.invoice.qrcode").
                addBodyParameter("order_id", orderNo).addBodyParameter("type", 1);
        // 0x101 tags the reply so MyHandler can tell it apart; the same code comes back in arg1
        // when the request fails.
        Xhttp.post(mHandler, mRequestEntity, 0x101, requestSwitch);
    }

    private static class MyHandler extends Handler {
        private WeakReference<BillInfoActivity> myActivity;

        public MyHandler(BillInfoActivity activity) {
            myActivity = new WeakReference<BillInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BillInfoActivity activity = myActivity.get();
            // Read before the null check, but only the 0x101 case uses it.
            String jsonStr = (String) msg.obj;
            if (null != activity) {
                activity.promptDialog.dismiss();
                // 1028 marks a failed request and carries the original request code in arg1; any
                // other code only dismisses the dialog.
                switch (msg.what) {
                    case 0x101:// 获取发票信息
                        BillInfoGB billInfoGB = activity.gson.fromJson(jsonStr, BillInfoGB.class);
                        if (billInfoGB.getCode().equals("success")) {
                            activity.setBillInfo(billInfoGB);
                        } else {
                            activity.showToast(billInfoGB.getMsg());
                        }
                        break;
                    case 1028:// 请求出错
                        int arg1 = msg.arg1;
                        if (arg1 == 0x101) {
                            activity.showToast("信息错误", 1);
                        }
                        break;
                }
            }
        }
    }
}

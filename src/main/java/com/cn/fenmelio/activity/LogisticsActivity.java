/*
 * Shows the delivery tracking of one order on a TV screen. install reads the goods image, order
 * number and consignee from the launching intent, fills the header and posts a package query.
 * MyHandler parses the reply and sets the order state. Depending on how many packages come back,
 * it then shows a placeholder, fills the detail panel for a single package, or builds a horizontal
 * package row whose LogisticsPackageAdapter receives the activity as its LogisticsInterface.
 * packageInfo fills the carrier, waybill, goods count and status list for one package.
 * dispatchKeyEvent pages that status list four rows per up or down press, sharing logisticsPos
 * with packageInfo, which resets it.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.LogisticsPackageAdapter;
import com.cn.fenmelio.adapter.NewLogisticsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.LogisticsDetailsGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.LogisticsInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.SecKillGoodsRecyclerDivider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LogisticsInterface through packageInfo, which MyHandler also calls directly when the
 * reply holds exactly one package.
 */
public class LogisticsActivity extends BaseActivity implements LogisticsInterface {

    @BindView(R.id.rvPackage)
    RecyclerViewTV rvPackage;
    @BindView(R.id.ivGoods)
    SimpleDraweeView ivGoods;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvLogisticsCompany)
    TextView tvLogisticsCompany;
    @BindView(R.id.tvLogisticsNum)
    TextView tvLogisticsNum;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvConsignee)
    TextView tvConsignee;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;
    @BindView(R.id.lvLogistics)
    ListView lvLogistics;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tvZWWLXX)
    TextView tvZWWLXX;
    @BindView(R.id.vWLXQ)
    View vWLXQ;
    @BindView(R.id.tvWLXQ)
    TextView tvWLXQ;
    /**
     * Goods image URL from the intent; MyHandler shows it only when the reply has no packages.
     */
    private String goodsImg;
    /**
     * Status rows of the package on screen; packageInfo swaps it for the chosen package's own
     * list, which may be null.
     */
    private List<LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean> logisticsList;
    /**
     * Row index the status list was last scrolled to by up and down paging; for a non-empty list
     * it stays between 0 and the adapter count minus one, and packageInfo sets it back to 0.
     */
    private int logisticsPos = 0;//滑动位置
    /**
     * Created only when a reply holds more than one package.
     */
    private LogisticsPackageAdapter packageAdapter;
    private NewLogisticsAdapter logisticsAdapter;//新版物流信息适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Binding must come before install, which touches the bound views; mHandler and
        // order_status are already set by field initialisers at this point.
        ButterKnife.bind(this);
        setListener();
        install();
    }

    private void setListener() {

    }

    /**
     * Sets up both lists before the request is posted, so the reply can refresh an existing
     * adapter; the status adapter starts on an empty list.
     */
    private void install() {
        logisticsList = new ArrayList<>();
        logisticsAdapter = new NewLogisticsAdapter(this, logisticsList, R.layout.item_newlogistics);
        lvLogistics.setAdapter(logisticsAdapter);
        // Neither list takes focus; the status list moves only through the paging in
        // dispatchKeyEvent.
        lvLogistics.setFocusable(false);
        LinearLayoutManagerTV m = new LinearLayoutManagerTV(this);
        // Packages are laid out side by side, spaced by a divider sized from the w_14 dimension,
        // with the selected one kept centred.
        m.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        rvPackage.setLayoutManager(m);
        SecKillGoodsRecyclerDivider decoration = new SecKillGoodsRecyclerDivider(this, R.dimen.w_14);
        rvPackage.addItemDecoration(decoration);
        rvPackage.setFocusable(false);
        rvPackage.setSelectedItemAtCentered(true);

        // The value from Parameter.fwrxText is rendered in white after the service phone label
        // through an HTML font tag.
        tvServicePhone.setText(Html.fromHtml("客服电话：<font color='#ffffff'>" + Parameter.fwrxText() + "</font>"));

        // All of these come from intent extras; a missing extra reads as null.
        goodsImg = getIntent().getStringExtra("goodsImg");
        String orderNo = getIntent().getStringExtra("orderNo");
        String consigneeName = getIntent().getStringExtra("consigneeName");
        String consigneePhone = getIntent().getStringExtra("consigneePhone");
        String consigneeAddress = getIntent().getStringExtra("consigneeAddress");
        tvConsignee.setText(AppUtils.killNull(consigneeName) + "   " + AppUtils.killNull(consigneePhone));
        tvAddressInfo.setText(AppUtils.killNull(consigneeAddress));

        // The request carries 257 as the tag that MyHandler matches when the reply arrives.
        getLogistics(orderNo);//获取物流信息
    }

    /**
     * Fills the detail panel for one package. The goods image is the first SKU's photo. With no
     * SKUs, the image and the count are hidden with INVISIBLE, so they keep their layout space.
     */
    @Override
    public void packageInfo(int position, LogisticsDetailsGB.BodyBean.PackagesBean item) {
        if (item.getSkus() != null && item.getSkus().size() > 0) {
            ivGoods.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getSkus().get(0).getSku_photo1())));
            ivGoods.setVisibility(View.VISIBLE);
            tvGoodsNum.setVisibility(View.VISIBLE);
            // Sums sku_num over non-null SKUs that have a non-empty count, e.g. counts "2", "" and
            // "3" give 5 goods.
            int skuNum = 0;
            if (item.getSkus() != null) {
                for (int i = 0; i < item.getSkus().size(); i++) {
                    if (item.getSkus().get(i) != null && !TextUtils.isEmpty(item.getSkus().get(i).getSku_num())) {
                        skuNum += Integer.parseInt(item.getSkus().get(i).getSku_num());
                    }
                }
            }
            tvGoodsNum.setText(skuNum + "件商品");
        } else {
            tvGoodsNum.setVisibility(View.INVISIBLE);
            ivGoods.setVisibility(View.INVISIBLE);
        }
        item.getStatues();
        String express_name = item.getExp_name();
        // A missing carrier name or waybill number shows the placeholder text instead of an empty
        // value.
        if (TextUtils.isEmpty(express_name)) {
            express_name = "暂无";
        }
        String deliveryNo = item.getExp_no();
        if (TextUtils.isEmpty(deliveryNo)) {
            deliveryNo = "暂无";
        }
        // The label keeps the default colour, while the value is wrapped in a white font tag.
        String logisticsCompany = "承运来源：<font color='#ffffff'>" + express_name + "</font>";
        tvLogisticsCompany.setText(Html.fromHtml(logisticsCompany));
        String logisticsNum = "运单编号：<font color='#ffffff'>" + deliveryNo + "</font>";
        tvLogisticsNum.setText(Html.fromHtml(logisticsNum));
        // Switching packages restarts paging at the top, which is why the up arrow is hidden
        // below.
        logisticsPos = 0;//重置滑动位置
        lvLogistics.smoothScrollToPosition(0);//列表滚动回顶部
        // The list is replaced by the package's own statuses. The adapter is emptied when there
        // are none.
        logisticsList = item.getStatues();//直接取上次解析物流信息数据
        ivTop.setVisibility(View.INVISIBLE);
        if (logisticsList != null && logisticsList.size() >= 1) {
            lvLogistics.setVisibility(View.VISIBLE);
            tvZWWLXX.setVisibility(View.GONE);
            logisticsAdapter.refresh(logisticsList);
            // Fewer than five statuses hide the down arrow and five or more show it, the same
            // threshold dispatchKeyEvent uses.
            if (logisticsList.size() < 5)
                ivDown.setVisibility(View.INVISIBLE);
            else
                ivDown.setVisibility(View.VISIBLE);
        } else {
            lvLogistics.setVisibility(View.INVISIBLE);
            tvZWWLXX.setVisibility(View.VISIBLE);
            ivDown.setVisibility(View.INVISIBLE);
            logisticsAdapter.refresh(new ArrayList<LogisticsDetailsGB.BodyBean.PackagesBean.StatuesBean>());
        }
    }

    /**
     * Only key-down events are handled. Back and Escape finish the activity and then still pass
     * the event to the superclass. Up and down are always consumed, even when the position cannot
     * move.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_ESCAPE://ESC键
                case KeyEvent.KEYCODE_BACK://返回键
                    finish();//返回操作
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN://下键 = 20
                    // Down moves four rows and clamps to the last row: with 10 statuses, presses
                    // take logisticsPos from 0 to 4, then 8, then 9, hiding the down arrow at 9;
                    // further presses keep it at 9.
                    if (logisticsAdapter.getCount() > logisticsPos) {
                        if (logisticsPos + 4 >= logisticsAdapter.getCount()) {
                            logisticsPos = logisticsAdapter.getCount() - 1;//直接跳到最后一个
                            ivDown.setVisibility(View.INVISIBLE);
                        } else {
                            logisticsPos += 4;
                            if ((logisticsPos + 1) >= logisticsAdapter.getCount())
                                ivDown.setVisibility(View.INVISIBLE);
                            else
                                ivDown.setVisibility(View.VISIBLE);
                        }
                        // Lists under five rows never show arrows; otherwise any downward move
                        // shows the up arrow.
                        if (logisticsAdapter.getCount() < 5) {//当item长度少于5时，两个箭头都不显示
                            ivTop.setVisibility(View.INVISIBLE);
                            ivDown.setVisibility(View.INVISIBLE);
                        } else {
                            ivTop.setVisibility(View.VISIBLE);
                        }
                        lvLogistics.smoothScrollToPosition(logisticsPos);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP://上键 = 19
                    // Up moves four rows back and stops at 0: from 9, presses give 5, then 1, then
                    // 0, and the up arrow is hidden only at 0.
                    if (logisticsPos > 0) {
                        if ((logisticsPos - 4) > 0) {
                            logisticsPos -= 4;
                            if (logisticsPos < 1) {
                                ivTop.setVisibility(View.INVISIBLE);
                            } else
                                ivTop.setVisibility(View.VISIBLE);
                        } else {
                            logisticsPos = 0;
                            ivTop.setVisibility(View.INVISIBLE);
                        }
                        // Lists under five rows never show arrows; otherwise any upward move shows
                        // the down arrow.
                        if (logisticsAdapter.getCount() < 5) {//当item长度少于5时，两个箭头都不显示
                            ivTop.setVisibility(View.INVISIBLE);
                            ivDown.setVisibility(View.INVISIBLE);
                        } else {
                            ivDown.setVisibility(View.VISIBLE);
                        }
                        lvLogistics.smoothScrollToPosition(logisticsPos);
                    }
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the order number as order_id to the ucenter.orders.packages endpoint, with mHandler as
     * the receiver of the reply.
     */
    private void getLogistics(String orderNo) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.orders.packages")
                .addBodyParameter("order_id", orderNo);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * Holds the activity weakly, so a pending reply or the delayed 258 message does not keep a
     * finished activity alive; messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LogisticsActivity> myActivity;

        public MyHandler(LogisticsActivity activity) {
            myActivity = new WeakReference<LogisticsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LogisticsActivity activity = myActivity.get();
            if (activity != null) {
                // Every message that reaches a live activity dismisses the prompt dialog first,
                // including the delayed selection message.
                activity.promptDialog.dismiss();
                final String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:
                        // The reply is parsed from JSON; only a code of "success" goes on, and any
                        // other code shows the reply's msg as a toast.
                        final LogisticsDetailsGB logisticsDetailsGB = activity.gson.fromJson(jsonStr, LogisticsDetailsGB.class);
                        if (logisticsDetailsGB.getCode().equals("success")) {
                            if (logisticsDetailsGB.getBody() == null) {
                                activity.showToast("物流信息接口返回错误");
                                return;
                            }
                            List<LogisticsDetailsGB.BodyBean.PackagesBean> packages = logisticsDetailsGB.getBody().getPackages();
                            if (logisticsDetailsGB.getBody().getOrder() != null && logisticsDetailsGB.getBody().getOrder().size() > 0
                                    && logisticsDetailsGB.getBody().getOrder().get(0) != null) {
                                // The header state is the first order's status code looked up in
                                // order_status; a code outside the map yields null.
                                activity.tvState.setText(activity.order_status.get(logisticsDetailsGB.getBody().getOrder().get(0).getOrder_status()));
                                // The intent's goods image is used only when an order is present
                                // and there are no packages.
                                if ((packages == null || packages.size() < 1) && !TextUtils.isEmpty(activity.goodsImg)) {//没有物流信息时就直接在外层显示主图
                                    activity.ivGoods.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(activity.goodsImg)));
                                    activity.ivGoods.setVisibility(View.VISIBLE);
                                }
                            }
                            // Branches on package count. None (null or empty) shows the
                            // no-information views with placeholder carrier and waybill. More than
                            // one shows the package row. Exactly one hides the row and fills the
                            // panel directly.
                            if (packages != null) {
                                if (packages.size() < 1) {//没有物流信息，显示无物流信息相关字样和view
                                    activity.vWLXQ.setVisibility(View.VISIBLE);
                                    activity.tvWLXQ.setVisibility(View.VISIBLE);//物流详情
                                    activity.tvZWWLXX.setVisibility(View.VISIBLE);//暂无物流信息
                                    activity.rvPackage.setVisibility(View.INVISIBLE);//包裹信息
                                    String logisticsCompany = "承运来源：<font color='#ffffff'>暂无</font>";
                                    activity.tvLogisticsCompany.setText(Html.fromHtml(logisticsCompany));//承运来源
                                    String logisticsNum = "运单编号：<font color='#ffffff'>暂无</font>";
                                    activity.tvLogisticsNum.setText(Html.fromHtml(logisticsNum));//运单编号
                                } else if (packages.size() > 1) {
                                    activity.packageAdapter = new LogisticsPackageAdapter(activity, packages, activity);
                                    activity.rvPackage.setAdapter(activity.packageAdapter);
                                    // The first package is selected later, when this same handler
                                    // receives the 258 message, after the adapter has been
                                    // attached.
                                    activity.mHandler.sendEmptyMessageDelayed(258, 100);//延迟100ms选中第一个item
                                } else if (packages.size() == 1) {
                                    activity.vWLXQ.setVisibility(View.VISIBLE);
                                    activity.tvWLXQ.setVisibility(View.VISIBLE);//物流详情
                                    activity.tvZWWLXX.setVisibility(View.INVISIBLE);//暂无物流信息
                                    activity.rvPackage.setVisibility(View.INVISIBLE);//包裹信息
                                    activity.packageInfo(0, packages.get(0));
                                }
                            } else {//没有物流信息，显示无物流信息相关字样和view
                                activity.vWLXQ.setVisibility(View.VISIBLE);
                                activity.tvWLXQ.setVisibility(View.VISIBLE);//物流详情
                                activity.tvZWWLXX.setVisibility(View.VISIBLE);//暂无物流信息
                                activity.rvPackage.setVisibility(View.INVISIBLE);//包裹信息
                                String logisticsCompany = "承运来源：<font color='#ffffff'>暂无</font>";
                                activity.tvLogisticsCompany.setText(Html.fromHtml(logisticsCompany));//承运来源
                                String logisticsNum = "运单编号：<font color='#ffffff'>暂无</font>";
                                activity.tvLogisticsNum.setText(Html.fromHtml(logisticsNum));//运单编号
                            }
                        } else {
                            activity.showToast(logisticsDetailsGB.getMsg());
                        }
                        break;
                    case 258:
                        activity.rvPackage.setDefaultSelect1(0);//默认选中第一个包裹
                        break;
                    // A 1028 message is reported to the user only when its arg1 is the package
                    // request tag 257.
                    case 1028:
                        if (msg.arg1 == 257)
                            activity.showToast("服务器访问错误，数据获取失败");
                        break;
                }
            }
        }
    }


    /**
     * Created with the activity during construction, before onCreate posts the request whose reply
     * it handles.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Maps order status codes from the reply to the text shown in tvState; built by double-brace
     * initialisation as an anonymous HashMap subclass.
     */
    private Map<String, String> order_status = new HashMap<String, String>() {{
        put("1", "新订单");
        put("2", "已审核");
        put("3", "正在分拣");
        put("4", "正在配送");
        put("90", "已完成");
        put("91", "已取消");
        put("92", "已拒收");
        put("98", "已退货");
        put("99", "作废");
    }};


}

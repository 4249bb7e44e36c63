/*
 * Shows the shopping cart on a remote-driven TV screen and sends the checked items on to checkout.
 * On each start it posts a cart query, flattens the stores in the reply into one item list sorted
 * newest first, and hands that list to the adapter, while a bottom bar totals the checked items.
 * Network replies and delayed focus refreshes all come back through one static Handler, keyed by
 * message code: 528 cart, 529 clear, 259 settle submit, 260 advert, 265 focus refresh. Settling
 * splits the checked items into groups; one group is submitted at once, and several go through a
 * choice dialog first. Key handling uses focus positions reported by the adapter so that D-pad
 * moves between the buttons and the items land on predictable controls.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.CartGoodsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.ccn.voice.annotation.ReceiveVoiceApi;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.CartGoodEntity;
import com.cn.fenmelio.entity.base.child.CartItems;
import com.cn.fenmelio.entity.gsonbean.ConfrimOrderGB;
import com.cn.fenmelio.entity.gsonbean.SpecialZoneGB;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.CartInterface;
import com.cn.fenmelio.myinterface.ChoiceStoreType;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetVipInfoCallBack;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.view.ElasticButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the OK and cancel results of prompt boxes through PromptBoxInterface, focus and refresh
 * callbacks from the adapter through CartInterface, and the group picked in the settle dialog
 * through ChoiceStoreType.
 */
public class CartActivity extends BaseActivity implements PromptBoxInterface, CartInterface, ChoiceStoreType {

    /**
     * Stays null until the first cart reply that has items, so every path that touches it before
     * then checks for null.
     */
    private CartGoodsAdapter mAdapter;
    private ElasticButton mBtnIndex, mBtnMyCopuon, mBtnClearCart, mBtnGoSettle, mBtnCheckd;
    /**
     * Becomes focusable only through substituteFocus(true).
     */
    private Button bt_substitute;//临时顶替
    private TextView tvPostage, tvNum, tvTotal, tv_totalUnit;
    private SimpleDraweeView ivAdvert;
    private RecyclerViewTV mRvCart;
    private LinearLayout llNoGood;
    private CartGoodEntity mCartGoodEntity;
    /**
     * One list instance for the life of the activity; each cart reply clears and refills it in
     * place, and initData passes this same instance to the adapter.
     */
    private List<CartItems> goodsList;
    /**
     * Holds the group chosen in the settle dialog while the delivery-mode prompt is open; onBtLeft
     * and onBtRight then submit it.
     */
    private List<CartItems> payDatas;
    private ImageView iv_servicePhone;

    @Subscribe
    public void onEventMainThread(EventBusUtils msg) {
        // Status 313 makes the next onStart skip the cart reload once; any other status is
        // ignored.
        switch (msg.getStatus()) {
            case 313:
                isComingRefresh = false;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Paired with the unregister in onDestroy so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        initView();
        install();
        sendBehavior("购物车","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the settle button the starting focus, lays the cart out as a horizontal row that keeps
     * the selected item centred, and starts the advert request, whose reply arrives as 260.
     */
    private void install() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        mBtnGoSettle.requestFocus();//结算获得焦点
        LinearLayoutManagerTV linearLayoutManagerTV = new LinearLayoutManagerTV(this);
        linearLayoutManagerTV.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        mRvCart.setLayoutManager(linearLayoutManagerTV);
        mRvCart.setSelectedItemAtCentered(true);
        getSpecialZone();
    }

    @ReceiveVoiceApi
    public void onReceiveVoice(){
        // Focus is moved to the settle button first, so the screen looks as if that button were
        // pressed.
        if (!mBtnGoSettle.hasFocus()){
            mBtnGoSettle.requestFocus();
        }
        onClickPay();
    }

    /**
     * 当adpater中有数据的时候，顶替position值获取焦点，让按键左右事件只对adpter中的条目有效果
     *
     * @param isLastData
     */
    public void substituteFocus(boolean isLastData) {
        // On true, the placeholder takes focus; on false, it only loses focusability. Handler case
        // 265 calls this with false after it has refocused an item.
        if (isLastData) {
            bt_substitute.setFocusable(true);
            bt_substitute.requestFocus();
        } else {
            bt_substitute.setFocusable(false);
        }
    }


    public void initView() {
        iv_servicePhone = (ImageView) findViewById(R.id.iv_servicePhone);
        mRvCart = (RecyclerViewTV) findViewById(R.id.rv_cart_good);
        bt_substitute = (Button) findViewById(R.id.bt_substitute);
        mBtnIndex = (ElasticButton) findViewById(R.id.bt_index);
        mBtnMyCopuon = (ElasticButton) findViewById(R.id.bt_my_coupon);
        mBtnClearCart = (ElasticButton) findViewById(R.id.bt_clear_cart);
        mBtnGoSettle = (ElasticButton) findViewById(R.id.bt_settle);
        mBtnCheckd = (ElasticButton) findViewById(R.id.bt_checked_all);
        llNoGood = (LinearLayout) findViewById(R.id.rl_no_good);
        tvNum = (TextView) findViewById(R.id.tv_prod_num);
        tvTotal = (TextView) findViewById(R.id.tv_prod_total);
        tv_totalUnit = (TextView) findViewById(R.id.tv_totalUnit);
        tvPostage = (TextView) findViewById(R.id.tv_prod_postage);
        ivAdvert = (SimpleDraweeView) findViewById(R.id.ivAdvert);
        // Created here, before any reply arrives, because the handler cases call clear() and add()
        // on it without a null check.
        goodsList = new ArrayList<>();
        mBtnIndex.setOnClickListener(this);
        mBtnMyCopuon.setOnClickListener(this);
        mBtnClearCart.setOnClickListener(this);
        mBtnGoSettle.setOnClickListener(this);
        mBtnCheckd.setOnClickListener(this);
        mBtnMyCopuon.setOnClickListener(this);
    }

    /**
     * Builds a new adapter on every call rather than refreshing the old one; the totals are set
     * before the adapter is attached.
     */
    public void initData(List<CartItems> cartItemses) {
        // 初始化 底部商品消息
        bottomMessage(cartItemses);
        mAdapter = new CartGoodsAdapter(this, cartItemses, this);
        mRvCart.setAdapter(mAdapter);
    }

    /**
     * True by default, so the first onStart also loads the cart. After each start it is set back
     * to true, so a 313 event suppresses exactly one reload.
     */
    private boolean isComingRefresh = true;

    @Override
    protected void onStart() {
        super.onStart();
        if (isComingRefresh) {
            getQueryCart();
        }
        isComingRefresh = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_my_coupon:// 我的优惠券
                StatisticsManage.getInstance().clickAction(this, "sp4", "my-score").setParam(this, "sp3", "0").uploadAction(this);
                Intent mIntent = new Intent();
                mIntent.setClass(this, CouponManageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.bt_index:// 分类商品
                StatisticsManage.getInstance().clickAction(this, "sp4", "all-kinds").setParam(this, "sp3", "0").uploadAction(this);
                startActivity(new Intent(this, ClassificationAllGoodsActivity.class));
                break;
            case R.id.bt_clear_cart://清空购物车
                // The prompt only opens when there is something to clear; its confirm button
                // reaches onBtRight with code 257.
                if (mAdapter != null && mAdapter.getItemCount() != 0) {
                    mPopupWindow = DialogBox.pwPromptBox(this, "是否要清空购物车", "取消", "确定", this, 257, 1);
                }
                break;
            case R.id.bt_settle:// 结算
                onClickPay();
                break;
            case R.id.bt_checked_all:// 全选
                if (goodsList == null || goodsList.size() == 0) {
                    return;
                }
                // If any item is unchecked, every item becomes checked; only when all items are
                // already checked does every item become unchecked. Example: with 3 items of which
                // 2 are checked, all 3 end up checked.
                boolean is_all_chked = cancelOrAll();
                for (int i = 0; i < goodsList.size(); i++) {
                    CartItems cartItem = goodsList.get(i);
                    cartItem.setChecked(is_all_chked);
                }
                // 底部消息更新
                bottomMessage(goodsList);
                // mAdapter is set by this point: goodsList only gains items in handler case 528,
                // and that case then calls initData.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sorts the checked items into four groups. Key 1 holds JD items, other third-party items and
     * store type 3; key 2 holds store type 2; key 5 holds SN items; key 6 holds gift cards.
     */
    private void onClickPay() {
        if (goodsList != null && goodsList.size() > 0) {
            StatisticsManage.getInstance().clickAction(this, "sp4", "settlement").setParam(this, "sp3", "0").uploadAction(this);
            List<CartItems> cartItems1SelfRun = new ArrayList<>();//自营仓
            List<CartItems> cartItems1JD = new ArrayList<>();//京东
            List<CartItems> cartItems1SN = new ArrayList<>();//苏宁
            List<CartItems> cartItems1LpyCard = new ArrayList<>();//礼品卡
            for (int i = 0; i < goodsList.size(); i++) {
                CartItems data = goodsList.get(i);
                // Unchecked items are skipped, and so are items whose store type is not "1", "2"
                // or "3".
                if (!data.isChecked()) continue;
                if (data.getStore_type().equals("1")) {//第三方
                    if (Parameter.isJDGoods(data.getSeller_id())) {//京东
                        // The gift-card test is made inside the JD and SN branches, so a seller
                        // that matches both tests goes to the gift-card group rather than the
                        // store group.
                        if (Parameter.isLPKGoods(data.getSeller_id())) {//京东礼品卡
                            cartItems1LpyCard.add(data);
                        } else {
                            cartItems1JD.add(data);
                        }
                    } else if (Parameter.isSNGoods(data.getSeller_id())) {//苏宁
                        if (Parameter.isLPKGoods(data.getSeller_id())) {//苏宁礼品卡
                            cartItems1LpyCard.add(data);
                        } else {
                            cartItems1SN.add(data);
                        }
                    } else if (Parameter.isLPKGoods(data.getSeller_id())) {//第三方礼品卡
                        cartItems1LpyCard.add(data);
                    } else {                                               //其它第三方
                        cartItems1JD.add(data);//京东
                    }
                } else if (data.getStore_type().equals("2")) {//营业厅
                    cartItems1SelfRun.add(data);
                } else if (data.getStore_type().equals("3")) {//品类仓
                    cartItems1JD.add(data);//京东
                }
            }
            int cartItem1SelfRunSize = cartItems1SelfRun.size();
            int cartItem1JDSize = cartItems1JD.size();
            int cartItem1SNSize = cartItems1SN.size();
            int cartItem1LpyCardSize = cartItems1LpyCard.size();
            // Reached when nothing is checked, or when the only checked items have store types
            // that none of the branches handle.
            if (cartItem1SelfRunSize == 0 && cartItem1JDSize == 0 && cartItem1SNSize == 0 && cartItem1LpyCardSize == 0) {
                showToast("您没有勾选任何商品", 1);
                return;
            }
            // The keys are always added in the order 1, 2, 5, 6, whatever order the items were in.
            // Example: one checked SN item and one checked self-run item give itemSize [2, 5].
            List<Integer> itemSize = new ArrayList<>();
            SimpleArrayMap<Integer, List<CartItems>> datas = new SimpleArrayMap<>();
            if (cartItem1JDSize != 0) {//有京东商品
                itemSize.add(1);
                datas.put(1, cartItems1JD);
            }
            if (cartItem1SelfRunSize != 0) {//有自营仓商品
                itemSize.add(2);
                datas.put(2, cartItems1SelfRun);
            }
            if (cartItem1SNSize != 0) {//有苏宁商品
                itemSize.add(5);
                datas.put(5, cartItems1SN);
            }
            if (cartItem1LpyCardSize != 0) {//有礼品卡商品
                itemSize.add(6);
                datas.put(6, cartItems1LpyCard);
            }
            // With a single group, payType is set here because handler case 259 reads it to decide
            // between gift-card checkout (6) and normal checkout.
            if (itemSize.size() == 1) {
                payType = itemSize.get(0);
                getProdListQuantityByStorage(itemSize.get(0), datas.get(itemSize.get(0)));
            } else {
                // With several groups, the user picks one in the dialog, and the pick comes back
                // through choiceStoreType.
                dialogBox.showGoodsClassiflcation(this, itemSize, datas, this);
            }
        } else {
            showToast("购物车没有任何东西,请去首页选购吧!", 1);
        }
    }

    /***
     * 底部消息设置
     * @param cartItem 子条目
     */
    public void bottomMessage(final List<CartItems> cartItem) {
        // Counts and prices only the checked items; a null list gives a count of 0 and a total of
        // 0. Both sku_num and, on the non-VIP paths, sale_price must be integer strings, because
        // Integer.parseInt throws on anything else.
        if (Parameter.APPTYPE == 22) {
            // On this app type the text views are updated inside the callback, so the bar may
            // change after this method has returned.
            OCNVipInfoHelper.getInstance().getVipInfo(new IGetVipInfoCallBack() {
                @Override
                public void onGetVipInfoBack(UserInfoGB.BodyBean.UserBean userBean) {
                    // Stays at 100 when no user info is returned. Items from VIP stores are then
                    // priced through AppUtils.goodsDetailMemberPrice with this discount.
                    int discount = 100;
                    if (userBean != null) {
                        discount = userBean.getDiscount();
                    }
                    int num = 0;
                    float total = 0;
                    if (cartItem != null) {
                        for (int i = 0; i < cartItem.size(); i++) {// 计算总价、总数量
                            if (cartItem.get(i).isChecked()) {
                                CartItems cartItems = cartItem.get(i);
                                num += Integer.parseInt(cartItems.getSku_num());
                                float price;
                                if (cartItems.isIs_vip_store()) {
                                    price = Float.parseFloat(AppUtils.goodsDetailMemberPrice(cartItems.getSale_price(), discount));
                                } else {
                                    price = Integer.parseInt(cartItems.getSale_price());
                                }
                                // Example: sku_num "2" and a price of 1500 add 2 to num and 3000
                                // to total, which moneyConversion then formats.
                                total += Integer.parseInt(cartItems.getSku_num()) * price;
                            }
                        }
                    }
                    tvNum.setText(Html.fromHtml("共选中<font color=\"#FF8C00\">" + num + "</font>件商品         <font color=\"#4691cc\">合计：</font>"));
                    tvTotal.setText(AppUtils.moneyConversion(total));
                    tv_totalUnit.setText("元");
                }
            });
        } else {
            // Every price on this path is the integer sale_price, with no discount applied.
            int num = 0;
            int total = 0;
            if (cartItem != null) {
                for (int i = 0; i < cartItem.size(); i++) {// 计算总价、总数量
                    if (cartItem.get(i).isChecked()) {
                        CartItems cartItems = cartItem.get(i);
                        num += Integer.parseInt(cartItems.getSku_num());
                        int price = Integer.parseInt(cartItems.getSale_price());
                        total += Integer.parseInt(cartItems.getSku_num()) * price;
                    }
                }
            }
            tvNum.setText(Html.fromHtml("共选中<font color=\"#FF8C00\">" + num + "</font>件商品         <font color=\"#4691cc\">合计：</font>"));
            tvTotal.setText(AppUtils.moneyConversion(total));
            tv_totalUnit.setText("元");
        }
    }

    @Override
    public void onBtLeft(int separateCode) {
        // Code 258 is the delivery-mode prompt, and its left button means express delivery; it
        // submits the group that choiceStoreType saved.
        if (separateCode == 258) {
            payType = 1;
            getProdListQuantityByStorage(payType, payDatas);//快递收货
        }
    }

    @Override
    public void onBtRight(int separateCode) {
        switch (separateCode) {
            // Reached from the confirm button of the clear prompt. The reply arrives as 529.
            case 257:// 确定，删除购物车产品
                StatisticsManage.getInstance().clickAction(this, "sp4", "clear").setParam(this, "sp3", "0").uploadAction(this);
                deleteCartItems();
                break;
            case 258://营业厅收货
                // The right button of the delivery-mode prompt means pickup at a service hall,
                // recorded as payType 3.
                payType = 3;
                getProdListQuantityByStorage(payType, payDatas);
                break;
        }
    }

    /**
     * Set before every submission and read when reply 259 arrives, where 6 routes to gift-card
     * checkout.
     */
    private int payType = 1;

    /***
     * 提交所选商品 跳结算页面
     * @param type
     * @param cartItemses
     */
    private void getProdListQuantityByStorage(int type, List<CartItems> cartItemses) {
        // Collects the sku ids of the given items and posts them with the sale and platform codes;
        // the reply arrives as 259. The checkout page shown afterwards depends on payType, not on
        // the type argument.
        RequestEntity mRequestEntity = new RequestEntity("carts.submit.sure");
        List<String> skus = new ArrayList<>();
        for (int i = 0; i < cartItemses.size(); i++) {
            skus.add(cartItemses.get(i).getSku_id());
        }
        // An empty list shows a toast and sends no request. The loading dialog is shown only when
        // a request is actually sent, and the handler dismisses it.
        if (skus.size() != 0) {
            promptDialog.show();
            mRequestEntity
                    .addBodyParameter("skus", skus)
                    .addBodyParameter("sale_supcode", Parameter.getSaleSupcode())
                    .addBodyParameter("plat_code", Parameter.getPlatCode());
            Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
        } else {
            showToast("您没有勾选任何商品", 1);
        }
    }

    @Override
    public void onRefreshAdapter(int pos, long time) {
        // Position pos is passed in arg1, and handler case 265 runs after time milliseconds.
        Message msg = new Message();
        msg.what = 265;
        msg.arg1 = pos;
        mHandler.sendMessageDelayed(msg, time);
    }

    @Override
    public void onDeleteGoods(int pos, CartItems cartItems) {

    }

    /**
     * Static and holding only a weak reference, so queued messages and late replies do not keep a
     * finished activity alive; a message that arrives after the activity has been collected does
     * nothing.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<CartActivity> mActivity;

        public MyHandler(CartActivity activity) {
            mActivity = new WeakReference<CartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CartActivity activity = mActivity.get();
            if (activity != null) {
                // Dismissed for every message code, including 265 and 260, which never show the
                // dialog.
                activity.promptDialog.dismiss();
                // For the network codes this is the JSON reply text; for 265 it is null and goes
                // unused.
                String itemData = (String) msg.obj;
                switch (msg.what) {
                    case 259:
                        ConfrimOrderGB entit = activity.gson.fromJson(itemData, ConfrimOrderGB.class);
                        if (entit.getCode().equals("success")) {
                            if (activity.payType == 6) {
                                Intent intent = new Intent(activity, GiftCardCheckoutActivity.class);
                                intent.putExtra("channelType", 2);
                                intent.putExtra("confrimOrder", itemData);
                                activity.startActivity(intent);
                            } else {
                                // Only the seller id of the first store is checked. When it is
                                // empty, nothing happens and no message is shown.
                                if (!TextUtils.isEmpty(entit.getBody().getStores().get(0).getSeller_id())) {//第一个信息不为空才跳转
                                    Intent mIntent = new Intent(activity, CheckoutActivity.class);
                                    mIntent.putExtra("confrimOrder", itemData);
                                    activity.startActivity(mIntent);
                                }
                            }
                        } else {
                            activity.showToast(entit.getMsg(), 1);
                        }
                        break;
                    case 528:
                        activity.mCartGoodEntity = activity.gson.fromJson(itemData, CartGoodEntity.class);
                        if (activity.mCartGoodEntity.getCode().equals("success")
                                && activity.mCartGoodEntity.getBody() != null
                                && activity.mCartGoodEntity.getBody().getStores() != null
                                && activity.mCartGoodEntity.getBody().getStores().size() != 0) {
                            // Cleared in place, because the adapter holds this same list instance.
                            activity.goodsList.clear();// 清空list，否则每次调用都会叠加数据
                            for (int i = 0; i < activity.mCartGoodEntity.getBody().getStores().size(); i++) {
                                CartGoodEntity.BodyEntity.StoresEntity storesEntity = activity.mCartGoodEntity.getBody().getStores().get(i);
                                for (int n = 0; n < storesEntity.getSkus().size(); n++) {
                                    CartItems cartItems = storesEntity.getSkus().get(n);
                                    // Copies store-level fields onto each item so that the
                                    // grouping in onClickPay and the sort below can work on single
                                    // items.
                                    cartItems.setStore_type(storesEntity.getStore_type());
                                    cartItems.setSeller_id(storesEntity.getSeller_id());
                                    cartItems.setStore_id(storesEntity.getStore_id());
                                    // An empty creation date becomes "0"; any other date is
                                    // converted by AppUtils.dateToStamp.
                                    if (TextUtils.isEmpty(cartItems.getCreated_date())) {
                                        cartItems.setCreatedDate("0");
                                    } else {
                                        cartItems.setCreatedDate(AppUtils.dateToStamp(cartItems.getCreated_date()));
                                    }
                                    activity.goodsList.add(cartItems);
                                }
                            }
                            // Newest first, because rhs is compared with lhs. The comparison is
                            // between strings, so stamps of the same length sort in numeric order,
                            // and "0" sorts after any stamp that starts with a digit from 1 to 9.
                            Collections.sort(activity.goodsList, new Comparator<CartItems>() {
                                @Override
                                public int compare(CartItems lhs, CartItems rhs) {
                                    return rhs.getCreatedDate().compareTo(lhs.getCreatedDate());
                                }
                            });
                            // The list can still be empty here when every store in the reply had
                            // no skus.
                            if (activity.goodsList == null || activity.goodsList.size() == 0) {
                                activity.mRvCart.setVisibility(View.GONE);
                                activity.llNoGood.setVisibility(View.VISIBLE);
                                activity.goodsList.clear();
                                activity.bottomMessage(null);
                            } else {
                                activity.initData(activity.goodsList);
                                activity.mRvCart.setVisibility(View.VISIBLE);
                                activity.llNoGood.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed reply, or one with no stores, shows the empty view;
                            // bottomMessage(null) then sets the count and the total to 0.
                            activity.mRvCart.setVisibility(View.GONE);
                            activity.llNoGood.setVisibility(View.VISIBLE);
                            activity.goodsList.clear();
                            activity.bottomMessage(null);
                        }
                        break;
                    case 265: // 刷新数据
                        // Clamped to the last index. Example: with 3 items left and pos 3, focus
                        // goes to 2. With no items left pos becomes -1, and the empty view is
                        // shown.
                        int pos = msg.arg1; //设置刷新位置
                        if (activity.mAdapter.getItemCount() <= pos) {
                            pos = activity.mAdapter.getItemCount() - 1;
                        }
                        activity.setRecyclerViewItemRequestFocus(activity.mRvCart, pos);
                        activity.substituteFocus(false);
                        if (activity.mAdapter.getItemCount() == 0) {
                            activity.mRvCart.setVisibility(View.GONE);
                            activity.llNoGood.setVisibility(View.VISIBLE);
                            activity.goodsList.clear();
                        }
                        break;
                    case 529:
                        BaseReturnGB mBaseReturnGB = activity.gson.fromJson(itemData, BaseReturnGB.class);
                        // On success the cart is queried again, so a 528 reply follows, and the
                        // empty view is shown at once without waiting for it. On failure an error
                        // popup shows the message.
                        if (mBaseReturnGB.getCode().equals("success")) {
                            activity.getQueryCart();
                            if (activity.goodsList != null && activity.goodsList.size() != 0 &&
                                    activity.mAdapter != null) {
                                activity.goodsList.clear();// 清空list，否则每次调用都会叠加数据
                                activity.mAdapter.refresh(activity.goodsList);
                            }
                            activity.mRvCart.setVisibility(View.GONE);
                            activity.llNoGood.setVisibility(View.VISIBLE);
                            activity.goodsList.clear();
                        } else {
                            activity.dialogBox.pwErrorPrompt(activity, mBaseReturnGB.getMsg());
                        }
                        break;
                    case 260:
                        SpecialZoneGB specialZoneGB = activity.gson.fromJson(itemData, SpecialZoneGB.class);
                        if (specialZoneGB.getCode().equals("success")) {
                            // The advert is taken from the second item (index 1), so the reply
                            // needs at least two items; otherwise the image is left unchanged.
                            if (specialZoneGB.getBody().getItems() != null && specialZoneGB.getBody().getItems().size() > 1) {
                                SpecialZoneGB.BodyBean.ItemsBean adBean = specialZoneGB.getBody().getItems().get(1);
                                activity.ivAdvert.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(adBean.getItem_photo())));
                            }
                        } else {
                            activity.showToast(specialZoneGB.getMsg());
                        }
                        break;
                }
            }
        }
    }


    /**
     * Created with the instance, so every request posted by this activity sends its reply to this
     * handler.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Set to -1 when the adapter reports no focus on the item's name control; it is re-read on
     * each right press.
     */
    private int goodsInfoPos = -1;
    private int goodsEditPos = -1;
    /**
     * The item position remembered for up and down moves between the buttons and the list; -1
     * means there is none.
     */
    private int goodsEditDownPos = -1;
    /**
     * Updated by summaryOnFocus each time an item reports focus.
     */
    private int focusPos;
    private int itemfocus;
    /**
     * Time of the last right press that was accepted; 0 means none has been recorded yet.
     */
    private long t1;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Codes 21, 22, 19 and 20 are the D-pad left, right, up and down keys. Returning true
        // consumes the key, while break hands it to the default handling.
        boolean isDown = true;
        switch (keyCode) {
            case 21: //向左的keyCode
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mRvCart.getVisibility() != View.GONE) { // 有条目的时候
                        if (mAdapter != null) {
                            // When focus is inside an item, pressing left forgets the remembered
                            // up/down position.
                            if (!getButtonFocus()) { // 如果按钮没有焦点，清空 上下位置记录
                                goodsEditDownPos = -1;
                            }
                        }
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) { //判断按键操作
                    // The clear and settle buttons pass focus to each other on left and right
                    // presses, and these presses are consumed.
                    if (mBtnClearCart.hasFocus()) {
                        mBtnGoSettle.requestFocus();//结算获得焦点
                        return true;
                    }
                }
                break;
            case 22://向右的keyCode
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mAdapter != null && mAdapter.getItemCount() != 0) {
                        if (!getButtonFocus()) {
                            goodsInfoPos = mAdapter.getGoodsInfoFocusPos(); // item 访问商品名称的控件 位置 及焦点按钮
                            goodsEditPos = mAdapter.getGoodsEditFocusPos(); //item 编辑商品数量的控件
                            // At the last item, a right press is consumed so focus cannot leave
                            // the list. Example: with 4 items and focusPos 3, 3 + 1 >= 4 holds, so
                            // the press is swallowed.
                            if ((goodsEditPos != -1 && (focusPos + 1) >= mAdapter.getItemCount()) ||
                                    (goodsInfoPos != -1 && (focusPos + 1) >= mAdapter.getItemCount())) {
                                return isDown;
                            } else {
                                // A right press that comes within 100 ms of the last accepted one
                                // is swallowed. Each accepted press resets the remembered
                                // position, and the first press only records the time.
                                if (goodsInfoPos != -1 || goodsEditPos != -1) { // 连续按键间隔不超过100毫秒时忽略
                                    if (t1 == 0) {
                                        t1 = new Date().getTime();
                                        goodsEditDownPos = -1;
                                    } else {
                                        long t2 = new Date().getTime();
                                        long t3 = t2 - t1;
                                        if (t3 <= 100L) {
                                            return isDown;
                                        } else {
                                            t1 = t2;
                                            goodsEditDownPos = -1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) { //判断按键操作
                    if (mBtnGoSettle.hasFocus()) {
                        mBtnClearCart.requestFocus();//清空按钮获得焦点
                        return true;
                    }
                }
                break;
            case 19: //向上的keyCode
                if (event.getAction() == KeyEvent.ACTION_DOWN && mAdapter != null && mAdapter.getItemCount() != 0) {
                    if (mRvCart.getVisibility() != View.GONE) {
                        if (mBtnClearCart.hasFocus() || mBtnCheckd.hasFocus() || mBtnGoSettle.hasFocus()) { // 清空、全选、结算按钮获得焦点 点击向上 直接定位
                            // With no remembered position, settle jumps to (2, 1) only when there
                            // are more than 2 items, and otherwise falls through to the default
                            // handling; clear and select-all jump to (2, 0).
                            if (goodsEditDownPos == -1) {
                                if (mBtnGoSettle.hasFocus()) {
                                    if (mAdapter.getItemCount() > 2) {// 如果有大于2个item
                                        mAdapter.setChildrenFocus(2, 1);
                                    } else {
                                        break;
                                    }
                                } else {
                                    mAdapter.setChildrenFocus(2, 0);
                                }
                            } else {
                                mAdapter.setChildrenFocus(2, goodsEditDownPos); // 如果条目控件获得过焦点，定焦到上次记录的位置
                            }
                            return true;
                        } else {
                            // Pressing up while an item's name control has focus remembers the
                            // item position, so a later return from the buttons lands on that
                            // item.
                            if (!getButtonFocus()) { // 如果按钮没有焦点，记录位置
                                int goodsInfoPos = mAdapter.getGoodsInfoFocusPos(); // item 访问商品名称的控件
                                if (goodsInfoPos != -1) {
                                    goodsEditDownPos = focusPos;
                                }
                            }
                        }
                    }
                }
                break;
            case 20: //向下的keyCode
                if (event.getAction() == KeyEvent.ACTION_DOWN && mAdapter != null && mAdapter.getItemCount() != 0) {
                    if (mRvCart.getVisibility() != View.GONE) {
                        if (mBtnMyCopuon.hasFocus() || mBtnIndex.hasFocus()) {// 分类商品 我的优惠券按钮获得焦点 点击向下 直接定位
                            // Same rule for the top buttons: without a remembered position, the
                            // jump happens only when there are more than 2 items.
                            if (goodsEditDownPos == -1) {
                                if (mAdapter.getItemCount() > 2) {// 如果有大于2个item
                                    mAdapter.setChildrenFocus(1, 1);
                                } else {
                                    break;
                                }
                            } else {
                                mAdapter.setChildrenFocus(1, goodsEditDownPos); // 如果条目控件获得过焦点，定焦到上次记录的位置
                            }
                            return true;
                        } else {
                            if (!getButtonFocus()) { // 如果按钮没有焦点，记录位置
                                int goodsEditPos = mAdapter.getGoodsEditFocusPos(); //item 编辑商品数量的控件
                                // Pressing down from an item's quantity control remembers the item
                                // position.
                                if (goodsEditPos != -1) {
                                    goodsEditDownPos = focusPos; // 由商品编辑向下
                                }
                            }
                        }
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断按钮是否有焦点
     *
     * @return
     */
    private boolean getButtonFocus() {
        // True when any of the five buttons holds focus, which tells focus on a button apart from
        // focus inside an item.
        return mBtnIndex.hasFocus() || mBtnMyCopuon.hasFocus() || mBtnClearCart.hasFocus() || mBtnCheckd.hasFocus() || mBtnGoSettle.hasFocus();
    }

    /**
     * 全选或取消全选
     *
     * @return 有未勾选的商品时返回 true
     */
    private boolean cancelOrAll() {
        // Also uploads the statistic for the action it chose. On an empty list it returns false,
        // but its caller returns early on an empty list.
        for (int i = 0; i < goodsList.size(); i++) {
            CartItems cartItem = goodsList.get(i);
            if (!cartItem.isChecked()) {
                StatisticsManage.getInstance().clickAction(this, "sp4", "all-checked").setParam(this, "sp3", "0").uploadAction(this);
                return true;
            }
        }
        StatisticsManage.getInstance().clickAction(this, "sp4", "all-unchecked").setParam(this, "sp3", "0").uploadAction(this);
        return false;
    }

    @Override
    public void choiceStoreType(int storeType, List<CartItems> datas) {
        // payType is set before any request so that reply 259 knows the group. Group 3 is kept in
        // payDatas and opens the delivery-mode prompt 258; the other groups are submitted at once.
        payType = storeType;
        if (storeType == 3) {
            payDatas = datas;
            mPopupWindow = DialogBox.pwPromptBox(this, "请选择收货方式", "快递收货", "营业厅收货", this, 258, 1);
        } else {
            getProdListQuantityByStorage(storeType, datas);
        }
    }

    /**
     * 监听 商品条目是否获取焦点
     *
     * @param position 商品条目位置
     * @param focusChildren 获得焦点的子控件
     */
    @Override
    public void summaryOnFocus(int position, int focusChildren) {
        // The position is read by the key handling, both for the end-of-list check and for the
        // remembered up/down position.
        this.focusPos = position;
        this.itemfocus = focusChildren;
    }

    private void getQueryCart() {
        // Before a reload, the list scrolls back to the start and the remembered position is
        // cleared. The reply arrives as 528.
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            goodsEditDownPos = -1;
            mRvCart.getLayoutManager().scrollToPosition(0);
        }
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("carts.items");
        Xhttp.post(mHandler, mRequestEntity, 528, requestSwitch);
    }

    private void deleteCartItems() {
        promptDialog.show();
        // Asks the server to clear the whole cart; the reply arrives as 529.
        RequestEntity mRequestEntity = new RequestEntity("carts.items.clear");
        Xhttp.post(mHandler, mRequestEntity, 529, requestSwitch);
    }

    /**
     * 获取优惠券广告
     */
    private void getSpecialZone() {
        // The zone id comes from Parameter.getCouponAdver(). No loading dialog is shown, although
        // the handler dismisses it when the 260 reply arrives.
        RequestEntity mRequestEntity = new RequestEntity("business.tv.zone");
        mRequestEntity.addBodyParameter("zone_id", Parameter.getCouponAdver());
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }
}

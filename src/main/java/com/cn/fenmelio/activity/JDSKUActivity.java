/*
 * Lets the user pick a product specification on a remote-driven screen and hands the choice back
 * to the caller. install reads the goods data from the launching Intent, fills the list adapter
 * and, through a delayed handler message, preselects attrString. The adapter then reports the
 * focused choice through onSkuFocusPos and completed choices through selectedAttribute, which
 * finds the matching stock entry, shows its picture, price and chosen values, and asks the server
 * for stock. The stock reply arrives on MyHandler and enables or blocks the confirm button, whose
 * click posts the selection on EventBus and closes the screen.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.JDGoodsAttrAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.base.RecycleViewDivider;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;
import com.cn.fenmelio.entity.gsonbean.GoodsStocksGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.GoodsAttrInfo;
import com.cn.fenmelio.entity.info.JDAttrInfo;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDSKUInterface;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品规格
 */
public class JDSKUActivity extends BaseActivity implements JDSKUInterface {
    @BindView(R.id.iv_Picture)
    SimpleDraweeView ivPicture;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCurrStock)
    TextView tvCurrStock;
    @BindView(R.id.tvGoodsSales)
    TextView tvGoodsSales;
    @BindView(R.id.tvSkuInfo)
    TextView tvSkuInfo;
    @BindView(R.id.rvSku)
    RecyclerViewTV rvSku;
    @BindView(R.id.buSkuOk)
    Button buSkuOk;
    private JDGoodsAttrAdapter goodsAttrAdapter;
    private String goodsUnit;
    private String skuPhoto;
    private boolean isVip;
    private String seller_id;
    private List<GoodsAttrInfo.AttributesBean> attributesList;
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    private List<GoodsInfoGB.BodyBean.PricesBean> activityPriceList;
    private String goodsSales;
    private String attrString;
    /**
     * Group and item index of the focused specification choice, as reported by the adapter; -1 in
     * both means nothing in the list has focus, which switches off the edge handling in onKeyDown.
     */
    private int skuGPos = -1;
    private int skuCPos = -1;
    private String[] attrArr;
    private String goodsInfoStr = "";
    private String goodsNameStr = "";
    private String currentProdNo;
    /**
     * Stock count from the last parsed stock reply; it stays -1 until a reply with a body has
     * arrived.
     */
    private int currentProdQuantity = -1;
    private long currentSellPrice;
    private long currentMarketPrice;

    /**
     * The handler holds the activity only weakly, so messages still queued after the screen closes
     * do not keep it alive.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdattr);
        ButterKnife.bind(this);
        setListener();
        install();
    }

    private void setListener() {
        buSkuOk.setOnFocusChangeListener(skuOkFocusChange);
    }

    private void install() {
        RecycleViewDivider rv_skuDivider =
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelOffset(R.dimen.h_2),
                        ContextCompat.getColor(getApplicationContext(), R.color.c4792CC));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSku.setLayoutManager(layoutManager);
        rvSku.addItemDecoration(rv_skuDivider);
        rvSku.setFocusable(false);

        // Every value comes from the launching Intent. attributesList and stockGoodsList go
        // straight to the adapter, and selectedAttribute and onKeyDown read them directly, so the
        // caller is expected to pass both.
        goodsUnit = getIntent().getStringExtra("goodsUnit");
        skuPhoto = getIntent().getStringExtra("skuPhoto");
        attrString = getIntent().getStringExtra("attrString");
        goodsSales = getIntent().getStringExtra("goodsSales");
        seller_id = getIntent().getStringExtra("sellerId");
        isVip = getIntent().getBooleanExtra("isVip",false);
        attributesList = getIntent().getParcelableArrayListExtra("attributesList");
        stockGoodsList = getIntent().getParcelableArrayListExtra("stockGoodsList");
        activityPriceList = getIntent().getParcelableArrayListExtra("activityPriceList");
        goodsAttrAdapter = new JDGoodsAttrAdapter(this, attributesList, stockGoodsList, this);
        rvSku.setAdapter(goodsAttrAdapter);

        if (!TextUtils.isEmpty(goodsSales)) {
            tvGoodsSales.setText("销量：" + goodsSales + goodsUnit);
        }

        // Preselection is posted as message 265 to run 100 ms later instead of here; MyHandler
        // then calls initClick with attrString.
        mHandler.sendEmptyMessageDelayed(265, 100);

    }

    /**
     * Adapter callback that keeps the focus position for onKeyDown; focusing the confirm button
     * resets it to -1.
     */
    @Override
    public void onSkuFocusPos(int groupPos, int childrenPos) {
        skuGPos = groupPos;
        skuCPos = childrenPos;
    }

    @Override
    public void selectedAttribute(String[] attr) {
        attrArr = attr;
        // Scans the stock entries for the one whose specification values equal the chosen values,
        // element by element and in order.
        for (int i = 0; i < stockGoodsList.size(); i++) {
            GoodsAttrInfo.StockGoodsBean mStockGoodsBean = stockGoodsList.get(i);
            // The spec string starts with a separator that is dropped before splitting, e.g.
            // "#Red#XL" becomes ["Red", "XL"].
            String[] split = mStockGoodsBean.getSpecPropNameString().substring(1).split("#");
            // Both fields are cleared on every pass, so if the list has entries and none matches,
            // the product number and name end up empty.
            currentProdNo = "";
            goodsNameStr = "";
            if (Arrays.equals(split, attr)) {
                goodsInfoStr = "";
                goodsNameStr = mStockGoodsBean.getGoodsProdName();
                currentProdNo = mStockGoodsBean.getSku_id();
                // The progress dialog stays up until the stock reply (message 257) dismisses it.
                promptDialog.setLabel("正在查询商品信息~").show();
                queryGoodsStocks(mStockGoodsBean.getGoods_id(), currentProdNo);

                // Falls back to the product-wide photo from the Intent when this entry has no
                // picture of its own.
                if (TextUtils.isEmpty(mStockGoodsBean.getGoodsImgUrl())) {
                    BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(skuPhoto), ivPicture);
                } else {
                    BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(mStockGoodsBean.getGoodsImgUrl()), ivPicture);
                }

                // An empty price counts as 0; otherwise the string is read as a whole number that
                // AppUtils.moneyConversion later formats for display.
                if (TextUtils.isEmpty(mStockGoodsBean.getSellPrice())) {
                    currentSellPrice = 0;
                } else {
                    currentSellPrice = Integer.parseInt(mStockGoodsBean.getSellPrice());
                }
                if (TextUtils.isEmpty(mStockGoodsBean.getMarketPrice())) {
                    currentMarketPrice = 0;
                } else {
                    currentMarketPrice = Integer.parseInt(mStockGoodsBean.getMarketPrice());
                }

                // Empty values show as two spaces. For the choice {"Red", ""} goodsInfoStr becomes
                // "Red,  " and name becomes "“Red” ,“  ” ".
                String name = "";
                for (int j = 0; j < attr.length; j++) {
                    String s = "";
                    if (TextUtils.isEmpty(attr[j])) {
                        s = "  ";
                    } else {
                        s = attr[j];
                    }
                    goodsInfoStr += s;
                    name += "“" + s + "”" + " ";
                    if (j != attr.length - 1) {
                        goodsInfoStr += ",";
                        name += ",";
                    }
                }
                // Runs after the stock-entry price is set and before it is displayed, so a
                // matching activity price replaces it both on screen and in the result sent on
                // confirm.
                getActivityPrice();
                // Only when APPTYPE is 22 and the user is a VIP is the price text filled from a
                // callback that is given the sell price; every other case formats currentSellPrice
                // directly.
                if (Parameter.APPTYPE == 22){
                    if (isVip){
                        OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(String.valueOf(currentSellPrice), new IGetPriceCallBack() {
                            @Override
                            public void onGetVipInfoBack(String price) {
                                tvMoney.setText(price+"元");
                            }
                        });
                    }else {
                        tvMoney.setText(AppUtils.moneyConversion(currentSellPrice) + "元");
                    }
                }else {
                    tvMoney.setText(AppUtils.moneyConversion(currentSellPrice) + "元");
                }

                tvSkuInfo.setText("已选：" + name);
                // Only the first matching stock entry is used.
                break;
            }
        }
    }

    /**
     * Looks up currentProdNo in the activity price list and, on a match, replaces currentSellPrice
     * with that entry's sale price (0 if it is empty); without a list or a match the price stays
     * as it was.
     */
    private void getActivityPrice() {
        if (activityPriceList != null && activityPriceList.size() > 0){
            for (int j = 0; j < activityPriceList.size(); j++) {
                if (activityPriceList.get(j).getSku_id().equals(currentProdNo)) {
                    if (TextUtils.isEmpty(activityPriceList.get(j).getSale_price())) {
                        currentSellPrice = 0;
                    } else {
                        currentSellPrice = Integer.parseInt(activityPriceList.get(j).getSale_price());
                    }
                    break;
                }
            }
        }

    }

    /**
     * Only the product number is cleared; price, name and stock keep their last values until
     * another choice is made.
     */
    @Override
    public void uncheckAttribute(String[] attr) {
        currentProdNo = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a specification item has focus, left on the first item and right on the last item
        // of its group are consumed, so focus cannot leave the row sideways.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!buSkuOk.hasFocus()) {
                    if (skuGPos != -1 & skuCPos != -1) {
                        if (skuCPos == 0) return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!buSkuOk.hasFocus()) {
                    if (skuGPos != -1 & skuCPos != -1) {
                        // E.g. with three items in the focused group and skuCPos 2, size equals 3,
                        // so the right key is swallowed.
                        int size = attributesList.get(skuGPos).getAttributesItem().size();
                        if (size == skuCPos + 1) return true;
                    }
                }
                break;

        }
        // All other keys, and the cases above that do not match, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询商品库存
     *
     * @param goods_id
     */
    private void queryGoodsStocks(String goods_id, String sku_id) {
        // The reply is delivered to mHandler as message 257.
        RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
        mRequestEntity.addBodyParameter("goods_id", goods_id).addBodyParameter("sku_id", sku_id);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    private void queryGoodsImg(String goods_id) {
        RequestEntity mRequestEntity = new RequestEntity("goods.related");
        mRequestEntity.addBodyParameter("goods_id", goods_id);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    private static class MyHandler extends Handler {

        private WeakReference<JDSKUActivity> myActivity;

        public MyHandler(JDSKUActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JDSKUActivity activity = myActivity.get();
            if (activity != null) {
                // Message 265 carries no reply body; obj is read only by the 257 case.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 265:
                        activity.goodsAttrAdapter.initClick(activity.attrString);
                        break;
                    case 257:
                        activity.promptDialog.dismiss();
                        GoodsStocksGB mGoodsStocksGB = activity.gson.fromJson(jsonStr, GoodsStocksGB.class);
                        // Stock is used only when the code is "success" and a body is present;
                        // otherwise the user sees an error toast and the button keeps its earlier
                        // state.
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            activity.currentProdQuantity = mGoodsStocksGB.getBody().getStocks();
                            // Zero or negative stock makes the confirm button unfocusable, so the
                            // remote cannot reach it to confirm.
                            if (activity.currentProdQuantity < 1) {
                                activity.tvCurrStock.setText("无货");
                                activity.buSkuOk.setFocusable(false);
                                activity.buSkuOk.setText("无货");
                            } else {
                                activity.tvCurrStock.setText("有货");
                                activity.buSkuOk.setFocusable(true);
                                activity.buSkuOk.setText("我选好了");
                            }
                        } else {
                            activity.showToast("库存获取异常");
                        }
                        break;
                }
            }
        }
    }

    @OnClick(R.id.buSkuOk)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buSkuOk:
                // Packs whatever the last selectedAttribute call left in the fields, so after an
                // unmatched or unchecked choice the product number can be empty.
                JDAttrInfo jdAttrInfo = new JDAttrInfo();
                jdAttrInfo.setAttrArr(attrArr);
                jdAttrInfo.setGoodsName(goodsNameStr);
                jdAttrInfo.setGoodsAttrStr(goodsInfoStr);
                jdAttrInfo.setCurrentProdNo(currentProdNo);
                jdAttrInfo.setCurrentProdQuantity(currentProdQuantity);
                jdAttrInfo.setCurrentSellPrice(currentSellPrice);
                jdAttrInfo.setCurrentMarketPrice(currentMarketPrice);
                // The result is returned on EventBus with event code 304, and the screen closes
                // right after posting.
                EventBus.getDefault().post(new EventBusUtils(304, jdAttrInfo));
                finish();
                break;
        }
    }

    /**
     * Reaching the confirm button ends the list's focus tracking, so onKeyDown stops consuming
     * left and right.
     */
    private View.OnFocusChangeListener skuOkFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                skuGPos = -1;
                skuCPos = -1;
            }
        }
    };
}

/*
 * Builds a TV management screen where eight fixed tiles open other screens and a grid shows up to
 * four classification links loaded from a server request. onCreate binds the views, attaches the
 * tile focus listeners, sets images, posts the request and queues a delayed focus on itemOrder.
 * MyHandler receives both the request result and those delayed messages. onFocusPos records the
 * focused grid cell in gridItemPos, which dispatchKeyEvent reads to move D-pad focus between the
 * tiles and the grid. mAdapter stays null until a non-empty response arrives, so code that touches
 * the grid depends on that order.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.GoodsClassifyAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.NewHomePageGB;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.APKVersionCodeUtils;
import com.cn.fenmelio.view.HomeItemLayout;
import com.cn.fenmelio.view.MyGridView;
import com.open.androidtvwidget.view.SmoothVorizontalScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ListItemFocusInterface and passes itself to GoodsClassifyAdapter, so grid cell focus
 * can be reported back through onFocusPos.
 */
public class ManageActivity extends BaseActivity implements ListItemFocusInterface {
    @BindView(R.id.itemOrder)
    HomeItemLayout itemOrder;
    @BindView(R.id.itemRebate)
    HomeItemLayout itemRebate;
    @BindView(R.id.itemCollection)
    HomeItemLayout itemCollection;
    @BindView(R.id.itemCoupons)
    HomeItemLayout itemCoupons;
    @BindView(R.id.itemTD)
    HomeItemLayout itemTD;
    @BindView(R.id.itemNovice)
    HomeItemLayout itemNovice;
    @BindView(R.id.itemExpress)
    HomeItemLayout itemExpress;
    @BindView(R.id.itemService)
    HomeItemLayout itemService;
    @BindView(R.id.gvClassification)
    MyGridView gvClassification;
    @BindView(R.id.slMain)
    SmoothVorizontalScrollView slMain;
    @BindView(R.id.ivTD)
    ImageView ivTD;
    @BindView(R.id.ivRebate)
    ImageView ivRebate;
    @BindView(R.id.ivPSGZ) //起送配送规则
    ImageView ivPSGZ;
    private GoodsClassifyAdapter mAdapter;
    /**
     * Holds the grid's link items. It is created in install before the request is sent, so the
     * handler can append to it, and it is handed to the adapter as its data list.
     */
    private List<HomePageItemBean> mDatas;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    /**
     * Index of the grid cell last reported by onFocusPos. The value -1 means no cell is tracked;
     * it starts at -1 and is reset to -1 when LEFT moves focus from cell 0 back to itemService.
     */
    private int gridItemPos = -1;
    @BindView(R.id.ivService)
    ImageView ivService;



    /**
     * Each tile first logs a click under "sp4" with ClickEvents.Manage_Item(group, index). The
     * first five tiles use group 1 with indices 1 to 5, and the last three use group 2 with
     * indices 1 to 3. The tile then starts its target screen with a fresh Intent.
     */
    @OnClick({R.id.itemOrder, R.id.itemRebate, R.id.itemCollection, R.id.itemCoupons, R.id.itemTD, R.id.itemNovice, R.id.itemExpress, R.id.itemService})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.itemOrder:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(1, 1)).uploadAction(this);
                mIntent.setClass(this, Parameter.getOrderListActivityClass());
                startActivity(mIntent);
                break;
            case R.id.itemRebate:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(1, 2)).uploadAction(this);
                mIntent.setClass(this, CartActivity.class);
                startActivity(mIntent);
                break;
            case R.id.itemCollection:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(1, 3)).uploadAction(this);
                mIntent.setClass(this, MyCollectionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.itemCoupons:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(1, 4)).uploadAction(this);
                mIntent.setClass(this, CouponManageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.itemTD:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(1, 5)).uploadAction(this);
                //点网厅，默认进入对应 地方网厅的全部商品列表
                if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
                    //礼品卡详情
                    mIntent.setClass(this, GiftCardInfoActivity.class);
                    startActivity(mIntent);
                } else {
                    mIntent.setClass(this, ClassificationAllGoodsActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.itemNovice:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(2, 1)).uploadAction(this);
                // itemNovice, itemExpress and itemService all open RuleActivity and differ only in
                // the "type" extra, which is passed as a String.
                mIntent.setClass(this, RuleActivity.class);
                mIntent.putExtra("type", "2");//1:配送规则 2：属于攻略
                startActivity(mIntent);
                break;
            case R.id.itemExpress:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(2, 2)).uploadAction(this);
                mIntent.setClass(this, RuleActivity.class);
                mIntent.putExtra("type", "1");//1:配送规则 2：属于攻略
                startActivity(mIntent);
                break;

            case R.id.itemService:
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Manage_Item(2, 3)).uploadAction(this);
                mIntent.setClass(this, RuleActivity.class);
                mIntent.putExtra("type", "0");//0：售后客服，1：配送规则 2：属于攻略类型
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }
    /**
     * Only stores the reported position; the key handling reads it on the next LEFT or RIGHT
     * press.
     */
    @Override
    public void onFocusPos(int position) {
        gridItemPos = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        // Binding must come before setListener and install, because both use the bound view
        // fields, which are null until then.
        ButterKnife.bind(this);
        setListener();
        install();
        sendBehavior("ManageActivity","");

    }

    private void install() {
        // Parameter.psgzEntrance() supplies the drawable resource id shown in ivPSGZ.
        ivPSGZ.setImageDrawable(ContextCompat.getDrawable(this,Parameter.psgzEntrance()));
        mDatas = new ArrayList<>();
        // The grid starts unfocusable so D-pad focus stays on the tiles. The
        // RELATIVE_VIEW_FOCUSABLE message later calls the adapter's setViewFocusable once data
        // exists.
        gvClassification.setFocusable(false);
        setItemImg();
        getTVIndexData();
        // After 100 ms the handler turns HANDLE_MY_COUPONS_FOCUS into a focus request on
        // itemOrder, whether or not the grid request has returned.
        mHandler.sendEmptyMessageDelayed(HANDLE_MY_COUPONS_FOCUS, 100);
    }

    private void setItemImg() {
        // APPTYPE 11 and 30 show img_mylpk on ivTD, which matches the itemTD click branch that
        // opens GiftCardInfoActivity for the same two values.
        if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
            ivTD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_mylpk));
        } else {
            ivTD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_myallgoods));
        }
    }

    /**
     * One shared listener serves all eight tiles. It casts the view to HomeItemLayout, so it must
     * only be attached to HomeItemLayout views.
     */
    private void setListener() {
        itemOrder.setOnFocusChangeListener(onItemFocusChangeListener);
        itemRebate.setOnFocusChangeListener(onItemFocusChangeListener);
        itemCollection.setOnFocusChangeListener(onItemFocusChangeListener);
        itemCoupons.setOnFocusChangeListener(onItemFocusChangeListener);
        itemTD.setOnFocusChangeListener(onItemFocusChangeListener);
        itemNovice.setOnFocusChangeListener(onItemFocusChangeListener);
        itemExpress.setOnFocusChangeListener(onItemFocusChangeListener);
        itemService.setOnFocusChangeListener(onItemFocusChangeListener);

    }
    private View.OnFocusChangeListener onItemFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                 //获取到焦点的item置于最前
                rlMain.bringChildToFront(v);
                // bringChildToFront only changes drawing order inside rlMain. Re-applying the
                // view's own layout params requests a new layout, so the focused tile is drawn
                // over its neighbours.
                rlMain.updateViewLayout(v, v.getLayoutParams());
                ((HomeItemLayout) v).hasFocusHandle();
            } else {
                ((HomeItemLayout) v).loseFocusHandle();
            }
        }
    };
    /**
     * Handles LEFT and RIGHT key-down before normal focus search, for the four-column grid implied
     * by the % 4 checks. Returning true consumes the key; otherwise it falls through to the
     * default handling. Java's % keeps the sign, so with gridItemPos at -1 no grid branch matches.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // From cell 0 with no tile focused, LEFT returns focus to itemService and
                    // clears gridItemPos to -1.
                    if (gridItemPos == 0 && !hasItemFocus()) {
                        itemService.requestFocus();//焦点移回服务中心
                        gridItemPos = -1;
                        return true;
                    } else if (gridItemPos % 4 == 0 && !hasItemFocus()) {
                        mAdapter.requestItemFocus(gridItemPos - 1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT from itemService enters the grid at cell 0, but only once the adapter
                    // exists and holds items.
                    if (itemService.hasFocus() && mAdapter != null && mAdapter.getCount() != 0) {
                        mAdapter.requestItemFocus(0);
                        return true;
                    } else if ((gridItemPos % 4 == 3) && !hasItemFocus()
                            && mAdapter != null && mAdapter.getCount() > gridItemPos + 1) {
                        // A last-column cell moves on only if the next cell exists. For example,
                        // gridItemPos 3 needs at least five items before focus can go to cell 4.
                        mAdapter.requestItemFocus(gridItemPos + 1);
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * True when any of the eight tiles holds focus. The grid branches use its negation to tell
     * that focus is inside the grid.
     */
    private boolean hasItemFocus() {
        return itemOrder.hasFocus() || itemRebate.hasFocus() || itemCollection.hasFocus() || itemCoupons.hasFocus() || itemTD.hasFocus()
                || itemNovice.hasFocus() || itemExpress.hasFocus() || itemService.hasFocus();
    }

    /**
     * 获取分类商品数据
     */
    private void getTVIndexData() {
        // Asks for the classification links for the home_id from
        // Parameter.getManageClassification(). Xhttp.post delivers the reply to mHandler with what
        // 258, the value handleMessage switches on.
        RequestEntity mRequestEntity = new RequestEntity("business.tv.home-a")
                .addBodyParameter("home_id", Parameter.getManageClassification());
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * A static nested class that reaches the activity only through a WeakReference, so a queued
     * message does not keep the activity alive. Messages arriving after the activity is collected
     * are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ManageActivity> myActivity;

        public MyHandler(ManageActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ManageActivity activity = myActivity.get();
            if (activity != null) {
                // Every message, including the two delayed focus messages, dismisses promptDialog
                // first.
                activity.promptDialog.dismiss();
                // msg.obj is cast to String for every message; for the empty focus messages it is
                // null and unused.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 258:
                        try {
                            NewHomePageGB mHomePageGB = activity.gson.fromJson(jsonStr, NewHomePageGB.class);
                            // If body or links is null or empty, no adapter is created and
                            // mAdapter stays null, so RELATIVE_VIEW_FOCUSABLE is never queued.
                            if (mHomePageGB.getBody() != null && mHomePageGB.getBody().getLinks() != null && mHomePageGB.getBody().getLinks().size() != 0) {
                                // Copies at most the first four links, appending to whatever
                                // mDatas already holds. For example, a reply with six links adds
                                // items 0 to 3.
                                for (int i = 0; i < mHomePageGB.getBody().getLinks().size() && i < 4; i++) {
                                    activity.mDatas.add(mHomePageGB.getBody().getLinks().get(i));
                                }
                                activity.mAdapter = new GoodsClassifyAdapter(activity, activity.mDatas, R.layout.item_goodsclassify, activity);
                                activity.gvClassification.setAdapter(activity.mAdapter);
                                // Queued only after the adapter is set, so the
                                // RELATIVE_VIEW_FOCUSABLE case finds mAdapter non-null.
                                activity.mHandler.sendEmptyMessageDelayed(ManageActivity.RELATIVE_VIEW_FOCUSABLE, 100);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing the reply or building the grid, such as
                            // malformed JSON, ends in this toast.
                            activity.showToast("后台数据配置错误!");
                        }
                        break;
                    case ManageActivity.HANDLE_MY_COUPONS_FOCUS:
                        activity.itemOrder.requestFocus();
                        break;
                    case ManageActivity.RELATIVE_VIEW_FOCUSABLE:
                        activity.mAdapter.setViewFocusable();
                        break;
                }
            }
        }
    }

    /**
     * Message codes for the delayed focus steps. They must differ from 258, the request result
     * code, because all three share one switch.
     */
    private final static int HANDLE_MY_COUPONS_FOCUS = 264;
    private final static int RELATIVE_VIEW_FOCUSABLE = 265;
    /**
     * Field initializers run at construction, before onCreate, so mHandler exists when install
     * posts the request and the delayed message.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK finishes the activity and still passes the key to super. Key 0 shows a toast with
        // the version name and TvApplication.getMSmartcard().
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_0:
                showToast("V:"+APKVersionCodeUtils.getVerName(this)+"  "+TvApplication.getMSmartcard());
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

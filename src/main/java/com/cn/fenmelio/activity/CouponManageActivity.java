/*
 * Shows the user's coupons and converted cards on a TV screen, six per page in a three-column
 * grid, beside an advert tile and an exchange tile. install builds the adapter and requests the
 * advert, and onResume requests the coupon list. Both replies reach MyHandler, which parses them,
 * fills myCouponsList and sets the page counters. dispatchKeyEvent turns up and down presses on
 * the grid's top or bottom row into page changes. Focus is parked on btSubstitute until a delayed
 * handler message moves it to the new page's first item.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.MyCouponsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.gsonbean.MyCouponsListGB;
import com.cn.fenmelio.entity.gsonbean.SpecialZoneGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CouponManageActivity extends BaseActivity implements ListItemFocusInterface {
    /**
     * Grid index of the focused coupon, reported by the adapter through onFocusPos; -1 means
     * nothing has been reported. Indexes 0 to 2 are a page's top row and 3 to 5 its bottom row.
     */
    private int itemFocusPos = -1;

    @BindView(R.id.itemAdvert)
    HomeItemLayout itemAdvert;

    @BindView(R.id.addCoupon)
    HomeItemLayout addCoupon;

    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;

    @BindView(R.id.tvPrompt2)
    TextView tvPrompt2;

    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;

    @BindView(R.id.gvCoupon)
    RecyclerView gvCoupon;

    @BindView(R.id.tvMore)
    TextView tvMore;

    @BindView(R.id.tvPageNum)
    TextView tvPageNum;

    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    /**
     * Full merged list of cards and coupons. Each page shown in the grid is a six-item slice of
     * it, cut by getCouponList.
     */
    private List<CouponsGB> myCouponsList;
    private MyHandler mHandler = new MyHandler(this);
    private MyCouponsAdapter mAdapter;
    /**
     * totalPage and currPage count from 1 and are set only after a successful, non-empty coupon
     * reply. Until then both stay 0, so neither paging condition in dispatchKeyEvent can pass.
     */
    private int totalPage;
    private int currPage;
    /**
     * HTML text for tvPrompt2; the font tag colours only the leading label.
     */
    private String prompt = "<font color=#C5CDDC>温馨提示：</font>所有优惠券均为一次性使用，不折现，不找零，不叠加。";
    private AppUtils appUtils;
    /**
     * First item of the advert zone reply. It stays null until that reply arrives, and
     * onViewClicked checks for that.
     */
    private SpecialZoneGB.BodyBean.ItemsBean adBean;

    @BindView(R.id.ivAdvert)
    SimpleDraweeView ivAdvert;

    @BindView(R.id.btSubstitute)
    Button btSubstitute;
    /**
     * Adapter position to focus after a page change. previousPage and nextPage reset it to 0
     * before the delayed focus message reads it.
     */
    private int mSavePos;

    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;

    @Override
    public void onFocusPos(int nextFocusPos) {
        this.itemFocusPos = nextFocusPos;
    }

    /**
     * An advert click logs a statistics action and passes the item's resource id and value to
     * AppUtils.clickEvent, or shows a toast if no advert has loaded. The exchange tile logs its
     * own action and opens ExchangeCouponActivity.
     */
    @OnClick({R.id.itemAdvert, R.id.addCoupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemAdvert:
                if (adBean != null) {
                    StatisticsManage.getInstance().clickAction(this, "sp4", "left-ads").setParam(CouponManageActivity.this, "sp3","0").uploadAction(this);
                    appUtils.clickEvent(this, adBean.getRes_id(), adBean.getItem_value());
                } else {
                    showToast("暂无广告数据");
                }
                break;
            case R.id.addCoupon:
                StatisticsManage.getInstance().clickAction(this, "sp4", "card-exchange").setParam(CouponManageActivity.this, "sp3","0").uploadAction(this);
                startActivity(new Intent(this, ExchangeCouponActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponmanage);
        // Views must be bound before setListener and install run, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setListener();
        install();
    }

    private void install() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        appUtils = new AppUtils();
        tvPrompt2.setText(Html.fromHtml(prompt));
        myCouponsList = new ArrayList<>();
        mAdapter = new MyCouponsAdapter(this, myCouponsList, this);
        // Three columns with six items per page gives two rows, which matches the row checks in
        // dispatchKeyEvent.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        gvCoupon.setLayoutManager(manager);
        gvCoupon.setAdapter(mAdapter);
        // The grid itself does not take focus; focus goes to its item views instead.
        gvCoupon.setFocusable(false);

        // The cast requires the arrow image's drawable to be an AnimationDrawable and throws
        // otherwise.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivNextPage.getDrawable();
        animationDrawable.start();

        getSpecialZone();

        sendBehavior("CouponManageActivity","");
    }

    private void setRequestFocus() {
        // Waits 50 ms so the grid can lay out its children, then focuses the second child of the
        // first cell if both exist.
        gvCoupon.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout rl = (RelativeLayout) gvCoupon.getChildAt(0);
                if (rl != null) {
                    FrameLayout fl = (FrameLayout) rl.getChildAt(1);
                    if (fl != null) {
                        fl.requestFocus();
                    }
                }
            }
        }, 50);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus starts on the advert tile, and the coupon list is fetched again each time the
        // activity comes to the front.
        itemAdvert.requestFocus();
        getMyCoupons();
    }

    /**
     * Shared by both right-hand tiles: it brings the focused tile in front of its siblings and
     * toggles its focused look. It casts to HomeItemLayout, so it may only be set on such views.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                AppUtils.bringToFront(v);
                ((HomeItemLayout) v).hasFocusHandle();
            } else {
                ((HomeItemLayout) v).loseFocusHandle();
            }
        }
    };

    /**
     * Holds the activity through a weak reference, so pending replies do not keep it alive. A
     * message that arrives after the activity has been collected is ignored.
     */
    private static class MyHandler extends Handler  {

        private WeakReference<CouponManageActivity> mActivity;
        public MyHandler(CouponManageActivity activity) {
            mActivity = new WeakReference<CouponManageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CouponManageActivity activity = mActivity.get();

            if (activity != null) {
                String jsonStr = (String) msg.obj;
                // The loading dialog is dismissed for every message, including the internal focus
                // message 265.
                activity.promptDialog.dismiss();

                switch (msg.what) {
                    // Coupon list reply, which getMyCoupons requests under what value 257.
                    case 257:
                        MyCouponsListGB myCouponsListGB = activity.gson.fromJson(jsonStr, MyCouponsListGB.class);
                        if (myCouponsListGB.getCode().equals("success")) {

                            List<CouponsGB> rows = new ArrayList<>();
                            // Cards are converted to CouponsGB and added first, so they appear
                            // before the coupons in the grid.
                            List<LPCardGB> lpCardList = myCouponsListGB.getBody().getCards();
                            if (lpCardList != null && lpCardList.size() > 0) {
                                for (LPCardGB card : lpCardList) {
                                    CouponsGB couponsGB = AppUtils.cardChange(card);
                                    rows.add(couponsGB);
                                }
                            }

                            List<CouponsGB> couList = myCouponsListGB.getBody().getCoupons();
                            if (couList != null) {
                                rows.addAll(couList);
                            }

                            if (rows == null || rows.size() == 0) {
                                activity.gvCoupon.setVisibility(View.GONE);
                                activity.ivNextPage.setVisibility(View.INVISIBLE);
                                activity.tvMore.setVisibility(View.INVISIBLE);
                                activity.setCouponNum(0);
                            } else {

                                activity.setCouponNum(rows.size());

                                activity.myCouponsList.clear();
                                activity.myCouponsList.addAll(rows);
                                // Rounds the page count up. For 13 items, (13 - 1) / 6 + 1 = 3
                                // pages; for 6 items, 5 / 6 + 1 = 1 page.
                                activity.totalPage = (activity.myCouponsList.size() - 1) / 6 + 1;
                                activity.currPage = 1;
                                activity.setPageNum();
                                activity.mAdapter.refresh(activity.getCouponList(activity.myCouponsList, activity.currPage));

                                // More than six items means a second page exists, so the arrow and
                                // the more label are shown.
                                if (activity.myCouponsList.size() > 6) {
                                    activity.ivNextPage.setVisibility(View.VISIBLE);
                                    activity.tvMore.setVisibility(View.VISIBLE);
                                } else {
                                    activity.ivNextPage.setVisibility(View.INVISIBLE);
                                    activity.tvMore.setVisibility(View.INVISIBLE);
                                }

                                activity.gvCoupon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-success code is displayed the same way as an empty list.
                            activity.setCouponNum(0);
                            activity.gvCoupon.setVisibility(View.GONE);
                            activity.ivNextPage.setVisibility(View.INVISIBLE);
                            activity.tvMore.setVisibility(View.INVISIBLE);
                        }
                        break;

                    // Advert zone reply from getSpecialZone. Only the first item is used, and its
                    // photo is loaded into ivAdvert; an empty item list leaves adBean unchanged.
                    case 258: // 广告数据
                        SpecialZoneGB specialZoneGB = activity.gson.fromJson(jsonStr, SpecialZoneGB.class);
                        if (specialZoneGB.getCode().equals("success")) {
                            if (specialZoneGB.getBody().getItems() != null && specialZoneGB.getBody().getItems().size() != 0) {
                                activity.adBean = specialZoneGB.getBody().getItems().get(0);
                                activity.ivAdvert.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(activity.adBean.getItem_photo())));
                            }
                        } else {
                            activity.showToast(specialZoneGB.getMsg());
                        }
                        break;

                    // initPosition sends this 50 ms after a page change. It focuses the saved item
                    // on the new page, then makes btSubstitute unfocusable again.
                    case 265:
                        activity.mAdapter.instFocus(activity.mSavePos);
                        activity.substituteFocus(false);
                        break;
                }
            }
        }
    }

    private void setListener() {
        itemAdvert.setOnFocusChangeListener(onFocusChangeListener);
        addCoupon.setOnFocusChangeListener(onFocusChangeListener);
    }


    /**
     * 拦截器
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events for up and down are intercepted, and returning true consumes them
        // so the default focus search does not run. Up on the grid's top row goes to the previous
        // page when currPage is above 1, and down on the bottom row goes to the next page when one
        // exists. Focus on the right-hand tiles is excluded through isFocusRight. All other events
        // go to the superclass.
        boolean ret = true;
        switch (event.getAction()) {

            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (!isFocusRight() && itemFocusPos != -1 && itemFocusPos < 3 && currPage > 1) {
                            previousPage();
                            return ret;
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (!isFocusRight() && itemFocusPos != -1 && itemFocusPos >= 3 && currPage < totalPage) {
                            nextPage();
                            return ret;
                        }
                        break;
                }
                break;
        }
        ret = super.dispatchKeyEvent(event);
        return ret;
    }

    private void getMyCoupons() {
        promptDialog.show();
        // Asks for page 1 with size 999, so all coupons arrive in one reply and paging is done
        // locally.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.coupons").addBodyParameter("page", 1).addBodyParameter("size", 999).addBodyParameter("coupon_status", 1);
        // The reply arrives at mHandler as what value 257.
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    private void getSpecialZone() {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("business.tv.zone");
        mRequestEntity.addBodyParameter("zone_id", Parameter.getCouponAdver());
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * Returns the items from index 6 × (page − 1) up to, but not including, min(size, 6 × page).
     * For 13 items on page 3 that is index 12 only. A page beyond the data gives an empty list.
     */
    private List<CouponsGB> getCouponList( List<CouponsGB> myCouponsList, int currPage) {
        List<CouponsGB> goodsList = new ArrayList<>();
        int j = (myCouponsList.size() < (6 * currPage)) ? myCouponsList.size() : (6 * currPage);
        for (int i = 6 * (currPage - 1); i < j; i++) {
            goodsList.add(myCouponsList.get(i));
        }
        return goodsList;
    }

    private void setPageNum() {
        // Renders the current page over the total, for example 2/3, with the current page number
        // in white.
        tvPageNum.setText(Html.fromHtml("<font color=\"#FFFFFF\">" + currPage + "</font>/" + totalPage));
    }

    private boolean isFocusRight() {
        return itemAdvert.hasFocus() || addCoupon.hasFocus();
    }

    /**
     * btSubstitute is a focus placeholder. It is made focusable and focused while the grid
     * contents are swapped, and it is made unfocusable again by the delayed handler message.
     */
    private void substituteFocus(boolean focusable) {
        btSubstitute.setFocusable(focusable);
        if (focusable)
            btSubstitute.requestFocus();
    }

    /**
     * Called only when currPage is above 1. Focus moves to the placeholder before the refresh, and
     * the arrow reappears because a later page now exists. initPosition then schedules focus onto
     * item 0 of the new page.
     */
    private void previousPage() {
        currPage--;
        setPageNum();
        substituteFocus(true);
        mAdapter.refresh(getCouponList( myCouponsList, currPage));
        if (currPage < totalPage && ivNextPage.getVisibility() != View.VISIBLE) {
            ivNextPage.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        }
        mSavePos = 0;
        initPosition();
    }

    /**
     * Called only when currPage is below totalPage. Reaching the last page hides the arrow and the
     * more label, and focus follows the same placeholder-then-item-0 sequence as previousPage.
     */
    private void nextPage() {
        currPage++;
        setPageNum();
        substituteFocus(true);
        mAdapter.refresh(getCouponList(myCouponsList, currPage));
        if (currPage == totalPage && ivNextPage.getVisibility() != View.INVISIBLE) {
            ivNextPage.setVisibility(View.INVISIBLE);
            tvMore.setVisibility(View.INVISIBLE);
        }
        mSavePos = 0;
        initPosition();
    }

    /**
     * The 50 ms delay gives the adapter refresh time to lay out before message 265 sets focus.
     */
    private void initPosition() {
        Message message = mHandler.obtainMessage(265);
        mHandler.sendMessageDelayed(message, 50);
    }

    /**
     * Counts above 99 show as 99+, for example 150 reads 99+. Zero or a negative count shows as 0.
     */
    private void setCouponNum(int couponNum) {
        if (couponNum > 0) {
            if (couponNum > 99)
                tvCouponNum.setText("99+");
            else
                tvCouponNum.setText(couponNum + "");
        } else {
            tvCouponNum.setText("0");
        }
    }
}

/*
 * Lists the coupons usable for an order inside a popup. Each row shows type name, colour, validity
 * range, face value and note, and its detail panel slides up while the row has focus. A click
 * reports the coupon through AvailableCouponChoiceInterface and dismisses the popup. D-pad key-ups
 * update the shared focusItem and ask CouponListFocusInterface to turn pages, or move focus
 * between positions 1 and 2 directly. setInterface must be called before any click or key reaches
 * a row, or those handlers throw NullPointerException.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.myinterface.AvailableCouponChoiceInterface;
import com.cn.fenmelio.myinterface.CouponListFocusInterface;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

public class AvailableCouponAdapter extends CommonAdapter<CouponsGB> {

    /**
     * 优惠券视图集合
     */
    private SimpleArrayMap<Integer, View> couponViewList = new SimpleArrayMap<>();
    /**
     * 弹出窗口
     */
    private PopupWindow mPopWindow;
    private AvailableCouponChoiceInterface mInterface;
    private CouponListFocusInterface focusInterface;

    public AvailableCouponAdapter(Context context, List<CouponsGB> mDatas, int itemLayoutId, PopupWindow mPopWindow) {
        super(context, mDatas, itemLayoutId);
        this.mPopWindow = mPopWindow;
    }

    public void setInterface(AvailableCouponChoiceInterface mInterface, CouponListFocusInterface focusInterface) {
        this.mInterface = mInterface;
        this.focusInterface = focusInterface;
    }

    @Override
    public void convert(final int position, ViewHolder helper, CouponsGB item) {
        RelativeLayout view = (RelativeLayout) helper.getView(R.id.rl_Main);
        FrameLayout fl_Coupon = (FrameLayout) helper.getView(R.id.fl_Coupon);
        RelativeLayout rl_Coupon = (RelativeLayout) helper.getView(R.id.rl_Coupon);
        View v_CouponBottom = helper.getView(R.id.v_CouponBottom);
        TextView tv_Value = (TextView) helper.getView(R.id.tv_Value);
        TextView tv_CustomerType = (TextView) helper.getView(R.id.tv_CustomerType);
        TextView view1 = (TextView) helper.getView(R.id.tv_Validity_str);
        TextView tv_Validity = (TextView) helper.getView(R.id.tv_Validity);
        TextView tv_Unit = (TextView) helper.getView(R.id.tv_Unit);
        TextView tv_CouponType = (TextView) helper.getView(R.id.tv_CouponType);
        tv_CouponType.setText(AppUtils.killNull(item.getType_name()));

        // The detail panel starts 120 px down on every bind; the focus listener slides it to 0 and
        // back.
        rl_Coupon.setTranslationY(120);
        fl_Coupon.setOnClickListener(new MyOnClickListener(item));
        fl_Coupon.setOnFocusChangeListener(new MyOnFocusChangeListener(rl_Coupon, position));
        couponViewList.put(position, fl_Coupon);
        int couponsColor;
        // No colour falls back to the cff8001 resource. Otherwise "#" is prefixed, so "ff8000"
        // becomes "#ff8000", and an unparseable value throws IllegalArgumentException.
        if (TextUtils.isEmpty(item.getCoupon_color())) {
            couponsColor = ContextCompat.getColor(mContext, R.color.cff8001);
        } else {
            String couponsColorStr = "#" + item.getCoupon_color();
            couponsColor = Color.parseColor(couponsColorStr);
        }
        ((GradientDrawable) v_CouponBottom.getBackground()).setColor(couponsColor);
        tv_Unit.setTextColor(couponsColor);
        tv_Value.setTextColor(couponsColor);
        tv_CustomerType.setTextColor(couponsColor);

        // Both dates are needed. Only the part before the first space is used, with dashes turned
        // into dots: "aa-bb-cc 10:00" and "dd-ee-ff" give "aa.bb.cc-dd.ee.ff". A date with fewer
        // than three dash parts throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(item.getExpire_date()) && !TextUtils.isEmpty(item.getAllow_date())) {
            String startTime = item.getAllow_date();
            String endTime = item.getExpire_date();
            String[] startTimeArr = startTime.split(" ");
            String[] endTimeArr = endTime.split(" ");
            String[] startDates = startTimeArr[0].split("-");
            String[] endDates = endTimeArr[0].split("-");
            tv_Validity.setText(startDates[0] + "." + startDates[1] + "." + startDates[2] + "-" + endDates[0] + "." + endDates[1] + "." + endDates[2]);
        } else {
            tv_Validity.setText("");
        }

        tv_CustomerType.setText(AppUtils.killNull(item.getNote()));
        // For non-LPK coupons the converted value is cut to an int, so "12.50" shows as 12; LPK
        // coupons keep the float text, 12.5.
        if (!item.isLPK()) {
            tv_Value.setText("" + (int) Float.parseFloat((AppUtils.moneyConversion(item.getFace_value()))));
        } else {
            tv_Value.setText("" + Float.parseFloat((AppUtils.moneyConversion(item.getFace_value()))));
        }
        fl_Coupon.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up events are handled, and false is always returned, so the default
                // focus movement still happens.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down asks for the next page when the last recorded position is above
                            // 1, and up asks for the previous page when it is below 2. Either way,
                            // this row's position is then recorded.
                            if (focusItem > 1) focusInterface.nextPage();
                            focusItem = position;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (focusItem < 2) focusInterface.previousPage();
                            focusItem = position;
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // With three or more coupons, Left pressed while position 2 holds
                            // focus moves focus to position 1; Right from 1 moves it to 2 in the
                            // same way.
                            if (getCount() >= 3) {
                                if (focusItem == 2 && couponViewList.get(2).hasFocus() && event.getAction() == KeyEvent.ACTION_UP) {
                                    couponViewList.get(1).requestFocus();
                                    focusItem = 1;
                                } else
                                    focusItem = position;

                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (getCount() >= 3) {
                                if (focusItem == 1 && couponViewList.get(1).hasFocus() && event.getAction() == KeyEvent.ACTION_UP) {
                                    couponViewList.get(2).requestFocus();
                                    focusItem = 2;
                                } else
                                    focusItem = position;

                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Puts focus on the first coupon and resets the tracked position to 0, once at least one row
     * has been bound.
     */
    public void instFocus() {
        if (couponViewList.size() != 0) {
            couponViewList.get(0).requestFocus();
            focusItem = 0;
        }
    }

    /**
     * 选择优惠券点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        private CouponsGB item;

        public MyOnClickListener(CouponsGB item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The choice is reported before the popup is dismissed.
            mInterface.choiceCoupon(item);
            mPopWindow.dismiss();
        }
    }

    /**
     * Last position recorded by the key listeners. It starts at 0 and is shared by every row.
     */
    int focusItem;

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private final RelativeLayout rl_Coupon;
        private int position;

        private MyOnFocusChangeListener(RelativeLayout rl_Coupon, int position) {
            this.rl_Coupon = rl_Coupon;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Slides the panel to its resting place on focus and back to the 120 px offset set
                // in convert when focus leaves.
                rl_Coupon.animate().translationY(0).start();
            } else {
                rl_Coupon.animate().translationY(120).start();
            }
        }
    }
}

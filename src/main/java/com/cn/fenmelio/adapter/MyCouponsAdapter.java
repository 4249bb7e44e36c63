/*
 * Binds coupon entries into a focus-driven list in which each card's detail panel sits lowered
 * until its frame gains focus and then slides up. bindData stores the holder in the shared helper
 * field, and setData reads every view from it, so setData works only right after a bind for that
 * same holder. setData also records the card frame for each position, so instFocus can move focus
 * to a given row, and the focus listener reports the focused position through
 * ListItemFocusInterface. A click logs a statistics event through the hosting activity, then
 * either opens the home page or passes the link to AppUtils.couponUse, depending on item.isLPK().
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CouponManageActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

/**
 * 我的优惠券列表适配器
 *
 */

public class MyCouponsAdapter extends BaseRecyclerAdapter<CouponsGB> {

    /**
     * This instance is used only for couponUse in the click handler; the other AppUtils helpers
     * here are called statically.
     */
    private AppUtils appUtils = new AppUtils();
    /**
     * Receives onFocusPos with the adapter position whenever a coupon frame gains focus.
     */
    private ListItemFocusInterface mInterface;
    /**
     * Keyed by adapter position. Each entry is the focusable coupon frame from the latest bind at
     * that position; a recycled view is removed from its old key when it is bound again.
     */
    private SimpleArrayMap<Integer, View> couponViewList = new SimpleArrayMap<>();
    /**
     * Holds the holder from the most recent bindData call; setData reads all of its views from
     * here.
     */
    private RecyclerViewHolder helper;

    public MyCouponsAdapter(Context ctx, List<CouponsGB> list,ListItemFocusInterface itemFocusInterface) {
        super(ctx, list);
        this.mInterface=itemFocusInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_myallcoupon;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CouponsGB item) {
        // setData takes no holder parameter, so the holder must be stored before the call.
        helper = holder;
        setData(position,item);
    }

	/**
	 * Does nothing when no item has been bound or no view is stored for pos.
	 */
	public void instFocus(int pos) {
		if (couponViewList.size() == 0){
			return;
		}
		if (!couponViewList.containsKey(pos)){
			return;
		}
		// setData made the stored frame focusable, so this call can take focus, and that fires the
		// row's focus listener and reports the position back.
		couponViewList.get(pos).requestFocus();
	}

	/**
	 * Public, but it depends on helper: if called outside bindData, it fills the views of
	 * whichever holder was bound last.
	 */
	public void setData(int position,CouponsGB item) {
        RelativeLayout rl_Main = (RelativeLayout) helper.getView(R.id.rl_Main);
        FrameLayout fl_Coupon = (FrameLayout) helper.getView(R.id.fl_Coupon);
        RelativeLayout rl_Coupon = (RelativeLayout) helper.getView(R.id.rl_Coupon);
        View v_CouponBottom = helper.getView(R.id.v_CouponBottom);
        TextView tv_Value = (TextView) helper.getView(R.id.tv_Value);
        TextView tv_CustomerType = (TextView) helper.getView(R.id.tv_CustomerType);
        TextView tv_Validity_str = (TextView) helper.getView(R.id.tv_Validity_str);
        TextView tv_Validity = (TextView) helper.getView(R.id.tv_Validity);
        TextView tv_Unit = (TextView) helper.getView(R.id.tv_Unit);
        TextView tv_CouponType = (TextView) helper.getView(R.id.tv_CouponType);
        tv_CouponType.setText(AppUtils.killNull(item.getType_name()));
        //初始下移，获得焦点时上移显示
        rl_Coupon.setTranslationY(140);
        // The loop walks backwards because removeAt shifts later entries down. Any position still
        // mapped to this recycled frame is dropped, so instFocus cannot focus a view that now
        // shows another coupon.
        for (int i = couponViewList.size() - 1; i >= 0; i--) {
            if (couponViewList.valueAt(i) == fl_Coupon) {
                couponViewList.removeAt(i);
            }
        }
        couponViewList.put(position,fl_Coupon);
        int couponsColor;
        // coupon_color holds a hex string without the leading hash, so "3366cc" becomes "#3366cc".
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        if (TextUtils.isEmpty(item.getCoupon_color())) {
            couponsColor = ContextCompat.getColor(mContext, R.color.cff8001);
        } else {
            String couponsColorStr = "#" + item.getCoupon_color();
            couponsColor = Color.parseColor(couponsColorStr);
        }
        // The cast requires the bottom view's background to be a GradientDrawable; setColor tints
        // that drawable in place.
        GradientDrawable myBottomBG = (GradientDrawable) v_CouponBottom.getBackground();
        myBottomBG.setColor(couponsColor);
        tv_Unit.setTextColor(couponsColor);
        tv_Value.setTextColor(couponsColor);
        tv_CustomerType.setTextColor(couponsColor);
        //判断开始与结束时间
        if (!TextUtils.isEmpty(item.getExpire_date()) && !TextUtils.isEmpty(item.getAllow_date())) {
            String startTime = item.getAllow_date();
            String endTime = item.getExpire_date();
            String[] startTimeArr = startTime.split(" ");
            String[] endTimeArr = endTime.split(" ");
            String startDate = startTimeArr[0];
            String endDate = endTimeArr[0];
            String[] startDates = startDate.split("-");
            String[] endDates = endDate.split("-");
            tv_Validity.setText(startDates[0] + "." + startDates[1] + "." + startDates[2] + "-" + endDates[0] + "." + endDates[1] + "." + endDates[2]);
        } else {
            tv_Validity.setText("");
        }
        // The unit is reset to 元 on every bind because the type "2" branch below changes it to 折.
        tv_Unit.setText("元");
        tv_CustomerType.setText(AppUtils.killNull(item.getNote()));
        // Amounts for items where isLPK() is false are cut to whole numbers, so a converted 12.5
        // shows as 12. An empty discount type, type "1" and any unknown type all take this path;
        // only type "2" differs.
        if (!item.isLPK()) {
            if (TextUtils.isEmpty(item.getDiscount_type())) {
                tv_Value.setText(((int) Float.parseFloat(AppUtils.moneyConversion(item.getFace_value()))) + "");
            } else {
                if ("1".equals(item.getDiscount_type())) {
                    tv_Value.setText(((int) Float.parseFloat(AppUtils.moneyConversion(item.getFace_value()))) + "");
                } else if ("2".equals(item.getDiscount_type())) {
                    // Type "2" reads face_value as an integer in tenths and skips moneyConversion,
                    // so "85" shows as 8.5 折. A face_value that is not an integer throws
                    // NumberFormatException.
                    float value = Integer.parseInt(item.getFace_value()) / 10f;
                    tv_Value.setText(value + "");
                    tv_Unit.setText("折");
                } else {
                    tv_Value.setText(((int) Float.parseFloat(AppUtils.moneyConversion(item.getFace_value()))) + "");
                }
            }
        } else {
            // isLPK items keep the fraction, so a converted 12.5 shows as 12.5.
            tv_Value.setText(Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())) + "");
        }
        //控制焦点
        fl_Coupon.setFocusable(true);

        //控制点击事件
        fl_Coupon.setOnClickListener(new MyOnClickListener(item));
        // Each bind creates a new listener that captures this row's panel and position, replacing
        // the listener from the view's previous bind.
        fl_Coupon.setOnFocusChangeListener(new MyOnFocusChangeListener(rl_Coupon,position));
    }

    private class MyOnClickListener implements View.OnClickListener{

        private CouponsGB item;

        public MyOnClickListener(CouponsGB item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Both branches cast mContext to CouponManageActivity, so the adapter must be built
            // with that activity as its context or a click throws ClassCastException. The logged
            // sp3 value is the card id for isLPK items and the coupon id otherwise.
            if(item.isLPK()){
                StatisticsManage.getInstance().clickAction((CouponManageActivity)mContext, "sp4","touse").setParam((CouponManageActivity) mContext, "sp3", item.getCard_id()).uploadAction((CouponManageActivity)mContext);
                Intent intent=new Intent();
                intent.setClass(mContext, HomePageActivity.class);
                mContext.startActivity(intent);
            }else{
                StatisticsManage.getInstance().clickAction((CouponManageActivity)mContext, "sp4","touse").setParam((CouponManageActivity) mContext, "sp3", item.getCoupon_id()).uploadAction((CouponManageActivity)mContext);
                appUtils.couponUse(mContext, item.getLink_type(), item.getLink_url());
            }
        }
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private final RelativeLayout rl_Coupon;
        private int position;

        private MyOnFocusChangeListener(RelativeLayout rl_Coupon, int position) {
            this.rl_Coupon=rl_Coupon;
            this.position=position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus, the position is reported and the panel slides up to its resting place. On
            // focus loss, the panel slides back down by the same 140 pixels that setData sets.
            if (hasFocus) {
                mInterface.onFocusPos(position);
                rl_Coupon.animate().translationY(0).start();
            } else {
                rl_Coupon.animate().translationY(140).start();
            }
        }
    }
}

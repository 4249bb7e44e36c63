/*
 * Fills coupon rows for a CommonAdapter and records which row view currently shows each position,
 * so focus can be moved by position. convert fetches the row's views through the helper, updates
 * couponViewList and resets the unit and validity. It then shows only the exchange box at position
 * 0 on page 1, coupons at every other position, and coupons at every position on other pages. A
 * discount-type coupon shows its face value divided by ten with a discount unit instead of a
 * truncated amount. Clicks and focus changes go to the listeners from setInterface, and refresh
 * swaps the data and page, clears the map and redraws.
 */
package com.cn.fenmelio.ocn.goods_info.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.ocn.goods_info.listener.OnChoiceCouponListener;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

public class UHCouponAdapter extends CommonAdapter<CouponsGB> {

    /**
     * Page this list shows. Only page 1 reserves position 0 for the exchange box. Replaced by
     * refresh.
     */
    private int page;

    /**
     * Maps each position to the coupon row view last bound for it. A view rebound to another
     * position drops its old entry, and refresh clears the map.
     */
    private SimpleArrayMap<Integer,View> couponViewList = new SimpleArrayMap<>();

    public UHCouponAdapter(Context context, List<CouponsGB> mDatas, int itemLayoutId, int page) {
        super(context, mDatas, itemLayoutId);

        this.page = page;
    }

    private OnChoiceCouponListener mInterface;
    private ListItemFocusInterface moveListener;

    /**
     * The row listeners call both interfaces without a null check, so this must run before any row
     * can be clicked or take focus.
     */
    public void setInterface(OnChoiceCouponListener mInterface, ListItemFocusInterface moveListener){
        this.mInterface = mInterface;
        this.moveListener = moveListener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(final int position, ViewHolder helper, final CouponsGB item) {
        LinearLayout llExchange = helper.getView(R.id.layout_add_coupon);
        RelativeLayout rlCoupon =  helper.getView(R.id.rlCoupon);
        RelativeLayout rlContent =  helper.getView(R.id.rl_content);
        View v_CouponBottom = helper.getView(R.id.v_CouponBottom);
        TextView tv_Value =  helper.getView(R.id.tv_Value);
        TextView tv_CustomerType =  helper.getView(R.id.tv_CustomerType);
        TextView tv_Validity =  helper.getView(R.id.tv_Validity);
        TextView tv_Unit =  helper.getView(R.id.tv_Unit);
        TextView tv_CouponType = helper.getView(R.id.tv_CouponType);

        // Removes entries still pointing at this row view under an older position, walking
        // backward so removeAt does not skip entries. Then the view is recorded under its current
        // position.
        for (int i = couponViewList.size() - 1; i >= 0; i--) {
            if (couponViewList.valueAt(i) == rlCoupon) couponViewList.removeAt(i);
        }
        couponViewList.put(position,rlCoupon);

        // The unit is reset on every bind because discount coupons switch it to the discount unit,
        // and a reused row would keep that unit otherwise. The validity is cleared because it is
        // set only when both dates exist.
        tv_Unit.setText("元");
        tv_Validity.setText("");

        // On page 1 only position 0 is the exchange box; on other pages the else branch binds
        // every row as a coupon.
        if (page == 1){

            if (position == 0){//第一个为兑换框
                llExchange.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.INVISIBLE);
            }else {//其他为优惠券
                llExchange.setVisibility(View.INVISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                tv_CouponType.setText(AppUtils.killNull(item.getType_name()));

                //票券颜色处理
                int couponsColor;
                // An empty coupon_color uses the default resource. Otherwise '#' is prefixed, so
                // '336699' becomes '#336699'. Color.parseColor throws IllegalArgumentException for
                // text it cannot parse.
                if(TextUtils.isEmpty(item.getCoupon_color())){
                    couponsColor = ContextCompat.getColor(mContext, R.color.cff8001);//默认是橙色
                }else{
                    String couponsColorStr = "#" + item.getCoupon_color();
                    couponsColor = Color.parseColor(couponsColorStr);
                }

                v_CouponBottom.setBackgroundColor(couponsColor);
                tv_Unit.setTextColor(couponsColor);
                tv_Value.setTextColor(couponsColor);
                tv_CustomerType.setTextColor(couponsColor);
                // Unlike the other adapter, LPK coupons also get this range. Each date's part
                // before the first space needs three dash-separated fields: 'Y-M-D h:m:s' and
                // 'Y2-M2-D2 h:m:s' give 'Y.M.D-Y2.M2.D2'.
                if(!TextUtils.isEmpty(item.getExpire_date()) && !TextUtils.isEmpty(item.getAllow_date())){
                    String startTime = item.getAllow_date();
                    String endTime = item.getExpire_date();
                    String[] startTimeArr = startTime.split(" ");
                    String[] endTimeArr = endTime.split(" ");

                    String[] startDates = startTimeArr[0].split("-");
                    String[] endDates = endTimeArr[0].split("-");

                    tv_Validity.setText(startDates[0] + "." +startDates[1] + "." +startDates[2] + "-"
                            + endDates[0] + "." + endDates[1] + "." +endDates[2]);
                }
                tv_CustomerType.setText(AppUtils.killNull(item.getNote()));
                if (!item.isLPK()){
                    //普通券票值取整，连趴卡票值保留小数

                    /*
                     * 优惠类别：1=减免金额，2=打折
                     * 打折券的面值如80表示8折
                     */
                    if (TextUtils.isEmpty(item.getDiscount_type())){
                        tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                    }else{
                        // Type '1', an empty type and any unknown type all show the converted
                        // amount truncated to a whole number, e.g. '12.5' shows as '12'.
                        if ("1".equals(item.getDiscount_type())){
                            tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                        }else if ("2".equals(item.getDiscount_type())){
                            // The raw face value is parsed here, without moneyConversion, and must
                            // be a whole number. '85' gives 8.5 and '80' gives 8.0, shown as float
                            // text.
                            float value = (float)Integer.parseInt(item.getFace_value())/10;
                            tv_Value.setText(value+"");
                            tv_Unit.setText("折");
                        } else {
                            tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                        }
                    }
                }else {
                    // LPK coupons keep the fraction, so a converted '12.5' shows as '12.5'.
                    tv_Value.setText(""+Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                }
            }
        }else {
            // Uses the same coupon binding as the rows above, applied to every position including
            // 0.
            llExchange.setVisibility(View.INVISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            tv_CouponType.setText(AppUtils.killNull(item.getType_name()));

            //票券颜色处理
            int couponsColor;
            if(TextUtils.isEmpty(item.getCoupon_color())){
                couponsColor = ContextCompat.getColor(mContext, R.color.cff8001);//默认是橙色
            }else{
                String couponsColorStr = "#" + item.getCoupon_color();
                couponsColor = Color.parseColor(couponsColorStr);
            }

            v_CouponBottom.setBackgroundColor(couponsColor);
            tv_Unit.setTextColor(couponsColor);
            tv_Value.setTextColor(couponsColor);
            tv_CustomerType.setTextColor(couponsColor);
            if(!TextUtils.isEmpty(item.getExpire_date()) && !TextUtils.isEmpty(item.getAllow_date())){
                String startTime = item.getAllow_date();
                String endTime = item.getExpire_date();
                String[] startTimeArr = startTime.split(" ");
                String[] endTimeArr = endTime.split(" ");

                String[] startDates = startTimeArr[0].split("-");
                String[] endDates = endTimeArr[0].split("-");

                tv_Validity.setText(startDates[0] + "." +startDates[1] + "." +startDates[2] + "-"
                        + endDates[0] + "." + endDates[1] + "." +endDates[2]);
            }
            tv_CustomerType.setText(AppUtils.killNull(item.getNote()));
            if (!item.isLPK()){
                //普通券票值取整，连趴卡票值保留小数

                /*
                 * 优惠类别：1=减免金额，2=打折
                 * 打折券的面值如80表示8折
                 */
                if (TextUtils.isEmpty(item.getDiscount_type())){
                    tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                }else{
                    if ("1".equals(item.getDiscount_type())){
                        tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                    }else if ("2".equals(item.getDiscount_type())){
                        // As above, a discount face value such as '80' shows as 8.0 with the
                        // discount unit.
                        float value = (float)Integer.parseInt(item.getFace_value())/10;
                        tv_Value.setText(value+"");
                        tv_Unit.setText("折");
                    } else {
                        tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                    }
                }
            }else {
                tv_Value.setText(""+Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
            }
        }

        // Listeners are replaced on each bind so they capture this row's current position and
        // coupon.
        rlCoupon.setOnClickListener(new MyOnClickListener(position, item));
        rlCoupon.setOnFocusChangeListener(new MyOnFocusChangeListener(rlCoupon, position));

    }

    /**
     * Passes the position and coupon captured at bind time to the choice listener.
     */
    private class MyOnClickListener implements View.OnClickListener{

        private CouponsGB item;

        private int position;

        public MyOnClickListener(int position, CouponsGB item) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            mInterface.onChoiceCoupon(position,item);
        }
    }

    /**
     * Reports the focused position to the focus listener and swaps the row background between the
     * highlight drawable and a transparent one.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private RelativeLayout rl_Coupon;

        private int position;

        private MyOnFocusChangeListener(RelativeLayout rl_Coupon, int position) {
            this.rl_Coupon = rl_Coupon;
            this.position = position;
        }

        /**
         * View.setBackground needs API level 16, which this annotation declares.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View view, boolean b) {
            if (b){
                moveListener.onFocusPos(position);
                rl_Coupon.setBackground(ContextCompat.getDrawable(mContext,R.drawable.img_listbt_hasfocus));
            }else {
                rl_Coupon.setBackground(ContextCompat.getDrawable(mContext,R.drawable.transparent));
            }
        }
    }

    /**
     * Clears the map because recorded positions belong to the old rows. instFocus finds nothing
     * until rows are bound again.
     */
    public void refresh(List<CouponsGB> list,int page){
        this.mDatas = list;
        this.page = page;
        couponViewList.clear();
        notifyDataSetChanged();
    }

    /**
     * Focuses the row recorded for position 0; nothing happens if none is recorded.
     */
    public void instFocus(){
        if (couponViewList.size() != 0 && couponViewList.get(0) != null){
            couponViewList.get(0).requestFocus();
        }
    }

    /**
     * Looks up a position only when the map holds more entries than that position. For example,
     * with 5 entries, position 7 is skipped without a lookup, and a missing key returns null and
     * is ignored.
     */
    public void instFocus(int position){
        if (couponViewList.size() != 0){
            if (couponViewList.size() > position && couponViewList.get(position) != null)
                couponViewList.get(position).requestFocus();

        }
    }
}

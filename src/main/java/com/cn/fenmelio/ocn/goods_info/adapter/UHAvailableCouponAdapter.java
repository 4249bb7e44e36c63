/*
 * Binds coupon rows for a list adapter and records which row view is showing each position, so
 * focus can later be moved by position. getView reuses or inflates a row, resets its background
 * and listeners, and updates couponViewList. It then fills the row: on page 1, position 0 shows
 * only the exchange box; every other row shows a coupon's type, colour, validity range, note and
 * value. Clicks pass the position and coupon to the listener given to setInterface, and focus
 * changes report the position and swap the row background. refresh swaps the data and page and
 * redraws, and instFocus asks a recorded row view to take focus.
 */
package com.cn.fenmelio.ocn.goods_info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.ocn.goods_info.listener.OnChoiceCouponListener;
import com.cn.fenmelio.utils.AppUtils;

import java.util.List;

public class UHAvailableCouponAdapter extends BaseLvAdapter<CouponsGB> {

    /**
     * Page this list shows. Only page 1 turns position 0 into the exchange box; on other pages
     * position 0 shows a coupon. Replaced by refresh.
     */
    private int page;

    /**
     * Maps each position to the coupon row view last bound for it. A view's old entry is removed
     * when it is rebound to another position, and instFocus looks views up here by position.
     */
    private SimpleArrayMap<Integer,View> couponViewList = new SimpleArrayMap<>();

    public UHAvailableCouponAdapter(Context context, List<CouponsGB> mDatas, int page) {
        super(mDatas,context);
        this.page = page;
    }

    private OnChoiceCouponListener mInterface;
    private ListItemFocusInterface focusInterface;

    /**
     * The row listeners call both interfaces without a null check, so this must run before any row
     * can be clicked or take focus.
     */
    public void setInterface(OnChoiceCouponListener mInterface, ListItemFocusInterface focusInterface){
        this.mInterface = mInterface;
        this.focusInterface = focusInterface;
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so a reused row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        View llExchange;//兑换框

        RelativeLayout rlCoupon;
        RelativeLayout rlContent;
        View v_CouponBottom;
        TextView tv_Value;//票值
        TextView tv_CustomerType;//备注（适用用户)
        TextView tv_Validity_str;
        TextView tv_Validity;//有效期
        TextView tv_Unit;//单位
        TextView tv_CouponType;//券种
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // children are looked up once; otherwise the holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_uh_available_coupon,viewGroup,false);

            holder.llExchange = convertView.findViewById(R.id.layout_add_coupon);
            holder.rlCoupon = (RelativeLayout) convertView.findViewById(R.id.rlCoupon);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.v_CouponBottom = convertView.findViewById(R.id.v_CouponBottom);
            holder.tv_Value = (TextView) convertView.findViewById(R.id.tv_Value);
            holder.tv_CustomerType = (TextView) convertView.findViewById(R.id.tv_CustomerType);
            holder.tv_Validity_str = (TextView) convertView.findViewById(R.id.tv_Validity_str);
            holder.tv_Validity = (TextView) convertView.findViewById(R.id.tv_Validity);
            holder.tv_Unit = (TextView) convertView.findViewById(R.id.tv_Unit);
            holder.tv_CouponType = (TextView) convertView.findViewById(R.id.tv_CouponType);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponsGB item = list.get(i);

        // The background is reset on every bind because a reused row may still carry the focus
        // drawable set by MyOnFocusChangeListener.
        holder.rlCoupon.setBackgroundColor(ContextCompat.getColor(context,R.color.color_082154));
        // New listeners are attached on each bind so they capture this row's current position and
        // coupon rather than those from the row's earlier use.
        holder.rlCoupon.setOnClickListener(new MyOnClickListener(i, item));
        holder.rlCoupon.setOnFocusChangeListener(new MyOnFocusChangeListener(holder.rlCoupon, i, viewGroup));

        // Drops any entry still pointing at this reused view under an older position. Walking
        // backward keeps removeAt from shifting entries not yet checked. For example, a view bound
        // to 3 and now to 10 leaves only key 10.
        for (int k = couponViewList.size() - 1; k >= 0; k--) {
            if (couponViewList.valueAt(k) == holder.rlCoupon) couponViewList.removeAt(k);
        }
        couponViewList.put(i,holder.rlCoupon);

        if (i == 0){//第一个为兑换框
            if (page == 1){//第一页显示，其他页不显示
                holder.llExchange.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the content area's space in the layout while
                // the exchange box shows.
                holder.rlContent.setVisibility(View.INVISIBLE);
            }else {
                holder.llExchange.setVisibility(View.INVISIBLE);
                holder.rlContent.setVisibility(View.VISIBLE);
                holder.tv_CouponType.setText(AppUtils.killNull(item.getType_name()));

                //票券颜色处理
                int couponsColor;
                // An empty coupon_color falls back to the default resource. Otherwise '#' is
                // prefixed, so '336699' becomes '#336699'. Color.parseColor throws
                // IllegalArgumentException for text it cannot parse.
                if(TextUtils.isEmpty(item.getCoupon_color())){
                    couponsColor = ContextCompat.getColor(context, R.color.cff8001);//默认是橙色
                }else{
                    String couponsColorStr = "#" + item.getCoupon_color();
                    couponsColor = Color.parseColor(couponsColorStr);
                }
                // The validity text is cleared first because the branches below set it only when
                // the dates allow, and a reused row would otherwise keep the previous coupon's
                // text.
                holder.tv_Validity.setText("");
                //如果商品支持的是连趴卡，有效期特殊处理
                if (item.isLPK() && !TextUtils.isEmpty(item.getAllow_date())){
                    String allow_date = item.getAllow_date();
                    // Keeps the part before the first space and turns dashes into dots, then
                    // appends a fixed end text. For example, 'Y-M-D h:m:s' becomes 'Y.M.D'
                    // followed by that text.
                    holder.tv_Validity.setText(allow_date.split(" ")[0].replace("-",".") + "-2021.7.31");
                }
                holder.v_CouponBottom.setBackgroundColor(couponsColor);
                holder.tv_Unit.setTextColor(couponsColor);
                holder.tv_Value.setTextColor(couponsColor);
                holder.tv_CustomerType.setTextColor(couponsColor);
                // Only non-LPK coupons with both dates get a range here. Each date's part before
                // the first space needs at least three dash-separated fields, or the indexing
                // throws. For example, 'Y-M-D h:m:s' and 'Y2-M2-D2 h:m:s' give 'Y.M.D-Y2.M2.D2'.
                if(!item.isLPK() && !TextUtils.isEmpty(item.getExpire_date()) && !TextUtils.isEmpty(item.getAllow_date())){
                    String startTime = item.getAllow_date();
                    String endTime = item.getExpire_date();
                    String[] startTimeArr = startTime.split(" ");
                    String[] endTimeArr = endTime.split(" ");

                    String[] startDates = startTimeArr[0].split("-");
                    String[] endDates = endTimeArr[0].split("-");

                    holder.tv_Validity.setText(startDates[0] + "." +startDates[1] + "." +startDates[2] + "-"
                            + endDates[0] + "." + endDates[1] + "." +endDates[2]);
                }
                holder.tv_CustomerType.setText(AppUtils.killNull(item.getNote()));
                // If moneyConversion yields '12.5', a normal coupon shows '12' because the cast
                // truncates, while an LPK coupon shows '12.5'. Float.parseFloat throws
                // NumberFormatException if the converted text is not a number.
                if (!item.isLPK()){
                    //普通券票值取整，连趴卡票值保留小数
                    holder.tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                }else {
                    holder.tv_Value.setText(""+Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
                }
            }
        }else {//其他为优惠券
            // Every position after 0 shows a coupon, using the same binding as position 0 on later
            // pages.
            holder.llExchange.setVisibility(View.INVISIBLE);
            holder.rlContent.setVisibility(View.VISIBLE);
            holder.tv_CouponType.setText(AppUtils.killNull(item.getType_name()));

            //票券颜色处理
            int couponsColor;
            if(TextUtils.isEmpty(item.getCoupon_color())){
                couponsColor = ContextCompat.getColor(context, R.color.cff8001);//默认是橙色
            }else{
                String couponsColorStr = "#" + item.getCoupon_color();
                couponsColor = Color.parseColor(couponsColorStr);
            }
            holder.tv_Validity.setText("");
            //如果商品支持的是连趴卡，有效期特殊处理
            if (item.isLPK() && !TextUtils.isEmpty(item.getAllow_date())){
                String allow_date = item.getAllow_date();
                holder.tv_Validity.setText(allow_date.split(" ")[0].replace("-",".") + "-2021.7.31");
            }
            holder.v_CouponBottom.setBackgroundColor(couponsColor);
            holder.tv_Unit.setTextColor(couponsColor);
            holder.tv_Value.setTextColor(couponsColor);
            holder.tv_CustomerType.setTextColor(couponsColor);
            if(!item.isLPK() && !TextUtils.isEmpty(item.getExpire_date()) && !TextUtils.isEmpty(item.getAllow_date())){
                String startTime = item.getAllow_date();
                String endTime = item.getExpire_date();
                String[] startTimeArr = startTime.split(" ");
                String[] endTimeArr = endTime.split(" ");

                String[] startDates = startTimeArr[0].split("-");
                String[] endDates = endTimeArr[0].split("-");

                holder.tv_Validity.setText(startDates[0] + "." +startDates[1] + "." +startDates[2] + "-"
                        + endDates[0] + "." + endDates[1] + "." +endDates[2]);
            }
            holder.tv_CustomerType.setText(AppUtils.killNull(item.getNote()));
            if (!item.isLPK()){
                //普通券票值取整，连趴卡票值保留小数
                holder.tv_Value.setText(""+(int)Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
            }else {
                holder.tv_Value.setText(""+Float.parseFloat(AppUtils.moneyConversion(item.getFace_value())));
            }
        }
        return convertView;
    }

    /**
     * Holds the position and coupon captured at bind time and hands both to the choice listener
     * when the row is clicked.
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
     * highlight drawable and the plain colour.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private RelativeLayout rl_Coupon;
        private int position;
        private ViewGroup view;

        private MyOnFocusChangeListener(RelativeLayout rl_Coupon, int position, ViewGroup viewGroup) {
            this.rl_Coupon = rl_Coupon;
            this.position = position;
            this.view = viewGroup;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b){
                focusInterface.onFocusPos(position);
                rl_Coupon.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.img_listbt_hasfocus));

            }else {
                // ContextCompat.getDrawable on a colour resource yields a drawable of that colour,
                // matching the background getView sets.
                rl_Coupon.setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.color_082154));
            }
        }
    }

    /**
     * Replaces the data and page, then redraws. couponViewList keeps its entries here until their
     * views are bound again.
     */
    public void refresh(List<CouponsGB> list,int page){
        this.list = list;
        this.page = page;
        notifyDataSetChanged();
    }

    /**
     * Asks the row recorded for position 0 to take focus; nothing happens if no row is recorded
     * there.
     */
    public void instFocus(){
        if (couponViewList.size() != 0){
            View v = couponViewList.get(0);
            if (v != null){
                v.requestFocus();
            }
        }
    }

    /**
     * Same lookup for any position. A position never bound, or whose view has since moved to
     * another position, has no entry and is ignored.
     */
    public void instFocus(int position){
        if (couponViewList.size() != 0){
            View v = couponViewList.get(position);
            if (v != null){
                v.requestFocus();
            }
        }
    }
}

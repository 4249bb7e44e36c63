/*
 * Binds seckill time slots into recycler rows showing a date, a time range and a state that is
 * either a running countdown timer or a status image. It reports each row's state to the
 * SecKillGoodsControl passed in. bindData draws the row, lets installTimeEvent pick the state,
 * then stores the row's views in four maps keyed by adapter position. setMainBG, setCountDown,
 * stopCountDown and endBuying look views up in those maps later, so they only reach positions
 * bound at least once. Focus on a row asks the control to refresh goods for that slot and swaps
 * the row background.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.SecKillTimeSlot;
import com.cn.fenmelio.myinterface.SecKillGoodsControl;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.SecKillTimerView;

import java.util.Calendar;
import java.util.List;

public class TimeSlotAdapter extends BaseRecyclerAdapter<SecKillTimeSlot> {

    /**
     * installTimeEvent calls initFocus(position, state) with 1 for a slot not yet started today, 2
     * for a running slot and 0 otherwise. The focus listener calls onRefreshGoods when a row gains
     * focus.
     */
    private SecKillGoodsControl myInterface;
    /**
     * Views of bound rows are keyed by adapter position. A rebind at the same position replaces
     * the entry, so each map holds the views most recently bound there.
     */
    private SimpleArrayMap<Integer, TextView> djsViews;
    private SimpleArrayMap<Integer, ImageView> stateViews;
    private SimpleArrayMap<Integer, RelativeLayout> mainViews;
    private SimpleArrayMap<Integer, SecKillTimerView> timerViews;

    public TimeSlotAdapter(Context ctx, List<SecKillTimeSlot> list, SecKillGoodsControl myInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
        mainViews = new SimpleArrayMap<>();
        djsViews = new SimpleArrayMap<>();
        stateViews = new SimpleArrayMap<>();
        timerViews = new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_timeslot;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SecKillTimeSlot item) {
        RelativeLayout rlMain = (RelativeLayout) holder.getView(R.id.rl_Main);
        TextView tvDate = holder.getTextView(R.id.tv_Date);
        TextView tvTimeRange = holder.getTextView(R.id.tv_TimeRange);
        TextView tvDJS = holder.getTextView(R.id.tv_DJS);
        SecKillTimerView viewTimer = (SecKillTimerView) holder.getView(R.id.view_Timer);
        ImageView ivActiveState = holder.getImageView(R.id.iv_ActiveState);

        // Both calendars must parse for the date and range to be set. If either is null, the row
        // keeps whatever text it had.
        Calendar startCalendar = AppUtils.timeToCalendar(item.getStart_date());
        Calendar endCalendar = AppUtils.timeToCalendar(item.getExpire_date());
        if (startCalendar != null && endCalendar != null) {
            // MONTH is zero-based, so 1 is added. The int sum happens before the string join, so
            // MONTH 2 gives 3月.
            tvDate.setText(startCalendar.get(Calendar.MONTH) + 1 + "月" + startCalendar.get(Calendar.DAY_OF_MONTH) + "日");
            String startMinute, endMinute;
            // Minutes are padded to two digits, giving for example 10:00-12:00 or 10:05-12:00.
            if (("" + startCalendar.get(Calendar.MINUTE)).equals("0")) {
                startMinute = "00";
            } else {
                startMinute = (startCalendar.get(Calendar.MINUTE) < 10 ? "0" : "") + startCalendar.get(Calendar.MINUTE);
            }
            if (("" + endCalendar.get(Calendar.MINUTE)).equals("0")) {
                endMinute = "00";
            } else {
                endMinute = (endCalendar.get(Calendar.MINUTE) < 10 ? "0" : "") + endCalendar.get(Calendar.MINUTE);
            }
            // Hours are not padded, so a range can read 9:05-12:00.
            tvTimeRange.setText(
                    startCalendar.get(Calendar.HOUR_OF_DAY) + ":" + startMinute +
                            "-" +
                            endCalendar.get(Calendar.HOUR_OF_DAY) + ":" + endMinute
            );
        }
        // Uses the raw strings rather than the calendars above, so it runs even when those failed
        // to parse.
        installTimeEvent(position, item.getCurrent_data(), item.getStart_date(), item.getExpire_date(), tvDJS, ivActiveState, viewTimer);

        // The listener keeps this row's position and start value for the focus callback.
        rlMain.setOnFocusChangeListener(new MyOnFocusChangeListener(position, item.getStartMS()));

        // The views are stored after installTimeEvent, so the control's initFocus call for this
        // position arrives before they are in the maps.
        mainViews.put(position, rlMain);
        djsViews.put(position, tvDJS);
        stateViews.put(position, ivActiveState);
        timerViews.put(position, viewTimer);
    }

    /**
     * 如果当前时间大于结束时间，则显示已经结束
     * 如时间为同一天
     *
     * @param position    位置
     * @param currentData 当前时间
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param tvDJS       倒计时
     * @param ivTimeState 状态
     */
    public void installTimeEvent(int position, String currentData, String startDate, String endDate,
                                 TextView tvDJS, ImageView ivTimeState, SecKillTimerView viewTimer) {
        AppUtils.timeToCalendar(currentData);
        AppUtils.timeToCalendar(startDate);
        AppUtils.timeToCalendar(endDate);
        // Only the text before the first space is compared for the same-day test. The three
        // strings must therefore share one date layout; values with equal date parts but different
        // times count as the same day.
        String currD = currentData.split(" ")[0];
        String startD = startDate.split(" ")[0];
        String endD = endDate.split(" ")[0];
        // Long.parseLong throws NumberFormatException if the stamp string returned is not a plain
        // number.
        long currMS = Long.parseLong(AppUtils.dateToStamp(currentData));
        long startMS = Long.parseLong(AppUtils.dateToStamp(startDate));
        long endMS = Long.parseLong(AppUtils.dateToStamp(endDate));
        // On the same day there are three outcomes. Before the start, the countdown shows with
        // state 1. At or after the end, the ended image shows with state 0. In between, the
        // running image shows with state 2. For example, current 09:30 with start 10:00 takes the
        // countdown branch, and current 12:00 with end 12:00 counts as ended, since the test is
        // endMS <= currMS.
        if (currD.equals(startD)) {
            if (currMS < startMS) {//未开始
                tvDJS.setVisibility(View.VISIBLE);
                viewTimer.setVisibility(View.VISIBLE);
                ivTimeState.setVisibility(View.GONE);
                // formatSecond receives the start, then the current time, and its four values go
                // straight into setTime before start().
                Integer[] timeArr = AppUtils.formatSecond(startDate, currentData);
                viewTimer.setTime(timeArr[0], timeArr[1], timeArr[2], timeArr[3]);
                viewTimer.start();
                myInterface.initFocus(position, 1);
            } else {
                if (endMS <= currMS) {//已结束
                    tvDJS.setVisibility(View.GONE);
                    ivTimeState.setVisibility(View.VISIBLE);
                    viewTimer.setVisibility(View.INVISIBLE);
                    ivTimeState.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.seckill_yjs));
                    myInterface.initFocus(position, 0);
                } else {//进行中
                    tvDJS.setVisibility(View.GONE);
                    ivTimeState.setVisibility(View.VISIBLE);
                    viewTimer.setVisibility(View.INVISIBLE);
                    ivTimeState.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.seckill_jxz));
                    myInterface.initFocus(position, 2);
                }
            }
        } else {//其他天
            // On any other day the timer is hidden and the state is always 0. Only the image tells
            // ended from not started, by comparing the end with now.
            myInterface.initFocus(position, 0);
            tvDJS.setVisibility(View.GONE);
            ivTimeState.setVisibility(View.VISIBLE);
            viewTimer.setVisibility(View.INVISIBLE);
            if (endMS <= currMS) {//已结束
                ivTimeState.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.seckill_yjs));
            } else {//未开始
                ivTimeState.setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.seckill_wks));
            }
        }
    }

    /**
     * TargetApi marks setBackground as an API 16 call. Positions never bound are skipped by the
     * null check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setMainBG(int position, int drawable) {
        if (mainViews.get(position) != null) {
            mainViews.get(position).setBackground(ContextCompat.getDrawable(mContext, drawable));
        }
    }

    /**
     * 设置倒计时
     *
     * @param pos         位置
     * @param currentData 当前时间
     * @param startDate   需要开始的时间
     */
    public void setCountDown(int pos, String currentData, String startDate) {
        // The size check only tells whether any row has been bound. The lookups below expect pos
        // itself to be present in all three maps.
        if (timerViews.size() != 0) {
            SecKillTimerView viewTimer = timerViews.get(pos);

            viewTimer.setVisibility(View.VISIBLE);
            djsViews.get(pos).setVisibility(View.VISIBLE);
            stateViews.get(pos).setVisibility(View.GONE);
            // Restarts the countdown for pos with the same argument order to formatSecond as
            // installTimeEvent.
            Integer[] timeArr = AppUtils.formatSecond(startDate, currentData);
            viewTimer.setTime(timeArr[0], timeArr[1], timeArr[2], timeArr[3]);
            viewTimer.start();
        }
    }

    /**
     * Switches pos from the countdown to the running image, as the running branch of
     * installTimeEvent does, but without an initFocus call.
     */
    public void stopCountDown(int pos) {
        if (timerViews.size() != 0) {
            djsViews.get(pos).setVisibility(View.GONE);
            stateViews.get(pos).setVisibility(View.VISIBLE);

            timerViews.get(pos).setVisibility(View.INVISIBLE);
            stateViews.get(pos).setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.seckill_jxz));
        }
    }

    /**
     * Same steps as stopCountDown, but shows the ended image.
     */
    public void endBuying(int pos) {
        if (timerViews.size() != 0) {
            djsViews.get(pos).setVisibility(View.GONE);
            stateViews.get(pos).setVisibility(View.VISIBLE);

            timerViews.get(pos).setVisibility(View.INVISIBLE);
            stateViews.get(pos).setImageBitmap(AppUtils.readBitMap(mContext, R.drawable.seckill_yjs));
        }
    }

    /**
     * Holds the slot's position and start value from bind time. Focus gain calls onRefreshGoods
     * before swapping to the selected background. Focus loss restores the off background without
     * notifying the control.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private String startMS;
        private int position;

        public MyOnFocusChangeListener(int position, String startMS) {
            this.position = position;
            this.startMS = startMS;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                myInterface.onRefreshGoods(position, startMS);
                v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_killtimeslot_sed));
            } else {
                v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_killtimeslot_off));
            }
        }
    }
}

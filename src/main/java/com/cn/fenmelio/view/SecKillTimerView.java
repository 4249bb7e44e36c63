/*
 * Counts down to an end moment on the uptime clock and rewrites its text at each whole-second
 * boundary. setTime stops any running count, fixes endTime and shows the full span. start then
 * posts tick, which reposts itself until the remaining time reaches zero and then calls onFinish.
 * The running flag survives detach, so a view taken off a window and put back resumes from the
 * same endTime.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 秒杀倒计时：setTime 给出剩余的天、时、分、秒，start 后每秒刷新一次，显示 "时:分:秒"
 * （有天数时前面加 "N天"），到 0 停止。
 */
public class SecKillTimerView extends TextView {

    /**
     * Measured on uptimeMillis, so changes to the wall clock don't move it.
     */
    private long endTime;//结束时刻（SystemClock.uptimeMillis）
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.uptimeMillis();
            showTime(Math.max(0, remain));
            // The delay is the fraction left in the current second: with 2500 ms remaining it
            // waits 500 ms, when 2000 remain and the display drops from 3 to 2.
            if (remain > 0) {
                // 对齐到下一个整秒
                postDelayed(this, (remain % 1000 == 0) ? 1000 : remain % 1000);
            } else {
                // Cleared before onFinish, so a subclass that calls setTime and start from inside
                // onFinish ends up with running set to true.
                running = false;
                onFinish();
            }
        }
    };

    public SecKillTimerView(Context context) {
        super(context);
    }

    public SecKillTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecKillTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置剩余时间，负数按 0 算
     */
    public void setTime(int day, int hour, int min, int sec) {
        removeCallbacks(tick);
        running = false;
        // Computed in long through the 24L factor: 1, 2, 3, 4 gives 93784 seconds, which is shown
        // as 1天02:03:04.
        long total = ((day * 24L + hour) * 60 + min) * 60 + sec;
        endTime = SystemClock.uptimeMillis() + Math.max(0, total) * 1000;
        showTime(Math.max(0, total) * 1000);
    }

    /**
     * 开始倒计时；重新 setTime 后需要再调用
     */
    public void start() {
        removeCallbacks(tick);
        running = true;
        post(tick);
    }

    /**
     * 倒计时到 0 时调用
     */
    protected void onFinish() {
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds, so 1 ms left still shows 00:00:01 and only exactly 0 shows
        // 00:00:00.
        long seconds = (millis + 999) / 1000;
        long day = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        setText(day > 0 ? day + "天" + time : time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach removed the pending tick, so it is posted again and the count catches up at once.
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

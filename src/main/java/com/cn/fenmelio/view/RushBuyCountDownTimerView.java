/*
 * Countdown view built on SecKillTimerView that stores a tag and a callback next to the time. When
 * the base class calls onFinish, it passes that tag to the callback's stopTimer, but only if a
 * callback was set.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.fenmelio.myinterface.CountDownTimer;

/**
 * 限时抢购倒计时：同秒杀倒计时，到 0 时把 setTime 给的标记交给回调的 stopTimer。
 */
public class RushBuyCountDownTimerView extends SecKillTimerView {

    private String timerTag;
    private CountDownTimer countDownTimer;

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param timerTag       倒计时结束时回传的标记
     * @param countDownTimer 结束回调
     */
    public void setTime(int day, int hour, int min, int sec, String timerTag, CountDownTimer countDownTimer) {
        // The base countdown is set first, then the tag and callback are stored.
        setTime(day, hour, min, sec);
        this.timerTag = timerTag;
        this.countDownTimer = countDownTimer;
    }

    @Override
    protected void onFinish() {
        // Without a callback the finish is ignored; a null tag is passed on unchanged.
        if (countDownTimer != null) {
            countDownTimer.stopTimer(timerTag);
        }
    }
}

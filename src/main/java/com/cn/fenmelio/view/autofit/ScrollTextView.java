/*
 * Cycles through a list of strings one at a time. setData shows the first, and startRoll schedules
 * rollTask, which every 3 seconds moves to the next entry, wrapping back to the start, and slides
 * the new text up from below. The timer runs while the view is attached and is removed on detach.
 */
package com.cn.fenmelio.view.autofit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告滚动条：setData 给出多条公告，startRoll 后每隔 ROLL_INTERVAL 毫秒由下往上换到下一条，循环显示。
 */
public class ScrollTextView extends TextView {

    private static final long ROLL_INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private List<String> mData = new ArrayList<>();
    private int mIndex;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one entry nothing changes, but the task still reposts itself, so a
            // later setData with more entries starts rolling without another startRoll.
            if (mData.size() > 1) {
                mIndex = (mIndex + 1) % mData.size();
                setText(mData.get(mIndex));
                // Starts one full view height below its place and ends at rest, so the new text
                // slides in from the bottom over 500 ms.
                TranslateAnimation in = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                in.setDuration(ANIM_DURATION);
                startAnimation(in);
            }
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<String> data) {
        // Copied, so later edits to the caller's list don't affect the rotation. The index resets,
        // so the next roll shows the second entry.
        mData = new ArrayList<>(data);
        mIndex = 0;
        setText(mData.isEmpty() ? "" : mData.get(0));
    }

    /**
     * 开始滚动；重复调用只保留一个计时
     */
    public void startRoll() {
        removeCallbacks(rollTask);
        postDelayed(rollTask, ROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach, rolling stays stopped until startRoll is called again.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}

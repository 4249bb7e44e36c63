/*
 * Callback asking the listener to stop the timer identified by a string tag.
 */
package com.cn.fenmelio.myinterface;

public interface CountDownTimer {
    void stopTimer(String timerTag);
}

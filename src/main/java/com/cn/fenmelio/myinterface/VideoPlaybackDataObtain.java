/*
 * Reports the current media time, in milliseconds, to the listener.
 */
package com.cn.fenmelio.myinterface;

public interface VideoPlaybackDataObtain {

    void onSyncMediaTime(long millisecond);
}

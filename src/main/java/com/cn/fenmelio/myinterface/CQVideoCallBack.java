/*
 * Playback event callbacks: start with a seek flag, end carrying a float, and an error message.
 */
package com.cn.fenmelio.myinterface;

public interface CQVideoCallBack {

    void onPlayStart(boolean isSeek);

    void onPlayEnd(float error);

    void onPlayError(String msg);
}

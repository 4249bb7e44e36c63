/*
 * Callback through which controllers report playback start, errors and end.
 */
package com.selnovia.jlttvlibrary.video.callback;

public interface IJltVideoPlayerCallBack {

    void onPlayStart();

    void onPlayError(String message);

    void onPlayEnd();
}

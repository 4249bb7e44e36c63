/*
 * Listener for a long position value, which CQLaiDianVideoPlayerController divides by 1000.
 */
package com.selnovia.jlttvlibrary.video.callback;

public interface IP30PlayCurrentTimeChangedListener {

    void onPlayCurrentTimeChanged(long currentTime);
}

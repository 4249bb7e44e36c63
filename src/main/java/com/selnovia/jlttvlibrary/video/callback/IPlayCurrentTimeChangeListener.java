/*
 * Listener that controllers notify with the current playback time as an int.
 */
package com.selnovia.jlttvlibrary.video.callback;

public interface IPlayCurrentTimeChangeListener {

    void onCurrentTimeChanged(int currentTime);
}

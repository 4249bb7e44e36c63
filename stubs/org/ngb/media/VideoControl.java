package org.ngb.media;

import java.awt.Rectangle;

/**
 * Stand-in for the set-top box's player middleware (a device): where and how the video layer shows
 * the picture. The stand-in draws no video; it keeps the window it was given.
 */
public class VideoControl {

    private Rectangle bounds;

    /** Back to full screen. */
    public void resetBounds() {
        bounds = null;
    }

    public void setBounds(Rectangle rect) {
        bounds = new Rectangle(rect);
    }

    /** The video window, or null for full screen. */
    public Rectangle getBounds() {
        return bounds == null ? null : new Rectangle(bounds);
    }

    public void setMatchMethod(int method) {
    }

    public void setAspectRatio(int ratio) {
    }

    /** Returns 0: the mode is taken. */
    public int setStopMode(int mode) {
        return 0;
    }
}

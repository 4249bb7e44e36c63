/*
 * Holds a shared scale constant whose normal value is 1.
 */
package com.prinolix.rtsp.misc;

public class Constants {
    public static final int SCALE_NORMAL = 1;

}

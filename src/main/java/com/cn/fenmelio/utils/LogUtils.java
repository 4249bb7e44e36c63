/*
 * Thin wrappers over android.util.Log at info, debug and error levels, each writing only while
 * Parameter.isShowLog is true.
 */
package com.cn.fenmelio.utils;

import android.util.Log;

import com.cn.fenmelio.configuration.Parameter;

/**
 * 日志工具：只有 Parameter.isShowLog 为 true 时才输出
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        if (Parameter.isShowLog) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (Parameter.isShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Parameter.isShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

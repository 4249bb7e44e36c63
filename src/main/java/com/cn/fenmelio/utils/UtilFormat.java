/*
 * Static helpers for lenient string-to-int parsing, dp-to-pixel conversion and reading the display
 * size in pixels from the context's resources.
 */
package com.cn.fenmelio.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 数值与尺寸格式化
 */
public class UtilFormat {

    /**
     * 字符串转整数，空或非数字为 0
     */
    public static int string2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed; text like "12a" or a number beyond int range
            // falls into the catch and yields 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

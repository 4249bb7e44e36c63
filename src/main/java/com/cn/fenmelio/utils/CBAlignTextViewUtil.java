/*
 * Swaps a fixed set of Chinese full-width punctuation for its ASCII equivalents.
 */
package com.cn.fenmelio.utils;

public class CBAlignTextViewUtil {
    /**
     * 中文标点符号改成英文标点符号
     *
     * @param text 原文本
     * @return 替换后的文本
     */
    public static String replacePunctuation(String text) {
        // Each replace swaps one char for one, so length is kept: "你好，世界！" becomes "你好,世界!". A
        // null text throws NullPointerException.
        text =text.replace('，', ',')
                .replace('。', '.')
                .replace('【', '[')
                .replace('】', ']')
                .replace('？', '?')
                .replace('！', '!')
                .replace('（', '(')
                .replace('）', ')')
                .replace('“','"')
                .replace('”','"');
        return text;
    }
}

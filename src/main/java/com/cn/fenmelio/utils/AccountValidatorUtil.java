/*
 * Checks input strings against fixed patterns; null input returns false instead of throwing, and
 * each call compiles its pattern anew.
 */
package com.cn.fenmelio.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class AccountValidatorUtil {

    //手机号：1 开头，第二位 3-9，共 11 位
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    //纯数字
    private static final String REGEX_NUMBER = "^[0-9]+$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isNumber(String str) {
        // An empty string fails because + needs a digit, and signs or decimal points fail as well,
        // so "-1" and "1.5" are rejected.
        return str != null && Pattern.matches(REGEX_NUMBER, str);
    }
}

/*
 * Divides doubles via BigDecimal, rounding half-up to ten decimal places before converting back to
 * double.
 */
package com.cn.fenmelio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点运算
 */
public class Arith {

    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    private Arith() {
    }

    /**
     * 除法，除不尽时保留 10 位小数（四舍五入）
     */
    public static double div(double v1, double v2) {
        // valueOf goes through the double's string form, so 0.1 stays 0.1 instead of its binary
        // expansion; a zero divisor makes divide throw ArithmeticException.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}

/*
 * Holds one order amount line as strings; because it is Serializable it can travel in Intent or
 * Bundle extras, and amount must be parsed before lines are summed.
 */
package com.cn.fenmelio.entity.info;

import java.io.Serializable;

/** 订单金额项：total_code（sum_total、ship_total、coupon_total ...）与金额 amount */
public class OrderTotals implements Serializable {
    private String total_code;
    private String amount;
    private String note;

    public String getTotal_code() {
        return total_code;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }
}

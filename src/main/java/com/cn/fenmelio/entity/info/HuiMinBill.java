/*
 * Holds one bill row's month, year, consumption and return values as strings; getters and setters
 * only store and return them, with no parsing or checks, and each field stays null until set.
 */
package com.cn.fenmelio.entity.info;

public class HuiMinBill {

    private String tvMonth;
    private String tvConsume;
    private String tvReturn;
    private String tvYear;

    public String getTvMonth() {
        return tvMonth;
    }

    public void setTvMonth(String month) {
        this.tvMonth = month;
    }

    public String getTvConsume() {
        return tvConsume;
    }

    public void setTvConsume(String consume) {
        this.tvConsume = consume;
    }

    public String getTvReturn() {
        return tvReturn;
    }

    public void setTvReturn(String tvReturn) {
        this.tvReturn = tvReturn;
    }

    public String getTvYear() {
        return tvYear;
    }

    public void setTvYear(String year) {
        this.tvYear = year;
    }
}

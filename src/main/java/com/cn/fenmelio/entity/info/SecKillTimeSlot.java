/*
 * Holds one flash-sale time slot as strings. start_date, expire_date and current_data use the same
 * pattern as AppUtils' date helpers, so AppUtils.formatSecond(expire_date, current_data) yields
 * the remaining {days, hours, minutes, seconds}. startMS has the form AppUtils.dateToStamp
 * returns, which is "" for an unparsable date.
 */
package com.cn.fenmelio.entity.info;

/**
 * 秒杀时间段：开始、结束时间（yyyy-MM-dd HH:mm:ss），开始时间的毫秒戳，以及分段时的当前时间
 */
public class SecKillTimeSlot {
    private String start_date;
    private String expire_date;
    private String startMS;
    private String current_data;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getStartMS() {
        return startMS;
    }

    public void setStartMS(String startMS) {
        this.startMS = startMS;
    }

    public String getCurrent_data() {
        return current_data;
    }

    public void setCurrent_data(String current_data) {
        this.current_data = current_data;
    }
}

/*
 * Holds the parsed body of the monthly consumption bill. It carries a current-month key, that
 * month's totals and a list of per-month bill rows. Every amount stays a string of fen, so callers
 * must parse and scale it themselves.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 惠民账单（ucenter.hmbill）：curr_month 为当前年月（如 "201803"），curr_month_data 为本月合计，
 * bills 为各月账单。金额为分（字符串）。
 */
public class HuiMinConsume extends BaseResponse<HuiMinConsume.BodyBean> {
    public static class BodyBean {
        /**
         * Year and month are packed into one string, so "201803" splits into "2018" and "03".
         * BillsBean months have no leading zero, so a row with month "3" only matches "03" after
         * padding.
         */
        private String curr_month;
        private CurrMonthDataBean curr_month_data;
        /**
         * Stays null if never filled, so check it before iterating.
         */
        private List<BillsBean> bills;

        public String getCurr_month() {
            return curr_month;
        }

        public CurrMonthDataBean getCurr_month_data() {
            return curr_month_data;
        }

        public List<BillsBean> getBills() {
            return bills;
        }

        /**
         * Totals for the month named by curr_month, as fen strings; e.g. sum_total "1250" is 12.50
         * yuan.
         */
        public static class CurrMonthDataBean {
            private String sum_total;//消费
            private String refund_total;//返还

            public String getSum_total() {
                return sum_total;
            }

            public String getRefund_total() {
                return refund_total;
            }
        }

        /**
         * One month's row, with year and month held separately; e.g. year "2018" and month "3" for
         * March.
         */
        public static class BillsBean {
            private String year;
            private String month;//月份，无前导零
            private String sale_total;//消费
            private String pre_refund_total;//返还

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getSale_total() {
                return sale_total;
            }

            public String getPre_refund_total() {
                return pre_refund_total;
            }
        }
    }
}

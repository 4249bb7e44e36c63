/*
 * Wraps the limited-time activity info. It holds one activity with the server's current time, its
 * start and end times, and a background image, all as strings.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 限时活动信息：body.activity 中 curr_date 为服务器当前时间，start_date/end_date 为活动起止（yyyy-MM-dd HH:mm:ss），act_photo 为背景图
 */
public class LimitedActivityInfoGB extends BaseResponse<LimitedActivityInfoGB.BodyBean> {
    public static class BodyBean {
        private ActivityBean activity;

        public ActivityBean getActivity() {
            return activity;
        }

        public static class ActivityBean {
            /**
             * Server time uses the same format as start_date and end_date, so the remaining time
             * can be worked out from server values alone. For example, curr_date 10:00:00 and
             * end_date 12:00:00 on the same day leave two hours.
             */
            private String curr_date;
            private String start_date;
            private String end_date;
            private String act_photo;

            public String getCurr_date() {
                return curr_date;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getAct_photo() {
                return act_photo;
            }
        }
    }
}

/*
 * Wraps the marquee notice response, whose body holds a list of notices, each reduced to a subject
 * line.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 公告跑马灯：body.marquees 为各条公告
 */
public class InternalNoticeGB extends BaseResponse<InternalNoticeGB.BodyBean> {
    public static class BodyBean {
        private List<MarqueesBean> marquees;

        public List<MarqueesBean> getMarquees() {
            return marquees;
        }

        /**
         * One notice; only its subject text is kept.
         */
        public static class MarqueesBean {
            private String subject;

            public String getSubject() {
                return subject;
            }
        }
    }
}

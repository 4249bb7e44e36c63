package com.cn.fenmelio.entity.gsonbean;

import java.util.List;

/**
 * 公告跑马灯：body.marquees 为各条公告
 */
public class InternalNoticeGB {
    private BodyBean body;
    private String code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public static class BodyBean {
        private List<MarqueesBean> marquees;

        public List<MarqueesBean> getMarquees() {
            return marquees;
        }

        public static class MarqueesBean {
            private String subject;

            public String getSubject() {
                return subject;
            }
        }
    }
}

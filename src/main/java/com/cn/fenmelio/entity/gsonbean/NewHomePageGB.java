package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.entity.info.HomePageItemBean;

import java.util.List;

/**
 * 首页数据（business.tv.home）：body.links 为各推荐位
 */
public class NewHomePageGB {
    private BodyBean body;
    private String code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class BodyBean {
        private List<HomePageItemBean> links;

        public List<HomePageItemBean> getLinks() {
            return links;
        }
    }
}

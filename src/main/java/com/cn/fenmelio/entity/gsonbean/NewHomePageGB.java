/*
 * Wraps the home page response; body.links holds one HomePageItemBean per slot and stays null if
 * never filled.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.HomePageItemBean;

import java.util.List;

/**
 * 首页数据（business.tv.home）：body.links 为各推荐位
 */
public class NewHomePageGB extends BaseResponse<NewHomePageGB.BodyBean> {
    public static class BodyBean {
        private List<HomePageItemBean> links;

        public List<HomePageItemBean> getLinks() {
            return links;
        }
    }
}

/*
 * Page response built from a list of links. Each link is a HomePageItemBean with one extra field
 * for its statistics position.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.HomePageItemBean;

import java.util.List;

/**
 * 惠民专区页面数据（business.tv.home），与首页同一格式；推荐位另带客户端设置的统计位置 spPos
 */
public class HomePageGB extends BaseResponse<HomePageGB.BodyBean> {
    public static class BodyBean {
        private List<LinksBean> links;

        public List<LinksBean> getLinks() {
            return links;
        }

        public static class LinksBean extends HomePageItemBean {
            private String spPos;//统计位置

            public String getSpPos() {
                return spPos;
            }

            /**
             * The only setter, so spPos stays null until client code assigns it after the response
             * has been read.
             */
            public void setSpPos(String spPos) {
                this.spPos = spPos;
            }
        }
    }
}

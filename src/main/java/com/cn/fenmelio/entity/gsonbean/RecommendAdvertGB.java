/*
 * Wraps the ad slot response. body.links lists the slot's entries, each an id, a link type, a
 * target address and an image, all kept as strings.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 广告位推荐（business.ad.links）：body.links 为广告位中的各链接
 */
public class RecommendAdvertGB extends BaseResponse<RecommendAdvertGB.BodyBean> {
    public static class BodyBean {
        private List<LinksBean> links;

        public List<LinksBean> getLinks() {
            return links;
        }

        /**
         * One link in an ad slot. All values are raw strings with no parsing here, so type codes
         * are compared as text.
         */
        public static class LinksBean {
            private String link_id;
            private String link_type;//链接类型
            private String link_url;//链接地址
            private String image_url;//图片

            public String getLink_id() {
                return link_id;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}

/*
 * Boot advertisement response with one background image and a list of clickable buttons. Each
 * button has a rectangle, focused and unfocused images, and a link description.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 开机广告：body.links 为广告图，body.button 为图上的按钮（位置尺寸按 1280x720，焦点图/非焦点图与链接）
 */
public class BootAdGB extends BaseResponse<BootAdGB.BodyBean> {
    public static class BodyBean {
        private LinksBean links;
        private List<ButtonBean> button;

        public LinksBean getLinks() {
            return links;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        /**
         * A single object holding one image URL, while button is a list of any length.
         */
        public static class LinksBean {
            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }

        public static class ButtonBean {
            /**
             * Position and size are strings in the 1280x720 frame. To draw on a 1920x1080 screen,
             * each value is multiplied by 1.5, so x "100" becomes 150 and w "200" becomes 300.
             */
            private String x;
            private String y;
            private String w;
            private String h;
            private String focus_img;
            private String no_focus_img;
            /**
             * link_type, link_url and link_extra together describe the target that this button
             * opens.
             */
            private String link_type;
            private String link_url;
            private String link_extra;

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public String getW() {
                return w;
            }

            public String getH() {
                return h;
            }

            public String getFocus_img() {
                return focus_img;
            }

            public String getNo_focus_img() {
                return no_focus_img;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getLink_extra() {
                return link_extra;
            }
        }
    }
}

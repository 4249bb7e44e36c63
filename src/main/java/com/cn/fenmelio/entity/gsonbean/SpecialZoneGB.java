/*
 * Wraps a zone page: one zone with a background image, a video and a note, plus the blocks laid
 * out on it. Every block carries its own position and size, link type, link address and an
 * optional extra link value. Layout values are given for a 1280x720 canvas and kept as strings, so
 * they need parsing before use.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 专区：body.zone 为专区（背景图、视频、说明），body.items 为专区中的各块，位置尺寸按 1280x720 给出
 */
public class SpecialZoneGB extends BaseResponse<SpecialZoneGB.BodyBean> {
    public static class BodyBean {
        private ZoneBean zone;
        private List<ItemsBean> items;

        public ZoneBean getZone() {
            return zone;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Zone-level media and text, all plain strings that stay null if never filled.
         */
        public static class ZoneBean {
            private String zone_photo;
            private String zone_video;
            private String note;

            public String getZone_photo() {
                return zone_photo;
            }

            public String getZone_video() {
                return zone_video;
            }

            public String getNote() {
                return note;
            }
        }

        /**
         * One block on the zone page.
         */
        public static class ItemsBean {
            /**
             * An int used as the sort key; it stays 0 if never filled, which places such blocks
             * first under ascending order.
             */
            private int item_id;//排序
            private String item_name;
            private String item_photo;
            private String item_value;//链接地址
            private String res_id;//链接类型
            /**
             * pos_x, pos_y, pos_w and pos_h are 1280x720 design pixels stored as strings. Scaling
             * maps them to the real screen; e.g. pos_x "640" on a 1920-wide screen becomes 960.
             */
            private String pos_x;
            private String pos_y;
            private String pos_w;
            private String pos_h;
            /**
             * The only field in this response with a setter, so it can be filled in after parsing
             * while the others stay as received.
             */
            private String link_extra;

            public int getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_photo() {
                return item_photo;
            }

            public String getItem_value() {
                return item_value;
            }

            public String getRes_id() {
                return res_id;
            }

            public String getPos_x() {
                return pos_x;
            }

            public String getPos_y() {
                return pos_y;
            }

            public String getPos_w() {
                return pos_w;
            }

            public String getPos_h() {
                return pos_h;
            }

            public String getLink_extra() {
                return link_extra;
            }

            public void setLink_extra(String link_extra) {
                this.link_extra = link_extra;
            }
        }
    }
}

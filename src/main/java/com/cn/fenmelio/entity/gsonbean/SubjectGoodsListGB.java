/*
 * Wraps the topic page: a topic with a background image and a video, plus its goods as summary
 * rows.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 专题信息：body.topic 为专题（背景图 topic_photo），body.items 为专题商品摘要（同 goods.list）
 */
public class SubjectGoodsListGB extends BaseResponse<SubjectGoodsListGB.BodyBean> {
    public static class BodyBean {
        private TopicBean topic;
        private List<ItemsBean> items;

        public TopicBean getTopic() {
            return topic;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Also used by NoticeBrowseGB for its topic, so changing fields here changes that response
         * too.
         */
        public static class TopicBean {
            private String topic_photo;//背景图
            private String topic_video;//视频

            public String getTopic_photo() {
                return topic_photo;
            }

            public String getTopic_video() {
                return topic_video;
            }
        }

        /**
         * An empty subclass that inherits all fields of GoodsSummaryGB's row.
         */
        public static class ItemsBean extends GoodsSummaryGB.BodyBean.ListBean {
        }
    }
}

/*
 * Wraps the notice browse response. topic reuses SubjectGoodsListGB's TopicBean, so changes there
 * affect this one too, and photos is a list of image address strings.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 公告浏览：body.topic 为专题（同专题信息，取 topic_video），body.photos 为图片地址
 */
public class NoticeBrowseGB extends BaseResponse<NoticeBrowseGB.BodyBean> {
    public static class BodyBean {
        private SubjectGoodsListGB.BodyBean.TopicBean topic;
        private List<String> photos;

        public SubjectGoodsListGB.BodyBean.TopicBean getTopic() {
            return topic;
        }

        public List<String> getPhotos() {
            return photos;
        }
    }
}

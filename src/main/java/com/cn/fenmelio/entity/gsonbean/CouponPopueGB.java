/*
 * Response type for the coupon popup query: its body holds the popup's id, title and image as
 * strings, which callers read through getters only.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 优惠券弹窗查询：body 为弹窗（标题、图片、popup_id）
 */
public class CouponPopueGB extends BaseResponse<CouponPopueGB.BodyBean> {
    public static class BodyBean {
        /**
         * No setters exist, so these fields get their values by reflection, such as when a JSON
         * parser fills the bean.
         */
        private String popup_id;
        private String title;
        private String img;

        public String getPopup_id() {
            return popup_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}

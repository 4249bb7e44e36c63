package com.cn.fenmelio.entity.gsonbean;

/**
 * 优惠券弹窗查询：body 为弹窗（标题、图片、popup_id）
 */
public class CouponPopueGB {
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

/*
 * Wraps the result of claiming a popup coupon. All three fields are strings, so is_jump is checked
 * against the text "1".
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 领取弹窗优惠券（business.popup.receive）：body.is_jump 为 "1" 时可按 jump_type、jump_url 去使用
 */
public class ReceiveCouponGB extends BaseResponse<ReceiveCouponGB.BodyBean> {
    public static class BodyBean {
        private String is_jump;
        private String jump_type;
        private String jump_url;

        public String getIs_jump() {
            return is_jump;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}

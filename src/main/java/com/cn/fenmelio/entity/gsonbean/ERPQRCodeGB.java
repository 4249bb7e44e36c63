/*
 * Response whose body holds only the image URL of a QR code generated by the server.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 后台生成的二维码（收货地址、收款）：body.url 为图片地址 */
public class ERPQRCodeGB extends BaseResponse<ERPQRCodeGB.BodyBean> {

    public static class BodyBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

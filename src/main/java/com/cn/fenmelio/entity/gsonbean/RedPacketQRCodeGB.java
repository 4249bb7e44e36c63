/*
 * Wraps the referrer red-packet QR code response; body holds one image address string, null if
 * never filled.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 推荐人红包二维码：body.qrcode 为图片地址 */
public class RedPacketQRCodeGB extends BaseResponse<RedPacketQRCodeGB.BodyBean> {

    public static class BodyBean {
        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }
    }
}

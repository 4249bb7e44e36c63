/*
 * Wraps the follow QR code response. path is relative, so it has to be joined to a base address
 * before loading.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 微信关注二维码：body.path 为图片相对路径 */
public class QRCodeGB extends BaseResponse<QRCodeGB.BodyBean> {

    public static class BodyBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}

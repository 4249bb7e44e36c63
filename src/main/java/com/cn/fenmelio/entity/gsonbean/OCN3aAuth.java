/*
 * Wraps the playback auth result; authResult is an int that reads 0 when never filled, which is
 * not the no-permission value.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** 视频播放鉴权返回：body.authResult 为 1 时无播放权限 */
public class OCN3aAuth extends BaseResponse<OCN3aAuth.BodyBean> {

    public static class BodyBean {
        private int authResult;

        public int getAuthResult() {
            return authResult;
        }
    }
}

/*
 * Wraps the token response; body holds one token string, null if never filled.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/** open.token 返回：body.token */
public class TokenGB extends BaseResponse<TokenGB.BodyBean> {

    public static class BodyBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

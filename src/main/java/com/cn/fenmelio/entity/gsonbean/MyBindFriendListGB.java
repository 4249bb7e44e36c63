/*
 * Unlike most responses here, the body is itself an array of friend records rather than an object.
 * That is why the generic type is a List of BodyBean.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/** 绑定的微信好友列表：body 为好友数组 */
public class MyBindFriendListGB extends BaseResponse<List<MyBindFriendListGB.BodyBean>> {

    public static class BodyBean {
        private String logo;
        private String mobile;
        private String nickname;

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

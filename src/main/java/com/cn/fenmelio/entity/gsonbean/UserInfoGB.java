/*
 * Wraps the user info response. UserBean is an empty subclass of UserInfoBean.User, so body.user
 * carries exactly that type's fields.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.ocn.vip_center.bean.UserInfoBean;

/** ucenter.users.info 返回（同 UserInfoResponse 的结构） */
public class UserInfoGB extends BaseResponse<UserInfoGB.BodyBean> {

    public static class BodyBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean extends UserInfoBean.User {
        }
    }
}

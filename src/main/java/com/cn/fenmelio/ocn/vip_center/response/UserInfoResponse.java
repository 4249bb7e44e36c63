/*
 * Binds the shared response wrapper to a UserInfoBean payload.
 */
package com.cn.fenmelio.ocn.vip_center.response;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.ocn.vip_center.bean.UserInfoBean;

public class UserInfoResponse extends BaseResponse<UserInfoBean> {

}

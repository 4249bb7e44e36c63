/*
 * Receives the member record from OCNVipInfoHelper, which passes null when none has been loaded.
 */
package com.cn.fenmelio.ocn.manager.vip_info.callback;

import com.cn.fenmelio.entity.gsonbean.UserInfoGB;

public interface IGetVipInfoCallBack {
    void onGetVipInfoBack(UserInfoGB.BodyBean.UserBean userInfo);
}

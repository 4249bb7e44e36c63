/*
 * Receives a member price string computed by OCNVipInfoHelper.
 */
package com.cn.fenmelio.ocn.manager.vip_info.callback;

public interface IGetPriceCallBack {
    void onGetVipInfoBack(String price);
}

/*
 * Groups two callback interfaces through which DVBBoxInfoHelper hands box details back to a
 * caller. The first delivers card number, epg address and cookies together in one call. The second
 * delivers account, area and spId.
 */
package com.selnovia.jlttvlibrary.config.callback;

public interface GetDVBInfoCallBack {

    /**
     * 获取重庆来电机顶盒所需的信息
     */
    interface CQLaiDianBoxCallBack {

        /**
         * 获取成功
         *
         * @param cardNo 智能卡号
         */
        void onGetLainDianBoxInfo(String cardNo, String epg, String cookies);
    }

    /**
     * 获取中国电信江苏机顶盒所需的信息
     */
    interface ChinaTelecomJiangSuBoxCallBack {

        /**
         * 获取成功
         *
         * @param account 用户帐号
         */
        void onGetChinaTelecomJiangSuBoxInfo(String account, String area, String spId);
    }
}

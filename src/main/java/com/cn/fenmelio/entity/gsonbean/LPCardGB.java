/*
 * Plain record of one gift card, shared by LPKExchangeGB, MyCouponsListGB and UseCardExchangeGB.
 */
package com.cn.fenmelio.entity.gsonbean;

/** 礼品卡（来品卡）：卡列表、兑换、校验等接口返回的卡记录 */
public class LPCardGB {
    private String card_id;
    private String auth_code;
    private String card_status;
    /**
     * card_amount and card_balance are unparsed strings, so any arithmetic must convert them
     * first.
     */
    private String card_amount;
    private String card_balance;
    private String schema_img;

    public String getCard_id() {
        return card_id;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getCard_status() {
        return card_status;
    }

    public String getCard_amount() {
        return card_amount;
    }

    public String getCard_balance() {
        return card_balance;
    }

    public String getSchema_img() {
        return schema_img;
    }
}

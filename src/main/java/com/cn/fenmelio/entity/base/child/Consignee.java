/*
 * Read-only holder for an order's recipient, the address parts and the order total; OrderRows and
 * the confirmation header extend it, so every field added here appears in each of them.
 */
package com.cn.fenmelio.entity.base.child;

/**
 * 订单的收货人、收货地址与订单总额（订单列表、订单详情与结算预览共用）
 */
public class Consignee {
    /**
     * Recipient name and phone carry a consignee_ prefix, unlike Address's contact and phone, so
     * an Address cannot be used where a Consignee is expected; the values would have to be copied
     * field by field.
     */
    private String consignee_name;
    private String consignee_phone;
    private String province_name;
    private String city_name;
    private String county_name;
    private String town_name;
    private String consignee_address;
    /**
     * The total is text in cents and must be parsed before any arithmetic.
     */
    private String order_total;

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public String getTown_name() {
        return town_name;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public String getOrder_total() {
        return order_total;
    }
}

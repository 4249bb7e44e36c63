/*
 * Read-only holder for one shipping address: an id and type, the contact's name and phone, four
 * administrative levels from province to town, and a street line.
 */
package com.cn.fenmelio.entity.base.child;

import java.io.Serializable;

/** 收货地址 */
public class Address implements Serializable {
    /**
     * All fields are strings with getters only, so any numeric use of addr_id needs parsing first.
     * No serialVersionUID is declared, so the serialized identity is computed from the class shape
     * and changes when a field is added or removed.
     */
    private String addr_id;
    /** 地址类型（与各页的 addrType 对应） */
    private String addr_type;
    private String contact;
    private String phone;
    private String province_name;
    private String city_name;
    private String county_name;
    private String town_name;
    /**
     * The street-level remainder; a complete display address needs the province, city, county and
     * town names together with this line.
     */
    private String address;

    public String getAddr_id() {
        return addr_id;
    }

    public String getAddr_type() {
        return addr_type;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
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

    public String getAddress() {
        return address;
    }
}

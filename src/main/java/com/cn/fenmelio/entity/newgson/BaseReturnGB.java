/*
 * Holds the common code and msg of a response; it has no setters, so it is filled by
 * reflection-based deserialization and then only read.
 */
package com.cn.fenmelio.entity.newgson;

/** 接口返回的公共部分：code（success / fail / auth_fail ...）与 msg */
public class BaseReturnGB {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

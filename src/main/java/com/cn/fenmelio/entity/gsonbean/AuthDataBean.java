/*
 * Holds one authorisation code record: its ID, the order it belongs to, the code and its status,
 * and allow and expiry dates, all as Strings. There is no logic, so dates and status stay unparsed
 * and any comparison is up to the caller.
 */
package com.cn.fenmelio.entity.gsonbean;

import java.io.Serializable;

public class AuthDataBean implements Serializable{
	private String code_id;

	public String getCode_id() {
		return code_id;
	}

	public void setCode_id(String code_id) {
		this.code_id = code_id;
	}

	private String order_id;
	private String code_status;
	private String auth_code;
	private String allow_date;
	private String expire_date;
	/**
	 * expire and expire_date are separate fields; setting one leaves the other unchanged.
	 */
	private String expire;
	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getCode_status() {
		return code_status;
	}

	public void setCode_status(String code_status) {
		this.code_status = code_status;
	}

	public String getAuth_code() {
		return auth_code;
	}

	public void setAuth_code(String auth_code) {
		this.auth_code = auth_code;
	}

	public String getAllow_date() {
		return allow_date;
	}

	public void setAllow_date(String allow_date) {
		this.allow_date = allow_date;
	}

	public String getExpire_date() {
		return expire_date;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}
}

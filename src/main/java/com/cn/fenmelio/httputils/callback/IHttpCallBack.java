/*
 * Receives an HTTP request's outcome: the result string on success, or an error string.
 */
package com.cn.fenmelio.httputils.callback;

public interface IHttpCallBack {
	public void onRequestSuccess(String result);
	
	public void onRequestFail(String error);
}

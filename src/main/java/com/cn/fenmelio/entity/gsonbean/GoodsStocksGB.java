/*
 * Holds a stock response: a code and message plus a body whose only value is an int stock count.
 * BodyEntity is a non-static inner class, so it needs an enclosing instance.
 */
package com.cn.fenmelio.entity.gsonbean;

public class GoodsStocksGB {
	private BodyEntity body;
	private String code;
	private String msg;
	public void setMsg(String msg){
	this.msg=msg;
	}
	public void setCode(String code){
	this.code=code;
	}
	public void setBody(BodyEntity body){
	this.body=body;
	}
	public String getMsg(){
	return msg;
	}
	public String getCode(){
	return code;
	}
	public BodyEntity getBody(){
	return body;
	}
	public class BodyEntity {
		private int stocks;
		public void setStocks(int stocks){
		this.stocks=stocks;
		}
		public int getStocks(){
		return stocks;
		}
	}
}

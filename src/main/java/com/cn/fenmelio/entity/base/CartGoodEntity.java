/*
 * Holds a cart response as a three-level tree: a code and message at the top, a body with counts
 * and a list of stores, and for each store a list of CartItems. Every level is a plain holder with
 * setters and getters and no logic, so checks on the code or on null lists are left to the caller.
 * BodyEntity and StoresEntity are non-static inner classes, so each instance is tied to an
 * enclosing instance, and a plain new needs one in scope.
 */
package com.cn.fenmelio.entity.base;

import com.cn.fenmelio.entity.base.child.CartItems;

import java.util.List;

public class CartGoodEntity {

/** 描述：购物车中商品的最新信息 ,格式：json
 */
	private BodyEntity body;
	/**
	 * code and msg are stored as given; nothing here checks code, so callers decide what counts as
	 * success.
	 */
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
		/**
		 * Here skus is an int count, while StoresEntity's skus is the list of items; the two share
		 * a name but not a type.
		 */
		private int skus;
		private List<StoresEntity> stores;
		private int total;
		public void setTotal(int total){
		this.total=total;
		}
		public void setSkus(int skus){
		this.skus=skus;
		}
		public void setStores(List<StoresEntity> stores){
		this.stores=stores;
		}
		public int getTotal(){
		return total;
		}
		public int getSkus(){
		return skus;
		}
		public List<StoresEntity> getStores(){
		return stores;
		}
		/**
		 * One store's group within the body, nested again as a non-static inner class, so creating
		 * one needs a BodyEntity instance.
		 */
		public class StoresEntity {
			private String exp_fee;
			private String seller_id;
			private String seller_name;
			private String seller_type;
			/**
			 * Stays null until setSkus is called, so callers should check it before iterating.
			 */
			private List<CartItems> skus;
			private String store_id;
			private String store_name;
            private String store_type;
			/**
			 * This total is per store and separate from the body-wide total; neither is computed
			 * from the lists here, so they agree only if whoever fills them makes them agree.
			 */
			private int total;

            public String getStore_type() {
                return store_type;
            }

            public void setStore_type(String store_type) {
                this.store_type = store_type;
            }

            public void setStore_id(String store_id){
			this.store_id=store_id;
			}
			public void setTotal(int total){
			this.total=total;
			}
			public void setSeller_name(String seller_name){
			this.seller_name=seller_name;
			}
			public void setExp_fee(String exp_fee){
			this.exp_fee=exp_fee;
			}
			public void setSeller_type(String seller_type){
			this.seller_type=seller_type;
			}
			public void setStore_name(String store_name){
			this.store_name=store_name;
			}
			public void setSeller_id(String seller_id){
			this.seller_id=seller_id;
			}
			public String getStore_id(){
			return store_id;
			}
			public int getTotal(){
			return total;
			}
			public String getSeller_name(){
			return seller_name;
			}
			public String getExp_fee(){
			return exp_fee;
			}
			public String getSeller_type(){
			return seller_type;
			}
			public String getStore_name(){
			return store_name;
			}
			public String getSeller_id(){
			return seller_id;
			}
			public List<CartItems> getSkus(){
			return skus;
			}
			public void setSkus(List<CartItems> skus){
			this.skus=skus;
			}
		}
	}
}

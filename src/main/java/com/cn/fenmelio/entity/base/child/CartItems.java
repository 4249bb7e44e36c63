/*
 * Holds one cart line: goods and SKU identifiers and names, three prices, a quantity, two photos,
 * two spec values with their names and value IDs, and the seller, store and store type it belongs
 * to. Prices and quantity are Strings, so any sum or comparison needs the caller to parse them
 * first. The class is Serializable, so a whole item, including its checked flag, can be passed
 * through Java serialization.
 */
package com.cn.fenmelio.entity.base.child;

import java.io.Serializable;

public class CartItems implements Serializable{
	private String created_date;
	private String goods_id;
	private String goods_name;
	private boolean is_vip_store;
	private String market_price;
	/**
	 * market_price, sale_price and sku_price are three independent fields; none is derived from
	 * another here.
	 */
	private String sale_price;
	private String sale_unit;
	private String sku_id;
	private String sku_name;
	private String sku_photo;
	/**
	 * A second photo field, set and read independently of sku_photo.
	 */
	private String sku_photo1;
	private String sku_price;
	/**
	 * Each spec value and its name are stored in separate fields with their own setters, so
	 * setting one leaves the other as it was.
	 */
	private String sku_spec1,sku_spec1_name;
	private String sku_spec2,sku_spec2_name;
	/**
	 * The quantity is a String, so it must be parsed before arithmetic; nothing here checks that
	 * it holds a number.
	 */
	private String sku_num;
	/**
	 * createdDate is a separate field from created_date, each with its own getter and setter; a
	 * value set under one name reads back null under the other.
	 */
	private String createdDate;
	private String seller_id;
	private String store_id;
    private String store_type;
	/**
	 * Starts true, so a newly built item counts as checked until setChecked(false) is called, and
	 * serialization keeps whatever value it holds at that point.
	 */
	private boolean checked = true;
	private String type_spec1,type_spec2;//规格1的值的ID,规格2的值的ID

    public String getType_spec1() {
        return type_spec1;
    }

    public void setType_spec1(String type_spec1) {
        this.type_spec1 = type_spec1;
    }

    public String getType_spec2() {
        return type_spec2;
    }

    public void setType_spec2(String type_spec2) {
        this.type_spec2 = type_spec2;
    }

    public String getSku_spec1_name() {
        return sku_spec1_name;
    }

    public void setSku_spec1_name(String sku_spec1_name) {
        this.sku_spec1_name = sku_spec1_name;
    }

    public String getSku_spec2_name() {
        return sku_spec2_name;
    }

    public void setSku_spec2_name(String sku_spec2_name) {
        this.sku_spec2_name = sku_spec2_name;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setGoods_name(String goods_name){
		this.goods_name=goods_name;
	}
	public void setSku_num(String sku_num){
		this.sku_num=sku_num;
	}
	public void setSale_unit(String sale_unit){
		this.sale_unit=sale_unit;
	}
	public void setGoods_id(String goods_id){
		this.goods_id=goods_id;
	}
	public void setSku_id(String sku_id){
		this.sku_id=sku_id;
	}
	public void setSale_price(String sale_price){
		this.sale_price=sale_price;
	}
	public void setSku_spec1(String sku_spec1){
		this.sku_spec1=sku_spec1;
	}
	public void setSku_spec2(String sku_spec2){
		this.sku_spec2=sku_spec2;
	}
	public void setSku_price(String sku_price){
		this.sku_price=sku_price;
	}
	public void setMarket_price(String market_price){
		this.market_price=market_price;
	}
	public void setSku_name(String sku_name){
		this.sku_name=sku_name;
	}
	public void setCreated_date(String created_date){
		this.created_date=created_date;
	}
	public void setSku_photo(String sku_photo){
		this.sku_photo=sku_photo;
	}
	public void setSku_photo1(String sku_photo1){
		this.sku_photo1=sku_photo1;
	}
	public String getGoods_name(){
		return goods_name;
	}
	public String getSku_num(){
		return sku_num;
	}
	public String getSale_unit(){
		return sale_unit;
	}
	public String getGoods_id(){
		return goods_id;
	}
	public String getSku_id(){
		return sku_id;
	}
	public String getSale_price(){
		return sale_price;
	}
	public String getSku_spec1(){
		return sku_spec1;
	}
	public String getSku_spec2(){
		return sku_spec2;
	}
	public String getSku_price(){
		return sku_price;
	}
	public String getMarket_price(){
		return market_price;
	}
	public String getSku_name(){
		return sku_name;
	}
	public String getCreated_date(){
		return created_date;
	}
	public String getSku_photo(){
		return sku_photo;
	}
	public String getSku_photo1(){
		return sku_photo1;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * is_vip_store is a primitive boolean, so it reads false until set, never null.
	 */
	public boolean isIs_vip_store() {
		return is_vip_store;
	}
	public void setIs_vip_store(boolean is_vip_store) {
		this.is_vip_store = is_vip_store;
	}
	
}

/*
 * Holds one goods line of a settlement as plain text values: the store and seller it belongs to,
 * shipping and cash-payment settings, goods and SKU identity, several price tiers, tax, stock and
 * the quantity sold. Every field is a String with a matching getter and setter and no logic, so
 * the object is just a carrier between whatever fills it and whatever reads it. Implementing
 * Serializable lets the whole object go through Java object serialization, which works because
 * each field is a String.
 */
package com.cn.fenmelio.entity.info;

import java.io.Serializable;

/**
 * Fields are not validated or defaulted: each starts as null and a setter stores exactly the
 * reference it is given, null or empty included.
 */
public class SettlementInGoods implements Serializable {
	/**
	 * Default Java serialization writes fields by name, so renaming any field here changes the
	 * serialized form, and previously written data no longer fills that field.
	 */
	private String type_spec1;
	private String type_spec2;
	private String sku_spec1_name;
	private String sku_spec2_name;
	/**
	 * Seller and store values are kept as text even where they look like ids or codes, so callers
	 * compare them with equals rather than numerically.
	 */
	private String seller_id;
	private String seller_name;
	private String seller_type;
	private String store_id;
	private String store_name;
	private String store_status;
	private String store_type;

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

	public String getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public String getSeller_type() {
		return seller_type;
	}

	public void setSeller_type(String seller_type) {
		this.seller_type = seller_type;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_status() {
		return store_status;
	}

	public void setStore_status(String store_status) {
		this.store_status = store_status;
	}

	public String getStore_type() {
		return store_type;
	}

	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}

	/**
	 * Shipping and payment settings are stored as raw strings; any flag or amount meaning has to
	 * be parsed by the caller, and a null means it was never set.
	 */
	private String ship_free;

	public String getShip_free() {
		return ship_free;
	}

	public void setShip_free(String ship_free) {
		this.ship_free = ship_free;
	}

	private String cash_pay;

	public String getCash_pay() {
		return cash_pay;
	}

	public void setCash_pay(String cash_pay) {
		this.cash_pay = cash_pay;
	}

	/**
	 * The fee and its companion field are independent strings; setting one does not update or
	 * check the other.
	 */
	private String ship_fee;
	private String ship_fee_tp;

	public String getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(String ship_fee) {
		this.ship_fee = ship_fee;
	}

	public String getShip_fee_tp() {
		return ship_fee_tp;
	}

	public void setShip_fee_tp(String ship_fee_tp) {
		this.ship_fee_tp = ship_fee_tp;
	}

	private String goods_id;// 产品编号
	private String goods_name;// 产品名称
	private String goods_status;// 产品状态
	private String goods_type;// 产品类型
	/**
	 * A fee held as text must be parsed before doing arithmetic; string concatenation of two fees
	 * gives "5" + "3" = "53", not 8.
	 */
	private String exp_fee;// 计算运费后单品总运费

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_status() {
		return goods_status;
	}

	public void setGoods_status(String goods_status) {
		this.goods_status = goods_status;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getExp_fee() {
		return exp_fee;
	}

	public void setExp_fee(String exp_fee) {
		this.exp_fee = exp_fee;
	}

	/**
	 * All price, weight, stock and tax values in this group are strings, so ordering them with
	 * compareTo is lexicographic, for example "10".compareTo("9.5") is negative because '1' sorts
	 * before '9'.
	 */
	private String sku_id; // 规格编号
	private String sku_status; // 规格状态
	private String barcode; // 商品条形码
	private String sku_name; // 规格名称
	private String sku_weight; // 规格重量
	private String market_price; // 规格市场参考价
	private String on_sale_price; // 周末购参考价
	private String off_sale_price; // 周末购直发价
	private String mem_sale_price; // 周末购会员直发价
	private String super_price; // 周末购会员超级价
	private String unit_id; // 单位编号
	private String unit_name; // 单位名称
	/**
	 * No comment explains this value; it is an unconstrained string like the unit fields above it.
	 */
	private String sale_unit;

	public String getSku_id() {
		return sku_id;
	}

	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}

	public String getSku_status() {
		return sku_status;
	}

	public void setSku_status(String sku_status) {
		this.sku_status = sku_status;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getSku_name() {
		return sku_name;
	}

	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}

	public String getSku_weight() {
		return sku_weight;
	}

	public void setSku_weight(String sku_weight) {
		this.sku_weight = sku_weight;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getOn_sale_price() {
		return on_sale_price;
	}

	public void setOn_sale_price(String on_sale_price) {
		this.on_sale_price = on_sale_price;
	}

	public String getOff_sale_price() {
		return off_sale_price;
	}

	public void setOff_sale_price(String off_sale_price) {
		this.off_sale_price = off_sale_price;
	}

	public String getMem_sale_price() {
		return mem_sale_price;
	}

	public void setMem_sale_price(String mem_sale_price) {
		this.mem_sale_price = mem_sale_price;
	}

	public String getSuper_price() {
		return super_price;
	}

	public void setSuper_price(String super_price) {
		this.super_price = super_price;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getSale_unit() {
		return sale_unit;
	}

	public void setSale_unit(String sale_unit) {
		this.sale_unit = sale_unit;
	}

	/**
	 * The rate is kept as text, so callers decide whether it is a fraction or a percentage when
	 * they parse it.
	 */
	private String tax_rate; // 增值税
	private String sale_stock; // 库存剩余数量

	public String getTax_rate() {
		return tax_rate;
	}

	public void setTax_rate(String tax_rate) {
		this.tax_rate = tax_rate;
	}

	public String getSale_stock() {
		return sale_stock;
	}

	public void setSale_stock(String sale_stock) {
		this.sale_stock = sale_stock;
	}

	private String sku_price; // 规格价格
	private String sale_price; // 售价
	/**
	 * The quantity is text as well; a line total needs both this and a price parsed to numbers
	 * first, and either being null or non-numeric makes that parse fail.
	 */
	private String sale_num; // 销售数量

	public String getSku_price() {
		return sku_price;
	}

	public void setSku_price(String sku_price) {
		this.sku_price = sku_price;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getSale_num() {
		return sale_num;
	}

	public void setSale_num(String sale_num) {
		this.sale_num = sale_num;
	}

}

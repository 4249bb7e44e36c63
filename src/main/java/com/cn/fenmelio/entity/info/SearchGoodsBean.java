/*
 * Holds one product from search results as a flat set of strings covering identity, category
 * levels, brand, seller and store, SKU specs, prices, counters, fees and media. Every field,
 * prices and counts included, is a String with no parsing or checks, so callers convert values
 * themselves and must handle null, which every field holds until its setter runs. Getters and
 * setters only store and return the reference, and no field is derived from another.
 */
package com.cn.fenmelio.entity.info;

public class SearchGoodsBean {

    /**
     * Nothing here assigns defaults, so a field never set stays null.
     */
    private String goods_id;//商品ID
    private String goods_name;//商品名称
    private String goods_alias;//商品畅销名称
    private String goods_type;//1代表天狗自营，2代表跨境商品，3代表海淘商品
    private String hot;//如果天狗字符串的下标位置代表一个店铺，则该店铺为主推店铺。主推有0或者1两种状态分别代表是否为主推
    /**
     * offer and tax_fee carry no rules here; they are stored and returned unchanged like every
     * other field.
     */
    private String offer;
    private String tax_fee;
    private String cat_id;//一级分类编码
    private String cat_name;//一级分类名称
    private String cat_id1;//二级分类编码
    private String cat_name1;//二级分类名称
    private String cat_id2;//三级分类编码
    private String cat_name2;//三级分类名称
    private String brand_id;//品牌编码
    private String brand_name;//品牌名称
    /**
     * cash_pay is free-form text; any numeric use needs parsing by the caller.
     */
    private String cash_pay;

    private String unit_id;//单位编码
    private String unit_name;//单位名称
    private String seller_id;//供应商编码
    /**
     * seller_type has its own setter and is not derived from seller_id or seller_name.
     */
    private String seller_type;
    private String seller_name;//供应商名称
    private String store_id;                    //商家编码
    private String store_name;                    //商家名称
    private String store_type;//2代表旗舰店，3代表海外直营店，4代表直营店，5代表开放店铺
    /**
     * Each spec level combines a type (type_specN), a code (sku_specN) and a name
     * (sku_specN_name); they are set separately, so nothing here keeps the three consistent.
     */
    private String type_spec1;                    //第一规格类型
    private String type_spec2;                    //第二规格类型
    private String sku_spec1;                    //第一规格编码
    private String sku_spec1_name;                //第一规格名称
    private String sku_spec2;                    //第二规格编码
    private String sku_spec2_name;                //第二规格名称
    /**
     * Prices, like the counts below, are strings; the standard parse methods throw on null or
     * non-numeric text, so check before converting.
     */
    private String market_price;                //市场价格
    private String sale_price;                    //销售价格
    private String act_price;                    //活动价格
    private String sku_id;                        //价格ID
    private String note;                        //商品描述
    /**
     * exp_fee and ship_fee are separate fields, and neither is computed from the other.
     */
    private String exp_fee;
    private String likes;                        //点赞数量
    private String sales;                        //销售数量
    private String comments;                    //点评数量
    private String stocks;                        //库存数量
    private String follows;                        //关注数量
    private String skus;                        //SKU数量
    private String ranks;                        //排名
    private String activities;                    //优惠活动累加串,1:购物送券
    private String ship_fee;//运费
    /**
     * ship_free differs from ship_fee by one letter but is a different field with its own
     * accessors.
     */
    private String ship_free;

    /**
     * goods_photo and goods_photo1 are two independent values, and neither falls back to the other
     * when null.
     */
    private String goods_photo;//商品图片
    private String goods_photo1;//商品图片
    private String goods_video;//商品视频
    private String goods_status;//1：待审核，2：驳回，3：已通过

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

    public String getGoods_alias() {
        return goods_alias;
    }

    public void setGoods_alias(String goods_alias) {
        this.goods_alias = goods_alias;
    }

    /**
     * Returns the type code as text, for example "2" for cross-border goods; compare with equals,
     * since == on strings checks identity.
     */
    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public String getGoods_photo1() {
        return goods_photo1;
    }

    public void setGoods_photo1(String goods_photo1) {
        this.goods_photo1 = goods_photo1;
    }

    /**
     * Stays null unless set; no default video is substituted.
     */
    public String getGoods_video() {
        return goods_video;
    }

    public void setGoods_video(String goods_video) {
        this.goods_video = goods_video;
    }

    /**
     * Status codes are strings like the other codes here, and a null status means it was never
     * set.
     */
    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    /**
     * The flag string is positional, one character per store index, so callers indexing into it
     * must check its length first.
     */
    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getTax_fee() {
        return tax_fee;
    }

    public void setTax_fee(String tax_fee) {
        this.tax_fee = tax_fee;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    /**
     * Level numbering is shifted: cat_id is the first level, cat_id1 the second and cat_id2 the
     * third.
     */
    public String getCat_id1() {
        return cat_id1;
    }

    public void setCat_id1(String cat_id1) {
        this.cat_id1 = cat_id1;
    }

    public String getCat_name1() {
        return cat_name1;
    }

    public void setCat_name1(String cat_name1) {
        this.cat_name1 = cat_name1;
    }

    public String getCat_id2() {
        return cat_id2;
    }

    public void setCat_id2(String cat_id2) {
        this.cat_id2 = cat_id2;
    }

    public String getCat_name2() {
        return cat_name2;
    }

    public void setCat_name2(String cat_name2) {
        this.cat_name2 = cat_name2;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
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

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_type() {
        return seller_type;
    }

    public void setSeller_type(String seller_type) {
        this.seller_type = seller_type;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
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

    /**
     * Store type codes such as "2" come back as text; compare them as strings or parse them first.
     */
    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(String ship_fee) {
        this.ship_fee = ship_fee;
    }

    public String getShip_free() {
        return ship_free;
    }

    public void setShip_free(String ship_free) {
        this.ship_free = ship_free;
    }

    public String getCash_pay() {
        return cash_pay;
    }

    public void setCash_pay(String cash_pay) {
        this.cash_pay = cash_pay;
    }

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

    public String getSku_spec1() {
        return sku_spec1;
    }

    public void setSku_spec1(String sku_spec1) {
        this.sku_spec1 = sku_spec1;
    }

    public String getSku_spec1_name() {
        return sku_spec1_name;
    }

    public void setSku_spec1_name(String sku_spec1_name) {
        this.sku_spec1_name = sku_spec1_name;
    }

    public String getSku_spec2() {
        return sku_spec2;
    }

    public void setSku_spec2(String sku_spec2) {
        this.sku_spec2 = sku_spec2;
    }

    public String getSku_spec2_name() {
        return sku_spec2_name;
    }

    public void setSku_spec2_name(String sku_spec2_name) {
        this.sku_spec2_name = sku_spec2_name;
    }

    /**
     * market_price and sale_price are independent strings, and no check ensures any ordering
     * between them.
     */
    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }


    public String getExp_fee() {
        return exp_fee;
    }

    public void setExp_fee(String exp_fee) {
        this.exp_fee = exp_fee;
    }

    /**
     * Counters such as likes and sales are strings, and an unset count is null, not "0".
     */
    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

    public String getRanks() {
        return ranks;
    }

    public void setRanks(String ranks) {
        this.ranks = ranks;
    }

    /**
     * activities packs several codes into one string, so testing for one code means searching or
     * splitting the text rather than comparing it whole.
     */
    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    /**
     * Returns act_price as set, even when null; choosing between it and sale_price is left to
     * callers.
     */
    public String getAct_price() {
        return act_price;
    }

    public void setAct_price(String act_price) {
        this.act_price = act_price;
    }

    public String getNote() {
        return note;
    }

    /**
     * Stores the description as given, with no trimming or length limit.
     */
    public void setNote(String note) {
        this.note = note;
    }
}

/*
 * Holds one goods-suggestion response as nested plain objects. The top level carries the status
 * strings code and msg, a request id and a body. The body carries catId and a rows object, rows
 * carries the goodsMsg list, and each list entry is a flat record of goods, brand, seller, store,
 * category, SKU and price text. No method computes, checks or converts anything: every getter
 * returns the stored field and every setter overwrites it. No annotation renames a field, so a
 * mapper that binds by field name reads keys spelled exactly like these fields, underscores
 * included.
 */
package com.cn.fenmelio.entity.gsonbean;

import java.util.List;

//猜你喜欢
public class HuiMinLikeGoods {

    /**
     * Null until set, so a chain such as getBody().getRows().getGoodsMsg() throws
     * NullPointerException when any level is missing; check each step before using the goods.
     */
    private BodyBean body;
    /**
     * Three separate String fields share one declaration; all start null and none is parsed, so a
     * numeric-looking code must be compared as text or parsed by the caller.
     */
    private String code, msg, tgoCrmRequestId;

    /**
     * Returns the stored BodyBean instance itself, so changes made through it are seen by every
     * holder of this response.
     */
    public BodyBean getBody () {
        return body;
    }

    /**
     * Replaces the body wholesale; null is accepted, and later reads then return null.
     */
    public void setBody (BodyBean body) {
        this.body = body;
    }

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public String getMsg () {
        return msg;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public String getTgoCrmRequestId () {
        return tgoCrmRequestId;
    }

    public void setTgoCrmRequestId (String tgoCrmRequestId) {
        this.tgoCrmRequestId = tgoCrmRequestId;
    }

    /**
     * Groups the category id with the rows wrapper; the goods list sits one level lower, inside
     * RowsBean, not directly in the body.
     */
    public static class BodyBean {

        /**
         * Kept as text; nothing checks it against the cat_id fields of the goods entries.
         */
        private String catId;
        /**
         * A single object, not a list; the list itself is its goodsMsg field.
         */
        private RowsBean rows;

        public String getCatId () {
            return catId;
        }

        public void setCatId (String catId) {
            this.catId = catId;
        }

        public RowsBean getRows () {
            return rows;
        }

        public void setRows (RowsBean rows) {
            this.rows = rows;
        }

        /**
         * Wraps the goods list in one more object level and adds no other data.
         */
        public static class RowsBean {
            /**
             * Null when never set, which differs from an empty list; a loop over the goods should
             * treat both as no entries.
             */
            private List<GoodsMsgBean> goodsMsg;

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through it
             * changes this bean.
             */
            public List<GoodsMsgBean> getGoodsMsg () {
                return goodsMsg;
            }

            /**
             * Keeps the caller's list reference without copying, so later changes to that list
             * show up here.
             */
            public void setGoodsMsg (List<GoodsMsgBean> goodsMsg) {
                this.goodsMsg = goodsMsg;
            }

            /**
             * One goods entry with 50 fields, all String, including prices, fees, counts and ids.
             * Arithmetic or numeric sorting needs explicit parsing: Integer.parseInt throws
             * NumberFormatException on null, blank or non-numeric text, and Double.parseDouble
             * throws NullPointerException on null.
             */
            public static class GoodsMsgBean {

                private String activities;
                private String brand_id;
                private String brand_name;
                /**
                 * cash_pay and the fee fields exp_fee, ship_fee and tax_fee are text like
                 * everything else here, so summing them means parsing each one and handling null
                 * first.
                 */
                private String cash_pay;
                /**
                 * cat_id, cat_id1 and cat_id2 pair with cat_name, cat_name1 and cat_name2 only by
                 * suffix; the six values are stored independently and no id is checked against its
                 * name.
                 */
                private String cat_id;
                private String cat_id1;
                private String cat_id2;
                private String cat_name;
                private String cat_name1;
                private String cat_name2;
                private String comments;
                private String exp_fee;
                private String follows;
                private String goods_alias;
                private String goods_id;
                private String goods_name;
                private String goods_photo;
                /**
                 * Stored independently of goods_photo; neither getter falls back to the other when
                 * one is null or empty.
                 */
                private String goods_photo1;
                private String goods_status;
                private String goods_type;
                private String goods_video;
                private String hot;
                private String likes;
                /**
                 * Held as text, so comparing market_price with sale_price as strings orders them
                 * character by character: "9" sorts after "10". Parse both before comparing.
                 */
                private String market_price;
                private String note;
                private String offer;
                private String ranks;
                private String sale_price;
                /**
                 * Counts such as sales, likes, follows and comments are text; an empty string
                 * fails Integer.parseInt, so showing or sorting them needs a guarded parse with a
                 * default.
                 */
                private String sales;
                private String seller_id;
                private String seller_name;
                private String seller_type;
                private String ship_fee;
                /**
                 * A String, not a boolean. Test it with the literal on the left, as
                 * "x".equals(getShip_free()), which stays null-safe because equals is never called
                 * on a null field.
                 */
                private String ship_free;
                private String sku_id;
                /**
                 * sku_spec1 and sku_spec1_name, like the spec2 pair, are set separately, and
                 * neither requires the other to be present.
                 */
                private String sku_spec1;
                private String sku_spec1_name;
                private String sku_spec2;
                private String sku_spec2_name;
                /**
                 * A single String, not a list; any structure packed inside it is left for the
                 * caller to split or parse.
                 */
                private String skus;
                private String sp_code;
                /**
                 * Null when never set, unlike any numeric text; callers must handle null
                 * separately from the digits they parse.
                 */
                private String stocks;
                private String store_id;
                private String store_name;
                private String store_type;
                private String tax_fee;
                /**
                 * type_spec1 and type_spec2 are plain text and are not linked to the sku_spec
                 * fields by any code here.
                 */
                private String type_spec1;
                private String type_spec2;
                private String unit_id;
                private String unit_name;

                /**
                 * The accessors below follow an order unrelated to the field list, so find an
                 * accessor by its name, not its position.
                 */
                public String getType_spec2 () {
                    return type_spec2;
                }

                public void setType_spec2 (String type_spec2) {
                    this.type_spec2 = type_spec2;
                }

                public String getSku_spec1 () {
                    return sku_spec1;
                }

                public void setSku_spec1 (String sku_spec1) {
                    this.sku_spec1 = sku_spec1;
                }

                /**
                 * Returns the raw text with no formatting or rounding applied.
                 */
                public String getSales () {
                    return sales;
                }

                public void setSales (String sales) {
                    this.sales = sales;
                }

                public String getType_spec1 () {
                    return type_spec1;
                }

                public void setType_spec1 (String type_spec1) {
                    this.type_spec1 = type_spec1;
                }

                public String getSku_spec2 () {
                    return sku_spec2;
                }

                public void setSku_spec2 (String sku_spec2) {
                    this.sku_spec2 = sku_spec2;
                }

                /**
                 * Returns whatever text was set, or null; no default is substituted.
                 */
                public String getOffer () {
                    return offer;
                }

                public void setOffer (String offer) {
                    this.offer = offer;
                }

                public String getCat_id2 () {
                    return cat_id2;
                }

                public void setCat_id2 (String cat_id2) {
                    this.cat_id2 = cat_id2;
                }

                public String getGoods_photo1 () {
                    return goods_photo1;
                }

                public void setGoods_photo1 (String goods_photo1) {
                    this.goods_photo1 = goods_photo1;
                }

                public String getCat_id1 () {
                    return cat_id1;
                }

                public void setCat_id1 (String cat_id1) {
                    this.cat_id1 = cat_id1;
                }

                public String getSeller_name () {
                    return seller_name;
                }

                public void setSeller_name (String seller_name) {
                    this.seller_name = seller_name;
                }

                public String getExp_fee () {
                    return exp_fee;
                }

                public void setExp_fee (String exp_fee) {
                    this.exp_fee = exp_fee;
                }

                public String getSeller_type () {
                    return seller_type;
                }

                public void setSeller_type (String seller_type) {
                    this.seller_type = seller_type;
                }

                public String getSeller_id () {
                    return seller_id;
                }

                public void setSeller_id (String seller_id) {
                    this.seller_id = seller_id;
                }

                public String getLikes () {
                    return likes;
                }

                public void setLikes (String likes) {
                    this.likes = likes;
                }

                /**
                 * Callers branching on this value get null when it was never set, so a plain
                 * equals call on the result can throw.
                 */
                public String getShip_free () {
                    return ship_free;
                }

                public void setShip_free (String ship_free) {
                    this.ship_free = ship_free;
                }

                public String getGoods_name () {
                    return goods_name;
                }

                public void setGoods_name (String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getFollows () {
                    return follows;
                }

                public void setFollows (String follows) {
                    this.follows = follows;
                }

                public String getGoods_id () {
                    return goods_id;
                }

                public void setGoods_id (String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getCat_name1 () {
                    return cat_name1;
                }

                public void setCat_name1 (String cat_name1) {
                    this.cat_name1 = cat_name1;
                }

                public String getCat_name2 () {
                    return cat_name2;
                }

                public void setCat_name2 (String cat_name2) {
                    this.cat_name2 = cat_name2;
                }

                public String getBrand_name () {
                    return brand_name;
                }

                public void setBrand_name (String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getSku_id () {
                    return sku_id;
                }

                public void setSku_id (String sku_id) {
                    this.sku_id = sku_id;
                }

                public String getStore_type () {
                    return store_type;
                }

                public void setStore_type (String store_type) {
                    this.store_type = store_type;
                }

                public String getBrand_id () {
                    return brand_id;
                }

                public void setBrand_id (String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getUnit_name () {
                    return unit_name;
                }

                public void setUnit_name (String unit_name) {
                    this.unit_name = unit_name;
                }

                public String getShip_fee () {
                    return ship_fee;
                }

                public void setShip_fee (String ship_fee) {
                    this.ship_fee = ship_fee;
                }

                public String getRanks () {
                    return ranks;
                }

                public void setRanks (String ranks) {
                    this.ranks = ranks;
                }

                public String getGoods_alias () {
                    return goods_alias;
                }

                public void setGoods_alias (String goods_alias) {
                    this.goods_alias = goods_alias;
                }

                /**
                 * Returns the text as set; currency symbols, decimals and rounding are left to the
                 * caller.
                 */
                public String getMarket_price () {
                    return market_price;
                }

                public void setMarket_price (String market_price) {
                    this.market_price = market_price;
                }

                public String getNote () {
                    return note;
                }

                public void setNote (String note) {
                    this.note = note;
                }

                /**
                 * Returns the packed text unchanged, with no splitting into separate SKUs.
                 */
                public String getSkus () {
                    return skus;
                }

                public void setSkus (String skus) {
                    this.skus = skus;
                }

                public String getHot () {
                    return hot;
                }

                public void setHot (String hot) {
                    this.hot = hot;
                }

                /**
                 * Returns text, not a number, so comparisons such as greater than zero need
                 * parsing first.
                 */
                public String getStocks () {
                    return stocks;
                }

                public void setStocks (String stocks) {
                    this.stocks = stocks;
                }

                public String getTax_fee () {
                    return tax_fee;
                }

                public void setTax_fee (String tax_fee) {
                    this.tax_fee = tax_fee;
                }

                public String getSku_spec2_name () {
                    return sku_spec2_name;
                }

                public void setSku_spec2_name (String sku_spec2_name) {
                    this.sku_spec2_name = sku_spec2_name;
                }

                public String getCat_id () {
                    return cat_id;
                }

                public void setCat_id (String cat_id) {
                    this.cat_id = cat_id;
                }

                public String getStore_name () {
                    return store_name;
                }

                public void setStore_name (String store_name) {
                    this.store_name = store_name;
                }

                public String getUnit_id () {
                    return unit_id;
                }

                public void setUnit_id (String unit_id) {
                    this.unit_id = unit_id;
                }

                public String getGoods_status () {
                    return goods_status;
                }

                public void setGoods_status (String goods_status) {
                    this.goods_status = goods_status;
                }

                public String getStore_id () {
                    return store_id;
                }

                public void setStore_id (String store_id) {
                    this.store_id = store_id;
                }

                public String getComments () {
                    return comments;
                }

                public void setComments (String comments) {
                    this.comments = comments;
                }

                public String getGoods_video () {
                    return goods_video;
                }

                public void setGoods_video (String goods_video) {
                    this.goods_video = goods_video;
                }

                public String getCat_name () {
                    return cat_name;
                }

                public void setCat_name (String cat_name) {
                    this.cat_name = cat_name;
                }

                public String getGoods_photo () {
                    return goods_photo;
                }

                public void setGoods_photo (String goods_photo) {
                    this.goods_photo = goods_photo;
                }

                public String getCash_pay () {
                    return cash_pay;
                }

                public void setCash_pay (String cash_pay) {
                    this.cash_pay = cash_pay;
                }

                /**
                 * Returns the text unchanged. To show a discount, parse both prices: market 12.5
                 * and sale 10 give 2.5 off. Guard against null or blank values first.
                 */
                public String getSale_price () {
                    return sale_price;
                }

                /**
                 * Overwrites the price text without validation, so non-numeric input is stored as
                 * given.
                 */
                public void setSale_price (String sale_price) {
                    this.sale_price = sale_price;
                }

                /**
                 * A single String like the rest; any list or structure inside it is not parsed
                 * here.
                 */
                public String getActivities () {
                    return activities;
                }

                public void setActivities (String activities) {
                    this.activities = activities;
                }

                public String getGoods_type () {
                    return goods_type;
                }

                public void setGoods_type (String goods_type) {
                    this.goods_type = goods_type;
                }

                public String getSp_code () {
                    return sp_code;
                }

                public void setSp_code (String sp_code) {
                    this.sp_code = sp_code;
                }

                public String getSku_spec1_name () {
                    return sku_spec1_name;
                }

                /**
                 * Stores the name without requiring sku_spec1 to be set.
                 */
                public void setSku_spec1_name (String sku_spec1_name) {
                    this.sku_spec1_name = sku_spec1_name;
                }
            }
        }
    }
}

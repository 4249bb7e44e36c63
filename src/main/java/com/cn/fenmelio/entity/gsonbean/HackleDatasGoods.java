/*
 * Nested plain beans describe a goods response, each type holding only fields with matching
 * getters and setters and no other logic. The outer envelope carries code, msg and tgoCrmRequestId
 * plus a BodyBeanX, which repeats code and msg and wraps a BodyBean. BodyBean holds one
 * DetailBean, one InfoBean and lists of spec, SKU, activity, photo and two untyped rows. Field
 * names keep snake_case, so a mapper that binds JSON keys to field names by reflection, such as
 * Gson, fills them without annotations, and renaming a field changes the key it binds to. Every
 * value is a String, so any numeric or date use means parsing at the caller.
 */
package com.cn.fenmelio.entity.gsonbean;

import java.util.List;

/**
 * Top-level envelope; it has the implicit no-argument constructor and mutable fields, which lets a
 * reflection-based mapper create it empty and then fill each field. No field has an initializer,
 * so any key missing from the input leaves its field null. No equals, hashCode or toString is
 * overridden, so two instances with identical values still compare unequal.
 */
public class HackleDatasGoods {

    /**
     * Outer payload; null when the input has no body key or a JSON null, so check it before
     * reaching the nested code, msg or goods data.
     */
    private BodyBeanX body;
    /**
     * Outer-level status as text; compare it with equals, not ==, because a deserialized String is
     * a separate instance from any literal.
     */
    private String code;
    private String msg;
    /**
     * Opaque request identifier, kept as received; nothing in these classes reads or checks it.
     */
    private String tgoCrmRequestId;

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this envelope.
     */
    public BodyBeanX getBody() {
        return body;
    }

    public void setBody(BodyBeanX body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTgoCrmRequestId() {
        return tgoCrmRequestId;
    }

    public void setTgoCrmRequestId(String tgoCrmRequestId) {
        this.tgoCrmRequestId = tgoCrmRequestId;
    }

    /**
     * Static nested, so a mapper can instantiate it without an enclosing HackleDatasGoods
     * instance; the same holds for each nested class below.
     */
    public static class BodyBeanX {

        private BodyBean body;
        /**
         * Second status pair, separate from the outer code and msg; both levels exist, and the
         * goods data sits one level further down in body.
         */
        private String code;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Goods data is reached as envelope.getBody().getBody(), and either step may return null
         * when its key was absent.
         */
        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Groups the single detail and info objects with the per-goods lists; nothing enforces
         * that the lists agree with info or with each other.
         */
        public static class BodyBean {

            private DetailBean detail;
            private InfoBean info;
            /**
             * Typed rows of SpecsBean; null, not empty, when the key is missing, so loop only
             * after a null check.
             */
            private List<SpecsBean> specs;
            /**
             * List of SkusBean rows; unrelated to InfoBean.skus, which shares the key name but is
             * a single String.
             */
            private List<SkusBean> skus;
            /**
             * List of ActivitiesBean rows; InfoBean.activities shares the key name but is a plain
             * String.
             */
            private List<ActivitiesBean> activities;
            /**
             * Element type is left open, so each element is whatever the mapper builds for untyped
             * JSON, and callers must check and cast before use.
             */
            private List<?> prices;
            /**
             * List of PhotosBean rows; order is the order the mapper read them in, and nothing
             * here sorts them.
             */
            private List<PhotosBean> photos;
            /**
             * Untyped like prices; no shown code reads its contents.
             */
            private List<?> specs2;

            public DetailBean getDetail() {
                return detail;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            /**
             * Hands back the live list, not a copy, so adding or removing items here changes this
             * bean's state.
             */
            public List<SpecsBean> getSpecs() {
                return specs;
            }

            /**
             * Stores the caller's list reference; later changes to that list show through this
             * bean.
             */
            public void setSpecs(List<SpecsBean> specs) {
                this.specs = specs;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            public List<ActivitiesBean> getActivities() {
                return activities;
            }

            public void setActivities(List<ActivitiesBean> activities) {
                this.activities = activities;
            }

            /**
             * Raw wildcard list; reading elements yields Object and writing through it is blocked
             * by the compiler except for null.
             */
            public List<?> getPrices() {
                return prices;
            }

            public void setPrices(List<?> prices) {
                this.prices = prices;
            }

            public List<PhotosBean> getPhotos() {
                return photos;
            }

            public void setPhotos(List<PhotosBean> photos) {
                this.photos = photos;
            }

            public List<?> getSpecs2() {
                return specs2;
            }

            public void setSpecs2(List<?> specs2) {
                this.specs2 = specs2;
            }

            /**
             * One photo row; all three fields are Strings with no format check.
             */
            public static class PhotosBean {

                private String note;
                /**
                 * Same key name as the goods_id in InfoBean, DetailBean, SpecsBean and SkusBean,
                 * so rows can be matched by String equals on it.
                 */
                private String goods_id;
                /**
                 * Stored as received; no URL parsing or validation happens here.
                 */
                private String photo_url;

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getPhoto_url() {
                    return photo_url;
                }

                public void setPhoto_url(String photo_url) {
                    this.photo_url = photo_url;
                }
            }

            /**
             * Single detail object; its fields are Strings, so any markup or style content is
             * carried as raw text.
             */
            public static class DetailBean {
                /**
                 * A single String here, unlike BodyBean.specs, which is a list of SpecsBean; the
                 * same key maps to different types at different levels.
                 */
                private String specs;
                /**
                 * Raw text, passed through unchanged.
                 */
                private String css;
                private String detail;
                private String goods_id;
                private String refund;


                public String getSpecs() {
                    return specs;
                }

                public void setSpecs(String specs) {
                    this.specs = specs;
                }

                public String getCss() {
                    return css;
                }

                public void setCss(String css) {
                    this.css = css;
                }


                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public String getRefund() {
                    return refund;
                }

                public void setRefund(String refund) {
                    this.refund = refund;
                }
            }

            /**
             * Flat goods summary with only String fields, including prices, counts, fees and ids;
             * no arithmetic or comparison is done here, so callers parse as needed and must handle
             * null or non-numeric text.
             */
            public static class InfoBean {

                private String ranks;
                private String unit_name;
                private String likes;
                private String brand_name;
                private String hot;
                private String store_id;
                private String ship_free;
                private String goods_type;
                private String act_id;
                private String follows;
                private String sku_id;
                private String note;
                private String sales;
                private String sp_code;
                private String ship_fee;
                private String seller_type;
                private String seller_id;
                /**
                 * Price as text; to compare it with sale_price, parse both first, since String
                 * ordering of "9.5" versus "10" is not numeric.
                 */
                private String market_price;
                private String cat_name2;
                private String goods_name;
                private String goods_status;
                private String seller_name;
                /**
                 * A String, not the BodyBean.skus list; reading it as a list requires parsing by
                 * the caller.
                 */
                private String skus;
                private String cat_name;
                private String cat_name1;
                private String exp_fee;
                private String cash_pay;
                private String goods_photo;
                /**
                 * Text price; null when absent, so guard before parsing.
                 */
                private String sale_price;
                private String unit_id;
                private String store_type;
                private String cat_id;
                private String cat_id1;
                private String cat_id2;
                private String store_name;
                private String offer;
                /**
                 * Text form only; the structured rows live in BodyBean.activities.
                 */
                private String activities;
                private String goods_photo1;
                private String type_spec1;
                private String goods_alias;
                private String brand_id;
                private String comments;
                private String goods_id;
                private String goods_video;
                private String tax_fee;
                private String sku_spec1_name;
                private String sku_spec2;
                private String sku_spec1;
                private String sku_spec2_name;
                /**
                 * Stock count as text; a value like "0" is a non-empty String, so test it
                 * numerically, not for null or emptiness.
                 */
                private String stocks;
                private String type_spec2;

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

                public String getSales() {
                    return sales;
                }

                public void setSales(String sales) {
                    this.sales = sales;
                }

                public String getType_spec1() {
                    return type_spec1;
                }

                public void setType_spec1(String type_spec1) {
                    this.type_spec1 = type_spec1;
                }

                public String getSku_spec2() {
                    return sku_spec2;
                }

                public void setSku_spec2(String sku_spec2) {
                    this.sku_spec2 = sku_spec2;
                }

                public String getOffer() {
                    return offer;
                }

                public void setOffer(String offer) {
                    this.offer = offer;
                }

                public String getCat_id2() {
                    return cat_id2;
                }

                public void setCat_id2(String cat_id2) {
                    this.cat_id2 = cat_id2;
                }

                public String getGoods_photo1() {
                    return goods_photo1;
                }

                public void setGoods_photo1(String goods_photo1) {
                    this.goods_photo1 = goods_photo1;
                }

                public String getCat_id1() {
                    return cat_id1;
                }

                public void setCat_id1(String cat_id1) {
                    this.cat_id1 = cat_id1;
                }


                public String getSeller_name() {
                    return seller_name;
                }

                public void setSeller_name(String seller_name) {
                    this.seller_name = seller_name;
                }

                /**
                 * Reads act_disc, which is declared below its accessors; Java allows field
                 * declarations anywhere in the class body.
                 */
                public String getAct_disc() {
                    return act_disc;
                }

                public void setAct_disc(String act_disc) {
                    this.act_disc = act_disc;
                }

                /**
                 * Plain String field like the others; its position after the accessors has no
                 * effect on binding or defaults.
                 */
                private String act_disc;

                public String getExp_fee() {
                    return exp_fee;
                }

                public void setExp_fee(String exp_fee) {
                    this.exp_fee = exp_fee;
                }


                public String getSeller_type() {
                    return seller_type;
                }

                public void setSeller_type(String seller_type) {
                    this.seller_type = seller_type;
                }

                public String getSeller_id() {
                    return seller_id;
                }

                public void setSeller_id(String seller_id) {
                    this.seller_id = seller_id;
                }

                public String getLikes() {
                    return likes;
                }

                public void setLikes(String likes) {
                    this.likes = likes;
                }

                public String getShip_free() {
                    return ship_free;
                }

                public void setShip_free(String ship_free) {
                    this.ship_free = ship_free;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getFollows() {
                    return follows;
                }

                public void setFollows(String follows) {
                    this.follows = follows;
                }

                /**
                 * Goods id as text; the matching key on photo, detail, spec and SKU rows is
                 * compared with String equals.
                 */
                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getCat_name1() {
                    return cat_name1;
                }

                public void setCat_name1(String cat_name1) {
                    this.cat_name1 = cat_name1;
                }

                public String getCat_name2() {
                    return cat_name2;
                }

                public void setCat_name2(String cat_name2) {
                    this.cat_name2 = cat_name2;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }


                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }



                public String getStore_type() {
                    return store_type;
                }

                public void setStore_type(String store_type) {
                    this.store_type = store_type;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getUnit_name() {
                    return unit_name;
                }

                public void setUnit_name(String unit_name) {
                    this.unit_name = unit_name;
                }

                public String getShip_fee() {
                    return ship_fee;
                }

                public void setShip_fee(String ship_fee) {
                    this.ship_fee = ship_fee;
                }


                public String getRanks() {
                    return ranks;
                }

                public void setRanks(String ranks) {
                    this.ranks = ranks;
                }

                public String getGoods_alias() {
                    return goods_alias;
                }

                public void setGoods_alias(String goods_alias) {
                    this.goods_alias = goods_alias;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }


                public String getSkus() {
                    return skus;
                }

                public void setSkus(String skus) {
                    this.skus = skus;
                }

                public String getAct_id() {
                    return act_id;
                }

                public void setAct_id(String act_id) {
                    this.act_id = act_id;
                }

                public String getHot() {
                    return hot;
                }

                public void setHot(String hot) {
                    this.hot = hot;
                }


                public String getStocks() {
                    return stocks;
                }

                public void setStocks(String stocks) {
                    this.stocks = stocks;
                }

                public String getTax_fee() {
                    return tax_fee;
                }

                public void setTax_fee(String tax_fee) {
                    this.tax_fee = tax_fee;
                }

                public String getSku_spec2_name() {
                    return sku_spec2_name;
                }

                public void setSku_spec2_name(String sku_spec2_name) {
                    this.sku_spec2_name = sku_spec2_name;
                }



                public String getCat_id() {
                    return cat_id;
                }

                public void setCat_id(String cat_id) {
                    this.cat_id = cat_id;
                }




                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getUnit_id() {
                    return unit_id;
                }

                public void setUnit_id(String unit_id) {
                    this.unit_id = unit_id;
                }

                public String getGoods_status() {
                    return goods_status;
                }

                public void setGoods_status(String goods_status) {
                    this.goods_status = goods_status;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public String getGoods_video() {
                    return goods_video;
                }

                public void setGoods_video(String goods_video) {
                    this.goods_video = goods_video;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }

                public String getGoods_photo() {
                    return goods_photo;
                }

                public void setGoods_photo(String goods_photo) {
                    this.goods_photo = goods_photo;
                }

                public String getCash_pay() {
                    return cash_pay;
                }

                public void setCash_pay(String cash_pay) {
                    this.cash_pay = cash_pay;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public String getActivities() {
                    return activities;
                }

                public void setActivities(String activities) {
                    this.activities = activities;
                }

                public String getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(String goods_type) {
                    this.goods_type = goods_type;
                }



                public String getSp_code() {
                    return sp_code;
                }

                public void setSp_code(String sp_code) {
                    this.sp_code = sp_code;
                }

                public String getSku_spec1_name() {
                    return sku_spec1_name;
                }

                public void setSku_spec1_name(String sku_spec1_name) {
                    this.sku_spec1_name = sku_spec1_name;
                }
            }

            /**
             * One spec row; spec_id and spec_name are both Strings, and nothing here links them to
             * sku_spec1 or sku_spec2 values.
             */
            public static class SpecsBean {

                private String note;
                /**
                 * Identifier as text; two rows with the same value are not merged, since the list
                 * keeps every element it receives.
                 */
                private String spec_id;
                private String goods_id;
                private String spec_name;

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

            }

            /**
             * One SKU row; its sku_id can be matched with ActivitiesBean.sku_id and
             * InfoBean.sku_id by String equals.
             */
            public static class SkusBean {
                private String note;
                private String goods_status;
                private String market_price;
                /**
                 * Status text stored as received; no allowed set of values is checked here.
                 */
                private String sku_status;
                private String sku_name;
                private String sku_spec1;
                /**
                 * Per-SKU price text, independent of InfoBean.sale_price; nothing keeps the two
                 * consistent.
                 */
                private String sale_price;
                /**
                 * Key for joining activity rows to this SKU; compare with equals, and expect null
                 * when the key is absent.
                 */
                private String sku_id;
                private String sku_spec1_name;
                private String goods_id;
                private String sku_spec2_name;
                private String sku_photo;
                /**
                 * Per-SKU stock as text; summing across rows requires parsing each value and
                 * handling null.
                 */
                private String stocks;
                private String sku_spec2;

                public String getGoods_status() {
                    return goods_status;
                }

                public void setGoods_status(String goods_status) {
                    this.goods_status = goods_status;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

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

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public String getSku_spec1() {
                    return sku_spec1;
                }

                public void setSku_spec1(String sku_spec1) {
                    this.sku_spec1 = sku_spec1;
                }

                public String getStocks() {
                    return stocks;
                }

                public void setStocks(String stocks) {
                    this.stocks = stocks;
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

                public String getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }

                public String getSku_spec1_name() {
                    return sku_spec1_name;
                }

                public void setSku_spec1_name(String sku_spec1_name) {
                    this.sku_spec1_name = sku_spec1_name;
                }

                public String getSku_photo() {
                    return sku_photo;
                }

                public void setSku_photo(String sku_photo) {
                    this.sku_photo = sku_photo;
                }
            }

            /**
             * One activity row; dates, ids and price are all Strings, so any time-window check
             * needs the caller to parse start_date and end_date.
             */
            public static class ActivitiesBean {

                /**
                 * End date text in whatever format the input used; no parsing or range check
                 * happens here.
                 */
                private String end_date;
                private String cat_name;
                private String act_name;
                private String disc_name;
                private String sale_price;
                /**
                 * Same key name as InfoBean.act_id, so an activity row can be matched to the goods
                 * summary by String equals.
                 */
                private String act_id;
                /**
                 * Links the activity to a SkusBean row through equal sku_id text; a null here
                 * matches nothing under equals.
                 */
                private String sku_id;
                private String start_date;

                public String getEnd_date() {
                    return end_date;
                }

                public void setEnd_date(String end_date) {
                    this.end_date = end_date;
                }

                public String getAct_name() {
                    return act_name;
                }

                public void setAct_name(String act_name) {
                    this.act_name = act_name;
                }

                public String getDisc_name() {
                    return disc_name;
                }

                public void setDisc_name(String disc_name) {
                    this.disc_name = disc_name;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }

                public String getAct_id() {
                    return act_id;
                }

                public void setAct_id(String act_id) {
                    this.act_id = act_id;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }

                /**
                 * Activity price as text, separate from both SKU and summary prices; parse before
                 * any comparison.
                 */
                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public String getStart_date() {
                    return start_date;
                }

                /**
                 * Stores the text as given; setting it does not touch end_date, so nothing here
                 * checks that start precedes end.
                 */
                public void setStart_date(String start_date) {
                    this.start_date = start_date;
                }
            }
        }
    }
}

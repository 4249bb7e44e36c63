/*
 * Product-detail response that groups a summary, spec types, SKUs, photos, promotions and per-SKU
 * promotional prices. specs and skus work as a pair: a spec's position in specs tells which of a
 * SKU's three spec-name fields holds its value. info.sku_id names the SKU to preselect. PricesBean
 * entries link to SKUs by sku_id to give each SKU's price during the activity. Only PhotosBean and
 * PricesBean implement Parcelable, so only they can be written into a Parcel or Bundle directly.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品详情（goods.detail）：info 为商品概要，skus 为规格列表，specs 为规格类型，photos 为图片，
 * activities 为优惠活动，prices 为活动期间各 sku 的价格。价格、库存均为字符串（分）。
 */
public class GoodsInfoGB extends BaseResponse<GoodsInfoGB.BodyBean> {
    public static class BodyBean {
        private InfoBean info;
        /**
         * Only the first three entries can pair with a SKU, since a SKU carries just three
         * spec-name fields.
         */
        private List<SpecsBean> specs;
        private List<SkusBean> skus;
        private List<PhotosBean> photos;
        private List<ActivitiesBean> activities;
        private List<PricesBean> prices;

        public InfoBean getInfo() {
            return info;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        /**
         * 商品概要
         */
        public static class InfoBean {
            private String goods_id;
            private String goods_name;
            private String goods_status;
            private String goods_type;//3:无属性无购物车 20:不可用券
            private String goods_video;
            private String goods_photo1;
            private String good_advice;//评价
            private String unit_name;
            /**
             * To preselect a spec combination, look up this id among skus by sku_id; the SKU it
             * matches supplies the spec names to show first.
             */
            private String sku_id;//默认sku
            private String cat_id;
            private String cat_id1;
            private String cat_id2;
            private String sales;
            private String stocks;
            /**
             * Cents as text: "1990" shows as 19.90 after parsing and dividing by 100.
             */
            private String sale_price;
            private String market_price;
            private String seller_id;
            /**
             * An int, so until filled it is 0, which matches neither listed code.
             */
            private int exp_fee;//1:满额包邮 2:包邮
            private int ship_fee;//2:自营包邮
            /**
             * A threshold in cents as text that goes with exp_fee 1. With ship_free "9900", an
             * order of 10000 exceeds it and one of 9800 falls short.
             */
            private String ship_free;//包邮金额
            private boolean is_vip_store;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getGoods_video() {
                return goods_video;
            }

            public String getGoods_photo1() {
                return goods_photo1;
            }

            public String getGood_advice() {
                return good_advice;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_id1() {
                return cat_id1;
            }

            public String getCat_id2() {
                return cat_id2;
            }

            public String getSales() {
                return sales;
            }

            public String getStocks() {
                return stocks;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public int getExp_fee() {
                return exp_fee;
            }

            public int getShip_fee() {
                return ship_fee;
            }

            public String getShip_free() {
                return ship_free;
            }

            public boolean isIs_vip_store() {
                return is_vip_store;
            }
        }

        /**
         * 规格类型，按顺序对应 sku 的第1、2、3规格
         */
        public static class SpecsBean {
            private String spec_id;
            private String spec_name;

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }
        }

        /**
         * 一个规格（sku）
         */
        public static class SkusBean {
            private String goods_id;
            private String sku_id;
            private String sku_name;
            private String sku_photo;
            /**
             * Spec value names by position. With specs [color, size], spec1 holds the color value,
             * spec2 the size value, and spec3 has no spec type.
             */
            private String sku_spec1_name;
            private String sku_spec2_name;
            private String sku_spec3_name;
            private String sale_price;
            private String market_price;
            /**
             * Stock for this SKU as text. Parse it before checking a chosen quantity; for example,
             * "2" cannot cover 3.
             */
            private String stocks;

            public String getGoods_id() {
                return goods_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getSku_photo() {
                return sku_photo;
            }

            public String getSku_spec1_name() {
                return sku_spec1_name;
            }

            public String getSku_spec2_name() {
                return sku_spec2_name;
            }

            public String getSku_spec3_name() {
                return sku_spec3_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getStocks() {
                return stocks;
            }
        }

        public static class PhotosBean implements Parcelable {
            private String photo_url;

            /**
             * Needed because declaring the Parcel constructor removes the implicit no-argument
             * constructor.
             */
            public PhotosBean() {
            }

            public String getPhoto_url() {
                return photo_url;
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the single field. The Parcel constructor must read fields in the same
                // order and number, or the values shift.
                dest.writeString(this.photo_url);
            }

            protected PhotosBean(Parcel in) {
                this.photo_url = in.readString();
            }

            /**
             * Android finds this field by name when unparceling, so it must stay public, static,
             * final and named CREATOR.
             */
            public static final Parcelable.Creator<PhotosBean> CREATOR = new Parcelable.Creator<PhotosBean>() {
                @Override
                public PhotosBean createFromParcel(Parcel source) {
                    return new PhotosBean(source);
                }

                @Override
                public PhotosBean[] newArray(int size) {
                    return new PhotosBean[size];
                }
            };
        }

        /**
         * 优惠活动
         */
        public static class ActivitiesBean {
            private String disc_name;
            /**
             * The promotion's price, next to its display name, in cents as text.
             */
            private String sale_price;

            public String getDisc_name() {
                return disc_name;
            }

            public String getSale_price() {
                return sale_price;
            }
        }

        /**
         * 活动价：sku_id 对应的活动售价
         */
        public static class PricesBean implements Parcelable {
            private String sku_id;
            /**
             * Matched against SkusBean.sku_id. A SKU with no matching entry has no activity price
             * in this response.
             */
            private String sale_price;

            /**
             * Kept so instances can still be made without a Parcel, for the same reason as in
             * PhotosBean.
             */
            public PricesBean() {
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getSale_price() {
                return sale_price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order, sku_id then sale_price, must match the read order in the Parcel
                // constructor. Swapping either side would put the price into sku_id.
                dest.writeString(this.sku_id);
                dest.writeString(this.sale_price);
            }

            protected PricesBean(Parcel in) {
                this.sku_id = in.readString();
                this.sale_price = in.readString();
            }

            /**
             * Rebuilds an entry through the protected Parcel constructor each time a parcel is
             * read.
             */
            public static final Parcelable.Creator<PricesBean> CREATOR = new Parcelable.Creator<PricesBean>() {
                @Override
                public PricesBean createFromParcel(Parcel source) {
                    return new PricesBean(source);
                }

                @Override
                public PricesBean[] newArray(int size) {
                    return new PricesBean[size];
                }
            };
        }
    }
}

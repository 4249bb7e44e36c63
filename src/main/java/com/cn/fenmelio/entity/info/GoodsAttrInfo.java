/*
 * Groups two Parcelable models for goods attributes. AttributesBean is one attribute with its
 * options; StockGoodsBean is one sku with the option chosen for each attribute. Both are built
 * through no-arg constructors and setters, written to a Parcel, then rebuilt through their
 * CREATOR. In every class, writeToParcel and the Parcel constructor must handle fields in exactly
 * the same order. Nested option lists on both sides go through AttributesItemBean.CREATOR.
 */
package com.cn.fenmelio.entity.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品属性（由商品详情整理）：AttributesBean 为一种属性及其可选项，StockGoodsBean 为一个 sku 组合。
 * 两者都经 Intent 传给选择属性的页面，故为 Parcelable。
 */
public class GoodsAttrInfo {

    /**
     * 一种属性（如颜色）及其可选项
     */
    public static class AttributesBean implements Parcelable {
        private String propName;//属性名
        private List<AttributesItemBean> attributesItem;//可选项

        /**
         * The no-arg constructor is for building by setters; the Parcel constructor below serves
         * CREATOR.
         */
        public AttributesBean() {
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public List<AttributesItemBean> getAttributesItem() {
            return attributesItem;
        }

        public void setAttributesItem(List<AttributesItemBean> attributesItem) {
            this.attributesItem = attributesItem;
        }

        /**
         * 一个可选项
         */
        public static class AttributesItemBean implements Parcelable {
            /**
             * The option text is the only state, so its parcel form is a single string.
             */
            private String optionName;

            public AttributesItemBean() {
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must match the Parcel constructor: one string written, one string read.
                dest.writeString(this.optionName);
            }

            protected AttributesItemBean(Parcel in) {
                // Reads back the single string; a null optionName round-trips as null.
                this.optionName = in.readString();
            }

            /**
             * The static field Android looks up to rebuild this type. Both outer classes also pass
             * it to createTypedArrayList for their option lists.
             */
            public static final Parcelable.Creator<AttributesItemBean> CREATOR = new Parcelable.Creator<AttributesItemBean>() {
                @Override
                public AttributesItemBean createFromParcel(Parcel source) {
                    return new AttributesItemBean(source);
                }

                @Override
                public AttributesItemBean[] newArray(int size) {
                    // Used for typed arrays; every slot starts null.
                    return new AttributesItemBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is name, then option list, and the Parcel constructor reads in the same
            // order. A new field must be added at the same position in both.
            dest.writeString(this.propName);
            // writeTypedList writes a length and then each item through its own writeToParcel. A
            // null list is written as length -1.
            dest.writeTypedList(this.attributesItem);
        }

        protected AttributesBean(Parcel in) {
            this.propName = in.readString();
            // createTypedArrayList returns null when -1 was written, so a null attributesItem
            // stays null after the round trip.
            this.attributesItem = in.createTypedArrayList(AttributesItemBean.CREATOR);
        }

        /**
         * Rebuilds an AttributesBean through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<AttributesBean> CREATOR = new Parcelable.Creator<AttributesBean>() {
            @Override
            public AttributesBean createFromParcel(Parcel source) {
                return new AttributesBean(source);
            }

            @Override
            public AttributesBean[] newArray(int size) {
                return new AttributesBean[size];
            }
        };
    }

    /**
     * 一个 sku 组合：goodsInfo 按属性顺序各取一个可选项，specPropNameString 为 "#项1#项2..."
     */
    public static class StockGoodsBean implements Parcelable {
        private String goods_id;
        private String sku_id;
        private String goodsProdName;//sku 名称
        private String goodsImgUrl;//sku 图片
        /**
         * Prices are kept as strings and parcelled as written, with no parsing.
         */
        private String sellPrice;
        private String marketPrice;
        /**
         * Built from the chosen options in attribute order; e.g. options "Red" and "XL" give
         * "#Red#XL".
         */
        private String specPropNameString;
        /**
         * One option per attribute in attribute order, e.g. [Red, XL] for colour then size. It
         * reuses AttributesItemBean so it parcels through that CREATOR.
         */
        private List<AttributesBean.AttributesItemBean> goodsInfo;

        /**
         * No-arg constructor for building by setters before the bean is put in an Intent.
         */
        public StockGoodsBean() {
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

        public String getGoodsProdName() {
            return goodsProdName;
        }

        public void setGoodsProdName(String goodsProdName) {
            this.goodsProdName = goodsProdName;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public void setGoodsImgUrl(String goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getSpecPropNameString() {
            return specPropNameString;
        }

        public void setSpecPropNameString(String specPropNameString) {
            this.specPropNameString = specPropNameString;
        }

        public List<AttributesBean.AttributesItemBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<AttributesBean.AttributesItemBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings, then the option list. The Parcel constructor must read in this exact
            // order, or values shift into the wrong fields; dropping a read would put sku_id into
            // goods_id.
            dest.writeString(this.goods_id);
            dest.writeString(this.sku_id);
            dest.writeString(this.goodsProdName);
            dest.writeString(this.goodsImgUrl);
            dest.writeString(this.sellPrice);
            dest.writeString(this.marketPrice);
            dest.writeString(this.specPropNameString);
            // A null goodsInfo is written as length -1 and comes back as null.
            dest.writeTypedList(this.goodsInfo);
        }

        protected StockGoodsBean(Parcel in) {
            // Reads mirror writeToParcel one for one; keep the two in step when adding fields.
            this.goods_id = in.readString();
            this.sku_id = in.readString();
            this.goodsProdName = in.readString();
            this.goodsImgUrl = in.readString();
            this.sellPrice = in.readString();
            this.marketPrice = in.readString();
            this.specPropNameString = in.readString();
            // createTypedArrayList uses the option type's CREATOR, so each element is rebuilt by
            // AttributesItemBean's Parcel constructor.
            this.goodsInfo = in.createTypedArrayList(AttributesBean.AttributesItemBean.CREATOR);
        }

        /**
         * Rebuilds a StockGoodsBean through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<StockGoodsBean> CREATOR = new Parcelable.Creator<StockGoodsBean>() {
            @Override
            public StockGoodsBean createFromParcel(Parcel source) {
                return new StockGoodsBean(source);
            }

            @Override
            public StockGoodsBean[] newArray(int size) {
                // Used for typed arrays; every slot starts null.
                return new StockGoodsBean[size];
            }
        };
    }
}

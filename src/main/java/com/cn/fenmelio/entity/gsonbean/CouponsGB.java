/*
 * Holds one coupon or gift card: IDs, status, values, dates, scope fields, display fields and link
 * data, nearly all as Strings, plus a boolean flag and a card ID. Besides plain getters and
 * setters it implements Android's Parcelable, so instances can travel in an Intent or Bundle:
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Those two sequences form a contract, and a field
 * added to the class must be written and read at the same position in both, or every later field
 * is read into the wrong place.
 */
package com.cn.fenmelio.entity.gsonbean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponsGB implements Parcelable{

    private String coupon_id;
    private String user_id;
    private String coupon_status;
    /**
     * limit_value, face_value and cash_pay are Strings, so any comparison or discount arithmetic
     * needs parsing by the caller; nothing here checks their format.
     */
    private String limit_value;
    private String face_value;
    private String coupon_type;
    private String type_name;
    private String cash_pay;
    private String allow_date;
    private String expire_date;
    private String created_date;
    private String authorized_date;
    private String schema_id;
    private String schema_name;
    private String schema_status;
    private String spcode;
    private String coupon_goods;
    private String link_type;
    private String link_url;
    private String coupon_deny;
    private String coupon_color;
    private String coupon_photo;
    private String exp_free;
    private String grant_type;
    private String cat_id;
    private String sub_id;
    private String deny_stores;
    private String allows_goods;
    private String seller_id;
    private String store_id;
    private String note;
    private String discount_type;
    private boolean isLPK;//判断是否是礼品卡
    /**
     * Starts as the empty string only for instances built with the no-arg constructor; the Parcel
     * constructor overwrites it with whatever was written, which comes back null if card_id was
     * null when written.
     */
    private String card_id="";

    //getter and setter
    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getLimit_value() {
        return limit_value;
    }

    public void setLimit_value(String limit_value) {
        this.limit_value = limit_value;
    }

    public String getFace_value() {
        return face_value;
    }

    public void setFace_value(String face_value) {
        this.face_value = face_value;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCash_pay() {
        return cash_pay;
    }

    public void setCash_pay(String cash_pay) {
        this.cash_pay = cash_pay;
    }

    public String getAllow_date() {
        return allow_date;
    }

    public void setAllow_date(String allow_date) {
        this.allow_date = allow_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getAuthorized_date() {
        return authorized_date;
    }

    public void setAuthorized_date(String authorized_date) {
        this.authorized_date = authorized_date;
    }

    public String getSchema_id() {
        return schema_id;
    }

    public void setSchema_id(String schema_id) {
        this.schema_id = schema_id;
    }

    public String getSchema_name() {
        return schema_name;
    }

    public void setSchema_name(String schema_name) {
        this.schema_name = schema_name;
    }

    public String getSchema_status() {
        return schema_status;
    }

    public void setSchema_status(String schema_status) {
        this.schema_status = schema_status;
    }

    public String getSpcode() {
        return spcode;
    }

    public void setSpcode(String spcode) {
        this.spcode = spcode;
    }

    public String getCoupon_goods() {
        return coupon_goods;
    }

    public void setCoupon_goods(String coupon_goods) {
        this.coupon_goods = coupon_goods;
    }

    public String getCoupon_deny() {
        return coupon_deny;
    }

    public void setCoupon_deny(String coupon_deny) {
        this.coupon_deny = coupon_deny;
    }

    public String getCoupon_color() {
        return coupon_color;
    }

    public void setCoupon_color(String coupon_color) {
        this.coupon_color = coupon_color;
    }

    public String getCoupon_photo() {
        return coupon_photo;
    }

    public void setCoupon_photo(String coupon_photo) {
        this.coupon_photo = coupon_photo;
    }

    public String getExp_free() {
        return exp_free;
    }

    public void setExp_free(String exp_free) {
        this.exp_free = exp_free;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getDeny_stores() {
        return deny_stores;
    }

    public void setDeny_stores(String deny_stores) {
        this.deny_stores = deny_stores;
    }

    public String getAllows_goods() {
        return allows_goods;
    }

    public void setAllows_goods(String allows_goods) {
        this.allows_goods = allows_goods;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isLPK() {
        return isLPK;
    }

    public void setIsLPK(boolean isLPK) {
        this.isLPK = isLPK;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * Builds an empty coupon with every String null except card_id, which is empty, and isLPK
     * false; callers fill it through the setters.
     */
    public CouponsGB() {
    }

    /**
     * Rebuilds a coupon from a Parcel made by writeToParcel; each readString takes the next value
     * in sequence, so the order here must match the write order exactly. With 32 Strings first,
     * the flag byte is the 33rd value read and card_id the 34th.
     */
    protected CouponsGB(Parcel in) {
        this.coupon_id = in.readString();
        this.user_id = in.readString();
        this.coupon_status = in.readString();
        this.limit_value = in.readString();
        this.face_value = in.readString();
        this.coupon_type = in.readString();
        this.type_name = in.readString();
        this.cash_pay = in.readString();
        this.allow_date = in.readString();
        this.expire_date = in.readString();
        this.created_date = in.readString();
        this.authorized_date = in.readString();
        this.schema_id = in.readString();
        this.schema_name = in.readString();
        this.schema_status = in.readString();
        this.spcode = in.readString();
        this.coupon_goods = in.readString();
        this.link_type = in.readString();
        this.link_url = in.readString();
        this.coupon_deny = in.readString();
        this.coupon_color = in.readString();
        this.coupon_photo = in.readString();
        this.exp_free = in.readString();
        this.grant_type = in.readString();
        this.cat_id = in.readString();
        this.sub_id = in.readString();
        this.deny_stores = in.readString();
        this.allows_goods = in.readString();
        this.seller_id = in.readString();
        this.store_id = in.readString();
        this.note = in.readString();
        this.discount_type = in.readString();
        // The flag travels as a byte and any non-zero byte reads as true; writeToParcel writes
        // only 1 or 0, so true goes out as 1 and comes back as true.
        this.isLPK = in.readByte() != 0;
        // card_id is read after the flag byte because it is written after it; moving just one of
        // these lines would swap what both fields receive.
        this.card_id = in.readString();
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors, which matches what
     * is written: Strings and one byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them; flags goes unused because
     * no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coupon_id);
        dest.writeString(this.user_id);
        dest.writeString(this.coupon_status);
        dest.writeString(this.limit_value);
        dest.writeString(this.face_value);
        dest.writeString(this.coupon_type);
        dest.writeString(this.type_name);
        dest.writeString(this.cash_pay);
        dest.writeString(this.allow_date);
        dest.writeString(this.expire_date);
        dest.writeString(this.created_date);
        dest.writeString(this.authorized_date);
        dest.writeString(this.schema_id);
        dest.writeString(this.schema_name);
        dest.writeString(this.schema_status);
        dest.writeString(this.spcode);
        dest.writeString(this.coupon_goods);
        dest.writeString(this.link_type);
        dest.writeString(this.link_url);
        dest.writeString(this.coupon_deny);
        dest.writeString(this.coupon_color);
        dest.writeString(this.coupon_photo);
        dest.writeString(this.exp_free);
        dest.writeString(this.grant_type);
        dest.writeString(this.cat_id);
        dest.writeString(this.sub_id);
        dest.writeString(this.deny_stores);
        dest.writeString(this.allows_goods);
        dest.writeString(this.seller_id);
        dest.writeString(this.store_id);
        dest.writeString(this.note);
        dest.writeString(this.discount_type);
        // Encodes isLPK as 1 for true and 0 for false, the form the reading side turns back into a
        // boolean with a non-zero test.
        dest.writeByte(this.isLPK ? (byte) 1 : (byte) 0);
        dest.writeString(this.card_id);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling the class, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CouponsGB> CREATOR = new Parcelable.Creator<CouponsGB>() {
        @Override
        public CouponsGB createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so every unparcelled coupon goes
            // through the one read sequence there.
            return new CouponsGB(source);
        }

        @Override
        public CouponsGB[] newArray(int size) {
            // Returns an array of the requested size with every slot null; it is filled as each
            // element is unparcelled.
            return new CouponsGB[size];
        }
    };
}

/*
 * Carries a SKU id, a sale count and a store id as strings, and lets them pass between Android
 * components through a Parcel. The no-argument constructor plus setters build it by hand, while
 * CREATOR rebuilds it from a Parcel.
 */
package com.cn.fenmelio.entity.info;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangePart implements Parcelable {
    public ExchangePart(){}
    private String sku_id;
    private String sale_num;
    private String store_id;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order sku_id, sale_num, store_id, and the Parcel constructor reads
     * them in that same order, so adding or reordering a field must change both or values land in
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sku_id);
        dest.writeString(this.sale_num);
        dest.writeString(this.store_id);
    }

    protected ExchangePart(Parcel in) {
        this.sku_id = in.readString();
        this.sale_num = in.readString();
        this.store_id = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<ExchangePart> CREATOR = new Parcelable.Creator<ExchangePart>() {
        @Override
        public ExchangePart createFromParcel(Parcel source) {
            return new ExchangePart(source);
        }

        @Override
        public ExchangePart[] newArray(int size) {
            return new ExchangePart[size];
        }
    };
}

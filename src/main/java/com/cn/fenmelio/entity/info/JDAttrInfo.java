/*
 * Holds the currently selected product variant's name, number, sell and market prices, quantity
 * and attribute text. Prices are longs and the quantity is an int, so they default to 0, while the
 * reference fields default to null, except goodsAttrStr. Getters and setters store and return
 * values without checks.
 */
package com.cn.fenmelio.entity.info;

public class JDAttrInfo {
    private String goodsName;
    private String currentProdNo;
    private long currentSellPrice;
    private long currentMarketPrice;
    private int currentProdQuantity;
    /**
     * Starts non-null, unlike the other reference fields, so reading it before any set returns a
     * string, not null.
     */
    private String goodsAttrStr = "";
    private String[] attrArr;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCurrentProdNo() {
        return currentProdNo;
    }

    public void setCurrentProdNo(String currentProdNo) {
        this.currentProdNo = currentProdNo;
    }

    public long getCurrentSellPrice() {
        return currentSellPrice;
    }

    public void setCurrentSellPrice(long currentSellPrice) {
        this.currentSellPrice = currentSellPrice;
    }

    public int getCurrentProdQuantity() {
        return currentProdQuantity;
    }

    public void setCurrentProdQuantity(int currentProdQuantity) {
        this.currentProdQuantity = currentProdQuantity;
    }

    public String getGoodsAttrStr() {
        return goodsAttrStr;
    }

    public void setGoodsAttrStr(String goodsAttrStr) {
        this.goodsAttrStr = goodsAttrStr;
    }

    public long getCurrentMarketPrice() {
        return currentMarketPrice;
    }

    public void setCurrentMarketPrice(long currentMarketPrice) {
        this.currentMarketPrice = currentMarketPrice;
    }

    public String[] getAttrArr() {
        return attrArr;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through getAttrArr.
     */
    public void setAttrArr(String[] attrArr) {
        this.attrArr = attrArr;
    }
}

/*
 * A mutable holder for one gift activity, filled field by field through setters rather than parsed
 * directly. It keeps the activity text and image, the time window with a reference current time,
 * the gift goods identifiers and a per-sku postage map.
 */
package com.cn.fenmelio.entity.info;

import java.util.HashMap;

/** 赠品活动信息（由确认订单返回的赠品活动、赠送商品整理而来） */
public class GiveActivityInfo {
    private String actId;
    private String actName;
    private String actNote;
    private String actPhoto;
    private String startDate;
    private String endDate;
    /**
     * Kept beside startDate and endDate so the activity window can be checked against a supplied
     * time.
     */
    private String nowTime;
    private String goodsId;
    private String goodsType;
    private String sellerId;
    /** 赠品运费："id" + sku_id -> 运费 */
    private HashMap<String, String> postageMap;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActNote() {
        return actNote;
    }

    public void setActNote(String actNote) {
        this.actNote = actNote;
    }

    public String getActPhoto() {
        return actPhoto;
    }

    public void setActPhoto(String actPhoto) {
        this.actPhoto = actPhoto;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public HashMap<String, String> getPostageMap() {
        return postageMap;
    }

    public void setPostageMap(HashMap<String, String> postageMap) {
        // Stores the given map itself, so later changes the caller makes to it show through
        // getPostageMap.
        this.postageMap = postageMap;
    }
}

/*
 * Carries one home page slot as the server sends it, plus three ints the client derives from
 * position. Server fields have getters only and are filled by reflection-based deserialization.
 * Only floorNum, roomNum and itemPos have setters, for the client's own split of position. Whether
 * goods or subcat is present follows link_type, so readers check for null before use. For example,
 * position "12305" gives floor 2 (12 minus 10), room 3 and item 5.
 */
package com.cn.fenmelio.entity.info;

/**
 * 首页（business.tv.home）的一个推荐位。position 为五位数字：前两位减 10 为楼层，第三位为房间，后两位为序号；
 * floorNum、roomNum、itemPos 由客户端按 position 拆出后设置，不来自服务器。
 */
public class HomePageItemBean {
    /**
     * Five-digit string; nothing in this class parses it, so floorNum, roomNum and itemPos stay 0
     * until a caller splits it and sets them.
     */
    private String position;
    private String link_type;//链接类型 5:分类 6:商品 7:视频
    private String link_url;//链接地址
    private String link_extra;//附加信息（楼层名、视频id等）
    private String link_video;//视频id，多个以逗号分隔
    private String image_url;
    private String tag_img;//角标图片
    /**
     * Both bounds are strings of seconds and must be compared as numbers after parsing, since
     * string order differs for unequal lengths: "900" sorts after "1000".
     */
    private String start_time;//开始时间（秒）
    private String expire_time;//结束时间（秒）
    private GoodsBean goods;//链接为商品时的商品信息
    private SubcatBean subcat;//链接为分类时的分类信息
    /**
     * Derived from position by the client; the default 0 is also what an item reports before
     * anyone has split its position.
     */
    private int floorNum;
    private int roomNum;
    private int itemPos;

    public String getPosition() {
        return position;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getLink_extra() {
        return link_extra;
    }

    public String getLink_video() {
        return link_video;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTag_img() {
        return tag_img;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public SubcatBean getSubcat() {
        return subcat;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    /**
     * 推荐位所链接的商品
     */
    public static class GoodsBean {
        /**
         * Prices and sales arrive as strings, so they need parsing before any arithmetic, for
         * example with AppUtils.parseString, which yields 0 for empty or invalid text.
         */
        private String goods_name;
        private String seller_id;
        private String sale_price;
        private String market_price;
        private String sales;
        private String unit_name;
        private boolean is_special_activity;

        public String getGoods_name() {
            return goods_name;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales() {
            return sales;
        }

        public String getUnit_name() {
            return unit_name;
        }

        /**
         * The getter name applies the JavaBean is-prefix rule to the field name
         * is_special_activity, which is why "Is" appears twice.
         */
        public boolean isIs_special_activity() {
            return is_special_activity;
        }
    }

    /**
     * 推荐位所链接的分类
     */
    public static class SubcatBean {
        private String parent_id;

        public String getParent_id() {
            return parent_id;
        }
    }
}

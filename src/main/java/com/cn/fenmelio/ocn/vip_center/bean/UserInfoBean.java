/*
 * Holds a user info body; both fields have getters only and stay null when the response omits
 * them.
 */
package com.cn.fenmelio.ocn.vip_center.bean;

/** ucenter.users.info 返回的 body：user 与未激活时的二维码 qrcode_url */
public class UserInfoBean {
    private User user;
    private String qrcode_url;

    public User getUser() {
        return user;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    /** 会员信息；discount、max_discount 为百分比折扣（100 为不打折） */
    public static class User {
        private String user_status;
        private String type_name;
        private String area_name;
        /**
         * Percentages where 100 means full price; AppUtils.goodsDetailMemberPrice takes this value
         * directly, so price "1000" with discount 85 gives "850.00". An absent value reads as 0,
         * which would price at "0.00".
         */
        private int discount;
        private int max_discount;

        public String getUser_status() {
            return user_status;
        }

        public String getType_name() {
            return type_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public int getDiscount() {
            return discount;
        }

        public int getMax_discount() {
            return max_discount;
        }
    }
}

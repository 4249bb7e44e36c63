/*
 * One order as listed. It inherits recipient and total fields from Consignee and adds identifiers,
 * several status strings, amounts, per-line totals and the bought SKUs. Every value except
 * sale_num is a string. getOrderType derives a 0/1 category from type_id, and setOrder_status is
 * the single mutator, so a row's shown status can be changed in place.
 */
package com.cn.fenmelio.entity.base.child;

import com.cn.fenmelio.entity.info.OrderTotals;
import java.util.List;

/** 订单列表中的一个订单；金额单位为分，状态码为字符串（order_status 90 已收货、91 已取消） */
public class OrderRows extends Consignee {
    private String order_id;
    private String order_sn;
    private String seller_id;
    private String type_id;
    /**
     * Held as text, so a status check is a string comparison such as "91".equals(order_status),
     * not a numeric one.
     */
    private String order_status;
    private String pay_status;
    private String ship_status;
    private String comm_status;
    private String invoice_status;
    private String invoice_url;
    private String is_bean;
    private String real_total;
    private String need_total;
    private List<TotalsBean> totals;
    private List<SkusBean> skus;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * The only setter in the class. It lets a caller change a listed order's status locally, for
     * example to "91", without reloading the list.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getShip_status() {
        return ship_status;
    }

    public String getComm_status() {
        return comm_status;
    }

    public String getInvoice_status() {
        return invoice_status;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public String getIs_bean() {
        return is_bean;
    }

    public String getReal_total() {
        return real_total;
    }

    public String getNeed_total() {
        return need_total;
    }

    public List<TotalsBean> getTotals() {
        return totals;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    /** 订单类别：type_id 为 "03" 的服务类订单为 1，其余商品订单为 0 */
    public int getOrderType() {
        // The constant comes first in the equals call, so a null type_id yields 0 instead of
        // throwing. Only the exact text "03" gives 1; "3" or " 03" count as goods orders and give
        // 0.
        return "03".equals(type_id) ? 1 : 0;
    }

    public static class SkusBean {
        private String goods_id;
        private String sku_name;
        private String photo1;
        /**
         * The quantity is an int, unlike the surrounding string fields, so it reads 0 until it is
         * filled.
         */
        private int sale_num;

        public String getGoods_id() {
            return goods_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getPhoto1() {
            return photo1;
        }

        public int getSale_num() {
            return sale_num;
        }
    }

    public static class TotalsBean extends OrderTotals {
    }
}

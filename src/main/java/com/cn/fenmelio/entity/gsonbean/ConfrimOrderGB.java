/*
 * Order-confirmation response in three parts: an order header with recipient, address id and
 * amounts; one package per store with its SKUs, totals and payment logs; and options listing gift
 * cards, coupons, purchased cards and a gift offer. The header reuses Consignee, the stores reuse
 * SettlementInGoods and OrderTotals, and the options reuse LPCardGB and CouponsGB, so changes to
 * those types reach this response. Of the nested types, only the store package and its payment log
 * implement Serializable. CreateOrderGB builds its own header on OrderBean.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.entity.base.child.Consignee;
import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.OrderTotals;
import com.cn.fenmelio.entity.info.SettlementInGoods;
import java.io.Serializable;
import java.util.List;

/** 确认订单（carts.submit.sure 等）返回：order 为订单抬头，stores 为按店铺拆分的包裹，options 为可用卡券与赠品活动 */
public class ConfrimOrderGB extends BaseResponse<ConfrimOrderGB.BodyBean> {

    public static class BodyBean {
        private OrderBean order;
        private List<StoresBean> stores;
        private OptionsBean options;

        public OrderBean getOrder() {
            return order;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        public OptionsBean getOptions() {
            return options;
        }

        /** 订单抬头：收货地址与金额（分）；addr_id 为 "2" 或空时表示尚无收货地址 */
        public static class OrderBean extends Consignee {
            /**
             * Null until filled, so the no-address test has to cover null alongside "2" and the
             * empty string.
             */
            private String addr_id;
            /**
             * These amounts sit beside the inherited order_total and, like it, are cents held as
             * text that the caller parses for any arithmetic.
             */
            private String disc_total;
            private String payed_total;
            private String skus_disc;

            public String getAddr_id() {
                return addr_id;
            }

            public String getDisc_total() {
                return disc_total;
            }

            public String getPayed_total() {
                return payed_total;
            }

            public String getSkus_disc() {
                return skus_disc;
            }
        }

        /** 包裹：一个店铺的商品、金额项与已付记录；随 Intent 传给支付页 */
        public static class StoresBean implements Serializable {
            private String seller_id;
            private String store_id;
            /**
             * The skus, totals and paylogs lists are serialized together with the store. Their
             * element types must therefore be Serializable, or writing the store throws
             * NotSerializableException.
             */
            private List<SettlementInGoods> skus;
            private List<OrderTotals> totals;
            /**
             * Payments recorded for this package. Summing the parsed pay_amount values gives the
             * paid amount; for example, "3000" and "2000" give 5000 cents.
             */
            private List<PaylogsBean> paylogs;

            public String getSeller_id() {
                return seller_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public List<SettlementInGoods> getSkus() {
                return skus;
            }

            public List<OrderTotals> getTotals() {
                return totals;
            }

            public List<PaylogsBean> getPaylogs() {
                return paylogs;
            }

            /**
             * Serializable because it sits inside StoresBean's paylogs list, which is written
             * whenever a store is.
             */
            public static class PaylogsBean implements Serializable {
                private String pay_amount;

                public String getPay_amount() {
                    return pay_amount;
                }
            }
        }

        public static class OptionsBean {
            /**
             * all_cards and all_card are different keys: the first holds gift cards as LPCardGB,
             * the second the cards bought in a gift-card order. Mixing up the two getters swaps
             * the lists.
             */
            private List<LPCardGB> all_cards;
            private List<CouponsGB> all_coupon;
            private List<GiftCardsReportBean> all_card;
            /**
             * give_goods, give_activity and give_skus describe one gift offer: the product given,
             * the campaign with its time window, and the selectable gift SKUs with their fees.
             */
            private GiveGoodsBean give_goods;
            private GiveActivityBean give_activity;
            private List<GiveSkusBean> give_skus;

            public List<LPCardGB> getAll_cards() {
                return all_cards;
            }

            public List<CouponsGB> getAll_coupon() {
                return all_coupon;
            }

            public List<GiftCardsReportBean> getAll_card() {
                return all_card;
            }

            public GiveGoodsBean getGive_goods() {
                return give_goods;
            }

            public GiveActivityBean getGive_activity() {
                return give_activity;
            }

            public List<GiveSkusBean> getGive_skus() {
                return give_skus;
            }

            /** 礼品卡订单中购买的卡 */
            public static class GiftCardsReportBean extends LPCardGB {
            }

            /** 赠品活动；start_date、end_date 与服务器时间 now_time 为同一单位的数字时间戳 */
            public static class GiveActivityBean {
                private String act_id;
                private String act_name;
                private String act_photo;
                private String note;
                /**
                 * The times must be parsed before comparing. For example, start "100", end "200"
                 * and now "150" lie inside the window, whereas plain string comparison would sort
                 * "99" after "100".
                 */
                private String start_date;
                private String end_date;
                private String now_time;

                public String getAct_id() {
                    return act_id;
                }

                public String getAct_name() {
                    return act_name;
                }

                public String getAct_photo() {
                    return act_photo;
                }

                public String getNote() {
                    return note;
                }

                public String getStart_date() {
                    return start_date;
                }

                public String getEnd_date() {
                    return end_date;
                }

                public String getNow_time() {
                    return now_time;
                }
            }

            /** 赠送的主商品 */
            public static class GiveGoodsBean {
                private String goods_id;
                private String goods_type;
                private String seller_id;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_type() {
                    return goods_type;
                }

                public String getSeller_id() {
                    return seller_id;
                }
            }

            /** 可选的赠品规格及其运费 */
            public static class GiveSkusBean {
                private String sku_id;
                /**
                 * A fee attached to this gift SKU, held as text for the caller to parse.
                 */
                private String fee_price;

                public String getSku_id() {
                    return sku_id;
                }

                public String getFee_price() {
                    return fee_price;
                }
            }
        }
    }
}

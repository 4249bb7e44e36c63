/*
 * Wraps the purchase-limit check as three ints that read 0 when never filled. For example, limit 5
 * with sale_num 3 means 3 of the 5 allowed have been bought.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;

/**
 * 限购商品库存：body 中 stocks 为剩余库存，sale_num 为已购数量，limit 为限购数量
 */
public class StocksLimitGB extends BaseResponse<StocksLimitGB.BodyBean> {
    public static class BodyBean {
        private int stocks;
        private int sale_num;
        private int limit;

        public int getStocks() {
            return stocks;
        }

        public int getSale_num() {
            return sale_num;
        }

        public int getLimit() {
            return limit;
        }
    }
}

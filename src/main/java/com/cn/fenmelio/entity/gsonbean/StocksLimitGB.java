package com.cn.fenmelio.entity.gsonbean;

/**
 * 限购商品库存：body 中 stocks 为剩余库存，sale_num 为已购数量，limit 为限购数量
 */
public class StocksLimitGB {
    private BodyBean body;
    private String code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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

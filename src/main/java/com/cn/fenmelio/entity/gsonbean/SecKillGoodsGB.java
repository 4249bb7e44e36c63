/*
 * Wraps the flash-sale goods response. Each entry is a goods summary row extended with its sale
 * window.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 秒杀商品：body.skus 为各秒杀商品（商品摘要同 goods.list），start_date/expire_date 为 "yyyy-MM-dd HH:mm:ss"
 */
public class SecKillGoodsGB extends BaseResponse<SecKillGoodsGB.BodyBean> {
    public static class BodyBean {
        private List<SkusBean> skus;

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * 秒杀商品：商品摘要加上秒杀开始、结束时间
         */
        public static class SkusBean extends GoodsSummaryGB.BodyBean.ListBean {
            /**
             * Both times are strings in the "yyyy-MM-dd HH:mm:ss" pattern and must be parsed
             * before comparing. For example, a start of 10:00:00 and an expire of 12:00:00 on the
             * same day give a two-hour window.
             */
            private String start_date;
            private String expire_date;

            public String getStart_date() {
                return start_date;
            }

            public String getExpire_date() {
                return expire_date;
            }
        }
    }
}

/*
 * Wraps goods search results; body.list holds SearchGoodsBean items and stays null, not empty, if
 * never filled.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.info.SearchGoodsBean;

import java.util.List;

/**
 * 商品搜索结果：body.list 为搜到的商品
 */
public class SearchGoodsGB extends BaseResponse<SearchGoodsGB.BodyBean> {
    public static class BodyBean {
        private List<SearchGoodsBean> list;

        public List<SearchGoodsBean> getList() {
            return list;
        }
    }
}

package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.entity.info.SearchGoodsBean;

import java.util.List;

/**
 * 商品搜索结果：body.list 为搜到的商品
 */
public class SearchGoodsGB {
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
        private List<SearchGoodsBean> list;

        public List<SearchGoodsBean> getList() {
            return list;
        }
    }
}

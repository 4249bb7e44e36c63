/*
 * Hands the listener a SearchGoodsBean together with an integer type.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.info.SearchGoodsBean;

public interface SearchGroupGoods {
    void groupData(int type, SearchGoodsBean item);

}

/*
 * Reports focus on a goods summary entry, passing its position, ListBean item and a type.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;

public interface GoodsSummaryInterface {
    void summaryOnFocus(int position, GoodsSummaryGB.BodyBean.ListBean item, int type);
}

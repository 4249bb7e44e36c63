/*
 * Reports which category menu entry gained focus, with its position and CategoriesBean.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.gsonbean.CategoryListGB;

public interface GoodsMenuInterface {
    void menuOnFocus(int position, CategoryListGB.BodyBean.CategoriesBean item);
}

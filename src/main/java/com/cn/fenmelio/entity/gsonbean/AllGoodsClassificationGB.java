/*
 * Response listing all categories. Each entry reuses CategoryListGB's id, name and type fields and
 * adds a photo.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 全部分类：body.categories 为各分类（同分类列表的分类，另带图标 cat_photo）
 */
public class AllGoodsClassificationGB extends BaseResponse<AllGoodsClassificationGB.BodyBean> {
    public static class BodyBean {
        private List<CategoriesBean> categories;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        /**
         * Inheriting the nested CategoriesBean keeps cat_id, cat_name and cat_type defined in one
         * place, so a change there changes both responses.
         */
        public static class CategoriesBean extends CategoryListGB.BodyBean.CategoriesBean {
            private String cat_photo;

            public String getCat_photo() {
                return cat_photo;
            }
        }
    }
}

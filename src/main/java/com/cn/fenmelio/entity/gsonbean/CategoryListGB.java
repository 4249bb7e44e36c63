/*
 * Category-list response with the current parent category (its name, note and goods count) and the
 * child categories below it.
 */
package com.cn.fenmelio.entity.gsonbean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 分类列表：body.category 为当前大类（名称、说明、商品数），body.categories 为其下的分类（cat_type "2" 的进入菜单）
 */
public class CategoryListGB extends BaseResponse<CategoryListGB.BodyBean> {
    public static class BodyBean {
        private CategoryBean category;
        private List<CategoriesBean> categories;

        public CategoryBean getCategory() {
            return category;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public static class CategoryBean {
            private String cat_name;
            private String note;
            /**
             * The count arrives as text, for example "12", and has to be parsed before it is
             * compared or added.
             */
            private String goods;//商品数量

            public String getCat_name() {
                return cat_name;
            }

            public String getNote() {
                return note;
            }

            public String getGoods() {
                return goods;
            }
        }

        /**
         * AllGoodsClassificationGB.BodyBean.CategoriesBean extends this class, so a field added or
         * renamed here appears in both responses.
         */
        public static class CategoriesBean {
            private String cat_id;
            private String cat_name;
            /**
             * Text code. Compare with "2".equals(cat_type) so that a null value gives false rather
             * than an exception; only the exact string "2" matches.
             */
            private String cat_type;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getCat_type() {
                return cat_type;
            }
        }
    }
}

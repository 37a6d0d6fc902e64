/*
 * Holds plain data classes for the category screens: each nested class stores its constructor
 * arguments in public mutable fields and has no logic, and the empty class signals by its type
 * alone.
 */
package com.syrorex.magicalpocket.views.responses;

import com.zalteria.model.rest.bean.CategoryDTO;

/**
 * @description 频道管理
 */

public class CategoryViewResponse {
    public static class CategoryManageResponse { }

    public static class MarkAddCategoryCollectResponse { //往频道里收藏内容界面跳转
        public String item_url="";

        /**
         * The "" default on item_url is always replaced here, so passing null leaves the field
         * null.
         */
        public MarkAddCategoryCollectResponse(String item_url) {
            this.item_url = item_url;
        }
    }

    //type 0:删除 1:添加 2：移动 3:领取默认书单成功4: 修改名字
    public static class CategoryEditResponse {

        public int type;
        public int position;
        public CategoryDTO category;

        public CategoryEditResponse(int type, int position, CategoryDTO category) {
            this.type = type;
            this.position = position;
            this.category = category;
        }
    }

}

/*
 * Single callback delivering one category record to the implementing view.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CategoryDTO;

/**
 * 合集用户信息页面
 */
public interface CategoryShowView {
    void addCategory(CategoryDTO response);
}

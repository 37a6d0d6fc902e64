/*
 * Callbacks reporting an added category and a finished temporary sync.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CategoryDTO;

public interface AddToCategoryView {

	void addCategory(CategoryDTO cg);

    void tempSyncSuccess();
}

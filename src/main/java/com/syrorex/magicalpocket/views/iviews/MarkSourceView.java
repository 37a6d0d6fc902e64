/*
 * Declares view callbacks that take a Mark list with a category count, a boolean sort-view toggle,
 * or an empty-list state.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MarkSourceView {
    void refreshSourceList(List<Mark> markList, long categoryCount);

    void refreshSourceSortView(boolean isSourceList);

    void refreshNoDataSourceList();
}

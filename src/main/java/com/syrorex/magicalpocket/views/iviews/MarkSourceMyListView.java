/*
 * Declares view callbacks for a Mark list: a full refresh with a category total, and a
 * single-position update or delete, each with a full-reload flag.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MarkSourceMyListView {

    void refreshMarkList(List<Mark> markList, long categorySum);

    void updateMark(int position, Mark mark, boolean isFullReload);

    void deleteMark(int position,boolean isFullReload);
}

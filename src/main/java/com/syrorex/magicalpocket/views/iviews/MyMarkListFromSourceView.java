/*
 * Declares one callback that passes the view a Mark list and a count.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MyMarkListFromSourceView {

    void updateList(List<Mark> siteMarkList, long count);
}

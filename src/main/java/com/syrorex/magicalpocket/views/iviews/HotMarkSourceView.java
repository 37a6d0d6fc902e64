/*
 * Callbacks for a source list: either no data, or Mark records with a long count.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

/**
 * 热门合集来源 IView
 */

public interface HotMarkSourceView {
    void refreshNoDataSourceList();

    void refreshSourceList(List<Mark> markList, long count);
}

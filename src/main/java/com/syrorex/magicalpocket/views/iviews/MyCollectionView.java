/*
 * Declares view callbacks for a list of Mark items: full refresh, per-position update or delete, a
 * long collection count, refresh stop and a main-view refresh.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

public interface MyCollectionView {

    void refreshMarkList(List<Mark> markList);

    void stopRefreshing();

    void deleteMark(int position);

    void refreshMainView();

    void updateCollectionNum(long size);

    void updateMark(int position, Mark mark);

    void loadLatestMarks();

}

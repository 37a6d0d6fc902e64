/*
 * Callbacks for local Mark search results, using the same refreshMarkList, updateMarkList,
 * deleteMark and updateMark signatures as FavoritesMarkListView, plus startBatchOperationMode with
 * a type and title.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;

import java.util.List;

/**
 * 搜索我收藏的记录 IView
 */

public interface MarkSearchMyListView {
    void refreshMarkList(List<Mark> markList, long defaultTime);

    void updateMarkList(List<Mark> markList, int offSet);

    void deleteMark(int position, boolean isRefreshing);

    void updateMark(int markPosition, Mark mark, boolean isRefreshing);

    void startBatchOperationMode(int type, String titel);

    void refreshForNightModel();

    void loadLatestMarks();

    void deleteMarkList(List<Mark> deleteMarkList);
}

/*
 * Callbacks for a list of locally stored Mark records, covering full refresh and offset updates,
 * single and batch deletion, batch selection count, refresh state, a smart button, new-mark
 * alerts, notices and night mode.
 */
package com.syrorex.magicalpocket.views.iviews;

import android.content.ClipboardManager;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MyNotifyListDTO;
import com.zalteria.model.rest.bean.NoticeDTO;

import java.util.List;

/**
 * 首页收藏列表 IView
 */

public interface FavoritesMarkListView {
    void refreshMarkList(List<Mark> markList, long defaultTime);

    /**
     * Unlike refreshMarkList, which carries a long time value, these further records are placed by
     * an int offset.
     */
    void updateMarkList(List<Mark> markList, int offSet);

    void stopRefreshing();

    void smartButtonHidden();

    void smartButtonShow();

    void findNewMark(int count);

    void netWorkError();

    void showLoadMark(String s);

    void dismissLoadMark();

    void loadLatestMarks();

    void deleteMark(int position, boolean isRefreshing);

    void updateMark(int markPosition, Mark mark, boolean isRefreshing);

    void updateBatchOperationTitleNumber(int selectedCount);

    void deleteMarkList(List<Mark> deleteMarkList);

    void initSystemNoticePop(List<NoticeDTO> notice);

    void refreshForNightModel();

    void changeCategoryName();

    /**
     * Receives the clipboard manager itself along with the URL and a count.
     */
    void showAddMarkDialog(String mUrl, ClipboardManager clipboard, int count);

    void initSmallHandler(String title,String url);

    void showLoadNotice(List<MyNotifyListDTO> notifyList);

}

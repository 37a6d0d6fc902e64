/*
 * Callbacks for a search page: hot searches, search categories and themes, loading visibility,
 * whether the user's own mark list is empty, batch button state, leaving edit mode and recreating
 * the activity.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.SearchCategoryDTO;
import com.zalteria.model.rest.bean.ThemeDTO;

import java.util.List;

/**
 * 合集搜索页面IView
 */

public interface MarkSearchView {
    void initHotSearchView(HotSearchDTO response);
    void initSearchCategory(List<SearchCategoryDTO> searchCategoryList);
    void initThemeView(List<ThemeDTO> themeList);
    void showOrDismissSearchLoading(boolean show);
    void myMarkList(boolean isEmpty);
    void searchBatchOperationButtonState();
    void cancelEditMode();
    void recreateActivity();
}

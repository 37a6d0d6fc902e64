/*
 * Backs a search page by asking REST sources for hot searches, categories and themes, then passing
 * each answer that arrives through an @Subscribe handler to the MarkSearchView. Search history is
 * kept as one semicolon-joined string in default shared preferences under SEARCH_KEY + "_" +
 * SP_KEY. saveSearchKeys writes that string, getSearchKeys splits it back into a list, and
 * clearSearchKeys removes it. The constructor sets SEARCH_KEY before calling start(), so every
 * history method sees a built key.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.MarkSearchView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.MarktagsRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MarktagsRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 搜索页 presenter
 */
public class MarkSearchPresenter extends Presenter {


    /**
     * Static, and reassigned by every constructor to the runtime class's simple name, so all
     * instances share one key; it is null until the first instance is built.
     */
    public static String SEARCH_KEY;
    public static String SP_KEY = "search_key";

    private MarkSearchView markSearchView;
    private MarkRestSource markRestSource;
    private MeiwuRestSource meiwuRestSource;
    private MarktagsRestSource marktagsRestSource;

    public MarkSearchPresenter(Activity _context, MarkSearchView markSearchView) {
        context = _context;
        this.markSearchView = markSearchView;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        marktagsRestSource = DataCenter.getMarktagsRestSource(ZalteriaApplication.getContext());
        // Must run before start() and before any history call, since the preference key is built
        // from this value.
        SEARCH_KEY = this.getClass().getSimpleName();
        start();
    }

    public void initHotSearch() {
        markRestSource.hotSearch();
    }

    @Subscribe
    public void hotSearchResponse(MarkRestResponse.HotSearchResponse response) {

        markSearchView.initHotSearchView(response.data);
    }

    /**
     * 保存用户搜索记录
     *
     * @param list       当前用户搜索历史
     * @param comment    需要插入的数据
     * @param searchType 搜索类型
     * @return 始终返回 true
     */
    public boolean saveSearchKeys(List<String> list, String comment, int searchType) {
        String _str = "";

        // Only searchType 0 inserts comment; any other value persists the caller's list as it
        // stands, with the same join.
        if (searchType == 0) {
            // A null or empty comment returns before anything is written, so the stored history
            // stays as it was.
            if (comment == null || "".equals(comment)) {
                return true;
            }

            if (list.size() > 0) {
                // Walks backwards so a removal never shifts an index not yet visited; every copy
                // of comment is removed, and the caller's list is changed in place.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).equals(comment)) {
                        list.remove(i);
                    }
                }
            }

            // Moves the term to the front, e.g. [a, b, c] with comment "b" becomes [a, c] and then
            // [b, a, c].
            list.add(0, comment);
            // Trims from the end so only the newest 10 entries (indices 0..9) remain.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (i >= 10) {
                    list.remove(i);
                }
            }

            for (int i = 0; i < list.size(); i++) {
                _str += list.get(i) + ";";
            }

            // Drops the trailing separator, e.g. "b;a;c;" becomes "b;a;c"; an empty list leaves ""
            // and stores an empty string.
            if (_str.length() > 0) {
                _str = _str.substring(0, _str.length() - 1);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                _str += list.get(i) + ";";
            }

            if (_str.length() > 0) {
                _str = _str.substring(0, _str.length() - 1);
            }
        }

        SharedPreferenesUtil.setDefultString(context, SEARCH_KEY + "_" + SP_KEY, _str);
        return true;
    }

    /**
     * 删除用户的搜索历史记录
     *
     * @return true 删除成功 false 删除出错
     */
    public boolean clearSearchKeys() {
        return SharedPreferenesUtil.removeDefaultPreferences(context, SEARCH_KEY + "_" + SP_KEY);
    }

    /**
     * 获取当前用户的搜索历史
     *
     * @return 当前用户的搜索历史记录 list
     */
    public List<String> getSearchKeys() {
        List<String> list = new ArrayList<>();
        String str = SharedPreferenesUtil.getDefultString(context, SEARCH_KEY + "_" + SP_KEY);
        // The length check keeps an empty stored string from producing [""], because "".split(";")
        // yields one empty element.
        if (str.length() > 0) {
            for (String key : Arrays.asList(str.split(";"))) {
                list.add(key);
            }
        }

        return list;
    }

    public void categoryList() {
        meiwuRestSource.categoryList();
    }

    @Subscribe
    public void searchListResponse(MarkViewResponse.SearchMyListResponse response) {
        markSearchView.myMarkList(response.isEmpty);
    }

    @Subscribe
    public void showOrDismissSearchLoadingResponse(MarkViewResponse.ShowOrDismissSearchLoadingResponse response) {
        markSearchView.showOrDismissSearchLoading(response.show);
    }

    public void listTheme() {
        marktagsRestSource.listTheme();
    }

    @Subscribe
    public void searchListThemeResponse(MarktagsRestResponse.SearchListThemeResponse response) {
        markSearchView.initThemeView(response.data);
    }

    /**
     * Overloads the name above; Otto picks a handler by its parameter type, so this one receives
     * only category-list events.
     */
    @Subscribe
    public void searchListThemeResponse(MeiwuRestResponse.SearchCategoryListResponse response) {
        markSearchView.initSearchCategory(response.data);
    }
}

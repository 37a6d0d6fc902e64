/*
 * Declares callbacks for a recent-read list: load items, clear all, remove an item with no index
 * given, refresh the theme, and open one DayMarkDTO.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.RecentReadItemDTO;

import java.util.List;

public interface RecentReadListView {

    void loadRecentReadList(List<RecentReadItemDTO> recentReads);

    void clearList();

    void removeItem();

    void refreshThemeDayOrNight();

    void openDailyMarkContent(DayMarkDTO item);
}

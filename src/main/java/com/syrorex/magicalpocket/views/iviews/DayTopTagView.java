/*
 * Callbacks for a tab with two server lists, Bangdan and Qingdan, each with its own DTO, plus
 * night mode, network error, refresh end and a paired show and dismiss call.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.MaterialGoodListDTO;
import com.zalteria.model.rest.bean.QingdanGoodListDTO;

/**
 * 每日一款TabView IView
 */
public interface DayTopTagView {
	void refreshBangdanListFromServer(MaterialGoodListDTO response);
	void refreshQingdanListFromServer(QingdanGoodListDTO response);
	void refreshForNightModel();
	void netWorkError();
	void stopRefreshing();

    void showPddShouquan();

    void dismissPddShouquan();
}

/*
 * Declares callbacks that load drafts from the server as DayMarkDTO items, report a network error,
 * and delete one draft by position and id.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public interface QingdanDraftsView {

    void refreshDraftsListFromServer(List<DayMarkDTO> markDTOList);

    void netWorkError();

    void deleteQingdan(int postion, String markId);
}

/*
 * Declares one callback that passes a view a list of DayMarkDTO items.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public interface SameMarkView {
    void updateList(List<DayMarkDTO> markList);
}

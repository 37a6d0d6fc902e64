/*
 * Holds one page of DayMarkDTO items with recid, lastUpDate and isLastPage for paging.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class DailyMarkListDTO {
    public String recid;
    public String lastUpDate;
    public int isLastPage;
    public List<DayMarkDTO> list;
}

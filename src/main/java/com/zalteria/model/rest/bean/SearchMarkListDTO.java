/*
 * One page of search results as DayMarkDTO entries plus paging fields.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class SearchMarkListDTO {
    public List<DayMarkDTO> list;
    public int isLastPage;
    public long lastUpDate;
}

/*
 * Holds one page of DayMarkDTO items; pageCount is a String while pageNo is an int.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class DynamicListDTO {
    public int pageNo;
    public String pageCount;
    public int isLastPage;
    public List<DayMarkDTO> list;
}

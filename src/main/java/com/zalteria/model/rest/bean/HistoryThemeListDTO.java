/*
 * Holds one page of HistoryThemeDTO entries, with lastUpDate as a String.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class HistoryThemeListDTO {
    public List<HistoryThemeDTO> list;
    public int isLastPage;
    public String lastUpDate;
}

/*
 * Holds one page of IntegralDTO entries; lastUpDate is a long, 0 when unset.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class IntegralListDTO {
    public List<IntegralDTO> list;
    public int pageNo;
    public int isLastPage;
    public long lastUpDate;
}

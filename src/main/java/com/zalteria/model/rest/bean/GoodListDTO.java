/*
 * Holds one page of GoodDTO entries; lastUpDate is a long here, 0 when unset.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of goods. */
public class GoodListDTO {
    public List<GoodDTO> list;
    public int pageNo;
    public int isLastPage;
    public long lastUpDate;
    public String recid;
}

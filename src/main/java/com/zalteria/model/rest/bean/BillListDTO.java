package com.zalteria.model.rest.bean;

import java.util.List;

/** A page of the cash bill list; lastUpDate is sent back to fetch the next page. */
public class BillListDTO {
    public List<GoodDTO> list;
    public String lastUpDate;
    public int isLastPage;
    public List<NotifyDTO> notifyList;
}

package com.zalteria.model.rest.bean;

import java.util.List;

/** A page of reviews (ping ce) of a good, with the good itself. */
public class ListPingCeDTO {
    public GoodDTO goodInfo;
    public List<DayMarkDTO> list;
    public int pageNo;
    public int isLastPage;
}

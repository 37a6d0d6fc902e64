package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of system notices. */
public class InformListDTO {
    public List<NoticeDTO> list;
    public int pageNo;
    public int isLastPage;
    public String lastUpDate;
}

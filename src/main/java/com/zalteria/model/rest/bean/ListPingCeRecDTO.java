package com.zalteria.model.rest.bean;

import java.util.List;

/** A page of goods recommended below the reviews. */
public class ListPingCeRecDTO {
    public List<MarkDTO> list;
    public int pageNo;
}

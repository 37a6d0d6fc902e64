package com.zalteria.model.rest.bean;

import java.util.List;

/** The module entries shown at the top of the follow feed. */
public class ListTopMokuaiDTO {
    public List<ListTopMokuaiItemDTO> list;
}

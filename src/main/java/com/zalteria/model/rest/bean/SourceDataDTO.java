package com.zalteria.model.rest.bean;

import java.util.List;

/** Recommended sources with the title of their group. */
public class SourceDataDTO {
    public String sourceTitle;
    public List<SourceListDTO> sourceList;
}

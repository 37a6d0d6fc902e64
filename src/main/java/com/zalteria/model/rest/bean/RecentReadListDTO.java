package com.zalteria.model.rest.bean;

import java.util.List;

public class RecentReadListDTO {
    public List<RecentReadItemDTO> list;
}

package com.zalteria.model.rest.bean;

import java.util.List;

/** The yellow notice bars of a page. */
public class ListAppHuangTiaoDTO {
    public int type;
    public List<ListAppHuangTiaoItemDTO> huangtiaoList;
}

package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of share material. */
public class ListGoodShareMaterialDTO {
    public List<GoodShareMaterialDTO> list;
    public int pageNo;
    public int isLastPage;
}

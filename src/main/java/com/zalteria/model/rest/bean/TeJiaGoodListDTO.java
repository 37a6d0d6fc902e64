package com.zalteria.model.rest.bean;

import java.util.List;

/** Bargain goods and the link of their page. */
public class TeJiaGoodListDTO {
    public List<GoodDTO> list;
    public String androidUrl;
}

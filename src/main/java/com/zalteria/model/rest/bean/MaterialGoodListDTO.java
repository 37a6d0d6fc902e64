/*
 * One page of DayMarkDTO entries with a last-page flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class MaterialGoodListDTO {
    public List<DayMarkDTO> list;
    public int isLastPage;
}

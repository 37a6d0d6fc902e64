package com.zalteria.model.rest.bean;

import java.util.List;

/** Goods of a ranking (bangdan) qingdan. */
public class QingdanGoodListDTO {
    public Goods goods;

    public static class Goods {
        public List<DayMarkDTO> list;
        public int isLastPage;
    }
}

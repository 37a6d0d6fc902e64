/*
 * Holds a list of keyword entries whose id is a boxed Integer and so may be null.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** Hot search keywords. */
public class HotSearchDTO {
    public List<HotSearchItemDTO> list;

    public static class HotSearchItemDTO {
        public Integer id;
        public String keyword;
        public String androidClickUrl;
    }
}

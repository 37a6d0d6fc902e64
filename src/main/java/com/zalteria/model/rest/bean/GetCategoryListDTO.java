/*
 * Pairs a CategoryDTO list with latestDynamic as loosely typed maps, whose values must be cast
 * when read.
 */
package com.zalteria.model.rest.bean;

import java.util.List;
import java.util.Map;

public class GetCategoryListDTO {
    public List<CategoryDTO> list;
    public List<Map<String, Object>> latestDynamic;
}

/*
 * Wraps a list of DayMarkDTO.BaoLiaoData entries.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ListSameCategoryBaoliaoDTO {
    public List<DayMarkDTO.BaoLiaoData> listSameCategoryBaoliao;
}

/*
 * Wraps the list of HandAnimationDTO entries, null until assigned.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class HandAnimationListDTO {
    public List<HandAnimationDTO> resultList;
}

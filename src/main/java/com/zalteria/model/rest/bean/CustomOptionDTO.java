/*
 * Wraps a list of option groups, which stays null until assigned.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class CustomOptionDTO {
    public List<CustomOptionItemDTO> list;
}

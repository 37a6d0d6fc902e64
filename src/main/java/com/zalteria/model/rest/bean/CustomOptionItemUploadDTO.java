/*
 * Pairs a group type with the chosen tag ids, held as boxed Integers.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class CustomOptionItemUploadDTO {
    public int groupType;
    public List<Integer> groupOption;
}

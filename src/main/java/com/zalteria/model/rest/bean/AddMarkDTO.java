/*
 * Holds one markId string; it has no methods or checks.
 */
package com.zalteria.model.rest.bean;

public class AddMarkDTO {
    public String markId;
}

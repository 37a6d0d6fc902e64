/*
 * Holds a single tip text string; no other fields or logic.
 */
package com.zalteria.model.rest.bean;

public class ShengqianTipDTO {
    public String tip;
}

/*
 * Wraps one GoodListDTO page under the goods field.
 */
package com.zalteria.model.rest.bean;

public class ListQingdanGoodsAndSearchDTO {
    public GoodListDTO goods;
}

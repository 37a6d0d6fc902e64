/*
 * Declares an empty type that holds no data.
 */
package com.zalteria.model.rest.bean;

public class DailyShareUrlDTO {
}

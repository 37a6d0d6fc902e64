/*
 * Holds an entry's id, title and picture as Strings; it is Serializable, as DayMarkDTO holds a
 * list of it.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class ListTopMokuaiItemDTO implements Serializable {
    public String id;
    public String title;
    public String pic;
}

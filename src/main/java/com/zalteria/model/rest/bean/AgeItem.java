/*
 * An age tag with a short id, a tag name and a checked flag.
 */
package com.zalteria.model.rest.bean;

public class AgeItem {
    public short id;
    public String tag_name;
    public boolean isChecked;
}

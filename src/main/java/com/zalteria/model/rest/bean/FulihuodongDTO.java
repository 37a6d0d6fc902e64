/*
 * Holds one entry's id, titles, picture and androidUrl as Strings, and is Serializable.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class FulihuodongDTO implements Serializable {
    public String id;
    public String title;
    public String viceTitle;
    public String pic;
    public String androidUrl;
}

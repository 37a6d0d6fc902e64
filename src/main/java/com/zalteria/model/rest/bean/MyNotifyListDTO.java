package com.zalteria.model.rest.bean;

/** A line of the scrolling notice bar; colours are hex without '#'. */
public class MyNotifyListDTO {
    public int type;
    public String title;
    public String url;
    public String bgcolor;
    public String fontcolor;
}

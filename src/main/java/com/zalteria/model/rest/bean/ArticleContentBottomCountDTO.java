/*
 * The counts are long; isCollect is an int flag, not a boolean.
 */
package com.zalteria.model.rest.bean;

public class ArticleContentBottomCountDTO {
    public long readCount;
    public long shareCount;
    public int isCollect;
}

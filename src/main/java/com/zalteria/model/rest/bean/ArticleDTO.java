/*
 * A plain Serializable holder with no logic for an article's ids, source, category, text, picture
 * size and tag list.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** The article part of a feed item. */
public class ArticleDTO implements Serializable {
    public String markId;
    public String articleId;
    public String userId;
    public String pid;
    public String siteId;
    public String sourceName;
    public String categoryId;
    public String categoryName;
    public String title;
    public String introduct;
    public String url;
    public String pic;
    public int width;
    public int height;
    /**
     * Boxed, so it is null rather than 0 when unset, and unboxing it then throws.
     */
    public Short type;
    public int privated;
    public List<String> imageList;
    public List<HuaTiItemDTO> biaoqianList;
    public String talkContent;
    /**
     * Also boxed; it can be null, unlike the int fields.
     */
    public Integer isBaoKuan;
}

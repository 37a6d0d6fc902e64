package com.zalteria.model.rest.bean;

/** A dynamic list item as MarkCreateUtil reads it: article, goods or weibo content. */
public class DynamicListItemDTO {
    public Short channel;
    public Short template;
    public Short analysised;
    public Short analysisStatus;
    public Short collected;
    public Short privated;
    public Long createtime;
    public Long updatetime;
    public String introduct;
    public String introductExtend;
    public String siteName;
    public String siteLogo;
    public ArticleDTO article;
    public GoodDTO goods;
    public WeiboContentDTO weibo;
}

/*
 * Data holder for one shown or clicked item waiting to be sent. A constructor sets all five
 * fields, and accessors read or replace them without checks.
 */
package com.zalteria.model.database.bean;

/**
 * A shown or clicked item that waits to be uploaded as a beacon (MARK_SHOW_RECORD_SYNC).
 */
public class MarkShowRecordSync {
    private Long id;
    private String articleId;
    private String url;
    private String recid;
    private Integer channel;

    /**
     * With no no-argument constructor, each instance needs all five values up front, any of which
     * may be null.
     */
    public MarkShowRecordSync(Long id, String articleId, String url, String recid,
            Integer channel) {
        this.id = id;
        this.articleId = articleId;
        this.url = url;
        this.recid = recid;
        this.channel = channel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    /**
     * Boxed, so this returns null when unset; unboxing that throws NullPointerException.
     */
    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

}

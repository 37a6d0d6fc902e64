/*
 * Data holder for one pending reading-progress record. The all-field constructor and plain
 * accessors are its only behaviour, and no value is checked.
 */
package com.zalteria.model.database.bean;

/**
 * Reading progress of one bookmark that waits to be uploaded (mark/uploadMarkReadRecord).
 */
public class MarkReadRecordSync {
    /**
     * Every field is boxed, so any may be null, and unboxing a null getter result throws
     * NullPointerException.
     */
    private Long id;
    private String articleId;
    private String bookmarkId;
    private Integer progress;
    private Short type;
    private Long startTime;
    private Long endTime;

    /**
     * Sets every field as given, nulls included; there is no no-argument constructor.
     */
    public MarkReadRecordSync(Long id, String articleId, String bookmarkId, Integer progress,
            Short type, Long startTime, Long endTime) {
        this.id = id;
        this.articleId = articleId;
        this.bookmarkId = bookmarkId;
        this.progress = progress;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Local key of the record, separate from articleId and bookmarkId.
     */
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

    public String getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(String bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    /**
     * startTime and endTime are kept as given; nothing here compares them.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

}

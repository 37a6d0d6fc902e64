/*
 * Holds one locally stored channel tab. The full constructor sets seven fields and leaves sortid
 * and checked at null and false. The accessors are plain and carry no logic.
 */
package com.zalteria.model.database.bean;

/**
 * A channel tab kept locally: good tabs and article tabs share the TAG table (isGoodTab).
 */
public class Tag {
    /**
     * Local key, distinct from tagId.
     */
    private Long id;
    private Integer tagId;
    private Integer tagOrderId;
    /**
     * Boxed, so getIsGoodTab can return null, and testing it directly in an if then throws
     * NullPointerException.
     */
    private Boolean isGoodTab;
    private String tagName;
    private String tagImageJson;
    /**
     * The stored fields end here; their order matches the full constructor's parameters.
     */
    private String tags;
    // Not stored: the server's sort id and a selection flag for tab lists.
    private Integer sortid;
    private boolean checked;

    /**
     * Leaves every field null except checked, which is false.
     */
    public Tag() {
    }

    /**
     * Sets only the seven stored fields.
     */
    public Tag(Long id, Integer tagId, Integer tagOrderId, Boolean isGoodTab, String tagName,
            String tagImageJson, String tags) {
        this.id = id;
        this.tagId = tagId;
        this.tagOrderId = tagOrderId;
        this.isGoodTab = isGoodTab;
        this.tagName = tagName;
        this.tagImageJson = tagImageJson;
        this.tags = tags;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Integer getTagOrderId() {
        return tagOrderId;
    }

    public void setTagOrderId(Integer tagOrderId) {
        this.tagOrderId = tagOrderId;
    }

    public Boolean getIsGoodTab() {
        return isGoodTab;
    }

    public void setIsGoodTab(Boolean isGoodTab) {
        this.isGoodTab = isGoodTab;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagImageJson() {
        return tagImageJson;
    }

    public void setTagImageJson(String tagImageJson) {
        this.tagImageJson = tagImageJson;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setSortid(Integer sortid) {
        this.sortid = sortid;
    }

    public boolean isChecked() {
        return checked;
    }
}

package com.zalteria.model.rest.bean;

/** A content source (site / public account). */
public class SourceDTO {
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public short followed;
    public long markCount;
    public long collectionNum;
    public long followedNum;
    public int mySourceNum;
    public int canClickSourceAndShowAttention;
    /** Script run on the source's original page. */
    public String js;

    /** A tab of the source list; selected is kept by the app. */
    public static class SourceCategory {
        public String categoryId;
        public String categoryName;
        public boolean selected;

        public SourceCategory(String categoryId, String categoryName, boolean selected) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.selected = selected;
        }
    }
}

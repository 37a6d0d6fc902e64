package com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view;

/**
 * Left column entry of ScrollRecyclerView: a top category's id and name.
 */
public class LeftBean {

    private int id;
    private String tag;

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

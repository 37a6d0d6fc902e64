package com.syrorex.magicalpocket.views.beans;

import java.io.Serializable;

/**
 * One picture of an image gallery: its url, the local file it was saved to, its size and its
 * position in the gallery. Sorts by that position.
 */
public class BitmapBean implements Serializable, Comparable<BitmapBean> {
    private String url;
    private String fileName;
    private String allFileName;
    private int width;
    private int height;
    private int index;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAllFileName(String allFileName) {
        this.allFileName = allFileName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int compareTo(BitmapBean other) {
        return index < other.index ? -1 : (index == other.index ? 0 : 1);
    }
}

/*
 * Callbacks passing cache capacity, cleanable size and post-clean total size as strings.
 */
package com.syrorex.magicalpocket.views.iviews;

/**
 * 缓存设置 IView
 */

public interface CacheSettingView {
    public void setCacheCapacitySize(String capactiySize);
    public void setCleanSize(String size);
    public void completeClean(String totalCacheSize);
}

/*
 * Callbacks for an import: authorization values as strings, a start with a cookie, then success or
 * an error message.
 */
package com.syrorex.magicalpocket.views.iviews;

/**
 * 导入微博收藏 IView
 */

public interface ImportWeiboCollectionView {
    void startImporting(String cookie);
    void importSuccess();
    void importFailed(String errorMsg);
    void getAuthorizationSuccess(String uid, String access_token, String expires_in);
}

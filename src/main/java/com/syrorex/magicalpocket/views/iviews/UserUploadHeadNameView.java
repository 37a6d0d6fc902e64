/*
 * Declares one callback that signals a nickname upload succeeded.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface UserUploadHeadNameView {

    void uploadNickNameSuccess();
}

/*
 * Callbacks reporting success or failure of picture upload and feedback submission.
 */
package com.syrorex.magicalpocket.views.iviews;

/**
 * 反馈意见 IView
 */

public interface FeedBackView {
    void uploadPicSuccess(String imgPath);
    void uploadPicFailed();
    void feedbackSuccess();
    void feedbackFailed();
}

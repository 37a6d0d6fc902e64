package com.syrorex.magicalpocket.views.iviews;

public interface UserBindPhoneView {

    /**
     * Failure carries a message, success the phone number; bindSucess is spelled as it stands.
     */
    void bindFailed(String msg);

    void bindSucess(String phone);
}

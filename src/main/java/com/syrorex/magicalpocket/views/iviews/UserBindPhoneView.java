package com.syrorex.magicalpocket.views.iviews;

public interface UserBindPhoneView {

    /**
     * Both carry the response message; bindSucess is spelled as it stands.
     */
    void bindFailed(String msg);

    void bindSucess(String msg);
}

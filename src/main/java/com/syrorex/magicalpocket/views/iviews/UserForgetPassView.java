/*
 * Declares a view's checks and callbacks for a password reset: two boolean validations, a progress
 * toggle, and the results of sending a code and of the update.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface UserForgetPassView {

    boolean checkForgetPassInfo();

    boolean checkPhone();

    void showProgress(boolean isShow);

    void sendCodeSuccess();

    void sendCodeFailed(String errMsg);

    void updateSuccess();

    void updateFailed( String errMsg);
}

/*
 * Declares two callbacks that return nothing: an alert that carries a remind flag, and a category
 * update.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface PersonalCenterEmailView {

    void alertUserInfo(boolean isRemind);

    void updateKindleSyncCategory();
}

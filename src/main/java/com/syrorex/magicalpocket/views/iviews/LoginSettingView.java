/*
 * Callbacks that show the stored user and report logout success or failure.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.User;

/**
 * 登录设置IView
 */

public interface LoginSettingView {
    void initUserInfo(User user);
    void logOutFail();
    void logOutSuccess();
}

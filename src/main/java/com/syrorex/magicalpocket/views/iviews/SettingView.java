/*
 * Declares callbacks that give a settings view the User and a size string.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.User;

public interface SettingView {

    void initUserInfo(User user);

    void setCleanSize(String size);
}

/*
 * Declares callbacks for registration: finish, a registered-status check with an id, and success
 * or failure.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface UserRegisterView {

    void onFinish();

    void isRegistedStatus(boolean isRegisterd, int restId);

    void registerSuccess(UserDTO user);

    void registerFailed(String errMsg);
}

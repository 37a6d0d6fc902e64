package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface UserLoginView {

    void loginSuccess(UserDTO userDTO);

    void loginFailed(int errCode, String errMsg);

    /**
     * errMsg is passed with the isRegister flag even on this code-sent method.
     */
    void sendRegistCodeSuccess(boolean isRegister, String errMsg);
}

package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface UserLoginView {

    void loginSuccess(UserDTO userDTO);

    void loginFailed(int errCode, String errMsg);

    /**
     * message is passed with the isSuccess flag even on this code-sent method.
     */
    void sendRegistCodeSuccess(boolean isSuccess, String message);
}

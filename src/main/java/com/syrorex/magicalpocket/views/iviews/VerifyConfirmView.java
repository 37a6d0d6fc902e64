/*
 * Declares callbacks that report registration success with a UserDTO or failure with a message.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

public interface VerifyConfirmView {

    void registerSuccess(UserDTO user);

    void registerFailed(String errMsg);
}

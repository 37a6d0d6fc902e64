/*
 * Provides data classes for user login, logout and profile changes; each is either empty or stores
 * its constructor arguments in public fields without checks.
 */
package com.syrorex.magicalpocket.views.responses;

import com.syrorex.magicalpocket.common.LoginTask;
import com.zalteria.model.rest.bean.UserDTO;

/**
 * @description user response
 */

public class UserViewResponse {

    public static class ApplyGetMoneySuccessResponse{  }

    public static class UserLoginTaskResponse {

        public LoginTask loginTask;

        public UserLoginTaskResponse(LoginTask loginTask) {
            this.loginTask = loginTask;
        }
    }

    public static class UserLoginResponse {

        public UserDTO userDTO;

        /**
         * userDTO is kept by reference and may be null.
         */
        public UserLoginResponse(UserDTO userDTO) {
            this.userDTO = userDTO;
        }
    }

    public static class UserLogoutResponse {

    }

    //1.头像，2.积分3.余额
    public static class UpdatePersonalInfoResponse {

        public int type;
        public UserDTO userDTO;

        /**
         * The type code and the UserDTO are stored as given, with the UserDTO kept by reference.
         */
        public UpdatePersonalInfoResponse(int type,UserDTO userDTO) {
            this.type = type;
            this.userDTO=userDTO;
        }

        /**
         * The no-argument form leaves type at 0 and userDTO null.
         */
        public UpdatePersonalInfoResponse() {
        }
    }

    public static class BindPhoneSuccessResponse {  }

    public static class InviateUserSuccessResponse{

    }

    //我的界面上传头像时发的通知
    public static class ChangeUserUploadResponse{}

    //我的界面绑定手机号时发的通知
    public static class ChangeUserBindResponse{}
}

/*
 * Declares callbacks for completing a profile: a head picture and nickname, the update result, a
 * new head-picture URL, and the invitation-code check outcome.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.response.UserRestResponse;

public interface UserInfoPerfectView {

    void perfectUserInfo(String headPicUrl, String nickName);

    void alterUserInfoSuccess(UserRestResponse.GetInfoResponse getInfoResponse);

    void updateHeadPicUrl(String url);

    void verifyInvitationCodeSuccess(String code, String userId);

    void verifyInvitationCodefFail(String msg);

}

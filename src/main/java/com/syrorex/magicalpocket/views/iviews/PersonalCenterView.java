/*
 * Declares callbacks that fill a user-center view: the User record, logout success or failure,
 * baby entries, a sex-change dialog seeded with a Short, app config and custom options.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

public interface PersonalCenterView {

    void initUserInfo(User user);

    void logOutSuccess();

    void logOutFail();

    void addBabyInfo(List<BabyDTO> babies);

    void showSexChangeDialog(Short sex);

    void getAppConfig(UserRestResponse.GetConfigResponse getConfigResponse);

    void setCustomOption(CustomOptionDTO customOptions);
}

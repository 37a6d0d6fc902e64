/*
 * Drives the personal-center screen. Its public methods send requests through the user and pocket
 * REST sources, and the results come back as Otto events to the @Subscribe handlers, which update
 * the local user database and push data into the view. Handlers chain requests: a successful
 * avatar upload or info edit triggers a profile fetch, and that fetch's handler stores the user,
 * redraws the view from the local copy and then asks for custom options. Each baby add, delete or
 * update event re-requests the baby list.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.PersonalCenterView;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class PersonalCenterPresenter extends Presenter {
    private PersonalCenterView personalCenterView;
    private UserDbSource userDbSource;
    private UserRestSource userRestSource;
    private PocketRestSource pocketRestSource;
    public PersonalCenterPresenter(Activity context, PersonalCenterView personalCenterView) {
        this.context = context;
        this.personalCenterView = personalCenterView;
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        // start() is called last, so the view and all three sources are already assigned when it
        // runs.
        start();
    }

    public void getAppVersion() {
        userRestSource.getConfig();
    }

    public void uploadHeaderPic(String picSrc, byte[] picBytes) {
        userRestSource.uploadHeaderPic(picSrc, picBytes);
    }

    public void alterInfo(UserDTO userDTO) {
        userRestSource.alterInfo(userDTO);
    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response) {
        getRestUserInfo();
    }

    public void userloginOut() {
        userRestSource.loginOut();
    }

    public void listBaby() {
        pocketRestSource.listBaby();
    }

    @Subscribe
    public void uploadHeaderPicSuccess(UserRestResponse.UploadHeaderPicResponse response) {
        // A failed upload shows the server message and returns before the local database is
        // touched.
        if (response == null || response.code != HttpURLConnection.HTTP_OK || response.data == null) {
            ToastFactory.showNormalToast(response.message);
            return;
        }
        // The database source is fetched again if it is null, so the new picture path can still be
        // written.
        if (userDbSource == null) {
            userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        }
        // The local picture path is updated first, and the full profile is then re-fetched from
        // the server.
        userDbSource.updateHeadPic(response.data.picSrc);
        getRestUserInfo();
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    public User getLocalUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    @Subscribe
    public void listMeiwuCustomOptionResponse(UserRestResponse.ListMeiwuCustomOptionResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            personalCenterView.setCustomOption(response.data);
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse response) {
        // On a non-200 code nothing is stored, but the view is still built from the user stored
        // earlier, and custom options (argument 1) are requested either way.
        if (response.code == HttpURLConnection.HTTP_OK) {
            userDbSource.storeLoginUserInfo(response.data);
        }
        personalCenterView.initUserInfo(getLocalUserInfo());
        userRestSource.listMeiwuCustomOption(1);
    }

    @Subscribe
    public void updateUser(UserViewResponse.UpdatePersonalInfoResponse response) {
        // Every personal-info update re-fetches the profile; only type 2 also opens the dialog
        // with the new sex value.
        getRestUserInfo();
        if (response.type == 2) {
            //更新性别
            personalCenterView.showSexChangeDialog(response.userDTO.sex);
        }
    }

    @Subscribe
    public void listBabyList(PocketRestResponse.ListBabyResponse response) {
        personalCenterView.addBabyInfo(response.data);
    }

    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse response) {
        listBaby();
    }

    @Subscribe
    public void deleteBabyList(PocketRestResponse.DeleteBabyResponse response) {
        listBaby();
    }

    @Subscribe
    public void updateBabyList(PocketRestResponse.UpdateBabyResponse response) {
        listBaby();
    }

    @Subscribe
    public void getAppConfigResonpse(UserRestResponse.GetConfigResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            personalCenterView.getAppConfig(response);
        }
    }

    /**
     * Returns the same stored record as getLocalUserInfo.
     */
    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response) {
        // The local session is cleared only when the server confirms; otherwise the view is told
        // of the failure and the session stays.
        if (response.code == HttpURLConnection.HTTP_OK) {
            ZalteriaApplication.logOut();
            personalCenterView.logOutSuccess();
        } else {
            personalCenterView.logOutFail();
        }
    }

    @Subscribe
    public void loginRemoveAccountResponse(UserRestResponse.LoginRemoveAccountResponse response) {
        // Account removal clears the session and blanks both stored user ids without checking the
        // response code.
        ZalteriaApplication.logOut();
        SharedPreferenesUtil.storeUnLoginUserId(ZalteriaApplication.getContext(), "");
        SharedPreferenesUtil.storeLoginUser(ZalteriaApplication.getContext(), "");

        // getNewUserId returns its response directly, so it runs on the ThreadManager executor;
        // the view hears of success only on a 200 code, and hears nothing otherwise.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getNewUserId().code == HttpURLConnection.HTTP_OK) {
                    personalCenterView.logOutSuccess();
                }
            }
        });
    }

}

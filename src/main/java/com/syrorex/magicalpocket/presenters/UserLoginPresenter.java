/*
 * Logs a user in either by phone and verification code or through a QQ, WeChat or Sina profile
 * fetched with Umeng's UMShareAPI. Both paths read the same click parameters from the hosting
 * UserLoginActivity, which the context must be, and send a login request. Both responses funnel
 * into loginProcess, which stores the user locally and reports to the view. On success it syncs
 * the locally chosen start tab and uploads choices cached before login: sex and role options and
 * baby data. The static flag updateUserInfoFromSexAgeDialog is reset by each constructor and set
 * when cached profile data is sent.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.iviews.UserLoginView;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserLoginPresenter extends Presenter {
    private UserLoginView loginView;
    private UserRestSource userRestSource;
    private UserDTO userDTO;
    //第三方登录
    private UMShareAPI mShareAPI;
    private String openIds;

    /**
     * Receives the platform profile map. onComplete turns it into a third-party login request;
     * onError and onCancel report failure to the view with 200 as the code.
     */
    private UMAuthListener umUserInfoListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.e("ss");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // A null map ends the flow silently: no request is made and the view gets no callback.
            if (data != null) {
                try {
                    String openId = null;
                    String name = null;
                    String sex = null;
                    String address = null;
                    String headerIcon = null;
                    String country = null;
                    String province = null;
                    String city = null;
                    String loginType = null;
                    // unionid defaults to empty, which the Sina path keeps. WeChat maps a missing
                    // unionid to empty, while QQ takes the raw value, which may be null.
                    String unionid = "";
                    //新浪微博
                    if (platform == SHARE_MEDIA.SINA) {
                        openId = data.get("uid") == null ? "" : data.get("uid").toString();
                        name = data.get("screen_name") == null ? "" : data.get("screen_name").toString();
                        // Sina's gender string is passed through unchanged, with "2" when absent.
                        // QQ and WeChat map "男" to "1", any other value to "0" and absent to "2".
                        // loginType is "3" for Sina, "1" for QQ and "2" for WeChat, and stays null
                        // for any other platform.
                        sex = data.get("gender") == null ? "2" : data.get("gender").toString();
                        address = data.get("location") == null ? "" : data.get("location").toString();
                        headerIcon = data.get("profile_image_url") == null ? "" : data.get("profile_image_url").toString();
                        loginType = "3";
                        //QQ
                    } else if (platform == SHARE_MEDIA.QQ) {
                        openId = data.get("openid") == null ? "" : data.get("openid").toString();
                        unionid = data.get("unionid");
                        name = data.get("screen_name") == null ? "" : data.get("screen_name").toString();
                        if (data.get("gender") == null) {
                            sex = "2";
                        } else if (data.get("gender").toString().equals("男")) {
                            sex = "1";
                        } else {
                            sex = "0";
                        }
                        province = data.get("province") == null ? "" : data.get("province").toString();
                        city = data.get("city") == null ? "" : data.get("city").toString();
                        headerIcon = data.get("profile_image_url") == null ? "" : data.get("profile_image_url").toString();
                        loginType = "1";

                        //微信
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        openId = data.get("openid") == null ? "" : data.get("openid").toString();
                        unionid = data.get("unionid") == null ? "" : data.get("unionid").toString();
                        name = data.get("screen_name") == null ? "" : data.get("screen_name").toString();
                        if (data.get("gender") == null) {
                            sex = "2";
                        } else if (data.get("gender").toString().equals("男")) {
                            sex = "1";
                        } else {
                            sex = "0";
                        }
                        country = data.get("country") == null ? "" : data.get("country").toString();
                        province = data.get("province") == null ? "" : data.get("province").toString();
                        city = data.get("city") == null ? "" : data.get("city").toString();
                        headerIcon = data.get("profile_image_url") == null ? "" : data.get("profile_image_url").toString();
                        loginType = "2";
                    }
                    Map m = ((UserLoginActivity) context).getLoginClickParams();
                    // position and subPosition default to 0 when absent. A non-numeric value makes
                    // parseInt throw, which the catch below turns into a "登录失败" failure.
                    int modelPosition = m.get("position") != null ? Integer.parseInt(m.get("position").toString()) : 0;
                    int subPosition = m.get("subPosition") != null ? Integer.parseInt(m.get("subPosition").toString()) : 0;
                    String subKeyword = m.get("url") != null ? m.get("url").toString() : "";
                    // address is filled only for Sina and country only for WeChat, so the other
                    // platforms send null for them. The two further null arguments are always null
                    // on this path.
                    userRestSource.thirdPartyLoginMeiwu(openId, unionid, name, loginType, sex, country, province, city, address, null, null, headerIcon, modelPosition, subPosition, subKeyword);

                } catch (Exception e) {
                    e.printStackTrace();
                    loginView.loginFailed(200, "登录失败");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            loginView.loginFailed(200, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            loginView.loginFailed(200, "取消授权");
        }
    };

    public UserLoginPresenter(UserLoginView loginView, Activity context) {
        this.loginView = loginView;
        this.context = context;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        // The static flag is shared by every instance and cleared here, so each new login screen
        // starts with it false.
        updateUserInfoFromSexAgeDialog = false;
    }

    /**
     * Records the login click before reading the click parameters. Unlike the third-party path, a
     * non-numeric position here throws out to the caller.
     */
    public void login(String phoneNumber, String verifyCode, String chuanglanToken) {
        ((UserLoginActivity) context).sendLoginClick();
        Map m = ((UserLoginActivity) context).getLoginClickParams();
        int modelPosition = m.get("position") != null ? Integer.parseInt(m.get("position").toString()) : 0;
        int subPosition = m.get("subPosition") != null ? Integer.parseInt(m.get("subPosition").toString()) : 0;
        String subKeyword = m.get("url") != null ? m.get("url").toString() : "";
        userRestSource.loginv2(phoneNumber, verifyCode, chuanglanToken, modelPosition, subPosition, subKeyword);
    }

    @Subscribe
    public void loginPresonse(UserRestResponse.LoginResponse response) {
        loginProcess(response.code, response.message, response.data);
    }

    /**
     * The platform result arrives asynchronously at umUserInfoListener, which sends the actual
     * login request.
     */
    public void thirdPartyLogin(UMShareAPI mShareAPI, SHARE_MEDIA platform) {
        ((UserLoginActivity) context).sendLoginClick();
        this.mShareAPI = mShareAPI;
        ZalteriaApplication.initThirdPartyLogin();
        this.mShareAPI.getPlatformInfo(context, platform, umUserInfoListener);
    }

    @Subscribe
    public void thirdPartyloginPresonse(UserRestResponse.ThirdPartyLoginResponse response) {
        loginProcess(response.code, response.message, response.data);
    }

    @Subscribe
    public void sendRegistrationCodeResponse(UserRestResponse.SendRegistrationCodeResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            loginView.sendRegistCodeSuccess(true, response.message);
        } else {
            loginView.sendRegistCodeSuccess(false, response.message);
        }
    }

    /**
     * Success requires a 200 code, a non-null user and a successful local store. Any other outcome
     * reaches loginFailed, with the server message only when the code is not 200. An exception
     * anywhere, such as a null listViewMode, reports "登录失败".
     */
    public void loginProcess(int code, String message, UserDTO user) {
        try {
            userDTO = user;
            if (code == HttpURLConnection.HTTP_OK) {
                if (userDTO != null) {
                    // The list view mode is saved before the user record is stored, so it is kept
                    // even if storing fails.
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", userDTO.listViewMode.shortValue());
                    if (DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(userDTO)) {
                        loginView.loginSuccess(userDTO);
                        //本地已选初始tab而服务端未设置时，同步到服务端
                        int position = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_tab_init_index");
                        // The server field is one higher than the local tab index: a stored index
                        // of 2 sends defaultLaunch 3. A local 0 and a server value of null or 0
                        // both count as unset.
                        if (position != 0 && (userDTO.defaultLaunch==null || userDTO.defaultLaunch == 0)) {
                            UserDTO updateUserDTO = new UserDTO();
                            updateUserDTO.defaultLaunch = position+1;
                            userRestSource.alterInfo(updateUserDTO);
                        }
                        // Runs after loginSuccess, so an exception during the upload reaches the
                        // catch below and also reports a failure.
                        uploadDialogSexRoleData();

                    } else {
                        loginView.loginFailed(code, "登录失败");
                    }
                } else {
                    loginView.loginFailed(code, "登录失败");
                }
            } else {
                loginView.loginFailed(code, message);
            }
        } catch (Exception e) {
            loginView.loginFailed(code, "登录失败");
        }
    }

    public static boolean updateUserInfoFromSexAgeDialog;
    public static String inputPhoneNum;

    /**
     * 登录前的性别选择数据上传
     * 用户选择后本地缓存
     * 登录后才上传服务器
     */
    private void uploadDialogSexRoleData() {

        /**
         * 上传 登录前选择的性别角色等数据
         */
        String data = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data");
        // The cached string is the JSON of a CustomOptionItemDTO saved before login.
        if (!data.isEmpty()) {
            //上传服务器
            CustomOptionItemDTO customOption = JsonUtil.getGSON().fromJson(data, CustomOptionItemDTO.class);
            // When parsing yields null nothing is uploaded, but the cached string is still cleared
            // below, so it is not tried again.
            if (customOption != null) {
                List<CustomOptionItemUploadDTO> customOptionItemUploadDTOList = new ArrayList<>();
                CustomOptionItemUploadDTO userRole = new CustomOptionItemUploadDTO();
                userRole.groupType = customOption.groupType;
                List<CustomOptionItemDTO.GroupOptionBean> list = customOption.groupOption;
                List<Integer> ids = new ArrayList<>();
                // Keeps the tagIds of options whose isChecked is 1: options with flags 1, 0, 1
                // give the first and third tagIds.
                for (int i = 0; i < list.size(); i++) {
                    CustomOptionItemDTO.GroupOptionBean groupOptionBean = list.get(i);
                    if (groupOptionBean.isChecked == 1) {
                        ids.add(groupOptionBean.tagId);
                    }
                }
                userRole.groupOption = ids;
                // Sending the cached profile sets the static flag before the request goes out.
                if (customOption.userDTO != null) {
                    updateUserInfoFromSexAgeDialog = true;
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(customOption.userDTO);
                }

                customOptionItemUploadDTOList.add(userRole);
                // A second entry with group type 8 carrying the chosen sex value is added only
                // when the cached profile has a sex.
                if (customOption.userDTO != null && customOption.userDTO.sex != null) {
                CustomOptionItemUploadDTO customOptionItemUploadDTO_SEX = new CustomOptionItemUploadDTO();
                customOptionItemUploadDTO_SEX.groupType = 8;//用户性别
                List<Integer> sexId = new ArrayList<>();
                sexId.add(customOption.userDTO.sex.intValue());
                customOptionItemUploadDTO_SEX.groupOption = sexId;

                customOptionItemUploadDTOList.add(customOptionItemUploadDTO_SEX);
                }

                // The list always holds at least the role entry at this point, so the upload
                // always runs.
                if (!customOptionItemUploadDTOList.isEmpty()) {
                    String list4UploadServer = JsonUtil.getGSON().toJson(customOptionItemUploadDTOList);
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateMeiwuCustomOption(list4UploadServer, false, ZalteriaApplication.getContext());
                }
            }
            //上传完毕后清空本地的
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data", "");
        }
        /**
         * 提交没有登录时保存到本地的宝宝信息
         */
        String babyDtoDate = SharedPreferenesUtil.getDefultString(context, "no_login_baby_dto_list_data");
        // The cached baby data is sent as its raw stored string and then cleared.
        if (!babyDtoDate.isEmpty()) {
            DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).addBaby(babyDtoDate);
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "no_login_baby_dto_list_data", "");
        }
    }

    /**
     * The result is reported to the view through sendRegistrationCodeResponse as a success flag
     * plus the server message.
     */
    public void sendRegistrationCode(String phone) {
        userRestSource.sendRegistrationCode(phone);
    }
}

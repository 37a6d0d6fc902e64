/*
 * Wraps the user-account and settings endpoints of UserApi. Nearly every request starts from
 * createPhoneInfoMap, adds its own fields, passes the map through cleanNullParams, and then either
 * enqueues the Retrofit call or runs it on the calling thread. Asynchronous methods report back
 * only by posting a response object on dataBus: the parsed body on HTTP 200, a new instance of the
 * same type built from the HTTP status otherwise, and one carrying ResponseCode.NETWORK_ERROR when
 * Retrofit calls onFailure. Most HTTP 200 paths hand the body's token to storeToken. The login and
 * register paths also record the user id with storeLoginUser, but only when the body's code equals
 * ResponseCode.SUCCESS; synchronous methods return the same kinds of objects instead of posting
 * them.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the inherited members it reads (retrofit, dataBus, context and the param and store
 * helpers), the class keeps only the static instance and the userApi proxy. Each request builds
 * its own map and its own anonymous callback, so the only thing one call carries into the next is
 * what storeToken, storeLoginUser and the preference helpers record.
 */
public class UserRestSource extends RestSource {

    /**
     * Filled lazily by getUserRestSourceInstance and never reset in this class, so every caller
     * after the first gets the same object and the same UserApi proxy.
     */
    private static UserRestSource userRestSource;
    /**
     * Built once in the constructor from the inherited Retrofit instance and final afterwards.
     * Every request method below goes through this one proxy, so endpoint paths and body
     * conversion come from UserApi and that Retrofit setup, not from this class.
     */
    private final UserApi userApi;
    /**
     * The SHARE_TYPE_ values are written under the "type" key by the getAppShareInfo builders. For
     * example, getAppShareInfoGood puts 2 and the two-argument getAppShareInfoSource puts 6, so
     * renumbering a constant changes the type value every matching share request sends.
     */
    public final static int SHARE_TYPE_ARTICLE = 1;
    public final static int SHARE_TYPE_GOOD = 2;
    public final static int SHARE_TYPE_QING_DAN = 3;
    public final static int SHARE_TYPE_USER = 4;
    public static final int SHARE_TYPE_SOURCE = 5;
    public static final int SHARE_TYPE_CATEGORY = 6;
    public static final int SHARE_TYPE_BIG_CARD = 7;
    public static final int SHARE_TYPE_H5 = 8;

    /**
     * needRemind of setPushRemind: 1 turns on push reminders for a user's new posts, 0 turns them off.
     */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReminderModeType {
    }

    /**
     * Private, so instances come only from getUserRestSourceInstance. The next line reads the
     * inherited retrofit member and relies on it being usable once super(context) has returned.
     */
    private UserRestSource(Context context) {
        super(context);
        // retrofit.create returns a dynamic proxy implementing UserApi; each interface method call
        // on it yields a fresh Call, which is why every request below can enqueue or execute its
        // own call.
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * Application passed on later calls is ignored, because only the first one reaches the
     * constructor and therefore the superclass.
     */
    public static UserRestSource getUserRestSourceInstance(Application context) {
        if (userRestSource == null) {
            userRestSource = new UserRestSource(context);
        }
        return userRestSource;
    }

    /**
     * 发送注册验证码
     */
    public void sendRegistrationCode(String phone) {
        // Starts from the shared phone-info map and adds the phone number. Nearly every request
        // here begins with this same base map, so a field that every call should carry belongs in
        // createPhoneInfoMap rather than in each method.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);

        // Runs after the last put, so it sees every entry this method added; a put moved below
        // this call would skip it.
        cleanNullParams(paramsMap);

        // enqueue returns at once. The caller learns the outcome only from the
        // SendRegistrationCodeResponse that one of the two callback methods below posts on
        // dataBus.
        userApi.sendRegistrationCode(paramsMap).enqueue(new Callback<UserRestResponse.SendRegistrationCodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SendRegistrationCodeResponse> call,
                                   Response<UserRestResponse.SendRegistrationCodeResponse> response) {
                // This is the HTTP status of the reply, not the code field inside the body. Here
                // the body's code is not inspected at all, so a 200 reply that carries an error
                // code is still treated as a normal result and its token stored.
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.SendRegistrationCodeResponse sendRegistrationCodeResponse = response.body();
                    storeToken(sendRegistrationCodeResponse.token);
                    dataBus.post(sendRegistrationCodeResponse);
                } else {
                    // For any status other than 200 the body is not used. A fresh response object
                    // carrying the status is posted instead, so a 502 reply posts a
                    // SendRegistrationCodeResponse whose code is 502, and subscribers receive the
                    // same event type as on success.
                    dataBus.post(new UserRestResponse.SendRegistrationCodeResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SendRegistrationCodeResponse> call, Throwable t) {
                // Retrofit calls onFailure when the exchange could not be completed, such as no
                // connectivity, a timeout, or an exception while building the request or
                // converting the body. All of those surface as ResponseCode.NETWORK_ERROR rather
                // than as an HTTP status.
                dataBus.post(new UserRestResponse.SendRegistrationCodeResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 注册
     */
    public void register(String phone, String verifycode, String password) {
        // The key strings phone, verifycode and password are what goes on the wire. Renaming a
        // Java parameter is harmless, but changing a key string changes the request the server
        // receives.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);
        paramsMap.put("verifycode", verifycode);
        paramsMap.put("password", password);

        // An invitation code saved earlier under the preference key invitation_code is attached as
        // inviterCode. TextUtils.isEmpty treats null and "" alike, so a missing or blank
        // preference leaves the key out.
        String invitation_code = SharedPreferenesUtil.getDefultString(context, "invitation_code");
        if (!TextUtils.isEmpty(invitation_code)) {
            paramsMap.put("inviterCode", invitation_code);
        }

        cleanNullParams(paramsMap);

        userApi.register(paramsMap).enqueue(new Callback<UserRestResponse.RegisterResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.RegisterResponse> call,
                                   Response<UserRestResponse.RegisterResponse> response) {
                // Guards only this callback. When response is null the method returns without
                // posting anything, so a subscriber waiting for a RegisterResponse gets no event
                // for this call.
                if (response == null)
                    return;

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.RegisterResponse registerResponse = response.body();
                    // Success here is the body's own code, not the HTTP status. Only when it
                    // equals ResponseCode.SUCCESS are the new user id and the token recorded, in
                    // that order. The body is posted either way, so subscribers must read its code
                    // to tell a refused registration from an accepted one.
                    if (registerResponse.code.intValue() == ResponseCode.SUCCESS) {
                        storeLoginUser(registerResponse.data.id);
                        storeToken(registerResponse.token);
                    }
                    dataBus.post(registerResponse);
                } else {
                    dataBus.post(new UserRestResponse.RegisterResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.RegisterResponse> call, Throwable t) {
                // The posted object carries only NETWORK_ERROR; the Throwable is dropped here
                // without logging, so the cause is not kept anywhere.
                dataBus.post(new UserRestResponse.RegisterResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Copies each listed UserDTO field into the request under its server key, whether or not the
     * caller changed it. A field added to UserDTO is not sent until a matching put is added here,
     * and key spellings such as readstatus and autoSetReaded must stay exactly as written.
     */
    public void alterInfo(UserDTO user) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("phone", user.phone);
        paramsMap.put("nickname", user.nickname);
        paramsMap.put("sex", user.sex);
        paramsMap.put("age", user.age);
        paramsMap.put("emailKindle", user.emailKindle);
        paramsMap.put("headPic", user.headPic);
        paramsMap.put("listHintDisplay", user.listHintDisplay);
        paramsMap.put("contentHintDisplay", user.contentHintDisplay);
        paramsMap.put("isDisplayWechat", user.isDisplayWechat);

        paramsMap.put("readstatus", user.readstatus);
        paramsMap.put("categorySort", user.categorySort);
        paramsMap.put("autoSetReaded", user.autoSetReaded);
        paramsMap.put("setCopyLink", user.setCopyLink);
        paramsMap.put("setSystemShare", user.setSystemShare);
        paramsMap.put("listViewMode", user.listViewMode);
        paramsMap.put("menuDisplay", user.menuDisplay);
        paramsMap.put("autoShareKindle", user.autoShareKindle);
        paramsMap.put("allMarksShareKindle", user.allMarksShareKindle);
        paramsMap.put("personalSignature", user.personalSignature);
        paramsMap.put("isOpen", user.isOpen);
        paramsMap.put("delayTime", user.delayTime);
        paramsMap.put("customCategory", user.customCategory);
        paramsMap.put("introduce", user.introduce);
        paramsMap.put("isBaoma", user.isBaoma);
        paramsMap.put("haowuCategorySort", user.haowuCategorySort);
        paramsMap.put("haowenCategorySort", user.haowenCategorySort);
        paramsMap.put("localPicId", user.localPicId);
        paramsMap.put("listPlatform", user.listPlatform);
        paramsMap.put("followListType", user.followListType);
        paramsMap.put("defaultLaunch", user.defaultLaunch);

        // Called once after all the field copies, so it works on the complete map rather than on a
        // partly built one.
        cleanNullParams(paramsMap);

        userApi.alterInfo(paramsMap).enqueue(new Callback<UserRestResponse.AlterInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.AlterInfoResponse> call,
                                   Response<UserRestResponse.AlterInfoResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.AlterInfoResponse alterInfoResponse = response.body();
                    // The token is stored before the body is posted, so storeToken has already run
                    // by the time any subscriber sees the event.
                    storeToken(alterInfoResponse.token);
                    dataBus.post(alterInfoResponse);
                } else {
                    dataBus.post(new UserRestResponse.AlterInfoResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.AlterInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.AlterInfoResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Both inputs are optional on the wire. When isClick is false no isClick key is sent at all
     * rather than "0". A negative percent is left out, so -1 sends nothing while 0 is sent as
     * percent=0.
     */
    public void statClickPercent(boolean isClick, int percent) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        if (isClick) {
            paramsMap.put("isClick", "1");
        }
        if (percent >= 0) {
            paramsMap.put("percent", percent);
        }

        cleanNullParams(paramsMap);

        userApi.statClickPercent(paramsMap).enqueue(new Callback<UserRestResponse.StatClickPercentResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.StatClickPercentResponse> call,
                                   Response<UserRestResponse.StatClickPercentResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.StatClickPercentResponse statClickPercentResponse = response.body();
                    // Unlike most handlers here, the token is stored only when the body's code is
                    // ResponseCode.SUCCESS; the body is posted in both cases.
                    if (statClickPercentResponse.code.intValue() == ResponseCode.SUCCESS) {
                        storeToken(statClickPercentResponse.token);
                    }
                    dataBus.post(statClickPercentResponse);
                } else {
                    dataBus.post(new UserRestResponse.StatClickPercentResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.StatClickPercentResponse> call, Throwable t) {
                // The failure is logged with its message before the NETWORK_ERROR result is
                // posted, so the log keeps the cause that the posted object does not carry.
                LogUtil.e(t.getMessage());

                dataBus.post(new UserRestResponse.StatClickPercentResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * v2版本登陆
     */
    public void loginv2(String phone, String verifyCode, String chuanglanToken, int position, int subPosition, String url) {
        // Phone, verification code and chuanglanToken are always put. The remaining inputs are
        // sent only when they hold a value, as the checks below show.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);
        paramsMap.put("verifycode", verifyCode);
        paramsMap.put("chuanglanToken", chuanglanToken);
        // Zero and negative values mean no position. With position 0 and subPosition -1 both keys
        // are omitted, while position 3 and subPosition 1 are sent as numbers.
        if (position > 0)
            paramsMap.put("position", position);
        if (subPosition > 0)
            paramsMap.put("subPosition", subPosition);
        // url goes out only when it has text; null and "" are both skipped.
        if (!TextUtils.isEmpty(url))
            paramsMap.put("url", url);

        // Uses the same invitation-code lookup as register, thirdPartyLoginMeiwu and
        // loginGatewayVerify, so a stored code accompanies each of those login and registration
        // requests.
        String invitation_code = SharedPreferenesUtil.getDefultString(context, "invitation_code");
        if (!TextUtils.isEmpty(invitation_code)) {
            paramsMap.put("inviterCode", invitation_code);
        }

        cleanNullParams(paramsMap);

        userApi.loginv2(paramsMap).enqueue(new Callback<UserRestResponse.LoginResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LoginResponse> call,
                                   Response<UserRestResponse.LoginResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.LoginResponse loginResponse = response.body();
                    // Only a body code of ResponseCode.SUCCESS records the user id and then the
                    // token. For a rejected login this method records nothing and still posts the
                    // body for subscribers to inspect.
                    if (loginResponse.code.intValue() == ResponseCode.SUCCESS) {
                        storeLoginUser(loginResponse.data.id);
                        storeToken(loginResponse.token);
                    }
                    dataBus.post(loginResponse);
                } else {
                    dataBus.post(new UserRestResponse.LoginResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LoginResponse> call, Throwable t) {
                // Logs the cause before posting, as statClickPercent does; most other failure
                // handlers in this class post without logging.
                LogUtil.e(t.getMessage());

                dataBus.post(new UserRestResponse.LoginResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 发送找回密码随机码
     */
    public void sendFindPasscode(String phone) {
        // Unlike the other requests, the phone goes straight to UserApi as a single argument. No
        // phone-info map is built and cleanNullParams is not run, so nothing from
        // createPhoneInfoMap is added here.
        userApi.sendFindPasscode(phone).enqueue(new Callback<UserRestResponse.SendFindPasscodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SendFindPasscodeResponse> call,
                                   Response<UserRestResponse.SendFindPasscodeResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.SendFindPasscodeResponse findPasscodeResponse = response.body();
                    storeToken(findPasscodeResponse.token);
                    dataBus.post(findPasscodeResponse);
                } else {
                    dataBus.post(new UserRestResponse.SendFindPasscodeResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SendFindPasscodeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SendFindPasscodeResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 退出登陆
     */
    public void loginOut() {

        // Logging out sends nothing beyond the common phone-info fields.
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.loginOut(paramsMap).enqueue(new Callback<UserRestResponse.LoginOutResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LoginOutResponse> call,
                                   Response<UserRestResponse.LoginOutResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.LoginOutResponse loginOutResponse = response.body();
                    // The token from the logout reply is stored like any other. After logout the
                    // recorded token is therefore whatever this reply carries; this method does
                    // not clear it.
                    storeToken(loginOutResponse.token);
                    dataBus.post(loginOutResponse);
                } else {
                    dataBus.post(new UserRestResponse.LoginOutResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LoginOutResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.LoginOutResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 修改密码
     */
    public void modifyPass(String phone, String verifyCode, String newPass) {
        // The new password goes under newpass and the code under verifycode. These are the wire
        // names and differ from the password key that register uses.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);
        paramsMap.put("verifycode", verifyCode);
        paramsMap.put("newpass", newPass);

        cleanNullParams(paramsMap);

        userApi.modifyPass(paramsMap).enqueue(new Callback<UserRestResponse.ModifyPassResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ModifyPassResponse> call,
                                   Response<UserRestResponse.ModifyPassResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ModifyPassResponse modifyPassResponse = response.body();
                    storeToken(modifyPassResponse.token);
                    dataBus.post(modifyPassResponse);
                } else {
                    dataBus.post(new UserRestResponse.ModifyPassResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ModifyPassResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ModifyPassResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getInfo() {

        // This is the asynchronous counterpart of getInfoInSync. Both call userApi.getInfo with
        // the same parameters and differ only in whether the result is posted or returned.
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getInfo(paramsMap).enqueue(new Callback<UserRestResponse.GetInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetInfoResponse> call,
                                   Response<UserRestResponse.GetInfoResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetInfoResponse getInfoResponse = response.body();
                    storeToken(getInfoResponse.token);
                    dataBus.post(getInfoResponse);
                } else {
                    dataBus.post(new UserRestResponse.GetInfoResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetInfoResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends the given phone on its own besides the common fields. The reply is handled like the
     * other plain requests: the token is stored on 200 and one response object is posted per
     * outcome.
     */
    public void insertReal(String phone) {

        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);

        cleanNullParams(paramsMap);

        userApi.insertReal(paramsMap).enqueue(new Callback<UserRestResponse.InsertRealResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.InsertRealResponse> call, Response<UserRestResponse.InsertRealResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.InsertRealResponse insertRealResponse = response.body();
                    storeToken(insertRealResponse.token);
                    dataBus.post(insertRealResponse);
                } else {
                    dataBus.post(new UserRestResponse.InsertRealResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.InsertRealResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.InsertRealResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 获取用户信息,同步返回
     */
    public UserRestResponse.GetInfoResponse getInfoInSync() {
        // Builds the same request as getInfo but runs it with execute(), which blocks the calling
        // thread until the reply arrives or fails. On Android a network call on the main thread
        // throws, and that exception would be caught below and returned as NETWORK_ERROR.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);
        Call<UserRestResponse.GetInfoResponse> call = userApi.getInfo(paramsMap);

        try {
            Response<UserRestResponse.GetInfoResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                // response.body() returns the same parsed object on both reads, so the token that
                // is stored belongs to the body that is returned.
                storeToken(response.body().token);
                return response.body();
            } else {
                return new UserRestResponse.GetInfoResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return new UserRestResponse.GetInfoResponse(
                ResponseCode.NETWORK_ERROR);
    }

    /**
     * 用户上传头像
     */
    public void uploadHeaderPic(String picSrc, byte[] picBytes) {

        // The upload is built as named RequestBody parts: one binary part for the picture and one
        // text part per parameter, all in one map handed to UserApi.
        Map<String, RequestBody> uploadMap = new HashMap<>();

        // The quotes inside the key end the part name and append a filename. When the key is
        // written into the part's Content-Disposition header it reads name="userHead";
        // filename="picture.jpg", and the file name is the same whatever picture is sent.
        String key = "userHead" + "\"; filename=\"picture.jpg";

        // The raw bytes are wrapped as they are, with no re-encoding or size check here; an empty
        // array produces an empty part.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), picBytes);

        uploadMap.put(key, fileBody);

        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("picSrc", picSrc);

        cleanNullParams(paramsMap);

        // Every remaining parameter becomes its own text/plain part through String.valueOf, so an
        // Integer 3 is sent as "3". HashMap iteration has no fixed order, so the order of the
        // parts may vary between calls.
        Iterator<String> keys = paramsMap.keySet().iterator();
        while (keys.hasNext()) {
            String name = keys.next();
            Object value = paramsMap.get(name);

            RequestBody textRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
            uploadMap.put(name, textRequestBody);
        }

        userApi.uploadHeaderPic(uploadMap).enqueue(new Callback<UserRestResponse.UploadHeaderPicResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UploadHeaderPicResponse> call,
                                   Response<UserRestResponse.UploadHeaderPicResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.UploadHeaderPicResponse uploadHeaderPicResponse = response.body();
                    storeToken(uploadHeaderPicResponse.token);
                    dataBus.post(uploadHeaderPicResponse);
                } else {
                    dataBus.post(new UserRestResponse.UploadHeaderPicResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UploadHeaderPicResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UploadHeaderPicResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 用户上传图片
     */
    public void uploadPic(String picSrc, byte[] picBytes) {

        // Builds exactly the same multipart layout as uploadHeaderPic, including the userHead part
        // name and the fixed picture.jpg filename. Only the UserApi endpoint and the posted
        // response type differ.
        Map<String, RequestBody> uploadMap = new HashMap<>();

        String key = "userHead" + "\"; filename=\"picture.jpg";

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), picBytes);

        uploadMap.put(key, fileBody);

        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("picSrc", picSrc);

        cleanNullParams(paramsMap);

        Iterator<String> keys = paramsMap.keySet().iterator();
        while (keys.hasNext()) {
            String name = keys.next();
            Object value = paramsMap.get(name);

            RequestBody textRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
            uploadMap.put(name, textRequestBody);
        }

        userApi.uploadPic(uploadMap).enqueue(new Callback<UserRestResponse.UploadPicResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UploadPicResponse> call,
                                   Response<UserRestResponse.UploadPicResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.UploadPicResponse uploadPicResponse = response.body();
                    storeToken(uploadPicResponse.token);
                    dataBus.post(uploadPicResponse);
                } else {
                    dataBus.post(new UserRestResponse.UploadPicResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UploadPicResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UploadPicResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 用户提交问题反馈
     */
    public void addUserQuestion(String content, String images, String contact) {

        // Feedback text, images and contact are sent as given. images is a single string, so
        // combining several image references into it is left to the caller.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("content", content);
        paramsMap.put("images", images);
        paramsMap.put("contact", contact);

        cleanNullParams(paramsMap);

        userApi.addUserQuestion(paramsMap).enqueue(new Callback<UserRestResponse.FeedBackResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.FeedBackResponse> call,
                                   Response<UserRestResponse.FeedBackResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.FeedBackResponse addUserQuestionResponse = response.body();
                    storeToken(addUserQuestionResponse.token);
                    dataBus.post(addUserQuestionResponse);
                } else {
                    dataBus.post(new UserRestResponse.FeedBackResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.FeedBackResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.FeedBackResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 设置提醒
     */
    public void setNotify(String isnotify, String time) {

        // Both settings travel as strings exactly as passed; no parsing or range check is done on
        // time or isnotify here.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("isnotify", isnotify);
        paramsMap.put("time", time);

        cleanNullParams(paramsMap);

        userApi.setNotify(paramsMap).enqueue(new Callback<UserRestResponse.SetNotifyResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SetNotifyResponse> call,
                                   Response<UserRestResponse.SetNotifyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.SetNotifyResponse setNotifyResponse = response.body();
                    storeToken(setNotifyResponse.token);
                    dataBus.post(setNotifyResponse);
                } else {
                    dataBus.post(new UserRestResponse.SetNotifyResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SetNotifyResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SetNotifyResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 获取提醒
     */
    public void getNotify() {
        // Reads the reminder settings using only the common fields. The result arrives as a
        // GetNotifyResponse on dataBus, with the token stored first on a 200 reply.
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        userApi.getNotify(paramsMap).enqueue(new Callback<UserRestResponse.GetNotifyResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetNotifyResponse> call, Response<UserRestResponse.GetNotifyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetNotifyResponse getNotifyResponse = response.body();
                    storeToken(getNotifyResponse.token);
                    dataBus.post(getNotifyResponse);
                } else {
                    dataBus.post(new UserRestResponse.GetNotifyResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetNotifyResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetNotifyResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void thirdPartyLoginMeiwu(String idcode, String qqorwx_third_unionid, String nickname, String thirdParty,
                                String sex, String country, String province, String city, String address,
                                String phone, String email, String headPic, int position, int subPosition, String url) {

        // Third-party login sends the provider profile as given, plus one fixed field and several
        // optional ones. Per the inline note, idcode carries the provider's openid.
        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("idcode", idcode);//第三方的openid
        // The unionid is sent only when it is non-empty, and its key depends on thirdParty: "1"
        // puts qqThirdUnionid and "2" puts weixin_third_unionid. Any other value, such as "3" or
        // null, drops the unionid entirely. The two key styles differ and must stay as written.
        if(!TextUtils.isEmpty(qqorwx_third_unionid)) {
            if ("1".equals(thirdParty))
                paramsMap.put("qqThirdUnionid", qqorwx_third_unionid);
            else if ("2".equals(thirdParty))
                paramsMap.put("weixin_third_unionid", qqorwx_third_unionid);
        }
        paramsMap.put("nickname", nickname);
        paramsMap.put("thirdParty", thirdParty);
        paramsMap.put("sex", sex);
        paramsMap.put("country", country);
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        paramsMap.put("address", address);
        paramsMap.put("phone", phone);
        paramsMap.put("email", email);
        paramsMap.put("headPic", headPic);

        // loginChannel is always 1 from this method, and it is put as an Integer, not a string.
        paramsMap.put("loginChannel", 1);

        String invitation_code = SharedPreferenesUtil.getDefultString(context, "invitation_code");
        if (!TextUtils.isEmpty(invitation_code)) {
            paramsMap.put("inviterCode", invitation_code);
        }
        // Follows the same positive-only rule as loginv2: a position of 0 or below is left out,
        // and url is skipped when empty.
        if (position > 0)
            paramsMap.put("position", position);
        if (subPosition > 0)
            paramsMap.put("subPosition", subPosition);
        if (!TextUtils.isEmpty(url))
            paramsMap.put("url", url);

        cleanNullParams(paramsMap);

        userApi.thirdPartyLoginMeiwu(paramsMap).enqueue(new Callback<UserRestResponse.ThirdPartyLoginResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ThirdPartyLoginResponse> call,
                                   Response<UserRestResponse.ThirdPartyLoginResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ThirdPartyLoginResponse thirdPartyLoginResponse = response.body();
                    // As with the other logins, the id and the token are recorded only for a body
                    // code of ResponseCode.SUCCESS, and the body is posted regardless.
                    if (thirdPartyLoginResponse.code.intValue() == ResponseCode.SUCCESS) {
                        storeLoginUser(thirdPartyLoginResponse.data.id);
                        storeToken(thirdPartyLoginResponse.token);
                    }
                    dataBus.post(thirdPartyLoginResponse);
                } else {
                    dataBus.post(new UserRestResponse.ThirdPartyLoginResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ThirdPartyLoginResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ThirdPartyLoginResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 第三方绑定
     */
    public void thirdPartyBind(String openId, String qqorwxUnionid, String nickname, String thirdParty,
                                String sex, String country, String province, String city, String address,
                                String phone, String weixin, String email, String headPic, final int fromClass, int isCashBind) {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        // openId is sent twice, as weixin_open_id and as idcode, no matter which provider
        // thirdParty names.
        paramsMap.put("weixin_open_id", openId);
        paramsMap.put("idcode", openId);  //第三方的openId
        if(!TextUtils.isEmpty(qqorwxUnionid)) {
            if ("1".equals(thirdParty))
                paramsMap.put("qqThirdUnionid", qqorwxUnionid);
            else if ("2".equals(thirdParty))
                paramsMap.put("weixin_third_unionid", qqorwxUnionid);
        }
        paramsMap.put("nickname", nickname);
        paramsMap.put("thirdParty", thirdParty);
        paramsMap.put("sex", sex);
        paramsMap.put("country", country);
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        paramsMap.put("address", address);
        paramsMap.put("phone", phone);
        paramsMap.put("weixin", weixin); //微信号
        paramsMap.put("email", email);
        paramsMap.put("headPic", headPic);
        // isCashBind is a primitive int, so it is always present in the request, including when it
        // is 0.
        paramsMap.put("isCashBind", isCashBind);

        cleanNullParams(paramsMap);

        userApi.thirdPartyBind(paramsMap).enqueue(new Callback<UserRestResponse.ThirdPartyBindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ThirdPartyBindResponse> call,
                                   Response<UserRestResponse.ThirdPartyBindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ThirdPartyBindResponse thirdPartyBindResponse = response.body();
                    storeToken(thirdPartyBindResponse.token);
                    // The caller's fromClass is copied onto the successful body, so subscribers
                    // can match the reply to the value their caller passed. The error and failure
                    // objects below are built without it.
                    thirdPartyBindResponse.fromClass = fromClass;
                    dataBus.post(thirdPartyBindResponse);
                } else {
                    // Along with the status, the HTTP reason phrase from response.message() is
                    // passed to the error object. Among the error paths in this class, only this
                    // one does so.
                    dataBus.post(new UserRestResponse.ThirdPartyBindResponse(
                            code, response.message()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ThirdPartyBindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ThirdPartyBindResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 第三方解绑
     */
    public void thirdPartyUnbind(String openId, String qqorwxUnionid, String thirdParty, String nickname) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // Unbinding identifies the account by idcode and by the same thirdParty-dependent unionid
        // key that binding uses, and also sends thirdParty and nickname.
        paramsMap.put("idcode", openId);

        if(!TextUtils.isEmpty(qqorwxUnionid)) {
            if ("1".equals(thirdParty))
                paramsMap.put("qqThirdUnionid", qqorwxUnionid);
            else if ("2".equals(thirdParty))
                paramsMap.put("weixin_third_unionid", qqorwxUnionid);
        }

        paramsMap.put("thirdParty", thirdParty);
        paramsMap.put("nickname", nickname);

        cleanNullParams(paramsMap);

        userApi.thirdPartyUnbind(paramsMap).enqueue(new Callback<UserRestResponse.ThirdPartyUnbindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ThirdPartyUnbindResponse> call,
                                   Response<UserRestResponse.ThirdPartyUnbindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ThirdPartyUnbindResponse thirdPartyUnbindResponse = response.body();
                    storeToken(thirdPartyUnbindResponse.token);
                    dataBus.post(thirdPartyUnbindResponse);
                } else {
                    dataBus.post(new UserRestResponse.ThirdPartyUnbindResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ThirdPartyUnbindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ThirdPartyUnbindResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("phone", phone);
        // type is fixed to the string "0" on every call; only phone comes from the argument.
        paramsMap.put("type", "0");

        cleanNullParams(paramsMap);

        userApi.sendVerifyCode(paramsMap).enqueue(new Callback<UserRestResponse.SendVerifyCodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SendVerifyCodeResponse> call,
                                   Response<UserRestResponse.SendVerifyCodeResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.SendVerifyCodeResponse sendVerifyCodeResponse = response.body();
                    storeToken(sendVerifyCodeResponse.token);
                    dataBus.post(sendVerifyCodeResponse);
                } else {
                    dataBus.post(new UserRestResponse.SendVerifyCodeResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SendVerifyCodeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SendVerifyCodeResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 手机号绑定
     */
    public void phoneBind(String mobile, String verifyCode) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // The mobile argument is sent under the key phone, together with the code under
        // verifycode.
        paramsMap.put("phone", mobile);
        paramsMap.put("verifycode", verifyCode);

        cleanNullParams(paramsMap);

        userApi.phoneBind(paramsMap).enqueue(new Callback<UserRestResponse.PhoneBindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PhoneBindResponse> call,
                                   Response<UserRestResponse.PhoneBindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.PhoneBindResponse phoneBindResponse = response.body();
                    storeToken(phoneBindResponse.token);
                    dataBus.post(phoneBindResponse);
                } else {
                    dataBus.post(new UserRestResponse.PhoneBindResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PhoneBindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PhoneBindResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void phoneUnBind(String mobile) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // Sends only the mobile number under phone besides the common fields; the reply posts as
        // PhoneUnbindResponse.
        paramsMap.put("phone", mobile);

        cleanNullParams(paramsMap);

        userApi.phoneUnBind(paramsMap).enqueue(new Callback<UserRestResponse.PhoneUnbindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PhoneUnbindResponse> call,
                                   Response<UserRestResponse.PhoneUnbindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.PhoneUnbindResponse phoneUnbindResponse = response.body();
                    storeToken(phoneUnbindResponse.token);
                    dataBus.post(phoneUnbindResponse);
                } else {
                    dataBus.post(new UserRestResponse.PhoneUnbindResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PhoneUnbindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PhoneUnbindResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void phoneIsBind(String mobile) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // Uses the same parameters as phoneUnBind; the reply arrives as PhoneIsBindResponse with
        // its token stored first.
        paramsMap.put("phone", mobile);

        cleanNullParams(paramsMap);

        userApi.phoneIsBind(paramsMap).enqueue(new Callback<UserRestResponse.PhoneIsBindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PhoneIsBindResponse> call,
                                   Response<UserRestResponse.PhoneIsBindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.PhoneIsBindResponse phoneIsBindResponse = response.body();
                    storeToken(phoneIsBindResponse.token);
                    dataBus.post(phoneIsBindResponse);
                } else {
                    dataBus.post(new UserRestResponse.PhoneIsBindResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PhoneIsBindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PhoneIsBindResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void upChannelid(String channelId) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // The key is the lowercase channelid and the UserApi method is upchannelid; both spellings
        // are used as they stand.
        paramsMap.put("channelid", channelId);

        cleanNullParams(paramsMap);

        userApi.upchannelid(paramsMap).enqueue(new Callback<UserRestResponse.UpChannelidResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UpChannelidResponse> call,
                                   Response<UserRestResponse.UpChannelidResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.UpChannelidResponse upChannelidResponse = response.body();
                    storeToken(upChannelidResponse.token);
                    dataBus.post(upChannelidResponse);
                } else {
                    dataBus.post(new UserRestResponse.UpChannelidResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UpChannelidResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UpChannelidResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void verifyCode(String invitationCode) {
        // The invitation code here is the argument, sent as invitationCode. It is not read from
        // the invitation_code preference that the login paths use.
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // Inside the callback, the local int code holds the HTTP status.
        paramsMap.put("invitationCode", invitationCode);

        cleanNullParams(paramsMap);

        userApi.verifyCode(paramsMap).enqueue(new Callback<UserRestResponse.VerifyCodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.VerifyCodeResponse> call,
                                   Response<UserRestResponse.VerifyCodeResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.VerifyCodeResponse verifyCodeResponse = response.body();
                    storeToken(verifyCodeResponse.token);
                    dataBus.post(verifyCodeResponse);
                } else {
                    dataBus.post(new UserRestResponse.VerifyCodeResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.VerifyCodeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.VerifyCodeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void listGoodShareMaterial(int categoryId, int platfrom, int pageSize, int pageNo) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // All four ints are always sent, including 0. The key platfrom is spelled as it stands on
        // the wire, and pageNo and pageSize are passed through without bounds checks.
        paramsMap.put("categoryId", categoryId);
        paramsMap.put("platfrom", platfrom);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNo", pageNo);

        cleanNullParams(paramsMap);

        // Every page posts the same ListGoodShareMaterialResponse type, and the request's category
        // and page number are not copied onto it. Subscribers therefore have to tell pages apart
        // from the body itself.
        userApi.listGoodShareMaterial(paramsMap).enqueue(new Callback<UserRestResponse.ListGoodShareMaterialResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ListGoodShareMaterialResponse> call,
                                   Response<UserRestResponse.ListGoodShareMaterialResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ListGoodShareMaterialResponse listGoodShareMaterialResponse = response.body();
                    storeToken(listGoodShareMaterialResponse.token);
                    dataBus.post(listGoodShareMaterialResponse);
                } else {
                    dataBus.post(new UserRestResponse.ListGoodShareMaterialResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ListGoodShareMaterialResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ListGoodShareMaterialResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Fetches the good-share categories using only the common fields; handling follows the plain
     * pattern of storing the token and then posting.
     */
    public void listGoodShareCategory() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.listGoodShareCategory(paramsMap).enqueue(new Callback<UserRestResponse.ListGoodShareCategoryResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ListGoodShareCategoryResponse> call,
                                   Response<UserRestResponse.ListGoodShareCategoryResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ListGoodShareCategoryResponse listGoodShareCategoryResponse = response.body();
                    storeToken(listGoodShareCategoryResponse.token);
                    dataBus.post(listGoodShareCategoryResponse);
                } else {
                    dataBus.post(new UserRestResponse.ListGoodShareCategoryResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ListGoodShareCategoryResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ListGoodShareCategoryResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Mirrors listGoodShareCategory against a different endpoint and response type.
     */
    public void listSucaiShareCategory() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.listSucaiShareCategory(paramsMap).enqueue(new Callback<UserRestResponse.ListSucaiShareCategoryResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ListSucaiShareCategoryResponse> call,
                                   Response<UserRestResponse.ListSucaiShareCategoryResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ListSucaiShareCategoryResponse listSucaiShareCategoryResponse = response.body();
                    storeToken(listSucaiShareCategoryResponse.token);
                    dataBus.post(listSucaiShareCategoryResponse);
                } else {
                    dataBus.post(new UserRestResponse.ListSucaiShareCategoryResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ListSucaiShareCategoryResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ListSucaiShareCategoryResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends the same parameter set as listGoodShareMaterial to a different endpoint, and the
     * result is posted as ListSucaiShareMaterialResponse.
     */
    public void listSucaiShareMaterial(int categoryId, int platfrom, int pageSize, int pageNo) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("categoryId", categoryId);
        paramsMap.put("platfrom", platfrom);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNo", pageNo);

        cleanNullParams(paramsMap);

        userApi.listSucaiShareMaterial(paramsMap).enqueue(new Callback<UserRestResponse.ListSucaiShareMaterialResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ListSucaiShareMaterialResponse> call,
                                   Response<UserRestResponse.ListSucaiShareMaterialResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.ListSucaiShareMaterialResponse listSucaiShareMaterialResponse = response.body();
                    storeToken(listSucaiShareMaterialResponse.token);
                    dataBus.post(listSucaiShareMaterialResponse);
                } else {
                    dataBus.post(new UserRestResponse.ListSucaiShareMaterialResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ListSucaiShareMaterialResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ListSucaiShareMaterialResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Pages through users for one article and mark. lastUpDate and isMore go out as given, and the
     * endpoint called is getUsersMarks.
     */
    public void loadCollectSameMarkUser(String articleId, String markId, int pageSize, int pageNo, long lastUpDate, int isMore) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("articleId", articleId);
        paramsMap.put("markId", markId);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("lastUpDate", lastUpDate);
        paramsMap.put("isMore", isMore);

        cleanNullParams(paramsMap);

        // articleId and markId are read inside the anonymous callback. Java allows this because
        // neither is reassigned in this method.
        userApi.getUsersMarks(paramsMap).enqueue(new Callback<UserRestResponse.GetUserMarksResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetUserMarksResponse> call, Response<UserRestResponse.GetUserMarksResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetUserMarksResponse getUserMarksResponse = response.body();
                    storeToken(getUserMarksResponse.token);
                    // The request's article and mark go with every result, so each subscriber
                    // can take only the reply to its own request.
                    getUserMarksResponse.articleId = articleId;
                    getUserMarksResponse.markId = markId;
                    dataBus.post(getUserMarksResponse);
                } else {
                    // Error replies carry articleId and markId too, so subscribers can filter
                    // failures the same way they filter results.
                    dataBus.post(new UserRestResponse.GetUserMarksResponse(code, articleId, markId));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetUserMarksResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetUserMarksResponse(
                        ResponseCode.NETWORK_ERROR, articleId, markId));
            }
        });
    }

    public void searchUserList(String userName, int pageSize, int pageNo, long lastUpdate) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        // The search text goes under inputText, not under a user-name key; pageSize, pageNo and
        // lastUpDate are sent as given.
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("inputText", userName);
        paramsMap.put("lastUpDate", lastUpdate);

        cleanNullParams(paramsMap);

        userApi.searchUserList(paramsMap).enqueue(new Callback<UserRestResponse.OtherInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.OtherInfoResponse> call, Response<UserRestResponse.OtherInfoResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.OtherInfoResponse otherInfoResponse = response.body();
                    // When a 200 reply has no body, nothing is posted and no token is stored, so
                    // subscribers receive no event for that call.
                    if (otherInfoResponse!= null) {
                        storeToken(otherInfoResponse.token);
                        dataBus.post(otherInfoResponse);
                    }
                } else {
                    dataBus.post(new UserRestResponse.OtherInfoResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.OtherInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.OtherInfoResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Requests the auto-start page data using only the common fields; the token is stored and the
     * body posted on 200.
     */
    public void getAutoStartActivity() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getAutoStartActivity(paramsMap).enqueue(new Callback<UserRestResponse.GetAutoStartPageResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetAutoStartPageResponse> call, Response<UserRestResponse.GetAutoStartPageResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetAutoStartPageResponse autoStartPageResponse = response.body();
                    storeToken(autoStartPageResponse.token);
                    dataBus.post(autoStartPageResponse);
                } else {
                    dataBus.post(new UserRestResponse.GetAutoStartPageResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetAutoStartPageResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetAutoStartPageResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * subscriptionMethod and cash are boxed into Short and Double when put, so how they are
     * written out depends on how UserApi and its converter serialize those types.
     */
    public void payFollowSet(short subscriptionMethod, double cash) {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("subscriptionMethod", subscriptionMethod);
        paramsMap.put("cash", cash);

        cleanNullParams(paramsMap);

        userApi.payFollowSet(paramsMap).enqueue(new Callback<UserRestResponse.PayFollowSetResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PayFollowSetResponse> call,
                                   Response<UserRestResponse.PayFollowSetResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.PayFollowSetResponse payFollowSetResponse = response.body();
                    storeToken(payFollowSetResponse.token);
                    dataBus.post(payFollowSetResponse);
                } else {
                    dataBus.post(new UserRestResponse.PayFollowSetResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PayFollowSetResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PayFollowSetResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Cancels using only the common fields; the reply posts as PayFollowCancelResponse after its
     * token is stored.
     */
    public void payFollowCancel() {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.payFollowCancel(paramsMap).enqueue(new Callback<UserRestResponse.PayFollowCancelResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PayFollowCancelResponse> call,
                                   Response<UserRestResponse.PayFollowCancelResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.PayFollowCancelResponse payFollowCancelResponse = response.body();
                    storeToken(payFollowCancelResponse.token);
                    dataBus.post(payFollowCancelResponse);
                } else {
                    dataBus.post(new UserRestResponse.PayFollowCancelResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PayFollowCancelResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PayFollowCancelResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * This is the asynchronous form of getConfigSync; both call userApi.getConfig with the same
     * parameters.
     */
    public void getConfig() {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getConfig(paramsMap).enqueue(new Callback<UserRestResponse.GetConfigResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetConfigResponse> call, Response<UserRestResponse.GetConfigResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetConfigResponse getConfigResponse = response.body();
                    storeToken(getConfigResponse.token);
                    dataBus.post(getConfigResponse);
                } else {
                    dataBus.post(new UserRestResponse.GetConfigResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetConfigResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetConfigResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocks on execute() like getInfoInSync. Here exceptions are printed with printStackTrace
     * instead of LogUtil, and the method still ends by returning the NETWORK_ERROR result.
     */
    public UserRestResponse.GetConfigResponse getConfigSync() {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        Call<UserRestResponse.GetConfigResponse> call = userApi.getConfig(paramsMap);

        try {
            Response<UserRestResponse.GetConfigResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new UserRestResponse.GetConfigResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UserRestResponse.GetConfigResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Sends only the common fields; on 200 the reply's token is stored before the body is posted.
     */
    public void vipToMember() {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.vipToMember(paramsMap).enqueue(new Callback<UserRestResponse.GetVipToMemberResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetVipToMemberResponse> call,
                                   Response<UserRestResponse.GetVipToMemberResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetVipToMemberResponse getVipToMemberResponse = response.body();
                    storeToken(getVipToMemberResponse.token);
                    dataBus.post(getVipToMemberResponse);
                } else {
                    dataBus.post(new UserRestResponse.GetVipToMemberResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetVipToMemberResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetVipToMemberResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only the common fields. A 200 reply is posted as received after its token is stored.
     */
    public void getVerifyCode_wx_xcx() {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getVerifyCode_wx_xcx(paramsMap).enqueue(new Callback<UserRestResponse.GetVerifyCodeWxXcx>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetVerifyCodeWxXcx> call,
                                   Response<UserRestResponse.GetVerifyCodeWxXcx> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.GetVerifyCodeWxXcx result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new UserRestResponse.GetVerifyCodeWxXcx(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetVerifyCodeWxXcx> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetVerifyCodeWxXcx(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The sign-in reply is posted as received, without passing its token to storeToken, unlike the
     * account requests above. getSignList and getShareInfo below behave the same way.
     */
    public void sign() {

        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.signin(paramsMap).enqueue(new Callback<UserRestResponse.SignInResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SignInResponse> call,
                                   Response<UserRestResponse.SignInResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new UserRestResponse.SignInResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SignInResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SignInResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void getSignList() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getSignList(paramsMap).enqueue(new Callback<UserRestResponse.SignListResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SignListResponse> call,
                                   Response<UserRestResponse.SignListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new UserRestResponse.SignListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SignListResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SignListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void getShareInfo() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getShareInfo(paramsMap).enqueue(new Callback<UserRestResponse.ShareInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ShareInfoResponse> call,
                                   Response<UserRestResponse.ShareInfoResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new UserRestResponse.ShareInfoResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ShareInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ShareInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The capitalized keys SceneCode and SdkVersion are sent as they stand. The reply is posted
     * without storing a token.
     */
    public void GatewayVerifyInit(String phone, String SceneCode, String SdkVersion) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);
        paramsMap.put("SceneCode", SceneCode);
        paramsMap.put("SdkVersion", SdkVersion);
        cleanNullParams(paramsMap);

        userApi.GatewayVerifyInit(paramsMap).enqueue(new Callback<UserRestResponse.GatewayVerifyInitResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GatewayVerifyInitResponse> call, Response<UserRestResponse.GatewayVerifyInitResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK)
                    dataBus.post(response.body());
                else
                    dataBus.post(new UserRestResponse.GatewayVerifyInitResponse(code));
            }

            @Override
            public void onFailure(Call<UserRestResponse.GatewayVerifyInitResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GatewayVerifyInitResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Gateway login posts the same LoginResponse type as loginv2. A LoginResponse subscriber
     * therefore receives results from both paths and cannot tell them apart by type alone.
     */
    public void loginGatewayVerify(String phone, String SceneCode, String AccessCode) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("phone", phone);
        paramsMap.put("SceneCode", SceneCode);
        paramsMap.put("AccessCode", AccessCode);

        String invitation_code = SharedPreferenesUtil.getDefultString(context, "invitation_code");
        if (!TextUtils.isEmpty(invitation_code)) {
            paramsMap.put("inviterCode", invitation_code);
        }

        cleanNullParams(paramsMap);

        userApi.loginGatewayVerify(paramsMap).enqueue(new Callback<UserRestResponse.LoginResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LoginResponse> call,
                                   Response<UserRestResponse.LoginResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.LoginResponse loginResponse = response.body();
                    // The id and the token are recorded only for a body code of
                    // ResponseCode.SUCCESS, matching loginv2.
                    if (loginResponse.code.intValue() == ResponseCode.SUCCESS) {
                        storeLoginUser(loginResponse.data.id);
                        storeToken(loginResponse.token);
                    }
                    dataBus.post(loginResponse);
                } else {
                    dataBus.post(new UserRestResponse.LoginResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LoginResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.LoginResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Synchronous request whose 200 result has its data.id stored through storeUnLoginUserId
     * rather than storeLoginUser. No token is stored here.
     */
    public UserRestResponse.GetNewUserIdResponse getNewUserId() {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);
        Call<UserRestResponse.GetNewUserIdResponse> call = userApi.getNewUserId(paramsMap);

        try {
            Response<UserRestResponse.GetNewUserIdResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                UserRestResponse.GetNewUserIdResponse result = response.body();
                // The id is stored before the result is returned, so it is already recorded when
                // the caller receives the object.
                SharedPreferenesUtil.storeUnLoginUserId(context, result.data.id);
                return result;
            } else {
                return new UserRestResponse.GetNewUserIdResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return new UserRestResponse.GetNewUserIdResponse(
                ResponseCode.NETWORK_ERROR);
    }

    public void appLifeTime(long seconds) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        // seconds is a long and goes out as a Long, with no check that it is positive.
        paramsMap.put("seconds", seconds);
        cleanNullParams(paramsMap);

        userApi.appLifeTime(paramsMap).enqueue(new Callback<UserRestResponse.AppLifeTimeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.AppLifeTimeResponse> call, Response<UserRestResponse.AppLifeTimeResponse> response) {
                int code = response.code();
                // The body is posted without storing a token, as recordPopCount and
                // updateUserHuaweiToken also do.
                if (code == HttpURLConnection.HTTP_OK)
                    dataBus.post(response.body());
                else
                    dataBus.post(new UserRestResponse.AppLifeTimeResponse(code));
            }

            @Override
            public void onFailure(Call<UserRestResponse.AppLifeTimeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.AppLifeTimeResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void updateUserHuaweiToken(String token) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        // The key token carries the argument passed in. It is separate from the session token
        // handled by storeToken, which this method does not call.
        paramsMap.put("token", token);
        cleanNullParams(paramsMap);

        userApi.updateUserHuaweiToken(paramsMap).enqueue(new Callback<UserRestResponse.UpdateUserHuaweiTokenResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UpdateUserHuaweiTokenResponse> call, Response<UserRestResponse.UpdateUserHuaweiTokenResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK)
                    dataBus.post(response.body());
                else
                    dataBus.post(new UserRestResponse.UpdateUserHuaweiTokenResponse(code));
            }

            @Override
            public void onFailure(Call<UserRestResponse.UpdateUserHuaweiTokenResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UpdateUserHuaweiTokenResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only the common fields, and the reply is posted without storing a token.
     */
    public void recordPopCount() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.recordPopCount(paramsMap).enqueue(new Callback<UserRestResponse.RecordPopCountResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.RecordPopCountResponse> call, Response<UserRestResponse.RecordPopCountResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK)
                    dataBus.post(response.body());
                else
                    dataBus.post(new UserRestResponse.RecordPopCountResponse(code));
            }

            @Override
            public void onFailure(Call<UserRestResponse.RecordPopCountResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.RecordPopCountResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    public void uploadMainPagePic(String picSrc, byte[] picBytes) {

        Map<String, RequestBody> uploadMap = new HashMap<>();

        // Uses the same multipart layout as uploadHeaderPic but with the part name mainPic; the
        // fixed picture.jpg filename rides in the key the same way.
        String key = "mainPic" + "\"; filename=\"picture.jpg";

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), picBytes);

        uploadMap.put(key, fileBody);

        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("picSrc", picSrc);

        cleanNullParams(paramsMap);

        Iterator<String> keys = paramsMap.keySet().iterator();
        while (keys.hasNext()) {
            String name = keys.next();
            Object value = paramsMap.get(name);

            RequestBody textRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
            uploadMap.put(name, textRequestBody);
        }

        userApi.uploadMainPagePic(uploadMap).enqueue(new Callback<UserRestResponse.UploadMainPagePicResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UploadMainPagePicResponse> call, Response<UserRestResponse.UploadMainPagePicResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    // Unlike uploadHeaderPic and uploadPic, a 200 reply here is posted without
                    // storing its token.
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new UserRestResponse.UploadMainPagePicResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UploadMainPagePicResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UploadMainPagePicResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Fetches the main-page picture list using only the common fields and posts the body without
     * storing a token.
     */
    public void getMainPageLocalPicList() {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        cleanNullParams(paramsMap);

        userApi.getMainPageLocalPicList(paramsMap).enqueue(new Callback<UserRestResponse.GetMainPageLocalPicListResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetMainPageLocalPicListResponse> call,
                                   Response<UserRestResponse.GetMainPageLocalPicListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new UserRestResponse.GetMainPageLocalPicListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetMainPageLocalPicListResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetMainPageLocalPicListResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * needRemind and otherUserId are sent as given; otherUserId picks which user's posts the
     * setting covers.
     */
    public void setPushRemind(int needRemind, String otherUserId) {
        Map<String, Object> paramsMap = createPhoneInfoMap();

        paramsMap.put("needRemind", needRemind);
        paramsMap.put("otherUserId", otherUserId);
        cleanNullParams(paramsMap);

        userApi.setPushRemind(paramsMap).enqueue(new Callback<UserRestResponse.SetPushRemindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SetPushRemindResponse> call,
                                   Response<UserRestResponse.SetPushRemindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.SetPushRemindResponse setPushRemindResponse = response.body();
                    // The request's otherUserId and needRemind are copied onto the successful
                    // body, so subscribers know which user and which setting it confirms. Error
                    // objects do not carry them, and no token is stored.
                    setPushRemindResponse.otherUserId = otherUserId;
                    setPushRemindResponse.needRemind = needRemind;
                    dataBus.post(setPushRemindResponse);
                } else {
                    dataBus.post(new UserRestResponse.SetPushRemindResponse(
                            code));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SetPushRemindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SetPushRemindResponse(
                        ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Passes the caller's map through unchanged. Unlike the builders below, it adds no type entry,
     * so the map alone decides the request's type value.
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoH5(Map map) {
        return getAppShareInfo(map);
    }

    /**
     * Each builder below fills a raw HashMap with an id and its SHARE_TYPE_ value and calls
     * getAppShareInfo on the calling thread. For an article id "a1" the map becomes articleId=a1
     * and type=1.
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoArticle(String articleId) {
        Map map = new HashMap();
        map.put("articleId", articleId);
        map.put("type", SHARE_TYPE_ARTICLE);

        return getAppShareInfo(map);
    }

    /**
     * goodId is boxed as a Long under numIid, and platform is sent alongside it.
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoGood(long goodId, int platform) {
        Map map = new HashMap();
        map.put("numIid", goodId);
        map.put("platform", platform);
        map.put("type", SHARE_TYPE_GOOD);
        return getAppShareInfo(map);
    }

    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoQingdan(String qingdanId) {
        Map map = new HashMap();
        map.put("qingdanId", qingdanId);
        map.put("type", SHARE_TYPE_QING_DAN);
        return getAppShareInfo(map);
    }

    /**
     * The other user's id goes under the key _userId, with the leading underscore as written.
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoUser(String otherUserId) {
        Map map = new HashMap();
        map.put("_userId", otherUserId);
        map.put("type", SHARE_TYPE_USER);
        return getAppShareInfo(map);
    }

    /**
     * Two overloads share this name. One id sends sourceId with type 5, while a user id plus a
     * category id sends _userId and categoryId with type 6.
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoSource(String id) {
        Map map = new HashMap();
        map.put("sourceId", id);
        map.put("type", SHARE_TYPE_SOURCE);
        return getAppShareInfo(map);
    }

    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoSource(String userId, String categoryId) {
        Map map = new HashMap();
        map.put("_userId", userId);
        map.put("categoryId", categoryId);
        map.put("type", SHARE_TYPE_CATEGORY);
        return getAppShareInfo(map);
    }

    /**
     * Takes an int qingdanId, unlike the String id that getAppShareInfoQingdan takes, and sends
     * SHARE_TYPE_BIG_CARD as the type.
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoBigBard(int qingdanId) {
        Map map = new HashMap();
        map.put("qingdanId", qingdanId);
        map.put("type", SHARE_TYPE_BIG_CARD);
        return getAppShareInfo(map);
    }

    /**
     * Runs on the calling thread with execute(). The caller's entries are merged over the common
     * map with putAll, so a caller key that matches a common field replaces that field's value. No
     * token is stored.
     */
    private UserRestResponse.GetAppShareInfoResponse getAppShareInfo(Map map) {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();

            paramsMap.putAll(map);

            cleanNullParams(paramsMap);

            // execute() blocks until the reply arrives; if it throws, the catch below turns the
            // exception into a NETWORK_ERROR result.
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(paramsMap).execute();
            int code = response.code();

            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            }
            // Any status other than 200 is returned as a GetAppShareInfoResponse carrying that
            // status, so a 404 gives code 404.
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            e.printStackTrace();
            return new UserRestResponse.GetAppShareInfoResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * The try covers only building the map and enqueueing. An exception there posts NETWORK_ERROR
     * at once, while errors inside the callbacks happen later and are outside this try. The images
     * argument goes out under pics, and the endpoint called is sendJubao.
     */
    public void sendReport(String qingdanId, String excuse, String content, String images) {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();

            paramsMap.put("qingdanId", qingdanId);
            paramsMap.put("excuse", excuse);
            paramsMap.put("content", content);
            paramsMap.put("pics", images);

            cleanNullParams(paramsMap);

            userApi.sendJubao(paramsMap).enqueue(new Callback<UserRestResponse.SendReportResponse>() {
                @Override
                public void onResponse(Call<UserRestResponse.SendReportResponse> call, Response<UserRestResponse.SendReportResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        UserRestResponse.SendReportResponse result = response.body();
                        storeToken(result.token);
                        dataBus.post(result);
                    } else {
                        dataBus.post(new UserRestResponse.SendReportResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<UserRestResponse.SendReportResponse> call, Throwable t) {
                    dataBus.post(new UserRestResponse.SendReportResponse(
                            ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataBus.post(new UserRestResponse.SendReportResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Has the same guarded shape as sendReport: an exception thrown while preparing or enqueueing
     * posts NETWORK_ERROR instead of propagating to the caller.
     */
    public void listMeiwuCustomOption(int isBeginningKnow) {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();

            paramsMap.put("isBeginningKnow", isBeginningKnow);

            cleanNullParams(paramsMap);

            userApi.listMeiwuCustomOption(paramsMap).enqueue(new Callback<UserRestResponse.ListMeiwuCustomOptionResponse>() {
                @Override
                public void onResponse(Call<UserRestResponse.ListMeiwuCustomOptionResponse> call, Response<UserRestResponse.ListMeiwuCustomOptionResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        UserRestResponse.ListMeiwuCustomOptionResponse result = response.body();
                        storeToken(result.token);
                        dataBus.post(result);
                    } else {
                        dataBus.post(new UserRestResponse.ListMeiwuCustomOptionResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<UserRestResponse.ListMeiwuCustomOptionResponse> call, Throwable t) {
                    dataBus.post(new UserRestResponse.ListMeiwuCustomOptionResponse(
                            ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataBus.post(new UserRestResponse.ListMeiwuCustomOptionResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Synchronous twin of listMeiwuCustomOption with the same parameter. The token of a 200 result
     * is stored before the result is returned, and any exception returns NETWORK_ERROR.
     */
    public UserRestResponse.ListMeiwuCustomOptionResponse listMeiwuCustomOptionSync(int isBeginningKnow) {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();

            paramsMap.put("isBeginningKnow", isBeginningKnow);

            cleanNullParams(paramsMap);

            Response<UserRestResponse.ListMeiwuCustomOptionResponse> response = userApi.listMeiwuCustomOption(paramsMap)
                    .execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                UserRestResponse.ListMeiwuCustomOptionResponse result = response.body();
                storeToken(result.token);
                return result;
            } else {
                return new UserRestResponse.ListMeiwuCustomOptionResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new UserRestResponse.ListMeiwuCustomOptionResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * The Application parameter shadows the inherited context field and is used only for the
     * follow-up popup request below.
     */
    public void updateMeiwuCustomOption(String data, boolean isFirstDialog, Application context) {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();

            paramsMap.put("data", data);

            cleanNullParams(paramsMap);

            userApi.updateMeiwuCustomOption(paramsMap).enqueue(new Callback<UserRestResponse.UpdateMeiwuCustomOptionResponse>() {
                @Override
                public void onResponse(Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> call,
                                       Response<UserRestResponse.UpdateMeiwuCustomOptionResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        UserRestResponse.UpdateMeiwuCustomOptionResponse result = response.body();
                        storeToken(result.token);
                        dataBus.post(result);

                        // Only after a 200 reply and only when isFirstDialog is true is the popup
                        // source's listNew started, after the result has been posted. The body's
                        // own code is not checked first.
                        if (isFirstDialog)
                            DataCenter.getPopupRestSource(context).listNew();
                    } else {
                        dataBus.post(new UserRestResponse.UpdateMeiwuCustomOptionResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> call, Throwable t) {
                    dataBus.post(new UserRestResponse.UpdateMeiwuCustomOptionResponse(
                            ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataBus.post(new UserRestResponse.UpdateMeiwuCustomOptionResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Sends only the common fields under the same try guard as the methods above. On a 200 reply
     * the token is stored and the body posted.
     */
    public void launchApp() {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();
            cleanNullParams(paramsMap);

            userApi.launchApp(paramsMap).enqueue(new Callback<UserRestResponse.LaunchAppResponse>() {
                @Override
                public void onResponse(Call<UserRestResponse.LaunchAppResponse> call,
                                       Response<UserRestResponse.LaunchAppResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        UserRestResponse.LaunchAppResponse result = response.body();
                        storeToken(result.token);
                        dataBus.post(result);

                    } else {
                        dataBus.post(new UserRestResponse.LaunchAppResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<UserRestResponse.LaunchAppResponse> call, Throwable t) {
                    dataBus.post(new UserRestResponse.LaunchAppResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataBus.post(new UserRestResponse.LaunchAppResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Synchronous call. status goes out as given, a 200 body is returned without storing a token,
     * and exceptions fall through to the NETWORK_ERROR return.
     */
    public UserRestResponse.UploadPushStatusResponse uploadPushStatus(int status) {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();
            paramsMap.put("status", status);
            cleanNullParams(paramsMap);

            Response<UserRestResponse.UploadPushStatusResponse> response = userApi.uploadPushStatus(paramsMap).execute();

            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new UserRestResponse.UploadPushStatusResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UserRestResponse.UploadPushStatusResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Synchronous fetch using only the common fields. Like uploadPushStatus, it returns the body
     * as is and turns exceptions into NETWORK_ERROR.
     */
    public UserRestResponse.ListABTestResponse listABTest() {
        try {
            Map<String, Object> paramsMap = createPhoneInfoMap();
            cleanNullParams(paramsMap);

            Response<UserRestResponse.ListABTestResponse> response = userApi.listABTest(paramsMap).execute();

            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new UserRestResponse.ListABTestResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UserRestResponse.ListABTestResponse(ResponseCode.NETWORK_ERROR);
    }
}

/*
 * Declares the Retrofit service for endpoints under user/ and a few other prefixes, resolved
 * against the base URL of the Retrofit instance that creates it. Each method picks one of three
 * ways to send its parameters. GET methods put a map into the URL query string, form-encoded POST
 * methods put it in the request body, and multipart POST methods send prebuilt RequestBody parts.
 * Every method returns an unstarted Call whose body is decoded into a nested type of
 * UserRestResponse, except traceList, which decodes into MarkRestResponse.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation of these methods at runtime. A returned Call can run only
 * once, so a retry must clone() it before calling execute or enqueue again.
 */
public interface UserApi {

    /**
     * QueryMap values are converted to strings and URL-encoded into the query string, in the map's
     * iteration order. A null key or value makes Retrofit throw IllegalArgumentException rather
     * than skip the entry.
     */
    @GET("user/register")
    Call<UserRestResponse.RegisterResponse> register(@QueryMap Map<String, Object> params);

    @GET("user/GatewayVerifyInit")
    Call<UserRestResponse.GatewayVerifyInitResponse> GatewayVerifyInit(@QueryMap Map<String, Object> params);

    /**
     * The Java name differs from the path it calls. This method and loginv2 both decode into
     * LoginResponse, so a change to that type affects both login requests.
     */
    @GET("user/loginGatewayVerifyMeiwu")
    Call<UserRestResponse.LoginResponse> loginGatewayVerify(@QueryMap Map<String, Object> params);

    @GET("user/loginMeiwu")
    Call<UserRestResponse.LoginResponse> loginv2(@QueryMap Map<String, Object> params);

    @GET("user/loginout")
    Call<UserRestResponse.LoginOutResponse> loginOut(@QueryMap Map<String, Object> params);

    @GET("user/sendRegistrationCode")
    Call<UserRestResponse.SendRegistrationCodeResponse> sendRegistrationCode(@QueryMap Map<String, Object> params);

    @GET("user/sendFindPasscode")
    Call<UserRestResponse.SendFindPasscodeResponse> sendFindPasscode(@Query("phone") String phone);

    @GET("user/findpass")
    Call<UserRestResponse.FindPassResponse> findPass(@QueryMap Map<String, Object> params);

    @GET("user/modifypass")
    Call<UserRestResponse.ModifyPassResponse> modifyPass(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("user/uploadHeaderPic2")
    Call<UserRestResponse.UploadHeaderPicResponse> uploadHeaderPic(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("user/uploadMainPagePic")
    Call<UserRestResponse.UploadMainPagePicResponse> uploadMainPagePic(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("user/uploadPic")
    Call<UserRestResponse.UploadPicResponse> uploadPic(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("user/getMainPageLocalPicList")
    Call<UserRestResponse.GetMainPageLocalPicListResponse> getMainPageLocalPicList(@FieldMap Map<String, Object> params);

    @GET("user/alterinfo")
    Call<UserRestResponse.AlterInfoResponse> alterInfo(@QueryMap Map<String, Object> params);

    @GET("user/getInfo")
    Call<UserRestResponse.GetInfoResponse> getInfo(@QueryMap Map<String, Object> params);

    @GET("user/insertReal")
    Call<UserRestResponse.InsertRealResponse> insertReal(@QueryMap Map<String, Object> params);

    /**
     * This path sits under usermark/, not user/. Every path here lacks a leading slash and is
     * appended to the base URL's path, so the base URL must stop above all these prefixes.
     */
    @FormUrlEncoded
    @POST("usermark/getUsersMarks")
    Call<UserRestResponse.GetUserMarksResponse> getUsersMarks(@FieldMap Map<String, Object> params);

    @GET("phoneList/searchUserList")
    Call<UserRestResponse.OtherInfoResponse> searchUserList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/getShareInfo")
    Call<UserRestResponse.ShareInfoResponse> getShareInfo(@FieldMap Map<String, Object> params);

    @GET("user/phoneBind")
    Call<UserRestResponse.PhoneBindResponse> phoneBind(@QueryMap Map<String, Object> params);

    @GET("user/phoneIsBind")
    Call<UserRestResponse.PhoneIsBindResponse> phoneIsBind(@QueryMap Map<String, Object> params);

    @GET("user/phoneUnbind")
    Call<UserRestResponse.PhoneUnbindResponse> phoneUnBind(@QueryMap Map<String, Object> params);

    @GET("user/sendVerifyCode")
    Call<UserRestResponse.SendVerifyCodeResponse> sendVerifyCode(@QueryMap Map<String, Object> params);

    @GET("user/verifyPhone")
    Call<UserRestResponse.VerifyPhoneResponse> verifyPhone(@QueryMap Map<String, Object> params);

    @GET("user/thirdPartyBind")
    Call<UserRestResponse.ThirdPartyBindResponse> thirdPartyBind(@QueryMap Map<String, Object> params);

    @GET("user/thirdPartyUnbind")
    Call<UserRestResponse.ThirdPartyUnbindResponse> thirdPartyUnbind(@QueryMap Map<String, Object> params);

    @GET("user/thirdPartyLoginMeiwu")
    Call<UserRestResponse.ThirdPartyLoginResponse> thirdPartyLoginMeiwu(@QueryMap Map<String, Object> params);

    @GET("user/addUserQuestion")
    Call<UserRestResponse.FeedBackResponse> addUserQuestion(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/uploadPushStatus")
    Call<UserRestResponse.UploadPushStatusResponse> uploadPushStatus(@FieldMap Map<String, Object> params);

    /**
     * setNotify and getNotify carry their map in the URL query string, while the neighbouring push
     * methods are form-encoded POSTs. Related settings therefore travel in different parts of the
     * request depending on which method is called.
     */
    @GET("user/setNotify")
    Call<UserRestResponse.SetNotifyResponse> setNotify(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/setPushRemind")
    Call<UserRestResponse.SetPushRemindResponse> setPushRemind(@FieldMap Map<String, Object> params);

    @GET("user/getNotify")
    Call<UserRestResponse.GetNotifyResponse> getNotify(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/signin")
    Call<UserRestResponse.SignInResponse> signin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/signinList")
    Call<UserRestResponse.SignListResponse> getSignList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/vipToMember")
    Call<UserRestResponse.GetVipToMemberResponse> vipToMember(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/config")
    Call<UserRestResponse.GetConfigResponse> getConfig(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/sendJubao")
    Call<UserRestResponse.SendReportResponse> sendJubao(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/launchApp")
    Call<UserRestResponse.LaunchAppResponse> launchApp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/appLifeTime")
    Call<UserRestResponse.AppLifeTimeResponse> appLifeTime(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/recordPopCount")
    Call<UserRestResponse.RecordPopCountResponse> recordPopCount(@FieldMap Map<String, Object> params);

    @GET("user/listABTest")
    Call<UserRestResponse.ListABTestResponse> listABTest(@QueryMap Map<String, Object> params);

    /**
     * This method lies under invitation/ and has no path link to sendVerifyCode or verifyPhone
     * under user/, even though all three take the same kind of map.
     */
    @GET("invitation/verifyCode")
    Call<UserRestResponse.VerifyCodeResponse> verifyCode(@QueryMap Map<String, Object> params);

    @GET("user/getNewUserId")
    Call<UserRestResponse.GetNewUserIdResponse> getNewUserId(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/getAppShareInfo")
    Call<UserRestResponse.GetAppShareInfoResponse> getAppShareInfo(@FieldMap Map<String, Object> params);

    @GET("user/upchannelid")
    Call<UserRestResponse.UpChannelidResponse> upchannelid(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/listMeiwuCustomOption")
    Call<UserRestResponse.ListMeiwuCustomOptionResponse> listMeiwuCustomOption(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/updateMeiwuCustomOption")
    Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> updateMeiwuCustomOption(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/updateUserHuaweiToken")
    Call<UserRestResponse.UpdateUserHuaweiTokenResponse> updateUserHuaweiToken(@FieldMap Map<String, Object> params);

    /**
     * The response is decoded as MarkRestResponse.GetLikedMarkListResponse, so the trace list must
     * have the shape of the liked-mark list. Changing that type's fields changes what this call
     * can read.
     */
    @FormUrlEncoded
    @POST("user/behavior/trace/list")
    Call<MarkRestResponse.GetLikedMarkListResponse> traceList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/payFollowSet")
    Call<UserRestResponse.PayFollowSetResponse> payFollowSet(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/payFollowCancel")
    Call<UserRestResponse.PayFollowCancelResponse> payFollowCancel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/getVerifyCode_wx_xcx")
    Call<UserRestResponse.GetVerifyCodeWxXcx> getVerifyCode_wx_xcx(@FieldMap Map<String, Object> params);

    @GET("invitation/listGoodShareCategory")
    Call<UserRestResponse.ListGoodShareCategoryResponse> listGoodShareCategory(@QueryMap Map<String, Object> params);

    @GET("invitation/listGoodShareMaterial")
    Call<UserRestResponse.ListGoodShareMaterialResponse> listGoodShareMaterial(@QueryMap Map<String, Object> params);

    @GET("invitation/listSucaiShareCategory")
    Call<UserRestResponse.ListSucaiShareCategoryResponse> listSucaiShareCategory(@QueryMap Map<String, Object> params);

    @GET("invitation/listSucaiShareMaterial")
    Call<UserRestResponse.ListSucaiShareMaterialResponse> listSucaiShareMaterial(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("device/autoStartActivity")
    Call<UserRestResponse.GetAutoStartPageResponse> getAutoStartActivity(@FieldMap Map<String, Object> params);

    /**
     * As with every GET method here, the whole map ends up in the URL, so many or long values
     * lengthen the request line. The form-encoded POST methods carry their maps in the body
     * instead.
     */
    @GET("user/statClickPercent")
    Call<UserRestResponse.StatClickPercentResponse>  statClickPercent(@QueryMap Map<String, Object> params);


}

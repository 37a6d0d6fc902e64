/*
 * Collects the reply types of user-related REST calls as static nested classes inside a holder
 * class that has no members of its own, so each reply is created without an outer instance. Most
 * take one of two shapes. Some are subclasses of BaseResponse whose type argument names the
 * payload and whose constructor only forwards the status code to the superclass. The others are
 * standalone classes whose public code, token, message and data fields are assigned directly. Java
 * supplies a no-arg constructor only when a class declares none, so classes that declare only a
 * code constructor cannot be created empty.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.DeviceDTO;
import com.zalteria.model.rest.bean.GatewayVerifyInitDTO;
import com.zalteria.model.rest.bean.IntegralListDTO;
import com.zalteria.model.rest.bean.ListABTestDTO;
import com.zalteria.model.rest.bean.ListGoodShareCategoryDTO;
import com.zalteria.model.rest.bean.ListGoodShareMaterialDTO;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.model.rest.bean.OtherUserListDTO;
import com.zalteria.model.rest.bean.ShareInfoDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.SignListDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.bean.UserDataListDTO;
import com.zalteria.model.rest.bean.VerifyCodeDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserRestResponse {


    /**
     * The String type argument fixes the payload as plain text; the constructor forwards the code
     * and adds no state of its own, which is how every BaseResponse subclass below is built.
     */
    public static class UpdateMeiwuCustomOptionResponse extends BaseResponse<String> {
        public UpdateMeiwuCustomOptionResponse(int code) {
            super(code);
        }
    }

    public static class ListMeiwuCustomOptionResponse extends BaseResponse<CustomOptionDTO> {
        public ListMeiwuCustomOptionResponse(int code) {
            super(code);
        }
    }

    public static class ListABTestResponse extends BaseResponse<ListABTestDTO> {
        public ListABTestResponse(int code) {
            super(code);
        }
    }

    /**
     * Extends the raw BaseResponse, so no payload type is fixed and anything read from it has only
     * the erased type, with no compile-time check on its shape.
     */
    public static class InsertRealResponse extends BaseResponse {
        public InsertRealResponse(int code) {
            super(code);
        }
    }

    public static class UploadPushStatusResponse extends BaseResponse {
        public UploadPushStatusResponse(int code) {
            super(code);
        }
    }

    public static class SendReportResponse extends BaseResponse<String> {
        public SendReportResponse(int code) {
            super(code);
        }
    }

    public static class GetAppShareInfoResponse extends BaseResponse<AppShareInfoDTO> {
        public GetAppShareInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * Besides the inherited state it declares two public fields that no constructor sets, so
     * otherUserId stays null and needRemind stays 0 until they are assigned after creation.
     */
    public static class SetPushRemindResponse extends BaseResponse<String> {
        public SetPushRemindResponse(int code) {
            super(code);
        }

        public String otherUserId;
        public int needRemind;
    }

    public static class GetMainPageLocalPicListResponse extends BaseResponse<MainPageLocalPicListDTO> {
        /**
         * Takes a boxed Integer, where most BaseResponse subclasses here take an int, and passes
         * it straight to the superclass constructor.
         */
        public GetMainPageLocalPicListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The payload is UserDTO's nested Image type, the same type that UploadPicResponse and
     * UploadHeaderPicResponse hold in their data field.
     */
    public static class UploadMainPagePicResponse extends BaseResponse<UserDTO.Image> {
        public UploadMainPagePicResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Declares no fields or constructors, so an instance carries nothing but its type and is built
     * with the implicit no-arg constructor.
     */
    public static class BindWXResponse {
    }

    public static class RecordPopCountResponse extends BaseResponse<String> {
        public RecordPopCountResponse(int code) {
            super(code);
        }
    }

    public static class UpdateUserHuaweiTokenResponse extends BaseResponse<String> {

        public UpdateUserHuaweiTokenResponse(int code) {
            super(code);
        }
    }

    public static class AppLifeTimeResponse extends BaseResponse<String> {
        public AppLifeTimeResponse(int code) {
            super(code);
        }
    }

    public static class GatewayVerifyInitResponse extends BaseResponse<GatewayVerifyInitDTO> {
        public GatewayVerifyInitResponse(int code) {
            super(code);
        }
    }

    public static class ShareInfoResponse extends BaseResponse<ShareInfoDTO> {
        public ShareInfoResponse(int code) {
            super(code);
        }
   }


    public static class SignListResponse extends BaseResponse<SignListDTO> {
        public SignListResponse(int code) {
            super(code);
        }
    }

    public static class SignInResponse extends BaseResponse<SignItemDTO> {
        public SignInResponse(int code) {
            super(code);
        }
    }

    /**
     * Has no BaseResponse parent, so code, token, message and data are its own public fields; only
     * code is set at construction, and the others stay null until assigned.
     */
    public static class GetVerifyCodeWxXcx{
        public Integer code;
        public String token;
        public String message;
        public VerifyCodeDTO data;
        public GetVerifyCodeWxXcx(Integer code){
            this.code=code;
        }
    }
    public static class GetVipToMemberResponse{
        public Integer code;
        public String token;
        public String message;
        public GetVipToMemberResponse(Integer code){
            this.code=code;
        }
    }

    /**
     * Unlike most standalone replies here, it has no message field, so any status text cannot be
     * kept on this type.
     */
    public static class GetConfigResponse{
        public Integer code;
        public String token;
        public AppConfigDTO data;
        public GetConfigResponse(Integer code){
            this.code=code;
        }
    }

    public static class PayFollowCancelResponse{
        public Integer code;
        public String token;
        public String data;
        public PayFollowCancelResponse(Integer code){
            this.code=code;
        }
    }

    public static class PayFollowSetResponse{
        public Integer code;
        public String token;
        public String data;
        public PayFollowSetResponse(Integer code){
            this.code=code;
        }
    }

    public static class GetAutoStartPageResponse{
        public Integer code;
        public String token;
        public String message;
        /**
         * Stays null, not an empty list, until it is assigned, so a reader must check for null
         * before iterating.
         */
        public List<DeviceDTO> data;
        public GetAutoStartPageResponse(Integer code){
            this.code=code;
        }
    }

    public static class GetUserMarksResponse{
        public Integer code;
        public String token;
        public String message;
        public UserDataListDTO data;
        // Set by loadCollectSameMarkUser from its request, not read from the reply.
        public String articleId;
        public String markId;
        public GetUserMarksResponse(Integer code){
            this.code=code;
        }
        /**
         * Keeps the article and mark ids with the reply; the one-argument form above leaves both
         * of them null.
         */
        public GetUserMarksResponse(Integer code,String articleId,String markId){
            this.code=code;
            this.articleId=articleId;
            this.markId=markId;
        }
    }

    public static class BuyFunctionResponse{
        public Integer code;
        public String token;
        public String message;
        /**
         * This is the only constructor, so a message must be supplied along with the code, and the
         * class cannot be built from a code alone or left empty.
         */
        public BuyFunctionResponse(Integer code,String message){
            this.code=code;
            this.message=message;
        }
    }

    /**
     * Typed with Object, so the payload has no fixed shape and must be cast by whoever reads it.
     */
    public static class LaunchAppResponse extends BaseResponse<Object> {
        public LaunchAppResponse(int code) {
            super(code);
        }
    }

    public static class BindWeixinResponse {
        public Integer code;
        public String token;
        public String content;

        public BindWeixinResponse(Integer code) {
            this.code = code;
        }

        /**
         * Sets only content and leaves code null, so a reply built this way has no status to test;
         * the other constructor does the reverse.
         */
        public BindWeixinResponse(String content) {
            this.content = content;
        }
    }


    public static class FeedBackResponse {
        public Integer code;
        public String message;
        public UserDTO data;
        public String token;

        public FeedBackResponse(Integer code) {
            this.code = code;
        }
    }


    public static class WechatIdResponse {

        public Integer code;
        public String token;
        public String content;

        /**
         * As in BindWeixinResponse, the two constructors are exclusive: one fills code and the
         * other fills content, and neither sets token.
         */
        public WechatIdResponse(Integer code) {
            this.code = code;
        }

        public WechatIdResponse(String content) {
            this.content = content;
        }

    }

    public static class IntegralListResponse {
        public Integer code;
        public String token;
        public IntegralListDTO data;

        public IntegralListResponse(Integer code) {
            this.code = code;
        }

        /**
         * Leaves code null as well as token and data, so a reply created this way has no status
         * until code is assigned.
         */
        public IntegralListResponse() {
        }
    }

    public static class IntegralResponse {
        public Integer code;
        public String token;
        public String data;

        public IntegralResponse() {
        }

        public IntegralResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Has the same payload type and constructor as ListGoodShareMaterialResponse, so the two types
     * differ only in their class.
     */
    public static class ListSucaiShareMaterialResponse extends BaseResponse<ListGoodShareMaterialDTO> {
        public ListSucaiShareMaterialResponse(int code) {
            super(code);
        }

    }


    /**
     * Identical in shape to ListGoodShareCategoryResponse; only the class tells the two apart.
     */
    public static class ListSucaiShareCategoryResponse extends BaseResponse<ListGoodShareCategoryDTO> {
        public ListSucaiShareCategoryResponse(int code) {
            super(code);
        }
    }

    public static class ListGoodShareCategoryResponse extends BaseResponse<ListGoodShareCategoryDTO> {
        public ListGoodShareCategoryResponse(int code) {
            super(code);
        }
    }

    public static class ListGoodShareMaterialResponse extends BaseResponse<ListGoodShareMaterialDTO> {
        public ListGoodShareMaterialResponse(int code) {
            super(code);
        }
    }

    public static class VerifyCodeResponse {
        public Integer code;
        public String token;
        /**
         * A raw Map, so its keys and values are untyped and each entry has to be cast when it is
         * read.
         */
        public Map data;

        public VerifyCodeResponse(Integer code) {
            this.code = code;
        }

        public VerifyCodeResponse() {
        }
    }

    public static class UpChannelidResponse {
        public Integer code;
        public String token;
        public String message;

        public UpChannelidResponse(Integer code) {
            this.code = code;
        }

        public UpChannelidResponse() {
        }
    }

    public static class PhoneIsBindResponse {
        public Integer code;
        public String token;
        public String message;
        public Map data;

        public PhoneIsBindResponse(Integer code) {
            this.code = code;
        }

        public PhoneIsBindResponse() {
        }
    }

    public static class PhoneUnbindResponse {
        public Integer code;
        public String token;
        public String message;

        public PhoneUnbindResponse(Integer code) {
            this.code = code;
        }

        public PhoneUnbindResponse() {
        }
    }

    public static class PhoneBindResponse {
        public Integer code;
        public String token;
        public String message;

        public PhoneBindResponse(Integer code) {
            this.code = code;
        }

        public PhoneBindResponse() {
        }
    }

    public static class SendVerifyCodeResponse {
        public Integer code;
        public String token;
        public String message;

        public SendVerifyCodeResponse(Integer code) {
            this.code = code;
        }

        public SendVerifyCodeResponse() {
        }
    }

    public static class ThirdPartyUnbindResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public ThirdPartyUnbindResponse(Integer code) {
            this.code = code;
        }

        public ThirdPartyUnbindResponse() {
        }
    }

    public static class ThirdPartyBindResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;
        /**
         * No constructor sets this field, so it stays 0 unless it is assigned after creation.
         */
        public int fromClass;

        /**
         * The only constructor here that also fills message; the other two leave it null.
         */
        public ThirdPartyBindResponse(Integer code, String message) {
            this.code = code;
            this.message = message;
        }

        public ThirdPartyBindResponse(Integer code) {
            this.code = code;
        }

        public ThirdPartyBindResponse() {
        }
    }

    public static class VerifyPhoneResponse {
        public Integer code;
        public String token;
        public String message;
        public int isAutoCheck;

        /**
         * Sets both code and isAutoCheck; the no-arg form leaves code null and isAutoCheck 0.
         */
        public VerifyPhoneResponse(Integer code, int isAutoCheck) {
            this.code = code;
            this.isAutoCheck = isAutoCheck;
        }

        public VerifyPhoneResponse() {
        }

    }

    public static class UploadPicResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO.Image data;

        public UploadPicResponse(Integer code) {
            this.code = code;
        }
    }

    public static class UploadHeaderPicResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO.Image data;

        public UploadHeaderPicResponse(Integer code) {
            this.code = code;
        }

        public UploadHeaderPicResponse() {
        }
    }

    public static class ThirdPartyLoginResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public ThirdPartyLoginResponse(Integer code) {
            this.code = code;
        }

        public ThirdPartyLoginResponse() {
        }
    }

    public static class SetNotifyResponse {
        public Integer code;
        public String token;
        public String message;

        public SetNotifyResponse(Integer code) {
            this.code = code;
        }

        public SetNotifyResponse() {
        }
    }

    public static class SendRegistrationCodeResponse {
        public Integer code;
        public String token;
        public String message;

        public SendRegistrationCodeResponse(Integer code) {
            this.code = code;
        }

        public SendRegistrationCodeResponse() {
        }
    }

    public static class SendFindPasscodeResponse {
        public Integer code;
        public String token;
        public String message;

        public SendFindPasscodeResponse(Integer code) {
            this.code = code;
        }

        public SendFindPasscodeResponse() {
        }
    }

    public static class RegisterResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public RegisterResponse(Integer code) {
            this.code = code;
        }

        public RegisterResponse() {
        }
    }

    public static class ModifyPassResponse {
        public Integer code;
        public String token;
        public String message;

        public ModifyPassResponse(Integer code) {
            this.code = code;
        }

        public ModifyPassResponse() {
        }
    }

    public static class StatClickPercentResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * A primitive int, so it reads 0 rather than null when no value has been assigned.
         */
        public int data;

        public StatClickPercentResponse(Integer code) {
            this.code = code;
        }
        public StatClickPercentResponse() {
        }
    }

    public static class GetNewUserIdResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public GetNewUserIdResponse(Integer code) {
            this.code = code;
        }
        public GetNewUserIdResponse() {
        }
    }

    public static class LoginResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public LoginResponse(Integer code) {
            this.code = code;
        }

        public LoginResponse() {
        }
    }

    /**
     * Like BindWXResponse, it has no members, and its type is the only information an instance
     * carries.
     */
    public static class LoginRemoveAccountResponse {
    }
    public static class LoginOutResponse {
        public Integer code;
        public String token;
        public String message;

        public LoginOutResponse(Integer code) {
            this.code = code;
        }
        public LoginOutResponse() {
        }
    }

    public static class GetNotifyResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * The payload is UserDTO's nested Notify type rather than a whole UserDTO.
         */
        public UserDTO.Notify data;

        public GetNotifyResponse(Integer code) {
            this.code = code;
        }

        public GetNotifyResponse() {
        }
    }

    /**
     * Has no members, so an instance carries nothing but its type.
     */
    public static class TokenFailResponse {
    }

    /**
     * Java serialization also writes data, so it succeeds only if any non-null object held there
     * is itself serializable. No serialVersionUID is declared, so the JVM derives one from the
     * class shape, and that value changes when fields are changed.
     */
    public static class OtherInfoResponse implements Serializable {
        public Integer code;
        public String message;
        public String token;
        public OtherUserListDTO data;
        public OtherInfoResponse(Integer code) {
            this.code = code;
        }


        @Override
        public String toString() {
            // Quotes message and token in single quotes and turns null into text, so an unset
            // message prints as message='null'. data is rendered by its own toString, or as null
            // when it is unset.
            return "OtherInfoResponse{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", token='" + token + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    public static class GetInfoResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public GetInfoResponse(Integer code) {
            this.code = code;
        }

        public GetInfoResponse() {
        }
    }

    public static class FindPassResponse {
        public Integer code;
        public String token;
        public String message;

        public FindPassResponse(Integer code) {
            this.code = code;
        }

        public FindPassResponse() {
        }
    }

    public static class AlterInfoResponse {
        public Integer code;
        public String token;
        public String message;
        public UserDTO data;

        public AlterInfoResponse(Integer code) {
            this.code = code;
        }

        public AlterInfoResponse() {
        }
    }
}

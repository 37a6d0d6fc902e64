/*
 * Groups result holders as public static nested classes with public, mutable fields and no
 * behaviour. Most share one shape: an Integer code, a token and a message string, and a data field
 * whose type varies, plus a no-argument constructor and one that sets only code. Several holders
 * reuse the same payload type (four wrap CommentListDTO and three wrap LikeListDTO), so only the
 * class tells those results apart. The holders near the end have no code field at all, only the
 * values given to their constructors, and UploadCommentPicResponse passes its code to BaseResponse
 * instead of declaring fields.
 */
package com.zalteria.model.rest.response;

import android.graphics.Bitmap;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UploadCommentPicDTO;
import com.zalteria.model.rest.bean.ZhuancangAndLikeListDTO;

import java.util.List;

public class SnsRestResponse {

    public static class LikeListResponse {
        public Integer code;
        public String token;
        public String message;
        public LikeListDTO data;

        /**
         * The no-argument constructor leaves every field null, so a caller reading code must allow
         * for a null Integer before unboxing it.
         */
        public LikeListResponse() {
        }

        /**
         * Sets only code; token, message and data stay null, which gives a holder that reports a
         * status with no payload.
         */
        public LikeListResponse(Integer code) {
            this.code = code;
        }
    }

    public static class CommentListResponse {
        public Integer code;
        public String token;
        public String message;
        public CommentListDTO data;

        public CommentListResponse() {
        }

        public CommentListResponse(Integer code) {
            this.code = code;
        }
    }

    public static class CommentListDetailsResponse {
        public Integer code;
        public String token;
        public String message;
        public CommentListDTO data;

        public CommentListDetailsResponse() {
        }

        public CommentListDetailsResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ReplyListResponse {
        public Integer code;
        public String token;
        public String message;
        public CommentListDTO data;

        public ReplyListResponse() {
        }

        public ReplyListResponse(Integer code) {
            this.code = code;
        }
    }

    public static class CommentAndLikeListResponse {
        public Integer code;
        public String token;
        public String message;
        public CommentAndLikeListDTO data;

        public CommentAndLikeListResponse() {
        }

        public CommentAndLikeListResponse(Integer code) {
            this.code = code;
        }
    }

    public static class LikeResponse {
        public Integer code;
        public String token;
        public String message;
        public LikeListDTO data;

        public LikeResponse() {
        }

        public LikeResponse(Integer code) {
            this.code = code;
        }
    }

    public static class CommentResponse {
        public Integer code;
        public String token;
        public String message;
        public CommentListDTO data;

        public CommentResponse() {
        }

        public CommentResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Has no data field; the deleted comment's id and a type value sit directly on the holder.
     */
    public static class DelCommentResponse {
        public Integer code;
        public String token;
        public String message;
        public String commentId;
        /**
         * type is a primitive int, so it reads 0 whenever nothing sets it, unlike the nullable
         * code beside it.
         */
        public int type;
        public DelCommentResponse() {
        }

        public DelCommentResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Like DelCommentResponse, this holder has no data field, and both ids are plain strings that
     * stay null unless assigned.
     */
    public static class DelCommentReplyResponse {
        public Integer code;
        public String token;
        public String message;
        public String commentId; //评论id
        public String commentReplyId; //被回复评论id

        public DelCommentReplyResponse() {
        }

        public DelCommentReplyResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GetUserCommentAndLikeMessageResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * data is a bare list of CommentAndLikeListDTO.CommentAndLike entries rather than the
         * whole CommentAndLikeListDTO object that CommentAndLikeListResponse and
         * CommentListSelfResponse carry.
         */
        public List<CommentAndLikeListDTO.CommentAndLike> data;

        public GetUserCommentAndLikeMessageResponse() {
        }

        public GetUserCommentAndLikeMessageResponse(Integer code) {
            this.code = code;
        }
    }

    public static class CommentListSelfResponse {
        public Integer code;
        public String token;
        public String message;
        public CommentAndLikeListDTO data;

        public CommentListSelfResponse() {
        }

        public CommentListSelfResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ClearMessageResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * data is a plain String here; the holder does not parse or check it.
         */
        public String data;

        public ClearMessageResponse() {
        }

        public ClearMessageResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ZhuanCangAndLikeListByUserResponse {
        public Integer code;
        public String token;
        public String message;
        public ZhuancangAndLikeListDTO data;

        public ZhuanCangAndLikeListByUserResponse() {
        }

        public ZhuanCangAndLikeListByUserResponse(Integer code) {
            this.code = code;
        }
    }



    public static class ZhuangCangListResponse {
        public Integer code;
        public String token;
        public String message;
        public LikeListDTO data;

        public ZhuangCangListResponse() {
        }

        public ZhuangCangListResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Holds either a Bitmap or a url with uploadNum, depending on which constructor is used, and
     * the other fields keep their defaults. For example, new GetCommentPicPath(bitmap) leaves url
     * null and uploadNum 0.
     */
    public static class GetCommentPicPath{
        public String url;
        public int uploadNum;

        public Bitmap bitmap;

        public GetCommentPicPath(Bitmap bitmap){
            this.bitmap = bitmap;
        }

        public GetCommentPicPath(String url, int uploadNum){
            this.url = url;
            this.uploadNum = uploadNum;
        }
    }

    /**
     * This class and the next have no members, so an instance carries nothing beyond its type.
     */
    public static class DeleteCommentPicResponse{
    }

    public static class DeleteImageListenerResponse{

    }

    /**
     * Declares no fields of its own. It passes code to BaseResponse with UploadCommentPicDTO as
     * the type argument and, unlike the holders above, offers no no-argument constructor.
     */
    public static class UploadCommentPicResponse extends BaseResponse<UploadCommentPicDTO>{

        public UploadCommentPicResponse(Integer code) {
            super(code);
        }
    }

    /**
     * notifyActivity is a plain int that the only constructor sets; no status code or message goes
     * with it.
     */
    public static class ShowCommentPicDialog{
        public int notifyActivity;

        public ShowCommentPicDialog(int notifyActivity){
            this.notifyActivity = notifyActivity;
        }

    }

    /**
     * Pairs a commentPic string with the fromActivity int. Both are given through the only
     * constructor, since there is no no-argument form.
     */
    public static class SendCommentPicResponse{
        public String commentPic;
        public int fromActivity;

        public SendCommentPicResponse(String commentPic, int fromActivity){
            this.commentPic = commentPic;
            this.fromActivity = fromActivity;
        }
    }

}

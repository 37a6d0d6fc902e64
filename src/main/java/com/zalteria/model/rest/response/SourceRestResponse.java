/*
 * Groups source, category and follow result holders, each a set of public fields without logic.
 * Ten of them follow one template: an Integer code, a token, a message and a data field, with a
 * no-argument constructor plus one that sets only code. Their data is a list of SourceDTO in five,
 * a String in two, and otherwise a single SourceDTO, a list of SourceDTO.SourceCategory or a list
 * of MarkSourceDTO. The last three holders carry one value handed to their constructor and have no
 * code or message.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.MarkSourceDTO;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.List;

public class SourceRestResponse {

    public static class ListSPRResponse {
        public Integer code;
        public String token;
        public String message;
        public List<MarkSourceDTO> data;

        /**
         * Leaves code null along with the other fields, since nothing here fills them in.
         */
        public ListSPRResponse() {
        }

        public ListSPRResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GetSourceCategoryResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * The element type is the nested SourceDTO.SourceCategory, not SourceDTO itself, so these
         * entries differ in shape from the lists in the neighbouring holders.
         */
        public List<SourceDTO.SourceCategory> data;

        public GetSourceCategoryResponse() {
        }

        public GetSourceCategoryResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GetCategorySourcesResponse {
        public Integer code;
        public String token;
        public String message;
        public List<SourceDTO> data;

        public GetCategorySourcesResponse() {
        }

        public GetCategorySourcesResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ListHotSourceResponse {
        public Integer code;
        public String token;
        public String message;
        public List<SourceDTO> data;

        public ListHotSourceResponse() {
        }

        public ListHotSourceResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ListSourceResponse {
        public Integer code;
        public String token;
        public String message;
        public List<SourceDTO> data;

        public ListSourceResponse() {
        }

        public ListSourceResponse(Integer code) {
            this.code = code;
        }
    }

    public static class SourceNumResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * data is a single SourceDTO rather than a list, unlike the other source holders that
         * carry SourceDTO.
         */
        public SourceDTO data;

        public SourceNumResponse() {
        }

        public SourceNumResponse(Integer code) {
            this.code = code;
        }
    }

    public static class UploadSourceShareStatResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * data is a raw String, and any structure inside it is left to the caller.
         */
        public String data;

        public UploadSourceShareStatResponse() {
        }

        public UploadSourceShareStatResponse(Integer code) {
            this.code = code;
        }
    }


    public static class SourceShareCancelResponse {
        public Integer code;
        public String token;
        public String message;
        public String data;

        public SourceShareCancelResponse() {
        }

        public SourceShareCancelResponse(Integer code) {
            this.code = code;
        }
    }

    public static class PreparedSourcelistResponse {
        public Integer code;
        public String token;
        public String message;
        public List<SourceDTO> data;

        public PreparedSourcelistResponse() {
        }

        public PreparedSourcelistResponse(Integer code) {
            this.code = code;
        }
    }

    public static class SourceScriptlistResponse {
        public Integer code;
        public String token;
        public String message;
        public List<SourceDTO> data;

        public SourceScriptlistResponse() {
        }

        public SourceScriptlistResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Wraps one FollowedDTO under the name followedDTO instead of data, and has no status code or
     * message.
     */
    public static class UpdateFollowButtonResponse{
        public FollowedDTO followedDTO;

        public UpdateFollowButtonResponse(FollowedDTO followedDTO){
            this.followedDTO = followedDTO;
        }
    }

    /**
     * This holder and the next each carry only one id string, set through their single
     * constructor.
     */
    public static class MarkAddCategoryResponse{
        public String articleId;
        public MarkAddCategoryResponse(String articleId){
            this.articleId = articleId;
        }
    }

    public static class CardLeftAndRightResponse{
        public String categoryId;
        public CardLeftAndRightResponse(String categoryId){
            this.categoryId = categoryId;
        }
    }
}

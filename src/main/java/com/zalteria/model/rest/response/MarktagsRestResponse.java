/*
 * Groups theme and channel response types as static nested classes: two extend BaseResponse with a
 * payload type argument and pass the code up, one declares its own public code, message, token and
 * data.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.ThemeArticleDTO;
import com.zalteria.model.rest.bean.ThemeDTO;

import java.util.List;

public class MarktagsRestResponse {

    public static class SearchListThemeArticleResponse extends BaseResponse<ThemeArticleDTO> {
        public SearchListThemeArticleResponse(int code) {
            super(code);
        }
    }

    /**
     * Payload type is List<ThemeDTO>, so the list itself is the result rather than a wrapper DTO.
     */
    public static class SearchListThemeResponse extends BaseResponse<List<ThemeDTO>> {
        public SearchListThemeResponse(int code) {
            super(code);
        }
    }

    /**
     * data stays null after either constructor until assigned.
     */
    public static class ChannelListResponse {

        public Integer code;
        public String message;
        public String token;
        public MyOtherTagDTO data;

        public ChannelListResponse(Integer code) {
            this.code = code;
        }

        public ChannelListResponse() {
        }
    }
}

/*
 * Holds tag and theme listing results, each with a public Integer code, token, message and data
 * field. The only constructor sets code alone, so the other fields start null. Two holders share
 * DailyMarkListDTO as payload, while the others carry tag lists or a HistoryThemeListDTO. No
 * holder has behaviour, so callers read the public fields directly.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.GroupTagsDTO;
import com.zalteria.model.rest.bean.HistoryThemeListDTO;
import com.zalteria.model.rest.bean.TagDTO;
import com.zalteria.model.rest.bean.TuiJianTagsDTO;

import java.util.List;

public class TagRestResponse {

    public static class ListResponse {
        public Integer code;
        public String token;
        public String message;
        public List<TagDTO> data;

        public ListResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Shares the DailyMarkListDTO payload with ListByThemeIdResponse, so only the class
     * distinguishes the two results.
     */
    public static class MarkByTagsResponse {
        public Integer code;
        public String token;
        public String message;
        public DailyMarkListDTO data;

        public MarkByTagsResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GroupTagsResponse {
        public Integer code;
        public String token;
        public String message;
        public List<GroupTagsDTO> data;

        public GroupTagsResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Its list elements are TuiJianTagsDTO, a different type from the TagDTO and GroupTagsDTO
     * lists above.
     */
    public static class TuiJianTagsResponse {
        public Integer code;
        public String token;
        public String message;
        public List<TuiJianTagsDTO> data;

        public TuiJianTagsResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ListByThemeIdResponse {
        public Integer code;
        public String token;
        public String message;
        public DailyMarkListDTO data;

        public ListByThemeIdResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * data is one HistoryThemeListDTO object rather than a list.
     */
    public static class ListMoreThemeResponse {
        public Integer code;
        public String token;
        public String message;
        public HistoryThemeListDTO data;

        public ListMoreThemeResponse(Integer code) {
            this.code = code;
        }
    }
}

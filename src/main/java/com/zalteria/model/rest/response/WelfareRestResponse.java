/*
 * Holds the welfare-list reply as a static nested class whose public code, token, message and data
 * fields are assigned directly.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.bean.WelfareDTO;

public class WelfareRestResponse {


    public static class WelfareListResponse {
        public Integer code;
        public String token;
        public String message;
        public WelfareDTO data;
        public WelfareListResponse(Integer code){
            this.code=code;
        }

        public WelfareListResponse() {
        }
    }

}

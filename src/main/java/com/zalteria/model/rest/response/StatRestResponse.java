/*
 * Holds share and share-statistics results as public static nested classes with public fields and
 * no methods. None has a no-argument constructor: each takes the status code, and the other fields
 * stay null until assigned. Payloads range over lists of share DTOs, a String and a raw byte
 * array, while four holders have no data field at all, only code, token and message.
 * ShareIncreaseResponse alone passes its code to BaseResponse instead of declaring fields.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.ShareInfoDTO;
import com.zalteria.model.rest.bean.ShareListDTO;
import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.model.rest.bean.ShareNoteImgDTO;
import com.zalteria.model.rest.bean.ShareRecordDTO;

import java.util.List;

public class StatRestResponse {

    public static class ListShareResponse {
        public Integer code;
        public String token;
        public String message;
        public List<ShareListDTO> data;
        /**
         * type is a nullable Integer next to data. The constructor does not set it, so it stays
         * null until assigned.
         */
        public Integer type;
        public ListShareResponse(Integer code) {
            this.code = code;
        }
    }

    public static class MarkShareResponse {
        public Integer code;
        public String token;
        public String message;
        public List<ShareRecordDTO> data;

        public MarkShareResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * A status-only holder: with no data field, only code, token and message can be read back.
     */
    public static class UploadShareResponse {
        public Integer code;
        public String token;
        public String message;

        public UploadShareResponse(Integer code) {
            this.code = code;
        }

    }

    public static class UploadNoteShareResponse {
        public Integer code;
        public String token;
        public String message;

        public UploadNoteShareResponse(Integer code) {
            this.code = code;
        }

    }

    public static class CancelShareResponse {
        public Integer code;
        public String token;
        public String message;

        public CancelShareResponse(Integer code) {
            this.code = code;
        }
    }

    public static class UploadScreenShotShareResponse {
        public Integer code;
        public String token;
        public String message;

        public UploadScreenShotShareResponse(Integer code) {
            this.code = code;
        }
    }


    public static class UploadPersonShareCancelResponse{
        public Integer code;
        public String token;
        public String message;
        /**
         * data is a plain String, as it is in the three holders that follow.
         */
        public String data;

        public UploadPersonShareCancelResponse(Integer code) {
            this.code = code;
        }
    }


    public static class UploadPersonShareStatResponse{
        public Integer code;
        public String token;
        public String message;
        public String data;

        public UploadPersonShareStatResponse(Integer code) {
            this.code = code;
        }
    }

    public static class UploadThemeShareStatResponse{
        public Integer code;
        public String token;
        public String message;
        public String data;

        public UploadThemeShareStatResponse(Integer code) {
            this.code = code;
        }
    }

    public static class UploadCategoryShareStatResponse{
        public Integer code;
        public String token;
        public String message;
        public String data;

        public UploadCategoryShareStatResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ShareListNewResponse {
        public Integer code;
        public String token;
        public String message;
        public List<ShareListNewDTO> data;

        public ShareListNewResponse(Integer code) {
            this.code = code;
        }
    }

    public static class CreateShareNoteImgResponse {
        public Integer code;
        public String token;
        public String message;
        /**
         * data is a raw byte array; this holder does not interpret its contents.
         */
        public byte[] data;

        public CreateShareNoteImgResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GetShareNoteImgsResponse {
        public Integer code;
        public String token;
        public String message;
        public List<ShareNoteImgDTO> data;

        public GetShareNoteImgsResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * The constructor takes a primitive int, so unlike the Integer constructors above it cannot be
     * handed null.
     */
    public static class ShareIncreaseResponse extends BaseResponse<ShareInfoDTO>{

        public ShareIncreaseResponse(int code){
            super(code);
        }
    }
}

/*
 * Every holder here extends BaseResponse, fixing its payload through the type argument and passing
 * the int code to the superclass constructor. None declares fields or methods of its own, and none
 * provides a no-argument constructor, so each instance is created with a code. The type arguments
 * range over several DTOs, a plain String, a Gson JsonObject and a List of
 * SetArticleIdForUploadDTO.
 */
package com.zalteria.model.rest.response;

import com.google.gson.JsonObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.ClickBuyGoodsDTO;
import com.zalteria.model.rest.bean.CorrectTklDTO;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.model.rest.bean.SetArticleIdForUploadDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;

import java.util.List;

public class TbkRestResponse {

    public static class GoodsByItemUrlResponse extends BaseResponse<GoodDTO>{
        public GoodsByItemUrlResponse(int code) {
            super(code);
        }
    }




    public static class GoodsByTklResponse extends BaseResponse<GoodsByTklDTO>{

        public GoodsByTklResponse(int code) {
            super(code);
        }
    }

    public static class CorrectTklResponse extends BaseResponse<CorrectTklDTO>{

        public CorrectTklResponse(int code) {
            super(code);
        }
    }



    /**
     * Uses a String payload, as UnTklStaticResponse does; the two differ only by class.
     */
    public static class AddGoodsResponse extends BaseResponse<String>{

        public AddGoodsResponse(int code) {
            super(code);
        }
    }

    public static class ClickBuyGoodsResponse extends BaseResponse<ClickBuyGoodsDTO>{
        public ClickBuyGoodsResponse(int code) {
            super(code);
        }
    }

    /**
     * Takes Gson's JsonObject as the payload, so its content is an untyped JSON tree that the
     * caller must read by key.
     */
    public static class GetPicShareTextResponse extends BaseResponse<JsonObject>{

        public GetPicShareTextResponse(int code) {
            super(code);
        }
    }

    public static class GetTbShouquanInfoResponse extends BaseResponse<GetTbShouquanInfoDTO>{

        public GetTbShouquanInfoResponse(int code) {
            super(code);
        }
    }

    public static class UnTklStaticResponse extends BaseResponse<String>{

        public UnTklStaticResponse(int code) {
            super(code);
        }
    }

    /**
     * The type argument is a List, so the payload is a sequence of SetArticleIdForUploadDTO
     * entries rather than one object.
     */
    public static class SetArticleIdForListResponse extends BaseResponse<List<SetArticleIdForUploadDTO>> {

        public SetArticleIdForListResponse(int code) {
            super(code);
        }
    }

    /**
     * As with the other holders here, only the type argument ShoppingStoreDTO__ sets this class
     * apart.
     */
    public static class TbHtmlExtractResponse extends BaseResponse<ShoppingStoreDTO__> {

        public TbHtmlExtractResponse(int code) {
            super(code);
        }
    }
}

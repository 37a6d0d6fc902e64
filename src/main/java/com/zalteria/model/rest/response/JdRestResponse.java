package com.zalteria.model.rest.response;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.JfPingdaoDTO;

import java.util.List;

/**
 * Holder for the JD / PDD channel response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class JdRestResponse {

    public static class ListJdPindaoGoodsResponse extends BaseResponse<GoodListDTO> {
        public ListJdPindaoGoodsResponse() {
        }

        public ListJdPindaoGoodsResponse(Integer code) {
            super(code);
        }
    }

    public static class ListJfPindaoResponse extends BaseResponse<JfPindaoData> {
        public ListJfPindaoResponse() {
        }

        public ListJfPindaoResponse(Integer code) {
            super(code);
        }
    }

    public static class ListJfPindaoDetailsResponse extends BaseResponse<JfPindaoDetailsData> {
        public ListJfPindaoDetailsResponse() {
        }

        public ListJfPindaoDetailsResponse(Integer code) {
            super(code);
        }
    }

    public static class PddShouquanResponse extends BaseResponse<JSONObject> {
        public PddShouquanResponse() {
        }

        public PddShouquanResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Channel tabs (datas), banner images and the top channel row.
     */
    public static class JfPindaoData {
        public List<JfPingdaoDTO> datas;
        public List<JfPingdaoDTO> listFocusImg;
        public List<JfPingdaoDTO> jfPindaoGoodsDTO;
    }

    public static class JfPindaoDetailsData {
        public JfPindaoDetails detailsDTO;
        public List<JfPingdaoDTO> datas;
    }

    public static class JfPindaoDetails {
        public String jf_title;
        public int jf_pindaoId;
    }
}

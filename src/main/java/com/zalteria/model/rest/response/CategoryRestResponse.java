package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.GetCategoryListDTO;

import java.util.List;

/**
 * Holder for the category response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class CategoryRestResponse {

    public static class UploadResponse extends BaseResponse<Object> {
        public UploadResponse() {
        }

        public UploadResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Its own event type, apart from MarkRestResponse.ListResponse and TagRestResponse.ListResponse.
     */
    public static class ListResponse extends BaseResponse<List<CategoryDTO>> {
        public ListResponse() {
        }

        public ListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * fromActivity names the screen that asked; subscribers skip replies meant for others.
     */
    public static class GetHaoWenCategoryListResponse extends BaseResponse<GetCategoryListDTO> {
        public String fromActivity;

        public GetHaoWenCategoryListResponse() {
        }

        public GetHaoWenCategoryListResponse(Integer code) {
            super(code);
        }

        public GetHaoWenCategoryListResponse(Integer code, String fromActivity) {
            super(code);
            this.fromActivity = fromActivity;
        }
    }

    /**
     * fromActivity names the screen that asked; subscribers skip replies meant for others.
     */
    public static class GetHaoWuCategoryListResponse extends BaseResponse<GetCategoryListDTO> {
        public String fromActivity;

        public GetHaoWuCategoryListResponse() {
        }

        public GetHaoWuCategoryListResponse(Integer code) {
            super(code);
        }

        public GetHaoWuCategoryListResponse(Integer code, String fromActivity) {
            super(code);
            this.fromActivity = fromActivity;
        }
    }

    public static class GetHaoWenCategoryListOtherResponse extends BaseResponse<GetCategoryListDTO> {
        public GetHaoWenCategoryListOtherResponse() {
        }

        public GetHaoWenCategoryListOtherResponse(Integer code) {
            super(code);
        }
    }

    public static class GetHaoWuCategoryListOtherResponse extends BaseResponse<GetCategoryListDTO> {
        public GetHaoWuCategoryListOtherResponse() {
        }

        public GetHaoWuCategoryListOtherResponse(Integer code) {
            super(code);
        }
    }

    public static class SplitHaoWenHaoWuCategoryResponse extends BaseResponse<Object> {
        public SplitHaoWenHaoWuCategoryResponse() {
        }

        public SplitHaoWenHaoWuCategoryResponse(Integer code) {
            super(code);
        }
    }

    public static class CategoryInfoByUserIdAndCategoryIdResponse extends BaseResponse<CategoryDTO> {
        public CategoryInfoByUserIdAndCategoryIdResponse() {
        }

        public CategoryInfoByUserIdAndCategoryIdResponse(Integer code) {
            super(code);
        }
    }

    public static class GetByUserIdAndCategoryIdResponse extends BaseResponse<CategoryDTO> {
        public GetByUserIdAndCategoryIdResponse() {
        }

        public GetByUserIdAndCategoryIdResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted by the app itself, like the classes after it; none carries a server reply.
     */
    public static class CreateCategoryFromCollectResponse {
        public CategoryDTO categoryDTO;

        public CreateCategoryFromCollectResponse(CategoryDTO categoryDTO) {
            this.categoryDTO = categoryDTO;
        }
    }

    public static class CategorysFromCategorySelectV2Response {
        public List<CategoryDTO> selectCategorys;

        public CategorysFromCategorySelectV2Response(List<CategoryDTO> selectCategorys) {
            this.selectCategorys = selectCategorys;
        }
    }

    public static class DeleteCategoryFinishMarkListResponse {
    }
}

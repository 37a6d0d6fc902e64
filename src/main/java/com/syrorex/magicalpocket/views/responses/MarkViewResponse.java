/*
 * Defines data classes for the mark screens. Most store their constructor arguments in public
 * mutable fields, many empty ones signal by type alone, and two constructors derive or default
 * values instead of copying them. DTO and list arguments are held by reference.
 */
package com.syrorex.magicalpocket.views.responses;

import android.view.View;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.List;

/**
 * @description mark界面
 */

public class MarkViewResponse {
    public static class EmptyDynamicListResponse {
        public boolean isEmpty;

        public EmptyDynamicListResponse(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }
    }

    public static class LazyLoadResponse {
    }

    public static class InvisibleResponse {
    }

    public static class BottomArrowAnimationResponse {
    }

    /**
     * Has the same single isEmpty boolean as EmptyDynamicListResponse; only the type differs.
     */
    public static class SearchMyListResponse {
        public boolean isEmpty;

        public SearchMyListResponse(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }
    }

    public static class UpdateMarkContentHowManyCollectResponse {
        public int count;

        public UpdateMarkContentHowManyCollectResponse(int count) {
            this.count = count;
        }
    }

    public static class DeleteMarkResponse {
        public int position;
        public String markId;
        public boolean needToast;

        /**
         * markId and position are stored side by side; nothing here checks that they refer to the
         * same item.
         */
        public DeleteMarkResponse(int position, String markId, boolean needToast) {
            this.position = position;
            this.markId = markId;
            this.needToast = needToast;
        }
    }

    public static class UpdateMarkResponse {
        public int position;
        public boolean needToast;

        public MarkDTO mark;
        /**
         * The argument order is position, mark, needToast, even though mark is declared after the
         * two other fields.
         */
        public UpdateMarkResponse(int position, MarkDTO mark, boolean needToast) {
            this.position = position;
            this.mark = mark;
            this.needToast = needToast;
        }
    }

    public static class AddMarkSuccessResponse {

        public List<MarkDTO> marks;
        public int mark_type;
        public int size;

        /**
         * The argument order is marks, size, mark_type, not the field order, so the two int
         * arguments can be swapped without any compile error. size is stored separately and is not
         * derived from marks.size().
         */
        public AddMarkSuccessResponse(List<MarkDTO> marks, int size, int mark_type) {
            this.marks = marks;
            this.mark_type = mark_type;
            this.size = size;
        }
    }

    public static class AnalysisMarkSuccessResponse {

        public String markId;

        public AnalysisMarkSuccessResponse(String markId) {
            this.markId = markId;
        }
    }

    public static class AnalysisXiaoHongShuMarkSuccessResponse {

    }

    public static class SearchUserResultResponse {
        /**
         * The "" default is always replaced by the argument, so passing null leaves keyWord null.
         */
        public String keyWord = "";

        public SearchUserResultResponse(String keyWord) {
            this.keyWord = keyWord;
        }
    }

    public static class SearchGoodResultResponse {
        public String keyWord = "";

        public SearchGoodResultResponse(String keyWord) {
            this.keyWord = keyWord;
        }
    }

    public static class SearchPublicMarkResultResponse {
        public String keyWord;
        public String contentType;
        public String markStatus;
        public String endTime;
        public String startTime;
        public String categoryId;
        public boolean isHot;

        /**
         * The filters first take fixed values: contentType "0", markStatus "-1", empty startTime
         * and endTime, and categoryId "all". Then keyWord and isHot come from the arguments. For
         * example, ("lamp", true) yields keyWord "lamp" and isHot true alongside those defaults,
         * and a null keyWord stays null.
         */
        public SearchPublicMarkResultResponse(String keyWord, boolean isHot) {
            this.contentType = "0";
            this.markStatus = "-1";
            this.keyWord = "";
            this.startTime = "";
            this.endTime = "";
            this.categoryId = "all";

            this.keyWord = keyWord;
            this.isHot = isHot;
        }
    }

    public static class ShowOrDismissSearchLoadingResponse {
        public boolean show = false;

        public ShowOrDismissSearchLoadingResponse(boolean show) {
            this.show = show;
        }
    }

    public static class OnlyUnReadResponse {
        public boolean isAll;
        public int status;

        /**
         * Both fields come from one flag: onlyUnRead true gives isAll false and status 0, while
         * false gives isAll true and status 1. As a result, status is 1 exactly when isAll is
         * true.
         */
        public OnlyUnReadResponse(boolean onlyUnRead) {
            this.isAll = !onlyUnRead;
            this.status = !onlyUnRead ? 1 : 0;

        }
    }

    public static class SaveCurrentMyMarkListResponse {
    }

    //index：0：好物，1：内容  isHave：是否存在
    public static class MarkOrGoodTabSelectResponse {

        public int index;
        public boolean isHave;

        /**
         * index and isHave are stored unchecked, so index values other than those in the comment
         * above are accepted.
         */
        public MarkOrGoodTabSelectResponse(int index, boolean isHave) {
            this.index = index;
            this.isHave = isHave;
        }
    }

    public static class UpdateDailyMarkResponse {

        public String markId;
        public int type;
        public int position;
        public Mark mark;

        /**
         * mark is a database Mark, unlike the MarkDTO used by the other mark classes in this file.
         */
        public UpdateDailyMarkResponse(int type, int position, Mark mark) {
            this.type = type;
            this.position = position;
            this.mark = mark;
        }
    }

    public static class UpdateMarkContentCategoryResponse {

        public MarkDTO mark;

        public UpdateMarkContentCategoryResponse(MarkDTO mark) {
            this.mark = mark;
        }
    }

    public static class ShowCategoryGuideTipResponse {

        public View view;
        public boolean isSingleQingdanGood;
        public int itemType;

        /**
         * Holds the View object itself, so that view stays reachable for as long as this object is
         * referenced.
         */
        public ShowCategoryGuideTipResponse(View view, boolean isSingleQingdanGood, int itemType) {
            this.view = view;
            this.isSingleQingdanGood = isSingleQingdanGood;
            this.itemType = itemType;
        }
    }

    /**
     * This class and the next both wrap one MarkDTO by reference and differ only by type.
     */
    public static class QingDanDeleteGoodResponse {

        public MarkDTO markDTO;

        public QingDanDeleteGoodResponse(MarkDTO markDTO) {
            this.markDTO = markDTO;
        }
    }

    public static class QingDanUpdateGoodPicAndPriceResponse{
        public MarkDTO markDTO;
        public QingDanUpdateGoodPicAndPriceResponse(MarkDTO markDTO) {
            this.markDTO = markDTO;
        }
    }

    public static class ShowGoodDetailsBannerResponse{ }

    public static class GoneGoodDetailsBannerResponse{ }

    public static class GoneHandAnimationResponse{ }

    public static class NotifyAdapterResponse{
        public int dynamicListType;

        /**
         * dynamicListType is stored unchecked; any int passes through.
         */
        public NotifyAdapterResponse(int dynamicListType) {
            this.dynamicListType = dynamicListType;
        }
    }

    public static class GetFootPrintResponse{
        public boolean show;

        public GetFootPrintResponse(boolean show) {
            this.show = show;
        }
    }


    /**
     * The empty classes from here to the end carry no fields, so receivers tell them apart only by
     * type. Each Scroll/NotScroll pair is two separate classes rather than one class with a flag.
     */
    public static class ListMoreRecommendResponse{ }

    public static class ListMoreLikedResponse{ }

    public static class DynamicDetailListMoreResponse{ }

    public static class ScrollToRecommendResponse{ }

    public static class NotScrollToRecommendResponse{ }

    public static class ScrollToDetailImageResponse{ }

    public static class NotScrollToDetailImageResponse{ }

    public static class ScrollToCommentResponse{ }

    public static class NotScrollToCommentResponse{ }

    public static class ScrollToWebViewBottomResponse{ }

    public static class EndMarkContentMessageReceiveResponse{ }

    public static class RefreshMarkListResponse{ }
}

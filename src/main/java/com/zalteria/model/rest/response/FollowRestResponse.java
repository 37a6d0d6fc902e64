/*
 * Declares the follow-related events, each typed by its payload: user and category info, followed
 * users, sources and fans. It also declares two page types and one event that screens post.
 * UserPageData is the shared paging shape, and FansData reuses it beside a second user list.
 * Classes with the same data type, such as GetUserFollowedResponse and GetUserSiteInfoResponse on
 * FollowedDTO, differ only by class, which is how subscribers tell them apart.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OtherUserListDTO;
import com.zalteria.model.rest.bean.OthersCatrgoryDTO;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.List;

/**
 * Holder for the follow (users, sources, categories, fans) response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class FollowRestResponse {

    /**
     * Holds one other user's profile as an OtherUserDTO. The no-argument constructor must stay,
     * because declaring the Integer constructor removes Java's default one.
     */
    public static class GetUserInfoResponse extends BaseResponse<OtherUserDTO> {
        public GetUserInfoResponse() {
        }

        public GetUserInfoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Another user's categories arrive as a plain list with no paging fields.
     */
    public static class GetCategoryInfoResponse extends BaseResponse<List<OthersCatrgoryDTO>> {
        public GetCategoryInfoResponse() {
        }

        public GetCategoryInfoResponse(Integer code) {
            super(code);
        }
    }

    public static class MeiWuListResponse extends BaseResponse<Object> {
        public MeiWuListResponse() {
        }

        public MeiWuListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * GetUserFollowedResponse, GetUserSiteInfoResponse and GetSiteFollowedResponse all carry
     * FollowedDTO, and only the last adds a field of its own.
     */
    public static class GetUserFollowedResponse extends BaseResponse<FollowedDTO> {
        public GetUserFollowedResponse() {
        }

        public GetUserFollowedResponse(Integer code) {
            super(code);
        }
    }

    public static class FollowedUsersAndCategorysMarksResponse extends BaseResponse<Object> {
        public FollowedUsersAndCategorysMarksResponse() {
        }

        public FollowedUsersAndCategorysMarksResponse(Integer code) {
            super(code);
        }
    }

    public static class GetCategoryFollowedResponse extends BaseResponse<CategoryFollowedDTO> {
        public GetCategoryFollowedResponse() {
        }

        public GetCategoryFollowedResponse(Integer code) {
            super(code);
        }
    }

    /**
     * A page of followed users comes in an OtherUserListDTO, unlike the fans list, which uses
     * FansData.
     */
    public static class FollowUserListResponse extends BaseResponse<OtherUserListDTO> {
        public FollowUserListResponse() {
        }

        public FollowUserListResponse(Integer code) {
            super(code);
        }
    }

    public static class InterestUserListResponse extends BaseResponse<Object> {
        public InterestUserListResponse() {
        }

        public InterestUserListResponse(Integer code) {
            super(code);
        }
    }

    public static class FollowSiteListResponse extends BaseResponse<List<SourceDTO>> {
        public FollowSiteListResponse() {
        }

        public FollowSiteListResponse(Integer code) {
            super(code);
        }
    }

    public static class GetUserSiteInfoResponse extends BaseResponse<FollowedDTO> {
        public GetUserSiteInfoResponse() {
        }

        public GetUserSiteInfoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * isClick is copied on by FollowRestSource.siteFollowed on a 200 reply; it is never sent.
     */
    public static class GetSiteFollowedResponse extends BaseResponse<FollowedDTO> {
        /**
         * This boolean defaults to false, which is what subscribers see whenever nothing sets it.
         */
        public boolean isClick;

        public GetSiteFollowedResponse() {
        }

        public GetSiteFollowedResponse(Integer code) {
            super(code);
        }
    }

    public static class GetSiteFollowedNewResponse extends BaseResponse<Object> {
        public GetSiteFollowedNewResponse() {
        }

        public GetSiteFollowedNewResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Fans come in FansData, declared below in this class, rather than in a DTO from the bean
     * package.
     */
    public static class GetMyFansListResponse extends BaseResponse<FansData> {
        public GetMyFansListResponse() {
        }

        public GetMyFansListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Same-marks pages reuse DailyMarkListDTO, the page type of the dynamic lists.
     */
    public static class SameMarksListResponse extends BaseResponse<DailyMarkListDTO> {
        public SameMarksListResponse() {
        }

        public SameMarksListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * This call uses UserPageData, the same page shape that is nested in FansData.fans.
     */
    public static class GetFansOrGuanzhuUserResponse extends BaseResponse<UserPageData> {
        public GetFansOrGuanzhuUserResponse() {
        }

        public GetFansOrGuanzhuUserResponse(Integer code) {
            super(code);
        }
    }

    public static class RecommendMorePersonResponse extends BaseResponse<Object> {
        public RecommendMorePersonResponse() {
        }

        public RecommendMorePersonResponse(Integer code) {
            super(code);
        }
    }

    /**
     * One page of users; lastUpDate is sent back to fetch the next page.
     */
    public static class UserPageData {
        /**
         * isLastPage is an int flag, not a boolean.
         */
        public int isLastPage;
        /**
         * lastUpDate is a boxed Long, so it is null when the reply omits it, and unboxing it needs
         * a null check.
         */
        public Long lastUpDate;
        public List<OtherUserDTO> list;
    }

    public static class FansData {
        /**
         * fans holds the paged list, and listNewFans is a second, unpaged list beside it.
         */
        public UserPageData fans;
        public List<OtherUserDTO> listNewFans;
    }

    /**
     * Posted by the screens after a user follow changed. Its own event type, apart from
     * SourceRestResponse.UpdateFollowButtonResponse, which is for sources.
     */
    public static class UpdateFollowButtonResponse {
        /**
         * Holds the FollowedDTO given at construction, so subscribers read the new state in the
         * same type that the follow replies carry.
         */
        public FollowedDTO data;

        public UpdateFollowButtonResponse(FollowedDTO data) {
            this.data = data;
        }
    }
}

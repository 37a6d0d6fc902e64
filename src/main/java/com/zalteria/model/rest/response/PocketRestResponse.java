/*
 * Declares the reply and event types for babies, article lists, likes, reading rewards, interest
 * users, surveys, story rewards, reviews and published content. Each reply pins its payload
 * through the BaseResponse type argument. Otto delivers it only to subscribers of its class, which
 * is why pairs sharing a DTO, such as the two interest-user list replies or the two read-reward
 * replies, stay distinct. A few replies carry extra public fields that the source fills in after
 * binding, passing request details on to subscribers. The two bare classes at the end are signals
 * raised inside the app, with fields set by their constructors.
 */
package com.zalteria.model.rest.response;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CardLikeDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DiaoChaOptionDTO;
import com.zalteria.model.rest.bean.ListPingCeDTO;
import com.zalteria.model.rest.bean.ListPingCeRecDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.SourceDataDTO;
import com.zalteria.model.rest.bean.StoryGameAdKeyDTO;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

/**
 * Holder for the pocket (babies, rewards, interests, published content) response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class PocketRestResponse {

    /**
     * data is a JSON array of BabyDTO, and the element type is taken from the superclass type
     * argument.
     */
    public static class ListBabyResponse extends BaseResponse<List<BabyDTO>> {
        public ListBabyResponse() {
        }

        public ListBabyResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Add, update and delete each get their own untyped event, so a subscriber can react to one
     * without also handling the others.
     */
    public static class AddBabyResponse extends BaseResponse<Object> {
        public AddBabyResponse() {
        }

        public AddBabyResponse(Integer code) {
            super(code);
        }
    }

    public static class UpdateBabyResponse extends BaseResponse<Object> {
        public UpdateBabyResponse() {
        }

        public UpdateBabyResponse(Integer code) {
            super(code);
        }
    }

    public static class DeleteBabyResponse extends BaseResponse<Object> {
        public DeleteBabyResponse() {
        }

        public DeleteBabyResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Uses the same DailyMarkListDTO as the feed replies in MeiwuRestResponse, but as a separate
     * class it never reaches a subscriber of those feeds.
     */
    public static class ListArticleResponse extends BaseResponse<DailyMarkListDTO> {
        public ListArticleResponse() {
        }

        public ListArticleResponse(Integer code) {
            super(code);
        }
    }

    public static class UserGoodsDataResponse extends BaseResponse<Object> {
        public UserGoodsDataResponse() {
        }

        public UserGoodsDataResponse(Integer code) {
            super(code);
        }
    }

    /**
     * PocketRestSource replaces message with the liked numIid or dyncId, which CardLikeView
     * matches against its goods.
     */
    public static class CardLikeResponse extends BaseResponse<Object> {
        /**
         * Because message holds an id here, subscribers must not show it as text.
         */
        public CardLikeResponse() {
        }

        public CardLikeResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The like data arrives typed as CardLikeDTO; this is a different event from CardLikeResponse,
     * whose data is untyped.
     */
    public static class CardLikeDataResponse extends BaseResponse<CardLikeDTO> {
        public CardLikeDataResponse() {
        }

        public CardLikeDataResponse(Integer code) {
            super(code);
        }
    }

    /**
     * ReadRewardResponse and ReadThemeRewardResponse share ReadRewardDTO, so a subscriber tells
     * the two rewards apart only by the event class.
     */
    public static class ReadRewardResponse extends BaseResponse<ReadRewardDTO> {
        public ReadRewardResponse() {
        }

        public ReadRewardResponse(Integer code) {
            super(code);
        }
    }

    public static class ReadThemeRewardResponse extends BaseResponse<ReadRewardDTO> {
        public ReadThemeRewardResponse() {
        }

        public ReadThemeRewardResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Carries a single DayMarkDTO rather than a list.
     */
    public static class RefreshRecommendItemResponse extends BaseResponse<DayMarkDTO> {
        public RefreshRecommendItemResponse() {
        }

        public RefreshRecommendItemResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The first-page and more-page interest-user replies both carry UserListNew and differ only in
     * class, so each can have its own subscriber.
     */
    public static class InterestUserListResponse extends BaseResponse<UserListNew> {
        public InterestUserListResponse() {
        }

        public InterestUserListResponse(Integer code) {
            super(code);
        }
    }

    public static class InterestUserListMoreResponse extends BaseResponse<UserListNew> {
        public InterestUserListMoreResponse() {
        }

        public InterestUserListMoreResponse(Integer code) {
            super(code);
        }
    }

    /**
     * data is a list of the nested RecommendPerson type, not a whole UserListNew, so a refresh
     * carries people without the wrapper's other fields.
     */
    public static class RefreshInterestUserResponse extends BaseResponse<List<UserListNew.RecommendPerson>> {
        public RefreshInterestUserResponse() {
        }

        public RefreshInterestUserResponse(Integer code) {
            super(code);
        }
    }

    public static class RefreshInterestSourceListResponse extends BaseResponse<SourceDataDTO> {
        public RefreshInterestSourceListResponse() {
        }

        public RefreshInterestSourceListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Its data is the BeansInfoData class below.
     */
    public static class BeansInfoResponse extends BaseResponse<BeansInfoData> {
        public BeansInfoResponse() {
        }

        public BeansInfoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Bean balance, total earned and this week's beans, shown as sent.
     */
    public static class BeansInfoData {
        /**
         * These are Strings, so any arithmetic needs parsing first; a key missing from the reply
         * leaves its field null.
         */
        public String beans;
        public String total;
        public String weekBeans;
    }

    /**
     * Survey options come typed, while the submission reply after this one is untyped, so its
     * outcome has to be read from its code and message.
     */
    public static class ListDiaochaOptionResponse extends BaseResponse<DiaoChaOptionDTO> {
        public ListDiaochaOptionResponse() {
        }

        public ListDiaochaOptionResponse(Integer code) {
            super(code);
        }
    }

    public static class SubmitDiaochaResponse extends BaseResponse<Object> {
        public SubmitDiaochaResponse() {
        }

        public SubmitDiaochaResponse(Integer code) {
            super(code);
        }
    }

    public static class StoryGameAdKeyResponse extends BaseResponse<StoryGameAdKeyDTO> {
        public StoryGameAdKeyResponse() {
        }

        public StoryGameAdKeyResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The story movie reward is bound to SignItemDTO, unlike the untyped story replies that
     * follow.
     */
    public static class StoryMovieRewardResponse extends BaseResponse<SignItemDTO> {
        public StoryMovieRewardResponse() {
        }

        public StoryMovieRewardResponse(Integer code) {
            super(code);
        }
    }

    /**
     * This class and the ten after it, through PopUpInfoByTokenCodeResponse, take Object, so each
     * subscriber casts data itself and a change in the reply's shape only shows up at that cast.
     */
    public static class OpenStoryMovieCartoonResponse extends BaseResponse<Object> {
        public OpenStoryMovieCartoonResponse() {
        }

        public OpenStoryMovieCartoonResponse(Integer code) {
            super(code);
        }
    }

    public static class ReadStoryChouJiangResponse extends BaseResponse<Object> {
        public ReadStoryChouJiangResponse() {
        }

        public ReadStoryChouJiangResponse(Integer code) {
            super(code);
        }
    }

    public static class ReadMarkResponse extends BaseResponse<Object> {
        public ReadMarkResponse() {
        }

        public ReadMarkResponse(Integer code) {
            super(code);
        }
    }

    public static class RewardInfoResponse extends BaseResponse<Object> {
        public RewardInfoResponse() {
        }

        public RewardInfoResponse(Integer code) {
            super(code);
        }
    }

    public static class RewardSignUpResponse extends BaseResponse<Object> {
        public RewardSignUpResponse() {
        }

        public RewardSignUpResponse(Integer code) {
            super(code);
        }
    }

    public static class ForwardSignUpResponse extends BaseResponse<Object> {
        public ForwardSignUpResponse() {
        }

        public ForwardSignUpResponse(Integer code) {
            super(code);
        }
    }

    public static class BonusListResponse extends BaseResponse<Object> {
        public BonusListResponse() {
        }

        public BonusListResponse(Integer code) {
            super(code);
        }
    }

    public static class FuliInfomListResponse extends BaseResponse<Object> {
        public FuliInfomListResponse() {
        }

        public FuliInfomListResponse(Integer code) {
            super(code);
        }
    }

    public static class FuliHuodongListResponse extends BaseResponse<Object> {
        public FuliHuodongListResponse() {
        }

        public FuliHuodongListResponse(Integer code) {
            super(code);
        }
    }

    public static class ListFollowKolsResponse extends BaseResponse<Object> {
        public ListFollowKolsResponse() {
        }

        public ListFollowKolsResponse(Integer code) {
            super(code);
        }
    }

    public static class PopUpInfoByTokenCodeResponse extends BaseResponse<Object> {
        public PopUpInfoByTokenCodeResponse() {
        }

        public PopUpInfoByTokenCodeResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The review recommendation and review list replies use separate DTOs, while the score reply
     * after them is untyped.
     */
    public static class ListPingceRecResponse extends BaseResponse<ListPingCeRecDTO> {
        public ListPingceRecResponse() {
        }

        public ListPingceRecResponse(Integer code) {
            super(code);
        }
    }

    public static class ListPingceResponse extends BaseResponse<ListPingCeDTO> {
        public ListPingceResponse() {
        }

        public ListPingceResponse(Integer code) {
            super(code);
        }
    }

    public static class ListPingceScoreResponse extends BaseResponse<Object> {
        public ListPingceScoreResponse() {
        }

        public ListPingceScoreResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Untyped, so the subscriber has to pull its value out of data itself.
     */
    public static class DraftBoxCountResponse extends BaseResponse<Object> {
        public DraftBoxCountResponse() {
        }

        public DraftBoxCountResponse(Integer code) {
            super(code);
        }
    }

    /**
     * status is the publish status sent with the request (0 = draft), copied on by
     * PocketRestSource.publishContent.
     */
    public static class PublishContentResponse extends BaseResponse<JSONObject> {
        /**
         * Defaults to 0, which is also the draft value, so a reply whose status was never copied
         * on looks like a draft.
         */
        public int status;

        public PublishContentResponse() {
        }

        public PublishContentResponse(Integer code) {
            super(code);
        }
    }

    /**
     * postion (list position) and qingdanId are copied on by PocketRestSource.deletePublishContent.
     */
    public static class DeletePublishContentResponse extends BaseResponse<Object> {
        /**
         * postion defaults to 0, the first list position, and qingdanId to null, while the source
         * has not copied them on.
         */
        public int postion;
        public String qingdanId;

        public DeletePublishContentResponse() {
        }

        public DeletePublishContentResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted by the app itself when a user or source was followed; like the class after it, it
     * carries no server reply.
     */
    public static class InterestUserFollowResponse {
        /**
         * The constructor takes userId and then siteId; both are Strings, so swapping the
         * arguments compiles but posts the ids the wrong way round.
         */
        public String userId;
        public String siteId;

        public InterestUserFollowResponse(String userId, String siteId) {
            this.userId = userId;
            this.siteId = siteId;
        }
    }

    public static class AddBabyAfterResponse {
        /**
         * Set through the constructor, but the field is public and Otto hands the same instance to
         * every subscriber, so a change made by one subscriber is seen by the later ones.
         */
        public int position;

        public AddBabyAfterResponse(int position) {
            this.position = position;
        }
    }
}

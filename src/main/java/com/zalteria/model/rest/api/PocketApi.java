/*
 * Maps the pocket/ and content/ endpoints to Retrofit calls, each taking one map of arguments.
 * Every method except getIntegralList is a form-encoded POST, so its map entries go in the request
 * body. getIntegralList is a GET, so its entries become URL query parameters, and it parses into a
 * UserRestResponse type. Several methods share one response type; for example, the three
 * story-movie reward calls all yield StoryMovieRewardResponse, so one handler can serve them. A
 * null key or value in either kind of map makes the call fail with an IllegalArgumentException.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/*
*
*    剧情卡
* */
public interface PocketApi {

    /*
    *    推荐碎片
    * */
    @FormUrlEncoded
    @POST("pocket/refresh")
    Call<PocketRestResponse.RefreshRecommendItemResponse> refresh(@FieldMap Map<String, Object> args);

    /*
   *    关注兴趣推荐
   * */
    @FormUrlEncoded
    @POST("pocket/interestUsersAndSites")
    Call<PocketRestResponse.InterestUserListResponse> interestUsersAndSites(@FieldMap Map<String, Object> args);

    /**
     * Posts to its own path and parses into InterestUserListMoreResponse, not the
     * InterestUserListResponse of interestUsersAndSites, so code written for one result type
     * cannot take the other. The interface checks no keys in the map: whatever it holds is sent
     * as-is, each value in its string form, so a missing or misspelled key only shows up in the
     * server's reply.
     */
    @FormUrlEncoded
    @POST("pocket/interestUsersAndSitesMore")
    Call<PocketRestResponse.InterestUserListMoreResponse> interestUsersAndSitesMore(@FieldMap Map<String, Object> args);

    /*
    *   刷新兴趣推荐
    * */
    @FormUrlEncoded
    @POST("pocket/refreshInterestUsersAndSites")
    Call<PocketRestResponse.RefreshInterestUserResponse> refreshInterestUsersAndSites(@FieldMap Map<String, Object> args);

    /*
    *   刷新兴趣来源列表
    * */
    @FormUrlEncoded
    @POST("pocket/refreshInterestSourceList")
    Call<PocketRestResponse.RefreshInterestSourceListResponse> refreshInterestSourceList(@FieldMap Map<String, Object> args);

    /*
    *    评测推荐
    * */
    @FormUrlEncoded
    @POST("content/listPingceRec")
    Call<PocketRestResponse.ListPingceRecResponse> listPingceRec(@FieldMap Map<String, Object> args);

    /*
    *    评测单
    * */
    @FormUrlEncoded
    @POST("content/listPingceV2")
    Call<PocketRestResponse.ListPingceResponse> listPingceV2(@FieldMap Map<String, Object> args);

    /*
    *    报名参加活动
    * */
    @FormUrlEncoded
    @POST("pocket/rewardSignUp")
    Call<PocketRestResponse.RewardSignUpResponse> rewardSignUp(@FieldMap Map<String, Object> args);

    /*
    *   报名参与转发活动
    * */
    @FormUrlEncoded
    @POST("pocket/forwardSignUp")
    Call<PocketRestResponse.ForwardSignUpResponse> forwardSignUp(@FieldMap Map<String, Object> args);


    /*
    *    剧情简介的阅读提示
    * */

    @FormUrlEncoded
    @POST("pocket/readMark")
    Call<PocketRestResponse.ReadMarkResponse> readMark(@FieldMap Map<String, Object> args);

    /*
    *     我的剧情列表
    * */

    @FormUrlEncoded
    @POST("pocket/listArticle")
    Call<PocketRestResponse.ListArticleResponse> listArticle(@FieldMap Map<String, Object> args);

    /**
     * Form-encoded POST whose result is UserGoodsDataResponse, a different class from the
     * CardLikeDataResponse that listGoodsByUserlike returns, so the two goods lists are parsed
     * separately. Like every FieldMap call here, each map value is turned into a string and
     * URL-encoded into the body, so a nested object arrives only as its toString text.
     */
    @FormUrlEncoded
    @POST("pocket/userGoodsList")
    Call<PocketRestResponse.UserGoodsDataResponse> userGoodsList(@FieldMap Map<String, Object> args);

    /*
    *   福利来源
    * */

    @FormUrlEncoded
    @POST("pocket/fuliList")
    Call<PocketRestResponse.BonusListResponse> bonusList(@FieldMap Map<String, Object> args);

    /*
    *    福利特惠列表
    * */
    @FormUrlEncoded
    @POST("pocket/fuliInfomList")
    Call<PocketRestResponse.FuliInfomListResponse> fuliInfomList(@FieldMap Map<String, Object> args);


    /*
    *   福利活动
    * */

    @FormUrlEncoded
    @POST("pocket/fuliHuodongList")
    Call<PocketRestResponse.FuliHuodongListResponse> fuliHuodongList(@FieldMap Map<String, Object> args);

    /*
    *   添加宝宝
    * */
    @FormUrlEncoded
    @POST("pocket/addBaby")
    Call<PocketRestResponse.AddBabyResponse> addBaby(@FieldMap Map<String, Object> args);

    /*
    *     删除宝宝
    * */

    @FormUrlEncoded
    @POST("pocket/deleteBaby")
    Call<PocketRestResponse.DeleteBabyResponse> deleteBaby(@FieldMap Map<String, Object> args);

    /*
    *    修改宝宝信息
    * */

    @FormUrlEncoded
    @POST("pocket/updateBaby")
    Call<PocketRestResponse.UpdateBabyResponse> updateBaby(@FieldMap Map<String, Object> args);

    /*
    *   获取我的宝宝
    * */
    @FormUrlEncoded
    @POST("pocket/listBaby")
    Call<PocketRestResponse.ListBabyResponse> listBaby(@FieldMap Map<String, Object> args);

    /*
    *   获取卡片收藏状态
    * */
    @FormUrlEncoded
    @POST("pocket/isLike")
    Call<PocketRestResponse.CardLikeResponse> isLike(@FieldMap Map<String, Object> args);

    /**
     * Shares CardLikeResponse with isLike but posts to content/isLike instead of pocket/isLike, so
     * the same parsing code can serve both. Pick the method by which endpoint should answer, not
     * by the response type, since the type alone cannot tell them apart.
     */
    @FormUrlEncoded
    @POST("content/isLike")
    Call<PocketRestResponse.CardLikeResponse> isLikeContent(@FieldMap Map<String, Object> args);
    /*
    * 根据 userid 获取该用户收藏的所 有卡片的列表
    * */
    @FormUrlEncoded
    @POST("pocket/listGoodsByUserlike")
    Call<PocketRestResponse.CardLikeDataResponse> listGoodsByUserlike(@FieldMap Map<String, Object> args);

    /*
    *   转发活动-领取红包
    * */

    @FormUrlEncoded
    @POST("pocket/readReward")
    Call<PocketRestResponse.ReadRewardResponse> readReward(@FieldMap Map<String, Object> args);


    /*
    *    领取圆仔-红包
    * */
    @FormUrlEncoded
    @POST("pocket/beansInfo")
    Call<PocketRestResponse.BeansInfoResponse> beansInfo(@FieldMap Map<String, Object> args);

    /*
    *   调查问卷-获取选项
    * */
    @FormUrlEncoded
    @POST("pocket/listDiaochaOption")
    Call<PocketRestResponse.ListDiaochaOptionResponse> listDiaochaOption(@FieldMap Map<String, Object> args);

    /*
    *   调查问卷 -提交
    * */
    @FormUrlEncoded
    @POST("pocket/submitDiaocha")
    Call<PocketRestResponse.SubmitDiaochaResponse> submitDiaocha(@FieldMap Map<String, Object> args);

    /*
    *   剧情游戏-广告key
    * */
    @FormUrlEncoded
    @POST("pocket/storyGameAdKey")
    Call<PocketRestResponse.StoryGameAdKeyResponse> storyGameAdKey(@FieldMap Map<String, Object> args);

    /*
    *   和兴趣用户相关的
    * */
    @FormUrlEncoded
    @POST("pocket/listFollowKols")
    Call<PocketRestResponse.ListFollowKolsResponse> listFollowKols(@FieldMap Map<String, Object> args);

    /*
    *   剧情游戏-是否去广告
    * */
    @FormUrlEncoded
    @POST("pocket/storyGameRemoveAdJs")
    Call<PocketRestResponse.StoryGameAdKeyResponse> storyGameRemoveAdJs(@FieldMap Map<String, Object> args);

    /**
     * 评分记录
     */
    @FormUrlEncoded
    @POST("content/listPingceScore")
    Call<PocketRestResponse.ListPingceScoreResponse> listPingceScore(@FieldMap Map<String, Object> args);

    /**
     * 草稿箱数量
     */
    @FormUrlEncoded
    @POST("content/draftBoxCount")
    Call<PocketRestResponse.DraftBoxCountResponse> draftBoxCount(@FieldMap Map<String, Object> args);

    /**
     * 获取故事电影页当前的红包和剩余时间
     */
    @FormUrlEncoded
    @POST("pocket/getPageRewardAndTime")
    Call<PocketRestResponse.StoryMovieRewardResponse> getPageRewardAndTime(@FieldMap Map<String, Object> args);

    /**
     * 故事语音红包领取点击
     */
    @FormUrlEncoded
    @POST("pocket/storyMovieReward")
    Call<PocketRestResponse.StoryMovieRewardResponse> storyMovieReward(@FieldMap Map<String, Object> args);

    /**
     * 获取当前的红包和剩余时间
     */
    @FormUrlEncoded
    @POST("pocket/getStoryMovieCartoonRewardAndTime")
    Call<PocketRestResponse.StoryMovieRewardResponse> getStoryMovieCartoonRewardAndTime(@FieldMap Map<String, Object> args);

    /**
     * 故事语音红包领取点击
     */
    @FormUrlEncoded
    @POST("pocket/openStoryMovieCartoon")
    Call<PocketRestResponse.OpenStoryMovieCartoonResponse> openStoryMovieCartoon(@FieldMap Map<String, Object> args);

    /**
     * 得到红包信息
     */
    @FormUrlEncoded
    @POST("pocket/getRewardInfo")
    Call<PocketRestResponse.RewardInfoResponse> getRewardInfo(@FieldMap Map<String, Object> args);

    /**
     * 微信扫描小程序二维码剧情游戏领取
     */
    @FormUrlEncoded
    @POST("pocket/readStoryChouJiang")
    Call<PocketRestResponse.ReadStoryChouJiangResponse> readStoryChouJiang(@FieldMap Map<String, Object> args);

    /**
     * 用户圆仔及分钱变更记录
     */
    @GET("pocket/getUserBeanBillListV2")
    Call<UserRestResponse.IntegralListResponse> getIntegralList(@QueryMap Map<String, Object> params);


    /**
     * 领取分享红包
     */
    @FormUrlEncoded
    @POST("pocket/readThemeReward")
    Call<PocketRestResponse.ReadThemeRewardResponse> readThemeReward(@FieldMap Map<String, Object> args);

    /**
     * 获取未读弹出信息接口
     */
    @FormUrlEncoded
    @POST("pocket/getPopUpInfoByTokenCode")
    Call<PocketRestResponse.PopUpInfoByTokenCodeResponse> getPopUpInfoByTokenCode(@FieldMap Map<String, Object> args);

    /**
     * 删除文章
     */
    @FormUrlEncoded
    @POST("content/delPushlishContent")
    Call<PocketRestResponse.DeletePublishContentResponse> delPushlishContent(@FieldMap Map<String, Object> args);

    /*
    *   发表评测
    * */
    @FormUrlEncoded
    @POST("content/publishContent")
    Call<PocketRestResponse.PublishContentResponse> publishContent(@FieldMap Map<String, Object> args);

}

/*
 * Declares a Retrofit service mostly under meiwu/, with weibo/, network/, content/ and huodong/
 * paths mixed in, all resolved against the same base URL. POST methods send the caller's map as
 * form fields, while the GET methods from listPlus to listTagArticle send it as query parameters.
 * Every method returns an unexecuted Call, so the request leaves only when the caller executes or
 * enqueues it. The two update methods reply with the same types as haowenPindaoGuanli and
 * pindaoGuanli, and one path is bound twice with different reply types.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * All parameters go in one untyped map. Retrofit rejects a null key or value while building the
 * request, so absent parameters must be left out.
 */
public interface MeiwuApi {
    @FormUrlEncoded
    @POST ("meiwu/getPindaoForPlatform")
    Call<MeiwuRestResponse.BangdanTagPlatformResponse> getPindaoForPlatform(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/haowenPindaoGuanli")
    Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> haowenPindaoGuanli(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/pindaoGuanliV2")
    Call<MeiwuRestResponse.ListPindaoGuanliResponse> pindaoGuanli(@FieldMap Map<String, Object> body);

    /**
     * Decodes into the same ListHaoWenPindaoGuanliResponse as haowenPindaoGuanli, so the reply to
     * an update can be read by the same code that reads the list reply.
     */
    @FormUrlEncoded
    @POST ("meiwu/updateHaowenPindao")
    Call<MeiwuRestResponse.ListHaoWenPindaoGuanliResponse> updateHaowenPindao(@FieldMap Map<String, Object> body);

    /**
     * Shares ListPindaoGuanliResponse with pindaoGuanli in the same way, though its request goes
     * to updatePindao while the list comes from pindaoGuanliV2.
     */
    @FormUrlEncoded
    @POST ("meiwu/updatePindao")
    Call<MeiwuRestResponse.ListPindaoGuanliResponse> updatePindao(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/pindaoCategoryList")
    Call<MeiwuRestResponse.PinDaoCategoryResponse> pindaoCategoryList(@FieldMap Map<String, Object> body);

    /**
     * listWeiboContent and getTopWeibo post to different weibo/ paths but decode into one
     * ListWeiboContentResponse type.
     */
    @FormUrlEncoded
    @POST ("weibo/listV2")
    Call<MeiwuRestResponse.ListWeiboContentResponse> listWeiboContent(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("weibo/getTopWeibo")
    Call<MeiwuRestResponse.ListWeiboContentResponse> getTopWeibo(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("weibo/detail")
    Call<MeiwuRestResponse.WeiboDetailResponse> detail(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/stats")
    Call<MeiwuRestResponse.StatsResponse> stats(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listSameCategoryBaoliao")
    Call<MeiwuRestResponse.ListSameCategoryBaoliaoResponse> listSameCategoryBaoliao(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listAppHuangtiao")
    Call<MeiwuRestResponse.ListAppHuangtiaoResponse> listAppHuangtiao(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listQingdanGoodsAndSearch")
    Call<MeiwuRestResponse.ListQingdanGoodsAndSearchResponse> listQingdanGoodsAndSearch(@FieldMap Map<String, Object> body);

    /**
     * meiwu/listQingdanGoods is also bound by listBangdanGoodsByQindan with
     * ListBangdanGoodsByQingdanResponse. The same map gives the same request from both methods;
     * only the decoded type differs.
     */
    @FormUrlEncoded
    @POST ("meiwu/listQingdanGoods")
    Call<MeiwuRestResponse.CardSlideResponse> listQingdanGoods(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("network/statics")
    Call<MeiwuRestResponse.StaticsResponse> statics(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listPindaoGoods")
    Call<MeiwuRestResponse.ListPindaoGoodsResponse> listPindaoGoods(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listBangdanTags")
    Call<MeiwuRestResponse.ListBangdanTagsResponse> listBangdanTags(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listCategoryGoods")
    Call<MeiwuRestResponse.ListCategoryGoodsResponse> listCategoryGoods(@FieldMap Map<String, Object> body);

    /**
     * The two content/ methods share the ForShenqikoudai suffix in both path and name, but only
     * the path string is what the server sees.
     */
    @FormUrlEncoded
    @POST ("content/listYangmaoBaoliaoForShenqikoudai")
    Call<MeiwuRestResponse.ListYangmaoBaoliaoResponse> listYangmaoBaoliaoForShenqikoudai(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("content/listBaoliaoCategoryForShenqikoudai")
    Call<MeiwuRestResponse.ListBaoliaoCategoryResponse> listBaoliaoCategoryForShenqikoudai(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listHuatiMark")
    Call<MeiwuRestResponse.ListHuatiMarkResponse> listHuatiMark(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/tuijianPindaoList")
    Call<MeiwuRestResponse.TuijianPindaoListResponse> tuijianPindaoList(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listPindao")
    Call<MeiwuRestResponse.ListPindaoResponse> listPindao(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/listGoodsByMaterial")
    Call<MeiwuRestResponse.ListBangdanGoodsByMaterialResponse> listBangdanGoodsByMaterial(@FieldMap Map<String, Object> body);


    @FormUrlEncoded
    @POST ("meiwu/listQingdanGoods")
    Call<MeiwuRestResponse.ListBangdanGoodsByQingdanResponse> listBangdanGoodsByQindan(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/articleBottomAd")
    Call<MeiwuRestResponse.MeiWuArticleBottomAdResponse> articleBottomAd(@FieldMap Map<String, Object> body);
    @FormUrlEncoded
    @POST ("meiwu/articleContentBottomCount")
    Call<MeiwuRestResponse.ArticleContentBottomCountResponse> articleContentBottomCount(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("meiwu/categoryList")
    Call<MeiwuRestResponse.SearchCategoryListResponse> categoryList(@FieldMap Map<String, Object> body);

    @GET("meiwu/listPlus")
    Call<MeiwuRestResponse.ListPlusResponse> listPlus(@QueryMap Map<String, Object> body);

    /**
     * listPlus, listPindaoContent and list share ListPlusResponse, so one parser covers three
     * different paths.
     */
    @GET("meiwu/listPindaoContent")
    Call<MeiwuRestResponse.ListPlusResponse> listPindaoContent(@QueryMap Map<String, Object> body);

    @GET("meiwu/hasOrder")
    Call<MeiwuRestResponse.HasOrderResponse> hasOrder(@QueryMap Map<String, Object> body);

    @GET("meiwu/shengqianTip")
    Call<MeiwuRestResponse.ShengqianTipResponse> shengqianTip(@QueryMap Map<String, Object> body);

    /**
     * The method name list does not match its path meiwu/listForShenqi, so search by path when
     * tracing server calls.
     */
    @GET("meiwu/listForShenqi")
    Call<MeiwuRestResponse.ListPlusResponse> list(@QueryMap Map<String, Object> body);



    @GET("meiwu/listTagArticleTop")
    Call<MeiwuRestResponse.ListTagArticleTopResponse> listTagArticleTop(@QueryMap Map<String, Object> body);

    @GET("meiwu/listPlusTop")
    Call<MeiwuRestResponse.ListPlusTopResponse> listPlusTop(@QueryMap Map<String, Object> body);

    @GET("meiwu/listHenghuaArticle")
    Call<MeiwuRestResponse.ListHenghuaArticleResponse> listHenghuaArticle(@QueryMap Map<String, Object> body);

    @GET("meiwu/mallGoods")
    Call<MeiwuRestResponse.MallGoodsResponse> mallGoods(@QueryMap Map<String, Object> body);

    @GET("meiwu/mallMokuai")
    Call<MeiwuRestResponse.MallMokuaiResponse> mallMokuai(@QueryMap Map<String, Object> body);

    @GET("meiwu/mallTabs")
    Call<MeiwuRestResponse.MallTabsResponse> mallTabs(@QueryMap Map<String, Object> body);

    @GET("meiwu/getQipaoGood")
    Call<MeiwuRestResponse.GetQipaoGoodResponse> getQipaoGood(@QueryMap Map<String, Object> body);

    /**
     * Decodes into ListHenghuaArticleResponse like listHenghuaArticle, while listTagArticleTop
     * above has its own type.
     */
    @GET("meiwu/listTagArticle")
    Call<MeiwuRestResponse.ListHenghuaArticleResponse> listTagArticle(@QueryMap Map<String, Object> body);
    /**
     * Back to a form-encoded POST after the GET block, under the huodong/ path.
     */
    @FormUrlEncoded
    @POST ("huodong/listTejiaGoods")
    Call<MeiwuRestResponse.ListTejiaGoodsResponse> listTejiaGoods(@FieldMap Map<String, Object> body);
}

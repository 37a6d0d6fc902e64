/*
 * Declares the reply and event types for the goods, channel, ranking and article endpoints. Each
 * reply is a BaseResponse subclass whose type argument fixes how the reply's data is bound. Otto
 * hands an event only to subscribers registered for its class, so every endpoint keeps a class of
 * its own even when several share a payload such as DailyMarkListDTO or GoodListDTO. Classes
 * ending in Data or Tab only model nested JSON. The three bare classes at the end are signals
 * raised inside the app and carry no payload.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.BangdanTagDTO;
import com.zalteria.model.rest.bean.BangdanTagPlatformListDTO;
import com.zalteria.model.rest.bean.CardSlideDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.GoodSortDTO;
import com.zalteria.model.rest.bean.HasOrderDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoDTO;
import com.zalteria.model.rest.bean.ListQingdanGoodsAndSearchDTO;
import com.zalteria.model.rest.bean.ListSameCategoryBaoliaoDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.MaterialGoodListDTO;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;
import com.zalteria.model.rest.bean.QingdanGoodListDTO;
import com.zalteria.model.rest.bean.SearchCategoryDTO;
import com.zalteria.model.rest.bean.ShengqianTipDTO;
import com.zalteria.model.rest.bean.TeJiaGoodListDTO;

import java.util.List;

/**
 * Holder for the goods, channels and articles response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class MeiwuRestResponse {

    /**
     * Every reply type here keeps this public no-argument constructor beside the code-only one, so
     * the body can be created when a reply is bound from JSON; the other constructor is meant only
     * for the error path.
     */
    public static class HasOrderResponse extends BaseResponse<HasOrderDTO> {
        public HasOrderResponse() {
        }

        /**
         * This path supplies nothing but a code, so a subscriber has to check the code before it
         * relies on data.
         */
        public HasOrderResponse(Integer code) {
            super(code);
        }
    }

    /**
     * A new endpoint needs a new subclass rather than a reused one, because Otto routes by class
     * and a shared class would also reach every subscriber of the other endpoint.
     */
    public static class ListAppHuangtiaoResponse extends BaseResponse<ListAppHuangTiaoDTO> {
        public ListAppHuangtiaoResponse() {
        }

        public ListAppHuangtiaoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * loadMore is copied on by MeiwuRestSource.listQingdanGoods; it is not sent by the server.
     */
    public static class CardSlideResponse extends BaseResponse<CardSlideDTO> {
        /**
         * A plain field outside data, so it is false on every newly bound reply until the source
         * sets it; a subscriber that reads it before then sees false.
         */
        public boolean loadMore;

        public CardSlideResponse() {
        }

        public CardSlideResponse(Integer code) {
            super(code);
        }
    }

    public static class MeiWuArticleBottomAdResponse extends BaseResponse<ArticleBottomAdDTO> {
        public MeiWuArticleBottomAdResponse() {
        }

        public MeiWuArticleBottomAdResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Bound to its own count DTO, so it stays apart from the bottom-ad reply above even though
     * both belong to the article page.
     */
    public static class ArticleContentBottomCountResponse extends BaseResponse<ArticleContentBottomCountDTO> {
        public ArticleContentBottomCountResponse() {
        }

        public ArticleContentBottomCountResponse(Integer code) {
            super(code);
        }
    }

    public static class ListSameCategoryBaoliaoResponse extends BaseResponse<ListSameCategoryBaoliaoDTO> {
        public ListSameCategoryBaoliaoResponse() {
        }

        public ListSameCategoryBaoliaoResponse(Integer code) {
            super(code);
        }
    }

    public static class ListHaoWenPindaoGuanliResponse extends BaseResponse<MyOtherTagDTO> {
        public ListHaoWenPindaoGuanliResponse() {
        }

        public ListHaoWenPindaoGuanliResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Object as the type argument leaves data untyped, so a subscriber has to cast or convert it,
     * and a change in the reply's shape only shows up at that cast.
     */
    public static class ListPindaoGuanliResponse extends BaseResponse<Object> {
        public ListPindaoGuanliResponse() {
        }

        public ListPindaoGuanliResponse(Integer code) {
            super(code);
        }
    }

    /**
     * This class and the five after it, down to MallMokuaiResponse, all carry DailyMarkListDTO;
     * they stay separate so that a screen listening for one feed ignores the results of the
     * others.
     */
    public static class ListPlusResponse extends BaseResponse<DailyMarkListDTO> {
        public ListPlusResponse() {
        }

        public ListPlusResponse(Integer code) {
            super(code);
        }
    }

    public static class ListPlusTopResponse extends BaseResponse<DailyMarkListDTO> {
        public ListPlusTopResponse() {
        }

        public ListPlusTopResponse(Integer code) {
            super(code);
        }
    }

    public static class ListWeiboContentResponse extends BaseResponse<DailyMarkListDTO> {
        public ListWeiboContentResponse() {
        }

        public ListWeiboContentResponse(Integer code) {
            super(code);
        }
    }

    public static class ListHenghuaArticleResponse extends BaseResponse<DailyMarkListDTO> {
        public ListHenghuaArticleResponse() {
        }

        public ListHenghuaArticleResponse(Integer code) {
            super(code);
        }
    }

    public static class ListYangmaoBaoliaoResponse extends BaseResponse<DailyMarkListDTO> {
        public ListYangmaoBaoliaoResponse() {
        }

        public ListYangmaoBaoliaoResponse(Integer code) {
            super(code);
        }
    }

    public static class MallMokuaiResponse extends BaseResponse<DailyMarkListDTO> {
        public MallMokuaiResponse() {
        }

        public MallMokuaiResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Shares GoodListDTO with ListPindaoGoodsResponse but is a distinct event, so mall goods never
     * reach a channel-goods subscriber.
     */
    public static class MallGoodsResponse extends BaseResponse<GoodListDTO> {
        public MallGoodsResponse() {
        }

        public MallGoodsResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Its data is the MallTabsData wrapper below, so the tab list is reached as data.mallTabs.
     */
    public static class MallTabsResponse extends BaseResponse<MallTabsData> {
        public MallTabsResponse() {
        }

        public MallTabsResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Public fields are bound by name, so renaming this field breaks the mapping; a reply without
     * the key leaves mallTabs null rather than empty.
     */
    public static class MallTabsData {
        public List<MallTab> mallTabs;
    }

    public static class MallTab {
        /**
         * An int, so a tab sent without an id reads as 0.
         */
        public int tabId;
    }

    public static class BangdanTagPlatformResponse extends BaseResponse<BangdanTagPlatformListDTO> {
        public BangdanTagPlatformResponse() {
        }

        public BangdanTagPlatformResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The element type is held in the superclass type argument, where reflection-based binding can
     * read it; data here is a JSON array, not an object.
     */
    public static class ListBangdanTagsResponse extends BaseResponse<List<BangdanTagDTO>> {
        public ListBangdanTagsResponse() {
        }

        public ListBangdanTagsResponse(Integer code) {
            super(code);
        }
    }

    public static class ListTejiaGoodsResponse extends BaseResponse<TeJiaGoodListDTO> {
        public ListTejiaGoodsResponse() {
        }

        public ListTejiaGoodsResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Like ListBangdanTagsResponse, data is a list whose element type comes from the type
     * argument.
     */
    public static class SearchCategoryListResponse extends BaseResponse<List<SearchCategoryDTO>> {
        public SearchCategoryListResponse() {
        }

        public SearchCategoryListResponse(Integer code) {
            super(code);
        }
    }

    public static class ShengqianTipResponse extends BaseResponse<ShengqianTipDTO> {
        public ShengqianTipResponse() {
        }

        public ShengqianTipResponse(Integer code) {
            super(code);
        }
    }

    public static class ListQingdanGoodsAndSearchResponse extends BaseResponse<ListQingdanGoodsAndSearchDTO> {
        public ListQingdanGoodsAndSearchResponse() {
        }

        public ListQingdanGoodsAndSearchResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Carries a single DayMarkDTO, whereas the feed replies above carry DailyMarkListDTO.
     */
    public static class WeiboDetailResponse extends BaseResponse<DayMarkDTO> {
        public WeiboDetailResponse() {
        }

        public WeiboDetailResponse(Integer code) {
            super(code);
        }
    }

    public static class GetQipaoGoodResponse extends BaseResponse<GetQipaoGoodDTO> {
        public GetQipaoGoodResponse() {
        }

        public GetQipaoGoodResponse(Integer code) {
            super(code);
        }
    }

    /**
     * This reply and the one after it are bound to different DTOs, so they cannot stand in for
     * each other.
     */
    public static class ListBangdanGoodsByMaterialResponse extends BaseResponse<MaterialGoodListDTO> {
        public ListBangdanGoodsByMaterialResponse() {
        }

        public ListBangdanGoodsByMaterialResponse(Integer code) {
            super(code);
        }
    }

    public static class ListBangdanGoodsByQingdanResponse extends BaseResponse<QingdanGoodListDTO> {
        public ListBangdanGoodsByQingdanResponse() {
        }

        public ListBangdanGoodsByQingdanResponse(Integer code) {
            super(code);
        }
    }

    public static class ListCategoryGoodsResponse extends BaseResponse<GoodSortDTO> {
        public ListCategoryGoodsResponse() {
        }

        public ListCategoryGoodsResponse(Integer code) {
            super(code);
        }
    }

    public static class ListPindaoGoodsResponse extends BaseResponse<GoodListDTO> {
        public ListPindaoGoodsResponse() {
        }

        public ListPindaoGoodsResponse(Integer code) {
            super(code);
        }
    }

    public static class PinDaoCategoryResponse extends BaseResponse<PinDaoCategoryDTO> {
        public PinDaoCategoryResponse() {
        }

        public PinDaoCategoryResponse(Integer code) {
            super(code);
        }
    }

    public static class ListTagArticleTopResponse extends BaseResponse<ListTagArticleTopDTO> {
        public ListTagArticleTopResponse() {
        }

        public ListTagArticleTopResponse(Integer code) {
            super(code);
        }
    }

    /**
     * This class and the five after it, through StatsResponse, take Object as well, so each of
     * their subscribers reads data without a declared type.
     */
    public static class ListBaoliaoCategoryResponse extends BaseResponse<Object> {
        public ListBaoliaoCategoryResponse() {
        }

        public ListBaoliaoCategoryResponse(Integer code) {
            super(code);
        }
    }

    public static class TuijianPindaoListResponse extends BaseResponse<Object> {
        public TuijianPindaoListResponse() {
        }

        public TuijianPindaoListResponse(Integer code) {
            super(code);
        }
    }

    public static class ListHuatiMarkResponse extends BaseResponse<Object> {
        public ListHuatiMarkResponse() {
        }

        public ListHuatiMarkResponse(Integer code) {
            super(code);
        }
    }

    public static class ListPindaoResponse extends BaseResponse<Object> {
        public ListPindaoResponse() {
        }

        public ListPindaoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * StaticsResponse and StatsResponse are separate event types with the same untyped payload;
     * posting one never reaches the subscribers of the other.
     */
    public static class StaticsResponse extends BaseResponse<Object> {
        public StaticsResponse() {
        }

        public StaticsResponse(Integer code) {
            super(code);
        }
    }

    public static class StatsResponse extends BaseResponse<Object> {
        public StatsResponse() {
        }

        public StatsResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted by the app itself, like the classes after it; none carries a server reply.
     */
    public static class UpdateListPlatformResponse {
    }

    /**
     * No fields: receiving the event is the whole message.
     */
    public static class UpdateListPlatformPopDismissResponse {
    }

    /**
     * The default constructor is enough to post this signal, so none is declared.
     */
    public static class MainBottomHuangTiaoShowResponse {
    }
}

/*
 * Sends requests to the server endpoints declared by the Retrofit interface MeiwuApi, through one
 * lazily created instance that holds the Retrofit proxy. Each request method starts from a fresh
 * map returned by createPhoneInfoMap, adds its own keys, passes the map through cleanNullParams
 * and then sends it. Blocking methods call execute and return a response object; a non-200 status
 * or a caught exception becomes an object carrying that code or NETWORK_ERROR. Queued methods call
 * enqueue and post the outcome to the inherited dataBus, many of them after handing the body's
 * token to storeToken.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.MeiwuApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MeiwuRestResponse.ArticleContentBottomCountResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.BangdanTagPlatformResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.CardSlideResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.GetQipaoGoodResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.HasOrderResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListAppHuangtiaoResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListBangdanGoodsByMaterialResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListBangdanGoodsByQingdanResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListBangdanTagsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListBaoliaoCategoryResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListCategoryGoodsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListHaoWenPindaoGuanliResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListHenghuaArticleResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListHuatiMarkResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListPindaoGoodsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListPindaoGuanliResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListPindaoResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListPlusResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListPlusTopResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListQingdanGoodsAndSearchResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListSameCategoryBaoliaoResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListTagArticleTopResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListTejiaGoodsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListWeiboContentResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ListYangmaoBaoliaoResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.MallGoodsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.MallMokuaiResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.MallTabsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.MeiWuArticleBottomAdResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.PinDaoCategoryResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.SearchCategoryListResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.ShengqianTipResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.StaticsResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.TuijianPindaoListResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse.WeiboDetailResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends RestSource, which supplies the retrofit instance, dataBus, createPhoneInfoMap,
 * cleanNullParams and storeToken used by every method below; none of them is declared in this
 * class.
 */
public class MeiwuRestSource extends RestSource {
    /**
     * Holds the one instance handed out by getMeiwuRestSourceInstance. It stays null until the
     * first call and is never reset or replaced afterwards.
     */
    private static MeiwuRestSource meiwuRestSource;
    /**
     * Created once in the constructor and reused by every request method. All requests therefore
     * share the configuration of the inherited retrofit instance.
     */
    private MeiwuApi meiwuApi;

    /**
     * Private, so getMeiwuRestSourceInstance is the only way to obtain an instance from outside
     * the class.
     */
    private MeiwuRestSource(Context context) {
        // Java runs the base constructor before this body, so retrofit is read on the next line
        // only after RestSource has finished its own construction.
        super(context);
        // Retrofit.create builds a proxy for the interface. Keeping it in a field means it is not
        // rebuilt for each request.
        meiwuApi = retrofit.create(MeiwuApi.class);
    }

    /**
     * Returns the shared instance, building it on the first call. The Application is what gets
     * passed on as the Context, so the instance keeps an application-wide context rather than one
     * tied to a screen.
     */
    public static MeiwuRestSource getMeiwuRestSourceInstance(Application application) {
        // Once the field is set, later calls return it unchanged, and any different Application
        // passed later is ignored.
        if (meiwuRestSource == null) {
            meiwuRestSource = new MeiwuRestSource(application);
        }
        return meiwuRestSource;
    }

    /**
     * Queued request that sends only the device fields. The result arrives later on dataBus and is
     * never returned to the caller.
     */
    public void shengqianTip() {
        // Each call builds a new map, so keys added by one request never carry over into another.
        Map<String, Object> map = createPhoneInfoMap();
        // Even with no extra keys, the device map still goes through cleanNullParams before it is
        // sent.
        cleanNullParams(map);
        // enqueue returns at once. The callback below runs when the call completes or fails.
        meiwuApi.shengqianTip(map).enqueue(new Callback<ShengqianTipResponse>() {
            // Handles any HTTP reply. A 200 with a body stores the token and posts the body; a 200
            // with no body posts nothing; any other status posts a new ShengqianTipResponse built
            // from that status, so a 500 reply becomes ShengqianTipResponse(500).
            @Override
            public void onResponse(Call<ShengqianTipResponse> call, Response<ShengqianTipResponse> response) {
                // When this guard fires, nothing is posted, so subscribers receive no result for
                // this call.
                if (response == null) {
                    return;
                }
                // Only exactly 200 counts as success. A 201 or 204 goes to the error branch and is
                // posted with its code.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ShengqianTipResponse result = response.body();
                    if (result != null) {
                        // The token is stored before the post, so storeToken has already run by
                        // the time any subscriber handles the result.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new ShengqianTipResponse(response.code()));
                }
            }

            // Retrofit calls this when no usable reply was obtained, such as a transport error or
            // a body that could not be converted. Subscribers then see NETWORK_ERROR instead of an
            // HTTP status, which lets them tell the two kinds of failure apart.
            @Override
            public void onFailure(Call<ShengqianTipResponse> call, Throwable t) {
                dataBus.post(new ShengqianTipResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request: execute waits for the reply on the calling thread, so callers should run
     * it off the Android main thread. It returns the body on 200, an object carrying the status
     * for any other code, and one carrying NETWORK_ERROR when anything is thrown.
     */
    public GetQipaoGoodResponse getQipaoGood() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        try {
            // A Retrofit Call can be executed only once. A fresh Call is made here on every
            // invocation, so repeated calls to this method are fine.
            Response<GetQipaoGoodResponse> response = meiwuApi.getQipaoGood(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                // Returned without a null check, so a caller has to handle a null body as well as
                // an error object.
                return response.body();
            } else {
                // Every status other than 200, including other 2xx codes, is wrapped as an error
                // object with its code.
                return new GetQipaoGoodResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, since both branches of the try return.
        return new GetQipaoGoodResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Same blocking pattern as getQipaoGood: only the device fields are sent, and the body, a
     * status-coded object or a NETWORK_ERROR object is returned.
     */
    public HasOrderResponse hasOrder() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        try {
            Response<HasOrderResponse> response = meiwuApi.hasOrder(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new HasOrderResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HasOrderResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking page request that sends width unchanged as h5Width, together with isV2 and
     * refreshTop exactly as given. Contrast listPlus, which halves the width and does not send
     * isV2.
     */
    public ListPlusResponse list(int pageNo, int pageSize, int width, int isV2, int refreshTop) {
        Map<String, Object> map = createPhoneInfoMap();
        // pageNo and pageSize are passed through without range checks. Which page number counts as
        // the first is left to the server.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("h5Width", width);
        map.put("isV2", isV2);
        map.put("refreshTop", refreshTop);
        // cleanNullParams runs after the last put, so it sees every key this method adds. The int
        // arguments are boxed into non-null Integer values.
        cleanNullParams(map);

        try {
            Response<ListPlusResponse> response = meiwuApi.list(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListPlusResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListPlusResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Like list, but sent to the listPlus endpoint, with a derived h5Width and without isV2.
     */
    public ListPlusResponse listPlus(int pageNo, int pageSize, int width, int refreshTop) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Integer division: half the width minus 10. A width of 1080 sends 530, a width of 1081
        // also sends 530 because 1081 / 2 is 540, and a width of 0 sends -10.
        map.put("h5Width", width / 2 - 10);
        map.put("refreshTop", refreshTop);
        cleanNullParams(map);

        try {
            Response<ListPlusResponse> response = meiwuApi.listPlus(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListPlusResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListPlusResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Same keys as listPlus plus pindaoId, sent to the listPindaoContent endpoint. The argument is
     * named pingDaoId, but the key it is sent under is pindaoId.
     */
    public ListPlusResponse listPindaoContent(int pageNo, int pageSize, int h5Width, int refreshTop, String pingDaoId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Same derivation as listPlus, so an h5Width of 750 sends 365.
        map.put("h5Width", h5Width / 2 - 10);
        map.put("refreshTop", refreshTop);
        // pingDaoId is a String and may be null. A null value enters the map here, before
        // cleanNullParams runs.
        map.put("pindaoId", pingDaoId);
        cleanNullParams(map);

        try {
            Response<ListPlusResponse> response = meiwuApi.listPindaoContent(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListPlusResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListPlusResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request to listPlusTop with only refreshTop and the full h5Width, not halved. No
     * paging keys are sent.
     */
    public ListPlusTopResponse listPlusTop(int refreshTop, int h5Width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("refreshTop", refreshTop);
        map.put("h5Width", h5Width);
        cleanNullParams(map);
        try {
            Response<ListPlusTopResponse> response = meiwuApi.listPlusTop(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListPlusTopResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListPlusTopResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking paged request to mallMokuai. h5Width is sent unchanged.
     */
    public MallMokuaiResponse mallMokuai(int pageNo, int pageSize, int h5Width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("h5Width", h5Width);
        cleanNullParams(map);

        try {
            Response<MallMokuaiResponse> response = meiwuApi.mallMokuai(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new MallMokuaiResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MallMokuaiResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking paged request to mallGoods narrowed by tabId. No width key is sent.
     */
    public MallGoodsResponse mallGoods(int pageNo, int pageSize, int tabId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("tabId", tabId);
        cleanNullParams(map);
        try {
            Response<MallGoodsResponse> response = meiwuApi.mallGoods(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new MallGoodsResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MallGoodsResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request to mallTabs with only the device fields, following the same return rules as
     * getQipaoGood.
     */
    public MallTabsResponse mallTabs() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        try {
            Response<MallTabsResponse> response = meiwuApi.mallTabs(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new MallTabsResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MallTabsResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * The arguments are sent, in order, as articleId, isFromContentShuBao, qingdanId, pageNo and
     * pageSize.
     */
    public void listQingdanGoodsAndSearch(String articleId, int isFromContentShuBao, int qingdanId, int pageNo, int pageSize) {
        // Queued request whose result is posted on dataBus rather than returned.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("isFromContentShuBao", isFromContentShuBao);
        map.put("qingdanId", qingdanId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        cleanNullParams(map);
        // Unlike shengqianTip, this callback does not check for a null response and does not call
        // storeToken.
        meiwuApi.listQingdanGoodsAndSearch(map).enqueue(new Callback<ListQingdanGoodsAndSearchResponse>() {
            // On 200 the body is posted as is, even when it is null. Any other status posts a
            // response built from that code.
            @Override
            public void onResponse(Call<ListQingdanGoodsAndSearchResponse> call, Response<ListQingdanGoodsAndSearchResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new ListQingdanGoodsAndSearchResponse(httpCode));
                }
            }

            // A transport or conversion failure posts NETWORK_ERROR.
            @Override
            public void onFailure(Call<ListQingdanGoodsAndSearchResponse> call, Throwable t) {
                dataBus.post(new ListQingdanGoodsAndSearchResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * loadMore is final because the anonymous callback reads it after this method has returned.
     */
    public void listQingdanGoods(int isFromPush, int isFromContentShuBao, int qingdanId, int page, int pageSize, final boolean loadMore, String last) {
        // Queued request to the listQingdanGoods endpoint. listGoodsByQindan uses the same
        // endpoint but blocks, sends fewer keys and does not set loadMore.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("isFromPush", isFromPush);
        map.put("isFromContentShuBao", isFromContentShuBao);
        map.put("qingdanId", qingdanId);
        // The page argument is sent under the key pageNo.
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for null and for a zero-length string. numIid is therefore
        // added only when last has at least one character; otherwise the key is absent rather than
        // empty.
        if (!TextUtils.isEmpty(last)) {
            map.put("numIid", last);
        }
        cleanNullParams(map);
        meiwuApi.listQingdanGoods(map).enqueue(new Callback<CardSlideResponse>() {
            // On 200 with a body, loadMore is copied onto the result before it is posted. Error
            // objects built from a status code, and the failure object below, are posted without
            // it being set.
            @Override
            public void onResponse(Call<CardSlideResponse> call, Response<CardSlideResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    CardSlideResponse result = response.body();
                    if (result != null) {
                        // Each call captures its own loadMore, so two overlapping calls with
                        // different values each post the value they were made with.
                        result.loadMore = loadMore;
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new CardSlideResponse(httpCode));
                }
            }

            // A failure posts NETWORK_ERROR, and loadMore is not set on it.
            @Override
            public void onFailure(Call<CardSlideResponse> call, Throwable t) {
                dataBus.post(new CardSlideResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Queued request for one bangdanId. On 200 with a body it stores the token and then posts; any
     * other status posts its code, and a failure posts NETWORK_ERROR.
     */
    public void getPindaoForPlatform(int bangdanId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("bangdanId", bangdanId);
        cleanNullParams(map);
        meiwuApi.getPindaoForPlatform(map).enqueue(new Callback<BangdanTagPlatformResponse>() {
            @Override
            public void onResponse(Call<BangdanTagPlatformResponse> call, Response<BangdanTagPlatformResponse> response) {
                // Same null guard as shengqianTip: nothing is posted when it fires.
                if (response == null) {
                    return;
                }
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    BangdanTagPlatformResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new BangdanTagPlatformResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<BangdanTagPlatformResponse> call, Throwable t) {
                dataBus.post(new BangdanTagPlatformResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same flow and single key as getPindaoForPlatform, sent to the listBangdanTags endpoint and
     * posted as ListBangdanTagsResponse.
     */
    public void listBangdanTags(int bangdanId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("bangdanId", bangdanId);
        cleanNullParams(map);
        meiwuApi.listBangdanTags(map).enqueue(new Callback<ListBangdanTagsResponse>() {
            @Override
            public void onResponse(Call<ListBangdanTagsResponse> call, Response<ListBangdanTagsResponse> response) {
                if (response == null) {
                    return;
                }
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ListBangdanTagsResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new ListBangdanTagsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ListBangdanTagsResponse> call, Throwable t) {
                dataBus.post(new ListBangdanTagsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request. materialId is sent under the key id, sort under sortType, and width
     * unchanged as h5Width.
     */
    public ListBangdanGoodsByMaterialResponse listBangdanGoodsByMaterial(int materialId, int page, int pageSize, int sort, Integer platform, int width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("id", materialId);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        map.put("sortType", sort);
        // platform is a boxed Integer, so a null platform puts a null value here; cleanNullParams
        // is called only after every key is set.
        map.put("platform", platform);
        map.put("h5Width", width);
        cleanNullParams(map);
        Call<ListBangdanGoodsByMaterialResponse> call = meiwuApi.listBangdanGoodsByMaterial(map);
        // Only IOException is caught, so a runtime exception thrown by execute or by conversion
        // reaches the caller instead of becoming NETWORK_ERROR.
        try {
            Response<ListBangdanGoodsByMaterialResponse> response = call.execute();
            // If this guard fires, the method returns null, which a caller must handle just like a
            // null body.
            if (response == null) {
                return null;
            }
            if (response.code() == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListBangdanGoodsByMaterialResponse(response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ListBangdanGoodsByMaterialResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request to listBangdanGoodsByQindan. id is sent as qingdanId, and numIid is sent
     * only when last is non-empty, following the same rule as listQingdanGoods.
     */
    public ListBangdanGoodsByQingdanResponse listBangdanGoodsByQindan(int id, int page, int pageSize, String last, int width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("qingdanId", id);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(last)) {
            map.put("numIid", last);
        }
        // h5Width is sent unchanged here, unlike the halved value in listPlus.
        map.put("h5Width", width);
        cleanNullParams(map);
        Call<ListBangdanGoodsByQingdanResponse> call = meiwuApi.listBangdanGoodsByQindan(map);
        try {
            Response<ListBangdanGoodsByQingdanResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListBangdanGoodsByQingdanResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListBangdanGoodsByQingdanResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking version of listQingdanGoods on the same endpoint. It sends no isFromPush or
     * isFromContentShuBao and does not set loadMore on the result.
     */
    public CardSlideResponse listGoodsByQindan(int id, int page, int pageSize, String last) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("qingdanId", id);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(last)) {
            map.put("numIid", last);
        }
        cleanNullParams(map);
        // Uses the same Call factory as the queued listQingdanGoods, so both reach one endpoint
        // and parse to CardSlideResponse.
        Call<CardSlideResponse> call = meiwuApi.listQingdanGoods(map);
        try {
            Response<CardSlideResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new CardSlideResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CardSlideResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request to the listPindao endpoint with only the device fields.
     */
    public ListPindaoResponse listPingdao() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        Call<ListPindaoResponse> call = meiwuApi.listPindao(map);
        try {
            Response<ListPindaoResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListPindaoResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListPindaoResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Queued request to pindaoGuanli. On 200 with a body the token is stored and the body posted;
     * the response is used without the null check that shengqianTip makes.
     */
    public void pindaoGuanli() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        meiwuApi.pindaoGuanli(map).enqueue(new Callback<ListPindaoGuanliResponse>() {
            @Override
            public void onResponse(Call<ListPindaoGuanliResponse> call, Response<ListPindaoGuanliResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    ListPindaoGuanliResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new ListPindaoGuanliResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<ListPindaoGuanliResponse> call, Throwable t) {
                dataBus.post(new ListPindaoGuanliResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Queued request to tuijianPindaoList, handled the same way as pindaoGuanli: store the token,
     * post the body, post a status or NETWORK_ERROR otherwise.
     */
    public void tuijianPindaoList() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        meiwuApi.tuijianPindaoList(map).enqueue(new Callback<TuijianPindaoListResponse>() {
            @Override
            public void onResponse(Call<TuijianPindaoListResponse> call, Response<TuijianPindaoListResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    TuijianPindaoListResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new TuijianPindaoListResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<TuijianPindaoListResponse> call, Throwable t) {
                dataBus.post(new TuijianPindaoListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Queued request to listBaoliaoCategoryForShenqikoudai with only the device fields, handled
     * the same way as pindaoGuanli.
     */
    public void listBaoliaoCategoryForShenqikoudai() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        meiwuApi.listBaoliaoCategoryForShenqikoudai(map).enqueue(new Callback<ListBaoliaoCategoryResponse>() {
            @Override
            public void onResponse(Call<ListBaoliaoCategoryResponse> call, Response<ListBaoliaoCategoryResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    ListBaoliaoCategoryResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new ListBaoliaoCategoryResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<ListBaoliaoCategoryResponse> call, Throwable t) {
                dataBus.post(new ListBaoliaoCategoryResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking paged request. The width is halved minus 10 as in listPlus, and categoryId is sent
     * under the key category.
     */
    public ListYangmaoBaoliaoResponse listYangmaoBaoliaoForShenqikoudai(int pageNo, int pageSize, int h5Width, String categoryId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // With an h5Width of 720 this sends 350.
        map.put("h5Width", h5Width / 2 - 10);
        map.put("category", categoryId);
        cleanNullParams(map);
        Call<ListYangmaoBaoliaoResponse> call = meiwuApi.listYangmaoBaoliaoForShenqikoudai(map);
        try {
            Response<ListYangmaoBaoliaoResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListYangmaoBaoliaoResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListYangmaoBaoliaoResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Queued write of ids. On success only the token is stored, and no event is posted for
     * success, an error status or a failure, so callers get no reply on dataBus.
     */
    public void updatePindao(String ids) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("ids", ids);
        cleanNullParams(map);
        // The reply is parsed as ListPindaoGuanliResponse, the type pindaoGuanli posts. Because
        // nothing is posted here, subscribers to that type are not triggered by this call.
        meiwuApi.updatePindao(map).enqueue(new Callback<ListPindaoGuanliResponse>() {
            @Override
            public void onResponse(Call<ListPindaoGuanliResponse> call, Response<ListPindaoGuanliResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    ListPindaoGuanliResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                    }
                }
            }

            // Empty, so a failed update leaves nothing on dataBus or in the log.
            @Override
            public void onFailure(Call<ListPindaoGuanliResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Blocking counterpart of haowenPindaoGuanli on the same endpoint. The result is returned, and
     * storeToken is not called.
     */
    public ListHaoWenPindaoGuanliResponse haowenPindaoGuanliSync() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        Call<ListHaoWenPindaoGuanliResponse> call = meiwuApi.haowenPindaoGuanli(map);
        try {
            Response<ListHaoWenPindaoGuanliResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListHaoWenPindaoGuanliResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListHaoWenPindaoGuanliResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Queued counterpart of haowenPindaoGuanliSync. On 200 with a body it stores the token and
     * then posts the body.
     */
    public void haowenPindaoGuanli() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        meiwuApi.haowenPindaoGuanli(map).enqueue(new Callback<ListHaoWenPindaoGuanliResponse>() {
            @Override
            public void onResponse(Call<ListHaoWenPindaoGuanliResponse> call, Response<ListHaoWenPindaoGuanliResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    ListHaoWenPindaoGuanliResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new ListHaoWenPindaoGuanliResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<ListHaoWenPindaoGuanliResponse> call, Throwable t) {
                dataBus.post(new ListHaoWenPindaoGuanliResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Counterpart of updatePindao for the haowenPindao endpoints: the token is stored on success,
     * and nothing is posted in any case.
     */
    public void updateHaowenPindao(String ids) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("ids", ids);
        cleanNullParams(map);
        meiwuApi.updateHaowenPindao(map).enqueue(new Callback<ListHaoWenPindaoGuanliResponse>() {
            @Override
            public void onResponse(Call<ListHaoWenPindaoGuanliResponse> call, Response<ListHaoWenPindaoGuanliResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    ListHaoWenPindaoGuanliResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                    }
                }
            }

            // Failures are ignored here as well.
            @Override
            public void onFailure(Call<ListHaoWenPindaoGuanliResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The third argument is sent as pageSize.
     */
    public ListPindaoGoodsResponse listGoodsByPingdao(int pindaoId, int pageNo, int pageSize, int sort, int platform) {
        // Blocking request that sends pindaoId, sortType and platform alongside paging. platform
        // is a primitive int here, so unlike listBangdanGoodsByMaterial the key always carries a
        // value.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pindaoId", pindaoId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("sortType", sort);
        map.put("platform", platform);
        cleanNullParams(map);
        Call<ListPindaoGoodsResponse> call = meiwuApi.listPindaoGoods(map);
        try {
            Response<ListPindaoGoodsResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListPindaoGoodsResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListPindaoGoodsResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Queued request to categoryList. It stores the token and posts on 200 with a body, posts the
     * status otherwise, and posts NETWORK_ERROR on failure.
     */
    public void categoryList() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        meiwuApi.categoryList(map).enqueue(new Callback<SearchCategoryListResponse>() {
            @Override
            public void onResponse(Call<SearchCategoryListResponse> call, Response<SearchCategoryListResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    SearchCategoryListResponse result = response.body();
                    if (result != null) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new SearchCategoryListResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<SearchCategoryListResponse> call, Throwable t) {
                dataBus.post(new SearchCategoryListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request for one pindaoId.
     */
    public PinDaoCategoryResponse pindaoCategoryList(int pindaoId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pindaoId", pindaoId);
        cleanNullParams(map);
        Call<PinDaoCategoryResponse> call = meiwuApi.pindaoCategoryList(map);
        try {
            Response<PinDaoCategoryResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PinDaoCategoryResponse(httpCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new PinDaoCategoryResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request that sends exactly one category key, chosen by categoryThirdIt, along with
     * paging, sortType and platform.
     */
    public ListCategoryGoodsResponse listCategoryGoods(int categoryId, int categoryThirdIt, int pageNo, int pageSize, int sort, int platform) {
        Map<String, Object> map = createPhoneInfoMap();
        // Any nonzero categoryThirdIt, including a negative one, takes precedence, and categoryId
        // is then not sent at all. The pair (12, 305) sends categoryId3=305 only, while (12, 0)
        // sends categoryId2=12.
        if (categoryThirdIt != 0) {
            map.put("categoryId3", categoryThirdIt);
        } else {
            map.put("categoryId2", categoryId);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("sortType", sort);
        map.put("platform", platform);
        cleanNullParams(map);
        Call<ListCategoryGoodsResponse> call = meiwuApi.listCategoryGoods(map);
        try {
            Response<ListCategoryGoodsResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListCategoryGoodsResponse(httpCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ListCategoryGoodsResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking ad request for the given bannerPlace. When tags are present, they travel as one
     * JSON string.
     */
    public MeiWuArticleBottomAdResponse articleBottomAd(int bannerPlace, JSONObject tags) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("bannerPlace", bannerPlace);
        // With null tags, the dialogMap key is absent; an empty JSONObject still adds the key with
        // its JSON text.
        if (tags != null) {
            // fastjson serialises the whole object into a single string, so any nested structure
            // is sent as one parameter value.
            map.put("dialogMap", tags.toJSONString());
        }
        cleanNullParams(map);
        Call<MeiWuArticleBottomAdResponse> call = meiwuApi.articleBottomAd(map);
        try {
            Response<MeiWuArticleBottomAdResponse> response = call.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new MeiWuArticleBottomAdResponse(httpCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new MeiWuArticleBottomAdResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Uses the articleBottomAd endpoint with bannerPlace fixed at 3 and no dialogMap.
     */
    public MeiWuArticleBottomAdResponse searchTopAd() {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("bannerPlace", 3);
        cleanNullParams(map);
        try {
            Response<MeiWuArticleBottomAdResponse> response = meiwuApi.articleBottomAd(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new MeiWuArticleBottomAdResponse(httpCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new MeiWuArticleBottomAdResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Queued request for one article id, sent as articleId. The body is posted on 200 without a
     * null check, and storeToken is not called.
     */
    public void articleContentBottomCount(String id) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", id);
        cleanNullParams(map);
        meiwuApi.articleContentBottomCount(map).enqueue(new Callback<ArticleContentBottomCountResponse>() {
            @Override
            public void onResponse(Call<ArticleContentBottomCountResponse> call, Response<ArticleContentBottomCountResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new ArticleContentBottomCountResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<ArticleContentBottomCountResponse> call, Throwable t) {
                dataBus.post(new ArticleContentBottomCountResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Queued paged request for huatiId. The argument order is id, pageSize, pageNo, the reverse of
     * most paged methods here, so a caller who swaps them sends the wrong page.
     */
    public void listHuatiMark(String id, int pageSize, int pageNo) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("huatiId", id);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        cleanNullParams(map);
        meiwuApi.listHuatiMark(map).enqueue(new Callback<ListHuatiMarkResponse>() {
            @Override
            public void onResponse(Call<ListHuatiMarkResponse> call, Response<ListHuatiMarkResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    // Posted as is on 200, even when the body is null.
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new ListHuatiMarkResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<ListHuatiMarkResponse> call, Throwable t) {
                dataBus.post(new ListHuatiMarkResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Fire-and-forget statistics report of type 2. Both callbacks are empty, so neither the reply
     * nor a failure is observed.
     */
    public void statics2(long showTime, Integer isCancel, int networkType, int networkIntensity) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", 2);
        // showTime is a long and is boxed to a Long in the map.
        map.put("circleShowTime", showTime);
        // isCancel is a boxed Integer and may be null, which puts a null value here before
        // cleanNullParams runs.
        map.put("circleIsOutOfTime", isCancel);
        map.put("networkType", networkType);
        map.put("networkIntensity", networkIntensity);
        cleanNullParams(map);
        meiwuApi.statics(map).enqueue(new Callback<StaticsResponse>() {
            @Override
            public void onResponse(Call<StaticsResponse> call, Response<StaticsResponse> response) {
            }

            @Override
            public void onFailure(Call<StaticsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Statistics report of type 1 with only the two network fields. It shares the statics endpoint
     * with statics2 and differs from it by the type key.
     */
    public void statics1(int networkType, int networkIntensity) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", 1);
        map.put("networkType", networkType);
        map.put("networkIntensity", networkIntensity);
        cleanNullParams(map);
        meiwuApi.statics(map).enqueue(new Callback<StaticsResponse>() {
            @Override
            public void onResponse(Call<StaticsResponse> call, Response<StaticsResponse> response) {
            }

            @Override
            public void onFailure(Call<StaticsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Blocking paged request. category is sent under tags, refresh under refreshTop, and width is
     * halved minus 10 as in listPlus.
     */
    public ListHenghuaArticleResponse listHenghuaArticle(int page, int pageSize, String category, int refresh, int width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        map.put("tags", category);
        map.put("refreshTop", refresh);
        // A width of 1440 sends 710.
        map.put("h5Width", width / 2 - 10);
        cleanNullParams(map);
        try {
            Response<ListHenghuaArticleResponse> response = meiwuApi.listHenghuaArticle(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListHenghuaArticleResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListHenghuaArticleResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request to listTagArticle. id is sent under tagId, no width is sent, and the result
     * has the same type as listHenghuaArticle.
     */
    public ListHenghuaArticleResponse listTagArticle(int pageNo, int pageSize, String id, int refreshTop, long articleId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("tagId", id);
        map.put("refreshTop", refreshTop);
        // articleId is sent only when it is positive, so 0 or a negative value leaves the key out
        // entirely.
        if (articleId > 0) {
            map.put("articleId", articleId);
        }
        cleanNullParams(map);
        try {
            Response<ListHenghuaArticleResponse> response = meiwuApi.listTagArticle(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListHenghuaArticleResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListHenghuaArticleResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request to listTagArticleTop with tagId as its only added key.
     */
    public ListTagArticleTopResponse listTagArticleTop(String id) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("tagId", id);
        cleanNullParams(map);
        try {
            Response<ListTagArticleTopResponse> response = meiwuApi.listTagArticleTop(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListTagArticleTopResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListTagArticleTopResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Same keys as listWeiboContent but a different endpoint.
     */
    public ListWeiboContentResponse getTopWeibo(long articleId, int pageNo, int pageSize, String currentUserId, String markId, int width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The user id is sent under _userId, with a leading underscore.
        map.put("_userId", currentUserId);
        map.put("markId", markId);
        // The width is sent unchanged here, not halved.
        map.put("h5Width", width);
        cleanNullParams(map);
        try {
            // Only the endpoint differs from listWeiboContent; the error mapping is the same.
            Response<ListWeiboContentResponse> response = meiwuApi.getTopWeibo(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListWeiboContentResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListWeiboContentResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request with the same six keys as getTopWeibo, sent to the listWeiboContent
     * endpoint.
     */
    public ListWeiboContentResponse listWeiboContent(long articleId, int pageNo, int pageSize, String currentUserId, String markId, int width) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("_userId", currentUserId);
        map.put("markId", markId);
        map.put("h5Width", width);
        cleanNullParams(map);
        try {
            Response<ListWeiboContentResponse> response = meiwuApi.listWeiboContent(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListWeiboContentResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListWeiboContentResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking request with a single added key, id.
     */
    public ListSameCategoryBaoliaoResponse listSameCategoryBaoliao(String id) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("id", id);
        cleanNullParams(map);
        try {
            Response<ListSameCategoryBaoliaoResponse> response = meiwuApi.listSameCategoryBaoliao(map).execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new ListSameCategoryBaoliaoResponse(httpCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ListSameCategoryBaoliaoResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Queued request keyed by articleId, _userId and markId. The body is posted on 200 without a
     * null check, and storeToken is not called.
     */
    public void detail(String articleId, String userId, String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        // userId and markId are Strings and may be null at this point.
        map.put("_userId", userId);
        map.put("markId", markId);
        cleanNullParams(map);
        meiwuApi.detail(map).enqueue(new Callback<WeiboDetailResponse>() {
            @Override
            public void onResponse(Call<WeiboDetailResponse> call, Response<WeiboDetailResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new WeiboDetailResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<WeiboDetailResponse> call, Throwable t) {
                dataBus.post(new WeiboDetailResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * type is final because the callback reads it after this method has returned.
     */
    public void listAppHuangtiao(final int type) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        cleanNullParams(map);
        meiwuApi.listAppHuangtiao(map).enqueue(new Callback<ListAppHuangtiaoResponse>() {
            @Override
            public void onResponse(Call<ListAppHuangtiaoResponse> call, Response<ListAppHuangtiaoResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    ListAppHuangtiaoResponse result = response.body();
                    // The requested type is written onto data. Each posted result therefore
                    // carries the type it was requested with, even when several types are in
                    // flight at once.
                    if (result != null) {
                        if (result.data != null) {
                            result.data.type = type;
                        }
                        dataBus.post(result);
                    }
                } else {
                    // Error and failure results are posted without the requested type, so a
                    // subscriber cannot tell from them which type failed.
                    dataBus.post(new ListAppHuangtiaoResponse(httpCode));
                }
            }

            @Override
            public void onFailure(Call<ListAppHuangtiaoResponse> call, Throwable t) {
                dataBus.post(new ListAppHuangtiaoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Queued request with fixed paging, pageNo 1 and pageSize 3, so callers cannot choose the
     * page.
     */
    public void listTejiaGoods() {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", 1);
        map.put("pageSize", 3);
        cleanNullParams(map);
        meiwuApi.listTejiaGoods(map).enqueue(new Callback<ListTejiaGoodsResponse>() {
            @Override
            public void onResponse(Call<ListTejiaGoodsResponse> call, Response<ListTejiaGoodsResponse> response) {
                int httpCode = response.code();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    // Posted as is on 200, even when the body is null; storeToken is not called.
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new ListTejiaGoodsResponse(httpCode));
                }
            }

            // A failure posts NETWORK_ERROR, just as the other queued readers do.
            @Override
            public void onFailure(Call<ListTejiaGoodsResponse> call, Throwable t) {
                dataBus.post(new ListTejiaGoodsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}

/*
 * Wraps a remote service as Java methods: each method builds a parameter map starting from the
 * inherited createPhoneInfoMap, adds its own keys, passes the map through cleanNullParams and
 * hands it to the matching PocketApi endpoint. Asynchronous methods enqueue the call and publish a
 * typed response on the inherited dataBus, so callers subscribe to the response class instead of
 * getting a return value. The methods ending in Sync, and the others with a response return type,
 * block on execute and return that response directly. Both styles treat only HTTP 200 as success
 * and wrap any other status code, or ResponseCode.NETWORK_ERROR on failure, in a fresh instance of
 * the same response type.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.PocketApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one process-wide instance that shares the inherited retrofit client, dataBus and token
 * storage with its RestSource base; the only state it adds is the generated PocketApi proxy.
 */
public class PocketRestSource extends RestSource {

    /**
     * Lazily filled by getPocketRestSourceInstance and never cleared, so the first instance serves
     * every later caller for the life of the process.
     */
    private static PocketRestSource pocketRestSource;
    /**
     * Retrofit proxy whose methods each take the parameter map and return a Call; it is created
     * once in the constructor and reused by every request method here.
     */
    private final PocketApi pocketApi;

    /**
     * Private so instances come only from getPocketRestSourceInstance; it relies on the inherited
     * retrofit field being set once super(context) returns, because create is called on it right
     * after.
     */
    private PocketRestSource(Context context) {
        super(context);
        pocketApi = retrofit.create(PocketApi.class);
    }

    /**
     * Takes an Application rather than any Context so the stored singleton cannot keep an Activity
     * alive; the argument is used only on the first call, and later calls return the existing
     * instance and ignore what they pass.
     */
    public static PocketRestSource getPocketRestSourceInstance(Application context) {
        // Check-then-create with no lock, so the instance should first be obtained from one thread
        // (for example at app start) before other threads call in.
        if (pocketRestSource == null) {
            pocketRestSource = new PocketRestSource(context);
        }
        return pocketRestSource;
    }

    /**
     * Asynchronous baby list request; the result arrives on dataBus as a ListBabyResponse, never
     * as a return value, so callers must subscribe before calling.
     */
    public void listBaby() {
        // The inherited base map already holds the device and phone fields; this endpoint needs
        // nothing else, so the map goes out with just those.
        Map<String, Object> params = createPhoneInfoMap();
        // Every method here runs cleanNullParams after its last put, so any new key must be added
        // above this call to go through the same step.
        cleanNullParams(params);

        // enqueue returns at once and Retrofit runs the callback later; onResponse fires for any
        // HTTP status, onFailure only when no response could be read.
        pocketApi.listBaby(params).enqueue(new Callback<PocketRestResponse.ListBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListBabyResponse> call, Response<PocketRestResponse.ListBabyResponse> response) {
                int code = response.code();
                // Only exactly 200 counts as success: a 201 or 204 falls into the else branch and
                // is posted as new ListBabyResponse(201) or (204).
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    // Wraps the HTTP status so subscribers receive the same class on success and
                    // on error and can branch on the code it carries.
                    dataBus.post(new PocketRestResponse.ListBabyResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListBabyResponse> call, Throwable t) {
                // Transport or parsing failures have no HTTP code, so ResponseCode.NETWORK_ERROR
                // takes its place; subscribers cannot tell the two apart by class.
                dataBus.post(new PocketRestResponse.ListBabyResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking twin of listBaby that hits the same endpoint but returns the response instead of
     * posting it; it must run off the Android main thread, where execute would throw and the catch
     * below would report NETWORK_ERROR.
     */
    public PocketRestResponse.ListBabyResponse listBabySync() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<PocketRestResponse.ListBabyResponse> call = pocketApi.listBaby(params);
        try {
            // execute blocks the current thread until the server answers or the call fails with an
            // exception.
            Response<PocketRestResponse.ListBabyResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.ListBabyResponse(code);
            }

        } catch (Exception e) {
            // Any exception, including an I/O error or a runtime one from the platform, is logged
            // and collapsed into a NETWORK_ERROR response, so this method does not throw to its
            // caller.
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.ListBabyResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * The babys string is sent exactly as given under the key "babys"; any encoding of several
     * entries into that string is up to the caller.
     */
    public void addBaby(String babys) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("babys", babys);
        cleanNullParams(params);

        pocketApi.addBaby(params).enqueue(new Callback<PocketRestResponse.AddBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.AddBabyResponse> call, Response<PocketRestResponse.AddBabyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.AddBabyResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.AddBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.AddBabyResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Deletes by id; the posted DeleteBabyResponse carries only what the server returned, so the
     * caller must remember which id it asked to delete.
     */
    public void deleteBaby(String id) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        cleanNullParams(params);

        pocketApi.deleteBaby(params).enqueue(new Callback<PocketRestResponse.DeleteBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.DeleteBabyResponse> call, Response<PocketRestResponse.DeleteBabyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.DeleteBabyResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.DeleteBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.DeleteBabyResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Two-field update; it posts the same UpdateBabyResponse type as the three-argument overload,
     * so a subscriber cannot tell which overload produced a given result.
     */
    public void updateBaby(String id, String birthday) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("birthday", birthday);
        cleanNullParams(params);

        pocketApi.updateBaby(params).enqueue(new Callback<PocketRestResponse.UpdateBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.UpdateBabyResponse> call, Response<PocketRestResponse.UpdateBabyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.UpdateBabyResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.UpdateBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.UpdateBabyResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same endpoint and result handling as the two-argument updateBaby, with babySex added to the
     * request.
     */
    public void updateBaby(String id, String birthday, int babySex) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        params.put("birthday", birthday);
        // babySex is a primitive int, so a value is always put here even when the caller has none
        // to send.
        params.put("babySex", babySex);
        cleanNullParams(params);

        pocketApi.updateBaby(params).enqueue(new Callback<PocketRestResponse.UpdateBabyResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.UpdateBabyResponse> call, Response<PocketRestResponse.UpdateBabyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.UpdateBabyResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.UpdateBabyResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.UpdateBabyResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking article list request; it returns the response and never posts to dataBus, so it
     * must be called from a background thread.
     */
    public PocketRestResponse.ListArticleResponse listArticle(int subTags, int pageNo,
                                                              int pageSize, String lastUpDate, boolean skipRefreshTop, boolean isTop) {
        Map<String, Object> params = createPhoneInfoMap();
        // The tag key is fixed at 1 for every call; only subTags varies per caller.
        params.put("tag", 1);
        params.put("subTags", subTags);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("lastUpDate", lastUpDate);
        // refreshTop is sent inverted from isTop: isTop true sends 0, false sends 1, and
        // skipRefreshTop true leaves the key out entirely whatever isTop is.
        if(!skipRefreshTop) {
            params.put("refreshTop", (isTop ? 0 : 1));
        }
        cleanNullParams(params);

        try {
            // The call is created and executed in one expression, so no Call object is kept for
            // cancellation.
            Response<PocketRestResponse.ListArticleResponse> response = pocketApi.listArticle(params).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.ListArticleResponse(code);
            }

        } catch (Exception e) {
            // This catch returns NETWORK_ERROR without logging, unlike the other blocking methods
            // here, so failures of this request leave no log line.
            return new PocketRestResponse.ListArticleResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Paged goods list for another user, identified by otherUserId; pageNo, pageSize and
     * lastUpDate are passed through unchanged for the server to page with.
     */
    public void userGoodsList(String otherUserId, int pageSize, int pageNo, String lastUpDate) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        pocketApi.userGoodsList(params).enqueue(new Callback<PocketRestResponse.UserGoodsDataResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.UserGoodsDataResponse> call, Response<PocketRestResponse.UserGoodsDataResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.UserGoodsDataResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.UserGoodsDataResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.UserGoodsDataResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends a like or unlike for an item; with isSentBus false the request still runs but nothing
     * is posted in any outcome, for callers that update their UI optimistically.
     */
    public void isLike(long numIid, String articleId, int isLike, boolean isSentBus) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("numIid", numIid);
        params.put("articleId", articleId);
        params.put("isLike", isLike);
        cleanNullParams(params);

        pocketApi.isLike(params).enqueue(new Callback<PocketRestResponse.CardLikeResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.CardLikeResponse> call, Response<PocketRestResponse.CardLikeResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    PocketRestResponse.CardLikeResponse cardLikeResponse = response.body();
                    // The item id is copied into message (numIid 123 becomes "123") so subscribers
                    // can match the reply to the item they tapped.
                    cardLikeResponse.message = numIid + "";
                    // isSentBus is captured by the anonymous callback, which Java allows because
                    // the parameter is effectively final.
                    if (isSentBus) dataBus.post(cardLikeResponse);
                } else {
                    if (isSentBus) dataBus.post(new PocketRestResponse.CardLikeResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.CardLikeResponse> call, Throwable t) {
                if (isSentBus) dataBus.post(new PocketRestResponse.CardLikeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Content-level counterpart of isLike, with the same isSentBus behaviour; here the reply is
     * tagged with dyncId instead of a numeric id.
     */
    public void isLikeContent(long biaoqianId, String dyncId, int isLike, boolean isSentBus) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("biaoqianId", biaoqianId);
        params.put("dyncId", dyncId);
        params.put("isLike", isLike);
        cleanNullParams(params);

        pocketApi.isLikeContent(params).enqueue(new Callback<PocketRestResponse.CardLikeResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.CardLikeResponse> call, Response<PocketRestResponse.CardLikeResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    PocketRestResponse.CardLikeResponse cardLikeResponse = response.body();
                    // Concatenation turns dyncId into its string form; a null dyncId would be
                    // stored as the text "null".
                    cardLikeResponse.message = dyncId + "";
                    if (isSentBus) dataBus.post(cardLikeResponse);
                } else {
                    if (isSentBus) dataBus.post(new PocketRestResponse.CardLikeResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.CardLikeResponse> call, Throwable t) {
                if (isSentBus) dataBus.post(new PocketRestResponse.CardLikeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    // 根据主题ID获取商品列表
    public void listGoodsByUserlike(int themeID) {
        // themeID is a primitive int, so this key is always present in the request.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("themeID", themeID);
        cleanNullParams(params);

        pocketApi.listGoodsByUserlike(params).enqueue(new Callback<PocketRestResponse.CardLikeDataResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.CardLikeDataResponse> call, Response<PocketRestResponse.CardLikeDataResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.CardLikeDataResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.CardLikeDataResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.CardLikeDataResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous request keyed by theme; the reply is posted as a ReadThemeRewardResponse with
     * the usual 200 / status / NETWORK_ERROR split.
     */
    public void readThemeReward(int themeID) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("themeID", themeID);
        cleanNullParams(params);

        pocketApi.readThemeReward(params).enqueue(new Callback<PocketRestResponse.ReadThemeRewardResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ReadThemeRewardResponse> call, Response<PocketRestResponse.ReadThemeRewardResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ReadThemeRewardResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ReadThemeRewardResponse> call, Throwable t) {
                dataBus.post(new PocketRestResponse.ReadThemeRewardResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /*
      * 换一批接口
      */
    public PocketRestResponse.RefreshRecommendItemResponse refreshRecommendItem(int themeType, int themeID) {
        // Both ids are primitive ints, so both keys are always sent; the result is returned
        // directly from a blocking call.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("themeType", themeType);
        params.put("themeID", themeID);
        cleanNullParams(params);

        // The endpoint method is named refresh on PocketApi though this wrapper is
        // refreshRecommendItem; search for that name when tracing the request path.
        Call<PocketRestResponse.RefreshRecommendItemResponse> call = pocketApi.refresh(params);
        try {
            Response<PocketRestResponse.RefreshRecommendItemResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.RefreshRecommendItemResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.RefreshRecommendItemResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Fetches the interest user list asynchronously from the interestUsersAndSites endpoint;
     * subscribers receive an InterestUserListResponse.
     */
    public void getInterestUserList() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.interestUsersAndSites(params).enqueue(new Callback<PocketRestResponse.InterestUserListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.InterestUserListResponse> call, Response<PocketRestResponse.InterestUserListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.InterestUserListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.InterestUserListResponse> call, Throwable t) {
                // From this method on, async failures also print the stack trace before posting,
                // which the earlier async methods do not do.
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.InterestUserListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking refresh of one interest category; categoryId is a String, so a null one reaches the
     * map and cleanNullParams before the call.
     */
    public PocketRestResponse.RefreshInterestUserResponse refreshInterestUser(String categoryId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("categoryId", categoryId);
        cleanNullParams(params);

        Call<PocketRestResponse.RefreshInterestUserResponse> call = pocketApi.refreshInterestUsersAndSites(params);
        try {
            Response<PocketRestResponse.RefreshInterestUserResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.RefreshInterestUserResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.RefreshInterestUserResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request with only the base device fields; the result or a wrapped status or
     * NETWORK_ERROR is returned to the caller.
     */
    public PocketRestResponse.RefreshInterestSourceListResponse refreshInterestSourceList() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        Call<PocketRestResponse.RefreshInterestSourceListResponse> call = pocketApi.refreshInterestSourceList(params);
        try {
            Response<PocketRestResponse.RefreshInterestSourceListResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.RefreshInterestSourceListResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.RefreshInterestSourceListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Asynchronous companion to getInterestUserList that calls the More endpoint and posts its own
     * response type, so the two results can be told apart by class.
     */
    public void getInterestUsersAndSitesMore() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.interestUsersAndSitesMore(params).enqueue(new Callback<PocketRestResponse.InterestUserListMoreResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.InterestUserListMoreResponse> call, Response<PocketRestResponse.InterestUserListMoreResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.InterestUserListMoreResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.InterestUserListMoreResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.InterestUserListMoreResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Bonus list request with only the base fields; the reply goes to dataBus as a
     * BonusListResponse.
     */
    public void getBonusList() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.bonusList(params).enqueue(new Callback<PocketRestResponse.BonusListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.BonusListResponse> call, Response<PocketRestResponse.BonusListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.BonusListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.BonusListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.BonusListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous request with only the base fields; results and errors are posted as
     * FuliInfomListResponse.
     */
    public void fuliInfomList() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.fuliInfomList(params).enqueue(new Callback<PocketRestResponse.FuliInfomListResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.FuliInfomListResponse> call, Response<PocketRestResponse.FuliInfomListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.FuliInfomListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.FuliInfomListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.FuliInfomListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous request with only the base fields; results and errors are posted as
     * BeansInfoResponse.
     */
    public void beansInfo() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.beansInfo(params).enqueue(new Callback<PocketRestResponse.BeansInfoResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.BeansInfoResponse> call, Response<PocketRestResponse.BeansInfoResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.BeansInfoResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.BeansInfoResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.BeansInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Paged list request whose reply type comes from UserRestResponse rather than
     * PocketRestResponse, so its subscribers listen for UserRestResponse.IntegralListResponse.
     */
    public void getIntegralList(long lastupDate, int pageSize, int pageNo) {
        Map<String, Object> params = createPhoneInfoMap();
        // lastUpDate is a long here but a String in listArticle and userGoodsList, so the value is
        // sent as a number rather than text.
        params.put("lastUpDate", lastupDate);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        cleanNullParams(params);

        // Unlike the other async methods, success here also touches shared state through
        // storeToken before anything is posted.
        pocketApi.getIntegralList(params).enqueue(new Callback<UserRestResponse.IntegralListResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.IntegralListResponse> call, Response<UserRestResponse.IntegralListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    UserRestResponse.IntegralListResponse body = response.body();

                    // The token is stored before the post, so any subscriber that makes a
                    // follow-up request already sees the new token.
                    storeToken(body.token);

                    dataBus.post(body);
                } else {
                    // The code is boxed with Integer.valueOf before being passed to the
                    // IntegralListResponse constructor, unlike the plain int used for the other
                    // response types.
                    dataBus.post(new UserRestResponse.IntegralListResponse(Integer.valueOf(code)));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.IntegralListResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.IntegralListResponse(Integer.valueOf(ResponseCode.NETWORK_ERROR)));
            }
        });
    }

    /**
     * Blocking reward request that sends reading progress; it returns the reply and never posts
     * it.
     */
    public PocketRestResponse.ReadRewardResponse readReward(String articleId, long milliseconds,
                                 int position, int maxpos, long maxposms, double absPosition){
        Map<String, Object> params = createPhoneInfoMap();
        params.put("articleId", articleId);
        // Each number is sent as its decimal string, so 1500 milliseconds goes out as "1500"
        // rather than a numeric value.
        params.put("milliseconds", milliseconds+"");
        params.put("position", position+"");
        params.put("maxpos", maxpos+"");
        params.put("maxposms", maxposms+"");
        // The cast truncates toward zero before conversion, so 3.9 is sent as "3" and -1.5 as
        // "-1"; the key on the wire is abspos, not absPosition.
        params.put("abspos", ((int)absPosition)+"");
        cleanNullParams(params);

        Call<PocketRestResponse.ReadRewardResponse> call = pocketApi.readReward(params);
        try {
            Response<PocketRestResponse.ReadRewardResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.ReadRewardResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.ReadRewardResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Asynchronous request with only the base fields; results and errors are posted as
     * RewardInfoResponse.
     */
    public void getRewardInfo() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        pocketApi.getRewardInfo(params).enqueue(new Callback<PocketRestResponse.RewardInfoResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.RewardInfoResponse> call, Response<PocketRestResponse.RewardInfoResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.RewardInfoResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.RewardInfoResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.RewardInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous sign-up request with only the base fields; the outcome arrives on dataBus as a
     * RewardSignUpResponse.
     */
    public void rewardSignUp() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.rewardSignUp(params).enqueue(new Callback<PocketRestResponse.RewardSignUpResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.RewardSignUpResponse> call, Response<PocketRestResponse.RewardSignUpResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.RewardSignUpResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.RewardSignUpResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.RewardSignUpResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same shape as rewardSignUp but on its own endpoint and response type, so subscribers to one
     * never see the other's result.
     */
    public void forwardSignUp() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.forwardSignUp(params).enqueue(new Callback<PocketRestResponse.ForwardSignUpResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ForwardSignUpResponse> call, Response<PocketRestResponse.ForwardSignUpResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ForwardSignUpResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ForwardSignUpResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ForwardSignUpResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking lookup by tokenCode; the caller receives the response, a wrapped status, or
     * NETWORK_ERROR, and nothing is posted.
     */
    public PocketRestResponse.PopUpInfoByTokenCodeResponse getPopUpInfoByTokenCode(String tokenCode) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("tokenCode", tokenCode);
        cleanNullParams(params);

        Call<PocketRestResponse.PopUpInfoByTokenCodeResponse> call = pocketApi.getPopUpInfoByTokenCode(params);
        try {
            Response<PocketRestResponse.PopUpInfoByTokenCodeResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.PopUpInfoByTokenCodeResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.PopUpInfoByTokenCodeResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Sends markUserId and articleId together; the posted ReadMarkResponse carries only server
     * data, not these two arguments.
     */
    public void readMark(String markUserId, String articleId){

        Map<String, Object> params = createPhoneInfoMap();
        params.put("markUserId", markUserId);
        params.put("articleId", articleId);
        cleanNullParams(params);

        pocketApi.readMark(params).enqueue(new Callback<PocketRestResponse.ReadMarkResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ReadMarkResponse> call, Response<PocketRestResponse.ReadMarkResponse> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ReadMarkResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ReadMarkResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ReadMarkResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous request with only the base fields; the outcome is posted as a
     * ListFollowKolsResponse.
     */
    public void listFollowKols(){
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        pocketApi.listFollowKols(params).enqueue(new Callback<PocketRestResponse.ListFollowKolsResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListFollowKolsResponse> call, Response<PocketRestResponse.ListFollowKolsResponse> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ListFollowKolsResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListFollowKolsResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ListFollowKolsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Publishes content with many fields; most are put unconditionally, while biaoqian and score
     * are added only when they pass the checks below.
     */
    public void publishContent(String title, String content, String contentPic, String goodsArticleIds, int status, String qingdanId,
                               int type, String biaoqian, int qingdanType, int score, String billId) {
        Map<String, Object> params = createPhoneInfoMap();

        params.put("title", title);
        params.put("content", content);
        params.put("contentPic", contentPic);
        params.put("goodsArticleIds", goodsArticleIds);
        params.put("status", status);
        params.put("qingdanId", qingdanId);
        params.put("type", type);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the biaoqian key
        // out of the request.
        if(!TextUtils.isEmpty(biaoqian))
        params.put("biaoqian", biaoqian);
        params.put("qingdanType", qingdanType);
        // Only a positive score is sent; 0 or any negative value omits the key.
        if(score > 0)
        params.put("score", score);
        params.put("billId", billId);
        cleanNullParams(params);

        pocketApi.publishContent(params).enqueue(new Callback<PocketRestResponse.PublishContentResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.PublishContentResponse> call, Response<PocketRestResponse.PublishContentResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    // The status sent is written back onto the reply so subscribers know which
                    // status this publish used without keeping their own record.
                    response.body().status = status;
                    dataBus.post(response.body());
                }else{
                    dataBus.post(new PocketRestResponse.PublishContentResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.PublishContentResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.PublishContentResponse(ResponseCode.NETWORK_ERROR));
            }
        });

    }

    /**
     * Paged list request; the two checks below drop numIid and platform when they are 0, so 0 acts
     * as "not given".
     */
    public void listPingceV2(long numIid, String articleId, int platform, int pageNo, int pageSize) {
        Map<String, Object> params = createPhoneInfoMap();

        // numIid 0 leaves the key out; any other value, negative ones included, is sent.
        if(numIid!=0){
            params.put("numIid", numIid);
        }
        params.put("articleId", articleId);
        if(platform != 0){
            params.put("platform", platform);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        cleanNullParams(params);

        pocketApi.listPingceV2(params).enqueue(new Callback<PocketRestResponse.ListPingceResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListPingceResponse> call, Response<PocketRestResponse.ListPingceResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ListPingceResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListPingceResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ListPingceResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same optional numIid and platform rules as listPingceV2 but with no paging fields and its
     * own response type.
     */
    public void listPingceRec(long numIid, String articleId, int platform){
        Map<String, Object> params = createPhoneInfoMap();

        if(numIid!=0){
            params.put("numIid", numIid);
        }
        params.put("articleId", articleId);
        if(platform != 0){
            params.put("platform", platform);
        }

        cleanNullParams(params);

        pocketApi.listPingceRec(params).enqueue(new Callback<PocketRestResponse.ListPingceRecResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListPingceRecResponse> call, Response<PocketRestResponse.ListPingceRecResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ListPingceRecResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListPingceRecResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ListPingceRecResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    // 删除发布内容-delPushlishContent interface

    public void deletePublishContent(String qingdanId, int postion){
        // Only qingdanId is sent to the server; postion is used solely after the reply arrives.
        Map<String, Object> params = createPhoneInfoMap();

        params.put("qingdanId", qingdanId);

        cleanNullParams(params);

        pocketApi.delPushlishContent(params).enqueue(new Callback<PocketRestResponse.DeletePublishContentResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.DeletePublishContentResponse> call, Response<PocketRestResponse.DeletePublishContentResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    // The list position and qingdanId are copied onto the reply so the subscriber
                    // can remove the right row without keeping its own mapping.
                    response.body().postion = postion;
                    response.body().qingdanId = qingdanId;
                    dataBus.post(response.body());
                }else{
                    dataBus.post(new PocketRestResponse.DeletePublishContentResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.DeletePublishContentResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.DeletePublishContentResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    // 问卷调查列表接口
    public void listDiaochaOption(){
        // Fetches the options with only the base fields; they arrive on dataBus as a
        // ListDiaochaOptionResponse.
        Map<String, Object> params = createPhoneInfoMap();

        cleanNullParams(params);

        pocketApi.listDiaochaOption(params).enqueue(new Callback<PocketRestResponse.ListDiaochaOptionResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ListDiaochaOptionResponse> call, Response<PocketRestResponse.ListDiaochaOptionResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ListDiaochaOptionResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ListDiaochaOptionResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ListDiaochaOptionResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Submits the chosen selectId with a free-text remark; the reply is posted as a
     * SubmitDiaochaResponse.
     */
    public void submitDiaocha(int selectId, String remark) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("selectId", selectId);
        params.put("remark", remark);
        cleanNullParams(params);
        pocketApi.submitDiaocha(params).enqueue(new Callback<PocketRestResponse.SubmitDiaochaResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.SubmitDiaochaResponse> call, Response<PocketRestResponse.SubmitDiaochaResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.SubmitDiaochaResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.SubmitDiaochaResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.SubmitDiaochaResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /*
	 * 阅读奖励接口
	 */
    public PocketRestResponse.StoryMovieRewardResponse storyMovieReward(long milliSeconds, int showPage, Long firstCallTime) {
        // Blocking reward request; it returns the reply to the caller instead of posting it.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("milliseconds", milliSeconds);
        params.put("showPage", showPage);
        // firstCallTime is a boxed Long, so a caller may pass null, which is put into the map
        // before cleanNullParams runs.
        params.put("firstCallTime", firstCallTime);
        cleanNullParams(params);
        Call<PocketRestResponse.StoryMovieRewardResponse> call = pocketApi.storyMovieReward(params);
        try {
            Response<PocketRestResponse.StoryMovieRewardResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.StoryMovieRewardResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryMovieRewardResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request that reuses StoryMovieRewardResponse as its reply type; className, time and
     * receive are all sent as given.
     */
    public PocketRestResponse.StoryMovieRewardResponse getPageRewardAndTime(String className,int time,int receive) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("className", className);
        params.put("time", time);
        params.put("receive", receive);
        cleanNullParams(params);
        Call<PocketRestResponse.StoryMovieRewardResponse> call = pocketApi.getPageRewardAndTime(params);
        try {
            Response<PocketRestResponse.StoryMovieRewardResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.StoryMovieRewardResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryMovieRewardResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request keyed by showPage that shares the StoryMovieRewardResponse reply type with
     * the two methods above.
     */
    public PocketRestResponse.StoryMovieRewardResponse getStoryMovieCartoonRewardAndTime(int showPage,int time,int receive) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("showPage", showPage);
        params.put("time", time);
        params.put("receive", receive);
        cleanNullParams(params);
        Call<PocketRestResponse.StoryMovieRewardResponse> call = pocketApi.getStoryMovieCartoonRewardAndTime(params);
        try {
            Response<PocketRestResponse.StoryMovieRewardResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.StoryMovieRewardResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryMovieRewardResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * GameAd
     */
    public PocketRestResponse.StoryGameAdKeyResponse storyGameAdKey(int pageType, int adType) {
        // Blocking request whose pageType and adType are both always sent, since they are
        // primitive ints.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageType", pageType);
        params.put("adType", adType);
        cleanNullParams(params);
        Call<PocketRestResponse.StoryGameAdKeyResponse> call = pocketApi.storyGameAdKey(params);
        try {
            Response<PocketRestResponse.StoryGameAdKeyResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.StoryGameAdKeyResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryGameAdKeyResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Shares StoryGameAdKeyResponse with storyGameAdKey, so callers must know which method they
     * called to read the reply.
     */
    public PocketRestResponse.StoryGameAdKeyResponse storyGameRemoveAdJs(int pageType) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageType", pageType);
        cleanNullParams(params);
        Call<PocketRestResponse.StoryGameAdKeyResponse> call = pocketApi.storyGameRemoveAdJs(params);
        try {
            Response<PocketRestResponse.StoryGameAdKeyResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.StoryGameAdKeyResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.StoryGameAdKeyResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Asynchronous request keyed by showPage; the outcome is posted as ReadStoryChouJiangResponse.
     */
    public void readStoryChouJiang(int showPage) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("showPage", showPage);
        cleanNullParams(params);
        pocketApi.readStoryChouJiang(params).enqueue(new Callback<PocketRestResponse.ReadStoryChouJiangResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.ReadStoryChouJiangResponse> call, Response<PocketRestResponse.ReadStoryChouJiangResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.ReadStoryChouJiangResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.ReadStoryChouJiangResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.ReadStoryChouJiangResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous request keyed by showPage; results and errors are posted as
     * OpenStoryMovieCartoonResponse.
     */
    public void openStoryMovieCartoon(int showPage) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("showPage", showPage);
        cleanNullParams(params);
        pocketApi.openStoryMovieCartoon(params).enqueue(new Callback<PocketRestResponse.OpenStoryMovieCartoonResponse>() {
            @Override
            public void onResponse(Call<PocketRestResponse.OpenStoryMovieCartoonResponse> call, Response<PocketRestResponse.OpenStoryMovieCartoonResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new PocketRestResponse.OpenStoryMovieCartoonResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PocketRestResponse.OpenStoryMovieCartoonResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PocketRestResponse.OpenStoryMovieCartoonResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request with only the base fields; it must run off the main thread and returns
     * NETWORK_ERROR on any exception.
     */
    public PocketRestResponse.ListPingceScoreResponse listPingceScoreSync(){
        Map<String, Object> params = createPhoneInfoMap();

        cleanNullParams(params);

        Call<PocketRestResponse.ListPingceScoreResponse> call = pocketApi.listPingceScore(params);
        try {
            Response<PocketRestResponse.ListPingceScoreResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.ListPingceScoreResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.ListPingceScoreResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request with only the base fields that returns a DraftBoxCountResponse, a wrapped
     * HTTP status, or NETWORK_ERROR.
     */
    public PocketRestResponse.DraftBoxCountResponse draftBoxCount(){
        Map<String, Object> params = createPhoneInfoMap();

        cleanNullParams(params);

        Call<PocketRestResponse.DraftBoxCountResponse> call = pocketApi.draftBoxCount(params);
        try {
            Response<PocketRestResponse.DraftBoxCountResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.DraftBoxCountResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.DraftBoxCountResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request with only the base fields; like the other blocking methods, it logs any
     * exception and returns NETWORK_ERROR instead of throwing.
     */
    public PocketRestResponse.FuliHuodongListResponse fuliHuodongList(){
        Map<String, Object> params = createPhoneInfoMap();

        cleanNullParams(params);

        Call<PocketRestResponse.FuliHuodongListResponse> call = pocketApi.fuliHuodongList(params);
        try {
            Response<PocketRestResponse.FuliHuodongListResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PocketRestResponse.FuliHuodongListResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PocketRestResponse.FuliHuodongListResponse(ResponseCode.NETWORK_ERROR);
        }
    }
}

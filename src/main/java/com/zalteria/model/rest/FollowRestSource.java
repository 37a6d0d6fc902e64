/*
 * Wraps the follow-related endpoints of FollowApi in one lazily created instance that uses the
 * Retrofit setup inherited from RestSource. Each method starts from the map returned by
 * createPhoneInfoMap and adds its own request keys. Most methods then pass the map through
 * cleanNullParams before building the Call. Asynchronous methods enqueue the Call and post exactly
 * one result to dataBus: the parsed body on HTTP 200, a new response of the same type built with
 * the status code otherwise, or one built with ResponseCode.NETWORK_ERROR when onFailure runs. The
 * blocking variants return those same three kinds of result instead of posting them, and several
 * success paths hand the body's token to storeToken first.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.FollowApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注 源
 */

public class FollowRestSource extends RestSource {
    /**
     * Holds the single shared instance. It is null until the first getFollowRestSourceInstance
     * call, and the static reference then keeps it for the life of the process.
     */
    private static FollowRestSource followRestSource;

    /**
     * Set once in the constructor. Every request in this class is built through it.
     */
    private FollowApi followApi;

    private FollowRestSource(Context application) {
        super(application);
        // retrofit comes from RestSource. create turns the FollowApi interface into an
        // implementation whose methods each return a Call for one request.
        followApi = retrofit.create(FollowApi.class);
    }

    /**
     * The first call builds the instance from the given application. Later calls return that same
     * instance and ignore their argument.
     */
    public static FollowRestSource getFollowRestSourceInstance(Application application) {
        if (followRestSource == null) {
            followRestSource = new FollowRestSource(application);
        }
        return followRestSource;
    }

    /**
     * Sends userId under the key "_userId". The result arrives only as a GetUserInfoResponse on
     * dataBus, and the method itself returns before any result is known.
     */
    public void getUserInfo(String userId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("_userId", userId);
        cleanNullParams(map);
        followApi.getUserInfo(map).enqueue(new Callback<FollowRestResponse.GetUserInfoResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetUserInfoResponse> call, Response<FollowRestResponse.GetUserInfoResponse> response) {
                FollowRestResponse.GetUserInfoResponse userInfoResponse;
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    userInfoResponse = response.body();
                    // A 200 with a null body posts nothing, so a subscriber waiting for this type
                    // gets no event in that case. When a body is present, its token is stored
                    // before the body is posted.
                    if (userInfoResponse != null) {
                        storeToken(userInfoResponse.token);
                        dataBus.post(userInfoResponse);
                    }
                } else {
                    // Any status other than 200 is wrapped as it stands. For example, a 404 posts
                    // new GetUserInfoResponse(404).
                    dataBus.post(new FollowRestResponse.GetUserInfoResponse(responseCode));
                }


            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetUserInfoResponse> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response was received or the body could
                // not be converted. These cases are reported as NETWORK_ERROR rather than as a
                // status code.
                dataBus.post(new FollowRestResponse.GetUserInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends the same parameters as getUserInfo, with userId under "_userId", but to the category
     * endpoint. It posts a GetCategoryInfoResponse, storing its token on 200.
     */
    public void getCategoryInfo(String userId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("_userId", userId);
        cleanNullParams(map);
        followApi.getCategoryInfo(map).enqueue(new Callback<FollowRestResponse.GetCategoryInfoResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetCategoryInfoResponse> call, Response<FollowRestResponse.GetCategoryInfoResponse> response) {
                FollowRestResponse.GetCategoryInfoResponse response1;
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response1 = response.body();
                    storeToken(response1.token);
                    dataBus.post(response1);
                } else {
                    dataBus.post(new FollowRestResponse.GetCategoryInfoResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetCategoryInfoResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetCategoryInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking counterpart of the list requests. The category argument goes out as "categoryId",
     * and the lastUpDate string and the short isOpen are sent under their own names. The caller
     * receives the response directly instead of through dataBus.
     */
    public FollowRestResponse.MeiWuListResponse getViewedUserMarkList(String userId, String category, int pageSize, int pageNo, String lastUpDate, short isOpen) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("_userId", userId);
        map.put("categoryId", category);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        map.put("isOpen", isOpen);
        cleanNullParams(map);
        Call<FollowRestResponse.MeiWuListResponse> call = followApi.viewedUserMarkList(map);

        try {
            // execute blocks the calling thread until the response arrives, so this method must
            // not be called on Android's main thread.
            Response<FollowRestResponse.MeiWuListResponse> response = call.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                FollowRestResponse.MeiWuListResponse response1 = response.body();
                storeToken(response1.token);
                return response1;
            } else {
                return new FollowRestResponse.MeiWuListResponse(responseCode);
            }
        } catch (IOException e) {
            // An IOException is only printed. Control then falls through to the NETWORK_ERROR
            // return below, so the caller always gets a response object rather than an exception
            // for I/O failures.
            e.printStackTrace();
        }

        return new FollowRestResponse.MeiWuListResponse(ResponseCode.NETWORK_ERROR);

    }

    /**
     * userId goes out as "followedUserId" and the short type as "followed". The result is posted
     * as a GetUserFollowedResponse, with the token stored on 200.
     */
    public void userFollowed(String userId, short type) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("followedUserId", userId);
        map.put("followed", type);
        cleanNullParams(map);
        followApi.userFollowed(map).enqueue(new Callback<FollowRestResponse.GetUserFollowedResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetUserFollowedResponse> call, Response<FollowRestResponse.GetUserFollowedResponse> response) {
                FollowRestResponse.GetUserFollowedResponse response1;
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response1 = response.body();
                    storeToken(response1.token);
                    dataBus.post(response1);
                } else {
                    dataBus.post(new FollowRestResponse.GetUserFollowedResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetUserFollowedResponse> call, Throwable t) {
                // This failure handler also logs the throwable under the tag
                // "GetUserFollowedResponse" before posting.
                Log.e("GetUserFollowedResponse", t.toString());
                dataBus.post(new FollowRestResponse.GetUserFollowedResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends the same request as userFollowed to the same endpoint, but blocks and returns the
     * result instead of posting it. Any IOException becomes a NETWORK_ERROR response.
     */
    public FollowRestResponse.GetUserFollowedResponse userFollowedSync(String userId, short type) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("followedUserId", userId);
        map.put("followed", type);
        cleanNullParams(map);
        Call<FollowRestResponse.GetUserFollowedResponse> call = followApi.userFollowed(map);

        try {
            Response<FollowRestResponse.GetUserFollowedResponse> response = call.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                FollowRestResponse.GetUserFollowedResponse response1 = response.body();
                storeToken(response1.token);
                return response1;
            } else {
                return new FollowRestResponse.GetUserFollowedResponse(responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new FollowRestResponse.GetUserFollowedResponse(ResponseCode.NETWORK_ERROR);

    }

    /**
     * lastUpdate arrives as a String and is sent under "lastUpDate". The token in a successful
     * body is not stored here.
     */
    public void getLatestFollowMomentsMarkList(int pageSize, int pageNo, String lastUpdate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpdate);
        cleanNullParams(map);
        followApi.followedUsersAndCategorysAndSiteMarks(map).enqueue(new Callback<FollowRestResponse.FollowedUsersAndCategorysMarksResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> call, Response<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.FollowedUsersAndCategorysMarksResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new FollowRestResponse.FollowedUsersAndCategorysMarksResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * specialFollowed is sent as "specialfollowed" and categoryId as "category". The token is not
     * stored on success.
     */
    public void categoryFollowed(String userId, String categoryId, short type, short specialFollowed) {
        // userId goes out as "followedUserId" and type as "followed", the same keys userFollowed
        // uses.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("followedUserId", userId);
        map.put("category", categoryId);
        map.put("followed", type);
        map.put("specialfollowed", specialFollowed);
        cleanNullParams(map);

        followApi.categoryFollowed(map).enqueue(new Callback<FollowRestResponse.GetCategoryFollowedResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetCategoryFollowedResponse> call, Response<FollowRestResponse.GetCategoryFollowedResponse> response) {
                FollowRestResponse.GetCategoryFollowedResponse response1;
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response1 = response.body();
                    dataBus.post(response1);
                } else {
                    dataBus.post(new FollowRestResponse.GetCategoryFollowedResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetCategoryFollowedResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetCategoryFollowedResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Always sends type 1 and nothing else beyond the phone info map. It shares the
     * followUserAndCategory endpoint with followUserListSync.
     */
    public void followUserList() {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", 1);
        cleanNullParams(map);

        followApi.followUserAndCategory(map).enqueue(new Callback<FollowRestResponse.FollowUserListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.FollowUserListResponse> call, Response<FollowRestResponse.FollowUserListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The body is posted without passing its token to storeToken, whereas
                    // followUserListSync stores it.
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.FollowUserListResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.FollowUserListResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.FollowUserListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same request as followUserList, but it blocks and returns the result. It stores the token on
     * 200 and returns a NETWORK_ERROR response after an IOException.
     */
    public FollowRestResponse.FollowUserListResponse followUserListSync() {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", 1);
        cleanNullParams(map);

        Call<FollowRestResponse.FollowUserListResponse> call = followApi.followUserAndCategory(map);

        try {
            Response<FollowRestResponse.FollowUserListResponse> response = call.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                FollowRestResponse.FollowUserListResponse response1 = response.body();
                storeToken(response1.token);
                return response1;
            } else {
                return new FollowRestResponse.FollowUserListResponse(responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new FollowRestResponse.FollowUserListResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Unlike getLatestFollowMomentsMarkList, lastUpdate here is a long, sent under "lastUpDate".
     */
    public void interestUserList(int pageSize, int pageNo, long lastUpdate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpdate);
        cleanNullParams(map);
        followApi.interestUserList(map).enqueue(new Callback<FollowRestResponse.InterestUserListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.InterestUserListResponse> call, Response<FollowRestResponse.InterestUserListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.InterestUserListResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.InterestUserListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new FollowRestResponse.InterestUserListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request that returns a TagRestResponse.MarkByTagsResponse. The isScroll flag is
     * sent under the key "isAuto", and a successful body is returned without storing its token.
     */
    public TagRestResponse.MarkByTagsResponse getFollowSiteMarkList(int pageSize, int pageNo, String lastUpdate, boolean isScroll) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpdate);
        map.put("isAuto", isScroll);
        cleanNullParams(map);

        try {
            Response<TagRestResponse.MarkByTagsResponse> response = followApi.followSiteMarkList(map).execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new TagRestResponse.MarkByTagsResponse(responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new TagRestResponse.MarkByTagsResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Blocking version of followSiteList. It stores the token on 200 and returns a NETWORK_ERROR
     * response after an IOException.
     */
    public FollowRestResponse.FollowSiteListResponse followSiteListSync(int type, int groupId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        // groupId is only sent when type is 2. For example, type 2 with groupId 5 sends type=2 and
        // groupId=5, while type 1 with groupId 5 sends only type=1.
        if (type == 2) {
            // 获取分组下的站点
            map.put("groupId", groupId);
        }
        cleanNullParams(map);

        Call<FollowRestResponse.FollowSiteListResponse> call = followApi.followSiteList(map);
        try {
            Response<FollowRestResponse.FollowSiteListResponse> response = call.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                FollowRestResponse.FollowSiteListResponse response1 = response.body();
                storeToken(response1.token);
                return response1;
            } else {
                return new FollowRestResponse.FollowSiteListResponse(responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new FollowRestResponse.FollowSiteListResponse(ResponseCode.NETWORK_ERROR);
    }

    /**
     * Asynchronous version of followSiteListSync with the same type and groupId rule. It does not
     * store the token, and a 200 with a null body posts nothing.
     */
    public void followSiteList(int type, int groupId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        if (type == 2) {
            // 获取分组下的站点
            map.put("groupId", groupId);
        }
        cleanNullParams(map);

        followApi.followSiteList(map).enqueue(new Callback<FollowRestResponse.FollowSiteListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.FollowSiteListResponse> call, Response<FollowRestResponse.FollowSiteListResponse> response) {
                FollowRestResponse.FollowSiteListResponse followSiteListResponse;
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    followSiteListResponse = response.body();
                    if (followSiteListResponse != null) {
                        dataBus.post(followSiteListResponse);
                    }
                } else {
                    dataBus.post(new FollowRestResponse.FollowSiteListResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.FollowSiteListResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.FollowSiteListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends siteId and posts a GetUserSiteInfoResponse. A successful body is posted without
     * storing its token.
     */
    public void userSiteInfo(String siteId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("siteId", siteId);
        cleanNullParams(map);

        followApi.userSiteInfo(map).enqueue(new Callback<FollowRestResponse.GetUserSiteInfoResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetUserSiteInfoResponse> call, Response<FollowRestResponse.GetUserSiteInfoResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.GetUserSiteInfoResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetUserSiteInfoResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetUserSiteInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * isClick is never sent to the server. It is copied onto a successful response so the
     * subscriber can see how the request was triggered. specialFollowed is sent as "specialfollowed".
     */
    public void siteFollowed(boolean isClick, String siteId, short type, short specialFollowed) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("siteId", siteId);
        map.put("followed", type);
        map.put("specialfollowed", specialFollowed);
        cleanNullParams(map);

        followApi.siteFollowed(map).enqueue(new Callback<FollowRestResponse.GetSiteFollowedResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetSiteFollowedResponse> call, Response<FollowRestResponse.GetSiteFollowedResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    FollowRestResponse.GetSiteFollowedResponse response1 = response.body();
                    // isClick is captured from the enclosing method's parameter. It is written
                    // onto the parsed body just before posting, so subscribers see the value
                    // passed to this particular call.
                    response1.isClick = isClick;
                    dataBus.post(response1);
                } else {
                    dataBus.post(new FollowRestResponse.GetSiteFollowedResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetSiteFollowedResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetSiteFollowedResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Unlike siteFollowed, type and specialFollowed are ints. This version also sends categoryId and
     * sourceIds, and cleanNullParams runs over them too.
     */
    public void siteFollowedNew(String siteId, int type, int specialFollowed, String categoryId, String sourceIds) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("siteId", siteId);
        map.put("followed", type);
        map.put("specialfollowed", specialFollowed);
        map.put("categoryId", categoryId);
        map.put("sourceIds", sourceIds);
        cleanNullParams(map);

        // Posts a GetSiteFollowedNewResponse, a different type from the one siteFollowed posts. A
        // successful body goes out without its token being stored.
        followApi.siteFollowedNew(map).enqueue(new Callback<FollowRestResponse.GetSiteFollowedNewResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetSiteFollowedNewResponse> call, Response<FollowRestResponse.GetSiteFollowedNewResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.GetSiteFollowedNewResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetSiteFollowedNewResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.GetSiteFollowedNewResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Several parameters go out under other names: loadMore as "isGetNew", updateDate as
     * "followtime", and lastUpdate as "lastUpDate". Both timestamps are longs.
     */
    public void getFansList(int pageSize, int pageNo, long updateDate, long lastUpdate, int loadMore) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("isGetNew", loadMore);
        map.put("followtime", updateDate);
        map.put("lastUpDate", lastUpdate);
        cleanNullParams(map);

        followApi.fansList(map).enqueue(new Callback<FollowRestResponse.GetMyFansListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetMyFansListResponse> call, Response<FollowRestResponse.GetMyFansListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.GetMyFansListResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.GetMyFansListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new FollowRestResponse.GetMyFansListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * uId is sent as "_userId" together with the paging values and lastUpDate. The request goes to
     * getSameMarkList and posts a SameMarksListResponse.
     */
    public void getMarkList(String uId, int pageSize, int pageNo, long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();

        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("_userId", uId);
        map.put("lastUpDate", lastUpDate);

        // The map reaches getSameMarkList without a cleanNullParams step, so its entries are
        // handed over as they were put.
        followApi.getSameMarkList(map).enqueue(new Callback<FollowRestResponse.SameMarksListResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.SameMarksListResponse> call, Response<FollowRestResponse.SameMarksListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.SameMarksListResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<FollowRestResponse.SameMarksListResponse> call, Throwable t) {
                dataBus.post(new FollowRestResponse.SameMarksListResponse(ResponseCode.NETWORK_ERROR));
            }
        });

    }


    /**
     * userId goes out as "_userId" and the short type under "type". The result is posted as a
     * GetFansOrGuanzhuUserResponse.
     */
    public void fansOrGuanzhuUserList(String userId, int pageSize, int pageNo, short type, long lastUpdate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("_userId", userId);
        map.put("type", type);
        map.put("lastUpDate", lastUpdate);

        cleanNullParams(map);

        followApi.fansOrGuanzhuUserList(map).enqueue(new Callback<FollowRestResponse.GetFansOrGuanzhuUserResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.GetFansOrGuanzhuUserResponse> call, Response<FollowRestResponse.GetFansOrGuanzhuUserResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.GetFansOrGuanzhuUserResponse(responseCode));
                }
            }


            @Override
            public void onFailure(Call<FollowRestResponse.GetFansOrGuanzhuUserResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new FollowRestResponse.GetFansOrGuanzhuUserResponse(ResponseCode.NETWORK_ERROR));
            }
        });

    }


    /**
     * Sends only the phone info map, with no request-specific keys.
     */
    public void getInterestUserMore() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        followApi.getInterestUserMore(map).enqueue(new Callback<FollowRestResponse.RecommendMorePersonResponse>() {
            @Override
            public void onResponse(Call<FollowRestResponse.RecommendMorePersonResponse> call, Response<FollowRestResponse.RecommendMorePersonResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FollowRestResponse.RecommendMorePersonResponse(responseCode));
                }

            }

            @Override
            public void onFailure(Call<FollowRestResponse.RecommendMorePersonResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new FollowRestResponse.RecommendMorePersonResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * categoryId and the paging values are sent under their own names. The result is posted as a
     * UserRestResponse.GetUserMarksResponse, not one of the FollowRestResponse types.
     */
    public void getMoreInterestUsersMarks(String categoryId, int pageSize, int pageNo, long lastUpdate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("categoryId", categoryId);
        map.put("lastUpDate", lastUpdate);

        cleanNullParams(map);

        followApi.getMoreInterestUsersMarks(map).enqueue(new Callback<UserRestResponse.GetUserMarksResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetUserMarksResponse> call, Response<UserRestResponse.GetUserMarksResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new UserRestResponse.GetUserMarksResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetUserMarksResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new UserRestResponse.GetUserMarksResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}

/*
 * Calls the category endpoints of CategoryApi through Retrofit and hands back the results. Each
 * method starts from the map returned by createPhoneInfoMap, adds its own fields, runs
 * cleanNullParams and builds a call. The async methods enqueue the call and post the outcome to
 * dataBus, and the InSync methods execute it on the calling thread and return the outcome. On HTTP
 * 200 the body's token is passed to storeToken before the body is delivered. Any other status
 * becomes a response built from that code, and a failed request becomes a NETWORK_ERROR response.
 * A single shared instance is used.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.CategoryApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryRestSource extends RestSource {
    /**
     * Lazily created shared instance; getCategoryRestSourceInstance creates it on the first call.
     */
    private static CategoryRestSource categoryRestSource;
    private final CategoryApi categoryApi;

    private CategoryRestSource(Context context) {
        super(context);
        // The Retrofit proxy for CategoryApi is built once, using the retrofit instance set up by
        // the superclass constructor.
        this.categoryApi = this.retrofit.create(CategoryApi.class);
    }

    /**
     * Only the first call's Application is used to build the instance; later calls return that
     * same object and ignore their argument.
     */
    public static CategoryRestSource getCategoryRestSourceInstance(Application application) {
        if (categoryRestSource == null) {
            categoryRestSource = new CategoryRestSource(application);
        }
        return categoryRestSource;
    }

    /**
     * The record list is sent as the single data field along with the device fields. The result
     * arrives later on dataBus as an UploadResponse.
     */
    public void uploadInAsyn(String recordList) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("data", recordList);

        // Runs after every parameter has been put, so it sees the complete map before the request
        // is built.
        cleanNullParams(params);

        Call<CategoryRestResponse.UploadResponse> callUpload = categoryApi.upload(params);
        // enqueue returns at once, and exactly one of the two callbacks runs when the request
        // completes.
        callUpload.enqueue(new Callback<CategoryRestResponse.UploadResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.UploadResponse> call, Response<CategoryRestResponse.UploadResponse> response) {
                int responseCode = response.code();
                // Only status 200 is treated as success; any other code, such as 401 or 500, takes
                // the else branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    CategoryRestResponse.UploadResponse SQGroupingUploadResponse = response.body();
                    // The body's token is stored before the body is posted, so subscribers see the
                    // stored token already updated.
                    storeToken(SQGroupingUploadResponse.token);
                    dataBus.post(SQGroupingUploadResponse);
                } else {
                    // An error is still delivered as an UploadResponse, carrying the HTTP status
                    // code, so subscribers handle it through the same event type.
                    dataBus.post(new CategoryRestResponse.UploadResponse(responseCode));
                }

            }

            @Override
            public void onFailure(Call<CategoryRestResponse.UploadResponse> call, Throwable t) {
                // onFailure runs when no HTTP response was obtained, so the status is replaced by
                // the NETWORK_ERROR constant.
                dataBus.post(new CategoryRestResponse.UploadResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Builds the same request as uploadInSync and returns the result instead of posting it.
     */
    public CategoryRestResponse.UploadResponse uploadSortInSync(String recordList) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("data", recordList);
        cleanNullParams(params);
        Call<CategoryRestResponse.UploadResponse> callUpload = categoryApi.upload(params);
        try {
            // execute blocks until the exchange finishes, so this must be called off the Android
            // main thread.
            Response<CategoryRestResponse.UploadResponse> response = callUpload.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                CategoryRestResponse.UploadResponse SQGroupingUploadResponse = response.body();
                storeToken(SQGroupingUploadResponse.token);
                return SQGroupingUploadResponse;
            }

            return new CategoryRestResponse.UploadResponse(responseCode);
        } catch (Exception e) {
            // Catching Exception covers both I/O errors from execute and any exception raised
            // while reading the body, and each of them is reported as NETWORK_ERROR.
            return new CategoryRestResponse.UploadResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * A synchronous upload that returns the body on 200, a response built from the status code
     * otherwise, and NETWORK_ERROR on any exception.
     */
    public CategoryRestResponse.UploadResponse uploadInSync(String recordList) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("data", recordList);
        cleanNullParams(params);
        Call<CategoryRestResponse.UploadResponse> callUpload = categoryApi.upload(params);
        try {
            Response<CategoryRestResponse.UploadResponse> response = callUpload.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                CategoryRestResponse.UploadResponse SQGroupingUploadResponse = response.body();
                storeToken(SQGroupingUploadResponse.token);
                return SQGroupingUploadResponse;
            }

            return new CategoryRestResponse.UploadResponse(responseCode);
        } catch (Exception e) {
            return new CategoryRestResponse.UploadResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Requests the category list using the given sort value and isNoCategory flag, and posts a
     * ListResponse to dataBus.
     */
    public void list(int categorySort, int isNoCategory) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("categorySort", categorySort);
        params.put("isNoCategory", isNoCategory);
        // hasPic is always sent as -1, and callers have no way to change it.
        params.put("hasPic", -1);
        cleanNullParams(params);
        Call<CategoryRestResponse.ListResponse> callList = categoryApi.list(params);
        callList.enqueue(new Callback<CategoryRestResponse.ListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.ListResponse> call, Response<CategoryRestResponse.ListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.ListResponse listResponse = response.body();
                    storeToken(listResponse.token);
                    dataBus.post(listResponse);
                } else {
                    dataBus.post(new CategoryRestResponse.ListResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.ListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.ListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The try block also covers building the parameters, so an exception there returns
     * NETWORK_ERROR as well.
     */
    public CategoryRestResponse.ListResponse listInSync(int categorySort, int isNoCategory) {
        try {
            Map<String, Object> params = createPhoneInfoMap();
            params.put("categorySort", categorySort);
            params.put("isNoCategory", isNoCategory);
            params.put("hasPic", -1);
            cleanNullParams(params);
            Call<CategoryRestResponse.ListResponse> callList = categoryApi.list(params);
            // A blocking call; the calling thread waits for the response.
            Response<CategoryRestResponse.ListResponse> response = callList.execute();
            int responseCode = response.code();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final CategoryRestResponse.ListResponse listResponse = response.body();
                storeToken(listResponse.token);
                return listResponse;
            } else {
                return new CategoryRestResponse.ListResponse(responseCode);
            }
        } catch (Exception e) {
            return new CategoryRestResponse.ListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * fromActivity is never sent to the server. It is copied into every resulting event, including
     * error events, so subscribers can filter by it.
     */
    public void getHaoWenCategoryList(final boolean needAll, final boolean needUnCategory, final int categorySort, final String fromActivity) {
        Map<String, Object> params = createPhoneInfoMap();
        // The booleans are sent as 1 or 0; for example, needAll=true and needUnCategory=false send
        // needAll=1 and needUnCategory=0.
        params.put("needAll", needAll ? 1 : 0);
        params.put("needUnCategory", needUnCategory ? 1 : 0);
        params.put("categorySort", categorySort);
        cleanNullParams(params);
        Call<CategoryRestResponse.GetHaoWenCategoryListResponse> callgetHaoWenCategorys = categoryApi.getHaoWenCategoryList(params);
        callgetHaoWenCategorys.enqueue(new Callback<CategoryRestResponse.GetHaoWenCategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWenCategoryListResponse> call, Response<CategoryRestResponse.GetHaoWenCategoryListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.GetHaoWenCategoryListResponse getHaoWenCategoryListResponse = response.body();
                    storeToken(getHaoWenCategoryListResponse.token);
                    // The tag is set on the parsed body before posting, because the server
                    // response does not hold it.
                    getHaoWenCategoryListResponse.fromActivity = fromActivity;
                    dataBus.post(getHaoWenCategoryListResponse);
                } else {
                    // The non-200 and failure events are built with fromActivity as well, so every
                    // outcome carries the caller's tag.
                    dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListResponse(responseCode, fromActivity));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWenCategoryListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListResponse(ResponseCode.NETWORK_ERROR, fromActivity));
            }
        });
    }

    /**
     * Uses the same parameters and the same fromActivity tagging as getHaoWenCategoryList, but
     * calls a different endpoint and posts a different response type.
     */
    public void getHaoWuCategoryList(final boolean needAll, final boolean needUnCategory, final int categorySort, final String fromActivity) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("needAll", needAll ? 1 : 0);
        params.put("needUnCategory", needUnCategory ? 1 : 0);
        params.put("categorySort", categorySort);
        cleanNullParams(params);
        Call<CategoryRestResponse.GetHaoWuCategoryListResponse> callgetHaoWuCategorys = categoryApi.getHaoWuCategoryList(params);
        callgetHaoWuCategorys.enqueue(new Callback<CategoryRestResponse.GetHaoWuCategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWuCategoryListResponse> call, Response<CategoryRestResponse.GetHaoWuCategoryListResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.GetHaoWuCategoryListResponse getHaoWuCategoryListResponse = response.body();
                    // The tag is set before storeToken here, the reverse of the order in
                    // getHaoWenCategoryList; the posted event is the same either way.
                    getHaoWuCategoryListResponse.fromActivity = fromActivity;
                    storeToken(getHaoWuCategoryListResponse.token);
                    dataBus.post(getHaoWuCategoryListResponse);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListResponse(responseCode, fromActivity));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWuCategoryListResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListResponse(ResponseCode.NETWORK_ERROR, fromActivity));
            }
        });
    }

    /**
     * Sends otherUserId with the device fields and posts a GetHaoWuCategoryListOtherResponse, with
     * no caller tag.
     */
    public void getHaoWuCategoryOtherList(String otherUserId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        cleanNullParams(params);
        Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> callgetHaoWuCategorys = categoryApi.getHaoWuCategoryOtherList(params);
        callgetHaoWuCategorys.enqueue(new Callback<CategoryRestResponse.GetHaoWuCategoryListOtherResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> call, Response<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.GetHaoWuCategoryListOtherResponse getHaoWuCategoryListResponse = response.body();
                    storeToken(getHaoWuCategoryListResponse.token);
                    dataBus.post(getHaoWuCategoryListResponse);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListOtherResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWuCategoryListOtherResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends otherUserId to the HaoWen variant of the list endpoint and posts a
     * GetHaoWenCategoryListOtherResponse.
     */
    public void getHaoWenCategoryOtherList(String otherUserId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        cleanNullParams(params);
        Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> callgetHaoWenCategorys = categoryApi.getHaoWenCategoryOtherList(params);

        callgetHaoWenCategorys.enqueue(new Callback<CategoryRestResponse.GetHaoWenCategoryListOtherResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> call, Response<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.GetHaoWenCategoryListOtherResponse getHaoWenCategoryListResponse = response.body();
                    storeToken(getHaoWenCategoryListResponse.token);
                    dataBus.post(getHaoWenCategoryListResponse);
                } else {
                    dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListOtherResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.GetHaoWenCategoryListOtherResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only the device fields to the split endpoint, with no parameters of its own, and posts
     * the result to dataBus.
     */
    public void splitHaoWenHaoWuCategory() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        Call<CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse> splitHaoWenHaoWuCategoryResponseCall = categoryApi.splitHaoWenHaoWuCategory(params);

        splitHaoWenHaoWuCategoryResponseCall.enqueue(new Callback<CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse> call, Response<CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse splitHaoWenHaoWuCategoryResponse = response.body();
                    storeToken(splitHaoWenHaoWuCategoryResponse.token);
                    dataBus.post(splitHaoWenHaoWuCategoryResponse);
                } else {
                    dataBus.post(new CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends both otherUserId and categoryId, and posts a CategoryInfoByUserIdAndCategoryIdResponse
     * built from the body, from the status code, or from NETWORK_ERROR.
     */
    public void getCategoryInfoByUserIdAndCategoryId(String otherUserId, String categoryId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        params.put("categoryId", categoryId);
        cleanNullParams(params);
        // cleanNullParams has already run on the map, so the request is built from the map as it
        // stands after that call.
        Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> callCategoryInfoByUserId = categoryApi.getCategoryInfoByUserIdAndCategoryId(params);
        callCategoryInfoByUserId.enqueue(new Callback<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse>() {
            @Override
            public void onResponse(Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> call, Response<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> response) {
                int responseCode = response.code();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse categoryInfoResponse = response.body();
                    storeToken(categoryInfoResponse.token);
                    dataBus.post(categoryInfoResponse);
                } else {
                    dataBus.post(new CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse(responseCode));
                }
            }

            @Override
            public void onFailure(Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> call, Throwable t) {
                dataBus.post(new CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}

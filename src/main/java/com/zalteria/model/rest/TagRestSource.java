/*
 * Fetches tag lists, theme lists and tag-based mark lists through TagApi, using the same request
 * and reply pattern as StatRestSource. Each method builds a map from createPhoneInfoMap, adds
 * paging or id fields and passes it through cleanNullParams before calling the endpoint. Four
 * methods enqueue the call and post the result to dataBus. On HTTP 200 they store the token first;
 * any other status posts an object built from that code, and a failure posts one built from
 * ResponseCode.NETWORK_ERROR. getMarklistByTag and listbyThemeId run the call on the current
 * thread and return the object instead.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.TagApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.TagRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagRestSource extends RestSource{

    /**
     * Although declared before the static field, this is an instance initializer that runs after
     * super(context), so retrofit must be ready by then.
     */
    private final TagApi tagApi = retrofit.create(TagApi.class);

    private static TagRestSource tagRestSource;

    private TagRestSource(Context context) {
        super(context);
    }

    /**
     * Same lazy single-instance scheme as StatRestSource: only the application passed on the first
     * call is used.
     */
    public static TagRestSource getTagRestSourceInstance(Application application) {
        if (tagRestSource == null) {
            tagRestSource = new TagRestSource(application);
        }
        return tagRestSource;
    }


    /**
     * Sends no request fields of its own. On failure it prints the stack trace before posting
     * NETWORK_ERROR.
     */
    public void listTags() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        tagApi.listtags(params).enqueue(new Callback<TagRestResponse.ListResponse>() {
            @Override
            public void onResponse(Call<TagRestResponse.ListResponse> call, Response<TagRestResponse.ListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    TagRestResponse.ListResponse tagsResponse = response.body();
                    storeToken(tagsResponse.token);
                    dataBus.post(tagsResponse);
                }else{
                    dataBus.post(new TagRestResponse.ListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<TagRestResponse.ListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new TagRestResponse.ListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * A blocking call that returns its result rather than posting it, so run it off the main
     * thread. The booleans are sent as integers: isLoadmore true and isAuto false give
     * isLoadmore=1 and isAuto=0.
     */
    public TagRestResponse.MarkByTagsResponse getMarklistByTag(int tags, String lastUpDate, boolean isLoadmore, int pageNo, int pageSize, boolean isAuto) {
        Map<String, Object> params = createPhoneInfoMap();
        // lastUpDate is a String here and may be null.
        params.put("lastUpDate", lastUpDate);
        params.put("tags", tags);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("isLoadmore", isLoadmore ? 1 : 0);
        params.put("isAuto", isAuto?1:0);
        cleanNullParams(params);
        try {
            Response<TagRestResponse.MarkByTagsResponse> response = tagApi.markbytags(params).execute();
            int code = response.code();
            // Only exactly 200 is success; any other code is returned inside a new
            // MarkByTagsResponse.
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new TagRestResponse.MarkByTagsResponse(code);
            }
        } catch (Exception e) {
            // Any exception, including an IOException from execute(), is logged and returned as a
            // NETWORK_ERROR response instead of being thrown.
            LogUtil.e(e.getMessage());
            return new TagRestResponse.MarkByTagsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Follows the listTags pattern with GroupTagsResponse.
     */
    public void getGrouptags() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        tagApi.grouptags(params).enqueue(new Callback<TagRestResponse.GroupTagsResponse>() {
             @Override
             public void onResponse(Call<TagRestResponse.GroupTagsResponse> call, Response<TagRestResponse.GroupTagsResponse> response) {


                 int code = response.code();
                 if (code == HttpURLConnection.HTTP_OK) {
                     TagRestResponse.GroupTagsResponse tagsResponse = response.body();
                     storeToken(tagsResponse.token);
                     dataBus.post(tagsResponse);
                 }else{
                     dataBus.post(new TagRestResponse.GroupTagsResponse(code));
                 }
             }

             @Override
             public void onFailure(Call<TagRestResponse.GroupTagsResponse> call, Throwable t) {
                 t.printStackTrace();
                 dataBus.post(new TagRestResponse.GroupTagsResponse(ResponseCode.NETWORK_ERROR));
             }
         }
        );
    }

    /**
     * synchronized holds the instance lock only while the map is built and the call is enqueued.
     * It does not wait for the reply, so two quick calls still send two requests and produce two
     * posts.
     */
    public synchronized void getTuijiantags() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        tagApi.tuijianTags(params).enqueue(new Callback<TagRestResponse.TuiJianTagsResponse>() {
                   @Override
                   public void onResponse(Call<TagRestResponse.TuiJianTagsResponse> call, Response<TagRestResponse.TuiJianTagsResponse> response) {


                       int code = response.code();
                       if (code == HttpURLConnection.HTTP_OK) {
                           TagRestResponse.TuiJianTagsResponse tagsResponse = response.body();
                           storeToken(tagsResponse.token);
                           dataBus.post(tagsResponse);
                       }else{
                           dataBus.post(new TagRestResponse.TuiJianTagsResponse(code));
                       }
                   }

                   @Override
                   public void onFailure(Call<TagRestResponse.TuiJianTagsResponse> call, Throwable t) {
                       t.printStackTrace();
                       dataBus.post(new TagRestResponse.TuiJianTagsResponse(ResponseCode.NETWORK_ERROR));
                   }
               }
        );
    }

    /**
     * Blocks like getMarklistByTag. themeId and the paging ints are always put, while lastUpDate
     * may be null.
     */
    public TagRestResponse.ListByThemeIdResponse listbyThemeId(int pageSize, int pageNo, int themeId, String lastUpDate) {

        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize",pageSize);
        params.put("pageNo",pageNo);
        params.put("lastUpDate",lastUpDate);
        params.put("themeId", themeId);
        cleanNullParams(params);
        try {
            Response<TagRestResponse.ListByThemeIdResponse> response = tagApi.listbyThemeId(params).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new TagRestResponse.ListByThemeIdResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new TagRestResponse.ListByThemeIdResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Sends the same paging fields as listbyThemeId but without themeId, and the result is posted
     * to dataBus as a ListMoreThemeResponse rather than returned.
     */
    public void listMoreTheme(int pageSize, int pageNo , String lastUpDate) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize",pageSize);
        params.put("pageNo",pageNo);
        params.put("lastUpDate",lastUpDate);
        cleanNullParams(params);
        tagApi.listMoreTheme(params).enqueue(new Callback<TagRestResponse.ListMoreThemeResponse>() {
            @Override
            public void onResponse(Call<TagRestResponse.ListMoreThemeResponse> call, Response<TagRestResponse.ListMoreThemeResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    TagRestResponse.ListMoreThemeResponse tagsResponse = response.body();
                    storeToken(tagsResponse.token);
                    dataBus.post(tagsResponse);
                }else{
                    dataBus.post(new TagRestResponse.ListMoreThemeResponse(code));
                }
            }

            @Override
            public void onFailure(Call<TagRestResponse.ListMoreThemeResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new TagRestResponse.ListMoreThemeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}

/*
 * Wraps the mark endpoints of markApi behind one shared instance, so callers deal with typed
 * response objects rather than with Retrofit calls. Every markApi-based method starts from
 * createPhoneInfoMap, adds its own keys, passes the map through cleanNullParams and then takes one
 * of two paths. Either it runs the call on the current thread with execute() and returns the
 * result, or it enqueues the call and posts the outcome on the inherited dataBus. In the usual
 * pattern only HTTP 200 is success: the body's token goes to storeToken and the body is returned
 * or posted. Any other status becomes a new response object built from that code, and a thrown
 * failure becomes one built from ResponseCode.NETWORK_ERROR. uploadClick and uploadMarkRecord
 * instead build a GET URL by hand and pass it to OkHttpUtil, with no result returned or posted.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.MarkRecordCode;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.MarkReadRecordSync;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request method builds its own map and Call, so the class keeps no per-request state. Its
 * only fields are the shared instance and the API proxy, and any method may be called in any order
 * once the instance exists.
 */
public class MarkRestSource extends RestSource {
    /**
     * Filled by the first getMarkRestSourceInstance call and then kept; nothing in this class sets
     * it back to null.
     */
    private static MarkRestSource markRestSource;
    /**
     * Retrofit proxy for MarkApi. Each call through it returns a fresh Call object, and a Retrofit
     * Call can be executed or enqueued only once, which is why every method asks markApi for a new
     * Call instead of reusing one.
     */
    private final MarkApi markApi;

    /**
     * Private, so the only way to obtain an instance is getMarkRestSourceInstance.
     */
    private MarkRestSource(Context context) {
        super(context);
        // Uses the inherited retrofit field, which is read only after super(context) has finished;
        // every endpoint in this class goes through this single proxy.
        markApi = retrofit.create(MarkApi.class);
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards. The Application passed on later calls is not used, because the existing instance
     * keeps the context it was first built with.
     */
    public static MarkRestSource getMarkRestSourceInstance(Application application) {
        if(null == markRestSource) {
            markRestSource = new MarkRestSource(application);
        }
        return markRestSource;
    }

    /**
     * Blocking add request that runs on the calling thread, so it belongs off the main thread. It
     * returns the server body on HTTP 200 and an AddResponse carrying the status otherwise, so a
     * 500 reply yields AddResponse(500). Any exception thrown during execute or while reading the
     * reply yields AddResponse(NETWORK_ERROR).
     */
    public MarkRestResponse.AddResponse addInSync(String weixin, Short channel, String url, String articleId, String title, String category, String markId, Short privated, String noteText, String text, String _userId, String _markId, String tkl, String qingdanId, String biaoqian) {

        // The map is built outside the try block, so an exception raised here reaches the caller
        // instead of being turned into NETWORK_ERROR.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("weixin", weixin);
        map.put("channel", channel);
        map.put("url", url);
        map.put("articleId", articleId);
        map.put("title", title);
        map.put("category", category);
        map.put("markId", markId);
        map.put("privated", privated);
        map.put("noteText", noteText);
        map.put("text", text);
        map.put("_userId", _userId);
        map.put("_markId", _markId);
        map.put("qingdanId", qingdanId);
        // tkl is the only optional key here: a null or empty tkl leaves the key out entirely.
        // Every other argument is put even when it is null, and the map then goes through
        // cleanNullParams.
        if (!TextUtils.isEmpty(tkl)) {
            map.put("tkl", tkl);
        }
        map.put("biaoqian", biaoqian);
        cleanNullParams(map);

        // Creating the Call sends nothing; the request goes out only when execute() runs inside
        // the try below.
        Call<MarkRestResponse.AddResponse> call = markApi.add(map);
        try {
            Response<MarkRestResponse.AddResponse> response = call.execute();

            int code = response.code();
            // The test is for exactly 200, so another 2xx reply such as 204 takes the else branch
            // and is reported by its own code.
            if(code == HttpURLConnection.HTTP_OK) {
                // storeToken runs before the body is returned, so the token is handed over even
                // when the caller ignores the result.
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.AddResponse(code);
            }
        } catch (Exception ex) {
            // Because Exception is caught, any failure inside the try, not only an I/O error from
            // execute, becomes NETWORK_ERROR; only the exception message is logged through
            // LogUtil.e.
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.AddResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Non-blocking add with a smaller field set. channel is a String here but a Short in
     * addInSync, and both are sent under the same key. The outcome is never returned: it arrives
     * as an AddResponse posted on dataBus, so the caller has to listen for that type.
     */
    public void addInAsyn(String weixin, String channel, String url, String title, String category, String markId) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("weixin", weixin);
        map.put("channel", channel);
        map.put("url", url);
        map.put("title", title);
        map.put("category", category);
        map.put("markId", markId);
        cleanNullParams(map);

        // enqueue returns at once, and Retrofit later invokes exactly one of onResponse or
        // onFailure for this call.
        markApi.add(map).enqueue(new Callback<MarkRestResponse.AddResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.AddResponse> call, Response<MarkRestResponse.AddResponse> response) {
                // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx, so this
                // status check is what separates success from a server error.
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.AddResponse result = response.body();
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    // The error object holds only the HTTP status; no body is read on this path.
                    dataBus.post(new MarkRestResponse.AddResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.AddResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.AddResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous fetch of marks changed since lastUpdateTime, limited to one page of 500. The
     * ListResponse is posted on dataBus. listInSync sends the same request as a blocking call with
     * a page size of 1000.
     */
    public void list(long lastUpdateTime) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("lastUpdateTime", lastUpdateTime);
        // pageNo is fixed at 1, so this method cannot ask for later pages.
        map.put("pageNo", 1);
        // The page size is passed as the String "500", while many other methods pass an int; both
        // go into the same Object map.
        map.put("pageSize", "500");
        cleanNullParams(map);

        markApi.list(map).enqueue(new Callback<MarkRestResponse.ListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ListResponse> call, Response<MarkRestResponse.ListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.ListResponse listResponse = response.body();
                    storeToken(listResponse.token);
                    dataBus.post(listResponse);
                } else {
                    dataBus.post(new MarkRestResponse.ListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ListResponse> call, Throwable t) {
                // The stack trace is printed before the error is posted, so the cause can be seen
                // in the log even though the posted object carries only NETWORK_ERROR.
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.ListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking form of list with pageSize 1000. Map building sits inside the try as well, so an
     * exception there also comes back as NETWORK_ERROR instead of being thrown.
     */
    public MarkRestResponse.ListResponse listInSync(long lastUpdateTime) {

        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("lastUpdateTime", lastUpdateTime);
            map.put("pageNo", 1);
            map.put("pageSize", "1000");
            cleanNullParams(map);

            Response<MarkRestResponse.ListResponse> response = markApi.list(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                MarkRestResponse.ListResponse listResponse = response.body();
                storeToken(listResponse.token);
                return listResponse;
            } else {
                return new MarkRestResponse.ListResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.ListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking keyword fetch. keyword is sent under the key "key", pageNo comes from the caller
     * and the page size is fixed at 1000. Unlike list and listInSync, no lastUpdateTime is sent.
     */
    public MarkRestResponse.ListResponse listForDowload(String keyword, int pageNo) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("key", keyword);
        map.put("pageNo", pageNo);
        map.put("pageSize", "1000");
        cleanNullParams(map);

        // The Call is created outside the try block; only execute and the reading of the reply are
        // covered by the catch.
        Call<MarkRestResponse.ListResponse> call = markApi.list(map);
        try {
            Response<MarkRestResponse.ListResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.ListResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.ListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request whose only optional input is lastUpdateTime; any exception inside the try
     * is printed and returned as NETWORK_ERROR.
     */
    public MarkRestResponse.NewUserListResponse newUserlist(Long lastUpdateTime) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            // The null test must come first, because 0 != lastUpdateTime unboxes the Long and
            // would throw on null. Null and 0 both leave the key out, so the request carries only
            // the phone info, while a value such as 42 is sent unchanged.
            if(lastUpdateTime != null && 0 != lastUpdateTime)
                map.put("lastUpdateTime", lastUpdateTime);
            cleanNullParams(map);

            Response<MarkRestResponse.NewUserListResponse> response = markApi.newUserlist(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                MarkRestResponse.NewUserListResponse listResponse = response.body();
                storeToken(listResponse.token);
                return listResponse;
            } else {
                return new MarkRestResponse.NewUserListResponse(code);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new MarkRestResponse.NewUserListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Sends the caller's own keys together with the phone info, then adds the caller's context to
     * a successful reply before posting it. That way the subscriber receives fromActivity,
     * listPostion and the original markId and talkContent alongside the server's data.
     */
    public void showModeAndTalkContent(final Map map, final String fromActivity, final int listPostion) {

        Map<String, Object> paramsMap = createPhoneInfoMap();
        // putAll runs after createPhoneInfoMap, so a caller key with the same name as a phone-info
        // key replaces that value. The caller's map is only read here, never changed.
        paramsMap.putAll(map);
        cleanNullParams(paramsMap);

        markApi.showModeAndTalkContent(paramsMap).enqueue(new Callback<MarkRestResponse.ShowModeAndTalkContentResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ShowModeAndTalkContentResponse> call, Response<MarkRestResponse.ShowModeAndTalkContentResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.ShowModeAndTalkContentResponse result = response.body();
                    // fromActivity and listPostion are written only on the success path; the error
                    // objects posted below carry nothing but the code.
                    result.fromActivity = fromActivity;
                    result.listPostion = listPostion;
                    // Both values are read from the caller's original map, not from paramsMap. The
                    // casts require them to be Strings: any other type throws a ClassCastException
                    // inside the callback, and then nothing is posted.
                    if(map.containsKey("markId")) {
                        result.markId = (String) map.get("markId");
                    }
                    if(map.containsKey("talkContent")) {
                        result.talkContent = (String) map.get("talkContent");
                    }
                    storeToken(result.token);
                    dataBus.post(result);
                } else {
                    dataBus.post(new MarkRestResponse.ShowModeAndTalkContentResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ShowModeAndTalkContentResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.ShowModeAndTalkContentResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends one data string to the update endpoint and posts the UpdateResponse.
     * updateInAsynIntoDync, updatePrivate, updatePrivateFromDynamic and alertTitle post the same
     * type, so the type alone does not tell a subscriber which request has finished.
     */
    public void updateInAsyn(final String data) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", data);
        cleanNullParams(map);

        markApi.update(map).enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.UpdateResponse updateResponse = response.body();
                    storeToken(updateResponse.token);
                    dataBus.post(updateResponse);
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same request and same endpoint as updateInAsyn. The only difference is on the success path,
     * where intoDync and fromActivity are copied onto the response before it is posted; error and
     * failure results do not carry them.
     */
    public void updateInAsynIntoDync(final String data,final boolean intoDync,final String fromActivity) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", data);
        cleanNullParams(map);

        markApi.update(map).enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.UpdateResponse updateResponse = response.body();
                    // Set after the body is parsed, so whatever the server sent in these fields is
                    // overwritten by the caller's values.
                    updateResponse.intoDynamic = intoDync;
                    updateResponse.fromActivity = fromActivity;
                    storeToken(updateResponse.token);
                    dataBus.post(updateResponse);
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Uses the same updatePrivate endpoint as updatePrivate below, and additionally copies
     * fromActivity onto a successful response.
     */
    public void updatePrivateFromDynamic(String markId, final int privated, final int position,final String fromActivity) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        // privated is an int, boxed to an Integer in the map, so it is sent even when it is 0.
        map.put("privated", privated);
        cleanNullParams(map);

        markApi.updatePrivate(map).enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.UpdateResponse updateResponse = response.body();
                    // position and privated echo the arguments rather than the server reply, so
                    // the posted object reports the requested state and the list row it belongs
                    // to.
                    updateResponse.position = position;
                    updateResponse.privated = privated;
                    updateResponse.fromActivity = fromActivity;
                    storeToken(updateResponse.token);
                    dataBus.post(updateResponse);
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Identical to updatePrivateFromDynamic except that no fromActivity is copied onto the
     * response.
     */
    public void updatePrivate(String markId, final int privated, final int position) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("privated", privated);
        cleanNullParams(map);

        markApi.updatePrivate(map).enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.UpdateResponse updateResponse = response.body();
                    updateResponse.position = position;
                    updateResponse.privated = privated;
                    storeToken(updateResponse.token);
                    dataBus.post(updateResponse);
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous category update that takes a single data string, whose format is left to the
     * caller; the result is posted as UpdateCategoryResponse.
     */
    public void UpdateCategoryInAsyn(final String data) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", data);
        cleanNullParams(map);

        markApi.updateCategoryInAsyn(map).enqueue(new Callback<MarkRestResponse.UpdateCategoryResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateCategoryResponse> call, Response<MarkRestResponse.UpdateCategoryResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.UpdateCategoryResponse updateResponse = response.body();
                    storeToken(updateResponse.token);
                    dataBus.post(updateResponse);
                } else {
                    dataBus.post(new MarkRestResponse.UpdateCategoryResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateCategoryResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateCategoryResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends deleted fixed at 1 together with markId, so this method can only mark a record deleted
     * and never clear that flag. The posted DeleteResponse does not carry markId back.
     */
    public void deleteV2(final String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("deleted", 1);
        cleanNullParams(map);

        markApi.deleteV2(map).enqueue(new Callback<MarkRestResponse.DeleteResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DeleteResponse> call, Response<MarkRestResponse.DeleteResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.DeleteResponse deleteResponse = response.body();
                    storeToken(deleteResponse.token);
                    dataBus.post(deleteResponse);
                } else {
                    dataBus.post(new MarkRestResponse.DeleteResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DeleteResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DeleteResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking form of updateInAsyn against the same update endpoint, returning the UpdateResponse
     * instead of posting it.
     */
    public MarkRestResponse.UpdateResponse updateInSync(String data) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("data", data);
        cleanNullParams(map);

        Call<MarkRestResponse.UpdateResponse> call = markApi.update(map);
        try {
            Response<MarkRestResponse.UpdateResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.UpdateResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.UpdateResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * markType is a Short and may be null, in which case it is put as null before cleanNullParams.
     * isFromVoice picks the posted type in all three outcomes: VoiceGetResponse when true and
     * GetResponse otherwise. A listener for one type therefore never receives results meant for
     * the other.
     */
    public void getInAsyn(String markId, final boolean isFromVoice, final Short markType) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("markType", markType);
        cleanNullParams(map);

        markApi.get(map).enqueue(new Callback<MarkRestResponse.GetResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetResponse> call, Response<MarkRestResponse.GetResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.GetResponse getResponse = response.body();
                    storeToken(getResponse.token);
                    if (isFromVoice) {
                        // The voice object is built from the body's code, message, token and data
                        // only; any other field of the body is not carried over.
                        dataBus.post(new MarkRestResponse.VoiceGetResponse(getResponse.code, getResponse.message, getResponse.token, getResponse.data));
                    } else {
                        dataBus.post(getResponse);
                    }

                } else {
                    if (isFromVoice) {
                        dataBus.post(new MarkRestResponse.VoiceGetResponse(code));
                    } else {
                        dataBus.post(new MarkRestResponse.GetResponse(code));
                    }
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetResponse> call, Throwable t) {
                if (isFromVoice) {
                    dataBus.post(new MarkRestResponse.VoiceGetResponse(ResponseCode.NETWORK_ERROR));
                } else{
                    dataBus.post(new MarkRestResponse.GetResponse(ResponseCode.NETWORK_ERROR));
                }
            }
        });
    }

    /**
     * Blocking form of getInAsyn. It always returns a GetResponse, with no voice variant, and any
     * exception inside the try becomes NETWORK_ERROR.
     */
    public MarkRestResponse.GetResponse getInSync(String markId, Short markType) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("markId", markId);
            map.put("markType", markType);
            cleanNullParams(map);

            Response<MarkRestResponse.GetResponse> response = markApi.get(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.GetResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * createTime is sent as given. On success the body is posted without a storeToken call, unlike
     * most methods in this class.
     */
    public void prePage(String createTime) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("createTime", createTime);
        cleanNullParams(map);

        markApi.prePage(map).enqueue(new Callback<MarkRestResponse.PrePageResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.PrePageResponse> call, Response<MarkRestResponse.PrePageResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.PrePageResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.PrePageResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.PrePageResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * markIds is a single string; how several ids are joined into it is up to the caller. The
     * result is posted as GetAnalyzedMarksResponse.
     */
    public void getAnalyzedMarksInAsyn(String markIds) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("markIds", markIds);
        cleanNullParams(map);

        markApi.getAnalyzedMarks(map).enqueue(new Callback<MarkRestResponse.GetAnalyzedMarksResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetAnalyzedMarksResponse> call, Response<MarkRestResponse.GetAnalyzedMarksResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.GetAnalyzedMarksResponse analyzedMarksResponse = response.body();
                    storeToken(analyzedMarksResponse.token);
                    dataBus.post(analyzedMarksResponse);
                } else {
                    dataBus.post(new MarkRestResponse.GetAnalyzedMarksResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetAnalyzedMarksResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetAnalyzedMarksResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking form of getAnalyzedMarksInAsyn, with map building inside the try, so every
     * exception is logged and returned as NETWORK_ERROR.
     */
    public MarkRestResponse.GetAnalyzedMarksResponse getAnalyzedMarksInSync(String markIds) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("markIds", markIds);
            cleanNullParams(map);

            Response<MarkRestResponse.GetAnalyzedMarksResponse> response = markApi.getAnalyzedMarks(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetAnalyzedMarksResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.GetAnalyzedMarksResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking status query keyed by key. It follows the same result rules as the other blocking
     * methods, and the exception message goes to LogUtil.e.
     */
    public MarkRestResponse.GetWeiboImportsStatusResponse getWeiboImportsStatus(String key) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("key", key);
            cleanNullParams(map);

            Response<MarkRestResponse.GetWeiboImportsStatusResponse> response = markApi.getWeiboiImportStatus(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetWeiboImportsStatusResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.GetWeiboImportsStatusResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * markId, type and content are all sent as Strings; the QuestionRespone is posted on dataBus.
     */
    public void submitQuestion(String markId, String type, String content) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("type", type);
        map.put("content", content);
        cleanNullParams(map);

        markApi.submitQuestion(map).enqueue(new Callback<MarkRestResponse.QuestionRespone>() {
            @Override
            public void onResponse(Call<MarkRestResponse.QuestionRespone> call, Response<MarkRestResponse.QuestionRespone> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.QuestionRespone questionRespone = response.body();
                    storeToken(questionRespone.token);
                    dataBus.post(questionRespone);
                } else {
                    dataBus.post(new MarkRestResponse.QuestionRespone(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.QuestionRespone> call, Throwable t) {
                dataBus.post(new MarkRestResponse.QuestionRespone(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only markId on top of the phone info; the result is posted as ShareKindleRespone.
     */
    public void shareKindle(String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        cleanNullParams(map);

        markApi.shareKindle(map).enqueue(new Callback<MarkRestResponse.ShareKindleRespone>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ShareKindleRespone> call, Response<MarkRestResponse.ShareKindleRespone> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.ShareKindleRespone shareKindleRespone = response.body();
                    storeToken(shareKindleRespone.token);
                    dataBus.post(shareKindleRespone);
                } else {
                    dataBus.post(new MarkRestResponse.ShareKindleRespone(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ShareKindleRespone> call, Throwable t) {
                dataBus.post(new MarkRestResponse.ShareKindleRespone(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Arguments come in the order pageSize then pageNo, and lastUpDate is a String here.
     * myListBySource below takes pageNo first and a long lastUpDate, so check the order when
     * switching between the two.
     */
    public void listBySource(int pageSize, int pageNo, String lastUpDate, String sourceId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        map.put("sourceId", sourceId);
        cleanNullParams(map);

        markApi.listBySource(map).enqueue(new Callback<MarkRestResponse.CollectMarkSourceResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.CollectMarkSourceResponse> call, Response<MarkRestResponse.CollectMarkSourceResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.CollectMarkSourceResponse collectMarkSourceResponse = response.body();
                    storeToken(collectMarkSourceResponse.token);
                    dataBus.post(collectMarkSourceResponse);
                } else {
                    dataBus.post(new MarkRestResponse.CollectMarkSourceResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.CollectMarkSourceResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.CollectMarkSourceResponse(ResponseCode.NETWORK_ERROR));
            }
        });

    }

    /**
     * The logged-in user's own marks from one source, a page at a time.
     */
    public void myListBySource(int pageNo, int pageSize, long lastUpDate, String sourceId) {
        // Sends pageNo, pageSize, lastUpDate and sourceId; lastUpDate is a long, boxed into the
        // map.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("lastUpDate", lastUpDate);
        map.put("sourceId", sourceId);
        cleanNullParams(map);

        markApi.myListBySource(map).enqueue(new Callback<MarkRestResponse.MyListBySourceResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.MyListBySourceResponse> call, Response<MarkRestResponse.MyListBySourceResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.MyListBySourceResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.MyListBySourceResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.MyListBySourceResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends markId and articleId together with the paging fields; lastUpDate is a String here. The
     * result is posted as RecommendMarkResponse.
     */
    public void recommendlistByArticle(int pageSize, int pageNo, String lastUpDate, String markId, String articleId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        map.put("markId", markId);
        map.put("articleId", articleId);
        cleanNullParams(map);

        markApi.recommendlistByArticle(map).enqueue(new Callback<MarkRestResponse.RecommendMarkResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.RecommendMarkResponse> call, Response<MarkRestResponse.RecommendMarkResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.RecommendMarkResponse recommendMarkResponse = response.body();
                    storeToken(recommendMarkResponse.token);
                    dataBus.post(recommendMarkResponse);
                } else {
                    dataBus.post(new MarkRestResponse.RecommendMarkResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.RecommendMarkResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.RecommendMarkResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request that returns TagRestResponse.MarkByTagsResponse rather than a
     * MarkRestResponse type. The map is built outside the try, so only failures of execute and of
     * reading the reply become NETWORK_ERROR.
     */
    public TagRestResponse.MarkByTagsResponse recommendlistByUser(int pageSize, int pageNo, long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        cleanNullParams(map);

            try {
                Response<TagRestResponse.MarkByTagsResponse> response = markApi.recommendlistByUser(map).execute();

                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    return response.body();
                } else {
                    return new TagRestResponse.MarkByTagsResponse(code);
                }
            } catch (Exception ex) {
                LogUtil.e(ex.getMessage());
                return new TagRestResponse.MarkByTagsResponse(ResponseCode.NETWORK_ERROR);
            }
    }



    /**
     * Sends only the phone-info map; the reply is posted as DayShareUrlResponse.
     */
    public void dayShareUrl() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        markApi.dayShareUrl(map).enqueue(new Callback<MarkRestResponse.DayShareUrlResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DayShareUrlResponse> call, Response<MarkRestResponse.DayShareUrlResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.DayShareUrlResponse dayShareUrlResponse = response.body();
                    storeToken(dayShareUrlResponse.token);
                    dataBus.post(dayShareUrlResponse);
                } else {
                    dataBus.post(new MarkRestResponse.DayShareUrlResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DayShareUrlResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DayShareUrlResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking detail lookup by articleId. dailyMarkDetailByMarkId calls the same dailyMarkDetail
     * endpoint keyed by markId instead, and both return DailyMarkDetailResponse.
     */
    public MarkRestResponse.DailyMarkDetailResponse dailyMarkDetail(String articleId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        cleanNullParams(map);

        Call<MarkRestResponse.DailyMarkDetailResponse> call = markApi.dailyMarkDetail(map);
        try {
            Response<MarkRestResponse.DailyMarkDetailResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.DailyMarkDetailResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.DailyMarkDetailResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Same endpoint as dailyMarkDetail, sending markId and no articleId.
     */
    public MarkRestResponse.DailyMarkDetailResponse dailyMarkDetailByMarkId(String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        cleanNullParams(map);

        Call<MarkRestResponse.DailyMarkDetailResponse> call = markApi.dailyMarkDetail(map);
        try {
            Response<MarkRestResponse.DailyMarkDetailResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.DailyMarkDetailResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.DailyMarkDetailResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking lookup on the myMarkDetail endpoint, which is separate from the daily detail
     * endpoint used just above.
     */
    public MarkRestResponse.MyMarkDetailResponse myMarkDetailByMarkId(String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        cleanNullParams(map);

        Call<MarkRestResponse.MyMarkDetailResponse> call = markApi.myMarkDetail(map);
        try {
            Response<MarkRestResponse.MyMarkDetailResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.MyMarkDetailResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.MyMarkDetailResponse(ResponseCode.NETWORK_ERROR);
        }
    }



    /**
     * isFromVoice comes first here, not last as in getInAsyn. type is an int and markType a
     * primitive short, so both are always put in the map, 0 included. As in getInAsyn, the flag
     * selects VoiceGetDailyResponse or GetDailyResponse for all three outcomes.
     */
    public void getDailyInAsyn(final boolean isFromVoice,String markId, String articleId,int type, final short markType) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("articleId", articleId);
        map.put("type", type);
        map.put("markType", markType);
        cleanNullParams(map);

        markApi.getArticle(map).enqueue(new Callback<MarkRestResponse.GetDailyResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetDailyResponse> call, Response<MarkRestResponse.GetDailyResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.GetDailyResponse getDailyResponse = response.body();
                    storeToken(getDailyResponse.token);
                    if(isFromVoice){
                        // The voice object copies only the body's code, message, token and data.
                        dataBus.post(new MarkRestResponse.VoiceGetDailyResponse(getDailyResponse.code, getDailyResponse.message, getDailyResponse.token, getDailyResponse.data));
                    } else {
                        dataBus.post(getDailyResponse);
                    }
                } else {
                    if(isFromVoice){
                        dataBus.post(new MarkRestResponse.VoiceGetDailyResponse(code));
                    } else {
                        dataBus.post(new MarkRestResponse.GetDailyResponse(code));
                    }
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetDailyResponse> call, Throwable t) {
                if(isFromVoice){
                    dataBus.post(new MarkRestResponse.VoiceGetDailyResponse(ResponseCode.NETWORK_ERROR));
                } else {
                    dataBus.post(new MarkRestResponse.GetDailyResponse(ResponseCode.NETWORK_ERROR));
                }
            }
        });
    }

    /**
     * Blocking form of getDailyInAsyn against the getArticle endpoint, which always returns a
     * GetDailyResponse.
     */
    public MarkRestResponse.GetDailyResponse getDailyInSync(String markId, String articleId , int type,short markType) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("markId", markId);
            map.put("articleId", articleId);
            map.put("type", type);
            map.put("markType", markType);
            cleanNullParams(map);

            Response<MarkRestResponse.GetDailyResponse> response = markApi.getArticle(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                MarkRestResponse.GetDailyResponse getDailyResponse = response.body();
                storeToken(getDailyResponse.token);
                return getDailyResponse;
            } else {
                return new MarkRestResponse.GetDailyResponse(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new MarkRestResponse.GetDailyResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * accessToken is forwarded unchanged in the request map; the result is posted as
     * GetWeiboFavoritesResponse.
     */
    public void getWeiboFavorites(String accessToken) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("accessToken", accessToken);
        cleanNullParams(map);

        markApi.getWeiboFavorites(map).enqueue(new Callback<MarkRestResponse.GetWeiboFavoritesResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetWeiboFavoritesResponse> call, Response<MarkRestResponse.GetWeiboFavoritesResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.GetWeiboFavoritesResponse getWeiboFavoritesResponse = response.body();
                    storeToken(response.body().token);
                    dataBus.post(getWeiboFavoritesResponse);
                } else {
                    dataBus.post(new MarkRestResponse.GetWeiboFavoritesResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetWeiboFavoritesResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetWeiboFavoritesResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * status is a short, boxed when it is put into the map. Results are posted on dataBus from the
     * callback below.
     */
    public void uploadStatus(String articleId, short status) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("status", status);
        cleanNullParams(map);

        markApi.dailyMarkUploadStatus(map).enqueue(new Callback<MarkRestResponse.DailyMarkploadStatusResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DailyMarkploadStatusResponse> call, Response<MarkRestResponse.DailyMarkploadStatusResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.DailyMarkploadStatusResponse uploadMarkResponse = response.body();
                    storeToken(uploadMarkResponse.token);
                    dataBus.post(uploadMarkResponse);
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DailyMarkploadStatusResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DailyMarkResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * Sends the caller's paging, keyword and isHot values together with a set of fixed filter
     * values. The response is posted as SearchCollectMarkResponse.
     */
    public void listBySearch(int pageSize, int pageNo, final long lastUpDate, final String searchString,final boolean isSearchLocal) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        map.put("keyword", searchString);
        // These five filters are fixed: searchRange "0", type "0", and empty strings for
        // startTime, endTime and categoryRange. None of them can be changed through the arguments.
        map.put("searchRange", "0");
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("categoryRange", "");
        map.put("type", "0");
        // isHot is 1 when isSearchLocal is true and 0 when it is false; for example,
        // listBySearch(20, 1, 0, "abc", true) sends isHot 1.
        map.put("isHot", isSearchLocal?1:0);
        cleanNullParams(map);

        markApi.listBySearch(map).enqueue(new Callback<MarkRestResponse.SearchCollectMarkResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.SearchCollectMarkResponse> call, Response<MarkRestResponse.SearchCollectMarkResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.SearchCollectMarkResponse listResponse = response.body();
                    storeToken(listResponse.token);
                    dataBus.post(listResponse);
                } else {
                    dataBus.post(new MarkRestResponse.SearchCollectMarkResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.SearchCollectMarkResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.SearchCollectMarkResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * Sends only the phone-info map; the reply is posted as HotSearchResponse.
     */
    public void hotSearch() {

        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        markApi.hotSearch(map).enqueue(new Callback<MarkRestResponse.HotSearchResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.HotSearchResponse> call, Response<MarkRestResponse.HotSearchResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.HotSearchResponse hotSearchResponse = response.body();
                    storeToken(hotSearchResponse.token);
                    dataBus.post(hotSearchResponse);
                } else {
                    dataBus.post(new MarkRestResponse.HotSearchResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.HotSearchResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.HotSearchResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * Builds a GET URL against Constants.MARK_COUNT_DOMAIN plus "/click" and hands it to
     * OkHttpUtil. Nothing is posted on dataBus and nothing comes back to the caller.
     */
    public void  uploadClick(String url, String articleId, String channel) {
        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL, so
        // MARK_COUNT_DOMAIN must be one, or newBuilder below throws.
        HttpUrl httpUrl = HttpUrl.parse(Constants.MARK_COUNT_DOMAIN + "/click");
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("u",url);
        // A null articleId is replaced by "0" before it is added; uploadMarkRecord does not do
        // this.
        if(articleId == null ){
            articleId = "0";
        }
        builder.addQueryParameter("id",articleId);
        builder.addQueryParameter("channel",channel);
        // Each addQueryParameter appends its pair in order, and OkHttp percent-encodes the values,
        // so device strings with spaces or symbols are safe to pass as they are.
        builder.addQueryParameter("dem",DeviceInfoUtil.getDem());
        builder.addQueryParameter("os",DeviceInfoUtil.getOs());
        builder.addQueryParameter("model",DeviceInfoUtil.getModel());
        builder.addQueryParameter("apv",DeviceInfoUtil.getVersionName(context));
        builder.addQueryParameter("model",DeviceInfoUtil.getModel());
        builder.addQueryParameter("imei",DeviceInfoUtil.getImei(context));
        builder.addQueryParameter("adid",DeviceInfoUtil.getAndroidId(context));
        builder.addQueryParameter("mwid",DeviceInfoUtil.getUniquePsuedoID());
        builder.addQueryParameter("hdid",DeviceInfoUtil.getUniquePsuedoID());
        // Concatenating with an empty string turns whatever getESWR returns into its String form.
        builder.addQueryParameter("eswr",""+(DeviceInfoUtil.getESWR(context)));
        builder.addQueryParameter("ssid",DeviceInfoUtil.getWIFISSID(context));
        builder.addQueryParameter("jiZhanInfo",DeviceInfoUtil.getJiZhan(context));
        builder.addQueryParameter("appId", "5");
        builder.addQueryParameter("userChannelId", "5");

        // The URL is converted to a String and passed on; success or failure of the request is not
        // reported here.
        OkHttpUtil.sendToServerUseGetByAsyn(builder.build().toString());
    }


    /**
     * Sends the same kind of counting GET as uploadClick, but to "/getimage", with a channel
     * worked out by getChannel and with mwid read from shared preferences.
     */
    public void uploadMarkRecord(String url, String articleId, String location, String source, int type) {
        HttpUrl httpUrl = HttpUrl.parse(Constants.MARK_COUNT_DOMAIN + "/getimage");
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("u",url);
        // String concatenation turns a null articleId into the text "null", whereas uploadClick
        // sends "0" for null.
        builder.addQueryParameter("a",""+articleId);
        builder.addQueryParameter("l",location);
        // The channel value is derived from type and source; for example CHANNEL_FOLLOW with
        // source "ad" sends "ad_follow".
        builder.addQueryParameter("channel",getChannel(type,source));
        builder.addQueryParameter("dem",DeviceInfoUtil.getDem());
        builder.addQueryParameter("os",DeviceInfoUtil.getOs());
        builder.addQueryParameter("model",DeviceInfoUtil.getModel());
        builder.addQueryParameter("apv",DeviceInfoUtil.getVersionName(context));
        builder.addQueryParameter("model",DeviceInfoUtil.getModel());
        builder.addQueryParameter("imei",DeviceInfoUtil.getImei(context));
        builder.addQueryParameter("adid",DeviceInfoUtil.getAndroidId(context));
        // mwid is read from the default shared preferences under "mei_wu_id", whereas uploadClick
        // takes it from DeviceInfoUtil.getUniquePsuedoID.
        builder.addQueryParameter("mwid", SharedPreferenesUtil.getDefultString(context,"mei_wu_id"));
        builder.addQueryParameter("hdid",DeviceInfoUtil.getUniquePsuedoID());
        builder.addQueryParameter("eswr",""+(DeviceInfoUtil.getESWR(context)));
        builder.addQueryParameter("ssid",DeviceInfoUtil.getWIFISSID(context));
        builder.addQueryParameter("appId", "5");
        builder.addQueryParameter("userChannelId", "5");
        OkHttpUtil.sendToServerUseGetByAsyn(builder.build().toString());
    }

    /**
     * Maps a MarkRecordCode type and a source string to a channel label. The MarkRecordCode case
     * labels must be distinct compile-time constants for this switch to compile. Any type not
     * listed falls through to the default, which builds the label from the number itself.
     */
    private String getChannel(int type, String source) {
        switch (type) {
            case MarkRecordCode.CHANNEL_FOLLOW:
                // TextUtils.equals accepts null on either side, so a null source simply fails the
                // "ad" test and gives "follow".
                if (TextUtils.equals(source, "ad")){
                    return "ad_follow";
                }
                return "follow";
            case MarkRecordCode.CHANNEL_OTHER:
                // source is appended without a check: "feed" gives "person_feed" and a null source
                // gives "person_null".
                return "person_" + source;
            case MarkRecordCode.CHANNEL_SPLASH:
                return "ad_splash";
            case MarkRecordCode.CONTENT_AD:
                return "ad_content";
            case MarkRecordCode.CHANNEL_RECOMMEND:
                if (TextUtils.equals(source, "ad")){
                    return "ad_rec";
                }
                // Without source "ad", the recommend channel always reports the fixed label
                // "msq_10".
                return "msq_10";
            default:
                // The default branch uses the numeric type: type 7 with source "ad" gives "ad_7",
                // and type 7 with any other source gives "msq_7".
                String type_feature = String.valueOf(type);
                if (TextUtils.equals(source, "ad")){
                    return "ad_" + type_feature;
                }
                return "msq_" + type_feature;
        }
    }


    /**
     * Sends only the phone-info map; the reply is posted as RecycleListResponse, and a failure is
     * printed before NETWORK_ERROR is posted.
     */
    public void recycleList() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        markApi.recycleList(map).enqueue(new Callback<MarkRestResponse.RecycleListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.RecycleListResponse> call, Response<MarkRestResponse.RecycleListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.RecycleListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.RecycleListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.RecycleListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 清空回收站
     */
    public void clearRecycle(Short type) {
        // type is a Short and may be null, in which case it is put as null before cleanNullParams.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        cleanNullParams(map);

        markApi.clearRecycle(map).enqueue(new Callback<MarkRestResponse.ClearRecycleResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ClearRecycleResponse> call, Response<MarkRestResponse.ClearRecycleResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.ClearRecycleResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ClearRecycleResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.ClearRecycleResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * pageSize and pageNo are both ints and always present; the result is posted as
     * RecentReadingListResponse.
     */
    public void readList(int pageSize, int pageNo) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        cleanNullParams(map);

        markApi.readingList(map).enqueue(new Callback<MarkRestResponse.RecentReadingListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.RecentReadingListResponse> call, Response<MarkRestResponse.RecentReadingListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.RecentReadingListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.RecentReadingListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.RecentReadingListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 清空最近阅读
     */
    public void clearReadList(){
        // Sends no keys beyond the phone info, so the request carries no filter on what gets
        // cleared.
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        markApi.clearAll(map).enqueue(new Callback<MarkRestResponse.ClearReadListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ClearReadListResponse> call, Response<MarkRestResponse.ClearReadListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.ClearReadListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ClearReadListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.ClearReadListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends articleId and markId together; the result is posted as DeleteItemResponse, and a
     * failure is printed before it is posted.
     */
    public void deleteItem(String articleId, String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("markId", markId);
        cleanNullParams(map);

        markApi.deleteItem(map).enqueue(new Callback<MarkRestResponse.DeleteItemResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DeleteItemResponse> call, Response<MarkRestResponse.DeleteItemResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.DeleteItemResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DeleteItemResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.DeleteItemResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * markReadRecordSync must not be null, since its getters are called directly. Its six values
     * are copied into the map under the same names, except that getBookmarkId goes under
     * bookmarkId.
     */
    public void uploadMarkReadRecord(MarkReadRecordSync markReadRecordSync) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", markReadRecordSync.getArticleId());
        map.put("bookmarkId", markReadRecordSync.getBookmarkId());
        map.put("progress", markReadRecordSync.getProgress());
        map.put("type", markReadRecordSync.getType());
        map.put("startTime", markReadRecordSync.getStartTime());
        map.put("endTime", markReadRecordSync.getEndTime());
        cleanNullParams(map);

        markApi.uploadMarkReadRecord(map).enqueue(new Callback<MarkRestResponse.MarkReadRecordUploadResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Response<MarkRestResponse.MarkReadRecordUploadResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.MarkReadRecordUploadResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.MarkReadRecordUploadResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request in which toUrl is sent under the key url. Only execute and the reading of
     * the reply sit inside the try.
     */
    public MarkRestResponse.GetVideoUrlResponse getVideoUrl(String markId, String articleId, String toUrl) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("articleId", articleId);
        map.put("url", toUrl);
        cleanNullParams(map);

        Call<MarkRestResponse.GetVideoUrlResponse> call = markApi.getVideoUrl(map);
        try {
            Response<MarkRestResponse.GetVideoUrlResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetVideoUrlResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.GetVideoUrlResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request; the Short arguments type and template may be null and are put as they are.
     * An exception inside the try is returned as NETWORK_ERROR without being logged.
     */
    public MarkRestResponse.GetVideoJsResponse getVideoJsSync(String markId, String sourceId, String pSourceId, Short type, Short template, String url, String articleId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        map.put("sourceId", sourceId);
        map.put("pSourceId", pSourceId);
        map.put("type", type);
        map.put("template", template);
        map.put("articleId", articleId);
        map.put("url", url);
        cleanNullParams(map);

        Call<MarkRestResponse.GetVideoJsResponse> call = markApi.getVideoJs(map);
        try {
            Response<MarkRestResponse.GetVideoJsResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetVideoJsResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.GetVideoJsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Sends only the phone-info map; the result is posted as ShareKindleAllResponse.
     */
    public void shareKindleAll() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        markApi.shareKindleAll(map).enqueue(new Callback<MarkRestResponse.ShareKindleAllResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ShareKindleAllResponse> call, Response<MarkRestResponse.ShareKindleAllResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.ShareKindleAllResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ShareKindleAllResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new MarkRestResponse.ShareKindleAllResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The lastUpDate argument is sent under the key operation; no other key is added.
     */
    public void getupBachRec(long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        // Note the key name: renaming the parameter does not change what is sent.
        map.put("operation", lastUpDate);
        cleanNullParams(map);

        markApi.getupBachRec(map).enqueue(new Callback<MarkRestResponse.PrivateHistoryResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.PrivateHistoryResponse> call, Response<MarkRestResponse.PrivateHistoryResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.PrivateHistoryResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.PrivateHistoryResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.PrivateHistoryResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * markId is added only when articleId is empty, while articleId is put in every case. For
     * example, ("M1", "") sends markId M1 and an empty articleId, whereas ("M1", "A9") sends only
     * articleId A9.
     */
    public void getUserArticleStatus(String markId, String articleId) {
        Map<String, Object> map = createPhoneInfoMap();
        if(TextUtils.isEmpty(articleId)) {
            map.put("markId", markId);
        }
        map.put("articleId", articleId);
        cleanNullParams(map);

        markApi.getUserArticleStatus(map).enqueue(new Callback<MarkRestResponse.ArticleStatusResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.ArticleStatusResponse> call, Response<MarkRestResponse.ArticleStatusResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.ArticleStatusResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.ArticleStatusResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.ArticleStatusResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The three data strings are sent as they are. The third key is spelled UserArticleStatusData
     * with a capital U, unlike the other two.
     */
    public void uploadUserArticleStatus(String categoryData, String commentData, String userArticleStatusData) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("categoryData", categoryData);
        map.put("commentData", commentData);
        map.put("UserArticleStatusData", userArticleStatusData);
        cleanNullParams(map);

        markApi.uploadUserArticleStatus(map).enqueue(new Callback<MarkRestResponse.UploadUserArticleStatusResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UploadUserArticleStatusResponse> call, Response<MarkRestResponse.UploadUserArticleStatusResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.UploadUserArticleStatusResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UploadUserArticleStatusResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UploadUserArticleStatusResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only articleId; the result is posted as DeleteByArticleIdResponse.
     */
    public void deleteByArticleId(String articleId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        cleanNullParams(map);

        markApi.deleteByArticleId(map).enqueue(new Callback<MarkRestResponse.DeleteByArticleIdResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.DeleteByArticleIdResponse> call, Response<MarkRestResponse.DeleteByArticleIdResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.DeleteByArticleIdResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.DeleteByArticleIdResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.DeleteByArticleIdResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking size check for one markId; any exception inside the try is returned as
     * NETWORK_ERROR without being logged.
     */
    public MarkRestResponse.CheckUserFileSizeResponse checkUserFileSize(String markId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("markId", markId);
        cleanNullParams(map);

        Call<MarkRestResponse.CheckUserFileSizeResponse> call = markApi.checkUserFileSize(map);
        try {
            Response<MarkRestResponse.CheckUserFileSizeResponse> response = call.execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.CheckUserFileSizeResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.CheckUserFileSizeResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking ranking request with pageSize, pageNo and day, all sent as ints, so a day of 0 is
     * sent too.
     */
    public MarkRestResponse.RankingMarkListByDayResponse rankingMarklistByDay(int pageSize, int pageNo, int day) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("day", day);
        cleanNullParams(map);

        try {
            Response<MarkRestResponse.RankingMarkListByDayResponse> response = markApi.rankingMarklistByDay(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.RankingMarkListByDayResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.RankingMarkListByDayResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request with no keys beyond the phone info; the exception message is logged before
     * NETWORK_ERROR is returned.
     */
    public MarkRestResponse.WebMarkCountResponse webMarkCount() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        try {
            Response<MarkRestResponse.WebMarkCountResponse> response = markApi.webMarkCount(map).execute();

            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.WebMarkCountResponse(code);
            }
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
            return new MarkRestResponse.WebMarkCountResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Each field is added only when it is set: strings when non-empty, numbers when greater than
     * zero.
     */
    public void getGoods(String articleId, String itemUrl, int adzoneType, int platform, String markId, long hostUserId, long numIid) {
        // The map starts with only the phone info; each of the checks below then adds at most one
        // key.
        Map<String, Object> map = createPhoneInfoMap();
        if(!TextUtils.isEmpty(articleId)) {
            map.put("articleId", articleId);
        }
        if(!TextUtils.isEmpty(markId)) {
            map.put("markId", markId);
        }
        if(!TextUtils.isEmpty(itemUrl)) {
            map.put("itemUrl", itemUrl);
        }
        if(0 < adzoneType) {
            map.put("adzoneType", adzoneType);
        }
        if(0 < platform) {
            map.put("platform", platform);
        }
        if(0 < hostUserId) {
            map.put("hostUserId", hostUserId);
        }
        if(0 < numIid) {
            map.put("numIid", numIid);
        }
        cleanNullParams(map);

        // The callback follows the usual rules: 200 stores the token and posts the body, other
        // codes and failures post a GetGoodsResponse carrying the code.
        markApi.getGoods(map).enqueue(new Callback<MarkRestResponse.GetGoodsResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetGoodsResponse> call, Response<MarkRestResponse.GetGoodsResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.GetGoodsResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetGoodsResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetGoodsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking version that sends only the three string keys, each added only when non-empty, so
     * adzoneType, platform, hostUserId and numIid are never sent from here.
     */
    public MarkRestResponse.GetGoodsResponse getGoodsSync(String articleId, String itemUrl, String markId) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            if(!TextUtils.isEmpty(articleId)) {
                map.put("articleId", articleId);
            }
            if(!TextUtils.isEmpty(markId)) {
                map.put("markId", markId);
            }
            if(!TextUtils.isEmpty(itemUrl)) {
                map.put("itemUrl", itemUrl);
            }
            cleanNullParams(map);

            Response<MarkRestResponse.GetGoodsResponse> response = markApi.getGoods(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetGoodsResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new MarkRestResponse.GetGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * platform decides both the endpoint and the key used for numIid. A value of 3 uses
     * tuiJianPddGoods with the key numIid; any other value uses tuiJianGoods with num_iid. Change
     * the two together.
     */
    public void tuiJianGoods(int pageSize, int pageNo, long lastUpDate, String articleId, String numIid, int platform, String recid) {
        // pageSize, pageNo and lastUpDate are always put, whatever the platform; only articleId,
        // numIid and recid are optional.
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        if(!TextUtils.isEmpty(articleId)) {
            map.put("articleId", articleId);
        }

        if(platform == 3) {
            if(!TextUtils.isEmpty(numIid)) {
                map.put("numIid", numIid);
            }
        } else {
            if(!TextUtils.isEmpty(numIid)) {
                map.put("num_iid", numIid);
            }
        }
        // recid is sent only when it is non-empty, on both endpoints.
        if(!TextUtils.isEmpty(recid)) {
            map.put("recid", recid);
        }

        cleanNullParams(map);

        // Both endpoints return TuijianGoodsResponse, so one Callback serves whichever Call was
        // chosen.
        Call<MarkRestResponse.TuijianGoodsResponse> call = platform == 3?markApi.tuiJianPddGoods(map):markApi.tuiJianGoods(map);
        call.enqueue(new Callback<MarkRestResponse.TuijianGoodsResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.TuijianGoodsResponse> call, Response<MarkRestResponse.TuijianGoodsResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.TuijianGoodsResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.TuijianGoodsResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.TuijianGoodsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * numIid is sent under the key num_iid, and only when it is non-empty.
     */
    public void tuiJianGoodsByTkl(int pageSize, int pageNo, long lastUpDate, String articleId, String numIid) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        if(!TextUtils.isEmpty(articleId)) {
            map.put("articleId", articleId);
        }
        if(!TextUtils.isEmpty(numIid)) {
            map.put("num_iid", numIid);
        }
        cleanNullParams(map);

        markApi.tuiJianGoodsByTkl(map).enqueue(new Callback<MarkRestResponse.TuiJianGoodsByTklResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.TuiJianGoodsByTklResponse> call, Response<MarkRestResponse.TuiJianGoodsByTklResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.TuiJianGoodsByTklResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.TuiJianGoodsByTklResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.TuiJianGoodsByTklResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking form of tuiJianGoodsByTkl with the same keys. Only IOException is caught, so a
     * RuntimeException inside the try reaches the caller.
     */
    public MarkRestResponse.TuiJianGoodsByTklResponse tuiJianGoodsByTklSync(int pageSize, int pageNo, long lastUpDate, String articleId, String numIid) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("pageSize", pageSize);
            map.put("pageNo", pageNo);
            map.put("lastUpDate", lastUpDate);
            if(!TextUtils.isEmpty(articleId)) {
                map.put("articleId", articleId);
            }
            if(!TextUtils.isEmpty(numIid)) {
                map.put("num_iid", numIid);
            }
            cleanNullParams(map);

            Response<MarkRestResponse.TuiJianGoodsByTklResponse> response = markApi.tuiJianGoodsByTkl(map).execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.TuiJianGoodsByTklResponse(code);
            }
        } catch (IOException e) {
            return new MarkRestResponse.TuiJianGoodsByTklResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * has_coupon and sort are sent as the raw strings received, whereas searchJdGoods and
     * searchPddGoods turn them into isCoupon and sortType numbers.
     */
    public MarkRestResponse.SeachGoodsResponse searchGoods(int pageNo, String keyword, String has_coupon, String sort) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("keyword", keyword);
        map.put("has_coupon", has_coupon);
        map.put("sort", sort);
        cleanNullParams(map);

        try {
            Response<MarkRestResponse.SeachGoodsResponse> response = markApi.searchGoods(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.SeachGoodsResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new MarkRestResponse.SeachGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request with no keys beyond the phone info; failures are printed and returned as
     * NETWORK_ERROR.
     */
    public MarkRestResponse.GetDaigouCountResponse getDaigouCount() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);

        try {
            Response<MarkRestResponse.GetDaigouCountResponse> response = markApi.getDaigouCount(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.GetDaigouCountResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new MarkRestResponse.GetDaigouCountResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Turns the coupon flag and sort name into numbers before sending them. This conversion runs
     * before the try block, so an exception from it reaches the caller instead of becoming
     * NETWORK_ERROR.
     */
    public MarkRestResponse.SeachGoodsResponse searchJdGoods(int pageNo, String keyword, String coupon, String sort) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("keyword", keyword);
        // isCoupon is 1 only for the exact, case-sensitive string "true", so "TRUE" or "yes" give
        // 0. A null coupon throws a NullPointerException here.
        map.put("isCoupon", coupon.equals("true")?1:0);

        int sortType;

        // A switch on a null String throws a NullPointerException, so sort must not be null.
        // Worked values: "price_asc" gives 3, "price_des" gives 4, and an unknown value such as
        // "newest" gives 1.
        switch (sort) {
            case "":
                // The empty string has its own case, although the default would give the same 1.
                sortType = 1;
                break;
            case "tk_rate_des":
                sortType = 2;
                break;
            case "price_des":
                sortType = 4;
                break;
            case "price_asc":
                sortType = 3;
                break;
            case "total_sales_des":
                sortType = 5;
                break;
            default:
                sortType = 1;
                break;
        }
        map.put("sortType", sortType);
        cleanNullParams(map);

        try {
            Response<MarkRestResponse.SeachGoodsResponse> response = markApi.searchJdGoods(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.SeachGoodsResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new MarkRestResponse.SeachGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Same coupon and sort conversion as searchJdGoods, sent to the searchPddGoods endpoint; if
     * either conversion changes, the other may need the same change to keep them in step.
     */
    public MarkRestResponse.SeachGoodsResponse searchPddGoods(int pageNo, String keyword, String coupon, String sort) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("keyword", keyword);
        map.put("isCoupon", coupon.equals("true")?1:0);

        int sortType;

        switch (sort) {
            case "":
                sortType = 1;
                break;
            case "tk_rate_des":
                sortType = 2;
                break;
            case "price_des":
                sortType = 4;
                break;
            case "price_asc":
                sortType = 3;
                break;
            case "total_sales_des":
                sortType = 5;
                break;
            default:
                sortType = 1;
                break;
        }
        map.put("sortType", sortType);
        cleanNullParams(map);

        try {
            Response<MarkRestResponse.SeachGoodsResponse> response = markApi.searchPddGoods(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                storeToken(response.body().token);
                return response.body();
            } else {
                return new MarkRestResponse.SeachGoodsResponse(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new MarkRestResponse.SeachGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * category and otherUserId are Strings and may be null. On success the caller's fromActivity
     * is written into fromWhich before the body is posted.
     */
    public void getCategoryMarkList(int pageNo, int pageSize , String category, String otherUserId,final String fromActivity) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("category", category);
        map.put("otherUserId", otherUserId);
        cleanNullParams(map);

        markApi.getCategoryMarkList(map).enqueue(new Callback<MarkRestResponse.WebListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.WebListResponse> call, Response<MarkRestResponse.WebListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    // fromWhich is set only on the success path; error objects do not carry it.
                    response.body().fromWhich = fromActivity;
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.WebListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.WebListResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.WebListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends pageNo, pageSize and a long lastUpDate; the result is posted as
     * GetLikedMarkListResponse.
     */
    public void getLikedMarkList(int pageNo, int pageSize , long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("lastUpDate", lastUpDate);
        cleanNullParams(map);

        markApi.getLikedMarkList(map).enqueue(new Callback<MarkRestResponse.GetLikedMarkListResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.GetLikedMarkListResponse> call, Response<MarkRestResponse.GetLikedMarkListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.GetLikedMarkListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetLikedMarkListResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.GetLikedMarkListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Wrapped in try so that an exception while building or enqueueing the request is posted as
     * NETWORK_ERROR instead of being thrown to the caller.
     */
    public void listMark(boolean isRecordList, int status, final int pageNo, final int pageSize) {
        try {
            final Map<String, Object> map = createPhoneInfoMap();
            // status is sent only when isRecordList is false, so listMark(true, 5, 1, 20) sends no
            // status key at all.
            if(!isRecordList) {
                map.put("status", status);
            }
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            cleanNullParams(map);

            markApi.listMark(map).enqueue(new Callback<MarkRestResponse.ListMarkResponse>() {
                @Override
                public void onResponse(Call<MarkRestResponse.ListMarkResponse> call, Response<MarkRestResponse.ListMarkResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        storeToken(response.body().token);
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new MarkRestResponse.ListMarkResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<MarkRestResponse.ListMarkResponse> call, Throwable t) {
                    dataBus.post(new MarkRestResponse.ListMarkResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            dataBus.post(new MarkRestResponse.ListMarkResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Blocking request with pageNo 1 and pageSize 1, so the list in the reply holds at most one
     * item.
     */
    public MarkRestResponse.ListMarkResponse listMarkSync() {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("pageNo", 1);
            map.put("pageSize", 1);
            cleanNullParams(map);

            Response<MarkRestResponse.ListMarkResponse> response = markApi.listMark(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                MarkRestResponse.ListMarkResponse listMarkResponse = response.body();
                storeToken(listMarkResponse.token);
                return listMarkResponse;
            } else {
                return new MarkRestResponse.ListMarkResponse(code);
            }
        } catch (Exception ex) {
            return new MarkRestResponse.ListMarkResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Same try and post pattern as listMark, with only the paging keys; the result is posted as
     * ListGoodsResponse.
     */
    public void listGoods(int pageNo, int pageSize) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            cleanNullParams(map);

            markApi.listGoods(map).enqueue(new Callback<MarkRestResponse.ListGoodsResponse>() {
                @Override
                public void onResponse(Call<MarkRestResponse.ListGoodsResponse> call, Response<MarkRestResponse.ListGoodsResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        storeToken(response.body().token);
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new MarkRestResponse.ListGoodsResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<MarkRestResponse.ListGoodsResponse> call, Throwable t) {
                    dataBus.post(new MarkRestResponse.ListGoodsResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            dataBus.post(new MarkRestResponse.ListGoodsResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Exceptions from building or enqueueing the request are posted as NETWORK_ERROR, as in
     * listGoods.
     */
    public void commentListGoods(int pageNo, int pageSize) {
        try {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        cleanNullParams(map);

        markApi.commentListGoods(map).enqueue(new Callback<MarkRestResponse.CommentListGoodsResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.CommentListGoodsResponse> call, Response<MarkRestResponse.CommentListGoodsResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new MarkRestResponse.CommentListGoodsResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.CommentListGoodsResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.CommentListGoodsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
        } catch (Exception e) {
            dataBus.post(new MarkRestResponse.CommentListGoodsResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Posts CommentListGoodsResponse, the same type as commentListGoods, so a subscriber to that
     * type cannot tell the two requests apart by type alone.
     */
    public void willSelectedMarkList(int pageNo, int pageSize) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            cleanNullParams(map);

            markApi.willSelectedMarkList(map).enqueue(new Callback<MarkRestResponse.CommentListGoodsResponse>() {
                @Override
                public void onResponse(Call<MarkRestResponse.CommentListGoodsResponse> call, Response<MarkRestResponse.CommentListGoodsResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        storeToken(response.body().token);
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new MarkRestResponse.CommentListGoodsResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<MarkRestResponse.CommentListGoodsResponse> call, Throwable t) {
                    dataBus.post(new MarkRestResponse.CommentListGoodsResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            dataBus.post(new MarkRestResponse.CommentListGoodsResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * markId and imgUrl are read inside the callback, so they must stay effectively final.
     */
    public void alertCoverImg(String articleId, String markId, String imgUrl) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("articleId", articleId);
            map.put("markId", markId);
            map.put("imgUrl", imgUrl);
            cleanNullParams(map);

            markApi.alertCoverImg(map).enqueue(new Callback<MarkRestResponse.AlertCoverImgResponse>() {
                @Override
                public void onResponse(Call<MarkRestResponse.AlertCoverImgResponse> call, Response<MarkRestResponse.AlertCoverImgResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        storeToken(response.body().token);
                        // The requested markId and imgUrl are copied onto the response as markId
                        // and url before it is posted, on success only.
                        response.body().markId = markId;
                        response.body().url = imgUrl;
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new MarkRestResponse.AlertCoverImgResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<MarkRestResponse.AlertCoverImgResponse> call, Throwable t) {
                    dataBus.post(new MarkRestResponse.AlertCoverImgResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            dataBus.post(new MarkRestResponse.AlertCoverImgResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * On success markId, price and isOrigPrice are copied from the arguments onto the response;
     * priceTalk is sent but not copied back.
     */
    public void alertGetHandPrice(String articleId, String markId, String price, String priceTalk, int isOrigPrice) {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("articleId", articleId);
            map.put("markId", markId);
            map.put("price", price);
            map.put("priceTalk", priceTalk);
            map.put("isOrigPrice", isOrigPrice);
            cleanNullParams(map);

            markApi.alertGetHandPrice(map).enqueue(new Callback<MarkRestResponse.AlertGetHandPriceResponse>() {
                @Override
                public void onResponse(Call<MarkRestResponse.AlertGetHandPriceResponse> call, Response<MarkRestResponse.AlertGetHandPriceResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        storeToken(response.body().token);
                        response.body().markId = markId;
                        response.body().price = price;
                        response.body().isOrigPrice = isOrigPrice;
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new MarkRestResponse.AlertGetHandPriceResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<MarkRestResponse.AlertGetHandPriceResponse> call, Throwable t) {
                    dataBus.post(new MarkRestResponse.AlertGetHandPriceResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            dataBus.post(new MarkRestResponse.AlertGetHandPriceResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Posts an UpdateResponse, the same type as the update methods above, and copies nothing from
     * the arguments onto it.
     */
    public void alertTitle(String articleId, String markId, String title) {

        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("markId", markId);
        map.put("title", title);
        cleanNullParams(map);

        markApi.alertTitle(map).enqueue(new Callback<MarkRestResponse.UpdateResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.UpdateResponse> call, Response<MarkRestResponse.UpdateResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.UpdateResponse updateResponse = response.body();
                    storeToken(updateResponse.token);
                    dataBus.post(updateResponse);
                } else {
                    dataBus.post(new MarkRestResponse.UpdateResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.UpdateResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.UpdateResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking request with no keys beyond the phone info; any exception inside the try is
     * returned as NETWORK_ERROR.
     */
    public MarkRestResponse.HandAnimationResponse handAnimationSync() {
        try {
            Map<String, Object> map = createPhoneInfoMap();
            cleanNullParams(map);

            Response<MarkRestResponse.HandAnimationResponse> response = markApi.xiaobashou(map).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                MarkRestResponse.HandAnimationResponse handAnimationResponse = response.body();
                storeToken(handAnimationResponse.token);
                return handAnimationResponse;
            } else {
                return new MarkRestResponse.HandAnimationResponse(code);
            }
        } catch (Exception e) {
            return new MarkRestResponse.HandAnimationResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * articleIds is one string holding every id to send; the result is posted as
     * RemoveDeleteArticleResponse.
     */
    public void removeDeletedArticle(String articleIds) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleIds", articleIds);
        cleanNullParams(map);

        markApi.removeDeletedArticle(map).enqueue(new Callback<MarkRestResponse.RemoveDeleteArticleResponse>() {
            @Override
            public void onResponse(Call<MarkRestResponse.RemoveDeleteArticleResponse> call, Response<MarkRestResponse.RemoveDeleteArticleResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.RemoveDeleteArticleResponse removeDeleteArticleResponse = response.body();
                    storeToken(removeDeleteArticleResponse.token);
                    dataBus.post(removeDeleteArticleResponse);
                } else {
                    dataBus.post(new MarkRestResponse.RemoveDeleteArticleResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.RemoveDeleteArticleResponse> call, Throwable t) {
                dataBus.post(new MarkRestResponse.RemoveDeleteArticleResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}

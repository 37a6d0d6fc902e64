/*
 * Sends the app's JD and PDD channel and goods requests through a Retrofit-built JdApi and turns
 * every outcome into a response object. Each method starts from createPhoneInfoMap, adds its own
 * keys and runs cleanNullParams before it builds the call. The void methods enqueue the call and
 * hand the result to dataBus, so callers must listen there for it. The other methods call execute,
 * which blocks, and return the result directly. A non-200 status becomes a response built from
 * that status, and a failure becomes one built from ResponseCode.NETWORK_ERROR, so callers tell
 * the outcomes apart by that code.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.JdApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.JdRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JdRestSource extends RestSource {

    /**
     * Created once in the constructor from the inherited retrofit instance; every request in this
     * class goes through it. No method here calls storeToken, unlike the other rest sources.
     */
    private final JdApi jdApi;

    /**
     * The shared instance, set on the first call to getJdRestSourceInstance and null until then.
     */
    private static JdRestSource jdRestSource;

    /**
     * Private, so instances come only from getJdRestSourceInstance; retrofit is inherited from
     * RestSource and is read only after super(context) has run.
     */
    private JdRestSource(Context context) {
        super(context);
        jdApi = retrofit.create(JdApi.class);
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards; the check
     * only tests the field for null, so the Application passed on later calls is ignored.
     */
    public static JdRestSource getJdRestSourceInstance(Application application) {
        if (jdRestSource == null) {
            jdRestSource = new JdRestSource(application);
        }
        return jdRestSource;
    }

    /**
     * 获取京东频道
     */
    public void listJfPindao() {
        Map<String, Object> params = createPhoneInfoMap();
        // The key platform is set to the fixed value 2 for this request only; no other method here
        // sends it.
        params.put("platform", 2);
        cleanNullParams(params);
        Call<JdRestResponse.ListJfPindaoResponse> call = jdApi.listJfPindao(params);
        try {
            // enqueue returns at once and this method returns nothing; one of the two callbacks
            // below runs later with the outcome.
            call.enqueue(new Callback<JdRestResponse.ListJfPindaoResponse>() {
                @Override
                public void onResponse(Call<JdRestResponse.ListJfPindaoResponse> call,
                                       Response<JdRestResponse.ListJfPindaoResponse> response) {
                    int code = response.code();
                    // Only status 200 counts as success; any other status, e.g. 500, is posted as
                    // new ListJfPindaoResponse(500), so the receiver gets the HTTP code instead of
                    // a body.
                    if (code == HttpURLConnection.HTTP_OK) {
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new JdRestResponse.ListJfPindaoResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<JdRestResponse.ListJfPindaoResponse> call, Throwable t) {
                    // Reached when no HTTP response arrived at all, so the posted code is
                    // NETWORK_ERROR rather than a status.
                    dataBus.post(new JdRestResponse.ListJfPindaoResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            // Covers an exception thrown by enqueue itself rather than one reported to onFailure;
            // it is logged and the same NETWORK_ERROR response is posted, so listeners still get
            // an event.
            LogUtil.e(e.getMessage());
            dataBus.post(new JdRestResponse.ListJfPindaoResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * Synchronous: it blocks the calling thread until the server answers, so it must run off the
     * Android main thread. It returns the parsed body on 200, otherwise a
     * ListJdPindaoGoodsResponse holding the status or NETWORK_ERROR.
     */
    public JdRestResponse.ListJdPindaoGoodsResponse listJdPindaoGoods(Integer pindaoId,
                                                                      int pageNo, int pageSize, int sortType) {

        Map<String, Object> params = createPhoneInfoMap();
        // pindaoId is an Integer and so may be null, unlike the three int paging and sort values,
        // which always carry a number.
        params.put("pindaoId", pindaoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("sortType", sortType);
        cleanNullParams(params);
        Call<JdRestResponse.ListJdPindaoGoodsResponse> call = jdApi.listJdPindaoGoods(params);
        try {
            // execute throws IOException when the transport fails, and that lands in the catch
            // below.
            Response<JdRestResponse.ListJdPindaoGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new JdRestResponse.ListJdPindaoGoodsResponse(code);
            }
        } catch (Exception e) {
            // Any exception, not just IOException, becomes a NETWORK_ERROR response, so this
            // method does not throw on a failed request.
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListJdPindaoGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Asynchronous like listJfPindao, keyed only by jfId; the result reaches dataBus as a
     * ListJfPindaoDetailsResponse holding the body, the status or NETWORK_ERROR.
     */
    public void listJfPindaoDetails(Integer jfId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("jfId", jfId);
        cleanNullParams(params);
        Call<JdRestResponse.ListJfPindaoDetailsResponse> call = jdApi.listJfPindaoDetails(params);
        try {
            call.enqueue(new Callback<JdRestResponse.ListJfPindaoDetailsResponse>() {
                @Override
                public void onResponse(Call<JdRestResponse.ListJfPindaoDetailsResponse> call,
                                       Response<JdRestResponse.ListJfPindaoDetailsResponse> response) {
                    int code = response.code();
                    if (code == HttpURLConnection.HTTP_OK) {
                        dataBus.post(response.body());
                    } else {
                        dataBus.post(new JdRestResponse.ListJfPindaoDetailsResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<JdRestResponse.ListJfPindaoDetailsResponse> call, Throwable t) {
                    dataBus.post(new JdRestResponse.ListJfPindaoDetailsResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        } catch (Exception e) {
            // The same fallback as in listJfPindao, for an exception thrown while enqueuing.
            LogUtil.e(e.getMessage());
            dataBus.post(new JdRestResponse.ListJfPindaoDetailsResponse(ResponseCode.NETWORK_ERROR));
        }
    }

    /**
     * 京东搜索
     */
    public JdRestResponse.ListJdPindaoGoodsResponse findJdGoodsResponse(Integer pindaoId, int pageNo, int pageSize, int sortType) {
        // Sends the same four keys as listJdPindaoGoods but through jdApi.findJdGoods, and returns
        // the same response type, so callers can handle both results with one code path.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pindaoId", pindaoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("sortType", sortType);
        cleanNullParams(params);
        Call<JdRestResponse.ListJdPindaoGoodsResponse> call = jdApi.findJdGoods(params);
        try {
            Response<JdRestResponse.ListJdPindaoGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new JdRestResponse.ListJdPindaoGoodsResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListJdPindaoGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * 拼多多搜索
     */
    public JdRestResponse.ListJdPindaoGoodsResponse findPddGoodsResponse(int pageNo, int pageSize) {
        // Only the paging keys are added, with no pindaoId or sortType. The result is still a
        // ListJdPindaoGoodsResponse, the same type as the JD goods calls.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);
        Call<JdRestResponse.ListJdPindaoGoodsResponse> call = jdApi.findPddGoods(params);
        try {
            Response<JdRestResponse.ListJdPindaoGoodsResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new JdRestResponse.ListJdPindaoGoodsResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.ListJdPindaoGoodsResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * 拼多多授权
     */
    public JdRestResponse.PddShouquanResponse getPddShouquan(Integer listType) {
        // listType is the only key added. This is a blocking call that returns the body on 200,
        // otherwise a PddShouquanResponse built from the status or NETWORK_ERROR.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("listType", listType);
        cleanNullParams(params);
        Call<JdRestResponse.PddShouquanResponse> call = jdApi.getPddShouquan(params);
        try {
            Response<JdRestResponse.PddShouquanResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new JdRestResponse.PddShouquanResponse(code);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new JdRestResponse.PddShouquanResponse(ResponseCode.NETWORK_ERROR);
        }
    }
}

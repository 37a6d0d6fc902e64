package com.zalteria.model.rest.base;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the REST sources: a Retrofit over the shared OkHttp client with Gson bodies, the buses
 * results are posted on, and the parameters every request starts from.
 */
public class RestSource {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    protected Context context;
    protected Bus dataBus = BusProvider.getDataBusInstance();
    protected Bus uiBus = BusProvider.getUiBusInstance();
    protected Retrofit retrofit;

    /** Uses the API base, Constants.DOMAIN_URL (SERVER_IP + "api/"). */
    public RestSource(Context context) {
        this(context, Constants.DOMAIN_URL);
    }

    public RestSource(Context context, String baseUrl) {
        this.context = context;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create(JsonUtil.getGSON()))
                .build();
    }

    /**
     * appId and userChannelId 5; userId = the logged-in user, else the guest id from
     * user/getNewUserId; isLogin 0/1; token = the stored session token while logged in; the
     * device fields only once the pref uploadDevParams is set.
     */
    public Map<String, Object> createPhoneInfoMap() {
        Map<String, Object> map = new HashMap<>();
        if (SharedPreferenesUtil.getDefultBoolean(context, SharedPreferenesUtil.UPLOAD_DEV_PARAMS)) {
            map.put("dem", DeviceInfoUtil.getDem());
            map.put("os", DeviceInfoUtil.getOs());
            map.put("osv", DeviceInfoUtil.getOsv());
            map.put("model", DeviceInfoUtil.getModel());
            map.put("apv", DeviceInfoUtil.getVersionName(context));
            map.put("imei", DeviceInfoUtil.getImei(context));
            map.put("appChannel", DeviceInfoUtil.getAppChannel(context));
            map.put("versionCode", DeviceInfoUtil.getVersionCode(context));
        }
        map.put("appId", 5);
        map.put("userChannelId", 5);
        String loginUserId = SharedPreferenesUtil.getLoginUser(context);
        String userId = TextUtils.isEmpty(loginUserId) ? SharedPreferenesUtil.getUnLoginUserId(context) : loginUserId;
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("isLogin", TextUtils.isEmpty(loginUserId) ? 0 : 1);
        String token = SharedPreferenesUtil.getLoginUserToken(context);
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        cleanNullParams(map);
        return map;
    }

    /** Drops the entries whose value is null. */
    public void cleanNullParams(Map<String, Object> map) {
        for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == null) {
                it.remove();
            }
        }
    }

    /** Keeps the token a response returns; empty ones leave the stored token as it is. */
    public void storeToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SharedPreferenesUtil.storeLoginUserToken(context, token);
        }
    }

    /** Marks userId as the logged-in user (after login or register). */
    public void storeLoginUser(String userId) {
        SharedPreferenesUtil.storeLoginUser(context, userId);
    }
}

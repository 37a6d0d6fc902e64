package com.zalteria.common.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GETs outside Retrofit: beacons, scripts and files.
 */
public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** The resolver for the app's own clients; the system one. */
    public static Dns getDns(Context context) {
        return Dns.SYSTEM;
    }

    /** Blocking GET; the body text, or null on any failure. */
    public static String sendToServerUseGet(String url) {
        try (Response response = get(url)) {
            if (!response.isSuccessful()) {
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return null;
        }
    }

    /** Fire-and-forget GET. */
    public static void sendToServerUseGetByAsyn(String url) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** Blocking GET; the caller reads and closes the stream. An error status throws IOException. */
    public static InputStream downloadBySysn(String url) throws IOException {
        Response response = get(url);
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response.code());
        }
        return response.body().byteStream();
    }

    private static Response get(String url) throws IOException {
        return CLIENT.newCall(new Request.Builder().url(url).build()).execute();
    }
}

package com.zalteria.common.utils;

import com.google.gson.Gson;

/**
 * One shared Gson (it is thread-safe), also used by Retrofit's converter.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGSON() {
        return GSON;
    }
}

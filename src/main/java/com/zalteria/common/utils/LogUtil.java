package com.zalteria.common.utils;

import android.util.Log;

/**
 * Log lines under one tag. Null messages (e.getMessage() is often null) are logged as "null".
 */
public class LogUtil {
    private static final String TAG = "zalteria";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

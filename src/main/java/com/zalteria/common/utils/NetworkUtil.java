/*
 * Reports the active network as none, Wi-Fi or mobile, using the system ConnectivityManager.
 * isNetworkConnected is only the non-zero test on that code.
 */
package com.zalteria.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;

    /** NETWORK_NONE (0) when offline, else NETWORK_WIFI or NETWORK_MOBILE. */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, ethernet included, counts as NETWORK_MOBILE (2).
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkState(context) != NETWORK_NONE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable, which getNetworkState treats as
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}

/*
 * Collects device and app facts as strings and ints: build fields, package version and channel,
 * telephony, Wi-Fi and screen values, plus two generated ids. Lookups that can fail on permission
 * or package resolution return "", 0 or null instead of throwing. The private packageInfo lookup
 * backs both version getters.
 */
package com.zalteria.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Device and app facts sent with requests and beacons. Values the system withholds (missing
 * permission) come back as "".
 */
public class DeviceInfoUtil {

    /** Maker, e.g. "HUAWEI", "Meizu". */
    public static String getDem() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsv() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package cannot be resolved; getVersionName falls back to "" on the same path.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** Version as shown to the user, e.g. "V3.9.0". */
    public static String getVersionNameShow(Context context) {
        return "V" + getVersionName(context);
    }

    /** Market channel from the manifest meta-data UMENG_CHANNEL; null when not set. */
    public static String getAppChannel(Context context) {
        // null both when the package is not found and when there is no meta-data bundle or no such
        // key.
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getImei(Context context) {
        try {
            // getDeviceId needs the phone-state permission; without it the SecurityException is
            // caught and "" returned, as when there is no telephony service or the id is null.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Screen size in pixels, "widthxheight". */
    public static String getESWR(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getWIFISSID(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or missing connection info both give ""; the SSID is passed
            // through as the platform returns it.
            String ssid = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getSSID();
            return ssid == null ? "" : ssid;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Serving cell network operator (MCC+MNC). */
    public static String getJiZhan(Context context) {
        // Mobile country code followed by network code, or "" when there is no telephony service.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    /** Stable id built from build properties (no permission needed). */
    public static String getUniquePsuedoID() {
        // Only fixed build properties after a constant prefix are joined, so the same build always
        // yields the same string.
        String dev = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The UUID's two 64-bit halves are the sign-extended 32-bit hash codes of that string and
        // of the fingerprint, so devices with identical builds get the same id; String.valueOf
        // turns a null fingerprint into "null".
        return new UUID(dev.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    /** A new random device id; stored once by the caller. */
    public static String getMeiWuID() {
        // 32 lowercase hex characters; each call gives a new value, so it only serves as an id
        // once persisted.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Flag 0 asks for no extra package details; null on NameNotFoundException lets the version
     * getters apply their defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

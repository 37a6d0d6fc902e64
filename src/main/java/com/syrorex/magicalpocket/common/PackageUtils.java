/*
 * Tells whether a package is installed by asking the package manager for its info.
 */
package com.syrorex.magicalpocket.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** Whether an app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and only that
            // exception is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

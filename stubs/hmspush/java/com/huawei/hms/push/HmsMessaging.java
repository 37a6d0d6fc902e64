// Stand-in for the Huawei HMS push SDK: push settings. Without HMS on this device no token is
// ever issued, whatever is set.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}

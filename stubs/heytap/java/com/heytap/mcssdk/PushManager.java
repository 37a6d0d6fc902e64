// Stand-in for the HeyTap (OPPO) push SDK: this device has no HeyTap push service.
package com.heytap.mcssdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
    }
}

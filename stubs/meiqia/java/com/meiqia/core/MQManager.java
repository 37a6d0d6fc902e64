// Stand-in for the Meiqia customer-chat SDK: there is no chat service on this device. Fetching
// messages reports onFailure (posted to the main thread); the other calls do nothing.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnGetMessageListCallback;

public class MQManager {

    private static final MQManager INSTANCE = new MQManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void getUnreadMessages(String customizedId, final OnGetMessageListCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "customer chat not available");
            }
        });
    }

    public void updateMessage(long messageId, boolean isRead) {
    }

    public void openMeiqiaService() {
    }

    public void closeMeiqiaService() {
    }
}

// Stand-in for the Shanyan one-click (carrier) login SDK: this device has no carrier login, so
// initialising, fetching the number and opening the login page report failure, posted to the main thread.
// The login page is never shown, so the login/action listeners are not called.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    private static final int NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE_MSG = "one-click login not available";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
            }
        });
    }

    public void openLoginAuth(boolean finishAfterLogin, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
            }
        });
    }

    public void setActionListener(ActionListener listener) {
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void finishAuthActivity() {
    }
}

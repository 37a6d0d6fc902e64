// Stand-in for the Alibaba member (Taobao account) SDK: hands out its services; the login
// service answers as a device where Taobao login is not available.
package com.ali.auth.third.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.login.LoginService;

public class MemberSDK {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final LoginService LOGIN = new LoginService() {
        @Override
        public void auth(Activity activity, final LoginCallback callback) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(-1, "Taobao login not available");
                }
            });
        }
    };

    /** The service of the given type, or null for a service this stand-in does not have. */
    public static <T> T getService(Class<T> type) {
        return type == LoginService.class ? type.cast(LOGIN) : null;
    }
}

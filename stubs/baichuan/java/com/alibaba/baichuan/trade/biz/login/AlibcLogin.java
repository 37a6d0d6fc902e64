// Stand-in for the Alibaba Baichuan SDK: Taobao login is not available on this device. Nobody
// is logged in, and login/logout report onFailure, posted to the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        fail(callback);
    }

    public void logout(AlibcLoginCallback callback) {
        fail(callback);
    }

    private static void fail(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "Taobao login not available");
            }
        });
    }
}

// Stand-in for the Alibaba member SDK: Taobao account authorization.
package com.ali.auth.third.login;

import android.app.Activity;

import com.ali.auth.third.core.callback.LoginCallback;

public interface LoginService {
    void auth(Activity activity, LoginCallback callback);
}

// Stand-in for the JD Kepler SDK: the JD app is not installed here, so opening a page reports
// that status to the OpenAppAction (posted to the main thread) and opens nothing.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    /** Status reported to OpenAppAction: the JD app is not installed. */
    public static final int STATUS_NOT_INSTALLED = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        if (action == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(STATUS_NOT_INSTALLED, url);
            }
        });
    }
}

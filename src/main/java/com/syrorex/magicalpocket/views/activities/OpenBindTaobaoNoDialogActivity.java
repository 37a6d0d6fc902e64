/*
 * Runs an authorization step without a dialog. onCreate registers on the data bus and asks
 * TbkRestSource for authorization info, and the Otto subscriber handles the answer. On an HTTP 200
 * response, the URL from ZalteriaApplication.getShouQuanUrl and the data's judge value go to
 * loginTb. loginTb opens AliSdkWebViewProxyActivity at once when AlibcLogin reports a login, and
 * otherwise only after a successful login. Any other response finishes the activity at once, and
 * onDestroy undoes the bus registration.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

//授权淘宝
public class OpenBindTaobaoNoDialogActivity extends Activity {
    Handler handler = new Handler();
    /**
     * Read once in onCreate and forwarded to the web view activity only when it is non-empty.
     */
    String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration must come before the request so that getTbShouquanInfo can receive the
        // response event.
        BusProvider.getDataBusInstance().register(this);

        TbkRestSource rest = TbkRestSource.getTbkRestSourceInstance(ZalteriaApplication.getContext());
        callback = getIntent().getStringExtra("callback");
        // No return value is used; the flow continues only when the subscriber receives a
        // GetTbShouquanInfoResponse.
        rest.getTbShouquanInfo();
    }

    @Subscribe
    public void getTbShouquanInfo(TbkRestResponse.GetTbShouquanInfoResponse response){
        try {
            // A null response or any code other than 200 finishes the activity immediately.
            // Exceptions thrown while handling a 200 response are caught and printed.
            if (response != null && response.code == HttpURLConnection.HTTP_OK) {
                final Activity activity = this;
                final GetTbShouquanInfoDTO data = response.data;
                final String url = ZalteriaApplication.getShouQuanUrl(data);
                final String judge = data.judge;
                loginTb(activity, url, judge);
                // The finish is scheduled 500 ms out rather than done immediately.
                close();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginTb(final Activity activity, final String url, final String judge) {
        final AlibcLogin instance = AlibcLogin.getInstance();
        // When the user is already logged in, the web view opens at once. Otherwise it opens only
        // from the login success callback, and a failed login opens nothing.
        if (instance.isLogin()) {
            gotoAliSdkWebViewActivity(activity, url, judge);
        } else {
            instance.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    gotoAliSdkWebViewActivity(activity, url, judge);
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
        }
    }

    /**
     * Starts AliSdkWebViewProxyActivity with url, judge and a fromClass of 6, adding callback only
     * when it is non-empty. A failure to start is caught and printed.
     */
    private void gotoAliSdkWebViewActivity(Activity activity, String url, String judge) {
        try {
            Intent intent = new Intent(activity, AliSdkWebViewProxyActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("fromClass", 6);
            if (!TextUtils.isEmpty(callback)){
                intent.putExtra("callback", callback);
            }
            intent.putExtra("judge", judge);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    public void close(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}

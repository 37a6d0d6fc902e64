/*
 * Checks for an app update from an activity with no layout. onCreate starts getConfigSycn, which
 * fetches the config on a ThreadManager worker and passes any appVersion to UpdateManager. The
 * activity closes after a 500 ms delay in several cases: no dialog is shown, the response is
 * unusable, the request throws, or the update dialog is dismissed.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UpdateManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.UserRestResponse;

import java.net.HttpURLConnection;

public class OpenUpdateDialogActivity extends Activity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fetch config
        getConfigSycn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    public void getConfigSycn() {

        // getConfigSync returns the response directly, so the request runs on a worker rather than
        // in onCreate.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UserRestResponse.GetConfigResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext())
                            .getConfigSync();
                    // All four checks must pass to reach UpdateManager. A null code throws inside
                    // the try and also ends in close.
                    if (response != null && response.code.intValue() == HttpURLConnection.HTTP_OK && response.data != null && response.data.appVersion != null) {
                        // If checkUpdate returns false, close runs at once. If it returns true,
                        // closing waits for the dismiss listener.
                        if (!((new UpdateManager(OpenUpdateDialogActivity.this, response.data.appVersion).setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                close();
                            }
                        }).checkUpdate()))) {
                            close();
                        }
                    } else {
                        close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                }
            }
        });
    }

    /**
     * The Handler was created on the main thread with the activity, so finish runs there even when
     * close is called from the worker.
     */
    public void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

}

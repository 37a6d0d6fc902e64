/*
 * Turns a push-notification open into a one-off question about how the user found the app, with no
 * layout of its own. onCreate registers this activity on the data bus and asks the pocket REST
 * source for the option list. The reply arrives in listDiaochaOptionResponse, which shows
 * HowKnowAppDialog with the options or closes straight away. Submitting from the dialog sends the
 * answer back, dismissing it closes the activity, and onDestroy undoes the bus registration.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.HowKnowAppDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class PushOpenKnowAppActivity extends Activity {
    private PocketRestSource pocketRestSource;
    /**
     * Created when the activity is built on the main thread, so delayed runnables posted here run
     * on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before the request so the subscriber is already on the bus when the
        // response is posted.
        BusProvider.getDataBusInstance().register(this);
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

        // The result is not returned here; it comes back through the bus to
        // listDiaochaOptionResponse.
        pocketRestSource.listDiaochaOption();
    }

    /**
     * Every exit path ends here: finish runs 500 ms after the call.
     */
    public void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * list 激活用调查Response
     */
    @Subscribe
    public void listDiaochaOptionResponse(PocketRestResponse.ListDiaochaOptionResponse response) {
        // A non-200 code or null data skips the dialog and only closes.
        if (response.code == HttpURLConnection.HTTP_OK) {
            if (response.data != null) {
                HowKnowAppDialog dialog =  new HowKnowAppDialog(this, new HowKnowAppDialog.ClickListener() {
                    @Override
                    public void onSubmitClick(String content, int optionId) {
                        // Typed text wins over the picked option: content "friend" with optionId 3
                        // sends submitDiaocha(0, "friend"), while empty content sends
                        // submitDiaocha(3, null).
                        if (!TextUtils.isEmpty(content)) {
                            pocketRestSource.submitDiaocha(0, content);
                        } else {
                            pocketRestSource.submitDiaocha(optionId, null);
                        }
                    }
                }, response.data);
                // Any dismissal, after submitting or not, schedules the delayed finish.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        close();
                    }
                });
                dialog.show();
            } else {
                close();
            }
        } else {
            close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        BusProvider.getDataBusInstance().unregister(this);
    }
}

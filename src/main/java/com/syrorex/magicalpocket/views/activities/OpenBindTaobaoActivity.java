/*
 * Shows a BindTBAccountDialog built from the intent's extras, which are a callback, optional
 * URL-encoded title and tip texts, and a skip-button value. When the dialog's close listener
 * fires, a TBShouQuanResponse carrying "skip" twice, 6 and the callback is posted on the UI bus
 * 400 ms later. Any dismissal of the dialog finishes the activity 500 ms later.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.model.rest.response.MarkRestResponse;

//授权淘宝
public class OpenBindTaobaoActivity extends Activity {
    /**
     * Main-thread handler that runs both the delayed skip post and the delayed finish.
     */
    Handler handler = new Handler();
    String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that the delayed skip post, which runs after onCreate returns, sends
        // back the same callback.
        callback = getIntent().getStringExtra("callback");
        String title = getIntent().getStringExtra("title");
        String topTip = getIntent().getStringExtra("topTip");
        String bottomTip = getIntent().getStringExtra("bottomTip");
        String skipBtn = getIntent().getStringExtra("skipBtn");
        // Each text extra is URL-decoded only when it is non-empty, so a missing extra reaches the
        // dialog as null.
        if (!TextUtils.isEmpty(title)) {
            title = EncodeUtil.urlDecode(title);
        }
        if (!TextUtils.isEmpty(topTip)) {
            topTip = EncodeUtil.urlDecode(topTip);
        }
        if (!TextUtils.isEmpty(bottomTip)) {
            bottomTip = EncodeUtil.urlDecode(bottomTip);
        }
        int btn;
        // A missing or empty skipBtn defaults to 1. Any other value must parse as an int, or
        // parseInt throws NumberFormatException out of onCreate.
        if (TextUtils.isEmpty(skipBtn)) {
            btn = 1;
        } else {
            btn = Integer.parseInt(skipBtn);
        }
        BindTBAccountDialog dialog = new BindTBAccountDialog(this, 6, callback, title, topTip, bottomTip, btn);
        dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
            @Override
            public void closeListener() {
                // Subscribers receive the skip result 400 ms after the close listener fires, not
                // at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse("skip", "skip", 6, callback));
                    }
                }, 400);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismissal by any path ends the activity through the delayed close().
                close();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    /**
     * Schedules finish() on the main thread 500 ms after the call. Each call schedules another
     * finish.
     */
    public void close(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}

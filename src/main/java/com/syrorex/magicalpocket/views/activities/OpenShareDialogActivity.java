/*
 * Shows a ShareForH5Dialog for share data passed as a Base64-encoded JSON string in the shareJson
 * extra. A user who is not logged in is sent to UserLoginActivity instead. Either way, the
 * activity finishes 500 ms after the login screen starts or the share dialog is dismissed.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.ShareBaseDialog;
import com.syrorex.magicalpocket.views.dialog.ShareForH5Dialog;
import com.zalteria.common.encryption.Base64;

public class OpenShareDialogActivity extends Activity {
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shareJson = getIntent().getStringExtra("shareJson");
        // Decoding and parsing happen before the login check, so they run even when the user is
        // then redirected.
        JSONObject obj = JSON.parseObject(new String(Base64.decode(shareJson)));

        if (!ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent(this, UserLoginActivity.class);
            startActivity(intent);
            close();
            // Returning here keeps the share dialog from being built for a logged-out user.
            return;
        }

        // The third argument is 9. The dismiss hook is the dialog's own OnDismissListenerMy, not
        // the platform DialogInterface listener.
        ShareForH5Dialog dialog = new ShareForH5Dialog(OpenShareDialogActivity.this, obj, 9);
        dialog.setDismissListenerMy(new ShareBaseDialog.OnDismissListenerMy() {
            @Override
            public void onDismiss() {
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
     * Posts finish() with a 500 ms delay on the main-thread handler.
     */
    private void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

}

/*
 * Shows an InputInviteCodeDialog and finishes the activity 500 ms after the dialog is dismissed,
 * using a Handler created on the main thread.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.InputInviteCodeDialog;

//输入邀请码
public class OpenInputInviteCodeActivity extends Activity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getBooleanExtra("has1Yuan", false);
        InputInviteCodeDialog dialog = new InputInviteCodeDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal of the dialog, by any path, leads to the delayed finish.
                close();
            }
        });
        dialog.show();
    }

    /**
     * Posts finish() with a 500 ms delay instead of finishing at once. Each call posts another
     * delayed finish.
     */
    public void close(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }
}

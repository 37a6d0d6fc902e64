/*
 * Shows OpenTaobaoErrorDialog over an activity with no layout of its own, and finishes that
 * activity shortly after the dialog is dismissed.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.OpenTaobaoErrorDialog;

public class OpenTaobaoErrorActivity extends Activity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenTaobaoErrorDialog dialog = new OpenTaobaoErrorDialog(this);
        // Any kind of dismissal leads to close, so the activity never outlives the dialog for
        // long.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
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
     * finish is posted 500 ms later through a Handler created with the activity on the main
     * thread.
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

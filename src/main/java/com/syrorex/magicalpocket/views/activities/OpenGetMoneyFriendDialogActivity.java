/*
 * Shows a GetMoneyFriendDialog and finishes the activity, with no delay, as soon as the dialog is
 * dismissed.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.GetMoneyFriendDialog;

public class OpenGetMoneyFriendDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetMoneyFriendDialog dialog = new GetMoneyFriendDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar setup runs again on every resume, not only when the activity is created.
        StatusBarUtil.initStatusBar(this, true);
    }
}

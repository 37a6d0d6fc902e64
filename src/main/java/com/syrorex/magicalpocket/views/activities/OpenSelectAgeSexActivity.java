/*
 * Shows a PopAgeSelectDialog flagged as opened from a deep link. The activity stays until a
 * DismissOpenSelectAgeSexActivityResponse arrives on the UI bus, then finishes 500 ms later. It
 * never listens to the dialog's dismissal directly, and the bus registration made in onCreate is
 * undone in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.squareup.otto.Subscribe;

public class OpenSelectAgeSexActivity extends Activity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getUiBusInstance().register(this);
        final PopAgeSelectDialog dialog = new PopAgeSelectDialog(this);
        dialog.setDeepLinkOpen(true);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
    }

    /**
     * Schedules finish() 500 ms later on the main-thread handler.
     */
    public void close(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Runs when the dismiss event arrives on the UI bus and ignores the event's contents.
     */
    @Subscribe
    public void getData(MainViewResponse.DismissOpenSelectAgeSexActivityResponse response) {
        close();
    }
}

/*
 * Drives the Taobao authorisation page through its bind dialog. Each test starts
 * OpenBindTaobaoActivity with the extras from request(). One test taps the bag button and expects
 * the dialog gone, no activity started and the host finishing. Another destroys the host while an
 * IntoTaoBaoDialog still shows, and passes if the remaining time runs without throwing. The third
 * taps close and collects the TBShouQuanResponse posted on the UI bus.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountDialog;
import com.syrorex.magicalpocket.views.dialog.IntoTaoBaoDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.response.MarkRestResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taobao authorisation asked for by a page (OpenBindTaobaoActivity, the openActivity route);
 * the Taobao login SDK stand-in cannot log in here.
 */
public class MoneyTaobaoAuthTest extends AppTest {

    /**
     * Builds the extras every start uses. callback is echoed back in the bus event, title and
     * topTip are passed percent-encoded, and skipBtn is "1"; the dialog checks below expect these
     * values.
     */
    private static Intent request() {
        return new Intent().putExtra("callback", "onAuth").putExtra("title", "%E6%8E%88%E6%9D%83%E6%B7%98%E5%AE%9D")
                .putExtra("topTip", "%E9%A2%86%E5%88%B8%E8%BF%94%E7%8E%B0").putExtra("skipBtn", "1");
    }

    @Test
    public void authoriseStopsAtTheTaobaoLogin() throws Exception {
        Backend.login("13800001001");
        Activity host = start(OpenBindTaobaoActivity.class, request());
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof BindTBAccountDialog);
        assertEquals("授权淘宝", ((TextView) dialog.findViewById(R.id.bind_tb_title_tv)).getText().toString());
        assertEquals("领券返现", ((TextView) dialog.findViewById(R.id.bind_tb_account_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bind_tb_close_btn).getVisibility());

        // The bag button starts the authorisation. The 1000 ms run lets the failed login play out
        // before the dialog, the started activities and the host's state are checked.
        dialog.findViewById(R.id.dialog_bind_tb_bag).performClick();
        Screens.run(1000);
        // The authorisation page needs a Taobao login first, which fails: nothing opens.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }

    /** The 进入淘宝 dialog's host is closed within its 1.5 s; the window it leaves is taken down, and no tick dismisses it again. */
    @Test
    public void intoTaobaoDialogOutlivedByItsHost() throws Exception {
        // setup() creates, starts and resumes the host, so the dialog has a live window to attach
        // to.
        ActivityController<OpenBindTaobaoActivity> host = Robolectric.buildActivity(OpenBindTaobaoActivity.class, request()).setup();
        IntoTaoBaoDialog dialog = new IntoTaoBaoDialog(host.get());
        dialog.show();
        // The host is finished 500 ms in and driven through pause, stop and destroy while the
        // dialog is still up.
        Screens.run(500);
        host.get().finish();
        host.pause().stop().destroy();
        // As the system does on destroy, the window left showing is removed.
        host.get().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
        // Running 1500 ms carries past the dialog's timer; the test has no asserts and fails only
        // if that timer throws against the destroyed host.
        Screens.run(1500);
    }

    @Test
    public void skipTellsThePage() throws Exception {
        final List<MarkRestResponse.TBShouQuanResponse> told = new CopyOnWriteArrayList<>();
        // The anonymous subscriber records every TBShouQuanResponse posted on the UI bus.
        // CopyOnWriteArrayList lets the posting thread add to the list while the test reads it.
        BusProvider.getUiBusInstance().register(new Object() {
            @Subscribe
            public void shouQuan(MarkRestResponse.TBShouQuanResponse response) {
                told.add(response);
            }
        });
        Activity host = start(OpenBindTaobaoActivity.class, request());
        Screens.dialog().findViewById(R.id.dialog_bind_tb_close_btn).performClick();
        Screens.run(1000);
        // Exactly one event, so the skip is reported once, carrying code "skip" and the callback
        // name from request().
        assertEquals(1, told.size());
        assertEquals("skip", told.get(0).code);
        assertEquals("onAuth", told.get(0).callback);
        assertTrue(host.isFinishing());
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Crashes and lost input on jobs that otherwise run (issue 14): A5, E4, the search page, message popups, H6. */
public class CrashJobsTest extends AppTest {

    /** The main screen with its "我的" tab shown. */
    private static Activity myTab() throws Exception {
        Activity main = start(MainActivity.class, null);
        Screens.run(1000);
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        Screens.run(1000);
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /**
     * A5 (issue 14 item 1): logged out from the personal center, the user logs in again by SMS
     * code; the "我的" tab follows.
     */
    @Test
    public void secondLoginInOneSession() throws Exception {
        String phone = "13800001401";
        Backend.login(phone);
        Activity main = myTab();
        main.findViewById(R.id.fav_user_ll).performClick();
        Activity center = Screens.follow();
        Screens.run(500);
        center.findViewById(R.id.tv_login_out).performClick();
        Screens.run(100);
        Screens.dialog().findViewById(R.id.content_menu_exit_ll).performClick();
        Backend.await(() -> center.isFinishing() ? true : null);
        Screens.run(500);
        assertFalse(ZalteriaApplication.checkLogin());

        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        Screens.run(500);
        main.findViewById(R.id.fav_user_ll).performClick();
        Activity login = Screens.follow();
        Screens.run(300);
        login.findViewById(R.id.yin_si_xie_yi_check_box).performClick();
        ((EditText) login.findViewById(R.id.user_login_phone_et)).setText(phone);
        login.findViewById(R.id.user_login_submit_btn).performClick();
        String code = Backend.await(() -> server.smsCode(phone));
        Screens.run(100);
        ((EditText) login.findViewById(R.id.user_login_code_et)).setText(code);
        login.findViewById(R.id.user_login_submit_btn).performClick();
        Backend.await(() -> login.isFinishing() ? true : null);
        Screens.run(1000);
        assertTrue(ZalteriaApplication.checkLogin());
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        Screens.run(500);
        assertEquals(ZalteriaApplication.getUser_2().getNickname(), text(main, R.id.fav_nickname_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fav_vp).getVisibility());
    }
}

/*
 * Walks the login settings screen opened from the profile page. It shows the logged-in phone and a
 * visible weixin bind button. The weixin bind fails because that app is absent, and unbinding the
 * only login method is refused by the server. Logout then clears the session. The steps run in
 * this order on one screen, and each check relies on the earlier ones leaving the phone bound and
 * the screen open.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account and login settings (LoginSettingActivity from the profile page). */
public class PersonalLoginSettingTest extends AppTest {

    @Test
    public void loginMethodsBindUnbindAndLogout() throws Exception {
        String phone = "13800000501";
        Backend.login(phone);
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        center.findViewById(R.id.personal_home_login_setting_rl).performClick();
        Activity settings = Screens.follow();
        assertTrue(settings instanceof LoginSettingActivity);
        Screens.run(500);
        assertEquals(phone, ((TextView) settings.findViewById(R.id.personal_center_phone_tv)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.personal_center_weixin_bind_tv).getVisibility());

        // Binding WeChat needs the WeChat app, which is not there.
        settings.findViewById(R.id.personal_center_weixin_bind_tv).performClick();
        Screens.run(300);
        // The failed authorization is shown as a toast.
        assertEquals("授权失败", toast());

        // The phone is this account's only login, so the server keeps it.
        settings.findViewById(R.id.personal_center_phone_unbind_tv).performClick();
        Screens.run(300);
        // The sure button of the confirm dialog sends the unbind.
        Screens.dialog().findViewById(R.id.content_menu_delete_sure_tv).performClick();
        Screens.run(1000);
        // The refusal arrives as a toast, and the phone label stays unchanged.
        assertEquals("请先绑定其他登录方式", toast());
        assertEquals(phone, ((TextView) settings.findViewById(R.id.personal_center_phone_tv)).getText().toString());

        settings.findViewById(R.id.tv_login_out).performClick();
        Screens.run(300);
        // The exit item of the logout menu ends the session and closes the settings screen.
        Screens.dialog().findViewById(R.id.content_menu_exit_ll).performClick();
        Screens.run(1000);
        assertFalse(ZalteriaApplication.checkLogin());
        assertTrue(settings.isFinishing());
    }
}

package com.syrorex.magicalpocket;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ZalteriaApplication's session: the guest identity, and the login state round trip (login, user, logOut). */
public class SessionTest extends AppTest {

    /** ProcessMonitor keeps its lifecycle callbacks (start count, foreground flag) in a static; the next test's app needs new ones. */
    @After
    public void dropProcessMonitor() throws Exception {
        Field callbacks = ProcessMonitor.class.getDeclaredField("activityLifecycleCallbacks");
        callbacks.setAccessible(true);
        callbacks.set(null, null);
        ProcessMonitor.stackActivity = null;
    }

    private static String alias() {
        return SharedPreferenesUtil.getDefultString(Screens.app(), SharedPreferenesUtil.LAST_UMENG_ALIAS);
    }

    /** The guest id, once the app has one. */
    private static String guest() throws Exception {
        return Backend.await(() -> TextUtils.isEmpty(ZalteriaApplication.getUnLoginUserId()) ? null : ZalteriaApplication.getUnLoginUserId());
    }

    /** Coming to the foreground, a fresh install gets a guest id from the server, used as user id and Umeng alias, and kept afterwards. */
    @Test
    public void guestIdentity() throws Exception {
        assertEquals("", ZalteriaApplication.getUserId_2());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String guest = guest();
        assertEquals(guest, ZalteriaApplication.getUserId_2());
        assertFalse(ZalteriaApplication.checkLogin());
        assertNull(ZalteriaApplication.getUser_2());
        Backend.await(() -> guest.equals(alias()) ? true : null);

        // To the background and back: the id is kept, not asked for again.
        main.pause().stop();
        Screens.run(500);
        main.restart().start().resume();
        Screens.run(1000);
        assertEquals(guest, ZalteriaApplication.getUnLoginUserId());
    }

    /**
     * From logged out (guest), through the login screen the app opens (BaseActivity.startLoginActivity)
     * with phone and SMS code, to the stored user, and back with logOut().
     */
    @Test
    public void loginStateRoundTrip() throws Exception {
        BaseActivity main = (BaseActivity) start(MainActivity.class, null);
        String guest = guest();
        assertFalse(ZalteriaApplication.checkLogin());
        assertNull(ZalteriaApplication.getUser_2());

        main.startLoginActivity(5, 1);
        Activity login = Screens.follow();
        assertTrue(login instanceof UserLoginActivity);
        Screens.run(300);
        String phone = "13900001234";
        ((EditText) login.findViewById(R.id.user_login_phone_et)).setText(phone);
        login.findViewById(R.id.yin_si_xie_yi_check_box).performClick();
        login.findViewById(R.id.user_login_submit_btn).performClick();
        String code = Backend.await(() -> server.smsCode(phone));
        Screens.run(300);
        ((EditText) login.findViewById(R.id.user_login_code_et)).setText(code);
        login.findViewById(R.id.user_login_submit_btn).performClick();
        Backend.await(() -> ZalteriaApplication.checkLogin() ? true : null);

        User user = ZalteriaApplication.getUser_2();
        assertEquals(phone, user.getPhone());
        assertNotEquals(guest, user.getUserid());
        assertEquals(user.getUserid(), ZalteriaApplication.getUserId_2());
        assertEquals(user.getUserid(), ZalteriaApplication.getLoginUserId());
        assertFalse(SharedPreferenesUtil.getLoginUserToken(Screens.app()).isEmpty());
        // The main screen ties the alias to the account.
        Backend.await(() -> user.getUserid().equals(alias()) ? true : null);

        ZalteriaApplication.logOut();
        Screens.run(300);
        assertFalse(ZalteriaApplication.checkLogin());
        assertNull(ZalteriaApplication.getUser_2());
        assertEquals(guest, ZalteriaApplication.getUserId_2());
        assertEquals("", SharedPreferenesUtil.getLoginUserToken(Screens.app()));
        assertEquals(guest, alias());
    }
}

/*
 * Drives the account-settings screens against the test backend and then checks both what the
 * screens show and the session the app has stored. Each test logs in a fresh phone number through
 * Backend.login and starts a screen with start. It clicks views and lets app time pass with
 * Screens.run so that network replies and dialogs arrive. Backend.await keeps polling its lambda
 * until the lambda returns something other than null. The inherited server field supplies SMS
 * codes and can take an override dispatcher to force a refused reply.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.UserRestResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's login settings: bind phone, logout from the personal center and its refused case, removing the account. */
public class LoginSettingTest extends AppTest {

    /**
     * After the click, the app runs for 100 ms so that the click's handlers, and any dialog the
     * click opens, are in place before the next step reads the screen.
     */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        Screens.run(100);
    }

    /** The phone, the only login, cannot be unbound; a phone bound by SMS code (the settings' bind link) replaces it. */
    @Test
    public void bindPhoneFromSettings() throws Exception {
        Backend.login("13800006666");
        Activity settings = start(LoginSettingActivity.class, null);
        Screens.run(300);
        assertEquals("13800006666", text(settings, R.id.personal_center_phone_tv));

        // The unbind is attempted and then confirmed in the dialog. The server refuses it, and the
        // test waits for that refusal toast before checking that the shown phone has not changed.
        click(settings.findViewById(R.id.personal_center_phone_unbind_tv));
        click(Screens.dialog().findViewById(R.id.content_menu_delete_sure_tv));
        // The lambda returns true or null because null keeps the await polling. The toast text is
        // only compared once a toast exists.
        Backend.await(() -> ShadowToast.getLatestToast() != null && "请先绑定其他登录方式".equals(toast()) ? true : null);
        assertEquals("13800006666", text(settings, R.id.personal_center_phone_tv));

        // The bind page is started directly with isFirstStep set to true, while the settings
        // screen stays open behind it.
        Activity bind = start(UserBindPhoneActivity.class, new Intent().putExtra("isFirstStep", true));
        String phone = "13800007777";
        ((EditText) bind.findViewById(R.id.user_bind_phone_phone_et)).setText(phone);
        click(bind.findViewById(R.id.user_bind_phone_securitycode_btn));
        // The code is read from the server's record of the SMS sent to this phone, polling until
        // the send request has arrived.
        String code = Backend.await(() -> server.smsCode(phone));
        ((EditText) bind.findViewById(R.id.user_bind_phone_securitycode_et)).setText(code);
        click(bind.findViewById(R.id.user_bind_phone_submit_btn));
        // Both conditions must hold: the bind page has finished, and the settings screen that is
        // still open now shows the new number, so it refreshed without being restarted.
        Backend.await(() -> bind.isFinishing() && phone.equals(text(settings, R.id.personal_center_phone_tv)) ? true : null);
        assertEquals(phone, ZalteriaApplication.getUser_2().getPhone());
    }

    /** The exit menu logs out at the server; the session, the stored user and the token go, the guest id stays. */
    @Test
    public void logOutFromPersonalCenter() throws Exception {
        // The user id and the token are kept from before the logout so that the old session can be
        // replayed afterwards.
        String userId = Backend.login("13800008888").id;
        String token = SharedPreferenesUtil.getLoginUserToken(Screens.app());
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(500);
        click(center.findViewById(R.id.tv_login_out));
        click(Screens.dialog().findViewById(R.id.content_menu_exit_ll));
        Backend.await(() -> center.isFinishing() ? true : null);
        assertFalse(ZalteriaApplication.checkLogin());
        assertNull(ZalteriaApplication.getUser_2());
        assertEquals(ZalteriaApplication.getUnLoginUserId(), ZalteriaApplication.getUserId_2());
        // After logout the token reads back as an empty string.
        assertEquals("", SharedPreferenesUtil.getLoginUserToken(Screens.app()));

        // The server no longer takes the old token.
        SharedPreferenesUtil.storeLoginUser(Screens.app(), userId);
        // Writing the old user and token back makes the next request carry them. The info call
        // runs synchronously, and 602 is the code the test expects for a token the server has
        // dropped.
        SharedPreferenesUtil.storeLoginUserToken(Screens.app(), token);
        UserRestResponse.GetInfoResponse info = DataCenter.getUserRestSource(Screens.app()).getInfoInSync();
        assertEquals(602, info.code.intValue());
    }

    /**
     * The personal center's remove-account page removes the account through its bridge; an outside page
     * opened in it removes none and gets no user data.
     */
    @Test
    public void removeAccountOnlyFromItsOwnPage() throws Exception {
        Backend.login("13800008889");
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(500);
        click(center.findViewById(R.id.personal_home_login_zhu_xiao_rl));
        SimpleHtmlActivity page = (SimpleHtmlActivity) Screens.follow();
        Screens.run(300);
        android.webkit.WebView web = DeepLinkOpenTest.web(page);
        // This is the JavaScript interface registered under the name help. Its removeAccount
        // method is invoked by reflection with the argument 1.
        Object bridge = shadowOf(web).getJavascriptInterface("help");

        web.loadUrl("http://outside.example/a.html");
        assertTrue(page.simple_html_webview.getWebViewClient().shouldOverrideUrlLoading(page.simple_html_webview,
                "sq://help?action=getUserInfo&callback=onUser"));
        bridge.getClass().getMethod("removeAccount", int.class).invoke(bridge, 1);
        Screens.run(300);
        assertEquals("http://outside.example/a.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        assertTrue(ZalteriaApplication.checkLogin());

        // Only once the page's own address, Constants.REMOVE_ACCOUNT, is loaded does the same call
        // finish the page and end the session.
        web.loadUrl(Constants.REMOVE_ACCOUNT);
        bridge.getClass().getMethod("removeAccount", int.class).invoke(bridge, 1);
        Backend.await(() -> page.isFinishing() && !ZalteriaApplication.checkLogin() ? true : null);
    }

    /** When the server does not confirm the logout, the user stays logged in on the settings screen. */
    @Test
    public void refusedLogOutKeepsSession() throws Exception {
        Backend.login("13800009999");
        Activity settings = start(LoginSettingActivity.class, null);
        Screens.run(300);
        click(settings.findViewById(R.id.tv_login_out));
        // The override is installed only after the screen has loaded and the exit dialog is open,
        // so the requests made before it still get normal answers, while the logout gets the
        // code-500 body.
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":500,\"message\":\"服务繁忙\",\"token\":\"\"}");
            }
        };
        click(Screens.dialog().findViewById(R.id.content_menu_exit_ll));
        // The dialog closing marks that the refused reply was handled, and only then are the
        // screen and session checked.
        Backend.await(() -> Screens.dialog() == null ? true : null);
        assertFalse(settings.isFinishing());
        assertTrue(ZalteriaApplication.checkLogin());
        assertEquals("13800009999", ZalteriaApplication.getUser_2().getPhone());
    }
}

package com.syrorex.magicalpocket.presenters;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syrorex.magicalpocket.common.WriteDeviceIdUtils;
import com.syrorex.magicalpocket.receivers.HuaweiPushRevicer;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.call;
import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up work of the main screen's presenter: push token registration, crawler
 * assistance, device id and permissions.
 */
public class BackgroundStartupTest extends AppTest {

    @Before
    public void returningUser() {
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
    }

    private static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(3000);
        return main;
    }

    /**
     * A push token that comes before anybody uses the app is kept; it goes to the server when
     * the user logs in, and a new token goes at once while logged in.
     */
    @Test
    public void pushTokenKeptThenUploadedWithLogin() throws Exception {
        List<String> calls = record(server);
        HuaweiPushRevicer receiver = Robolectric.buildService(HuaweiPushRevicer.class).create().get();
        receiver.onNewToken("hw-token-1");
        assertEquals("hw-token-1", SharedPreferenesUtil.getDefultString(Screens.app(), "push_device_token"));

        openMain();
        assertFalse(calls.stream().anyMatch(c -> c.contains("updateUserHuaweiToken")));
        UserDTO user = Backend.login("13700000041");
        calls = record(server);
        // What the login screen posts once the user is in.
        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(user));
        call(calls, "/api/user/updateUserHuaweiToken", "token=hw-token-1");

        receiver.onNewToken("hw-token-2");
        call(calls, "/api/user/updateUserHuaweiToken", "token=hw-token-2");
    }

    /**
     * When the crawler names a page, the main screen loads it in a hidden WebView and, once it
     * has rendered, posts its DOM back.
     */
    @Test
    public void crawlerPageIsLoadedHiddenAndItsDomPosted() throws Exception {
        String page = server.url() + "site/share?type=note";
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/crawler/recieve/popUrl") ? new MockResponse()
                        .setHeader("Content-Type", "application/json")
                        .setBody(new Buffer().writeUtf8("{\"code\":200,\"data\":{\"url\":\"" + page + "\"}}")) : null;
            }
        };
        MainActivity main = openMain();
        Screens.run(2000);
        WebView hidden = hiddenWebView(main.getWindow().getDecorView());
        assertEquals(View.INVISIBLE, hidden.getVisibility());
        assertEquals(page, shadowOf(hidden).getLastLoadedUrl());

        List<String> calls = record(server);
        hidden.getWebViewClient().onPageFinished(hidden, page);
        Screens.run(2100);
        assertTrue(shadowOf(hidden).getLastLoadedUrl().contains("window.base.getDom(document.documentElement.outerHTML)"));
        Object base = shadowOf(hidden).getJavascriptInterface("base");
        java.lang.reflect.Method getDom = base.getClass().getMethod("getDom", String.class);
        getDom.setAccessible(true);
        getDom.invoke(base, "<html><body>笔记</body></html>");
        String posted = URLDecoder.decode(call(calls, "/crawler/recieve/addHtmlContent"), "UTF-8");
        assertTrue(posted, posted.contains("url=" + page));
        assertTrue(posted, posted.contains("htmlContent=<html><body>笔记</body></html>"));
    }

    public static WebView hiddenWebView(View view) {
        if (view instanceof WebView && ((WebView) view).getSettings().getUserAgentString().contains("SM-G900P")) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = hiddenWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * With storage allowed, the first start makes a device id, keeps it in the settings and
     * on the shared storage, and asks for the phone-state permission; after a reinstall the id
     * comes back from the storage.
     */
    @Test
    public void firstStartMakesDeviceIdThatOutlivesReinstall() throws Exception {
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        String id = SharedPreferenesUtil.getDefultString(Screens.app(), "mei_wu_id");
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, WriteDeviceIdUtils.readDeviceID(new File(WriteDeviceIdUtils.FILE_PATH1)));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Reinstall: the settings are gone, the file on the shared storage stays.
        Screens.app().getSharedPreferences("zalteria_config", 0).edit().clear().commit();
        returningUser();
        openMain();
        assertEquals(id, SharedPreferenesUtil.getDefultString(Screens.app(), "mei_wu_id"));
    }
}

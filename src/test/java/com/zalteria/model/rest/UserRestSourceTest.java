/*
 * Drives UserRestSource and FollowRestSource against the shared stub server. A test override
 * records every request into a queue and replies with the MockResponse the test set last. Replies
 * reach the test as events on the data bus, which the @Subscribe methods copy into fields.
 * Backend.await runs the main looper until the awaited field is non-null. setUp installs the
 * override and registers this object; tearDown unregisters it and clears the override again.
 */
package com.zalteria.model.rest;

import android.app.Application;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import testsupport.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A REST source against scripted answers of the local server: 200 bodies, other statuses, lost connections. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class UserRestSourceTest {
    /**
     * Filled on the server's dispatch thread and drained on the test thread. take blocks until a
     * request has arrived.
     */
    private final LinkedBlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();
    /**
     * This field is volatile because the server's thread reads it while the test thread assigns it
     * between calls.
     */
    private volatile MockResponse answer;
    private UserRestResponse.LoginResponse login;
    private UserRestResponse.LoginOutResponse logout;
    private UserRestResponse.OtherInfoResponse search;
    private FollowRestResponse.FollowSiteListResponse sites;

    /** The parameters of the next request, from its query (GET) or form body (POST). */
    private String sent() throws InterruptedException {
        RecordedRequest request = requests.take();
        // Joins the path and query with the body, so one contains check works for both GET and
        // POST parameters.
        return request.getPath() + "&" + request.getBody().readUtf8();
    }

    @Subscribe
    public void onLogin(UserRestResponse.LoginResponse response) {
        login = response;
    }

    @Subscribe
    public void onLogout(UserRestResponse.LoginOutResponse response) {
        logout = response;
    }

    @Subscribe
    public void onSearch(UserRestResponse.OtherInfoResponse response) {
        search = response;
    }

    @Subscribe
    public void onSites(FollowRestResponse.FollowSiteListResponse response) {
        sites = response;
    }

    @Before
    public void setUp() throws Exception {
        Backend.start().override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                return answer;
            }
        };
        // Registration comes after the override is installed, so no reply can reach an
        // unregistered handler.
        BusProvider.getDataBusInstance().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getDataBusInstance().unregister(this);
        // Clears the override so later tests in this JVM get the server's normal replies.
        Backend.start();
    }

    @Test
    public void loginStoresUserAndTokenAndLaterFailuresKeepThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserRestSource source = DataCenter.getUserRestSource(app);

        answer = new MockResponse().setBody("{\"code\":200,\"token\":\"tok-1\",\"message\":\"ok\",\"data\":{\"id\":\"u42\"}}");
        source.loginv2("13800000000", "1234", null, 0, 0, null);
        UserRestResponse.LoginResponse ok = Backend.await(() -> login);
        assertEquals(200, ok.code.intValue());
        assertEquals("u42", ok.data.id);
        String sent = sent();
        // The login request carries the phone, the code and an appId of 5 along with them.
        assertTrue(sent, sent.contains("phone=13800000000") && sent.contains("verifycode=1234") && sent.contains("appId=5"));
        // A 200 login stores the returned user id and token in preferences.
        assertEquals("u42", SharedPreferenesUtil.getLoginUser(app));
        assertEquals("tok-1", SharedPreferenesUtil.getLoginUserToken(app));

        // the next request carries the session; a non-200 status comes back as its number
        answer = new MockResponse().setResponseCode(500);
        source.loginOut();
        // A 500 status arrives as a LoginOutResponse event whose code is the status number, rather
        // than as an error.
        assertEquals(500, Backend.await(() -> logout).code.intValue());
        sent = sent();
        // The logout request carries the stored user id, the isLogin flag and the token saved by
        // the login.
        assertTrue(sent, sent.contains("userId=u42") && sent.contains("isLogin=1") && sent.contains("token=tok-1"));

        // no response at all is code 2000, and the stored session stays
        logout = null;
        // The server drops the connection before replying, so no HTTP response exists.
        answer = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        source.loginOut();
        assertEquals(2000, Backend.await(() -> logout).code.intValue());
        // A call that got no response does not clear the stored token.
        assertEquals("tok-1", SharedPreferenesUtil.getLoginUserToken(app));

        // a login the server refuses in its body stores nothing
        login = null;
        // The stored login is cleared first, so the empty check below shows that nothing new was
        // written.
        SharedPreferenesUtil.clearLoginUser(app);
        answer = new MockResponse().setBody("{\"code\":600,\"message\":\"wrong code\"}");
        source.loginv2("13800000000", "0000", null, 0, 0, null);
        assertEquals(600, Backend.await(() -> login).code.intValue());
        assertTrue(SharedPreferenesUtil.getLoginUser(app).isEmpty());
        // A body code of 600 gives no user data and no stored login.
        assertNull(login.data);
    }

    @Test
    public void failedUserSearchComesBackAsASearchResult() throws Exception {
        answer = new MockResponse().setResponseCode(500);
        DataCenter.getUserRestSource(RuntimeEnvironment.getApplication()).searchUserList("豆豆", 20, 1, 0);
        // A failed search is still posted as an OtherInfoResponse carrying the status, so the
        // search subscriber sees the failure.
        assertEquals(500, Backend.await(() -> search).code.intValue());
    }

    @Test
    public void failedFollowedSiteListComesBackAsASiteList() throws Exception {
        answer = new MockResponse().setResponseCode(500);
        DataCenter.getFollowRestSource(RuntimeEnvironment.getApplication()).followSiteList(1, 0);
        // In the same way, the failed followed-site list is posted as a FollowSiteListResponse
        // with code 500.
        assertEquals(500, Backend.await(() -> sites).code.intValue());
    }
}

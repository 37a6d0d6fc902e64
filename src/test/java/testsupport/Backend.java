package testsupport;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;

import java.net.URI;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one server per test JVM on the address that the system
 * property magicalpocket.server gives the app (see {@link AppRunner}).
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /** The running server, with no test override left from an earlier test. */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(URI.create(System.getProperty("magicalpocket.server")).getPort());
        }
        server.override = null;
        return server;
    }

    /**
     * Logs phone in through the app's own REST source with the SMS code the stand-in sent, and
     * stores the user as the login screen does; for tests whose job needs a logged-in user.
     */
    public static UserDTO login(String phone) throws Exception {
        start();
        // Replies to calls still in flight carry the token they were sent with; they land first.
        Screens.run(0);
        final Application app = Screens.app();
        final UserRestResponse.LoginResponse[] reply = new UserRestResponse.LoginResponse[1];
        Object subscriber = new Object() {
            @Subscribe
            public void onLogin(UserRestResponse.LoginResponse response) {
                reply[0] = response;
            }
        };
        DataCenter.getUserRestSource(app).sendRegistrationCode(phone);
        String code = await(() -> server.smsCode(phone));
        BusProvider.getDataBusInstance().register(subscriber);
        try {
            DataCenter.getUserRestSource(app).loginv2(phone, code, null, 0, 0, null);
            UserDTO user = await(() -> reply[0]).data;
            DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
            return user;
        } finally {
            BusProvider.getDataBusInstance().unregister(subscriber);
        }
    }

    /** Runs the main looper until done answers non-null (Retrofit delivers callbacks there). */
    public static <T> T await(Callable<T> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = done.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}

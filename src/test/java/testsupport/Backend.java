package testsupport;

import android.os.Looper;

import java.net.URI;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one server per test JVM on the address that the system
 * property magicalpocket.server (set by the build) gives the app.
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

    /** Runs the main looper until done answers non-null (Retrofit delivers callbacks there). */
    public static <T> T await(Callable<T> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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

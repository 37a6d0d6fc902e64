package testsupport;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend the tests talk to: one server per test JVM on the address that the system property
 * magicalpocket.server (set by the build) gives the app. Requests go to {@link #dispatcher}, which a
 * test may replace to script answers; {@link #reset()} puts the default back.
 */
public final class Backend {
    private static MockWebServer server;
    public static volatile Dispatcher dispatcher;

    private Backend() {
    }

    public static synchronized void start() throws IOException {
        reset();
        if (server != null) {
            return;
        }
        URI uri = URI.create(System.getProperty("magicalpocket.server"));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return dispatcher.dispatch(request);
            }
        });
        server.start(InetAddress.getByName(uri.getHost()), uri.getPort());
    }

    public static void reset() {
        dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        };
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

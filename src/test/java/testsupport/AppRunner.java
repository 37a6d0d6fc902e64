package testsupport;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Robolectric, with the app's server setting pointed at this machine: unless magicalpocket.server
 * is given, it names a free local port, where {@link Backend} starts the backend stand-in. This
 * runs before the app's classes load, so every address the app derives from the setting agrees.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (System.getProperty("magicalpocket.server") == null) {
                try (ServerSocket socket = new ServerSocket(0)) {
                    System.setProperty("magicalpocket.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
            }
        }
    }
}

// Part of the backend stand-in: a local server for the app's REST API, H5 pages and WebSocket.
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The server: REST under /api/ (and /api_service/api/v1/, /crawler/), pages, images, uploaded files,
 * beacons and the WebSocket at /ws. Seed data comes from the folder in system property
 * stubserver.data (default stubs/server/data). user/config is data/config.json with the files
 * named in system property stubserver.config (comma separated, e.g. "config-ad" to show the
 * own open-screen ad, "config-review" for the review build) merged over it.
 */
public class StubServer {

    final MockWebServer server = new MockWebServer();
    final Store store;
    final Api api;
    final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** Lets a test answer in the server's place; null (or a null answer): the server answers. */
    public volatile Dispatcher override;

    private StubServer(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // MockWebServer keeps every request for takeRequest(); drop them so memory stays flat.
                while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                }
                Dispatcher o = override;
                MockResponse answer = o != null ? o.dispatch(request) : null;
                return answer != null ? answer : handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        store = new Store(url(), System.getProperty("stubserver.data", "stubs/server/data"));
        api = new Api(store);
    }

    /** Starts a server on port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Base address, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        for (WebSocket ws : sockets) ws.close(1000, "shutdown");
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Sends a text frame to every connected client, e.g. {"data":{...MessageDTO}} or {"notify":{...}}. */
    public void push(String json) {
        for (WebSocket ws : sockets) ws.send(json);
    }

    /** The live user/config data (from config.json); changes apply to the next request. */
    public com.google.gson.JsonObject config() {
        return store.config;
    }

    /** The last SMS code sent to phone (also printed to stdout), or null. */
    public String smsCode(String phone) {
        return store.codes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8900));
        System.out.println("stub server running at " + s.url());
        Thread.currentThread().join();
    }

    MockResponse handle(RecordedRequest rq) {
        String path = rq.getRequestUrl().encodedPath();
        try {
            if (path.equals("/ws")) return new MockResponse().withWebSocketUpgrade(new WsClient());
            if (path.startsWith("/api/user/getQRCode")) {
                // The card links to the user's home page through the app's openActivity deep link.
                String extras = "[{\"name\":\"_userId\",\"type\":\"String\",\"value\":\"" + rq.getRequestUrl().queryParameter("userId") + "\"}]";
                return image(Pages.qr("sqkoudai.com://app/openActivity/OthersHomePageActivity/"
                        + java.util.Base64.getEncoder().encodeToString(extras.getBytes(StandardCharsets.UTF_8))));
            }
            String route = path.startsWith("/api_service/api/v1/") ? path.substring(20)
                    : path.startsWith("/api/") ? path.substring(5) : path.startsWith("/crawler/") ? path.substring(9) : null;
            if (route != null) {
                String body = api.call(route, rq);
                if (body != null) return json(body);
            } else if (path.startsWith("/files/")) {
                Store.Upload u = store.files.get(path.substring(7));
                if (u != null) return new MockResponse().setHeader("Content-Type", u.type).setBody(new Buffer().write(u.bytes));
            } else if (path.startsWith("/img/") || path.matches(".*\\.(png|jpe?g|gif)")) {
                return image(Pages.image(rq.getRequestUrl()));
            } else if (path.startsWith("/count/")) {
                return path.startsWith("/count/getimage") ? image(Pages.png(1, 1, 0xffffff)) : text("text/plain", "ok");
            } else if (path.startsWith("/video/")) {
                // Videos of the video items (data/video/).
                java.io.File video = new java.io.File(System.getProperty("stubserver.data", "stubs/server/data"), "video/" + path.substring(7));
                if (!path.substring(7).contains("/") && video.isFile()) {
                    return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(java.nio.file.Files.readAllBytes(video.toPath())));
                }
            } else if (path.equals("/article/video.js")) {
                // The script of mark/getJsUrl: the stored item's video address.
                com.google.gson.JsonObject item = store.items.get(rq.getRequestUrl().queryParameter("articleId"));
                if (item != null && item.has("videoUrl")) return text("application/javascript", "'" + item.get("videoUrl").getAsString() + "'");
            } else if (path.startsWith("/article/")) {
                String body = Pages.asset(path);
                if (body != null) return text(path.endsWith(".css") ? "text/css" : "application/javascript", body);
            } else {
                if (path.endsWith("/dayshare") && rq.getRequestUrl().queryParameter("data") != null) {
                    StatHandlers.viewed(store, rq.getRequestUrl().queryParameter("data"));
                }
                String html = Pages.page(path, rq.getRequestUrl());
                if (html != null) return text("text/html; charset=utf-8", html);
            }
            return new MockResponse().setResponseCode(404).setBody("not found");
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private static MockResponse json(String body) {
        return text("application/json; charset=utf-8", body);
    }

    private static MockResponse text(String type, String body) {
        return new MockResponse().setHeader("Content-Type", type)
                .setBody(new Buffer().write(body.getBytes(StandardCharsets.UTF_8)));
    }

    private static MockResponse image(byte[] png) {
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
    }

    /** One WebSocket client; the app's first frame names its user. */
    private class WsClient extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            System.out.println("[stubserver] ws: " + text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}

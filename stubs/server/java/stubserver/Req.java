// Part of the backend stand-in: one API request with its merged parameters and uploaded files.
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Query parameters, form fields and multipart text parts merged into p; multipart file parts are
 * stored and kept in files by part name. uid is the caller (logged-in or guest id), user its
 * record once the token checked out.
 */
final class Req {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    final String path;
    final Map<String, String> p = new HashMap<>();
    final Map<String, Store.Upload> files = new HashMap<>();
    /** Extra top-level fields of the reply. */
    final JsonObject top = new JsonObject();
    String uid;
    JsonObject user;
    /** Token sent back in the envelope. */
    String token = "";

    Req(String path, RecordedRequest rq, Store store) {
        this.path = path;
        HttpUrl url = rq.getRequestUrl();
        for (String n : url.queryParameterNames()) p.put(n, url.queryParameter(n));
        String type = rq.getHeader("Content-Type");
        byte[] body = rq.getBody().readByteArray();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), store);
        }
        uid = s("userId", "0");
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private void multipart(byte[] b, String boundary, Store store) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (n.find()) {
                if (f.find()) {
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                    files.put(n.group(1), store.upload(data, ct.find() ? ct.group(1) : "image/jpeg"));
                } else {
                    p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    String s(String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? null : v;
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(s(k, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String k, long def) {
        try {
            return Long.parseLong(s(k, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String k, double def) {
        try {
            return Double.parseDouble(s(k, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user's record; 602 when the request is not logged in. */
    JsonObject me() {
        if (user == null) throw new Api.Err(602, "请先登录");
        return user;
    }
}

// Part of the backend stand-in: the route table, the reply envelope and shared JSON helpers.
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Path (as in the *Api annotations, e.g. "user/getInfo") to handler. Every reply is HTTP 200 with
 * {code, token, message, data}; unknown paths get HTTP 404.
 */
final class Api {

    interface H {
        Object handle(Req r) throws Exception;
    }

    /** Ends a handler with an application code other than 200. */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Paths whose "token" parameter is not the session token, or that work without one. */
    private static final List<String> NO_CHECK = java.util.Arrays.asList("user/updateUserHuaweiToken", "user/loginout",
            // logging in again works whatever session the device still holds
            "user/sendRegistrationCode", "user/loginMeiwu", "user/thirdPartyLoginMeiwu", "user/register");

    final Store store;
    private final Map<String, H> routes = new HashMap<>();

    Api(Store store) {
        this.store = store;
        new UserHandlers(this);
        new MarkHandlers(this);
        new CategoryHandlers(this);
        new PocketHandlers(this);
        new MeiwuHandlers(this);
        new DynamicHandlers(this);
        new FollowHandlers(this);
        new SnsHandlers(this);
        new GoodsHandlers(this);
        new NoticeHandlers(this);
        new SourceHandlers(this);
        new StatHandlers(this);
        new TagHandlers(this);
        new TbkHandlers(this);
        new JdHandlers(this);
        new PopupHandlers(this);
        new PayHandlers(this);
        new MiscHandlers(this);
    }

    void on(String path, H h) {
        routes.put(path, h);
    }

    /** Registers paths that only acknowledge (data null). */
    void ack(String... paths) {
        for (String p : paths) routes.put(p, r -> null);
    }

    /** The JSON reply for path, or null (HTTP 404) for an unknown path. */
    String call(String path, RecordedRequest rq) throws Exception {
        H h = routes.get(path);
        if (h == null) return null;
        JsonObject env = new JsonObject();
        synchronized (store) {
            Req r = new Req(path, rq, store);
            String token = r.s("token");
            String owner = token == null ? null : store.tokens.get(token);
            if (owner != null && owner.equals(r.uid)) {
                r.user = store.users.get(owner);
                r.token = token;
            }
            try {
                if ("1".equals(r.p.get("isLogin")) && r.user == null && !NO_CHECK.contains(path)) {
                    throw new Err(602, "登录已失效，请重新登录");
                }
                Object data = h.handle(r);
                env.addProperty("code", 200);
                env.addProperty("message", "success");
                env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (Err e) {
                env.addProperty("code", e.code);
                env.addProperty("message", e.getMessage());
            }
            env.addProperty("token", r.token);
            for (Map.Entry<String, JsonElement> e : r.top.entrySet()) env.add(e.getKey(), e.getValue());
        }
        return GSON.toJson(env);
    }

    // ---- JSON helpers shared by the handlers ----

    /** Object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(GSON.toJsonTree(i));
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The requested page of all (pageNo from 1, pageSize default 20). */
    static <T> List<T> slice(List<T> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 20)), no = Math.max(1, r.i("pageNo", 1));
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean last(List<?> all, Req r) {
        return Math.max(1, r.i("pageNo", 1)) * Math.max(1, r.i("pageSize", 20)) >= all.size();
    }

    /**
     * One page as {list, pageNo, pageCount, isLastPage, lastUpDate}; lastUpDate echoes the
     * request's cursor (seconds), or now for a first page.
     */
    static JsonObject page(List<?> all, Req r) {
        // pageCount is the number of items: the app shows it as a count ("N篇文章", comment counts)
        return o("list", arr(slice(all, r)), "pageNo", Math.max(1, r.i("pageNo", 1)),
                "pageCount", all.size(), "isLastPage", last(all, r) ? 1 : 0,
                "lastUpDate", r.l("lastUpDate", System.currentTimeMillis() / 1000));
    }
}

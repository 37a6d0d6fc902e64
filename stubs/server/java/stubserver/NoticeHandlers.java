// Part of the backend stand-in: NoticeApi (notify/): system notices (seed ones for everybody plus
// the user's own), their unread count and read marks.
package stubserver;

import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

final class NoticeHandlers {
    private final Store s;

    NoticeHandlers(Api a) {
        s = a.store;
        a.on("notify/informList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : system(r.uid)) {
                out.add(o("notifyId", str(n, "notifyId"), "title", str(n, "title"), "content", str(n, "content"),
                        "picUrl", str(n, "picUrl"), "publishTime", num(n, "publishTime"), "isread", read(r.uid, n) ? 1 : 0));
            }
            return page(out, r);
        });
        a.on("notify/unreadInformCount", r -> o("count", system(r.uid).stream().filter(n -> !read(r.uid, n)).count()));
        a.on("notify/readNotify", r -> {
            s.set(r.uid, "readNotices").add(r.s("notifyId", ""));
            return null;
        });
    }

    /** Seed notices and the user's own type-1 notices, newest first. */
    private List<JsonObject> system(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.list(uid, "notices")) if (num(n, "type") == 1) out.add(n);
        long t = Store.now();
        int k = 0;
        for (JsonObject n : s.seedList("misc", "notices")) {
            if (!n.has("publishTime")) n.addProperty("publishTime", t - (++k) * 86_400_000L);
            out.add(n);
        }
        out.sort((x, y) -> Long.compare(num(y, "publishTime"), num(x, "publishTime")));
        return out;
    }

    private boolean read(String uid, JsonObject n) {
        return num(n, "isread") == 1 || s.set(uid, "readNotices").contains(str(n, "notifyId"));
    }
}

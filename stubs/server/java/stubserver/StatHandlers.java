// Part of the backend stand-in: StatApi (stat/, share/): usage statistics and share records. Events
// are kept per user (list "stats") and otherwise only acknowledged.
package stubserver;

import static stubserver.Api.o;

import com.google.gson.JsonArray;

final class StatHandlers {

    StatHandlers(Api a) {
        Store s = a.store;
        a.on("stat/uploadNew", r -> {
            s.list(r.uid, "stats").add(o("data", r.s("data"), "createtime", Store.now()));
            return null;
        });
        a.on("stat/share/upload", r -> {
            s.list(r.uid, "shares").add(o("type", r.s("type"), "articleId", r.s("articleId"), "channel", r.s("channel"), "createtime", Store.now()));
            return null;
        });
        a.on("stat/share/mark", r -> new JsonArray());
        a.on("stat/xcxShareList", r -> new JsonArray());
        for (String p : new String[]{"share/uploadPersonStat", "share/uploadPersonCancel", "share/uploadThemeStat", "share/uploadCategoryStat"}) {
            a.on(p, r -> "ok");
        }
    }
}

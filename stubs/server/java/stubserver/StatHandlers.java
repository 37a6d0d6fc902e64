// Part of the backend stand-in: StatApi (stat/, share/): usage statistics and share records. Events
// are kept per user (list "stats"), shares with their viewers (list "shares"), the rest only acknowledged.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.str;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StatHandlers {
    /** Share channel names by the app's channel numbers. */
    private static final String[] CHANNELS = {"", "微信", "朋友圈", "QQ", "QQ空间", "微博", "更多", "Kindle", "", "图片"};

    StatHandlers(Api a) {
        Store s = a.store;
        a.on("stat/uploadNew", r -> {
            s.list(r.uid, "stats").add(o("data", r.s("data"), "createtime", Store.now()));
            return null;
        });
        a.on("stat/share/upload", r -> {
            s.list(r.uid, "shares").add(0, o("type", r.s("type"), "articleId", r.s("articleId"), "markId", r.s("markId"), "channel", r.s("channel"),
                    "shareId", r.s("shareId"), "createtime", Store.now(), "viewers", new JsonArray()));
            return null;
        });
        a.on("stat/share/mark", r -> new JsonArray());
        // My shares as stored by stat/share/upload, newest first.
        a.on("stat/share/list", r -> arr(s.list(r.uid, "shares")));
        // My shares (ShareListNewDTO), newest first, with who opened them.
        a.on("stat/xcxShareList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : s.list(r.uid, "shares")) {
                String aid = sh.has("articleId") ? str(sh, "articleId") : str(Store.find(s.list(r.uid, "marks"), "id", str(sh, "markId")), "articleId");
                JsonObject item = aid == null ? null : s.items.get(aid);
                if (item == null) continue;
                int ch = (int) num(sh, "channel");
                JsonArray viewers = sh.getAsJsonArray("viewers");
                out.add(o("channelName", ch > 0 && ch < CHANNELS.length ? CHANNELS[ch] : "分享", "share_time", num(sh, "createtime"),
                        "uv", viewers.size(), "markInfo", Collections.singletonList(o("articleId", Long.parseLong(aid), "title", str(item, "title"))),
                        "wxShareUser", viewers));
            }
            return arr(Api.slice(out, r));
        });
        for (String p : new String[]{"share/uploadPersonStat", "share/uploadPersonCancel", "share/uploadThemeStat", "share/uploadCategoryStat"}) {
            a.on(p, r -> "ok");
        }
    }

    /**
     * A shared article page (…/dayshare?data=) was opened: data is Base64 of
     * "articleId&userId&shareId"; the share gets one more viewer.
     */
    static void viewed(Store s, String data) {
        String[] f = new String(Base64.getDecoder().decode(data.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8).split("&");
        if (f.length < 3) return;
        synchronized (s) {
            JsonObject sh = Store.find(s.list(f[1], "shares"), "shareId", f[2]);
            if (sh == null) return;
            JsonArray viewers = sh.getAsJsonArray("viewers");
            int n = viewers.size() + 1;
            viewers.add(o("weixin_nickname", "访客" + n, "weixin_head_pic", s.base + "img/visitor" + n + ".png?w=80&h=80"));
        }
    }
}

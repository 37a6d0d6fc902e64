// Part of the backend stand-in: TagApi (markbytags/, theme/) and MarktagsApi (marktags/): discovery
// themes from themes.json and their articles.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TagHandlers {
    private final Store s;

    TagHandlers(Api a) {
        s = a.store;
        a.on("marktags/listTheme", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.seedList("themes", null)) out.add(theme(t));
            return arr(out);
        });
        a.on("marktags/listArticle", r -> {
            JsonObject t = Store.find(s.seedList("themes", null), "id", r.s("id", r.s("tagId")));
            String q = r.s("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : s.items.values()) {
                // Without a known theme, a case-sensitive title substring picks the items; with
                // neither a theme nor a keyword, the list is empty.
                if ((t != null ? inTheme(t, i) : q != null && str(i, "title").contains(q))) list.add(s.dayMark(i, r.uid));
            }
            return o("theme", t == null ? o("id", 0, "title", q) : theme(t), "page", page(list, r));
        });
        a.on("markbytags/listbyThemeIdPage", r -> {
            JsonObject t = Store.find(s.seedList("themes", null), "id", r.s("themeId"));
            List<JsonObject> list = new ArrayList<>();
            if (t != null) for (JsonObject i : s.items.values()) if (inTheme(t, i)) list.add(s.dayMark(i, r.uid));
            return page(list, r);
        });
        a.on("theme/listMoreTheme", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.seedList("themes", null)) {
                // themeType and fromType are fixed at 0 for every theme, whatever themes.json
                // holds.
                out.add(o("themeID", num(t, "id"), "themeType", 0, "themeTitle", str(t, "title"), "themeImageURL", str(t, "imageUrl"),
                        "themeDisc", str(t, "disc"), "fromType", 0));
            }
            return page(out, r);
        });
    }

    private static boolean inTheme(JsonObject t, JsonObject item) {
        for (JsonElement e : t.getAsJsonArray("articleIds")) if (e.getAsString().equals(str(item, "articleId"))) return true;
        return false;
    }

    private static JsonObject theme(JsonObject t) {
        return o("id", num(t, "id"), "title", str(t, "title"), "imageUrl", str(t, "imageUrl"), "markCount", t.getAsJsonArray("articleIds").size());
    }
}

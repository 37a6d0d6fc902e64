// Part of the backend stand-in: SourceApi (source/): content sources (sites) from sources.json.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class SourceHandlers {
    private final Store s;

    SourceHandlers(Api a) {
        s = a.store;
        a.on("source/getHotSources", r -> arr(sources(r, null)));
        a.on("source/getCategorySources", r -> arr(sources(r, r.s("categoryid"))));
        a.on("source/userNoAddCategorys", r -> arr(s.seedList("sources", "categories")));
        a.on("source/sourceScriptList", r -> new JsonArray());
        a.on("source/stat", r -> {
            JsonObject src = s.source(r.s("sourceId", ""), r.uid);
            if (src == null) throw new Api.Err(404, "来源不存在");
            long mine = s.list(r.uid, "marks").stream()
                    .filter(m -> r.s("sourceId").equals(str(s.items.getOrDefault(str(m, "articleId"), new JsonObject()), "sourceId"))).count();
            src.addProperty("mySourceNum", mine);
            return src;
        });
        a.on("source/uploadStat", r -> "ok");
        a.on("source/sourceShareCancel", r -> "ok");
    }

    private List<JsonObject> sources(Req r, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : s.sources.keySet()) {
            JsonObject src = s.source(id, r.uid);
            if (category == null || category.equals(str(src, "categoryId"))) out.add(src);
        }
        return out;
    }
}

// Part of the backend stand-in: CategoryApi (category/): the user's article ("好文") and goods ("好物")
// categories. Pseudo ids: -4 all articles, -5 all goods, -2 articles and -3 goods without category.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class CategoryHandlers {
    private final Store s;

    CategoryHandlers(Api a) {
        s = a.store;
        a.on("category/getHaoWenCategoryList", r -> lists(r, 0));
        a.on("category/getHaoWuCategoryList", r -> lists(r, 1));
        a.on("category/wenzhaiList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(r.uid, -1, r.i("categorySort", 0))) out.add(s.category(c));
            return arr(out);
        });
        a.on("category/getCategoryInfoByUserIdAndCategoryId", r -> {
            String owner = r.s("otherUserId", r.uid), id = r.s("categoryId");
            JsonObject c = Store.find(s.list(owner, "categories"), "id", id);
            if (c == null) {
                JsonObject p = pseudo(owner, id);
                if (p == null) throw new Api.Err(404, "分类不存在");
                return p;
            }
            JsonObject d = s.category(c);
            d.addProperty("followed", s.set(r.uid, "followCategories").contains(owner + ":" + id) ? 1 : 0);
            return d;
        });
        a.on("category/upload", r -> {
            List<JsonObject> cats = s.list(r.uid, "categories");
            JsonArray done = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.s("data", "[]")).getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                int active = (int) num(u, "dataActive");
                JsonObject c = Store.find(cats, "id", str(u, "id"));
                if (active == 1 && c == null) {
                    c = o("id", str(u, "id") != null ? str(u, "id") : s.id(), "userId", r.uid, "createtime", Store.now(),
                            "orderid", cats.stream().mapToLong(x -> num(x, "orderid")).max().orElse(0) + 1);
                    cats.add(c);
                }
                if (c == null) continue;
                if (active == 3 || active == 4) {
                    cats.remove(c);
                    String cid = str(c, "id");
                    JsonPrimitive p = new JsonPrimitive(cid);
                    if (active == 3) s.list(r.uid, "marks").removeIf(m -> m.getAsJsonArray("category").contains(p));
                    else for (JsonObject m : s.list(r.uid, "marks")) m.getAsJsonArray("category").remove(p);
                } else {
                    for (String f : new String[]{"name", "introduce", "isgoods", "privated", "orderid"}) {
                        if (u.has(f) && !u.get(f).isJsonNull()) c.add(f, u.get(f));
                    }
                    c.addProperty("updatetime", Store.now());
                    if (u.has("markIds") && u.get("markIds").isJsonArray()) {
                        for (JsonElement id : u.getAsJsonArray("markIds")) {
                            JsonObject m = Store.find(s.list(r.uid, "marks"), "id", id.getAsString());
                            if (m != null && !m.getAsJsonArray("category").contains(new JsonPrimitive(str(c, "id")))) {
                                m.getAsJsonArray("category").add(str(c, "id"));
                            }
                        }
                    }
                }
                done.add(s.category(c));
            }
            return done;
        });
    }

    private JsonObject lists(Req r, int goods) {
        String owner = r.s("otherUserId", r.uid);
        boolean other = !owner.equals(r.uid);
        int sort = r.s("categorySort") != null ? r.i("categorySort", 0)
                : (int) num(s.users.get(owner), goods == 1 ? "haowuCategorySort" : "haowenCategorySort");
        List<JsonObject> out = new ArrayList<>();
        if (r.i("needAll", 0) == 1) out.add(pseudo(owner, goods == 1 ? "-5" : "-4"));
        for (JsonObject c : sorted(owner, goods, sort)) {
            if (!other || num(c, "privated") == 0) {
                JsonObject d = s.category(c);
                if (other) d.addProperty("followed", s.set(r.uid, "followCategories").contains(owner + ":" + str(c, "id")) ? 1 : 0);
                out.add(d);
            }
        }
        if (r.i("needUnCategory", 0) == 1) out.add(pseudo(owner, goods == 1 ? "-3" : "-2"));
        return o("list", arr(out), "latestDynamic", new JsonArray());
    }

    /** Categories of owner of one kind (-1 = both), ordered by the sort setting: 0 own order, 1 newest, 2 by name. */
    private List<JsonObject> sorted(String owner, int goods, int sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.list(owner, "categories")) if (goods < 0 || num(c, "isgoods") == goods) out.add(c);
        if (sort == 1) out.sort(Comparator.comparingLong((JsonObject c) -> num(c, "updatetime")).reversed());
        else if (sort == 2) out.sort(Comparator.comparing((JsonObject c) -> str(c, "name")));
        else out.sort(Comparator.comparingLong((JsonObject c) -> num(c, "orderid")).reversed());
        return out;
    }

    private JsonObject pseudo(String owner, String id) {
        if (id == null || !id.matches("-[2-5]")) return null;
        String[] names = {"未分类", "未分类", "全部好文", "全部好物"};
        long n = s.list(owner, "marks").stream().filter(m -> inCategory(m, id)).count();
        return o("id", id, "userId", owner, "name", names[Integer.parseInt(id.substring(1)) - 2],
                "isgoods", id.equals("-3") || id.equals("-5") ? 1 : 0, "privated", 0, "bookmarkCount", n, "amount", n);
    }

    /** Whether mark m belongs to category id (including the pseudo ids). */
    static boolean inCategory(JsonObject m, String id) {
        boolean goods = num(m, "type") == 21;
        JsonArray c = m.getAsJsonArray("category");
        switch (id) {
            case "-4": return !goods;
            case "-5": return goods;
            case "-2": return !goods && c.size() == 0;
            case "-3": return goods && c.size() == 0;
            default: return c.contains(new JsonPrimitive(id));
        }
    }
}

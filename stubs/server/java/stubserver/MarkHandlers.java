// Part of the backend stand-in: MarkApi (mark/, daily/, recommendMark/, active/, and the goods
// searches under pdd/ and jd/ that MarkApi declares).
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class MarkHandlers {
    private final Store s;

    MarkHandlers(Api a) {
        s = a.store;
        a.on("mark/add", this::add);
        a.on("mark/getAnalyzedMarks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.s("markIds", "[]")).getAsJsonArray()) {
                JsonObject m = mark(e.getAsString());
                if (m != null) out.add(s.markDTO(m));
            }
            return o("markList", arr(out), "list", arr(out));
        });
        a.on("mark/getCategoryMarkList", r -> {
            String owner = r.s("otherUserId", r.uid), cid = r.s("category");
            JsonObject cat = Store.find(s.list(owner, "categories"), "id", cid);
            List<JsonObject> ms = s.list(owner, "marks").stream()
                    .filter(m -> cid == null || CategoryHandlers.inCategory(m, cid))
                    .filter(m -> owner.equals(r.uid) || num(m, "privated") == 0)
                    .map(s::markDTO).collect(Collectors.toList());
            JsonObject p = page(ms, r);
            p.add("markList", p.get("list"));
            p.addProperty("categoryIntroduct", str(cat, "introduce"));
            return p;
        });
        a.on("mark/getV2", r -> {
            JsonObject m = mark(r.s("markId"));
            if (m == null) throw new Api.Err(404, "收藏不存在");
            return html(s.items.get(str(m, "articleId")), r.uid);
        });
        a.on("recommendMark/getArticle", r -> {
            JsonObject m = mark(r.s("markId"));
            JsonObject item = s.items.get(r.s("articleId", m == null ? "" : str(m, "articleId")));
            if (item == null) throw new Api.Err(404, "文章不存在");
            return html(item, r.uid);
        });
        a.on("daily/dailyMarkDetail", r -> {
            JsonObject m = mark(r.s("markId"));
            JsonObject item = s.items.get(r.s("articleId", m == null ? "" : str(m, "articleId")));
            if (item == null) throw new Api.Err(404, "内容不存在");
            JsonObject d = s.dayMark(item, r.uid);
            if (m != null) for (java.util.Map.Entry<String, JsonElement> e : s.markDTO(m).entrySet()) d.add(e.getKey(), e.getValue());
            return d;
        });
        a.on("daily/uploadStatus", r -> "ok");
        a.on("mark/update", r -> {
            JsonArray dyn = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.s("data", "[]")).getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject(), m = mark(str(u, "markId"));
                if (m == null || !str(m, "userId").equals(r.uid)) continue;
                for (String f : new String[]{"status", "readOnTime", "readPosition", "customTitle", "biaoqian"}) {
                    if (u.has(f) && !u.get(f).isJsonNull()) m.add(f, u.get(f));
                }
                if (u.has("category") && u.get("category").isJsonArray()) m.add("category", u.get("category"));
                m.addProperty("updatetime", Store.now());
                JsonObject d = Store.find(s.dynamics, "markId", str(m, "id"));
                if (d != null) dyn.add(o("dyncId", str(d, "dyncId"), "markId", str(m, "id")));
            }
            return o("dynamicIds", dyn);
        });
        a.on("mark/deleteOrPrivate", r -> {
            JsonObject m = Store.find(s.list(r.uid, "marks"), "id", r.s("markId"));
            if (m == null) throw new Api.Err(404, "收藏不存在");
            if (r.i("deleted", 0) == 1) {
                s.list(r.uid, "marks").remove(m);
                s.dynamics.removeIf(d -> str(m, "id").equals(str(d, "markId")));
            } else if (r.s("privated") != null) {
                m.addProperty("privated", r.i("privated", 0));
                if (r.i("privated", 0) == 1) s.dynamics.removeIf(d -> str(m, "id").equals(str(d, "markId")));
            }
            return o("dynamicIds", new JsonArray());
        });
        a.on("mark/showModeAndTalkContent", r -> {
            JsonObject m = Store.find(s.list(r.uid, "marks"), "id", r.s("markId"));
            if (m != null) {
                m.addProperty("talkContent", r.s("talkContent", ""));
                m.addProperty("showMode", r.i("showMode", 0));
            }
            return "ok";
        });
        a.on("mark/alertGetHandPrice", r -> {
            JsonObject m = Store.find(s.list(r.uid, "marks"), "id", r.s("markId"));
            if (m != null) {
                m.addProperty("handPrice", r.d("price", 0));
                m.addProperty("priceTalk", r.s("priceTalk", ""));
                m.addProperty("isOrigPrice", r.i("isOrigPrice", 0));
            }
            return "ok";
        });
        a.on("mark/listBySearch", r -> {
            String q = r.s("keyword", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.list(r.uid, "marks")) {
                JsonObject item = s.items.get(str(m, "articleId"));
                if (item != null && (str(item, "title") + str(m, "customTitle")).contains(q)) out.add(s.dayMark(item, r.uid));
            }
            return page(out, r);
        });
        a.on("mark/newHotSearch", r -> o("list", arr(s.seedList("misc", "hotSearch"))));
        a.on("mark/listBySource", r -> page(items(i -> r.s("sourceId", "").equals(str(i, "sourceId")), r.uid), r));
        // "My marks from this source": the user's own marks whose item comes from that source.
        a.on("mark/myListBySource", r -> page(s.list(r.uid, "marks").stream()
                .filter(m -> r.s("sourceId", "").equals(str(s.items.getOrDefault(str(m, "articleId"), new JsonObject()), "sourceId")))
                .map(s::markDTO).collect(Collectors.toList()), r));
        a.on("mark/getLikedMarkList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String k : s.set(r.uid, "likes")) {
                JsonObject item = k.startsWith("a") ? s.items.get(k.substring(1)) : null;
                if (item != null) out.add(0, s.dayMark(item, r.uid));
            }
            return page(out, r);
        });
        a.on("mark/commentListGoods", this::myGoods);
        // Bookmark picker (CommentSelectGoodActivity with isgoods 0): the user's article marks.
        a.on("mark/willSelectedMarkList", r -> page(s.list(r.uid, "marks").stream().filter(m -> num(m, "type") != 21).map(s::markDTO).collect(Collectors.toList()), r));
        a.on("recommendMark/listBySemblance", r -> {
            JsonObject item = s.items.getOrDefault(r.s("articleId", ""), new JsonObject());
            JsonObject p = page(items(i -> !str(i, "articleId").equals(str(item, "articleId")) && num(i, "type") == 1, r.uid), r);
            p.addProperty("recid", "rec" + r.s("articleId", "0"));
            return p;
        });
        a.on("mark/question", r -> {
            s.list(r.uid, "reports").add(o("markId", r.s("markId"), "type", r.s("type"), "content", r.s("content"), "createtime", Store.now()));
            return "ok";
        });
        a.ack("mark/upload");
        a.on("mark/getGoods", r -> {
            JsonObject m = mark(r.s("markId"));
            JsonObject item = s.items.get(r.s("articleId", m == null ? "" : str(m, "articleId")));
            if (item == null) item = goodsBy(r.s("numIid"), r.s("itemUrl"));
            if (item == null) throw new Api.Err(404, "商品不存在");
            trace(r.uid, item);
            JsonObject g = s.good(item, r.uid);
            if (m != null) g.addProperty("markId", str(m, "id"));
            return g;
        });
        a.on("mark/searchGoods", r -> searchGoods(r, 1));
        a.on("jd/listJdGoodsForKeyword", r -> searchGoods(r, 2));
        a.on("pdd/listPddGoodsForKeyword", r -> searchGoods(r, 3));
        a.on("mark/tuiJianGoods", this::similarGoods);
        a.on("mark/tuiJianGoodsByTkl", this::similarGoods);
        a.on("pdd/tuijian", this::similarGoods);
        // A video item's address, and the script that reads it (served at article/video.js).
        a.on("mark/getJsUrl", r -> o("js", videoItem(r).has("videoUrl") ? s.base + "article/video.js?articleId=" + str(videoItem(r), "articleId") : ""));
        a.on("mark/getVideoUrl", r -> o("videoUrl", str(videoItem(r), "videoUrl"), "js", ""));
        a.on("mark/removeDeletedArticle", r -> "ok");
        // An import is started per sign-in token and polled by its key. The stand-in holds no
        // Weibo favourites for any token, so an import it started has finished with none.
        a.on("mark/getweibofavorites", r -> {
            r.me();
            if (r.s("accessToken") == null) throw new Api.Err(500, "微博授权失败");
            JsonObject started = o("key", "wb" + s.id(), "accessToken", r.s("accessToken"), "weibocompleted", "1");
            s.list(r.uid, "weiboImports").add(started);
            return o("key", str(started, "key"));
        });
        a.on("mark/weiboimportstatus", r -> {
            r.me();
            JsonObject started = Store.find(s.list(r.uid, "weiboImports"), "key", r.s("key"));
            if (started == null) throw new Api.Err(404, "导入任务不存在");
            return o("weibocompleted", str(started, "weibocompleted"));
        });
        a.on("active/xiaobashou", r -> o("resultList", new JsonArray()));
        a.on("pdd/getDaigouCount", r -> o("countTaobao", 0, "countPdd", 0, "countKexiadan", 0, "listPic", new JsonArray(), "qipao", ""));
    }

    /** The stored item the app asks a video of: by its articleId, its markId or its url. */
    private JsonObject videoItem(Req r) {
        JsonObject m = mark(r.s("markId"));
        String aid = r.s("articleId") != null ? r.s("articleId") : m != null ? str(m, "articleId") : null;
        if (aid != null && s.items.containsKey(aid)) return s.items.get(aid);
        for (JsonObject i : s.items.values()) if (r.s("url") != null && r.s("url").equals(str(i, "url"))) return i;
        return new JsonObject();
    }

    /** A mark by id among all users' marks. */
    private JsonObject mark(String id) {
        if (id == null) return null;
        for (JsonObject u : new ArrayList<>(s.users.values())) {
            JsonObject m = Store.find(s.list(str(u, "id"), "marks"), "id", id);
            if (m != null) return m;
        }
        return null;
    }

    private Object add(Req r) throws Exception {
        String url = r.s("url");
        if (url != null && url.contains("%")) url = URLDecoder.decode(url, "UTF-8");
        JsonObject item = s.items.get(r.s("articleId", ""));
        if (item == null && url != null) {
            for (JsonObject i : s.items.values()) if (url.equals(str(i, "url")) || url.equals(str(i, "itemUrl"))) item = i;
        }
        List<String> cats = new ArrayList<>();
        for (String c : r.s("category", "").split(",")) if (!c.trim().isEmpty()) cats.add(c.trim());
        if (item == null) {
            if (url == null && r.s("text") == null) throw new Api.Err(500, "链接为空");
            JsonObject cat = cats.isEmpty() ? null : Store.find(s.list(r.uid, "categories"), "id", cats.get(0));
            String aid = s.id();
            String title = r.s("title", url != null ? url.replaceFirst("^https?://", "").replaceFirst("[/?].*", "") + " 的网页" : r.s("text"));
            item = o("articleId", aid, "title", title, "introduct", r.s("text", title), "url", url, "pic", s.base + "img/a" + aid + ".png",
                    "content", "<p>" + title + "</p>", "createtime", Store.now(), "type", cat != null && num(cat, "isgoods") == 1 ? 21 : 1,
                    "userId", r.uid);
            s.items.put(aid, item);
        }
        JsonObject m = Store.find(s.list(r.uid, "marks"), "articleId", str(item, "articleId"));
        if (m == null) {
            m = s.newMark(r.uid, item);
            if (r.s("markId") != null && mark(r.s("markId")) == null) m.addProperty("id", r.s("markId"));
            s.notify(r.s("_userId", str(item, "userId")), r.uid, 5, "收藏了你的分享", str(item, "title"), str(item, "articleId"), null);
            if (r.i("privated", 0) == 0) {
                s.dynamics.add(0, o("dyncId", s.id(), "userId", r.uid, "markId", str(m, "id"), "articleId", str(item, "articleId"),
                        "template", num(item, "type") == 21 ? 503 : 501, "type", 1, "createtime", Store.now()));
            }
        }
        m.addProperty("privated", r.i("privated", 0));
        if (r.s("noteText") != null) m.addProperty("noteText", r.s("noteText"));
        if (r.s("biaoqian") != null) m.addProperty("biaoqian", r.s("biaoqian"));
        JsonArray ca = m.getAsJsonArray("category");
        for (String c : cats) if (!ca.contains(new JsonPrimitive(c))) ca.add(c);
        return o("markId", str(m, "id"));
    }

    /** Body of the reflow reader (MarkDTO.Html); the view is kept as a footprint. */
    private JsonObject html(JsonObject item, String viewer) {
        if (item == null) throw new Api.Err(404, "文章不存在");
        trace(viewer, item);
        String h5 = str(item, "content") != null ? str(item, "content") : "<p>" + str(item, "introduct") + "</p>";
        if (item.has("videoUrl")) {
            // The full-screen player, through the app's openActivity route with the video as its "url".
            String extras = "[{\"name\":\"url\",\"type\":\"String\",\"value\":\"" + str(item, "videoUrl") + "\"}]";
            h5 += "<p><a href=\"sqkoudai.com://app/openActivity/FullScreenVideoActivity/"
                    + java.util.Base64.getEncoder().encodeToString(extras.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "\">全屏播放</a></p>";
        }
        return o("h5", h5,
                "images", arr(Store.images(item)), "rewardtime", 0, "subTags", new JsonArray());
    }

    private void trace(String uid, JsonObject item) {
        List<JsonObject> t = s.list(uid, "traces");
        t.removeIf(x -> str(x, "articleId").equals(str(item, "articleId")));
        t.add(0, o("articleId", str(item, "articleId"), "createtime", Store.now()));
    }

    private List<JsonObject> items(java.util.function.Predicate<JsonObject> f, String viewer) {
        return s.items.values().stream().filter(f).map(i -> s.dayMark(i, viewer)).collect(Collectors.toList());
    }

    private Object myGoods(Req r) {
        List<JsonObject> out = s.list(r.uid, "marks").stream().filter(m -> num(m, "type") == 21).map(s::markDTO).collect(Collectors.toList());
        return page(out, r);
    }

    JsonObject goodsBy(String numIid, String url) {
        for (JsonObject i : s.items.values()) {
            if (num(i, "type") == 21 && (numIid != null && numIid.equals(str(i, "numIid")) || url != null && url.equals(str(i, "url")))) return i;
        }
        return null;
    }

    /** Goods of one platform by title; coupon filter (has_coupon / isCoupon) and sort (sort / sortType 2-5). */
    private Object searchGoods(Req r, int platform) {
        String q = r.s("keyword", "");
        boolean coupon = "true".equals(r.s("has_coupon")) || r.i("isCoupon", 0) == 1;
        String[] keys = {"tk_rate_des", "price_asc", "price_des", "total_sales_des"};
        int t = r.i("sortType", 1);
        String sort = r.s("sort", t >= 2 && t <= 5 ? keys[t - 2] : "");
        java.util.Comparator<JsonObject> by = null;
        if (sort.startsWith("price")) by = java.util.Comparator.comparingDouble(i -> dbl(i, "zkFinalPrice"));
        else if (sort.startsWith("tk_rate")) by = java.util.Comparator.comparingDouble(i -> dbl(i, "tkPrice"));
        else if (sort.startsWith("total_sales")) by = java.util.Comparator.comparingLong(i -> num(i, "volume"));
        if (by != null && sort.endsWith("_des")) by = by.reversed();
        List<JsonObject> found = s.items.values().stream()
                .filter(i -> num(i, "type") == 21 && num(i, "platform") == platform && str(i, "title").contains(q))
                .filter(i -> !coupon || dbl(i, "denominations") > 0)
                .collect(Collectors.toList());
        if (by != null) found.sort(by);
        return page(found.stream().map(i -> s.good(i, r.uid)).collect(Collectors.toList()), r);
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    private Object similarGoods(Req r) {
        String aid = r.s("articleId", ""), iid = r.s("numIid", r.s("num_iid", ""));
        List<JsonObject> out = s.items.values().stream()
                .filter(i -> num(i, "type") == 21 && !aid.equals(str(i, "articleId")) && !iid.equals(str(i, "numIid")))
                .map(i -> s.good(i, r.uid)).collect(Collectors.toList());
        JsonObject p = page(out, r);
        p.addProperty("recid", "rec" + aid);
        return p;
    }
}

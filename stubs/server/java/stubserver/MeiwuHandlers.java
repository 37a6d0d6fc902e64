// Part of the backend stand-in: MeiwuApi (meiwu/ feeds, channels, goods lists and rankings;
// weibo/; content/listYangmaoBaoliao...; huodong/). Content comes from the seed data.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MeiwuHandlers {
    private final Store s;

    MeiwuHandlers(Api a) {
        s = a.store;
        // Article feeds (DailyMarkListDTO).
        // The recommend feed; its "top" items come as the top modules (listPlusTop) instead.
        a.on("meiwu/listPlus", r -> page(articles(r, i -> !i.has("top")), r));
        a.on("meiwu/listForShenqi", r -> page(articles(r, i -> !i.has("top")), r));
        // The app takes the first feed page's isLastPage from here (feed pages hold 20).
        a.on("meiwu/listPlusTop", r -> o("list", arr(articles(r, i -> i.has("top"))),
                "isLastPage", articles(r, i -> !i.has("top")).size() <= 20 ? 1 : 0, "pageNo", 1));
        a.on("meiwu/listPindaoContent", r -> page(articles(r, i -> tagged(i, r.s("pindaoId"))), r));
        a.on("meiwu/listHenghuaArticle", r -> page(articles(r, i -> r.s("tags") == null || tagged(i, r.s("tags"))), r));
        // Articles of a topic (tagId is a topic id, as in DayMarkDTO.tagList), without the one open.
        a.on("meiwu/listTagArticle", r -> page(articles(r, i -> !str(i, "articleId").equals(r.s("articleId"))
                && inTopic(i, r.s("tagId"))), r));
        a.on("meiwu/listTagArticleTop", r -> {
            JsonObject t = Store.find(s.topicList(), "id", r.s("tagId"));
            List<String> pics = s.items.values().stream().filter(i -> num(i, "type") == 21).limit(3).map(i -> str(i, "pic")).collect(Collectors.toList());
            return o("huatiInfo", o("biaoqianId", r.i("tagId", 0), "title", str(t, "name"), "shareCnt", num(t, "tagCnt"), "goodList", pics),
                    "list", new JsonArray(), "isLastPage", 1);
        });
        // The mall's modules; the app takes the first tab's first goods page's isLastPage from
        // here (pages hold 20).
        a.on("meiwu/mallMokuai", r -> o("list", arr(s.seedList("channels", "mallMokuai")), "isLastPage",
                goods(r, i -> num(i, "platform") == num(s.seedList("channels", "mallTabs").get(0), "tabId")).size() <= 20 ? 1 : 0, "pageNo", 1));
        a.on("meiwu/mallTabs", r -> o("mallTabs", arr(s.seedList("channels", "mallTabs"))));
        // A mall tab is a platform (tabId 1 Taobao, 2 JD, 3 PDD).
        a.on("meiwu/mallGoods", r -> page(goods(r, i -> r.i("tabId", 0) == 0 || num(i, "platform") == r.i("tabId", 0)), r));
        // category is a deal category's name (or id), as listBaoliaoCategory gave it.
        a.on("content/listYangmaoBaoliaoForShenqikoudai", r -> page(s.items.values().stream()
                .filter(i -> num(i, "type") == 21 && (r.s("category") == null || r.s("category").equals(str(i, "pindaoId"))
                        || r.s("category").equals(str(Store.find(s.seedList("channels", "goods"), "id", str(i, "pindaoId")), "name"))))
                .map(i -> s.dayMark(i, r.uid)).collect(Collectors.toList()), r));
        // Deal categories: the plain goods channels (not the JD or H5 ones).
        a.on("content/listBaoliaoCategoryForShenqikoudai", r -> arr(s.seedList("channels", "goods").stream()
                .filter(c -> !c.has("pindaoType")).collect(Collectors.toList())));
        a.on("meiwu/hasOrder", r -> o("hasOrder", 0));
        a.on("meiwu/shengqianTip", r -> o("tip", ""));
        a.on("meiwu/getQipaoGood", r -> o("status", 0));
        a.on("meiwu/articleBottomAd", r -> new JsonObject());
        a.on("meiwu/articleContentBottomCount", r -> {
            JsonObject item = s.items.getOrDefault(r.s("articleId", ""), new JsonObject());
            boolean mine = Store.find(s.list(r.uid, "marks"), "articleId", r.s("articleId")) != null;
            return o("readCount", num(item, "readCount"), "shareCount", num(item, "shareCount"), "isCollect", mine ? 1 : 0);
        });
        a.on("meiwu/listAppHuangtiao", r -> o("type", r.i("type", 0), "huangtiaoList", arr(s.seedList("popups", "huangtiao"))));
        // Channels of the goods tab and the article tab: the user's own order, and the others.
        a.on("meiwu/pindaoGuanliV2", r -> channels(r, "goods", "goodsPindao"));
        a.on("meiwu/updatePindao", r -> {
            setChannels(r, "goodsPindao");
            return channels(r, "goods", "goodsPindao");
        });
        a.on("meiwu/haowenPindaoGuanli", r -> channels(r, "haowen", "haowenPindao"));
        a.on("meiwu/updateHaowenPindao", r -> {
            setChannels(r, "haowenPindao");
            return channels(r, "haowen", "haowenPindao");
        });
        a.on("meiwu/tuijianPindaoList", r -> o("list", arr(s.seedList("channels", "goods"))));
        // Goods categories and lists.
        a.on("meiwu/categoryList", r -> arr(s.seedList("channels", "categories")));
        a.on("meiwu/pindaoCategoryList", r -> {
            for (JsonObject c : s.seedList("channels", "categories")) {
                if (r.s("pindaoId", "").equals(str(c, "pindaoId"))) return o("category1Id", num(c, "id"), "list", c.get("category2"));
            }
            return o("category1Id", 0, "list", new JsonArray());
        });
        a.on("meiwu/listPindaoGoods", r -> page(goods(r, i -> r.s("pindaoId") == null || r.s("pindaoId").equals(str(i, "pindaoId"))), r));
        a.on("meiwu/listCategoryGoods", r -> {
            String c2 = r.s("categoryId2"), c3 = r.s("categoryId3");
            JsonArray category3 = new JsonArray();
            for (JsonObject c : s.seedList("channels", "categories")) {
                for (JsonElement e : c.getAsJsonArray("category2")) {
                    JsonObject sub = e.getAsJsonObject();
                    if (str(sub, "id").equals(c2) && sub.has("category3")) category3 = sub.getAsJsonArray("category3");
                }
            }
            JsonObject p = page(goods(r, i -> (c2 == null || c2.equals(str(i, "categoryId"))) && (c3 == null || c3.equals(str(i, "category3Id")))), r);
            p.add("category3", category3);
            p.addProperty("display_mode", 1);
            return p;
        });
        a.on("meiwu/listBangdanTags", r -> arr(s.seedList("channels", "bangdan")));
        a.on("meiwu/getPindaoForPlatform", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int p = 1; p <= 3; p++) {
                out.add(o("name", new String[]{"淘宝", "京东", "拼多多"}[p - 1], "platform", p, "channelList", arr(s.seedList("channels", "bangdan"))));
            }
            return o("list", arr(out));
        });
        a.on("meiwu/listGoodsByMaterial", r -> page(sorted(s.items.values().stream()
                .filter(i -> num(i, "type") == 21 && (r.s("id") == null || bangdan(i, r.s("id")))
                        && (r.i("platform", 0) == 0 || num(i, "platform") == r.i("platform", 0)))
                .collect(Collectors.toList()), r.i("sortType", 0)).stream()
                .map(i -> goodItem(i, r.uid)).collect(Collectors.toList()), r));
        a.on("meiwu/listQingdanGoods", r -> {
            List<JsonObject> list = s.items.values().stream().filter(i -> num(i, "type") == 21 && inQingdan(i, r.s("qingdanId")))
                    .map(i -> goodItem(i, r.uid)).collect(Collectors.toList());
            JsonObject q = Store.find(s.dynamics, "dyncId", r.s("qingdanId"));
            return o("goods", page(list, r), "qingdan", o("title", q != null ? str(q, "title") : "好物清单", "vicetitle", "精选好物",
                    "pic", list.isEmpty() ? null : str(list.get(0), "pic"), "keyword", "", "displaymode", q != null && q.has("displaymode") ? num(q, "displaymode") : 1));
        });
        a.on("meiwu/listQingdanGoodsAndSearch", r -> o("goods", page(goods(r, i -> inQingdan(i, r.s("qingdanId"))), r)));
        a.on("meiwu/listSameCategoryBaoliao", r -> o("listSameCategoryBaoliao", arr(s.items.values().stream()
                .filter(i -> num(i, "type") == 21).limit(4)
                .map(i -> o("id", str(i, "articleId"), "contentType", "1", "title", str(i, "title"), "pic", str(i, "pic"),
                        "huangtiao", str(i, "huangtiao"), "zkFinalPrice", i.get("zkFinalPrice"), "handPrice", i.get("zkFinalPrice")))
                .collect(Collectors.toList()))));
        a.on("huodong/listTejiaGoods", r -> {
            JsonObject p = page(goods(r, i -> true), r);
            p.addProperty("androidUrl", s.base + "h5/meidou_shop.html");
            return p;
        });
        // Weibo posts (seed items with "weibo", the poster's name): the one opened on top, then the others.
        a.on("weibo/listV2", r -> page(weibos(r, false), r));
        a.on("weibo/getTopWeibo", r -> page(weibos(r, true), r));
        a.on("weibo/detail", r -> {
            JsonObject item = s.items.get(r.s("articleId", ""));
            if (item == null) throw new Api.Err(404, "内容不存在");
            JsonObject d = s.dayMark(item, r.uid);
            d.add("weibo", weibo(item, d));
            return d;
        });
    }

    /** WeiboContentDTO of an item, with the counts of its feed item d. */
    private JsonObject weibo(JsonObject item, JsonObject d) {
        JsonObject src = s.sources.getOrDefault(str(item, "sourceId"), new JsonObject());
        return o("articleId", str(item, "articleId"), "nickname", str(src, "sourceName"), "headPic", str(src, "sourceLogo"),
                "weiboUsername", str(item, "weibo"), "url", str(item, "url"), "introduct", str(item, "introduct"),
                "talkContent", str(item, "introduct"), "imageList", Store.imageList(item), "liked", num(d, "liked"),
                "likeCnt", num(d, "likeCnt"), "collected", num(d, "isCollect"), "markCnt", num(d, "favCount"),
                "commontCnt", num(d, "commentCnt"));
    }

    /** Weibo entries (template 341) of the weibo list: the requested one (top) or the others. */
    private List<JsonObject> weibos(Req r, boolean top) {
        return s.items.values().stream().filter(i -> i.has("weibo") && top == str(i, "articleId").equals(r.s("articleId")))
                .map(i -> {
                    JsonObject d = s.dayMark(i, r.uid);
                    d.addProperty("template", 341);
                    d.add("weibo", weibo(i, d));
                    return d;
                }).collect(Collectors.toList());
    }

    private static boolean tagged(JsonObject i, String tag) {
        return tag == null || i.has("tags") && i.getAsJsonArray("tags").toString().contains("\"" + tag + "\"");
    }

    private boolean inTopic(JsonObject i, String topicId) {
        for (JsonElement t : s.topics(i)) if (str(t.getAsJsonObject(), "id").equals(topicId)) return true;
        return false;
    }

    private static boolean bangdan(JsonObject i, String id) {
        return i.has("bangdan") && i.getAsJsonArray("bangdan").toString().contains("\"" + id + "\"");
    }

    /** Goods of a qingdan (seed qingdans list theirs), or every goods item without one. */
    private boolean inQingdan(JsonObject i, String qingdanId) {
        JsonObject q = qingdanId == null ? null : Store.find(s.dynamics, "dyncId", qingdanId);
        return q == null || !q.has("goods") || q.getAsJsonArray("goods").toString().contains("\"" + str(i, "articleId") + "\"");
    }

    private List<JsonObject> articles(Req r, Predicate<JsonObject> f) {
        return s.items.values().stream().filter(i -> num(i, "type") == 1 && f.test(i)).map(i -> s.dayMark(i, r.uid)).collect(Collectors.toList());
    }

    private List<JsonObject> goods(Req r, Predicate<JsonObject> f) {
        return sorted(s.items.values().stream().filter(i -> num(i, "type") == 21 && (r.i("platform", 0) == 0 || num(i, "platform") == r.i("platform", 0)) && f.test(i))
                .collect(Collectors.toList()), r.i("sortType", 0)).stream()
                .map(i -> s.good(i, r.uid)).collect(Collectors.toList());
    }

    /**
     * Goods items in the order of the sortType the goods list screens send (their sort bars: 1
     * 大额券, 2 高额返, 3 and 4 按价格 up and down); 0 or any other value keeps the stored order.
     */
    static List<JsonObject> sorted(List<JsonObject> goods, int sortType) {
        Comparator<JsonObject> by = null;
        if (sortType == 1) by = Comparator.comparingDouble((JsonObject i) -> dbl(i, "denominations")).reversed();
        else if (sortType == 2) by = Comparator.comparingDouble((JsonObject i) -> dbl(i, "tkPrice")).reversed();
        else if (sortType == 3) by = Comparator.comparingDouble(i -> dbl(i, "zkFinalPrice"));
        else if (sortType == 4) by = Comparator.comparingDouble((JsonObject i) -> dbl(i, "zkFinalPrice")).reversed();
        if (by != null) goods.sort(by);
        return goods;
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (Exception e) {
            return 0;
        }
    }

    /** A goods item read both as GoodDTO and as DayMarkDTO. */
    private JsonObject goodItem(JsonObject i, String viewer) {
        JsonObject g = s.dayMark(i, viewer);
        for (java.util.Map.Entry<String, JsonElement> e : s.good(i, viewer).entrySet()) if (!g.has(e.getKey())) g.add(e.getKey(), e.getValue());
        g.remove("comment");
        return g;
    }

    /** MyOtherTagDTO: the user's channels in order, and the remaining ones. */
    private JsonObject channels(Req r, String kind, String key) {
        List<JsonObject> all = s.seedList("channels", kind);
        List<JsonObject> mine = new ArrayList<>(), rest = new ArrayList<>();
        List<JsonObject> chosen = s.list(r.uid, key);
        if (chosen.isEmpty()) {
            mine.addAll(all);
        } else {
            for (JsonObject c : chosen) {
                JsonObject t = Store.find(all, "id", str(c, "id"));
                if (t != null) mine.add(t);
            }
            for (JsonObject t : all) if (Store.find(chosen, "id", str(t, "id")) == null) rest.add(t);
        }
        for (int k = 0; k < mine.size(); k++) mine.get(k).addProperty("sort_id", k + 1);
        return o("listMyPindao", arr(mine), "listKtjPindao", arr(rest));
    }

    private void setChannels(Req r, String key) {
        List<JsonObject> chosen = s.list(r.uid, key);
        chosen.clear();
        for (String id : Arrays.asList(r.s("ids", "").split(","))) if (!id.trim().isEmpty()) chosen.add(o("id", id.trim()));
    }
}

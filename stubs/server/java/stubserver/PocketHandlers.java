// Part of the backend stand-in: PocketApi (pocket/: babies, beans and reading rewards, people and
// sources to follow, channel articles; content/: qingdan publishing and reviews).
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class PocketHandlers {
    private final Store s;

    PocketHandlers(Api a) {
        s = a.store;
        a.on("pocket/listBaby", r -> arr(s.list(r.uid, "babies")));
        a.on("pocket/addBaby", r -> {
            for (JsonElement e : JsonParser.parseString(r.s("babys", "[]")).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                s.list(r.uid, "babies").add(o("id", s.id(), "babySex", num(b, "babySex"), "birthday", date(str(b, "birthday"))));
            }
            return arr(s.list(r.uid, "babies"));
        });
        a.on("pocket/updateBaby", r -> {
            JsonObject b = Store.find(s.list(r.uid, "babies"), "id", r.s("id"));
            if (b == null) throw new Api.Err(404, "宝宝信息不存在");
            // A row loaded from the list shows only month and day; such a birthday is kept.
            long birthday = date(r.s("birthday"));
            if (birthday != 0) b.addProperty("birthday", birthday);
            if (r.s("babySex") != null) b.addProperty("babySex", r.i("babySex", 0));
            return b;
        });
        a.on("pocket/deleteBaby", r -> {
            s.list(r.uid, "babies").removeIf(b -> str(b, "id").equals(r.s("id")));
            return null;
        });
        a.on("pocket/beansInfo", r -> {
            long beans = num(r.user, "beans");
            long week = s.list(r.uid, "beanBills").stream().filter(b -> num(b, "createtime") > Store.now() - 7 * 86_400_000L)
                    .mapToLong(b -> num(b, "credits")).sum();
            return o("beans", String.valueOf(beans), "total", String.valueOf(beans), "weekBeans", String.valueOf(week));
        });
        a.on("pocket/getUserBeanBillListV2", r -> page(s.list(r.uid, "beanBills"), r));
        a.on("pocket/readReward", r -> reward(r, "a" + r.s("articleId", ""), 5, "阅读奖励"));
        a.on("pocket/readThemeReward", r -> reward(r, "t" + r.s("themeID", ""), 10, "主题奖励"));
        a.on("pocket/readMark", r -> null);
        a.on("pocket/getPageRewardAndTime", this::timer);
        a.on("pocket/getStoryMovieCartoonRewardAndTime", this::timer);
        a.on("pocket/storyMovieReward", this::timer);
        a.on("pocket/storyGameAdKey", r -> o("adKey", "", "jsStr", ""));
        a.on("pocket/storyGameRemoveAdJs", r -> o("adKey", "", "jsStr", ""));
        a.ack("pocket/openStoryMovieCartoon", "pocket/readStoryChouJiang");
        // The "how did you hear of us" survey: kept per user, and not offered again once answered.
        a.on("pocket/submitDiaocha", r -> {
            s.list(r.uid, "diaocha").add(o("selectId", r.i("selectId", 0), "remark", r.s("remark"), "createtime", Store.now()));
            return null;
        });
        a.on("pocket/fuliList", r -> arr(s.seedList("misc", "welfare")));
        a.on("pocket/fuliInfomList", r -> arr(s.seedList("misc", "fuliInform")));
        a.on("pocket/fuliHuodongList", r -> arr(s.seedList("misc", "fuliHuodong")));
        a.on("content/listPingceScore", r -> arr(s.seedList("misc", "pingceScore")));
        a.on("pocket/listDiaochaOption", r -> s.list(r.uid, "diaocha").isEmpty() ? s.seedObj("misc", "diaocha") : null);
        a.on("pocket/interestUsersAndSites", r -> interest(r));
        a.on("pocket/interestUsersAndSitesMore", r -> interest(r));
        a.on("pocket/refreshInterestUsersAndSites", r -> arr(people(r, r.s("categoryId"))));
        a.on("pocket/refreshInterestSourceList", r -> sourceData(r));
        a.on("pocket/listArticle", r -> {
            String tag = r.s("subTags", "");
            List<JsonObject> out = feed(r, i -> num(i, "type") == 1 && tagged(i, tag));
            if (out.isEmpty()) out = feed(r, i -> num(i, "type") == 1);
            return page(out, r);
        });
        a.on("pocket/refresh", r -> {
            List<JsonObject> out = feed(r, i -> num(i, "type") == 1);
            return out.get((int) (Store.now() / 1000 % out.size()));
        });
        a.on("pocket/isLike", r -> {
            String key = "a" + r.s("articleId", "");
            if (r.i("isLike", 1) == 1) s.set(r.uid, "likes").add(key);
            else s.set(r.uid, "likes").remove(key);
            return null;
        });
        a.on("pocket/listGoodsByUserlike", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String k : s.set(r.uid, "likes")) {
                JsonObject item = k.startsWith("a") ? s.items.get(k.substring(1)) : null;
                if (item != null && num(item, "type") == 21) out.add(s.good(item, r.uid));
            }
            return o("list", arr(out));
        });
        a.on("pocket/userGoodsList", r -> page(s.list(r.s("otherUserId", r.uid), "marks").stream()
                .filter(m -> num(m, "type") == 21 && num(m, "privated") == 0).map(s::markDTO).collect(Collectors.toList()), r));
        a.on("content/isLike", r -> {
            String key = "d" + r.s("dyncId", "");
            if (r.i("isLike", 1) == 1) s.set(r.uid, "likes").add(key);
            else s.set(r.uid, "likes").remove(key);
            return null;
        });
        a.on("content/publishContent", this::publish);
        a.on("content/delPushlishContent", r -> {
            String id = r.s("qingdanId", "");
            s.list(r.uid, "drafts").removeIf(d -> id.equals(str(d, "dyncId")));
            s.dynamics.removeIf(d -> id.equals(str(d, "dyncId")) && r.uid.equals(str(d, "userId")));
            return null;
        });
        a.on("content/listPingceV2", r -> {
            String aid = r.s("articleId", "");
            JsonObject item = s.items.get(aid);
            List<JsonObject> out = s.dynamics.stream().filter(d -> d.has("goods") && d.getAsJsonArray("goods").toString().contains("\"" + aid + "\""))
                    .map(d -> s.dynamicDTO(d, r.uid)).collect(Collectors.toList());
            JsonObject p = page(out, r);
            if (item != null) p.add("goodInfo", s.good(item, r.uid));
            return p;
        });
        a.on("content/listPingceRec", r -> {
            List<JsonObject> out = s.dynamics.stream().filter(d -> d.has("title")).limit(6)
                    .map(d -> s.dynamicDTO(d, r.uid)).collect(Collectors.toList());
            return o("list", arr(out), "pageNo", 1);
        });
    }

    /** Birthday as epoch ms from a number, "yyyy-MM-dd" or the app's "yyyy年MM月dd日 00:00:00"; 0 if none. */
    private static long date(String v) {
        if (v == null) return 0;
        if (v.matches("\\d+")) return Long.parseLong(v);
        for (String f : new String[]{"yyyy-MM-dd", "yyyy年M月d日"}) {
            try {
                return new SimpleDateFormat(f).parse(v).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    private JsonObject reward(Req r, String key, int beans, String action) {
        if (r.user == null || !s.set(r.uid, "rewarded").add(key)) return o("rewarded", 0);
        r.user.addProperty("beans", num(r.user, "beans") + beans);
        s.list(r.uid, "beanBills").add(0, o("credits", beans, "action", action, "rule", action, "message", "获得" + beans + "美豆", "createtime", Store.now()));
        return o("rewarded", 1);
    }

    /** The reading-time circle: 30 s per round; a finished round reported with receive=1 earns 5 beans. */
    private Object timer(Req r) {
        JsonObject reply = o("time", 30, "beanCount", num(r.user, "beans"), "nextBeanCount", 5, "showAd", 0, "showBall", 0,
                "resetMilliseconds", 0, "choujiangTime", 0, "firstCallTime", Store.now());
        if (r.user != null && r.i("receive", 0) == 1 && r.i("time", 0) > 0) {
            r.user.addProperty("beans", num(r.user, "beans") + 5);
            s.list(r.uid, "beanBills").add(0, o("credits", 5, "action", "阅读", "rule", "阅读计时", "message", "阅读计时奖励", "createtime", Store.now()));
            reply.addProperty("beanCount", num(r.user, "beans"));
            reply.add("tishi", o("title", "阅读奖励", "content", "继续阅读还能再领", "meidou", 5, "seconds", 3));
        }
        return reply;
    }

    private static boolean tagged(JsonObject i, String tag) {
        return i.has("tags") && i.getAsJsonArray("tags").toString().contains("\"" + tag + "\"");
    }

    private List<JsonObject> feed(Req r, java.util.function.Predicate<JsonObject> f) {
        return s.items.values().stream().filter(f).map(i -> s.dayMark(i, r.uid)).collect(Collectors.toList());
    }

    /** Recommended people (UserListNew.RecommendPerson) of a group, or of every group. */
    private List<JsonObject> people(Req r, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            String uid = str(u, "id");
            if (!u.has("group") || uid.equals(r.uid) || group != null && !group.equals(str(u, "group"))) continue;
            List<String> imgs = s.list(uid, "marks").stream().limit(3).map(m -> str(s.items.get(str(m, "articleId")), "pic")).collect(Collectors.toList());
            out.add(o("type", 1, "userId", uid, "_userId", uid, "nickname", str(u, "nickname"), "headPic", str(u, "headPic"),
                    "tag", str(u, "tag"), "interestReason", str(u, "introduce"), "markCount", s.list(uid, "marks").size(),
                    "markImgs", imgs, "followed", s.set(r.uid, "followUsers").contains(uid) ? 1 : 0, "hasNewDynamic", 0));
        }
        return out;
    }

    private JsonObject sourceData(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (String sid : s.sources.keySet()) {
            JsonObject src = s.source(sid, r.uid);
            List<JsonObject> arts = s.items.values().stream().filter(i -> sid.equals(str(i, "sourceId"))).limit(3)
                    .map(i -> o("id", str(i, "articleId"), "title", str(i, "title"), "images", str(i, "pic"))).collect(Collectors.toList());
            list.add(o("sourceId", sid, "sourceName", str(src, "sourceName"), "sourceLogo", str(src, "sourceLogo"),
                    "sourceFansCount", num(src, "followedNum"), "isFollowed", num(src, "followed"), "articleList", arts));
        }
        return o("sourceTitle", "推荐来源", "sourceList", list);
    }

    private JsonObject interest(Req r) {
        JsonArray groups = new JsonArray(), rows = new JsonArray();
        for (JsonObject g : s.seedList("misc", "userGroups")) {
            groups.add(g);
            JsonObject row = g.deepCopy();
            row.addProperty("isSource", false);
            row.add("interestUserList", arr(people(r, str(g, "categoryId"))));
            rows.add(row);
        }
        return o("list2", groups, "list3", rows, "sourceData", sourceData(r));
    }

    private Object publish(Req r) {
        String id = r.s("qingdanId");
        int status = r.i("status", 1);
        List<JsonObject> drafts = s.list(r.uid, "drafts");
        JsonObject d = id == null ? null : Store.find(drafts, "dyncId", id);
        JsonObject live = id == null ? null : Store.find(s.dynamics, "dyncId", id);
        if (d == null) d = live;
        if (d == null) {
            d = o("dyncId", s.id(), "userId", r.uid, "template", 504, "type", 5);
        }
        if (status != 2) {
            for (String f : new String[]{"title", "content", "contentPic", "biaoqian", "billId"}) if (r.s(f) != null) d.addProperty(f, r.s(f));
            d.addProperty("qingdanKind", r.i("type", 1));
            d.addProperty("qingdanType", r.i("qingdanType", 0));
            d.addProperty("score", r.i("score", 0));
            if (r.s("goodsArticleIds") != null) d.add("goods", JsonParser.parseString(r.s("goodsArticleIds")));
        }
        d.addProperty("createtime", Store.now());
        if (status == 0) {
            if (!drafts.contains(d)) drafts.add(0, d);
        } else {
            drafts.remove(d);
            if (live == null) s.dynamics.add(0, d);
        }
        return o("qingdanId", str(d, "dyncId"), "dyncId", Long.parseLong(str(d, "dyncId")));
    }
}

// Part of the backend stand-in: FollowApi (follow/): following users, their categories and source
// sites, the follow lists, fans, and marks shared with other users.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FollowHandlers {
    private final Store s;

    FollowHandlers(Api a) {
        s = a.store;
        a.on("follow/userFollowed", r -> {
            String other = r.s("followedUserId");
            if (other == null || !s.users.containsKey(other)) throw new Api.Err(404, "用户不存在");
            boolean on = r.i("followed", 1) == 1;
            if (on && s.set(r.uid, "followUsers").add(other)) {
                s.notify(other, r.uid, 4, "关注了你", "", null, null);
                s.list(other, "fanTimes").add(o("userId", r.uid, "time", Store.now()));
            }
            if (!on) {
                s.set(r.uid, "followUsers").remove(other);
                s.list(other, "fanTimes").removeIf(f -> r.uid.equals(str(f, "userId")));
            }
            return o("id", other, "followed", on ? 1 : 0, "followedUserId", other);
        });
        a.on("follow/categoryFollowed", r -> {
            boolean on = r.i("followed", 1) == 1;
            for (String c : r.s("category", "").split(",")) {
                String key = r.s("followedUserId", "") + ":" + c.trim();
                if (on) s.set(r.uid, "followCategories").add(key);
                else s.set(r.uid, "followCategories").remove(key);
            }
            return o("category", r.s("category"), "followed", on ? 1 : 0);
        });
        a.on("follow/siteFollowed", r -> {
            String site = r.s("siteId");
            if (site == null || !s.sources.containsKey(site)) throw new Api.Err(404, "来源不存在");
            boolean on = r.i("followed", 1) == 1;
            if (on) s.set(r.uid, "followSites").add(site);
            else s.set(r.uid, "followSites").remove(site);
            return o("id", site, "followed", on ? 1 : 0, "siteId", site);
        });
        a.on("follow/userSiteInfo", r -> o("siteId", r.s("siteId"), "followed", s.set(r.uid, "followSites").contains(r.s("siteId", "")) ? 1 : 0));
        a.on("follow/getUserInfo", r -> {
            JsonObject u = s.otherUser(r.s("_userId", r.uid), r.uid);
            if (u == null) throw new Api.Err(404, "用户不存在");
            return u;
        });
        a.on("follow/getCategoryInfo", r -> {
            String owner = r.s("_userId", r.uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list(owner, "categories")) {
                if (num(c, "privated") != 0 && !owner.equals(r.uid)) continue;
                JsonObject d = s.category(c);
                d.addProperty("categoryId", str(c, "id"));
                d.addProperty("categoryName", str(c, "name"));
                d.addProperty("followed", s.set(r.uid, "followCategories").contains(owner + ":" + str(c, "id")) ? 1 : 0);
                out.add(d);
            }
            return arr(out);
        });
        a.on("follow/followUserAndCategory", r -> {
            // Whole users, then each followed category of a user as its own row.
            List<JsonObject> users = people(s.set(r.uid, "followUsers"), r.uid);
            for (JsonObject u : users) u.add("categories", new JsonArray());
            for (String key : s.set(r.uid, "followCategories")) {
                JsonObject u = s.otherUser(key.substring(0, key.indexOf(':')), r.uid);
                if (u == null) continue;
                JsonArray one = new JsonArray();
                for (JsonElement c : u.getAsJsonArray("categories")) {
                    if (key.endsWith(":" + str(c.getAsJsonObject(), "categoryId"))) one.add(c);
                }
                u.add("categories", one);
                users.add(u);
            }
            return o("list", arr(users), "freeList", arr(users), "pageNo", 1, "isLastPage", 1);
        });
        a.on("follow/followSiteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : s.set(r.uid, "followSites")) {
                JsonObject src = s.source(id, r.uid);
                if (src != null) out.add(src);
            }
            return arr(out);
        });
        a.on("follow/fansList", r -> {
            List<JsonObject> fans = people(s.fans(r.uid), r.uid);
            // New fans: those who followed after followtime (epoch seconds, the last visit).
            List<String> fresh = new ArrayList<>();
            for (JsonObject f : s.list(r.uid, "fanTimes")) if (num(f, "time") > r.l("followtime", 0) * 1000) fresh.add(str(f, "userId"));
            return o("fans", page(fans, r), "listNewFans", arr(r.i("isGetNew", 0) == 1 ? people(fresh, r.uid) : new ArrayList<>()));
        });
        a.on("follow/fansOrGuanzhuUserList", r -> {
            String owner = r.s("_userId", r.uid);
            Iterable<String> ids = r.i("type", 1) == 2 ? s.fans(owner) : s.set(owner, "followUsers");
            return page(people(ids, r.uid), r);
        });
        a.on("follow/moreInterestUsersMarks", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                String uid = str(u, "id");
                if (!u.has("group") || uid.equals(r.uid) || r.s("categoryId") != null && !r.s("categoryId").equals(str(u, "group"))) continue;
                List<JsonObject> marks = new ArrayList<>();
                for (JsonObject m : s.list(uid, "marks")) if (marks.size() < 3) marks.add(s.dayMark(s.items.get(str(m, "articleId")), r.uid));
                rows.add(o("user", o("userId", uid, "nickname", str(u, "nickname"), "headPic", str(u, "headPic"),
                        "markCount", s.list(uid, "marks").size(), "categoryCount", s.list(uid, "categories").size(),
                        "followed", s.set(r.uid, "followUsers").contains(uid) ? 1 : 0), "marks", arr(marks)));
            }
            return page(rows, r);
        });
        a.on("follow/viewedUserSameMarkList", r -> {
            Set<String> mine = new java.util.HashSet<>();
            for (JsonObject m : s.list(r.uid, "marks")) mine.add(str(m, "articleId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.list(r.s("_userId", ""), "marks")) {
                if (mine.contains(str(m, "articleId"))) out.add(s.dayMark(s.items.get(str(m, "articleId")), r.uid));
            }
            return page(out, r);
        });
    }

    private List<JsonObject> people(Iterable<String> ids, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = s.otherUser(id, viewer);
            if (u != null) out.add(u);
        }
        return out;
    }
}

// Part of the backend stand-in: DynamicApi (dynamic/: feeds of dynamics, their comments and likes;
// content/: topics ("话题"/biaoqian) and the qingdan draft box).
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

final class DynamicHandlers {
    private final Store s;

    DynamicHandlers(Api a) {
        s = a.store;
        a.on("dynamic/list", r -> {
            // type 2: one user's dynamics (_userId); 1: of the users and sources I follow; 8 (热门) and others: everybody's.
            String other = r.s("_userId", r.uid);
            if (r.i("type", 1) == 2) return page(withDrafts(r, other, dyns(r, d -> other.equals(str(d, "userId")))), r);
            if (r.i("type", 1) == 1) {
                return page(dyns(r, d -> s.set(r.uid, "followUsers").contains(str(d, "userId"))
                        || s.set(r.uid, "followSites").contains(str(s.items.get(str(d, "articleId")), "sourceId"))), r);
            }
            return page(dyns(r, d -> true), r);
        });
        a.on("dynamic/listPublish", r -> {
            String owner = r.s("_userId", r.uid);
            return page(withDrafts(r, owner, dyns(r, d -> owner.equals(str(d, "userId")) && d.has("title"))), r);
        });
        a.on("dynamic/listOneDetail", r -> s.dynamicDTO(dyn(r.s("dyncId", r.s("qingdanId"))), r.uid));
        a.on("dynamic/userInfo", r -> {
            String owner = r.s("_userId", r.uid);
            long all = s.dynamics.stream().filter(d -> owner.equals(str(d, "userId"))).count();
            long own = s.dynamics.stream().filter(d -> owner.equals(str(d, "userId")) && d.has("title")).count();
            int row = withDrafts(r, owner, new ArrayList<>()).size(); // the drafts box row both lists lead with
            return o("dyncNum", all + row, "yuanchuangNum", own + row);
        });
        a.on("dynamic/followKol", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                if (num(u, "isExpert") != 1 || str(u, "id").equals(r.uid)) continue;
                List<String> imgs = s.list(str(u, "id"), "marks").stream().limit(3).map(m -> str(s.items.get(str(m, "articleId")), "pic")).collect(Collectors.toList());
                out.add(o("userId", str(u, "id"), "nickname", str(u, "nickname"), "headPic", str(u, "headPic"), "tag", str(u, "tag"),
                        "followed", s.set(r.uid, "followUsers").contains(str(u, "id")) ? 1 : 0, "goodsImageList", imgs));
                if (r.i("isSingle", 0) == 1) break;
            }
            return arr(out);
        });
        a.on("dynamic/dyncCommentList", r -> {
            String did = r.s("dyncId", r.s("qingdanId")), floor = r.s("floorCommentId");
            List<JsonObject> out = s.comments.stream()
                    .filter(c -> floor != null ? floor.equals(str(c, "parentId")) : did != null && did.equals(str(c, "dyncId")) && !c.has("parentId"))
                    .map(c -> s.commentDTO(c, r.uid)).collect(Collectors.toList());
            JsonObject p = page(out, r);
            p.addProperty("likeCount", did == null ? 0 : s.likes("d" + did));
            p.addProperty("liked", did != null && s.set(r.uid, "likes").contains("d" + did) ? 1 : 0);
            p.addProperty("commentId", floor);
            return p;
        });
        a.on("dynamic/dyncComment", r -> {
            if (r.s("content") == null && r.s("commentPic") == null) throw new Api.Err(500, "评论内容为空");
            return s.commentDTO(s.addComment(r, "goodsArticleIds"), r.uid);
        });
        a.on("dynamic/delDyncComment", r -> {
            s.comments.removeIf(c -> r.s("commentId", "").equals(str(c, "commentId")) && r.uid.equals(str(c, "userId")));
            return null;
        });
        a.on("dynamic/dyncLike", r -> {
            JsonObject d = dyn(r.s("dyncId"));
            if (r.i("like", 1) == 1) {
                if (s.set(r.uid, "likes").add("d" + r.s("dyncId"))) s.notify(str(d, "userId"), r.uid, 3, "赞了你的动态", str(d, "title"), str(d, "articleId"), r.s("dyncId"));
            } else {
                s.set(r.uid, "likes").remove("d" + r.s("dyncId"));
            }
            return o("likeCount", s.likes("d" + r.s("dyncId")));
        });
        a.on("dynamic/dyncCommentLike", r -> {
            if (r.i("like", 1) == 1) s.set(r.uid, "likes").add("c" + r.s("commentId"));
            else s.set(r.uid, "likes").remove("c" + r.s("commentId"));
            return o("likeCount", s.likes("c" + r.s("commentId")));
        });
        a.on("dynamic/dyncDelete", r -> {
            s.dynamics.removeIf(d -> r.s("dyncId", "").equals(str(d, "dyncId")) && r.uid.equals(str(d, "userId")));
            return null;
        });
        a.on("dynamic/listRelatedDynamic", r -> page(dyns(r, d -> !str(d, "dyncId").equals(r.s("dyncId"))), r));
        a.on("dynamic/sharedBanner", r -> o("imgUrl", s.base + "img/share_banner.png?w=750&h=300"));
        a.on("content/listBiaoqianCategory", r -> arr(s.seedList("topics", "categories")));
        a.on("content/listBiaoqian", r -> {
            String name = r.s("name"), cat = r.s("categoryId");
            List<JsonObject> out = s.topicList().stream()
                    .filter(t -> (name == null || str(t, "name").contains(name)) && (cat == null || name != null || cat.equals(str(t, "categoryId"))))
                    .collect(Collectors.toList());
            return arr(out);
        });
        a.on("content/addBiaoqian", r -> {
            String name = r.s("name");
            if (name == null) throw new Api.Err(500, "话题名称为空");
            JsonObject t = Store.find(s.topicList(), "name", name);
            if (t == null) {
                t = o("id", Long.parseLong(s.id()), "name", name, "pic", s.base + "img/topic" + name.hashCode() + ".png", "tagCnt", 0, "userId", r.uid);
                s.list("_", "topics").add(t);
            }
            return t;
        });
        a.on("content/getBiaoqianInfo", r -> {
            JsonObject t = Store.find(s.topicList(), "id", r.s("biaoqianId"));
            if (t == null) throw new Api.Err(404, "话题不存在");
            JsonObject d = t.deepCopy();
            d.addProperty("tagCnt", tagged(r.s("biaoqianId")).size());
            // the topic page opens a tab for each kind that has content
            d.addProperty("haowenCnt", haowen(r).size());
            d.addProperty("haowuCnt", haowu(r).size());
            return d;
        });
        a.on("content/listHaowenBiaoqianContent", r -> page(haowen(r), r));
        a.on("content/listHaowuBiaoqianContent", r -> page(haowu(r), r));
        a.on("content/listDraftBox", r -> page(s.list(r.uid, "drafts").stream().map(d -> s.dynamicDTO(d, r.uid)).collect(Collectors.toList()), r));
    }

    private JsonObject dyn(String id) {
        JsonObject d = Store.find(s.dynamics, "dyncId", id);
        if (d == null) throw new Api.Err(404, "动态不存在");
        return d;
    }

    /** My own lists open with the drafts box row (template 341, "我的草稿箱") while I have drafts. */
    private List<JsonObject> withDrafts(Req r, String owner, List<JsonObject> list) {
        int drafts = s.list(r.uid, "drafts").size();
        if (owner.equals(r.uid) && drafts > 0) list.add(0, o("id", "drafts", "template", 341, "title", "我的草稿箱", "introduct", drafts + "篇草稿"));
        return list;
    }

    private List<JsonObject> dyns(Req r, Predicate<JsonObject> f) {
        return s.dynamics.stream().filter(f).map(d -> s.dynamicDTO(d, r.uid)).collect(Collectors.toList());
    }

    /** Articles of the topic biaoqianId. */
    private List<JsonObject> haowen(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : tagged(r.s("biaoqianId", ""))) {
            if (num(i, "type") != 1) continue;
            // the topic's article cards read the article nested, with its read count and source
            JsonObject d = s.dayMark(i, r.uid);
            d.add("article", o("articleId", str(i, "articleId"), "title", str(i, "title"), "introduct", str(i, "introduct"),
                    "url", str(i, "url"), "pic", str(i, "pic"), "width", 600, "height", 400, "type", 1));
            d.addProperty("articleReadCnt", String.valueOf(num(i, "readCount")));
            d.addProperty("nickname", str(d, "sourceName"));
            d.addProperty("headPic", str(d, "sourceLogo"));
            out.add(d);
        }
        return out;
    }

    /** Qingdans published with the topic biaoqianId, then its goods. */
    private List<JsonObject> haowu(Req r) {
        String tid = r.s("biaoqianId", "");
        List<JsonObject> out = dyns(r, d -> d.has("title") && ("," + str(d, "biaoqian") + ",").contains("," + tid + ","));
        for (JsonObject i : tagged(tid)) if (num(i, "type") == 21) out.add(s.dayMark(i, r.uid));
        return out;
    }

    /** Items carrying topic id (seed biaoqianIds) or marked with it by a user. */
    private List<JsonObject> tagged(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : s.items.values()) {
            if (i.has("biaoqianIds") && i.getAsJsonArray("biaoqianIds").toString().matches(".*\\b" + id + "\\b.*")) out.add(i);
        }
        return out;
    }
}

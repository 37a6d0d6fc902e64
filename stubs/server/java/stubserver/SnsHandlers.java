// Part of the backend stand-in: SnsApi (sns/): comments and likes on articles, the lists of who
// liked/collected, and the comments, likes and collects the user received.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

final class SnsHandlers {
    private final Store s;

    SnsHandlers(Api a) {
        s = a.store;
        a.on("sns/comment", r -> {
            if (r.s("content") == null && r.s("commentPic") == null) throw new Api.Err(500, "评论内容为空");
            JsonObject c = s.addComment(r, "commentGoodsArticleIds");
            JsonObject item = s.items.get(r.s("articleId", ""));
            if (r.s("commentId") == null && item != null) s.notify(str(item, "userId"), r.uid, 2, "评论了你收藏的文章", r.s("content", ""), r.s("articleId"), null);
            List<JsonObject> one = new ArrayList<>();
            one.add(s.commentDTO(c, r.uid));
            return o("list", arr(one), "commentId", str(c, "commentId"), "type", r.i("type", 1), "pageNo", 1, "isLastPage", 1);
        });
        a.on("sns/delComment", r -> {
            s.comments.removeIf(c -> r.s("commentId", "").equals(str(c, "commentId")) && r.uid.equals(str(c, "userId")));
            r.top.addProperty("commentId", r.s("commentId"));
            return null;
        });
        a.on("sns/like", r -> {
            String key = r.s("commentId") != null ? "c" + r.s("commentId") : r.s("articleId") != null ? "a" + r.s("articleId") : "m" + r.s("markId");
            boolean on = s.set(r.uid, "likes").add(key);
            if (!on) s.set(r.uid, "likes").remove(key);
            if (on && key.startsWith("c")) {
                JsonObject c = Store.find(s.comments, "commentId", r.s("commentId"));
                JsonObject n = s.notify(str(c, "userId"), r.uid, 3, "赞了你的评论", str(c, "content"), str(c, "articleId"), str(c, "dyncId"));
                if (n != null) n.addProperty("commentId", r.s("commentId"));
            } else if (on && key.startsWith("a")) {
                JsonObject item = s.items.get(r.s("articleId"));
                s.notify(str(item, "userId"), r.uid, 3, "赞了你收藏的文章", str(item, "title"), r.s("articleId"), null);
            }
            return o("commendId", r.s("commentId"), "likeCount", s.likes(key), "liked", on ? 1 : 0, "list", likers(key));
        });
        a.on("sns/likeList", r -> {
            String key = r.s("commentId") != null ? "c" + r.s("commentId") : "a" + r.s("articleId", "");
            return o("commendId", r.s("commentId"), "likeCount", s.likes(key), "list", likers(key));
        });
        a.on("sns/zhuancangList", r -> {
            JsonObject m = null;
            for (JsonObject x : s.list(r.s("_userId", r.uid), "marks")) if (str(x, "id").equals(r.s("markId"))) m = x;
            List<JsonObject> out = new ArrayList<>();
            if (m != null) {
                for (JsonObject x : s.marksOf(str(m, "articleId"))) {
                    out.add(o("userId", str(x, "userId"), "nickname", str(s.users.get(str(x, "userId")), "nickname")));
                }
            }
            return o("likeCount", out.size(), "list", arr(out));
        });
        a.on("sns/commentList", this::comments);
        a.on("sns/commentListV2", this::comments);
        a.on("sns/commentListOpt", r -> page(received(r.uid, 2), r));
        a.on("sns/collectAndLikeListAddNewListByUser", r -> {
            List<JsonObject> all = new ArrayList<>(received(r.uid, 3));
            all.addAll(received(r.uid, 5));
            all.sort((x, y) -> Long.compare(num(y, "createtime"), num(x, "createtime")));
            // New ones: since followtime (epoch ms, the last visit of the list).
            List<JsonObject> fresh = r.i("isGetNew", 0) == 1 ? all.stream().filter(x -> num(x, "createtime") > r.l("followtime", 0)).collect(Collectors.toList()) : new ArrayList<>();
            return o("allList", page(all, r), "listNewCollectAndLike", arr(fresh));
        });
        a.on("sns/uploadCommentPic", r -> {
            Store.Upload u = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (u == null) throw new Api.Err(500, "没有收到图片");
            return o("picSrc", u.url, "fromActivity", r.i("fromActivity", 0));
        });
    }

    /** Top-level comments of an article (or of a mark's article), or the replies under commentId. */
    private Object comments(Req r) {
        String aid = r.s("articleId"), cid = r.s("commentId");
        if (aid == null && r.s("markId") != null) {
            for (JsonObject m : s.list(r.s("_userId", r.uid), "marks")) if (str(m, "id").equals(r.s("markId"))) aid = str(m, "articleId");
        }
        String article = aid;
        List<JsonObject> out = s.comments.stream()
                .filter(c -> cid != null ? cid.equals(str(c, "parentId")) : article != null && article.equals(str(c, "articleId")) && !c.has("dyncId") && !c.has("parentId"))
                .map(c -> s.commentDTO(c, r.uid)).collect(Collectors.toList());
        JsonObject p = page(out, r);
        String key = cid != null ? "c" + cid : "a" + article;
        p.addProperty("likeCount", s.likes(key));
        p.addProperty("liked", s.set(r.uid, "likes").contains(key) ? 1 : 0);
        p.addProperty("type", r.i("type", 1));
        p.addProperty("commentId", cid);
        return p;
    }

    private List<JsonObject> likers(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (s.set(str(u, "id"), "likes").contains(key)) out.add(o("userId", str(u, "id"), "nickname", str(u, "nickname")));
        }
        return out;
    }

    /**
     * Interaction notices of a type received by uid: comments (2) as CommentAndLike rows
     * (dataAction 1; type 0 a comment, 2 a reply to uid's comment), likes (3) and collects (5) as
     * ZhuancangAndLike rows (dataAction 2 and 3).
     */
    private List<JsonObject> received(String uid, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.list(uid, "notices")) {
            if (num(n, "type") != type) continue;
            JsonObject item = s.items.get(str(n, "articleId"));
            JsonObject d = Store.find(s.dynamics, "dyncId", str(n, "dyncId"));
            JsonObject mine = item == null ? null : Store.find(s.list(uid, "marks"), "articleId", str(item, "articleId"));
            String title = item != null ? str(item, "title") : str(d, "title");
            String pic = item != null ? str(item, "pic") : d != null && str(d, "contentPic") != null ? str(d, "contentPic").split(",")[0] : null;
            JsonObject row = o("userId", str(n, "userId"), "nickname", str(n, "nickname"), "headPic", str(n, "headPic"),
                    "content", str(n, "content"), "title", title, "rightImg", pic, "markImage", pic, "createtime", num(n, "publishTime"),
                    "articleId", str(n, "articleId"), "dyncId", str(n, "dyncId"), "qingdanId", str(n, "qingdanId"),
                    "markId", mine == null ? null : str(mine, "id"), "isGoods", item != null && num(item, "type") == 21 ? 1 : 0);
            if (type == 2) {
                row.addProperty("dataAction", 1);
                row.addProperty("type", num(n, "reply") == 1 ? 2 : 0);
                row.addProperty("hostContent", str(n, "hostContent"));
            } else {
                row.addProperty("dataAction", type == 3 ? 2 : 3);
                row.addProperty("sourceCommentId", num(n, "commentId"));
                row.addProperty("categoryName", str(n, "categoryName"));
            }
            out.add(row);
        }
        return out;
    }
}

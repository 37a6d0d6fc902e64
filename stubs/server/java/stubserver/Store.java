// Part of the backend stand-in: in-memory state of one server instance, the seed data, and the
// conversions from stored records to the reply shapes (field names as the app's DTOs read them).
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.str;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Store {

    /** A stored upload, served at base + "files/" + name. */
    static final class Upload {
        final byte[] bytes;
        final String type;
        final String url;

        Upload(byte[] bytes, String type, String url) {
            this.bytes = bytes;
            this.type = type;
            this.url = url;
        }
    }

    final String base;
    private final File dataDir;
    private long seq = 200000;
    private final Map<String, JsonElement> seeds = new HashMap<>();

    final JsonObject config;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token -> user id; phone -> last SMS code. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Articles and goods by articleId (goods have type 21). */
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> sources = new LinkedHashMap<>();
    /** Dynamics (feed events and published qingdans) of every user, newest first. */
    final List<JsonObject> dynamics = new ArrayList<>();
    /** Comments on articles, marks and dynamics; replies carry parentId. */
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, Upload> files = new ConcurrentHashMap<>();
    private final Map<String, Map<String, List<JsonObject>>> lists = new HashMap<>();
    private final Map<String, Map<String, Set<String>>> sets = new HashMap<>();

    Store(String base, String dataDir) {
        this.base = base;
        this.dataDir = new File(dataDir);
        config = seed("config").getAsJsonObject();
        for (String over : System.getProperty("stubserver.config", "").split(",")) {
            if (!over.trim().isEmpty()) merge(config, seed(over.trim()).getAsJsonObject());
        }
        load();
    }

    /** Copies the fields of over into into, merging nested objects. */
    private static void merge(JsonObject into, JsonObject over) {
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Seed file data/NAME.json with ${base} replaced by this server's address. */
    JsonElement seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try {
                String text = new String(Files.readAllBytes(new File(dataDir, n + ".json").toPath()), StandardCharsets.UTF_8);
                return JsonParser.parseString(text.replace("${base}", base));
            } catch (IOException e) {
                throw new RuntimeException("seed file " + n + ".json: " + e, e);
            }
        });
    }

    /** Array NAME of the seed file FILE, copied. */
    List<JsonObject> seedList(String file, String name) {
        JsonElement e = seed(file);
        if (name != null) e = e.getAsJsonObject().get(name);
        List<JsonObject> out = new ArrayList<>();
        if (e != null) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject().deepCopy());
        return out;
    }

    JsonObject seedObj(String file, String name) {
        return seed(file).getAsJsonObject().get(name).getAsJsonObject().deepCopy();
    }

    List<JsonObject> list(String uid, String name) {
        return lists.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(name, k -> new ArrayList<>());
    }

    Set<String> set(String uid, String name) {
        return sets.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(name, k -> new LinkedHashSet<>());
    }

    /** Stores an uploaded file; a part sent as multipart/form-data is typed by its first bytes. */
    Upload upload(byte[] data, String type) {
        if (!type.startsWith("image/")) type = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G' ? "image/png" : "image/jpeg";
        String name = id() + (type.contains("png") ? ".png" : ".jpg");
        Upload u = new Upload(data, type, base + "files/" + name);
        files.put(name, u);
        return u;
    }

    static JsonObject find(List<JsonObject> l, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : l) if (value.equals(str(o, key))) return o;
        return null;
    }

    // ---- seed ----

    /** Items, sources, other users with their categories and marks, their dynamics. */
    private void load() {
        long t = now();
        int k = 0;
        for (String f : new String[]{"articles", "goods"}) {
            for (JsonObject a : seedList(f, null)) {
                if (!a.has("createtime")) a.addProperty("createtime", t - (++k) * 3_600_000L);
                if (!a.has("type")) a.addProperty("type", f.equals("goods") ? 21 : 1);
                items.put(str(a, "articleId"), a);
            }
        }
        for (JsonObject s : seedList("sources", "list")) sources.put(str(s, "sourceId"), s);
        for (JsonObject u : seedList("users", null)) {
            String uid = str(u, "id");
            JsonArray cats = u.has("categories") ? u.remove("categories").getAsJsonArray() : new JsonArray();
            u.addProperty("createtime", t - 100 * 86_400_000L);
            users.put(uid, u);
            for (JsonElement ce : cats) {
                JsonObject c = ce.getAsJsonObject();
                JsonArray ids = c.remove("items").getAsJsonArray();
                c.addProperty("userId", uid);
                c.addProperty("createtime", t - 30 * 86_400_000L);
                c.addProperty("updatetime", t - 30 * 86_400_000L);
                list(uid, "categories").add(c);
                for (JsonElement ie : ids) {
                    JsonObject m = newMark(uid, items.get(ie.getAsString()));
                    m.getAsJsonArray("category").add(str(c, "id"));
                }
            }
        }
        for (JsonObject d : seedList("dynamics", null)) {
            if (!d.has("createtime")) d.addProperty("createtime", t - (++k) * 3_600_000L);
            dynamics.add(d);
        }
        dynamics.sort(Comparator.comparingLong((JsonObject d) -> num(d, "createtime")).reversed());
    }

    /** Stores a mark of item for uid (newest first) and returns it. */
    JsonObject newMark(String uid, JsonObject item) {
        JsonObject m = o("id", id(), "userId", uid, "articleId", str(item, "articleId"), "type", num(item, "type"),
                "privated", 0, "status", 0, "category", new JsonArray(), "createtime", now(), "updatetime", now());
        list(uid, "marks").add(0, m);
        return m;
    }

    /** Every mark of every user, for "who else collected this". */
    List<JsonObject> marksOf(String articleId) {
        List<JsonObject> out = new ArrayList<>();
        for (String uid : lists.keySet()) {
            JsonObject m = find(list(uid, "marks"), "articleId", articleId);
            if (m != null) out.add(m);
        }
        return out;
    }

    // ---- reply shapes ----

    JsonObject source(String sourceId, String viewer) {
        JsonObject s = sources.get(sourceId);
        if (s == null) return null;
        s = s.deepCopy();
        long marks = items.values().stream().filter(i -> sourceId.equals(str(i, "sourceId"))).count();
        s.addProperty("followed", set(viewer, "followSites").contains(sourceId) ? 1 : 0);
        s.addProperty("markCount", marks);
        s.addProperty("collectionNum", marks);
        s.addProperty("followedNum", sets.values().stream().filter(m -> m.getOrDefault("followSites", new LinkedHashSet<>()).contains(sourceId)).count() + num(s, "fans"));
        s.addProperty("canClickSourceAndShowAttention", 1);
        return s;
    }

    /** images of an item as DayMarkDTO.Image / MarkDTO.Image. */
    static JsonArray imageList(JsonObject item) {
        JsonArray a = new JsonArray();
        for (String u : images(item)) a.add(o("url", u, "width", "600", "height", "400"));
        return a;
    }

    static List<String> images(JsonObject item) {
        List<String> l = new ArrayList<>();
        if (item.has("images")) for (JsonElement e : item.getAsJsonArray("images")) l.add(e.getAsString());
        else if (item.has("pic")) l.add(str(item, "pic"));
        return l;
    }

    /** Feed item (DayMarkDTO) for an article or goods item, as seen by viewer. */
    JsonObject dayMark(JsonObject item, String viewer) {
        String aid = str(item, "articleId");
        JsonObject src = sources.get(str(item, "sourceId"));
        boolean goods = num(item, "type") == 21;
        JsonObject mine = find(list(viewer, "marks"), "articleId", aid);
        JsonObject d = o("id", mine == null ? aid : str(mine, "id"), "markId", mine == null ? null : str(mine, "id"),
                "articleId", aid, "userId", str(item, "userId"), "template", goods ? 101 : num(item, "template") == 0 ? 101 : num(item, "template"),
                "type", num(item, "type"), "attribute", 0, "shareIncome", 0, "analysised", 1, "analysisStatus", 1, "status", 0, "title", str(item, "title"),
                "introduct", str(item, "introduct"), "url", str(item, "url"), "articleUrl", str(item, "url"), "pic", str(item, "pic"),
                "picList", images(item), "images", images(item), "imageList", imageList(item), "width", 600, "height", 400,
                "createtime", num(item, "createtime"), "updatetime", num(item, "createtime"),
                "sourceId", str(item, "sourceId"), "sourceName", str(src, "sourceName"), "sourceLogo", str(src, "sourceLogo"),
                "siteName", str(src, "sourceName"), "siteLogo", str(src, "sourceLogo"),
                "isCollect", mine == null ? 0 : 1, "collected", mine == null ? 0 : 1, "privated", 0,
                "favCount", marksOf(aid).size(), "collectCnt", marksOf(aid).size(),
                "liked", set(viewer, "likes").contains("a" + aid) ? 1 : 0, "likeCnt", likes("a" + aid), "likeCount", likes("a" + aid),
                "commentCnt", commentCount(aid), "commentCount", commentCount(aid), "viewCnt", num(item, "readCount"),
                "biaoqianList", topics(item), "pSourceId", item.has("weibo") ? "3712" : null);
        // Topics also as DayMarkDTO.tagList, which the topic-article lists open.
        JsonArray tags = new JsonArray();
        for (JsonElement t : topics(item)) tags.add(o("tagId", str(t.getAsJsonObject(), "id"), "tagName", str(t.getAsJsonObject(), "name")));
        d.add("tagList", tags);
        // A video article's own video (the list's play button plays it).
        for (String f : new String[]{"topVideo", "videoUrl"}) if (item.has(f)) d.add(f, item.get(f));
        if (goods) {
            for (String f : new String[]{"platform", "numIid", "zkFinalPrice", "zk_final_price", "denominations", "tkPrice", "tkPriceGaoyong", "shareIncome", "huangtiao"}) {
                if (item.has(f)) d.add(f, item.get(f));
            }
            d.add("goods", good(item, viewer));
        }
        return d;
    }

    /** GoodDTO for a goods item. */
    JsonObject good(JsonObject item, String viewer) {
        JsonObject g = item.deepCopy();
        g.remove("content");
        String aid = str(item, "articleId");
        JsonObject mine = find(list(viewer, "marks"), "articleId", aid);
        g.addProperty("article_id", aid);
        g.addProperty("num_iid", num(item, "numIid"));
        g.addProperty("itemid", num(item, "numIid"));
        g.addProperty("zk_final_price", item.has("zkFinalPrice") ? item.get("zkFinalPrice").getAsDouble() : 0);
        g.addProperty("small_pic", str(item, "pic"));
        g.addProperty("smallPic", str(item, "pic"));
        g.addProperty("item_url", str(item, "url"));
        g.addProperty("click_url", str(item, "url"));
        g.addProperty("clickUrl", str(item, "url"));
        g.addProperty("articleUrl", str(item, "url"));
        g.add("small_pic_arr", arr(images(item)));
        g.add("goodsDetailArr", arr(images(item)));
        if (mine != null) g.addProperty("markId", str(mine, "id"));
        g.addProperty("isCollection", mine == null ? 0 : 1);
        g.addProperty("isLike", set(viewer, "likes").contains("a" + aid) ? 1 : 0);
        g.add("biaoqianList", topics(item));
        g.add("comment", new JsonArray());
        return g;
    }

    JsonArray topics(JsonObject item) {
        JsonArray out = new JsonArray();
        if (item.has("biaoqianIds")) {
            for (JsonElement e : item.getAsJsonArray("biaoqianIds")) {
                JsonObject t = find(topicList(), "id", e.getAsString());
                if (t != null) out.add(t);
            }
        }
        return out;
    }

    int likes(String key) {
        int n = 0;
        for (Map<String, Set<String>> m : sets.values()) if (m.getOrDefault("likes", new LinkedHashSet<>()).contains(key)) n++;
        return n;
    }

    int commentCount(String articleId) {
        return (int) comments.stream().filter(c -> articleId.equals(str(c, "articleId")) && !c.has("dyncId")).count();
    }

    /** MarkDTO for a stored mark. */
    JsonObject markDTO(JsonObject m) {
        JsonObject item = items.get(str(m, "articleId"));
        if (item == null) item = new JsonObject();
        JsonObject src = sources.get(str(item, "sourceId"));
        JsonObject owner = users.get(str(m, "userId"));
        List<JsonObject> cats = list(str(m, "userId"), "categories");
        JsonArray categorys = new JsonArray();
        for (JsonElement c : m.getAsJsonArray("category")) {
            JsonObject cat = find(cats, "id", c.getAsString());
            if (cat != null) categorys.add(o("id", str(cat, "id"), "name", str(cat, "name"), "isgoods", num(cat, "isgoods")));
        }
        String title = str(m, "customTitle") != null ? str(m, "customTitle") : str(item, "title");
        JsonObject d = o("id", str(m, "id"), "userId", str(m, "userId"), "articleId", str(m, "articleId"),
                "channel", 1, "title", title, "customTitle", str(m, "customTitle"), "introduct", str(item, "introduct"),
                "imageList", str(m, "coverImg") != null ? arr(java.util.Collections.singletonList(o("url", str(m, "coverImg")))) : imageList(item),
                "images", images(item), "url", str(item, "url") != null ? str(item, "url") : str(m, "url"),
                "sourceId", str(item, "sourceId"), "sourceName", str(src, "sourceName"), "sourceLogo", str(src, "sourceLogo"),
                "categorys", categorys, "status", num(m, "status"), "attribute", 0, "shareIncome", 0, "analysised", 1, "analysisStatus", 1, "template", 101,
                "collected", 1, "isCollect", 1, "privated", num(m, "privated"), "createtime", num(m, "createtime"),
                "updatetime", num(m, "updatetime"), "type", num(m, "type"), "readPosition", str(m, "readPosition"),
                "readOnTime", str(m, "readOnTime"), "talkContent", str(m, "talkContent"), "content", str(m, "noteText"),
                "nickname", str(owner, "nickname"), "headPic", str(owner, "headPic"), "collectCnt", String.valueOf(marksOf(str(m, "articleId")).size()),
                "biaoqianList", topics(item), "orderid", num(m, "createtime"));
        if (num(m, "type") == 21) {
            for (String f : new String[]{"platform", "numIid", "zk_final_price", "denominations", "tkPrice", "tkPriceGaoyong", "shareIncome"}) {
                if (item.has(f)) d.add(f, item.get(f));
            }
            d.addProperty("zk_final_price", item.has("zkFinalPrice") ? item.get("zkFinalPrice").getAsDouble() : 0);
            if (m.has("handPrice")) d.addProperty("arrivalPrice", m.get("handPrice").getAsDouble());
            d.addProperty("price_talk", str(m, "priceTalk"));
            d.addProperty("is_orig_price", num(m, "isOrigPrice"));
        }
        return d;
    }

    /** CategoryDTO with its mark count and cover pictures. */
    JsonObject category(JsonObject c) {
        JsonObject d = c.deepCopy();
        String cid = str(c, "id");
        List<JsonObject> ms = list(str(c, "userId"), "marks").stream()
                .filter(m -> m.getAsJsonArray("category").contains(new com.google.gson.JsonPrimitive(cid))).collect(Collectors.toList());
        JsonArray infos = new JsonArray();
        for (JsonObject m : ms.subList(0, Math.min(3, ms.size()))) {
            String pic = str(items.getOrDefault(str(m, "articleId"), new JsonObject()), "pic");
            infos.add(o("goodsImgUrl", pic, "markImgUrl", pic));
        }
        d.addProperty("bookmarkCount", ms.size());
        d.addProperty("amount", ms.size());
        if (!ms.isEmpty()) {
            JsonObject first = items.getOrDefault(str(ms.get(0), "articleId"), new JsonObject());
            d.addProperty("bookmarkTitle", str(first, "title"));
            d.addProperty("bookmarkImgUrl", str(first, "pic"));
        }
        d.add("goodsInfoList", infos);
        d.add("markInfoList", infos);
        return d;
    }

    /** OtherUserDTO of user id as seen by viewer. */
    JsonObject otherUser(String id, String viewer) {
        JsonObject u = users.get(id);
        if (u == null) return null;
        List<JsonObject> cats = list(id, "categories");
        JsonArray ci = new JsonArray();
        // The user's categories that the viewer follows (OtherUserDTO.categories).
        for (JsonObject c : cats) {
            if (set(viewer, "followCategories").contains(id + ":" + str(c, "id"))) ci.add(o("categoryId", str(c, "id"), "categoryName", str(c, "name")));
        }
        long goods = list(id, "marks").stream().filter(m -> num(m, "type") == 21).count();
        // Cover: 0 the uploaded one, otherwise one of the stock covers (the first unless chosen).
        long pic = u.has("localPicId") ? num(u, "localPicId") : 1;
        return o("userId", id, "_userId", id, "nickname", str(u, "nickname"), "headPic", str(u, "headPic"),
                "introduce", str(u, "introduce"), "customPicUrl", str(u, "customPicUrl"), "localPicId", pic, "localPicUrl", str(find(seedList("misc", "localPics"), "picId", "" + pic), "picUrl"),
                "followed", set(viewer, "followUsers").contains(id) ? 1 : 0, "followtime", now(),
                "fansCount", fans(id).size(), "followCount", set(id, "followUsers").size(),
                "markCount", list(id, "marks").size(), "markQuantity", list(id, "marks").size() - goods, "goodsQuantity", goods,
                "categoryCount", cats.size(), "bookmarkCount", list(id, "marks").size(), "categories", ci,
                "isExpert", num(u, "isExpert"), "isSuper", num(u, "isSuper"), "tag", str(u, "tag"), "showHeat", str(u, "showHeat"));
    }

    List<String> fans(String id) {
        List<String> out = new ArrayList<>();
        for (String uid : sets.keySet()) if (set(uid, "followUsers").contains(id)) out.add(uid);
        return out;
    }

    /**
     * Feed item (DayMarkDTO) of a dynamic: a collected article/goods (templates 501/503) or a
     * published qingdan (504, with publishContent).
     */
    JsonObject dynamicDTO(JsonObject d, String viewer) {
        JsonObject item = items.get(str(d, "articleId"));
        JsonObject out = item != null ? dayMark(item, viewer) : new JsonObject();
        String did = str(d, "dyncId"), uid = str(d, "userId");
        JsonObject u = users.get(uid);
        out.addProperty("id", did);
        out.addProperty("dyncId", did);
        out.addProperty("userId", uid);
        out.addProperty("nickname", str(u, "nickname"));
        out.addProperty("headPic", str(u, "headPic"));
        out.addProperty("followed", set(viewer, "followUsers").contains(uid) ? 1 : 0);
        out.addProperty("template", num(d, "template"));
        out.addProperty("type", num(d, "type"));
        out.addProperty("createtime", num(d, "createtime"));
        out.addProperty("displayTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(num(d, "createtime"))));
        out.addProperty("liked", set(viewer, "likes").contains("d" + did) ? 1 : 0);
        out.addProperty("likeCount", likes("d" + did));
        out.addProperty("likeCnt", likes("d" + did));
        int cc = (int) comments.stream().filter(c -> did.equals(str(c, "dyncId"))).count();
        out.addProperty("commentCount", cc);
        out.addProperty("commentCnt", cc);
        if (d.has("markId")) out.addProperty("markId", str(d, "markId"));
        if (d.has("talkContent")) out.addProperty("talkContent", str(d, "talkContent"));
        if (item != null && num(item, "type") != 21) {
            // A collected article also comes as DayMarkDTO.article (ArticleDTO), as goods come as goods.
            JsonObject art = dayMark(item, viewer);
            art.add("imageList", art.get("images"));
            art.addProperty("siteId", str(item, "sourceId"));
            art.addProperty("talkContent", str(d, "talkContent"));
            out.add("article", art);
        }
        JsonObject pc = publishContent(d, viewer);
        if (pc != null) {
            out.addProperty("qingdanId", did);
            out.add("publishContent", pc);
            out.addProperty("title", str(pc, "title"));
            out.addProperty("introduct", str(pc, "content"));
            List<String> pics = new ArrayList<>();
            for (String p : str(d, "contentPic") == null ? new String[0] : str(d, "contentPic").split(",")) if (!p.isEmpty()) pics.add(p);
            JsonArray goods = new JsonArray();
            for (JsonElement g : pc.getAsJsonArray("goodsArticleIds")) {
                JsonObject gd = g.getAsJsonObject();
                goods.add(o("markId", str(gd, "markId"), "numIid", num(gd, "numIid"), "title", str(gd, "title"), "pic", str(gd, "pic"),
                        "img", str(gd, "pic"), "platform", num(gd, "platform"), "zkFinalPrice", gd.has("zkFinalPrice") ? gd.get("zkFinalPrice").getAsDouble() : 0,
                        "articleUrl", str(gd, "url"), "likeCount", "0"));
                if (pics.isEmpty() && str(gd, "pic") != null) pics.add(str(gd, "pic"));
            }
            out.add("goodsList", goods);
            out.add("picList", arr(pics));
            out.addProperty("pic", pics.isEmpty() ? null : pics.get(0));
            out.addProperty("isbaoliao", 0);
            out.addProperty("biaoqian", str(d, "biaoqian"));
            out.add("biaoqianList", pc.get("biaoqianList"));
        }
        return out;
    }

    /** PublishContentDTO of a qingdan record (null for other dynamics). */
    JsonObject publishContent(JsonObject d, String viewer) {
        if (!d.has("title") && !d.has("content")) return null;
        String uid = str(d, "userId");
        JsonObject u = users.get(uid);
        JsonArray goods = new JsonArray();
        if (d.has("goods")) {
            for (JsonElement e : d.getAsJsonArray("goods")) {
                JsonObject item = items.get(str(e.getAsJsonObject(), "articleId"));
                if (item != null) goods.add(good(item, viewer));
            }
        }
        JsonArray topics = new JsonArray();
        for (String t : str(d, "biaoqian") == null ? new String[0] : str(d, "biaoqian").split(",")) {
            JsonObject topic = find(topicList(), "id", t.trim());
            if (topic != null) topics.add(topic);
        }
        String pics = str(d, "contentPic");
        return o("id", str(d, "dyncId"), "dyncId", str(d, "dyncId"), "type", num(d, "qingdanKind"), "qingdanType", num(d, "qingdanType"),
                "userId", uid, "nickname", str(u, "nickname"), "headPic", str(u, "headPic"),
                "followed", set(viewer, "followUsers").contains(uid) ? 1 : 0, "title", str(d, "title"), "content", str(d, "content"),
                "h5Content", str(d, "content"), "contentPic", pics, "contentPicCount", pics == null || pics.isEmpty() ? 0 : pics.split(",").length,
                "score", num(d, "score"), "billId", str(d, "billId"), "createtime", num(d, "createtime"),
                "goodsArticleIds", goods, "biaoqianList", topics, "collectBiaoqianList", topics);
    }

    /** CommentListDTO.Comment of a stored comment, with its first replies. */
    JsonObject commentDTO(JsonObject c, String viewer) {
        String cid = str(c, "commentId");
        JsonObject u = users.get(str(c, "userId")), author = users.get(str(c, "authorId"));
        List<JsonObject> replies = comments.stream().filter(x -> cid.equals(str(x, "parentId"))).collect(Collectors.toList());
        JsonArray rl = new JsonArray();
        for (JsonObject x : replies.subList(0, Math.min(2, replies.size()))) {
            rl.add(o("nickname", str(users.get(str(x, "userId")), "nickname"), "content", str(x, "content"),
                    "commentPic", str(x, "commentPic"), "goodsList", commentGoods(x, viewer), "goodShow", false));
        }
        return o("commentId", cid, "userId", str(c, "userId"), "nickname", str(u, "nickname"), "headPic", str(u, "headPic"),
                "content", str(c, "content"), "commentPic", str(c, "commentPic"), "createtime", num(c, "createtime"),
                "likeCount", likes("c" + cid), "liked", set(viewer, "likes").contains("c" + cid) ? 1 : 0,
                "replyCount", replies.size(), "isgood", 0, "istop", 0, "authorId", str(c, "authorId"),
                "authorNickname", str(author, "nickname"), "goodsList", commentGoods(c, viewer), "goodShow", false, "replyList", rl);
    }

    JsonArray commentGoods(JsonObject c, String viewer) {
        JsonArray out = new JsonArray();
        for (String id : str(c, "goods") == null ? new String[0] : str(c, "goods").split(",")) {
            JsonObject item = items.get(id.trim());
            if (item != null) out.add(good(item, viewer));
        }
        return out;
    }

    /** Stores a comment from the request's fields (goods ids in goodsKey, comma separated or a JSON list). */
    JsonObject addComment(Req r, String goodsKey) {
        String parent = r.s("floorCommentId", null);
        JsonObject target = r.s("commentId") == null ? null : find(comments, "commentId", r.s("commentId"));
        if (parent == null && target != null) parent = str(target, "parentId") != null ? str(target, "parentId") : str(target, "commentId");
        String goods = r.s(goodsKey);
        if (goods != null && goods.startsWith("[")) {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : JsonParser.parseString(goods).getAsJsonArray()) {
                b.append(e.isJsonObject() ? str(e.getAsJsonObject(), "articleId") : e.getAsString()).append(',');
            }
            goods = b.toString();
        }
        JsonObject c = o("commentId", id(), "userId", r.uid, "content", r.s("content", ""), "commentPic", r.s("commentPic"),
                "goods", goods, "createtime", now(), "articleId", r.s("articleId"), "markId", r.s("markId"),
                "dyncId", r.s("dyncId", r.s("qingdanId")), "parentId", parent,
                "authorId", target != null ? str(target, "userId") : r.s("authorId"));
        comments.add(0, c);
        String owner = target != null ? str(target, "userId") : null;
        if (owner == null && r.s("dyncId", r.s("qingdanId")) != null) owner = str(find(dynamics, "dyncId", r.s("dyncId", r.s("qingdanId"))), "userId");
        JsonObject n = notify(owner, r.uid, 2, target != null ? "回复了你的评论" : "评论了你", r.s("content", ""), r.s("articleId"), r.s("dyncId"));
        if (n != null && target != null) {
            // A reply: the owner's comment is shown beside it.
            n.addProperty("reply", 1);
            n.addProperty("hostContent", str(target, "content"));
        }
        return c;
    }

    /** Adds an interaction notice (type 2 comment, 3 like/collect) for owner, unless it is the actor. */
    JsonObject notify(String owner, String actor, int type, String title, String content, String articleId, String dyncId) {
        if (owner == null || owner.equals(actor) || !users.containsKey(owner)) return null;
        JsonObject a = users.get(actor);
        JsonObject d = find(dynamics, "dyncId", dyncId);
        JsonObject n = o("notifyId", id(), "type", type, "title", str(a, "nickname") + title, "content", content,
                "userId", actor, "nickname", str(a, "nickname"), "headPic", str(a, "headPic"), "articleId", articleId,
                "dyncId", dyncId, "qingdanId", d != null && d.has("title") ? dyncId : null, "publishTime", now(), "isread", 0);
        list(owner, "notices").add(0, n);
        return n;
    }

    /** Seed topics plus the ones users created. */
    List<JsonObject> topicList() {
        List<JsonObject> l = seedList("topics", "list");
        l.addAll(list("_", "topics"));
        return l;
    }

    /** UserDTO of the user with live counts. */
    JsonObject userDTO(JsonObject u) {
        JsonObject d = u.deepCopy();
        d.remove("money");
        String id = str(u, "id");
        long goods = list(id, "marks").stream().filter(m -> num(m, "type") == 21).count();
        d.addProperty("followCount", set(id, "followUsers").size());
        d.addProperty("followSiteCount", set(id, "followSites").size());
        d.addProperty("markQuantity", list(id, "marks").size() - goods);
        d.addProperty("goodsQuantity", goods);
        return d;
    }
}

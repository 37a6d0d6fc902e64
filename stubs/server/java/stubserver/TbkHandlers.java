// Part of the backend stand-in: TbkApi (tbk/): recognising goods from a share code or item link,
// buy links and shop-page extracts. Only goods of goods.json (or links users added) are known.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class TbkHandlers {
    private final Store s;

    TbkHandlers(Api a) {
        s = a.store;
        a.on("tbk/goodsByTkl", r -> {
            String tkl = r.s("tkl", "");
            if (tkl.isEmpty()) throw new Api.Err(400, "tkl不能为空");
            for (JsonObject i : s.items.values()) {
                if (num(i, "type") == 21 && (tkl.contains(str(i, "title")) || i.has("tkl") && tkl.contains(str(i, "tkl"))
                        || tkl.contains(String.valueOf(num(i, "numIid"))))) {
                    return o("goods", s.good(i, r.uid), "popType", 1, "text", tkl, "taobaoBijia", 0, "pddBijia", 0);
                }
            }
            // An unrecognised code gives a goods object with numIid 0, not an error.
            return o("goods", o("numIid", 0, "platform", 1), "popType", 1, "text", tkl, "taobaoBijia", 0, "pddBijia", 0);
        });
        a.on("tbk/goodsByItemUrl", r -> s.good(goods(r.s("itemUrl", ""), 1), r.uid));
        a.on("tbk/addGoods", r -> str(goods(r.s("itemUrl", ""), 1), "articleId"));
        a.on("tbk/setArticleIdForList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.s("goodsList", "[]")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                JsonObject item = str(g, "articleId") != null ? s.items.get(str(g, "articleId")) : null;
                if (item == null) item = goods(str(g, "itemUrl") != null ? str(g, "itemUrl") : "numIid:" + str(g, "numIid"), (int) Math.max(1, num(g, "platform")));
                out.add(o("articleId", str(item, "articleId"), "numIid", num(item, "numIid"), "itemUrl", str(item, "url"), "platform", num(item, "platform")));
            }
            return arr(out);
        });
        // click_url just echoes itemUrl; no buy link is built.
        a.on("tbk/clickBuyGoods", r -> o("click_url", r.s("itemUrl")));
        a.on("tbk/getPicShareText", r -> o("shareText", "好物推荐：" + r.s("itemUrl", "")));
        a.on("tbk/getTbShouquanInfo", r -> o("appkey", "", "redirectUri", s.base + "h5/help.html", "judge", s.base + "h5/help.html"));
        // The extract is fixed and empty, whatever page is sent.
        a.on("tbk/tbHtmlExtract", r -> o("title", "", "images", new JsonArray(), "evaluates", new JsonArray(),
                "rate", o("totalCount", "0", "keywords", new JsonArray(), "rateList", new JsonArray()), "askAll", new JsonArray()));
    }

    /** The goods item with this link, or a new one made for it. */
    private JsonObject goods(String url, int platform) {
        for (JsonObject i : s.items.values()) if (num(i, "type") == 21 && url.equals(str(i, "url"))) return i;
        String id = s.id();
        JsonObject item = o("articleId", id, "numIid", Long.parseLong(id), "title", "商品 " + id, "pic", s.base + "img/g" + id + ".png",
                "url", url, "platform", platform, "zkFinalPrice", 0.0, "tkPrice", 0.0, "denominations", 0.0, "shareIncome", 0.0,
                "type", 21, "createtime", Store.now());
        s.items.put(id, item);
        return item;
    }
}

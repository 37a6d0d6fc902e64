// Part of the backend stand-in: the small interfaces DomApi (crawler recieve/), FunCoinApi (the
// point tasks, done or not for the user) and PrivateInfoApi.
package stubserver;

import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.str;

import java.net.URLDecoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MiscHandlers {

    MiscHandlers(Api a) {
        // The crawler's queue: the stand-in's own article pages whose HTML no client sent yet.
        a.on("recieve/popUrl", r -> {
            for (JsonObject i : a.store.items.values()) {
                String url = str(i, "url");
                if (num(i, "type") != 21 && url != null && url.startsWith(a.store.base)
                        && Store.find(a.store.list("_", "pageHtml"), "url", url) == null) {
                    return o("url", url);
                }
            }
            return o("url", "");
        });
        // The app sends url and htmlContent URL-encoded once more than the form itself.
        a.on("recieve/addHtmlContent", r -> {
            String url = URLDecoder.decode(r.s("url", ""), "UTF-8");
            a.store.list("_", "pageHtml").add(o("url", url, "htmlContent", URLDecoder.decode(r.s("htmlContent", ""), "UTF-8"),
                    "userId", r.uid, "createtime", Store.now()));
            return o("url", url);
        });
        a.on("recieve/dom", r -> o("articleId", r.s("articleId"), "analysisStatus", 1));
        a.on("funCoin/userTaskList", r -> {
            String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
            boolean signed = r.user != null && Store.find(a.store.list(r.uid, "signins"), "date", today) != null;
            JsonArray tasks = new JsonArray();
            tasks.add(o("title", "每日签到", "content", "连续签到，水晶越来越多", "credits", 10, "status", signed ? 1 : 0,
                    "androidUrl", "sqkoudai.com://app/openActivity/MeidouDetailActivity"));
            tasks.add(o("title", "阅读好文", "content", "每篇首次阅读", "credits", 5, "status", 0, "androidUrl", "sqkoudai.com://app/openActivity/MainActivity"));
            return tasks;
        });
        a.on("privateInfo/getPrivateInfoUserList", r -> o("list", new JsonArray()));
    }
}

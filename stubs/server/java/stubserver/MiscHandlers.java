// Part of the backend stand-in: the small interfaces DomApi (crawler recieve/), FunCoinApi (the
// point tasks, done or not for the user) and PrivateInfoApi.
package stubserver;

import static stubserver.Api.o;

import com.google.gson.JsonArray;

final class MiscHandlers {

    MiscHandlers(Api a) {
        a.on("recieve/popUrl", r -> o("url", ""));
        a.on("recieve/addHtmlContent", r -> o("url", ""));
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

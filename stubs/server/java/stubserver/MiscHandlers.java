// Part of the backend stand-in: the small interfaces DomApi (crawler recieve/), FunCoinApi and
// PrivateInfoApi, which have nothing to hand out here.
package stubserver;

import static stubserver.Api.o;

import com.google.gson.JsonArray;

final class MiscHandlers {

    MiscHandlers(Api a) {
        a.on("recieve/popUrl", r -> o("url", ""));
        a.on("recieve/addHtmlContent", r -> o("url", ""));
        a.on("recieve/dom", r -> o("articleId", r.s("articleId"), "analysisStatus", 1));
        a.on("funCoin/userTaskList", r -> new JsonArray());
        a.on("privateInfo/getPrivateInfoUserList", r -> o("list", new JsonArray()));
    }
}

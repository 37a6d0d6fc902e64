// Part of the backend stand-in: JdApi (jd/ channels and goods, pdd/isBeian).
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class JdHandlers {

    JdHandlers(Api a) {
        Store s = a.store;
        a.on("jd/listJfPindao", r -> {
            List<JsonObject> ch = s.seedList("channels", "jd");
            return o("datas", arr(ch), "listFocusImg", new JsonArray(), "jfPindaoGoodsDTO", arr(ch));
        });
        a.on("jd/listJfPindaoDetails", r -> {
            JsonObject ch = Store.find(s.seedList("channels", "jd"), "id", r.s("jfId"));
            return o("detailsDTO", o("jf_title", str(ch, "jf_pindaoName"), "jf_pindaoId", num(ch, "jf_pindaoId")), "datas", arr(s.seedList("channels", "jd")));
        });
        Api.H goods = r -> page(s.items.values().stream().filter(i -> num(i, "type") == 21 && num(i, "platform") == 2)
                .map(i -> s.good(i, r.uid)).collect(Collectors.toList()), r);
        a.on("jd/listJdPindaoGoods", goods);
        a.on("jd/findJdGoods", goods);
        a.on("pdd/isBeian", r -> o("isBeian", 1, "beianLink", s.base + "h5/pdd_auth.html"));
    }
}

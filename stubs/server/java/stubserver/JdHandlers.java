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
        // A channel and its sub-channels (the JD channels whose parentId is its jf_pindaoId).
        a.on("jd/listJfPindaoDetails", r -> {
            JsonObject ch = Store.find(s.seedList("channels", "jd"), "id", r.s("jfId"));
            return o("detailsDTO", o("jf_title", str(ch, "jf_pindaoName"), "jf_pindaoId", num(ch, "jf_pindaoId")), "datas",
                    arr(s.seedList("channels", "jd").stream().filter(c -> ch != null && str(c, "parentId") != null
                            && str(c, "parentId").equals(str(ch, "jf_pindaoId"))).collect(Collectors.toList())));
        });
        // JD goods of the channel sent (an item names its JD channel in jfPindaoId), in the sortType sent.
        Api.H goods = r -> page(MeiwuHandlers.sorted(s.items.values().stream().filter(i -> num(i, "type") == 21 && num(i, "platform") == 2
                && (r.s("pindaoId") == null || r.s("pindaoId").equals(str(i, "jfPindaoId")))).collect(Collectors.toList()), r.i("sortType", 0))
                .stream().map(i -> s.good(i, r.uid)).collect(Collectors.toList()), r);
        a.on("jd/listJdPindaoGoods", goods);
        a.on("jd/findJdGoods", goods);
        a.on("pdd/isBeian", r -> o("isBeian", 1, "beianLink", s.base + "h5/pdd_auth.html"));
    }
}

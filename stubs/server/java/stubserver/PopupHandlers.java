// Part of the backend stand-in: PopupApi (popup/, meiwu/whenChange): the in-app messages from
// popups.json, each handed out once per user.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.o;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

final class PopupHandlers {

    PopupHandlers(Api a) {
        Store s = a.store;
        a.on("popup/listNewV2", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.seedList("popups", "popups")) if (s.set(r.uid, "popupsShown").add(str(m, "id"))) out.add(m);
            return o("sData", arr(out));
        });
        a.ack("popup/reduce", "popup/reduceV2", "popup/afterVideo", "meiwu/whenChange");
    }
}

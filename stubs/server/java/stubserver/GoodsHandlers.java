// Part of the backend stand-in: GoodsApi (goods/, gaofan/) and CouponApi (coupon/): the user's
// cash-back account, bills, withdrawals, coupons and red packets. A user's money starts from the
// "money" template in misc.json.
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class GoodsHandlers {
    private final Store s;

    GoodsHandlers(Api a) {
        s = a.store;
        a.on("goods/getAccountInfo", r -> accountInfo(r, "account"));
        a.on("goods/getRewardAccountInfo", r -> accountInfo(r, "rewardAccount"));
        a.on("goods/billList", r -> bills(r, "bills"));
        a.on("goods/rewardBillList", r -> bills(r, "rewardBills"));
        a.on("goods/deleteBillAndIncome", r -> {
            money(r);
            s.list(r.uid, "bills").removeIf(b -> r.s("billId", "").equals(str(b, "billId")));
            return null;
        });
        a.on("goods/withdrawCash", r -> withdraw(s, r, "account"));
        a.on("goods/rewardWithdrawCash", r -> withdraw(s, r, "rewardAccount"));
        a.on("goods/withdrawCashRecord", r -> records(r, "withdrawals"));
        a.on("goods/rewardWithdrawCashRecord", r -> records(r, "rewardWithdrawals"));
        a.on("goods/listHongbao", r -> {
            money(r);
            return o("listWeishiyong", arr(byState(r, "hongbao", 0)), "listYishiyong", arr(byState(r, "hongbao", 1)),
                    "listYiguoqi", arr(byState(r, "hongbao", 2)));
        });
        a.on("coupon/listV2", r -> {
            money(r);
            return o("unusedList", arr(valid(r, byState(r, "coupons", 0))), "hasusedList", arr(valid(r, byState(r, "coupons", 1))),
                    "expiredList", arr(valid(r, byState(r, "coupons", 2))));
        });
        a.on("goods/canUseCoupon", r -> o("canUse", byState(r, "coupons", 0).isEmpty() ? 0 : 1, "remark", ""));
        a.on("goods/canUseHongbao", r -> o("canUse", byState(r, "hongbao", 0).isEmpty() ? 0 : 1, "remark", ""));
        a.on("goods/canUseCouponOrHongbao", r -> o("canUseCoupon", byState(r, "coupons", 0).isEmpty() ? 0 : 1,
                "canUseHongbao", byState(r, "hongbao", 0).isEmpty() ? 0 : 1, "title", "提现可用券", "remark", "提现时可使用提现券或红包"));
        a.on("goods/getGoodsByItemurl", r -> {
            JsonObject item = null;
            for (JsonObject i : s.items.values()) if (num(i, "type") == 21 && r.s("itemUrl", "").equals(str(i, "url"))) item = i;
            if (item == null) throw new Api.Err(404, "没有找到商品");
            return o("goods", s.good(item, r.uid), "popType", 1, "text", "");
        });
        a.on("goods/getShaiyishaiInfo", r -> {
            JsonObject acc = money(r).getAsJsonObject("account");
            return o("fanxian", acc.get("total"), "shengle", acc.get("total"), "tixian", acc.get("cash"), "youhui", 0, "ggtx", 0,
                    "url", s.base + "site/share?type=shaiyishai");
        });
        a.on("goods/getFriendsRewardNewCount", r -> 0);
        a.on("goods/listShoppingReturnCue", r -> o("list", new JsonArray()));
        a.ack("goods/storeGoodsContentImgs", "gaofan/use", "gaofan/cancel");
    }

    /** The user's money record, created from the seed template on first use. */
    static JsonObject money(Store s, Req r) {
        JsonObject u = r.me();
        if (!u.has("money")) {
            JsonObject m = s.seedObj("misc", "money");
            for (String k : new String[]{"bills", "coupons", "hongbao"}) {
                for (com.google.gson.JsonElement e : m.remove(k).getAsJsonArray()) s.list(r.uid, k).add(e.getAsJsonObject());
            }
            m.add("rewardAccount", m.get("account").deepCopy());
            u.add("money", m);
        }
        return u.getAsJsonObject("money");
    }

    private JsonObject money(Req r) {
        return money(s, r);
    }

    private JsonObject accountInfo(Req r, String which) {
        JsonObject acc = money(r).getAsJsonObject(which).deepCopy();
        acc.addProperty("couponCount", byState(r, "coupons", 0).size());
        acc.add("amounts", arr(java.util.Arrays.asList(1, 5, 10, 20, 50)));
        acc.addProperty("isShowBalance", 1);
        acc.addProperty("getCashHiddenNoAlipayBtn", 0);
        acc.addProperty("isOpenTixianTongzhi", 0);
        acc.addProperty("phone", str(r.user, "phone"));
        return acc;
    }

    private JsonObject bills(Req r, String key) {
        money(r);
        JsonObject p = page(s.list(r.uid, key), r);
        p.add("notifyList", new JsonArray());
        return p;
    }

    private List<JsonObject> byState(Req r, String key, int state) {
        List<JsonObject> out = new ArrayList<>();
        if (r.user == null) return out;
        money(r);
        for (JsonObject c : s.list(r.uid, key)) if (num(c, "state") == state) out.add(c);
        return out;
    }

    /**
     * Copies of coupons with isValid: unused and, when the app sends the withdrawal's cash, that
     * cash reaching the coupon's minimum.
     */
    private static List<JsonObject> valid(Req r, List<JsonObject> coupons) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coupons) {
            JsonObject v = c.deepCopy();
            v.addProperty("isValid", num(c, "state") == 0 && r.d("cash", Double.MAX_VALUE) >= minCash(c) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    private static double minCash(JsonObject coupon) {
        return coupon.has("minCash") ? coupon.get("minCash").getAsDouble() : 0;
    }

    /** Moves amount from cash to "being paid" and records the withdrawal; uses the chosen coupon/red packet. */
    static Object withdraw(Store s, Req r, String which) {
        JsonObject acc = money(s, r).getAsJsonObject(which);
        double amount = r.d("amount", 0), cash = acc.get("cash").getAsDouble();
        if (amount <= 0) throw new Api.Err(500, "提现金额不正确");
        if (amount > cash) throw new Api.Err(500, "可提现金额不足");
        JsonObject coupon = Store.find(s.list(r.uid, "coupons"), "id", r.s("couponId"));
        if (coupon != null && amount < minCash(coupon)) throw new Api.Err(500, "提现金额未满" + str(coupon, "minCash") + "元，不能使用该现金券");
        // Money is kept in cents, as a payment backend does.
        acc.addProperty("cash", Math.round((cash - amount) * 100) / 100.0);
        acc.addProperty("tixianZhong", Math.round((acc.get("tixianZhong").getAsDouble() + amount) * 100) / 100.0);
        for (String k : new String[]{"couponId", "hongbaoId"}) {
            JsonObject c = Store.find(s.list(r.uid, k.equals("couponId") ? "coupons" : "hongbao"), "id", r.s(k));
            if (c != null) c.addProperty("state", 1);
        }
        s.list(r.uid, which.equals("account") ? "withdrawals" : "rewardWithdrawals").add(0, o("title", "提现到支付宝",
                "cash_state", 0, "tixianzhong", amount, "yitixian", 0.0, "remark", "提现处理中",
                "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return null;
    }

    private JsonObject records(Req r, String key) {
        JsonObject acc = money(r).getAsJsonObject(key.startsWith("reward") ? "rewardAccount" : "account");
        double paid = s.list(r.uid, key).stream().mapToDouble(x -> x.get("yitixian").getAsDouble()).sum();
        return o("list", arr(Api.slice(s.list(r.uid, key), r)), "tixianzhong", acc.get("tixianZhong"), "yitixian", paid);
    }
}

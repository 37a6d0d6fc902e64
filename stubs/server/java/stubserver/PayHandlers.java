// Part of the backend stand-in: PayApi (alipay/, meiwu/pay/): binding the withdrawal account and
// withdrawing (same account as GoodsHandlers). Paying needs a payment app and only gets an order.
package stubserver;

import static stubserver.Api.o;

final class PayHandlers {

    PayHandlers(Api a) {
        Store s = a.store;
        a.on("alipay/bind", r -> {
            r.me().add("alipayInfo", o("fullName", r.s("fullName"), "payeeAccount", r.s("payeeAccount"), "payeeFullAccount", r.s("payeeAccount")));
            return null;
        });
        a.on("alipay/withdrawCash", r -> GoodsHandlers.withdraw(s, r, "account"));
        a.on("alipay/rewardWithdrawCash", r -> GoodsHandlers.withdraw(s, r, "rewardAccount"));
        a.on("meiwu/pay/wxSign", r -> order(s, r));
        a.on("meiwu/pay/aliSign", r -> order(s, r));
        a.on("meiwu/pay/payStatus", r -> o("out_trade_no", r.s("outTradeNo"), "payStatus", 0));
    }

    private static Object order(Store s, Req r) {
        r.me();
        return o("out_trade_no", "T" + s.id(), "payStatus", 0, "aliSign", "", "noncestr", s.id(), "timestamp", String.valueOf(Store.now() / 1000));
    }
}

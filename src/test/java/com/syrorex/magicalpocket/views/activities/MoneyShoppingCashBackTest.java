/*
 * Checks the cash-back steps page for Taobao and JD goods, a tip whose link no app can open, and
 * the goods card dialog; none of them can reach a shop app in the test. goods builds the extras
 * the page reads, and its platform number chooses the shop. Most tests tap the button that leaves
 * for the shop and read the toast. For the tip, the test turns on Robolectric's activity check, so
 * a launch with no handler would throw.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.GoodDTO;

import org.junit.Test;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cash-back steps before buying (ShopReturnMoneyActivity, as the Taobao-password dialog
 * opens it) and leaving for the shop's app, which is not installed here.
 */
public class MoneyShoppingCashBackTest extends AppTest {

    /**
     * In the tests below, platform 1 gives the Taobao texts and 2 gives the JD ones; the GoodDTO
     * carries the same platform and title as the plain extras.
     */
    private static Intent goods(int platform) {
        GoodDTO good = new GoodDTO();
        good.platform = platform;
        good.tkPrice = 3.5;
        good.title = "北欧风陶瓷马克杯 350ml";
        // zkFinalPrice 59.9 less the 10 coupon denomination gives the 49.9 shown, and tkPrice 3.5
        // is the cash-back shown as 返3.5.
        return new Intent().putExtra("platform", platform).putExtra("pic", "http://127.0.0.1/img/g.png")
                .putExtra("title", good.title).putExtra("tkPrice", 3.5).putExtra("zkFinalPrice", 59.9)
                .putExtra("clickUrl", "https://s.click.example/t?e=1").putExtra("articleUrl", "https://item.example/item.htm?id=40001")
                .putExtra("denominations", 10.0).putExtra("useGaofanQuan", false).putExtra("isSuper", 0).putExtra("good", good);
    }

    @Test
    public void showsCashBackAndCouponThenNeedsTaobao() throws Exception {
        Backend.login("13800000901");
        Activity steps = start(ShopReturnMoneyActivity.class, goods(1));
        Screens.run(500);
        assertEquals("返3.5", text(steps, R.id.shop_return_money_fan));
        assertEquals("约返现金¥ 3.5，优惠券¥ 10", text(steps, R.id.shop_return_money_return));
        assertEquals("¥ 49.9", text(steps, R.id.shop_return_money_price));
        assertEquals("点这里，打开淘宝下单", text(steps, R.id.shop_return_money_toTaoBao));

        steps.findViewById(R.id.shop_return_money_toTaoBao).performClick();
        Screens.run(700);
        assertEquals("未安装淘宝", toast());
    }

    @Test
    public void jingDongShowsItsRulesThenNeedsTheJdApp() throws Exception {
        // No login here; the test reads only the page's texts and the toast.
        Activity steps = start(ShopReturnMoneyActivity.class, goods(2));
        Screens.run(500);
        assertEquals("点这里，打开京东下单", text(steps, R.id.shop_return_money_toTaoBao));
        assertEquals(View.VISIBLE, steps.findViewById(R.id.shop_return_money_jing_dong_ll).getVisibility());
        // For JD the jing_dong block is visible and text3 is hidden.
        assertEquals(View.GONE, steps.findViewById(R.id.shop_return_money_text3).getVisibility());

        steps.findViewById(R.id.shop_return_money_toTaoBao).performClick();
        Screens.run(700);
        assertEquals("未安装京东", toast());
    }

    /** A cash-back tip whose link is an app scheme no installed app opens does nothing on tap instead of crashing. */
    @Test
    public void tipLinkWithoutAppDoesNotCrash() throws Exception {
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the tip list request is answered, with one tip whose clickUrl uses an app
                // scheme; every other path gets null.
                return request.getPath().contains("goods/listShoppingReturnCue") ? new MockResponse()
                        .setHeader("Content-Type", "application/json")
                        .setBody(new Buffer().writeUtf8("{\"code\":200,\"data\":{\"list\":[{\"content\":\"下单后返现到账\","
                                + "\"imageUrl\":\"http://127.0.0.1/img/t.png\",\"clickUrl\":\"tbopen://m.taobao.com/item?id=1\"}]}}")) : null;
            }
        };
        Activity steps = start(ShopReturnMoneyActivity.class, goods(1));
        Screens.run(500);
        // The banner's first child is the view showing the first tip in the list.
        View tip = ((VerticalBannerView) steps.findViewById(R.id.vertical_banner_view)).getChildAt(0);
        assertEquals("下单后返现到账", text(tip, R.id.tip_content));
        // With the check on, starting an intent that nothing resolves throws, so the test fails if
        // the tap lets such a launch escape.
        shadowOf(Screens.app()).checkActivities(true);
        try {
            tip.performClick();
        } finally {
            shadowOf(Screens.app()).checkActivities(false);
        }
        // The page still running after the tap shows the tap left it open.
        assertFalse(steps.isFinishing());
    }

    /** The goods card's 打开淘宝 closes the card and leaves for Taobao, which is not installed here. */
    @Test
    public void goodsCardConfirmClosesAndNeedsTaobao() throws Exception {
        GoodDTO good = new GoodDTO();
        good.title = "北欧风陶瓷马克杯 350ml";
        good.zkFinalPrice = 59.9;
        com.syrorex.magicalpocket.views.dialog.OpenTaoBaoInfoDialog card =
                new com.syrorex.magicalpocket.views.dialog.OpenTaoBaoInfoDialog(start(MarkSearchActivity.class, null), good);
        card.show();
        Screens.run(300);
        card.findViewById(R.id.open_tao_bao_info_confirm_ll).performClick();
        Screens.run(300);
        // Confirm closes the card, and the Taobao launch then ends in the not-installed toast.
        assertFalse(card.isShowing());
        assertEquals("未安装淘宝", toast());
    }
}

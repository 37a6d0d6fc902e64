/*
 * Opens the payment sheet with an order's extras and checks what happens for WeChat, for Alipay
 * and for a direct Alipay run when neither payment app is installed. openOrder logs in, records
 * every requested path through the server override, subscribes to pay results on the UI bus, then
 * starts the activity and checks the title and price shown. Each test then compares the recorded
 * paths and results, the toast, and whether the activity is finishing.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.response.PayRestResponse;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying an H5 order (PayActivity, as the page's openActivity route builds it). */
public class MoneyPayTest extends AppTest {

    /**
     * Filled from the mock server's thread and read by the test, hence copy-on-write; JUnit makes
     * a new test object per method, so each test starts with an empty list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Each payResult string the page posts on the UI bus.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    private Activity openOrder() throws Exception {
        Backend.login("13800001401");
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return null;
            }
        };
        // Otto finds the @Subscribe method on this anonymous object, so PayResultResponse events
        // posted to the UI bus land in results.
        BusProvider.getUiBusInstance().register(new Object() {
            @Subscribe
            public void payResult(PayRestResponse.PayResultResponse response) {
                results.add(response.payResult);
            }
        });
        // payType 0 opens the selection sheet; payType 1, used in the last test, runs Alipay
        // directly without it.
        Intent order = new Intent().putExtra("payType", 0).putExtra("subject", "会员月卡").putExtra("amount", "9.9")
                .putExtra("tradeType", "vip1").putExtra("callBack", "onPay");
        Activity pay = start(PayActivity.class, order);
        Screens.run(300);
        assertEquals("会员月卡", ((TextView) pay.findViewById(R.id.pay_select_title_tv)).getText().toString());
        assertEquals("¥9.9", ((TextView) pay.findViewById(R.id.pay_select_price_tv)).getText().toString());
        return pay;
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() throws Exception {
        Activity pay = openOrder();
        pay.findViewById(R.id.pay_type_wx_rl).performClick();
        Screens.run(100);
        // WeChat is selected first, so the commit must stop at the missing app before any wxSign
        // request is made.
        pay.findViewById(R.id.pay_select_commit_tv).performClick();
        Screens.run(1000);
        assertEquals("未安装应用", toast());
        // No order was made, and the sheet closed.
        assertFalse(paths.toString(), paths.stream().anyMatch(p -> p.contains("pay/wxSign")));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayOrderIsMadeButNotPaid() throws Exception {
        Activity pay = openOrder();
        // No type is tapped, so the commit uses the default selection, which the aliSign request
        // shows to be Alipay.
        pay.findViewById(R.id.pay_select_commit_tv).performClick();
        Screens.run(2000);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.contains("pay/aliSign")));
        // Without the Alipay app the payment does not go through: the page hears "failed" (0).
        assertEquals(1, results.size());
        // The result is a call string built from the callBack extra, onPay, with result 0 marking
        // failure.
        assertTrue(results.get(0), results.get(0).startsWith("onPay(") && results.get(0).contains("\"result\":0"));
        assertEquals("支付失败", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void touchWhileDirectAlipayRunsDoesNotCrash() throws Exception {
        Backend.login("13800001402");
        Intent order = new Intent().putExtra("payType", 1).putExtra("subject", "会员月卡").putExtra("amount", "9.9")
                .putExtra("tradeType", "vip1").putExtra("callBack", "onPay");
        Activity pay = start(PayActivity.class, order);
        // The direct payment sets no layout; a touch on the screen reaches onTouchEvent.
        pay.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.run(2000);
        assertEquals("支付失败", toast());
        assertTrue(pay.isFinishing());
    }
}

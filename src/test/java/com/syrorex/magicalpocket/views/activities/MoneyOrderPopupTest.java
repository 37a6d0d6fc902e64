/*
 * Pushes order-status messages from the mock server and checks the popup dialogs they raise, where
 * their buttons lead, and how the popup behaves with a link no app can open. Each test logs in,
 * opens the cash account page and drains the activities started so far, so the next started one
 * can be read. It then pushes a JSON message and inspects Screens.dialog. Where a test sets an
 * override dispatcher, it records or answers chosen paths and returns null for every other
 * request. Type 1 messages raise OrderStatusDialog, and type 6 raises OrderStatusMyDialog.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.OrderStatusDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash-back popup for an order status pushed by the server, leading to the bills. */
public class MoneyOrderPopupTest extends AppTest {

    @Test
    public void pushedOrderStatusShowsAndLeadsToTheBills() throws Exception {
        Backend.login("13800001101");
        // Copy-on-write because the dispatcher adds from the mock server's thread while the test
        // thread reads the list.
        final List<String> reduced = new CopyOnWriteArrayList<>();
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("popup/reduce")) {
                    // Clones the body buffer before reading it, so reading here leaves the
                    // recorded request's body unconsumed.
                    reduced.add(request.getPath() + " " + request.getBody().clone().readUtf8());
                }
                // This override never builds a response itself; it only records reduce calls.
                return null;
            }
        };
        start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        // Empties the queue of started activities, so the intent read after the popup's button
        // belongs to the button and not to page start.
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }

        // A type 1 message with one bill in state 3; the popup's title and tip are checked against
        // its stateTitle and stateTxt.
        server.push("{\"data\":{\"id\":\"77001\",\"type\":1,\"billList\":[{\"billId\":\"93001\",\"bill_no\":\"T2024001\","
                + "\"title\":\"北欧风陶瓷马克杯 350ml\",\"platform\":2,\"state\":3,\"stateTitle\":\"返现已到账\","
                + "\"stateTxt\":\"2.1元已进入可提现余额\",\"income\":2.1}]}}");
        Screens.run(1500);
        Dialog popup = Screens.dialog();
        assertTrue(popup instanceof OrderStatusDialog);
        assertEquals("返现已到账", ((TextView) popup.findViewById(R.id.dialog_order_status_title)).getText().toString());
        assertEquals("2.1元已进入可提现余额", ((TextView) popup.findViewById(R.id.dialog_order_status_tip)).getText().toString());
        assertEquals("返利详情", ((TextView) popup.findViewById(R.id.dialog_order_confirm_return_details)).getText().toString());
        // Shown once: the server is told to drop it.
        assertEquals(reduced.toString(), 1, reduced.size());
        // The recorded reduce call carries the message id 77001 in its path or body.
        assertTrue(reduced.get(0).contains("77001"));

        popup.findViewById(R.id.dialog_order_confirm_ok_ll).performClick();
        // Robolectric records the started intent without launching it, so only its target class is
        // checked.
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(GetMoneyDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The popup's 返利详情, tapped where the dialog draws it, opens the bills. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rebateDetailsWordTakesATap() throws Exception {
        Backend.login("13800001109");
        start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        server.push("{\"data\":{\"id\":\"77002\",\"type\":1,\"billList\":[{\"billId\":\"93002\",\"bill_no\":\"T2024002\","
                + "\"title\":\"北欧风陶瓷马克杯 350ml\",\"platform\":2,\"state\":3,\"stateTitle\":\"返现已到账\",\"income\":2.1}]}}");
        Screens.run(1500);
        // Finds the view showing 返利详情 and taps it through ScreenTapsTest rather than calling
        // performClick on it.
        ScreenTapsTest.touch(ScreenTapsTest.shown(Screens.dialog().getWindow().getDecorView(), "返利详情"));
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(GetMoneyDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The "my orders" popup for four bills shows their count and the first bill's remark. */
    @Test
    public void myOrderPopupShowsBillCountAndRemark() throws Exception {
        Backend.login("13800001131");
        start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        StringBuilder bills = new StringBuilder();
        // Builds four bills, 93101 to 93104; only the first carries a remark, and that remark is
        // what the tip line must show.
        for (int i = 1; i <= 4; i++) {
            bills.append(i > 1 ? "," : "").append("{\"billId\":\"9310").append(i).append("\",\"bill_no\":\"T202410").append(i)
                    .append("\",\"title\":\"北欧风陶瓷马克杯 350ml\",\"platform\":2,\"state\":3,\"stateTitle\":\"返现已到账\",\"income\":2.1")
                    .append(i == 1 ? ",\"remark\":\"返现将在确认收货后到账\"" : "").append("}");
        }
        server.push("{\"data\":{\"id\":\"77031\",\"type\":6,\"billList\":[" + bills + "]}}");
        Screens.run(1500);
        Dialog popup = Screens.dialog();
        assertTrue(popup instanceof com.syrorex.magicalpocket.views.dialog.OrderStatusMyDialog);
        TextView count = popup.findViewById(R.id.dialog_order_confirm_num);
        assertEquals("等4项", count.getText().toString());
        assertEquals(android.view.View.VISIBLE, count.getVisibility());
        assertEquals(android.view.View.VISIBLE, popup.findViewById(R.id.dialog_order_confirm_tip_ll).getVisibility());
        assertEquals("返现将在确认收货后到账", ((TextView) popup.findViewById(R.id.dialog_order_confirm_tip_desc1_tv)).getText().toString());
    }

    /** The popup's yellow bar, whose link no installed app opens, is tapped and the popup stays up. */
    @Test
    public void yellowBarLinkNoAppOpensIsTappedSafely() throws Exception {
        Backend.login("13800003103");
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the yellow-bar list request is answered; the reply holds one bar whose
                // androidUrl uses a scheme that no app in the test handles.
                if (!request.getPath().contains("meiwu/listAppHuangtiao")) {
                    return null;
                }
                return new MockResponse().setBody("{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"type\":4,"
                        + "\"huangtiaoList\":[{\"id\":\"91002\",\"content\":\"打开淘宝领取红包\",\"txtColor\":\"#FF5500\","
                        + "\"bgColor\":\"#FFF4E5\",\"androidUrl\":\"tbopen://m.taobao.com/tbopen/index.html\"}]}}");
            }
        };
        start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        server.push("{\"data\":{\"id\":\"77003\",\"type\":1,\"billList\":[{\"billId\":\"93003\",\"bill_no\":\"T2024003\","
                + "\"title\":\"北欧风陶瓷马克杯 350ml\",\"platform\":2,\"state\":3,\"stateTitle\":\"返现已到账\",\"income\":2.1}]}}");
        Screens.run(3000);
        Dialog popup = Screens.dialog();
        assertTrue(popup instanceof OrderStatusDialog);
        android.view.View bar = ScreenTapsTest.shown(popup.getWindow().getDecorView(), "打开淘宝领取红包");
        // The text view itself may hold no listener, so the walk goes up the parents to the first
        // one that has a click listener.
        while (!bar.hasOnClickListeners()) {
            bar = (android.view.View) bar.getParent();
        }
        // With checkActivities on, Robolectric throws when a started intent resolves to no
        // activity; the finally turns it off again for the rest of the run.
        shadowOf(Screens.app()).checkActivities(true);
        try {
            bar.performClick();
        } finally {
            shadowOf(Screens.app()).checkActivities(false);
        }
        Screens.run(300);
        // The popup still showing proves the failed launch left it open.
        assertTrue(popup.isShowing());
    }
}

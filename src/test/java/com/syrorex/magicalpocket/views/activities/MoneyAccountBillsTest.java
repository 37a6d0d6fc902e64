/*
 * Tests for the cash account page, GetMoneyDetailsActivity: its three figures, its bill list with
 * deletion that persists on the server, the banner tip, and the delete button's tap target at
 * phone size. bills finds the list inside the page's MoneyFragment.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.fragments.MoneyFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cash account page (GetMoneyDetailsActivity): figures, bills, deleting a bill. */
public class MoneyAccountBillsTest extends AppTest {

    /**
     * Returns the RecyclerView of the first MoneyFragment in the support fragment manager; it
     * throws an AssertionError if there is none.
     */
    private static RecyclerView bills(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyFragment) {
                return (RecyclerView) f.getView().findViewById(R.id.moneyRecyclerView);
            }
        }
        throw new AssertionError("no bill list");
    }

    @Test
    public void showsFiguresAndBillsAndDeletesABill() throws Exception {
        Backend.login("13800000301");
        Activity details = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1500);
        assertEquals("8.8", text(details, R.id.get_money_details_get));
        assertEquals("12.5", text(details, R.id.get_money_details_now));
        // With the stub's figures, the total is the sum of the other two: 8.8 + 12.5 = 21.3.
        assertEquals("21.3", text(details, R.id.get_money_details_total));

        RecyclerView list = bills(details);
        // Two bills and the footer row.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = (TextView) MoneyWithdrawTest.item(list, 0).findViewById(R.id.fragment_money_item_title);
        assertTrue(title.getText().toString().contains("北欧风陶瓷马克杯"));

        // The delete button opens a confirm dialog, and delete_tv confirms; the count then falls
        // from 3 to 2, one bill plus the footer.
        MoneyWithdrawTest.item(list, 0).findViewById(R.id.money_item_delete_order).performClick();
        Screens.run(300);
        Screens.dialog().findViewById(R.id.delete_tv).performClick();
        Screens.run(1000);
        assertEquals(2, list.getAdapter().getItemCount());

        // The server keeps the deletion.
        Activity again = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1500);
        // A fresh page loads the bills again from the server, so the count of 2 shows the deletion
        // was stored.
        assertEquals(2, bills(again).getAdapter().getItemCount());
    }

    /** The yellow-strip banner at the foot of the page shows the backend's tip, and a tap on it opens the tip's page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerTipOpensItsPage() throws Exception {
        Backend.login("13800000301");
        Activity details = start(GetMoneyDetailsActivity.class, null);
        Screens.run(2500);
        // The touch goes to the view found showing the tip text, and the started
        // SimpleHtmlActivity must get the tip's page url.
        ScreenTapsTest.touch(ScreenTapsTest.shown(details.getWindow().getDecorView(), "新用户首单返现翻倍"));
        assertTrue(ScreenTapsTest.started(SimpleHtmlActivity.class).getStringExtra("url").endsWith("h5/fanxian_detail.html"));
    }

    /** At 720x1280: the bill list has the room under the tabs, and a bill's 删除订单 takes the tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void billsDeleteButtonTakesTheTap() throws Exception {
        Backend.login("13800000302");
        Activity details = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1500);
        // A dialog exists after the touch only if the delete button, at this screen size, received
        // the tap.
        ScreenTapsTest.touch(MoneyWithdrawTest.item(bills(details), 0).findViewById(R.id.money_item_delete_order));
        assertNotNull(Screens.dialog().findViewById(R.id.delete_tv));
    }
}

/*
 * Walks the cash withdrawal flow against the test backend: the details page, the amount list, the
 * confirm dialog, entering or confirming an Alipay account, and the success page, with the balance
 * read back afterwards. A second test applies a coupon picked from a tabbed coupon page before
 * paying to an account bound beforehand, then checks the coupon's tab counts. Two more tests find
 * the withdrawal records link by its drawn word on a fixed-size screen. item() lays out a
 * RecyclerView at a set size so its rows can be clicked. slow() delays one backend path so a
 * pager's fragments exist before the reply arrives.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.model.DataCenter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Withdraw cash from the cash account to an Alipay account bound on the way. */
public class MoneyWithdrawTest extends AppTest {

    /** Row pos of a list, laid out at full size (the plain layouts leave lists little room). */
    static View item(RecyclerView list, int pos) {
        // Measuring exactly 720 by 2000 px and laying out at that size makes the layout manager
        // bind rows that the screen's own layout gave no room to. findViewByPosition still returns
        // null for a position outside what fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    /**
     * Answers path after a network's delay. On a device the first layout (which creates a pager's
     * fragments) runs before any reply; here a local answer can come in while the screen starts.
     */
    void slow(final String path) {
        // The override stays set for the rest of the test. getPath includes the query string, and
        // the match is by substring, so any request containing path waits 300 ms on the serving
        // thread.
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Requests for other paths are not delayed.
                if (request.getPath().contains(path)) {
                    Thread.sleep(300);
                }
                return null;
            }
        };
    }

    @Test
    public void withdrawToNewAlipayAccount() throws Exception {
        Backend.login("13800000401");
        Activity details = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        // The account starts with 8.8 withdrawable for this user. The later 3.8 is 8.8 minus the 5
        // withdrawn.
        assertEquals("8.8", text(details, R.id.get_money_details_get));

        details.findViewById(R.id.submit).performClick();
        Activity apply = Screens.follow();
        assertTrue(apply instanceof ApplyGetMoneyActivity);
        Screens.run(1000);
        RecyclerView amounts = (RecyclerView) apply.findViewById(R.id.apply_get_money_recyclerView);
        // The list offers five amounts; position 1 is the 5-yuan one, as the confirm dialog's
        // value shows.
        assertEquals(5, amounts.getAdapter().getItemCount());
        // 5 of the 8.8 yuan.
        item(amounts, 1).findViewById(R.id.apply_get_money_item_tv).performClick();
        // item() is called again only for its measure and layout pass, so the rows are laid out
        // again after the click.
        item(amounts, 1);
        Screens.run(300);
        apply.findViewById(R.id.submit).performClick();
        Screens.run(300);
        // The confirm dialog repeats the chosen amount in get_money_confirm_init.
        Dialog confirm = Screens.dialog();
        assertEquals("5", ((TextView) confirm.findViewById(R.id.get_money_confirm_init)).getText().toString());
        confirm.findViewById(R.id.get_money_confirm_btn).performClick();

        // No Alipay account yet: enter one, confirm it, and the withdrawal goes out.
        Activity first = Screens.follow();
        assertTrue(first instanceof ApplyGetMoneyFirstActivity);
        ((EditText) first.findViewById(R.id.dialog_bind_zhifubao_account_value)).setText("13800000401");
        ((EditText) first.findViewById(R.id.dialog_bind_zhifubao_name_value)).setText("张三");
        first.findViewById(R.id.apply_get_money_first_submit).performClick();
        Activity confirmAccount = Screens.follow();
        assertEquals("13800000401", text(confirmAccount, R.id.dialog_bind_zhifubao_account_value));
        confirmAccount.findViewById(R.id.apply_get_money_first_confirm_submit).performClick();
        // After confirming, both account pages are finishing and the success page is the next
        // activity.
        Screens.run(1500);
        assertTrue(confirmAccount.isFinishing());
        assertTrue(first.isFinishing());
        Activity success = Screens.follow();
        assertTrue(success instanceof ApplyGetMoneySuccessActivity);
        Screens.run(500);

        // Back on the account: 5 yuan left the cash and is being paid out.
        Activity again = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        // 8.8 - 5 = 3.8 remains withdrawable, and the 5 yuan shows in the pending-payout field.
        assertEquals("3.8", text(again, R.id.get_money_details_get));
        assertEquals("5", text(again, R.id.get_money_details_tixianzhong_tv));
    }

    /** A coupon picked from the usable tab pays into a bound account, then shows as used. */
    @Test
    public void couponWithdrawalToBoundAccountUsesTheCoupon() throws Exception {
        String phone = "13800000402";
        Backend.login(phone);
        // The account is bound directly through the pay REST source, so the later flow finds it
        // already bound. The second login follows that bind.
        DataCenter.getPayRestSource(Screens.app()).bind("pay@example.com", "李四");
        Screens.run(500);
        Backend.login(phone);

        Activity apply = start(ApplyGetMoneyActivity.class, new Intent().putExtra("isFriend", false));
        Screens.run(1000);
        RecyclerView amounts = (RecyclerView) apply.findViewById(R.id.apply_get_money_recyclerView);
        item(amounts, 1).findViewById(R.id.apply_get_money_item_tv).performClick();
        item(amounts, 1);
        Screens.run(600);
        // The delay is set only after the amount is picked, so the earlier requests are answered
        // at once and only the coupon list waits.
        slow("coupon/listV2");
        apply.findViewById(R.id.apply_get_money_ticket).performClick();
        Activity tickets = Screens.follow();
        // The picked 5 yuan reaches the coupon page as its cash extra.
        assertEquals(5, tickets.getIntent().getIntExtra("cash", 0));
        Screens.run(1000);
        // fragments.get(0) is the usable tab. Its list exists only once the pager has created the
        // fragment, which the delayed coupon reply leaves time for.
        RecyclerView usable = (RecyclerView) ((MyGetMoneyTicketActivity) tickets).fragments.get(0).getView()
                .findViewById(R.id.select_money_ticket_rv);
        item(usable, 0).performClick();
        Screens.run(300);
        assertTrue(tickets.isFinishing());
        // A 1-yuan coupon is chosen. The confirm dialog's add field then shows 1, and the success
        // page gets an amount extra of 1.
        assertEquals("已选择1元现金券", text(apply, R.id.apply_get_money_total_tv));

        apply.findViewById(R.id.submit).performClick();
        Screens.run(300);
        Dialog confirm = Screens.dialog();
        assertEquals("1", ((TextView) confirm.findViewById(R.id.get_money_confirm_add)).getText().toString());
        confirm.findViewById(R.id.get_money_confirm_btn).performClick();
        Screens.run(300);
        Dialog account = Screens.dialog();
        // With an account already bound, a dialog shows that account for confirmation instead of
        // the first-time entry page.
        assertEquals("pay@example.com", ((TextView) account.findViewById(R.id.dialog_bind_other_zhifubao_account)).getText().toString());
        account.findViewById(R.id.dialog_bind_other_zhifubao_confirm).performClick();
        Screens.run(1000);
        Activity success = Screens.follow();
        assertTrue(success instanceof ApplyGetMoneySuccessActivity);
        assertEquals(1, success.getIntent().getIntExtra("amount", 0));

        // The coupon list now has it under "used".
        Activity list = start(MyGetMoneyTicketActivity.class, null);
        Screens.run(1000);
        SlidingTabLayout tabs = (SlidingTabLayout) list.findViewById(R.id.ticket_tab);
        // Each tab title carries its count: none left unused and one in the usage record.
        assertEquals("未使用(0)", tabs.getTitleView(0).getText().toString());
        assertEquals("使用记录(1)", tabs.getTitleView(1).getText().toString());
    }

    /** The 提现记录 link, found by its word and tapped where drawn, opens the withdrawal records. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recordsLinkOpensTheWithdrawalRecords() throws Exception {
        // The qualifiers fix a 360 by 640 dp xhdpi screen, so the word's drawn position is where
        // the tap lands.
        Backend.login("13800000403");
        Activity apply = start(ApplyGetMoneyActivity.class, null);
        Screens.run(1000);
        ScreenTapsTest.touch(ScreenTapsTest.shown(apply.getWindow().getDecorView(), "提现记录"));
        assertTrue(Screens.follow() instanceof AccountRecordActivity);
    }

    /**
     * After a withdrawal the records page shows its rows and no 暂无提现记录;
     * the page sets the empty text visible on every reply, so the list is drawn over it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recordsWithRowsShowNoEmptyText() throws Exception {
        Backend.login("13800000404");
        // A 5-yuan withdrawal made directly through the pay REST source gives the records page at
        // least one row.
        DataCenter.getPayRestSource(Screens.app()).withdrawCash(5, null, false, null);
        Screens.run(500);
        Activity apply = start(ApplyGetMoneyActivity.class, null);
        Screens.run(1000);
        ScreenTapsTest.touch(ScreenTapsTest.shown(apply.getWindow().getDecorView(), "提现记录"));
        Activity records = Screens.follow();
        Screens.run(1000);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        View empty = records.findViewById(R.id.account_record_empty_tv);
        // More than one child view is laid out in the list.
        assertTrue(list.getChildCount() > 1);
        Rect listAt = new Rect();
        Rect emptyAt = new Rect();
        list.getGlobalVisibleRect(listAt);
        empty.getGlobalVisibleRect(emptyAt);
        ViewGroup parent = (ViewGroup) list.getParent();
        // The empty text sits inside the list's visible bounds, shares its parent and comes
        // earlier in child order, so the list draws over it. The opaque list background then hides
        // it completely.
        assertTrue(listAt.contains(emptyAt) && empty.getParent() == parent
                && parent.indexOfChild(list) > parent.indexOfChild(empty));
        assertEquals(PixelFormat.OPAQUE, list.getBackground().getOpacity());
    }
}

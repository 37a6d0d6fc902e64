/*
 * Drives the friend-reward account through one withdrawal against the test backend, then checks
 * that a second request is refused while the first is still pending. The test logs in, binds a
 * payout account through the pay data source and logs in again. It then opens the details page and
 * follows its submit button to the withdraw screen. There, withdraw picks an amount, relying on
 * row to lay out the amount list so its rows exist. The balance checks depend on this order of
 * steps: 8.8 before, then 3.8 available and 5 pending after.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.DataCenter;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The friend-reward account (GetMoneyFriendDetailsActivity) and its withdrawals. */
public class MoneyFriendRewardTest extends AppTest {

    /**
     * Measures and lays out the list at a fixed 720 by 2000 size so the layout manager has created
     * its child views before findViewByPosition looks them up; a list that was never laid out
     * gives null, and so does a position beyond what fits.
     */
    private static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    /** Picks amount pos on the withdraw screen and submits it to the bound account. */
    private static void withdraw(Activity apply, int pos) throws InterruptedException {
        RecyclerView amounts = (RecyclerView) apply.findViewById(R.id.apply_get_money_recyclerView);
        row(amounts, pos).findViewById(R.id.apply_get_money_item_tv).performClick();
        // Measure and layout run again after the click, before the pause and the submit, so the
        // rows reflect the selection.
        row(amounts, pos);
        Screens.run(600);
        apply.findViewById(R.id.submit).performClick();
        Screens.run(300);
    }

    @Test
    public void withdrawsRewardsAndWaitsForThePendingOne() throws Exception {
        String phone = "13800000601";
        Backend.login(phone);
        DataCenter.getPayRestSource(Screens.app()).bind("friend@example.com", "赵六");
        Screens.run(500);
        // The second login comes after the bind, so the pages opened next start from a session
        // made once the account was bound.
        Backend.login(phone);

        Activity friend = start(GetMoneyFriendDetailsActivity.class, null);
        Screens.run(1000);
        assertEquals("8.8", text(friend, R.id.get_money_details_get));
        assertEquals(View.GONE, friend.findViewById(R.id.get_money_details_tixianzhong_ll).getVisibility());

        friend.findViewById(R.id.submit).performClick();
        Activity apply = Screens.follow();
        // The withdraw screen is marked as a friend-reward withdrawal only by this extra; the same
        // intent is reused to start apply2 below.
        assertTrue(apply.getIntent().getBooleanExtra("isFriend", false));
        Screens.run(1000);
        // Position 1 is the amount that takes 5 off the 8.8 balance, leaving the 3.8 available and
        // 5 pending that are checked later.
        withdraw(apply, 1);
        Dialog confirm = Screens.dialog();
        // Friend rewards take no coupon: only the amount is shown.
        assertEquals(View.GONE, confirm.findViewById(R.id.get_money_confirm_total_ll).getVisibility());
        confirm.findViewById(R.id.get_money_confirm_btn).performClick();
        Screens.run(300);
        // A second dialog follows the amount confirmation, and only after its confirm button is
        // clicked does the success screen open.
        Screens.dialog().findViewById(R.id.dialog_bind_other_zhifubao_confirm).performClick();
        Screens.run(1000);
        assertTrue(Screens.follow() instanceof ApplyGetMoneySuccessActivity);

        // The reward account shows the 5 yuan being paid out, and takes no new one until it is.
        Activity again = start(GetMoneyFriendDetailsActivity.class, null);
        Screens.run(1000);
        assertEquals("3.8", text(again, R.id.get_money_details_get));
        assertEquals("5", text(again, R.id.get_money_details_tixianzhong_tv));
        Activity apply2 = start(ApplyGetMoneyActivity.class, apply.getIntent());
        Screens.run(1000);
        // The refusal comes before any confirm dialog, which is why the dialog is null afterwards.
        withdraw(apply2, 0);
        assertEquals("您有一笔提现正在申请中，请完成后再申请新提现", toast());
        assertTrue(Screens.dialog() == null);
    }
}

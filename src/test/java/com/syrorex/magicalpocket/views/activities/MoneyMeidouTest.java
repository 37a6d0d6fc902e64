/*
 * Checks the points page, its bill and the task list after a sign-in. It also checks that the
 * bill's empty note gives way once an entry arrives while the page is paused. The first test signs
 * in through the user data source, reads the three figures, follows the card to the bill and opens
 * the task list, using row to force layout before reading rows. The second test builds the bill
 * with Robolectric's ActivityController so it can pause and resume the page around the sign-in.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.DataCenter;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The points ("水晶") page, its bill and the point tasks. */
public class MoneyMeidouTest extends AppTest {

    /**
     * Forces a 720 by 2000 layout so the layout manager has created the rows before
     * findViewByPosition looks them up; rows outside that height come back null.
     */
    private static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void pointsFromSigningInShowInFiguresBillAndTasks() throws Exception {
        Backend.login("13800000701");
        DataCenter.getUserRestSource(Screens.app()).sign();
        Screens.run(500);

        Activity meidou = start(MeidouDetailActivity.class, null);
        Screens.run(1000);
        View page = meidou.getWindow().getDecorView();
        // A single sign-in gives 10 points, so the balance, the grand total and this week's figure
        // all read 10.
        assertEquals("10", text(page, R.id.meidou_detail_balance_num_tv));
        assertEquals("10", text(page, R.id.meidou_detail_grand_total_num_tv));
        assertEquals("10", text(page, R.id.meidou_detail_week_num_tv));

        meidou.findViewById(R.id.meidou_detail_cv).performClick();
        Activity bill = Screens.follow();
        assertTrue(bill instanceof FunMoneyDetailsActivity);
        Screens.run(1000);
        RecyclerView rows = (RecyclerView) bill.findViewById(R.id.integral_rv);
        // One entry and the footer row.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("签到奖励", text(row(rows, 0), R.id.integral_item_message_tv));
        assertEquals("+10", text(row(rows, 0), R.id.integral_item_num_tv));

        Activity tasks = start(IntegralListActivity.class, null);
        Screens.run(1000);
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.recyclerView_integral);
        // Two tasks: the daily sign-in, now done and disabled, and one still to do.
        assertEquals(2, list.getAdapter().getItemCount());
        View signTask = row(list, 0);
        assertEquals("每日签到", text(signTask, R.id.integral_task_title_tv));
        assertEquals("已完成", text(signTask, R.id.integral_task_btn_tv));
        assertFalse(signTask.findViewById(R.id.integral_task_btn_tv).isEnabled());
        assertEquals("去完成", text(row(list, 1), R.id.integral_task_btn_tv));
    }

    /** An empty bill that gets its first entry while the page is away shows the entry, not the empty note. */
    @Test
    public void billFilledOnReturnHidesTheEmptyNote() throws Exception {
        Backend.login("13800000791");
        // Built directly rather than through start, so the test holds the controller and can drive
        // pause and resume.
        org.robolectric.android.controller.ActivityController<FunMoneyDetailsActivity> bill = org.robolectric.Robolectric
                .buildActivity(FunMoneyDetailsActivity.class, new android.content.Intent(Screens.app(), FunMoneyDetailsActivity.class)).setup();
        Screens.run(1000);
        assertEquals(View.VISIBLE, bill.get().findViewById(R.id.integral_no).getVisibility());
        bill.pause();
        DataCenter.getUserRestSource(Screens.app()).sign();
        Screens.run(500);
        // The assertions that follow rely on the page loading the bill again when resumed; the
        // entry added during the pause must show and the empty note must hide.
        bill.resume();
        Screens.run(1000);
        assertEquals(View.VISIBLE, bill.get().findViewById(R.id.integral_rv).getVisibility());
        assertEquals(View.GONE, bill.get().findViewById(R.id.integral_no).getVisibility());
    }
}

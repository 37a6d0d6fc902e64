/*
 * Shows that scrolling the home feed starts the reading-time circle, and that reading on for a
 * round brings up the points reward. Preferences are set before MainActivity starts so the
 * first-run dialogs stay away and the dialog found is the reward. touch sends down and up events
 * that count as reading activity. The loop stops as soon as the reward dialog appears, or after 32
 * one-second steps.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.CircleProgressbarView;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reading-time circle on the home feed and the points it earns. */
public class MoneyReadTimeRewardTest extends AppTest {

    /**
     * A tap at 300,600 made of a down and an up 50 ms apart, both sent through the activity's
     * dispatchTouchEvent so its own touch handling sees them.
     */
    private static void touch(Activity a) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 600, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 600, 0));
    }

    @Test
    public void readingTheFeedForARoundEarnsPoints() throws Exception {
        UserDTO user = Backend.login("13800000801");
        // First-run tips seen and today's sign-in done, so only the reward shows.
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
        // The value is today's formatted date joined to the user id with an underscore, which
        // marks today's sign-in as done for this user.
        SharedPreferenesUtil.setDefultString(Screens.app(), "sign_get_data_for_date",
                DateUtil.getFormTxtData(DateUtil.getCurrentTime()) + "_" + user.id);
        Activity main = start(MainActivity.class, null);
        Screens.run(3000);

        // Scrolling the feed brings up the 30 s circle.
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        // A 200-pixel scroll is enough movement to start the circle.
        feed.scrollBy(0, 200);
        Screens.run(1000);
        FrameLayout bar = (FrameLayout) main.findViewById(R.id.show_bar_fl);
        assertEquals(1, bar.getChildCount());
        assertTrue(bar.getChildAt(0) instanceof CircleProgressbarView);

        // Reading on (touching now and then) for the round earns the points.
        for (int second = 0; second < 32 && !(Screens.dialog() instanceof PopMeidouDialog); second++) {
            touch(main);
            Screens.run(1000);
        }
        Dialog reward = Screens.dialog();
        assertTrue(String.valueOf(reward), reward instanceof PopMeidouDialog);
        // One round earns 5 points.
        assertEquals("5", ((TextView) reward.findViewById(R.id.pop_mei_dou_num)).getText().toString());
    }
}

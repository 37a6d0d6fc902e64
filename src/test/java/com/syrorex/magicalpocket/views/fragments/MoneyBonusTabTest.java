/*
 * Tests the 福利 bottom tab of MainActivity and the daily sign-in popup, logged in or out, against
 * the test backend. openTab marks two first-run tips as seen, opens the fourth bottom tab and
 * empties Robolectric's queue of started activities, so next() afterwards returns only activities
 * started by the test's own clicks. The tests check figures and lists filled from the server,
 * which money screen or login screen a click starts, and the sign-in state kept in shared
 * preferences. Two tests change the flow midway: one re-answers the welfare list with fewer
 * entries, one logs out from the personal centre and returns to the tab.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.GetMoneyDetailsActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.MeidouDetailActivity;
import com.syrorex.magicalpocket.views.activities.PersonalCenterActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.dialog.PopSignDialog;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

import org.junit.Test;

import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "福利" tab (BonusFragment, main tab 3); the daily sign-in on coming to the front. */
public class MoneyBonusTabTest extends AppTest {

    /**
     * Tab index 3 is the fourth bottom tab.
     */
    private static Activity openTab() throws Exception {
        // First-run tips already seen, so only the app's own popups show.
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
        Activity main = start(MainActivity.class, null);
        Screens.run(1000);
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(3).select();
        Screens.run(1000);
        // Drains every activity the startup queued, leaving an empty queue for next().
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /**
     * Each call removes and returns the oldest activity start not yet read, or null when none
     * remain.
     */
    private static Intent next() {
        return shadowOf(Screens.app()).getNextStartedActivity();
    }

    @Test
    public void showsAccountListsAndOpensTheMoneyScreens() throws Exception {
        Backend.login("13800001101");
        Activity main = openTab();
        // Cash 8.8 and balance 12.5 add up to the 21.3 total asserted below.
        assertEquals("8.8", text(main, R.id.bonus_cash_tv));
        assertEquals("12.5", text(main, R.id.bonus_balance_tv));
        assertEquals("21.3", text(main, R.id.bonus_total_tv));
        // The figures stay for the money screens opened later.
        assertEquals(8.8, BonusFragment.cash, 0);
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.bonus_huodong_rv)).getAdapter().getItemCount());

        main.findViewById(R.id.bonus_money_ll).performClick();
        // Reading next() right after each click ties each started activity to the click that
        // caused it.
        assertEquals(GetMoneyDetailsActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.bonus_meidou_tv).performClick();
        assertEquals(MeidouDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedOutAsksForLogin() throws Exception {
        // No Backend.login here, so the tab opens with no user signed in.
        Activity main = openTab();
        main.findViewById(R.id.bonus_money_ll).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void signsInOnComingToTheFront() throws Exception {
        Backend.login("13800001102");
        Activity main = openTab();
        // The popup is expected straight after the tab opens, with no tap on any sign-in control.
        Dialog sign = Screens.dialog();
        assertTrue(sign instanceof PopSignDialog);
        assertEquals("已签到1天", text(sign, R.id.pop_sign_content));
        assertEquals("水晶+10", text(sign, R.id.pop_sign_mei_dou));
        assertEquals("已连续签到1天", text(main, R.id.bonus_sign_tv));
        // The day is noted, so coming back today signs in no more.
        assertTrue(SharedPreferenesUtil.getDefultString(Screens.app(), "sign_get_data_for_date")
                .endsWith("_" + ZalteriaApplication.getUserId_2()));
        // After 3.5 seconds the popup is expected to have closed on its own.
        Screens.run(3500);
        assertTrue(!sign.isShowing());
    }

    @Test
    public void alreadySignedTodayOnTheServerShowsNoPopup() throws Exception {
        Backend.login("13800001103");
        // Signed today on another device.
        DataCenter.getUserRestSource(Screens.app()).sign();
        Screens.run(500);
        openTab();
        // The popup stays away, yet the preference key still gets a non-empty value.
        assertTrue(!(Screens.dialog() instanceof PopSignDialog));
        assertTrue(SharedPreferenesUtil.getDefultString(Screens.app(), "sign_get_data_for_date").length() > 0);
    }

    /**
     * Reads a TextView's text from a dialog, since the text helpers otherwise used take a view or
     * an activity.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * The welfare grid answered again with fewer entries: the row left from the longer list is
     * hidden, and a tap on it opens nothing instead of crashing the app.
     */
    @Test
    public void welfareGridAnsweredAgainWithFewerEntries() throws Exception {
        // A one-element array lets the lambda read a flag the test flips later, which a plain
        // local could not be.
        final boolean[] fewer = {false};
        // Answers only /api/pocket/fuliList and only once fewer is set; until then every request
        // gets null from the lambda.
        FeedTabsTest.record(server, new CopyOnWriteArrayList<String>(), r -> fewer[0]
                && r.getRequestUrl().encodedPath().equals("/api/pocket/fuliList")
                ? "{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":["
                + "{\"name\":\"邀请好友\",\"logo\":\"\",\"url\":\"https://example.com/invite.html\"},"
                + "{\"name\":\"美豆商城\",\"logo\":\"\",\"url\":\"https://example.com/shop.html\"}]}" : null);
        Activity main = openTab();
        // The first answer has at least three entries, so the third grid item is visible with a
        // title.
        View third = main.findViewById(R.id.welfare_item3);
        assertEquals("美豆商城", text(main, R.id.welfare_item_tv_title3));
        assertEquals(View.VISIBLE, third.getVisibility());

        fewer[0] = true;
        // Requests the list again directly, this time getting the two-entry answer.
        DataCenter.getPocketRestSource(Screens.app()).getBonusList();
        Screens.run(1000);
        assertEquals("邀请好友", text(main, R.id.welfare_item_tv_title1));
        assertTrue(third.getVisibility() != View.VISIBLE);
        // Empties the start queue so the assertNull below sees only what the tap on the hidden
        // item starts.
        while (next() != null) {
        }
        third.performClick();
        assertNull(next());
    }

    /** Logging out clears the sign-in days the bonus tab showed for the user who left. */
    @Test
    public void signOutClearsSignInDaysOnTheBonusTab() throws Exception {
        Backend.login("13800001104");
        Activity main = openTab();
        Screens.run(3500);
        assertEquals("已连续签到1天", text(main, R.id.bonus_sign_tv));

        // The personal centre is opened on top while the main screen with the tab stays alive for
        // the last check.
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(500);
        center.findViewById(R.id.tv_login_out).performClick();
        Screens.run(100);
        // Confirms the exit in the menu dialog that the logout tap opened.
        Screens.dialog().findViewById(R.id.content_menu_exit_ll).performClick();
        // The condition yields null until the centre is finishing and true once it is.
        Backend.await(() -> center.isFinishing() ? true : null);
        Screens.run(500);
        // The label falls back to the plain daily sign-in text once the user has left.
        assertEquals("每日签到", text(main, R.id.bonus_sign_tv));
    }
}

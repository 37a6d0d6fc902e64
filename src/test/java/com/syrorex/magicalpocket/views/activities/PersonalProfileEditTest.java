/*
 * Tests editing the profile: the nickname sub-screen, sex and age changes the server rejects, the
 * withdrawal account row, the update-check row, and the role dialog when its saved options fail to
 * load. Results are checked in up to three places: the screen text, the app's cached user, and the
 * server, read back by starting a fresh screen. Where a test needs a failing request, it installs
 * a dispatcher override that answers one path with an error and returns null for all others.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Edit my profile (PersonalCenterActivity and its sub-screens). */
public class PersonalProfileEditTest extends AppTest {

    @Test
    public void showsProfileAndSavesNewNickname() throws Exception {
        // login returns the server's user, so its nickname and invitation code are the values the
        // screen must show.
        UserDTO user = Backend.login("13800000201");
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        assertEquals(user.nickname, text(center, R.id.personal_center_nickname_tv));
        assertEquals(user.invitationCode, text(center, R.id.personal_center_my_invitation_tv));

        center.findViewById(R.id.personal_center_nickname_rl).performClick();
        Activity nick = Screens.follow();
        // The edit screen is handed the current nickname as the nickname extra.
        assertEquals(user.nickname, nick.getIntent().getStringExtra("nickname"));
        ((EditText) nick.findViewById(R.id.personal_center_nick_name_et)).setText("小口袋");
        nick.findViewById(R.id.personal_center_nick_name_btn).performClick();
        // Waits for the save request before checking that the edit screen closed.
        Screens.run(1500);
        assertTrue(nick.isFinishing());
        assertEquals("小口袋", text(center, R.id.personal_center_nickname_tv));
        // The application's cached user changed too, not just the label.
        assertEquals("小口袋", ZalteriaApplication.getUser_2().getNickname());

        // Stored on the server: a new screen reads it back.
        Activity again = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        // A fresh screen loads from the server, so a match shows the change was stored.
        assertEquals("小口袋", text(again, R.id.personal_center_nickname_tv));
    }

    /** A sex or age change the server turns down shows its message and keeps the screen open, passing nothing on. */
    @Test
    public void rejectedSexOrAgeChangeShowsTheErrorAndStays() throws Exception {
        Backend.login("13800000216");
        final java.util.List<Object> passedOn = new java.util.ArrayList<>();
        // An anonymous subscriber on the data bus; Otto finds its @Subscribe method by the event's
        // parameter type.
        com.zalteria.common.utils.BusProvider.getDataBusInstance().register(new Object() {
            @com.squareup.otto.Subscribe
            public void onUpdate(com.syrorex.magicalpocket.views.responses.UserViewResponse.UpdatePersonalInfoResponse r) {
                passedOn.add(r);
            }
        });
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Only alterinfo gets the error, given as code 500 and a message inside a JSON
                // body with the default HTTP 200 status, so the app's own error path shows the
                // message.
                return request.getPath().contains("user/alterinfo") ? new okhttp3.mockwebserver.MockResponse().setBody(
                        "{\"code\":500,\"message\":\"修改失败\"}") : null;
            }
        };
        // Starts with sex 1 as a short extra; tapping female sends the change.
        Activity sex = start(PersonalCenterSexActivity.class, new Intent().putExtra("sex", (short) 1));
        sex.findViewById(R.id.personal_center_sex_female_rl).performClick();
        Screens.run(1500);
        assertEquals("修改失败", toast());
        assertTrue(passedOn.isEmpty());
        assertFalse(sex.isFinishing());
        com.zalteria.common.utils.BusProvider.getDataBusInstance().unregister(sex); // as its onDestroy does
        // Counting toasts proves the age screen shows exactly one new toast, not just the sex
        // screen's old one.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        Activity age = start(PersonalCenterAgeActivity.class, null);
        ((android.view.ViewGroup) age.findViewById(R.id.age_recyclerView)).getChildAt(0).performClick();
        Screens.run(1500);
        assertEquals(shown + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals("修改失败", toast());
        assertTrue(passedOn.isEmpty());
        assertFalse(age.isFinishing());
    }

    @Test
    public void withdrawalAccountRowOpensTheBoundAlipayAccount() throws Exception {
        String phone = "13800000202";
        Backend.login(phone);
        // Binds a payout account through the app's pay client before the profile screen loads, so
        // the row can show the account type.
        DataCenter.getPayRestSource(Screens.app()).bind("pay@example.com", "王五");
        Screens.run(500);
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        assertEquals("支付宝", text(center, R.id.personal_center_tixian_tv));
        center.findViewById(R.id.personal_center_my_tixian_rl).performClick();
        Activity account = Screens.follow();
        assertTrue(account instanceof ZhiFuBaoInfoActivity);
        assertEquals("pay@example.com", text(account, R.id.zhi_fu_bao_account_tv));
        assertEquals("王五", text(account, R.id.zhi_fu_bao_name_tv));
    }

    /** The 检查更新 row, tapped where drawn, says the app is up to date (the stand-in offers no newer build). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void checkForUpdateRowSaysUpToDate() throws Exception {
        Backend.login("13800000203");
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        // touch taps where the row is drawn, so the row must lie inside the 360x640 dp window that
        // the Config qualifiers set.
        ScreenTapsTest.touch(center.findViewById(R.id.personal_home_login_version_rl));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** When the saved roles cannot be read, the sex and role dialog still offers its roles, and a chosen one is committed. */
    @Test
    public void roleDialogOffersRolesWhenSavedOnesCannotBeRead() throws Exception {
        Backend.login("13800000204");
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // The option list request fails with HTTP 500, and every other path is left alone.
                return request.getPath().contains("user/listMeiwuCustomOption") ? new okhttp3.mockwebserver.MockResponse().setResponseCode(500) : null;
            }
        };
        Activity select = start(OpenSelectAgeSexActivity.class, null);
        Screens.run(1000);
        // Searches the dialog's own window, since dialog views are not in the activity's view
        // tree.
        android.view.View dialog = Screens.dialog().getWindow().getDecorView();
        dialog.findViewById(R.id.girl_select_rb).performClick();
        // The role is found by its text in the dialog's list even though the server's list failed.
        MainShellTest.findText(dialog.findViewById(R.id.item_personal_rv), "打工人").performClick();
        dialog.findViewById(R.id.dialog_age_select_commit_btn).performClick();
        Screens.run(1000);
        // The commit closes the activity, so the chosen sex and role were accepted.
        assertTrue(select.isFinishing());
    }
}

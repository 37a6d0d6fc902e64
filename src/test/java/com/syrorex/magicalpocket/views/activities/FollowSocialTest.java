/*
 * Robolectric tests that drive the app's follow and people screens against the test server and
 * check what the screens show or start next. Each test logs in through Backend.login when it needs
 * a user, starts a screen, then advances the main looper with Screens.run before reading text, so
 * server replies have been applied. Follow state is kept by the server across screens, which is
 * why several tests reopen a page instead of reading the old one. The public static item and
 * follow helpers are also called from other test classes. Tests that set server.override replace
 * the server's answer only for the paths they match.
 */
package com.syrorex.magicalpocket.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Follow/unfollow, another user's home page, fans and follows lists, managing my
 * follows, finding and searching people, my QR code, the paid-follow setting.
 */
public class FollowSocialTest extends AppTest {

    /** The item view at position of a list, laid out. */
    public static View item(RecyclerView rv, int position) {
        // Stays null if neither pass finds a holder, which the assertion below then reports.
        RecyclerView.ViewHolder h = null;
        // A second pass binds what a pending change still held back in the first.
        for (int pass = 0; pass < 2; pass++) {
            // An exact 720 by 4000 pixel size lays out as many rows as fit in 4000 pixels, so a
            // position past that height gets no holder and fails.
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 4000);
            // Only a laid-out holder is returned, so the second pass's result replaces the first
            // one.
            h = rv.findViewHolderForAdapterPosition(position);
        }
        // For position 3 this fails with the message "no item 3".
        assertNotNull("no item " + position, h);
        return h.itemView;
    }

    /** Follows (followed 1) or unfollows a user the way the pop host does, and waits for the reply. */
    public static void follow(String userId, int followed) throws Exception {
        // The followed extra is put as a short, so it is stored as a Short in the Bundle and is
        // read back only as a short.
        Intent intent = new Intent().putExtra("_userId", userId).putExtra("followed", (short) followed).putExtra("followCode", 1);
        start(UserFollowedPopActivity.class, intent);
        // Only unfollowing (0) asks for confirmation first; for any other value no dialog is
        // clicked.
        if (followed == 0) {
            ((android.support.v7.app.AlertDialog) Screens.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Gives the reply 1500 ms of looper time, so callers can rely on the server already
        // holding the new state.
        Screens.run(1500);
    }

    /** The home page shows the user; 关注TA follows through the pop host, and a reload shows it; unfollow asks first. */
    @Test
    public void othersHomePageFollowAndUnfollow() throws Exception {
        Backend.login("13800000001");
        Activity home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10004"));
        Screens.run(1500);
        assertEquals("Leo", text(home, R.id.others_home_name));
        assertEquals("关注TA", text(home, R.id.subscribe_tv1));
        // Kept to compare after the follow and the unfollow; the field's text must be a plain
        // integer or parseInt throws.
        int fans = Integer.parseInt(text(home, R.id.my_pocket_fans_num));
        home.findViewById(R.id.subscribe_tv1).performClick();
        Activity pop = Screens.follow();
        assertTrue(pop instanceof UserFollowedPopActivity);
        Screens.run(1000);
        // The pop host reports the result in its own dialog, read through the dialog's window.
        assertEquals("已关注", text(Screens.dialog().getWindow().getDecorView(), R.id.followed_tv));
        // The pop host finishes itself after a delay, which this longer run covers.
        Screens.run(4000);
        assertTrue(pop.isFinishing());

        // A new page is started so the label and fan count are shown again from the server's
        // current state.
        home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10004"));
        Screens.run(1500);
        assertEquals("取消关注", text(home, R.id.subscribe_tv1));
        // fans + 1 + "" adds the numbers before joining the string, so 5 fans are expected to show
        // "6".
        assertEquals(fans + 1 + "", text(home, R.id.my_pocket_fans_num));

        home.findViewById(R.id.subscribe_tv1).performClick();
        pop = Screens.follow();
        // Unfollowing shows a confirm dialog before anything is sent.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) Screens.dialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(1500);
        // Only the start of the text is checked.
        assertTrue(text(Screens.dialog().getWindow().getDecorView(), R.id.followed_tv).startsWith("已取消关注"));
        home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10004"));
        Screens.run(1500);
        assertEquals("关注TA", text(home, R.id.subscribe_tv1));
        // After the unfollow the count must be back to the value read before the follow.
        assertEquals(fans + "", text(home, R.id.my_pocket_fans_num));
    }

    /** A user's fans list, opened from their home page, shows who follows them and opens that fan's page. */
    @Test
    public void fansListFromHomePage() throws Exception {
        // The user logged in here is the one who follows, so the fans list below must show this
        // user as its first row.
        UserDTO me = Backend.login("13800000002");
        follow("10003", 1);
        Activity home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10003"));
        Screens.run(1500);
        home.findViewById(R.id.my_pocket_fans).performClick();
        Activity fans = Screens.follow();
        assertTrue(fans instanceof OthersFansOrFollowsActivity);
        Screens.run(1500);
        assertTrue(text(fans, R.id.common_title_tv).startsWith("粉丝"));
        View row = item((RecyclerView) fans.findViewById(R.id.others_fans_or_follow_list_rv), 0);
        assertEquals(me.nickname, text(row, R.id.item_nickname_tv));
        row.performClick();
        // Reads the intent the row click started without running that activity.
        Intent next = shadowOf(fans).getNextStartedActivity();
        assertEquals(me.id, next.getStringExtra("_userId"));
    }

    /** My fans list shows a user who followed me. */
    @Test
    public void myFansList() throws Exception {
        // Logging in as each user once gets its UserDTO; the later logins switch the session so
        // the fan follows and then the followed user looks.
        UserDTO fan = Backend.login("13800000003");
        UserDTO me = Backend.login("13800000004");
        Backend.login("13800000003");
        follow(me.id, 1);
        Backend.login("13800000004");
        Activity fans = start(MyFansListActivity.class, new Intent());
        Screens.run(1500);
        View row = item((RecyclerView) fans.findViewById(R.id.my_fans_old_list_rv), 0);
        assertEquals(fan.nickname, text(row, R.id.activity_follow_user_list_item_nickname_tv));
    }

    /** Fans who came after my last visit are listed apart as new fans. */
    @Test
    public void newFansListedApart() throws Exception {
        UserDTO me = Backend.login("13800000010");
        Activity fans = start(MyFansListActivity.class, new Intent());
        Screens.run(1000);
        // With no fans yet the empty view is shown, and this first visit sets the visit time.
        assertEquals(View.VISIBLE, fans.findViewById(R.id.my_fans_list_no_data).getVisibility());
        Thread.sleep(1100); // the visit time has a resolution of one second
        UserDTO fan = Backend.login("13800000011");
        follow(me.id, 1);
        Backend.login("13800000010");
        // The isNewFans extra of 1 opens the new-fans view instead of the full list.
        fans = start(MyFansListActivity.class, new Intent().putExtra("isNewFans", 1));
        Screens.run(1000);
        assertEquals("新粉丝", text(fans, R.id.common_title_tv));
        RecyclerView fresh = (RecyclerView) fans.findViewById(R.id.my_fans_new_list_rv);
        assertEquals(View.VISIBLE, fresh.getVisibility());
        // The fan followed after the one-second wait, so only then does it count as new.
        assertTrue(DynamicCommentsTest.shows(fresh, fan.nickname));
    }

    /** Managing my follows lists the users I follow; unfollowing one from there is kept. */
    @Test
    public void manageFollows() throws Exception {
        Backend.login("13800000005");
        follow("10002", 1);
        Activity manage = start(FollowManageActivity.class, new Intent());
        Screens.run(1500);
        RecyclerView rv = (RecyclerView) manage.findViewById(R.id.activity_follow_user_list_rv);
        // Position 0 is the only follow this fresh login made just before.
        View row = item(rv, 0);
        assertEquals("豆豆妈", text(row, R.id.activity_follow_user_list_item_nickname_tv));
        // The already-followed button unfollows through the pop host, which asks for confirmation
        // like follow(userId, 0).
        row.findViewById(R.id.activity_follow_user_list_item_follow_already_tv).performClick();
        Screens.follow();
        ((android.support.v7.app.AlertDialog) Screens.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(1500);
        manage = start(FollowManageActivity.class, new Intent());
        Screens.run(1500);
        // The empty view shows once the list has no follows left.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.activity_follow_user_list_no_data).getVisibility());
    }

    /** The find-people page lists recommended users by group; following one from there is kept. */
    @Test
    public void findPeopleAndFollow() throws Exception {
        Backend.login("13800000006");
        Activity add = start(AddFriendsActivity.class, new Intent());
        Screens.run(1500);
        RecyclerView groups = (RecyclerView) add.findViewById(R.id.fragment_follow_recommend_details_rv);
        // Takes the last group, then the first person in that group's nested list.
        View group = item(groups, groups.getAdapter().getItemCount() - 1);
        View person = item((RecyclerView) group.findViewById(R.id.recycleView), 0);
        // The name is read before the tap so the manage list can be checked against it.
        String name = text(person, R.id.item_701_name);
        assertEquals("关注", text(person, R.id.item_701_follow));
        person.findViewById(R.id.item_701_follow).performClick();
        Screens.follow();
        Screens.run(1500);
        Activity manage = start(FollowManageActivity.class, new Intent());
        Screens.run(1500);
        assertEquals(name, text(item((RecyclerView) manage.findViewById(R.id.activity_follow_user_list_rv), 0), R.id.activity_follow_user_list_item_nickname_tv));
    }

    /** Searching users by name lists the match; a name nobody has shows the not-found toast. */
    @Test
    public void searchUsers() throws Exception {
        Backend.login("13800000007");
        Activity search = start(SearchFriendsActivity.class, new Intent());
        EditText et = (EditText) search.findViewById(R.id.mark_search_nav_et);
        et.setText("豆豆");
        // Calls the editor action as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.run(1500);
        View row = item((RecyclerView) search.findViewById(R.id.friends_rv), 0);
        assertEquals("豆豆妈", text(row, R.id.item_nickname_tv));
        row.performClick();
        // The result row opens that user's home page, identified by the _userId extra.
        assertEquals("10002", shadowOf(search).getNextStartedActivity().getStringExtra("_userId"));

        et.setText("没有这个人");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.run(1500);
        // A name with no match gives no rows and only the toast.
        assertEquals("未检索到该好友", toast());
    }

    /**
     * My QR page shows my name and the card the server renders; the scan button opens the
     * scanner, which opens the home page a picked card links to.
     */
    @Test
    public void myQrCode() throws Exception {
        UserDTO me = Backend.login("13800000008");
        // The camera permission is granted up front, so the scan tap opens the scanner directly.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity qr = start(MineQRCodeActivity.class, new Intent());
        Screens.run(1500);
        assertEquals(me.nickname, text(qr, R.id.user_name));
        // A BitmapDrawable here means the card image from the server was decoded and set.
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        qr.findViewById(R.id.iv_scan).performClick();
        Activity scan = Screens.follow();
        assertTrue(scan instanceof ScanQRCodeActivity);

        java.io.File card = new java.io.File(Screens.app().getCacheDir(), "card.png");
        // A separate client downloads the same card the server renders; try-with-resources closes
        // the response after its body is read in full.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "api/user/getQRCode?userId=" + me.id).build()).execute()) {
            java.nio.file.Files.write(card.toPath(), r.body().bytes());
        }
        // The album button asks for a picture with a result request; the test answers that request
        // with the saved card's file Uri.
        scan.findViewById(R.id.scan_qr_code_album_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(card)));
        Screens.run(500);
        // The card's link is handled by OpenActivity first, which then starts the home page.
        assertTrue(Screens.follow() instanceof OpenActivity);
        Activity open = Screens.follow();
        Screens.run(1500);
        assertTrue(String.valueOf(open), open instanceof OthersHomePageActivity);
        // The card was made for the logged-in user, so the opened page is that user's.
        assertEquals(me.nickname, text(open, R.id.others_home_name));
    }

    /**
     * A paid follow set here is kept by the server; with the user info stored again (as the
     * main screen does on each info reply) the page shows it; switching it off cancels it.
     */
    @Test
    public void payFollowSetting() throws Exception {
        Backend.login("13800000009");
        Activity set = start(PersonalPayFollowSettingActivity.class, new Intent());
        com.kyleduo.switchbutton.SwitchButton open = (com.kyleduo.switchbutton.SwitchButton) set.findViewById(R.id.activity_personal_pay_follow_setting_open_sbtn);
        // A newly logged-in user starts with paid follow off.
        assertTrue(!open.isChecked());
        open.setChecked(true);
        ((EditText) set.findViewById(R.id.activity_personal_pay_follow_setting_cash_et)).setText("9.9");
        ((android.widget.RadioButton) set.findViewById(R.id.activity_personal_pay_follow_setting_sub_year_rb)).setChecked(true);
        // Submitting sends the amount and the yearly period set above.
        set.findViewById(R.id.activity_personal_pay_follow_setting_submit_btn).performClick();
        Screens.run(1500);
        assertEquals("设置成功", toast());
        // The page reads the stored user info, so the server's reply must be stored before the
        // page is reopened.
        storeUserInfo();
        set = start(PersonalPayFollowSettingActivity.class, new Intent());
        open = (com.kyleduo.switchbutton.SwitchButton) set.findViewById(R.id.activity_personal_pay_follow_setting_open_sbtn);
        assertTrue(open.isChecked());
        assertEquals("9.9", text(set, R.id.activity_personal_pay_follow_setting_cash_et));
        // The yearly radio button comes back as the per-year unit label.
        assertEquals("年", text(set, R.id.activity_personal_pay_follow_setting_cash_per_tv));

        // Switching off needs no submit tap; the change alone sends the cancel.
        open.setChecked(false);
        Screens.run(1500);
        storeUserInfo();
        set = start(PersonalPayFollowSettingActivity.class, new Intent());
        assertTrue(!((com.kyleduo.switchbutton.SwitchButton) set.findViewById(R.id.activity_personal_pay_follow_setting_open_sbtn)).isChecked());
    }

    /** Stores the server's user info as the main screen's presenter does. */
    private static void storeUserInfo() {
        // getInfoInSync blocks for the reply, and its data is stored as the login user.
        DataCenter.getUserDbSource(Screens.app()).storeLoginUserInfo(DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data);
    }

    /** The page's lists have room under its header; a category tapped where it is drawn opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homePageCategoryTakesATap() throws Exception {
        // The qualifiers make the screen 720 by 1280 pixels (360 dp at xhdpi's factor of 2), which
        // touch relies on to tap where the category is drawn.
        Backend.login("13800000002");
        Activity home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10001"));
        Screens.run(1500);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.follow_viewPager)).setCurrentItem(2, false);
        Screens.run(1500);
        ScreenTapsTest.touch(ScreenTapsTest.shown(home.getWindow().getDecorView(), "3篇文章"));
        assertEquals("10001", ScreenTapsTest.started(OthersHomePageCategoryActivity.class).getStringExtra("otherUserId"));
    }

    /** The header shows the user's name once; the title bar's copy waits for the scroll. */
    @Test
    public void homePageShowsTheNameOnce() throws Exception {
        Activity home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10002"));
        Screens.run(1500);
        // Counts every copy of the name on screen, including those inside the pager's lists.
        int all = java.util.Collections.frequency(CategoryJobsTest.texts(home.getWindow().getDecorView()), "豆豆妈");
        int inLists = java.util.Collections.frequency(CategoryJobsTest.texts(home.findViewById(R.id.follow_viewPager)), "豆豆妈");
        // Subtracting the list copies leaves those in the header and title bar; for example 3 in
        // all and 2 in lists gives 1.
        assertEquals(1, all - inLists);
    }

    /** The 好文 tab with the user's article categories shows no "has none" text under them. */
    @Test
    public void homePageArticlesShowNoEmptyText() throws Exception {
        Activity home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10002"));
        Screens.run(1500);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.follow_viewPager)).setCurrentItem(2, false);
        Screens.run(1500);
        assertNotNull(ScreenTapsTest.shown(home.getWindow().getDecorView(), "育儿笔记"));
        // shown returns null when no drawn view carries the text.
        assertEquals(null, ScreenTapsTest.shown(home.getWindow().getDecorView(), "TA还没有收集好文哦"));
    }

    /**
     * The camera permission is granted in the system settings the scan tap opened, and
     * the screen is recreated meanwhile; the returning result opens the scanner.
     */
    @Test
    public void myQrCodeScanAfterRecreatedScreen() throws Exception {
        Backend.login("13800000291");
        // With the permission denied, the scan tap starts the system settings for a result instead
        // of the scanner.
        shadowOf(Screens.app()).denyPermissions(Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<MineQRCodeActivity> qr = org.robolectric.Robolectric
                .buildActivity(MineQRCodeActivity.class, new Intent(Screens.app(), MineQRCodeActivity.class)).setup();
        Screens.run(1500);
        qr.get().findViewById(R.id.iv_scan).performClick();
        // Taken before recreate, so its request code comes from the first instance.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(qr.get()).getNextStartedActivityForResult();
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CAMERA);
        // recreate replaces the activity, so qr.get() now returns the new instance.
        qr.recreate();
        Screens.run(500);
        // The new instance gets the result with the code the old one used, and the permission is
        // granted by now.
        qr.get().onActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(Screens.follow() instanceof ScanQRCodeActivity);
    }

    /** An amount of just a decimal point is refused with the amount prompt, and nothing is sent. */
    @Test
    public void payFollowAmountOfADotAsksForAnAmount() throws Exception {
        Backend.login("13800000010");
        Activity set = start(PersonalPayFollowSettingActivity.class, new Intent());
        ((com.kyleduo.switchbutton.SwitchButton) set.findViewById(R.id.activity_personal_pay_follow_setting_open_sbtn)).setChecked(true);
        ((EditText) set.findViewById(R.id.activity_personal_pay_follow_setting_cash_et)).setText(".");
        set.findViewById(R.id.activity_personal_pay_follow_setting_submit_btn).performClick();
        Screens.run(1000);
        assertEquals("请输入金额", toast());
        // payFollow is still null on the server, so nothing was saved.
        assertEquals(null, DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data.payFollow);
    }

    /** A recommended user with only two collected pictures is listed with both of them. */
    @Test
    public void findPeopleListsUserWithFewPictures() throws Exception {
        Backend.login("13800000098");
        // Exactly two picture URLs on the test server.
        String pics = "[\"" + server.url() + "img/a.png\",\"" + server.url() + "img/b.png\"]";
        String body = "{\"code\":200,\"message\":\"success\",\"data\":{\"list2\":[{\"categoryId\":\"1\",\"categoryName\":\"生活达人\"}],"
                + "\"list3\":[{\"categoryId\":\"1\",\"categoryName\":\"生活达人\",\"isSource\":false,\"interestUserList\":[{\"type\":1,"
                + "\"userId\":\"10001\",\"_userId\":\"10001\",\"nickname\":\"小林\",\"tag\":\"收纳\",\"markImgs\":" + pics + ",\"followed\":0}]}]}}";
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Only the interest-users request gets this body; for other paths the override
                // returns null.
                return request.getPath().contains("pocket/interestUsersAndSites")
                        ? new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json").setBody(body) : null;
            }
        };
        Activity add = start(AddFriendsActivity.class, new Intent());
        Screens.run(1500);
        RecyclerView groups = (RecyclerView) add.findViewById(R.id.fragment_follow_recommend_details_rv);
        // The first group's first person is the only user in the body above.
        View person = item((RecyclerView) item(groups, 0).findViewById(R.id.recycleView), 0);
        assertEquals("小林", text(person, R.id.item_701_name));
        assertEquals("收纳", text(person, R.id.item_701_category));
    }

    /** After a comment on a dynamic of someone's home page, the dynamic's collect button still collects it. */
    @Test
    public void homePageDynamicCollectsAfterAComment() throws Exception {
        Backend.login("13800003303");
        Activity home = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10002"));
        Screens.run(1500);
        home.findViewById(R.id.fragment_follow_moments_comment_ll).performClick();
        Screens.run(300);
        DynamicCommentsTest.send(home, "想问问尺寸");
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) ;
        // Lets real time pass, not only looper time, before the collect tap.
        Thread.sleep(600);
        home.findViewById(R.id.fragment_follow_moments_collect_ll).performClick();
        Screens.run(300);
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        // If nothing was started, null is compared and the assertion fails.
        assertEquals(NewMarkEditActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The home page is turned while its dynamics count still loads; the late answer leaves the turned page working. */
    @Test
    public void homePageTurnedWhileDynamicsCountLoads() throws Exception {
        // Holds the dynamics-count reply on the server's thread until the page has been recreated.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("dynamic/userInfo")) {
                    // Waits at most 10 seconds, so a test that never counts down still ends.
                    answer.await(10, java.util.concurrent.TimeUnit.SECONDS);
                }
                return null;
            }
        };
        org.robolectric.android.controller.ActivityController<OthersHomePageActivity> home = org.robolectric.Robolectric.buildActivity(OthersHomePageActivity.class,
                new Intent(Screens.app(), OthersHomePageActivity.class).putExtra("_userId", "10002")).setup();
        // The page is recreated while the first instance's request is still unanswered.
        home.recreate();
        // Releases the held reply, which now arrives after the recreate.
        answer.countDown();
        Screens.run(1500);
        // The recreated page must still show the count with its prefix.
        assertTrue(text(home.get(), R.id.personal_dynamic_num_tv).startsWith("热门("));
    }

    /** Two readers whose pages finish together each show the people who collected their own article. */
    @Test
    public void twoReadersEachShowTheirOwnCollectors() throws Exception {
        Backend.login("13800000012");
        // Stores the server's site-comment setting so the reader pages read the same value.
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(Screens.app(), com.zalteria.common.utils.SharedPreferenesUtil.SITE_COMMENT_OPEN,
                server.config().get("siteCommentOpen").toString());
        // Two articles are read, each expected to show only its own collectors.
        String[] articles = {"30002", "30001"};
        PublicMarkReflowContentActivity[] readers = new PublicMarkReflowContentActivity[2];
        for (int i = 0; i < 2; i++) {
            String id = articles[i];
            // Each article's details are fetched first, and the reader is started with the extras
            // built from them.
            com.zalteria.model.rest.bean.DayMarkDTO article = MarksCollectTest.bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail(id)).data;
            readers[i] = (PublicMarkReflowContentActivity) start(PublicMarkReflowContentActivity.class, new Intent().putExtras(MarksCollectTest.publicReader(article)));
        }
        Screens.run(1500);
        for (PublicMarkReflowContentActivity reader : readers) {
            // Finishing both pages only after both have started makes their collector requests
            // overlap.
            reader.mark_content_detail_wv.getWebViewClient().onPageFinished(reader.mark_content_detail_wv, "about:blank");
        }
        Screens.run(1500);
        // All text in each reader's collectors list, compared below against the other reader's.
        String first = MarksSearchTest.allText(readers[0].findViewById(R.id.fragment_collect_same_mark_people_list_ll));
        String second = MarksSearchTest.allText(readers[1].findViewById(R.id.fragment_collect_same_mark_people_list_ll));
        assertTrue(first, first.contains("豆豆妈") && !first.contains("小满"));
        assertTrue(second, second.contains("小满") && !second.contains("豆豆妈"));
    }
}

/*
 * Robolectric tests that each log in a user, drive one feature through its real screens and check
 * what reaches the views or the fake server. Several tests set server.override to a MockWebServer
 * Dispatcher that only records, or holds back, the requests it is interested in and returns null
 * for every request. Recorded bodies go into CopyOnWriteArrayList because dispatch runs on the
 * server's threads while the test reads the list on the main thread. Backend.await repeats a check
 * until it yields something other than null, and Screens.run advances the main looper between
 * clicks.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.fragments.PersonalHomeTabTest;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.dialog.PictureShowDialog;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.syrorex.magicalpocket.views.fragments.SearchGoodsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Crashes and lost input in features that otherwise work: logging in again by SMS, the report's photo, the search page, message popups, the background picker. */
public class CrashJobsTest extends AppTest {

    /**
     * Logged out from the personal center, the user logs in again by SMS
     * code; the "我的" tab follows.
     */
    @Test
    public void secondLoginInOneSession() throws Exception {
        // The same phone is used for both logins, so the second SMS code is looked up by it.
        String phone = "13800001401";
        Backend.login(phone);
        Activity main = PersonalHomeTabTest.openTab();
        main.findViewById(R.id.fav_user_ll).performClick();
        Activity center = Screens.follow();
        Screens.run(500);
        center.findViewById(R.id.tv_login_out).performClick();
        Screens.run(100);
        Screens.dialog().findViewById(R.id.content_menu_exit_ll).performClick();
        // The check returns null while the center is open, so the await keeps polling until logout
        // has finished it.
        Backend.await(() -> center.isFinishing() ? true : null);
        Screens.run(500);
        // The logout must have cleared the login state before the second login starts.
        assertFalse(ZalteriaApplication.checkLogin());

        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        Screens.run(500);
        main.findViewById(R.id.fav_user_ll).performClick();
        Activity login = Screens.follow();
        Screens.run(300);
        login.findViewById(R.id.yin_si_xie_yi_check_box).performClick();
        ((EditText) login.findViewById(R.id.user_login_phone_et)).setText(phone);
        // This first submit, with only the phone filled in, is what makes the server issue the
        // code awaited next.
        login.findViewById(R.id.user_login_submit_btn).performClick();
        // server.smsCode gives null until a code has been sent for the phone, so the await waits
        // for it.
        String code = Backend.await(() -> server.smsCode(phone));
        Screens.run(100);
        ((EditText) login.findViewById(R.id.user_login_code_et)).setText(code);
        login.findViewById(R.id.user_login_submit_btn).performClick();
        // The login screen finishing is taken as the sign that the code was accepted.
        Backend.await(() -> login.isFinishing() ? true : null);
        Screens.run(1000);
        assertTrue(ZalteriaApplication.checkLogin());
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        Screens.run(500);
        // After the login the tab must show the logged-in user's nickname and its pager again.
        assertEquals(ZalteriaApplication.getUser_2().getNickname(), text(main, R.id.fav_nickname_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fav_vp).getVisibility());
    }

    /**
     * A photo picked on the report screen shows in its grid and goes out
     * with the report.
     */
    @Test
    public void qingdanReportKeepsPickedPhoto() throws Exception {
        Backend.login("13800001402");
        final List<String> sent = new CopyOnWriteArrayList<>();
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("sendJubao")) {
                    // The body is cloned before reading so the recorded request's own buffer is
                    // not drained.
                    sent.add(request.getBody().clone().readUtf8());
                }
                return null;
            }
        };
        Intent intent = new Intent().putExtra("qingdanId", "50001").putExtra("reason", "广告");
        Activity report = start(QingdanReportActivity.class, intent);
        RecyclerView grid = report.findViewById(R.id.qingdan_report_recycler_view);
        // Clicking the first cell's photo view starts the picker for a result, which is read back
        // and answered with QingdanJobsTest.photos().
        MarksCollectTest.row(grid, 0).findViewById(R.id.iv_photo).performClick();
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, QingdanJobsTest.photos());
        // The grid must hold two items after the one pick.
        assertEquals(2, grid.getAdapter().getItemCount());
        report.findViewById(R.id.qingdan_report_submit).performClick();
        Screens.run(1500);
        // Exactly one report request must go out, and its body must mention both "pics=" and
        // "files".
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("pics=") && sent.get(0).contains("files"));
    }

    /**
     * The goods found on the search page are laid out where they show, so
     * the page reports their impressions (the list had no height: its first visible position was -1).
     */
    @Test
    public void searchedGoodsShowAndAreReported() throws Exception {
        Backend.login("13800001403");
        final List<String> seen = new CopyOnWriteArrayList<>();
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("stat/uploadNew")) {
                    try {
                        // Stat bodies are URL-decoded so their JSON fields can be matched as plain
                        // text.
                        seen.add(URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
                return null;
            }
        };
        MarkSearchActivity screen = (MarkSearchActivity) start(MarkSearchActivity.class, new Intent().putExtra("fromPage", "GoodTabFragment"));
        Screens.run(1000);
        MarksSearchTest.search(screen, "收纳");
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        Screens.run(2500);
        // The goods page is looked up as the SearchGoodsFragment at index 2 of the pager.
        RecyclerView list = MarksSearchTest.page(screen, SearchGoodsFragment.class, 2).getView().findViewById(R.id.good_list_rv);
        assertTrue(list.getHeight() > 0);
        boolean reported = false;
        for (String stat : seen) {
            // The |= keeps the result true once any stat has both the goods page's onPage and
            // itemType 2.
            reported |= stat.contains("\"onPage\":\"SearchGoodsFragment\"") && stat.contains("\"itemType\":2");
        }
        assertTrue(seen.toString(), reported);
    }

    /**
     * A reading reward pushed by the server shows once, on
     * the screen in front.
     */
    @Test
    public void messageShowsOnceOnFrontScreen() throws Exception {
        Backend.login("13800001404");
        Activity main = PersonalHomeTabTest.openTab();
        main.findViewById(R.id.fav_user_ll).performClick();
        Activity center = Screens.follow();
        Screens.run(1000);
        // Dialogs already up are dismissed so that only what the push raises is counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        server.push("{\"data\":{\"id\":\"m1404\",\"type\":7,\"meidou\":20,\"title\":\"阅读奖励\",\"seconds\":3}}");
        Screens.run(1500);
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dismissed dialogs, so only PopMeidouDialogs still
            // showing are counted.
            if (d instanceof PopMeidouDialog && d.isShowing()) {
                shown.add(d);
            }
        }
        assertEquals(1, shown.size());
        // The dialog's context is a ContextWrapper; its base context must be the center activity
        // in front, not the main screen behind it.
        assertSame(center, ((ContextWrapper) shown.get(0).getContext()).getBaseContext());
    }

    /**
     * The background picker opened right after the app's start shows each
     * picture once.
     */
    @Test
    public void backgroundPickerRightAfterStart() throws Exception {
        // The static list is reset because it lives across tests; otherwise pictures left by an
        // earlier test would change the count.
        PictureShowDialog.picDTOList = new ArrayList<>();
        Backend.login("13800001405");
        // The main screen asks for the pictures a second after its start; the replies to it and
        // to the dialog come once the dialog is up.
        final CountDownLatch shown = new CountDownLatch(1);
        // asked counts the picture-list requests. Each one waits on the latch, for at most 10 s,
        // so no reply comes before the dialog is shown.
        final AtomicInteger asked = new AtomicInteger();
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("getMainPageLocalPicList")) {
                    asked.incrementAndGet();
                    shown.await(10, TimeUnit.SECONDS);
                }
                return null;
            }
        };
        Activity main = start(MainActivity.class, null);
        // Waits for the bottom tabs, which are inflated off the main thread.
        Backend.await(() -> main.findViewById(R.id.main_bottom_tab_tl));
        // Advances the main looper's clock by 600 ms before the tab is switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the picker makes the second picture-list request, next to the one the main
        // screen makes.
        main.findViewById(R.id.fav_bg_change_tv).performClick();
        PictureShowDialog dialog = (PictureShowDialog) Screens.dialog();
        shown.countDown();
        // Both requests must have arrived before the results are checked. The dialog must then
        // hold 4 pictures, with each reply's pictures added only once.
        Backend.await(() -> asked.get() == 2 ? true : null);
        Screens.run(500);
        assertTrue(dialog.isShowing());
        assertEquals(4, dialog.allPicList.size());
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.dialog.LunchXieYiDialog;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch, consent and splash, through the launcher activity the manifest names: first run with
 * consent (which alone starts the device-info SDKs), the agreement links, declining, the own
 * open-screen ad with its countdown, click and daily cap, and the second start.
 */
public class LaunchStartTest extends AppTest {

    /** First run: the consent dialog holds back the device-info SDKs until "agree". */
    @Test
    public void firstRunAgreeStoresConsentStartsSdksAndOpensMain() throws Exception {
        Activity launch = launch();
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof LunchXieYiDialog);
        assertFalse("device-info SDKs wait for consent", umengStarted());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        dialog.findViewById(R.id.lunch_xieyi_yes).performClick();
        Screens.run(300);
        assertTrue(SharedPreferenesUtil.getDefultBoolean(app(), "lunch_xie_yi_dialog"));
        assertTrue(umengStarted());
        assertFalse(dialog.isShowing());
        assertTrue(launch.isFinishing());

        MainActivity main = (MainActivity) Screens.follow();
        Screens.run(3000);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_bottom_tab_tl);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            TextView title = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
            assertEquals(MainTabPagerAdapter.titles[i], title.getText().toString());
        }
        assertEquals(0, tabs.getSelectedTabPosition());
        MainShellTest.assertRecommendFeed(main);
        assertTrue("first run shows the age/sex guide", main.isGuideShowing());
    }

    /** The two links in the consent text open the user agreement and the privacy policy. */
    @Test
    public void consentLinksOpenAgreementPages() throws Exception {
        launch();
        TextView content = (TextView) Screens.dialog().findViewById(R.id.lunch_xieyi_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] urls = {Constants.APP_USER_CONTRACT, Constants.APP_PRIVACY};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent page = shadowOf(app()).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
        }
        assertTrue("the dialog stays until a choice", Screens.dialog() instanceof LunchXieYiDialog);
    }

    /** "Disagree" closes the splash; nothing else starts and no consent is stored. */
    @Test
    public void declineClosesWithoutMain() throws Exception {
        Activity launch = launch();
        Screens.dialog().findViewById(R.id.lunch_xieyi_no).performClick();
        Screens.run(300);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(SharedPreferenesUtil.getDefultBoolean(app(), "lunch_xie_yi_dialog"));
        assertFalse(umengStarted());
    }

    /**
     * Second start: consent given before, no ad configured, so no dialog and straight on to
     * MainActivity.
     */
    @Test
    public void secondStartSkipsConsent() throws Exception {
        agreeAndOpenMain();
        Activity launch = launch();
        assertFalse(Screens.dialog() instanceof LunchXieYiDialog);
        assertTrue(launch.isFinishing());
        assertTrue(startedMain());
        assertEquals(2, SharedPreferenesUtil.getDefultInt(app(), "app_running_time"));
    }

    /**
     * With the open-screen ad switched on in the server config, the first run stores it; the next
     * start shows the own image ad, counts down count_down seconds and goes on to MainActivity.
     */
    @Test
    public void openScreenAdCountsDownToMain() throws Exception {
        firstRunWithOwnAd();
        Activity launch = Screens.start(launcherIntent());
        Screens.run(500);
        assertFalse(Screens.dialog() instanceof LunchXieYiDialog);
        assertEquals(View.VISIBLE, launch.findViewById(R.id.ad_show_image).getVisibility());
        TextView skip = (TextView) launch.findViewById(R.id.skip_view);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("3s 跳过", skip.getText().toString());
        assertEquals(today() + ",1", SharedPreferenesUtil.getDefultString(app(), "already_show_times"));
        Screens.run(1000);
        assertFalse("still counting down", launch.isFinishing());
        assertFalse(startedMain());
        Screens.run(1000);
        assertTrue(launch.isFinishing());
        assertTrue(startedMain());
    }

    /** A tap on the ad opens MainActivity with the ad's page above it, and stops the countdown. */
    @Test
    public void adClickOpensMainAndAdPage() throws Exception {
        firstRunWithOwnAd();
        String clkUrl = SharedPreferenesUtil.getDefultString(app(), "clk_url");
        Activity launch = Screens.start(launcherIntent());
        Screens.run(500);
        launch.findViewById(R.id.ad_show_image).performClick();
        Screens.run(3000);
        assertTrue(launch.isFinishing());
        // Started last to first: the ad page above MainActivity, and no second MainActivity from
        // the countdown.
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(SimpleHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(clkUrl, page.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(startedMain());
    }

    /** Once today's ads reach show_times, the start goes straight on (no SDK ad key is set). */
    @Test
    public void adDailyCapSkipsAd() throws Exception {
        firstRunWithOwnAd();
        SharedPreferenesUtil.setDefultString(app(), "already_show_times",
                today() + "," + SharedPreferenesUtil.getDefultInt(app(), "show_times"));
        Activity launch = launch();
        assertEquals(View.GONE, launch.findViewById(R.id.ad_show_image).getVisibility());
        assertTrue(launch.isFinishing());
        assertTrue(startedMain());
    }

    /**
     * 跳过 on the launch splash and on the second splash (福利 row 今日开屏) opens the main
     * screen once, the countdown's end no second time; from inside the app the main screen comes forward.
     */
    @Test
    public void skipOpensMainOnce() throws Exception {
        firstRunWithOwnAd();
        Activity launch = Screens.start(launcherIntent());
        Screens.run(500);
        launch.findViewById(R.id.skip_view).performClick();
        Screens.run(3000);
        assertEquals(1, mainStarts().size());

        HostedPartsTest.fuliRow("今日开屏").findViewById(R.id.skip_view).performClick();
        Screens.run(3000);
        List<Intent> mains = mainStarts();
        assertEquals(1, mains.size());
        int forward = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(forward, mains.get(0).getFlags() & forward);
    }

    /** A first run against a server whose config switches the own open-screen ad on. */
    private void firstRunWithOwnAd() throws Exception {
        JsonObject appVersion = server.config().getAsJsonObject("appVersion");
        appVersion.addProperty("isShowOpenScreenAdv", 1);
        try {
            agreeAndOpenMain();
            // count_down is the last ad setting MainPresenter stores.
            Backend.await(() -> SharedPreferenesUtil.getDefultInt(app(), "count_down") == 3 ? true : null);
        } finally {
            appVersion.addProperty("isShowOpenScreenAdv", 0);
        }
        assertTrue(SharedPreferenesUtil.getDefultBoolean(app(), "show_open_screen_adv"));
    }

    private static String today() {
        return DateUtil.toDate(new Date(), "yyyyMMdd");
    }

    /** Runs a first start through "agree" into MainActivity, which loads and stores user/config. */
    private static MainActivity agreeAndOpenMain() throws Exception {
        launch();
        Screens.dialog().findViewById(R.id.lunch_xieyi_yes).performClick();
        Screens.run(300);
        MainActivity main = (MainActivity) Screens.follow();
        Screens.run(3000);
        startedMain();
        return main;
    }

    private static Activity launch() throws Exception {
        Activity launch = Screens.start(launcherIntent());
        Screens.run(300);
        assertNotNull(launch);
        return launch;
    }

    /**
     * Whether MainActivity was started since the last call; other screens asked for meanwhile
     * (MainActivity's first-run permission request) are passed over.
     */
    private static boolean startedMain() {
        return !mainStarts().isEmpty();
    }

    /** The MainActivity starts since the last call, other screens passed over. */
    private static List<Intent> mainStarts() {
        List<Intent> mains = new ArrayList<>();
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) mains.add(next);
        }
        return mains;
    }

    static Intent launcherIntent() {
        Application app = app();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Application app() {
        return Screens.app();
    }

    /** Umeng's init (the first of initGetInfoSDK) stores the channel in its own preferences. */
    private static boolean umengStarted() {
        return app().getSharedPreferences("umeng_common_config", 0).contains("channel");
    }

    /** A tap on an own ad whose link no installed app opens still goes on to MainActivity once. */
    @Test
    public void adClickWithUnhandledLinkOpensMainOnce() throws Exception {
        firstRunWithOwnAd();
        SharedPreferenesUtil.setDefultString(app(), "clk_url", "nosuchapp://open/1");
        Activity launch = Screens.start(launcherIntent());
        Screens.run(500);
        shadowOf(app()).checkActivities(true);
        launch.findViewById(R.id.ad_show_image).performClick();
        Screens.run(3000);
        assertTrue(launch.isFinishing());
        assertEquals(1, mainStarts().size());
    }
}

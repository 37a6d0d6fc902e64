/*
 * These tests reach four screens from rows on the main screen's tab at index 3, after logging in
 * with a different number in each test. The shared path is fuliRow: it opens the tab, clears the
 * queue of started activities, taps the row and follows the starts that the tap causes, then
 * returns the screen that was reached. Each test then checks list texts, toasts, request records,
 * started intents or pager pages on that screen.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.syrorex.magicalpocket.R;

import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.mainTab;
import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.tap;
import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parts that nothing reached before, each reached from the app's start on the stand-in's data. */
public class HostedPartsTest extends AppTest {

    /** Taps the 福利 tab's activity row with this title and follows its link to the screen it opens. */
    static Activity fuliRow(String title) throws Exception {
        // First-run tips already seen, so only the app's own popups show.
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
        Activity main = mainTab(3);
        Screens.run(1500);
        // The empty loop pops every activity start queued while the tab opened, so the follow
        // calls below see only the starts caused by the row tap and never an earlier screen.
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        tap(main.findViewById(R.id.bonus_huodong_rv), title);
        // The row goes through OpenActivity first, and that screen starts the real target, so a
        // second follow is needed to reach it.
        assertTrue(Screens.follow() instanceof OpenActivity);
        Activity host = Screens.follow();
        // Gives the target screen 1500 ms of scheduled time to load its data before the callers
        // read its views.
        Screens.run(1500);
        return host;
    }

    /** Hot sources open a source's page; subscriptions list a category's sources. */
    @Test
    public void hotSourcesAndSubscriptionsFromTheWelfareTab() throws Exception {
        Backend.login("13800001501");
        Activity host = fuliRow("发现内容源");
        assertTrue(host instanceof SubscribeManageActivity);
        List<String> hot = texts(host.findViewById(R.id.mark_source_rv));
        assertTrue(hot.toString(), hot.contains("生活小记") && hot.contains("育儿日常"));
        tap(host.findViewById(R.id.mark_source_rv), "育儿日常");
        Activity source = Screens.follow();
        assertTrue(source instanceof SourceMarkListActivity);
        // The tapped row must carry its source's id as the "sourceId" extra, here 20002 for the
        // second hot source.
        assertEquals("20002", source.getIntent().getStringExtra("sourceId"));

        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The categories are asked for 500 ms after the page is made.
        final RecyclerView channels = (RecyclerView) host.findViewById(R.id.fragment_subcribe_manage_channel_list_rv);
        // The lambda yields true only once the category list has rows and null before that, so the
        // wait ends when the first categories arrive.
        Backend.await(() -> channels.getAdapter().getItemCount() > 0 ? true : null);
        // A further 500 ms lets the rows that are already counted bind their text before it is
        // read.
        Screens.run(500);
        assertTrue(texts(channels).toString(), texts(channels).contains("已关注") && texts(channels).contains("育儿"));
        tap(channels, "育儿");
        Screens.run(1500);
        List<String> sources = texts(host.findViewById(R.id.fragment_subcribe_manage_source_list_rv));
        assertTrue(sources.toString(), sources.contains("育儿日常"));
        // Choosing the category filters the list, so the other hot source must be missing from it.
        assertTrue(sources.toString(), !sources.contains("生活小记"));
    }

    /** The Weibo sign-in is refused, so the import screen shows the presenter's failure and imports nothing. */
    @Test
    public void weiboImportShowsRefusedSignIn() throws Exception {
        Backend.login("13800001502");
        Activity host = fuliRow("导入微博收藏");
        assertTrue(host instanceof ImportWeiboCollectionActivity);
        // Recording starts before the click, so every request the import attempt makes is caught
        // and checked in the loop below.
        List<String> calls = DeepLinkOpenTest.record(server);
        host.findViewById(R.id.import_weibo_btn).performClick();
        Screens.run(500);
        // The refused sign-in shows as a toast, and the status text stays at its first prompt
        // because nothing was imported.
        assertEquals("授权失败", toast());
        assertEquals("授权新浪微博后，把微博收藏导入神奇口袋", text(host, R.id.import_weibo_status_tv));
        for (String c : calls) {
            assertTrue(c, !c.contains("weibo"));
        }
    }

    /**
     * On default settings no device model
     * is sent, and the guide's buttons try the settings screens of the devices the stand-in lists.
     */
    @Test
    public void autoStartGuideOpensTheModelsSettings() throws Exception {
        Backend.login("13800001503");
        Activity host = fuliRow("开启后台提醒");
        assertTrue(host instanceof AutoStartPremissionActivity);
        // These are the accepted targets in ComponentName.flattenToString form, package then class
        // joined by a slash.
        List<String> seeded = Arrays.asList("com.coloros.safecenter/com.coloros.safecenter.startupapp.StartupAppListActivity",
                "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                "com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                "com.coloros.safecenter/com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity",
                "com.miui.securitycenter/com.miui.permcenter.permissions.PermissionsEditorActivity");
        for (int button : new int[]{R.id.auto_start_setting_tv, R.id.suspension_setting_tv}) {
            host.findViewById(button).performClick();
            // Each click must start an activity; a click that starts none leaves the queue empty,
            // and reading the component then fails before the assert runs.
            ComponentName started = shadowOf(Screens.app()).getNextStartedActivity().getComponent();
            assertTrue(String.valueOf(started), started != null && seeded.contains(started.flattenToString()));
        }
    }

    /** The 好文 channel tabs, each channel with its own articles. */
    @Test
    public void articleChannelTabsFromTheWelfareTab() throws Exception {
        Backend.login("13800001504");
        Activity host = fuliRow("好文频道");
        assertTrue(host instanceof ArticleTabActivity);
        Screens.run(1500);
        ViewPager pager = (ViewPager) host.findViewById(R.id.discovery_viewPager);
        List<String> tabs = texts(host.findViewById(R.id.discovery_tab));
        assertTrue(tabs.toString(), tabs.contains("精选") && tabs.contains("育儿"));
        // Reads the first page's texts through the pager's adapter, before any tab is tapped.
        List<String> page = texts(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView());
        assertTrue(page.toString(), page.contains("周末整理房间的五个小方法"));
        tap(host.findViewById(R.id.discovery_tab), "育儿");
        Screens.run(1500);
        // Tapping the second tab must move the pager to index 1 and not only mark the tab as
        // selected.
        assertEquals(1, pager.getCurrentItem());
        page = texts(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView());
        // The second page shows its own article and none of the first page's, so each channel
        // loads its own list.
        assertTrue(page.toString(), page.contains("给孩子读绘本的小技巧") && !page.contains("周末整理房间的五个小方法"));
    }
}

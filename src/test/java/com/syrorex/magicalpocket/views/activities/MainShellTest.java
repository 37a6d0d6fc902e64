package com.syrorex.magicalpocket.views.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

import org.junit.Before;
import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main shell and tab navigation: the five tabs show their first pages from the backend
 * stand-in, switching tabs, a long press that makes a tab the launch tab, re-tapping the
 * recommend tab to refresh, and leaving with two presses of back.
 */
public class MainShellTest extends AppTest {

    /** Title of the stand-in's top article (articles.json), first in the recommend feed. */
    static final String TOP_ARTICLE = "周末整理房间的五个小方法";

    @Before
    public void returningUser() {
        // The first-run guide and upgrade tip were seen on an earlier start.
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
    }

    @Test
    public void fiveTabsShowTheirFirstPages() throws Exception {
        Backend.login("13800000021");
        MainActivity main = openMain();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_bottom_tab_tl);
        MainTabViewPager pager = (MainTabViewPager) main.findViewById(R.id.main_center_content);
        assertRecommendFeed(main);

        // Channels, goods, articles, welfare entries and the user, as the stand-in serves them.
        String[][] shown = {
                {},
                {"厨房", "北欧风陶瓷马克杯 350ml"},
                {"精选", TOP_ARTICLE},
                {"美豆商城", "评测团招募"},
                {ZalteriaApplication.getUser_2().getNickname(), "好文"},
        };
        for (int tab = 1; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            Screens.run(500);
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab, MainActivity.currentTab);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            for (String text : shown[tab]) {
                assertShows(page, text);
            }
        }
        tabs.getTabAt(0).select();
        Screens.run(500);
        assertEquals(0, pager.getCurrentItem());
    }

    /** Long press: the tab becomes the launch tab locally and in the user's server profile. */
    @Test
    public void longPressMakesLaunchTab() throws Exception {
        Backend.login("13800000022");
        MainActivity main = openMain();
        LinearLayout strip = (LinearLayout) ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getChildAt(0);
        assertTrue(strip.getChildAt(2).performLongClick());
        Screens.run(1000);
        assertEquals(2, SharedPreferenesUtil.getDefultInt(Screens.app(), "main_tab_init_index"));
        assertEquals(Integer.valueOf(3), Backend.await(() -> {
            Integer launch = DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data.defaultLaunch;
            return launch != null && launch == 3 ? launch : null;
        }));

        MainActivity next = openMain();
        assertEquals(2, ((TabLayout) next.findViewById(R.id.main_bottom_tab_tl)).getSelectedTabPosition());
        assertEquals(2, ((MainTabViewPager) next.findViewById(R.id.main_center_content)).getCurrentItem());
    }

    /** Tapping the selected recommend tab again reloads the feed; the tab shows progress meanwhile. */
    @Test
    public void reselectingRecommendTabReloadsFeed() throws Exception {
        MainActivity main = openMain();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_bottom_tab_tl);
        View tab = tabs.getTabAt(0).getCustomView();
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_item_progress_bar).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tab_item_logo).getVisibility());
        View progress = tab.findViewById(R.id.tab_item_progress_bar);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Screens.run(100);
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_item_logo).getVisibility());
        assertRecommendFeed(main);
    }

    /** Back closes the app only when pressed twice within two seconds. */
    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", toast());
        Screens.run(2500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("the first press has expired", main.isFinishing());
        Screens.run(500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    private MainActivity openMain() throws Exception {
        MainActivity main = (MainActivity) start(MainActivity.class, null);
        Screens.run(3000);
        return main;
    }

    /** The recommend tab's feed shows the stand-in's articles. */
    static void assertRecommendFeed(MainActivity main) throws Exception {
        MainTabViewPager pager = (MainTabViewPager) main.findViewById(R.id.main_center_content);
        assertShows(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(), TOP_ARTICLE);
    }

    /** Lets app time pass until a shown view under root has text (at most ten seconds). */
    static void assertShows(View root, String text) throws Exception {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            Screens.run(100);
        }
        assertNotNull("shows " + text, findText(root, text));
    }

    /** A shown TextView under root whose text contains text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.syrorex.magicalpocket.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

import testsupport.AppTest;
import testsupport.Screens;
import testsupport.Touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A first run on a phone of 360 by 740 dp, by touch alone from the launcher: the consent and
 * first-run guide dialogs, the five tabs, an article of the feed and the sign-in screen. Every
 * screen on the way shows each control and text that the code uses with a size, inside the
 * window and uncovered, and each touch reaches what it is aimed at.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTest {

    @Test
    public void firstRunByTouchReachesEveryScreen() throws Exception {
        Activity launch = Screens.start(Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        Screens.run(3000);
        tap(R.id.lunch_xieyi_yes);
        assertTrue(launch.isFinishing());

        MainActivity main = (MainActivity) Screens.follow();
        Screens.run(3000);
        assertTrue("first run shows the age/sex guide", main.isGuideShowing());
        tap(R.id.dialog_age_select_close_btn);
        tap(R.id.page5_start);
        tap(R.id.later_see_iv);
        assertNull("the guide slid away", Screens.dialog());
        assertUsable(main);

        LinearLayout tabs = (LinearLayout) ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getChildAt(0);
        for (int tab = 1; tab < 5; tab++) {
            Touch.tap(tabs.getChildAt(tab));
            assertEquals(tab, MainActivity.currentTab);
            assertUsable(main);
        }
        Touch.tap(clickable(MainShellTest.findText(main.getWindow().getDecorView(), "点击登录")));
        assertUsable(next(UserLoginActivity.class));

        Touch.tap(tabs.getChildAt(0));
        View feed = main.findViewById(R.id.recommend_tab_vp);
        MainShellTest.assertShows(feed, MainShellTest.TOP_ARTICLE);
        Touch.tap(clickable(MainShellTest.findText(feed, MainShellTest.TOP_ARTICLE)));
        assertUsable(next(PublicMarkContentBaseActivity.class));
    }

    /** Taps the view id in the dialog on top, after the dialog's controls are checked. */
    private static void tap(int id) throws Exception {
        View window = Screens.dialog().getWindow().getDecorView();
        assertEquals(Collections.emptyList(), Touch.faults(window));
        Touch.tap(window.findViewById(id));
    }

    private static void assertUsable(Activity activity) {
        assertEquals(activity.getClass().getSimpleName(), Collections.emptyList(), Touch.faults(activity.getWindow().getDecorView()));
    }

    private static Activity next(Class<? extends Activity> type) throws Exception {
        Activity next = Screens.follow();
        assertNotNull(next);
        assertTrue(next.getClass().getName(), type.isInstance(next));
        Screens.run(3000);
        return next;
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}

package com.syrorex.magicalpocket;

import android.content.Intent;

import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.activities.OpenActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.call;
import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The foreground / background monitor, and page and app statistics to the own server.
 */
public class BackgroundProcessMonitorTest extends AppTest {


    /**
     * The first screen brings the app to the foreground (push status, popup poll, resume stat);
     * the last screen stopping sends it to the background (life time, pause stat).
     */
    @Test
    public void foregroundThenBackgroundReportToServer() throws Exception {
        Backend.login("13700000021");
        List<String> calls = record(server);
        long start = System.currentTimeMillis();
        ActivityController<MarkSearchActivity> screen = Robolectric.buildActivity(MarkSearchActivity.class).setup();
        assertTrue(ProcessMonitor.isCompatForeground);
        assertTrue(SharedPreferenesUtil.isForeground(Screens.app()));
        call(calls, "/api/user/uploadPushStatus", "status=");
        // The first popup poll waits 4 s, then the resume stat.
        Screens.run(4500);
        call(calls, "/api/popup/listNewV2");
        call(calls, "/api/stat/uploadNew", "\"eventType\":1");

        Thread.sleep(1000);
        screen.pause().stop();
        long elapsed = (System.currentTimeMillis() - start) / 1000;
        assertFalse(ProcessMonitor.isCompatForeground);
        assertFalse(SharedPreferenesUtil.isForeground(Screens.app()));
        String life = call(calls, "/api/app/appLifeTime", "seconds=");
        long seconds = Long.parseLong(life.replaceAll(".*seconds=(\\d+).*", "$1"));
        // Whole seconds the app was in front.
        assertTrue("foreground time " + seconds, seconds >= 1 && seconds <= elapsed);
        call(calls, "/api/stat/uploadNew", "\"eventType\":2", "\"pageName\":\"MarkSearchActivity\"", "\"duration\":" + seconds);
    }

    /** Trampolines and the splash are not the app in front; only a real screen is. */
    @Test
    public void trampolinesDoNotBringAppToForeground() throws Exception {
        ActivityController<OpenActivity> route = Robolectric.buildActivity(OpenActivity.class, new Intent()).setup();
        assertFalse(ProcessMonitor.isCompatForeground);
        assertTrue(ProcessMonitor.stackActivity == null || ProcessMonitor.stackActivity.isEmpty());
        route.pause().stop().destroy();
        ActivityController<MarkSearchActivity> screen = Robolectric.buildActivity(MarkSearchActivity.class).setup();
        assertTrue(ProcessMonitor.isCompatForeground);
        assertEquals(MarkSearchActivity.class.getName(), ProcessMonitor.popActivity());
        screen.pause().stop().destroy();
        assertFalse(ProcessMonitor.isCompatForeground);
    }

    /**
     * A page that reports its stay sends a view on entry and an exit with its duration, both
     * with the page's own and the opening page's parameters, and the user's test groups if any.
     */
    @Test
    public void pageViewAndExitStatsCarryPagesAndGroups() throws Exception {
        Backend.login("13700000022");
        SharedPreferenesUtil.setDefultString(Screens.app(), "list_ab_test_content", "[\"g7\"]");
        List<String> calls = record(server);
        String url = server.url() + "site/share?type=1";
        long start = System.currentTimeMillis();
        ActivityController<SimpleHtmlActivity> page = Robolectric.buildActivity(SimpleHtmlActivity.class,
                new Intent().putExtra("url", url).putExtra("fromPage", "MarkSearchActivity")).setup();
        call(calls, "/api/stat/uploadNew", "\"eventType\":3", "\"pageName\":\"SimpleHtmlActivity\"",
                "\"fromPage\":\"MarkSearchActivity\"", "\"url\":\"" + url + "\"", "\"groups\":[\"g7\"]");
        Thread.sleep(1000);
        page.pause();
        long elapsed = System.currentTimeMillis() - start;
        String exit = call(calls, "/api/stat/uploadNew", "\"eventType\":12", "\"pageName\":\"SimpleHtmlActivity\"");
        long duration = Long.parseLong(exit.replaceAll(".*\"pageDuration\":(\\d+).*", "$1"));
        assertTrue("stay " + duration, duration >= 1000 && duration <= elapsed);
    }
}

/*
 * Drives the channel editor, the topic search and create flow and a topic's page under
 * Robolectric, against the stub backend. The tests check what the screens show and also what the
 * server and the local tag store end up holding. Each test logs in its own phone number with
 * Backend.login before it opens any screen. Between steps, Screens.run lets app time pass so that
 * loads and callbacks finish. The screen helpers screen, tap, texts and mainTab come from
 * CategoryJobsTest, and ScreenTapsTest provides taps at drawn coordinates.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.ChannelAdapter;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.TagItem;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.screen;
import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.tap;
import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Channel management, topic search and create, topic page. */
public class TopicJobsTest extends AppTest {

    /**
     * Keeps the items' order, so the assertions below check channel order and not only membership.
     */
    static List<String> names(List<TagItem> items) {
        List<String> out = new ArrayList<>();
        for (TagItem t : items) out.add(t.name);
        return out;
    }

    /** From the community tab, drop a channel and drag another to the front; stored locally and uploaded. */
    @Test
    public void channelsEditedAreStoredAndUploaded() throws Exception {
        Backend.login("13800000016");
        // Index 2 is the community tab, and the 2 s run gives its channel strip time to load
        // before the "more" button is clicked.
        Activity main = CategoryJobsTest.mainTab(2);
        Screens.run(2000);
        main.findViewById(R.id.shequ_tab_more).performClick();
        Activity channels = Screens.follow();
        List<String> t = screen(channels);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("我的好文频道", "精选", "育儿", "生活", "美食")));
        // Edit mode has to be on before tapping a channel removes it from "my" channels; the
        // listKtjPindao assertion shows 育儿 moving to the other list.
        tap(channels.getWindow().getDecorView(), "编辑");
        tap(channels.getWindow().getDecorView(), "育儿");
        // what the drag helper does when "美食" is dragged to the front
        ((ChannelAdapter) ((RecyclerView) channels.findViewById(R.id.channel_rv)).getAdapter()).onItemMove(3, 1);
        // Leaving the screen is what saves and uploads the edited list; the 1.5 s run lets the
        // upload land before the server is queried.
        channels.onBackPressed();
        Screens.run(1500);
        MyOtherTagDTO stored = DataCenter.getMeiwuRestSource(Screens.app()).haowenPindaoGuanliSync().data;
        // With 育儿 removed, the rows read header, 精选, 生活, 美食, so moving position 3 to position 1
        // gives 美食, 精选, 生活.
        assertEquals(Arrays.asList("美食", "精选", "生活"), names(stored.listMyPindao));
        assertEquals(Arrays.asList("育儿"), names(stored.listKtjPindao));
        List<String> local = new ArrayList<>();
        // The local tag table must hold the same order as the server; false is passed to
        // syncLoadAllTags as the screen loads them.
        for (Tag tag : DataCenter.getTagDbSource(Screens.app()).syncLoadAllTags(false)) local.add(tag.getTagName());
        assertEquals(Arrays.asList("美食", "精选", "生活"), local);
        // The main screen's community tab strip also redraws in the new order without being
        // reopened.
        assertEquals(Arrays.asList("美食", "精选", "生活"), texts(main.findViewById(R.id.shequ_tab_stl)));
    }

    /** Pick a found topic and create a new one for a qingdan. */
    @Test
    public void topicsSearchedAndCreated() throws Exception {
        Backend.login("13800000017");
        Activity publish = start(PublishQingdanActivity.class, null);
        // A dialog the publish screen may open at start is closed so that the clicks reach the
        // form.
        if (Screens.dialog() != null) Screens.dialog().dismiss();
        publish.findViewById(R.id.publish_list_content_hua_ti_ll).performClick();
        Activity search = Screens.follow();
        Screens.run(1000);
        assertTrue(screen(search).containsAll(Arrays.asList("生活", "育儿", "美食")));
        ((EditText) search.findViewById(R.id.mark_search_nav_et)).setText("好物");
        // Setting the text starts the search, and the 1 s run waits for the result list to fill.
        Screens.run(1000);
        tap(search.findViewById(R.id.hua_ti_search_list_rv), "好物分享");
        Screens.run(500);
        // Picking a result closes the search screen and returns the topic to the publish form.
        assertTrue(search.isFinishing());

        publish.findViewById(R.id.publish_list_content_hua_ti_ll).performClick();
        search = Screens.follow();
        Screens.run(1000);
        // A chosen topic is drawn with a leading space, so the match includes that space.
        assertTrue(screen(search).contains(" 好物分享"));
        ((EditText) search.findViewById(R.id.mark_search_nav_et)).setText("露营");
        Screens.run(1000);
        // 露营 is a name typed by hand; tapping it in the results creates the topic and attaches it.
        tap(search.findViewById(R.id.hua_ti_search_list_rv), "露营");
        Screens.run(1000);
        assertTrue(search.isFinishing());
        List<String> t = screen(publish);
        assertTrue(t.toString(), t.contains(" 好物分享") && t.contains(" 露营"));
        // The server now has the created topic as the first match for 露营.
        List<HuaTiItemDTO> found = DataCenter.getDynamicRestSourceInstance(Screens.app()).listBiaoqian(null, "露营").data;
        assertEquals("露营", found.get(0).name);
    }

    /** A topic's page shows its header and its articles. */
    @Test
    public void topicPageShowsItsContent() throws Exception {
        Backend.login("13800000018");
        // huatiId 70001 is the topic the backend serves with the header text asserted below.
        Activity page = start(HuatiContentListActivity.class, new Intent().putExtra("huatiId", 70001));
        Screens.run(2000);
        List<String> t = screen(page);
        assertTrue(t.toString(), t.contains("好物分享") && t.contains("分享你用过的好东西"));
        // The tab titles carry their counts in parentheses, 4 goods and 3 articles.
        assertTrue(t.toString(), t.contains("好物(4)") && t.contains("好文(3)"));
        ((ViewPager) page.findViewById(R.id.huati_content_list_viewPager)).setCurrentItem(1, false);
        // Page 1 of the pager is the article list; the topic's article must appear and an article
        // outside the topic must not.
        Screens.run(1000);
        t = screen(page);
        assertTrue(t.toString(), t.contains("周末整理房间的五个小方法"));
        assertFalse(t.toString(), t.contains("十分钟搞定的番茄鸡蛋面"));
    }

    /** The topic page's lists have room under its header; an article tapped where it is drawn opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void topicArticleTakesATap() throws Exception {
        Backend.login("13800000018");
        Activity page = start(HuatiContentListActivity.class, new Intent().putExtra("huatiId", 70001));
        Screens.run(2000);
        ((ViewPager) page.findViewById(R.id.huati_content_list_viewPager)).setCurrentItem(1, false);
        Screens.run(1000);
        // shown finds where the title is drawn on the 720x1280 screen set by @Config, and touch
        // taps there, so the tap only opens the article if the list is laid out below the header.
        ScreenTapsTest.touch(ScreenTapsTest.shown(page.getWindow().getDecorView(), "周末整理房间的五个小方法"));
        Intent opened = org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity();
        // The tap opens the article through the app's own deep-link scheme, which the started
        // intent's data string must start with.
        assertTrue(String.valueOf(opened), opened != null && opened.getDataString().startsWith("sqkoudai.com://gl/"));
    }
}

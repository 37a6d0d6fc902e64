/*
 * Opens the main screen and individual feed screens under Robolectric against the stub server,
 * checking each feed's texts, the API requests it made and the activity each card opens. record
 * swaps the server's dispatcher for one that logs each /api/ request as "path?query&form" into
 * requests. That dispatcher can answer chosen requests with scripted JSON, otherwise it uses the
 * server's own handle method through reflection; has() searches the log. texts and rows bind every
 * adapter position into fresh views, so assertions see off-screen rows too, while row scrolls to
 * the real child when a click must land. waitFor polls app time for up to 8 s.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.PindaoContentListActivity;
import com.syrorex.magicalpocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.syrorex.magicalpocket.views.activities.PindaoHtmlContentActivity;
import com.syrorex.magicalpocket.views.activities.JingdongPindaoGoodListActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.WeiBoContentActivity;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home feeds on the main tabs, each from its tab page: recommend feed, deal posts, goods
 * recommendations, goods channels and a sub-category, JD channel, article channel tabs,
 * H5 story channel, community channel articles and a topic's article list, hot sources
 * and source subscriptions.
 * Screens are a 720x1280 phone's.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedTabsTest extends AppTest {

    /** Requests the app made, as "path?form", recorded on the way to the stand-in. */
    final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Sets both dialog flags before any screen opens, then installs the recording dispatcher; a
     * test that calls record again replaces it with one writing to the same list.
     */
    @Before
    public void returningUser() throws Exception {
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
        record(server, requests);
    }

    /** The recommend page shows the top module, then the feed; a card opens its content. */
    @Test
    public void recommendFeed() throws Exception {
        MainActivity main = openMain();
        GoodDefaultListFragment page = fragment(main, GoodDefaultListFragment.class);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        List<String> shown = texts(list);
        // count makes sure the title appears exactly once across all bound rows.
        assertEquals(shown.toString(), 1, count(shown, "周末整理房间的五个小方法"));
        assertTrue(shown.toString(), shown.contains("宝宝第一次吃辅食要注意什么"));
        // The "?" separates the feed request from listPlusTop: "meiwu/listPlusTop?..." does not
        // contain "meiwu/listPlus?".
        assertTrue(requests.toString(), has("meiwu/listPlusTop") && has("meiwu/listPlus?"));

        // Taps closer than 500 ms of real time to the one before are dropped (DoubleClickUtil).
        Thread.sleep(600);
        // row scrolls the card on screen before the click; started then skips any other activities
        // started earlier.
        row(list, "宝宝第一次吃辅食要注意什么").performClick();
        Intent next = started(PublicMarkReflowContentActivity.class);
        // The reflow page gets the mark id as a String.
        assertEquals("30002", next.getStringExtra("markId"));

        // A weibo-sourced card opens the weibo list of its post.
        Thread.sleep(600);
        // A second real-time pause is needed here so this tap is not dropped as a double click.
        row(list, "十分钟搞定的番茄鸡蛋面").performClick();
        next = started(WeiBoContentActivity.class);
        // The weibo list gets the article id as a long extra.
        assertEquals(30003L, next.getLongExtra("articleId", 0));
    }

    /** A failed feed answer shows the network error; retry loads the feed. */
    @Test
    public void recommendFeedErrorAndRetry() throws Exception {
        // A one-element array so that the script lambda sees the flag change made later.
        final boolean[] failing = {true};
        // Only while failing, the top-module request gets a code-500 body; every other request
        // passes through.
        record(server, requests, r -> failing[0] && r.getRequestUrl().encodedPath().equals("/api/meiwu/listPlusTop")
                ? "{\"code\":500,\"message\":\"服务器开小差了\",\"token\":\"\"}" : null);
        MainActivity main = openMain();
        View page = fragment(main, GoodDefaultListFragment.class).getView();
        // The error view is shown and the list's refresh layout is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.net_error_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_discovery_tag_mark_list_sf).getVisibility());

        // Clearing the flag before the retry lets the retried request get the server's normal
        // answer.
        failing[0] = false;
        page.findViewById(R.id.net_error_retry_tv).performClick();
        waitFor(page.findViewById(R.id.fragment_discovery_tag_mark_list_rv), "宝宝第一次吃辅食要注意什么");
        // After the feed loads, the error view is hidden again.
        assertEquals(View.GONE, page.findViewById(R.id.net_error_ll).getVisibility());
    }

    /** A deal category page of tab 0 lists that category's deal posts. */
    @Test
    public void dealPosts() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.recommend_tab_vp);
        // Page 2 of tab 0's pager is the deal category the request check below ties to
        // category=厨房.
        pager.setCurrentItem(2);
        Screens.run(2000);
        RecommendPinDaoFragment page = fragment(main, RecommendPinDaoFragment.class);
        List<String> shown = texts(page.getView());
        assertTrue(shown.toString(), shown.contains("北欧风陶瓷马克杯 350ml"));
        assertTrue(shown.toString(), shown.contains("家用多功能料理机"));
        // A deal from another category must not be shown.
        assertFalse(shown.toString(), shown.contains("婴儿纯棉口水巾 6条装"));
        assertTrue(requests.toString(), has("content/listYangmaoBaoliaoForShenqikoudai?") && has("category=厨房"));
    }

    /** The goods tab's "推荐" page shows the recommended goods. */
    @Test
    public void goodsRecommendations() throws Exception {
        MainActivity main = openMain();
        // Tab 1 is the goods tab, whose first page is 推荐.
        tab(main, 1);
        RecommendListFragment page = fragment(main, RecommendListFragment.class);
        List<String> shown = texts(page.getView());
        assertTrue(shown.toString(), shown.contains("北欧风陶瓷马克杯 350ml"));
        // The price is drawn as its own text, with a space after the currency sign.
        assertTrue(shown.toString(), shown.contains("¥ 24.9"));
        assertTrue(requests.toString(), has("meiwu/mallGoods"));
    }

    /** A goods channel with its categories; a category opens its goods list, sorted on demand. */
    @Test
    public void goodsChannelAndCategory() throws Exception {
        MainActivity main = openMain();
        tab(main, 1);
        ((ViewPager) main.findViewById(R.id.good_tab_vp)).setCurrentItem(1);
        // Page 1 of the goods pager is the channel; waitFor covers its asynchronous load.
        Screens.run(500);
        PindaoGoodListFragment page = fragment(main, PindaoGoodListFragment.class);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        List<String> shown = waitFor(list, "北欧风陶瓷马克杯 350ml");
        assertTrue(shown.toString(), shown.contains("杯具餐具"));
        assertTrue(shown.toString(), shown.contains("北欧风陶瓷马克杯 350ml"));
        assertFalse(shown.toString(), shown.contains("婴儿纯棉口水巾 6条装"));

        // The category header row holds its own nested list, which the click has to go through.
        RecyclerView categories = (RecyclerView) row(list, "杯具餐具").findViewById(R.id.good_category_head_rv);
        row(categories, "杯具餐具").performClick();
        Activity details = Screens.follow();
        assertTrue(details instanceof PindaoGoodSortDetailsListActivity);
        // The details page gets the chosen category as secondCatId 11.
        assertEquals(11, details.getIntent().getIntExtra("secondCatId", 0));
        View detailList = details.findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        // The sub-category chips, and the goods of the first one.
        shown = waitFor(detailList, "北欧风陶瓷马克杯 350ml");
        assertTrue(shown.toString(), shown.contains("马克杯") && shown.contains("饭盒"));
        // Goods from outside the chosen category must not be listed.
        assertFalse(shown.toString(), shown.contains("家用多功能料理机"));

        // The log is cleared so that has() only sees requests made by the sort tap.
        requests.clear();
        details.findViewById(R.id.include_item2).performClick();
        Screens.run(1500);
        // The sort option include_item2 reloads the category goods with sortType=3.
        assertTrue(requests.toString(), has("meiwu/listCategoryGoods?") && has("sortType=3"));
        assertTrue(texts(detailList).contains("北欧风陶瓷马克杯 350ml"));
    }

    /** The JD channel lists JD goods; a channel entry opens its own goods list. */
    @Test
    public void jdChannel() throws Exception {
        MainActivity main = openMain();
        tab(main, 1);
        ((ViewPager) main.findViewById(R.id.good_tab_vp)).setCurrentItem(5);
        // Page 5 of the goods pager is this channel.
        Screens.run(500);
        JingdongPindaoFragment page = fragment(main, JingdongPindaoFragment.class);
        List<String> shown = waitFor(page.getView(), "便携折叠收纳箱");
        assertTrue(shown.toString(), shown.contains("京东好物") && shown.contains("图书"));
        assertTrue(shown.toString(), shown.contains("便携折叠收纳箱"));
        assertFalse(shown.toString(), shown.contains("北欧风陶瓷马克杯 350ml"));

        RecyclerView top = (RecyclerView) page.getView().findViewById(R.id.jingdong_pingdao_top_banner_rv);
        // The banner's second drawn child opens its channel page with id 2.
        top.getChildAt(1).findViewById(R.id.jingdong_top_pingdao_sdv).performClick();
        Activity channel = Screens.follow();
        assertTrue(channel instanceof JingdongPindaoGoodListActivity);
        assertEquals(2, channel.getIntent().getIntExtra("id", 0));
        // The opened page loads that channel's own goods.
        waitFor(channel.getWindow().getDecorView(), "儿童绘本套装 10册");
    }

    /** The article channel tabs (no host in the app: put on the main screen) list each channel. */
    @Test
    public void articleChannelTabs() throws Exception {
        MainActivity main = openMain();
        ArticleTabFragment tabs = new ArticleTabFragment();
        // commitNow attaches the fragment at once, so its view exists right after; the hint is set
        // by hand because no pager hosts it.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container_fl, tabs).commitNow();
        tabs.setUserVisibleHint(true);
        Screens.run(3000);
        List<String> shown = texts(tabs.getView());
        assertTrue(shown.toString(), shown.contains("精选") && shown.contains("育儿"));
        assertTrue(shown.toString(), shown.contains("周末整理房间的五个小方法"));
        // Both the channel list and the article list requests were made.
        assertTrue(requests.toString(), has("meiwu/haowenPindaoGuanli") && has("pocket/listArticle?"));
    }

    /**
     * The story site: the H5 channel fills its progress and opens the story page in the
     * app, which loads the channel's address and runs the reading-reward timer the server sets.
     */
    @Test
    public void storyChannelOpensContentPage() throws Exception {
        Backend.login("13800000071");
        // Recording is installed again after login.
        record(server, requests);
        MainActivity main = openMain();
        tab(main, 1);
        ((ViewPager) main.findViewById(R.id.good_tab_vp)).setCurrentItem(6);
        Intent next = null;
        // Polls up to 40 × 200 ms = 8 s for a started activity; intents for other activities are
        // taken off the queue and dropped.
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.run(200);
            next = shadowOf(Screens.app()).getNextStartedActivity();
            // An intent with no component cannot match and is dropped as well.
            if (next != null && !PindaoHtmlContentActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                next = null;
            }
        }
        assertNotNull("story page opened", next);
        assertEquals(1, next.getIntExtra("contentType", 0));
        // The story page is opened in-app with the channel's address on the stub server.
        assertEquals(server.url() + "site/story", next.getStringExtra("url"));
        // The captured intent is started by hand, because the shadow only records it.
        Activity story = Screens.start(next);
        Screens.run(2000);
        assertEquals("美物书城", ((TextView) story.findViewById(R.id.title_tv)).getText().toString());
        // Opening the page reports showPage=1 and asks for the reward and timer, whose view is
        // then shown.
        assertTrue(requests.toString(), has("pocket/openStoryMovieCartoon?") && has("showPage=1"));
        assertTrue(requests.toString(), has("pocket/getStoryMovieCartoonRewardAndTime?"));
        assertEquals(View.VISIBLE, story.findViewById(R.id.meidou_ll).getVisibility());
    }

    /** The community tab lists a channel's articles; a topic page lists the topic's articles. */
    @Test
    public void communityChannelAndTopic() throws Exception {
        MainActivity main = openMain();
        // Tab 2 is the community tab; an article from outside the channel must not appear.
        tab(main, 2);
        SheQuItemFragment page = fragment(main, SheQuItemFragment.class);
        List<String> shown = texts(page.getView());
        assertTrue(shown.toString(), shown.contains("周末整理房间的五个小方法"));
        assertFalse(shown.toString(), shown.contains("一周早餐不重样"));

        // As HuatiHaowenListAdapter opens a card's topic.
        Intent intent = new Intent().putExtra("title", "好物分享").putExtra("tags", "70001")
                .putExtra("template310Tag", 1).putExtra("articleId", 30001L);
        // The intent carries the same extras HuatiHaowenListAdapter passes when opening a card's
        // topic.
        Activity topic = start(PindaoContentListActivity.class, intent);
        shown = waitFor(topic.findViewById(R.id.fragment_discovery_tag_mark_list_rv), "How I organise my reading list");
        // An article outside the topic must not appear in the topic's list.
        assertFalse(shown.toString(), shown.contains("一周早餐不重样"));
    }

    /** Hot sources (no host in the app: put on the main screen); a source opens its marks. */
    @Test
    public void hotSources() throws Exception {
        MainActivity main = openMain();
        HotMarkSourceFragment hot = HotMarkSourceFragment.newInstance();
        // commitNow makes the fragment's view available for the lookup right below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container_fl, hot).commitNow();
        RecyclerView grid = (RecyclerView) hot.getView().findViewById(R.id.mark_source_rv);
        List<String> shown = waitFor(grid, "美食厨房");
        // The count label is the text right after the source name in traversal order, so it is
        // read at index + 1.
        assertEquals("2个书签", shown.get(shown.indexOf("美食厨房") + 1));

        row(grid, "美食厨房").performClick();
        Activity source = Screens.follow();
        assertTrue(source instanceof SourceMarkListActivity);
        // The source's marks page gets the id as a String.
        assertEquals("20003", source.getIntent().getStringExtra("sourceId"));
        shown = waitFor(source.getWindow().getDecorView(), "一周早餐不重样");
        assertTrue(shown.toString(), shown.contains("十分钟搞定的番茄鸡蛋面"));
        // Only that source's marks are listed.
        assertFalse(shown.toString(), shown.contains("周末整理房间的五个小方法"));
    }

    /** Subscriptions by category: a category's sources, following one, the followed list. */
    @Test
    public void sourceSubscriptions() throws Exception {
        // A logged-in user is needed to follow a source.
        Backend.login("13800000141");
        MainActivity main = openMain();
        SubscribeManageFragment manage = SubscribeManageFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container_fl, manage).commitNow();
        RecyclerView channels = (RecyclerView) manage.getView().findViewById(R.id.fragment_subcribe_manage_channel_list_rv);
        RecyclerView sources = (RecyclerView) manage.getView().findViewById(R.id.fragment_subcribe_manage_source_list_rv);
        waitFor(channels, "美食");

        // The click goes to the container view inside the row, which is what reacts to it.
        row(channels, "美食").findViewById(R.id.fragment_subcribe_manage_channel_item_container_rl).performClick();
        List<String> shown = waitFor(sources, "美食厨房");
        assertFalse(shown.toString(), shown.contains("生活小记"));
        // The subscribe button opens the follow popup for that site; the 1.5 s run lets the follow
        // finish.
        row(sources, "美食厨房").findViewById(R.id.fragment_subcribe_manage_source_item_subscribe_btn).performClick();
        Activity popup = Screens.follow();
        assertTrue(popup instanceof UserFollowedPopActivity);
        assertEquals("20003", popup.getIntent().getStringExtra("siteId"));
        Screens.run(1500);

        // The 已关注 channel lists the followed sources, each now marked 已关注.
        row(channels, "已关注").findViewById(R.id.fragment_subcribe_manage_channel_item_container_rl).performClick();
        shown = waitFor(sources, "美食厨房");
        assertTrue(shown.toString(), shown.contains("已关注"));
        assertFalse(shown.toString(), shown.contains("生活小记"));
    }

    // ---- helpers ----

    MainActivity openMain() throws Exception {
        // Three seconds let the main screen load its tabs; at most one dialog is closed after
        // that.
        MainActivity main = (MainActivity) start(MainActivity.class, null);
        Screens.run(3000);
        Dialog d = Screens.dialog();
        if (d != null) {
            d.dismiss();
            Screens.run(300);
        }
        return main;
    }

    static void tab(MainActivity main, int index) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(index).select();
        Screens.run(2500);
    }

    /** The first fragment of type among the activity's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Fails with the class name when no matching fragment is found.
        T f = find(activity.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), f);
        return f;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first search; a fragment only matches when it has a view and its user-visible
            // hint is true, so of a pager's pages only the current one matches.
            if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                return type.cast(f);
            }
            // A fragment with no host is not attached, and getChildFragmentManager would throw, so
            // its children are skipped.
            T child = f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Texts of the shown TextViews under view; a list contributes every row its adapter draws,
     * whether it fits on the screen or not.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE and GONE branches add
        // nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out; a TextView that is also a group still has its children
        // read below.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // A RecyclerView with an adapter gives its freshly bound rows in place of its current
        // children, so rows on screen are not counted twice; one with no adapter is read as a
        // plain group.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            for (View row : rows((RecyclerView) v)) {
                collect(row, out);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The next activity the app started of type (others started before it are passed over). */
    static Intent started(Class<? extends Activity> type) {
        Intent next;
        // getNextStartedActivity takes each intent off the queue, so non-matching intents are used
        // up; an empty queue ends in the AssertionError.
        while ((next = shadowOf(Screens.app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Lets app time pass until view shows text (up to 8 s); its texts then. */
    public static List<String> waitFor(View view, String text) throws Exception {
        // At most 40 × 200 ms = 8 s, stopping as soon as the text appears.
        for (int i = 0; i < 40 && !texts(view).contains(text); i++) {
            Screens.run(200);
        }
        List<String> shown = texts(view);
        // The final check gives the full text list when the text never appeared.
        assertTrue(text + " not in " + shown, shown.contains(text));
        return shown;
    }

    public static int count(List<String> list, String s) {
        int n = 0;
        for (String x : list) {
            // Counts exact matches only; a text that merely contains s is not counted.
            n += x.equals(s) ? 1 : 0;
        }
        return n;
    }

    /** Each adapter position of list drawn into a new row view. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(RecyclerView list) {
        // The unchecked cast lets the holder type flow between createViewHolder and
        // bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        // Rows are made for a list that has its layout manager, as the screen makes them.
        for (int i = 0; list.getLayoutManager() != null && i < adapter.getItemCount(); i++) {
            // Each position gets a new holder that is never attached to list, so reading it leaves
            // the list's own children untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The row of list on screen that shows text, scrolled to first. */
    public static View row(RecyclerView list, String text) throws Exception {
        // Finds the adapter position by bound text, then scrolls there and returns the attached
        // child at that position.
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (texts(rows.get(i)).contains(text)) {
                list.scrollToPosition(i);
                Screens.run(300);
                for (int c = 0; c < list.getChildCount(); c++) {
                    // If no attached child holds that position after the scroll, the search goes
                    // on to later matches before failing.
                    if (list.getChildAdapterPosition(list.getChildAt(c)) == i) {
                        return list.getChildAt(c);
                    }
                }
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /**
     * A plain substring match over every recorded request, so "category=厨房" matches inside a
     * longer form.
     */
    boolean has(String part) {
        for (String r : requests) {
            if (r.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the stand-in answer as usual while noting each API request in into. */
    public static void record(final StubServer server, final List<String> into) throws Exception {
        // With no script every request gets the server's usual answer.
        record(server, into, null);
    }

    /** As record, but script may answer a request first (a JSON body, or null to pass it on). */
    public static void record(final StubServer server, final List<String> into,
                              final Function<RecordedRequest, String> script) throws Exception {
        // The server's private handle method is reached through reflection, so requests not
        // scripted still get their normal answers.
        final Method handle = StubServer.class.getDeclaredMethod("handle", RecordedRequest.class);
        handle.setAccessible(true);
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Only /api/ paths are logged, and substring(5) drops "/api/":
                // "/api/meiwu/listPlus" is stored as "meiwu/listPlus".
                if (path.startsWith("/api/")) {
                    // The body is cloned so that reading it here does not consume the bytes handle
                    // reads later.
                    String form = request.getBody().clone().readUtf8();
                    String query = request.getRequestUrl().query();
                    try {
                        // The form is URL-decoded so that non-ASCII values such as category=厨房
                        // match as plain text; if decoding fails, the raw form is kept.
                        form = java.net.URLDecoder.decode(form, "UTF-8");
                    } catch (Exception ignored) {
                    }
                    // Query "a=1" with form "b=2" gives "path?a=1&b=2"; with no query it gives
                    // "path?b=2".
                    into.add(path.substring(5) + "?" + (query == null ? "" : query + "&") + form);
                }
                // The script runs for every request, including ones that are not under /api/.
                String body = script == null ? null : script.apply(request);
                if (body != null) {
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
                }
                try {
                    // Reflection failures are wrapped so that the dispatcher can throw them
                    // unchecked.
                    return (MockResponse) handle.invoke(server, request);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    /** A welfare entry module on the recommend page shows each entry's bubble text. */
    @Test
    public void welfareEntryShowsItsBubble() throws Exception {
        // The top-module request is answered with a single template-324 module holding one entry
        // that has a bubble text.
        record(server, requests, r -> r.getRequestUrl().encodedPath().equals("/api/meiwu/listPlusTop")
                ? "{\"code\":200,\"token\":\"\",\"data\":{\"isLastPage\":1,\"pageNo\":1,\"list\":[{\"template\":324,\"mokuaiId\":\"70001\","
                + "\"mokuaiData\":{\"mokuaiList\":[{\"id\":\"1\",\"title\":\"签到领金币\",\"pic\":\"http://127.0.0.1/img/q.png\",\"bubble\":\"送10金币\"}]}}]}}" : null);
        MainActivity main = openMain();
        RecyclerView list = (RecyclerView) fragment(main, GoodDefaultListFragment.class).getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        List<String> shown = waitFor(list, "签到领金币");
        assertTrue(shown.toString(), shown.contains("送10金币"));
    }

    /** A channel of a type the app does not know still gets its own page, under its own title. */
    @Test
    public void articleChannelOfUnknownTypeKeepsTabsInStep() throws Exception {
        // handle is reached here too, so that the script can start from the server's own answer.
        final Method handle = StubServer.class.getDeclaredMethod("handle", RecordedRequest.class);
        handle.setAccessible(true);
        // Only the channel-list request is changed; the second entry of listMyPindao gets a
        // pindaoType the app has no case for.
        record(server, requests, request -> {
            if (!request.getRequestUrl().encodedPath().endsWith("meiwu/haowenPindaoGuanli")) {
                return null;
            }
            try {
                com.google.gson.JsonObject body = new com.google.gson.JsonParser().parse(
                        ((MockResponse) handle.invoke(server, request)).getBody().readUtf8()).getAsJsonObject();
                // 育儿, the second channel, comes with a type this version does not know.
                body.getAsJsonObject("data").getAsJsonArray("listMyPindao").get(1).getAsJsonObject().addProperty("pindaoType", 9);
                // The edited JSON goes back as the scripted body.
                return body.toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        MainActivity main = openMain();
        ArticleTabFragment tabs = new ArticleTabFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container_fl, tabs).commitNow();
        tabs.setUserVisibleHint(true);
        Screens.run(3000);
        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.discovery_viewPager);
        android.support.v4.app.FragmentStatePagerAdapter adapter = (android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter();
        // All 4 channels still get a page, including the one of unknown type.
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each page's tagName argument equals its tab title, so the titles and pages line up
            // index by index.
            assertEquals(adapter.getPageTitle(i), adapter.getItem(i).getArguments().getString("tagName"));
        }
    }

    /** Theme chips of a 335 row each show their own theme colour, with white text. */
    @Test
    public void themeChipsShowTheirOwnColours() throws Exception {
        Intent intent = new Intent().putExtra("title", "好物分享").putExtra("tags", "70001")
                .putExtra("template310Tag", 1).putExtra("articleId", 30001L);
        PindaoContentListActivity topic = (PindaoContentListActivity) start(PindaoContentListActivity.class, intent);
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        // The normal load has to finish before its data is replaced, or the replacement would be
        // overwritten.
        waitFor(list, "How I organise my reading list");
        DayMarkDTO item = new DayMarkDTO();
        // A template-335 item with two themes whose colours are hex strings without a leading #.
        item.template = 335;
        item.listHenghua = new ArrayList<>();
        for (String[] t : new String[][]{{"美食", "FF6600"}, {"旅行", "3366CC"}}) {
            DayMarkDTO.Theme theme = new DayMarkDTO.Theme();
            theme.title = t[0];
            theme.color = t[1];
            item.listHenghua.add(theme);
        }
        // The adapter's list is replaced by this one item, so position 0 is the 335 row.
        topic.mRecyclerViewAdapter.markList.clear();
        topic.mRecyclerViewAdapter.markList.add(item);
        topic.mRecyclerViewAdapter.notifyDataSetChanged();

        // The 335 row is bound, then its inner chip list is bound again to reach each chip.
        List<View> chips = rows((RecyclerView) rows(list).get(0).findViewById(R.id.template335_rv));
        assertEquals(2, chips.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(Color.WHITE, ((TextView) chips.get(i).findViewById(R.id.template_335_item_title)).getCurrentTextColor());
        }
        // "FF6600" shows as the opaque 0xffff6600, so an alpha of ff is added to the six-digit
        // colour.
        assertEquals(0xffff6600, ((GradientDrawable) chips.get(0).findViewById(R.id.template_335_item_rl).getBackground()).getColor().getDefaultColor());
        assertEquals(0xff3366cc, ((GradientDrawable) chips.get(1).findViewById(R.id.template_335_item_rl).getBackground()).getColor().getDefaultColor());
    }
}

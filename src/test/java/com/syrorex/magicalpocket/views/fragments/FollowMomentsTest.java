/*
 * Drives the 关注 follow feed on the main screen's first tab through Robolectric against the test
 * backend and mock web server inherited from AppTest. openFollowFeed, feed and tab are the shared
 * steps: open MainActivity, switch the tab's pager to page 0, fetch the feed's RecyclerView and
 * pick 热门 or 我的 in its header. Each test logs in a distinct user, sometimes follows someone first,
 * and then checks rows, likes, dialogs, error views or started activities. Some tests replace
 * server answers through server.override or FeedTabsTest.record to feed in one crafted dynamic or
 * a failing response.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.DynamicCommentsTest;
import com.syrorex.magicalpocket.views.activities.MainActivity;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.FollowSocialTest.follow;
import static com.syrorex.magicalpocket.views.activities.FollowSocialTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The follow feed on the first tab. */
public class FollowMomentsTest extends AppTest {

    /** Opens the main screen and its first tab's 关注 page. */
    static Activity openFollowFeed() throws Exception {
        RecommendTabFragment.currentPage = 1; // as in a new process (the test JVM keeps statics)
        Activity main = start(MainActivity.class, new Intent());
        Screens.run(3000);
        RecommendTabFragment tab = null;
        // If more than one RecommendTabFragment is attached, the last one listed wins.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendTabFragment) tab = (RecommendTabFragment) f;
        }
        // Fails here with a clear assertion rather than a NullPointerException from tab.getView()
        // on the next line.
        assertNotNull(tab);
        ((ViewPager) tab.getView().findViewById(R.id.recommend_tab_vp)).setCurrentItem(0);
        Screens.run(3000);
        return main;
    }

    /**
     * Yields null rather than throwing when the list view is not in the activity, since
     * findViewById returns null and casting null is allowed.
     */
    static RecyclerView feed(Activity main) {
        return (RecyclerView) main.findViewById(R.id.fragment_follow_moments_list_rv);
    }

    /** Selects 热门 (0) or 我的 (1) in the feed's header. */
    static void tab(Activity main, int position) throws Exception {
        ((android.view.ViewGroup) main.findViewById(R.id.follow_moments_dynamic_tab)).getChildAt(position).performClick();
        // A position with no child makes getChildAt return null, so the click above throws; only 0
        // and 1 are used.
        Screens.run(1500);
    }

    /**
     * 热门 shows everybody's dynamics, 我的 those of the users I follow; a like there is kept
     * and shown when the list is loaded again.
     */
    @Test
    public void feedOfFollowedUsers() throws Exception {
        Backend.login("13800000101");
        follow("10001", 1);
        Backend.login("13800000101");
        Activity main = openFollowFeed();
        RecyclerView rv = feed(main);
        // 热门 lists more than three dynamics here, while 我的 below must hold exactly the two from
        // the followed user, so the counts tell the two lists apart.
        assertTrue(rv.getAdapter().getItemCount() > 3);
        tab(main, 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = item(rv, 0);
        assertEquals("小满", text(row, R.id.fragment_follow_moments_list_item_nickname_tv));
        assertEquals("厨房里离不开的三件小物", text(row, R.id.fragment_follow_moments_list_item_qingdan_title_gray));
        row.findViewById(R.id.fragment_follow_moments_like_ll).performClick();
        Screens.run(1000);
        // Going to 热门 and back reloads 我的, so the asserts below read the like as it comes back
        // from the load, not the state the clicked row set locally.
        tab(main, 0);
        tab(main, 1);
        // The row is fetched again because the earlier view may have been rebound or replaced by
        // the reload.
        row = item(rv, 0);
        assertEquals("1", text(row, R.id.fragment_follow_moments_like_num));
        // getCreatedFromResId is the Robolectric shadow's record of which resource the drawable
        // was loaded from, here the liked icon.
        assertEquals(R.drawable.mark_content_bottom_liked2, shadowOf(((android.widget.ImageView) row.findViewById(R.id.fragment_follow_moments_like_iv)).getDrawable()).getCreatedFromResId());
    }

    /** Following nobody, 我的 offers people to follow instead of a list. */
    @Test
    public void myFeedWithoutFollows() throws Exception {
        Backend.login("13800000102");
        Activity main = openFollowFeed();
        tab(main, 1);
        // The message is the dialog itself as a string, so a failure shows which dialog, or
        // "null", was on screen.
        assertTrue(String.valueOf(Screens.dialog()), Screens.dialog() instanceof com.syrorex.magicalpocket.views.dialog.NoFollowUserDialog);
    }

    /** When the feed cannot be loaded the error view shows, and retry loads it. */
    @Test
    public void feedErrorAndRetry() throws Exception {
        Backend.login("13800000103");
        follow("10004", 1);
        Backend.login("13800000103");
        Activity main = openFollowFeed();
        // Every request from here on gets HTTP 500, so the 我的 load triggered next fails.
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(500);
            }
        };
        tab(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_follow_container).findViewById(R.id.net_error_ll).getVisibility());
        // Clearing the override before the retry click lets the reload reach the normal backend
        // answers.
        server.override = null;
        main.findViewById(R.id.fragment_follow_container).findViewById(R.id.net_error_retry_tv).performClick();
        Screens.run(1500);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_follow_container).findViewById(R.id.net_error_ll).getVisibility());
        assertTrue(DynamicCommentsTest.shows(feed(main), "Leo"));
    }

    /** At 720x1280 the first card on 我的 shows its 点赞 in the list, and a tap where it is drawn likes the dynamic. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void likeTakesATapWhereDrawn() throws Exception {
        Backend.login("13800000104");
        follow("10001", 1);
        Backend.login("13800000104");
        Activity main = openFollowFeed();
        tab(main, 1);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // fail this line.
        View row = feed(main).findViewHolderForAdapterPosition(0).itemView;
        View like = row.findViewById(R.id.fragment_follow_moments_like_ll);
        int[] at = new int[2];
        like.getLocationInWindow(at);
        // Window coordinates of the like area's centre; with the 360dp x 640dp xhdpi qualifier (2x
        // density) the window is 720x1280 pixels.
        float x = at[0] + like.getWidth() / 2f, y = at[1] + like.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart go through the root view, so normal touch
        // dispatch decides which view gets the tap, unlike performClick on the like view directly.
        like.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        like.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Screens.run(1000);
        assertEquals("1", text(row, R.id.fragment_follow_moments_like_num));
    }

    /** A weibo dynamic with one tall picture; the picture's expand icon opens the picture viewer. */
    @Test
    public void weiboSinglePictureExpandOpensViewer() throws Exception {
        Backend.login("13800000105");
        // The query's 600x1600 matches the width and height in imageList below, making a picture
        // taller than it is wide.
        final String pic = server.url() + "img/a30003.png?w=600&h=1600";
        // The lambda answers only /api/dynamic/list and returns null for every other path.
        FeedTabsTest.record(server, new java.util.ArrayList<String>(), request -> {
            if (!request.getRequestUrl().encodedPath().equals("/api/dynamic/list")) {
                return null;
            }
            // One dynamic with isLastPage 1, so the list holds just this weibo post.
            return "{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"pageNo\":1,\"isLastPage\":1,\"list\":["
                    + "{\"dyncId\":\"59001\",\"userId\":\"10003\",\"nickname\":\"番茄小厨\",\"template\":508,\"type\":1,\"articleId\":\"30003\","
                    + "\"weibo\":{\"articleId\":\"30003\",\"weiboUsername\":\"番茄小厨\",\"introduct\":\"一碗热汤面\","
                    + "\"imageList\":[{\"url\":\"" + pic + "\",\"width\":\"600\",\"height\":\"1600\"}]}}]}}";
        });
        Activity main = openFollowFeed();
        // The row is found by the caption built from weiboUsername.
        View post = FeedTabsTest.row(feed(main), "收藏自 @番茄小厨的微博");
        ViewPager pictures = (ViewPager) post.findViewById(R.id.mark_content_item_pic_vp);
        // The pager holds a single page for the single picture, hence child 0.
        pictures.getChildAt(0).findViewById(R.id.wei_bo_pic_item_zhan_kai_iv).performClick();
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(com.syrorex.magicalpocket.views.activities.ImageShowActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the picture URL unchanged as the first entry of its picList extra.
        assertEquals(pic, ((java.util.List<?>) next.getSerializableExtra("picList")).get(0));
    }

    /** A shared good whose only comment is the grey one shows that comment's text on its card. */
    @Test
    public void goodWithOnlyGreyCommentShowsIt() throws Exception {
        Backend.login("13800000106");
        final String pic = server.url() + "img/a30003.png?w=600&h=600";
        FeedTabsTest.record(server, new java.util.ArrayList<String>(), request -> {
            if (!request.getRequestUrl().encodedPath().equals("/api/dynamic/list")) {
                return null;
            }
            // The good carries no comment but grayComment, whose authorNickname is empty.
            return "{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"pageNo\":1,\"isLastPage\":1,\"list\":["
                    + "{\"dyncId\":\"59002\",\"userId\":\"10003\",\"nickname\":\"番茄小厨\",\"template\":603,\"type\":21,\"articleId\":\"40006\","
                    + "\"goods\":{\"title\":\"不锈钢保温饭盒\",\"pic\":\"" + pic + "\",\"zk_final_price\":59.9},"
                    + "\"grayComment\":{\"content\":\"每天带饭都在用\",\"authorNickname\":\"\"}}]}}";
        });
        Activity main = openFollowFeed();
        View card = FeedTabsTest.row(feed(main), "不锈钢保温饭盒");
        // The message is the card's actual text, shown if the comment is missing from it.
        assertTrue(text(card, R.id.fragment_follow_moments_list_item_good_share_des), text(card, R.id.fragment_follow_moments_list_item_good_share_des).contains("每天带饭都在用"));
    }
}

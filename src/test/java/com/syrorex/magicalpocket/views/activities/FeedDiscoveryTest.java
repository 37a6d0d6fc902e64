package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.card_view.CardSlidePanel;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.record;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.row;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.texts;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Discovery screens, each started as its callers start it: discovery themes and their history,
 * a theme's mark list, rankings, the card swipe of a theme's goods, weibo-sourced
 * content, and the load-more rule of the lists (the weibo list). Screens are a 720x1280 phone's.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedDiscoveryTest extends AppTest {

    final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The weibo list's arrow tip has been shown its three times.
        SharedPreferenesUtil.setDefultInt(Screens.app(), "list_top_arrow_show_num", 3);
        record(server, requests);
    }

    /** A theme (as a feed's theme entry opens it) lists its marks; its history opens another theme. */
    @Test
    public void themeAndHistory() throws Exception {
        Intent intent = new Intent().putExtra("themeID", 80001).putExtra("themeTitle", "整理收纳专题")
                .putExtra("themeImageURL", server.url() + "img/th80001.png").putExtra("tagId", 0).putExtra("tagName", "");
        Activity theme = start(DiscoveryThemeMarkListActivity.class, intent);
        List<String> shown = waitFor(theme.findViewById(R.id.activity_discovery_theme_mark_list_rv), "小户型收纳的三个思路");
        assertTrue(shown.toString(), shown.contains("周末整理房间的五个小方法"));
        assertFalse(shown.toString(), shown.contains("给孩子读绘本的小技巧"));
        assertEquals("整理收纳专题", text(theme, R.id.activity_discovery_theme_title_tv));

        theme.findViewById(R.id.activity_discovery_theme_readList_tv).performClick();
        Activity history = Screens.follow();
        assertTrue(history instanceof HistoryThemeListActivity);
        RecyclerView themes = (RecyclerView) history.findViewById(R.id.activity_history_theme_list_rv);
        waitFor(themes, "Reading & gadgets");
        row(themes, "亲子阅读").performClick();
        Activity other = Screens.follow();
        assertEquals(80002, other.getIntent().getIntExtra("themeID", 0));
        shown = waitFor(other.findViewById(R.id.activity_discovery_theme_mark_list_rv), "给孩子读绘本的小技巧");
        assertFalse(shown.toString(), shown.contains("小户型收纳的三个思路"));
    }

    /** A closed theme page no longer listens to the phone's signal strength. */
    @Test
    public void closedThemeStopsListeningToSignal() throws Exception {
        Intent intent = new Intent(Screens.app(), DiscoveryThemeMarkListActivity.class).putExtra("themeID", 80001).putExtra("themeTitle", "整理收纳专题")
                .putExtra("themeImageURL", server.url() + "img/th80001.png").putExtra("tagId", 0).putExtra("tagName", "");
        org.robolectric.android.controller.ActivityController<DiscoveryThemeMarkListActivity> theme = org.robolectric.Robolectric.buildActivity(DiscoveryThemeMarkListActivity.class, intent).setup();
        Screens.run(1500);
        com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter presenter = theme.get().discoveryTagMarkListPresenter;
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) theme.get().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        theme.pause().stop().destroy();
        presenter.netWorkLeave = -1;
        org.robolectric.Shadows.shadowOf(phone).setSignalStrength(new android.telephony.SignalStrength());
        assertEquals(-1, presenter.netWorkLeave);
    }

    /** A theme's mark list, as the search results open it (type 1, the theme id as key). */
    @Test
    public void themeMarkList() throws Exception {
        Activity list = start(ThemeMarkListActivity.class, new Intent().putExtra("type", 1).putExtra("key", "80003"));
        List<String> shown = waitFor(list.findViewById(R.id.activity_discovery_theme_mark_list_rv), "Choosing a budget e-reader");
        assertTrue(shown.toString(), shown.contains("How I organise my reading list"));
        assertFalse(shown.toString(), shown.contains("周末整理房间的五个小方法"));
        assertEquals("Reading & gadgets", text(list, R.id.activity_discovery_theme_title_tv));
        assertEquals("2个书签", text(list, R.id.activity_discovery_theme_count_tv));
    }

    /** The rankings page has a tab per ranking, each listing its goods. */
    @Test
    public void rankings() throws Exception {
        Activity top = start(DayTopActivity.class, new Intent().putExtra("title", "榜单"));
        // The page inflates its layout off the main thread.
        for (int i = 0; i < 50 && top.findViewById(R.id.day_top_viewPager) == null; i++) {
            Screens.run(100);
        }
        ViewPager pager = (ViewPager) top.findViewById(R.id.day_top_viewPager);
        List<String> shown = waitFor(pager, "北欧风陶瓷马克杯 350ml");
        shown = texts(top.findViewById(R.id.day_top_tab));
        assertTrue(shown.toString(), shown.contains("热销榜") && shown.contains("好评榜"));
        assertTrue(requests.toString(), has("meiwu/listGoodsByMaterial?") && has("id=1&"));

        pager.setCurrentItem(1);
        waitFor(pager, "婴儿纯棉口水巾 6条装");
        assertTrue(requests.toString(), has("id=2&"));
    }

    /** Swiping a theme's goods cards: a like is sent for the top card and the next card shows. */
    @Test
    public void cardSwipe() throws Exception {
        Backend.login("13800000121");
        record(server, requests);
        Activity cards = start(CardActivity.class, new Intent().putExtra("themeID", 50001));
        waitFor(cards.getWindow().getDecorView(), "厨房里离不开的三件小物");
        CardSlidePanel panel = (CardSlidePanel) cards.findViewById(R.id.image_slide_panel);
        assertTrue(texts(panel.viewList.get(0)).toString(), texts(panel.viewList.get(0)).contains("北欧风陶瓷马克杯 350ml"));

        panel.viewList.get(0).findViewById(R.id.card_bottom_unlike).performClick();
        // The card flies out as the panel is drawn, frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ((View) panel.getParent()).draw(canvas);
            Screens.run(20);
        }
        Screens.run(1000);
        assertTrue(requests.toString(), has("pocket/isLike?") && has("numIid=600001"));
        assertTrue(texts(panel.viewList.get(0)).toString(), texts(panel.viewList.get(0)).contains("不锈钢保温饭盒"));
    }

    /** Following the user of the second card elsewhere keeps the top card's goods and marks the second card. */
    @Test
    public void followOfAnotherCardsUser() throws Exception {
        Backend.login("13800000122");
        Activity cards = start(CardActivity.class, new Intent().putExtra("themeID", 50001));
        waitFor(cards.getWindow().getDecorView(), "厨房里离不开的三件小物");
        FollowSocialTest.follow("10004", 1);
        CardSlidePanel panel = (CardSlidePanel) cards.findViewById(R.id.image_slide_panel);
        assertTrue(texts(panel.viewList.get(0)).toString(), texts(panel.viewList.get(0)).contains("北欧风陶瓷马克杯 350ml"));
        assertEquals("已关注", text(panel.viewList.get(1), R.id.card_follow_tv));
    }

    /**
     * A weibo-sourced feed item opens the weibo list (the opened post on top, then the
     * others); a post's details take a comment that is there when the post is opened again.
     */
    @Test
    public void weiboContentAndDetails() throws Exception {
        Intent intent = new Intent().putExtra("articleId", 30003L).putExtra("fromWhichCode", 49);
        Activity weibo = start(WeiBoContentActivity.class, intent);
        RecyclerView list = (RecyclerView) weibo.findViewById(R.id.weibo_content_rv);
        List<String> shown = waitFor(list, "收藏自 @早餐研究所的微博");
        assertTrue(shown.indexOf("收藏自 @番茄小厨的微博") >= 0);
        assertTrue(shown.indexOf("收藏自 @番茄小厨的微博") < shown.indexOf("收藏自 @早餐研究所的微博"));

        Backend.login("13800000131");
        Intent details = new Intent().putExtra("articleId", "30003").putExtra("_userId", "10003");
        WeiBoDetailsActivity post = (WeiBoDetailsActivity) start(WeiBoDetailsActivity.class, details);
        waitFor(post.getWindow().getDecorView(), "收藏自 @番茄小厨的微博");
        post.onCommentOkClick(false, "周末试试这个做法", "", "", "");
        Screens.run(1500);
        post.finish();
        Activity again = start(WeiBoDetailsActivity.class, details);
        waitFor(again.getWindow().getDecorView(), "周末试试这个做法");
    }

    /** The lists' load-more rule: reaching the end loads the next page, and paging stops at the last. */
    @Test
    public void loadMoreStopsAtLastPage() throws Exception {
        record(server, requests, request -> {
            if (!request.getRequestUrl().encodedPath().equals("/api/weibo/listV2")) {
                return null;
            }
            String form = request.getBody().clone().readUtf8();
            int page = Integer.parseInt(form.replaceAll(".*pageNo=(\\d+).*", "$1"));
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= 20; i++) {
                String id = "9" + page + (i < 10 ? "0" : "") + i;
                list.append(i > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"articleId\":\"").append(id)
                        .append("\",\"template\":341,\"type\":1,\"weibo\":{\"articleId\":\"").append(id)
                        .append("\",\"weiboUsername\":\"p").append(page).append("n").append(i).append("\"}}");
            }
            return "{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"pageNo\":" + page
                    + ",\"isLastPage\":" + (page >= 2 ? 1 : 0) + ",\"list\":[" + list + "]}}";
        });
        Activity weibo = start(WeiBoContentActivity.class, new Intent().putExtra("articleId", 30003L));
        RecyclerView list = (RecyclerView) weibo.findViewById(R.id.weibo_content_rv);
        waitFor(list, "收藏自 @p1n20的微博");
        assertEquals(1, pages());

        list.scrollBy(0, 100000);
        waitFor(list, "收藏自 @p2n20的微博");
        assertTrue(requests.toString(), pages() == 2 && has("pageNo=2&"));

        list.scrollBy(0, 100000);
        Screens.run(1500);
        assertEquals(requests.toString(), 2, pages());
        assertEquals(1 + 40 + 1, list.getAdapter().getItemCount());
    }

    /** Weibo list pages requested so far. */
    private int pages() {
        int n = 0;
        for (String r : requests) {
            n += r.startsWith("weibo/listV2?") ? 1 : 0;
        }
        return n;
    }

    private boolean has(String part) {
        for (String r : requests) {
            if (r.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The first-time swipe tip is on screen; its button, tapped where drawn, puts it away. */
    @Test
    public void swipeTipPutAwayByItsButton() throws Exception {
        Activity cards = start(CardActivity.class, new Intent().putExtra("themeID", 50001));
        waitFor(cards.getWindow().getDecorView(), "厨房里离不开的三件小物");
        View tip = cards.findViewById(R.id.card_swipe_fl);
        assertEquals(View.VISIBLE, tip.getVisibility());
        ScreenTapsTest.touch(cards.findViewById(R.id.card_swipe_know_imageView));
        assertEquals(View.GONE, tip.getVisibility());
    }

    /** Tapping the first picture of a weibo post's details opens the picture viewer on that picture. */
    @Test
    public void weiboDetailsPictureOpensOnTappedPicture() throws Exception {
        Intent details = new Intent().putExtra("articleId", "30003").putExtra("_userId", "10003");
        Activity post = start(WeiBoDetailsActivity.class, details);
        waitFor(post.getWindow().getDecorView(), "收藏自 @番茄小厨的微博");
        ViewPager pictures = (ViewPager) post.findViewById(R.id.article_wei_bo_detail_view).findViewById(R.id.mark_content_item_pic_vp);
        ((com.syrorex.magicalpocket.views.adapters.ThemePagerAdapter) pictures.getAdapter()).lists.get(pictures.getCurrentItem()).performClick();
        Activity viewer = Screens.follow();
        assertTrue(String.valueOf(viewer), viewer instanceof ImageShowActivity);
        Screens.run(300);
        assertEquals("1/2", text(viewer, R.id.mark_content_image_show_number_tv));
    }

    /** Under a post's comment with four goods, tapping 展开 shows all four goods and 收起. */
    @Test
    public void weiboCommentGoodsExpand() throws Exception {
        Backend.login("13800000132");
        DataCenter.getSnsRestSource(Screens.app()).comment(1, "30003", null, null, "", "这四样都好用", null, 1, "40001,40002,40003,40004", null);
        Screens.run(1000);
        Intent details = new Intent().putExtra("articleId", "30003").putExtra("_userId", "10003");
        Activity post = start(WeiBoDetailsActivity.class, details);
        waitFor(post.getWindow().getDecorView(), "这四样都好用");
        RecyclerView list = (RecyclerView) post.findViewById(R.id.dynamic_rv);
        View row = row(list, "这四样都好用");
        assertEquals("展开", text(row, R.id.comment_item_good_bottom_tv));
        row.findViewById(R.id.comment_item_good_bottom_ll).performClick();
        Screens.run(500);
        row = row(list, "这四样都好用");
        assertEquals("收起", text(row, R.id.comment_item_good_bottom_tv));
        assertEquals(4, ((RecyclerView) row.findViewById(R.id.comment_item_good_recycler_view)).getAdapter().getItemCount());
    }
}

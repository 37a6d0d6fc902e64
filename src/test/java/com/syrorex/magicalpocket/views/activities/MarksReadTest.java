/*
 * Robolectric tests for the mark readers, the goods page and the picture viewers, run against a
 * stub backend. Each test logs in through Backend, creates or fetches data through DataCenter's
 * mark REST source, then starts a reader with extras built by personalReader or publicReader.
 * Screens.run advances the UI, and Screens.follow picks up the activity that a tap started. Some
 * tests replace server answers by setting server.override to a Dispatcher that answers one path
 * and returns null for every other request. MarksSearchTest and MarksSourceTest reuse collect and
 * personalReader from here.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.bg;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.publicReader;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Delete / make private from the reader's menu, reading my collected article, reading
 * a public article, goods detail (collected as saved into my categories), viewing the article's images.
 */
public class MarksReadTest extends AppTest {

    /** Opens goods 600001 (of article 40001) from the search page, as a goods row does. */
    static Activity openGoodsPage() throws Exception {
        // The search page is only a host activity for the util call, so it is started with no
        // extras.
        Activity host = start(MarkSearchActivity.class, null);
        // These params match what a goods row passes: platform 1, the owning article id and list
        // position 0.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", 1);
        params.put("articleId", "40001");
        params.put("position", 0);
        // The share link's numIid names the goods; openShoppingDetails starts the goods activity,
        // and Screens.follow returns it.
        OpenShoppingDetailsUtil.openShoppingDetails(host, 1, "http://127.0.0.1/site/share?numIid=600001", params);
        return Screens.follow();
    }

    /** Collects articleId for the logged-in user and returns the mark as the personal lists give it. */
    static MarkDTO collect(String articleId) throws Exception {
        // addInSync is given type (short) 1 and the article id for the logged-in user; only
        // data.markId is read from its answer, and it feeds the detail lookup below.
        String markId = bg(() -> DataCenter.getMarkRestSource(Screens.app()).addInSync(null, (short) 1, null, articleId,
                null, null, null, (short) 0, null, "", null, null, null, null, null)).data.markId;
        // The mark is read back by id so that the returned DTO has what the personal lists give,
        // such as id and images, which tests read later.
        return bg(() -> DataCenter.getMarkRestSource(Screens.app()).myMarkDetailByMarkId(markId)).data;
    }

    /** The extras PersonalMarkListItemClickListener puts for one of my marks. */
    static Intent personalReader(MarkDTO dto) {
        // The keys must match what the personal readers read: the object from
        // MarkCreateUtil.createMark under "mark", the id, position 0 and fromWhichCode 1.
        Bundle b = new Bundle();
        b.putSerializable("mark", MarkCreateUtil.createMark(dto));
        b.putString("markId", dto.id);
        b.putInt("position", 0);
        b.putInt("fromWhichCode", 1);
        return new Intent().putExtras(b);
    }

    static String loadedHtml(MarkContentBaseActivity reader) {
        // The readers render article text through loadDataWithBaseURL, so the data of the last
        // such call on the WebView shadow is the HTML to check.
        return shadowOf(reader.mark_content_detail_wv).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void myMarkOpensInReaderAndItsPicturesInTheViewer() throws Exception {
        Backend.login("13900000011");
        MarkDTO mine = collect("30001");
        PersonalMarkReflowContentActivity reader = (PersonalMarkReflowContentActivity) start(PersonalMarkReflowContentActivity.class, personalReader(mine));
        // The wait lets the reader finish loading before its HTML and source name are read.
        Screens.run(2000);
        assertTrue(loadedHtml(reader).contains("周末整理房间的五个小方法"));
        assertEquals("生活小记", text(reader.getWindow().getDecorView(), R.id.mark_content_top_sourceName_tv));
        // A picture tapped in the page opens the viewer at that picture.
        String second = mine.images.get(1);
        reader.mark_content_detail_wv.getWebViewClient().shouldOverrideUrlLoading(reader.mark_content_detail_wv, "sq://sq.com?img=" + second);
        Activity viewer = Screens.follow();
        assertTrue(viewer instanceof ImageShowActivity);
        Screens.run(500);
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.mark_content_image_show_number_tv));
    }

    @Test
    public void readerMenuMakesPrivateThenDeletes() throws Exception {
        Backend.login("13900000012");
        MarkDTO mine = collect("30003");
        PersonalMarkReflowContentActivity reader = (PersonalMarkReflowContentActivity) start(PersonalMarkReflowContentActivity.class, personalReader(mine));
        Screens.run(1000);
        menu(reader, "设为私密");
        // The toast is checked at once, before the backend has confirmed the change.
        assertEquals("已设置为私密", toast());
        // The lambda yields null until the backend reports privated == 1 for the mark, and true
        // once it does.
        Backend.await(() -> {
            Screens.run(100);
            return bg(() -> DataCenter.getMarkRestSource(Screens.app()).myMarkDetailByMarkId(mine.id)).data.privated == 1 ? true : null;
        });
        Thread.sleep(1000); // the menu button ignores a second tap within a second
        menu(reader, "删除");
        // Delete finishes the reader right away, whether or not the server call is done yet.
        assertTrue(reader.isFinishing());
        Backend.await(() -> {
            Screens.run(100);
            // The mark counts as gone once getInSync for its id stops answering SUCCESS.
            return bg(() -> DataCenter.getMarkRestSource(Screens.app()).getInSync(mine.id, (short) 1)).code != ResponseCode.SUCCESS ? true : null;
        });
    }

    /**
     * Opens the reader's "more" dialog, walks every adapter position of its menu grid, and clicks
     * the cell whose label equals item; it throws an AssertionError when no cell matches.
     */
    private static void menu(PersonalMarkReflowContentActivity reader, String item) throws Exception {
        reader.findViewById(R.id.mark_content_bottom_toolbar_more).performClick();
        Screens.run(300);
        RecyclerView grid = Screens.dialog().findViewById(R.id.smart_menu_content_rv);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            // A null cell is skipped, so an item whose view is not laid out can never match.
            if (cell != null && item.equals(text(cell, R.id.content_menu_tv))) {
                cell.performClick();
                Screens.run(500);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    @Test
    public void publicArticleShowsItsContent() throws Exception {
        Backend.login("13900000013");
        // The detail is fetched first so that the extras and the title checked below come from the
        // same DTO.
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30002")).data;
        PublicMarkReflowContentActivity reader = (PublicMarkReflowContentActivity) start(PublicMarkReflowContentActivity.class,
                new Intent().putExtras(publicReader(article)));
        Screens.run(2000);
        assertTrue(loadedHtml(reader).contains(article.title));
    }

    @Test
    public void goodsPageShowsTheGoodsAndCollectsIt() throws Exception {
        Backend.login("13900000014");
        Activity goods = openGoodsPage();
        assertTrue(goods instanceof ShoppingMarkContentActivity);
        Screens.run(2000);
        assertTrue(text(goods.getWindow().getDecorView(), R.id.mark_content_item_title_tv).contains("北欧风陶瓷马克杯 350ml"));
        assertEquals("月销100件", text(goods.getWindow().getDecorView(), R.id.mark_content_item_sale_count_tv));
        // Collect: the picker offers my goods categories, and the goods is saved into the one picked.
        com.syrorex.magicalpocket.views.dialog.AddMarkTipDialog.markId = null;
        // The add button opens NewMarkEditActivity, which lists my goods categories.
        goods.findViewById(R.id.mark_content_bottom_addmark_iv).performClick();
        Activity picker = Screens.follow();
        assertTrue(picker instanceof NewMarkEditActivity);
        Screens.run(1000);
        View row = row(picker.findViewById(R.id.category_show_list_rv), 0);
        assertEquals("默认好物", text(row, R.id.category_show_pager_grid_item_name_tv));
        row.performClick();
        // The mark is returned only once it exists and has a non-empty category list; before that
        // the lambda yields null and the wait goes on.
        MarkDTO saved = Backend.await(() -> {
            MarkDTO m = bg(() -> DataCenter.getMarkRestSource(Screens.app())
                    .myMarkDetailByMarkId(com.syrorex.magicalpocket.views.dialog.AddMarkTipDialog.markId)).data;
            return m != null && m.categorys != null && !m.categorys.isEmpty() ? m : null;
        });
        assertEquals(21, (int) saved.type);
        assertEquals("默认好物", saved.categorys.get(0).name);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void followInMyOriginalReadersHeaderIsOnScreen() throws Exception {
        Backend.login("13900000011");
        Activity reader = start(PersonalMarkOriginalContentActivity.class, personalReader(collect("30002")));
        Screens.run(2000);
        TextView follow = reader.findViewById(R.id.mark_content_top_url_tv);
        ScreenTapsTest.touch(follow);
        // The follow text must switch to the followed label after the touch.
        assertEquals("已关注", follow.getText().toString());
    }

    /** My original reader gives the user's id to its page on the app's server when asked, not to an outside page opened there. */
    @Test
    public void originalReaderGivesUserInfoOnlyToServerPages() throws Exception {
        String uid = Backend.login("13900000016").id;
        PersonalMarkOriginalContentActivity reader = (PersonalMarkOriginalContentActivity) start(PersonalMarkOriginalContentActivity.class, personalReader(collect("30002")));
        Screens.run(1000);
        android.webkit.WebView web = reader.mark_content_detail_wv;
        String ask = "sq://help?action=getUserInfo&callback=onUser";
        // The getUserInfo request is consumed (true) and answered by loading a javascript: url
        // that calls onUser with a JSON object holding the user's id.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, ask));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onUser({") && shadowOf(web).getLastLoadedUrl().contains(uid));
        // After an outside page is loaded, the same request is still consumed, but nothing new is
        // loaded, so the last loaded url stays the outside page.
        web.loadUrl("http://outside.example/a.html");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, ask));
        assertEquals("http://outside.example/a.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publicReadersGiveTheArticleMostOfTheWindow() throws Exception {
        Backend.login("13900000013");
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30001")).data;
        // Both public reader types are started in turn with the same extras and held to the same
        // rule.
        for (Class<? extends Activity> type : Arrays.asList(PublicMarkReflowContentActivity.class, PublicMarkOriginalContentActivity.class)) {
            Activity reader = start(type, new Intent().putExtras(publicReader(article)));
            Screens.run(2000);
            View page = reader.findViewById(R.id.mark_content_scroll_nsv);
            // The scroll view must be taller than two thirds of the root; for example, with a 1280
            // px root the limit is 1280 * 2 / 3 = 853 px in integer division. The message names
            // the class and the height.
            assertTrue(type.getSimpleName() + ": " + page.getHeight(), page.getHeight() > page.getRootView().getHeight() * 2 / 3);
        }
    }

    /** The goods picture viewer of a followed user's goods shows no cash-back when the goods has none. */
    @Test
    public void goodsViewerShowsNoCashBackWithoutOne() throws Exception {
        // The DTO is built by hand: title, final price and a coupon of 10 are set, and no
        // cash-back value is.
        DayMarkDTO dynamic = new DayMarkDTO();
        dynamic.goods = new com.zalteria.model.rest.bean.GoodDTO();
        dynamic.goods.title = "保温杯";
        dynamic.goods.zk_final_price = 59.9;
        dynamic.goods.denominations = 10;
        Bundle b = new Bundle();
        b.putSerializable("dynamicDTO", dynamic);
        b.putInt("page", 0);
        Activity viewer = start(FollowGoodImageShowActivity.class, new Intent().putExtras(b));
        Screens.run(500);
        // The coupon text is built from denominations, so 10 shows as 券10, and the empty cash-back
        // text shows that none was set.
        assertEquals("券10", text(viewer, R.id.mark_content_item_coupon_tv));
        assertEquals("", text(viewer, R.id.mark_content_item_fanli_tv));
    }

    /** On a site whose pages show comments, scrolling down to the comments lets their list scroll on. */
    @Test
    public void scrollingToOpenCommentsLetsTheirListScroll() throws Exception {
        Backend.login("13900003104");
        // The server config's siteCommentOpen value is copied into shared preferences, so the
        // reader treats this site as one whose pages show comments.
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(Screens.app(),
                com.zalteria.common.utils.SharedPreferenesUtil.SITE_COMMENT_OPEN, server.config().get("siteCommentOpen").toString());
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30009")).data;
        PublicMarkReflowContentActivity reader = (PublicMarkReflowContentActivity) start(PublicMarkReflowContentActivity.class,
                new Intent().putExtras(publicReader(article)));
        Screens.run(1500);
        // onPageFinished is called directly on the WebViewClient so the reader runs its after-load
        // steps.
        reader.mark_content_detail_wv.getWebViewClient().onPageFinished(reader.mark_content_detail_wv, "about:blank");
        Screens.run(1500);
        // A comment is posted so that the comment section has content to show.
        reader.onCommentOkClick("三分钟就学会了", "", "", "");
        Screens.run(1500);
        View comments = reader.findViewById(R.id.activity_mark_content_bottom_comment_view);
        assertEquals(View.VISIBLE, comments.getVisibility());
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // Before the page is scrolled, the comment list's own nested scrolling is off.
        org.junit.Assert.assertFalse(list.isNestedScrollingEnabled());

        // Adds the top of comments and of each ancestor up to, but not including, the scroll
        // view's direct child; for example, comments at top 400 inside a child at 0 give 400.
        int top = 0;
        for (View v = comments; v.getParent() != reader.mark_content_scroll_nsv; v = (View) v.getParent()) {
            top += v.getTop();
        }
        // Scrolling the page to that offset brings the comments to the top, which must turn the
        // list's nested scrolling on.
        reader.mark_content_scroll_nsv.scrollTo(0, top);
        Screens.run(300);
        assertTrue(list.isNestedScrollingEnabled());
    }

    /** A goods page whose shop has two rating rows, not three, shows both rows and their level badges. */
    @Test
    public void goodsShopWithTwoRatingsShowsTheirLevels() throws Exception {
        Backend.login("13900000015");
        // Only the shop-extract path is answered, with a shop that has two evaluate rows at levels
        // "1" and "0"; every other request gets null.
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().endsWith("tbk/tbHtmlExtract")) {
                    return null;
                }
                return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody("{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"shopId\":\"7001\",\"shopName\":\"杯子小店\","
                                + "\"shopUrl\":\"http://127.0.0.1/site/shop\",\"evaluates\":[{\"title\":\"宝贝描述\",\"score\":\"4.8\",\"level\":\"1\"},"
                                + "{\"title\":\"卖家服务\",\"score\":\"4.7\",\"level\":\"0\"}]}}");
            }
        };
        Activity goods = openGoodsPage();
        Screens.run(2000);
        View shop = goods.findViewById(R.id.shopping_mark_content_store_rl);
        // The second row shows title and score joined by a space, and the badges map level "1" to
        // 高 and level "0" to 中.
        assertEquals("卖家服务 4.7", text(shop, R.id.shopping_mark_store_level_tv2));
        assertEquals("高", text(shop, R.id.shopping_mark_store_level_iv1));
        assertEquals("中", text(shop, R.id.shopping_mark_store_level_iv2));
    }
}

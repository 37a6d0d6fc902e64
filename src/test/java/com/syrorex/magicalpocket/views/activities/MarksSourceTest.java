/*
 * Tests that go from a reader to its source page and collector lists. openLoadedReader opens an
 * article in the public reader and runs its after-load steps, and sourceFromReader taps the
 * personal reader's source bar and returns the source page. Tests check the following action, the
 * other users who collected the article, and my marks from one source. They reuse collect and
 * personalReader from MarksReadTest and allText from MarksSearchTest.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.bg;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.publicReader;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static com.syrorex.magicalpocket.views.activities.MarksSearchTest.allText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The source page from the reader (follow, my marks from the source), and who else collected this article. */
public class MarksSourceTest extends AppTest {

    /** Opens an article in the public reader and lets its page finish loading. */
    private static PublicMarkReflowContentActivity openLoadedReader(String articleId) throws Exception {
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail(articleId)).data;
        PublicMarkReflowContentActivity reader = (PublicMarkReflowContentActivity) start(PublicMarkReflowContentActivity.class,
                new Intent().putExtras(publicReader(article)));
        Screens.run(1500);
        // onPageFinished is called by hand, and the second wait lets the work that follows page
        // load finish.
        reader.mark_content_detail_wv.getWebViewClient().onPageFinished(reader.mark_content_detail_wv, "about:blank");
        Screens.run(1500);
        return reader;
    }

    /** The source page that the reader's source bar opens for my mark. */
    static SourceMarkListActivity sourceFromReader(MarkDTO mine) throws Exception {
        Activity reader = start(PersonalMarkReflowContentActivity.class, MarksReadTest.personalReader(mine));
        Screens.run(1000);
        reader.findViewById(R.id.source_content_ll).performClick();
        // The cast fails unless the source bar opened SourceMarkListActivity.
        return (SourceMarkListActivity) Screens.follow();
    }

    @Test
    public void readerOpensSourcePageWithItsArticles() throws Exception {
        Backend.login("13900000031");
        MarkDTO mine = MarksReadTest.collect("30002");
        SourceMarkListActivity source = sourceFromReader(mine);
        // Article 30002's source id is passed on to the source page as "sourceId".
        assertEquals("20002", source.getIntent().getStringExtra("sourceId"));
        Screens.run(2000);
        assertEquals("育儿日常", ((TextView) source.findViewById(R.id.common_title_tv)).getText().toString());
        RecyclerView list = source.findViewById(R.id.recyclerview);
        StringBuilder shown = new StringBuilder();
        // Every adapter position is read through row, not only the visible children.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.append(allText(row(list, i)));
        }
        assertTrue(shown.toString(), shown.toString().contains("给孩子读绘本的小技巧"));
        // Follow: the button turns at once and the follow popup is asked to follow this site.
        source.findViewById(R.id.subscribe_tv1).performClick();
        assertEquals("已关注", ((TextView) source.findViewById(R.id.subscribe_tv1)).getText().toString());
        Intent follow = org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(UserFollowedPopActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("20002", follow.getStringExtra("siteId"));
        // The default of 0 means an absent "followed" extra fails the check.
        assertEquals(1, follow.getShortExtra("followed", (short) 0));
    }

    @Test
    public void readerShowsOthersWhoCollectedItAndTheirMarks() throws Exception {
        Backend.login("13900000032");
        // As user/config stored it: sites whose pages show comments and collectors.
        SharedPreferenesUtil.setDefultString(Screens.app(), SharedPreferenesUtil.SITE_COMMENT_OPEN,
                server.config().get("siteCommentOpen").toString());
        PublicMarkReflowContentActivity reader = openLoadedReader("30002");
        // The collectors block shows only because the site is marked as showing comments.
        assertEquals(android.view.View.VISIBLE, reader.findViewById(R.id.fragment_collect_same_mark_people_container_ll).getVisibility());
        reader.findViewById(R.id.fragment_collect_same_mark_people_ll).performClick();
        Activity people = Screens.follow();
        assertTrue(people instanceof CollectSameMarkUserListActivity);
        Screens.run(1500);
        // Every row, not only those on screen: other tests' readers may have collected it too.
        RecyclerView list = people.findViewById(R.id.activity_collect_same_mark_user_list_rv);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.append(allText(row(list, i)));
        }
        assertTrue(shown.toString(), shown.toString().contains("豆豆妈"));
    }

    /**
     * Reader → source bar → source page → its header's collect count opens
     * my marks from that source: the one I collected there and not the source's other article;
     * the card's menu makes it private on the backend.
     */
    @Test
    public void sourceHeaderOpensMyMarksFromThatSource() throws Exception {
        Backend.login("13900000151");
        MarkDTO mine = MarksReadTest.collect("30002");
        SourceMarkListActivity source = sourceFromReader(mine);
        Screens.run(2000);
        // The first row of the source list carries the collect count; tapping its count opens
        // MyMarkListFromSourceActivity.
        row(source.findViewById(R.id.recyclerview), 0).findViewById(R.id.collect_mark_num_ll).performClick();
        Activity my = Screens.follow();
        assertTrue(my instanceof MyMarkListFromSourceActivity);
        Screens.run(1500);
        RecyclerView list = my.findViewById(R.id.activity_same_mark_list_rv);
        View card = row(list, 0);
        String shown = allText(list);
        assertTrue(shown, shown.contains("宝宝第一次吃辅食要注意什么"));
        // Only my mark from this source may appear, not the source's other article.
        assertFalse(shown, shown.contains("给孩子读绘本的小技巧"));

        // A long click opens the card's menu dialog; choosing 私密 must set privated to 1 on the
        // backend.
        card.performLongClick();
        CategoryJobsTest.tap(Screens.dialog().getWindow().getDecorView(), "私密");
        Screens.run(1000);
        assertEquals(1, bg(() -> DataCenter.getMarkRestSource(Screens.app()).myMarkDetailByMarkId(mine.id)).data.privated.intValue());
    }

    /** C: a collector entry that comes without its user is passed over; the others still show. */
    @Test
    public void readerShowsOtherCollectorsWhenOneLacksItsUser() throws Exception {
        Backend.login("13900000032");
        SharedPreferenesUtil.setDefultString(Screens.app(), SharedPreferenesUtil.SITE_COMMENT_OPEN,
                server.config().get("siteCommentOpen").toString());
        // The stub server's private handle method is made accessible so that the override can get
        // the normal answer and then edit it.
        final java.lang.reflect.Method handle = stubserver.StubServer.class.getDeclaredMethod("handle", okhttp3.mockwebserver.RecordedRequest.class);
        handle.setAccessible(true);
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Only the collectors path is rewritten; every other request gets null.
                if (!request.getRequestUrl().encodedPath().endsWith("usermark/getUsersMarks")) {
                    return null;
                }
                try {
                    // The normal body is parsed, and an entry holding only an empty marks array
                    // and no user is put before the real entries; for example, a list [A, B]
                    // becomes [noUser, A, B].
                    com.google.gson.JsonObject body = new com.google.gson.JsonParser().parse(
                            ((okhttp3.mockwebserver.MockResponse) handle.invoke(server, request)).getBody().readUtf8()).getAsJsonObject();
                    com.google.gson.JsonObject noUser = new com.google.gson.JsonObject();
                    noUser.add("marks", new com.google.gson.JsonArray());
                    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                    list.add(noUser);
                    list.addAll(body.getAsJsonObject("data").getAsJsonArray("list"));
                    body.getAsJsonObject("data").add("list", list);
                    return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
                } catch (Exception e) {
                    // Reflection or parse failures are rethrown unchecked, which makes the request
                    // fail.
                    throw new RuntimeException(e);
                }
            }
        };
        PublicMarkReflowContentActivity reader = openLoadedReader("30002");
        assertEquals(android.view.View.VISIBLE, reader.findViewById(R.id.fragment_collect_same_mark_people_container_ll).getVisibility());
        // The named collector must still be shown after the entry with no user.
        String shown = allText(reader.findViewById(R.id.fragment_collect_same_mark_people_list_ll));
        assertTrue(shown, shown.contains("豆豆妈"));
    }
}

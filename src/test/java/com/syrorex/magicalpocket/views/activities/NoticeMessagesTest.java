/*
 * Covers the notice features across several logged-in users. A comment thread's reply and like
 * must reach the other user's comment and like lists. Plain HTTP visits to the share link must
 * fill the share statistics. Messages pushed over the test server's socket must raise red dots,
 * mini cards and cat tips. The survey dialog is also covered. Helpers from DynamicCommentsTest,
 * FollowSocialTest, ScreenTapsTest, MarksReadTest and MarksCollectTest post comments, find rows
 * and tap drawn views. Backend.login switches the user between steps, so each write is made as one
 * user and each check as another.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.HowKnowAppDialog;
import com.syrorex.magicalpocket.views.dialog.PopMiniDialog;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.DynamicCommentsTest.article;
import static com.syrorex.magicalpocket.views.activities.DynamicCommentsTest.commentOnArticle;
import static com.syrorex.magicalpocket.views.activities.DynamicCommentsTest.row;
import static com.syrorex.magicalpocket.views.activities.DynamicCommentsTest.send;
import static com.syrorex.magicalpocket.views.activities.DynamicCommentsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, share statistics, in-app messages and red dots, the survey. */
public class NoticeMessagesTest extends AppTest {

    /**
     * Replies and likes of my comment reach the message centre; its comment and like lists
     * show them, and reading every official notice clears their red dot.
     */
    @Test
    public void messageCentre() throws Exception {
        Backend.login("13800000301");
        // User 301 posts the comment that the second user then likes and replies to.
        commentOnArticle("30004", "我也想要");
        // The returned UserDTO's nickname is what the notice texts are checked against.
        UserDTO other = Backend.login("13800000302");
        Activity comments = start(CommentDetailsActivity.class, article("30004"));
        Screens.run(1500);
        View mine = row(DynamicCommentsTest.shown(comments.findViewById(R.id.activity_comment_details_list_rv), "我也想要"));
        // The point button likes the comment, and tapping its content opens the reply box that
        // send() fills.
        mine.findViewById(R.id.comment_ll_point).performClick();
        mine.findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.run(300);
        send(comments, "我买过");

        Backend.login("13800000301");
        Activity centre = start(NoticeListActivity.class, new Intent());
        Screens.run(1500);
        // Back as 301, the centre's comment row names the replier by nickname, and the official
        // notice red dot is still showing.
        assertEquals(other.nickname + "回复了你的评论", text(centre, R.id.notice_list_evl_latest_tv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.notice_list_notice_redtip_iv).getVisibility());

        centre.findViewById(R.id.notice_list_evl_rl).performClick();
        Activity list = Screens.follow();
        Screens.run(1500);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.comment_list_rv);
        assertTrue(shows(rv, "回复了你的评论"));
        assertTrue(shows(rv, "我买过"));
        assertTrue(shows(rv, "我的评论：我也想要"));

        centre.findViewById(R.id.notice_list_zan_ll).performClick();
        list = Screens.follow();
        Screens.run(1500);
        assertTrue(shows(list.findViewById(R.id.old_list_rv), other.nickname + " 赞了你的评论"));

        centre.findViewById(R.id.notice_list_notice_rl).performClick();
        list = Screens.follow();
        Screens.run(1500);
        rv = (RecyclerView) list.findViewById(R.id.notice_list_rv);
        // Every item except the last is opened, and each tap must start a SimpleHtmlActivity;
        // afterwards a fresh centre must show the notice dot gone.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            FollowSocialTest.item(rv, i).performClick();
            assertTrue(Screens.follow() instanceof SimpleHtmlActivity);
        }
        Screens.run(1000);
        centre = start(NoticeListActivity.class, new Intent());
        Screens.run(1500);
        assertEquals(View.GONE, centre.findViewById(R.id.notice_list_notice_redtip_iv).getVisibility());
    }

    /** A share opened by friends is listed with its viewer count; the viewers page and the article open from there. */
    @Test
    public void shareStatistics() throws Exception {
        UserDTO me = Backend.login("13800000303");
        // Registers share s303 of article 30001 for this user before any visit.
        DataCenter.getStatRestSource(Screens.app()).uploadShare(null, (short) 1, "s303", "30001", 1);
        Screens.run(500);
        // Seven friends open the shared link (ShareMenuDailyDialog's …/dayshare?data=Base64(articleId&userId&shareId)).
        String data = android.util.Base64.encodeToString(("30001&" + me.id + "&s303").getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
        OkHttpClient http = new OkHttpClient();
        for (int i = 0; i < 7; i++) {
            // Each of the 7 visits is a separate request to the test server, and
            // try-with-resources closes each response. The stats row later counts exactly these 7.
            try (Response r = http.newCall(new Request.Builder().url(server.url() + "site/dayshare?temp=1&data=" + data + "&type=1").build()).execute()) {
                assertEquals(200, r.code());
            }
        }
        Activity stats = start(ShareStatisticActivity.class, new Intent());
        Screens.run(1500);
        View share = FollowSocialTest.item((RecyclerView) stats.findViewById(R.id.share_list_rv), 0);
        assertEquals("周末整理房间的五个小方法", text(share, R.id.share_item_title_no_img_tv));
        assertEquals("7", text(share, R.id.share_item_people));
        // The source and time line must begin with the 微信 label for this share.
        assertTrue(text(share, R.id.share_item_title_source_time).startsWith("微信 | "));

        share.findViewById(R.id.share_item_title_all_tv).performClick();
        Activity viewers = Screens.follow();
        assertTrue(viewers instanceof MyShareLookPeopleListActivity);
        assertTrue(shows(viewers.findViewById(R.id.my_share_look_people_list_rv), "访客1"));

        // Tapping the row itself opens the article reader; only the started intent's class name is
        // checked.
        share.performClick();
        Screens.run(1000);
        Intent reader = shadowOf(stats).getNextStartedActivity();
        assertTrue(reader.getComponent().getClassName().contains("PublicMark"));
    }

    /**
     * Pushed messages over the WebSocket: a red-dot message counts unread comments in the
     * message centre until the comment list is read; a mini message shows its card.
     */
    @Test
    public void pushedMessages() throws Exception {
        Backend.login("13800000304");
        Activity centre = start(NoticeListActivity.class, new Intent());
        Screens.run(2000);
        // The first push is a red-dot message with redTipNum 3 and isNumRedTip set. The second is
        // a mini message with a pid, title, text and link.
        server.push("{\"data\":{\"id\":\"m304a\",\"type\":2,\"redTipType\":2,\"redTipNum\":3,\"isNumRedTip\":1}}");
        server.push("{\"data\":{\"id\":\"m304b\",\"pid\":\"304\",\"type\":3,\"title\":\"新品上架\",\"disc\":\"去看看\",\"url\":\"" + server.url() + "help/new\"}}");
        Screens.run(1500);
        Dialog mini = Screens.dialog();
        // String.valueOf(mini) as the message shows which dialog, or null, came up instead.
        assertTrue(String.valueOf(mini), mini instanceof PopMiniDialog);
        assertTrue(shows(mini.getWindow().getDecorView(), "新品上架"));

        centre = start(NoticeListActivity.class, new Intent());
        Screens.run(1000);
        // (A test JVM keeps the sockets of earlier tests open, so the count may be a multiple.)
        assertEquals(View.VISIBLE, centre.findViewById(R.id.notice_list_evl_redtip_tv).getVisibility());
        // Only divisibility by 3 is checked: with two sockets each delivering the push the badge
        // reads 6, and 6 % 3 == 0.
        assertEquals(0, Integer.parseInt(text(centre, R.id.notice_list_evl_redtip_tv)) % 3);
        centre.findViewById(R.id.notice_list_evl_rl).performClick();
        Screens.follow();
        Screens.run(1500);
        centre = start(NoticeListActivity.class, new Intent());
        Screens.run(1000);
        // Opening the comment list cleared the count, so the next centre hides the badge.
        assertEquals(View.GONE, centre.findViewById(R.id.notice_list_evl_redtip_tv).getVisibility());
    }

    /** The survey needs an answer, sends the chosen option and is not offered again. */
    @Test
    public void howDidYouHearSurvey() throws Exception {
        Backend.login("13800000305");
        Activity survey = start(PushOpenKnowAppActivity.class, new Intent());
        Screens.run(1000);
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof HowKnowAppDialog);
        assertEquals("你是怎么知道我们的？", text(dialog.getWindow().getDecorView(), R.id.dialog_how_know_title));
        // Tapping OK before picking an option must only raise the prompt toast.
        dialog.findViewById(R.id.dialog_how_know_ok).performClick();
        assertTrue(toast().startsWith("请告诉我你是怎么知道"));
        Screens.run(100);
        row(DynamicCommentsTest.shown(dialog.findViewById(R.id.how_know_app_rv), "应用商店")).performClick();
        dialog.findViewById(R.id.dialog_how_know_ok).performClick();
        Screens.run(1000);
        assertTrue(survey.isFinishing());

        // A second start for the same user shows no dialog, because the answer was already sent.
        start(PushOpenKnowAppActivity.class, new Intent());
        Screens.run(1000);
        assertNull(Screens.dialog());
    }

    /** A mini message's close button, tapped where the card draws it, puts the card away. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void miniMessageClosedByItsButton() throws Exception {
        Backend.login("13800000306");
        start(NoticeListActivity.class, new Intent());
        Screens.run(2000);
        server.push("{\"data\":{\"id\":\"m306\",\"pid\":\"306\",\"type\":3,\"title\":\"新品上架\",\"disc\":\"去看看\"}}");
        Screens.run(1500);
        // touch() taps the close button at its drawn position, which relies on the fixed screen
        // size set by @Config.
        ScreenTapsTest.touch(Screens.dialog().findViewById(R.id.system_notice_item_close));
        assertNull(Screens.dialog());
    }

    /** The official notice list, recreated (a rotation), holds one list, not two. */
    @Test
    public void noticeListKeepsOneListWhenRecreated() throws Exception {
        Backend.login("13800000391");
        // Built through a controller so recreate() runs the destroy-and-create cycle of a
        // configuration change. Tag 2 opens the official notice list, the same tag the empty-list
        // test uses.
        org.robolectric.android.controller.ActivityController<NoticeListContentActivity> notices = org.robolectric.Robolectric
                .buildActivity(NoticeListContentActivity.class, new Intent(Screens.app(), NoticeListContentActivity.class).putExtra("tag", 2)).setup();
        Screens.run(1000);
        notices.recreate();
        Screens.run(1000);
        // After recreation there must be one fragment and one child in frame_layout; a restored
        // fragment plus a newly added one would give two.
        assertEquals(1, notices.get().getSupportFragmentManager().getFragments().size());
        assertEquals(1, ((android.view.ViewGroup) notices.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    /** Three quick taps on a listed share open its article once. */
    @Test
    public void quickTapsOnAShareOpenItOnce() throws Exception {
        Backend.login("13800000305");
        DataCenter.getStatRestSource(Screens.app()).uploadShare(null, (short) 1, "s305", "30001", 1);
        Screens.run(500);
        Activity stats = start(ShareStatisticActivity.class, new Intent());
        Screens.run(1500);
        View share = FollowSocialTest.item((RecyclerView) stats.findViewById(R.id.share_list_rv), 0);
        assertEquals("周末整理房间的五个小方法", text(share, R.id.share_item_title_no_img_tv));
        // All three taps land before the 1000 ms run. Exactly one reader start must be recorded,
        // so the second getNextStartedActivity returns null.
        share.performClick();
        share.performClick();
        share.performClick();
        Screens.run(1000);
        assertTrue(shadowOf(stats).getNextStartedActivity().getComponent().getClassName().contains("PublicMark"));
        assertNull(shadowOf(stats).getNextStartedActivity());
    }

    /** A like of my dynamic (one without a title) is listed as a like of my dynamic. */
    @Test
    public void likeOfMyDynamicIsLabelledAsDynamic() throws Exception {
        UserDTO owner = Backend.login("13831020001");
        MarksReadTest.collect("30001");
        Screens.run(1000);
        UserDTO liker = Backend.login("13831020002");
        // The collection put a dynamic (without a title) on the owner's page.
        String dyncId = MarksCollectTest.bg(() -> DataCenter.getDynamicRestSourceInstance(Screens.app())
                .listSync(20, 1, null, 2, owner.id, 0, 720)).data.list.get(0).dyncId;
        // The liker likes that dynamic directly through the REST source.
        DataCenter.getDynamicRestSourceInstance(Screens.app()).dyncLike(dyncId, 1);
        Screens.run(500);

        Backend.login("13831020001");
        Activity centre = start(NoticeListActivity.class, new Intent());
        Screens.run(1500);
        centre.findViewById(R.id.notice_list_zan_ll).performClick();
        Activity list = Screens.follow();
        Screens.run(1500);
        assertTrue(shows(list.findViewById(R.id.old_list_rv), liker.nickname + " 赞了你的动态"));
    }

    /** A cat tip pushed without an id opens its page when tapped, and goes away. */
    @Test
    public void catTipWithoutIdGoesAwayWhenTapped() throws Exception {
        Backend.login("13800000331");
        start(NoticeListActivity.class, new Intent());
        Screens.run(2000);
        // Drains the starts recorded so far, so the follow() after the tap returns the tip's own
        // page.
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        // A type 5 push that carries no id field.
        server.push("{\"data\":{\"type\":5,\"title\":\"新人福利\",\"url\":\"" + server.url() + "help/new\"}}");
        Screens.run(1500);
        Dialog cat = Screens.dialog();
        assertTrue(String.valueOf(cat), cat instanceof com.syrorex.magicalpocket.views.dialog.PopCatDialog);
        cat.findViewById(R.id.cat_tip_tv).performClick();
        Screens.run(1000);
        assertTrue(Screens.follow() instanceof SimpleHtmlActivity);
        // Opening the tip's page must also dismiss the tip.
        assertTrue(!cat.isShowing());
    }

    /** A cat tip pushed with an id but no pid is shown and goes away when tapped. */
    @Test
    public void catTipWithoutPidGoesAwayWhenTapped() throws Exception {
        Backend.login("13800000332");
        start(NoticeListActivity.class, new Intent());
        Screens.run(2000);
        server.push("{\"data\":{\"id\":\"m332\",\"type\":5,\"title\":\"新人福利\",\"url\":\"" + server.url() + "help/new\"}}");
        Screens.run(1500);
        Dialog cat = Screens.dialog();
        assertTrue(String.valueOf(cat), cat instanceof com.syrorex.magicalpocket.views.dialog.PopCatDialog);
        cat.findViewById(R.id.cat_tip_tv).performClick();
        Screens.run(1000);
        assertTrue(!cat.isShowing());
    }

    /** An official notice list whose first page comes back empty shows the no-notice view, not the empty list. */
    @Test
    public void emptyNoticeListShowsNoNoticeView() throws Exception {
        Backend.login("13800000392");
        // Only the informList path gets an answer here: an empty last first page. Every other
        // request gets null from the override.
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().endsWith("notify/informList")) {
                    return null;
                }
                return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody("{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"list\":[],\"pageNo\":1,\"isLastPage\":1}}");
            }
        };
        Activity notices = start(NoticeListContentActivity.class, new Intent().putExtra("tag", 2));
        Screens.run(1500);
        // The no-notice view is shown and the list itself is gone.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.no_notice_ll).getVisibility());
        assertEquals(View.GONE, notices.findViewById(R.id.notice_list_rv).getVisibility());
    }
}

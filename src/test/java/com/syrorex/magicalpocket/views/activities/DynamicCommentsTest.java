package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.ListTopArrowTipDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A dynamic's details and comments, article comments, replies, the comment composer. */
public class DynamicCommentsTest extends AppTest {

    /** Whether a visible TextView under root (lists laid out) shows text, waiting for it a while. */
    public static boolean shows(View root, String text) throws Exception {
        return shown(root, text) != null;
    }

    /** The visible TextView under root showing text, once it does (the wait fails after a while). */
    static View shown(View root, String text) throws Exception {
        return Backend.await(() -> find(root, text));
    }

    /** The visible TextView under root (lists laid out first) whose text contains text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            // Each item in turn: scrolled to and laid out.
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                RecyclerView.ViewHolder h = null;
                for (int pass = 0; pass < 2; pass++) {
                    rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 720, 1280);
                    h = rv.findViewHolderForAdapterPosition(i);
                }
                View v = h == null ? null : find(h.itemView, text);
                if (v != null) return v;
            }
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The comment composer the screen opened. */
    static Dialog composer(Activity a) {
        DialogFragment pop = (DialogFragment) a.getFragmentManager().findFragmentByTag("commentDialog");
        assertNotNull("no composer", pop);
        return pop.getDialog();
    }

    /** Types text into the open composer and sends it. */
    static void send(Activity a, String text) throws Exception {
        Dialog pop = composer(a);
        ((EditText) pop.findViewById(R.id.pop_window_category_add_et)).setText(text);
        pop.findViewById(R.id.pop_window_category_add_finish_tv).performClick();
        Screens.run(1500);
    }

    static Intent dynamic(String dyncId, String userId) {
        // As DynamicItemClickListener opens a feed item.
        return new Intent().putExtra("dynamicListType", 1).putExtra("position", 0).putExtra("dyncId", dyncId)
                .putExtra("_userId", userId).putExtra("qingdanId", dyncId);
    }

    static Intent article(String articleId) {
        // As MarkContentBaseActivity.clickMore opens the comments.
        return new Intent().putExtra("type", 1).putExtra("position", -1).putExtra("commentCount", 0).putExtra("articleId", articleId);
    }

    /** Comments on a dynamic through its details screen. */
    static Activity commentOnDynamic(String dyncId, String userId, String text) throws Exception {
        Activity details = start(NewDynamicDetailsActivity.class, dynamic(dyncId, userId));
        Screens.run(1500);
        details.findViewById(R.id.fragment_follow_moments_comment_ll).performClick();
        Screens.run(300);
        send(details, text);
        return details;
    }

    /**
     * A qingdan's details show its author and follow button; a comment sent from the
     * composer is listed and counted, and a like is kept.
     */
    @Test
    public void dynamicDetailsCommentAndLike() throws Exception {
        Backend.login("13800000201");
        Activity details = start(NewDynamicDetailsActivity.class, dynamic("50002", "10002"));
        Screens.run(1500);
        assertEquals("豆豆妈", text(details, R.id.mark_content_top_sourceName_tv));
        assertEquals("关注", text(details, R.id.mark_content_top_url_tv));
        RecyclerView rv = (RecyclerView) details.findViewById(R.id.dynamic_rv);
        assertTrue(shows(rv, "绘本套装使用一个月的感受"));

        details.findViewById(R.id.fragment_follow_moments_comment_ll).performClick();
        Screens.run(300);
        send(details, "纸张真的厚吗？");
        assertTrue(shows(rv, "纸张真的厚吗？"));
        assertEquals("1", text(details, R.id.fragment_follow_moments_comment_num));

        details.findViewById(R.id.fragment_follow_moments_like_ll).performClick();
        Screens.run(1000);
        details = start(NewDynamicDetailsActivity.class, dynamic("50002", "10002"));
        Screens.run(1500);
        assertEquals("1", text(details, R.id.fragment_follow_moments_like_num));
        assertTrue(shows(details.findViewById(R.id.dynamic_rv), "纸张真的厚吗？"));
    }

    /**
     * Dynamic mode: replying to another user's comment from the details screen; the reply is
     * listed under that comment on the replies screen.
     */
    @Test
    public void replyToDynamicComment() throws Exception {
        Backend.login("13800000202");
        commentOnDynamic("50001", "10001", "哪里买的？");
        Backend.login("13800000203");
        Activity details = start(NewDynamicDetailsActivity.class, dynamic("50001", "10001"));
        Screens.run(1500);
        RecyclerView rv = (RecyclerView) details.findViewById(R.id.dynamic_rv);
        View comment = shown(rv, "哪里买的？");
        // A tap on someone else's comment opens the composer as a reply to it.
        row(comment).findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.run(300);
        assertTrue(((EditText) composer(details).findViewById(R.id.pop_window_category_add_et)).getHint().toString().startsWith("回复"));
        send(details, "链接在清单里");
        View reply = shown(rv, "链接在清单里");

        // The reply line opens the replies of that comment.
        row(reply).findViewById(R.id.comment_reply_content_ll).performClick();
        Activity replies = Screens.follow();
        assertTrue(replies instanceof CommentReplyActivity);
        Screens.run(1500);
        assertTrue(shows(replies.findViewById(R.id.activity_reply_details_list_rv), "链接在清单里"));
    }

    /** Comments on an article through its comments screen. */
    static Activity commentOnArticle(String articleId, String text) throws Exception {
        Activity comments = openComposer(articleId);
        send(comments, text);
        return comments;
    }

    /** Opens an article's comments screen and its composer. */
    static Activity openComposer(String articleId) throws Exception {
        Activity comments = start(CommentDetailsActivity.class, article(articleId));
        Screens.run(1500);
        comments.findViewById(R.id.activity_comment_details_tv_comment).performClick();
        Screens.run(300);
        return comments;
    }

    /**
     * An article's comments screen lists a comment sent from the composer and counts it;
     * an empty comment is refused; deleting my comment asks first and removes it for good.
     */
    @Test
    public void articleCommentsPostAndDelete() throws Exception {
        Backend.login("13800000204");
        Activity comments = start(CommentDetailsActivity.class, article("30001"));
        Screens.run(1500);
        assertEquals("共0条评论", text(comments, R.id.common_title_tv));
        assertEquals("周末整理房间的五个小方法", text(comments, R.id.comment_title));

        comments.findViewById(R.id.activity_comment_details_tv_comment).performClick();
        Screens.run(300);
        composer(comments).findViewById(R.id.pop_window_category_add_finish_tv).performClick();
        assertEquals("请输入评论", toast());
        send(comments, "收藏了，周末试试");
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.activity_comment_details_list_rv);
        assertTrue(shows(rv, "收藏了，周末试试"));
        assertEquals("共1条评论", text(comments, R.id.common_title_tv));

        row(shown(rv, "收藏了，周末试试")).findViewById(R.id.comment_tv_content_rl).performClick();
        Dialog confirm = Screens.dialog();
        assertTrue(confirm instanceof com.syrorex.magicalpocket.views.dialog.DelCommentDialog);
        confirm.findViewById(R.id.tv_del).performClick();
        Screens.run(1000);
        assertEquals("已删除", toast());
        comments = start(CommentDetailsActivity.class, article("30001"));
        Screens.run(1500);
        assertEquals("共0条评论", text(comments, R.id.common_title_tv));
        assertNull(find(comments.findViewById(R.id.activity_comment_details_list_rv), "收藏了，周末试试"));
    }

    /** Article mode: a reply to another user's article comment is listed on that comment's replies screen. */
    @Test
    public void replyToArticleComment() throws Exception {
        Backend.login("13800000205");
        commentOnArticle("30002", "第三条很实用");
        Backend.login("13800000206");
        Activity comments = start(CommentDetailsActivity.class, article("30002"));
        Screens.run(1500);
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.activity_comment_details_list_rv);
        row(shown(rv, "第三条很实用")).findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.run(300);
        send(comments, "同感");
        View reply = shown(rv, "同感");
        row(reply).findViewById(R.id.comment_reply_content_ll).performClick();
        Activity replies = Screens.follow();
        assertTrue(replies instanceof CommentReplyActivity);
        Screens.run(1500);
        assertTrue(shows(replies.findViewById(R.id.activity_reply_details_list_rv), "同感"));
    }

    /**
     * A picture picked in the composer is uploaded first and sent with the comment, which then
     * shows it; the goods button opens the goods picker.
     */
    @Test
    public void composerPictureAndGoods() throws Exception {
        Backend.login("13800000207");
        Activity comments = openComposer("30003");
        composer(comments).findViewById(R.id.pop_leave_msg_img_iv).performClick();
        Screens.run(300);
        Dialog pick = Screens.dialog();
        assertTrue(pick instanceof com.syrorex.magicalpocket.views.dialog.PicSelectDialog);
        pick.findViewById(R.id.photograph_select_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = org.robolectric.Shadows.shadowOf(comments).getNextStartedActivityForResult();
        java.io.File photo = new java.io.File(Screens.app().getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(comments).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Screens.run(1500);
        assertEquals(View.VISIBLE, composer(comments).findViewById(R.id.pop_window_select_rv).getVisibility());
        send(comments, "看图");
        View row = row(shown(comments.findViewById(R.id.activity_comment_details_list_rv), "看图"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_tv_content_sd).getVisibility());

        comments.findViewById(R.id.activity_comment_details_tv_comment).performClick();
        Screens.run(300);
        composer(comments).findViewById(R.id.pop_leave_msg_shop_iv).performClick();
        Activity goods = Screens.follow();
        assertTrue(goods instanceof CommentSelectGoodActivity);
        Screens.run(1500);
        assertEquals("选择宝贝", text(goods, R.id.comment_select_good_title_name_tv));
    }

    /** The list item (a child of a RecyclerView) that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Logged out, a related dynamic's 关注 has its word and room; a tap where it is drawn asks for login. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void relatedDynamicFollowTakesATapLoggedOut() throws Exception {
        Activity related = start(DynamicHuaTiActivity.class, new Intent().putExtra("dyncId", 50001));
        Screens.run(1500);
        RecyclerView list = (RecyclerView) related.findViewById(R.id.qingdan_drafts_rv);
        list.scrollBy(0, 600);
        ScreenTapsTest.touch(list.getChildAt(0).findViewById(R.id.fragment_follow_moments_list_item_follow_tv));
        ScreenTapsTest.started(UserLoginActivity.class);
    }

    /** When the server does not delete my comment on a dynamic, the comment stays listed and counted. */
    @Test
    public void dynamicCommentStaysWhenDeleteFails() throws Exception {
        Backend.login("13800000207");
        Activity details = start(NewDynamicDetailsActivity.class, dynamic("50001", "10001"));
        Screens.run(1500);
        // As the comment list's own comment button does, also when other comments are listed.
        ((NewDynamicDetailsActivity) details).commentClick();
        Screens.run(300);
        send(details, "这条先别删");
        RecyclerView rv = (RecyclerView) details.findViewById(R.id.dynamic_rv);
        View comment = shown(rv, "这条先别删");
        String count = text(details, R.id.fragment_follow_moments_comment_num);
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return request.getPath().contains("dynamic/delDyncComment") ? new okhttp3.mockwebserver.MockResponse().setResponseCode(500) : null;
            }
        };
        row(comment).findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.dialog().findViewById(R.id.tv_del).performClick();
        Screens.run(1000);
        assertNotNull(find(rv, "这条先别删"));
        assertEquals(count, text(details, R.id.fragment_follow_moments_comment_num));
    }

    /** When the server does not delete my comment on an article, the comment stays listed. */
    @Test
    public void articleCommentStaysWhenDeleteFails() throws Exception {
        Backend.login("13800000208");
        Activity comments = commentOnArticle("30002", "这条先留着");
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.activity_comment_details_list_rv);
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return request.getPath().contains("sns/delComment") ? new okhttp3.mockwebserver.MockResponse().setResponseCode(500) : null;
            }
        };
        row(shown(rv, "这条先留着")).findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.dialog().findViewById(R.id.tv_del).performClick();
        Screens.run(1000);
        assertNotNull(find(rv, "这条先留着"));
    }

    /** Emoji panel open, a touch on the text field, then the emoji button again shows the panel again. */
    @Test
    public void composerEmojiPanelAgainAfterTouchingTheField() throws Exception {
        Backend.login("13800003304");
        Activity comments = openComposer("30001");
        Dialog pop = composer(comments);
        View emoji = pop.findViewById(R.id.emoji_view);
        pop.findViewById(R.id.pop_leave_msg_emoj_iv).performClick();
        Screens.run(400);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        pop.findViewById(R.id.pop_window_category_add_et).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, emoji.getVisibility());
        Thread.sleep(500);
        pop.findViewById(R.id.pop_leave_msg_emoj_iv).performClick();
        Screens.run(400);
        assertEquals(View.VISIBLE, emoji.getVisibility());
    }

    /** A camera permission request that comes back empty (interrupted) does not open the camera. */
    @Test
    public void interruptedCameraPermissionRequestOpensNoCamera() throws Exception {
        Backend.login("13800000209");
        org.robolectric.Shadows.shadowOf(Screens.app()).denyPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity comments = openComposer("30003");
        composer(comments).findViewById(R.id.pop_leave_msg_img_iv).performClick();
        Screens.run(300);
        Screens.dialog().findViewById(R.id.photograph_take_tv).performClick();
        Screens.run(300);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                org.robolectric.Shadows.shadowOf(comments).getNextStartedActivityForResult().intent.getAction());
        ((android.support.v4.app.FragmentActivity) comments).getSupportFragmentManager()
                .findFragmentByTag("permission_request").onRequestPermissionsResult(225, new String[0], new int[0]);
        assertNull(org.robolectric.Shadows.shadowOf(comments).getNextStartedActivityForResult());
    }

    /** A comment the server refuses is not taken for a posted one: neither the article reader nor the comments screen reloads its comments. */
    @Test
    public void refusedCommentIsNotTakenAsPosted() throws Exception {
        Backend.login("13800000210");
        com.zalteria.model.rest.bean.DayMarkDTO article = MarksCollectTest.bg(() -> com.zalteria.model.DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30002")).data;
        Activity reader = start(PublicMarkReflowContentActivity.class, new Intent().putExtras(MarksCollectTest.publicReader(article)));
        Screens.run(2000);
        reader.findViewById(R.id.activity_mark_content_bottom_comment_input_tv).performClick();
        Screens.run(300);
        sendRefused(reader);
        sendRefused(openComposer("30002"));
    }

    /** Sends a comment that the server refuses and checks that no comment list is asked for again. */
    private void sendRefused(Activity a) throws Exception {
        final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                calls.add(request.getPath());
                return request.getPath().endsWith("sns/comment") ? new okhttp3.mockwebserver.MockResponse().setResponseCode(500) : null;
            }
        };
        send(a, "发不出去");
        server.override = null;
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.endsWith("sns/comment")));
        assertTrue(calls.toString(), calls.stream().noneMatch(c -> c.contains("sns/commentList")));
    }

    /** Deleting my comment on the bao liao comments screen passes the dynamic's like count on unchanged. */
    @Test
    public void baoLiaoCommentDeleteKeepsTheLikeCount() throws Exception {
        Backend.login("13800000211");
        Activity details = start(NewDynamicDetailsActivity.class, dynamic("50002", "10002"));
        Screens.run(1500);
        details.findViewById(R.id.fragment_follow_moments_like_ll).performClick();
        Screens.run(1000);
        final java.util.List<Integer> likes = new java.util.ArrayList<>();
        com.zalteria.common.utils.BusProvider.getDataBusInstance().register(new Object() {
            @com.squareup.otto.Subscribe
            public void onCounts(com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse.LikeAndComment c) {
                if (c.position == 2) likes.add(c.likeCount);
            }
        });
        Activity comments = start(CommentDetailsBaoLiaoActivity.class, new Intent().putExtra("position", 2)
                .putExtra("dyncId", 50002).putExtra("qingdanId", "50002").putExtra("commentCount", 0));
        Screens.run(1500);
        comments.findViewById(R.id.activity_comment_details_tv_comment).performClick();
        Screens.run(300);
        send(comments, "先占个座");
        row(shown(comments.findViewById(R.id.activity_comment_details_list_rv), "先占个座")).findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.dialog().findViewById(R.id.tv_del).performClick();
        Screens.run(1000);
        assertTrue(likes.get(0) > 0);
        assertEquals(likes.get(0), likes.get(likes.size() - 1));
    }

    /** Pulling the bao liao comments screen down when the list comes back empty stops the spinner and clears the old rows. */
    @Test
    public void baoLiaoRefreshToAnEmptyListClearsIt() throws Exception {
        Backend.login("13800000215");
        Activity comments = start(CommentDetailsBaoLiaoActivity.class, new Intent().putExtra("dyncId", 50004).putExtra("qingdanId", "50004"));
        Screens.run(1500);
        comments.findViewById(R.id.activity_comment_details_tv_comment).performClick();
        Screens.run(300);
        send(comments, "很快就没了");
        View rv = comments.findViewById(R.id.activity_comment_details_list_rv);
        shown(rv, "很快就没了");
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return request.getPath().contains("dynamic/dyncCommentList") ? new okhttp3.mockwebserver.MockResponse().setBody(
                        "{\"code\":200,\"data\":{\"list\":[],\"pageNo\":1,\"pageCount\":0,\"isLastPage\":1}}") : null;
            }
        };
        android.support.v4.widget.SwipeRefreshLayout sf = comments.findViewById(R.id.activity_comment_details_list_sf);
        // As a pull down does: the spinner shows and the screen is told to refresh.
        sf.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) comments).onRefresh();
        Screens.run(1000);
        assertFalse(sf.isRefreshing());
        assertNull(find(rv, "很快就没了"));
    }

    /** The article's comments screen passes the article's like count on, when it loads and when my comment is deleted. */
    @Test
    public void articleCommentsKeepTheLikeCount() throws Exception {
        Backend.login("13800000214");
        com.zalteria.model.DataCenter.getSnsRestSource(Screens.app()).like(1, "30001", null, null);
        Screens.run(1000);
        final java.util.List<Integer> likes = new java.util.ArrayList<>();
        com.zalteria.common.utils.BusProvider.getDataBusInstance().register(new Object() {
            @com.squareup.otto.Subscribe
            public void onCounts(com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse.LikeAndComment c) {
                if ("30001".equals(c.articleId)) likes.add(c.likeCount);
            }
        });
        Activity comments = commentOnArticle("30001", "点个赞再说");
        row(shown(comments.findViewById(R.id.activity_comment_details_list_rv), "点个赞再说")).findViewById(R.id.comment_tv_content_rl).performClick();
        Screens.dialog().findViewById(R.id.tv_del).performClick();
        Screens.run(1000);
        assertTrue(likes.toString(), likes.size() > 1 && likes.stream().allMatch(n -> n == 1));
    }

    /** A weibo dynamic (template 508) without a comment opens its details without a qingdan preview header. */
    @Test
    public void weiboDynamicDetailsShowNoQingdanPreview() throws Exception {
        Backend.login("13800000212");
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return request.getPath().contains("dynamic/listOneDetail") ? new okhttp3.mockwebserver.MockResponse().setBody(
                        "{\"code\":200,\"data\":{\"id\":\"50009\",\"userId\":\"10001\",\"template\":508}}") : null;
            }
        };
        Activity details = start(NewDynamicDetailsActivity.class, dynamic("50009", "10001"));
        Screens.run(1500);
        assertNull(details.findViewById(R.id.dynamic_rv).findViewById(R.id.qingdan_preview_view));
    }

    /** The related dynamics' arrow tip, once it has closed by itself, stops bouncing its arrow. */
    @Test
    public void relatedDynamicsArrowTipStopsOnceClosed() throws Exception {
        // Frames come only as app time passes, so an endless animation cannot hold up the looper.
        ShadowChoreographer.setPaused(true);
        start(DynamicHuaTiActivity.class, new Intent().putExtra("dyncId", 50001));
        Screens.run(1500);
        for (int i = 0; i < 40 && !(ShadowDialog.getLatestDialog() instanceof ListTopArrowTipDialog); i++) {
            Screens.run(200);
        }
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof ListTopArrowTipDialog);
        View arrow = tip.findViewById(R.id.top_arrow_iv);
        Screens.run(4000);
        assertFalse(tip.isShowing());
        float alpha = arrow.getAlpha();
        float y = arrow.getTranslationY();
        for (int i = 0; i < 10; i++) {
            Screens.run(200);
            assertEquals(alpha, arrow.getAlpha(), 0f);
            assertEquals(y, arrow.getTranslationY(), 0f);
        }
    }
}

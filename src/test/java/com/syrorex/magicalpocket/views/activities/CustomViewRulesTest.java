package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LeaderView;
import com.syrorex.magicalpocket.views.custom_views.RangeSeekbar;
import com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsVideoPlayer;
import com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsVideoView;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.GoodVideoDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the custom views that tasks rest on, through the screens that use them: the tag flow's
 * line limit (topic search history) and emoji typed into the comment composer; and of views built
 * in code: the goods video block, the dot row and the stepped slider. (The tab strip following
 * its pager is checked with the goods-channel jump in DeepLinkOpenTest.)
 */
public class CustomViewRulesTest extends AppTest {

    /**
     * The topic search history wraps its tags onto at most three lines; tags past them are not
     * shown, and a shown tag puts its topic into the search box.
     */
    @Test
    @Config(qualifiers = "w160dp-h480dp")
    public void searchHistoryTagsWrapToThreeLines() throws Exception {
        // Ten earlier searches, newest first, as the screen stores them.
        String keys = "收纳;好物推荐;早餐;宝宝辅食;厨房神器;数码;小户型;周末去哪儿;读书笔记;减脂餐";
        SharedPreferenesUtil.setDefultString(Screens.app(), "HuaTiSearchPresenter_search_key", keys);
        // As the topic picker opens the search.
        Activity search = start(HuaTiSearchActivity.class, new Intent().putExtra("id", 0));
        Screens.run(500);
        ViewGroup flow = search.findViewById(R.id.hua_ti_search_history);
        assertEquals(10, flow.getChildCount());
        Set<Integer> lines = new HashSet<>();
        int shown = 0;
        int bottom = 0;
        for (int i = 0; i < flow.getChildCount(); i++) {
            View tag = flow.getChildAt(i);
            if (tag.getWidth() > 0) {
                shown++;
                lines.add(tag.getTop());
                bottom = Math.max(bottom, tag.getBottom());
            } else {
                // Once a tag is past the limit, so are all after it.
                for (int j = i; j < flow.getChildCount(); j++) {
                    assertEquals(0, flow.getChildAt(j).getWidth());
                }
                break;
            }
        }
        assertEquals(3, lines.size());
        assertTrue("some tags wrap past the third line: " + shown, shown < 10);
        assertTrue("the flow is as tall as three lines", flow.getHeight() >= bottom && flow.getHeight() < bottom + flow.getChildAt(0).getHeight());

        flow.getChildAt(1).performClick();
        Screens.run(300);
        assertEquals("好物推荐", ((EditText) search.findViewById(R.id.mark_search_nav_et)).getText().toString());
    }

    /**
     * Emoji picked in the comment composer go in at the caret as characters, the panel's delete
     * key takes a whole emoji off, and the comment is sent and listed with them.
     */
    @Test
    public void emojiTypedIntoCommentAsCharacters() throws Exception {
        Backend.login("13700000071");
        Activity details = start(NewDynamicDetailsActivity.class, DynamicCommentsTest.dynamic("50002", "10002"));
        Screens.run(1500);
        details.findViewById(R.id.fragment_follow_moments_comment_ll).performClick();
        Screens.run(300);
        Dialog composer = ((DialogFragment) details.getFragmentManager().findFragmentByTag("commentDialog")).getDialog();
        EditText input = composer.findViewById(R.id.pop_window_category_add_et);
        GridView emoji = composer.findViewById(R.id.emoji_view);
        composer.findViewById(R.id.pop_leave_msg_emoj_iv).performClick();
        Screens.run(500);
        assertEquals(View.VISIBLE, emoji.getVisibility());

        input.setText("好看");
        input.setSelection(1);
        emoji.performItemClick(null, 0, 0);   // 😀 at the caret
        emoji.performItemClick(null, 2, 2);   // 😂 after it
        assertEquals("好\uD83D\uDE00\uD83D\uDE02看", input.getText().toString());
        assertEquals(5, input.getSelectionStart());
        emoji.performItemClick(null, emoji.getCount() - 1, emoji.getCount() - 1);   // delete key
        assertEquals("好\uD83D\uDE00看", input.getText().toString());

        composer.findViewById(R.id.pop_window_category_add_finish_tv).performClick();
        Screens.run(1500);
        RecyclerView comments = details.findViewById(R.id.dynamic_rv);
        assertTrue(DynamicCommentsTest.shows(comments, "好\uD83D\uDE00看"));
    }

    /**
     * The goods page's video block whose video cannot load (a network error) stops the loading bar
     * that a tap on play showed, and shows the play button again.
     */
    @Test
    public void goodsVideoThatFailsToLoadStopsItsLoadingBar() throws Exception {
        String url = "http://localhost:8900/video/30009.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("network error"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the goods page builds it for an item with a video.
        GoodVideoDTO.ModelBean model = new GoodVideoDTO.ModelBean();
        model.videoUrl = url;
        ShoppingDetailsVideoView video = new ShoppingDetailsVideoView(host);
        video.setModel(model);
        ShoppingDetailsVideoPlayer.activityState = ShoppingDetailsVideoPlayer.ACTIVITY_STATE_CREATE;
        host.setContentView(video);
        video.findViewById(R.id.good_video_play).performClick();
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) video.findViewById(R.id.shopping_details_video_player)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        Screens.run(300);
        assertEquals(View.GONE, video.findViewById(R.id.good_video_play_bar).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.good_video_play).getVisibility());
    }

    /** The dot row built again for new data shows one dot per new entry, not the old dots too. */
    @Test
    public void leaderDotsBuiltAgainForNewData() {
        LeaderView dots = new LeaderView(Screens.app());
        dots.setResList(new int[3]);
        dots.setResList(new int[4]);
        assertEquals(4, dots.getChildCount());
    }

    /** The stepped slider made in code, without layout attributes, is laid out and drawn. */
    @Test
    public void rangeSeekbarMadeInCodeLaysOut() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RangeSeekbar bar = new RangeSeekbar(host);
        host.setContentView(bar);
        Screens.run(100);
        bar.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(bar.getWidth() > 0);
    }
}

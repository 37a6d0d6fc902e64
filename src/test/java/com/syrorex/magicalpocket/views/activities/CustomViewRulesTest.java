package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the custom views that tasks rest on, through the screens that use them: the tag flow's
 * line limit (topic search history) and emoji typed into the comment composer. (The tab strip
 * following its pager is checked with the goods-channel jump in DeepLinkOpenTest.)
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
}

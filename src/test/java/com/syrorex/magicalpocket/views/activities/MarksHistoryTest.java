/*
 * Likes an article in a public reader, or only opens one, and then opens the matching list from
 * the personal centre and reads the text of every row. readPublic fetches the article and opens
 * the reader with MarksCollectTest.publicReader's extras. listed clicks a centre entry, follows to
 * the list screen and joins the text of all its rows through allText.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.bg;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.publicReader;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static com.syrorex.magicalpocket.views.activities.MarksSearchTest.allText;
import static org.junit.Assert.assertTrue;

/** Marks I liked and footprints, both reached from the personal centre. */
public class MarksHistoryTest extends AppTest {

    private static Activity readPublic(String articleId) throws Exception {
        // The article is fetched on another thread through bg, then handed to the reader as the
        // extras a public reader expects.
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail(articleId)).data;
        Activity reader = start(PublicMarkReflowContentActivity.class, new Intent().putExtras(publicReader(article)));
        Screens.run(1500);
        return reader;
    }

    private static String listed(Activity centre, int entry) throws Exception {
        centre.findViewById(entry).performClick();
        Activity list = Screens.follow();
        Screens.run(2000);
        RecyclerView rv = list.findViewById(R.id.favorites_mark_list_recyclerview);
        StringBuilder b = new StringBuilder();
        // Row texts are joined in adapter order, so positions in the result follow the order of
        // the list.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            b.append(allText(row(rv, i)));
        }
        return b.toString();
    }

    @Test
    public void likedArticleIsListedUnderMyLikes() throws Exception {
        Backend.login("13900000041");
        Activity reader = readPublic("30003");
        reader.findViewById(R.id.mark_content_bottom_toolbar_like).performClick();
        Screens.run(1000);
        Activity centre = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        String shown = listed(centre, R.id.personal_home_zan_rl);
        assertTrue(shown, shown.contains("十分钟搞定的番茄鸡蛋面"));
    }

    @Test
    public void readArticlesAreListedAsFootprints() throws Exception {
        Backend.login("13900000042");
        readPublic("30005");
        readPublic("30007");
        Activity centre = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        String shown = listed(centre, R.id.personal_home_foot_print_rl);
        assertTrue(shown, shown.contains("一周早餐不重样"));
        // Comparing the two indexOf positions checks the order in which the two read articles are
        // listed, not only that both appear.
        assertTrue(shown, shown.indexOf("一周早餐不重样") < shown.indexOf("小户型收纳的三个思路"));
    }

    /** Liking a mark while my likes list shows its empty label hides the label again. */
    @Test
    public void likeIntoEmptyLikesListHidesEmptyLabel() throws Exception {
        Backend.login("13900000043");
        Activity centre = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        centre.findViewById(R.id.personal_home_zan_rl).performClick();
        Activity list = Screens.follow();
        Screens.run(2000);
        // The empty label is taken before the like, so the test checks that the open list screen
        // updates itself, with no reload done by the test.
        android.view.View empty = list.findViewById(R.id.favorites_mark_list_empty);
        assertTrue(empty.getVisibility() == android.view.View.VISIBLE);
        readPublic("30003").findViewById(R.id.mark_content_bottom_toolbar_like).performClick();
        Screens.run(2000);
        assertTrue(empty.getVisibility() == android.view.View.GONE);
    }
}

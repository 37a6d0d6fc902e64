package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MarkDTO;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.bg;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static com.syrorex.magicalpocket.views.activities.MarksSearchTest.allText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 15, empty members: C11 "my marks from this source". */
public class MarksFromSourceTest extends AppTest {

    /**
     * C11 (issue 15 item 1): reader → source bar → source page → its header's collect count opens
     * my marks from that source: the one I collected there and not the source's other article;
     * the card's menu makes it private on the backend.
     */
    @Test
    public void sourceHeaderOpensMyMarksFromThatSource() throws Exception {
        Backend.login("13900000151");
        MarkDTO mine = MarksReadTest.collect("30002");
        Activity reader = start(PersonalMarkReflowContentActivity.class, MarksReadTest.personalReader(mine));
        Screens.run(1000);
        reader.findViewById(R.id.source_content_ll).performClick();
        SourceMarkListActivity source = (SourceMarkListActivity) Screens.follow();
        Screens.run(2000);
        row(source.findViewById(R.id.recyclerview), 0).findViewById(R.id.collect_mark_num_ll).performClick();
        Activity my = Screens.follow();
        assertTrue(my instanceof MyMarkListFromSourceActivity);
        Screens.run(1500);
        RecyclerView list = my.findViewById(R.id.activity_same_mark_list_rv);
        View card = row(list, 0);
        String shown = allText(list);
        assertTrue(shown, shown.contains("宝宝第一次吃辅食要注意什么"));
        assertFalse(shown, shown.contains("给孩子读绘本的小技巧"));

        card.performLongClick();
        CategoryJobsTest.tap(Screens.dialog().getWindow().getDecorView(), "私密");
        Screens.run(1000);
        assertEquals(1, bg(() -> DataCenter.getMarkRestSource(Screens.app()).myMarkDetailByMarkId(mine.id)).data.privated.intValue());
    }
}

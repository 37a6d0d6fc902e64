/*
 * Tests for MarkSearchActivity: the "fromPage" extra leads either to my-collection search or to
 * per-platform goods tabs. search types a key and fires the keyboard's search action, page finds a
 * result fragment by class and "platform" argument, and allText flattens every text under a view
 * for content checks. MarksSourceTest reuses allText.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.fragments.SearchGoodsFragment;
import com.syrorex.magicalpocket.views.fragments.SearchMarkCollectFragment;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching my collection (hot words, history), and searching goods per platform (coupon filter). */
public class MarksSearchTest extends AppTest {

    static void search(MarkSearchActivity screen, String key) throws Exception {
        EditText box = screen.findViewById(R.id.mark_search_nav_et);
        box.setText(key);
        // Firing IME_ACTION_SEARCH on the box triggers the search as the keyboard key would; the
        // wait lets results arrive.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.run(2500);
    }

    /** All texts shown under view, joined. */
    static String allText(View view) {
        // A TextView contributes its text plus a newline; a ViewGroup joins its children's texts
        // depth-first, and any other view gives "". For example, a layout holding texts "a" and
        // "b" gives "a\nb\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static <T extends Fragment> T page(MarkSearchActivity screen, Class<T> type, int platform) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Platform 0 matches any instance of type; otherwise the fragment's "platform"
            // argument must equal platform. The first match in fragment-manager order wins.
            if (type.isInstance(f) && (platform == 0 || f.getArguments().getInt("platform") == platform)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void searchFindsMyCollectedArticleAndKeepsTheKeyword() throws Exception {
        Backend.login("13900000021");
        // An article is collected first so that the collection search has a hit.
        MarksReadTest.collect("30001");
        Intent from = new Intent().putExtra("fromPage", "ArticleTabFragment");
        MarkSearchActivity screen = (MarkSearchActivity) start(MarkSearchActivity.class, from);
        Screens.run(1500);
        // Hot words from the server.
        RecyclerView hot = screen.findViewById(R.id.tag_flow_recycler_view);
        assertTrue(hot.getAdapter().getItemCount() > 0);
        search(screen, "整理");
        SearchMarkCollectFragment mine = page(screen, SearchMarkCollectFragment.class, 0);
        RecyclerView list = mine.getView().findViewById(R.id.fragement_day_mark_list_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(allText(row(list, 0)).contains("周末整理房间的五个小方法"));
        // The keyword is kept in the history shown next time.
        screen.finish();
        MarkSearchActivity again = (MarkSearchActivity) start(MarkSearchActivity.class, from);
        Screens.run(500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_ll).getVisibility());
        assertTrue(allText(again.findViewById(R.id.tag_flow_layout_history)).contains("整理"));
    }

    @Test
    public void goodsSearchPerPlatformWithCouponFilter() throws Exception {
        Backend.login("13900000022");
        MarkSearchActivity screen = (MarkSearchActivity) start(MarkSearchActivity.class, new Intent().putExtra("fromPage", "GoodTabFragment"));
        Screens.run(1000);
        search(screen, "收纳");
        // Taobao is the first tab: nothing there; JD has the box without coupon.
        SearchGoodsFragment taobao = page(screen, SearchGoodsFragment.class, 1);
        assertEquals(View.VISIBLE, taobao.getView().findViewById(R.id.empty_good_tv).getVisibility());
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        Screens.run(2500);
        SearchGoodsFragment jd = page(screen, SearchGoodsFragment.class, 2);
        RecyclerView list = jd.getView().findViewById(R.id.good_list_rv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(allText(row(list, 0)).contains("便携折叠收纳箱"));
        ((CompoundButton) jd.getView().findViewById(R.id.good_list_coupon)).setChecked(true);
        Screens.run(2500);
        assertEquals(View.VISIBLE, jd.getView().findViewById(R.id.empty_good_tv).getVisibility());
    }

    /** The coupon filter switched on and off again at once ends on the unfiltered goods, though the filtered answer comes last. */
    @Test
    public void couponToggledBackKeepsUnfilteredGoods() throws Exception {
        Backend.login("13900000023");
        MarkSearchActivity screen = (MarkSearchActivity) start(MarkSearchActivity.class, new Intent().putExtra("fromPage", "GoodTabFragment"));
        Screens.run(1000);
        search(screen, "收纳");
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        Screens.run(2500);
        SearchGoodsFragment jd = page(screen, SearchGoodsFragment.class, 2);
        // The override only delays requests: those with isCoupon=1 sleep 1500 ms, and every
        // request then gets null, so the filtered answer arrives after the unfiltered one.
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("isCoupon=1")) {
                    Thread.sleep(1500);
                }
                return null;
            }
        };
        CompoundButton coupon = jd.getView().findViewById(R.id.good_list_coupon);
        // Switching on then off at once sends both queries; the list must end on the unfiltered
        // goods even though the filtered answer lands last.
        coupon.setChecked(true);
        coupon.setChecked(false);
        // 2500 ms is longer than the 1500 ms delay, so both answers have arrived before the list
        // is checked.
        Screens.run(2500);
        RecyclerView list = jd.getView().findViewById(R.id.good_list_rv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(allText(row(list, 0)).contains("便携折叠收纳箱"));
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.fragments.FeedTabsTest;
import com.syrorex.magicalpocket.views.fragments.JingdongPindaoGoodListFragment;
import com.syrorex.magicalpocket.views.fragments.PindaoGoodListFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendListFragment;
import com.syrorex.magicalpocket.views.fragments.SearchGoodsFragment;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.AppTest;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps a user makes on a 720x1280 screen, at the place where the screen draws what is tapped:
 * the cash-back steps' buttons, a goods search result, the mall page's goods cards and
 * platform tabs, the goods cards of a goods channel and of the JD tab.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenTapsTest extends AppTest {

    /** A finger's tap at the middle of where v is drawn; it reaches whatever the screen has there. */
    static void touch(View v) throws Exception {
        touch(v.getRootView(), v);
    }

    /** A tap given to within, at the middle of where v is drawn in it. */
    static void touch(View within, View v) throws Exception {
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(at);
        within.getLocationInWindow(origin);
        float x = at[0] - origin[0] + v.getWidth() / 2f;
        float y = at[1] - origin[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        within.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.run(700);
    }

    /** The TextView under root that shows text. */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity of type the app started. */
    static Intent started(Class<?> type) {
        Intent next;
        while ((next = shadowOf(Screens.app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The mall page (白菜价 → 推荐) of the main screen, and the requests made from then on. */
    RecyclerView mall(List<String> requests) throws Exception {
        return goodsPage(requests, 0, RecommendListFragment.class, "北欧风陶瓷马克杯 350ml");
    }

    /** The goods list of page (of type) of the 白菜价 tab, once it shows text. */
    RecyclerView goodsPage(List<String> requests, int page, Class<? extends Fragment> type, String text) throws Exception {
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
        FeedTabsTest.record(server, requests);
        MainActivity main = (MainActivity) start(MainActivity.class, null);
        Screens.run(3000);
        Dialog d = Screens.dialog();
        if (d != null) {
            d.dismiss();
        }
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(1).select();
        Screens.run(2500);
        ((ViewPager) main.findViewById(R.id.good_tab_vp)).setCurrentItem(page, false);
        Screens.run(500);
        RecyclerView list = FeedTabsTest.fragment(main, type).getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        FeedTabsTest.waitFor(list, text);
        return list;
    }

    /**
     * The order button and the back button of the cash-back steps can be
     * tapped. The old one-row layout pushed both off the screen once text has its drawn width,
     * i.e. under -Drobolectric.graphicsMode=NATIVE; the default graphics measure text too narrow
     * to push them out.
     */
    @Test
    public void cashBackStepsButtonsTakeTaps() throws Exception {
        GoodDTO good = new GoodDTO();
        good.platform = 1;
        good.tkPrice = 3.5;
        good.title = "北欧风陶瓷马克杯 350ml";
        Intent intent = new Intent().putExtra("platform", 1).putExtra("title", good.title).putExtra("zkFinalPrice", 59.9)
                .putExtra("tkPrice", 3.5).putExtra("denominations", 10.0)
                .putExtra("clickUrl", "https://s.click.example/t?e=1").putExtra("articleUrl", "https://item.example/item.htm?id=40001")
                .putExtra("good", good);
        ShopReturnMoneyActivity steps = (ShopReturnMoneyActivity) start(ShopReturnMoneyActivity.class, intent);
        Screens.run(500);
        touch(steps.findViewById(R.id.shop_return_money_toTaoBao));
        assertEquals("未安装淘宝", toast());
        touch(steps.findViewById(R.id.common_title_return_imgBtn));
        assertTrue(steps.isFinishing());
    }

    /** Tapping a goods search result's title opens its goods page. */
    @Test
    public void goodsSearchResultOpensItsGoodsPage() throws Exception {
        MarkSearchActivity screen = (MarkSearchActivity) start(MarkSearchActivity.class, new Intent().putExtra("fromPage", "GoodTabFragment"));
        Screens.run(1000);
        MarksSearchTest.search(screen, "马克杯");
        SearchGoodsFragment taobao = MarksSearchTest.page(screen, SearchGoodsFragment.class, 1);
        RecyclerView list = taobao.getView().findViewById(R.id.good_list_rv);
        View row = FeedTabsTest.row(list, "北欧风陶瓷马克杯 350ml");
        // The search page lays other views over its list, so the tap goes to the row itself.
        touch(row, shown(row, "北欧风陶瓷马克杯 350ml"));
        assertEquals(600001L, started(ShoppingMarkContentActivity.class).getLongExtra("numIid", 0));
    }

    /** Tapping a goods card of the mall page opens its goods page. */
    @Test
    public void mallGoodsCardOpensItsGoodsPage() throws Exception {
        RecyclerView list = mall(new CopyOnWriteArrayList<String>());
        View card = FeedTabsTest.row(list, "北欧风陶瓷马克杯 350ml");
        touch(shown(card, "北欧风陶瓷马克杯 350ml"));
        assertEquals(600001L, started(ShoppingMarkContentActivity.class).getLongExtra("numIid", 0));
    }

    /** Tapping a platform tab of the mall page loads that platform's goods. */
    @Test
    public void mallPlatformTabLoadsItsGoods() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        RecyclerView list = mall(requests);
        View tab = shown(FeedTabsTest.row(list, "京东"), "京东");
        assertNotNull(tab);
        requests.clear();
        touch(tab);
        Screens.run(1500);
        boolean asked = false;
        for (String r : requests) {
            asked |= r.startsWith("meiwu/mallGoods?") && r.contains("tabId=2");
        }
        assertTrue(requests.toString(), asked);
        assertEquals(2, RecommendListFragment.currentPlatform);
    }

    /** Tapping a goods card of the 厨房 channel opens its goods page. */
    @Test
    public void channelGoodsCardOpensItsGoodsPage() throws Exception {
        RecyclerView list = goodsPage(new CopyOnWriteArrayList<String>(), 1, PindaoGoodListFragment.class, "北欧风陶瓷马克杯 350ml");
        touch(FeedTabsTest.row(list, "北欧风陶瓷马克杯 350ml"));
        assertEquals(600001L, started(ShoppingMarkContentActivity.class).getLongExtra("numIid", 0));
    }

    /** Tapping a goods card of the 京东 tab opens its goods page. */
    @Test
    public void jdTabGoodsCardOpensItsGoodsPage() throws Exception {
        RecyclerView list = goodsPage(new CopyOnWriteArrayList<String>(), 5, JingdongPindaoGoodListFragment.class, "便携折叠收纳箱");
        touch(FeedTabsTest.row(list, "便携折叠收纳箱"));
        assertEquals(600003L, started(ShoppingMarkContentActivity.class).getLongExtra("numIid", 0));
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.BackgroundStartupTest;
import com.syrorex.magicalpocket.views.dialog.PayMoneyForVipDialog;
import com.syrorex.magicalpocket.views.fragments.PindaoGoodListFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendListFragment;
import com.syrorex.magicalpocket.views.fragments.ThemeGoodListFragment;
import com.umeng.socialize.media.UMWeb;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.bg;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.fragment;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.rows;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.texts;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Features whose result comes from what the backend stand-in stores and what the app sends:
 * copied codes, coupon minimums, goods lists, the mall page, share texts,
 * crawler pages, membership upgrade.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackendAnswersTest extends AppTest {

    @Before
    public void returningUser() {
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
    }

    /** Starts the main screen and waits until it has stored the server's config. */
    private static MainActivity openMain() throws Exception {
        MainActivity main = (MainActivity) start(MainActivity.class, null);
        Backend.await(() -> {
            Screens.run(100);
            return SharedPreferenesUtil.getDefultString(Screens.app(), "share_menue_btn_order").isEmpty() ? null : true;
        });
        Screens.run(2000);
        Dialog d = Screens.dialog();
        if (d != null) {
            d.dismiss();
            Screens.run(300);
        }
        return main;
    }

    private static void goodsTab(MainActivity main, int page) throws Exception {
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(1).select();
        Screens.run(2500);
        ((ViewPager) main.findViewById(R.id.good_tab_vp)).setCurrentItem(page);
        Screens.run(500);
    }

    /** The share content a share dialog built for its last platform tap. */
    private static UMWeb shared(Dialog menu, String platform) throws Exception {
        RecyclerView buttons = menu.findViewById(R.id.share_popWidow_recyclerView);
        for (int i = 0; i < buttons.getAdapter().getItemCount(); i++) {
            if (platform.equals(text(row(buttons, i), R.id.content_menu_tv))) {
                row(buttons, i).performClick();
                break;
            }
        }
        Screens.run(500);
        Field f = menu.getClass().getDeclaredField("shareContent");
        f.setAccessible(true);
        return (UMWeb) f.get(menu);
    }

    /**
     * With the server's config stored (server-side lookup), a copied Taobao
     * code is looked up and the dialog shows its goods.
     */
    @Test
    public void copiedCodeLookedUpWithServerConfig() throws Exception {
        Backend.login("13600000161");
        openMain();
        assertEquals(1, SharedPreferenesUtil.getDefultInt(Screens.app(), "tao_password_first_server_jie_xi"));
        ClipboardManager clipboard = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "￥AbCdEfGh103￥ 打开看看"));
        assertEquals("不锈钢保温饭盒", MarksCollectTest.taoDialogTitle());
    }

    /**
     * On a 1-yuan withdrawal the "满5元可用" coupon can't be picked; the
     * tap keeps the coupon screen open.
     */
    @Test
    public void couponBelowItsMinimumCannotBePicked() throws Exception {
        Backend.login("13600000162");
        // The list answers after the pager's first layout, as over a network.
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("coupon/listV2")) {
                    Thread.sleep(300);
                }
                return null;
            }
        };
        Activity tickets = start(MyGetMoneyTicketActivity.class, new Intent().putExtra("cash", 1).putExtra("isApply", true));
        Screens.run(1000);
        RecyclerView usable = ((MyGetMoneyTicketActivity) tickets).fragments.get(0).getView().findViewById(R.id.select_money_ticket_rv);
        View coupon = MoneyWithdrawTest.item(usable, 0);
        assertEquals("满5元可用", text(coupon, R.id.get_money_ticket_item_time));
        assertEquals(View.GONE, coupon.findViewById(R.id.get_money_ticket_item_select).getVisibility());
        coupon.performClick();
        Screens.run(300);
        assertFalse(tickets.isFinishing());
    }

    /** A goods channel sorted by price lists its cheaper goods first. */
    @Test
    public void goodsChannelSortedByPrice() throws Exception {
        MainActivity main = openMain();
        goodsTab(main, 3);
        View page = fragment(main, PindaoGoodListFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        waitFor(list, "无线蓝牙耳机");
        page.findViewById(R.id.include_item2).performClick();
        Screens.run(1500);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.indexOf("护手霜礼盒 3支装") >= 0 && shown.indexOf("护手霜礼盒 3支装") < shown.indexOf("无线蓝牙耳机"));
    }

    /** A JD channel's page lists that channel's goods only. */
    @Test
    public void jdChannelListsItsOwnGoods() throws Exception {
        Activity channel = start(JingdongPindaoGoodListActivity.class, new Intent().putExtra("id", 2));
        List<String> shown = waitFor(channel.getWindow().getDecorView(), "儿童绘本套装 10册");
        assertFalse(shown.toString(), shown.contains("便携折叠收纳箱"));
    }

    /** A theme's 京东 page lists the ranking's JD goods only. */
    @Test
    public void themeJdPageListsJdGoodsOnly() throws Exception {
        Activity theme = start(ThemeGoodListActivity.class, new Intent().putExtra("themeID", 1));
        Screens.run(1500);
        ((ViewPager) theme.findViewById(R.id.theme_good_viewPager)).setCurrentItem(1);
        Screens.run(1500);
        ThemeGoodListFragment jd = null;
        for (ThemeGoodListFragment f : all(((android.support.v4.app.FragmentActivity) theme).getSupportFragmentManager())) {
            if (f.getArguments().getInt("platform") == 2 && f.getView() != null && f.getArguments().getInt("tagId") == 1) {
                jd = f;
            }
        }
        List<String> shown = waitFor(jd.getView(), "便携折叠收纳箱");
        assertTrue(shown.toString(), shown.contains("儿童绘本套装 10册"));
        assertFalse(shown.toString(), shown.contains("北欧风陶瓷马克杯 350ml"));
    }

    private static java.util.List<ThemeGoodListFragment> all(FragmentManager fm) {
        java.util.List<ThemeGoodListFragment> out = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ThemeGoodListFragment) {
                out.add((ThemeGoodListFragment) f);
            }
            if (f.getHost() != null) {
                out.addAll(all(f.getChildFragmentManager()));
            }
        }
        return out;
    }

    /**
     * The mall page shows the stand-in's banner module, and the goods of its
     * first platform tab (淘宝) only.
     */
    @Test
    public void mallPageShowsModulesAndTabGoods() throws Exception {
        MainActivity main = openMain();
        goodsTab(main, 0);
        RecyclerView list = fragment(main, RecommendListFragment.class).getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        List<String> shown = waitFor(list, "北欧风陶瓷马克杯 350ml");
        assertFalse(shown.toString(), shown.contains("便携折叠收纳箱"));
        ViewPager banner = rows(list).get(0).findViewById(R.id.fragement_mark_list_304_vp);
        assertEquals(4, banner.getAdapter().getCount());
    }

    /** An article's share carries the article's own title. */
    @Test
    public void articleShareCarriesItsTitle() throws Exception {
        Backend.login("13600000165");
        openMain();
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30002")).data;
        Activity reader = start(PublicMarkReflowContentActivity.class, new Intent().putExtras(MarksCollectTest.publicReader(article)));
        Screens.run(1500);
        reader.findViewById(R.id.mark_content_bottom_toolbar_share_ll).performClick();
        Screens.run(500);
        UMWeb web = shared(Screens.dialog(), "微信");
        assertEquals("宝宝第一次吃辅食要注意什么", web.getTitle());
    }

    /** Sharing a person's page carries that person's name. */
    @Test
    public void personShareCarriesTheName() throws Exception {
        Backend.login("13600000166");
        openMain();
        Activity other = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10002"));
        Screens.run(2000);
        other.findViewById(R.id.mark_list_header_share_iv).performClick();
        Screens.run(500);
        UMWeb web = shared(Screens.dialog(), "朋友圈");
        assertTrue(web.getTitle(), web.getTitle().contains("豆豆妈"));
    }

    /**
     * The crawler names a page the stand-in serves; once that page's DOM came
     * back, the next start is given another one.
     */
    @Test
    public void crawlerNamesItsPagesInTurn() throws Exception {
        MainActivity main = openMain();
        WebView hidden = Backend.await(() -> {
            Screens.run(200);
            WebView w = BackgroundStartupTest.hiddenWebView(main.getWindow().getDecorView());
            return w != null && shadowOf(w).getLastLoadedUrl() != null ? w : null;
        });
        String first = shadowOf(hidden).getLastLoadedUrl();
        assertTrue(first, first.startsWith(server.url() + "site/"));
        Object base = shadowOf(hidden).getJavascriptInterface("base");
        java.lang.reflect.Method getDom = base.getClass().getMethod("getDom", String.class);
        getDom.setAccessible(true);
        getDom.invoke(base, "<html><body>笔记</body></html>");
        Screens.run(500);

        MainActivity again = openMain();
        WebView next = Backend.await(() -> {
            Screens.run(200);
            WebView w = BackgroundStartupTest.hiddenWebView(again.getWindow().getDecorView());
            return w != null && shadowOf(w).getLastLoadedUrl() != null ? w : null;
        });
        String second = shadowOf(next).getLastLoadedUrl();
        assertTrue(second, second.startsWith(server.url() + "site/"));
        assertFalse(second, second.equals(first));
    }

    /** Membership: with nothing paid, the upgrade is refused and the dialog stays. */
    @Test
    public void memberUpgradeRefusedWithoutPayment() throws Exception {
        Backend.login("13600000168");
        Activity host = start(MarkSearchActivity.class, null);
        PayMoneyForVipDialog pay = new PayMoneyForVipDialog(host, "年度会员", 30, "2027-12-17");
        pay.show();
        Screens.run(300);
        pay.findViewById(R.id.vip_tv).performClick();
        Screens.run(1000);
        assertTrue(pay.isShowing());
        assertEquals("未完成支付，无法升级会员", toast());
    }

    /** A theme page left before its platforms arrive asks for them again on return and shows its tabs. */
    @Test
    public void themePageLeftBeforeItsTabsArriveShowsThemOnReturn() throws Exception {
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("getPindaoForPlatform")) {
                    Thread.sleep(1000);
                }
                return null;
            }
        };
        org.robolectric.android.controller.ActivityController<ThemeGoodListActivity> theme = org.robolectric.Robolectric.buildActivity(
                ThemeGoodListActivity.class, new Intent(Screens.app(), ThemeGoodListActivity.class).putExtra("themeID", 1)).setup();
        theme.pause();
        Screens.run(1500);
        server.override = null;
        theme.resume();
        Screens.run(1500);
        ViewPager pager = theme.get().findViewById(R.id.theme_good_viewPager);
        assertTrue(pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }

    /**
     * The mall page's picture carousel module (template 326) refreshed into one without
     * pictures. The old carousel stops and does not refill from the missing list, so the page
     * stays open and shows the new title.
     */
    @Test
    public void mallCarouselRefreshedWithoutPictures() throws Exception {
        final boolean[] noPictures = {false};
        RecommendListFragment mall = mallOfOneModule(pic -> noPictures[0]
                ? "{\"id\":\"60009\",\"mokuaiId\":\"60009\",\"template\":326,\"title\":\"本周上新\"}"
                : "{\"id\":\"60009\",\"mokuaiId\":\"60009\",\"template\":326,\"title\":\"今日好物\",\"picList\":["
                + pic + "," + pic + "," + pic + "," + pic + "," + pic + "]}");
        RecyclerView list = mall.getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        waitFor(list, "今日好物");
        // The carousel has slid a few pictures in.
        Screens.run(3000);

        noPictures[0] = true;
        mall.pullRefresh();
        waitFor(list, "本周上新");
        // Long enough for a running carousel to reach its refill.
        Screens.run(8000);
        assertTrue(texts(list).contains("本周上新"));
    }

    /**
     * The mall page's fading two-picture module (template 329) refreshed into a one-picture
     * module while a fade runs. The new picture then shows fully and does not stay faded out.
     */
    @Test
    public void mallFadeModuleRefreshedDuringFade() throws Exception {
        final boolean[] onePicture = {false};
        RecommendListFragment mall = mallOfOneModule(pic -> onePicture[0]
                ? "{\"id\":\"60010\",\"mokuaiId\":\"60010\",\"template\":329,\"biaoqian\":\"本周上新\",\"tagCnt\":3,\"picList\":[" + pic + "]}"
                : "{\"id\":\"60010\",\"mokuaiId\":\"60010\",\"template\":329,\"biaoqian\":\"今日好物\",\"tagCnt\":3,\"picList\":[" + pic + "," + pic + "]}");
        RecyclerView list = mall.getView().findViewById(R.id.fragment_discovery_tag_mark_list_rv);
        waitFor(list, "今日好物");
        View front = list.findViewById(R.id.fragement_mark_list_staggered_item_image);
        for (int i = 0; i < 100 && front.getAlpha() == 1f; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("a fade has started", front.getAlpha() < 1f);

        onePicture[0] = true;
        mall.pullRefresh();
        // The answer is bound while the fade still runs (app time stands still meanwhile).
        Screens.run(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(texts(list).contains("本周上新"));
        Screens.run(3000);
        assertEquals(1f, list.findViewById(R.id.fragement_mark_list_staggered_item_image).getAlpha(), 0);
    }

    /**
     * Opens the mall page, whose module list the server answers with the one module that `module`
     * makes from a picture address (asked again on each refresh).
     */
    private RecommendListFragment mallOfOneModule(java.util.function.Function<String, String> module) throws Exception {
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().equals("/api/meiwu/mallMokuai")) {
                    return null;
                }
                String pic = "\"" + server.url() + "img/w1.png?w=96&h=96\"";
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody("{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"list\":["
                                + module.apply(pic) + "],\"isLastPage\":1,\"pageNo\":1}}");
            }
        };
        MainActivity main = openMain();
        goodsTab(main, 0);
        return fragment(main, RecommendListFragment.class);
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.JsonObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.call;
import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main-page header image, the ad under content, the ad atop a scroll list, the full-screen
 * video in the reading pages. The ad SDK stand-ins answer "no ad"; the app's own image ads and
 * the fallbacks are checked.
 */
public class AdsFallbackTest extends AppTest {

    @Before
    public void returningUser() {
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
    }

    /** Answers meiwu/articleBottomAd for one ad place with the given ad. */
    private void adAt(int place, String ad) {
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/meiwu/articleBottomAd")
                        && request.getBody().clone().readUtf8().contains("bannerPlace=" + place)) {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(new Buffer().writeUtf8("{\"code\":200,\"data\":" + ad + "}"));
                }
                return null;
            }
        };
    }

    /** Whether Fresco can load the image at uri. */
    private static boolean loads(String uri) throws Exception {
        DataSource<?> image = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), null);
        Backend.await(() -> {
            Screens.run(50);
            return image.isFinished() ? true : null;
        });
        return image.hasResult();
    }

    /**
     * The config's common header image is downloaded at start; on the next start the main
     * screen shows that picture while it loads and reports which image it showed.
     */
    @Test
    public void mainHeaderImageFromConfigShownOnNextStart() throws Exception {
        JsonObject image = new JsonObject();
        image.addProperty("id", 7);
        image.addProperty("pic", server.url() + "img/main_common.png?w=72&h=128");
        server.config().add("mainCommonImg", image);
        start(MainActivity.class, null);
        String stored = Backend.await(() -> {
            Screens.run(100);
            String p = SharedPreferenesUtil.getDefultString(Screens.app(), "main_common_img");
            return p.isEmpty() ? null : p;
        });
        assertTrue(stored, loads(stored));

        // The next start: the application reads the stored picture before the main screen opens.
        ZalteriaApplication.mainCommonImage = SharedPreferenesUtil.getDefultString(Screens.app(), "main_common_img");
        List<String> calls = record(server);
        MainActivity next = (MainActivity) start(MainActivity.class, null);
        Screens.run(500);
        assertTrue(String.valueOf(next.main_ad_sdv.getController()), String.valueOf(next.main_ad_sdv.getController()).contains("uri=" + stored + ","));
        call(calls, "/api/stat/uploadNew", "\"pageName\":\"LaunchActivity\"", "\"imageId\":7");
    }

    /**
     * The server's own picture ad shows under the search page and its tap opens the ad's page;
     * with no ad the block stays hidden.
     */
    @Test
    public void ownPictureAdUnderContentOpensItsPage() throws Exception {
        String page = server.url() + "site/share?type=ad";
        adAt(14, "{\"pic\":\"" + server.url() + "img/ad.png?w=600&h=200\",\"clickUrl\":\"" + page + "\"}");
        Activity search = start(MarkSearchActivity.class, null);
        Screens.run(1000);
        View block = search.findViewById(R.id.mark_search_ad_fl);
        assertEquals(View.VISIBLE, block.findViewById(R.id.ad_info_container).getVisibility());
        View picture = block.findViewById(R.id.ad_image_iv);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Activity opened = Screens.follow();
        assertTrue(opened instanceof SimpleHtmlActivity);
        assertEquals(page, opened.getIntent().getStringExtra("url"));

        server.override = null;
        Activity plain = start(MarkSearchActivity.class, null);
        Screens.run(1000);
        assertEquals(View.GONE, plain.findViewById(R.id.mark_search_ad_fl).findViewById(R.id.ad_info_container).getVisibility());
    }

    /**
     * The strip atop the search categories shows the server's H5 ad page; when the server
     * names only an ad-SDK slot and the SDK has no ad, nothing is shown there.
     */
    @Test
    public void listTopAdShowsPageOrNothingWithoutSdkAd() throws Exception {
        String page = server.url() + "site/share?type=top";
        adAt(3, "{\"pageUrl\":\"" + page + "\"}");
        MarkSearchActivity search = (MarkSearchActivity) start(MarkSearchActivity.class, null);
        Screens.run(1000);
        com.tencent.smtt.sdk.WebView web = search.scrollRecyclerView.findViewById(R.id.ad_image_wv);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(page, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        adAt(3, "{\"csjSearchAndroidId\":\"slot-3\"}");
        MarkSearchActivity bare = (MarkSearchActivity) start(MarkSearchActivity.class, null);
        Screens.run(1000);
        ViewGroup sdkSlot = bare.scrollRecyclerView.findViewById(R.id.ad_csj_fl);
        assertEquals(0, sdkSlot.getChildCount());
        assertEquals(View.GONE, sdkSlot.getVisibility());
        assertEquals(View.GONE, bare.scrollRecyclerView.findViewById(R.id.ad_image_iv).getVisibility());
        assertEquals(View.GONE, bare.scrollRecyclerView.findViewById(R.id.ad_image_wv).getVisibility());
    }

    /**
     * In the novel pages every fourth chapter of a book asks for the full-screen video; with
     * no video from the SDK the reader just goes on, and the count starts again.
     */
    @Test
    public void novelVideoEveryFourthChapterFallsBackToReading() throws Exception {
        Backend.login("13700000061");
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/api/pocket/storyGameAdKey") ? new MockResponse()
                        .setHeader("Content-Type", "application/json")
                        .setBody(new Buffer().writeUtf8("{\"code\":200,\"data\":{\"adKey\":\"video-1\"}}")) : null;
            }
        };
        // As the novel channel opens its book pages.
        PindaoHtmlContentActivity book = (PindaoHtmlContentActivity) start(PindaoHtmlContentActivity.class,
                new Intent().putExtra("contentType", 1).putExtra("url", server.url() + "site/share?type=book").putExtra("title", "美物书城"));
        Screens.run(1000);
        com.tencent.smtt.sdk.WebView pages = x5(book.media_webview);
        for (int chapter = 1; chapter <= 4; chapter++) {
            pages.getWebViewClient().shouldOverrideUrlLoading(pages,
                    "http://sock.10kanshu.com/mpage/chapterContent?bookId=42&chapterNum=" + chapter);
            Screens.run(200);
        }
        assertEquals("42_1", SharedPreferenesUtil.getDefultString(Screens.app(), "media_xiao_shuo_book_id_page_num"));
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        assertNull(Screens.dialog());
        assertFalse(book.isFinishing());
        assertEquals(0, ((ViewGroup) book.findViewById(R.id.express_container)).getChildCount());
    }

    private static com.tencent.smtt.sdk.WebView x5(View view) {
        if (view instanceof com.tencent.smtt.sdk.WebView) {
            return (com.tencent.smtt.sdk.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.tencent.smtt.sdk.WebView found = x5(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The own splash ad whose click link no installed app opens goes on to the main screen instead of crashing. */
    @Test
    public void splashAdLinkWithoutAppGoesOn() throws Exception {
        SharedPreferenesUtil.setDefultString(Screens.app(), "img_url", server.url() + "ad.png");
        SharedPreferenesUtil.setDefultString(Screens.app(), "clk_url", "tbopen://m.taobao.com/item?id=1");
        SharedPreferenesUtil.setDefultInt(Screens.app(), "count_down", 3);
        Activity splash = start(AdShowActivity.class, new Intent().putExtra("showMeiWuAD", true));
        shadowOf(Screens.app()).checkActivities(true);
        splash.findViewById(R.id.ad_show_image).performClick();
        shadowOf(Screens.app()).checkActivities(false);
        assertTrue(splash.isFinishing());
        assertTrue(Screens.follow() instanceof MainActivity);
    }
}

package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorex.magicalpocket.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.texts;
import static com.syrorex.magicalpocket.views.activities.MarksReadTest.loadedHtml;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.rows;
import static com.syrorex.magicalpocket.views.fragments.FeedTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Screens that nothing started before, each reached the way the app now
 * reaches it: the video panel and the full-screen player, the second splash, a
 * new qingdan, the drafts box and my QR code.
 */
public class ReachedScreensTest extends AppTest {

    private static final String VIDEO_TITLE = "三分钟学会叠衣服";

    /** The theme that holds the stand-in's video article, as a feed's theme entry opens it. */
    private Activity theme() throws Exception {
        return start(DiscoveryThemeMarkListActivity.class, new Intent().putExtra("themeID", 80001).putExtra("themeTitle", "整理收纳专题")
                .putExtra("themeImageURL", server.url() + "img/th80001.png").putExtra("tagId", 0).putExtra("tagName", ""));
    }

    /** The drawn row of list that shows text. */
    private static View row(RecyclerView list, String text) throws Exception {
        waitFor(list, text);
        for (View row : rows(list)) {
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** The address a JieCao player was set up with. */
    private static String playing(JCVideoPlayer player) throws Exception {
        Field url = JCVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    /** A video card's play button plays the card's video in the top panel. */
    @Test
    public void videoCardPlaysInTheTopPanel() throws Exception {
        Activity theme = theme();
        row(theme.findViewById(R.id.activity_discovery_theme_mark_list_rv), VIDEO_TITLE)
                .findViewById(R.id.day_mark_list_item_video_play_btn).performClick();
        VideoPlayerActivity panel = (VideoPlayerActivity) Screens.follow();
        assertEquals(server.url() + "video/30009.mp4", playing(panel.mJcVideoPlayerStandard));
        assertEquals(VIDEO_TITLE, panel.title);
    }

    /**
     * The video article opens in the reader, its video link
     * plays the stored video in the reader's panel, and its full-screen link opens the full-screen
     * player on the same video.
     */
    @Test
    public void readerPlaysTheStoredVideoAndOpensItFullScreen() throws Exception {
        Activity theme = theme();
        row(theme.findViewById(R.id.activity_discovery_theme_mark_list_rv), VIDEO_TITLE).performClick();
        PublicMarkReflowContentActivity reader = (PublicMarkReflowContentActivity) Screens.follow();
        Screens.run(1500);
        String html = loadedHtml(reader);
        assertTrue(reader.mark_content_detail_wv.getWebViewClient().shouldOverrideUrlLoading(reader.mark_content_detail_wv, "sq://video?action=video&index=0"));
        Screens.run(1000);
        String video = server.url() + "video/30009.mp4";
        assertEquals(video, playing(reader.mark_content_video_player));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.mark_content_video_player_container_ll).getVisibility());

        Matcher link = Pattern.compile("href=\"(sqkoudai\\.com://app/openActivity/FullScreenVideoActivity/[^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        reader.mark_content_detail_wv.getWebViewClient().shouldOverrideUrlLoading(reader.mark_content_detail_wv, link.group(1));
        assertTrue(Screens.follow() instanceof OpenActivity);
        Activity full = Screens.follow();
        assertTrue(full instanceof FullScreenVideoActivity);
        assertEquals(video, full.getIntent().getStringExtra("url"));
    }

    /** The second splash shows the configured picture, counts down and goes on to the main screen. */
    @Test
    public void secondSplashFromTheWelfareTab() throws Exception {
        Activity splash = HostedPartsTest.fuliRow("今日开屏");
        assertTrue(splash instanceof AdShowActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_show_image).getVisibility());
        assertTrue(text(splash, R.id.skip_view).endsWith("s 跳过"));
        Screens.run(3000);
        assertTrue(splash.isFinishing());
        assertTrue(Screens.follow() instanceof MainActivity);
    }

    /** A new qingdan, from the 福利 tab, in the composer's "发表清单" mode. */
    @Test
    public void newQingdanFromTheWelfareTab() throws Exception {
        Backend.login("13800001501");
        Activity publish = HostedPartsTest.fuliRow("发表清单");
        assertTrue(publish instanceof PublishQingdanActivity);
        assertEquals("发表清单", text(publish, R.id.common_title_tv));
        assertEquals("预览", text(publish, R.id.comment_right_tv));
    }

    /** My QR code, from the 福利 tab, with my name and the code picture. */
    @Test
    public void myQrCodeFromTheWelfareTab() throws Exception {
        String name = Backend.login("13800001502").nickname;
        Activity code = HostedPartsTest.fuliRow("我的二维码");
        assertTrue(code instanceof MineQRCodeActivity);
        assertEquals("我的二维码", text(code, R.id.common_title_tv));
        assertEquals(name, text(code, R.id.user_name));
    }

    /** A new user's only qingdan, a draft, is found again through the "我的草稿箱" row. */
    @Test
    public void draftFoundThroughTheDraftsRow() throws Exception {
        Backend.login("13800001503");
        Activity preview = QingdanJobsTest.preview(QingdanJobsTest.compose("草稿一篇"));
        QingdanJobsTest.click(preview, R.id.qingdan_preview_save_tv);
        Screens.run(1500);
        Activity main = CategoryJobsTest.myTab(2);
        CategoryJobsTest.tap(CategoryJobsTest.page(main, 2), "我的草稿箱");
        Activity drafts = Screens.follow();
        assertTrue(drafts instanceof QingdanDraftsActivity);
        Screens.run(1500);
        assertTrue(CategoryJobsTest.screen(drafts).toString(), CategoryJobsTest.screen(drafts).contains("草稿一篇"));
    }

    /** When the video address cannot be fetched, the reader's panel stops loading and says so. */
    @Test
    public void readerSaysSoWhenTheVideoAddressFails() throws Exception {
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return request.getPath().contains("mark/getVideoUrl") ? new okhttp3.mockwebserver.MockResponse().setResponseCode(500) : null;
            }
        };
        Activity theme = theme();
        row(theme.findViewById(R.id.activity_discovery_theme_mark_list_rv), VIDEO_TITLE).performClick();
        PublicMarkReflowContentActivity reader = (PublicMarkReflowContentActivity) Screens.follow();
        Screens.run(1500);
        reader.mark_content_detail_wv.getWebViewClient().shouldOverrideUrlLoading(reader.mark_content_detail_wv, "sq://video?action=video&index=0");
        Screens.run(1000);
        assertEquals("视频地址加载失败", toast());
        assertEquals(View.GONE, reader.findViewById(R.id.mark_content_video_player_loading_pb).getVisibility());
    }
}

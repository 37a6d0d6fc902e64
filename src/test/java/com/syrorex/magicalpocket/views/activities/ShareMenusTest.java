package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.PersonShareMenuDialog;
import com.syrorex.magicalpocket.views.dialog.ShareArticleImageDialog;
import com.syrorex.magicalpocket.views.dialog.ShareForH5Dialog;
import com.syrorex.magicalpocket.views.dialog.ShareGoodMenuDialog;
import com.syrorex.magicalpocket.views.dialog.ShareQingdanImageDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.dialog.ShareSourceCopyDialog;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.b64;
import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.call;
import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.record;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.bg;
import static com.syrorex.magicalpocket.views.activities.MarksCollectTest.row;
import static com.syrorex.magicalpocket.views.activities.MarksReadTest.openGoodsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Article share, goods share picture, person share, share asked by an H5 page,
 * screenshot share, promotion materials. The share SDK stand-in answers "app not
 * installed"; what the app builds and reports is checked.
 */
public class ShareMenusTest extends AppTest {

    private static final List<String> MENU = Arrays.asList("分享海报", "微信", "朋友圈", "QQ", "QQ空间", "微博");

    @Before
    public void returningUser() {
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
    }


    /** Logs in and runs the main screen once, which stores the server config (share menu order, share domain). */
    private static String loggedInWithConfig(String phone) throws Exception {
        String uid = Backend.login(phone).id;
        start(MainActivity.class, null);
        Backend.await(() -> {
            Screens.run(100);
            return SharedPreferenesUtil.getDefultString(Screens.app(), "share_menue_btn_order").isEmpty() ? null : true;
        });
        assertEquals(Screens.app().getSharedPreferences("zalteria_config", 0).getString("shareDomain", ""), Constants.SITE_URL);
        return uid;
    }

    /** Titles of a share menu's buttons. */
    private static List<String> buttons(RecyclerView menu) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            names.add(text(row(menu, i), R.id.content_menu_tv));
        }
        return names;
    }

    private static void tap(RecyclerView menu, String name) throws Exception {
        row(menu, buttons(menu).indexOf(name)).performClick();
        Screens.run(500);
    }

    private static RecyclerView shareMenu(Dialog dialog) {
        return dialog.findViewById(R.id.share_popWidow_recyclerView);
    }

    /** The text of the QR code an ImageView shows. */
    /** The seeded mug as the goods screens hand it to the goods picture share. */
    static GoodDTO mug() {
        GoodDTO good = new GoodDTO();
        good.title = "北欧风陶瓷马克杯 350ml";
        good.item_url = "http://127.0.0.1/site/share?numIid=600001";
        return good;
    }

    static String qr(ImageView view) throws Exception {
        return qr(((BitmapDrawable) view.getDrawable()).getBitmap(), DecodeHintType.PURE_BARCODE);
    }

    static String qr(Bitmap bitmap, DecodeHintType hint) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(hint, true);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
    }

    /** Lays out a window's views on the device's screen, as showing it does; pictures of views need it. */
    static void drawn(View root) {
        android.util.DisplayMetrics screen = Screens.app().getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, screen.widthPixels, root.getMeasuredHeight());
    }

    /** The data part of a share link, decoded. */
    static String data(String link) {
        String data = link.replaceAll(".*[?&]data=([^&]+).*", "$1");
        return new String(java.util.Base64.getUrlDecoder().decode(data), StandardCharsets.UTF_8);
    }

    /**
     * The public reader's share menu offers poster and five platforms; a platform share is
     * reported and ends in the "not installed" answer; the poster carries a QR code of the share
     * link on the configured site, and its shares are reported too.
     */
    @Test
    public void articleShareMenuReportsAndBuildsPoster() throws Exception {
        String uid = loggedInWithConfig("13700000051");
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30002")).data;
        Activity reader = start(PublicMarkReflowContentActivity.class, new Intent().putExtras(MarksCollectTest.publicReader(article)));
        Screens.run(1500);
        List<String> calls = record(server);
        reader.findViewById(R.id.mark_content_bottom_toolbar_share_ll).performClick();
        Screens.run(500);
        assertTrue(Screens.dialog() instanceof ShareMenuDailyDialog);
        assertEquals(MENU, buttons(shareMenu(Screens.dialog())));
        call(calls, "/api/user/getAppShareInfo", "articleId=30002");
        tap(shareMenu(Screens.dialog()), "微信");
        Screens.run(500);
        String report = call(calls, "/api/stat/share/upload", "articleId=30002", "channel=1", "type=1");
        assertEquals("分享失败啦", toast());

        Thread.sleep(600); // a tap right after the last one is taken as a double tap
        reader.findViewById(R.id.mark_content_bottom_toolbar_share_ll).performClick();
        Screens.run(500);
        tap(shareMenu(Screens.dialog()), "分享海报");
        Dialog poster = Screens.dialog();
        assertTrue(poster instanceof ShareArticleImageDialog);
        assertEquals(article.title, text(poster.getWindow().getDecorView(), R.id.article_image_share_title));
        String link = qr((ImageView) poster.findViewById(R.id.article_image_share_qrcode));
        assertTrue(link, link.startsWith(Constants.SITE_URL + "/dayshare?temp=1&userChannelId=5&&data="));
        assertTrue(link, link.endsWith("&type=1"));
        String[] data = data(link).split("&");
        assertEquals("30002", data[0]);
        assertEquals(uid, data[1]);

        drawn(poster.getWindow().getDecorView());
        RecyclerView targets = poster.findViewById(R.id.article_image_share_recycleView);
        assertEquals("微信", text(row(targets, 1), R.id.content_menu_tv));
        row(targets, 1).performClick();
        Screens.run(500);
        call(calls, "/api/stat/share/upload", "articleId=30002", "channel=101", "shareId=" + data[2]);
        assertEquals("分享失败啦", toast());
        assertTrue(report.contains("shareId="));
    }

    /**
     * A goods share picture: the goods page's share menu leads to the picture screen with
     * the goods, the server's share text and a QR code of the goods share link; copying the text
     * is reported.
     */
    @Test
    public void goodsSharePictureHasTextAndQrCode() throws Exception {
        String uid = loggedInWithConfig("13700000052");
        Activity goods = openGoodsPage();
        Screens.run(2000);
        goods.findViewById(R.id.mark_content_bottom_share_tv).performClick();
        Screens.run(500);
        assertTrue(Screens.dialog() instanceof ShareGoodMenuDialog);
        assertEquals(MENU, buttons(shareMenu(Screens.dialog())));
        tap(shareMenu(Screens.dialog()), "分享海报");
        Activity picture = Screens.follow();
        assertTrue(picture instanceof GoodImageShareActivity);
        Screens.run(1000);
        assertTrue(text(picture.getWindow().getDecorView(), R.id.good_image_share_title_tv).contains("北欧风陶瓷马克杯 350ml"));
        String shareText = text(picture.getWindow().getDecorView(), R.id.good_image_share_edit_et);
        assertTrue(shareText, shareText.startsWith("好物推荐："));
        String link = qr((ImageView) picture.findViewById(R.id.good_image_share_qrcode));
        assertTrue(link, link.startsWith(Constants.SITE_URL + "/dayshare?temp=1&userChannelId=5&&data="));
        assertTrue(link, link.endsWith("&type=1&platform=1"));
        String[] data = data(link).split("&");
        assertEquals(uid, data[1]);
        assertEquals("600001", data[3]);

        List<String> calls = record(server);
        picture.findViewById(R.id.good_image_share_copy_code).performClick();
        Screens.run(300);
        assertEquals(shareText, ((ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制", toast());
        call(calls, "/api/stat/share/upload", "channel=99", "shareId=" + data[2]);
    }

    /**
     * Sharing another user's page reports the share with the page's user, and reports its
     * cancel when the platform fails.
     */
    @Test
    public void personShareReportedThenCancelledWhenPlatformFails() throws Exception {
        String uid = loggedInWithConfig("13700000053");
        Activity other = start(OthersHomePageActivity.class, new Intent().putExtra("_userId", "10001"));
        Screens.run(2000);
        List<String> calls = record(server);
        other.findViewById(R.id.mark_list_header_share_iv).performClick();
        Screens.run(500);
        assertTrue(Screens.dialog() instanceof PersonShareMenuDialog);
        // The grid form leaves out the poster.
        assertEquals(MENU.subList(1, 6), buttons(shareMenu(Screens.dialog())));
        tap(shareMenu(Screens.dialog()), "朋友圈");
        String stat = call(calls, "/api/share/uploadPersonStat", "channel=2");
        assertTrue(stat, stat.contains("10001") && stat.contains(uid));
        String shareId = stat.replaceAll(".*shareId=([^& ]+).*", "$1");
        assertEquals("分享失败啦", toast());
        call(calls, "/api/share/uploadPersonCancel", "shareId=" + shareId);
    }

    /**
     * An H5 page's share request, routed to the share action, shows the share menu for the
     * page's content; a WeChat share without WeChat asks to install it, and closing ends the action.
     * Logged out, the action asks for the login first.
     */
    @Test
    public void h5ShareRequestShowsMenuOrAsksLogin() throws Exception {
        String share = "{\"shareLink\":\"" + server.url() + "site/share?type=h5\",\"shareTitle\":\"邀请好友\",\"shareDescription\":\"一起来收藏\"}";
        String extras = "[{\"name\":\"shareJson\",\"type\":\"String\",\"value\":\"" + b64(share) + "\"}]";
        String link = "sqkoudai.com://app/openActivity/OpenShareDialogActivity/" + b64(extras);

        DeepLinkOpenTest.foreground();
        DeepLinkOpenTest.view(link, OpenActivity.class, null);
        Activity loggedOut = Screens.follow();
        assertTrue(loggedOut instanceof OpenShareDialogActivity);
        assertTrue(Screens.follow() instanceof UserLoginActivity);
        Screens.run(600);
        assertTrue(loggedOut.isFinishing());

        loggedInWithConfig("13700000054");
        List<String> calls = record(server);
        DeepLinkOpenTest.view(link, OpenActivity.class, null);
        Activity action = Screens.follow();
        Screens.run(800);
        assertTrue(Screens.dialog() instanceof ShareForH5Dialog);
        call(calls, "/api/user/getAppShareInfo", "shareTitle=邀请好友", "type=9");
        assertEquals(MENU.subList(1, 6), buttons(shareMenu(Screens.dialog())));
        tap(shareMenu(Screens.dialog()), "微信");
        assertEquals("请安装微信客户端", toast());
        Screens.run(600);
        assertTrue(action.isFinishing());
    }

    /**
     * A screenshot taken on the public reader opens the screenshot share card with a QR code
     * of the article's share link; a WeChat share is reported and then fails without WeChat.
     */
    @Test
    public void screenshotOnReaderOffersShareCard() throws Exception {
        String uid = loggedInWithConfig("13700000055");
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30003")).data;
        start(PublicMarkReflowContentActivity.class, new Intent().putExtras(MarksCollectTest.publicReader(article)));
        Screens.run(1500);
        // The system's media store: the newest picture is a screenshot.
        String shot = "/sdcard/Pictures/Screenshots/Screenshot_1.png";
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED});
        rows.addRow(new Object[]{shot, System.currentTimeMillis() / 1000});
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStandIn(rows));
        Screens.app().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        Screens.run(300);
        Activity card = Screens.follow();
        assertTrue(card instanceof ScreenShotShareActivity);
        assertEquals(shot, card.getIntent().getStringExtra("imagePath"));
        Screens.run(600);
        // The card's QR code holds the article's share link percent-encoded.
        String link = java.net.URLDecoder.decode(qr((ImageView) card.findViewById(R.id.screenshot_share_qr_code_iv)), "UTF-8");
        assertTrue(link, link.startsWith(Constants.SITE_URL + "/dayshare?data="));
        assertTrue(link, data(link).startsWith("30003&" + uid + "&"));

        List<String> calls = record(server);
        drawn(card.getWindow().getDecorView());
        card.findViewById(R.id.screenshot_share_wechat_iv).performClick();
        call(calls, "/api/stat/share/upload", "articleId=30003", "channel=1", "type=1");
        Screens.run(500);
        assertEquals("分享失败啦", toast());
    }

    /**
     * The promotion materials screen lists the server's materials under the first category;
     * copying a material's text puts it on the clipboard and offers to open WeChat.
     */
    @Test
    public void promotionMaterialCopiesText() throws Exception {
        Backend.login("13700000056");
        Activity materials = start(ShareSourceActivity.class, null);
        Screens.run(1500);
        RecyclerView list = materials.findViewById(R.id.share_source_list);
        View first = row(list, 0);
        assertEquals("好物推荐：北欧风陶瓷马克杯", text(first, R.id.share_source_item_copy_content_tv));
        first.findViewById(R.id.share_source_item_copy_ll).performClick();
        Screens.run(300);
        assertEquals("好物推荐：北欧风陶瓷马克杯",
                ((ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(Screens.dialog() instanceof ShareSourceCopyDialog);
    }

    /**
     * On a phone screen the goods picture screen's share channels are drawn,
     * and 微信 tapped there shares the picture (the stand-in answers "not installed").
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void goodsPictureShareChannelTakesTap() throws Exception {
        GoodDTO good = mug();
        Activity picture = start(GoodImageShareActivity.class, new Intent().putExtra("goodItem", good));
        Screens.run(1000);
        ScreenTapsTest.touch(ScreenTapsTest.shown(picture.getWindow().getDecorView(), "微信"));
        assertEquals("分享失败啦", toast());
    }

    /** The system's media store, holding the given rows. */
    static class MediaStoreStandIn extends android.content.ContentProvider {
        private final android.database.Cursor rows;

        MediaStoreStandIn(android.database.Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Promotion materials at 720x1280: a material's 复制 has its room on the screen and copies the text when tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void promotionMaterialCopyTakesTheTap() throws Exception {
        Backend.login("13700000057");
        Activity materials = start(ShareSourceActivity.class, null);
        Screens.run(1500);
        RecyclerView list = materials.findViewById(R.id.share_source_list);
        ScreenTapsTest.touch(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.share_source_item_copy_ll));
        assertEquals("好物推荐：北欧风陶瓷马克杯",
                ((ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    /** A qingdan's picture, from its dynamic's share menu, has its card drawn, so 微信 shares it. */
    @Test
    public void qingdanPictureGoesToWechat() throws Exception {
        loggedInWithConfig("13700000058");
        Activity details = start(NewDynamicDetailsActivity.class, DynamicCommentsTest.dynamic("50001", "10001"));
        Screens.run(1500);
        details.findViewById(R.id.fragment_follow_moments_share_ll).performClick();
        Screens.run(500);
        tap(shareMenu(Screens.dialog()), "分享海报");
        Dialog poster = Screens.dialog();
        assertTrue(poster instanceof ShareQingdanImageDialog);
        drawn(poster.getWindow().getDecorView());
        tap((RecyclerView) poster.findViewById(R.id.qingdan_image_share_recycleView), "微信");
        assertEquals("分享失败啦", toast());
    }

    /**
     * 保存到相册 saves picture 1's card with its QR code at the size the code
     * made it, so the saved picture's QR code reads as the goods share link.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void savedGoodsPictureQrReadsAsShareLink() throws Exception {
        GoodDTO good = mug();
        good.pic = "http://127.0.0.1/site/pic/600001.png";
        Activity picture = start(GoodImageShareActivity.class, new Intent().putExtra("goodItem", good));
        shadowOf(Screens.app()).grantPermissions(PermissionUtil.storagePermissions);
        Screens.run(1000);
        String link = qr((ImageView) picture.findViewById(R.id.good_image_share_qrcode));
        ScreenTapsTest.touch(ScreenTapsTest.shown(picture.getWindow().getDecorView(), "保存到相册"));
        assertEquals("已保存到本地相册", toast());
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/zalteria/" + MD5.MD5Encode(good.pic) + ".png");
        assertEquals(link, qr(BitmapFactory.decodeFile(saved.getPath()), DecodeHintType.TRY_HARDER));
    }

    /**
     * On my video article, the share its page asks for opens the share menu, and a
     * platform share of the page's link goes out and ends in the "not installed" answer.
     */
    @Test
    public void videoReaderPageShareGoesOut() throws Exception {
        loggedInWithConfig("13700000131");
        com.zalteria.model.rest.bean.MarkDTO mine = MarksReadTest.collect("30009");
        PersonalMarkReflowVideoContentActivity reader = (PersonalMarkReflowVideoContentActivity) start(PersonalMarkReflowVideoContentActivity.class,
                MarksReadTest.personalReader(mine).putExtra("videoUrl", mine.videoUrl));
        Screens.run(1500);
        String link = server.url() + "site/share?articleId=30009";
        assertTrue(reader.mark_content_detail_wv.getWebViewClient().shouldOverrideUrlLoading(reader.mark_content_detail_wv,
                "sq://videoshare?action=sharevideourl&url=" + Uri.encode(link) + "&title=" + Uri.encode("三分钟学会叠衣服")));
        Screens.run(500);
        assertTrue(Screens.dialog() instanceof ShareMenuDailyDialog);
        tap(shareMenu(Screens.dialog()), "微信");
        Screens.run(500);
        assertEquals("分享失败啦", toast());
    }

    /**
     * When the materials screen's first request fails, 重试 on the error panel asks for the
     * categories again and shows the list of the first category.
     */
    @Test
    public void promotionMaterialRetryAfterFailedStartShowsList() throws Exception {
        retryAfterFailedCategories("13700000056", "invitation/listGoodShareCategory", com.syrorex.magicalpocket.views.fragments.JinRiBaoKuanFragment.class);
    }

    /**
     * After the list has loaded its second page, picking a platform tab starts again from the
     * first page: the list holds page one once, and the spinner stops.
     */
    @Test
    public void promotionMaterialTabAfterSecondPageShowsFirstPageOnly() throws Exception {
        Backend.login("13700000057");
        final List<Integer> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.override = twoMaterialPages("invitation/listGoodShareMaterial", pages);
        Activity materials = start(ShareSourceActivity.class, null);
        Screens.run(1500);
        View page = page(materials, com.syrorex.magicalpocket.views.fragments.JinRiBaoKuanFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.share_source_list);
        assertEquals(13, list.getAdapter().getItemCount());
        loadSecondPage(list, pages);

        page.findViewById(R.id.include_item1).performClick();
        assertFirstPageOnly(page, list);
    }

    /**
     * On 宣传素材, a swipe refresh after the list has loaded its second page starts again from
     * the first page: the list holds page one once, and the spinner stops.
     */
    @Test
    public void promotionSucaiRefreshAfterSecondPageShowsFirstPageOnly() throws Exception {
        Backend.login("13700000059");
        final List<Integer> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.override = twoMaterialPages("invitation/listSucaiShareMaterial", pages);
        Activity materials = start(ShareSourceActivity.class, null);
        Screens.run(1500);
        com.syrorex.magicalpocket.views.fragments.XuanChuanSuCaiFragment sucai = page(materials, com.syrorex.magicalpocket.views.fragments.XuanChuanSuCaiFragment.class);
        RecyclerView list = sucai.getView().findViewById(R.id.share_source_list);
        loadSecondPage(list, pages);

        sucai.pullRefresh();
        assertFirstPageOnly(sucai.getView(), list);
    }

    /**
     * When the 宣传素材 categories fail to load, 重试 on the error panel asks for the categories
     * again and shows the list of the first category.
     */
    @Test
    public void promotionSucaiRetryAfterFailedStartShowsList() throws Exception {
        retryAfterFailedCategories("13700000060", "invitation/listSucaiShareCategory", com.syrorex.magicalpocket.views.fragments.XuanChuanSuCaiFragment.class);
    }

    /** The page of the materials screen that is a fragment of the given type. */
    private static <T extends android.support.v4.app.Fragment> T page(Activity materials, Class<T> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) materials).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first request for the categories of a materials page fails; 重试 asks for them again and shows the list. */
    private void retryAfterFailedCategories(String phone, final String categoryPath, Class<? extends android.support.v4.app.Fragment> type) throws Exception {
        Backend.login(phone);
        final int[] categoryCalls = {0};
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().endsWith(categoryPath) && categoryCalls[0]++ == 0) {
                    return new okhttp3.mockwebserver.MockResponse().setBody("{\"code\":500,\"message\":\"服务繁忙\",\"token\":\"\"}");
                }
                return null;
            }
        };
        Activity materials = start(ShareSourceActivity.class, null);
        Screens.run(2500);
        View page = page(materials, type).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.net_error_ll).getVisibility());

        page.findViewById(R.id.net_error_retry_tv).performClick();
        Screens.run(1500);
        assertEquals(2, categoryCalls[0]);
        assertEquals(View.VISIBLE, page.findViewById(R.id.share_source_list_sf).getVisibility());
        RecyclerView list = page.findViewById(R.id.share_source_list);
        assertEquals("好物推荐：北欧风陶瓷马克杯", text(row(list, 0), R.id.share_source_item_copy_content_tv));
    }

    /** Answers the materials of the given path with 12 on page one and 2 on page two, the last, and notes each page asked for. */
    private static okhttp3.mockwebserver.Dispatcher twoMaterialPages(final String path, final List<Integer> pages) {
        return new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().endsWith(path)) {
                    return null;
                }
                int pageNo = Integer.parseInt(request.getRequestUrl().queryParameter("pageNo"));
                pages.add(pageNo);
                StringBuilder list = new StringBuilder();
                for (int i = 1; i <= (pageNo == 1 ? 12 : 2); i++) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"nickName\":\"小满\",\"content\":\"第").append(pageNo)
                            .append("页素材").append(i).append("\",\"shareContent\":\"素材").append(pageNo).append("-").append(i)
                            .append("\",\"imgList\":[],\"shareCount\":\"1\",\"shared\":0,\"isTop\":0,\"createtime\":1700000000000}");
                }
                return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody("{\"code\":200,\"message\":\"success\",\"token\":\"\",\"data\":{\"list\":[" + list
                                + "],\"pageNo\":" + pageNo + ",\"isLastPage\":" + (pageNo == 1 ? 0 : 1) + "}}");
            }
        };
    }

    /** Scrolls the list until its second page is asked for; then it holds both pages and its footer. */
    private static void loadSecondPage(RecyclerView list, List<Integer> pages) throws Exception {
        for (int i = 0; i < 20 && !pages.contains(2); i++) {
            list.scrollBy(0, 2000);
            Screens.run(200);
        }
        Screens.run(1000);
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /** After a reload from page one, the list holds page one once and the spinner has stopped. */
    private static void assertFirstPageOnly(View page, RecyclerView list) throws Exception {
        Screens.run(1500);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("素材1-1", text(row(list, 0), R.id.share_source_item_copy_content_tv));
        assertTrue(!((android.support.v4.widget.SwipeRefreshLayout) page.findViewById(R.id.share_source_list_sf)).isRefreshing());
    }
}

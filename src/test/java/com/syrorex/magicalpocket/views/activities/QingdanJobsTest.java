package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.mark;
import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.screen;
import static com.syrorex.magicalpocket.views.activities.CategoryJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a qingdan, drafts, my qingdans and dynamics, report, goods reviews. */
public class QingdanJobsTest extends AppTest {

    /** A photo on the device, as the photo picker returns it. */
    static Intent photos() throws Exception {
        File file = new File(Screens.app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(file.getPath())));
    }

    /** Clicks after the app's 500 ms double-click guard and the click debouncer have passed. */
    static void click(Activity a, int id) throws Exception {
        Thread.sleep(600);
        Screens.run(0);
        a.findViewById(id).performClick();
    }

    /** The qingdan composer with a title and text, and the given goods picked from my marks. */
    static Activity compose(String title, String... goods) throws Exception {
        Activity publish = start(PublishQingdanActivity.class, null);
        if (Screens.dialog() != null) Screens.dialog().dismiss();
        ((EditText) publish.findViewById(R.id.publish_list_et)).setText(title);
        ((EditText) publish.findViewById(R.id.publish_list_content_et)).setText("用了一个月，很顺手");
        if (goods.length > 0) {
            click(publish, R.id.qingdan_pop_leave_msg_shop_iv);
            Activity select = Screens.follow();
            Screens.run(1500);
            for (String g : goods) tap(select.getWindow().getDecorView(), g);
            select.findViewById(R.id.comment_select_good_title_ok).performClick();
            Screens.run(200);
        }
        return publish;
    }

    /** Opens the preview; the first tap shows the topic tip, the second goes on. */
    static Activity preview(Activity publish) throws Exception {
        click(publish, R.id.comment_right_tv);
        click(publish, R.id.comment_right_tv);
        Activity preview = Screens.follow();
        Screens.run(1000);
        return preview;
    }

    /** The dynamics the stand-in holds for user uid (without the drafts box row, template 341, of one's own list). */
    static List<DayMarkDTO> dynamicsOf(String uid) {
        List<DayMarkDTO> list = DataCenter.getDynamicRestSourceInstance(Screens.app()).listSync(20, 1, null, 2, uid, 0, 0).data.list;
        list.removeIf(d -> d.template != null && d.template == 341);
        return list;
    }

    /** Title, text, a photo from the picker and a goods item; preview; publish. */
    @Test
    public void publishQingdanWithPhotoAndGoods() throws Exception {
        String uid = Backend.login("13800000021").id;
        mark("40001");
        Activity publish = compose("厨房新宠", "北欧风陶瓷马克杯 350ml");
        click(publish, R.id.qingdan_pop_leave_msg_img_iv);
        Screens.dialog().findViewById(R.id.photograph_select_tv).performClick();
        Intent picker = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, photos());
        Screens.run(2000);
        Activity preview = preview(publish);
        assertTrue(screen(preview).toString(), screen(preview).contains("厨房新宠"));
        click(preview, R.id.qingdan_preview_pub_tv);
        Screens.run(1500);
        assertTrue(preview.isFinishing());
        PublishContentDTO stored = dynamicsOf(uid).get(0).publishContent;
        assertEquals("厨房新宠", stored.title);
        assertEquals("40001", stored.goodsArticleIds.get(0).articleId);
        assertTrue(stored.contentPic, stored.contentPic.contains("/files/"));
    }

    /** Save from the preview as a draft; the drafts list shows it and "编辑" continues it. */
    @Test
    public void draftSavedAndContinued() throws Exception {
        String uid = Backend.login("13800000022").id;
        Activity preview = preview(compose("草稿一篇"));
        click(preview, R.id.qingdan_preview_save_tv);
        Screens.run(1500);
        assertTrue(dynamicsOf(uid).isEmpty());
        Activity drafts = start(QingdanDraftsActivity.class, null);
        Screens.run(1500);
        assertTrue(screen(drafts).toString(), screen(drafts).contains("草稿一篇"));
        click(drafts, R.id.fragment_follow_moments_list_item_more_iv);
        tap(Screens.dialog().getWindow().getDecorView(), "编辑");
        Activity edit = Screens.follow();
        assertEquals("草稿一篇", ((TextView) edit.findViewById(R.id.publish_list_et)).getText().toString());
    }

    /** My published qingdans on the "我的" tab; delete one from its menu. */
    @Test
    public void myQingdansListedAndDeleted() throws Exception {
        String uid = Backend.login("13800000023").id;
        DataCenter.getPocketRestSource(Screens.app()).publishContent("我的清单", "内容", null, null, 1, null, 1, "", 0, 0, null);
        Screens.run(1000);
        Activity main = CategoryJobsTest.myTab(2);
        View mine = CategoryJobsTest.page(main, 2);
        assertTrue(screen(main).toString(), CategoryJobsTest.texts(mine).contains("我的清单"));
        Thread.sleep(600);
        mine.findViewById(R.id.fragment_follow_moments_list_item_more_iv).performClick();
        tap(Screens.dialog().getWindow().getDecorView(), "删除");
        Screens.run(1500);
        assertFalse(CategoryJobsTest.texts(mine).contains("我的清单"));
        assertTrue(dynamicsOf(uid).isEmpty());
    }

    /** Report a qingdan with a reason, text and a photo; a failed send keeps the screen open. */
    @Test
    public void reportQingdan() throws Exception {
        Backend.login("13800000024");
        Intent intent = new Intent().putExtra("qingdanId", "50001").putExtra("reason", "广告");
        Activity report = start(QingdanReportActivity.class, intent);
        ((EditText) report.findViewById(R.id.qingdan_report_content)).setText("全是广告");
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        };
        report.findViewById(R.id.qingdan_report_submit).performClick();
        Screens.run(1000);
        assertEquals("举报失败，请稍后重试！", toast());
        assertFalse(report.isFinishing());
        server.override = null;
        report.findViewById(R.id.qingdan_report_submit).performClick();
        Screens.run(1500);
        assertEquals("感谢您的举报，我们会尽快处理！", toast());
        assertTrue(report.isFinishing());
    }

    /** The review page of a goods item lists its reviews, mine included. */
    @Test
    public void goodsReviewsListed() throws Exception {
        Backend.login("13800000025");
        DataCenter.getPocketRestSource(Screens.app()).publishContent("马克杯评测", "很好用", null,
                "[{\"platform\":1,\"articleId\":\"40001\"}]", 1, null, 1, "", 1, 5, null);
        // the review star levels are loaded at app start
        start(MainActivity.class, null);
        Backend.await(ZalteriaApplication::getGoodStarList);
        Intent intent = new Intent().putExtra("numIid", 0L).putExtra("articleId", "40001").putExtra("platform", 1)
                .putExtra("fromPage", "ShoppingMarkContentActivity");
        Activity reviews = start(PingCeActivity.class, intent);
        Screens.run(2000);
        List<String> t = screen(reviews);
        assertTrue(t.toString(), t.contains("很好用") && t.contains("用了一年，依然每天都在用。"));
        assertFalse(t.toString(), t.contains("孩子每天睡前都要读两本，纸张厚实不怕撕。"));
    }

    /** 添加话题 lies inside the window; a tap where it is drawn opens the topic search. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addTopicRowTakesATap() throws Exception {
        Activity publish = compose("厨房新宠");
        ScreenTapsTest.touch(publish.findViewById(R.id.publish_list_content_hua_ti_ll));
        ScreenTapsTest.started(HuaTiSearchActivity.class);
    }

    /** 发布 stays in the window under a long preview; a tap where it is drawn publishes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void previewPublishTakesATap() throws Exception {
        String uid = Backend.login("13800000026").id;
        mark("40001");
        Activity preview = preview(compose("厨房新宠", "北欧风陶瓷马克杯 350ml"));
        // the first tap puts away the one-time goods tip laid over the screen
        for (int tap = 0; tap < 2; tap++) {
            Thread.sleep(600);
            ScreenTapsTest.touch(preview.findViewById(R.id.qingdan_preview_pub_tv));
        }
        Screens.run(1500);
        assertTrue(preview.isFinishing());
        assertEquals("厨房新宠", dynamicsOf(uid).get(0).publishContent.title);
    }

    /** The preview shows every paragraph written, one under another. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void previewParagraphsStackDown() throws Exception {
        Activity publish = compose("厨房新宠");
        ((EditText) publish.findViewById(R.id.publish_list_content_et)).setText("第一段：开箱\n第二段：用了一个月\n第三段：推荐");
        Activity preview = preview(publish);
        ViewGroup paragraphs = preview.findViewById(R.id.qingdan_preview_content_tv_ll);
        assertEquals(3, paragraphs.getChildCount());
        View title = preview.findViewById(R.id.qingdan_preview_title_tv);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        int bottom = at[1] + title.getHeight();
        for (int i = 0; i < 3; i++) {
            View p = paragraphs.getChildAt(i);
            p.getLocationInWindow(at);
            assertTrue(i + ": " + p.getWidth() + "x" + p.getHeight(), p.getWidth() > 0 && p.getHeight() > 0);
            assertTrue(i + " at " + at[1] + " above " + bottom, at[1] >= bottom);
            bottom = at[1] + p.getHeight();
        }
    }

    /** The goods card of the preview fits the window; a tap on its more button opens its menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void previewGoodsMoreTakesATap() throws Exception {
        Backend.login("13800000027");
        mark("40001");
        Activity preview = preview(compose("厨房新宠", "北欧风陶瓷马克杯 350ml"));
        // the first tap puts away the one-time goods tip laid over the screen
        for (int tap = 0; tap < 2 && Screens.dialog() == null; tap++) {
            Thread.sleep(600);
            ScreenTapsTest.touch(preview.findViewById(R.id.fragement_mark_list_item_item_more));
        }
        assertTrue(Screens.dialog() != null && CategoryJobsTest.texts(Screens.dialog().getWindow().getDecorView()).contains("修改到手价"));
    }

    /** A picked photo that is gone from storage by the time of the submit is left out, and the report still goes out. */
    @Test
    public void reportSentWhenPickedPhotoIsGone() throws Exception {
        Backend.login("13800009401");
        Activity report = start(QingdanReportActivity.class, new Intent().putExtra("qingdanId", "50001").putExtra("reason", "广告"));
        MarksCollectTest.row(report.findViewById(R.id.qingdan_report_recycler_view), 0).findViewById(R.id.iv_photo).performClick();
        Intent picked = photos();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertTrue(new File(picked.getStringArrayListExtra("SELECTED_PHOTOS").get(0)).delete());
        report.findViewById(R.id.qingdan_report_submit).performClick();
        Screens.run(1500);
        assertEquals("感谢您的举报，我们会尽快处理！", toast());
        assertTrue(report.isFinishing());
    }

    /** A link address typed with words around it is refused, and no link goes into the text. */
    @Test
    public void linkAddressWithWordsAroundIsRefused() throws Exception {
        Backend.login("13800000131");
        Activity publish = compose("带链接的清单");
        click(publish, R.id.qingdan_pop_leave_msg_link_iv);
        Screens.run(300);
        android.app.Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof com.syrorex.magicalpocket.views.dialog.AddSuperLinkDialog);
        ((EditText) dialog.findViewById(R.id.add_super_link_html)).setText("看看这个 http://example.com/post/7 不错");
        ((EditText) dialog.findViewById(R.id.add_super_link_title)).setText("好文");
        dialog.findViewById(R.id.add_super_link_confirm).performClick();
        Screens.run(300);
        assertEquals("请输入正确的超链接地址", toast());
        assertTrue(dialog.isShowing());
        assertEquals("用了一个月，很顺手", ((EditText) publish.findViewById(R.id.publish_list_content_et)).getText().toString());
    }

    /** Picks an item from the more menu of the preview's goods. */
    static void goodsMenu(Activity preview, String item) throws Exception {
        click(preview, R.id.fragement_mark_list_item_item_more);
        tap(Screens.dialog().getWindow().getDecorView(), item);
    }

    /** The price dialog of the preview's goods, opened from the goods' more menu. */
    static android.app.Dialog priceDialog(Activity preview) throws Exception {
        goodsMenu(preview, "修改到手价");
        Screens.run(300);
        return ((android.app.DialogFragment) preview.getFragmentManager().findFragmentByTag("commentDialog")).getDialog();
    }

    /** A new title given from the goods' more menu shows on that goods card at once. */
    @Test
    public void goodsRetitledInPreview() throws Exception {
        Backend.login("13800003303");
        mark("40001");
        Activity preview = preview(compose("厨房新宠", "北欧风陶瓷马克杯 350ml"));
        goodsMenu(preview, "改标题");
        View pop = shadowOf(Screens.app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.pop_window_category_add_et)).setText("我的马克杯");
        pop.findViewById(R.id.pop_window_category_add_finish_tv).performClick();
        Screens.run(500);
        assertEquals("我的马克杯", ((TextView) preview.findViewById(R.id.fragement_mark_list_item_title)).getText().toString());
    }

    /** A price of "0." (a lone dot as the price field completes it) is refused like "0", and the dialog stays. */
    @Test
    public void goodsPriceOfZeroPointIsRefused() throws Exception {
        Backend.login("13800003301");
        mark("40001");
        android.app.Dialog price = priceDialog(preview(compose("厨房新宠", "北欧风陶瓷马克杯 350ml")));
        ((EditText) price.findViewById(R.id.pop_modify_price_value)).setText(".");
        assertEquals("0.", ((EditText) price.findViewById(R.id.pop_modify_price_value)).getText().toString());
        price.findViewById(R.id.pop_modify_price_confirm).performClick();
        Screens.run(300);
        assertEquals("请输入价格", toast());
        assertTrue(price.isShowing());
    }

    /** The preview is recreated (the device turned) while the price dialog shows; the dialog comes back. */
    @Test
    public void previewRecreatedWithPriceDialogOpen() throws Exception {
        Backend.login("13800003302");
        mark("40001");
        Activity publish = compose("厨房新宠", "北欧风陶瓷马克杯 350ml");
        click(publish, R.id.comment_right_tv);
        click(publish, R.id.comment_right_tv);
        org.robolectric.android.controller.ActivityController<QingdanPreviewActivity> preview = org.robolectric.Robolectric
                .buildActivity(QingdanPreviewActivity.class, shadowOf(Screens.app()).getNextStartedActivity()).setup();
        Screens.run(1000);
        priceDialog(preview.get());
        preview.recreate();
        Screens.run(500);
        android.app.DialogFragment pop = (android.app.DialogFragment) preview.get().getFragmentManager().findFragmentByTag("commentDialog");
        assertTrue(pop.getDialog().isShowing() && pop.getDialog().findViewById(R.id.pop_modify_price_value) != null);
    }
}

/*
 * Exercises collecting marks and the clipboard checks. A text share goes through
 * MediaIntoActivity, then MarkAddActivity, then NewMarkEditActivity, whose category picker saves
 * the link. The reader's add button leads to the added tip and from there to
 * CategorySelectActivity. Copied text becomes a goods dialog or a search offer when an activity
 * starts with BaseActivity.checkClipboard set. Saves are verified by reading the mark back through
 * DataCenter on a background thread with bg, keyed by the static AddMarkTipDialog.markId.
 * MarksHistoryTest reuses row, bg and publicReader from here.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.views.dialog.AddMarkTipDialog;
import com.syrorex.magicalpocket.views.dialog.OpenTaoPasswordDialog;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Collecting a link shared from another app, saving into my categories, clipboard
 * detection, editing a mark (from the tip after a save).
 */
public class MarksCollectTest extends AppTest {

    @Test
    public void sharedLinkIsSavedIntoPickedCategory() throws Exception {
        Backend.login("13900000001");
        // The mark id is static and survives from earlier tests. Clearing it stops the read-back
        // below from finding an older mark.
        AddMarkTipDialog.markId = null;
        // The shared text carries the URL among other words, and the edit screen is expected to
        // receive only the URL.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "看看这个 http://example.com/post/7 不错");
        Activity into = start(MediaIntoActivity.class, share);
        // MediaIntoActivity finishes straight after passing the share on. Each Screens.follow call
        // then takes the next activity that was started, in order.
        assertTrue(into.isFinishing());
        assertTrue(Screens.follow() instanceof MarkAddActivity);
        Activity edit = Screens.follow();
        assertTrue(edit instanceof NewMarkEditActivity);
        assertEquals("http://example.com/post/7", edit.getIntent().getStringExtra("url"));
        Screens.run(1000);
        // row lays the list out so that the first category row exists. Tapping that row both saves
        // the mark and closes the edit screen.
        View row = row(edit.findViewById(R.id.category_show_list_rv), 0);
        assertEquals("默认好文", text(row, R.id.category_show_pager_grid_item_name_tv));
        row.performClick();
        assertTrue(edit.isFinishing());
        // The save runs in the background under the id the picker gave the "added" tip.
        DayMarkDTO saved = Backend.await(() -> bg(() -> DataCenter.getMarkRestSource(Screens.app())
                .dailyMarkDetailByMarkId(AddMarkTipDialog.markId)).data);
        assertEquals("http://example.com/post/7", saved.url);
        assertEquals("默认好文", saved.categorys.get(0).name);
    }

    @Test
    public void sharedLinkWithoutLoginClosesWithHint() throws Exception {
        // Without a login, the add screen shows exactly one toast, finishes, and starts nothing
        // further, which the null from follow confirms.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://example.com/post/8");
        start(MediaIntoActivity.class, share);
        Activity add = Screens.follow();
        assertTrue(add instanceof MarkAddActivity);
        assertTrue(add.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(Screens.follow());
    }

    @Test
    public void sharedTextWithoutLinkCloses() throws Exception {
        Backend.login("13900003105");
        start(MediaIntoActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "看看这个 不错"));
        Activity add = Screens.follow();
        assertTrue(add instanceof MarkAddActivity);
        // Running for zero time lets the posts already queued execute before the test checks that
        // the add screen has finished.
        Screens.run(0);
        assertTrue(add.isFinishing());
        assertNull(Screens.follow());
    }

    @Test
    public void pickerWithoutCategoryListOffersToCreateOne() throws Exception {
        Backend.login("13900000002");
        // Every request now gets status 500, so the category list cannot load. The picker then
        // shows the create-category panel and hides the list.
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(500);
            }
        };
        start(MediaIntoActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://example.com/post/9"));
        Screens.follow();
        Activity edit = Screens.follow();
        Screens.run(1000);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.category_show_create_category_ll).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.category_show_list_rv).getVisibility());
        edit.findViewById(R.id.category_show_create_category_rl).performClick();
        // The create screen is checked through its intent rather than run. The read defaults of 0
        // and -1 make a missing extra fail the asserts instead of passing.
        Intent create = org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(CategoryCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(1, create.getIntExtra("isCollectInto", 0));
        assertEquals(0, create.getIntExtra("isgoods", -1));
    }

    @Test
    public void collectFromReaderShowsTipThenEditSavesTalkAndPrivacy() throws Exception {
        Backend.login("13900000003");
        // bg runs the blocking REST call on its own thread while Backend.await polls for its
        // result.
        DayMarkDTO article = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetail("30002")).data;
        Activity reader = start(PublicMarkReflowContentActivity.class, new Intent().putExtras(publicReader(article)));
        Screens.run(1500);
        reader.findViewById(R.id.mark_content_nav_addmark_ll).performClick();
        Activity edit = Screens.follow();
        assertTrue(edit instanceof NewMarkEditActivity);
        Screens.run(1000);
        row(edit.findViewById(R.id.category_show_list_rv), 0).performClick();
        // Saved, analysed, then the reader shows the "added" tip.
        Dialog tip = Backend.await(() -> {
            // Each poll gives the app 200 ms, so the save and the analysis can move forward
            // between checks.
            Screens.run(200);
            return Screens.dialog() instanceof AddMarkTipDialog ? Screens.dialog() : null;
        });
        // The id is copied out while the tip is showing, because the static field can be
        // overwritten by a later save.
        String markId = AddMarkTipDialog.markId;
        tip.findViewById(R.id.add_mark_tip_talk_tv).performClick();
        Screens.run(800);
        Activity select = Screens.follow();
        assertTrue(select instanceof CategorySelectActivity);
        Screens.run(1000);
        ((TextView) select.findViewById(R.id.category_select_title_et)).setText("值得一读");
        ((android.widget.CompoundButton) select.findViewById(R.id.category_select_introduce_switch_btn)).setChecked(true);
        // The right-hand title button submits the typed talk text and the switch. The server then
        // holds them as talkContent and privated equal to 1.
        select.findViewById(R.id.comment_right_tv).performClick();
        Screens.run(1500);
        assertTrue(select.isFinishing());
        // The await repeats until talkContent is set, because the save can arrive at the server
        // after the screen has already finished.
        DayMarkDTO saved = Backend.await(() -> {
            DayMarkDTO d = bg(() -> DataCenter.getMarkRestSource(Screens.app()).dailyMarkDetailByMarkId(markId)).data;
            return d.talkContent != null ? d : null;
        });
        assertEquals("值得一读", saved.talkContent);
        assertEquals(1, (int) saved.privated);
    }

    @Test
    public void copiedShareCodeShowsTheGoods() throws Exception {
        Backend.login("13900000004");
        copyCode("￥AbCdEfGh100￥ 打开看看");
        assertEquals("北欧风陶瓷马克杯 350ml", taoDialogTitle());
    }

    /** The title of the goods that the copied-code dialog shows over the search page, which checks the clipboard. */
    static String taoDialogTitle() throws Exception {
        Dialog dialog = taoDialog();
        String title = text(dialog.getWindow().getDecorView(), R.id.open_tao_password_dialog_title);
        // Dismissing the dialog and running for 300 ms keeps it from being returned by
        // Screens.dialog to later steps of the same test.
        dialog.dismiss();
        Screens.run(300);
        return title;
    }

    /** A copied text, read as a Taobao code by the pattern user/config gives (￥ and 11 letters or digits). */
    static void copyCode(String text) {
        // With this pattern, ￥AbCdEfGh100￥ matches, because AbCdEfGh100 is 11 letters and digits
        // between two ￥ signs. Any words after the second sign fall outside the match.
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(Screens.app(), "taobao_code_regular", "([￥€$][a-zA-Z0-9]{11}[￥€$])");
        ((ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** The copied-code dialog over the search page, with its goods shown. */
    static Dialog taoDialog() throws Exception {
        // The flag is static and is set before every start, so the search page checks the
        // clipboard each time this helper is called.
        com.syrorex.magicalpocket.views.base.BaseActivity.checkClipboard = true;
        start(MarkSearchActivity.class, null);
        // The helper polls in 200 ms steps until the code dialog appears, then runs 2000 ms more
        // so the goods lookup can fill the dialog.
        Dialog dialog = Backend.await(() -> {
            Screens.run(200);
            return Screens.dialog() instanceof OpenTaoPasswordDialog ? Screens.dialog() : null;
        });
        Screens.run(2000);
        return dialog;
    }

    @Test
    public void copiedGoodsTitleOffersASearch() throws Exception {
        Backend.login("13900000005");
        ClipboardManager clipboard = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is a title in brackets, not a code. With regular_title set to this pattern it
        // matches as a title, so the title dialog appears, and its button passes the whole clip,
        // brackets included, to the search page as content.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【北欧风陶瓷马克杯】"));
        com.syrorex.magicalpocket.views.base.BaseActivity.checkClipboard = true;
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(Screens.app(), "regular_title", "【(.+?)】");
        start(PersonalLikedListActivity.class, null);
        Screens.run(500);
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof com.syrorex.magicalpocket.views.dialog.OpenTaoTitleDialog);
        assertEquals("【北欧风陶瓷马克杯】", text(dialog.getWindow().getDecorView(), R.id.open_tao_title_account_tv));
        dialog.findViewById(R.id.dialog_open_tao_title_bag).performClick();
        Activity search = Screens.follow();
        assertTrue(search instanceof MarkSearchActivity);
        assertEquals("【北欧风陶瓷马克杯】", search.getIntent().getStringExtra("content"));
    }

    static Bundle publicReader(DayMarkDTO dto) {
        // The extras for the public reader are a Mark built from the DTO with its collected flag
        // copied over, the mark and user ids, position 0, and fixed fromWhichCode and
        // collectChanel values.
        Mark mark = MarkCreateUtil.createMark(dto);
        mark.setCollected(dto.isCollect);
        Bundle b = new Bundle();
        b.putString("markId", dto.id);
        b.putString("userid", dto.userId);
        b.putSerializable("mark", mark);
        b.putInt("position", 0);
        b.putInt("fromWhichCode", 1);
        b.putShort("collectChanel", (short) 24);
        return b;
    }

    static View row(RecyclerView list, int i) {
        // Measuring and laying out the list at exactly 720 by 12800 px lets findViewByPosition
        // return rows inside that height. A position that is not laid out gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 12800);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static <T> T bg(Callable<T> c) throws Exception {
        // A fresh single thread runs the callable. The await returns the result once the future is
        // done, so a null result keeps it polling, and an exception in the callable comes back
        // from f.get wrapped in an ExecutionException.
        Future<T> f = Executors.newSingleThreadExecutor().submit(c);
        return Backend.await(() -> f.isDone() ? f.get() : null);
    }

    /** 立即购买 in the copied-code dialog opens the cash-back steps, for a Taobao and a JD code. */
    @Test
    public void buyFromCopiedCodeOpensCashBackSteps() throws Exception {
        Backend.login("13900000006");
        // Each pass copies its own code, opens a new search page and its dialog, and expects the
        // buy button to start the cash-back screen.
        for (String code : new String[]{"￥AbCdEfGh100￥", "￥AbCdEfGh102￥"}) {
            copyCode(code + " 打开看看");
            taoDialog().findViewById(R.id.open_tao_password_dialog_buy_btn).performClick();
            Screens.run(1000);
            assertTrue(code, Screens.follow() instanceof ShopReturnMoneyActivity);
        }
    }

    /** For a code the backend answers with its info card (popType 2), 打开淘宝 tapped where drawn opens Taobao. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void copiedCodeInfoCardOpensTaobao() throws Exception {
        Backend.login("13900000006");
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Only requests whose path contains tbk/goodsByTkl get the info-card body. For any
                // other request this override returns null.
                return !request.getPath().contains("tbk/goodsByTkl") ? null : new okhttp3.mockwebserver.MockResponse().setBody(
                        "{\"code\":200,\"data\":{\"popType\":2,\"goods\":{\"numIid\":1,\"platform\":1,\"title\":\"马克杯\",\"zkFinalPrice\":29.9,\"tkPrice\":2}}}");
            }
        };
        copyCode("￥AbCdEfGh100￥ 打开看看");
        // The tap lands at the drawn position of the view found by its text, so anything covering
        // the button would take the tap. The toast shows that the button's action ran.
        ScreenTapsTest.touch(ScreenTapsTest.shown(taoDialog().getWindow().getDecorView(), "打开淘宝"));
        assertEquals("未安装淘宝", toast());
    }

    /** A well-formed code that matches no goods gets the empty panel (暂未查到优惠), not 重试. */
    @Test
    public void unknownCopiedCodeFindsNothing() throws Exception {
        Backend.login("13900000006");
        // This code still fits the pattern, since QqWwEeRr777 is 11 letters and digits. The lookup
        // therefore runs, and what is shown is its empty answer rather than the network-error
        // panel.
        copyCode("￥QqWwEeRr777￥");
        Dialog dialog = taoDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.open_tao_password_dialog_empty_ll).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.net_error_ll).getVisibility());
    }

    /**
     * On a goods mark with a 40-character goods title, the typed title shows
     * in its box and 私密 takes a tap where drawn. The old row gave the goods title the whole width
     * once text has its drawn width, i.e. under -Drobolectric.graphicsMode=NATIVE; the default
     * graphics measure text too narrow for that.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void longGoodsTitleLeavesTitleBoxAndPrivacy() throws Exception {
        Backend.login("13900000001");
        Activity select = start(CategorySelectActivity.class, new Intent().putExtra("isGood", 1).putExtra("markId", "1")
                .putExtra("good_title", "北欧风陶瓷马克杯大容量办公室家用咖啡杯带盖勺子情侣款水杯早餐杯牛奶杯高颜值礼盒装"));
        TextView title = select.findViewById(R.id.category_select_title_et);
        title.setText("值得买");
        Screens.run(500);
        assertTrue(title.getWidth() > 0);
        assertEquals("值得买", title.getText().toString());
        android.widget.CompoundButton privacy = select.findViewById(R.id.category_select_introduce_switch_btn);
        // The switch is touched where it is drawn rather than clicked, so a title row lying over
        // it would leave it unchecked.
        ScreenTapsTest.touch(privacy);
        assertTrue(privacy.isChecked());
    }

    /**
     * With only the goods categories cached (the 好物 list was visited), a shared link's
     * picker loads and shows the user's article categories.
     */
    @Test
    public void linkPickerLoadsArticleCategoriesWhenOnlyGoodsOnesAreCached() throws Exception {
        Backend.login("13900000091");
        // Goods categories are cached and the article cache is emptied, so the picker has to fetch
        // the article categories from the server.
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(Screens.app(), "user_haowu_category_list", "[{\"id\":\"91\",\"name\":\"默认好物\"}]");
        com.zalteria.common.utils.SharedPreferenesUtil.setDefultString(Screens.app(), "user_haowen_category_list", "");
        start(MediaIntoActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://example.com/post/91"));
        Screens.follow();
        Activity edit = Screens.follow();
        assertTrue(edit instanceof NewMarkEditActivity);
        Screens.run(1000);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.category_show_list_rv).getVisibility());
        assertEquals("默认好文", text(row(edit.findViewById(R.id.category_show_list_rv), 0), R.id.category_show_pager_grid_item_name_tv));
    }

    /** A signed-in user whose stored account has no 高佣 flag still sees the copied code's goods. */
    @Test
    public void copiedCodeShowsTheGoodsWithoutAStoredGaoyongFlag() throws Exception {
        com.zalteria.model.rest.bean.UserDTO user = Backend.login("13900000131");
        user.gaoyong = null;
        // The user is stored again with gaoyong set to null, so the dialog runs against an account
        // that has no such flag.
        DataCenter.getUserDbSource(Screens.app()).storeLoginUserInfo(user);
        copyCode("￥AbCdEfGh100￥ 打开看看");
        assertEquals("北欧风陶瓷马克杯 350ml", taoDialogTitle());
    }
}

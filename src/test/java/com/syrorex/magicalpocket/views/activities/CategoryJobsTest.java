/*
 * Robolectric tests drive the category screens end to end and check either the visible texts or
 * the data the REST sources return afterwards. Each test logs in a fresh user through Backend and
 * seeds marks and categories through DataCenter's synchronous REST sources, so the data exists
 * before any screen loads. Screens are opened with start, or through the main screen's "我的" tab
 * with myTab. Between clicks, Screens.run advances the scheduler so background replies reach the
 * views, and Screens.follow picks up the activity a click started. The static texts, collect and
 * tap helpers are the common way to read and press the screen: texts forces a layout at a fixed
 * size, collect walks the laid-out tree, and tap finds a view by its text and climbs to something
 * clickable.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CategoryManagerAdapter;
import com.syrorex.magicalpocket.views.custom_views.category.CategoryShowDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My categories, their contents, create, edit, delete, sort, another user's category. */
public class CategoryJobsTest extends AppTest {

    /** Lays the window out at 720x1280 and returns the texts of its visible TextViews. */
    static List<String> texts(View root) {
        // The whole window is measured from its root, not just the given subtree, so every page
        // and list gets a real size and a layout pass; RecyclerViews create their rows only during
        // layout, so without it their texts would be missing.
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 720, 1280);
        List<String> out = new ArrayList<>();
        // With find null no text matches, so collect walks the whole tree and only the filled list
        // matters.
        collect(root, out, null);
        return out;
    }

    /**
     * Depth-first walk in child order, so the collected list follows tree order, which the tests
     * read as on-screen order. It returns the first visible TextView whose text equals find and
     * stops there, so a call that both collects and finds would cut the list short; tap therefore
     * calls it twice.
     */
    private static View collect(View v, List<String> out, String find) {
        // GONE and INVISIBLE both end the walk for this view and its whole subtree, so hidden
        // texts are neither listed nor tappable.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (out != null) out.add(t);
            // EditText, Button and RadioButton are TextViews too, so their texts are listed and
            // can be matched.
            if (t.equals(find)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = collect(((ViewGroup) v).getChildAt(i), out, find);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    static void tap(View root, String text) {
        // This call comes first because it performs the layout the lookup below depends on; its
        // list is otherwise only used in the failure message.
        List<String> all = texts(root);
        View v = collect(root, null, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + all);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop above climbs from the matched text to its nearest clickable ancestor, so
        // tapping a title clicks its whole row; if nothing is clickable it ends on the top view
        // and clicks that. performClick runs the listener at once, and anything the listener posts
        // still needs a Screens.run.
        v.performClick();
    }

    /** Collects the item for the logged-in user, returns the mark id. */
    static String mark(String articleId) {
        // Adds the mark synchronously through the mark REST source and returns the new markId from
        // the reply's data. Only articleId varies; the other arguments stay fixed for every mark
        // the tests make.
        return DataCenter.getMarkRestSource(Screens.app()).addInSync(null, (short) 1, null, articleId, null, null, null,
                (short) 0, null, null, null, null, null, null, null).data.markId;
    }

    /**
     * Uploads one category as a hand-built JSON array and fails unless the reply code is 200.
     * goods goes into "isgoods": 0 for categories listed on the articles page and 1 for those on
     * the goods page, as the first test shows. id and name are pasted in unescaped, so they must
     * not contain quotes.
     */
    static void category(String id, String name, int goods, String... markIds) {
        // Example: markIds m1 and m2 give "m1","m2" and so markIds ["m1","m2"]. With no ids the
        // empty branch gives []; joining nothing and adding the quotes would instead store one
        // empty id.
        String ids = markIds.length == 0 ? "" : "\"" + String.join("\",\"", markIds) + "\"";
        assertEquals(200, (int) DataCenter.getCategoryRestSource(Screens.app()).uploadInSync("[{\"id\":\"" + id + "\",\"name\":\"" + name
                + "\",\"isgoods\":" + goods + ",\"privated\":0,\"dataActive\":1,\"markIds\":[" + ids + "]}]").code);
    }

    /** The "我的" tab of the main screen, with the given page (好文 0, 好物 1, 动态 2) shown. */
    static Activity myTab(int page) throws Exception {
        Activity main = mainTab(4);
        // Gives the selected tab time to build its pager before the page is switched.
        Screens.run(500);
        ((ViewPager) main.findViewById(R.id.fav_vp)).setCurrentItem(page, false);
        // Lets the chosen page load its category list before callers read it.
        Screens.run(2000);
        // A dialog that appeared meanwhile is dismissed so later lookups and taps act on the page
        // underneath.
        if (Screens.dialog() != null) Screens.dialog().dismiss();
        return main;
    }

    /** The main screen with tab t selected, once its tabs exist (the layout is inflated off the main thread). */
    static Activity mainTab(int t) throws Exception {
        Activity main = start(MainActivity.class, null);
        TabLayout tabs = null;
        // Polls at most 100 times, 100 ms each (about 10 s of scheduler time), until the TabLayout
        // exists and has at least five tabs, since callers pass index 4. If it never gets there,
        // tabs is still null or short and the select below throws instead of asserting.
        for (int i = 0; i < 100 && (tabs == null || tabs.getTabCount() < 5); i++) {
            Screens.run(100);
            tabs = main.findViewById(R.id.main_bottom_tab_tl);
        }
        if (Screens.dialog() != null) Screens.dialog().dismiss();
        tabs.getTabAt(t).select();
        return main;
    }

    static View page(Activity main, int page) {
        // Takes the pager's child at that index as the page's view, so callers switch to the page
        // first and let it load.
        return ((ViewPager) main.findViewById(R.id.fav_vp)).getChildAt(page);
    }

    @Test
    public void myCategoriesListArticleAndGoodsCategories() throws Exception {
        Backend.login("13800000011");
        // One article category with two marks, so its row should read "2篇文章", and one goods
        // category that must stay off the articles page.
        category("c1", "周末", 0, mark("30001"), mark("30005"));
        category("c2", "杯子", 1, mark("40001"));
        Activity main = myTab(0);
        List<String> articles = texts(page(main, 0));
        assertTrue(articles.toString(), articles.contains("周末"));
        assertTrue(articles.toString(), articles.contains("2篇文章"));
        assertFalse(articles.contains("杯子"));
        ((ViewPager) main.findViewById(R.id.fav_vp)).setCurrentItem(1, false);
        // The goods page loads its own list after the switch and needs this time before its texts
        // are read.
        Screens.run(2000);
        List<String> goods = texts(page(main, 1));
        assertTrue(goods.toString(), goods.contains("杯子"));
    }

    @Test
    public void categoryShowsItsMarks() throws Exception {
        Backend.login("13800000012");
        category("c1", "周末", 0, mark("30001"));
        // This mark belongs to no category, so the category's list must show only the first mark's
        // title and a count of 1.
        mark("30002");
        Activity main = myTab(0);
        tap(page(main, 0), "周末");
        // Screens.follow returns the list screen that the tap on the category row started.
        Activity list = Screens.follow();
        Screens.run(2000);
        List<String> t = texts(list.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("周末整理房间的五个小方法"));
        assertFalse(t.contains("宝宝第一次吃辅食要注意什么"));
        assertTrue(t.toString(), t.contains("1篇文章"));
    }

    static List<String> screen(Activity a) {
        // Reads every visible text in the activity's window.
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void createCategoryAndFillItWithMarks() throws Exception {
        Backend.login("13800000013");
        mark("30001");
        mark("30005");
        // The extras say the screen was opened from the personal mark list for an article category
        // (isgoods 0).
        Intent intent = new Intent().putExtra("fromPage", "PersonalMarkListFragment").putExtra("isgoods", 0);
        Activity create = start(CategoryCreateActivity.class, intent);
        ((EditText) create.findViewById(R.id.category_create_title_et)).setText("周末");
        // The add row opens a selection screen; only one of the user's two marks is then picked,
        // so the saved category must count 1 rather than 2.
        create.findViewById(R.id.category_create_add_ll).performClick();
        Activity select = Screens.follow();
        Screens.run(1500);
        tap(select.getWindow().getDecorView(), "小户型收纳的三个思路");
        // Confirming returns the selection to the create screen, whose list must then show the
        // picked title.
        select.findViewById(R.id.comment_select_good_title_ok).performClick();
        Screens.run(200);
        assertTrue(screen(create).contains("小户型收纳的三个思路"));
        // The right-hand title action saves, and the screen finishing is the sign that the save
        // went through.
        create.findViewById(R.id.comment_right_tv).performClick();
        Screens.run(1500);
        assertTrue(create.isFinishing());
        Activity manager = start(CategoryManagerActivity.class, new Intent().putExtra("isgoods", 0));
        Screens.run(1500);
        List<String> t = screen(manager);
        assertTrue(t.toString(), t.contains("周末"));
        assertTrue(t.toString(), t.contains("1篇文章"));
    }

    /** A category needs a name; nothing is saved without one. */
    @Test
    public void categoryWithoutNameIsNotSaved() throws Exception {
        Backend.login("13800000020");
        // The server-side category count is taken before and after the empty save; both must
        // match.
        int before = DataCenter.getCategoryRestSource(Screens.app()).listInSync(0, 0).data.size();
        Activity create = start(CategoryCreateActivity.class, new Intent().putExtra("isgoods", 0));
        create.findViewById(R.id.comment_right_tv).performClick();
        Screens.run(1000);
        // toast() comes from AppTest and gives the text of the toast shown last.
        assertEquals("分类名称不能为空", toast());
        assertFalse(create.isFinishing());
        assertEquals(before, DataCenter.getCategoryRestSource(Screens.app()).listInSync(0, 0).data.size());
    }

    /** Deleting a category together with its marks removes the marks too. */
    @Test
    public void deleteCategoryWithItsMarks() throws Exception {
        Backend.login("13800000010");
        category("c1", "周末", 0, mark("30001"));
        Activity list = start(CategoryEditListActivity.class, null);
        Screens.run(1500);
        tap(list.getWindow().getDecorView(), "周末");
        // The row tap opens the modify screen, whose delete button raises the confirm dialog.
        Screens.follow().findViewById(R.id.category_modify_delete_tv).performClick();
        // Chooses the dialog option that deletes the marks along with the category.
        Screens.dialog().findViewById(R.id.confirm_pop_delete_mark).performClick();
        Screens.run(1500);
        assertFalse(screen(list).contains("周末"));
        // The mark list is opened for id "-2" with onlyMark set. The deleted category's mark must
        // be missing there and the count must read "0篇文章".
        CategoryDTO none = new CategoryDTO();
        none.id = "-2";
        none.name = "未分类";
        Activity rest = start(CategoryMarkListActivity.class, new Intent().putExtra("category", none).putExtra("onlyMark", true));
        Screens.run(1500);
        List<String> t = screen(rest);
        assertFalse(t.toString(), t.contains("周末整理房间的五个小方法"));
        assertTrue(t.toString(), t.contains("0篇文章"));
    }

    /** Rename, then hide, in the edit list's modify screen; then delete the category but keep its marks. */
    @Test
    public void renameHideAndDeleteCategory() throws Exception {
        Backend.login("13800000014");
        String m = mark("30001");
        category("c1", "周末", 0, m);
        Activity list = start(CategoryEditListActivity.class, null);
        Screens.run(1500);
        tap(list.getWindow().getDecorView(), "周末");
        Activity modify = Screens.follow();
        // The switch saves at once; the name is saved by "complete" after it.
        ((CompoundButton) modify.findViewById(R.id.category_privated_sb)).setChecked(true);
        // Gives the switch's own save time to finish before the name is changed.
        Screens.run(500);
        ((EditText) modify.findViewById(R.id.category_name_et)).setText("周末好去处");
        modify.findViewById(R.id.category_modify_complete_tv).performClick();
        Screens.run(1500);
        // The edit list underneath must already show the new name after the modify screen
        // completes.
        assertTrue(screen(list).contains("周末好去处"));
        Activity manager = start(CategoryManagerActivity.class, new Intent().putExtra("isgoods", 0));
        Screens.run(1500);
        List<String> t = screen(manager);
        assertTrue(t.toString(), t.contains("周末好去处"));
        // The manager's row is expected to offer "设为公开" for the category that was just switched
        // on.
        assertTrue(t.toString(), t.contains("设为公开"));
        // findViewById returns the first delete button, which belongs to the only row.
        manager.findViewById(R.id.category_edit_delete_tv).performClick();
        // This time the dialog option that keeps the marks is chosen, so the mark must then show
        // in the "-2" list.
        Screens.dialog().findViewById(R.id.confirm_pop_keep_mark).performClick();
        Screens.run(1500);
        assertFalse(screen(manager).contains("周末好去处"));
        CategoryDTO none = new CategoryDTO();
        none.id = "-2";
        none.name = "未分类";
        Activity rest = start(CategoryMarkListActivity.class, new Intent().putExtra("category", none).putExtra("onlyMark", true));
        Screens.run(1500);
        t = screen(rest);
        assertTrue(t.toString(), t.contains("周末整理房间的五个小方法"));
    }

    /** Sort by letter from the edit list's sort dialog; drag a row in the manager and leave. */
    @Test
    public void sortCategoriesByLetterAndByHand() throws Exception {
        Backend.login("13800000015");
        // Order check: the three categories were uploaded as banana, apple, cherry, and the
        // manager is expected to list them as cherry, apple, banana.
        Activity manager = managerOfThreeCategories();
        List<String> t = screen(manager);
        assertTrue(t.toString(), t.indexOf("cherry") < t.indexOf("apple") && t.indexOf("apple") < t.indexOf("banana"));
        // what the drag helper does when "apple" is dragged to the top
        ((CategoryManagerAdapter) ((RecyclerView) manager.findViewById(R.id.category_manager_rv)).getAdapter()).onItemMove(1, 0);
        // Leaving the manager with back is what the test relies on to store the hand-made order;
        // reopening it must show apple, cherry, banana.
        manager.onBackPressed();
        Screens.run(1500);
        manager = start(CategoryManagerActivity.class, new Intent().putExtra("isgoods", 0));
        Screens.run(1500);
        t = screen(manager);
        assertTrue(t.toString(), t.indexOf("apple") < t.indexOf("cherry") && t.indexOf("cherry") < t.indexOf("banana"));

        Activity list = start(CategoryEditListActivity.class, null);
        Screens.run(1500);
        // Lays the edit list out before its sort icon is clicked.
        screen(list);
        list.findViewById(R.id.category_short_iv).performClick();
        ((RadioButton) ((RadioGroup) Screens.dialog().findViewById(R.id.category_short_rg)).getChildAt(2)).setChecked(true);
        Screens.run(1500);
        t = screen(list);
        assertTrue(t.toString(), t.indexOf("apple") < t.indexOf("banana") && t.indexOf("banana") < t.indexOf("cherry"));
        assertEquals(2, (int) DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data.categorySort);
    }

    /** Another user's category, as their home page's list opens it, then follow it. */
    @Test
    public void otherUsersCategoryCanBeFollowed() throws Exception {
        Backend.login("13800000019");
        // The category DTO is built by hand with another user's ids, as that user's home page
        // would pass it; no such category is seeded for the logged-in user.
        CategoryDTO category = new CategoryDTO();
        category.id = "60001";
        category.userId = "10001";
        category.name = "收纳心得";
        Intent intent = new Intent().putExtra("otherUserId", "10001").putExtra("category", category)
                .putExtra("bookmarkCount", 3).putExtra("fromPage", "OtherHomeMarkListFragment");
        Activity page = start(OthersHomePageCategoryActivity.class, intent);
        Screens.run(1500);
        List<String> t = screen(page);
        assertTrue(t.toString(), t.contains("小户型收纳的三个思路"));
        // Only marks of that category may show, not other marks of the same user.
        assertFalse(t.toString(), t.contains("十分钟搞定的番茄鸡蛋面"));
        View follow = page.findViewById(R.id.favorites_mark_list_header_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The follow click starts another screen, which Screens.follow takes off the
        // started-activity queue.
        Screens.follow();
        Screens.run(1000);
        assertEquals(View.GONE, follow.getVisibility());
        // The first followed user must be the category's owner, with the followed category listed
        // under them.
        OtherUserDTO followed = DataCenter.getFollowRestSource(Screens.app()).followUserListSync().data.list.get(0);
        assertEquals("10001", followed.userId);
        assertEquals("60001", followed.categories.get(0).categoryId);
    }

    /** Cancelling the delete dialog of the modify screen keeps the screen and the category in the edit list. */
    @Test
    public void cancelledDeleteKeepsTheCategory() throws Exception {
        Backend.login("13800002901");
        category("c1", "周末", 0, mark("30001"));
        Activity list = start(CategoryEditListActivity.class, null);
        Screens.run(1500);
        tap(list.getWindow().getDecorView(), "周末");
        Activity modify = Screens.follow();
        modify.findViewById(R.id.category_modify_delete_tv).performClick();
        // Cancelling must neither finish the modify screen nor remove the category from the edit
        // list behind it.
        Screens.dialog().findViewById(R.id.confirm_pop_cancel).performClick();
        Screens.run(1500);
        assertFalse(modify.isFinishing());
        assertTrue(screen(list).contains("周末"));
    }

    /** Cancelling the delete dialog of a category's edit screen leaves the category's list open. */
    @Test
    public void cancelledDeleteKeepsTheCategoryList() throws Exception {
        Backend.login("13800002904");
        category("c1", "周末", 0, mark("30001"));
        tap(page(myTab(0), 0), "周末");
        // Reached the way a user gets there: by tapping the category on the "我的" articles page.
        CategoryMarkListActivity list = (CategoryMarkListActivity) Screens.follow();
        Screens.run(1500);
        // onEditCategory is called directly to open the edit screen that the list's edit action
        // would open.
        list.onEditCategory();
        Activity edit = Screens.follow();
        edit.findViewById(R.id.category_create_delete_ll).performClick();
        Screens.dialog().findViewById(R.id.confirm_pop_cancel).performClick();
        Screens.run(500);
        assertFalse(list.isFinishing());
    }

    /** A category dragged to another place and then deleted is the one that leaves the list. */
    @Test
    public void deleteCategoryAfterDraggingIt() throws Exception {
        Backend.login("13800000029");
        Activity manager = managerOfThreeCategories();
        RecyclerView rows = manager.findViewById(R.id.category_manager_rv);
        // what the drag helper does when "apple" is dragged to the top
        ((CategoryManagerAdapter) rows.getAdapter()).onItemMove(1, 0);
        // Lays the list out again so the row views reflect the moved order before they are
        // searched.
        screen(manager);
        View apple = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Finds the row view whose texts include "apple"; if no row matches, apple stays null
            // and the click below throws.
            if (texts(rows.getChildAt(i)).contains("apple")) apple = rows.getChildAt(i);
        }
        apple.findViewById(R.id.category_edit_delete_tv).performClick();
        // The deleted category must be the one shown as "apple" after the move, and the other two
        // must remain.
        Screens.dialog().findViewById(R.id.confirm_pop_delete_mark_sure).performClick();
        Screens.run(1500);
        List<String> t = screen(manager);
        assertFalse(t.toString(), t.contains("apple"));
        assertTrue(t.toString(), t.contains("cherry") && t.contains("banana"));
    }

    /** Cancelling the delete dialog of a row in the edit list keeps the row. */
    @Test
    public void cancelledRowDeleteKeepsTheRow() throws Exception {
        Backend.login("13800002905");
        category("c1", "周末", 0, mark("30001"));
        Activity list = start(CategoryEditListActivity.class, null);
        Screens.run(1500);
        // The first row's delete button raises the dialog, which is then cancelled.
        list.findViewById(R.id.category_edit_delete_tv).performClick();
        Screens.dialog().findViewById(R.id.confirm_pop_cancel).performClick();
        Screens.run(1500);
        assertTrue(screen(list).contains("周末"));
    }

    /** Stores banana, apple and cherry, in that order, and opens the category manager on them. */
    private static Activity managerOfThreeCategories() throws Exception {
        // Three separate uploads with no marks, so they reach the server one after another in this
        // order.
        category("c1", "banana", 0);
        category("c2", "apple", 0);
        category("c3", "cherry", 0);
        Activity manager = start(CategoryManagerActivity.class, new Intent().putExtra("isgoods", 0));
        Screens.run(1500);
        return manager;
    }

    /** Choosing categories for a goods mark lists a goods category whose first goods has no picture address. */
    @Test
    public void goodsCategoryWithoutGoodsPictureIsListed() throws Exception {
        // No login: the goods category list is written straight into the stored preference that
        // the select screen reads. Its goods entry carries only markImgUrl, and the test expects
        // the category to be listed anyway.
        SharedPreferenesUtil.setDefultString(Screens.app(), "user_haowu_category_list", "[{\"id\":\"c1\",\"name\":\"厨房好物\",\"isgoods\":1,"
                + "\"privated\":0,\"bookmarkCount\":1,\"goodsInfoList\":[{\"markImgUrl\":\"http://127.0.0.1/img/m.png\"}]}]");
        MarkDTO mark = new MarkDTO();
        // This type value is what makes the select screen work on goods categories here.
        mark.type = 21;
        Activity select = start(CategorySelectV2Activity.class, new Intent().putExtra("mark", mark));
        Screens.run(500);
        assertTrue(texts(select.findViewById(R.id.category_show_list_rv)).contains("厨房好物"));
    }

    /** The category sheet a mark's reader opens over itself, on the stored categories. */
    static CategoryShowDialog markSheet(MarkDTO mine, String categories) throws Exception {
        // The reader screen is opened first because the sheet is built over it as its owner.
        Activity reader = start(PersonalMarkReflowContentActivity.class, MarksReadTest.personalReader(mine));
        Screens.run(1000);
        // The given categories are stored after the reader has loaded and just before the sheet is
        // built, so the sheet works from this JSON.
        SharedPreferenesUtil.setDefultString(Screens.app(), "user_haowen_category_list", categories);
        CategoryShowDialog sheet = new CategoryShowDialog(reader, mine, 0);
        sheet.show();
        Screens.run(500);
        texts(sheet.getWindow().getDecorView()); // lays the sheet out
        return sheet;
    }

    /** The last stored category can be chosen in a mark's category sheet; the '+' comes after it. */
    @Test
    public void lastCategoryChosenInMarkSheet() throws Exception {
        Backend.login("13800002907");
        MarkDTO mine = MarksReadTest.collect("30001");
        // Both categories exist on the server as well, so choosing one can be saved against the
        // mark.
        category("c1", "周末", 0);
        category("c2", "杯子", 0);
        CategoryShowDialog sheet = markSheet(mine, "[{\"id\":\"c1\",\"name\":\"周末\"},{\"id\":\"c2\",\"name\":\"杯子\"}]");
        tap(sheet.getWindow().getDecorView(), "杯子");
        tap(sheet.getWindow().getDecorView(), "确定");
        Screens.run(1500);
        // The mark is read back off the main thread through MarksCollectTest.bg; its first
        // category must be the one tapped last in the sheet.
        MarkDTO after = MarksCollectTest.bg(() -> DataCenter.getMarkRestSource(Screens.app()).myMarkDetailByMarkId(mine.id)).data;
        assertEquals("c2", after.categorys.get(0).id);
    }

    /** A category added from a mark's category sheet is ordered after the highest order, not after the first category's. */
    @Test
    public void categoryAddedFromMarkSheetTakesTheNextOrder() throws Exception {
        Backend.login("13800002906");
        // Stored orders are 1, 3 and 2. The new category must get 3 + 1 = 4, the highest order
        // plus one, not the first category's 1 + 1 = 2.
        CategoryShowDialog sheet = markSheet(MarksReadTest.collect("30001"), "[{\"id\":\"c1\",\"name\":\"周末\",\"orderid\":1},"
                + "{\"id\":\"c2\",\"name\":\"杯子\",\"orderid\":3},{\"id\":\"c3\",\"name\":\"厨房\",\"orderid\":2}]");
        // Row index 3 of the first pager page is the entry after the three stored categories, the
        // '+', which opens the add popup.
        MarksCollectTest.row((RecyclerView) ((ViewPager) sheet.findViewById(R.id.category_show_pager_page_vp)).getChildAt(0), 3).performClick();
        // The popup is reached through Robolectric's shadow of the application, which records the
        // last popup window shown.
        View pop = shadowOf(Screens.app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.pop_window_category_add_et)).setText("新的");
        pop.findViewById(R.id.pop_window_category_add_finish_tv).performClick();
        Screens.run(1500);
        long order = 0;
        for (CategoryDTO c : DataCenter.getCategoryRestSource(Screens.app()).listInSync(0, 0).data) {
            // Looks up the new category by name; if it is missing, order stays 0 and the assertion
            // fails with 0.
            if ("新的".equals(c.name)) order = c.orderid;
        }
        assertEquals(4, order);
    }

    /** A category sheet closed by back no longer hears the bus, so a category created later doesn't reach it. */
    @Test
    public void closedCategorySheetHearsNoMoreEvents() throws Exception {
        SharedPreferenesUtil.setDefultString(Screens.app(), "user_haowen_category_list", "[{\"id\":\"c1\",\"name\":\"周末\"}]");
        // No login here: setup takes the screen through create, start and resume on the stored
        // single-category list.
        ActivityController<CategorySelectV2Activity> sheet = Robolectric.buildActivity(CategorySelectV2Activity.class,
                new Intent(Screens.app(), CategorySelectV2Activity.class).putExtra("mark", new MarkDTO())).setup();
        sheet.get().onBackPressed();
        // The rest of the lifecycle is run by hand so the screen goes through pause, stop and
        // destroy.
        sheet.pause().stop().destroy();
        CategoryDTO made = new CategoryDTO();
        made.id = "c2";
        // The create event is posted on the data bus after destroy, and the closed screen's
        // adapter must not have added the new category.
        BusProvider.getDataBusInstance().post(new CategoryRestResponse.CreateCategoryFromCollectResponse(made));
        assertFalse(sheet.get().categoryListAdapter.list_info.contains(made));
    }
}

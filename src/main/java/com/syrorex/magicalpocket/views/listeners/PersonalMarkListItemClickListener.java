/*
 * Handles taps, long presses and per-item menu actions for a RecyclerView list of MarkDTO
 * bookmarks held by PersonalMarkListAdapter, and turns them into screen launches, popups and
 * presenter calls. A tap is debounced, routed by mark type, pSourceId and ownership to one of
 * several detail activities, and then reported as a content-click stat with pageName and
 * pageParams. Long presses and the more button build a SmartMenuDialog. MarkListLongClickListener
 * dispatches its entries by their visible label, edits the MarkDTO in place and hands it to
 * IPersonalMarkListPresenter with an operation code. Calls share the adapter's markList and
 * clickAction, the categoryId from the last long press, and the dialog currently shown.
 */
package com.syrorex.magicalpocket.views.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.base.IPersonalMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.CategorySelectActivity;
import com.syrorex.magicalpocket.views.activities.CategorySelectV2Activity;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.PersonalMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.PersonalMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.activities.WeiBoContentActivity;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkListAdapter;
import com.syrorex.magicalpocket.views.adapters.SmartMenuItemAdapter;
import com.syrorex.magicalpocket.views.custom_views.category.CategoryShowDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDialog;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.dialog.SmartMenuDialog;
import com.syrorex.magicalpocket.views.popwindow.ModifyFirstPicPop;
import com.syrorex.magicalpocket.views.popwindow.ModifyPricePop;
import com.syrorex.magicalpocket.views.popwindow.RemarksMarkTitlePopup;
import com.syrorex.magicalpocket.views.popwindow.SayContentPop;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's click callbacks, so the adapter calls in here with row positions that
 * index into mRecyclerViewAdapter.markList.
 */
public class PersonalMarkListItemClickListener implements PersonalMarkListAdapter.OnItemClickListener{

    private boolean isOther; //是否是查看他人的书签内容
    /**
     * Host screen used to build every Intent, dialog and popup; also used as the SmartMenuDialog
     * context in onQingdanGoodMoreClick, even though that method receives its own activity
     * parameter.
     */
    private Activity activity;
    private PersonalMarkListAdapter mRecyclerViewAdapter;
    private IPersonalMarkListPresenter markListPresenter;
    private int fromWhichCode;//来源页面
    /**
     * Set from outside; forwarded as fromPage to detail screens and as the page name of the
     * content-click stat.
     */
    public String pageName;
    /**
     * Companion to pageName: passed as fromPageParams and to
     * UploadMaidianStatsUtil.sendContentClick.
     */
    public JSONObject pageParams;
    /**
     * The menu dialog currently built by a long press or more-button click;
     * MarkListLongClickListener dismisses it before running the chosen entry.
     */
    private SmartMenuDialog longClickDialog;
    public CategoryShowDialog categoryShowDialog;
    /**
     * Optional observer; if null, showing or dismissing the menu notifies no one.
     */
    public LongClickDialogShowListener longClickDialogShowListener;
    public ShareMenuDialog shareMenuDialog;
    private RemarksMarkTitlePopup remarksMarkTitlePopup;
    /**
     * Category the list was long-pressed in; stays null until the first onItemLongClick, and
     * decides which delete path the "删除" entry takes.
     */
    private String categoryId;
    /**
     * Time of the last accepted tap in epoch milliseconds; starts at 0, so the first tap always
     * passes the one-second debounce.
     */
    private long startClickTime;

    public PersonalMarkListItemClickListener(boolean isOther, PersonalMarkListAdapter mRecyclerViewAdapter,
                                             IPersonalMarkListPresenter markListPresenter, Activity activity, int fromWhichCode) {
        this.isOther = isOther;
        this.mRecyclerViewAdapter = mRecyclerViewAdapter;
        this.markListPresenter = markListPresenter;
        this.activity = activity;
        this.fromWhichCode = fromWhichCode;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // Debounce: with an accepted tap at 5000 ms, a tap at 5600 ms (600 < 1000) is dropped
            // and one at 6100 ms goes through. Dropped taps do not move the timestamp.
            if((System.currentTimeMillis() - startClickTime) < 1000){
                return;
            }
            startClickTime =  System.currentTimeMillis();
            // An out-of-range position, or a parse failure inside startActivity, lands in the
            // catch below and is only logged.
            MarkDTO markDTO = mRecyclerViewAdapter.markList.get(position);
            startActivity(markDTO, position);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onCategoryItemClick(View view, int position) {
        // Same path as the "分类" menu entry: opens the category selection screen for this row.
        openCategoryAddPopWindow(position);
    }

    @Override
    public void onItemLongClick(View view, int position, String categoryId) {
        final MarkDTO mark = mRecyclerViewAdapter.markList.get(position);
        // Saved for the later "删除" action, which runs after this method has returned.
        this.categoryId = categoryId;
        // Builds the menu labels and icons for the long-press dialog. The fourth entry offers the
        // opposite of the current state: a nonzero privated shows "公开" with the public icon, and 0
        // shows "私密" with the private icon. privated is unboxed here, so it must be non-null.
        if(mark.type != null && mark.type.shortValue() == 21){
            String[] menuString;
            int[] menuImage;
            menuString = new String[]{"分类", "说点什么","改标题", mark.privated.shortValue() != 0 ? "公开" : "私密", "删除"};
            menuImage = new int[]{R.drawable.dialog_mark_list_long_click_folder, R.drawable.dialog_mark_list_long_click_say, R.drawable.dialog_mark_list_long_click_title, mark.privated.shortValue() == 0 ? R.drawable.dialog_mark_list_long_click_private : R.drawable.dialog_mark_list_long_click_public, R.drawable.dialog_mark_list_long_click_delete};
            // The trailing arguments 3 and 1 are passed through to SmartMenuDialog unchanged;
            // their layout meaning lives in that class.
            longClickDialog = new SmartMenuDialog(activity, new MarkListLongClickListener(mark, position), menuString, menuImage, null, 3, 1);
        }else{
            String[] menuString = new String[]{"分类", "说点什么","改标题", mark.privated.shortValue() != 0 ? "公开" : "私密", "删除"};
            int[] menuImage = new int[]{R.drawable.dialog_mark_list_long_click_folder, R.drawable.dialog_mark_list_long_click_say, R.drawable.dialog_mark_list_long_click_title, mark.privated.shortValue() == 0 ? R.drawable.dialog_mark_list_long_click_private : R.drawable.dialog_mark_list_long_click_public, R.drawable.dialog_mark_list_long_click_delete};
            longClickDialog = new SmartMenuDialog(activity, new MarkListLongClickListener(mark, position), menuString, menuImage, null, 3, 1);
        }
        longClickDialog.show();
        // The dismiss listener is registered after show(), and show(true) is sent last. An
        // observer therefore always gets true first, then false when the user closes the menu or
        // picks an entry, since picking dismisses it.
        longClickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(longClickDialogShowListener != null){
                    longClickDialogShowListener.show(false);
                }
            }
        });
        if(longClickDialogShowListener != null){
            longClickDialogShowListener.show(true);
        }
    }


    @Override
    public void onQingdanGoodMoreClick(final Activity activity, View view, final int position, boolean isDetailsGoodMore) {
        // On a details screen the more button skips the menu and opens the talk-content popup
        // directly.
        if(isDetailsGoodMore || activity instanceof NewDynamicDetailsActivity){
            final MarkDTO mark = mRecyclerViewAdapter.markList.get(position);
            SayContentPop sayContentPop = new SayContentPop(activity);//评论说点什么
            sayContentPop.show(mark);
            sayContentPop.setOnOkClickListener(new SayContentPop.OnOkClickListener() {
                @Override
                public void onCommentOkClick(final String talkContent) {
                    // The presenter call runs on a ThreadManager worker, off the UI thread.
                    // articleId is turned into a string by concatenation, so a null becomes
                    // "null".
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            markListPresenter.showModeAndTalkContent(mark.id, mark.articleId+"", null, talkContent, position);
                        }
                    });
                }
            });
            // Returning here keeps the menu-building code below from running after the popup has
            // been shown.
            return;
        }
        MarkDTO mark = mRecyclerViewAdapter.markList.get(position);
        // Only type 21 builds a new menu here; for any other type, the longClickDialog field is
        // left as it was before this call.
        if(mark.type != null && mark.type.shortValue() == 21){
            String[] menuString;
            int[] menuImage;
            // With exactly one item in the list, the menu also offers "说点什么" (five entries); with
            // more items it has four.
            if(mRecyclerViewAdapter.markList.size() == 1){
                menuString = new String[]{"修改到手价", "说点什么", "改标题", "修改封面", "删除"};
                menuImage = new int[]{R.drawable.dialog_mark_list_long_click_price, R.drawable.dialog_mark_list_long_click_say, R.drawable.dialog_mark_list_long_click_title, R.drawable.dialog_mark_list_long_click_first_pic, R.drawable.dialog_mark_list_long_click_delete};
                // tklCollect == 1 replaces the whole menu with a single delete entry, whatever the
                // list size.
                if(mark.tklCollect == 1){
                    //TKL商品，不可修改
                    menuString = new String[]{"删除"};
                    menuImage = new int[]{R.drawable.dialog_mark_list_long_click_delete};
                }
                longClickDialog = new SmartMenuDialog(this.activity, new MarkListLongClickListener(mark, position), menuString, menuImage, null, 3, 1);
            }else{
                menuString = new String[]{"修改到手价", "改标题", "修改封面", "删除"};
                menuImage = new int[]{R.drawable.dialog_mark_list_long_click_price, R.drawable.dialog_mark_list_long_click_title, R.drawable.dialog_mark_list_long_click_first_pic, R.drawable.dialog_mark_list_long_click_delete};
                if(mark.tklCollect == 1){
                    //TKL商品，不可修改
                    menuString = new String[]{"删除"};
                    menuImage = new int[]{R.drawable.dialog_mark_list_long_click_delete};
                }
                longClickDialog = new SmartMenuDialog(this.activity, new MarkListLongClickListener(mark, position), menuString, menuImage, null, 3, 1);
            }
        }
        longClickDialog.show();
        longClickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(longClickDialogShowListener != null){
                    longClickDialogShowListener.show(false);
                }
            }
        });
        if(longClickDialogShowListener != null){
            longClickDialogShowListener.show(true);
        }
    }

    /**
     * Starts CategorySelectV2Activity with the row's MarkDTO as the "mark" extra. Exceptions such
     * as a bad position are printed and swallowed.
     */
    private void openCategoryAddPopWindow(int position) {
        try {
            // clickAction is set to 2 before the lookup, so it is changed even if the lookup below
            // throws.
            mRecyclerViewAdapter.clickAction = 2;
            MarkDTO markDTO = mRecyclerViewAdapter.markList.get(position);
            Intent categorySelectActivity = new Intent(activity, CategorySelectV2Activity.class);
            categorySelectActivity.putExtra("mark", markDTO);
            activity.startActivity(categorySelectActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到书签详情页
     *
     * @param markDTO
     * @param position
     */
    private void startActivity(MarkDTO markDTO, int position) {
        //动态
        if(markDTO.type != null && markDTO.type.shortValue() == 22){
            // Dynamic entries open NewDynamicDetailsActivity with dynamicListType 3. The author
            // field is passed as qingdanId and articleId is passed as a string.
            Intent markListIntent = new Intent(activity, NewDynamicDetailsActivity.class);
            markListIntent.putExtra("dynamicListType", 3);
            markListIntent.putExtra("position", position);
            markListIntent.putExtra("_userId", markDTO.userId);
            markListIntent.putExtra("dyncId", markDTO.dyncId);
            markListIntent.putExtra("articleId", markDTO.articleId+"");
            markListIntent.putExtra("fromWhichCode", fromWhichCode);
            markListIntent.putExtra("qingdanId", markDTO.author);
            markListIntent.putExtra("markId", markDTO.id);
            markListIntent.putExtra("fromPage", pageName);
            markListIntent.putExtra("fromPageParams", pageParams);
            activity.startActivity(markListIntent);
        }else if(markDTO.type != null && markDTO.type.shortValue() == 21){//清单好价
            // Type 21 entries do not start an activity themselves; OpenShoppingDetailsUtil
            // receives the URL and this parameter map.
            Map<String, Object> params = new HashMap<>();
            params.put("platform", markDTO.platform);
            // Same ownership rule as the personal branch below: own list, or source code 33 when
            // collected is null or 1. In both cases the item is flagged isPersonal.
            if(!isOther || (fromWhichCode == 33 && (markDTO.collected == null || markDTO.collected.shortValue() == 1))){
                params.put("isPersonal", true);
            }
            params.put("position", position);
            params.put("markId", markDTO.id);
            // An empty or null articleId is stored as a null value rather than an empty string.
            params.put("articleId", TextUtils.isEmpty(markDTO.articleId) ? null : markDTO.articleId);
            if(fromWhichCode == 34 || fromWhichCode == 21){
                // hostUserId is added only for source codes 34 and 21, and only when the owner
                // differs from the logged-in user. Example: userId "42" with current user "7" puts
                // 42L. userId must then be numeric or Long.parseLong throws.
                if(!TextUtils.isEmpty(markDTO.userId) && !ZalteriaApplication.getUserId_2().equals(markDTO.userId)){
                    params.put("hostUserId", Long.parseLong(markDTO.userId));
                }
            }
            params.put("fromPage", pageName);
            params.put("fromPageParams", pageParams);
            OpenShoppingDetailsUtil.openShoppingDetails(activity, fromWhichCode, markDTO.url, params);
        } else if("3712".equals(markDTO.pSourceId)){
            Intent intent = new Intent(activity, WeiBoContentActivity.class);
            Bundle bundle = new Bundle();
            // A null articleId becomes 0; otherwise it must parse as a long.
            bundle.putLong("articleId", markDTO.articleId == null? 0 : Long.parseLong(markDTO.articleId));
            bundle.putInt("fromWhichCode", fromWhichCode);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }else if(!isOther || (fromWhichCode == 33 && (markDTO.collected == null || markDTO.collected.shortValue() == 1))){
            Intent intent;
            Bundle bundle = new Bundle();
            if(markDTO.analysised != null && markDTO.analysised.shortValue() != 0){
                intent = new Intent(activity, PersonalMarkReflowContentActivity.class);
            }else{
                intent = new Intent(activity, PersonalMarkOriginalContentActivity.class);
            }
            // The screen receives a Mark built by MarkCreateUtil from the MarkDTO, not the MarkDTO
            // itself.
            bundle.putSerializable("mark", MarkCreateUtil.createMark(markDTO));
            bundle.putString("markId", markDTO.id);
            bundle.putInt("position", position);
            bundle.putInt("fromWhichCode", fromWhichCode);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }else {
            startPublicMarkContentActivity(position, markDTO);
        }

        // The content-click stat is sent after every branch above, including the public one.
        // itemType must be present and print as an integer, and itemParams must be a fastjson
        // JSONObject, or the cast or parse throws into onItemClick's catch.
        Map<String,Object> maidianParams = UploadMaidianStatsUtil.getMarkDTOParams(markDTO);
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(maidianParams.get("itemType").toString()), (JSONObject) maidianParams.get("itemParams"), pageName, pageParams);
    }


    /**
     * 跳转到他人的书签详情页
     * @param position
     */
    public void startPublicMarkContentActivity(int position, MarkDTO markDTO) {
        // Errors are caught and printed here, so a failure in this path does not skip the stats
        // call in startActivity.
        try {
            Intent intent;
            Bundle bundle = new Bundle();
            if (markDTO.analysised != null && markDTO.analysised.shortValue() != 0) {
                intent = new Intent(activity, PublicMarkReflowContentActivity.class);
            } else {
                intent = new Intent(activity, PublicMarkOriginalContentActivity.class);
            }
            Mark mark = MarkCreateUtil.createMark(markDTO);
            // Unlike the personal path, the Mark's collected flag is overwritten from the DTO's
            // isCollect before it is bundled.
            mark.setCollected(markDTO.isCollect);
            bundle.putSerializable("mark", mark);
            bundle.putString("markId", markDTO.id);
            bundle.putString("userid", markDTO.userId);
            bundle.putInt("position", position);
            bundle.putInt("fromWhichCode", fromWhichCode);
            // Passes a fixed collect channel of 24 to the content screen.
            bundle.putShort("collectChanel", (short) 24);
            bundle.putString("fromPage", pageName);
            bundle.putSerializable("fromPageParams", pageParams);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the buttons of both delete-confirmation dialogs, carrying the mark and position that
     * were current when the dialog was built.
     */
    private class DeletePopwindowListener implements View.OnClickListener {
        private MarkDTO markDTO;
        private int position;
        private SimpleDialog simpleDialog;

        public DeletePopwindowListener(SimpleDialog simpleDialog, MarkDTO markDTO, int position) {
            this.simpleDialog = simpleDialog;
            this.markDTO = markDTO;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes first, so every button closes the dialog. Cancel buttons fall
            // through to default and do nothing more.
            simpleDialog.dismiss();
            List<String> categoryIds;
            switch (v.getId()) {
                case R.id.confirm_pop_delete_mark:
                    markListPresenter.deleteMark(markDTO.id, position);
                    break;
                case R.id.confirm_pop_keep_mark:
                    // Removes only this list's category and keeps the rest. For example, with
                    // categorys A, B, C and categoryId B, the list becomes A, C and deleteKeepMark
                    // receives [A, C]. The MarkDTO's own list is changed in place.
                    categoryIds = new ArrayList<>();
                    for(int i = 0; i < markDTO.categorys.size(); i++){
                        // Only the first match is removed; the loop breaks right after, so a
                        // second occurrence of the same id is kept.
                        if(markDTO.categorys.get(i).id.equals(categoryId)){
                            markDTO.categorys.remove(i);
                            break;
                        }
                    }
                    for(int i = 0; i < markDTO.categorys.size(); i++) {
                        categoryIds.add(markDTO.categorys.get(i).id);
                    }
                    markListPresenter.deleteKeepMark(markDTO.id, categoryIds, position);
                    break;
                // The single-category dialog's confirm button, which also deletes the whole mark.
                case R.id.confirm_pop_delete_mark_sure:
                    markListPresenter.deleteMark(markDTO.id, position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the menu entry picked in the SmartMenuDialog for one mark and position captured when
     * the menu was built.
     */
    private class MarkListLongClickListener implements SmartMenuItemAdapter.OnRecyclerViewItemClickListener{
        MarkDTO mark;
        int position;

        public MarkListLongClickListener(MarkDTO mark, int position) {
            this.mark = mark;
            this.position = position;
        }

        @Override
        public void onItemClick(View view, Object data) {
            longClickDialog.dismiss();
            SmartMenuItemAdapter.ViewHolder holder = (SmartMenuItemAdapter.ViewHolder) data;
            // Dispatch is on the label text shown in the row, so a menu label must match one of
            // these case strings exactly or it does nothing.
            switch (holder.content_menu_tv.getText().toString()){
                case "分类":
                    openCategoryAddPopWindow(position);
                    break;
                case "说点什么":
                    // Type 21 items edit their talk content on CategorySelectActivity with isGood
                    // 1; other types use the inline popup. mark.type is unboxed here without a
                    // null check.
                    if(mark != null && mark.type.shortValue() == 21){
                        //跳转到商品编辑页，并传给商品编辑页其他所有参数
                        Intent intent = new Intent(activity, CategorySelectActivity.class);
                        List<CategoryDTO> selectedCategories = new ArrayList<>();
                        if(mark.categorys != null && !mark.categorys.isEmpty()){
                            //只传第一个分类
                            CategoryDTO firstSelectCategory = new CategoryDTO();
                            firstSelectCategory.id = mark.categorys.get(0).id;
                            firstSelectCategory.name = mark.categorys.get(0).name;
                            selectedCategories.add(firstSelectCategory);
                            // Only the first category is sent, copied into a new CategoryDTO with
                            // id and name and serialized with Gson as a one-element JSON array.
                            // With no categories, the extra is left out.
                            intent.putExtra("categoryId", JsonUtil.getGSON().toJson(selectedCategories));
                        }
                        // Joins image URLs with commas and drops the trailing one: "a", "b" gives
                        // "a,b," and then "a,b". imageList must be non-null.
                        if(!mark.imageList.isEmpty()) {
                            String images = "";
                            for (int i = 0; i < mark.imageList.size(); i++) {
                                images += mark.imageList.get(i).url + ",";
                            }
                            intent.putExtra("images", images.substring(0, images.length() - 1));
                        }
                        intent.putExtra("privated", mark.privated);
                        intent.putExtra("isGood", 1);
                        intent.putExtra("markId", mark.id);
                        intent.putExtra("good_title",mark.title);
                        // The goods title goes in good_title, and the talk content is sent under
                        // the key title.
                        intent.putExtra("title",mark.talkContent);
                        activity.startActivity(intent);
                    }else{
                        SayContentPop sayContentPop = new SayContentPop(activity);//评论说点什么
                        sayContentPop.show(mark);
                        sayContentPop.setOnOkClickListener(new SayContentPop.OnOkClickListener() {
                            @Override
                            public void onCommentOkClick(final String talkContent) {
                                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        markListPresenter.showModeAndTalkContent(mark.id, mark.articleId+"", null, talkContent, position);
                                    }
                                });
                            }
                        });
                    }
                    break;
                case "标为未读":
                case "标为已读":
                    // Toggles read status: status 0 becomes 1 and any other value becomes 0, with
                    // updatetime set to now. The change is then sent with operation code 1 and
                    // clickAction 3.
                    mRecyclerViewAdapter.clickAction = 3;
                    mark.updatetime = System.currentTimeMillis();
                    if(mark.status.shortValue() == 0) {
                        mark.status = (short) 1;
                    } else {
                        mark.status = (short) 0;
                    }
                    markListPresenter.updateMark(mark, position, 1);
                    break;
                case "分享":
                    shareMenuDialog = new ShareMenuDialog(activity, MarkCreateUtil.createMark(mRecyclerViewAdapter.markList.get(position)), 0, 0);
                    shareMenuDialog.show();
                    break;
                case "删除":
                    // With no category context, the item is removed from the adapter locally and
                    // at once, with no confirmation and no presenter call. Other screens learn of
                    // it through the UI bus event.
                    if(TextUtils.isEmpty(categoryId)){
                        //清单书签，直接删除
                        MarkDTO deleteMarkDTO = mRecyclerViewAdapter.markList.remove(position);
                        mRecyclerViewAdapter.notifyItemRemoved(position);
                        // After removal, if exactly one good is left the adapter is told to switch
                        // to its single-item layout.
                        if(mRecyclerViewAdapter.markList.size() == 1){
                            //删除后只剩下一个好货，其布局要重新刷新
                            mRecyclerViewAdapter.setRemoveToOnlyOneGood(true);
                        }
                        //通知其他页面该商品已删除
                        BusProvider.getUiBusInstance().post(new MarkViewResponse.QingDanDeleteGoodResponse(deleteMarkDTO));
                    } else if(categoryId.contains("-")){
                        final SimpleDialog simpleDialog = new SimpleDialog(activity, R.layout.dialog_delete_confirm_nomark, 0);
                        // Hides the navigation bar while the dialog is up. The listener below
                        // re-applies immersive flags on every visibility change: sticky immersive
                        // on KitKat and later, low-profile fullscreen on older versions.
                        simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                int systemUiVisibility;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                                } else {
                                    systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                                }
                                simpleDialog.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                            }
                        });
                        // Both buttons share one DeletePopwindowListener. The confirm id maps to
                        // deleteMark, and the cancel id hits the default case.
                        TextView mConfirmPopDeleteMark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark_sure);
                        TextView mConfirmPopCancelPop = (TextView) simpleDialog.view.findViewById(R.id.confirm_edit_pop_cancel);
                        DeletePopwindowListener deleteListener = new DeletePopwindowListener(simpleDialog, mark, position);
                        mConfirmPopDeleteMark.setOnClickListener(deleteListener);
                        mConfirmPopCancelPop.setOnClickListener(deleteListener);
                        simpleDialog.show();
                    } else {
                        // Same immersive setup as the branch above, but this layout offers full
                        // delete, remove from this category only, and cancel.
                        final SimpleDialog simpleDialog = new SimpleDialog(activity, R.layout.dialog_delete_confirm_hasmark, 0);
                        simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                int systemUiVisibility;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                                } else {
                                    systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                                }
                                simpleDialog.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                            }
                        });
                        TextView mConfirmPopDeleteMark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark);
                        // The button labels are set in code here, not taken from the layout.
                        mConfirmPopDeleteMark.setText("彻底删除该书签");
                        TextView mConfirmPopKeepMark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_keep_mark);
                        mConfirmPopKeepMark.setText("只从此分类中移除");
                        TextView mConfirmPopCancelPop = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_cancel);
                        DeletePopwindowListener deleteListener = new DeletePopwindowListener(simpleDialog, mark, position);
                        mConfirmPopDeleteMark.setOnClickListener(deleteListener);
                        mConfirmPopKeepMark.setOnClickListener(deleteListener);
                        mConfirmPopCancelPop.setOnClickListener(deleteListener);
                        simpleDialog.show();
                    }
                    break;
                case "公开":
                case "私密":
                    mRecyclerViewAdapter.clickAction = 1;
                    // A null or 0 privated becomes 1, and any nonzero value becomes 0. The update
                    // uses operation code 2 with clickAction 1.
                    if(mark.privated != null && mark.privated.shortValue() != 0) {
                        mark.privated = (short) 0;
                    } else {
                        mark.privated = (short) 1;
                    }
                    markListPresenter.updateMark(mark, position, 2);
                    break;
                case "改标题":
                    // The popup instance is kept in the outer field so its OK callback can dismiss
                    // it through PersonalMarkListItemClickListener.this.
                    remarksMarkTitlePopup = new RemarksMarkTitlePopup(activity, mark.title, "备注标题", 1);
                    remarksMarkTitlePopup.setOnOkClickListener(new RemarksMarkTitlePopup.OnOkClickListener() {
                        @Override
                        public void onOkClick(String commentText, PopupWindow remarksMarkTitlePopup) {
                            // Dismisses the outer field's popup; the PopupWindow passed to this
                            // callback is not used. The new text becomes customTitle and is saved
                            // with operation code 3.
                            PersonalMarkListItemClickListener.this.remarksMarkTitlePopup.dismiss();
                            mark.customTitle = commentText;
                            mRecyclerViewAdapter.clickAction = 4;
                            markListPresenter.updateMark(mark, position, 3);
                        }
                    });
                    // Prefills the custom title if one is set, otherwise the original title.
                    remarksMarkTitlePopup.show(TextUtils.isEmpty(mark.customTitle) ? mark.title : mark.customTitle);
                    break;
                case "修改封面":
                {
                    ModifyFirstPicPop popup = new ModifyFirstPicPop(activity);
                    popup.show(mark);
                    popup.setOnOkClickListener(new ModifyFirstPicPop.OnOkClickListener() {
                        @Override
                        public void onOkClick(MarkDTO mark, ArrayList<MarkDTO.Image> imageList) {
                            //修改封面
                            Map<String, Object> params = new HashMap<>();
                            params.put("markId", mark.id);
                            String goodPic = "";
                            // Comma-joins the chosen image URLs and trims the final comma. If the
                            // list is empty, goodMainPic is left out of the request and only
                            // markId is sent.
                            for (int j = 0; j < imageList.size(); j++) {
                                goodPic += imageList.get(j).url + ",";
                            }
                            if (!TextUtils.isEmpty(goodPic)) {
                                goodPic = goodPic.substring(0, goodPic.length() - 1);
                            }
                            if (!TextUtils.isEmpty(goodPic)) {
                                params.put("goodMainPic", goodPic);
                            }
                            // Sends the cover change through the mark REST source under the tag
                            // "QingdanPreviewActivity". No local fields are updated before the
                            // event is posted.
                            DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).showModeAndTalkContent(params, "QingdanPreviewActivity", position);
                            BusProvider.getUiBusInstance().post(new MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse(MarkListLongClickListener.this.mark));
                        }
                    });
                }
                    break;
                case "修改到手价":
                {
                    ModifyPricePop priceModifyPop = new ModifyPricePop(activity);
                    priceModifyPop.show(mark);
                    priceModifyPop.setOnOkClickListener(new ModifyPricePop.OnOkClickListener() {
                        @Override
                        public void onModifyPrice(MarkDTO mark, String modifyReason, String price, boolean share) {
                            // The request is issued before the local fields change, and share is
                            // sent as 1 or 0. price must be a decimal string Double.parseDouble
                            // accepts, e.g. "19.9" gives 19.9.
                            DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).alertGetHandPrice(mark.articleId + "", mark.id, price, modifyReason,
                                    share ? 1 : 0);
                            mark.price_talk = modifyReason;
                            mark.arrivalPrice = Double.parseDouble(price);
                            BusProvider.getUiBusInstance().post(new MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse(mark));
                        }
                    });
                }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Notified with true right after a menu dialog is shown and with false when it is dismissed,
     * from both onItemLongClick and onQingdanGoodMoreClick.
     */
    public interface LongClickDialogShowListener{
        void show(boolean isShow);
    }

}

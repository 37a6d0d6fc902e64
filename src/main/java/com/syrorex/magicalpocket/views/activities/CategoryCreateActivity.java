/*
 * Screen for creating or editing a category of saved marks. Intent extras pick the mode, and
 * initView shows the matching layout and builds a draggable mark list; in edit mode it requests
 * the category's first page of marks. List pages, marks picked on the selection screen, mark
 * deletions and the save reply all arrive as Otto events. onCreate registers for them on the UI
 * and data buses before any request, and onDestroy unregisters. The done button builds a
 * CategoryDTO from the two text fields, the privacy flag and the adapter's mark ids in list order,
 * and hands it to CategoryUtil; the screen closes when an upload response arrives.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.adapters.CategoryCreateAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.category_edit.SwipeMenuRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.OnStartDragListener;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.SimpleItemTouchHelperCallback;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryCreateActivity extends BaseActivity implements OnStartDragListener, CategoryCreateAdapter.OnItemClickListener{

    TextView common_title_tv;
    TextView comment_right_tv;
    TextView category_create_add;
    EditText category_create_title_et;
    EditText category_create_introduce_et;
    SwipeMenuRecyclerView category_create_rv;
    RelativeLayout add_baobei_arrow_rl;
    TextView add_baobei_no_tv;
    TextView category_create_private_tv;
    ImageView category_create_private_iv;
    LinearLayout category_create_private_ll;
    LinearLayout category_create_delete_ll;
    View category_create_delete_view;
    RelativeLayout category_create_rl;
    LinearLayout category_create_ll;
    SwitchButton switch_btn;

    MarkRestSource markRestSource;

    /**
     * Mode flags from the intent, each 0 when the extra is absent. isgoods 0 means articles with
     * adapter type 3, otherwise type 2. isEdit 0 is create mode. isCollectInto 1 shows the switch
     * layout in create mode and makes uploadResponse post the new category back.
     */
    private int isgoods;
    private int isEdit;
    private int isCollectInto;
    private CategoryCreateAdapter adapter;
    private CategoryDTO category;
    /**
     * Filled only by createCategory, which is called from the done button in create mode;
     * uploadResponse posts it when isCollectInto is 1.
     */
    private CategoryDTO categoryCreate;
    private ItemTouchHelper mItemTouchHelper;
    PageManager pageManager;

    /**
     * Privacy flag sent with both create and update, 1 for private and 0 otherwise; set by the
     * switch or the private row, and seeded from category.privated in edit mode.
     */
    private short privated;

    /**
     * Lets the introduction carried by the first page-1 response fill the field once, so a later
     * page-1 reload does not overwrite text the user has typed.
     */
    private boolean isFirst = true;

    /**
     * Created on the main thread in the activity, so its delayed runnables touch the list on the
     * UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Extras are read first. The layout is set and bound before the buses are registered, and
     * registration comes before initView, because initView may already send the edit-mode list
     * request whose WebListResponse must find this subscriber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isgoods=getIntent().getIntExtra("isgoods",0);
        isEdit = getIntent().getIntExtra("isEdit", 0);
        isCollectInto = getIntent().getIntExtra("isCollectInto", 0);
        category=(CategoryDTO) getIntent().getSerializableExtra("category");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_create);
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        initView();
    }

    /**
     * Adds the category id to the page stats params only when a category was passed in the intent.
     */
    @Override
    public void initMaidianParams() {
        if (category != null) {
            pageParams.put("categoryId", category.id);
        }
    }

    private void initView(){
        // Three layouts. Create mode with isCollectInto 1 shows category_create_rl, and the switch
        // sets privated to 1 when checked, 0 when not. Other create mode shows category_create_ll
        // with the delete row and list hidden and the empty prompt shown. Edit mode shows
        // category_create_ll with the category name filled in.
        if(isEdit==0){
            if(isCollectInto==1){
                category_create_rl.setVisibility(View.VISIBLE);
                common_title_tv.setText("创建分类");
                switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            privated = 1;
                        } else {
                            privated = 0;
                        }
                    }
                });
            }else{
                category_create_ll.setVisibility(View.VISIBLE);
                common_title_tv.setText("创建分类");
                category_create_delete_ll.setVisibility(View.GONE);
                category_create_delete_view.setVisibility(View.GONE);
                category_create_rv.setVisibility(View.GONE);
                add_baobei_arrow_rl.setVisibility(View.VISIBLE);
            }
        }else{
            category_create_ll.setVisibility(View.VISIBLE);
            common_title_tv.setText("编辑分类");
            comment_right_tv.setText("完成");
            category_create_title_et.setText(category.name);
            // Moves the cursor to the end of the prefilled name; for example, a 5-character name
            // gives selection 5.
            category_create_title_et.setSelection(category_create_title_et.getText().length());
            if (category != null && category.privated != null) {
                privated = category.privated;
            }
            // Draws the private row for the loaded flag; a null category.privated leaves privated
            // at its default 0.
            setPrivatedView();
        }

        category_create_rv.setParentPage(this.getClass());
        category_create_rv.setPageParams(pageParams);
        category_create_rv.setLayoutManager(new LinearLayoutManager(this));
        // isgoods 0 swaps the add label and empty prompt to article text and uses adapter type 3;
        // any other value keeps the layout's labels and uses type 2.
        if (isgoods == 0){
            category_create_add.setText("添加文章");
            add_baobei_no_tv.setText("本分类尚无文章\n点这里批量添加");
            adapter = new CategoryCreateAdapter(this,3,isEdit,this);
        }else{
            adapter = new CategoryCreateAdapter(this,2,isEdit,this);
        }
        adapter.setOnItemClickListener(this);

        if (category != null) {
            adapter.setCategoryId(category.id);
        }

        // The adapter gets the list's own PageManager, so it and the requests below read the same
        // current_page and page_num.
        pageManager = category_create_rv.getPageManager();
        adapter.setPageManager(pageManager);

        category_create_rv.setAdapter(adapter);
        category_create_rv.setOpenInterpolator(new BounceInterpolator());
        category_create_rv.setCloseInterpolator(new BounceInterpolator());

        // Dragging uses a callback built around the adapter, and onStartDrag starts a drag through
        // this helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(category_create_rv);

        // Further pages are fetched only in edit mode, using the passed category's id; the tag
        // passed last is what webListResponse matches to accept the reply.
        category_create_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isEdit == 1) {
                    markRestSource.getCategoryMarkList(pageManager.current_page,pageManager.page_num,category.id,null,"CategoryCreateActivity");
                }
            }
        });

        if (isEdit == 1) {
            // Paging is reset before the first request, whose page-1 reply clears and refills the
            // adapter.
            pageManager.init();
            markRestSource.getCategoryMarkList(pageManager.current_page,pageManager.page_num,category.id,null,"CategoryCreateActivity");
        }
    }

    /**
     * privated 1 gives the selected text, white text colour, filled icon and red background; any
     * other value gives the unselected look.
     */
    private void setPrivatedView() {
        category_create_private_tv.setText(privated == 1 ? "已设为私密" : "设为私密");
        category_create_private_tv.setTextColor(Color.parseColor(privated == 1 ? "#ffffff" : "#666666"));
        category_create_private_iv.setImageResource(privated == 1 ? R.drawable.category_create_private_img_1 : R.drawable.category_create_private_img);
        category_create_private_ll.setBackgroundColor(Color.parseColor(privated == 1 ? "#ff7272" : "#f9f9f9"));
    }

    /**
     * One handler for all five views bound with OnClick, chosen by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.category_create_add_ll:  //选择添加文章
                // A second tap in quick succession is ignored, so the selection screen is not
                // opened twice.
                if (DoubleClickUtil.isDoubleClick()) {
                    break;
                }
                Intent selectIntent = new Intent(this, CommentSelectGoodActivity.class);
                selectIntent.putExtra("selectGood",2);
                selectIntent.putExtra("isgoods", isgoods == 0 ? 0 : 1);
                selectIntent.putExtra("fromPage", this.getClass().getSimpleName());
                if (!pageParams.isEmpty()) {
                    selectIntent.putExtra("fromPageParams", pageParams);
                }
                ArrayList<String> markIds = new ArrayList<>();
                for (int i = 0; i < adapter.getMarkList().size(); i++) {
                    markIds.add(adapter.getMarkList().get(i).id);
                }
                // The current mark list goes to the selection screen along with selectGood 2,
                // isgoods narrowed to 0 or 1, and the source page name. The page params are added
                // only when non-empty.
                selectIntent.putExtra("marks", adapter.getMarkList());
                startActivity(selectIntent);
                break;
            case R.id.comment_left_tv:  //返回
                hideSoftInput(category_create_title_et);
                finish();
                break;
            case R.id.comment_right_tv:  //完成
                // An empty name stops the save with a toast. TextUtils.isEmpty checks only for
                // zero length, so a name of spaces still passes.
                if (TextUtils.isEmpty(category_create_title_et.getText().toString())) {
                    ToastFactory.showNormalToast("分类名称不能为空");
                    return;
                }
                // isEdit 0 creates a new category and any other value updates the passed one; the
                // screen is not closed here but in uploadResponse.
                if (isEdit == 0){ //创建分类
                    createCategory(category_create_title_et.getText().toString(),category_create_introduce_et.getText().toString());
                }else {
                    updateCategory(category_create_title_et.getText().toString(),category_create_introduce_et.getText().toString());
                }
                break;
            case R.id.category_create_private_ll:
                // Toggles between 0 and 1 and redraws the row at once; the new value is used on
                // the next save.
                privated = (short) (privated == 0 ? 1 : 0);
                setPrivatedView();
                break;
            case R.id.category_create_delete_ll:
                // A category that still has marks gets the three-choice dialog (delete marks too,
                // keep marks, cancel); otherwise the two-choice dialog (confirm, cancel). Both use
                // DeletePopwindowListener.
                if(category.bookmarkCount > 0){
                    final SimpleDialog simpleDialog = new SimpleDialog(this, R.layout.dialog_delete_confirm_hasmark,0);
                    // The navigation bar is hidden when the dialog appears, and the listener below
                    // hides the bars again whenever the system UI visibility changes.
                    simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int i) {
                            int flags;
                            // API 19 and later get the sticky immersive flag, which that version
                            // introduced; older versions fall back to low profile with the same
                            // layout and hide flags.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                            } else {
                                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                            }
                            simpleDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
                        }
                    });
                    TextView delete_mark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark);
                    TextView keep_mark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_keep_mark);
                    TextView cancel = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_cancel);
                    // Each dialog gets its own listener holding that dialog and the category id,
                    // so dismiss closes the right one.
                    DeletePopwindowListener listener = new DeletePopwindowListener(simpleDialog,category.id);
                    delete_mark.setOnClickListener(listener);
                    keep_mark.setOnClickListener(listener);
                    cancel.setOnClickListener(listener);
                    simpleDialog.show();
                }else{
                    // Same setup as the branch above, with a two-button layout whose confirm id
                    // leads to the category-only delete.
                    final SimpleDialog simpleDialog = new SimpleDialog(this, R.layout.dialog_delete_confirm_nomark,0);
                    simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int i) {
                            int flags;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                            } else {
                                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                            }
                            simpleDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
                        }
                    });
                    TextView delete_mark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark_sure);
                    TextView cancel = (TextView) simpleDialog.view.findViewById(R.id.confirm_edit_pop_cancel);
                    DeletePopwindowListener listener = new DeletePopwindowListener(simpleDialog,category.id);
                    delete_mark.setOnClickListener(listener);
                    cancel.setOnClickListener(listener);
                    simpleDialog.show();
                }
                break;
        }
    }

    /**
     * Handles the buttons of both delete dialogs. It dismisses the dialog first. The
     * delete-finished event is posted after a delete button, but not after cancel.
     */
    private class DeletePopwindowListener implements View.OnClickListener {
        private SimpleDialog simpleDialog;
        private String categoryId;

        public DeletePopwindowListener(SimpleDialog simpleDialog,String categoryId){
            this.simpleDialog = simpleDialog;
            this.categoryId = categoryId;
        }
        @Override
        public void onClick(View view) {
            simpleDialog.dismiss();
            switch (view.getId()){
                case R.id.confirm_pop_delete_mark:
                    // 删除分类和文章

                    CategoryUtil.deleteCategoryAndMark(categoryId);
                    break;
                // Keeping the marks and the empty-category confirm both delete only the category,
                // passing the activity's isgoods.
                case R.id.confirm_pop_keep_mark:
                case R.id.confirm_pop_delete_mark_sure:
                    // 只删除分类
                    CategoryUtil.deleteCategoryOnly(categoryId,isgoods);
                    break;
                case R.id.confirm_pop_cancel:
                case R.id.confirm_edit_pop_cancel:
                    return;
            }
            // Reached after either delete branch and after any id not listed in the switch; only
            // the two cancel ids skip it.
            BusProvider.getUiBusInstance().post(new CategoryRestResponse.DeleteCategoryFinishMarkListResponse());
        }
    }


    /**
     * Builds the new category. Create and update time share one timestamp, the id is derived from
     * the current user id, and markIds follow the adapter's display order; for example, marks
     * shown B then A give [B, A].
     */
    public void createCategory(String title, String intro) {
        try {
            String userId = ZalteriaApplication.getUserId_2();
            categoryCreate = new CategoryDTO();

            Long currentTime = System.currentTimeMillis();
            categoryCreate.createtime =currentTime;
            categoryCreate.updatetime = currentTime;
            categoryCreate.id = BookMarkUtil.createCategoryId(userId);
            categoryCreate.name = title;
            categoryCreate.isgoods = isgoods;
            categoryCreate.introduce = intro;
            categoryCreate.privated = privated;
            categoryCreate.markIds = new ArrayList<>();
            if(adapter.getMarkList()!=null){
                for(int i=0;i<adapter.getMarkList().size();i++){
                    categoryCreate.markIds.add(adapter.getMarkList().get(i).id);
                }
            }
            CategoryUtil.addGetCategory(categoryCreate);

        }catch (Exception e){
            // Any exception here is printed and swallowed; if it happens before addGetCategory,
            // nothing is sent and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new DTO rather than changing the passed one. id, userId and isgoods come from the
     * original category, name, introduction and privacy come from the form, and markIds follow the
     * adapter's current order.
     */
    public void updateCategory(String title, String intro) {
        CategoryDTO category = new CategoryDTO();

        category.id = this.category.id;
        category.introduce = intro;
        category.name = title;
        category.privated = privated;
        category.userId = this.category.userId;
        category.isgoods = this.category.isgoods;
        category.markIds = new ArrayList<>();
        if (adapter.getMarkList()!=null){
            for (int i=0;i<adapter.getMarkList().size();i++){
                category.markIds.add(adapter.getMarkList().get(i).id);
            }
        }
        CategoryUtil.updateCategory(category);
    }

    @Subscribe
    public void webListResponse(MarkRestResponse.WebListResponse response) {
        // The list and view updates are posted to the UI thread, so they run there whichever
        // thread delivers the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Other screens' list replies use the same event type; only those tagged with this
                // activity's name are handled.
                if (!"CategoryCreateActivity".equals(response.fromWhich)) return;
                if (response.code == HttpURLConnection.HTTP_OK & response.data != null) {

                    // Any nonzero isLastPage sets the page manager's last-page flag.
                    pageManager.isLastPage = (response.data).isLastPage != 0;
                    List<MarkDTO> dataList = response.data.list;
                    // Page 1 empties the adapter and shows either the list or the empty prompt;
                    // later pages only append.
                    if (response.data.pageNo == 1) {
                        if (isEdit == 1 && isFirst) {
                            isFirst = false;
                            category_create_introduce_et.setText((response.data).categoryIntroduct);
                        }
                        adapter.getMarkList().clear();
                        if (dataList == null || dataList.size()==0) {
                            category_create_rv.setVisibility(View.GONE);
                            add_baobei_arrow_rl.setVisibility(View.VISIBLE);
                        }  else {
                            category_create_rv.setVisibility(View.VISIBLE);
                            add_baobei_arrow_rl.setVisibility(View.GONE);
                        }
                    }
                    adapter.addMarkList(dataList);
                    category_create_rv.notifyFinish();

                    // Impression stats are uploaded 500 ms after each refresh, on the main-thread
                    // handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            category_create_rv.uploadImpressionStats();
                        }
                    },500);

                }
            }
        });
    }

    //选择
    @Subscribe
    public void commentSelectResponse(MarkRestResponse.CommentSelectResponse response){
        // Only picks made for this screen are handled.
        if (!"CategoryCreateActivity".equals(response.commentFromWhich)) return;

        // Removes from the event's own list each pick whose id is already in the adapter; for
        // example, existing A, B and picks A, C leave only C to append.
        Iterator<MarkDTO> opIterator = response.markDTOS.iterator();
        while (opIterator.hasNext()) {
            MarkDTO m1 = opIterator.next();
            for (int i = 0; i < adapter.getMarkList().size(); i++) {
                MarkDTO m2 = adapter.getMarkList().get(i);
                if (m1.id.equals(m2.id)) {
                    opIterator.remove();
                    break;
                }
            }
        }

        // When every pick was a duplicate, the list and empty-prompt visibility stay as they are.
        if(response.markDTOS.size()>0){
            category_create_rv.setVisibility(View.VISIBLE);
            add_baobei_arrow_rl.setVisibility(View.GONE);
        }

        adapter.addMarkList(response.markDTOS);
        category_create_rv.notifyFinish();

        // Same 500 ms delay before impression stats as after a list page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                category_create_rv.uploadImpressionStats();
            }
        },500);
    }

    /**
     * Any category upload reply closes this screen. The mark list is told to refresh, the keyboard
     * is hidden, and stop() runs before finish().
     */
    @Subscribe
    public void uploadResponse(CategoryRestResponse.UploadResponse response) {
        BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        hideSoftInput(category_create_title_et);
        stop();
        finish();
        // Only the collect flow receives the new category; in any other flow categoryCreate is not
        // sent.
        if (isCollectInto == 1) {
            BusProvider.getDataBusInstance().post(new CategoryRestResponse.CreateCategoryFromCollectResponse(categoryCreate));
        }

    }

    //删除收藏的文章
    @Subscribe
    public void deleteMarkResponse(MarkViewResponse.DeleteMarkResponse response) {
        // The event's position indexes the adapter list directly, so it has to match the list's
        // current order.
        adapter.getMarkList().remove(response.position);
        adapter.notifyItemRemoved(response.position);
    }

    /**
     * Both buses are unregistered before the base teardown, so no later event reaches this
     * activity's views.
     */
    @Override
    protected void onDestroy() {
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }

    //拖拽
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Drags are started only when the helper exists and a holder was given.
        if (mItemTouchHelper != null && viewHolder != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * Looks up the tapped mark by adapter position and passes both on.
     */
    @Override
    public void onItemClick(View view, int position) {
        startActivity(adapter.getMarkList().get(position), position);

    }

    /**
     * Records a content-click stat, then picks the screen to open from the mark's fields.
     */
    private void startActivity(MarkDTO markDTO, int position) {

        Map<String, Object> maidParamsMap = UploadMaidianStatsUtil.getMarkDTOParams(markDTO);
        // itemType is parsed from its string form, so a non-numeric value throws here.
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(maidParamsMap.get("itemType").toString()),
                (JSONObject) maidParamsMap.get("itemParams"), this.getClass().getSimpleName(), pageParams);

        // Type 21 goes to shopping details with code 14 and a params map; pSourceId "3712" goes to
        // WeiBoContentActivity; every other mark opens one of three mark content screens.
        if (markDTO.type != null && markDTO.type == 21) {
            Map<String, Object> params = new HashMap<>();
            params.put("platform", markDTO.platform);  //店铺id
            params.put("isPersonal", true);  //是否是自己的收藏
            params.put("position", position);
            params.put("markId", markDTO.id);  //文章id
            params.put("articleId", markDTO.articleId);  //文章articleId
            params.put("fromPage", this.getClass().getSimpleName());  //页面参数埋点
            params.put("fromPageParams", pageParams);  //页面参数埋点

            OpenShoppingDetailsUtil.openShoppingDetails(this, 14, markDTO.url, params);
        } else if ("3712".equals(markDTO.pSourceId)) {
            Intent intent_buyer= new Intent(CategoryCreateActivity.this, WeiBoContentActivity.class);
            Bundle bundle = new Bundle();
            // articleId must be a decimal number here, since parseLong throws on anything else.
            bundle.putLong("articleId", Long.parseLong(markDTO.articleId));
            bundle.putInt("fromWhichCode", 14);
            intent_buyer.putExtras(bundle);
            startActivity(intent_buyer);
        } else {
            Intent intent;
            Bundle bundle = new Bundle();
            // A mark with a non-null, non-zero analysised opens the video reflow screen only for
            // template 106 or 109 with topVideo 1. For example, template 109 with topVideo 0 opens
            // the plain reflow screen. Unanalysed marks open the original-content screen.
            if ((markDTO.analysised != null && markDTO.analysised != 0)) {  //已解析
                if ((106 == markDTO.template || 109 == markDTO.template) &&  //这两个模板的视频解析
                        markDTO.topVideo != null && markDTO.topVideo == 1) {
                    intent = new Intent(CategoryCreateActivity.this, PersonalMarkReflowVideoContentActivity.class);
                    bundle.putString("videoUrl", markDTO.videoUrl);  //视频
                } else {
                    intent = new Intent(CategoryCreateActivity.this, PersonalMarkReflowContentActivity.class);
                }
            } else {
                intent = new Intent(CategoryCreateActivity.this, PersonalMarkOriginalContentActivity.class);
            }
            //bookmark
            bundle.putSerializable("mark", MarkCreateUtil.createMark(markDTO));
            // Each of the three content screens gets the same mark, id, position and code 14.
            bundle.putString("markId", markDTO.id);
            bundle.putInt("position", position);
            bundle.putInt("fromWhichCode", 14);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


}

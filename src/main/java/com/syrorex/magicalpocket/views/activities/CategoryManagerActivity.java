/*
 * onCreate reads the list type from the isgoods extra and the sort mode from the stored user. It
 * builds the adapter, enables dragging only in manual mode, registers on both buses and requests
 * the list. Answers arrive on the bus, and only those tagged with FROM and of the matching type
 * fill the adapter and count. Refresh and delete events rerun the request. A dragged order is
 * uploaded on leaving.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.adapters.CategoryManagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.OnStartDragListener;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.SimpleItemTouchHelperCallback;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Manages the user's goods categories (isgoods 1) or article folders (isgoods 0): each row can be
 * opened, made private or public, deleted, or dragged while the sort mode is manual. A changed
 * order is uploaded when the screen closes.
 */
public class CategoryManagerActivity extends BaseActivity implements OnStartDragListener, View.OnClickListener {

    /**
     * This tag is sent with each list request and checked on each answer. Lists requested by other
     * screens over the same shared bus are ignored.
     */
    private static final String FROM = "CategoryManagerActivity";

    private TextView category_manager_num_tv;
    private RecyclerView category_manager_rv;
    private CategoryManagerAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private int isgoods;
    /**
     * The user's stored sort mode. The value 0 (manual) is the only one that enables dragging,
     * both here and in onStartDrag.
     */
    private short categorySort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_manager);
        // A missing extra yields 0, so the screen defaults to article folders.
        isgoods = getIntent().getIntExtra("isgoods", 0);
        categorySort = ZalteriaApplication.getUser_2().getCategorySort();

        ((TextView) findViewById(R.id.common_title_tv)).setText(isgoods == 1 ? "管理宝贝分类" : "管理收藏夹");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        category_manager_num_tv = (TextView) findViewById(R.id.category_manager_num_tv);
        category_manager_rv = (RecyclerView) findViewById(R.id.category_manager_rv);
        category_manager_rv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CategoryManagerAdapter(this, isgoods == 1 ? CategoryManagerAdapter.TYPE_GOOD : CategoryManagerAdapter.TYPE_MARK, this);
        adapter.pageName = getClass().getSimpleName();
        adapter.setCategorySort(categorySort);
        category_manager_rv.setAdapter(adapter);
        // The callback is built in every mode but attached only in manual mode. In the other modes
        // the helper receives no touch gestures.
        itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback(adapter));
        // Rows can only be dragged in the manual sort mode.
        if (categorySort == 0) {
            itemTouchHelper.attachToRecyclerView(category_manager_rv);
        }

        // Both registrations come before loadCategories, so the answer posted on the bus already
        // finds this subscriber.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        loadCategories();
    }

    private void loadCategories() {
        if (isgoods == 1) {
            // The request takes the sort mode and the FROM tag, and the result comes back on the
            // bus rather than as a return value.
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(false, false, categorySort, FROM);
        } else {
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWenCategoryList(false, false, categorySort, FROM);
        }
    }

    @Subscribe
    public void getHaoWuCategoryListResponse(CategoryRestResponse.GetHaoWuCategoryListResponse response) {
        // The answer must match this screen's type and its FROM tag, with HTTP 200 and a non-null
        // list. Any other answer leaves the shown list unchanged.
        if (isgoods == 1 && FROM.equals(response.fromActivity) && response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
            showCategories(response.data.list);
        }
    }

    @Subscribe
    public void getHaoWenCategoryListResponse(CategoryRestResponse.GetHaoWenCategoryListResponse response) {
        if (isgoods == 0 && FROM.equals(response.fromActivity) && response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
            showCategories(response.data.list);
        }
    }

    private void showCategories(List<CategoryDTO> list) {
        adapter.setCategoryList(list);
        // The count text follows the list size; for example, 3 goods categories shows 共3个分类.
        category_manager_num_tv.setText("共" + list.size() + (isgoods == 1 ? "个分类" : "个收藏夹"));
    }

    // A category edited or deleted in CategoryCreateActivity reloads the list.
    @Subscribe
    public void refreshMarkListResponse(MarkViewResponse.RefreshMarkListResponse response) {
        loadCategories();
    }

    @Subscribe
    public void deleteCategoryFinishResponse(CategoryRestResponse.DeleteCategoryFinishMarkListResponse response) {
        // A finished delete reloads the list from the server instead of removing the row locally.
        loadCategories();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Drag starts are ignored outside manual mode and for a null holder, matching the helper
        // being unattached in those modes.
        if (categorySort == 0 && viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            // The back arrow goes through onBackPressed, so it also saves a changed order.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A dragged order is saved once, on leaving.
        if (adapter.isPositionChange) {
            // Uploads the adapter's list in its dragged order, then clears the flag so the same
            // order is not sent again.
            CategoryUtil.updateCategory(adapter.getCategoryList());
            adapter.isPositionChange = false;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both buses, matching onCreate, so later list answers stop reaching this
        // finished screen.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }
}

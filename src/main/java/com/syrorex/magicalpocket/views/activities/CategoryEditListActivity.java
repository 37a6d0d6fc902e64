/*
 * Shows the user's categories in a list for editing and keeps it in step with the chosen sort
 * mode. onCreate wires the recycler view, drag helper and letter side bar, then getData loads the
 * list on a worker thread and applies it on the UI thread. categorySort selects the mode: 0 allows
 * dragging rows, 2 shows the letter side bar, and other values allow neither. Changes arrive as
 * data-bus events: a mode picked in the header dialog is sent to the server, and the returned
 * AlterInfoResponse re-sorts the list, while CategoryEditResponse events remove or replace single
 * rows.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.adapters.CategoryEditAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ZSideBar;
import com.syrorex.magicalpocket.views.custom_views.category.CategoryAddPopWindow;
import com.syrorex.magicalpocket.views.custom_views.category_edit.SwipeMenuRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.OnStartDragListener;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.SimpleItemTouchHelperCallback;
import com.syrorex.magicalpocket.views.dialog.CategorySortStatusDialog;
import com.syrorex.magicalpocket.views.iviews.CategoryShowView;
import com.syrorex.magicalpocket.views.responses.CategoryViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryEditListActivity extends BaseActivity implements OnStartDragListener, CategoryShowView, CategoryEditAdapter.OnItemClickListener {

    protected TextView category_edit_num_tv;
    protected SwipeMenuRecyclerView mRecyclerView;
    ZSideBar zsidebar;

    private ItemTouchHelper mItemTouchHelper;
    private CategoryEditAdapter categoryEditAdapter;
    private Intent intent;
    private CategoryRestSource categoryRestSource;

    private LinearLayoutManager linearLayoutManager;

    private CategorySortStatusDialog categorySortStatusDialog;

    private UserRestSource userRestSource;

    /**
     * Sort mode, read from the stored user in onCreate and afterwards changed only by the sort
     * dialog; 0 is manual, 1 is set by the auto option and 2 by the letter option.
     */
    private short categorySort;

    /**
     * 更新标签数目
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's content is ignored, so any message refreshes the count; getData sends
            // one 500 ms after the list is set.
            category_edit_num_tv.setText(String.valueOf(categoryEditAdapter.getCategoryList().size()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_edit);
        // Must follow setContentView, because the views are looked up in the inflated layout and
        // the fields used below stay null until this call.
        ButterKnife.bind(this);
        // Registration enables the @Subscribe methods below; it is undone in onDestroy.
        BusProvider.getDataBusInstance().register(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        categoryRestSource = CategoryRestSource.getCategoryRestSourceInstance(ZalteriaApplication.getContext());
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOpenInterpolator(new BounceInterpolator());
        mRecyclerView.setCloseInterpolator(new BounceInterpolator());
        categoryEditAdapter = new CategoryEditAdapter(this, this);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(categoryEditAdapter);
        // The helper is created but not attached here; getData or the sort dialog attaches it, and
        // only for manual mode (0).
        mItemTouchHelper = new ItemTouchHelper(callback);
        categorySort = ZalteriaApplication.getUser_2().getCategorySort();
        categoryEditAdapter.setOnItemClickListener(this);
        categoryEditAdapter.setCategorySort(categorySort);
        mRecyclerView.setAdapter(categoryEditAdapter);
        zsidebar.setOnTouchingLetterChangedListener(new ZSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int pos) {
                // A position of -1 is skipped; any other position scrolls that row to the top of
                // the list.
                if (pos != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });
        getData();
    }

    private void getData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override public void run() {
                // Blocking request, so it runs on the worker thread; only the result is passed to
                // the UI thread.
                final CategoryRestResponse.ListResponse categoryListResponse = categoryRestSource.listInSync(categorySort, 0);
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // On any code other than OK nothing is applied: the adapter gets no list
                        // and the count is not set.
                        if (categoryListResponse.code == HttpURLConnection.HTTP_OK) {
                            List<CategoryDTO> categoryDTOList = categoryListResponse.data;
                            categoryEditAdapter.setCategoryList(categoryDTOList);
                            // Every category with a null orderid gets 0, since adding and
                            // dragging read each row's orderid as a number.
                            for (CategoryDTO categoryDTO:categoryDTOList) {
                                if (categoryDTO.orderid == null) {
                                    categoryDTO.orderid = 0L;
                                }
                            }
                            // Manual mode enables dragging, letter mode builds the side bar from
                            // the list, and any other mode hides the bar without enabling drag.
                            if (categorySort == 0) {
                                mItemTouchHelper.attachToRecyclerView(mRecyclerView);
                                zsidebar.setVisibility(View.GONE);
                            } else if (categorySort == 2) {
                                zsidebar.setupWithRecycler(mRecyclerView);
                                zsidebar.setVisibility(View.VISIBLE);
                            } else {
                                zsidebar.setVisibility(View.GONE);
                            }
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                    }
                });
            }
        });
    }

    @Override public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Drag can start only once the helper exists and a row is given; without attachment to the
        // recycler view the helper does not move rows.
        if (mItemTouchHelper != null && viewHolder != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }
    }


    void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_edit_back_img:
                // The list is saved only when the adapter has flagged a reorder, so leaving
                // without dragging sends nothing.
                if (categoryEditAdapter.isPositionChange) {
                    CategoryUtil.updateCategory(categoryEditAdapter.getCategoryList());
                }
                finish();
                overridePendingTransition(0, R.anim.umeng_socialize_slide_out_from_bottom);
            break;
            case R.id.category_edit_add_img:
                try {
                    CategoryAddPopWindow categoryAddPopWindow = new CategoryAddPopWindow(this, this);
                    if (categoryEditAdapter.getCategoryList().size() > 0) {
                        // The new category's orderid is one past the last row's, e.g. last orderid
                        // 7 gives 8, and an empty list starts at 1; this reads getOrderid as a
                        // number, which the zero fill in getData keeps non-null.
                        categoryAddPopWindow.show(categoryEditAdapter.getCategoryList().get(categoryEditAdapter.getCategoryList().size() - 1).getOrderid() + 1);
                    } else {
                        categoryAddPopWindow.show(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override public void addCategory(CategoryDTO category) {
        // Called back by the add pop window with the created category; in letter mode the list is
        // re-sorted and the side bar rebuilt so its letters match the new order.
        categoryEditAdapter.addData(category);
        if (categorySort == 2) {
            CategoryUtil.sortCategoryList(categorySort, categoryEditAdapter.getCategoryList());
            zsidebar.setupWithRecycler(mRecyclerView);
        }
        category_edit_num_tv.setText(String.valueOf(categoryEditAdapter.getCategoryList().size()));
    }

    @Override public void onItemClick(View v, int pos) {
        try {
            intent = new Intent(this, CategoryModifyActivity.class);
            // The list index is one less than the row position pos, so row pos shows element
            // pos-1; the unshifted pos is passed on as "position".
            intent.putExtra("category", (Serializable) categoryEditAdapter.getCategoryList().get(pos-1));
            intent.putExtra("position", pos);
            startActivity(intent);
            overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom, R.anim.alpha_not_change);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The adapter is checked for null since back may be pressed before onCreate has created
        // it; a flagged reorder is saved before leaving.
        if (categoryEditAdapter!=null && categoryEditAdapter.isPositionChange) {
            CategoryUtil.updateCategory(categoryEditAdapter.getCategoryList());
        }
        finish();
        overridePendingTransition(0, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    @Override public void onHeadItemClick(View v, int pos) {
        showCategorySortStatusPop(pos);
    }

    @Subscribe public void updateCategoryListResponse(final CategoryViewResponse.CategoryEditResponse response) {
        // Type 1 removes the row at response.position and posts a refresh so mark lists reload;
        // any other type replaces that row with response.category.
        if (response.type == 1) {
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
            categoryEditAdapter.onItemDismiss(response.position);
        } else {
            categoryEditAdapter.onItemUpdate(response.position, response.category);
            // Only letter mode re-sorts after an update, since a renamed category may change
            // letter and place.
            if (categorySort == 2) {
                CategoryUtil.sortCategoryList(categorySort, categoryEditAdapter.getCategoryList());
                zsidebar.setupWithRecycler(mRecyclerView);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void showCategorySortStatusPop(final int pos) {

        // The dialog is built with the current mode so it can show which option is selected.
        categorySortStatusDialog = new CategorySortStatusDialog(this, categorySort);
        categorySortStatusDialog.setOnItemClickLicener(new CategorySortStatusDialog.OnItemClickLicener() {
            @Override
            public void ItemClick(int id) {
                Map<String, String> map = new HashMap<>();
                switch (id) {
                    // Manual mode attaches the drag helper; auto and letter detach it by passing
                    // null.
                    case R.id.category_short_manual_rb:
                        categorySort = 0;
                        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
                        map.put("category", "manual");
                        break;
                    case R.id.category_short_auto_rb:
                        categorySort = 1;
                        mItemTouchHelper.attachToRecyclerView(null);
                        map.put("category", "auto");
                        break;
                    case R.id.category_short_letter_rb:
                        categorySort = 2;
                        mItemTouchHelper.attachToRecyclerView(null);
                        map.put("category", "letter");
                        break;
                    default:
                        break;
                }

                // The header shows the new mode at once, but the list itself is only re-sorted
                // when the server's answer reaches alertUserInfo.
                categoryEditAdapter.onHeadItemUpdate(pos, categorySort);
                // The request carries only categorySort; an id with no case leaves categorySort
                // unchanged and still sends it.
                UserDTO userDTO = new UserDTO();
                userDTO.categorySort = categorySort;
                userRestSource.alterInfo(userDTO);
                categorySortStatusDialog.dismiss();
            }
        });

        categorySortStatusDialog.show();
    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response) {
        // Only an OK answer re-sorts the list and sets the side bar; otherwise categorySort and
        // the header already hold the new mode while the rows keep their old order.
        if (response.code == HttpURLConnection.HTTP_OK) {
            categoryEditAdapter.setCategorySort(categorySort);
            CategoryUtil.sortCategoryList(categorySort, categoryEditAdapter.getCategoryList());
            // A full refresh is needed because sorting reorders the adapter's list in place, with
            // no per-row notifications.
            categoryEditAdapter.notifyDataSetChanged();
            if (categorySort == 2) {
                zsidebar.setupWithRecycler(mRecyclerView);
                zsidebar.setVisibility(View.VISIBLE);
            } else {
                zsidebar.setVisibility(View.GONE);
            }
        }
    }
}

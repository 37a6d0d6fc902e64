/*
 * Shows the user's categories as draggable rows, each with a title, an item count and a 2-column
 * grid of thumbnails drawn by a CategoryManagerItemAdapter. The list is filled by setCategoryList,
 * and each bind hooks up the row's actions: open the category editor, toggle public or private and
 * save it through CategoryUtil, drag to reorder, and delete through a confirmation dialog. Drag
 * calls come back through onItemMove, which swaps both rows and their orderid values and sets
 * isPositionChange. Deletion goes through deleteMark, and then DeletePopwindowListener, which
 * calls CategoryUtil and removes the row from the shared list.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.activities.CategoryCreateActivity;
import com.syrorex.magicalpocket.views.beans.Indexable;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperViewHolder;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.OnStartDragListener;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryManagerAdapter extends RecyclerView.Adapter<CategoryManagerAdapter.RecyclerViewHolder> implements ItemTouchHelperAdapter, IndexAdapter, SectionIndexer {
    public static final int TYPE_MARK = 3;//收藏夹
    public static final int TYPE_GOOD = 2;//宝贝分类
    /**
     * Backing list for all rows; setCategoryList, onItemMove and the delete listener change this
     * same object, so callers holding getCategoryList see every change.
     */
    public List<CategoryDTO> categoryDTOList;
    int type;
    public Activity mContext;
    /**
     * Sort mode set by setCategorySort and read only while binding, to show or hide the drag
     * handle.
     */
    private short categorySort;
    /**
     * Passed unchanged as the "fromPage" extra when the editor screen is opened.
     */
    public String pageName;
    public User user;
    /**
     * Set true by any onItemMove call and not reset in this adapter.
     */
    public boolean isPositionChange = false;
    private final OnStartDragListener mDragStartListener;

    public CategoryManagerAdapter(Activity context, int type, OnStartDragListener dragStartListener) {
        mContext = context;
        categoryDTOList = new ArrayList<>();
        user = ZalteriaApplication.getUser_2();
        mDragStartListener = dragStartListener;
        this.type = type;
    }

    public List<CategoryDTO> getCategoryList() {
        return categoryDTOList;
    }

    /**
     * Copies into the existing list instead of keeping the caller's reference, so later changes to
     * the argument do not reach the adapter.
     */
    public void setCategoryList(List<CategoryDTO> categoryList) {
        categoryDTOList.clear();
        categoryDTOList.addAll(categoryList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryDTOList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new RecyclerViewHolder(inflater.inflate(R.layout.category_manager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        try {
            // An empty list binds nothing; any exception while binding is printed and not
            // rethrown.
            if (categoryDTOList == null || categoryDTOList.size() == 0) {
                return;
            }
            processMarkList(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners bound here read the holder's current position, so they stay accurate after a drag.
     */
    public void processMarkList(final RecyclerViewHolder holder, final int position) {
        // The category object is fixed at bind time; every listener below reads and writes this
        // instance.
        final CategoryDTO category = categoryDTOList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后进入当前分类的宝贝或者文章
                intoCategorMarkListActivity(category);
            }
        });
        setText(holder.category_manager_item_title, category.name);
        //设置公开私密样式
        if (category.privated != null && category.privated.shortValue() == 1) {
            holder.category_manager_item_private.setVisibility(View.VISIBLE);
            holder.category_edit_private_tv.setText("设为公开");
        } else {
            holder.category_manager_item_private.setVisibility(View.GONE);
            holder.category_edit_private_tv.setText("设为私密");
        }
        //设置文章 或者 宝贝数量
        holder.category_manage_item_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // A new child adapter is built on each bind; only TYPE_GOOD and TYPE_MARK create one,
        // choosing goodsInfoList or markInfoList and the count suffix.
        CategoryManagerItemAdapter adapterChindren = null;
        if (type == TYPE_GOOD) {
            setText(holder.category_manager_item_num, category.bookmarkCount + "个宝贝");
            adapterChindren = new CategoryManagerItemAdapter(mContext, category.goodsInfoList, type);
        } else if (type == TYPE_MARK) {
            setText(holder.category_manager_item_num, category.bookmarkCount + "篇文章");
            adapterChindren = new CategoryManagerItemAdapter(mContext, category.markInfoList, type);
        }
        // Clicking any thumbnail cell opens the same editor as clicking the row.
        adapterChindren.setOnItemClickListener(new CategoryManagerItemAdapter.OnItemClickListener() {
            @Override
            public void onCategoryItemClick() {
                intoCategorMarkListActivity(category);
            }
        });
        holder.category_manage_item_rv.setAdapter(adapterChindren);

        // Only sort mode 0 shows the drag handle; modes 1, 2 and 3 hide it.
        if (categorySort == 0) {//设置按自定义方式排序，需要显示拖动按钮，
            holder.category_edit_drag_btn.setVisibility(View.VISIBLE);
        } else if (categorySort == 1) {
            holder.category_edit_drag_btn.setVisibility(View.GONE);
        } else if (categorySort == 2) {
            holder.category_edit_drag_btn.setVisibility(View.GONE);
        } else if (categorySort == 3) {
            holder.category_edit_drag_btn.setVisibility(View.GONE);
        }
        holder.category_edit_drag_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging starts on touch-down; returning false leaves the event for other
                // handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.category_edit_private_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null, non-zero value becomes 0 and anything else becomes 1, e.g. null →
                // 1, 1 → 0.
                if (category.privated != null && category.privated.shortValue() != 0) {
                    category.privated = 0;
                } else {
                    category.privated = 1;
                }
                // Rebinds the row at its current position so the icon and the label text follow
                // the new value.
                notifyItemChanged(holder.getAdapterPosition());

                // Only id, privated, orderid, userId, isgoods and name are copied into the DTO
                // sent to updateCategory.
                CategoryDTO categoryForUpdate = new CategoryDTO();
                categoryForUpdate.id = category.id;
                categoryForUpdate.privated = category.privated;
                categoryForUpdate.orderid = category.orderid;
                categoryForUpdate.userId = category.userId;
                categoryForUpdate.isgoods = category.isgoods;
                categoryForUpdate.name = category.name;
                CategoryUtil.updateCategory(categoryForUpdate);
            }
        });
        holder.category_edit_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the delete button is clicked, not when the row was
                // bound.
                deleteMark(category, holder.getAdapterPosition());
            }
        });

    }

    /**
     * Categories with bookmarkCount > 0 get a dialog with delete-with-contents, keep-contents and
     * cancel buttons; otherwise a dialog with confirm and cancel buttons.
     */
    private void deleteMark(CategoryDTO category, int position) {
        if (category.bookmarkCount > 0) {
            //构造对话框
            final SimpleDialog simpleDialog = new SimpleDialog(mContext, R.layout.dialog_delete_confirm_hasmark, 0);
            // Hides the navigation bar while the dialog is shown.
            simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Whenever system UI visibility changes, a fixed flag set chosen by SDK level
                    // is applied to the dialog again.
                    final int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 1799;
                    simpleDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            });

            TextView deleteMark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark);
            TextView keepMark = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_keep_mark);
            TextView cancel = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_cancel);

            // One listener serves every button and tells them apart by view id.
            DeletePopwindowListener deleteListener = new DeletePopwindowListener(simpleDialog, position, category.id);
            deleteMark.setOnClickListener(deleteListener);
            keepMark.setOnClickListener(deleteListener);
            cancel.setOnClickListener(deleteListener);
            simpleDialog.show();
        } else {
            //构造对话框
            final SimpleDialog simpleDialog = new SimpleDialog(mContext, R.layout.dialog_delete_confirm_nomark, 0);
            simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    final int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 1799;
                    simpleDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            });
            TextView confirmBtn = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark_sure);
            TextView cancelBtn = (TextView) simpleDialog.view.findViewById(R.id.confirm_edit_pop_cancel);
            DeletePopwindowListener deletePopwindowListener = new DeletePopwindowListener(simpleDialog, position, category.id);
            confirmBtn.setOnClickListener(deletePopwindowListener);
            cancelBtn.setOnClickListener(deletePopwindowListener);
            simpleDialog.show();
        }
    }

    /**
     * 进入分类列表
     */
    private void intoCategorMarkListActivity(CategoryDTO category) {
        // Opens CategoryCreateActivity in edit mode (isEdit 1) with the category; isgoods is 1 for
        // TYPE_GOOD and 0 otherwise.
        Intent intent = new Intent(mContext, CategoryCreateActivity.class);
        intent.putExtra("isgoods", type == TYPE_GOOD ? 1 : 0);
        intent.putExtra("isEdit", 1);
        intent.putExtra("category", category);
        intent.putExtra("fromPage", pageName);
        mContext.startActivity(intent);

    }


    private void setText(TextView textView, String text) {
        if (textView != null) {
            // A null view is skipped, and null or empty text is shown as "".
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // After the swap the two orderid values are swapped back, so each position keeps its
            // own orderid. E.g. A(5) at 0 and B(7) at 1, moved 0→1: the swap gives B(7), A(5), and
            // the exchange gives B(5), A(7).
            Collections.swap(categoryDTOList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

            isPositionChange = true;
            long fromOrderId = categoryDTOList.get(fromPosition).orderid;
            long toOrderId = categoryDTOList.get(toPosition).orderid;
            categoryDTOList.get(toPosition).orderid = fromOrderId;
            categoryDTOList.get(fromPosition).orderid = toOrderId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when the swap threw.
        return true;
    }

    @Override
    public Indexable getIndexItem(int position) {
        // Every position gets an Indexable whose index is "".
        return new Indexable() {
            @Override
            public String getIndex() {
                return "";
            }
        };
    }

    /**
     * Row holder; its fields are filled by the matching ViewBinder during ButterKnife.bind.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView category_manager_item_title;
        TextView category_manager_item_num;
        RecyclerView category_manage_item_rv;
        ImageView category_edit_drag_btn;
        TextView category_edit_delete_tv;
        TextView category_edit_private_tv;
        ImageView category_manager_item_private;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            // Grey background while the row is picked up for dragging, cleared by onItemClear.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * All three SectionIndexer methods report a single section 0 with no section objects.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    public interface OnItemClickListener {

        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);

        public void onCategoryItemClick(View view, int position);
    }

    // 如果为排序规则，则把拖动图标显示出来，并且可以拖动交换顺序
    public void setCategorySort(short type) {
        // Does not notify the adapter, so the new mode shows only when rows are next bound.
        categorySort = type;
    }

    /**
     * Handles the delete dialog's buttons for the category id and list position captured when the
     * dialog was opened.
     */
    private class DeletePopwindowListener implements View.OnClickListener {
        private SimpleDialog simpleDialog;
        private int position;
        private String categoryId;

        public DeletePopwindowListener(SimpleDialog simpleDialog, int position, String categoryId) {
            this.simpleDialog = simpleDialog;
            this.position = position;
            this.categoryId = categoryId;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed first for every button, cancel included.
            simpleDialog.dismiss();
            // isgoods is 1 for TYPE_GOOD and 0 for every other type.
            int isgoods = type == TYPE_GOOD ? 1 : type == TYPE_MARK ? 0 : 0;
            switch (v.getId()) {
                case R.id.confirm_pop_delete_mark:// 删除分类和文章
                    CategoryUtil.deleteCategoryAndMark(categoryId);
                    // Removes the entry at the position captured when the dialog opened, then
                    // redraws the whole list.
                    categoryDTOList.remove(position);
                    notifyDataSetChanged();
                    break;
                case R.id.confirm_pop_keep_mark:// 只删除分类
                    CategoryUtil.deleteCategoryOnly(categoryId, isgoods);
                    categoryDTOList.remove(position);
                    notifyDataSetChanged();
                    break;
                // Cancel only closes the dialog.
                case R.id.confirm_pop_cancel:// 取消
                    break;
                case R.id.confirm_pop_delete_mark_sure:
                    //确定删除分类
                    CategoryUtil.deleteCategoryOnly(categoryId, isgoods);
                    categoryDTOList.remove(position);
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}

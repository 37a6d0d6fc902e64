/*
 * Drives the category editing list. Adapter position 0 is a header that shows the current sort
 * mode, and every later position p shows categoryDTOList entry p - 1, so getItemCount is the list
 * size plus one. categorySort decides both the header label and whether each body row shows the
 * drag handle or one of two spacer views. Rows let the user drag to reorder, toggle privacy,
 * delete through a confirmation dialog, or open the category. Privacy toggles and completed
 * deletions are saved through CategoryUtil and then posted on the data bus as CategoryEditResponse
 * events with code 2 and code 1, while taps go to the registered OnItemClickListener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.activities.CategoryEditListActivity;
import com.syrorex.magicalpocket.views.beans.Indexable;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperViewHolder;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.OnStartDragListener;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.responses.CategoryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Category edit list adapter
 */
public class CategoryEditAdapter extends RecyclerView.Adapter<CategoryEditAdapter.ViewHolder>
        implements ItemTouchHelperAdapter,IndexAdapter, SectionIndexer {

    /**
     * Must be a CategoryEditListActivity, because the delete dialogs cast it to that type.
     */
    private Context context;
    private static final int TYPE_BODY=2;
    private static final int TYPE_HEADER = 1;
    /**
     * Called with the holder whose drag handle was just pressed down.
     */
    private final OnStartDragListener mDragStartListener;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Backing list for the body rows. The field is never reassigned, so setCategoryList refills
     * this same instance and a reference taken from getCategoryList stays current.
     */
    private List<CategoryDTO> categoryDTOList = new ArrayList<>();
    /**
     * Set by onItemMove and never cleared in this class.
     */
    public boolean isPositionChange = false;
    // 0: manual, 1: by bookmark count, 2: by letter
    public short categorySort = 0;

    //RecyclerView onItemClickListener
    public interface OnItemClickListener {
        /**
         * Receives the adapter position, which counts the header, so the category sits at list
         * index position - 1.
         */
        void onItemClick(View view, int position);
        void onHeadItemClick(View view, int position);
    }

    public CategoryEditAdapter(Context context, OnStartDragListener mDragStartListener) {
        super();
        this.context = context;
        this.mDragStartListener = mDragStartListener;
    }

    /**
     * Inflates the header layout for TYPE_HEADER and the list-item layout for TYPE_BODY.
     * getItemViewType produces only these two values, so its mapping never leads to the final null
     * return.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if(viewType == TYPE_HEADER){
            return new ViewHolder(inflater.inflate(R.layout.activity_category_edit_rv_header, parent, false));
        }else if(viewType == TYPE_BODY){
            return new ViewHolder(inflater.inflate(R.layout.activity_category_edit_list_item, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, final int position) {

        // Body rows read entry position - 1 because the header occupies position 0; for example,
        // adapter position 3 shows categoryDTOList.get(2).
        int viewType=getItemViewType(position);
        if(viewType==TYPE_BODY){
            final CategoryDTO categoryItem = categoryDTOList.get(position - 1);
            if(categoryDTOList == null){
                return;
            }
            // Set the values
            itemViewHolder.category_edit_category_name.setText(categoryItem.name);
            itemViewHolder.category_edit_mark_num_tv.setText(categoryItem.bookmarkCount+"书签");
            // A null privated value counts the same as 0: the private icon is hidden and the
            // toggle text takes the other label.
            if(categoryItem.getPrivated() == null || categoryItem.getPrivated() == 0){
                itemViewHolder.category_edit_category_privated_iv.setVisibility(View.GONE);
                itemViewHolder.category_edit_private_tv.setText("私密");
            }else{
                itemViewHolder.category_edit_category_privated_iv.setVisibility(View.VISIBLE);
                itemViewHolder.category_edit_private_tv.setText("公开");
            }

            // Only manual sort (0) shows the drag handle, so only that mode allows dragging. Modes
            // 1 and 2 each show a different spacer instead, and any other value leaves the three
            // views as the recycled holder last had them.
            if(categorySort == 0){
                itemViewHolder.category_edit_drag_btn.setVisibility(View.VISIBLE);
                itemViewHolder.category_edit_space_view.setVisibility(View.GONE);
                itemViewHolder.category_edit_leteer_space_view.setVisibility(View.GONE);
            }else if(categorySort == 1){
                itemViewHolder.category_edit_drag_btn.setVisibility(View.GONE);
                itemViewHolder.category_edit_space_view.setVisibility(View.VISIBLE);
                itemViewHolder.category_edit_leteer_space_view.setVisibility(View.GONE);
            }else if(categorySort == 2){
                itemViewHolder.category_edit_drag_btn.setVisibility(View.GONE);
                itemViewHolder.category_edit_space_view.setVisibility(View.GONE);
                itemViewHolder.category_edit_leteer_space_view.setVisibility(View.VISIBLE);
            }
            // Start a drag whenever the handle view it touched
            itemViewHolder.category_edit_drag_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only the initial press starts a drag. Returning false leaves the touch
                    // unconsumed, so the view's own touch handling still runs.
                    if (MotionEventCompat.getActionMasked(motionEvent) ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(itemViewHolder);
                    }
                    return false;
                }
            });

            itemViewHolder.category_edit_private_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the bound CategoryDTO object itself before saving, and
                    // null becomes 1. The posted event carries the position captured when this row
                    // was bound, not the current adapter position.
                    if(categoryItem.getPrivated() == null || categoryItem.getPrivated() == 0){
                        categoryItem.setPrivated((short)1);
                    }else{
                        categoryItem.setPrivated((short) 0);
                    }

                    //更新分类
                    CategoryUtil.updateCategory(categoryItem);
                    BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryEditResponse(
                            2, position, categoryItem));
                }
            });

            //Delete category and marks
            itemViewHolder.category_edit_delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A category that still holds bookmarks gets a three-button dialog (delete the
                    // bookmarks too, keep them, or cancel). An empty category gets only confirm
                    // and cancel.
                    if (categoryItem.bookmarkCount > 0){
                        // The cast requires the adapter's context to be a
                        // CategoryEditListActivity; any other context throws ClassCastException on
                        // the first delete tap.
                        final SimpleDialog simpleDialog = new SimpleDialog(
                                (CategoryEditListActivity) context,
                                R.layout.dialog_delete_confirm_hasmark, 0);
                        // Hides the navigation bar when the dialog opens. The listener below
                        // reapplies the hiding flags on every system UI visibility change, so the
                        // bar is hidden again whenever it reappears.
                        simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                        simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                int uiOptions;
                                // IMMERSIVE_STICKY exists only from KitKat on, so older devices
                                // get LOW_PROFILE in its place; the other five flags are the same
                                // in both branches.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                                } else {
                                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                                }
                                simpleDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                            }
                        });
                        TextView deleteMarkTv = (TextView)simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark);
                        TextView keepMarkTv = (TextView)simpleDialog.view.findViewById(R.id.confirm_pop_keep_mark);
                        TextView cancelTv = (TextView) simpleDialog.view.findViewById(R.id.confirm_pop_cancel);
                        // The listener takes the adapter position at tap time, so it reflects any
                        // reordering since the row was bound.
                        DeletePopwindowListener listener = new DeletePopwindowListener(simpleDialog, itemViewHolder.getAdapterPosition(), categoryItem);
                        deleteMarkTv.setOnClickListener(listener);
                        keepMarkTv.setOnClickListener(listener);
                        cancelTv.setOnClickListener(listener);

                        simpleDialog.show();
                    }else{
                        // Same setup as the branch above, but with the two-button layout and its
                        // own button ids.
                        final SimpleDialog simpleDialog = new SimpleDialog(
                                (CategoryEditListActivity) context,
                                R.layout.dialog_delete_confirm_nomark, 0);
                        simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                        simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                int uiOptions;
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                                } else {
                                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                                }
                                simpleDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                            }
                        });

                        TextView deleteMarkTv = (TextView)simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark_sure);
                        TextView cancelTv = (TextView) simpleDialog.view.findViewById(R.id.confirm_edit_pop_cancel);
                        DeletePopwindowListener listener = new DeletePopwindowListener(simpleDialog, itemViewHolder.getAdapterPosition(), categoryItem);
                        deleteMarkTv.setOnClickListener(listener);
                        cancelTv.setOnClickListener(listener);

                        simpleDialog.show();
                    }

                }
            });

            // Requires setOnItemClickListener to have been called before the first tap. The
            // forwarded value is the current adapter position, header included.
            itemViewHolder.category_edit_item_main_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,itemViewHolder.getAdapterPosition());
                }
            });

        }else if(viewType == TYPE_HEADER){
            // The header label follows categorySort, and any value other than 1 or 2 is shown as
            // manual.
            if(categorySort==1){
                itemViewHolder.category_short_iv.setText("书签从多到少");
            }else if(categorySort==2){
                itemViewHolder.category_short_iv.setText("字母顺序");
            }else{
                itemViewHolder.category_short_iv.setText("手动");
            }

            itemViewHolder.category_short_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onHeadItemClick(view,itemViewHolder.getAdapterPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields a count of 1.
        return categoryDTOList.size()+1;
    }

    /**
     * position is an adapter position and must be at least 1; position 0 would index -1 and throw.
     */
    public void onItemDismiss(int position) {
        categoryDTOList.remove(position - 1);
        notifyItemRemoved(position);
    }

    /**
     * Add item
     *
     * @param  categoryItem
     */
    public void addData(CategoryDTO categoryItem){
        // Appends to the end of the list. The full refresh that follows rebinds every row, header
        // included.
        categoryDTOList.add(categoryItem);
        notifyItemInserted(categoryDTOList.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Update item
     *
     * @param categoryItem
     * @param position
     */
    public void onItemUpdate(int position, CategoryDTO categoryItem) {
        // Replaces list entry position - 1 and redraws just that row, so position must point at a
        // body row.
        categoryDTOList.set(position-1, categoryItem);
        notifyItemChanged(position);
    }

    /**
     * Unboxes the Short, so passing null throws NullPointerException.
     */
    public void setCategorySort(Short categorySort) {
        this.categorySort = categorySort;
    }

    /**
     * Changes the sort mode but redraws only the given position. Body rows show the new mode's
     * handle or spacer when they are next bound.
     */
    public void onHeadItemUpdate(int position,int categorySort) {

        this.setCategorySort((short)categorySort);
        notifyItemChanged(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, then swaps their order ids back, so each slot keeps the order id
        // it had. For example, with A (orderid 10) at position 1 and B (orderid 20) at position 2,
        // a move from 1 to 2 leaves B at index 0 with orderid 10 and A at index 1 with orderid 20.
        // Both positions must be at least 1.
        Collections.swap(categoryDTOList, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition,toPosition);
        isPositionChange = true;

        long fromOrderId = categoryDTOList.get(fromPosition - 1).getOrderid();
        long toOrderId = categoryDTOList.get(toPosition - 1).getOrderid();
        categoryDTOList.get(toPosition - 1).setOrderid(fromOrderId);
        categoryDTOList.get(fromPosition - 1).setOrderid(toOrderId);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_HEADER;
        }else{
            return TYPE_BODY;
        }
    }

    @Override
    public Indexable getIndexItem(int mposition) {
        return new Indexable() {
            @Override
            public String getIndex() {
                return categoryDTOList.get(mposition).getSortLetters();
            }
        };
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list, not a copy, and changes made through it are not announced to
     * the RecyclerView.
     */
    public List<CategoryDTO> getCategoryList() {
        return categoryDTOList;
    }

    /**
     * Copies the entries into the existing list rather than keeping categoryDTOs, so later changes
     * to the caller's list itself do not reach the adapter.
     */
    public void setCategoryList(List<CategoryDTO> categoryDTOs) {
        this.categoryDTOList.clear();
        this.categoryDTOList.addAll(categoryDTOs);
        notifyDataSetChanged();
    }

    /**
     * 删除或编辑分类的提示弹框按钮的处理
     */
    private class DeletePopwindowListener implements View.OnClickListener {

        /**
         * position is the adapter position read when the dialog was opened, and categoryItem is
         * the same object the row displays.
         */
        private SimpleDialog simpleDialog;
        private int position;
        private CategoryDTO categoryItem;


        public DeletePopwindowListener(SimpleDialog simpleDialog, int position, CategoryDTO categoryItem) {
            this.simpleDialog = simpleDialog;
            this.position = position;
            this.categoryItem = categoryItem;
        }

        @Override
        public void onClick(final View v) {
            // Dismissing first means every button, cancel included, closes the dialog before
            // anything else runs.
            simpleDialog.dismiss();
            switch (v.getId()) {
                case R.id.confirm_pop_delete_mark:// 分类以及分类下面的书签一起删除
                    CategoryUtil.deleteCategoryAndMark(categoryItem.id);
                    break;

                case R.id.confirm_pop_keep_mark:
                    // The keep-bookmarks button and the empty-category confirm button below make
                    // this same call.
                    CategoryUtil.deleteCategoryOnly(categoryItem.id, 0);
                    break;
                case R.id.confirm_pop_delete_mark_sure: // 没有书签的时候删除按钮
                    CategoryUtil.deleteCategoryOnly(categoryItem.id, 0);
                    break;
                case R.id.confirm_edit_pop_cancel: //取消
                case R.id.confirm_pop_cancel: //取消
                    return;
            }

            // Posted after the delete buttons only, with event code 1 and the position
            // captured when the dialog opened.
            BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryEditResponse(
                    1, position, categoryItem));
        }
    }


    /**
     * One holder class serves both the header and the body layouts. Fields whose view is missing
     * from the inflated layout stay null; header rows use only category_short_iv and body rows use
     * the rest.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        TextView category_edit_category_name;
        TextView category_edit_mark_num_tv;
        ImageView category_edit_drag_btn;
        TextView category_edit_delete_tv;
        TextView category_edit_private_tv;
        View category_edit_space_view;
        View category_edit_leteer_space_view;
        RelativeLayout category_edit_item_main_rl;
        TextView category_short_iv;
        ImageView category_edit_category_privated_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through CategoryEditAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the row in light gray while it is selected; onItemClear below restores a fully
         * transparent background.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

}

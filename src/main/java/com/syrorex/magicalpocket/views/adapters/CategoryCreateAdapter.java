/*
 * Backs a reorderable RecyclerView of marks for one category, with one footer row always after
 * them. onBindViewHolder fills a row from its MarkDTO and wires its controls. The drag handle
 * hands the holder to the OnStartDragListener, and the privacy button flips the mark's flag. The
 * delete button opens a dialog whose DeletePopwindowListener removes the mark, and the row body
 * reports clicks to the OnItemClickListener. onItemMove and onItemDismiss, the
 * ItemTouchHelperAdapter callbacks, reorder or drop entries of markList, and changes go out
 * through MarkUpdateUtil. The footer shows a loading text while the PageManager reports more
 * pages.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.views.beans.Indexable;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperViewHolder;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.OnStartDragListener;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryCreateAdapter extends RecyclerView.Adapter<CategoryCreateAdapter.ViewHolder> implements ItemTouchHelperAdapter , IndexAdapter, SectionIndexer {
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the marks; the footer is not an entry. List index i is therefore adapter position
     * i, and the footer sits at markList.size().
     */
    private ArrayList<MarkDTO> markList;//显示的列表
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_GOOD = 2;
    public static final int TYPE_MARK = 3;
    /**
     * View type for every non-footer row. onCreateViewHolder inflates the goods layout for
     * TYPE_GOOD, the mark layout for TYPE_MARK and the footer layout for any other value.
     */
    public int type;
    /**
     * onItemMove sets this to true and nothing in this class resets it, so it shows whether the
     * order changed at least once.
     */
    public boolean isPositionChange = false;
    public short categorySort = 0;
    /**
     * When 0, binding the footer hides its frame.
     */
    public int isEdit = 0;
    private Context context;
    private final OnStartDragListener mDragStartListener;
    /**
     * The footer bind reads hasMore() from it. If it is still unset then, the bind throws and the
     * catch in onBindViewHolder logs it.
     */
    private PageManager pageManager;
    /**
     * The "remove only from this category" action drops this id from a mark's category list.
     */
    private String categoryId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public CategoryCreateAdapter(Context context, int type, int isEdit, OnStartDragListener dragStartListener) {
        onItemClickListener = null;
        markList = new ArrayList<>();
        this.context = context;
        this.type = type;
        this.isEdit = isEdit;
        mDragStartListener = dragStartListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still yields one row. With 3 marks there
        // are 4 rows: positions 0 to 2 are marks and 3 is the footer.
        return markList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal 1 equals TYPE_FOOT. With an empty list the only row, position 0, is the
        // footer; otherwise only the last position is.
        if (markList != null && markList.size() > 0) {
            if (position == getItemCount() - 1)
                return 1;
            else
                return type;
        } else {
            return 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_GOOD:
                return new ViewHolder(inflater.inflate(R.layout.activity_category_edit_good_list_item, viewGroup, false));
            case TYPE_MARK:
                return new ViewHolder(inflater.inflate(R.layout.activity_category_edit_mark_list_item, viewGroup, false));
            default:
                return new ViewHolder(inflater.inflate(R.layout.day_top_foot_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, final int position) {
        // Any exception thrown while binding is caught and logged, which leaves the row partly
        // bound.
        try {
            int type = getItemViewType(position);
            if (type == TYPE_FOOT) {
                itemViewHolder.fragement_mark_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "");
                itemViewHolder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
                if(this.isEdit == 0){
                    itemViewHolder.fragement_mark_list_foot_item.setVisibility(View.GONE);
                }
            } else {
                // position is a valid list index here because every mark row comes before the
                // footer.
                final MarkDTO markDTO = markList.get(position);
                if (markDTO == null) {
                    return;
                }
                // Only the first image's URL is shown. A null or empty image list clears the
                // picture, so a recycled holder does not keep the previous row's image.
                if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
                    itemViewHolder.category_edit_category_good_item_pic.setImageURI(markDTO.imageList.get(0).url);
                } else {
                    itemViewHolder.category_edit_category_good_item_pic.setImageURI((Uri) null);
                }
                // A null privated counts as public. The button shows the state a tap switches to,
                // so a private mark shows 公开 and gets the private-mark drawable appended to its
                // title.
                if (markDTO.privated != null && markDTO.privated != 0) {
                    // 私密
                    itemViewHolder.category_edit_private_tv.setText("公开");

                    Drawable imageDrawable = ContextCompat.getDrawable(context, R.drawable.category_edit_mark_private_img);

//获取图片的真实的宽高
                    imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());

                    final SpannableStringBuilder spannable = new SpannableStringBuilder();
                    spannable.append(markDTO.title);
                    String img = "[end]";
                    spannable.append(img);
//index是插入位置。
                    int index = spannable.length()-5; // 覆盖"[end]"
//指定添加的是一个图片
                    ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE);
//用ImageSpan替换掉index之后的文字
                    spannable.setSpan(imageSpan, index, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
//显示图片。
                    itemViewHolder.category_edit_category_good_item_title.setText(spannable);
                } else {
                    // 公开
                    itemViewHolder.category_edit_private_tv.setText("私密");
                    itemViewHolder.category_edit_category_good_item_title.setText(markDTO.title);
                }
                // Goods rows show the final price struck through, and below it that price minus
                // denominations, both formatted by StringFormatUtil.
                if (type == TYPE_GOOD) {
                    // 原价
                    itemViewHolder.category_edit_category_good_item_yuanjia.setText("¥ " + StringFormatUtil.moneyFormat(markDTO.zk_final_price));
                    // setFlags replaces the whole flag set with strike-through alone, so fake bold
                    // and anti-aliasing are set again after it.
                    itemViewHolder.category_edit_category_good_item_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    itemViewHolder.category_edit_category_good_item_yuanjia.getPaint().setFakeBoldText(true);
                    itemViewHolder.category_edit_category_good_item_yuanjia.getPaint().setAntiAlias(true);
                    // 券后
                    itemViewHolder.category_edit_category_good_item_quanhou.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(markDTO.zk_final_price, markDTO.denominations)));
                }

                // 拖动
                itemViewHolder.category_edit_drag_btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) ==
                                MotionEvent.ACTION_DOWN) {
                            // A drag starts as soon as the handle is pressed. Returning false
                            // leaves the touch event unconsumed.
                            mDragStartListener.onStartDrag(itemViewHolder);
                        }
                        return false;
                    }
                });

                // 私密，公开
                itemViewHolder.category_edit_private_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag locally, redraws the holder's current position, then sends
                        // the change through MarkUpdateUtil.
                        if (markDTO.privated != null && markDTO.privated != 0) {
                            markDTO.privated = 0;
                        } else {
                            markDTO.privated = 1;
                        }
                        // getAdapterPosition is read at click time, so the refresh targets the
                        // row's current place even after moves made since binding.
                        notifyItemChanged(itemViewHolder.getAdapterPosition());
                        MarkUpdateUtil.update(markDTO, 2);
                    }
                });

                // 删除
                itemViewHolder.category_edit_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This cast needs the adapter's context to be an Activity.
                        final SimpleDialog simpleDialog = new SimpleDialog((Activity) context, R.layout.dialog_delete_confirm_hasmark,0);
                        // The navigation bar is hidden when the dialog opens. The listener below
                        // reapplies immersive flags on every system UI visibility change, so the
                        // bar is hidden again after it reappears.
                        simpleDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        simpleDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int i) {

                                int uiOptions;
                                // From KitKat on, IMMERSIVE_STICKY is used; older versions get
                                // LOW_PROFILE in its place. The five layout and fullscreen flags
                                // are the same in both.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                                } else {
                                    uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                                }
                                simpleDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                            }
                        });
                        View deleteMarkView = simpleDialog.view.findViewById(R.id.confirm_pop_delete_mark);
                        TextView deleteMarkTextView = (TextView)deleteMarkView;
                        deleteMarkTextView.setText("彻底删除该书签");
                        View keepMarkView = simpleDialog.view.findViewById(R.id.confirm_pop_keep_mark);
                        TextView keepMarkTextView = (TextView) keepMarkView;
                        keepMarkTextView.setText("只从此分类中移除");
                        View cancelView = simpleDialog.view.findViewById(R.id.confirm_pop_cancel);
                        // One listener serves all three buttons. It removes the row by its mark,
                        // not by the position captured at bind time.
                        DeletePopwindowListener popwindowListener = new DeletePopwindowListener(simpleDialog, position,markDTO);
                        deleteMarkView.setOnClickListener(popwindowListener);
                        keepMarkView.setOnClickListener(popwindowListener);
                        cancelView.setOnClickListener(popwindowListener);
                        simpleDialog.show();
                    }
                });
                itemViewHolder.category_edit_item_main_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is also read at click time. The field starts null, so
                        // setOnItemClickListener has to be called before rows are tapped.
                        onItemClickListener.onItemClick(v, itemViewHolder.getAdapterPosition());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the adapter position as the list index.
     */
    public void onItemDismiss(int position) {
        markList.remove(position);
        notifyItemRemoved(position);
    }

    public void addData(MarkDTO markDTO) {
        markList.add(markDTO);
        // The new mark's index is its adapter position, just before the footer. The full refresh
        // that follows rebinds every row.
        notifyItemInserted(markList.size() - 1);
        notifyDataSetChanged();
    }

    public void onItemUpdate(int position, MarkDTO markDTO) {
        markList.set(position - 1, markDTO);
        notifyItemChanged(position);
    }

    public void onHeadItemUpdate(int position,int sort) {
        // categorySort is only stored; binding in this class never reads it.
        this.setCategorySort((short)sort);
        notifyItemChanged(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(markList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        isPositionChange = true;
        // After the swap, each position keeps its old orderid and the two marks trade values. If A
        // with orderid 5 at 0 and B with orderid 9 at 1 are swapped, B ends at 0 with 5 and A at 1
        // with 9.
        long fromOrderid = markList.get(fromPosition).orderid;
        long toOrderid = markList.get(toPosition).orderid;
        markList.get(toPosition).orderid = fromOrderid;
        markList.get(fromPosition).orderid = toOrderid;
        return true;
    }

    @Override
    public Indexable getIndexItem(int sectionIndex) {
        // Every section index gets an item whose index string is empty.
        return new Indexable() {
            @Override
            public String getIndex() {
                return "";
            }
        };
    }

    /**
     * Handles the three buttons of the delete dialog for one mark. Each tap first dismisses the
     * dialog, and cancel does nothing more.
     */
    private class DeletePopwindowListener implements View.OnClickListener {
        private SimpleDialog simpleDialog;
        private int position;
        private MarkDTO markDTO;
        public DeletePopwindowListener(SimpleDialog simpleDialog,int position,MarkDTO markDTO){
            this.simpleDialog = simpleDialog;
            this.position = position;
            this.markDTO = markDTO;
        }

        @Override
        public void onClick(View v) {
            simpleDialog.dismiss();
            switch (v.getId()) {
                case R.id.confirm_pop_delete_mark:
                    // Removes the mark object itself from markList and rebinds every row, then
                    // asks MarkUpdateUtil to delete it by id.
                    markList.remove(markDTO);
                    notifyDataSetChanged();
                    MarkUpdateUtil.delete(markDTO.id);
                    return;
                case R.id.confirm_pop_keep_mark:
                    // 只从此分类移除
                    List<String> newCategoryIdList = new ArrayList<>();
                    // Drops only the first category whose id equals categoryId. If none matches,
                    // or categoryId is null, the categories stay as they were.
                    for (int i = 0 ; i <markDTO.categorys.size();i++){
                        if(markDTO.categorys.get(i).id.equals(categoryId)){
                            markDTO.categorys.remove(i);
                            break;
                        }
                    }
                    // The ids left over become the mark's new category list. The mark leaves this
                    // adapter whether or not a category was dropped.
                    for (int i = 0 ; i <markDTO.categorys.size();i++){
                        newCategoryIdList.add(markDTO.categorys.get(i).id);
                    }
                    markList.remove(markDTO);
                    notifyDataSetChanged();
                    MarkUpdateUtil.updateCategory(markDTO.id, newCategoryIdList);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Neither add method notifies the RecyclerView, so the caller must refresh it afterwards.
     */
    public void addMarkList(List<MarkDTO> inputList) {
        markList.addAll(inputList);
    }

    public void addFirstList(List<MarkDTO> inputList) {
        // Inserting at index 0 puts the new marks before the existing ones.
        markList.addAll(0, inputList);
    }

    public void setCategorySort(Short categorySort) {
        this.categorySort = categorySort;
    }

    /**
     * Shared by the goods, mark and footer layouts. The ItemTouchHelperViewHolder callbacks give
     * the selected row a light gray background and make it transparent again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_mark_list_foot_item;
        @Bind(R.id.category_edit_category_good_item_title)
        TextView category_edit_category_good_item_title;
        @Bind(R.id.category_edit_drag_btn)
        ImageView category_edit_drag_btn;
        @Bind(R.id.category_edit_delete_tv)
        TextView category_edit_delete_tv;
        @Bind(R.id.category_edit_private_tv)
        TextView category_edit_private_tv;
        @Bind(R.id.smContentView)
        RelativeLayout category_edit_item_main_rl;

        @Bind(R.id.category_edit_category_good_item_pic)
        SimpleDraweeView category_edit_category_good_item_pic;
        @Bind(R.id.category_edit_category_good_item_yuanjia)
        TextView category_edit_category_good_item_yuanjia;
        @Bind(R.id.category_edit_category_good_item_quanhou)
        TextView category_edit_category_good_item_quanhou;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public static interface OnItemClickListener {
        public abstract void onItemClick(View view, int i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the adapter but send no
     * notifications.
     */
    public ArrayList<MarkDTO> getMarkList() {
        return markList;
    }

    @Override
    public Object[] getSections() {
        // No sections are reported, and every section and position maps to 0.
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
}

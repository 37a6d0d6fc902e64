/*
 * Lays one flat position range over two lists. Position 0 is the my-channels header, positions 1
 * to myList.size() are my channels, the next position is the other header and the rest are other
 * channels. Each lookup subtracts these offsets, and clicks read holder.getAdapterPosition() when
 * they happen, so they still work after earlier moves. A move between lists changes the lists,
 * notifies the move, then rebinds every row so headers and offsets refresh.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.zalteria.model.rest.bean.TagItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Channel grid of ChannelActivity: the "my channels" header and cells, then the "more channels"
 * header and cells. A long press on one of my channels starts a drag and the edit mode; in edit
 * mode a tap moves one of my channels to the others, and a tap on another channel always adds it
 * to mine. The given lists are changed in place, so the caller saves them as they stand.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private Activity context;
    private ItemTouchHelper itemTouchHelper;
    private List<TagItem> myList;
    private List<TagItem> otherList;
    private String fromFragment;
    /**
     * Shared by every row, and off until the edit button or a long press turns it on.
     */
    private boolean isEditMode;

    public ChannelAdapter(Activity context, ItemTouchHelper itemTouchHelper, List<TagItem> myList, List<TagItem> otherList, String fromFragment) {
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;
        // A null list is replaced by a new empty one, so changes made to it stay inside the
        // adapter.
        this.myList = myList == null ? new ArrayList<TagItem>() : myList;
        this.otherList = otherList == null ? new ArrayList<TagItem>() : otherList;
        this.fromFragment = fromFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // With three of mine and two others: 0 is a header, 1–3 are mine, 4 is the other header
        // and 5–6 are others, seven items in all.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myList.size()) {
            return TYPE_MY;
        } else if (position == myList.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The 2 counts the two header rows, which exist even when both lists are empty.
        return myList.size() + otherList.size() + 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new ViewHolder(inflater.inflate(R.layout.item_channel_title, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_MY_HEADER:
                // Only fromFragment equal to "GoodTabFragment" gives the 好物 title; any other
                // value, null included, gives 好文.
                holder.channel_title_tv.setText("GoodTabFragment".equals(fromFragment) ? "我的好物频道" : "我的好文频道");
                holder.channel_title_tip_tv.setText(isEditMode ? "拖动排序，点击移除" : "长按拖动排序");
                holder.channel_title_edit_tv.setVisibility(View.VISIBLE);
                holder.channel_title_edit_tv.setText(isEditMode ? "完成" : "编辑");
                holder.channel_title_edit_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A full rebind updates the header texts and every cell's delete icon
                        // together.
                        isEditMode = !isEditMode;
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_OTHER_HEADER:
                holder.channel_title_tv.setText("更多频道");
                holder.channel_title_tip_tv.setText("点击添加");
                holder.channel_title_edit_tv.setVisibility(View.GONE);
                break;
            case TYPE_MY:
                holder.channel_item_tv.setText(myList.get(position - 1).name);
                holder.channel_item_delete_iv.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isEditMode) {
                            isEditMode = true;
                            notifyDataSetChanged();
                        }
                        // The drag starts in the same long press that turns on edit mode.
                        itemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // At least one channel stays in my list.
                        if (isEditMode && pos > 0 && pos <= myList.size() && myList.size() > 1) {
                            // After the removal the other header sits at myList.size() + 1, so the
                            // item lands at myList.size() + 2, first among the others: with three
                            // of mine, a tap on position 2 leaves two and moves the row to
                            // position 4.
                            TagItem item = myList.remove(pos - 1);
                            otherList.add(0, item);
                            notifyItemMoved(pos, myList.size() + 2);
                            // Rebinding all rows refreshes the headers and the offsets that cells
                            // use for list lookups.
                            notifyItemRangeChanged(0, getItemCount());
                        }
                    }
                });
                break;
            case TYPE_OTHER:
                holder.channel_item_tv.setText(otherList.get(position - myList.size() - 2).name);
                holder.channel_item_delete_iv.setVisibility(View.GONE);
                holder.itemView.setOnLongClickListener(null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts to an index in otherList; the range check drops a tap while the
                        // holder has no position, since getAdapterPosition then returns -1.
                        int index = holder.getAdapterPosition() - myList.size() - 2;
                        if (index >= 0 && index < otherList.size()) {
                            TagItem item = otherList.remove(index);
                            // The item is appended to the end of my list: with three of mine and
                            // two others, a tap on position 5 gives index 0, my list grows to four
                            // and the row moves from 5 to 4.
                            myList.add(item);
                            notifyItemMoved(holder.getAdapterPosition(), myList.size());
                            notifyItemRangeChanged(0, getItemCount());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Only my channels are dragged; ItemDragHelperCallback keeps the moves within one view type.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Any position outside my channels, 1 to myList.size(), is refused and no move is
        // reported.
        if (fromPosition < 1 || toPosition < 1 || fromPosition > myList.size() || toPosition > myList.size()) {
            return false;
        }
        // Adjacent swaps carry the dragged item along, and list indices are positions minus 1:
        // from 1 to 3 swaps indices 0–1 then 1–2, so the first item ends third, and from 3 to 1
        // swaps 2–1 then 1–0.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(myList, i - 1, i);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(myList, i - 1, i - 2);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * One holder serves both layouts; findViewById returns null for ids the inflated layout lacks,
     * so only the fields for the row's view type are set and used in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView channel_title_tv;
        TextView channel_title_tip_tv;
        TextView channel_title_edit_tv;
        TextView channel_item_tv;
        View channel_item_delete_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            channel_title_tv = (TextView) itemView.findViewById(R.id.channel_title_tv);
            channel_title_tip_tv = (TextView) itemView.findViewById(R.id.channel_title_tip_tv);
            channel_title_edit_tv = (TextView) itemView.findViewById(R.id.channel_title_edit_tv);
            channel_item_tv = (TextView) itemView.findViewById(R.id.channel_item_tv);
            channel_item_delete_iv = itemView.findViewById(R.id.channel_item_delete_iv);
        }
    }
}

/*
 * Shows a single-select list of source categories. setSourceCategoryList replaces the list and
 * makes its first entry current. onBindViewHolder styles each row from the category's selected
 * flag and attaches a click handler to the row container. Clicking a different category moves the
 * selected flag onto it, refreshes every row and reports the position to the listener. The click
 * handler reads currentSelect, so a non-empty list must have been set before any row is clicked.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.ArrayList;
import java.util.List;

public class SubscribeManageChanelListAdapter extends RecyclerView.Adapter<SubscribeManageChanelListAdapter.ViewHolder> {
    private Activity context;
    /**
     * Starts empty, so getItemCount returns 0 until data is set.
     */
    private List<SourceDTO.SourceCategory> sourceCategoryList = new ArrayList<>();
    private OnChannelItemClickListener onItemClickListener;
    private int currentSelectPosition = 0;

    /**
     * The category the click handler compares against. After a click, its selected flag is true
     * and the previous one's is false.
     */
    public SourceDTO.SourceCategory currentSelect;

    public SubscribeManageChanelListAdapter(Activity context) {
        this.context = context;
    }

    public List<SourceDTO.SourceCategory> getSourceCategoryList() {
        return sourceCategoryList;
    }

    /**
     * The list is kept as passed, not copied. With an empty list, currentSelect keeps its previous
     * value, which is null if no list was set before.
     */
    public void setSourceCategoryList(List<SourceDTO.SourceCategory> list) {
        this.sourceCategoryList = list;
        // Only currentSelect and the position are updated here; the first item's selected flag
        // stays as it came in the data.
        if (sourceCategoryList.size() > 0) {
            this.currentSelect = sourceCategoryList.get(0);
            this.currentSelectPosition = 0;
        }
    }

    @Override
    public int getItemCount() {
        return sourceCategoryList.size();
    }

    public SourceDTO.SourceCategory getItem(int position) {
        return sourceCategoryList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_subscribe_manage_channel_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Guards get(position) when the list is empty.
        if (sourceCategoryList.size() == 0) {
            return;
        }
        final SourceDTO.SourceCategory category = sourceCategoryList.get(position);

        // Selected rows get the primary background, bold text and the all_parts color. The else
        // branch resets all three so a recycled row loses the previous styling.
        if (category.selected) {
            holder.fragment_subcribe_manage_channel_item_container_rl.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            holder.fragment_subcribe_manage_channel_item_name_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.fragment_subcribe_manage_channel_item_name_tv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        } else {
            holder.fragment_subcribe_manage_channel_item_container_rl.setBackgroundColor(ContextCompat.getColor(context, R.color.subscrib_manage_item_normal));
            holder.fragment_subcribe_manage_channel_item_name_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.fragment_subcribe_manage_channel_item_name_tv.setTextColor(ContextCompat.getColor(context, R.color.content));
        }

        holder.fragment_subcribe_manage_channel_item_name_tv.setText(category.categoryName);
        holder.fragment_subcribe_manage_channel_item_container_rl.setTag(category.categoryId);

        holder.fragment_subcribe_manage_channel_item_container_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares by categoryId with equals, so clicking the current category does
                // nothing. The position is the one captured at bind time.
                if (!currentSelect.categoryId.equals(sourceCategoryList.get(position).categoryId)) {
                    currentSelect.selected = false;
                    currentSelect = sourceCategoryList.get(position);

                    currentSelect.selected = true;
                    currentSelectPosition = position;

                    // Rebinds every row so the old and the new selection both restyle.
                    notifyDataSetChanged();

                    // The listener is called without a null check, so
                    // setOnChannelItemClickListener must be called before the first click on a
                    // different category.
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    public interface OnChannelItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView fragment_subcribe_manage_channel_item_name_tv;
        RelativeLayout fragment_subcribe_manage_channel_item_container_rl;

        public ViewHolder(View view) {
            super(view);
            // Fills both fields through the matching ViewBinder; the name field can be null if its
            // id is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows one page of a category grid. The constructor takes the full category list and a page
 * number and copies every entry from that page's first index onward, while getItemCount limits the
 * visible cells to one page, or to the remainder on the last page. Each cell shows either the add
 * icon, for an entry named "add", or the category name, styled by the entry's checked flag and by
 * which layout the adapter was given. Taps are forwarded with the cell's position within this
 * page.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Category grid list adapter
 */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds every entry from list_index to the end of the source list, which can be more than one
     * page. Only the first getItemCount entries are shown, and positions here are page-local.
     */
    public List<CategoryDTO> list_info;

    private OnItemClickListener onItemClickListener = null;

    private int pageItemCount;
    private int index;

    private int layoutId = R.layout.dialog_category_show_pager_grid_item;

    private int totalSize;

    private int list_index;
    private int type = 0;

    public CategoryGridAdapter(Context context, List<CategoryDTO> list_all, int index, int pageItemCount, int type, int layoutId) {
        this.context = context;
        this.index = index;
        this.pageItemCount = pageItemCount;
        this.list_info = new ArrayList<>();
        this.totalSize = list_all.size();
        // First source index of this page; for example, page 2 with 4 items per page starts at
        // source index 8.
        this.list_index = index * pageItemCount;
        for (int i = list_index; i < list_all.size(); i++) {
            list_info.add(list_all.get(i));
        }
        this.type = type;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An entry named "add" is a placeholder cell that shows only the add icon.
        if ("add".equals(list_info.get(position).name)) {
            holder.category_show_pager_grid_item_ll.setVisibility(View.GONE);
            holder.category_show_pager_grid_add_iv.setVisibility(View.VISIBLE);
        } else {
            holder.category_show_pager_grid_item_ll.setVisibility(View.VISIBLE);
            holder.category_show_pager_grid_add_iv.setVisibility(View.GONE);

            holder.category_show_pager_grid_item_name_tv.setText(list_info.get(position).name);
            holder.category_show_pager_grid_item_num_tv.setVisibility(View.GONE);

            if (list_info.get(position).checked) {
                holder.category_show_pager_grid_item_ll.setBackgroundResource(R.color.scores_show_pager_grid_item_select);
                holder.category_show_pager_grid_item_name_tv.setTextColor(Color.WHITE);
            } else {
                // Unselected colors depend on the layout. The default grid-item layout gets the
                // normal background and gray text, and any other layout gets the alternative
                // background and lighter text.
                if (layoutId == R.layout.dialog_category_show_pager_grid_item) {
                    holder.category_show_pager_grid_item_ll.setBackgroundResource(R.color.category_show_pager_grid_item_normal);
                    holder.category_show_pager_grid_item_name_tv.setTextColor(Color.parseColor("#666666"));
                } else {
                    holder.category_show_pager_grid_item_ll.setBackgroundResource(R.color.category_add_selected_bg);
                    holder.category_show_pager_grid_item_name_tv.setTextColor(Color.parseColor("#d6d7e0"));
                }

            }
        }
        // The click listener is attached only if one was registered before this bind. position is
        // page-local, so getItem(position) resolves it to the entry.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {

        // With 10 categories and 4 per page, pagerCount is 2, so pages 0 and 1 show 4 cells and
        // page 2 shows 10 - 8 = 2. When totalSize is an exact multiple, such as 8, page 2 shows 0.
        // A pageItemCount of 0 makes this division throw.
        int pagerCount = totalSize / pageItemCount;

        if (index == pagerCount) {
            return totalSize - (pageItemCount * index);
        }

        return pageItemCount;

    }

    /**
     * position is an index within this page, the same value the click listener receives.
     */
    public CategoryDTO getItem(int position) {

        return list_info.get(position);

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_show_pager_grid_item_num_tv;
        TextView category_show_pager_grid_item_name_tv;
        LinearLayout category_show_pager_grid_item_ll;
        ImageView category_show_pager_grid_add_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

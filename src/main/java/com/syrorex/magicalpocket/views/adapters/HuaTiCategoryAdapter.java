/*
 * Shows category rows with a picture, a name and a line marker. The selected row is not held in
 * the adapter but in each item's showLine flag. A tap sets that flag to true only for the tapped
 * position, redraws all rows, and then passes the item to the OnCategoryItemClick listener.
 * Because the flags live in the DTOs, whoever holds the same items sees the selection too.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.ArrayList;
import java.util.List;

public class HuaTiCategoryAdapter extends RecyclerView.Adapter<HuaTiCategoryAdapter.ViewHolder> {

    private List<HuaTiItemDTO> list;
    private Context context;
    private OnCategoryItemClick itemClick;

    public HuaTiCategoryAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
    }

    public void setItemClick(OnCategoryItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Replaces the contents; the incoming items' showLine values decide which line is visible at
     * first.
     */
    public void addData(List<HuaTiItemDTO> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The live list; writing showLine here needs a notify call before it shows.
     */
    public List<HuaTiItemDTO> getData() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.hua_ti_new_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HuaTiItemDTO item = list.get(position);
        if (item != null) {
            // With no picture the image is cleared, so a recycled holder does not keep the previous
            // row's image.
            if (!TextUtils.isEmpty(item.pic)) {
                holder.hua_ti_new_category_item_sd.setImageURI(item.pic);
            } else {
                holder.hua_ti_new_category_item_sd.setImageURI((String) null);
            }
            holder.hua_ti_new_category_item_name.setText(item.name);
            if (item.showLine) {
                holder.hua_ti_new_category_item_line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so the row's height does not
                // change with selection.
                holder.hua_ti_new_category_item_line.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every other flag; with three items and a tap at position 1, the flags
                    // become false, true, false.
                    for (int i = 0; i < list.size(); i++) {
                        HuaTiItemDTO item = list.get(i);
                        if (i == position) {
                            item.showLine = true;
                        } else {
                            item.showLine = false;
                        }
                    }
                    // Redraws every row so the previously marked line is hidden.
                    notifyDataSetChanged();
                    if (itemClick != null) {
                        // Uses the position captured when this row was bound.
                        itemClick.clickItem(list.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled by ButterKnife from the row layout in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView hua_ti_new_category_item_sd;
        TextView hua_ti_new_category_item_name;
        View hua_ti_new_category_item_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCategoryItemClick {
        void clickItem(HuaTiItemDTO msg);
    }
}

/*
 * Shows category items as grid cells, each holding an image and a name, and opens
 * PindaoGoodSortDetailsListActivity when a cell is tapped. The activity is passed the item's name,
 * parentId as firstCatId, id as secondCatId, and pageName as fromPage. The adapter keeps the list
 * it is given by reference, and both getItemCount and onBindViewHolder read that list directly.
 * Each holder's views are bound by ButterKnife in its constructor.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.List;

public class ScrollRecyclerViewRightGridAdapter extends RecyclerView.Adapter<ScrollRecyclerViewRightGridAdapter.ViewHolder> {

    Context context;
    /**
     * Read when a click happens, not when the cell is bound, so a value assigned after binding
     * still reaches the fromPage extra.
     */
    public String pageName;

    private List<SearchCategoryItemDTO> itemDTOS;

    public ScrollRecyclerViewRightGridAdapter(Context context, List<SearchCategoryItemDTO> category_items) {
        this.context = context;
        this.itemDTOS = category_items;
    }

    @Override
    public ScrollRecyclerViewRightGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.right_grid_item_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollRecyclerViewRightGridAdapter.ViewHolder holder, int position) {

        //设置右边Adapter数据
        final SearchCategoryItemDTO itemDTO = itemDTOS.get(position);

        // For a null entry nothing is set, so a recycled holder keeps the image, name and click
        // listener of the item it showed before.
        if (itemDTO != null) {
            // setImageURI is called only when the image view has no tag or its tag's string form
            // differs from pic.
            if (holder.simpleDraweeView.getTag() == null ||
                    !holder.simpleDraweeView.getTag().toString().equals(itemDTO.pic)) {
                holder.simpleDraweeView.setImageURI(itemDTO.pic);
            }

            holder.name.setText(itemDTO.name);

            // A new listener replaces the old one on every bind, so a click always carries the
            // itemDTO most recently bound to this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, PindaoGoodSortDetailsListActivity.class);
                    intent.putExtra("categoryName", itemDTO.name);
                    intent.putExtra("firstCatId", itemDTO.parentId);
                    intent.putExtra("secondCatId", itemDTO.id);
                    intent.putExtra("fromPage", pageName);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemDTOS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows recommendation categories as short tinted rows in a RecyclerView and reports taps to a
 * listener. The caller supplies the list through setCategoryList and, optionally, a listener
 * through setOnItemClickListener. onCreateViewHolder inflates a fixed-height row and ViewHolder
 * fills its two views through ButterKnife. onBindViewHolder then writes the category name, picks a
 * background colour from that name and wires the click to pass the name and id back.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

public class MoreUserAndSouceCategoryListAdapter extends RecyclerView.Adapter<MoreUserAndSouceCategoryListAdapter.ViewHolder>{

    /**
     * Read directly by getItemCount and getItem, so it must be set before the adapter is attached
     * to a RecyclerView.
     */
    public List<UserListNew.RecommendFrom> categoryList;
    private OnItemClickListener onItemClickListener = null;
    private Context context;


    public MoreUserAndSouceCategoryListAdapter(Context mContext) {
        this.context = mContext;
    }

    public List<UserListNew.RecommendFrom> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<UserListNew.RecommendFrom> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public UserListNew.RecommendFrom getItem(int position) {
        return categoryList.get(position);
    }


    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflates the cell layout from xml when needed
        View cellViev = LayoutInflater.from(context).inflate(R.layout.more_user_source_category_item, parent, false);
        // Each row spans the full width and is 36dp high, with 6dp left and top margins; dip2px
        // converts these to pixels for the current screen density.
        RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.dip2px(context, 36));
        LayoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 6);
        LayoutParams.topMargin = ScreenCalcUtil.dip2px(context, 6);
        cellViev.setLayoutParams(LayoutParams);
        return new ViewHolder(cellViev);
    }

    public void onBindViewHolder(final ViewHolder  holder, int position) {
        final UserListNew.RecommendFrom category = getItem(position);
        holder.more_user_source_grid_item_name_tv.setText(category.categoryName);

        // The background is chosen by exact match on the category name, and any name outside the
        // listed ones gets the same colour as the last named branch.
        if(category.categoryName.equals("爱美")){
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }else if(category.categoryName.equals("娱乐")){
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#E4FCFF"));
        }else if(category.categoryName.equals("情感")){
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#F6F6FF"));
        }else if(category.categoryName.equals("生活")){
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#F7FFF1"));
        }else if(category.categoryName.equals("美食")){
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#F7FFF1"));
        }else if(category.categoryName.equals("育儿")){
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#FFF4F4"));
        }else{
            holder.more_user_source_grid_item_ll.setBackgroundColor(Color.parseColor("#FFF4F4"));
        }

        // The click handler is attached only if a listener is set at bind time, so a listener set
        // later reaches only rows bound after it.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the category captured when the row was last bound, not one read again
                    // at tap time.
                    onItemClickListener.onItemClick(category.categoryName,category.categoryId);
                }
            });

        }
    }

    /**
     * ButterKnife.bind fills these two fields by id from the item view; they are package-visible
     * so the binder in this package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView more_user_source_grid_item_name_tv;
        LinearLayout more_user_source_grid_item_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String categoryName, String categoryId);
    }
}

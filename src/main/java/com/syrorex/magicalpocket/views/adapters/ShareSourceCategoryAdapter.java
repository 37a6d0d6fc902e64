/*
 * Lists share categories as text rows and reports the tapped row's position to the listener given
 * at construction. Each bind sets the category name and installs a click listener that holds the
 * position bound at that moment.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.GoodShareCategoryDTO;

import java.util.List;

public class ShareSourceCategoryAdapter extends RecyclerView.Adapter<ShareSourceCategoryAdapter.ViewHolder> {

    public String pageName;
    public JSONObject pageParams;
    Context context;
    OnItemClickListener onItemClickListener;
    List<GoodShareCategoryDTO> categoryList;

    public ShareSourceCategoryAdapter(Activity context, List<GoodShareCategoryDTO> categoryList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.categoryList = categoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row gets no parent layout params here.
        View view = LayoutInflater.from(context).inflate(R.layout.good_share_item_select_tv, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // categoryList must be non-null; getItemCount and this call use it without a check.
        GoodShareCategoryDTO categoryDTO = categoryList.get(position);
        viewHolder.fr_name_tv.setText(categoryDTO.name);
        // A fresh listener replaces the previous one on each bind, so a reused row reports the
        // position it was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is read directly, so additions made by its owner appear once RecyclerView is
        // notified.
        return categoryList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView fr_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

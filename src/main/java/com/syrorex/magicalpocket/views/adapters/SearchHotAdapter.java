/*
 * Shows hot search keywords as a ranked list and reports a tapped row's keyword TextView and item
 * to the ItemClick callback. The list starts empty, and setList replaces it without notifying the
 * RecyclerView, so the caller has to trigger a refresh after calling it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.NumAnim;
import com.zalteria.model.rest.bean.HotSearchDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.ViewHolder>{
    /**
     * May be set to null through setList, in which case getItemCount reports 0.
     */
    private List<HotSearchDTO.HotSearchItemDTO> searchKeyList = new ArrayList<>();
    private Context context ;
    private ItemClick itemClick;

    public SearchHotAdapter (Context context){
        this.context = context;
    }
    public void setList(List<HotSearchDTO.HotSearchItemDTO> searchKeyList){
        this.searchKeyList = searchKeyList;
    }

    @Override
    public SearchHotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.seach_hot_item_tv_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchHotAdapter.ViewHolder holder, final int position) {
        holder.hot_num_tv.setTypeface(NumAnim.getTypeface(context,"fonts/search_num.ttf"));
        // The rank shown is position plus one, so the first row reads 1.
        holder.hot_num_tv.setText(String.valueOf(position + 1));
        holder.hot_name_tv.setText(searchKeyList.get(position).keyword);
        // searchKeyList is read at click time, not bind time, so if setList has swapped the list
        // since binding, the item at this position in the new list is the one reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null){
                    itemClick.onClick(holder.hot_name_tv,searchKeyList.get(position));
                }
            }
        });
    }

    public void setOnItemClick(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return searchKeyList != null ? searchKeyList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView hot_num_tv;
        TextView hot_name_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface ItemClick{
        void onClick(TextView textView,HotSearchDTO.HotSearchItemDTO hotSearchItemDTO);
    }
}

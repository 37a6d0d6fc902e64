/*
 * Shows tags as text, with each Tag's checked state deciding its colour, and reports taps by
 * position to the OnItemClickListener given in the constructor. setData copies the elements
 * without notifying the RecyclerView, so callers trigger the refresh. The adapter never changes a
 * tag's checked state: callers set isChecked and rebind to move the highlight.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.database.bean.Tag;

import java.util.ArrayList;
import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.ViewHolder> {

    Context context;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    public List<Tag> tags = new ArrayList<Tag>();

    public TabListAdapter(Activity context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Tag> list){
        tags.clear();
        tags.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //创建view
        View view = LayoutInflater.from(context).inflate(R.layout.view_theme_good_list_tab,null);
        //创建holder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final Tag tag = tags.get(i);

        //设置选中状态
        if(tag.isChecked()){
            viewHolder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#ff7272"));
        }else{
            viewHolder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#FF9B9B9B"));
        }
        viewHolder.theme_good_list_tab_name_tv.setText(tag.getTagName());

        // The position travels as a string in the tag and is parsed back on click. The listener is
        // called without a null check, so the constructor must receive one.
        viewHolder.itemView.setTag(""+i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(Integer.parseInt(v.getTag().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        TextView theme_good_list_tab_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

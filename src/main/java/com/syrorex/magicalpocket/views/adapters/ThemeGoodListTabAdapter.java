/*
 * Shows a row of tag titles in which text colour marks the selected tag, and reports each tap by
 * position to the listener given at construction. setData copies the given tags into the adapter's
 * own list but does not notify it, so the caller must signal the change. Each bind reads the title
 * and the selected flag straight from the stored BangdanTagDTO.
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
import com.zalteria.model.rest.bean.BangdanTagDTO;

import java.util.ArrayList;
import java.util.List;

public class ThemeGoodListTabAdapter extends RecyclerView.Adapter<ThemeGoodListTabAdapter.ViewHolder>{
    Context context;
    /**
     * Owned list. setData copies into it, so later changes to the caller's list are not seen until
     * setData is called again.
     */
    public List<BangdanTagDTO> tagDTOS = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ThemeGoodListTabAdapter(Activity context, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clearing first makes the call a full replacement, so passing the same tags twice does not
     * duplicate them.
     */
    public void setData(List<BangdanTagDTO> tagDTOS){
        this.tagDTOS.clear();
        this.tagDTOS.addAll(tagDTOS);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_theme_good_list_tab, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        BangdanTagDTO tagDTO = tagDTOS.get(i);
        // Selection is read from each BangdanTagDTO, so changing the highlight means updating
        // those flags and rebinding.
        if(tagDTO.selected){
            viewHolder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#ff7272"));
        }else{
            viewHolder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#FF9B9B9B"));
        }
        viewHolder.theme_good_list_tab_name_tv.setText(tagDTO.title);
        // The position is stored on the item view as a string tag and parsed back on tap. Each
        // rebind refreshes it to the holder's current position.
        viewHolder.itemView.setTag(i+"");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(Integer.parseInt(v.getTag().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagDTOS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView theme_good_list_tab_name_tv;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

/*
 * Shows a single-choice list of options, each row with a name and a selected or unselected icon.
 * addData replaces the whole list and redraws it. A tap either clears the tapped row's selection
 * or makes it the only selected option, then reports the result through the ItemClick callback set
 * by setOnItemClick. Taps change nothing until a callback is set.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.DiaoChaOptionDTO;

import java.util.ArrayList;
import java.util.List;

public class HowKnowAppAdapter extends RecyclerView.Adapter<HowKnowAppAdapter.ViewHolder>{

    private Context context;
    private List<DiaoChaOptionDTO.OptionBean> mList = new ArrayList<>();
    private ItemClick itemClick;

    public HowKnowAppAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given elements into the adapter's own list and drops the earlier ones; a null
     * list makes addAll throw after the old items are already cleared.
     */
    public void addData(List<DiaoChaOptionDTO.OptionBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.know_app_item_view, parent, false);
        return new HowKnowAppAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tagItem.setText(mList.get(position).name);
        // The icon follows the option's select flag in both branches, so a recycled row shows the
        // current state.
        if(mList.get(position).select){
            holder.tag_item_iv.setImageResource(R.drawable.know_app_item_select);
        }else{
            holder.tag_item_iv.setImageResource(R.drawable.know_app_item_select_n);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Tapping the selected row clears it and reports 0; tapping another row selects it,
            // clears every other flag and reports its id. For example, with B selected, tapping C
            // reports C's id and leaves only C selected.
            if(itemClick != null){
                if(mList.get(position).select){
                    mList.get(position).select = false;
                    notifyDataSetChanged();
                    itemClick.onClick(0);
                }else{
                    for(int i=0;i<mList.size();i++){
                        if(position == i){
                            mList.get(i).select = true;
                        }else{
                            mList.get(i).select = false;
                        }
                    }
                    notifyDataSetChanged();
                    itemClick.onClick(mList.get(position).id);
                }
            }
            }
        });
    }

    public void setOnItemClick(ItemClick click){
        this.itemClick = click;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tagItem;
        ImageView tag_item_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the id of the newly selected option, or 0 when the tap cleared the selection.
     */
    public interface ItemClick{
        void onClick(int id);
    }
}

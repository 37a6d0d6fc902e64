/*
 * Shows channel tabs as text labels in a RecyclerView, colouring each one by its selected flag. A
 * tap reports the row's position to the listener given at construction. setData refills the
 * adapter's own list but does not notify, so callers must trigger a refresh themselves after
 * calling it.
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
import com.zalteria.model.rest.bean.JfPingdaoDTO;

import java.util.ArrayList;
import java.util.List;

public class JingdongPindaoGoodListTabAdapter extends RecyclerView.Adapter<JingdongPindaoGoodListTabAdapter.ViewHolder> {

    public List<JfPingdaoDTO> pindaoDTOS = new ArrayList<>();
    Context context;
    private OnItemClickListener onItemClickListener;
    public JingdongPindaoGoodListTabAdapter (Activity context, OnItemClickListener onItemClickListener) {
        this.context=context;
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Clears first and then copies the entries, so a null argument leaves the list empty and then
     * throws from addAll.
     */
    public void setData(List<JfPingdaoDTO> pindaoDTOs){
        pindaoDTOS.clear();
        pindaoDTOS.addAll(pindaoDTOs);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so layout attributes on the row's root view are not applied.
        final View view= LayoutInflater.from(context).inflate(R.layout.view_theme_good_list_tab,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JfPingdaoDTO pindaoDTO=pindaoDTOS.get(position);
                if(pindaoDTO.selected){
                    holder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#ff7272"));
                }else{
                    holder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#FF9B9B9B"));
                }
                holder.theme_good_list_tab_name_tv.setText(pindaoDTO.jf_pindaoName);
                // The bound position is kept as a string tag and parsed back on click; for
                // example, position 3 is stored as "3" and reported as 3.
                holder.itemView.setTag(position+"");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Called without a null check, so the listener passed to the constructor
                        // must not be null.
                        onItemClickListener.onItemClick(Integer.parseInt(view.getTag().toString()));
                    }
                });
    }

    @Override
    public int getItemCount() {
        return pindaoDTOS.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView theme_good_list_tab_name_tv;



        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
}

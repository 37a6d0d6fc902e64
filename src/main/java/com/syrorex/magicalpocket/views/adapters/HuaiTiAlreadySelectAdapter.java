/*
 * Shows the topics in list_info, each with its name and a delete button that passes the item to
 * the OnItemClickListener given to the constructor. The adapter has no method that changes the
 * list, so callers edit list_info and must issue the notify call themselves.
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
import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经选中的话题
 */
public class HuaiTiAlreadySelectAdapter extends RecyclerView.Adapter<HuaiTiAlreadySelectAdapter.ViewHolder> {

    /**
     * Public and edited directly by callers; the RecyclerView sees changes only after a notify
     * call.
     */
    public List<HuaTiItemDTO> list_info = new ArrayList<>();
    private Context context;


    private OnItemClickListener itemClickListener;

    public HuaiTiAlreadySelectAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return list_info.size();
    }

    /**
     * Plain index lookup; a position outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public HuaTiItemDTO getItem(int position) {
        return list_info.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(context).inflate(R.layout.hua_ti_already_select_item, parent, false);
        return new ViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the name is filled; the icon and line views keep what the layout gives them.
        final HuaTiItemDTO huaTiItemDTO = list_info.get(position);
        holder.hua_select_name.setText(huaTiItemDTO.name);
        // The listener is fixed at construction, so when it is null no delete button gets a
        // listener.
        if (itemClickListener != null) {
            holder.hua_select_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemDelete(huaTiItemDTO);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView hua_select_iv;
        TextView hua_select_name;
        TextView hua_select_delete;
        View hua_select_item_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemDelete(HuaTiItemDTO huaTiItemDTO);
    }

}

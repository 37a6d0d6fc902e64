/*
 * Shows a sign-in reward list with one row per SignItemDTO plus one extra trailing row.
 * getItemCount adds one to the list size, getItemViewType marks the final position as LAST_TYPE,
 * and onCreateViewHolder inflates a separate layout for that position. onBindViewHolder fills only
 * the non-last rows from the list: a day label, a signed or unsigned image, and, after the first
 * row, a coin amount shown either plain or as "coin x multiple".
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
import com.zalteria.model.rest.bean.SignItemDTO;

import java.util.List;

/**
 * 签到成功的
 */

public class SignSuccessDialogAdaper extends RecyclerView.Adapter<SignSuccessDialogAdaper.RecyclerViewHolder> {
    Context context;
    /**
     * View type of the trailing row; every other row gets the default type from
     * RecyclerView.Adapter, which is 0.
     */
    private static final int LAST_TYPE = 1;
    private List<SignItemDTO> list;
    private int currentDay;
    /**
     * The list is stored as passed, not copied, and is read again on every bind.
     */
    public SignSuccessDialogAdaper(Context context, List<SignItemDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LAST_TYPE){
            // The trailing row uses its own layout and onBindViewHolder never writes to it.
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.sign_success_dialog_last_item, null));
        }
        View view = LayoutInflater.from(context).inflate(R.layout.sign_success_dialog_item, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
       // With 7 list items the count is 8, so position 7 is LAST_TYPE and positions 0 to 6 map to
       // list entries 0 to 6.
       if ( position == getItemCount()-1 )
            return LAST_TYPE;
        else
            return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position){
        try {
            // The trailing row has no list entry, so skipping it avoids calling
            // list.get(list.size()).
            if (getItemViewType(position) != LAST_TYPE){
                holder.sign_success_dialog_item_bottom_tv.setText("第"+list.get(position).day+"天");
                // A signined value of 1 shows the filled image; any other value shows the _n
                // image.
                if (list.get(position).signined == 1){
                    holder.sign_success_dialog_item_image.setImageResource(R.drawable.sign_success_dialog_item_img);
                }else {
                    holder.sign_success_dialog_item_image.setImageResource(R.drawable.sign_success_dialog_item_img_n);
                }
                // The first row hides all three labels; later rows show tv1 and one of tv2 or tv3.
                if (position == 0){
                    holder.sign_success_dialog_item_tv1.setVisibility(View.INVISIBLE);
                    holder.sign_success_dialog_item_tv2.setVisibility(View.INVISIBLE);
                    holder.sign_success_dialog_item_tv3.setVisibility(View.INVISIBLE);
                }else {
                    holder.sign_success_dialog_item_tv1.setVisibility(View.VISIBLE);
                    // Example: coin 5 with multiple 1 shows "5" in tv3, and with multiple 2 shows
                    // "5x2" in tv2. For any other multiple, neither branch runs, so tv2 and tv3
                    // keep the text and visibility from the recycled holder's previous bind.
                    if (list.get(position).multiple == 1){
                        holder.sign_success_dialog_item_tv3.setText(""+list.get(position).coin);
                        holder.sign_success_dialog_item_tv3.setVisibility(View.VISIBLE);
                        holder.sign_success_dialog_item_tv2.setVisibility(View.INVISIBLE);
                    }else if (list.get(position).multiple == 2){
                        holder.sign_success_dialog_item_tv2.setText(list.get(position).coin+"x"+list.get(position).multiple);
                        holder.sign_success_dialog_item_tv2.setVisibility(View.VISIBLE);
                        holder.sign_success_dialog_item_tv3.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps whatever it displayed
            // before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing LAST_TYPE row, so an empty list still yields one row.
        return list.size()+1;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinder; they are null in the
     * trailing layout if its ids are absent.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView sign_success_dialog_item_image;
        TextView sign_success_dialog_item_bottom_tv;
        TextView sign_success_dialog_item_tv1;
        TextView sign_success_dialog_item_tv2;
        TextView sign_success_dialog_item_tv3;
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}

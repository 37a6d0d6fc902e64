/*
 * Lists coupons in a RecyclerView and lets the user pick one valid coupon. setData replaces the
 * internal list with a copy of the given entries and refreshes the view. Clicking a valid row
 * posts the coupon's id and amount as a WithdrawIdResponse on the data bus. It then calls the
 * optional ItemClick, marks that coupon as the only selected one and finishes the hosting
 * Activity. Invalid rows show an overlay and do not react to clicks.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectGetMoneyTicketAdapter extends RecyclerView.Adapter<SelectGetMoneyTicketAdapter.ViewHolder> {

    /**
     * The adapter's own list, refilled by setData; the CouponDTO objects in it are the caller's,
     * so select flags written here change those objects.
     */
    private List<CouponDTO> list = new ArrayList<>();
    private Context context;
    private ItemClick itemClick;


    public SelectGetMoneyTicketAdapter(Context context) {

        this.context = context;
    }

    /**
     * Clearing first and then adding means the list holds only the new entries, for example 3 old
     * plus 2 new leaves 2.
     */
    public void setData(List<CouponDTO> list) {

        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(layoutInflater.inflate(R.layout.get_money_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CouponDTO couponDTO = list.get(position);
        // The amount is cast to int before the 元 suffix is added, which drops any fraction, so a
        // value of 9.9 shows as 9元.
        holder.get_money_ticket_item_price.setText((int) couponDTO.amount + "元");
        holder.get_money_ticket_item_title.setText(couponDTO.disc);
        holder.get_money_ticket_item_time.setText(couponDTO.validinfo);
        holder.get_money_ticket_item_more.setText(couponDTO.expDisc);
        // Only coupons with isValid == 1 show the select indicator and get a click handler; the
        // others show the overlay view instead.
        if (couponDTO.isValid == 1) {
            holder.get_money_ticket_item_select.setVisibility(View.VISIBLE);
            holder.get_money_ticket_item_view.setVisibility(View.GONE);
            // A select value of 1 picks the checked drawable, and any other value picks the
            // unchecked one.
            if (couponDTO.select == 1) {
                holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_iv);
            } else {
                holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bus post happens before the callback and before the selection changes,
                    // so listeners get the chosen id and amount first.
                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse(couponDTO.id, couponDTO.amount));
                    if (itemClick != null) {
                        itemClick.click();
                    }
                    // Mark only the clicked coupon as selected
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).select = 1;
                        } else {
                            list.get(i).select = 0;
                        }
                    }
                    // finish() casts the context to Activity, so the adapter must be built with an
                    // Activity context.
                    notifyDataSetChanged();
                    ((Activity)context).finish();
                }
            });
        } else {
            holder.get_money_ticket_item_select.setVisibility(View.GONE);
            holder.get_money_ticket_item_view.setVisibility(View.VISIBLE);
            // Removing the listener stops a recycled row that was valid before from keeping its
            // click handler.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Resets select to 0 on valid coupons only and leaves the flags on invalid ones unchanged.
     */
    public void clearSelect(){
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isValid == 1){
                list.get(i).select = 0;
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Callback run after a valid coupon is clicked, after the bus post and before the selection
     * update.
     */
    public interface ItemClick {
        public void click();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.get_money_ticket_item_price)
        TextView get_money_ticket_item_price;
        @Bind(R.id.get_money_ticket_item_title)
        TextView get_money_ticket_item_title;
        @Bind(R.id.get_money_ticket_item_time)
        TextView get_money_ticket_item_time;
        @Bind(R.id.get_money_ticket_item_more)
        TextView get_money_ticket_item_more;
        @Bind(R.id.get_money_ticket_item_select)
        ImageView get_money_ticket_item_select;
        @Bind(R.id.get_money_ticket_item_view)
        View get_money_ticket_item_view;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

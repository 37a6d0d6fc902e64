/*
 * Shows CouponDTO entries in a RecyclerView and lets the user choose one. setData replaces the
 * rows, and onBindViewHolder styles each row by the type given to the constructor. Type 1 uses the
 * normal image and, when isApply is set, makes rows tappable; other types use the _gray image plus
 * a tag image. Tapping a valid coupon posts a GoodsRestResponse.WithdrawIdResponse on the data
 * bus, calls the optional ItemClick, updates the select flags and finishes the Activity that
 * context must be.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.ArrayList;
import java.util.List;

public class MyGetMoneyTicketAdapter extends RecyclerView.Adapter<MyGetMoneyTicketAdapter.ViewHolder> {


    private Context context;
    private List<CouponDTO> list;
    /**
     * Selects the row styling: 1 is the choosable style, 2 and 3 pick the tag drawable, and any
     * other value shows the tag view with whatever image it already has.
     */
    private int fragment_tag;
    private boolean isApply;
    /**
     * Shown cut to an int in the toast of an invalid coupon; for example, 99.9 appears as 99.
     */
    private double cash;

    public MyGetMoneyTicketAdapter(Context context, int type, boolean isApply, double cash ) {
        list = new ArrayList<>();
        this.context = context;
        fragment_tag = type;
        this.isApply = isApply;
        this.cash = cash ;
    }


    /**
     * Copies the entries into the adapter's own list, so adding to or removing from couponDTOList
     * later does not change the rows. A null argument throws from addAll.
     */
    public void setData(List<CouponDTO> couponDTOList) {
        list.clear();
        list.addAll(couponDTOList);
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.get_money_ticket_item, parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CouponDTO couponDTO = list.get(position) ;

        // The cast happens before the append, so an amount of 12.8 shows as 12 followed by the
        // suffix.
        holder.get_money_ticket_item_price.setText((int) couponDTO.amount+"元");
        holder.get_money_ticket_item_title.setText(couponDTO.disc);
        holder.get_money_ticket_item_time.setText(couponDTO.validinfo);
        holder.get_money_ticket_item_more.setText(couponDTO.expDisc);
        // Hidden first so a recycled holder drops the mark of an earlier row. Only a valid coupon
        // in type 1 with isApply set shows it again.
        holder.get_money_ticket_item_select.setVisibility(View.GONE);

        if (fragment_tag == 1) {
            if (isApply) {
                if (couponDTO.isValid == 1) {
                    holder.get_money_ticket_item_select.setVisibility(View.VISIBLE);
                    holder.get_money_ticket_item_view.setVisibility(View.GONE);
                    if (couponDTO.select == 1) {
                        holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                    }else {
                        holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
                    }
                    // The bus post and the callback run before the selection loop and finish, so
                    // subscribers get the id and amount even though the screen closes right after.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse(couponDTO.id, couponDTO.amount));
                            if (itemClick != null){
                                itemClick.click();
                            }

                            // mark only the tapped coupon as selected
                            for (int i = 0; i < list.size(); i++) {
                                if (position == i) {
                                    list.get(i).select = 1 ;
                                }else {
                                    list.get(i).select = 0 ;
                                }
                            }
                            notifyDataSetChanged();
                            ((Activity) context).finish();
                        }
                    });

                } else {
                    // A coupon whose isValid is not 1 shows the overlay view. Tapping it only
                    // shows a toast of expDisc, a line break and the cash value.
                    holder.get_money_ticket_item_select.setVisibility(View.GONE);
                    holder.get_money_ticket_item_view.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastFactory.showApplyMoneyToast(couponDTO.expDisc+"\n"+"您当前提现"+(int)cash+"元");
                        }
                    });
                }
            }else {
                // With isApply false, neither the mark nor the overlay shows, and no click
                // listener is set.
                holder.get_money_ticket_item_view.setVisibility(View.GONE);
                holder.get_money_ticket_item_select.setVisibility(View.GONE);
            }

            holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_ticket_item_image);

            holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#FF7272"));
        }else {
            // Every type other than 1 hides the overlay and shows the tag view.
            holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_ticket_item_image_gray);
            holder.get_money_ticket_item_view.setVisibility(View.GONE);
            holder.get_money_ticket_item_tag_iv.setVisibility(View.VISIBLE);
            if (fragment_tag == 2) {
                holder.get_money_ticket_item_tag_iv.setImageResource(R.drawable.get_money_ticket_item_use);
            }else if (fragment_tag == 3) {
                holder.get_money_ticket_item_tag_iv.setImageResource(R.drawable.get_money_ticket_item_guoqi);
            }
            holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#C4C4C4"));
        }
    }

    /**
     * Resets select only on coupons with isValid 1 and then redraws all rows. Other coupons keep
     * their select value, but onBindViewHolder hides their mark anyway.
     */
    public void clearSelect() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isValid == 1) {
                list.get(i).select = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView get_money_ticket_item_tag_iv;
        ImageView get_money_ticket_item_image_iv;
        TextView get_money_ticket_item_price;
        TextView get_money_ticket_item_title;
        TextView get_money_ticket_item_time;
        TextView get_money_ticket_item_more;
        ImageView get_money_ticket_item_select;
        View get_money_ticket_item_view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void click() ;
    }
}

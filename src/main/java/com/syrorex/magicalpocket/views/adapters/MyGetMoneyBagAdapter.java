/*
 * Lists coupons in one layout and styles each row by fragment_tag and, for usable coupons, by
 * whether the screen is choosing one to apply. setData replaces the adapter's own copy of the
 * list. In apply mode, tapping a valid coupon posts its id and amount on the data bus, calls the
 * optional itemClick callback, marks that coupon as the single selection, and finishes the hosting
 * Activity. clearSelect resets the selection on valid coupons.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.ArrayList;
import java.util.List;

public class MyGetMoneyBagAdapter extends RecyclerView.Adapter<MyGetMoneyBagAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; setData copies entries into it, so the caller's list object is never
     * kept.
     */
    private List<CouponDTO> list = new ArrayList<>();
    private int fragment_tag; //1可使用 2已使用 3已过期
    /**
     * When true, the context passed in must be an Activity, because tapping a valid coupon casts
     * it to close the screen.
     */
    private boolean isApply;
    private double cash;

    public MyGetMoneyBagAdapter(Context context, int fragment_tag, boolean isApply, double cash) {
        this.context = context;
        this.fragment_tag = fragment_tag;
        this.isApply = isApply;
        this.cash = cash;
    }

    public void setData(List<CouponDTO> list) {
        // Clears before copying, so each call fully replaces the contents instead of appending.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.get_money_bag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CouponDTO item = list.get(position);

        holder.get_money_ticket_item_title.setText(StringFormatUtil.moneyFormat(item.amount));
        holder.get_money_ticket_item_time.setText(item.validinfo);
        // Setting an empty string clears any text a recycled holder still shows from an earlier
        // coupon.
        if (!TextUtils.isEmpty(item.expDisc)) {
            holder.get_money_ticket_item_more.setText(item.expDisc);
        } else {
            holder.get_money_ticket_item_more.setText("");
        }

        // Hidden on every bind and shown again only for a valid coupon in apply mode, so recycled
        // rows never keep a stale marker.
        holder.get_money_ticket_item_select.setVisibility(View.GONE);
        if (fragment_tag == 1) {

            if (isApply) {
                //1有效购物券 0无效购物券
                if (item.isValid == 1) {
                    holder.get_money_ticket_item_select.setVisibility(View.VISIBLE);
                    if (item.select == 1) {
                        holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_iv_bag);
                    } else {
                        holder.get_money_ticket_item_select.setImageResource(R.drawable.get_money_ticket_item_select_n_iv_bag);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bus post and itemClick happen before the selection update, so
                            // receivers see the tap before this list changes.
                            BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse(item.id, item.amount));
                            if (itemClick != null) {
                                itemClick.click();
                            }
                            // Keeps exactly one selection: the tapped row gets 1 and every other
                            // row gets 0. Example: tapping position 2 of 4 leaves select values 0,
                            // 0, 1, 0.
                            for (int i = 0; i < list.size(); i++) {
                                if (position == i) {
                                    list.get(i).select = 1;
                                } else {
                                    list.get(i).select = 0;
                                }
                            }
                            notifyDataSetChanged();
                            ((Activity) context).finish();
                        }
                    });

                    holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image);
                    holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#FF7272"));
                } else {
                    // a recycled holder may still carry the listener of a valid coupon
                    holder.itemView.setOnClickListener(null);
                    holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image_not);
                    holder.get_money_ticket_item_select.setVisibility(View.GONE);
                    holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#C4C4C4"));
                }

            } else {
                // Outside apply mode no click listener is set, and the marker stays hidden.
                holder.get_money_ticket_item_select.setVisibility(View.GONE);
                holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image);
                holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#FF7272"));
            }

        } else {
            // Used and expired coupons both show the corner tag; only its image and the row image
            // differ between tags 2 and 3.
            holder.get_money_ticket_item_tag_iv.setVisibility(View.VISIBLE);
            if (fragment_tag == 2) {
                holder.get_money_ticket_item_tag_iv.setImageResource(R.drawable.get_money_ticket_item_use);
                holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image_used);
            } else if (fragment_tag == 3) {
                holder.get_money_ticket_item_tag_iv.setImageResource(R.drawable.get_money_ticket_item_guoqi);
                holder.get_money_ticket_item_image_iv.setImageResource(R.drawable.get_money_bag_item_image_not);
            }
            holder.get_money_ticket_item_more.setTextColor(Color.parseColor("#C4C4C4"));
        }

    }

    /**
     * 清除之前的选择
     */
    public void clearSelect() {
        // Only valid coupons are reset; invalid ones keep whatever select value they already had.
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
        TextView get_money_ticket_item_title;
        TextView get_money_ticket_item_time;
        TextView get_money_ticket_item_more;
        ImageView get_money_ticket_item_select;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional: tapping a coupon checks it for null before calling it.
     */
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void click();
    }
}

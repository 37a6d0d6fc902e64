/*
 * Feeds GoodDTO items to a RecyclerView as order rows in a dialog, each showing an image, a title,
 * an income price and a status label. The caller builds the adapter with a context and a list and
 * may call setTop to choose how many rows appear. The RecyclerView then drives onCreateViewHolder,
 * onBindViewHolder and getItemCount. Each row shows one of two layout blocks, and when the copy
 * block is shown, a link view starts GetMoneyDetailsActivity.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.GetMoneyDetailsActivity;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.List;

public class OrderConfirmDialogAdapter extends RecyclerView.Adapter<OrderConfirmDialogAdapter.ViewHolder> {
    /**
     * Sets the row cap in getItemCount: three when true, one when false. It starts as false.
     */
    private boolean isTop;
    private Context context;
    private List<GoodDTO> list;

    public OrderConfirmDialogAdapter(Context context, List<GoodDTO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only getItemCount reads this flag, and this setter does not notify the RecyclerView of the
     * change.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    @Override public OrderConfirmDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new OrderConfirmDialogAdapter.ViewHolder(inflater.inflate(R.layout.dialog_order_status_item, parent, false));
    }

    @Override public void onBindViewHolder(OrderConfirmDialogAdapter.ViewHolder holder, int position) {
        GoodDTO goodDTO = list.get(position);
        holder.dialog_return_money_item_image.setImageURI(goodDTO.pic);
        holder.dialog_return_money_item_title.setText(goodDTO.title);
        // Both price views get the same text, so whichever block is visible shows the income; for
        // an income of 12.5 the text is "¥ 12.5".
        holder.shop_return_money_item_price.setText("¥ "+goodDTO.income);
        holder.shop_return_money_item_price_copy.setText("¥ "+goodDTO.income);
        // A state of 4 selects a different label for both title views; every other state,
        // including 0, gets the default label.
        if(goodDTO.state==4){
            holder.shop_return_money_price_item_title.setText("返现已取消");
            holder.shop_return_money_price_item_title_copy.setText("返现已取消");
        }else{
            holder.shop_return_money_price_item_title.setText("返现金额");
            holder.shop_return_money_price_item_title_copy.setText("返现金额");
        }
        // Only a value of 0 switches the row to the copy block and shows the link. Other values
        // restore the main block and hide the copy block and the link.
        if(goodDTO.hideChaKanFanLiText==0){
            setItemFanShow(holder);
        }else{
            holder.dialog_return_money_item_ll.setVisibility(View.VISIBLE);
            holder.dialog_return_money_item_ll_copy.setVisibility(View.GONE);
            holder.shop_return_money_price_item_fan_li.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the main block and shows the copy block plus the link view, whose click opens
     * GetMoneyDetailsActivity from the adapter's context. Each bind sets a new listener that
     * replaces the previous one.
     */
    private void setItemFanShow(ViewHolder holder) {
        holder.dialog_return_money_item_ll.setVisibility(View.GONE);
        holder.dialog_return_money_item_ll_copy.setVisibility(View.VISIBLE);
        holder.shop_return_money_price_item_fan_li.setVisibility(View.VISIBLE);
        holder.shop_return_money_price_item_fan_li.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                context.startActivity(new Intent(context, GetMoneyDetailsActivity.class));
            }
        });
    }

    /**
     * Caps the row count without trimming the list: with five goods, isTop gives 3 and otherwise
     * 1, while an empty list gives 0 either way.
     */
    @Override public int getItemCount() {
        if (isTop) {
            return list.size() <= 3 ? list.size() : 3;
        } else {
            return list.size() <= 1 ? list.size() : 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView shop_return_money_item_price;
        TextView shop_return_money_price_item_title;
        TextView shop_return_money_item_price_copy;
        TextView shop_return_money_price_item_title_copy;
        TextView dialog_return_money_item_title;
        SimpleDraweeView dialog_return_money_item_image;
        LinearLayout dialog_return_money_item_ll;
        LinearLayout dialog_return_money_item_ll_copy;
        TextView shop_return_money_price_item_fan_li;

        public ViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows at most one GoodDTO as a dialog order row with an image, a title, an income and a
 * formatted order time. The RecyclerView inflates rows from dialog_order_status_my_item and fills
 * them from the list passed to the constructor.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.List;

public class OrderConfirmDialogMyAdapter extends RecyclerView.Adapter<OrderConfirmDialogMyAdapter.ViewHolder> {
    private Context context;
    private List<GoodDTO> list;

    public OrderConfirmDialogMyAdapter(Context context, List<GoodDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override public OrderConfirmDialogMyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new OrderConfirmDialogMyAdapter.ViewHolder(inflater.inflate(R.layout.dialog_order_status_my_item, parent, false));
    }

    @Override public void onBindViewHolder(OrderConfirmDialogMyAdapter.ViewHolder holder, int position) {
        GoodDTO goodDTO = list.get(position);
        holder.dialog_return_money_item_image.setImageURI(goodDTO.pic);
        holder.dialog_return_money_item_title.setText(goodDTO.title);
        // Unlike the other order-confirm adapter, no space follows the currency sign, so an income
        // of 8 renders as "¥8".
        holder.shop_return_money_item_price.setText("¥"+goodDTO.income);
        // createtime is handed to DateUtil.toDate with a pattern of month, day, then 24-hour hours
        // and minutes, and the result follows a fixed prefix label.
        holder.dialog_return_money_item_time.setText("下单时间："+ DateUtil.toDate(goodDTO.createtime, "M月d日 HH:mm"));
    }

    /**
     * Only the first good is ever shown: a list of four yields 1, and an empty list yields 0.
     */
    @Override public int getItemCount() {
            return list.size() <= 1 ? list.size() : 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView shop_return_money_item_price;
        TextView dialog_return_money_item_time;
        TextView dialog_return_money_item_title;
        SimpleDraweeView dialog_return_money_item_image;

        public ViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows withdrawal amounts as tiles with three states: 0 cannot be chosen and only shows a toast,
 * 1 can be chosen, and 2 is chosen. A tap on a choosable tile makes it the only state 2 among the
 * non-zero items, then rebinds every row. getMoney takes the price of a state-2 tile during
 * binding. When the tapped price differs from the previous getMoney, two empty withdraw responses
 * are posted on the data bus.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ApplyGetMoneyActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.ArrayList;
import java.util.List;

public class ApplyGetMoneyAdapter extends RecyclerView.Adapter<ApplyGetMoneyAdapter.ViewHolder> {

    private Context context;
    private List<ApplyGetMoneyActivity.GetMoneyItem> list = new ArrayList<>();
    /**
     * Price of the selected tile. It is set only while binding a state-2 row, so it changes when
     * notifyDataSetChanged rebinds, not during the click.
     */
    private int getMoney;
    private UpdateMoneyListener updateMoneyListener;

    public ApplyGetMoneyAdapter(Context context) {
        this.context = context;
    }

    public int getGetMoney() {
        return getMoney;
    }

    /**
     * Copies the given items into the adapter's own list and refreshes every row. The item objects
     * are shared, and a click changes their state fields.
     */
    public void setData(List<ApplyGetMoneyActivity.GetMoneyItem> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.apply_get_money_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ApplyGetMoneyActivity.GetMoneyItem item = list.get(position);
        // Shows the price followed by the yuan sign.
        holder.apply_get_money_item_tv.setText(item.price+"元");
        if (item.state == 0) {
            holder.apply_get_money_item_tv.setTextColor(Color.parseColor("#66000000"));
            holder.apply_get_money_item_tv.setBackgroundResource(R.drawable.apply_get_money_item_bg3);
            holder.apply_get_money_item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tiles in state 0 only tell the user that the balance is short of this price.
                    ToastFactory.showApplyMoneyToast("余额不足"+item.price+"元呦");
                }
            });
        } else {
            if (item.state == 1) {
                holder.apply_get_money_item_tv.setTextColor(Color.parseColor("#FF7272"));
                holder.apply_get_money_item_tv.setBackgroundResource(R.drawable.apply_get_money_item_bg2);
            } else if (item.state == 2) {
                holder.apply_get_money_item_tv.setTextColor(Color.parseColor("#FFFFFF"));
                holder.apply_get_money_item_tv.setBackgroundResource(R.drawable.apply_get_money_item_bg1);
                getMoney = item.price;
            }
            holder.apply_get_money_item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0;i<list.size();i++) {
                        // State 0 tiles keep their state; of the rest, the tapped one becomes 2
                        // and all others become 1.
                        if (list.get(i).state != 0) {
                            if (i == position) {
                                list.get(i).state = 2;
                                // getMoney still holds the price from the previous bind here.
                                // Example: 50 was selected and 100 is tapped, so 50 != 100 and
                                // both events are posted; tapping 50 again posts nothing.
                                if (getMoney != item.price) {
                                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("",0d));
                                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse("",0d));
                                }
                            }
                            else
                                list.get(i).state = 1;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.apply_get_money_item_tv)
        TextView apply_get_money_item_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface UpdateMoneyListener {
        void updateMoney(int money);
    }

    public void setUpdateMoneyListener(UpdateMoneyListener updateMoneyListener) {
        this.updateMoneyListener = updateMoneyListener;
    }
}

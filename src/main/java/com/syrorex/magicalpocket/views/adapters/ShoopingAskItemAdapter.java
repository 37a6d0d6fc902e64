/*
 * Lists question entries for a shopping store, each row showing the question text and its
 * answer-count text from an AskAllBean. setList replaces the rows, and the caller refreshes the
 * view. A tap on any row calls the optional AskItemClickListener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;

import java.util.ArrayList;

public class ShoopingAskItemAdapter extends RecyclerView.Adapter<ShoopingAskItemAdapter.ViewHolder> {

    private Context context;

    private ArrayList<ShoppingStoreDTO__.AskAllBean> mList = new ArrayList<>();

    private AskItemClickListener clickListener;

    /**
     * onItem carries no position or item, so the receiver cannot tell from this call alone which
     * row was tapped.
     */
    public interface AskItemClickListener {
        void onItem();
    }

    public void setClickListener(AskItemClickListener cListener) {
        clickListener = cListener;
    }

    /**
     * Clears and refills the list in place without notifying the RecyclerView; the argument must
     * not be null, since addAll dereferences it.
     */
    public void setList(ArrayList<ShoppingStoreDTO__.AskAllBean> list) {
        mList.clear();
        mList.addAll(list);
    }

    public ShoopingAskItemAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_ask_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShoppingStoreDTO__.AskAllBean bean = mList.get(position);
        holder.ask_item_answer.setText(bean.askText);
        holder.ask_item_answer_num.setText(bean.answerCountText);
        // A new listener is set on each bind and reads clickListener only when tapped, so a
        // listener set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItem();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ask_item_answer)
        TextView ask_item_answer;
        @Bind(R.id.ask_item_answer_num)
        TextView ask_item_answer_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows liked and disliked goods as up to two sections, each with a title and its own vertical
 * nested list. getItemCount gives two rows only when both lists hold items. processCommonView
 * builds a fresh CardLikeItemAdapter on every bind and passes it pageName and pageParams. It then
 * copies the section's goods into that adapter's list and attaches it to the nested RecyclerView.
 * Callers fill the lists through getListLike and getListNotLike or the public listNotLike field
 * before the adapter is shown.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

public class CardLikeAdapter extends RecyclerView.Adapter<CardLikeAdapter.ViewHolder> {
    private Context context;
    public final static int LIKE_TAG = 0;
    public final static int UNLIKE_TAG = 1;
    private List<GoodDTO> listLike = new ArrayList<>();
    public List<GoodDTO> listNotLike = new ArrayList<>();
    /**
     * Passed by reference to every item adapter, so changes made by callers or item adapters are
     * shared.
     */
    public JSONObject pageParams = new JSONObject();//初始化
    public String pageName;

    public List<GoodDTO> getListLike() {
        return listLike;
    }

    public List<GoodDTO> getListNotLike() {
        return listNotLike;
    }

    private boolean isGaoYong;

    @Override
    public int getItemCount() {
        // Example: 3 liked and 0 disliked gives 1, and both empty also gives 1, a single row with
        // no goods.
        if (listLike.size() > 0 && listNotLike.size() > 0) {
            return 2;
        }
        return 1;
    }

    public CardLikeAdapter(Context con, boolean isGaoYong) {
        super();
        context = con;
        this.isGaoYong = isGaoYong;
    }

    /**
     * Declared as an inner class so its constructor can use the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView view_card_like_item_title;
        LinearLayout view_card_like_item_ll;
        RecyclerView view_card_like_item_recyclerView;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // Auto-measure lets the nested list measure its full height inside the scrolling outer
            // list.
            layoutManager.setAutoMeasureEnabled(true);
            view_card_like_item_recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public CardLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CardLikeAdapter.ViewHolder holder = null;
        holder = new ViewHolder(inflater.inflate(R.layout.view_card_like_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CardLikeAdapter.ViewHolder holder, int position) {
        processCommonView(holder, position);
    }

    public void processCommonView(final CardLikeAdapter.ViewHolder holder, final int position) {
        // A new item adapter is created on every bind, so recycled rows never keep goods from
        // another section.
        final CardLikeItemAdapter cardLikeItemAdapter = new CardLikeItemAdapter(context, isGaoYong);
        cardLikeItemAdapter.pageName = pageName;
        cardLikeItemAdapter.pageParams = pageParams;
        if (getItemCount() == 2) {
            // With both sections present, row 0 shows the liked goods and row 1 the disliked
            // goods. Both are loaded into the item adapter's single getListLike list.
            if (position == 0) {
                holder.view_card_like_item_title.setText("我喜欢的");
                cardLikeItemAdapter.getListLike().clear();
                cardLikeItemAdapter.getListLike().addAll(listLike);
            } else if (position == 1) {

                holder.view_card_like_item_title.setText("我不喜欢的");
                cardLikeItemAdapter.getListLike().clear();
                cardLikeItemAdapter.getListLike().addAll(listNotLike);
            }
        } else if (getItemCount() == 1) {
            // With one row, whichever list is nonempty fills it. If both are empty, the title is
            // left as is and the nested list is empty.
            if (listLike.size() > 0) {
                holder.view_card_like_item_title.setText("我喜欢的");
                cardLikeItemAdapter.getListLike().clear();
                cardLikeItemAdapter.getListLike().addAll(listLike);
            }
            if (listNotLike.size() > 0) {
                holder.view_card_like_item_title.setText("我不喜欢的");
                cardLikeItemAdapter.getListLike().clear();
                cardLikeItemAdapter.getListLike().addAll(listNotLike);
            }
        }
        // Setting the adapter last ensures the nested list first sees the goods already copied in.
        holder.view_card_like_item_recyclerView.setAdapter(cardLikeItemAdapter);
    }
}

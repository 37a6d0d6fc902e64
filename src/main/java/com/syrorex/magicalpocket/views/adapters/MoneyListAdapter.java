/*
 * Inflates layout_cash_item rows holding four text views and a bottom view, but getItemCount
 * always returns 0. RecyclerView therefore never creates or binds a row, and onBindViewHolder
 * leaves the holder unchanged.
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

import java.util.Map;

public class MoneyListAdapter extends RecyclerView.Adapter<MoneyListAdapter.ViewHolder> {

    Map<Integer, Long> time;
    private Context            context;

    public MoneyListAdapter(Context context)
    {
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but left unattached, since
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cash_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }


    /**
     * Holds the row's views, which ButterKnife.bind fills from the inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top)
        TextView top;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.coin)
        TextView coin;
        @Bind(R.id.bottom)
        View bottom;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

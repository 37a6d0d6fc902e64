/*
 * Lists GoodDTO.PreDesc entries as single text rows, each showing its desc. Callers fill the
 * public mList directly; the adapter itself never adds to it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyYuShouAdapter extends RecyclerView.Adapter<MyMoneyYuShouAdapter.ViewHolder> {

    private Context context;
    /**
     * Public so callers can add entries directly. The adapter is not told of such changes, so they
     * appear only after a notify call on the adapter.
     */
    public List<GoodDTO.PreDesc> mList;


    /**
     * Starts with an empty list, so getItemCount returns 0 until entries are added.
     */
    public MyMoneyYuShouAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.yu_shou_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMoneyYuShouAdapter.ViewHolder holder, int position) {

        GoodDTO.PreDesc item = mList.get(position);
        holder.tagItem.setText(item.desc);
        // The given text color is used when there is one, else the default; Color.parseColor throws
        // IllegalArgumentException on a string it can't read.
        if (item.color != null)
            holder.tagItem.setTextColor(Color.parseColor(item.color));
        else
            holder.tagItem.setTextColor(holder.defaultTextColors);
    }

    @Override
    public int getItemCount() {
        // mList is null only if a caller sets the public field to null; in that case no rows show.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagItem;
        /**
         * Read in the constructor, before any bind sets a color, so it holds the colors from the
         * layout. This lets a recycled row whose entry has a null color drop the previous row's
         * color.
         */
        ColorStateList defaultTextColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTextColors = tagItem.getTextColors();
        }
    }


}

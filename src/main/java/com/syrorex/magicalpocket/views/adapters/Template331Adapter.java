/*
 * Feeds a RecyclerView with at most three DayMarkDTO.BiaoQian entries. Each row shows a picture,
 * the entry's name, and its tagCnt followed by a fixed suffix. The owner supplies entries through
 * setGoods and a BiaoQianItemClickListener through setListener. Each bind attaches a handler that
 * passes the bound entry to that listener, and taps are ignored while no listener is set.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template331Adapter extends RecyclerView.Adapter<Template331Adapter.ViewHolder> {
    Context context;

    public User user;

    private final List<DayMarkDTO.BiaoQian> biaoQianList = new ArrayList<>();
    BiaoQianItemClickListener listener;

    public Template331Adapter(Activity activity) {
        this.context = activity;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Replaces the adapter's own list contents with the given entries; the caller's list object is
     * not kept.
     */
    public void setGoods(List<DayMarkDTO.BiaoQian> g) {
        biaoQianList.clear();
        biaoQianList.addAll(g);
    }

    public void setListener(BiaoQianItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_331_item_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DayMarkDTO.BiaoQian biaoQian = biaoQianList.get(position);
        // Reloads the picture only when the tagged URL differs from this entry's pic, so recycled
        // holders showing the same image skip the request.
        if (holder.simpleDraweeView.getTag() == null || !holder.simpleDraweeView.getTag().toString().equals(biaoQian.pic)) {
            holder.simpleDraweeView.setImageURI(biaoQian.pic);
            holder.simpleDraweeView.setTag(biaoQian.pic);
        }
        holder.title.setText(biaoQian.name);
        holder.content.setText(biaoQian.tagCnt + "人参与");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the entry captured at bind time, even if the list is
                // replaced before the tap.
                if (listener != null) listener.biaoqianClick(biaoQian);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most three rows: four entries give 3, one entry gives 1, and none gives 0.
        return biaoQianList.size() <= 3 ? biaoQianList.size() : 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView title;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BiaoQianItemClickListener {
        void biaoqianClick(DayMarkDTO.BiaoQian biaoQian);
    }
}

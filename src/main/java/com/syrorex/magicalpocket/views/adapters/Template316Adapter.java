/*
 * Lists list entries, each with a picture, title and subtitle, from a list copied at construction.
 * The constructor also stores the click callback. Each bind loads the picture through a Fresco
 * controller only when its URL changed, and a row tap reports the row's position and entry to the
 * callback.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template316Adapter extends RecyclerView.Adapter<Template316Adapter.ViewHolder> {

    /**
     * The adapter's own copy; there is no setter, so content changes only by building a new
     * adapter.
     */
    private final List<DayMarkDTO.Bandan> goods = new ArrayList<>();

    Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, DayMarkDTO.Bandan bandan);
    }

    OnItemClickListener onItemClickListener;




    /**
     * The listener must be non-null, because the click handler calls it without a check.
     */
    public Template316Adapter(Activity activity, List<DayMarkDTO.Bandan> goods, OnItemClickListener onItemClickListener) {
        context = activity;
        this.goods.clear();
        this.goods.addAll(goods);
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_316_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DayMarkDTO.Bandan bandan = goods.get(position);

        // With an empty pic, the controller and tag from the previous binding are cleared.
        if (!TextUtils.isEmpty(bandan.pic)) {
            // The view tag holds the URL last loaded, so rebinding the same picture keeps the
            // existing controller.
            if (holder.template_316_item_pic.getTag() == null || !holder.template_316_item_pic.getTag().toString().equals(bandan.pic)) {
                // Building a controller instead of calling setImageURI lets animated images start
                // playing on their own.
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(bandan.pic)
                        .setAutoPlayAnimations(true)
                        .build();
                holder.template_316_item_pic.setController(draweeController);
                holder.template_316_item_pic.setTag(bandan.pic);
            }
        } else {
            holder.template_316_item_pic.setController(null);
            holder.template_316_item_pic.setTag(null);
        }

        holder.template_316_item_title.setText(bandan.title);
        holder.template_316_item_vice_title.setText(bandan.vicetitle);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes the list at click time.
                onItemClickListener.onItemClick(position, goods.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView template_316_item_pic;

        TextView template_316_item_title;

        TextView template_316_item_vice_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

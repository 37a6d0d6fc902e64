/*
 * Shows a list of image URL strings as a grid of Fresco drawee cells. setDatas copies the caller's
 * list into the adapter's own list and redraws every row. Each bind starts the cell as a square,
 * then a controller listener reshapes it to the image's width over height once the final image is
 * set. A tap reports the holder's adapter position, read at tap time, to an optional
 * OnItemClickListener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of image urls. Each cell takes the shape of its image once loaded; a tap reports
 * the image's index.
 */
public class ImageStaggeredAdapter extends RecyclerView.Adapter<ImageStaggeredAdapter.ViewHolder> {

    private Activity context;
    private OnItemClickListener onItemClickListener;
    /**
     * Owned by the adapter: setDatas copies into it instead of keeping the caller's list, so later
     * edits to that list show only after another setDatas.
     */
    private List<String> datas = new ArrayList<>();

    public ImageStaggeredAdapter(Activity context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null argument just empties the grid; notifyDataSetChanged redraws every row either way.
     */
    public void setDatas(ArrayList<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.image_staggered_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SimpleDraweeView image = holder.image_staggered_item_sdv;
        // Reset to square on each bind, so a recycled cell does not keep the previous image's
        // shape while the new image loads.
        image.setAspectRatio(1);
        // Passing the old controller lets Fresco reuse the recycled view's controller instead of
        // starting from nothing.
        image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(datas.get(position)))
                .setOldController(image.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The height test avoids a division by zero; e.g. a 600x900 image gives
                        // 600/900 = 0.667, a cell half again as tall as it is wide.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            image.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not at bind, so it stays right
                    // after inserts or removals; it can be RecyclerView.NO_POSITION while the row
                    // is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image_staggered_item_sdv;

        public ViewHolder(View itemView) {
            super(itemView);
            image_staggered_item_sdv = (SimpleDraweeView) itemView.findViewById(R.id.image_staggered_item_sdv);
        }
    }
}

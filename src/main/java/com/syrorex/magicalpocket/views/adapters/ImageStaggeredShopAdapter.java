/*
 * Shows image files named by BitmapBean entries as a grid of Fresco drawee cells. Each bind
 * decodes only the file's header to give the cell its final shape before Fresco loads the picture
 * through a file Uri, so the cell does not change size as it loads. setDatas copies the given list
 * into the adapter's own list and redraws every row. A tap reports the holder's adapter position,
 * read at tap time, to an optional listener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the goods images already saved to local files; each cell keeps its image's
 * shape, and a tap reports the image's index.
 */
public class ImageStaggeredShopAdapter extends RecyclerView.Adapter<ImageStaggeredShopAdapter.ViewHolder> {

    private Activity context;
    private OnItemClickListener onItemClickListener;
    /**
     * Filled only through setDatas, which copies the caller's list.
     */
    private List<BitmapBean> datas = new ArrayList<>();

    public ImageStaggeredShopAdapter(Activity context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null argument empties the grid.
     */
    public void setDatas(ArrayList<BitmapBean> datas) {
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
        String fileName = datas.get(position).getFileName();
        // Only the bounds are decoded, for the cell's shape.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no bitmap and only fills outWidth and
        // outHeight, which is cheap enough to do on every bind.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        // If the file cannot be read or decoded the sizes are not positive and the cell falls back
        // to a square; e.g. a 1080x1920 file gives 1080/1920 = 0.5625, a tall cell.
        holder.image_staggered_item_sdv.setAspectRatio(options.outWidth > 0 && options.outHeight > 0 ? (float) options.outWidth / options.outHeight : 1);
        // The null check is needed because new File(null) throws; a null name loads Uri.EMPTY
        // instead.
        holder.image_staggered_item_sdv.setImageURI(fileName == null ? Uri.EMPTY : Uri.fromFile(new File(fileName)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at tap time, so the index stays right after the list changes; it can be
                    // RecyclerView.NO_POSITION for a row being removed.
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

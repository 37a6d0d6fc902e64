/*
 * Shows a row of comment images from the URL strings in mList, loading each into a drawee view.
 * Tapping an image opens ImageShowActivity with the whole URL list and the tapped image's place in
 * it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

public class ShoopingMarkCommentImageAdapter extends RecyclerView.Adapter<ShoopingMarkCommentImageAdapter.ViewHolder> {

    private Context context;

    private ArrayList<String> mList = new ArrayList<>();

    /**
     * Appends rather than replaces, and does not notify the RecyclerView; calling it twice keeps
     * both batches.
     */
    public void setList(List<String> list) {
        mList.addAll(list);
    }

    public ShoopingMarkCommentImageAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_mark_comment_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String url = mList.get(position);
        // An empty URL clears any image and click handler left from a recycled row.
        if (TextUtils.isEmpty(url)) {
            holder.image_item_sdv.setImageURI((Uri) null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.image_item_sdv.setImageURI(Uri.parse(url));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageShowActivity.class);
                Bundle bundle = new Bundle();
                // The whole ArrayList goes into the bundle, which works because ArrayList and
                // String are Serializable. Empty URLs stay in it, so page indexes into the same
                // list the adapter shows.
                bundle.putSerializable("picList", mList);
                // page is one-based: tapping the image at position 0 sends page 1, and position 2
                // sends page 3.
                bundle.putInt("page", position + 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the image view that ButterKnife fills in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_item_sdv)
        SimpleDraweeView image_item_sdv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

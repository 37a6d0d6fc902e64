/*
 * Shows up to nine pictures from a list of path strings and reports the tapped position to a
 * listener. Each image view keeps the path it last loaded as its tag. Rebinding a holder to the
 * same path therefore skips reloading the image and resetting its background. Clicks go through a
 * per-bind listener that holds the bound position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import java.util.List;

public class ShareSourcePicAdapter extends RecyclerView.Adapter<ShareSourcePicAdapter.ViewHolder> {

    public String pageName;
    public JSONObject pageParams;
    Context context;
    OnItemClickListener onItemClickListener;
    List<String> picList;

    public ShareSourcePicAdapter(Activity context, List<String> picList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.picList = picList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_318_item, null);

        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String picPath = picList.get(position);
        // A new holder has a null tag and always loads. Otherwise the stored path is compared. For
        // example, a holder that last showed "a.jpg" and is bound to "a.jpg" again is left alone,
        // while binding it to "b.jpg" loads b.
        if (viewHolder.template_318_item_sdv.getTag() == null || !viewHolder.template_318_item_sdv.getTag().toString().equals(picPath)) {
            viewHolder.template_318_item_sdv.setImageURI(Uri.parse(picPath));
            // The color is passed as a resource id and resolved in setBackgroundColor.
            setBackgroundColor(viewHolder.template_318_item_sdv, R.color.image_gray_background);
            // Stored after loading so the next bind of this holder can skip an unchanged path.
            viewHolder.template_318_item_sdv.setTag(picPath);
        }
        // Replaced on every bind so a reused row reports its current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Takes a color resource id, not a color value, resolved with the adapter's context; a null
     * view is skipped.
     */
    protected void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at nine. A list of 12 paths shows positions 0 to 8, and a list of 4 shows
        // all 4. picList must be non-null.
        return picList.size() <= 9 ? picList.size() : 9;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView template_318_item_sdv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

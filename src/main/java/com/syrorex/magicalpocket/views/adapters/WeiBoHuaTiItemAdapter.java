/*
 * Shows up to nine picture URLs of one post as image cells and reports taps by position. The
 * constructor copies the given URLs into its own list, so later changes to the caller's list are
 * not seen. onBindViewHolder loads each URL into a SimpleDraweeView and forwards clicks to the
 * OnItemClickListener.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博话题item适配器
 */

public class WeiBoHuaTiItemAdapter extends RecyclerView.Adapter<WeiBoHuaTiItemAdapter.ViewHolder> {
    private final List<String> pics = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;
    public String pageName;
    public JSONObject pageParams;
    public WeiBoHuaTiItemAdapter(Activity context, List<String> pics, OnItemClickListener onItemClickListener) {
        super();
        this.context = context;
        this.pics.clear();
        this.pics.addAll(pics);
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater applies no parent layout parameters to the
        // item's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.wei_bo_hua_ti_item_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String uri = pics.get(position);
        // The loaded URI is kept in the view's tag. A rebind with the same URL skips reloading and
        // resetting the background, while a recycled view with a different URL loads again.
        if (holder.wei_bo_hua_ti_item_item_sd.getTag() == null || !holder.wei_bo_hua_ti_item_item_sd.getTag().toString().equals(uri)) {
            holder.wei_bo_hua_ti_item_item_sd.setImageURI(Uri.parse(uri));
            setBackgroundColor(holder.wei_bo_hua_ti_item_item_sd, R.color.image_gray_background);
            holder.wei_bo_hua_ti_item_item_sd.setTag(uri);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // This is the bound position in pics. It is always below nine because
                    // getItemCount caps the count.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }
    /**
     * A null view is ignored. colorId is a color resource id resolved against the stored context.
     */
    protected void setBackgroundColor(View imageView, int colorId) {
        if (imageView != null) {
            int color = ContextCompat.getColor(context, colorId);
            imageView.setBackgroundColor(color);
        }
    }

    @Override
    public int getItemCount() {
        // 最多展示9张图片
        return pics.size() <= 9 ? pics.size() : 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.wei_bo_hua_ti_item_item_sd)
        SimpleDraweeView wei_bo_hua_ti_item_item_sd;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

/*
 * Shows up to nine image tiles from a list of picture URLs copied at construction, using the same
 * item layout as Template351Adapter. Each tile loads its URL, or clears the image and shows the
 * primary color when the string is empty. Every tap hands the tapped view to the
 * OnItemClickListener passed in, without saying which position was tapped.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 关注模块，510发圈/文章模块的图片列表
 */

public class TemplateFollowMomentArticle510Adapter extends RecyclerView.Adapter<TemplateFollowMomentArticle510Adapter.ViewHolder> {
    private final List<String> pics = new ArrayList<>();
    Context context;

    public TemplateFollowMomentArticle510Adapter(Activity act, List<String> goods, OnItemClickListener onItemClickListener) {
        this.context = act;
        pics.clear();
        // A null goods argument leaves the list empty, so getItemCount returns 0.
        if (goods != null) {
            pics.addAll(goods);
        }
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_318_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!pics.isEmpty()) {
            String pic = pics.get(position);
            if (!TextUtils.isEmpty(pic)) {
                if (holder.template_318_item_sdv.getTag() == null || !holder.template_318_item_sdv.getTag().toString().equals(pic)) {
                    // The string is parsed to a Uri for loading, while the tag keeps the original
                    // string so the check above compares strings.
                    holder.template_318_item_sdv.setImageURI(Uri.parse(pic));
                    holder.template_318_item_sdv.setTag(pic);
                }
                // Unlike the load itself, the gray background is reapplied on every bind that has
                // a picture, even when the URL matches the tag.
                setBackgroundColor(holder.template_318_item_sdv, R.color.image_gray_background);
            } else {
                holder.template_318_item_sdv.setImageURI((Uri) null);
                holder.template_318_item_sdv.setTag(null);
                setBackgroundColor(holder.template_318_item_sdv, R.color.primary);
            }
        }

        // The listener is attached whether or not pics is empty, and the holder passes the tapped
        // item view, not a position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v);
            }
        });
    }

    protected void setBackgroundColor(View view, int res) {
        if (null != view) {
            view.setBackgroundColor(ContextCompat.getColor(context, res));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: 3 URLs show 3 tiles, and 15 URLs show the first 9.
        return pics.size() <= 9 ? pics.size() : 9;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    OnItemClickListener onItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView template_318_item_sdv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //打点参数
    public String pageName;
    public JSONObject pageParams;
}

/*
 * Shows up to nine picture cells in a grid, taking the pictures from a comma-separated string of
 * image paths. The grid is always padded to three, six or nine cells. The constructor builds the
 * pics list once, and getItemCount rounds its size up to whole rows of three. onBindViewHolder
 * loads a picture into each cell that has a path, colours filler cells by template, and marks the
 * ninth cell with a total count when there are nine or more paths. Every cell, filler or not,
 * passes a tap to the single OnItemClick listener without a position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateFollowQingdanAdapter extends RecyclerView.Adapter<TemplateFollowQingdanAdapter.ViewHolder>{
    Context context;
    private OnItemClick onItemClick;//列表内容点击监听
    /**
     * Holds the parsed paths, plus empty padding strings in the four-picture case. It is filled
     * only in the constructor.
     */
    private final List<String> pics = new ArrayList<>();
    private int template;

    public TemplateFollowQingdanAdapter(Activity context, String picsStr, int template){
        this.context = context;
        this.template = template;
        pics.clear();
        if(!TextUtils.isEmpty(picsStr)) {
            // An empty or null string leaves pics empty, which still shows three blank cells. For
            // example, "a,b" gives [a, b].
            String[] picStrs = picsStr.split(",");
            for (int i = 0; i < picStrs.length; i++) {
                pics.add(picStrs[i]);
            }
        }
        // four pictures are laid out as two rows of two, padded with empty cells
        if(pics.size() == 4){
            // Example: [a,b,c,d] becomes [a,b,"",c,d,""], so the six cells form two rows of three,
            // each ending in a blank cell. The order of the inserts matters: the first one shifts
            // c and d, so index 5 is then the end of the list.
            pics.add(2,"");
            pics.add(5,"");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.follow_publish_qingdan_grid_item_view, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // The shop badge is hidden on every cell of this adapter.
        viewHolder.qingdan_horizontal_sd_shop.setVisibility(View.GONE);

        if(i < pics.size()){
            String path = pics.get(i);

            // The tag remembers the path last loaded into this recycled view, so rebinding the
            // same path skips a reload.
            if (viewHolder.qingdan_horizontal_sd.getTag() == null || !viewHolder.qingdan_horizontal_sd.getTag().toString().equals(path)) {
                viewHolder.qingdan_horizontal_sd.setImageURI(Uri.parse(path));
                viewHolder.qingdan_horizontal_sd.setTag(path);
            }

            // Only position 8, the ninth cell, shows the overlay and count text, and only when
            // there are nine or more paths. For example, with 12 paths the ninth cell shows 12,
            // and paths 10 to 12 get no cell.
            if(pics.size() >= 9){
                if(i == 8){
                    viewHolder.qingdan_horizontal_tv_top.setVisibility(View.VISIBLE);
                    viewHolder.qingdan_horizontal_tv.setVisibility(View.VISIBLE);
                    viewHolder.qingdan_horizontal_tv.setText("全部"+pics.size()+"张");
                }else{
                    viewHolder.qingdan_horizontal_tv_top.setVisibility(View.GONE);
                    viewHolder.qingdan_horizontal_tv.setVisibility(View.GONE);
                }
            }else{
                viewHolder.qingdan_horizontal_tv_top.setVisibility(View.GONE);
                viewHolder.qingdan_horizontal_tv.setVisibility(View.GONE);
            }
            // Empty padding strings get a white background and real pictures a light grey one.
            if(TextUtils.isEmpty(path)){
                viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#F3F3F3"));
            }
        }else{
            // Positions past the list are filler cells that complete the last row.
            viewHolder.qingdan_horizontal_tv_top.setVisibility(View.GONE);
            viewHolder.qingdan_horizontal_tv.setVisibility(View.GONE);
            if(template == 504 || template == 506 || template == 507){
                viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#f9f9f9"));
            }
        }

        // The listener is read at tap time, not at bind time, so setOnItemClick also affects cells
        // that are already shown.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null)onItemClick.onItemAllClick();
            }
        });


    }
    /**
     * Resolves a colour resource id through the context and ignores a null view.
     */
    protected void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    @Override
    public int getItemCount() {
        // Rounds up to full rows of three, capped at nine: 0 to 3 paths give 3 cells, 4 to 6 give
        // 6, and 7 or more give 9.
        return pics.size()>6?9:pics.size()>3?6:pics.size()>0?3:3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView qingdan_horizontal_sd;
        ImageView qingdan_horizontal_sd_shop;
        TextView qingdan_horizontal_tv;
        View qingdan_horizontal_tv_top;

        public ViewHolder(View convertView) {
            super(convertView);
            // ButterKnife.bind fills the four fields through the companion ViewBinder.
            ButterKnife.bind(this, convertView);
        }
    }


    public interface OnItemClick {
        void onItemAllClick();

    }
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}

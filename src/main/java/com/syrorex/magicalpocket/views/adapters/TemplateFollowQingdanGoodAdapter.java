/*
 * Shows up to nine goods as picture cells in the same grid layout, padded to three, six or nine
 * cells. The adapter keeps the caller's GoodDTO list by reference, so the list must be non-null,
 * and changes to it appear once the caller notifies the adapter. Each good cell loads its pic and
 * shows the shop badge, except that the ninth cell shows a total-count label instead when there
 * are nine or more goods. Filler cells past the list get a background chosen by template, and a
 * tap on any cell goes to one OnItemClick listener with no position.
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
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.List;

public class TemplateFollowQingdanGoodAdapter extends RecyclerView.Adapter<TemplateFollowQingdanGoodAdapter.ViewHolder>{
    Context context;
    /**
     * The same list object the caller passed in. It is not copied.
     */
    private List<GoodDTO> pics;
    int template;
    private OnItemClick onItemClick;//列表内容点击监听

    public TemplateFollowQingdanGoodAdapter(Activity context, List<GoodDTO> pics, int template){
        this.context = context;
        this.pics = pics;
        this.template = template;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.follow_publish_qingdan_grid_item_view, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if(i < pics.size()){
            String path = pics.get(i).pic;
            if (!TextUtils.isEmpty(path)) {
                // Reloads only when the path differs from the one tagged onto this recycled view
                // by an earlier bind.
                if (viewHolder.qingdan_horizontal_sd.getTag() == null || !viewHolder.qingdan_horizontal_sd.getTag().toString().equals(path)){
                    if (path != null) {
                        viewHolder.qingdan_horizontal_sd.setImageURI(Uri.parse(path));
                        viewHolder.qingdan_horizontal_sd.setTag(path);
                    }
                }
            }
            // Example: with 9 goods, positions 0 to 7 show the shop badge, and position 8 hides it
            // and shows the overlay with a count of 9.
            if(pics.size() >= 9){
                if(i == 8){
                    viewHolder.qingdan_horizontal_sd_shop.setVisibility(View.GONE);
                    viewHolder.qingdan_horizontal_tv_top.setVisibility(View.VISIBLE);
                    viewHolder.qingdan_horizontal_tv.setVisibility(View.VISIBLE);
                    viewHolder.qingdan_horizontal_tv.setText("全部"+ pics.size() +"个宝贝");
                }else{
                    viewHolder.qingdan_horizontal_sd_shop.setVisibility(View.VISIBLE);
                    viewHolder.qingdan_horizontal_tv_top.setVisibility(View.GONE);
                    viewHolder.qingdan_horizontal_tv.setVisibility(View.GONE);
                }
            }else{
                viewHolder.qingdan_horizontal_sd_shop.setVisibility(View.VISIBLE);
                viewHolder.qingdan_horizontal_tv_top.setVisibility(View.GONE);
                viewHolder.qingdan_horizontal_tv.setVisibility(View.GONE);
            }
            // Every real good cell gets the light grey backdrop, whether or not its pic is empty.
            viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#F3F3F3"));
        }else{
            // Filler cells hide all three overlays, so a recycled good cell leaves no badge or
            // label behind.
            viewHolder.qingdan_horizontal_sd_shop.setVisibility(View.GONE);
            viewHolder.qingdan_horizontal_tv_top.setVisibility(View.GONE);
            viewHolder.qingdan_horizontal_tv.setVisibility(View.GONE);
            // Only template 505 gets white filler cells. Every other value gets light grey.
            if(template == 505){
                viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                viewHolder.qingdan_horizontal_sd.setBackgroundColor(Color.parseColor("#f9f9f9"));
            }
        }

        // The listener is looked up when tapped, so a later setOnItemClick call also reaches cells
        // that are already bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null)onItemClick.onItemAllClick();
            }
        });
    }
    /**
     * Resolves a colour resource id via the context. A null view is ignored.
     */
    protected void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    @Override
    public int getItemCount() {
        // 0 to 3 goods give 3 cells, 4 to 6 give 6, and 7 or more give 9. Goods after the ninth
        // are counted in the label but get no cell.
        return pics.size()>6?9:pics.size()>3?6:pics.size()>0?3:3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView qingdan_horizontal_sd;
        ImageView qingdan_horizontal_sd_shop;
        TextView qingdan_horizontal_tv;
        View qingdan_horizontal_tv_top;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills the four fields through the companion ViewBinder.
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

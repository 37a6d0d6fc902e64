/*
 * Shows the pictures (PicItem) picked for a list being published. Each one comes from a remote url
 * or a local disk path, and local pictures with no url yet carry a spinning loading icon. Items
 * arrive through addData or addDataOne, and both refresh the whole list. The close button reports
 * the row's current adapter position to one registered listener, which removes by index. Drag
 * reordering goes through onItemMove, which swaps entries and sets isPositionChange.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.beans.Indexable;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperViewHolder;
import com.zalteria.model.rest.bean.PicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishQingdanPicAdapter extends RecyclerView.Adapter<PublishQingdanPicAdapter.ViewHolder> implements ItemTouchHelperAdapter,IndexAdapter, SectionIndexer {
    private List<PicItem> mList;
    private Context context;
    /**
     * Set to true by onItemMove and never reset here; the host reads it to see whether the order
     * changed.
     */
    public boolean isPositionChange = false;

    public PublishQingdanPicAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so outside changes need a notify call to show.
     */
    public List<PicItem> getMList() {
        return mList;
    }

    public void addData(List<PicItem> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataOne(PicItem picItem){
        mList.add(picItem);
        notifyDataSetChanged();
    }

    @Override
    public PublishQingdanPicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.publish_qingdan_item_pic_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PublishQingdanPicAdapter.ViewHolder holder, final int position) {
        // Holders are recycled, so visibility is reset on every bind before the item decides the
        // rest.
        holder.horizontal_sd.setVisibility(View.VISIBLE);
        holder.horizontal_close_iv.setVisibility(View.VISIBLE);
        final PicItem picItem = mList.get(position);
        if (!TextUtils.isEmpty(picItem.url) && TextUtils.isEmpty(picItem.diskPath)){
            // Glide.clear cancels any Glide load a disk-path row earlier started into this
            // recycled view. Without it that load could finish later and cover the url image.
            Glide.clear(holder.horizontal_sd);
            holder.horizontal_sd.setImageURI(picItem.url);
        }else if (!TextUtils.isEmpty(picItem.diskPath)){
            Uri uri = Uri.fromFile(new File(picItem.diskPath));
            // The application context keeps the request from being tied to one activity's
            // lifecycle. thumbnail(0.1f) shows a 10% size version first, and the primary color
            // fills in while loading and on error.
            Glide.with(ZalteriaApplication.getContext())
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.color.primary)
                    .error(R.color.primary)
                    .into(holder.horizontal_sd);
        }
        // A local picture without a remote url is still uploading
        Animation loading = AnimationUtils.loadAnimation(context,R.anim.upload_qing_dan_img);
        if (TextUtils.isEmpty(picItem.url) && !TextUtils.isEmpty(picItem.diskPath)){
            holder.horizontal_sd_loading.setVisibility(View.VISIBLE);
            // A linear interpolator keeps the spin at a constant speed.
            loading.setInterpolator(new LinearInterpolator());
            holder.horizontal_sd_loading.startAnimation(loading);
        } else{
            holder.horizontal_sd_loading.setVisibility(View.INVISIBLE);
            // Cancelling and clearing the animation stops a recycled holder from spinning for an
            // item that has finished uploading.
            loading.cancel();
            holder.horizontal_sd_loading.clearAnimation();
        }
        // Passes the current adapter position, so the host deletes by index.
        holder.horizontal_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position parameter goes stale once rows move or are removed without a
                // rebind. For example, after a row dragged from 0 to 2, getAdapterPosition returns
                // 2, and it returns NO_POSITION while the row is being removed, which is skipped.
                int currentPosition = holder.getAdapterPosition();
                if (itemDeleteClick != null && currentPosition != RecyclerView.NO_POSITION)
                    itemDeleteClick.onClosePicClick(currentPosition);
            }
        });
    }

    /**
     * Holds at most one listener; a later setOnItemPicDeleteClick replaces it.
     */
    private ItemDeletePicClick itemDeleteClick;
    public interface ItemDeletePicClick{
        void onClosePicClick(int position);
    }
    public void setOnItemPicDeleteClick(ItemDeletePicClick itemDeleteClick){
        this.itemDeleteClick = itemDeleteClick;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Indexable getIndexItem(int position) {
        // Every position gets a new Indexable with an empty index.
        return new Indexable() {
            @Override
            public String getIndex() {
                return "";
            }
        };
    }

    /**
     * There are no sections, and both position-to-section mappings return 0.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap throws IndexOutOfBoundsException for a position outside mList.
        Collections.swap(mList, fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        isPositionChange = true;
        // Returning true accepts the move.
        return true;
    }

    /**
     * Fields are filled by ButterKnife in the constructor. onItemSelected paints the row white,
     * and onItemClear sets it back to transparent.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @Bind(R.id.horizontal_sd)
        SimpleDraweeView horizontal_sd;
        @Bind(R.id.horizontal_close_iv)
        ImageView horizontal_close_iv;
        @Bind(R.id.horizontal_sd_loading)
        ImageView horizontal_sd_loading;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
